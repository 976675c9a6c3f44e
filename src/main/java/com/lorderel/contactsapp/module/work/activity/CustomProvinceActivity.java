/*
 * Runs the province step of the region picker. initData reads a CunstomAdrInfo, the country name
 * and id, and an int type from the Intent, then builds a CustomProvinceController from the view,
 * country id, address info and type. The controller is set as both the click and item listener.
 * The screen registers itself on the EventBus at the end of initData and unregisters in onDestroy.
 * Any CustomAdrEvent finishes it, whatever the type.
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
import com.lorderel.contactsapp.module.work.controller.CustomProvinceController;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.module.work.view.CustomProvinceView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomProvinceActivity extends CommonActivity {

    private String mCountryName;
    private String mCountryId;
    private CustomProvinceView llCustomPrivinceView;
    private CustomProvinceController customPrivinceController;
    private CustomProvinceActivity mContext;
    private final String mPageName = "CustomProvinceActivity";
    /**
     * Falls back to 0 when the Intent has no "type" extra. It only goes to the controller, because
     * onEvent ignores it.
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
        // Returns false because registration is done by hand in initData and undone in onDestroy.
        return false;
    }

    @Override
    protected void initView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent customAdrEvent) {
        // Finishes for every type value, unlike the city screen, which closes only when type is 2.
        finish();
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        mContext = this;

        Intent intent = getIntent();
        CunstomAdrInfo cunstomAdrInfo = (CunstomAdrInfo) intent.getSerializableExtra("cunstomAdrInfo");
        mCountryName = intent.getStringExtra("mCountryName");
        mCountryId = intent.getStringExtra("mCountryId");
        type = intent.getIntExtra("type", 0);

        llCustomPrivinceView = (CustomProvinceView) findViewById(R.id.ll_custom_privince_view);
        llCustomPrivinceView.initModule();
        customPrivinceController = new CustomProvinceController(llCustomPrivinceView, mContext, mCountryId, cunstomAdrInfo, type);
        llCustomPrivinceView.setListener(customPrivinceController);
        llCustomPrivinceView.setItemListeners(customPrivinceController);
        // Registration comes after the view and controller are built, so a delivered event finds a
        // fully set-up screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_province;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }
}
