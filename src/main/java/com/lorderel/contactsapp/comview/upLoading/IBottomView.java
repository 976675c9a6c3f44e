package com.lorderel.contactsapp.comview.upLoading;

import android.view.View;

/**
 * TwinklingRefreshLayout 底部(加载更多)视图
 */
public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
