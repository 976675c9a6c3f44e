/*
 * Manages the members of one group. initView reads the intent's type and its "gid" extra, then
 * initializes CroupMemberManageView with that type and "3". It creates a
 * GroupMembersManageController for the group, which serves as the view's listener and search-box
 * text watcher. The soft keyboard is kept hidden on entry, and onDestroy posts
 * "set_circle_new_master" through postEventBus.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.contacts.controller.GroupMembersManageController;
import com.lorderel.contactsapp.module.contacts.view.CroupMemberManageView;

public class GroupMembersManageActivity extends CommonActivity{

    private GroupMembersManageController mGroupMembersManageController;
    private CroupMemberManageView mCroupMemberManageView;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Intent.getType returns the intent's MIME type field, and this value is passed unchanged
        // to both the view and the controller.
        String type = intent.getType();
        String gid = intent.getStringExtra("gid");
        // new view
        mCroupMemberManageView = findViewById(R.id.group_member_manage);
        mCroupMemberManageView.initModule(type,"3");

        // 初始化 GroupMembersManageController
        mGroupMembersManageController = new GroupMembersManageController(mCroupMemberManageView,this,gid,type);
        mCroupMemberManageView.setListener(mGroupMembersManageController);
        mCroupMemberManageView.set_eSearch_TextChanged(mGroupMembersManageController);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        postEventBus("set_circle_new_master");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member_manage;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
    }

}
