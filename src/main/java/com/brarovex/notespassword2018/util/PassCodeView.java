/*
 * Builds its whole layout in code: the dot row first, then keypad rows of three keys, all stacked
 * vertically. text holds the digits typed. onClick turns a key's label into a new text, and only a
 * real change clears the error, redraws the dots and tells the listener. showDots draws every dot
 * from text, the two drawables and error, so the setters that change these call it afterwards.
 */
package com.brarovex.notespassword2018.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarovex.notespassword2018.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 4-digit code: a row of dots, one filled for each digit typed, above a keypad of the digits 0
 * to 9 and a delete key.
 */
public class PassCodeView extends LinearLayout implements View.OnClickListener {
    public static final int LENGTH = 4;
    private static final String DELETE = "Del";
    /**
     * Twelve labels fill four rows of three; the empty label is a blank cell that keeps 0 in the
     * middle column, under 8.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final ImageView[] dots = new ImageView[LENGTH];
    private final List<TextView> keys = new ArrayList<>();
    private String text = "";
    private int emptyDrawable = R.drawable.empty_dot;
    private int filledDrawable = R.drawable.filled_dot;
    private boolean error;
    private TextChangeListener listener;

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout dotRow = addRow();
        for (int i = 0; i < LENGTH; i++) {
            dots[i] = new ImageView(context);
            dots[i].setPadding(12, 24, 12, 24);
            dotRow.addView(dots[i]);
        }
        LinearLayout keyRow = null;
        for (int i = 0; i < KEYS.length; i++) {
            // i of 0, 3, 6 and 9 opens a new row, so keyRow is set before its first use.
            if (i % 3 == 0) {
                keyRow = addRow();
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 gives the three cells of a row equal shares.
            keyRow.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // The blank cell gets no click listener and stays out of keys, so the style setters
            // skip it.
            if (!KEYS[i].isEmpty()) {
                key.setOnClickListener(this);
                keys.add(key);
            }
        }
        showDots();
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void onClick(View key) {
        String label = ((TextView) key).getText().toString();
        String typed = text;
        if (label.equals(DELETE)) {
            // Del removes the last digit, so "12" becomes "1"; on an empty text it changes
            // nothing.
            typed = text.isEmpty() ? text : text.substring(0, text.length() - 1);
        } else if (text.length() < LENGTH) {
            typed = text + label;
        }
        // Presses that change nothing, such as Del on an empty text or a digit on a full code,
        // keep the error colour and don't call the listener.
        if (!typed.equals(text)) {
            text = typed;
            error = false;
            showDots();
            if (listener != null) {
                listener.onTextChanged(text);
            }
        }
    }

    private void showDots() {
        for (int i = 0; i < LENGTH; i++) {
            // With text "12", dots 0 and 1 are filled and dots 2 and 3 are empty.
            dots[i].setImageResource(i < text.length() ? filledDrawable : emptyDrawable);
            if (error) {
                dots[i].setColorFilter(ContextCompat.getColor(getContext(), R.color.error));
            } else {
                dots[i].clearColorFilter();
            }
        }
    }

    /**
     * An error shows the dots in the error colour and clears the digits, so that the code can be
     * typed again.
     */
    public void setError(boolean error) {
        this.error = error;
        if (error) {
            // The digits are cleared without calling the listener; setError(false) keeps them.
            text = "";
        }
        showDots();
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public void setEmptyDrawable(int drawable) {
        emptyDrawable = drawable;
        showDots();
    }

    public void setFilledDrawable(int drawable) {
        filledDrawable = drawable;
        showDots();
    }

    public void setKeyTextColor(int colorRes) {
        for (TextView key : keys) {
            key.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    public void setKeyTextSize(int size) {
        for (TextView key : keys) {
            // The size is in pixels, not in scaled units.
            key.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setTypeFace(Typeface typeface) {
        for (TextView key : keys) {
            key.setTypeface(typeface);
        }
    }
}
