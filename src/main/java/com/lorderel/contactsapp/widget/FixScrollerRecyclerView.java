/*
 * Extends RecyclerView so that, during a touch, the parent is kept from taking over mostly
 * horizontal drags and is given back vertical ones.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixScrollerRecyclerView extends RecyclerView {
    public FixScrollerRecyclerView(Context context) {
        super(context);
    }

    public FixScrollerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Coordinates of the previous event; because they are updated on every event, each move is
     * compared with the one before it, not with the touch-down point.
     */
    private int lastXIntercepted;
    private int lastYIntercepted;

    // Keeps the parent from intercepting mostly horizontal drags so this list can scroll them.
    @Override

    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // Blocks parent interception from the first touch until a move decides otherwise.
                getParent().requestDisallowInterceptTouchEvent(true);

                break;

            case MotionEvent.ACTION_MOVE:

                int deltaX = x - lastXIntercepted;

                int deltaY = y - lastYIntercepted;

                // Example: moving from (100, 200) to (110, 203) gives deltaX 10 against deltaY 3,
                // so the parent stays blocked; equal deltas fall to the else branch and release
                // it.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {

                    getParent().requestDisallowInterceptTouchEvent(true);

                } else {

                    getParent().requestDisallowInterceptTouchEvent(false);

                }

                break;

            default:
                break;

        }
        lastXIntercepted = x;

        lastYIntercepted = y;
        return super.dispatchTouchEvent(event);

    }
}
