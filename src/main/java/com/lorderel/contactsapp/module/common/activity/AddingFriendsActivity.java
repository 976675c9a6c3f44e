/*
 * Friend-request screen that reads the target's uid and display name from the launching intent and
 * prepares the AddingFriendsView. It then hands the work to an AddingFriendsController built from
 * that view, this activity, the uid and PreferenceManager.getCurrentSNAPI().
 */
package com.lorderel.contactsapp.module.common.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.controller.AddingFriendsController;
import com.lorderel.contactsapp.module.common.view.AddingFriendsView;

/**
 * 添加好友(朋友验证): extras "friend_uid" 和 "realname"; 填写验证消息后发送好友申请.
 */
@Route(path = "/main/add_friend")
public class AddingFriendsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adding_friends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String friendUid = getIntent().getStringExtra("friend_uid");
        String realname = getIntent().getStringExtra("realname");
        // The lookup works only because super.onCreate has already set the layout, and the view is
        // initialised and titled before the controller becomes its listener.
        AddingFriendsView addingFriendsView = (AddingFriendsView) findViewById(R.id.adding_friends_view);
        addingFriendsView.initModule();
        addingFriendsView.initTitle(realname);
        AddingFriendsController controller = new AddingFriendsController(addingFriendsView, this, friendUid,
                PreferenceManager.getCurrentSNAPI());
        addingFriendsView.setListeners(controller);
    }
}
