/*
 * Password recovery: the user types an email and taps the button, which shows a progress bar and
 * calls ads_home.showAds. After 3000 ms on the main thread, the email is checked with
 * Database.getEmail. A match shows the password of the user returned by getPassword; otherwise the
 * text reads "Email no correct".
 */
package com.brarovex.notespassword2018.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.model.User;
import com.brarovex.notespassword2018.util.Ads_Home;
import com.brarovex.notespassword2018.util.FontText;
import com.brarovex.notespassword2018.util.SavePassword;
import com.brarovex.notespassword2018.widget.BaseActivity;

public class Remember extends BaseActivity {
    private Ads_Home ads_home;
    private Database mDb;
    private User user;
    TextView tv_logo;

    Button mbtn_ok;

    EditText txt_email;

    ProgressBar mProgress;

    TextView tv_password;

    private String password = "";
    private SavePassword mSavePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember_pass);
        initView();
        init();
        // The click handler is attached after init, because it uses mDb, ads_home and the views
        // prepared there.
        clickRememmber();

    }

    private void initView() {
        tv_logo = findViewById(R.id.tv_logo_remember);
        mbtn_ok = findViewById(R.id.btn_remember);
        txt_email = findViewById(R.id.txt_email_remember);
        tv_password = findViewById(R.id.tv_password);
        mProgress = findViewById(R.id.progress);

    }

    void init() {
        mSavePassword = new SavePassword(this);
        password = mSavePassword.getPassword("password");
        mProgress.setVisibility(View.INVISIBLE);
        tv_password.setVisibility(View.GONE);
        mDb = new Database(this);
        ads_home = new Ads_Home(this);
        // runAds is called at start so that showAds can be called on each button tap.
        ads_home.runAds();
        initFont();
    }

    private void initFont() {
        mbtn_ok.setTypeface(new FontText().fontIcon(this));
        tv_logo.setTypeface(new FontText().fontIcon(this));
    }

    private void clickRememmber() {
        findViewById(R.id.btn_remember).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgress.setVisibility(View.VISIBLE);
                tv_password.setVisibility(View.GONE);
                ads_home.showAds();

                // The user and the typed email are captured at click time, so editing the field
                // during the wait does not change the result.
                user = mDb.getPassword();
                final String email = txt_email.getText().toString();

                // Posting to the main looper keeps the view updates on the UI thread; the 3000 ms
                // delay is fixed and does not wait on any other work.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (checkEmail(email)) {
                            mProgress.setVisibility(View.GONE);
                            tv_password.setVisibility(View.VISIBLE);
                            // Shows the password of the user returned by getPassword, whichever
                            // email matched.
                            tv_password.setText(user.getPassword());
                        } else {
                            mProgress.setVisibility(View.GONE);
                            tv_password.setVisibility(View.VISIBLE);
                            tv_password.setText("Email no correct");
                        }
                    }
                }, 3000);

            }
        });
    }

    /**
     * The result is simply the value of getEmail for the typed text.
     */
    private boolean checkEmail(String email) {
        if (mDb.getEmail(email)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
