/*
 * Rules each laid-out line of the editor, so a wrapped line gets its own rule. The rules are drawn
 * before the text so that the glyphs sit on top.
 */
package com.brarovex.notespassword2018.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The note editor's text, ruled with a line under each line of text.
 */
public class LinedEditText extends AppCompatEditText {
    private final Rect rect = new Rect();
    private final Paint paint = new Paint();

    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x80607D8B);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < getLineCount(); i++) {
            // getLineBounds fills rect with line i's box and returns its baseline y; the rule goes
            // one pixel below that baseline.
            int baseline = getLineBounds(i, rect);
            canvas.drawLine(rect.left, baseline + 1, rect.right, baseline + 1, paint);
        }
        super.onDraw(canvas);
    }
}
