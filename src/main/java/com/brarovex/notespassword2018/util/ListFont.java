/*
 * Appends one Font per name in FAMILIES, in that order, so a note's font number is a position
 * here. Each call to addListFont appends another full set.
 */
package com.brarovex.notespassword2018.util;

import android.content.Context;
import android.graphics.Typeface;

import com.brarovex.notespassword2018.model.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts that notes use, by position, from the platform's families.
 */
public class ListFont {
    /**
     * Stored notes keep these positions, so a new family belongs at the end; reordering changes
     * the font of notes already saved.
     */
    private static final String[] FAMILIES = {"sans-serif", "serif", "monospace", "sans-serif-light",
            "sans-serif-condensed", "serif-monospace", "casual", "cursive"};
    public List<Font> listFont = new ArrayList<>();

    public void addListFont(Context context) {
        for (String family : FAMILIES) {
            Font font = new Font();
            font.setFont(Typeface.create(family, Typeface.NORMAL));
            listFont.add(font);
        }
    }
}
