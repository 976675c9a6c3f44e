/*
 * Draws a pill-shaped track, blue when opened and grey when closed, with a white knob at the right
 * end when opened and the left end when closed. opened is the only state, and every change to it
 * triggers a repaint.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap flips it before the click listener runs, so the listener reads the new
 * state from isOpened(); setOpened sets it without a click.
 */
public class SwitchView extends View {

    private static final int COLOR_OPENED = Color.parseColor("#3F6BDC");
    private static final int COLOR_CLOSED = Color.parseColor("#CCCCCC");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Making the view clickable lets taps reach performClick.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick calls the listener, so the listener reads the
        // new value.
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 52x30 dp, which is 104x60 px at density 2. resolveSize lets an exact or smaller
        // spec from the parent override this size.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setColor(opened ? COLOR_OPENED : COLOR_CLOSED);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob's radius is 3 px less than half the height, which leaves a 3 px rim of track
        // around it. For h = 60 the radius is 27.
        float radius = h / 2 - 3;
        // The knob centre sits h/2 in from the right end or the left end, so the knob lines up
        // with the track's rounded cap.
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
