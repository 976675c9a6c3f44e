/*
 * Shows a banner area. It has three modes: a single static image for one banner, a swipeable
 * AppBanner with a row of dot indicators for several banners, or nothing when the list is empty.
 * init inflates the layout and sizes the banner from the screen width. setBannerData fills the
 * views: it picks the mode, builds one dot per banner and registers this view as the AppBanner's
 * page listener. As that listener, onPageSelect moves the highlighted dot and onPageClick opens
 * the banner's URL in WebViewActivity; tapping the single image opens the stored bannerBean in the
 * same way.
 */
package com.lorderel.contactsapp.module.find.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

public class BannerImageLayoutFind extends FrameLayout implements AppBanner.OnPageClickListener ,View.OnClickListener {
    AppBanner mAppBanner;
    ImageView mImageView;
    LinearLayout mLinearLayout;
    FrameLayout frameLayout;
    /**
     * This view's own copy of the banners; each setBannerData call replaces its contents.
     */
    List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Holds one dot per banner in list order, rebuilt only when there is more than one banner.
     */
    List<ImageView> dotsList = new ArrayList<>();
    /**
     * Set only by the single-banner branch of setBannerData; it is the target when the static
     * image is tapped.
     */
    private BannerBean bannerBean;


    /**
     * Every constructor ends in init, so the layout is inflated however the view is created.
     */
    public BannerImageLayoutFind(@NonNull Context context) {
        super(context);
        init();
    }

    public BannerImageLayoutFind(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerImageLayoutFind(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerImageLayoutFind(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated children are added to this FrameLayout.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.banner_image_layout_find, this, true);

        frameLayout = (FrameLayout) root.findViewById(R.id.frame_layout);
        mImageView = (ImageView) root.findViewById(R.id.banner_image_layout_image);
        mImageView.setOnClickListener(this);
        mAppBanner = (AppBanner) root.findViewById(R.id.banner_image_layout_adapter);
        mLinearLayout = (LinearLayout) root.findViewById(R.id.banner_image_layout_ll);

        mAppBanner.setRoundCorner(true);
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) mAppBanner.getLayoutParams();
        int width = DeviceUtils.getScreenWidth(getContext());
        int realWidth = width - params.leftMargin - params.rightMargin;
        // Worked example: screen width 1080 with margins of 22 and 23 gives realWidth 1035 and
        // realHeight 360, a 1035:360 ratio.
        int realHeight = realWidth * 360 / 1035;
        // The outer frame is given room for the image plus twice the dot row's height.
        frameLayout.getLayoutParams().height = mLinearLayout.getLayoutParams().height * 2 + realHeight;
        // The static image and the carousel get the same height, so switching modes keeps the
        // layout size.
        mImageView.getLayoutParams().height = realHeight;
        mAppBanner.getLayoutParams().height = realHeight;
    }

    @Override
    public void onPageClick(BannerBean bean) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // Title and URL go under the h5_title and h5_url extras that WebViewActivity is started
        // with.
        intent.putExtra("h5_title", bean.title);
        intent.putExtra("h5_url", bean.url);
        getContext().startActivity(intent);
    }

    @Override
    public void onPageSelect(int position) {

        for (int i = 0; i < dotsList.size(); i++) {
            LinearLayout.LayoutParams layoutParams;
            // The modulo maps the page position onto a dot; with 3 dots, position 4 highlights dot
            // 1. An empty list skips the loop, so there is no division by zero.
            if (i == position % dotsList.size()) {
                dotsList.get(i).setImageResource(R.drawable.dots_focus);
                layoutParams = new LinearLayout.LayoutParams(18, 18);//设置小点大小
                dotsList.get(i).setLayoutParams(layoutParams);
            } else {
                dotsList.get(i).setImageResource(R.drawable.dots_normal);
                layoutParams = new LinearLayout.LayoutParams(18, 18);//设置小点大小
            }

            //设置小点上下左右边距
            layoutParams.setMargins(8, 0, 8, 0);
            dotsList.get(i).setLayoutParams(layoutParams);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.banner_image_layout_image:
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // Uses the banner stored by the last single-banner call to setBannerData.
                intent.putExtra("h5_title", bannerBean.title);
                intent.putExtra("h5_url", bannerBean.url);
                getContext().startActivity(intent);
                break;

        }
    }

    public void setBannerData(List<BannerBean> bannerList) {
        // Clearing first makes each call replace the old banners instead of appending to them.
        this.bannerList.clear();
        this.bannerList.addAll(bannerList);

        // With no banners every part is hidden, and the method returns before the AppBanner gets
        // any data.
        if (this.bannerList.isEmpty()) {
            frameLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(frameLayout, GONE);
            mAppBanner.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mAppBanner, GONE);
            mImageView.setVisibility(GONE);
            mLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mLinearLayout, GONE);
            return;
        }

        // Two or more banners show the carousel; exactly one shows the static image instead.
        if (this.bannerList.size() > 1) {
            frameLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(frameLayout, VISIBLE);
            mImageView.setVisibility(GONE);
            mAppBanner.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mAppBanner, VISIBLE);
        } else {
            frameLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(frameLayout, VISIBLE);
            mAppBanner.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mAppBanner, GONE);
            mImageView.setVisibility(VISIBLE);
            // The image is drawn with 4-radius rounded corners, and find_banner_default is passed
            // for both drawable arguments.
            GlideUtils.loadImage(getContext(), mImageView, this.bannerList.get(0).pic, new GlideRoundTransform(
                    getContext(), 4), R.drawable.find_banner_default, R.drawable.find_banner_default);
            bannerBean = this.bannerList.get(0);
        }

        if (this.bannerList.size() > 1) {
            frameLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(frameLayout, VISIBLE);
            // Old dots and their views are removed so repeated calls do not stack extra
            // indicators.
            dotsList.clear();
            mLinearLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mLinearLayout, VISIBLE);
            mLinearLayout.removeAllViews();
            for (int i = 0; i < this.bannerList.size(); i++) {
                // This local ImageView is a new dot and shadows the field of the same name.
                ImageView mImageView = new ImageView(this.getContext());
                LinearLayout.LayoutParams layoutParams;

                // The first dot starts focused to match the first page.
                if (i == 0) {
                    mImageView.setImageResource(R.drawable.dots_focus);
                    layoutParams = new LinearLayout.LayoutParams(18, 18);//设置小点大小

                } else {
                    mImageView.setImageResource(R.drawable.dots_normal);
                    layoutParams = new LinearLayout.LayoutParams(18, 18);//设置小点大小
                }

                //设置小点上下左右边距
                layoutParams.setMargins(8, 0, 8, 0);
                mLinearLayout.addView(mImageView, layoutParams);
                dotsList.add(mImageView);
            }
        } else {
            mLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mLinearLayout, GONE);
        }
        // The AppBanner receives the list even in single-banner mode, with this view as its
        // listener.
        mAppBanner.setData(this.bannerList, this);
        mAppBanner.setScrollSpeed(mAppBanner);
    }

    public void setBannerDataVisibility() {
        // Only the outer frame is hidden; the inner views keep their state, so a later
        // setBannerData can show them again.
        frameLayout.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(frameLayout, GONE);
    }
}
