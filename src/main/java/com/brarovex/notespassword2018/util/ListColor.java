package com.brarovex.notespassword2018.util;

import com.brarovex.notespassword2018.model.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The colours that notes use for text and background, by position: a new note has colour 0 on 11.
 */
public class ListColor {
    private static final String[] COLORS = {"#000000", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
            "#2196F3", "#009688", "#4CAF50", "#FFEB3B", "#FF9800", "#795548", "#FFFFFF", "#FFF9C4",
            "#E1F5FE", "#F1F8E9", "#FCE4EC"};
    public List<Color> list = new ArrayList<>();

    public void addColor() {
        for (String value : COLORS) {
            Color color = new Color();
            color.setColor(value);
            list.add(color);
        }
    }
}
