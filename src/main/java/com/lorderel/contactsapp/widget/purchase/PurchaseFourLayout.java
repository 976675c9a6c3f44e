/*
 * Title plus one editable field, inflated from custom_purchase_four_layout. Callers set the title
 * and either a prefilled value or a hint, then read the trimmed input with getEditTextValue.
 */
package com.lorderel.contactsapp.widget.purchase;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.CollectionsUtil;

/**
 * 标题+1个编辑框
 */

public class PurchaseFourLayout extends FrameLayout{

    EditText edit_text;
    TextView text_view;


    public PurchaseFourLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseFourLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseFourLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseFourLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_four_layout, this, true);
        text_view = (TextView)rootView.findViewById(R.id.text_view);
        edit_text = (EditText)rootView.findViewById(R.id.edit_text);
        // mTextWatcher is a field initializer, which Java runs after the FrameLayout constructor
        // and before init, so it is already non-null when attached here.
        edit_text.addTextChangedListener(mTextWatcher);
    }
    public String getEditTextValue() {
        // Trimmed, so "  x " returns "x" and input made only of whitespace returns "".
        return edit_text.getText().toString().trim();
    }
    public void setExitTextValue(String name) {
        // Sets the text directly, while setDefault_view goes through CollectionsUtil.setTextView.
        edit_text.setText(name);
    }
    public void setText_view(String name) {
        CollectionsUtil.setTextView(text_view,name);
    }

    public void setDefault_view(String name) {
        CollectionsUtil.setTextView(edit_text,name);
    }
    public void setDefault_view(String name,boolean flag){
        // This overload sets the hint, not the text, so it shows only while the field is empty.
        edit_text.setHint(name);
    }
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void afterTextChanged(Editable editable) {
            TextUtils.isEmpty(editable.toString());
        }
    };
}
