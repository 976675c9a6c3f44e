/*
 * Same structure as the client editor, but for a user field: EditUserInfoView shows the value,
 * EditUserInfoController owns the behaviour, and this activity only connects them and tracks the
 * page with Umeng. initData takes "str" as the starting text and "type" as the field kind and
 * passes both to the view. It then gives the type to the controller, which it attaches as every
 * kind of listener the view accepts: clicks, text changes, list items, pull-to-refresh, load-more
 * and touches.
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
import com.lorderel.contactsapp.module.work.controller.EditUserInfoController;
import com.lorderel.contactsapp.module.work.view.EditUserInfoView;
import com.umeng.analytics.MobclickAgent;

public class EditUserInfoActivity extends CommonActivity {
    private EditUserInfoActivity mContext;
    private final String mPageName = "EditUserInfoActivity";
    private EditUserInfoView mEditUserInfoView;
    private EditUserInfoController mEditUserInfoController;
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean on) {
        // Toggles FLAG_TRANSLUCENT_STATUS alone, leaving the other flags in winParams untouched.
        // It then writes the attributes back, because changes to the copy from getAttributes take
        // effect only through setAttributes.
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
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name. mContext is set in
        // initData.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    protected void initData() {
        mContext = this;
        Intent intent = getIntent();
        String current_text = intent.getStringExtra("str");
        String type = intent.getStringExtra("type");
        mEditUserInfoView = (EditUserInfoView) findViewById(R.id.ll_edit_user_info_view);
        // Order matters: the view is initialised and filled before the controller, built from the
        // same type, is registered on it.
        mEditUserInfoView.initModule();
        mEditUserInfoView.initDatas(current_text,type);
        mEditUserInfoController = new EditUserInfoController(mContext, mEditUserInfoView,type);
        mEditUserInfoView.setListeners(mEditUserInfoController);
        mEditUserInfoView.setTextWatcher(mEditUserInfoController);
        mEditUserInfoView.setItemListeners(mEditUserInfoController);
        mEditUserInfoView.setPtrHandler(mEditUserInfoController);
        mEditUserInfoView.setOnLoadMoreListener(mEditUserInfoController);
        mEditUserInfoView.setTouchListener(mEditUserInfoController);
    }

    @Override
    protected void initView() {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only reports the click to the GrowingIO agent; there is no handling of its own.
        VdsAgent.onClick(this, v);
    }
}
