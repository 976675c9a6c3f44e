/*
 * Builds a two-text composite row by inflating combination_view into itself; tv_1 and tv_2 are
 * filled through the setters, and tv_1 also from a styled attribute.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

/**
 * 类描述：自定义组合控件
 */
public class CombinationView extends LinearLayout {
    private TextView tv_1;
    private TextView tv_2;

    public CombinationView(Context context) {
        super(context);
        initView(context);

    }

    public CombinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Only this constructor reads the attribute: index 0 of the CombinationView styleable
        // becomes tv_1's text, and if the attribute is missing, getString gives null and the label
        // shows empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CombinationView);
        String text = typedArray.getString(0);
        typedArray.recycle();
        tv_1.setText(text);
    }

    public CombinationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private View initView(Context context) {
        //以当前LinearLayout为parent加载布局
        View view = View.inflate(context, R.layout.combination_view, this);
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        return view;
    }

    /**
     * setText writes to tv_2, while setText2 writes to tv_1.
     */
    public void setText(CharSequence text) {
        tv_2.setText(text);
    }

    public void setTextColor(int textColor) {
        tv_2.setTextColor(textColor);
    }

    public void setText2(CharSequence text2) {
        tv_1.setText(text2);
    }

}
