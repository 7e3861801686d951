/*
 * Changes only the listener's type: the OnClickColor handed to AdapterColor forwards each tapped
 * position to clickBg, so drawing and binding stay AdapterColor's.
 */
package com.brarovex.notespassword2018.widget.adapter;

import android.content.Context;

import com.brarovex.notespassword2018.model.Color;

import java.util.List;

/**
 * The background swatches: AdapterColor's, with a click handed to clickBg.
 */
public class AdapterBg extends AdapterColor {
    public interface OnClickBg {
        void clickBg(int i);
    }

    /**
     * listener is final so that the anonymous class can capture it.
     */
    public AdapterBg(Context context, List<Color> list, final OnClickBg listener) {
        super(context, list, new OnClickColor() {
            @Override
            public void clickColor(int i) {
                listener.clickBg(i);
            }
        });
    }
}
