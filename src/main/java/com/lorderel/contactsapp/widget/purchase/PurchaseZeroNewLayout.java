/*
 * Title-only version of the header row: both constructors inflate its layout into this FrameLayout
 * and keep the single TextView that setTitleText writes.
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
 * 详情页的分组标题行
 */
public class PurchaseZeroNewLayout extends FrameLayout {

    TextView mTextView;

    public PurchaseZeroNewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseZeroNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // attachToRoot true returns this layout itself, so title_text is found among the inflated
        // children. Since both constructors run init, mTextView is set before any caller can reach
        // setTitleText.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_zero_new_layout, this, true);
        mTextView = (TextView) view.findViewById(R.id.title_text);
    }

    public void setTitleText(String text) {
        mTextView.setText(text);
    }
}
