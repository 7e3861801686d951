/*
 * Shows one item_font view per Font and reports a tap's position through OnClickFont. Binding only
 * sets the typeface, so the sample's words come from the layout.
 */
package com.brarovex.notespassword2018.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.model.Font;

import java.util.List;

/**
 * A sample drawn in each font; a click hands its position.
 */
public class AdapterFont extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Font> list;
    private OnClickFont listener;

    public interface OnClickFont {
        void clickFont(int i);
    }

    public AdapterFont(Context context, List<Font> list, OnClickFont listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast in onBindViewHolder needs item_font's root to be a TextView; the anonymous
        // subclass exists because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setTypeface(list.get(position).getFont());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because it is read at tap time, the position follows later moves, and it is
                // NO_POSITION (-1) while the item has no current place.
                listener.clickFont(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
