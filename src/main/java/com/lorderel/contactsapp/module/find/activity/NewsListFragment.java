/*
 * Shows one paged news list inside NewsFragment's pager. getInstance stores the tab index as flag
 * and the title in the arguments, and initData reads them back, sets up a vertical list with a
 * FindNewsAdapter and creates a NewsListController starting at page 1. Scrolling to the end
 * increments page and asks the controller for the next page. A FIND_NEWS_REFRESH event resets page
 * to 1 and reloads.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragment;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.find.adapter.FindNewsAdapter;
import com.lorderel.contactsapp.module.find.controller.NewsListController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends CommonFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private NewsListController controller;
    /**
     * One-based page counter shared by load-more and refresh; for example, after two load-mores it
     * is 3, and a refresh sets it back to 1.
     */
    private int page = 1;
    private int mFlag;
    private String title;
    private FindNewsAdapter adapter;

    public static NewsListFragment getInstance(int flag, String title) {
        NewsListFragment newsListFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("title", title);
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            // Without arguments, title stays null and mFlag stays 0.
            mFlag = bundle.getInt("flag");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Starts empty; rows are supplied later through the controller, which receives this
        // adapter.
        adapter = new FindNewsAdapter(null);
        recyclerView.setAdapter(adapter);
        // The listener is attached before controller is assigned, but it runs only on a later
        // scroll, by which point the controller has been assigned below.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            controller.loadData(mFlag, page, title);
        }, recyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        controller = new NewsListController(this, mFlag, 1, adapter, title);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "FIND_NEWS_REFRESH":
                page = 1;
                controller.loadData(mFlag, page, title);
                break;
        }
    }
}
