/*
 * ScrollView that intercepts touches only while a gesture stays mainly vertical, so horizontal
 * drags reach its children. The canScroll flag is shared by onInterceptTouchEvent and the nested
 * detector: it latches false once a move is more horizontal and resets on ACTION_UP.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MolScrollView extends ScrollView {
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    private boolean canScroll = true;

    public MolScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP: {
                canScroll = true;
            }
        }
        // Interception needs both the base ScrollView to want it and the detector to report a
        // vertical scroll; for example, dx = 10 and dy = 4 latch false, so the children keep the
        // gesture.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    /** Only lets the scroll view intercept gestures that are mainly vertical. */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once false, the flag stays false for the rest of the gesture, even if later moves
            // turn vertical.
            if(canScroll){
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }
            return canScroll;
        }
    }
}
