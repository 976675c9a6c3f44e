package com.lorderel.contactsapp.module.contacts.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.NumberEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.contacts.controller.AccessListController;
import com.lorderel.contactsapp.module.contacts.view.AccessListView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class AccessListActivity extends BaseActivity {
    private static String TAG = "AccessListActivity";
    private final String mPageName = "UploadPhotoActivity";
    private Activity mContext;
    private View mRootView;

    private AccessListView mAccessListView;
    private AccessListController mAccessListController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mAccessListView = (AccessListView) findViewById(R.id.access_view);
        mAccessListView.initModule();
        // The view must be initialised first, because the controller then takes on every listener
        // role the view offers.
        mAccessListController = new AccessListController(mAccessListView, this);
        mAccessListView.setListeners(mAccessListController);
        mAccessListView.setItemListeners(mAccessListController);
        mAccessListView.setLongClickListener(mAccessListController);
        mAccessListView.setPtrHandler(mAccessListController);
        // Opening this list counts as seeing the new visits, so the unread visit counter is reset
        // to zero.
        PreferencesUtils.setValue(mContext,"countNewVisit",0);
        // Stored as whole seconds in a string, because the integer division truncates; for
        // example, 12345 ms is stored as "12".
        PreferencesUtils.setValue(mContext,"last_view_time",""+System.currentTimeMillis()/1000);

        // Posted only after both preferences are written, so a subscriber that reads them sees the
        // cleared values.
        EventBus.getDefault().post(new NumberEvent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_access_msg;
    }

    @Override
    public void back(View v) {
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The bit is set or cleared on its own, so other window flags keep their state.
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
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

}
