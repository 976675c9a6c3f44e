/*
 * Hosts a client-search screen whose work is done by a custom view and a controller object.
 * initData finds the root view and initializes it. It then builds the controller from the view,
 * this activity and the launching intent's MIME type, and hands that controller to each of the
 * view's seven listener setters. Each time the screen resumes, it either reruns page 1 of the
 * search for the text still in the input box or, when the box is empty, shows the history area,
 * loads history records and hides the result list. Page name and resume/pause are also reported to
 * Umeng analytics.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.view.View;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.work.controller.SearchClientInfoControl;
import com.lorderel.contactsapp.module.work.view.SearchClientInfoView;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索客户页面
 */
public class SearchClientInfoActivity extends CommonActivity {

    private SearchClientInfoView searchClientInfoView;
    private SearchClientInfoControl searchClientInfoControl;
    private SearchClientInfoActivity mContext;
    private final String mPageName = "SearchClientInfoActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_client_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on initData having already set both the view and the controller; if either is
        // still null, this line or the branch below throws.
        String keyword = searchClientInfoView.etOutkeybord.getText().toString();
        if (keyword.length() > 0) {
            searchClientInfoControl.getSearchClientResult(1, false, keyword);
        } else {
            // An empty box switches to history mode: the history record area is shown and filled,
            // while the divider and result list are hidden.
            searchClientInfoView.llSearchClHistoryRcod.setVisibility(View.VISIBLE);
            searchClientInfoControl.loadClientHistoryRecord();
            searchClientInfoView.line.setVisibility(View.GONE);
            searchClientInfoView.rlSearchClientList.setVisibility(View.GONE);
        }
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);     //统计时长
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void initData() {
        mContext = this;
        Intent intent = this.getIntent();
        // Intent.getType returns null when the launching intent carries no explicit MIME type, so
        // the controller can receive null here.
        String type = intent.getType();

        searchClientInfoView = (SearchClientInfoView) findViewById(R.id.activity_search_client_info);
        searchClientInfoView.initModule();
        searchClientInfoControl = new SearchClientInfoControl(searchClientInfoView, mContext, type);
        searchClientInfoView.setListener(searchClientInfoControl);
        searchClientInfoView.setItemListeners(searchClientInfoControl);
        searchClientInfoView.setPtrHandler(searchClientInfoControl);
        searchClientInfoView.setOnLoadMoreListener(searchClientInfoControl);
        searchClientInfoView.textChangedListener(searchClientInfoControl);
        searchClientInfoView.setEditorActionListener(searchClientInfoControl);
        searchClientInfoView.setTouchListener(searchClientInfoControl);
    }
}
