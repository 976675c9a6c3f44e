package com.lorderel.contactsapp.module.contacts.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.contacts.controller.DailyRecommListController;
import com.lorderel.contactsapp.module.contacts.view.DailyRecommListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 展示moudle  DailyRecommListActivity
 * controller 关联 view layout 逻辑操作  DailyRecommListController
 * view 项目全部UI操作  DailyRecommListView
 */
public class DailyRecommListActivity extends BaseActivity {
    private static String TAG = "DailyRecommListActivity";
    private DailyRecommListController mRecommListController;
    private DailyRecommListView mRecommListView;
    private View mRootView;
    private Activity mContext;
    //统计页面名称
    private final String mPageName = "DailyRecommListActivity";

    /**
     * The view must be found and initialised before the controller is built, because the
     * controller's constructor takes it. "recommendList" is passed through as-is, including when
     * it is absent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //获取intent 传递过来的推荐列表数据
        List recommendFriendInfos = (List) getIntent().getSerializableExtra("recommendList");
        //初始化主view
        mRecommListView = (DailyRecommListView) findViewById(R.id.recomm_view);
        //对全部view添加监听
        mRecommListView.initModule();
        //初始化关联主view的controller
        mRecommListController = new DailyRecommListController(mRecommListView, DailyRecommListActivity.this,recommendFriendInfos);
        //view 与逻辑controller 建立联系
        mRecommListView.setListener(mRecommListController);
        //条目的监听事件
        mRecommListView.setItemListeners(mRecommListController);
        //条目的长按事件监听
        mRecommListView.setLongClickListener(mRecommListController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dailyrecomm_msg;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计页面的开始计时，参数为页面名称
        MobclickAgent.onPageStart(mPageName);
        // mPageName must match onPageEnd in onPause for the page timing to pair.
        MobclickAgent.onResume(mContext);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计页面的结束计时，参数为页面名称
        MobclickAgent.onPageEnd(mPageName);
        // Page end and session pause are both reported on pause, matching onResume.
        MobclickAgent.onPause(mContext);
    }
}
