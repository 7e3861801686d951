/*
 * Shows the stored notes in a swipeable ViewPager, loads them from the local database and rebuilds
 * the pager on every resume. Buttons open the note editor, open settings, or start
 * FloatingViewService. On Android M and above, the service first needs the draw-over-other-apps
 * permission. NoteAdapter calls back into clickEdit, clickDelete, clickCoppy and clickShare with a
 * page position that indexes mlistNote. mPosition remembers which page initAdapter should return
 * to after the list is rebuilt. Deleting a note copies it into the restore table, removes it from
 * the note table, and then reloads the pager.
 */
package com.brarovex.notespassword2018;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.model.Color;
import com.brarovex.notespassword2018.model.Font;
import com.brarovex.notespassword2018.model.Note;
import com.brarovex.notespassword2018.ui.Create;
import com.brarovex.notespassword2018.ui.Setting;
import com.brarovex.notespassword2018.util.DialogShowAds;
import com.brarovex.notespassword2018.util.FloatingViewService;
import com.brarovex.notespassword2018.util.InternetConnection;
import com.brarovex.notespassword2018.util.ListColor;
import com.brarovex.notespassword2018.util.ListFont;
import com.brarovex.notespassword2018.widget.BaseActivity;
import com.brarovex.notespassword2018.widget.adapter.NoteAdapter;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements NoteAdapter.OnclickNote {
    private ImageView img_Add_Note, img_Setting, img_seach;
    private AdView mAdview;
    private TextView mEmpty;
    private List<Note> mlistNote = new ArrayList<>();
    private List<Font> mListFont = new ArrayList<>();
    private List<Color> mlistColor = new ArrayList<>();
    private NoteAdapter mAdapter;
    private Database mDb;
    /**
     * Page index that initAdapter restores after each rebuild. Edit, share and delete set it, so
     * the pager reopens at a chosen page instead of the first one.
     */
    private int mPosition = 0;

    ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fullBannerAds();
        // viewInit must run before init, because initAdapter uses the mPager and mEmpty views
        // found here.
        viewInit();
        initView();
        init();
        // Click listeners are attached last, once every view field has been assigned.
        function();
    }

    private void viewInit() {
        mPager = findViewById(R.id.view_pager_item_note);
        img_Add_Note = findViewById(R.id.add_note);
        img_Setting = findViewById(R.id.setting_main);
        img_seach = findViewById(R.id.seach_note);
        mAdview = findViewById(R.id.adView_main);
        mEmpty = findViewById(R.id.empty_data);

        showAdsView(mAdview);
    }

    void init() {
        mDb = new Database(this);

        initView();

        initData();

        initAdapter();
    }

    private void function() {
        img_Add_Note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Create.class));

            }
        });

        img_Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Setting.class));

            }
        });

        img_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Below M, the overlay permission is granted at install, so the service starts
                // directly. From M on, Settings.canDrawOverlays is checked and, if it fails, the
                // system settings screen for this package is opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(getApplicationContext())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        // The outcome comes back through onActivityResult under the same request
                        // code.
                        startActivityForResult(intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
                    } else {
                        startService(new Intent(MainActivity.this, FloatingViewService.class));

                    }
                } else {
                    startService(new Intent(MainActivity.this, FloatingViewService.class));
                }

                // Runs in every branch, so the activity closes whether the service started or the
                // permission screen opened.
                finish();
            }
        });

    }

    /**
     * Builds the font and color lists that are passed to NoteAdapter together with the notes.
     */
    private void initView() {
        ListFont listFont = new ListFont();
        listFont.addListFont(this);
        mListFont = listFont.listFont;

        ListColor listColor = new ListColor();
        listColor.addColor();
        mlistColor = listColor.list;
    }

    private void initData() {
        // getAllNote returns null, not an empty list, when the note table has no rows.
        mlistNote = mDb.getAllNote();
    }

    private void initAdapter() {
        // A null list is the empty case: the pager is hidden and the empty-state text is shown.
        if (mlistNote != null) {
            mPager.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);

            //pagerAdapter Content and assign adapter
            mAdapter = new NoteAdapter(this, mlistNote, mListFont, mlistColor,this);
            mPager.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            mPager.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            mEmpty.setText(getResources().getString(R.string.txt_empty_delete));
        }
        // Runs in both branches. For example, after deleting the note at position 2 of 3,
        // mPosition is 0 and the pager shows the first page.
        mPager.setCurrentItem(mPosition);
    }

    @Override
    protected void onResume() {
        // Reloads before the adapter is rebuilt, so notes added or edited in Create appear when
        // the user returns.
        initData();
        initAdapter();
        super.onResume();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // With a connection, showADS runs before the normal back handling. Without one, a
        // DialogShowAds dialog appears, and only its yes button closes the activity.
        if (InternetConnection.checkConnection(this)) {
            showADS();
            super.onBackPressed();
        } else {
            final DialogShowAds dialogShowAds = new DialogShowAds(this);
            dialogShowAds.showDialog();
            dialogShowAds.dialog.findViewById(R.id.btn_yes_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogShowAds.dialog.dismiss();
                    MainActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void clickEdit(int position) {
        // The position comes from the adapter, which was built from this same mlistNote instance.
        Note mNote = mlistNote.get(position);
        Intent intent = new Intent(this, Create.class);
        // putExtra takes the Note only if it is Serializable or Parcelable, so Note must remain
        // one of these for Create to read the "note" extra.
        intent.putExtra("note", mNote);
        startActivity(intent);
        mPosition = position;
    }

    @Override
    public void clickDelete(final int position) {
        // Chooses the page to show after the reload. With 3 notes, deleting position 2 wraps to 0,
        // and deleting position 0 gives 1.
        if (position == mlistNote.size() - 1) {
            mPosition = 0;
        } else {
            mPosition = position + 1;
        }

        AlertDialog.Builder builerFinish = new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_delete_24dp)
                .setTitle(getResources().getString(R.string.txt_delete))
                .setMessage(getResources().getString(R.string.text_ask_finish))
                .setPositiveButton(getResources().getString(R.string.text_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The note is copied into restore before its row is deleted, so its
                        // contents are saved first. The reload then shrinks the pager.
                        mDb.addNoteDelete(mlistNote.get(position));
                        mDb.deleteNote(mlistNote.get(position).getId());

                        initData();
                        initAdapter();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.text_no), new DialogInterface.OnClickListener() {
                    // No action is needed here; the dialog dismisses itself when a button is
                    // pressed.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        builerFinish.show();
    }

    @Override
    public void clickCoppy(int position) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the note's message on the clipboard as plain text.
        clipboard.setText(mlistNote.get(position).getMessage());
        Toast.makeText(this, "Coppied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clickShare(int position) {
        mPosition = position;
        // Shares by email rather than SMS. The page position is kept so the pager returns to this
        // note on resume.
        clickSendSMS(position);
    }

    private void clickSendSMS(int position) {
        // custom email text
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The intent does not have a URI, so declare the "text/plain" MIME type
        emailIntent.setType("text/plain");
        // The recipient is the email of the user record that getPassword returns.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mDb.getPassword().getEmail()}); // recipients
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, mlistNote.get(position).getMessage());

        // The chooser lists every app that handles ACTION_SEND with text/plain.
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }
    // Write Overlay
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //Check if the permission is granted or not.
        if (requestCode == CODE_DRAW_OVER_OTHER_APP_PERMISSION) {
            // Only RESULT_OK starts the service. Any other result shows a toast and closes the
            // activity.
            if (resultCode == RESULT_OK) {
                startService(new Intent(MainActivity.this, FloatingViewService.class));

            } else { //Permission is not available
                Toast.makeText(this,
                        "Draw over other app permission not available. Closing the application",
                        Toast.LENGTH_SHORT).show();

                finish();
            }
        } else {
            // Results for other request codes go to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
