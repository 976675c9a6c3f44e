/*
 * Shows one group member's personal information. The member's "uid" and "name" extras are passed
 * to a GroupMembersPersonController along with the GroupMembersPersonsView found in the layout.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.GroupMembersPersonController;
import com.lorderel.contactsapp.module.work.view.GroupMembersPersonsView;

/**
 *  成员个人信息
 */

public class GroupMembersPersonActivity extends BaseActivity{

    private GroupMembersPersonActivity mContext;
    private GroupMembersPersonsView groupMembersPersonView;
    private GroupMembersPersonController groupMembersPersonController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid");
        String name = intent.getStringExtra("name");
        // initModule is called before the controller is built with the view. The controller is
        // then registered as both the view's listener and its app bar listener.
        groupMembersPersonView = (GroupMembersPersonsView) findViewById(R.id.activity_group_members_persons);
        groupMembersPersonView.initModule(mContext);
        groupMembersPersonController = new GroupMembersPersonController(mContext, groupMembersPersonView,uid,name);
        groupMembersPersonView.setListener(groupMembersPersonController);

        groupMembersPersonView.setAppBarLayoutListener(groupMembersPersonController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_members_persons;
    }
}
