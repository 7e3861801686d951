/*
 * Holds one Typeface; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.brarovex.notespassword2018.model;

import android.graphics.Typeface;

import lombok.Data;

@Data
public class Font {
    Typeface font;
}
