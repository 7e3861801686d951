/*
 * Wraps the SQLite database opened through SQL and exposes insert, update, delete and query
 * methods for three tables. The note table holds the active notes. The restore table receives a
 * note just before MainActivity deletes it. The user table holds the email and password. Every
 * method opens a writable handle, runs one statement and closes the helper, so no connection is
 * kept between calls. SQLExceptions are caught and dropped, so callers never see an error. The
 * note readers map columns by index, so they depend on the column order in SQL's CREATE TABLE
 * statements.
 */
package com.brarovex.notespassword2018.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brarovex.notespassword2018.model.Note;
import com.brarovex.notespassword2018.model.User;

import java.util.ArrayList;
import java.util.List;

public class Database  {
    /**
     * One helper per Database instance. The db field is reassigned by every call to open.
     */
    private SQL dbOpen;
    private SQLiteDatabase db;

    public SQL getDbOpen() {
        return dbOpen;
    }

    public Database(Context context) {
        dbOpen = new SQL(context);
    }

    /**
     * The first call through the helper may run SQL.onCreate or onUpgrade before the handle is
     * returned.
     */
    private void open() {
        try {
            this.db = dbOpen.getWritableDatabase();
        } catch (SQLException e) {
            e.getMessage();
        }
    }

    private void close() {
        // Closing the helper also closes the handle that open obtained.
        dbOpen.close();
    }

    public void addNote(Note note) {
        ContentValues values = new ContentValues();
        // Keys must match the column names of the note table. ID is left out, so autoincrement
        // assigns it.
        values.put("MESSAGE", note.getMessage());
        values.put("DATE_CREATE", note.getDateCreate());
        values.put("BACKGROUND", note.getBackground());
        values.put("SIZE", note.getSize());
        values.put("COLOR", note.getColor());
        values.put("FONT", note.getFont());
        try {
            open();
            db.insert("note", null, values);
        } catch (SQLException e) {
            e.getMessage();
        }
        close();
    }

    public void addNoteDelete(Note note) {
        ContentValues values = new ContentValues();
        values.put("MESSAGE", note.getMessage());
        values.put("DATE_CREATE", note.getDateCreate());
        values.put("BACKGROUND", note.getBackground());
        values.put("SIZE", note.getSize());
        values.put("COLOR", note.getColor());
        values.put("FONT", note.getFont());
        try {
            open();
            // Same columns as addNote, inserted into restore. The note's own ID is not copied, so
            // the restore row gets a new ID.
            db.insert("restore", null, values);
        } catch (SQLException e) {
            e.getMessage();
        }
        close();
    }

    public void addUser(User user) {
        ContentValues values = new ContentValues();
        values.put("EMAIL", user.getEmail());
        values.put("PASSWORD", user.getPassword());
        try {
            open();
            db.insert("user", null, values);
        } catch (SQLException e) {
            e.getMessage();
        }
        close();
    }

    public void updateNote(Note note, int ID) {
        ContentValues values = new ContentValues();
        values.put("MESSAGE", note.getMessage());
        values.put("DATE_CREATE", note.getDateCreate());
        values.put("BACKGROUND", note.getBackground());
        values.put("SIZE", note.getSize());
        values.put("COLOR", note.getColor());
        values.put("FONT", note.getFont());
        try {
            open();
            // Only the row whose ID equals the given int is changed.
            db.update("note", values, "ID=" + ID, null);
        } catch (SQLException e) {
            e.getMessage();
        }
        close();
    }


    /**
     * Returns whether any user row has this password: a count of 0 gives false, 1 or more gives
     * true.
     */
    public boolean getUser(String password) {
        String query = "SELECT * FROM user Where PASSWORD=?";
        try {
            open();
            // The password is bound to the ? placeholder as a selection argument.
            Cursor rs = db.rawQuery(query, new String[]{password});
            int count = rs.getCount();
            rs.close();
            close();
            if (count == 0) {
                return false;
            }
        } catch (SQLException e) {
            e.getMessage();
        }
        return true;
    }

