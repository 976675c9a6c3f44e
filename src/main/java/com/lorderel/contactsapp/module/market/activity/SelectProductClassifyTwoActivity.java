/*
 * Second-level product category picker. It mirrors the first-level screen. initView binds
 * SelectProductClassifyTwoView and runs its initModule. initData reads the "children" options and
 * the "productClassifyValueInfo" value from the Intent, builds a
 * SelectProductClassifyTwoController from them and sets it as the view's listeners. The activity
 * registers on EventBus in initData and unregisters in onDestroy. It finishes when a
 * CustomAdrEvent arrives. Page views are reported to Umeng in onResume and onPause under
 * mPageName.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.market.controller.SelectProductClassifyTwoController;
import com.lorderel.contactsapp.module.market.view.SelectProductClassifyTwoView;
import com.lorderel.contactsapp.protocol.model.GoodsOptionsInfo;
import com.lorderel.contactsapp.protocol.model.ProductClassifyValueInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品分类二级目录选择页面
 */
public class SelectProductClassifyTwoActivity extends CommonActivity {

    private SelectProductClassifyTwoView selectProductClassifyView;
    private SelectProductClassifyTwoController selectProductClassifyController;
    private SelectProductClassifyTwoActivity mContext;

    private ArrayList<GoodsOptionsInfo> children = new ArrayList<>();

    /**
     * Page name reported to Umeng, the same string the first-level screen uses.
     */
    private final String mPageName = "CustomProvinceActivity";

    /**
     * Any CustomAdrEvent closes this screen on the main thread, not a ProductClassifyEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        // Uses mContext, which is set in initData.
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
        // Pairs with the register call in initData, so the subscription ends with the activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        mContext = this;
        // Registration happens here by hand, because isBindEventBusHere returns false.
        EventBus.getDefault().register(this);
        Intent i = getIntent();
        // Either extra may be absent, in which case null is passed to the controller.
        ArrayList<GoodsOptionsInfo> mProvinceList = (ArrayList<GoodsOptionsInfo>) i.getSerializableExtra("children");
        ProductClassifyValueInfo productClassifyValueInfo = (ProductClassifyValueInfo)i.getSerializableExtra("productClassifyValueInfo");
        // The controller gets the view, this activity, the options list and the selected value,
        // then serves as both the general and the item listener.
        selectProductClassifyController = new SelectProductClassifyTwoController(selectProductClassifyView, mContext, mProvinceList, productClassifyValueInfo);
        selectProductClassifyView.setListener(selectProductClassifyController);
        selectProductClassifyView.setItemListeners(selectProductClassifyController);
    }

    @Override
    protected void initView() {
        selectProductClassifyView = (SelectProductClassifyTwoView) findViewById(R.id.ll_select_prod_classify_two_view);
        selectProductClassifyView.initModule();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_prod_two_classify;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Clicks are only reported to VdsAgent; selection handling lives in the controller.
        VdsAgent.onClick(this, v);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
