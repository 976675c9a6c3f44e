/*
 * Animates a profile header as its AppBarLayout collapses. On the first offset callback it
 * measures the title row, right text, subscribe button and avatar, and turns each view's distance
 * to a toolbar-centred position into a ratio of the collapsible height. On every callback it
 * multiplies the offset by those ratios to move the views, shrinks the avatar and fades the
 * subscribe button. initView must run before the listener is added, because the callback reads the
 * fields it fills.
 */
package com.lorderel.contactsapp.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class CollapsingToolbarLayoutActivity extends AppCompatActivity {
    RelativeLayout mSubscriptionTitle;
    TextView mSubscribe;
    AppBarLayout mAppBar;
    ImageView mHeadImage;
    TextView text_right;
    /**
     * Zero means the ratios below are not computed yet. The first callback, which runs once the
     * views are laid out, fills them.
     */
    private float mSelfHeight = 0;
    private float mTitleScale;  //标题距顶部的比例
    private float mTextRightScale;  //右侧文字距顶部的比例
    private float mHeadImgScale;    //头像距顶部的比例
    private float mSubScribeScale;    //订阅按钮距顶部的比例
    private float mSubScribeScaleX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collapsing_toolbar);
        initView();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // These are captured once as finals for the listener; the collapsible range is
        // subscription_head_a minus toolbar_height.
        final float initialTitleBarWidth = displayMetrics.widthPixels;

        final float toolbarHeight =
            getResources().getDimension(R.dimen.toolbar_height);

        final float initialTitleBarHeight =
            getResources().getDimension(R.dimen.subscription_head_a);

        //添加偏移量监听
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                //获取被折叠View的高度
                if (mSelfHeight == 0) {
                    mSelfHeight = mSubscriptionTitle.getHeight();
                    //计算标题距顶部的比例
                    float mTitleTop = mSubscriptionTitle.getTop() + (mSelfHeight - toolbarHeight) / 2;
                    float mTextRightTop = text_right.getTop() +
                        (text_right.getHeight() - toolbarHeight) / 2;

                    float mSubScribeTop = mSubscribe.getY() + (mSubscribe.getHeight() - toolbarHeight) / 2;
                    float mHeadTop = mHeadImage.getY() + (mHeadImage.getHeight() - toolbarHeight) / 2;
                    float mSubScribeLeft = initialTitleBarWidth / 2 -
                        (mSubscribe.getWidth() / 2f + getResources().getDimension(R.dimen.normal_space));

                    mTitleScale = mTitleTop / (initialTitleBarHeight - toolbarHeight);
                    mTextRightScale = mTextRightTop / (initialTitleBarHeight - toolbarHeight);

                    mSubScribeScale = mSubScribeTop / (initialTitleBarHeight - toolbarHeight);
                    mHeadImgScale = mHeadTop / (initialTitleBarHeight - toolbarHeight);

                    mSubScribeScaleX = mSubScribeLeft / (initialTitleBarHeight - toolbarHeight);
                }
                // offset is 0 when expanded and negative while collapsing. Example: a head of 200,
                // a toolbar of 56 and an offset of -72 give scale 1 - 72/144 = 0.5.
                float scale = (1 - -offset / (initialTitleBarHeight - toolbarHeight));
                Log.e("CollapsingToolbarLayoutActivity scale = ","" + scale);
                // Below 0.8 the avatar stays at 0.8, and its horizontal shift stops updating. It
                // keeps the last value set while scale was 0.8 or more.
                if (scale >= 0.8) {
                    mHeadImage.setScaleX(scale);
                    mHeadImage.setScaleY(scale);
                }else {
                    mHeadImage.setScaleX(0.8f);
                    mHeadImage.setScaleY(0.8f);
                }

                //scaleX和scaleY缩放是以child的中心点为中心缩放的，所以可以调整TranslationX达到缩放后view的位置需求。
                if (scale >= 0.8) {
                    mHeadImage.setTranslationX(offset * scale);
                }
                mHeadImage.setTranslationY(mHeadImgScale * offset);
                text_right.setTranslationY(mTitleScale * offset);
                mSubscriptionTitle.setTranslationY(mTitleScale * offset);
                if (scale >= 0.8) {
                    mSubscriptionTitle.setTranslationX(2 * scale * offset);
                }

                if (scale >= 0.8) {
                    mSubscribe.setAlpha(scale * 1);
                }else {
                    // Under 0.8 the alpha becomes scale times 0.4, so scale 0.5 gives 0.2.
                    mSubscribe.setAlpha(scale * 0.4f);
                }

                mSubscribe.setTranslationY(mSubScribeScale * offset);
                if (scale >= 0.8) {
                    mSubscribe.setTranslationX(scale * offset);
                }
            }
        });
    }

    private void initView() {
        mHeadImage = (ImageView) findViewById(R.id.user_icon_iv);
        mSubscriptionTitle = (RelativeLayout) findViewById(R.id.rl_header);
        mSubscribe = (TextView) findViewById(R.id.subscribe);
        mAppBar = (AppBarLayout) findViewById(R.id.app_bar);
        text_right = (TextView) findViewById(R.id.text_right);
    }
}
