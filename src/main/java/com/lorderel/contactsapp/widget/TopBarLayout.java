/*
 * Inflates a title bar layout and offers setters for its title, its back icon, a text button and
 * three icon buttons. The one listener given to setOnClick is attached to the back icon, the text
 * button and all three icons, but not to the title, so the listener must tell them apart by view
 * id. Each setter with a show flag switches visibility between VISIBLE and GONE, so a hidden item
 * takes no space.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

/**
 * 标题栏: 左侧返回(left_back), 中间标题, 右侧文字按钮(save_tv)和三个图标按钮(iv_rigth_0/1/2);
 * 点击交给 setOnClick 设置的监听, 按 id 区分.
 */
public class TopBarLayout extends FrameLayout {

    ImageView mLeftBack;
    TextView mTitleText;
    TextView mRightText;
    ImageView mRightZero, mRightOne, mRightTwo;

    public TopBarLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TopBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_top_bar_layout, this, true);
        mLeftBack = (ImageView) view.findViewById(R.id.left_back);
        mTitleText = (TextView) view.findViewById(R.id.title_tv);
        mRightText = (TextView) view.findViewById(R.id.save_tv);
        mRightZero = (ImageView) view.findViewById(R.id.iv_rigth_0);
        mRightOne = (ImageView) view.findViewById(R.id.iv_rigth_1);
        mRightTwo = (ImageView) view.findViewById(R.id.iv_rigth_2);
    }

    /**
     * Calling this again replaces the listener on all five views.
     */
    public void setOnClick(OnClickListener listener) {
        mLeftBack.setOnClickListener(listener);
        mRightText.setOnClickListener(listener);
        mRightZero.setOnClickListener(listener);
        mRightOne.setOnClickListener(listener);
        mRightTwo.setOnClickListener(listener);
    }

    public void setTitleText(String text) {
        mTitleText.setText(text);
    }

    public void setTitleGone() {
        mTitleText.setVisibility(View.GONE);
    }

    public void setImageLeftGone() {
        mLeftBack.setVisibility(View.GONE);
    }

    public void setTextRightText(boolean show, String text) {
        mRightText.setVisibility(show ? View.VISIBLE : View.GONE);
        mRightText.setText(text);
    }

    /**
     * Controls the iv_rigth_0 icon.
     */
    public void setImageRightZero(boolean show, int resId) {
        setImage(mRightZero, show, resId);
    }

    /**
     * Controls the iv_rigth_1 icon.
     */
    public void setImageRightText(boolean show, int resId) {
        setImage(mRightOne, show, resId);
    }

    /**
     * Controls the iv_rigth_2 icon.
     */
    public void setImageRightTextTwo(boolean show, int resId) {
        setImage(mRightTwo, show, resId);
    }

    private void setImage(ImageView imageView, boolean show, int resId) {
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The image is applied even when the view is being hidden.
        imageView.setImageResource(resId);
    }
}
