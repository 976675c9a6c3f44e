/*
 * Sets up the screen for searching existing contacts. The layout's root is a
 * SearchExistContactsView, and one SearchExistContactsController handles its clicks, item clicks,
 * text changes, load-more and list touches.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.dynamic.controller.SearchExistContactsController;
import com.lorderel.contactsapp.module.dynamic.view.SearchExistContactsView;

public class SearchExistContactsActivity extends BaseActivity {

    private SearchExistContactsView searchExistContactsView;

    private SearchExistContactsController searchExistContactsController;

    private SearchExistContactsActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = SearchExistContactsActivity.this;
        searchExistContactsView = (SearchExistContactsView) findViewById(R.id.activity_search_exist_contacts);
        // initModule runs before the controller is created, so the controller gets a view that is
        // already set up.
        searchExistContactsView.initModule(mContext);

        searchExistContactsController = new SearchExistContactsController(mContext, searchExistContactsView);

        // The same controller instance is registered for all five listener roles.
        searchExistContactsView.setListener(searchExistContactsController);
        searchExistContactsView.setItemListeners(searchExistContactsController);
        searchExistContactsView.setTextWatcher(searchExistContactsController);
        searchExistContactsView.setOnLoadMoreListener(searchExistContactsController);
        searchExistContactsView.setListTouchListeners(searchExistContactsController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_exist_contacts;
    }
}
