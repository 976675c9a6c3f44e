/*
 * A quantity row with two inputs, a main number field and a second level field, each with a title.
 * Construction inflates the layout and attaches a text watcher to the main field only. After each
 * edit the watcher checks the text and either hides the error row and sets the normal background,
 * or shows the error row and the error background. Getters return trimmed text from either field,
 * and paired setters write text or a hint.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.tools.CommonUtils;

public class PurchaseSevenLayout extends FrameLayout {

    TextView unit_num_title, unit_num_title_tag, purchase_num_title, purchase_num_title_tag, center_text;
    EditText imput_num_edit, imput_num_edit_level;
    LinearLayout purchase_num_error_ll;

    public PurchaseSevenLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseSevenLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseSevenLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseSevenLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Each constructor runs init(), so the fields and the watcher are in place before any
        // setter.
        init();
    }

    private void init() {
        // Attaching to this as root puts the children inside this FrameLayout, so the lookups
        // below search its own subtree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_seven_layout, this, true);
        purchase_num_title = (TextView) view.findViewById(R.id.purchase_num_title);
        purchase_num_title_tag = (TextView) view.findViewById(R.id.purchase_num_title_tag);

        unit_num_title = (TextView) view.findViewById(R.id.unit_num_title);
        unit_num_title_tag = (TextView) view.findViewById(R.id.unit_num_title_tag);
        imput_num_edit = (EditText) view.findViewById(R.id.imput_num_edit);
        imput_num_edit_level = (EditText) view.findViewById(R.id.imput_num_edit_level);
        purchase_num_error_ll = (LinearLayout) view.findViewById(R.id.purchase_num_error_ll);

        // Only imput_num_edit is watched; imput_num_edit_level gets no check here. mTextWatcher is
        // non-null because field initializers run before the constructor body calls init().
        imput_num_edit.addTextChangedListener(mTextWatcher);
    }

    public String getEditTextValue() {
        // Trimming means a field of only spaces returns an empty string.
        return imput_num_edit.getText().toString().trim();
    }

    public String getImput_num_edit_level() {
        return imput_num_edit_level.getText().toString().trim();
    }

    public void purchase_num_title(String pro_weight_unit_name) {
        CollectionsUtil.setTextView(purchase_num_title, pro_weight_unit_name);
    }

    public void imput_num_edit(String pro_weight_unit_name) {
        CollectionsUtil.setTextView(imput_num_edit, pro_weight_unit_name);
    }

    /**
     * Sets only the hint, which shows while the field is empty; the one-argument form writes
     * actual text.
     */
    public void imput_num_edit(String hint, boolean isHint) {
        imput_num_edit.setHint(hint);
    }

    public void imput_g_text(String pro_weight_unit_name) {
        // Despite the name, this writes to the level field, imput_num_edit_level.
        CollectionsUtil.setTextView(imput_num_edit_level, pro_weight_unit_name);
    }

    public void imput_g_text(String hint, boolean isHint) {
        imput_num_edit_level.setHint(hint);
    }

    public void unit_num_title(String hint) {
        CollectionsUtil.setTextView(unit_num_title, hint);
    }

    public void center_text(boolean interim) {
        if (interim) {
            CollectionsUtil.setTextView(center_text, "/");
        } else {
            CollectionsUtil.setTextView(center_text, "");
        }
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
            // Empty text skips both branches, so clearing the field leaves the error row and
            // background as the last non-empty value set them.
            if (!TextUtils.isEmpty(str)) {
                // The text passes if any one of the three CommonUtils checks accepts it; the error
                // state is shown only when all three reject it.
                if (CommonUtils.isNumber(str) || CommonUtils.isInteger(str) || CommonUtils.isDouble(str)) {
                    // GONE takes the error row out of layout so the views below move up; VdsAgent
                    // receives the same change.
                    purchase_num_error_ll.setVisibility(GONE);
                    VdsAgent.onSetViewVisibility((View) purchase_num_error_ll, GONE);
                    imput_num_edit.setBackgroundResource(R.mipmap.marter_et_no);
                } else {
                    // VISIBLE puts the error row back into layout, and the field's background
                    // switches to the error resource below.
                    purchase_num_error_ll.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility((View) purchase_num_error_ll, VISIBLE);
                    imput_num_edit.setBackgroundResource(R.mipmap.marter_et_se);
                }
            }
        }
    };
}
