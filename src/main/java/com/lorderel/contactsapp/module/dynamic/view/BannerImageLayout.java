/*
 * Shows banners in one of three ways: nothing for an empty list, a static image for one entry, and
 * a FindBanner pager with dot indicators for more. setBannerData picks the mode, rebuilds the dots
 * and hands the list to the pager with this layout as its listener. The pager reports page changes
 * to onPageSelect, which moves the focused dot, and page clicks to onPageClick. A page click and a
 * tap on the single image both open WebViewActivity with the banner's title and URL.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import com.lorderel.contactsapp.module.account.view.FindBanner;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerImageLayout extends FrameLayout implements FindBanner.OnPageClickListener, OnClickListener {

    ImageView mImageView;
    FindBanner mFindBanner;
    LinearLayout mLinearLayout;
    List<BannerBean> bannerList = new ArrayList<>();
    /**
     * One indicator per banner, in banner order, rebuilt only when there is more than one banner.
     */
    List<ImageView> dotsList = new ArrayList<>();
    /**
     * The banner shown in the static image; set only on the one-banner path.
     */
    private BannerBean bannerBean;

    public BannerImageLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public BannerImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerImageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here. Inflating with attachToRoot true makes the layout's views
     * children of this frame, so the lookups find them.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.banner_image_layout, this, true);
        mImageView = view.findViewById(R.id.banner_image_layout_image);
        mImageView.setOnClickListener(this);
        mFindBanner = view.findViewById(R.id.banner_image_layout_adapter);
        mLinearLayout = view.findViewById(R.id.banner_image_layout_ll);
    }

    @Override
    public void onPageClick(BannerBean bean) {
        LogUtil.e("发现页面的点击事件");
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("h5_title", bean.title);
        intent.putExtra("h5_url", bean.url);
        getContext().startActivity(intent);
    }

    /**
     * The position is taken modulo the dot count, so a pager position past the end still maps to a
     * dot: with 3 dots, position 7 focuses dot 1. With no dots the loop never runs, so the modulo
     * is never evaluated.
     */
    @Override
    public void onPageSelect(int position) {
        for (int i = 0; i < dotsList.size(); i++) {
            if(i == position % dotsList.size()) {
                dotsList.get(i).setImageResource(R.drawable.dots_focus);
            } else {
                dotsList.get(i).setImageResource(R.drawable.dots_normal);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The image is visible only after a one-banner setBannerData, which is also when
        // bannerBean is set.
        if (v.getId() == R.id.banner_image_layout_image) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("h5_title", bannerBean.title);
            intent.putExtra("h5_url", bannerBean.url);
            getContext().startActivity(intent);
        }
    }


    /**
     * The list must be non-null, because its entries are copied into bannerList after the old ones
     * are cleared.
     */
    public void setBannerData(List<BannerBean> list) {
        bannerList.clear();
        bannerList.addAll(list);
        // An empty list hides the pager, image and dots, and returns before the pager gets any
        // data.
        if (bannerList.isEmpty()) {
            mFindBanner.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mFindBanner, GONE);
            mImageView.setVisibility(GONE);
            mLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mLinearLayout, GONE);
            return;
        } else {
            if (bannerList.size() > 1) {
                mImageView.setVisibility(GONE);
                mFindBanner.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mFindBanner, VISIBLE);
            } else {
                mFindBanner.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mFindBanner, GONE);
                mImageView.setVisibility(VISIBLE);
                GlideUtil.setImageUrl(getContext(), bannerList.get(0).pic, mImageView);
                bannerBean = bannerList.get(0);
            }


            // Clears old dots from both the list and the row, so repeated calls don't stack
            // indicators. The first dot starts focused to match the first page.
            if (bannerList.size() > 1) {
                dotsList.clear();
                mLinearLayout.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mLinearLayout, VISIBLE);
                mLinearLayout.removeAllViews();
                for (int i = 0; i < bannerList.size(); i++) {
                    ImageView imageView = new ImageView(getContext());
                    if (i == 0) {
                        imageView.setImageResource(R.drawable.dots_focus);
                    } else {
                        imageView.setImageResource(R.drawable.dots_normal);
                    }
                    // LayoutParams and margins take raw pixels, so the 18-pixel dots and 10-pixel
                    // gaps vary in size with screen density.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(18, 18);
                    lp.setMargins(10, 0, 10, 0);
                    mLinearLayout.addView(imageView, lp);
                    dotsList.add(imageView);
                }
            } else {
                mLinearLayout.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mLinearLayout, GONE);
            }

            // Runs for one banner too, so the hidden pager still receives the single-item list
            // with this as its listener.
            mFindBanner.setData(bannerList, this);
            mFindBanner.setScrollSpeed(mFindBanner);
        }
    }
}
