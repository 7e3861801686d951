/*
 * Lock screen: the user types a passcode into a PassCodeView. When the input reaches
 * PassCodeView.LENGTH characters, Database.getUser checks it; a match opens MainActivity and
 * closes this screen, and a mismatch puts the view into its error state. Tapping the password text
 * opens the Remember screen only while InternetConnection reports a connection; otherwise a toast
 * asks the user to connect.
 */
package com.brarovex.notespassword2018.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarovex.notespassword2018.MainActivity;
import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.util.FontText;
import com.brarovex.notespassword2018.util.InternetConnection;
import com.brarovex.notespassword2018.util.PassCodeView;
import com.brarovex.notespassword2018.widget.BaseActivity;

public class Login extends BaseActivity {

    private Database mDb;

    PassCodeView mPassword;

    TextView mtv_login_password;

    TextView mtv_logo_login;

    RelativeLayout rl_bg_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        // Must follow initView, since init styles the views found there and attaches the passcode
        // listener to them.
        init();
        clickRememberPassword();
    }

    private void initView() {
        mtv_logo_login = findViewById(R.id.tv_logo_login);
        mPassword = findViewById(R.id.password_login);
        mtv_login_password = findViewById(R.id.tv_login_password);
        rl_bg_login = findViewById(R.id.rl_bg_login);
    }

    void init() {
       mDb = new Database(this);
        initFontView();
        initFont();
        // The listener is attached last, after the dot drawables and fonts are set.
        eventPassword();
    }

    private void initFont() {
        mtv_logo_login.setTypeface(new FontText().fontLogo(this));
        mtv_login_password.setTypeface(new FontText().fontTitle(this));
        mPassword.setTypeFace(new FontText().fontIcon(this));
    }

    private void initFontView() {
        mPassword.setKeyTextColor(R.color.white);
        mPassword.setEmptyDrawable(R.drawable.empty_dot);
        mPassword.setFilledDrawable(R.drawable.filled_dot);
        mPassword.setKeyTextSize(70);
    }

    private void eventPassword() {
        mPassword.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Shorter input is ignored, so the database is queried only when a change brings
                // the input to exactly full length.
                if (text.length() == PassCodeView.LENGTH) {
                    if (mDb.getUser(text) ) {
                        startActivity(new Intent(Login.this, MainActivity.class));
                        // Finishing removes the lock screen from the back stack, so Back from
                        // MainActivity does not return to it.
                        finish();
                    } else {
                        mPassword.setError(true);
                    }
                }

            }
        });
    }
    private void clickRememberPassword(){
        findViewById(R.id.tv_login_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Uses the application context for both the check and the Intent; Remember is
               // started only when checkConnection returns true.
               if (InternetConnection.checkConnection(getApplicationContext())){
                   startActivity(new Intent(getApplicationContext(), Remember.class));
               } else {
                   showToast("Please connect internet !");
               }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
