/*
 * Shows banners with rounded corners, either as one image or as an AppBanner carousel with
 * equal-size indicator dots, and every tap opens WebViewActivity with the banner's title and url.
 * init sizes the outer frame once from the screen width so the banner keeps a 1035:360 shape.
 * setBannerData then hides the frame for an empty list, shows the single image for one entry or
 * the carousel and dots for more, and passes the list to AppBanner with this view as listener.
 * AppBanner calls back onPageSelect to move the focus drawable between dots and onPageClick for
 * carousel taps, while setBannerDataVisibility shows or hides the outer frame.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.DeviceUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.baike.utils.GlideUtils;
import com.lorderel.contactsapp.module.account.bean.BannerBean;
import com.lorderel.contactsapp.module.account.view.AppBanner;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.tools.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情页面 Banner 模块
 */
public class BannerImageLayoutMarket extends FrameLayout implements AppBanner.OnPageClickListener, View.OnClickListener {
    ImageView mImageView;
    AppBanner mAppBanner;
    LinearLayout mLinearLayout;
    /**
     * Outer container, sized in init to fit the banner plus two dot-row heights; setBannerData and
     * setBannerDataVisibility toggle its visibility.
     */
    FrameLayout frameLayout;
    /**
     * Set only when setBannerData gets exactly one entry; onClick reads its title and url.
     */
    private BannerBean bannerBean;
    List<BannerBean> bannerList = new ArrayList<>();
    List<ImageView> dotsList = new ArrayList<>();

    public BannerImageLayoutMarket(@NonNull Context context) {
        super(context);
        init();
    }

    public BannerImageLayoutMarket(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerImageLayoutMarket(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public BannerImageLayoutMarket(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Called from every constructor; inflation attaches the layout to this view. The banner's
        // layout params must be MarginLayoutParams, or the cast below throws.
        View container = LayoutInflater.from(getContext()).inflate(R.layout.banner_image_layout_market, this, true);
        frameLayout = (FrameLayout) container.findViewById(R.id.frame_layout);
        mImageView = (ImageView) container.findViewById(R.id.banner_image_layout_image);
        mImageView.setOnClickListener(this);
        mAppBanner = (AppBanner) container.findViewById(R.id.banner_image_layout_adapter);
        mLinearLayout = (LinearLayout) container.findViewById(R.id.banner_image_layout_ll);
        mAppBanner.setRoundCorner(true);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mAppBanner.getLayoutParams();

        // 按 1035:360 的宽高比计算 Banner 高度
        int bannerHeight = (DeviceUtils.getScreenWidth(getContext()) - layoutParams.leftMargin - layoutParams.rightMargin) * 360
                / 1035;
        // bannerHeight multiplies before dividing, since 360 / 1035 alone is 0 in integer math.
        // Example: a 1080-pixel screen with 15-pixel side margins gives 1050 * 360 / 1035 = 365,
        // and a dot row of 20 pixels makes the frame 365 + 40 = 405.
        frameLayout.getLayoutParams().height = bannerHeight + mLinearLayout.getLayoutParams().height * 2;
        // Image and carousel get the same height, so switching between one and many banners keeps
        // the size.
        mImageView.getLayoutParams().height = bannerHeight;
        mAppBanner.getLayoutParams().height = bannerHeight;
    }

    @Override
    public void onPageClick(BannerBean bean) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("h5_title",bean.title);
        intent.putExtra("h5_url",bean.url);
        getContext().startActivity(intent);
    }

    @Override
    public void onPageSelect(int position) {
        for (int i = 0; i < dotsList.size(); i++) {
            LinearLayout.LayoutParams params;
            if (i == position%dotsList.size()) {
                dotsList.get(i).setImageResource(R.drawable.dots_focus);
                params = new LinearLayout.LayoutParams(18,18);
                dotsList.get(i).setLayoutParams(params);
            }else {
                dotsList.get(i).setImageResource(R.drawable.dots_normal);
                params = new LinearLayout.LayoutParams(18,18);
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
            intent.putExtra("h5_title",bannerBean.title);
            intent.putExtra("h5_url",bannerBean.url);
            getContext().startActivity(intent);
        }
    }

    public void setBannerData(List<BannerBean> list) {
        // Copies the list so later changes to the caller's list do not alter bannerList.
        bannerList.clear();
        bannerList.addAll(list);    // 添加数据
        // An empty list hides the outer frame and all three inner views, then returns before
        // AppBanner receives any data.
        if(bannerList.isEmpty()) {
            frameLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(frameLayout, GONE);
            mAppBanner.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mAppBanner, GONE);
            mImageView.setVisibility(GONE);
            mLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mLinearLayout, GONE);
            return;
        }

        // 判断是否有轮播图
        if (bannerList.size()>1) {  // 加载轮播图
            frameLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(frameLayout, VISIBLE);
            mImageView.setVisibility(GONE);
            mAppBanner.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mAppBanner, VISIBLE);
        }else {      // 加载单个图片
            frameLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(frameLayout, VISIBLE);
            mAppBanner.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mAppBanner, GONE);
            mImageView.setVisibility(VISIBLE);
            // Loads the image through GlideUtils with a GlideRoundTransform of 4, passing
            // find_banner_default for both trailing drawable arguments.
            GlideUtils.loadImage(getContext(),mImageView,bannerList.get(0).pic,new GlideRoundTransform(getContext(),4),R.drawable.find_banner_default,R.drawable.find_banner_default);
            bannerBean = bannerList.get(0);
        }

        // 加载小圆点
        if (bannerList.size()> 1) {
            // Dots are rebuilt from scratch on each call with the first one focused, so page 0
            // looks selected before any callback arrives.
            frameLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(frameLayout, VISIBLE);
            dotsList.clear();
            mLinearLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mLinearLayout, VISIBLE);
            mLinearLayout.removeAllViews();
            for (int i = 0; i < bannerList.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params;
                if (i == 0) {
                    imageView.setImageResource(R.drawable.dots_focus);
                    params = new LinearLayout.LayoutParams(18,18);
                }else {
                    imageView.setImageResource(R.drawable.dots_normal);
                    params = new LinearLayout.LayoutParams(18,18);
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

    public void setBannerDataVisibility(boolean visible) {
        // Changes only the outer frame; setBannerData also sets the frame's visibility, so a later
        // call to it overrides this.
        int visibility = visible ? VISIBLE : GONE;
        frameLayout.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(frameLayout, visibility);
    }
}
