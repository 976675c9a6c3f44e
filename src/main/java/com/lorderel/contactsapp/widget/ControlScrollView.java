/*
 * A ScrollView whose own touch handling can be switched off through setScrollable; scrollable
 * starts true.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ControlScrollView extends ScrollView {
    public ControlScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean scrollable = true;

    protected boolean scrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    //拦截touch事件
    @Override
    public boolean onTouchEvent(MotionEvent ev){
        // When scrolling is disabled, the event is not passed to ScrollView and false is returned,
        // so a drag on this view does not scroll it.
        if (scrollable()) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
