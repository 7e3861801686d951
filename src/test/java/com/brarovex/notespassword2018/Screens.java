/*
 * Static helpers that the test classes share. start() runs an activity through its full setup
 * lifecycle, and next() builds whatever screen an activity last asked for, using that same intent.
 * type(), find() and flagged() work a PassCodeView through its visible key labels and dot images.
 * register(), note() and offline() seed the database, the saved preferences and connectivity
 * before a screen is started.
 */
package com.brarovex.notespassword2018;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.model.Note;
import com.brarovex.notespassword2018.model.User;
import com.brarovex.notespassword2018.util.SavePassword;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts screens as the system does and works their views as a user would.
 */
final class Screens {
    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen that this one asked for last. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so calling next() twice moves on
        // to the following request. The intent must name a component.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the digits of the code on a PassCodeView's keypad. */
    static void type(View passCode, String code) {
        for (char digit : code.toCharArray()) {
            // Each digit is clicked on the visible key whose label is that digit.
            find(passCode, String.valueOf(digit)).performClick();
        }
    }

    /** Whether a PassCodeView shows its dots in the error colour. */
    static boolean flagged(View passCode) {
        // The first child of the view's first child is taken as a dot, which assumes the keypad's
        // layout nests its dot images there.
        ImageView dot = (ImageView) ((ViewGroup) ((ViewGroup) passCode).getChildAt(0)).getChildAt(0);
        // A dot counts as flagged whenever any colour filter is set on it.
        return dot.getColorFilter() != null;
    }

    /** The shown view under root whose text is this. */
    static View find(View root, String text) {
        // Only views that are shown can match. contentEquals compares the text characters whatever
        // CharSequence type holds them.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The search is depth-first, and the first match in child order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void register(String code, String email) {
        User user = new User();
        user.setPassword(code);
        user.setEmail(email);
        new Database(app()).addUser(user);
        // Writes the same two stores that registration fills, so Login and the forgotten-code
        // screen both see the account.
        new SavePassword(app()).savePassword(code, "password");
    }

    static void note(String message, String date, int font, int color, int background, float size) {
        Note note = new Note();
        note.setMessage(message);
        note.setDateCreate(date);
        note.setFont(font);
        note.setColor(color);
        note.setBackground(background);
        note.setSize(size);
        new Database(app()).addNote(note);
    }

    static void offline() {
        // A null active network makes the app's connectivity check see no connection.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
