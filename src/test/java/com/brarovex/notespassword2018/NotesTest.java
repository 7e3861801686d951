/*
 * Checks the notes screens end to end under Robolectric. Notes are stored and screens started
 * through Screens. The pager's pages, the editor Create and the Database are then read to see what
 * was drawn or saved. The helpers find a page by its message text and pick a style by clicking its
 * tool and then a list row.
 */
package com.brarovex.notespassword2018;

import static com.brarovex.notespassword2018.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.model.Note;
import com.brarovex.notespassword2018.ui.Create;
import com.brarovex.notespassword2018.util.ListColor;
import com.brarovex.notespassword2018.util.ListFont;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private static View page(MainActivity main, String message) {
        // The message text sits two levels under the page root, so its grandparent is the page
        // that holds the background and the controls.
        return (View) find(main.findViewById(R.id.view_pager_item_note), message).getParent().getParent();
    }

    private static void pick(Create create, int tool, int list, int position) {
        create.findViewById(tool).performClick();
        // Running queued main-thread work lets the list lay out; until then,
        // findViewHolderForAdapterPosition gives null.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) create.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void notesShowNewestFirstInTheirOwnStyle() {
        // The assertions read the four numbers as font, text colour, background and size, each a
        // position or a value in scaled pixels.
        note("old", "2025/12/31 23:59:59", 0, 0, 11, 15);
        note("new", "2026/01/02 08:00:00", 2, 1, 12, 30);
        note("middle", "2026/01/01 10:00:00", 1, 0, 11, 15);
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager_item_note);
        assertEquals(3, pager.getAdapter().getCount());
        // Dates sort as text, so "2026/01/02 08:00:00" is newest and page 0 shows "new", then
        // "middle", then "old".
        assertEquals(0, pager.getCurrentItem());

        TextView message = (TextView) find(pager, "new");
        assertNotNull(message);
        // By default a ViewPager builds one page on each side of the current one, so pages 0 and 1
        // exist and "old" at page 2 isn't built yet.
        assertNull(find(pager, "old"));
        ListColor colors = new ListColor();
        colors.addColor();
        ListFont fonts = new ListFont();
        fonts.addListFont(main);
        // A fresh ListColor and ListFont supply the values at the note's positions: text colour 1,
        // background 12 and font 2.
        assertEquals(android.graphics.Color.parseColor(colors.list.get(1).getColor()), message.getCurrentTextColor());
        assertEquals(android.graphics.Color.parseColor(colors.list.get(12).getColor()),
                ((ColorDrawable) page(main, "new").getBackground()).getColor());
        assertEquals(fonts.listFont.get(2).getFont(), message.getTypeface());
        // Size 30 is in scaled pixels, so the text size in pixels is 30 times scaledDensity.
        assertEquals(30 * main.getResources().getDisplayMetrics().scaledDensity, message.getTextSize(), 0.01);
    }

    @Test
    public void noNotesShowTheEmptyText() {
        MainActivity main = start(MainActivity.class);
        // With no notes stored, the pager is hidden and empty_data is shown in its place.
        assertFalse(main.findViewById(R.id.view_pager_item_note).isShown());
        TextView empty = main.findViewById(R.id.empty_data);
        assertTrue(empty.isShown());
        assertEquals(main.getString(R.string.txt_empty_delete), empty.getText().toString());
    }

    @Test
    public void newNoteIsSavedWithItsStyleAndAnEmptyOneIsNot() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.add_note).performClick();
        Create create = (Create) next(main);
        create.findViewById(R.id.img_done).performClick();
        // Done with no text still finishes the editor.
        assertTrue(create.isFinishing());
        // Nothing is saved for an empty note, and getAllNote gives null rather than an empty list
        // when no note is stored.
        assertNull(new Database(app()).getAllNote());

        main.findViewById(R.id.add_note).performClick();
        create = (Create) next(main);
        ((EditText) create.findViewById(R.id.txt_name)).setText("buy milk");
        // Positions 2, 3 and 12 must come back below as font 2, colour 3 and background 12.
        pick(create, R.id.img_font, R.id.list_font, 2);
        pick(create, R.id.img_color, R.id.list_color, 3);
        pick(create, R.id.img_bg, R.id.list_bg, 12);
        create.findViewById(R.id.img_size).performClick();
        ((SeekBar) create.findViewById(R.id.list_size)).setProgress(30);
        create.findViewById(R.id.img_done).performClick();

        List<Note> notes = new Database(app()).getAllNote();
        assertEquals(1, notes.size());
        Note saved = notes.get(0);
        assertEquals("buy milk", saved.getMessage());
        assertEquals(2, saved.getFont());
        assertEquals(3, saved.getColor());
        assertEquals(12, saved.getBackground());
        assertEquals(30, saved.getSize(), 0);
        // The creation date must match formatDateCurrent's pattern, running from the year down to
        // the second.
        assertTrue(saved.getDateCreate().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void editUpdatesTheSameNote() throws Exception {
        note("first text", "2026/01/01 10:00:00", 1, 2, 11, 20);
        // The id is read before editing to prove that the edit changes this row instead of adding
        // a new one.
        int id = new Database(app()).getAllNote().get(0).getId();
        MainActivity main = start(MainActivity.class);
        page(main, "first text").findViewById(R.id.tv_edit_note).performClick();
        Create create = (Create) next(main);
        EditText text = create.findViewById(R.id.txt_name);
        assertEquals("first text", text.getText().toString());
        text.setText("second text");
        create.findViewById(R.id.img_size).performClick();
        ((SeekBar) create.findViewById(R.id.list_size)).setProgress(4);
        create.findViewById(R.id.img_done).performClick();

        List<Note> notes = new Database(app()).getAllNote();
        assertEquals(1, notes.size());
        assertEquals(id, notes.get(0).getId());
        assertEquals("second text", notes.get(0).getMessage());
        assertEquals(2, notes.get(0).getColor());
        // Colour 2 is kept from the stored note, since only the text and the size were touched;
        // the bar set to 4 must save size 9.
        assertEquals(9, notes.get(0).getSize(), 0);
    }

    @Test
    public void deleteMovesTheNoteToTheRecycleBin() {
        note("keep", "2026/01/01 10:00:00", 0, 0, 11, 15);
        note("drop", "2026/01/02 10:00:00", 0, 0, 11, 15);
        MainActivity main = start(MainActivity.class);
        page(main, "drop").findViewById(R.id.tv_delete_note).performClick();
        // Delete asks first. The positive button confirms, and idling the main looper runs any
        // work it posts before the database is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Database db = new Database(app());
        assertEquals("keep", db.getAllNote().get(0).getMessage());
        assertEquals(1, db.getAllNote().size());
        assertEquals("drop", db.getAllDelete().get(0).getMessage());
        // The pager's adapter drops the note too, leaving one page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager_item_note)).getAdapter().getCount());
    }

    @Test
    public void copyPutsTheNoteOnTheClipboard() {
        note("secret recipe", "2026/01/01 10:00:00", 0, 0, 11, 15);
        MainActivity main = start(MainActivity.class);
        page(main, "secret recipe").findViewById(R.id.tv_copy_note).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the message text alone on the clipboard, without the date.
        assertEquals("secret recipe", clipboard.getText().toString());
    }

    @Test
    public void shareSendsTheNoteWithTheAppName() {
        register("1234", "me@mail.com");
        note("see you at 8", "2026/01/01 10:00:00", 0, 0, 11, 15);
        MainActivity main = start(MainActivity.class);
        page(main, "see you at 8").findViewById(R.id.tv_share_note).performClick();
        // Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from the
        // chooser's EXTRA_INTENT; its subject is the app name and its text is the note.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("see you at 8", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
