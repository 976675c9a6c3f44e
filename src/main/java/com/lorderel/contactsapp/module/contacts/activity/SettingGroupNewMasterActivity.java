/*
 * Same wiring as SettingGroupAdminActivity, but with a SettingGroupNewMasterController and the
 * view's tag fixed at "2". initView takes the mode from the intent type and the group id from
 * "gid", configures the member-management view, then registers the controller as its listener and
 * search text watcher. On destroy it posts "set_circle_new_master".
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.contacts.controller.SettingGroupNewMasterController;
import com.lorderel.contactsapp.module.contacts.view.CroupMemberManageView;

/**
 * Description: 设置群主
 */
public class SettingGroupNewMasterActivity extends CommonActivity {

	private SettingGroupNewMasterController mSettingGroupAdminController;
	private CroupMemberManageView mCroupMemberManageView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_member_manage;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		String type = intent.getType();
		String gId = intent.getStringExtra("gid");
		mCroupMemberManageView = (CroupMemberManageView) findViewById(R.id.group_member_manage);
		// The tag is hard-coded here, whereas SettingGroupAdminActivity reads it from an extra.
		mCroupMemberManageView.initModule(type, "2");
		mSettingGroupAdminController = new SettingGroupNewMasterController(mCroupMemberManageView, this, gId,type);
		mCroupMemberManageView.setListener(mSettingGroupAdminController);
		mCroupMemberManageView.set_eSearch_TextChanged(mSettingGroupAdminController);
		// 始终隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		postEventBus("set_circle_new_master");
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Does nothing beyond reporting the click to the instrumentation agent.
		VdsAgent.onClick(this,v);
	}
}
