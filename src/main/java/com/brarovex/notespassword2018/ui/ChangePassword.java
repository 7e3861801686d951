/*
 * Walks the user through a three-step password change using three PassCodeView fields, with only
 * one visible at a time. The old code is checked against the database, the new one is kept in a
 * field, and the repeated entry must match it before the database is updated and the login screen
 * opened. Each step fires when its field reaches PassCodeView.LENGTH characters, and the title
 * text is swapped to prompt for the next entry.
 */
package com.brarovex.notespassword2018.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.model.User;
import com.brarovex.notespassword2018.util.FontText;
import com.brarovex.notespassword2018.util.PassCodeView;
import com.brarovex.notespassword2018.widget.BaseActivity;

public class ChangePassword extends BaseActivity {
    TextView tv_logo,tv_title;
    PassCodeView password_old,passwrord_new,password_config;
    private Database mDb;
    private String title = "";
    /**
     * New code from step two, kept until the confirmation entry is compared against it.
     */
    private String password;
    /**
     * Stored user loaded in init; its current password is passed to updateUser as the value being
     * replaced.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        // initView must run first, because init sets visibility and fonts on the views it looks
        // up.
        initView();
        init();
    }
    private void initView(){
        tv_logo = findViewById(R.id.tv_logo_change_password);
        tv_title = findViewById(R.id.tv_title_change);
        password_old = findViewById(R.id.password_old);
        passwrord_new = findViewById(R.id.password_new);
        password_config = findViewById(R.id.password_config);

    }
    void init(){
        title = " Please input password old!";
        mDb = new Database(this);
        // Loaded before the listeners are attached, so it is set by the time the confirm step
        // reads it.
        user = mDb.getPassword();
        password_old.setVisibility(View.VISIBLE);
        passwrord_new.setVisibility(View.GONE);
        password_config.setVisibility(View.GONE);
        initFont();
        settitle(title);
        eventChangePassowrd();

    }
    private void initFont(){
        tv_logo.setTypeface(new FontText().fontLogo(this));
        tv_title.setTypeface(new FontText().fontText(this));
        password_old.setTypeFace(new FontText().fontIcon(this));
        passwrord_new.setTypeFace(new FontText().fontIcon(this));
        password_config.setTypeFace(new FontText().fontIcon(this));
    }
    private void eventChangePassowrd(){
        password_old.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String value) {
                // Only a complete code is checked and shorter partial entries are ignored; a wrong
                // code just flags the field as an error and the screen stays on step one.
                if(value.length()==PassCodeView.LENGTH){
                    if(mDb.getUser(value)){
                        password_old.setVisibility(View.GONE);
                        passwrord_new.setVisibility(View.VISIBLE);
                        password_config.setVisibility(View.GONE);
                        title = "Please input password new!";
                        settitle(title);
                    }
                    else {
                        password_old.setError(true);
                    }

                }
            }
        });
        passwrord_new.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String value) {
                // No check beyond length here, so any full code moves on to confirmation.
                if(value.length()==PassCodeView.LENGTH){
                    password_old.setVisibility(View.GONE);
                    passwrord_new.setVisibility(View.GONE);
                    password_config.setVisibility(View.VISIBLE);
                    password = value;
                    title = " Please input config password !!!";
                    settitle(title);
                }
            }
        });
        password_config.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String value) {
                if(value.length()==PassCodeView.LENGTH){
                    // Comparison ignores case, so entries differing only in letter case count as a
                    // match.
                    if(value.equalsIgnoreCase(password)){
                        showToast("Change password Success !");
                        mDb.updateUser(password, user.getPassword());
                        // finish followed by startActivity closes this screen and opens Login in
                        // its place.
                        finish();
                        startActivity(new Intent(ChangePassword.this, Login.class));
                    }
                    else{
                        password_config.setError(true);
                    }
                }
            }
        });
    }
    private void settitle(String ti) {
        tv_title.setText(ti);
    }

}