    /**
     * Same as getUser, but the lookup matches the EMAIL column.
     */
    public boolean getEmail(String email) {
        String query = "SELECT * FROM user Where EMAIL=?";
        try {
            open();
            Cursor rs = db.rawQuery(query, new String[]{email});
            int count = rs.getCount();
            rs.close();
            close();
            if (count == 0) {
                return false;
            }
        } catch (SQLException e) {
            e.getMessage();
        }
        return true;
    }

    public List<Note> getAllNote() {
        List<Note> mListNote = new ArrayList<>();
        // DATE_CREATE is Varchar, so "newest first" is a string comparison and follows time only
        // if the stored format sorts lexically.
        String query = "SELECT * FROM note ORDER BY DATE_CREATE DESC";
        try {
            open();
            Cursor rs = db.rawQuery(query, null);
            // An empty table returns null; MainActivity.initAdapter tests for this.
            if (rs.getCount() == 0) {
                rs.close();
                close();
                return null;
            } else {
                rs.moveToFirst();
                do {
                    Note note = new Note();
                    // Indexes 0 to 6 follow the CREATE TABLE order: ID, MESSAGE, DATE_CREATE,
                    // BACKGROUND, SIZE, COLOR, FONT.
                    note.setId(rs.getInt(0));
                    note.setMessage(rs.getString(1));
                    note.setDateCreate(rs.getString(2));
                    note.setBackground(rs.getInt(3));
                    note.setSize(rs.getFloat(4));
                    note.setColor(rs.getInt(5));
                    note.setFont(rs.getInt(6));
                    mListNote.add(note);
                } while (rs.moveToNext());
                rs.close();
                close();
            }
        } catch (SQLException e) {
            e.getMessage();
        }
        return mListNote;
    }

    public List<Note> getAllDelete() {
        List<Note> mListNote = new ArrayList<>();
        // With no ORDER BY, rows come back in whatever order SQLite returns them.
        String query = "SELECT * FROM restore";
        try {
            open();
            Cursor rs = db.rawQuery(query, null);
            if (rs.getCount() == 0) {
                rs.close();
                close();
                return null;
            } else {
                rs.moveToFirst();
                do {
                    Note note = new Note();
                    note.setId(rs.getInt(0));
                    note.setMessage(rs.getString(1));
                    note.setDateCreate(rs.getString(2));
                    note.setBackground(rs.getInt(3));
                    note.setSize(rs.getFloat(4));
                    note.setColor(rs.getInt(5));
                    note.setFont(rs.getInt(6));
                    mListNote.add(note);
                } while (rs.moveToNext());
                rs.close();
                close();
            }
        } catch (SQLException e) {
            e.getMessage();
        }
        return mListNote;
    }

    /**
     * Removes the row from note only. delete(int) below targets restore instead.
     */
    public void deleteNote(int ID) {
        try {
            open();
            db.delete("note", "ID=" + ID, null);
        } catch (SQLException e) {
            e.getMessage();
        }
        close();
    }

    public void delete(int ID) {
        try {
            open();
            db.delete("restore", "ID=" + ID, null);
        } catch (SQLException e) {
            e.getMessage();
        }
        close();
    }

    /**
     * Reads the user record. With several rows, the loop overwrites user on each pass, so the last
     * row read wins. With no rows it returns null.
     */
    public User getPassword() {
        User user = null;
        String query = "SELECT * FROM user";
        try {
            open();
            Cursor rs = db.rawQuery(query, null);
            if (rs.getCount() == 0) {
                rs.close();
                close();
                return null;
            } else {
                rs.moveToFirst();
                do {
                    user = new User();
                    // Column 0 is EMAIL and column 1 is PASSWORD, matching the user table
                    // definition.
                    user.setEmail(rs.getString(0));
                    user.setPassword(rs.getString(1));
                } while (rs.moveToNext());
                rs.close();
                close();
            }
        } catch (SQLException e) {
            e.getMessage();
        }
        return user;
    }

    /**
     * Updates every user row whose PASSWORD equals oldPassword; if none match, nothing changes.
     */
    public void updateUser(String password, String oldPassword) {
        ContentValues values = new ContentValues();
        values.put("PASSWORD", password);
        Log.d("NotesDb", "hello == ");
        try {
            open();
            db.update("user", values, "PASSWORD=?", new String[]{oldPassword});
        } catch (SQLException e) {
            e.getMessage();
        }
        close();
    }
}
