/*
 * Builds the supply list once, in onCreate: it inflates the layout, sets up the list view and
 * makes a controller that takes every list callback, including pull-to-refresh and load-more.
 * onCreateView returns that same tree each time, detaching it from any previous parent first. The
 * fragment subscribes to EventBus for its whole life, from onCreate to onDestroy, and asks the
 * controller to refresh on each ReleaseProductSucsEvent.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.market.controller.ProductListController;
import com.lorderel.contactsapp.module.market.view.ProductListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Legacy supply (product) list hosted as a fragment. Its view tree is built once in onCreate and
 * reused; the list reloads whenever a ReleaseProductSucsEvent arrives.
 */
public class ProductListFragment extends Fragment {
    private View mRootView;
    private ProductListController mProductListController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with no parent in onCreate lets the tree outlive the fragment's view
        // destruction and be returned again later.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_product_list_old, null, false);
        ProductListView productListView = (ProductListView) mRootView.findViewById(R.id.product_fragment_view);
        productListView.initModule();
        mProductListController = new ProductListController(productListView, this);
        productListView.setListener(mProductListController);
        productListView.setItemListeners(mProductListController);
        productListView.setLongClickListener(mProductListController);
        productListView.setPtrHandler(mProductListController);
        productListView.setOnLoadMoreListener(mProductListController);
        // Registering in onCreate and unregistering in onDestroy keeps refreshes coming while the
        // fragment's view is torn down, for example in the back stack.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, and returning a still-attached tree would make the new
        // container throw when it adds it.
        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs the refresh on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleaseProductSucsEvent event) {
        mProductListController.refresh();
    }
}
