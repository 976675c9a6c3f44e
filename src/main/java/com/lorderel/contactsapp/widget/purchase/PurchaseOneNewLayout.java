/*
 * A labelled one-line form row with the same members as the other one-line purchase row, but
 * inflated from custom_purchase_one_new_layout and with one more input-type setter. Construction
 * inflates the layout and caches the title, field, marker, suffix text, image and clickable
 * container. Callers pick the keyboard with one of three input-type setters, may make the field
 * non-focusable and add a listener to the container, and read the trimmed value with getData.
 */
package com.lorderel.contactsapp.widget.purchase;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.CollectionsUtil;

public class PurchaseOneNewLayout  extends FrameLayout{

    TextView view_text, title_text_tag, edit_right_text;
    TextView mTextView;
    public EditText mEditText;
    ImageView mImageView;
    RelativeLayout mRelativeLayout;

    public PurchaseOneNewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseOneNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every constructor path runs init(), so the children are found before any setter is
        // called.
        init();
    }

    public PurchaseOneNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseOneNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 只能输入整数
     */
    public void setInputNumber() {
        // Each input-type setter replaces the previous type rather than adding flags, so the last
        // one called wins.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 只能输入数字 和小数点
     */
    public void setInputNumberSmell() {
        // The decimal flag allows a point; without the signed flag the number keyboard has no
        // minus sign.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * TYPE_CLASS_TEXT requests ordinary text entry from the IME. It also overrides any number type
     * set earlier.
     */
    public void setInputText() {
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    }


    private void init() {
        // With this as root and attachToRoot true, the children join this FrameLayout and the
        // findViewById calls below search them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_one_new_layout, this, true);
        mTextView = (TextView) view.findViewById(R.id.title_text);
        title_text_tag = (TextView) view.findViewById(R.id.title_text_tag);
        mEditText = (EditText) view.findViewById(R.id.edit_text);
        edit_right_text = (TextView) view.findViewById(R.id.edit_right_text);
        mImageView = (ImageView) view.findViewById(R.id.image_view_right);

        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_ed);
    }

    public void setClick(final OnClickListener listener) {
        // Clicks are taken by the rl_ed container, not by the field itself.
        mRelativeLayout.setOnClickListener(listener);
    }

    /**
     * After this the field takes no focus, so tapping it opens no soft keyboard and its text
     * changes only from code; the right-hand image is shown. No method here restores focus.
     */
    public void setmEditText() {
        mImageView.setVisibility(View.VISIBLE);
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
    }


    public void setStr() {
        // Limits the field's height to 16 lines without shortening its content.
        mEditText.setMaxLines(16);
    }

    public void setTitleText(String title) {
        CollectionsUtil.setTextView(mTextView, title);
    }

    public void setDefaultText(String defaultText) {
        // Writes actual text into the field through CollectionsUtil.setTextView, unlike the
        // two-argument form below.
        CollectionsUtil.setTextView(mEditText, defaultText);
    }

    public void setDefaultText(String defaultText, boolean isHint) {
        // Sets the hint instead, which shows only while the field is empty.
        mEditText.setHint(defaultText);
    }

    public String getData() {
        // Trimming strips outer whitespace, so a field holding only spaces gives an empty string.
        return mEditText.getText().toString().trim();
    }

    /**
     * GONE removes the marker from layout, so the space it used closes up; the same change is
     * passed to VdsAgent.
     */
    public void setTitleTagVISIBLE(boolean titleTagVISIBLE) {
        if (titleTagVISIBLE) {
            title_text_tag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) title_text_tag, View.VISIBLE);
        } else {
            title_text_tag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) title_text_tag, View.GONE);
        }
    }

    /**
     * Shows or removes the suffix text to the right of the field, using GONE the same way as the
     * marker.
     */
    public void setEditRightVISIBLE(boolean editRightVISIBLE) {
        if (editRightVISIBLE) {
            edit_right_text.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) edit_right_text, View.VISIBLE);
        } else {
            edit_right_text.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) edit_right_text, View.GONE);
        }
    }
}
