/*
 * A form row with a title label, an input field and a required-field marker that callers can show
 * or hide. Construction inflates the layout into the view, caches the three children and attaches
 * a text watcher to the field. Callers then set the label, the field's text or hint, and read the
 * trimmed input back.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.CollectionsUtil;

public class PurchaseFourNewLayout  extends FrameLayout {

    TextView title_text_tag;
    TextView text_view;
    EditText edit_text;

    boolean isNotNull;

    public PurchaseFourNewLayout(@NonNull Context context) {
        super(context);
        // Every constructor ends in init(), so the children exist however the view is created,
        // from code or from XML.
        init();
    }

    public PurchaseFourNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseFourNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseFourNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as root with attachToRoot true puts the inflated children directly under
        // this FrameLayout, so the lookups below search the view's own subtree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_four_new_layout, this, true);
        text_view = (TextView) view.findViewById(R.id.text_view);
        edit_text = (EditText) view.findViewById(R.id.edit_text);
        title_text_tag = (TextView) view.findViewById(R.id.title_text_tag);

        // mTextWatcher is already assigned here, because Java runs instance field initializers
        // right after the super constructor returns and before init() is called.
        edit_text.addTextChangedListener(mTextWatcher);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden marker keeps its space and the row does not
     * shift when it is toggled; VdsAgent receives the same change.
     */
    public void isNotNull(boolean status) {
        if (status) {
            title_text_tag.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility((View) title_text_tag, VISIBLE);
        } else {
            title_text_tag.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility((View) title_text_tag, INVISIBLE);
        }
    }

    public String getEditTextValue() {
        // Trimming drops leading and trailing whitespace, so a field holding only spaces reads as
        // an empty string.
        return edit_text.getText().toString().trim();
    }

    public void setExitTextValue(String pro_factory_name) {
        edit_text.setText(pro_factory_name);
    }

    public void setText_view(String pro_factory_name) {
        CollectionsUtil.setTextView(text_view, pro_factory_name);
    }

    public void setDefault_view(String hint) {
        CollectionsUtil.setTextView(edit_text, hint);
    }

    /**
     * Sets only the hint, which shows while the field is empty, and leaves any typed text in
     * place.
     */
    public void setDefault_view(String hint, boolean isHint) {
        edit_text.setHint(hint);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String str = s.toString();
            if (!TextUtils.isEmpty(str)) {

            }
        }
    };
}
