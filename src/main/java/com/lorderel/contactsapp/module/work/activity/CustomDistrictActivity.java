/*
 * Runs the district step of the region picker. initData reads a CunstomAdrInfo, the city name and
 * id, and an int type from the Intent, then builds a CustomDistrictController from the view, city
 * id, address info and type. The controller is set as both the click and item listener. Unlike the
 * country, province and city screens, this one has no EventBus subscriber. onResume and onPause
 * report the page to MobclickAgent under mPageName.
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
import com.lorderel.contactsapp.module.work.controller.CustomDistrictController;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.module.work.view.CustomDistrictView;
import com.umeng.analytics.MobclickAgent;

public class CustomDistrictActivity extends CommonActivity {
    private CustomDistrictController customDistrictController;
    private String mCityName;
    private String mCityId;
    private CustomDistrictView llCustomDistrictView;
    private CustomDistrictActivity mContext;
    private final String mPageName = "CustomDistrictActivity";
    /**
     * Falls back to 0 when the Intent has no "type" extra, and is then passed as is to the
     * controller.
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
        // Set before the controller is built, because the controller receives it and onResume
        // passes it to the analytics calls.
        mContext = this;

        Intent intent = getIntent();
        CunstomAdrInfo cunstomAdrInfo = (CunstomAdrInfo) intent.getSerializableExtra("cunstomAdrInfo");
        mCityName = intent.getStringExtra("mCityName");
        mCityId = intent.getStringExtra("mCityId");
        type = intent.getIntExtra("type", 0);
        // The layout id is spelled ll_custom_distric_view, and the cast requires that view to be a
        // CustomDistrictView.
        llCustomDistrictView = (CustomDistrictView) findViewById(R.id.ll_custom_distric_view);
        llCustomDistrictView.initModule();
        customDistrictController = new CustomDistrictController(llCustomDistrictView, mContext, mCityId, cunstomAdrInfo, type);
        llCustomDistrictView.setListener(customDistrictController);
        llCustomDistrictView.setItemListeners(customDistrictController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_district;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false, and this screen registers nothing itself because it declares no
        // subscriber.
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Clicks are only reported to VdsAgent and do nothing else here.
        VdsAgent.onClick(this, view);
    }
}
