/*
 * Routes clicks on the create-group screen to the activity: going back, picking an avatar,
 * submitting, opening the name and introduction editors, loading categories and choosing a
 * join-verification option. The view is kept only to read the current name and introduction text.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.view.View;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.contacts.activity.CreateGroupActivity;
import com.lorderel.contactsapp.module.contacts.view.CreateGroupView;

public class CreateGroupController implements View.OnClickListener {

    private CreateGroupView mCreateGroupView;
    private CreateGroupActivity mContext;

    public CreateGroupController(CreateGroupView createGroupView,
                                 CreateGroupActivity context) {

        this.mCreateGroupView = createGroupView;
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.black:
                //返回
                mContext.finish();
                break;
            case R.id.group_touxian:
                // 圈子头像
                mContext.pickPhoto();
                break;
            case R.id.create_group_btn:
                //提交
                mContext.commitNet();
                break;
            case R.id.rl_groupname:
                //设置圈名称界面
                String nameTitle = mCreateGroupView.groupName.getText().toString();
                mContext.startGroupInfoActivity(nameTitle, 0, 2002);
                break;
            case R.id.rl_group_type:
                //获取主营业务
                mContext.getCategorys();
                break;
            case R.id.rl_group_about:
                //设置圈简介
                String about = mCreateGroupView.groupAbout.getText().toString();
                mContext.startMeOtherInfoActivity(about, 1, 2003);
                break;
            case R.id.rl_group_verify:
                //设置圈加入验证
                mContext.startSelectWindowActivity("允许任何人加入该圈", "需要身份认证才能加入圈子", "不允许任何人加入", "取消");
                break;
        }
    }
}
