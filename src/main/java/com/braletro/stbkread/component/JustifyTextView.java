/*
 * Replaces the TextView's normal drawing with its own pass over the laid-out lines, drawing each
 * character separately so the spare width is shared out between them.
 */
package com.braletro.stbkread.component;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that justifies its lines: every line but the last of a paragraph is spread over the
 * full width by even gaps between its characters.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // No layout exists before the first measure, so normal drawing is used instead.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is skipped, so the current text color and drawable state are applied to the
        // paint here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        float width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            // The final line and any line ending in a newline are drawn left-aligned; the newline
            // is removed so it is not drawn.
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            float y = getPaddingTop() + layout.getLineBaseline(i);
            int count = line.codePointCount(0, line.length());
            // A line of one character cannot be spread, and skipping it avoids a division by zero.
            if (lastOfParagraph || count < 2) {
                canvas.drawText(line, getPaddingLeft(), y, paint);
                continue;
            }
            // Spare width is split over count-1 gaps: width 300, text width 240 and 7 characters
            // give a 10 px gap.
            float gap = (width - paint.measureText(line)) / (count - 1);
            float x = getPaddingLeft();
            for (int k = 0; k < line.length(); ) {
                // Steps by code point, so a surrogate pair is drawn as one character.
                String ch = new String(Character.toChars(line.codePointAt(k)));
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
                k += ch.length();
            }
        }
    }
}
