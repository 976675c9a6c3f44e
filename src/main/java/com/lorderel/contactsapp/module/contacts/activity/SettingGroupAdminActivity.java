/*
 * Hosts the member-management layout and wires it to a SettingGroupAdminController. initView reads
 * the mode, the group id and the tag from the intent, configures the view, builds the controller
 * and registers it as the view's listener and search text watcher. On destroy it posts the
 * "set_circle_new_master" event.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.contacts.controller.SettingGroupAdminController;
import com.lorderel.contactsapp.module.contacts.view.CroupMemberManageView;

/**
 * Description: 设置管理员/交接群主
 */
public class SettingGroupAdminActivity extends CommonActivity {

	/**
	 * Read from the "tag" extra and passed to the view's initModule; it is public, so other
	 * classes can read it.
	 */
	public String tag;

	private SettingGroupAdminController mSettingGroupAdminController;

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
		// The intent's MIME type field carries the mode string that is handed to both the view and
		// the controller.
		String type = intent.getType();
		String gId = intent.getStringExtra("gid");
		tag = intent.getStringExtra("tag");
		mCroupMemberManageView = (CroupMemberManageView) findViewById(R.id.group_member_manage);
		mCroupMemberManageView.initModule(type, tag);
		mSettingGroupAdminController = new SettingGroupAdminController(mCroupMemberManageView, this, gId, type);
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
		VdsAgent.onClick(this,v);
	}
}
