/*
 * Screen for searching one result type, built from a SingleSearchIndustryListView that is the
 * layout's root view, and a SingleSearchIndustryController created with the "keyword" extra. After
 * initModule prepares the view, the controller is registered for click, item, long-click,
 * load-more and text-change callbacks, so typing, scrolling and taps all reach it.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.dynamic.controller.SingleSearchIndustryController;
import com.lorderel.contactsapp.module.dynamic.view.SingleSearchIndustryListView;

public class SingleDynamicSearchActivity extends BaseActivity {

    private SingleSearchIndustryController singleSearchIndustryController;
    private SingleDynamicSearchActivity mContext;
    private SingleSearchIndustryListView singleSearchIndustryListView;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_dynamic_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Without a "keyword" extra, keyword is null and is passed to the controller as is.
        keyword = getIntent().getStringExtra("keyword");

        // The cast requires the view with id activity_single_dynamic_search to be a
        // SingleSearchIndustryListView.
        singleSearchIndustryListView  = (SingleSearchIndustryListView) findViewById(R.id.activity_single_dynamic_search);
        // initModule runs before the controller is built and before any listener is set on the
        // view.
        singleSearchIndustryListView.initModule(mContext);
        singleSearchIndustryController = new SingleSearchIndustryController(mContext,singleSearchIndustryListView,keyword);
        singleSearchIndustryListView.setListener(singleSearchIndustryController);
        singleSearchIndustryListView.setItemListeners(singleSearchIndustryController);
        singleSearchIndustryListView.setLongClickListener(singleSearchIndustryController);
        singleSearchIndustryListView.setOnLoadMoreListener(singleSearchIndustryController);
        singleSearchIndustryListView.textChangedListener(singleSearchIndustryController);
    }
}
