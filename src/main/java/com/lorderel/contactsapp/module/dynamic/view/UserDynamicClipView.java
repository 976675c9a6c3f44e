/*
 * Works out the clip rectangle anew on every draw from the view's current size and the top bar
 * height the caller sets. It paints dim bands above and below the rectangle and a white border
 * around it, then calls the listener. The clip getters only return the values from the last draw,
 * so they read zero until the view has drawn once; the listener call marks the point where they
 * are valid.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Clip frame laid over the picture when a user changes the cover of his dynamics page: the full
 * width, half as high, centred below the top bar; the rest is dimmed. The listener hears of each
 * draw, once the frame's size is known.
 */
public class UserDynamicClipView extends View {

    public interface OnDrawListenerComplete {
        void onDrawCompelete();
    }

    private final Paint mDimPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    /**
     * Height in pixels of the bar at the top, which the dimming leaves uncovered. Set it before
     * the view draws.
     */
    private int customTopBarHeight;
    private int clipLeftMargin;
    private int clipTopMargin;
    private int clipWidth;
    private int clipHeight;
    private OnDrawListenerComplete listenerComplete;

    public UserDynamicClipView(Context context) {
        super(context);
        mDimPaint.setColor(Color.argb(160, 0, 0, 0));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        clipWidth = width;
        clipHeight = width / 2;
        clipLeftMargin = 0;
        // Centres the frame, whose height is half the width, in the space under the bar, and never
        // places it above the bar. Example: width 1080, height 1920, bar 150 gives a clip height
        // of 540 and a top margin of 150 + (1920 - 150 - 540) / 2 = 765.
        clipTopMargin = customTopBarHeight + Math.max(0, (height - customTopBarHeight - clipHeight) / 2);
        canvas.drawRect(0, customTopBarHeight, width, clipTopMargin, mDimPaint);
        canvas.drawRect(0, clipTopMargin + clipHeight, width, height, mDimPaint);
        canvas.drawRect(clipLeftMargin, clipTopMargin, clipLeftMargin + clipWidth, clipTopMargin + clipHeight, mBorderPaint);
        // This runs on every draw, not once. A listener meant to run once has to remove itself
        // with removeOnDrawCompleteListener.
        if (listenerComplete != null) {
            listenerComplete.onDrawCompelete();
        }
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void addOnDrawCompleteListener(OnDrawListenerComplete listener) {
        this.listenerComplete = listener;
    }

    public void removeOnDrawCompleteListener() {
        this.listenerComplete = null;
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public void setCustomTopBarHeight(int customTopBarHeight) {
        this.customTopBarHeight = customTopBarHeight;
    }

    public int getClipLeftMargin() {
        return clipLeftMargin;
    }

    public int getClipTopMargin() {
        return clipTopMargin;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }
}
