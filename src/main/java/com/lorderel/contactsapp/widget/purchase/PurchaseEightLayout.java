/*
 * Form row with a title, a tag beside it, a value TextView, a right-hand text and an arrow image,
 * inflated from custom_purchase_eight_layout. The value is not typed in this row. Callers attach a
 * listener to the rl_ed row through setClick, write their result back with setDefaultText and read
 * it with getData. setTitleTagVISIBLE and setEditRightVISIBLE show or hide the two optional
 * labels.
 */
package com.lorderel.contactsapp.widget.purchase;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.CollectionsUtil;

public class PurchaseEightLayout extends FrameLayout  {

    RelativeLayout mRelativeLayout;
    TextView mTextView;
    TextView edit_right_text;
    TextView title_text_tag;
    /**
     * Public so callers can reach the value view directly; despite its name it is declared as a
     * TextView.
     */
    public TextView mEditText;
    ImageView mImageView;

    public PurchaseEightLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseEightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseEightLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseEightLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_eight_layout, this, true);
        mTextView = (TextView )rootView.findViewById(R.id.title_text);
        title_text_tag = (TextView)rootView.findViewById(R.id.title_text_tag);
        mEditText = (TextView )rootView.findViewById(R.id.edit_text);
        edit_right_text = (TextView )rootView.findViewById(R.id.edit_right_text);
        mImageView = (ImageView )rootView.findViewById(R.id.image_view_right);
        mRelativeLayout = (RelativeLayout )rootView.findViewById(R.id.rl_ed);
    }

    public void setClick(OnClickListener listener) {
        // Only the rl_ed row gets this listener; the title and tag views get none here.
        mRelativeLayout.setOnClickListener(listener);
    }


    public void setTitleText(String text) {
        CollectionsUtil.setTextView(mTextView,text);
    }
    public void setHintText(String text) {
        // The hint shows only while the text is empty, so a non-empty setDefaultText hides it.
        mEditText.setHint(text);
    }
    public void setDefaultText(String text){
        CollectionsUtil.setTextView(mEditText,text);
    }
    public String getData(){
        // Trimmed, so a value made only of spaces returns "".
        return mEditText.getText().toString().trim();
    }
    public void setTitleTagVISIBLE(boolean flag){
        if (flag) {
            title_text_tag.setVisibility(VISIBLE);
            // VISIBLE and GONE are View constants inherited through FrameLayout. Each change is
            // mirrored to VdsAgent with the same value.
            VdsAgent.onSetViewVisibility((View) title_text_tag, VISIBLE);
        }else {
            title_text_tag.setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) title_text_tag, GONE);
        }
    }
    /**
     * Same pattern as setTitleTagVISIBLE, applied to the right-hand text.
     */
    public void setEditRightVISIBLE(boolean flag){
        if (flag) {
            edit_right_text.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility((View) edit_right_text, VISIBLE);
        }else {
            edit_right_text.setVisibility(GONE);
            VdsAgent.onSetViewVisibility((View) edit_right_text, GONE);
        }
    }
}
