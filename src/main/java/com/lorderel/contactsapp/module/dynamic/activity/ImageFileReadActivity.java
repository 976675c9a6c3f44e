/*
 * Shows a local image file full-screen in a zoomable PhotoView, using the file path from the "url"
 * extra. A tap finishes the activity. Because the file loads directly, the small-image views are
 * hidden at once.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageFileReadActivity extends CommonActivity{
    private PhotoView mImageView;
    private ImageView iv_small_image;
    private FrameLayout fl_small_image;
    private PhotoViewAttacher mAttacher;

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_fragment_new;
    }

    @Override
    protected void initView() {
        mImageView = (PhotoView) findViewById(R.id.image);
        mAttacher = new PhotoViewAttacher(mImageView);
        iv_small_image = (ImageView) findViewById(R.id.iv_small_image);
        fl_small_image = (FrameLayout) findViewById(R.id.fl_small_image);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                finish();
            }
        });
        // A local file needs no small placeholder, so both views are hidden before loading.
        iv_small_image.setVisibility(View.GONE);
        fl_small_image.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(fl_small_image, View.GONE);
        String url = getIntent().getStringExtra("url");
        // The extra is used as a file path. A missing extra passes null to the File constructor,
        // which throws a NullPointerException.
        Picasso.with(this).load(new File(url)).into(mImageView);
        mAttacher.update();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Clicks are only forwarded to VdsAgent; nothing else reacts.
        VdsAgent.onClick(this, view);
    }
}
