/*
 * Hosts supply search: the activity sets up the search view and makes one controller that serves
 * as click, item, long-click, pull-to-refresh, load-more and text-change listener. The search
 * box's edits and the list's paging both go through that controller. The activity is subscribed to
 * EventBus between onCreate and onDestroy, and each ReleaseProductSucsEvent makes the controller
 * reload the results.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.ProductSearchListController;
import com.lorderel.contactsapp.module.market.view.ProductSearchListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search of the supply (product) list: its controller serves every list callback and the search
 * box; the results reload when a supply is released elsewhere.
 */
public class ProductSearchListActivity extends BaseActivity {

    private ProductSearchListView mProductSearchListView;
    private ProductSearchListController mProductSearchListController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductSearchListView = (ProductSearchListView) findViewById(R.id.product_search_view);
        mProductSearchListView.initModule();
        mProductSearchListController = new ProductSearchListController(mProductSearchListView, this);
        // The listeners can only be set once the controller exists, because the controller is each
        // of them.
        mProductSearchListView.setListener(mProductSearchListController);
        mProductSearchListView.setItemListeners(mProductSearchListController);
        mProductSearchListView.setLongClickListener(mProductSearchListController);
        mProductSearchListView.setPtrHandler(mProductSearchListController);
        mProductSearchListView.setOnLoadMoreListener(mProductSearchListController);
        mProductSearchListView.setTextChangedListener(mProductSearchListController);
        // Registration comes last, so an event can only arrive after mProductSearchListController
        // is set and refresh has a target.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is needed because EventBus holds the activity until it is removed, and
        // would keep delivering events to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleaseProductSucsEvent event) {
        // MAIN mode runs this on the UI thread, so the controller may touch the list directly.
        mProductSearchListController.refresh();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain R.id.product_search_view, which onCreate casts to
        // ProductSearchListView.
        return R.layout.fragment_product_searchlist;
    }
}
