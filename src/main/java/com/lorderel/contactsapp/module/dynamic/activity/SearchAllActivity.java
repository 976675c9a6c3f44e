/*
 * Opens a search screen whose behaviour depends on the "type" string in the launching intent. The
 * activity only builds the parts: it initialises the SearchView, creates a SearchAllController for
 * that view and type, and registers the controller as the view's listener. From then on the
 * controller drives the search.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.dynamic.controller.SearchAllController;
import com.lorderel.contactsapp.module.dynamic.view.SearchView;

public class SearchAllActivity extends BaseActivity{

    private SearchView searchView;
    private SearchAllActivity mContext;
    private SearchAllController searchAllController;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        searchView = (SearchView) findViewById(R.id.activity_search_all);
        searchView.initModule();
        searchAllController = new SearchAllController(mContext, searchView, type);
        searchView.setListener(searchAllController);
    }
}
