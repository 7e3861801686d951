/*
 * Feeds a ViewPager one page per note. instantiateItem builds and attaches the page through
 * addPage, then wires its four controls; destroyItem takes the page off. Style goes by position: a
 * note's colour, background and font numbers index the colors and fonts lists, which must hold an
 * entry at each number stored.
 */
package com.brarovex.notespassword2018.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.model.Color;
import com.brarovex.notespassword2018.model.Font;
import com.brarovex.notespassword2018.model.Note;

import java.util.List;

/**
 * A page a note, drawn in its own font, colour, size and background, with its controls.
 */
public class NoteAdapter extends PagerAdapter {
    private Context context;
    private List<Note> notes;
    private List<Font> fonts;
    private List<Color> colors;
    private OnclickNote listener;

    public interface OnclickNote {
        void clickEdit(int position);

        void clickDelete(int position);

        void clickCoppy(int position);

        void clickShare(int position);
    }

    public NoteAdapter(Context context, List<Note> notes, List<Font> fonts, List<Color> colors, OnclickNote listener) {
        this.context = context;
        this.notes = notes;
        this.fonts = fonts;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = addPage(container, R.layout.item_note, position);
        // One listener serves all four controls and chooses by view id; position is fixed when the
        // page is built.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_edit_note:
                        listener.clickEdit(position);
                        break;
                    case R.id.tv_delete_note:
                        listener.clickDelete(position);
                        break;
                    case R.id.tv_copy_note:
                        listener.clickCoppy(position);
                        break;
                    case R.id.tv_share_note:
                        listener.clickShare(position);
                        break;
                }
            }
        };
        for (int id : new int[]{R.id.tv_edit_note, R.id.tv_delete_note, R.id.tv_copy_note, R.id.tv_share_note}) {
            page.findViewById(id).setOnClickListener(click);
        }
        return page;
    }

    /**
     * Adds the page of the note at this position, from a layout that holds tv_date_note and
     * tv_message_note.
     */
    protected View addPage(ViewGroup container, int layout, int position) {
        Note note = notes.get(position);
        View page = LayoutInflater.from(context).inflate(layout, container, false);
        // A note with colour 1 and background 12 gets colors[1] for its texts and colors[12]
        // behind them; a number past the list's end throws IndexOutOfBoundsException.
        int textColor = android.graphics.Color.parseColor(colors.get(note.getColor()).getColor());
        page.setBackgroundColor(android.graphics.Color.parseColor(colors.get(note.getBackground()).getColor()));
        TextView date = page.findViewById(R.id.tv_date_note);
        // The date is shown as stored, with no reformatting.
        date.setText(note.getDateCreate());
        date.setTextColor(textColor);
        TextView message = page.findViewById(R.id.tv_message_note);
        message.setText(note.getMessage());
        message.setTypeface(fonts.get(note.getFont()).getFont());
        message.setTextColor(textColor);
        // setTextSize with a bare float means scaled pixels, so size 30 draws at 30 times
        // scaledDensity pixels.
        message.setTextSize(note.getSize());
        // A PagerAdapter must add the page itself; inflate was told not to attach, so this is the
        // only add.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned.
        container.removeView((View) object);
    }
}
