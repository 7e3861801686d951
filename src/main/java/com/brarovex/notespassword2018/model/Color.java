package com.brarovex.notespassword2018.model;

import lombok.Data;

/**
 * A "#RRGGBB" text, handed to android.graphics.Color.parseColor by the screens and adapters.
 */
@Data
public class Color {
    String color;
}
