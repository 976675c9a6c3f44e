/*
 * Runs the city step of the region picker. initData reads a CunstomAdrInfo, the province name and
 * id, and an int type from the Intent, then builds a CustomCityController from the view, province
 * id, address info and type. That controller is set as both the click and item listener of the
 * view. A CustomAdrEvent finishes this screen only when type is 2. onResume and onPause report
 * page start and end under mPageName to MobclickAgent.
 */
package com.lorderel.contactsapp.module.work.activity;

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
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.work.controller.CustomCityController;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.module.work.view.CustomCityView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomCityActivity extends CommonActivity {
    private CustomCityController customCityController;
    private String mProvinceName;
    private String mProvinceId;
    private CustomCityView llCustomCityView;
    private CustomCityActivity mContext;
    private final String mPageName = "CustomCityActivity";
    /**
     * Falls back to 0 when the Intent has no "type" extra, and 0 keeps the screen open on a
     * CustomAdrEvent.
     */
    private int type;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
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
    protected boolean isBindEventBusHere() {
        // Returns true, while the country, province and district screens in this package return
        // false.
        return true;
    }

    @Override
    protected void initView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent customAdrEvent) {
        // With type 0 or any other value besides 2, the event is ignored and the user stays on the
        // city list.
        if (type == 2) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void initData() {
        // Assigned first because both the controller and the analytics calls in onResume use
        // mContext.
        mContext = this;

        Intent intent = getIntent();
        CunstomAdrInfo cunstomAdrInfo = (CunstomAdrInfo) intent.getSerializableExtra("cunstomAdrInfo");
        mProvinceName = intent.getStringExtra("mProvinceName");
        mProvinceId = intent.getStringExtra("mProvinceId");
        type = intent.getIntExtra("type", 0);
        llCustomCityView = (CustomCityView) findViewById(R.id.ll_custom_city_view);
        llCustomCityView.initModule();
        customCityController = new CustomCityController(llCustomCityView, mContext, mProvinceId, cunstomAdrInfo, type);
        llCustomCityView.setListener(customCityController);
        llCustomCityView.setItemListeners(customCityController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_city;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Clicks are only reported to VdsAgent and trigger no action of their own.
        VdsAgent.onClick(this, view);
    }
}
