package com.brarovex.notespassword2018.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Dateformat {
    /**
     * A note's DATE_CREATE; the list sorts it as text, so it runs from the year down to the second.
     */
    public static String formatDateCurrent() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * The date in a backup file's name, with no character that a path can't hold.
     */
    public static String getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US).format(new Date());
    }
}
