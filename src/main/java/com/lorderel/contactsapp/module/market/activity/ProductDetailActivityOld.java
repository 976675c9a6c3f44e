/*
 * Shows one supply's detail through a view and controller pair. The activity looks up the detail
 * view, has it build its parts, and then creates the controller from the view and the intent's
 * "id" and "status". It finally registers that controller as the view's click, item and long-click
 * listener, so all user input reaches the controller.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.ProductDetailController;
import com.lorderel.contactsapp.module.market.view.ProductDetailView;

/**
 * Legacy supply (product) detail. Extras: "id" of the product and "status", passed on to the
 * header.
 */
public class ProductDetailActivityOld extends BaseActivity {

    private ProductDetailView mProductDetailView;
    private ProductDetailController mProductDetailController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductDetailView = (ProductDetailView) findViewById(R.id.product_detail_view);
        // The view is set up before the controller is built around it, and the listeners go on
        // last, because the controller itself is every listener.
        mProductDetailView.initModule();
        mProductDetailController = new ProductDetailController(mProductDetailView, this,
                getIntent().getStringExtra("id"), getIntent().getStringExtra("status"));
        mProductDetailView.setListener(mProductDetailController);
        mProductDetailView.setItemListeners(mProductDetailController);
        mProductDetailView.setLongClickListener(mProductDetailController);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain R.id.product_detail_view, or the cast lookup in onCreate yields
        // null.
        return R.layout.activity_product_detail_old;
    }
}
