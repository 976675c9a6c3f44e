/*
 * Shows the client detail page: initData reads the "clientId" extra, initialises the view and
 * gives it a ClientDetailInfoController built from the view, this activity and that id. onResume
 * and onPause report page visits and session time to MobclickAgent. setTranslucentStatus turns the
 * translucent status-bar window flag on or off.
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
import com.lorderel.contactsapp.module.work.controller.ClientDetailInfoController;
import com.lorderel.contactsapp.module.work.view.ClientDetailInfoView;
import com.umeng.analytics.MobclickAgent;

/**
 * 客户详情页面
 */

public class ClientDetailInfoActivity extends CommonActivity {

	private ClientDetailInfoActivity mContext;
	private ClientDetailInfoView clientDetailInfoView;
	private ClientDetailInfoController clientDetailInfoController;
	private String clientId;
	/**
	 * The same name goes to onPageStart and onPageEnd, so both calls refer to the same page.
	 */
	private final String mPageName = "ClientDetailInfoActivity";


	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets only the translucent bit; the else branch clears just that bit with AND NOT,
			// and other window flags stay unchanged.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName); //统计页面
		MobclickAgent.onResume(mContext);          //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onPageStart and onResume.
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		// mContext is set here; onResume and onPause pass it to MobclickAgent.
		mContext=this;
		Intent intent = this.getIntent();
		clientId = intent.getStringExtra("clientId");
		clientDetailInfoView = (ClientDetailInfoView) findViewById(R.id.activity_client_detail_info);
		clientDetailInfoView.initModule();
		clientDetailInfoController = new ClientDetailInfoController(clientDetailInfoView, mContext, clientId);
		clientDetailInfoView.setListener(clientDetailInfoController);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_client_detail_info;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Clicks are only reported to the analytics agent; this screen takes no action here.
		VdsAgent.onClick(this, v);
	}
}
