/*
 * Shows a list of banners either as one tappable image or as an AppBanner carousel with a row of
 * indicator dots. setBannerData decides which: it copies the list into bannerList and hides
 * everything when the list is empty. With one entry it shows the single ImageView; with more it
 * shows the carousel plus dots. It then hands the list to AppBanner with this view as listener.
 * AppBanner calls back onPageSelect, which restyles the dots, and onPageClick, which opens
 * ImagePagerActivity on all banner images starting at the tapped one, while a tap on the single
 * image opens WebViewActivity with that banner's url.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import com.lorderel.contactsapp.module.account.view.AppBanner;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情 Banner 模块
 */
public class BannerImageLayoutDetails extends FrameLayout implements AppBanner.OnPageClickListener, View.OnClickListener {
    ImageView mImageView;
    AppBanner mAppBanner;
    LinearLayout mLinearLayout;
    /**
     * Set only when setBannerData gets exactly one entry; onClick reads its url.
     */
    private BannerBean bannerBean;
    /**
     * Index sent as image_index; it is assigned only when a pic matches the tapped bean, so
     * otherwise it keeps its previous value, starting at 0.
     */
    int positionF;
    List<BannerBean> bannerList = new ArrayList<>();
    /**
     * One indicator per banner in list order, rebuilt only when there are two or more banners.
     */
    List<ImageView> dotsList = new ArrayList<>();

    public BannerImageLayoutDetails(@NonNull Context context) {
        super(context);
        init();
    }

    public BannerImageLayoutDetails(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerImageLayoutDetails(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public BannerImageLayoutDetails(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Called from every constructor. Inflating with attachToRoot true adds the layout to this
        // view, so the lookups below search its own children; only the single image gets a click
        // listener, and carousel taps arrive through onPageClick instead.
        View container = LayoutInflater.from(getContext()).inflate(R.layout.banner_image_layout_details, this, true);
        mImageView = (ImageView) container.findViewById(R.id.banner_image_layout_image);
        mImageView.setOnClickListener(this);
        mAppBanner = (AppBanner) container.findViewById(R.id.banner_image_layout_adapter);
        mLinearLayout = (LinearLayout) container.findViewById(R.id.banner_image_layout_ll);
    }

    @Override
    public void onPageClick(BannerBean bean) {
        LogUtil.e("发现页面的点击事件");
        List<BannerBean> data = mAppBanner.getData();
        ArrayList<String> imgArrayList = new ArrayList<>();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            BannerBean bannerBean = data.get(i);
            if (bannerBean == null) {
                continue;
            }
            if (bannerBean.pic.equals(bean.pic)) {
                positionF = i;
            }
            imgArrayList.add(bannerBean.pic);
        }
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", imgArrayList);
        intent.putExtra("image_index", positionF);
        intent.putExtra("id", "-1");
        getContext().startActivity(intent);
    }

    @Override
    public void onPageSelect(int position) {
        for (int i = 0; i < dotsList.size(); i++) {
            LinearLayout.LayoutParams params;
            if (i == position%dotsList.size()) {
                dotsList.get(i).setImageResource(R.drawable.dots_focus);
                params = new LinearLayout.LayoutParams(30,18);
                dotsList.get(i).setLayoutParams(params);
            }else {
                dotsList.get(i).setImageResource(R.drawable.dots_normal);
                params = new LinearLayout.LayoutParams(12,18);
            }
            params.setMargins(8,0,8,0);
            dotsList.get(i).setLayoutParams(params);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.banner_image_layout_image) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("h5_url",bannerBean.url);
            getContext().startActivity(intent);
        }
    }

    public void setBannerData(List<BannerBean> list) {
        // Copies the list so later changes to the caller's list do not alter bannerList.
        bannerList.clear();
        bannerList.addAll(list);    // 添加数据
        // An empty list hides all three views and returns before AppBanner receives any data.
        if(bannerList.isEmpty()) {
            mAppBanner.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mAppBanner, GONE);
            mImageView.setVisibility(GONE);
            mLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mLinearLayout, GONE);
            return;
        }

        // 判断是否有轮播图
        if (bannerList.size()>1) {  // 加载轮播图
            mImageView.setVisibility(GONE);
            mAppBanner.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mAppBanner, VISIBLE);
        }else {      // 加载单个图片
            mAppBanner.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mAppBanner, GONE);
            mImageView.setVisibility(VISIBLE);
            GlideUtil.setImageUrl(getContext(),bannerList.get(0).pic,mImageView);   //加载图片
            bannerBean = bannerList.get(0);
        }

        // 加载小圆点
        if (bannerList.size()> 1) {
            // Dots are rebuilt from scratch with the first one focused, using the same sizes
            // onPageSelect uses, so page 0 looks selected before any callback arrives.
            dotsList.clear();
            mLinearLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mLinearLayout, VISIBLE);
            mLinearLayout.removeAllViews();
            for (int i = 0; i < bannerList.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params;
                if (i == 0) {
                    imageView.setImageResource(R.drawable.dots_focus);
                    params = new LinearLayout.LayoutParams(30,18);
                }else {
                    imageView.setImageResource(R.drawable.dots_normal);
                    params = new LinearLayout.LayoutParams(12,18);
                }
                params.setMargins(8,0,8,0);
                mLinearLayout.addView(imageView,params);
                dotsList.add(imageView);
            }
        }else {
            mLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mLinearLayout, GONE);
        }

        // 设置轮播图数据
        mAppBanner.setData(bannerList,this);
        mAppBanner.setScrollSpeed(mAppBanner);
    }

}
