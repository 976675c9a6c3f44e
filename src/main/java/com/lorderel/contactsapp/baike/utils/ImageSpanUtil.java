/*
 * An ImageSpan that draws its drawable vertically centred on the line's text rather than resting
 * on the baseline.
 */
package com.lorderel.contactsapp.baike.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * ImageSpan drawn centred on the text line instead of on the baseline.
 */
public class ImageSpanUtil extends ImageSpan {

    public ImageSpanUtil(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint of ascent and descent around baseline y, minus half the drawable's bounds
        // bottom: with y 100, ascent -30, descent 10 and bottom 20, (210 - 30) / 2 = 90, and 90 -
        // 10 = 80.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // save and restore keep the translation from shifting anything drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
