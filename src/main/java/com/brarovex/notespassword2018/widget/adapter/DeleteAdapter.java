/*
 * Keeps NoteAdapter's count, page building and page removal, and replaces only instantiateItem to
 * give the page the item_delete layout and two buttons. The parent uses its note listener only in
 * the instantiateItem replaced here. The null passed up is therefore never called, and taps reach
 * OnclickDelete alone.
 */
package com.brarovex.notespassword2018.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.model.Color;
import com.brarovex.notespassword2018.model.Font;
import com.brarovex.notespassword2018.model.Note;

import java.util.List;

/**
 * A page a note in the recycle bin, drawn as NoteAdapter draws it, with delete and restore.
 */
public class DeleteAdapter extends NoteAdapter {
    private OnclickDelete listener;

    public interface OnclickDelete {
        void clickDelete(int position);

        void clickRestore(int position);
    }

    public DeleteAdapter(Context context, List<Note> notes, List<Font> fonts, List<Color> colors, OnclickDelete listener) {
        super(context, notes, fonts, colors, null);
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // addPage looks up tv_date_note and tv_message_note, so item_delete must hold both.
        View page = addPage(container, R.layout.item_delete, position);
        page.findViewById(R.id.tv_delete_forever).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one this page was built for.
                listener.clickDelete(position);
            }
        });
        page.findViewById(R.id.tv_restore_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickRestore(position);
            }
        });
        return page;
    }
}
