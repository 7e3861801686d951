/*
 * Keeps strings under keys in the app-private "password" preferences. savePassword takes the value
 * before the key, and apply writes to disk later.
 */
package com.brarovex.notespassword2018.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SavePassword {
    private SharedPreferences preferences;

    public SavePassword(Context context) {
        preferences = context.getSharedPreferences("password", Context.MODE_PRIVATE);
    }

    public void savePassword(String value, String key) {
        preferences.edit().putString(key, value).apply();
    }

    public String getPassword(String key) {
        return preferences.getString(key, "");
    }
}
