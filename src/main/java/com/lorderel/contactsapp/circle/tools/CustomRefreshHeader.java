/*
 * Pull-to-refresh header for SmartRefreshLayout that drives one ImageView inflated from
 * widget_custom_refresh_header. While the user drags, onMoving starts the pull-down animation once
 * the drag reaches full header height and re-arms it when the drag falls back. onStateChanged
 * shows a static icon while pulling and starts the refreshing animation when refreshing begins.
 * onFinish stops whichever animation is running and resets the flag. Both animations are read back
 * from the ImageView after setImageResource, so those drawables must be AnimationDrawable
 * resources.
 */
package com.lorderel.contactsapp.circle.tools;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorderel.contactsapp.circle.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 下拉刷新的自定义header
 *
 * Layout 直接作为Refresh头部View
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {
    /**
     * The single image that every state and drag callback swaps drawables on.
     */
    private ImageView mImage;
    //是否已经触发下拉到刷新状态达到100%
    private boolean hasSetPullDownAnim = false;
    //下拉图片动画
    private AnimationDrawable pullDownAnim;
    //刷新中动画
    private AnimationDrawable refreshingAnim;

    /**
     * Inflates with this as the root, so the layout's views become children of the header. The
     * image is then found inside it.
     */
    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.widget_custom_refresh_header, this);
        mImage = (ImageView) view.findViewById(R.id.iv_refresh_header);
    }

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Header 以平移方式出现
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate means the header slides in with the content rather than staying fixed behind
        // it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // While pulling below the threshold, the first frame is shown as a static image.
            case PullDownToRefresh:
                mImage.setImageResource(R.drawable.refresh_down_icon_1);
                break;
            case Refreshing:
                mImage.setImageResource(R.drawable.anim_pull_refreshing);
                //处于刷新状态
                refreshingAnim = (AnimationDrawable) mImage.getDrawable();
                refreshingAnim.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // percent is the drag offset relative to header height. Example: a drag back down to 0.6
        // restores the scale and clears the flag, so crossing 1 again replays the animation.
        if (percent < 1) {
            mImage.setScaleX(1);
            mImage.setScaleY(1);
            if (hasSetPullDownAnim) {
                hasSetPullDownAnim = false;
            }
        }
        //偏移量达到100%后只执行一次
        if (percent >= 1 && !hasSetPullDownAnim) {
            mImage.setImageResource(R.drawable.refresh_down_icon);
            pullDownAnim = (AnimationDrawable) mImage.getDrawable();
            pullDownAnim.start();
            hasSetPullDownAnim = true;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        //开始释放动画时触发
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        //刷新动画开始时触发
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Stopping both animations keeps a frame animation from running on after the header
        // closes.
        if (pullDownAnim != null && pullDownAnim.isRunning()) {
            pullDownAnim.stop();
        }
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }
        // Clearing the flag lets the next pull start the pull-down animation again.
        hasSetPullDownAnim = false;
        // SmartRefreshLayout reads this value as an extra delay before the header closes; 0 asks
        // for none.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // With horizontal drag unsupported, onHorizontalDrag below is left empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @NonNull
    @Override
    public View getView() {
        // The layout itself is the header view handed to the refresh layout.
        return this;
    }
}
