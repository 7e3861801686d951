/*
 * First-run setup in three steps: enter a new passcode, repeat it, then enter an email. The steps
 * are shown by switching the visibility of the two PassCodeView widgets and the email layout, and
 * mTitle tells the user which step is active. The first full passcode is kept in mPassword, and
 * the repeat must match it, ignoring case, before the email step appears. The finish button is
 * visible only while the email field holds a valid address. Finishing stores a User in Database,
 * saves the passcode through SavePassword under the key "password" and opens Login; if that key
 * already holds a non-empty value at start, the screen goes straight to Login.
 */
package com.brarovex.notespassword2018.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.model.User;
import com.brarovex.notespassword2018.util.FontText;
import com.brarovex.notespassword2018.util.PassCodeView;
import com.brarovex.notespassword2018.util.SavePassword;
import com.brarovex.notespassword2018.widget.BaseActivity;

public class Register extends BaseActivity {

    private Database mDb;
    PassCodeView mPassword_new;

    PassCodeView mPassword_config;

    LinearLayout mllEmail;

    TextView mTv_txt_title;

    TextView mtv_logo_register;

    Button mbtn_finish;

    EditText mtxt_email_register;

    // tao save password
    private SavePassword savePassword;
    /**
     * First passcode entered, compared against the repeat; stays empty until step one completes.
     */
    private String mPassword = "";
    private String mTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        view();
        init();
        finishRegister();
    }

    private void view(){
        mPassword_new = findViewById(R.id.password_new);
        mPassword_config = findViewById(R.id.password_config);
        mllEmail = findViewById(R.id.ll_email_register);
        mTv_txt_title = findViewById(R.id.tv_txt_register);
        mtv_logo_register = findViewById(R.id.tv_logo_register);
        mtxt_email_register = findViewById(R.id.txt_email_register);
        mbtn_finish = findViewById(R.id.btn_finish);

    }

    /**
     * initView sets mTitle before initTitle shows it. checkRegister runs last and creates
     * savePassword, which the finish button handler uses later.
     */
    void init(){
        mDb = new Database(this);
        initView();
        initTitle(mTitle);
        initFont();
        eventRegister();
        configPassword();
        initEmail();
        checkRegister();
    }
    private void checkRegister(){
        savePassword = new SavePassword(this);
        // Reads the same "password" key that finishRegister writes; any non-empty stored value
        // means setup has already been done.
        if (!savePassword.getPassword("password").equalsIgnoreCase("")) {
            startActivity(new Intent(this,Login.class));
            finish();
        }
    }
    private void initFont(){
        mtv_logo_register.setTypeface(new FontText().fontLogo(this));
        mTv_txt_title.setTypeface(new FontText().fontTitle(this));
        mPassword_new.setTypeFace(new FontText().fontIcon(this));
        mPassword_config.setTypeFace(new FontText().fontIcon(this));
        mbtn_finish.setTypeface(new FontText().fontIcon(this));
    }

    /**
     * Starting state: only the first passcode view is visible, and the repeat view and email
     * layout are hidden until their step.
     */
    private void initView() {
        mllEmail.setVisibility(View.GONE);
        mPassword_config.setVisibility(View.GONE);
        mPassword_new.setVisibility(View.VISIBLE);
        mPassword_new.setKeyTextColor(R.color.black_shade);
        mPassword_new.setEmptyDrawable(R.drawable.empty_dot);
        mPassword_new.setFilledDrawable(R.drawable.filled_dot);
        mPassword_new.setKeyTextSize(70);

        mPassword_config.setKeyTextColor(R.color.white);
        mPassword_config.setEmptyDrawable(R.drawable.empty_dot);
        mPassword_config.setFilledDrawable(R.drawable.filled_dot);
        mPassword_config.setKeyTextSize(70);

        // Assigned here but displayed only when init calls initTitle next.
        mTitle = " Please input password new !";
    }
    
    private void initTitle(String mTitle){
        mTv_txt_title.setText(mTitle);
    }

    private void eventRegister() {
        mPassword_new.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Once the first passcode reaches full length, its view is hidden so it takes no
                // more input and the repeat view replaces it.
                if (text.length() == PassCodeView.LENGTH) {

                    mPassword_new.setVisibility(View.GONE);
                    mPassword_config.setVisibility(View.VISIBLE);
                    mllEmail.setVisibility(View.GONE);

                    mPassword = text;
                    mTitle = "Please input config password !!!";
                    initTitle(mTitle);
                }

            }
        });
    }

    private void configPassword(){
        mPassword_config.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String textPass) {
                if (textPass.length() == PassCodeView.LENGTH) {
                    // A match moves on to the email step; a mismatch sets the error state and
                    // title but keeps the repeat view visible so the user can try again.
                    if (textPass.equalsIgnoreCase(mPassword)) {

                        mPassword_config.setVisibility(View.GONE);
                        mPassword_new.setVisibility(View.GONE);
                        mllEmail.setVisibility(View.VISIBLE);
                        // The finish button stays hidden until MyTextWatcher sees a valid address.
                        mbtn_finish.setVisibility(View.GONE);

                        mPassword = textPass;
                        mTitle = " Please input Email !";
                        initTitle(mTitle);

                    } else {

                        mTitle =  "Password no connect !";
                        mPassword_config.setError(true);
                        initTitle(mTitle);
                    }

                }

            }
        });
    }

    /**
     * Dispatches on the id of the view it was created for; only txt_email_register is handled, and
     * any other id does nothing after a change.
     */
    public class MyTextWatcher implements TextWatcher{

        private View view;
        private MyTextWatcher(View view){
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.txt_email_register:
                    // Runs after every edit, so the button appears or disappears as the typed text
                    // becomes valid or invalid.
                    if (checkEmail()) {
                        mbtn_finish.setVisibility(View.VISIBLE);
                    } else {
                        mbtn_finish.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    private void initEmail(){
        mtxt_email_register.addTextChangedListener(new MyTextWatcher(mtxt_email_register));
    }

    private static boolean isValidEmail(String email){
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean checkEmail(){
        String email = mtxt_email_register.getText().toString();

        if (!email.isEmpty() && isValidEmail(email)){
            return true;
        } else {
            return  false;
        }
    }

    private void finishRegister() {
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The email is checked again on click, using the field's current text.
            if (checkEmail()){
                //add user vao db
                User user = new User();
                user.setEmail(mtxt_email_register.getText().toString());
                user.setPassword(mPassword);
                mDb.addUser(user);

                // Saved under the same "password" key that checkRegister and Remember read.
                savePassword.savePassword(user.getPassword(),"password");
                startActivity(new Intent(getApplicationContext(),Login.class));
                finish();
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
