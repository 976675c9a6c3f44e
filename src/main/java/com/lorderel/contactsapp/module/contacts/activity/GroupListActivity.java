/*
 * Shows the user's group list and reloads it when group events arrive. initData sets a white
 * status bar with dark icons, initializes GroupListView, and makes one GroupListController its
 * click, item, long-click and pull-to-refresh handler. The activity registers itself on the
 * default EventBus in initData and unregisters in onDestroy. Each of its three subscribers calls
 * refreshGroups on the main thread. onResume and onPause report the page to Umeng analytics under
 * mPageName.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.ApplyForAddGroupEvent;
import com.lorderel.contactsapp.module.Event.common.CreateGroupEvent;
import com.lorderel.contactsapp.module.Event.common.DissolveGroupEvent;
import com.lorderel.contactsapp.module.contacts.controller.GroupListController;
import com.lorderel.contactsapp.module.contacts.view.GroupListView;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListActivity extends CommonActivity{

    // 群组模块
    private GroupListView mGroupListView;
    private GroupListController mGroupListController;
    /**
     * Assigned only in initData; onResume and onPause pass it to MobclickAgent.
     */
    private Context mContext;

    public void back(View view) {
        finish();
    }

    // umeng 页面名称
    private final String mPageName = "GroupListActivity";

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 初始化部分
    @Override
    protected void initData() {
        // 初始化沉浸式状态栏
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        mContext = this;
        // 群组模块 VIEW 初始化 设置 监听初始化
        mGroupListView = (GroupListView) findViewById(R.id.group_list_view);
        mGroupListView.initModule();
        // The controller receives both the view and this activity, and the following setters hand
        // it to the view for every listener type.
        mGroupListController = new GroupListController(mGroupListView,this);
        mGroupListView.setListener(mGroupListController);
        mGroupListView.setItemListeners(mGroupListController);
        mGroupListView.setLongClickListener(mGroupListController);
        mGroupListView.setPtrHandler(mGroupListController);

        // 通信机制
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns false; registration is done in initData instead, and onDestroy unregisters.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    // 事件处理部分
    // 创建群成功后，刷新listView
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateGroupEvent event) {
        mGroupListController.refreshGroups();
    }

    /**
     * Dissolving a group reloads the list the same way as creating one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DissolveGroupEvent event) {
        mGroupListController.refreshGroups();
    }

    /**
     * An ApplyForAddGroupEvent also triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyForAddGroupEvent event) {
        mGroupListController.refreshGroups();
    }

    @Override
    public void onClick(View view) {
    }
}
