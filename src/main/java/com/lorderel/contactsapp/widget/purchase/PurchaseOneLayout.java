/*
 * A labelled one-line form row: a title, an editable field, a required marker, a right-hand suffix
 * text and a right-hand image inside a clickable container. Construction inflates the layout into
 * the view and caches the children. Callers configure it through setters, for example limiting the
 * keyboard to numbers, or making the field non-focusable with setmEditText and adding a container
 * listener with setClick. getData reads the value back.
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

public class PurchaseOneLayout  extends FrameLayout{

    TextView view_text, title_text_tag, edit_right_text;
    TextView mTextView;
    public EditText mEditText;
    ImageView mImageView;
    RelativeLayout mRelativeLayout;

    public PurchaseOneLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseOneLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Each constructor ends in init(), so the cached children are set before any setter can
        // run.
        init();
    }

    public PurchaseOneLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseOneLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 只能输入整数
     */
    public void setInputNumber() {
        // setInputType replaces the whole input type, so whichever of setInputNumber or
        // setInputNumberSmell runs last decides the keyboard.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 只能输入数字 和小数点
     */
    public void setInputNumberSmell() {
        // The decimal flag allows a point; without the signed flag the number keyboard offers no
        // minus sign.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }


    private void init() {
        // Attaching to this as root places the children under this FrameLayout, so every lookup
        // below searches the view's own subtree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_one_layout, this, true);
        mTextView = (TextView) view.findViewById(R.id.title_text);
        title_text_tag = (TextView) view.findViewById(R.id.title_text_tag);
        mEditText = (EditText) view.findViewById(R.id.edit_text);
        edit_right_text = (TextView) view.findViewById(R.id.edit_right_text);
        mImageView = (ImageView) view.findViewById(R.id.image_view_right);

        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_ed);
    }

    public void setClick(final OnClickListener listener) {
        // The listener goes on the rl_ed container, not on the field itself.
        mRelativeLayout.setOnClickListener(listener);
    }

    /**
     * The field stops taking focus, so tapping it opens no soft keyboard and its text changes only
     * from code; the right-hand image becomes visible. No method here turns focus back on.
     */
    public void setmEditText() {
        mImageView.setVisibility(View.VISIBLE);
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
    }


    public void setStr() {
        // Caps the field's height at 16 lines; the text itself is not shortened.
        mEditText.setMaxLines(16);
    }

    public void setTitleText(String title) {
        CollectionsUtil.setTextView(mTextView, title);
    }

    public void setDefaultText(String defaultText) {
        CollectionsUtil.setTextView(mEditText, defaultText);
    }

    public void setDefaultText(String defaultText, boolean isHint) {
        // Writes the value as a hint, shown only while the field is empty, instead of as text.
        mEditText.setHint(defaultText);
    }

    public String getData() {
        // Trimming means input made only of spaces comes back as an empty string.
        return mEditText.getText().toString().trim();
    }

    /**
     * Uses GONE, so a hidden marker frees its space and the neighbouring views close up; VdsAgent
     * receives each change.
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
     * Same GONE handling as the marker, applied to the suffix text to the right of the field.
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
