package com.brarovex.notespassword2018.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of the screens' headers, titles, texts and keys, from the platform's families.
 */
public class FontText {
    public Typeface fontLogo(Context context) {
        return Typeface.create("serif", Typeface.BOLD_ITALIC);
    }

    public Typeface fontTitle(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public Typeface fontText(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public Typeface fontIcon(Context context) {
        return Typeface.create("sans-serif-condensed", Typeface.BOLD);
    }
}
