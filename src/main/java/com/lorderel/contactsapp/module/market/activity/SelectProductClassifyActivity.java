/*
 * First-level product category picker. initView binds SelectProductClassifyView and runs its
 * initModule. initData, which needs that view, builds a SelectProductClassifyController from the
 * "category" extra and sets it as the view's listeners. The activity registers itself on EventBus
 * in initData and unregisters in onDestroy. It finishes whenever a ProductClassifyEvent arrives.
 * onResume and onPause report the page to Umeng under mPageName.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.ProductClassifyEvent;
import com.lorderel.contactsapp.module.market.controller.SelectProductClassifyController;
import com.lorderel.contactsapp.module.market.view.SelectProductClassifyView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品分类一级目录选择页面
 */

public class SelectProductClassifyActivity extends CommonActivity {

    private SelectProductClassifyView selectProductClassifyView;
    private SelectProductClassifyController selectProductClassifyController;
    private SelectProductClassifyActivity mContext;
    private int type;
    private String mCountryId;
    private String mCountryName;
    /**
     * Page name reported to Umeng, used as given.
     */
    private final String mPageName = "CustomProvinceActivity";

    /**
     * Any ProductClassifyEvent closes this screen on the main thread, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductClassifyEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        // mContext is assigned in initData, which the Umeng calls here rely on.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initData, so no event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        mContext = this;
        EventBus.getDefault().register(this);
        Intent i = getIntent();
        // The raw List from the "category" extra is passed as-is to the controller.
        List mProvinceList = (List) i.getSerializableExtra("category");
        selectProductClassifyController = new SelectProductClassifyController(selectProductClassifyView, mContext, mProvinceList);
        selectProductClassifyView.setListener(selectProductClassifyController);
        selectProductClassifyView.setItemListeners(selectProductClassifyController);
    }

    @Override
    protected void initView() {
        selectProductClassifyView = (SelectProductClassifyView) findViewById(R.id.ll_select_prod_classify_view);
        selectProductClassifyView.initModule();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_prod_classify;
    }

    /**
     * Clicks are only reported to VdsAgent; row clicks go to the controller through the view's
     * listeners.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
