/*
 * Handles clicks for the member verification screen: the two-argument constructor registers itself
 * on the upload image, and a click on img_up opens the image selector from the activity.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.mine.activity.VipVerifyActivity;
import com.lorderel.imagelib.view.ImageSelectorActivity;

/**
 * 会员认证类
 */

public class VipVerifyController implements View.OnClickListener {
    private ImageView imgSetsrc;
    private TextView tvReason;

    private Button agin;

    private Button btnOk;

    private VipVerifyActivity mContext;
    private ImageView imgUp;

    /**
     * This constructor registers no listener, so clicks reach onClick only if the caller attaches
     * this controller to a view.
     */
    public VipVerifyController(VipVerifyActivity context) {
        mContext = context;

    }

    public VipVerifyController(VipVerifyActivity context, ImageView imgUp) {
        mContext = context;
        this.imgUp = imgUp;
        imgUp.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.img_up://上传图片
                pickPhoto();
                break;
            default:
                break;

        }
    }
    //上传图片
    public boolean pickPhoto() {
        boolean result = true;
        // Same selector launch as the shop screen; the result is always true.
        ImageSelectorActivity.start(mContext, 1, 2, true, false, true, 2001,1);
        return result;
    };



}
