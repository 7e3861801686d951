/*
 * Robolectric tests of the settings screen: recycle bin restore and permanent delete, database
 * backup to a picked folder, and restore from a picked file. Before each test, deviceLayout()
 * links the device-style data path to the app's own data directory, so Setting can open the live
 * database file. It also creates the "backups" folder that the file dialog lists. confirm() clicks
 * a control, accepts the alert it raised and drains the looper. choose() clicks file-dialog
 * entries by name, so a test can step into a folder and pick a file.
 */
package com.brarovex.notespassword2018;

import static com.brarovex.notespassword2018.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.model.Note;
import com.brarovex.notespassword2018.ui.Delete;
import com.brarovex.notespassword2018.ui.Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private File backups;

    /** Setting finds the database where a device keeps it: <data>/data/<package>/databases. */
    @Before
    public void deviceLayout() throws Exception {
        Path data = Environment.getDataDirectory().toPath().resolve("data");
        Files.createDirectories(data);
        Path link = data.resolve(app().getPackageName());
        // createSymbolicLink fails if the link already exists, so any link left from an earlier
        // test is removed first.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, app().getDataDir().toPath());
        backups = new File(Environment.getExternalStorageDirectory(), "backups");
        backups.mkdirs();
    }

    private static void confirm(View control) {
        control.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper lets work posted by the dialog's button finish before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the entries of the file dialog that Setting opened, by their names. */
    private static Dialog choose(String... names) {
        Dialog lister = ShadowDialog.getLatestDialog();
        ListView list = lister.findViewById(R.id.list_files);
        // Each click may change the list, for example by entering a folder, so the scan starts
        // again at position 0 for each name.
        for (String name : names) {
            int position = 0;
            while (!name.equals(list.getItemAtPosition(position))) {
                position++;
            }
            // The click is made with no item view, and the position doubles as the item id.
            list.performItemClick(null, position, position);
        }
        return lister;
    }

    @Test
    public void recycleBinRestoresAndDeletesForever() throws Exception {
        note("first", "2026/01/01 10:00:00", 0, 0, 11, 15);
        note("second", "2026/01/02 10:00:00", 0, 0, 11, 15);
        note("third", "2026/01/03 10:00:00", 0, 0, 11, 15);
        Database db = new Database(app());
        // Moves the first two notes that getAllNote returns into the bin by copying each to the
        // delete table and then removing it from the notes. The later checks expect these to be
        // "third" and "second".
        for (Note note : db.getAllNote().subList(0, 2)) {
            db.addNoteDelete(note);
            db.deleteNote(note.getId());
        }
        Setting setting = start(Setting.class);
        setting.findViewById(R.id.tv_recycle_bin).performClick();
        Delete delete = (Delete) next(setting);
        ViewPager bin = delete.findViewById(R.id.list_recycle);
        assertEquals(2, bin.getAdapter().getCount());

        // The note's text view sits two levels below its bin page, and the page holds that note's
        // restore control.
        confirm(((View) find(bin, "third").getParent().getParent()).findViewById(R.id.tv_restore_note));
        assertEquals("third", db.getAllNote().get(0).getMessage());
        assertEquals(2, db.getAllNote().size());
        assertEquals(1, bin.getAdapter().getCount());

        confirm(((View) find(bin, "second").getParent().getParent()).findViewById(R.id.tv_delete_forever));
        // getAllDelete returns null once the bin is empty, and the restored note is still among
        // the two live notes.
        assertNull(db.getAllDelete());
        assertEquals(2, db.getAllNote().size());
        // An empty bin hides the pager and shows the empty-bin label instead.
        assertFalse(bin.isShown());
        assertTrue(delete.findViewById(R.id.tv_empty_note).isShown());
    }

    @Test
    public void backupCopiesTheDatabaseIntoThePickedFolder() throws Exception {
        note("kept", "2026/01/01 10:00:00", 0, 0, 11, 15);
        Setting setting = start(Setting.class);
        setting.findViewById(R.id.tv_backupdata).performClick();
        // "backups/" is the folder entry. Choosing it and pressing select writes the copy into
        // that folder.
        choose("backups/").findViewById(R.id.btn_select).performClick();

        File[] files = backups.listFiles();
        assertEquals(1, files.length);
        // The backup name must be "NotesPassword _ ", then digits, spaces and dashes, then ".db".
        // Its bytes must equal the live database file.
        assertTrue(files[0].getName(), files[0].getName().matches("NotesPassword _ [0-9 -]+\\.db"));
        assertArrayEquals(Files.readAllBytes(app().getDatabasePath("notespassword20018.db").toPath()),
                Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void restoreReplacesTheDatabaseWithThePickedFile() throws Exception {
        note("before", "2026/01/01 10:00:00", 0, 0, 11, 15);
        // The snapshot holds only "before". "after" is added afterwards, so a correct restore
        // leaves one note.
        Files.copy(app().getDatabasePath("notespassword20018.db").toPath(), new File(backups, "saved.db").toPath());
        note("after", "2026/01/02 10:00:00", 0, 0, 11, 15);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.view_pager_item_note);
        assertEquals(2, pager.getAdapter().getCount());
        main.get().findViewById(R.id.setting_main).performClick();
        // Main is paused and stopped as if Setting covered it. Restarting and resuming it later
        // makes it show the restored notes.
        main.pause().stop();
        Setting setting = (Setting) next(main.get());
        setting.findViewById(R.id.tv_restoredata).performClick();
        choose("backups/", "saved.db");
        setting.onBackPressed();

        main.restart().resume();
        pager = main.get().findViewById(R.id.view_pager_item_note);
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(find(pager, "before"));
    }

    @Test
    public void restoreOfABackupFromAnEarlierVersionKeepsItsNotesAndCode() throws Exception {
        register("1234", "me@mail.com");
        note("kept", "2026/01/01 10:00:00", 0, 0, 11, 15);
        File saved = new File(backups, "saved.db");
        Files.copy(app().getDatabasePath("notespassword20018.db").toPath(), saved.toPath());
        SQLiteDatabase older = SQLiteDatabase.openDatabase(saved.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Marking the copy as schema version 1 means the restore must bring it up to date. It must
        // still keep the note and the registered code.
        older.setVersion(1);
        older.close();
        start(Setting.class).findViewById(R.id.tv_restoredata).performClick();
        choose("backups/", "saved.db");

        Database db = new Database(app());
        assertEquals("kept", db.getAllNote().get(0).getMessage());
        assertTrue(db.getUser("1234"));
    }
}
