/*
 * Animates a detail screen's collapsing header from the AppBarLayout scroll offset. initViewF
 * looks up the header views by id and registers an offset listener. On the first callback that
 * sees a non-zero title height, the listener measures where each view sits and caches a ratio per
 * view: the distance it must travel, divided by the app bar's collapse range. On every callback it
 * multiplies those ratios by the offset and derives a factor s, 1 when expanded and falling toward
 * 0 as the bar collapses, to move, shrink and fade the views. Subclasses must call initViewF after
 * inflating a layout that contains all these ids. checkTheHeight adds a delta to the header height
 * and clamps it.
 */
package com.lorderel.contactsapp.module.dynamic.detailsbase;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.UIUtils;

/**
 * 详情界面基类
 */
public abstract class DetailsBaseActivity extends CommonActivity {
    public ImageView mHeadImage;
    public RelativeLayout rl_header;
    public AppBarLayout mAppBar;
    public TextView mSubscribe, job_head_text, text_right;
    public RelativeLayout mSubscriptionTitle;
    /**
     * Zero means the ratios have not been measured yet. If the title still reports height 0 on a
     * callback, the measurement is repeated on the next one.
     */
    public float mSelfHeight = 0;//标题栏的高
    /**
     * Each ratio is pixels of travel per pixel of collapse. Multiplied by the negative offset it
     * gives a translation toward the top.
     */
    public float mTitleScale;
    public float mTextRightScale;
    public float mSubScribeScale;
    public float mSubScribeScaleX;
    public float mHeadImgScale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化View
     */
    protected void initViewF() {
        mHeadImage = findViewById(R.id.user_icon_iv);
        mSubscriptionTitle = findViewById(R.id.ll_name);
        rl_header = findViewById(R.id.rl_header);
        mSubscribe = findViewById(R.id.company_head_text);
        job_head_text = findViewById(R.id.job_head_text);
        mAppBar = findViewById(R.id.app_bar);
        text_right = findViewById(R.id.time_tv);

        // The screen width is only used to aim the subscribe text at the horizontal centre of the
        // screen.
        final float widthPixels = getResources().getDisplayMetrics().widthPixels;
        final float toolbarHeight = getResources().getDimension(R.dimen.toolbar_height);

        // Expanded header height. initHeight minus toolbarHeight is the collapse range and the
        // divisor of every ratio and of s, so this dimen must exceed toolbar_height.
        final float initHeight = getResources().getDimension(R.dimen.subscription_head_a);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The listener receives 0 when expanded and negative values while collapsing, so
                // offset is the positive distance collapsed so far.
                int offset = -i;//偏移量
                if (mSelfHeight == 0) {
                    mSelfHeight = mSubscriptionTitle.getHeight();

                    // Lifting a view by top + (height - toolbarHeight) / 2 puts its centre on the
                    // toolbar's centre. For example, top 300, height 60 and toolbar 56 give 302.
                    float titleShiftHeight = mSubscriptionTitle.getTop() + (mSelfHeight - toolbarHeight) / 2;
                    float rightTextShiftHeight = text_right.getTop() + (text_right.getHeight() - toolbarHeight) / 2;
                    // getY includes any translation already applied, while getTop does not.
                    float subScribeShiftHeight = mSubscribe.getY() + (mSubscribe.getHeight() - toolbarHeight) / 2;
                    float headImgShiftHeight = mHeadImage.getY() + (mHeadImage.getHeight() - toolbarHeight) / 2;
                    // Distance from the view's centre, assuming it starts at the normal_space
                    // margin, to the screen centre. For example, width 1080, view width 200 and
                    // margin 30 give 540 - 130 = 410.
                    float subscribeShiftX = widthPixels / 2 - (mSubscribe.getWidth() / 2.0f + getResources().getDimension(R.dimen.normal_space)
                    );
                    // Example: with initHeight 400 and toolbar 56 the range is 344, so 302 / 344 ≈
                    // 0.878. At full collapse (i = -344) the title moves by -302 and is centred on
                    // the toolbar.
                    mTitleScale = titleShiftHeight / (initHeight - toolbarHeight);
                    mTextRightScale = rightTextShiftHeight / (initHeight - toolbarHeight);
                    mSubScribeScale = subScribeShiftHeight / (initHeight - toolbarHeight);
                    mHeadImgScale = headImgShiftHeight / (initHeight - toolbarHeight);
                    mSubScribeScaleX = subscribeShiftX / (initHeight - toolbarHeight);
                    //移动的距离除以总的移动距离，得到一个0-1的缩放因子，在滑动过程中动态改变
                }
                // s goes linearly from 1 at i = 0 to 0 at full collapse. For example, offset 172
                // of 344 gives s = 0.5.
                float s = 1 - (offset / (initHeight - toolbarHeight));
                Log.e("CollapsingToolbarLayoutActivity scale = " ,s+"");
                // The avatar shrinks with s but never below 0.8.
                if (s >= 0.8) {
                    mHeadImage.setScaleX(s);
                    mHeadImage.setScaleY(s);
                } else {
                    mHeadImage.setScaleX(0.8f);
                    mHeadImage.setScaleY(0.8f);
                }
                // Horizontal drift happens only while s ≥ 0.8. Below that, the translation set on
                // the last callback stays in place.
                if (s >= 0.8) {
                    mHeadImage.setTranslationX(i * s);
                }
                // Vertical moves are applied on every callback and stay linear in i, so each view
                // reaches its toolbar-centred position at full collapse.
                mHeadImage.setTranslationY(mHeadImgScale * i);
                text_right.setTranslationY(mTextRightScale * i);
                mSubscriptionTitle.setTranslationY(mTitleScale * i);//文字往上移动
                if (s >= 0.8) {
                    // The title drifts left at twice the avatar's rate.
                    mSubscriptionTitle.setTranslationX((float) 2 * s * i);
                }
                // Above the threshold, alpha equals s (1 down to 0.8). Below it, alpha is 0.4 × s,
                // so at s = 0.79 it jumps down to about 0.316.
                if (s >= 0.8) {
                    mSubscribe.setAlpha((float) 1 * s);
                    job_head_text.setAlpha((float) 1 * s);
                } else {
                    mSubscribe.setAlpha((float) 0.4 * s);
                    job_head_text.setAlpha((float) 0.4 * s);
                }
                // job_head_text reuses the subscribe ratio, so the two labels move as one.
                mSubscribe.setTranslationY(mSubScribeScale * i);
                job_head_text.setTranslationY(mSubScribeScale * i);
                if (s >= 0.8) {
                    mSubscribe.setTranslationX(s * i);
                    job_head_text.setTranslationX(s * i);
                }

            }

        });
    }

    /**
     * 调整头部的高
     */
    private void checkTheHeight(int height) {
        // Adds the delta to the current height. Results below 100 reset to 175. Results above
        // UIUtils.px2dip(this, 200) reset to 275. Anything else keeps the sum. Example: 150 +
        // (-60) = 90, which becomes 175. Every branch calls setLayoutParams so the new height gets
        // laid out.
        ViewGroup.LayoutParams layoutParams = rl_header.getLayoutParams();
        layoutParams.height += height;
        LogUtil.e("layoutParams.height = ", layoutParams.height);
        if (layoutParams.height < 100) {
            layoutParams.height = 175;
            LogUtil.e("checkTheHeight *** 100 **** layoutParams.height = ", layoutParams.height);
            rl_header.setLayoutParams(layoutParams);
        } else if (layoutParams.height > UIUtils.px2dip(this, 200)) {
            layoutParams.height = 275;
            LogUtil.e("checkTheHeight *** 200 **** layoutParams.height = ", layoutParams.height);
            rl_header.setLayoutParams(layoutParams);
        } else {
            LogUtil.e("checkTheHeight *** else **** layoutParams.height = ", layoutParams.height);
            rl_header.setLayoutParams(layoutParams);
        }
    }

}
