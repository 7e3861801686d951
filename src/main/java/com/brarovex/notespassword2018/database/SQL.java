/*
 * SQLiteOpenHelper that names the database file, sets schema version 2 and creates the note,
 * restore and user tables.
 */
package com.brarovex.notespassword2018.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class SQL extends SQLiteOpenHelper {
    public SQL(Context context) {
        // The version passed here is compared with the one stored on the device; a lower stored
        // version triggers onUpgrade.
        super(context, "notespassword20018.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS note(ID integer primary key autoincrement NOT NULL,MESSAGE Varchar(3000), DATE_CREATE Varchar(100), BACKGROUND integer not null, SIZE float not null, COLOR integer not null, FONT integer not null);");
            // EMAIL is the primary key, so inserting a second user with an existing email fails.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user(EMAIL Varchar(100) primary key not null,PASSWORD Varchar(10));");
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS restore(ID integer primary key autoincrement NOT NULL,MESSAGE Varchar(3000), DATE_CREATE Varchar(100), BACKGROUND integer not null, SIZE float not null, COLOR integer not null, FONT integer not null);");
        } catch (SQLiteException e) {
            e.getMessage();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // IF NOT EXISTS means only missing tables are created. Existing tables, their rows and
        // their columns are left unchanged.
        onCreate(sqLiteDatabase);
    }
}
