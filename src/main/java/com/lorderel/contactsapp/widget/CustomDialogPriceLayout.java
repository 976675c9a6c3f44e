/*
 * Holds two text fields, a minimum and a maximum price, inflated from a layout into this frame.
 * Both constructors inflate the same layout and bind the fields. The getters return trimmed text,
 * so a blank field reads as an empty string. The fields are public, so callers can also use them
 * directly.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lorderel.contactsapp.R;

/**
 * 筛选弹框中的价格区间: 最低价 - 最高价
 */
public class CustomDialogPriceLayout extends FrameLayout {

    public EditText lowEt;
    public EditText heightEt;

    public CustomDialogPriceLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomDialogPriceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attach set to true adds the layout as children of this frame and returns
        // this frame, so the lookups search those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_price_layout, this, true);
        lowEt = (EditText) view.findViewById(R.id.low_et);
        heightEt = (EditText) view.findViewById(R.id.height_et);
    }

    public String getLowValue() {
        return lowEt.getText().toString().trim();
    }

    public String getHeightValue() {
        return heightEt.getText().toString().trim();
    }

    public void setLowValue(String value) {
        lowEt.setText(value);
    }

    public void setHeightValue(String value) {
        heightEt.setText(value);
    }

    public void clear() {
        lowEt.setText("");
        heightEt.setText("");
    }
}
