/*
 * Robolectric tests that drive the passcode screens (register, login, forgotten code, change code)
 * and the digit keypad through the Screens helpers. Each test seeds any needed account with
 * register(), then clicks keypad digits and links and checks two things: what ended up stored in
 * Database and SavePassword, and which screen the activity asked for next. next() builds that
 * screen from the last started intent, so a flow can continue across screens. Delayed work on the
 * forgotten-code screen is advanced by idling the main looper.
 */
package com.brarovex.notespassword2018;

import static com.brarovex.notespassword2018.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.ui.ChangePassword;
import com.brarovex.notespassword2018.ui.Login;
import com.brarovex.notespassword2018.ui.Register;
import com.brarovex.notespassword2018.ui.Remember;
import com.brarovex.notespassword2018.ui.Setting;
import com.brarovex.notespassword2018.util.PassCodeView;
import com.brarovex.notespassword2018.util.SavePassword;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {
    @Test
    public void registerStoresTheCodeAndEmailThenOpensLogin() throws Exception {
        Register register = start(Register.class);
        type(register.findViewById(R.id.password_new), "1234");
        View repeat = register.findViewById(R.id.password_config);
        // A repeat that differs from the new code in its last digit must set the mismatch message
        // and flag the repeat field's dots.
        type(repeat, "1235");
        assertEquals("Password no connect !", ((TextView) register.findViewById(R.id.tv_txt_register)).getText());
        assertTrue(flagged(repeat));
        // The keypad keeps at most four digits, so this passes only if the mismatch left room for
        // four new ones in the repeat field.
        type(repeat, "1234");

        EditText email = register.findViewById(R.id.txt_email_register);
        View finish = register.findViewById(R.id.btn_finish);
        // The email field appears once the repeat matches. The finish button stays hidden for
        // "me@mail" and appears only for an address the screen accepts.
        assertTrue(email.isShown());
        email.setText("me@mail");
        assertFalse(finish.isShown());
        email.setText("me@mail.com");
        finish.performClick();

        // Finishing writes the code and email to the database and the same code to SavePassword
        // under the key "password".
        assertEquals("1234", new Database(app()).getPassword().getPassword());
        assertEquals("me@mail.com", new Database(app()).getPassword().getEmail());
        assertEquals("1234", new SavePassword(app()).getPassword("password"));
        assertTrue(next(register) instanceof Login);
    }

    @Test
    public void relaunchWithASavedCodeOpensLogin() throws Exception {
        register("1234", "me@mail.com");
        Register register = start(Register.class);
        // A saved code makes Register finish itself at once and hand over to Login.
        assertTrue(register.isFinishing());
        assertTrue(next(register) instanceof Login);
    }

    @Test
    public void loginOpensTheNotesOnlyWithTheStoredCode() throws Exception {
        register("1234", "me@mail.com");
        Login login = start(Login.class);
        View code = login.findViewById(R.id.password_login);
        type(code, "4321");
        assertTrue(flagged(code));
        // A wrong code opens nothing. getNextStartedActivity is null when no activity was started.
        assertNull(shadowOf(login).getNextStartedActivity());
        type(code, "1234");
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void forgottenCodeNeedsTheInternetAndTheRegisteredEmail() throws Exception {
        register("1234", "me@mail.com");
        Login login = start(Login.class);
        login.findViewById(R.id.tv_login_password).performClick();
        Activity remember = next(login);
        assertTrue(remember instanceof Remember);
        EditText email = remember.findViewById(R.id.txt_email_remember);
        TextView shown = remember.findViewById(R.id.tv_password);
        email.setText("other@mail.com");
        remember.findViewById(R.id.btn_remember).performClick();
        // While the lookup runs, the progress view shows and the result text is hidden. Idling the
        // looper for three seconds lets the delayed result land.
        assertTrue(remember.findViewById(R.id.progress).isShown());
        assertFalse(shown.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Email no correct", shown.getText().toString());
        email.setText("me@mail.com");
        remember.findViewById(R.id.btn_remember).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1234", shown.getText().toString());

        // With no active network, the forgotten-code link shows only a toast and starts no screen.
        offline();
        login.findViewById(R.id.tv_login_password).performClick();
        assertEquals("Please connect internet !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void changeCodeChecksTheOldCodeAndTheRepeat() throws Exception {
        register("1234", "me@mail.com");
        Setting setting = start(Setting.class);
        setting.findViewById(R.id.tv_change_password).performClick();
        Activity change = next(setting);
        assertTrue(change instanceof ChangePassword);
        View old = change.findViewById(R.id.password_old);
        type(old, "9999");
        assertTrue(flagged(old));
        type(old, "1234");
        type(change.findViewById(R.id.password_new), "5678");
        View repeat = change.findViewById(R.id.password_config);
        type(repeat, "5670");
        assertTrue(flagged(repeat));
        type(repeat, "5678");

        // getUser reports whether a code matches the stored one. After the change, only the new
        // code matches.
        assertTrue(new Database(app()).getUser("5678"));
        assertFalse(new Database(app()).getUser("1234"));
        assertTrue(next(change) instanceof Login);
    }

    @Test
    public void keypadKeepsFourDigitsAndDeletesTheLast() {
        // Login serves only as a host for a PassCodeView here.
        PassCodeView code = start(Login.class).findViewById(R.id.password_login);
        final List<String> texts = new ArrayList<>();
        code.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                texts.add(text);
            }
        });
        type(code, "12");
        find(code, "Del").performClick();
        type(code, "3456");
        // Trace: "1", "12", then Del gives "1". Then 3, 4, 5 give "13", "134", "1345". The "6"
        // fires no event because four digits are already held.
        assertEquals(List.of("1", "12", "1", "13", "134", "1345"), texts);
    }
}
