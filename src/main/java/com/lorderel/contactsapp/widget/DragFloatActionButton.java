/*
 * An image button that can be dragged inside its parent or tapped. A press records the finger's
 * screen position and the view's own position. Moves within the touch slop go to the normal touch
 * handling. Once the finger travels farther, the view follows it and the gesture counts as a drag
 * until release. Releasing after a drag consumes the event, so no click fires.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮: 拖动时跟随手指(不超出父布局), 没有拖动时是一次普通点击.
 */
public class DragFloatActionButton extends ImageView {

    private final int mTouchSlop;
    private float mDownRawX, mDownRawY;
    private float mStartX, mStartY;
    private boolean mDragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, and coordinates
                // relative to the view would shift along with it.
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = getX();
                mStartY = getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Once dragging starts it stays on for the rest of the gesture, so small moves
                // back inside the slop still move the view.
                if (mDragging || Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                    View parent = (View) getParent();
                    float x = mStartX + dx;
                    float y = mStartY + dy;
                    if (parent != null) {
                        // Clamps the position to the parent's bounds: in a 1080 px wide parent, a
                        // 150 px wide button stays between x 0 and x 930.
                        x = Math.max(0, Math.min(parent.getWidth() - getWidth(), x));
                        y = Math.max(0, Math.min(parent.getHeight() - getHeight(), y));
                    }
                    setX(x);
                    setY(y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    // Clears any pressed state set by the normal handling on the down event,
                    // because this up event is consumed here and never reaches it.
                    setPressed(false);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
