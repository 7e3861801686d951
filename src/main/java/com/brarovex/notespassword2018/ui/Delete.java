/*
 * Shows the notes in the trash, one per page of a ViewPager, and lets the user delete each one for
 * good or restore it. onCreate finds the views, then init loads the font and color lists, reads
 * the trash with getAllDelete and binds a DeleteAdapter. The adapter calls back into clickDelete
 * or clickRestore with a page index. Each callback first stores the page to show next in mPosition
 * and asks for confirmation in a dialog. On "yes" it writes to the database, reloads the list and
 * rebuilds the adapter, which moves the pager to mPosition.
 */
package com.brarovex.notespassword2018.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.database.Database;
import com.brarovex.notespassword2018.model.Color;
import com.brarovex.notespassword2018.model.Font;
import com.brarovex.notespassword2018.model.Note;
import com.brarovex.notespassword2018.util.FontText;
import com.brarovex.notespassword2018.util.ListColor;
import com.brarovex.notespassword2018.util.ListFont;
import com.brarovex.notespassword2018.widget.BaseActivity;
import com.brarovex.notespassword2018.widget.adapter.DeleteAdapter;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Delete extends BaseActivity implements DeleteAdapter.OnclickDelete {

    private DeleteAdapter mAdapter;
    /**
     * Trashed notes as last read from the database; the page indexes the adapter passes back are
     * indexes into this list.
     */
    private List<Note> mlistNote = new ArrayList<>();
    private List<Font> mListFont = new ArrayList<>();
    private List<Color> mlistColor = new ArrayList<>();
    /**
     * Page the pager moves to on the next initAdapter call; starts at 0, so the first load shows
     * the first page.
     */
    private int mPosition = 0;
    private Database mDb;

    TextView mTv_logo_delete;

    //list view pager -- hiển thij cac note xoa
    ViewPager mPager;

    TextView tv_empty_note;

    AdView mAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_delete);
        fullBannerAds();
        initView();
        init();
        functionBack();
        // Runs after initView because mAds is only assigned there.
        showAdsView(mAds);
    }

    private void initView() {
        mTv_logo_delete = findViewById(R.id.tv_logo_delete);
        mAds = findViewById(R.id.ads_view_delete);
        mPager = findViewById(R.id.list_recycle);
        tv_empty_note = findViewById(R.id.tv_empty_note);
    }


    /**
     * Order matters: mDb must exist before getData queries it, and the font and color lists must
     * be filled before initAdapter hands them to the adapter.
     */
    void init() {
        mDb = new Database(this);
        initFont();
        initData();
        getData();
        initAdapter();

    }

    void initFont() {
        mTv_logo_delete.setTypeface(new FontText().fontLogo(this));
        tv_empty_note.setTypeface(new FontText().fontTitle(this));
    }


    // lấy danh sách font và màu có sẵn
    void initData() {
        // addListFont and addColor fill public fields on the helper objects, and those lists are
        // then passed by reference to the adapter.
        ListFont listFont = new ListFont();
        listFont.addListFont(this);
        mListFont = listFont.listFont;

        ListColor listColor = new ListColor();
        listColor.addColor();
        mlistColor = listColor.list;
    }

    // truy vấn lấy data thùng rác lên
    void getData() {
        // Replaces the list rather than editing it in place, so initAdapter must run afterwards
        // for the pager to show the new data.
        mlistNote = mDb.getAllDelete();
    }

    private void initAdapter() {
        // Only a null result selects the empty-trash message; an empty list still shows the pager,
        // just with no pages.
        if (mlistNote != null) {
            mPager.setVisibility(View.VISIBLE);
            tv_empty_note.setVisibility(View.GONE);

            //khởi tạo adapter
            mAdapter = new DeleteAdapter(Delete.this, mlistNote, mListFont, mlistColor, this);
            //set adapter
            mPager.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            tv_empty_note.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
        }
        // Runs in both branches. With 3 notes, confirming on page 1 sets mPosition to 2; after the
        // reload only indexes 0 and 1 exist, and ViewPager clamps 2 to the last page, which holds
        // the note that came after the deleted one.
        mPager.setCurrentItem(mPosition);
    }

    //xoá dl database sau khi dùng sự kiện click của note
    // khi click delete ghi note trong thùng rác
    @Override
    public void clickDelete(int position) {
        // kiểm tra đén trang x cho biết vị trí
        if (position == mlistNote.size() - 1) {
            // The last page wraps to the first; with 4 notes, position 3 gives 0 and position 1
            // gives 2.
            mPosition = 0;
        } else {
            mPosition = position + 1;
        }
        // lựa chọn để xoá ghi chú tren trang
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_delete_24dp)
                .setTitle(getResources().getString(R.string.txt_delete))
                .setMessage(getResources().getString(R.string.text_ask_finish))
                .setPositiveButton(getResources().getString(R.string.text_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The note is read by index when "yes" is tapped, from the list still
                        // loaded then, and removed from the database by its id.
                        mDb.delete(mlistNote.get(position).getId());
                        getData();
                        // Rebinding after the reload also sends the pager to the mPosition chosen
                        // before the dialog opened.
                        initAdapter();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.text_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }

    private void functionBack() {
        findViewById(R.id.img_back_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void clickRestore(int position) {
        if (position == mlistNote.size() - 1) {
            mPosition = 0;
        } else {
            mPosition = position + 1;
        }

        // Same next-page rule as clickDelete. On "yes" the same Note object is first passed to
        // addNote and then its id to delete, so the note leaves the trash and returns to the
        // regular list.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_restore_24dp)
                .setTitle(getResources().getString(R.string.txt_restore))
                .setMessage(getResources().getString(R.string.txt_ask_restore))
                .setPositiveButton(getResources().getString(R.string.text_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // them note vao list quan ly
                        mDb.addNote(mlistNote.get(position));
                        // xoá note khoi lix thung rac
                        mDb.delete(mlistNote.get(position).getId());
                        getData();
                        initAdapter();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.text_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slides this screen in from the right whenever it comes back to the front.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
