/*
 * Shows one item_color view per Color, filled with its colour, and reports a tap's position
 * through OnClickColor. It keeps the caller's list itself, so later changes to that list show once
 * the caller notifies the adapter.
 */
package com.brarovex.notespassword2018.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarovex.notespassword2018.R;
import com.brarovex.notespassword2018.model.Color;

import java.util.List;

/**
 * A swatch a colour; a click hands its position.
 */
public class AdapterColor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Color> list;
    private OnClickColor listener;

    public interface OnClickColor {
        void clickColor(int i);
    }

    public AdapterColor(Context context, List<Color> list, OnClickColor listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // parseColor throws IllegalArgumentException on text it can't read, so each Color must
        // hold a form such as "#RRGGBB".
        holder.itemView.setBackgroundColor(android.graphics.Color.parseColor(list.get(position).getColor()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it follows later moves; it is NO_POSITION
                // (-1) while the item has no current place in the adapter.
                listener.clickColor(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
