/*
 * Editor screen that creates a new note or edits one passed in as a "note" intent extra. Font,
 * text color and background choices come from lists built at start and are kept as positions in
 * shared fields, which the adapter callbacks update and clickDone copies into a Note. Four toolbar
 * icons set check to 0 to 3, and showFunction shows the matching panel for fonts, text colors, the
 * size slider or backgrounds. Done saves through Database.addNote or updateNote, shows an ad and
 * closes, while empty text closes without saving.
 */
package com.brarovex.notespassword2018.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.model.Color;
import com.brarovex.notespassword2018.model.Font;
import com.brarovex.notespassword2018.model.Note;
import com.brarovex.notespassword2018.util.Ads_Home;
import com.brarovex.notespassword2018.util.Dateformat;
import com.brarovex.notespassword2018.util.LinedEditText;
import com.brarovex.notespassword2018.util.ListColor;
import com.brarovex.notespassword2018.util.ListFont;
import com.brarovex.notespassword2018.widget.BaseActivity;
import com.brarovex.notespassword2018.widget.adapter.AdapterBg;
import com.brarovex.notespassword2018.widget.adapter.AdapterColor;
import com.brarovex.notespassword2018.widget.adapter.AdapterFont;

import java.util.ArrayList;
import java.util.List;

public class Create extends BaseActivity implements AdapterFont.OnClickFont, AdapterColor.OnClickColor, AdapterBg.OnClickBg {
    private List<Font> mlistFont = new ArrayList<>();
    private List<Color> mlistColor = new ArrayList<>();
    RecyclerView mList_font, mList_color, mList_bg;
    LinedEditText txt_name;
    private AdapterColor mAdapterColor;
    private AdapterFont mAdapterFont;
    private AdapterBg mAdapterBg;
    SeekBar mListSize;
    private Note mNote;
    private Database mDb;
    /**
     * Which panel is shown: 0 font, 1 text color, 2 size, 3 background; see showFunction.
     */
    private int check = 0;
    /**
     * Text size in the units given to setTextSize; when set from the slider it stays within 9 to
     * 50.
     */
    private float size = 15;
    /**
     * font, color and bg are positions in mlistFont and mlistColor, so the note stores indices
     * rather than the Typeface or color string.
     */
    private int font = 0;
    private int color = 0;
    private int bg = 0;
    /**
     * 1 when editing an existing note (updateNote with its id), 0 for a new one (addNote).
     */
    private int mUpdate = 0;
    private String dateCurrent;
    private Ads_Home mAds_home;
    LinearLayout llSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        initView();
        init();
        functionClick();

    }


    private void initView() {
        mList_font = findViewById(R.id.list_font);
        txt_name = findViewById(R.id.txt_name);
        mList_color = findViewById(R.id.list_color);
        mListSize = findViewById(R.id.list_size);
        llSize = findViewById(R.id.llSize);
        mList_bg = findViewById(R.id.list_bg);
    }

    void init() {
        mDb = new Database(this);
        mAds_home = new Ads_Home(this);
        mAds_home.runAds();
        // The lists must be filled before getData, since initValue and initView index into
        // mlistFont and mlistColor with the note's stored positions.
        initFont();
        initAdapterColor();
        // If setting progress to 15 changes the slider, its listener runs and applies 15 to size
        // and the text before getData may replace them.
        initSize();
        initBg();
        showFunction(check);
        getData();
        // Applies color, font and bg (the note's or the new-note defaults) to the text field and
        // scrolls each list to its selected entry; scrolling does not trigger the click callbacks.
        initView(color, font, bg);
    }

    private void getData() {

        Bundle extras = getIntent().getExtras();
        // A "note" extra switches to edit mode; the deserialized Note fills the editor and its
        // style values replace the defaults.
        if (extras != null && extras.containsKey("note")) {
            mUpdate = 1;
            mNote = (Note) getIntent().getSerializableExtra("note");
            initValue(mNote);
            font = mNote.getFont();
            size = mNote.getSize();
            color = mNote.getColor();
            bg = mNote.getBackground();
        } else {
            mUpdate = 0;
            color = 0;
            font = 0;
            // New notes start with text color 0, font 0 and background entry 11 of the color list,
            // so that list needs at least 12 entries.
            bg = 11;
        }

    }

    private void functionClick() {
        findViewById(R.id.img_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = 0;
                showFunction(check);
            }
        });
        findViewById(R.id.img_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = 1;
                showFunction(check);
            }
        });
        findViewById(R.id.img_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = 2;
                showFunction(check);
            }
        });
        findViewById(R.id.img_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = 3;
                showFunction(check);
            }
        });
        findViewById(R.id.img_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDone();
            }
        });
    }

    private void clickDone() {
        // The date is taken at save time, so an edited note's dateCreate is overwritten with the
        // current date.
        dateCurrent = Dateformat.formatDateCurrent();
        // Only fully empty text skips saving (whitespace alone is still saved), and this path
        // closes without showing the ad.
        if (txt_name.getText().toString().equalsIgnoreCase("")) {
            finish();
        } else {
            // A fresh Note is built on each save with no title and no id, so an update passes
            // mNote's id separately.
            Note note = new Note();
            note.setMessage(txt_name.getText().toString());
            note.setFont(font);
            note.setColor(color);
            note.setBackground(bg);
            note.setSize(size);
            note.setDateCreate(dateCurrent);
            if (mUpdate == 1) {
                mDb.updateNote(note, mNote.getId());
            } else {
                mDb.addNote(note);

            }
            mAds_home.showAds();
            finish();
        }
    }

    private void initFont() {
        // Fills mlistFont and binds it to a horizontal list whose taps call back clickFont with
        // the tapped position.
        dataFont();
        if (mlistFont != null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mAdapterFont = new AdapterFont(this, mlistFont, this);
            mList_font.setAdapter(mAdapterFont);
            mList_font.setLayoutManager(manager);
            mList_font.setHasFixedSize(true);
            mAdapterFont.notifyDataSetChanged();
        }
    }

    private void dataFont() {
        ListFont mListFont = new ListFont();
        mListFont.addListFont(this);
        mlistFont = mListFont.listFont;
    }

    private void dataColor() {
        ListColor mListColor = new ListColor();
        mListColor.addColor();
        mlistColor = mListColor.list;
    }

    private void initAdapterColor() {
        dataColor();
        if (mlistColor != null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mAdapterColor = new AdapterColor(this, mlistColor, this);
            mList_color.setAdapter(mAdapterColor);
            mList_color.setLayoutManager(manager);
            mList_color.setHasFixedSize(true);
            mAdapterColor.notifyDataSetChanged();
        }
    }

    private void initBg() {
        // Builds the color list again for the background adapter; clickColor and clickBg both
        // index mlistColor by position.
        dataColor();
        if (mlistColor != null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mAdapterBg = new AdapterBg(this, mlistColor, this);
            mList_bg.setAdapter(mAdapterBg);
            mList_bg.setLayoutManager(manager);
            mList_bg.setHasFixedSize(true);
            mAdapterBg.notifyDataSetChanged();
        }
    }

    private void initSize() {
        // The slider runs 0 to 50, but values of 8 or less are snapped up to 9, which re-enters
        // the listener with 9; for example, dragging to 5 ends with size 9 and text size 9.
        mListSize.setMax(50);
        mListSize.setProgress(15);
        mListSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress <= 8) {
                    mListSize.setProgress(9);
                } else {
                    txt_name.setTextSize(progress);
                    size = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Shows only the panel for value and hides the other three; values outside 0 to 3 leave
     * visibility unchanged.
     */
    private void showFunction(int value) {
        switch (value) {
            case 0:
                mList_font.setVisibility(View.VISIBLE);
                mList_color.setVisibility(View.GONE);
                llSize.setVisibility(View.GONE);
                mList_bg.setVisibility(View.GONE);
                break;
            case 1:
                mList_font.setVisibility(View.GONE);
                mList_color.setVisibility(View.VISIBLE);
                llSize.setVisibility(View.GONE);
                mList_bg.setVisibility(View.GONE);
                break;
            case 2:
                mList_font.setVisibility(View.GONE);
                mList_color.setVisibility(View.GONE);
                llSize.setVisibility(View.VISIBLE);
                mList_bg.setVisibility(View.GONE);
                break;
            case 3:
                mList_font.setVisibility(View.GONE);
                mList_color.setVisibility(View.GONE);
                llSize.setVisibility(View.GONE);
                mList_bg.setVisibility(View.VISIBLE);
                break;
            default:
                break;


        }
    }

    @Override
    public void clickFont(int i) {
        // Stores the tapped index for saving and previews that Typeface on the text.
        font = i;
        txt_name.setTypeface(mlistFont.get(i).getFont());
    }

    @Override
    public void clickColor(int i) {
        color = i;
        // parseColor throws IllegalArgumentException if the entry's string is not a valid color.
        txt_name.setTextColor(android.graphics.Color.parseColor(mlistColor.get(i).getColor()));
    }

    @Override
    public void clickBg(int i) {
        // The background uses the same color list as the text color, so bg and color share one
        // index space.
        bg = i;
        txt_name.setBackgroundColor(android.graphics.Color.parseColor(mlistColor.get(i).getColor()));
    }

    /**
     * Fills the editor from a saved note; its stored indices must be valid positions in the
     * current lists, or get throws.
     */
    private void initValue(Note note) {
        txt_name.setText(note.getMessage());
        txt_name.setTextColor(android.graphics.Color.parseColor(mlistColor.get(note.getColor()).getColor()));
        txt_name.setTypeface(mlistFont.get(note.getFont()).getFont());
        txt_name.setBackgroundColor(android.graphics.Color.parseColor(mlistColor.get(note.getBackground()).getColor()));
        txt_name.setTextSize(note.getSize());
    }

    private void initView(int color, int font, int bg) {
        txt_name.setTextColor(android.graphics.Color.parseColor(mlistColor.get(color).getColor()));
        txt_name.setTypeface(mlistFont.get(font).getFont());
        txt_name.setBackgroundColor(android.graphics.Color.parseColor(mlistColor.get(bg).getColor()));
        mList_color.scrollToPosition(color);
        mList_font.scrollToPosition(font);
        mList_bg.scrollToPosition(bg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the slide-in and slide-out animation on every resume, not only on first display.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // Back shows the ad and closes without saving the text, unlike Done.
        mAds_home.showAds();
        super.onBackPressed();
    }
}
