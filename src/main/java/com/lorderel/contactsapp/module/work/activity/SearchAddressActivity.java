/*
 * Sets up the place-search screen. After initializing the Baidu map SDK and styling the status
 * bar, it builds SearchAddressView and wires one SearchAddressControl as its click, touch,
 * text-change and item listener. A SuggestionSearch is created, given the controller as its result
 * listener and handed to the controller, and onDestroy releases it.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.controller.SearchAddressControl;
import com.lorderel.contactsapp.module.work.view.SearchAddressView;
import com.lorderel.contactsapp.tools.StatusBarUtil;

/**
 * describe:百度地图搜索
 */
public class SearchAddressActivity extends AppCompatActivity {

    private SearchAddressActivity mContext;

    private SearchAddressControl mSearchAddressControl;
    private SearchAddressView    searchAddressView;

    private SuggestionSearch     mSuggestionSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the map SDK is initialized before the
        // layout is inflated.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#3f6bdc"));

        mContext = this;
        searchAddressView = (SearchAddressView) findViewById(R.id.search_address_view);

        searchAddressView.initModule();
        mSearchAddressControl = new SearchAddressControl(mContext, searchAddressView);
        searchAddressView.setListener(mSearchAddressControl);
        searchAddressView.setTouchListener(mSearchAddressControl);
        searchAddressView.textChangedListener(mSearchAddressControl);
        searchAddressView.setItemListeners(mSearchAddressControl);

        mSuggestionSearch = SuggestionSearch.newInstance();
        // 注册联想词搜索事件监听
        mSuggestionSearch.setOnGetSuggestionResultListener(mSearchAddressControl);
        // The controller holds the same instance whose results it receives through the listener
        // set above.
        mSearchAddressControl.setmSuggestionSearch(mSuggestionSearch);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the suggestion search created in onCreate.
        mSuggestionSearch.destroy();
    }
}
