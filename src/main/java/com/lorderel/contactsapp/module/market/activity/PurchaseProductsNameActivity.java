/*
 * Sets up product-name entry: the view is given the activity, then a controller is built with the
 * name passed in through "productName". That single controller handles clicks, text edits, taps on
 * suggestions, touches on the list and loading more suggestions.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.PurchaseProductsNameController;
import com.lorderel.contactsapp.module.market.view.PurchaseProductsNameView;

/**
 * Product-name input with suggestions, opened from the publish forms with the current name in the
 * "productName" extra.
 */
public class PurchaseProductsNameActivity extends BaseActivity {

    private PurchaseProductsNameView mPurchaseProductsNameView;
    private PurchaseProductsNameController mPurchaseProductsNameController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPurchaseProductsNameView = (PurchaseProductsNameView) findViewById(R.id.purchase_products_name_view);
        // Unlike the list screens, initModule receives the activity, so the view can use its
        // context while building its parts.
        mPurchaseProductsNameView.initModule(this);
        mPurchaseProductsNameController = new PurchaseProductsNameController(this, mPurchaseProductsNameView,
                getIntent().getStringExtra("productName"));
        mPurchaseProductsNameView.setListener(mPurchaseProductsNameController);
        // Typing is routed to the controller through the text watcher, which is how the
        // suggestions follow the input.
        mPurchaseProductsNameView.setTextWatcher(mPurchaseProductsNameController);
        mPurchaseProductsNameView.setItemListeners(mPurchaseProductsNameController);
        // List touches go to the controller as well as taps on items.
        mPurchaseProductsNameView.setListTouchListeners(mPurchaseProductsNameController);
        mPurchaseProductsNameView.setOnLoadMoreListener(mPurchaseProductsNameController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_products_name;
    }
}
