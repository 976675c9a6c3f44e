/*
 * Hosts EditClientsInfoView and hands its behaviour to an EditClientsInfoController; the activity
 * itself only wires the two together and reports page visits to Umeng analytics. initData reads
 * the "str" and "type" extras, prepares the view with initModule and fills it through initDatas.
 * It then builds the controller from the same type and registers it on the view for clicks, text
 * changes, items, pull-to-refresh, load-more and touches.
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
import com.lorderel.contactsapp.module.work.controller.EditClientsInfoController;
import com.lorderel.contactsapp.module.work.view.EditClientsInfoView;
import com.umeng.analytics.MobclickAgent;

public class EditClientsInfoActivity extends CommonActivity {
    private EditClientsInfoActivity mContext;
    private final String mPageName = "EditClientsInfoActivity";
    private EditClientsInfoView mEditClientsInfoView;
    private EditClientsInfoController mEditClientsInfoController;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit and leaves the other flags as they were:
        // OR adds the bit, AND with its complement removes it.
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
        // onPageStart here pairs with onPageEnd in onPause, and both use mPageName. mContext is
        // assigned in initData.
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
        return R.layout.activity_clients_user_name;
    }

    @Override
    protected void initData() {
        mContext = this;
        Intent intent = getIntent();
        String current_text = intent.getStringExtra("str");
        String type = intent.getStringExtra("type");
        mEditClientsInfoView = (EditClientsInfoView) findViewById(R.id.ll_edit_clients_info_view);
        // initModule runs before initDatas so the view is set up before it is filled, and the
        // controller is created only after both, using the same type string.
        mEditClientsInfoView.initModule();
        mEditClientsInfoView.initDatas(current_text, type);
        mEditClientsInfoController = new EditClientsInfoController(mContext, mEditClientsInfoView, type);
        mEditClientsInfoView.setListeners(mEditClientsInfoController);
        mEditClientsInfoView.setTextWatcher(mEditClientsInfoController);
        mEditClientsInfoView.setItemListeners(mEditClientsInfoController);
        mEditClientsInfoView.setPtrHandler(mEditClientsInfoController);
        mEditClientsInfoView.setOnLoadMoreListener(mEditClientsInfoController);
        mEditClientsInfoView.setTouchListener(mEditClientsInfoController);
    }

    @Override
    protected void initView() {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Does nothing beyond reporting the click to the GrowingIO agent.
        VdsAgent.onClick(this, v);
    }
}
