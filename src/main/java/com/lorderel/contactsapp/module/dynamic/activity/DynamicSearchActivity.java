/*
 * Hosts the keyword search screen, whose work is done by a DynamicSelectorView and a
 * DynamicSelectorController. initData reads the optional "search" extra and puts the view into its
 * mode with it. It then builds the controller from the view and this activity and registers it as
 * the view's listeners and click handler. onResume and onPause send paired Umeng page start and
 * end events under mPageName.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.dynamic.controller.DynamicSelectorController;
import com.lorderel.contactsapp.module.dynamic.view.DynamicSelectorView;
import com.umeng.analytics.MobclickAgent;

//动态圈搜索关键词
public class DynamicSearchActivity extends CommonActivity{

    private DynamicSelectorView dynamicSelectorView;
    private DynamicSelectorController dynamicSelectorController;
    private String search;
    private Intent intent;
    private DynamicSearchActivity mContext;

    private final String mPageName = "DynamicSearchActivity";

    /**
     * Same bit toggle as in the message list: OR sets the translucent-status flag and AND with its
     * complement clears it, leaving other flags untouched; for example on=false clears only that
     * bit.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_selector;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {


        intent = getIntent();
        // getStringExtra returns null when the caller sends no "search" extra, as the launch from
        // DynamicFragment does; initMode then receives null.
        search = intent.getStringExtra("search");
        dynamicSelectorView = (DynamicSelectorView) findViewById(R.id.rl_selector);
        dynamicSelectorView.initMode(search);
        // The controller is made only after initMode, so it is built on a view already set up for
        // the keyword.
        dynamicSelectorController = new DynamicSelectorController(dynamicSelectorView,this);
        dynamicSelectorView.setListeners(dynamicSelectorController);
        // The controller also handles clicks on the root view itself.
        dynamicSelectorView.setOnClickListener(dynamicSelectorController);



    }

    /**
     * This activity does not register with EventBus.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Only reports the click to VdsAgent; no view action is taken here.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

}
