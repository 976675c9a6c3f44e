/*
 * Shows the current user's own card. onCreate initializes the view ConmonMyCardView, builds a
 * MycardController with that view and the "uid" extra, and makes the controller the view's click
 * listener. The activity is registered with EventBus from onCreate to onDestroy; during that time,
 * both UpdataMyinfoEvent and DynamicEvent make the controller reload the card on the main thread.
 * Page start and end are reported to MobclickAgent in onResume and onPause.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.common.controller.MycardController;
import com.lorderel.contactsapp.module.common.view.ConmonMyCardView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的名片
 *
 */
public class CommonMyCardActivity extends BaseActivity {
    private CommonMyCardActivity mContext;
    private ConmonMyCardView mConmonMyCardView;
    private MycardController mMycardController;
    private Intent intent;
    /**
     * The same name is passed to onPageStart and onPageEnd so that the two calls pair up.
     */
    private final String mPageName = "CommonMyCardActivity";//页面统计

    @Override
    protected int getLayoutId() {
        return R.layout.common_mycard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so events posted while the screen exists trigger a reload. This is
        // balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mContext = CommonMyCardActivity.this;

        mConmonMyCardView = (ConmonMyCardView)findViewById(R.id.my_card_view);
        // The view is initialized before the controller is built and set as its listener.
        mConmonMyCardView.initModule();
        intent = getIntent();
        String uid = intent.getStringExtra("uid");
        mMycardController = new MycardController(mConmonMyCardView, CommonMyCardActivity.this, uid);
        mConmonMyCardView.setListeners(mMycardController);
    }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UpdataMyinfoEvent event) {
            // Both subscribed events lead to the same full reload through the controller.
            mMycardController.getMyCardDatas();
        }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        mMycardController.getMyCardDatas();
    }
    /**
     * 友盟页面统计得到代码 开始
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng page start is reported here and the matching page end in onPause.
        MobclickAgent.onPageStart(mPageName); //手动统计页面
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the default EventBus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 友盟页面统计得到代码 结束
     */
}
