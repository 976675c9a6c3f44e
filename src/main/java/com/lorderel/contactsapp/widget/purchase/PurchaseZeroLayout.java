/*
 * Both constructors inflate a fixed layout into this FrameLayout and keep its two text views, so
 * callers only set the title and toggle the second line. Neither constructor reads anything from
 * the XML attributes itself; they are only passed on to FrameLayout.
 */
package com.lorderel.contactsapp.widget.purchase;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

/**
 * 分组标题行: 标题文字, 可显示"带*为必填项"的副标题.
 */
public class PurchaseZeroLayout extends FrameLayout {

    TextView mTextView;
    TextView mFTextView;

    public PurchaseZeroLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseZeroLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With attachToRoot true the inflated views go under this layout and the returned view is
        // this layout, so findViewById searches the new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_zero_layout, this, true);
        mTextView = (TextView) view.findViewById(R.id.title_text);
        mFTextView = (TextView) view.findViewById(R.id.f_title_text);
    }

    public void setTitleText(String text) {
        mTextView.setText(text);
    }

    /**
     * 是否显示副标题
     */
    public void setFTitleText(boolean show) {
        // GONE rather than INVISIBLE, so a hidden subtitle takes no space in the row.
        mFTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
