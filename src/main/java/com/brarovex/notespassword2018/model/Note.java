/*
 * Serializable note record passed between screens as an intent extra, where font, color and
 * background hold list positions and size holds a text size.
 */
package com.brarovex.notespassword2018.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class Note implements Serializable{
    private int id;
    private String title;
    private String message;
    private String dateCreate;
    private int background;
    private float size ;
    private int color , font;
}
