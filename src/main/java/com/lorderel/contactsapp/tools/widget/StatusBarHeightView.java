/*
 * A layout that reserves room for the system status bar, either by sizing itself to exactly the
 * bar's height or by adding that height as top padding. A styleable attribute read in init chooses
 * the mode. Each constructor runs init, which resolves the height and applies the padding;
 * onMeasure then enforces height mode.
 */
package com.lorderel.contactsapp.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorderel.contactsapp.R;

public class StatusBarHeightView extends LinearLayout {
    /**
     * StatusBar height
     */
    private int statusBarHeight;
    /**
     * 0 setHeight
     * 1 setPadding
     */
    private int type;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs){
        // getIdentifier returns 0 when the platform dimen is missing, and the height then keeps
        // its field default of 0, as it also does below KitKat.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            statusBarHeight = 0;
        }else{
            if (resId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            }
        }

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            // Reads index 0 of the StatusBarHeightView styleable with a default of 0. With no
            // attrs the field also keeps its default of 0, so the view falls back to height mode.
            type = ta.getInt(0, 0);
            ta.recycle();
        }

        // Top padding is set only once, here, so a later setPadding call from elsewhere replaces
        // the reserved space.
        if (type == 1 ) {
            // set Padding
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height mode ignores heightMeasureSpec and the children: width follows the parent's spec
        // and height is exactly statusBarHeight, which is 0 before KitKat, so the view collapses
        // there. Any type other than 0 measures as a normal LinearLayout.
        if (type == 0) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
