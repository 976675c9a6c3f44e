/*
 * Shows one order's detail. onCreate reads the "orderId" and "clientId" extras and initialises the
 * OrderFormDetailView found in the layout. It then builds an OrderFormDetailController from the
 * view and both ids and registers it as the view's listener.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.OrderFormDetailController;
import com.lorderel.contactsapp.module.work.view.OrderFormDetailView;

public class OrderFormDetailActivity extends BaseActivity{

    private OrderFormDetailActivity mContext;
    private OrderFormDetailView orderFormDetailView;
    private OrderFormDetailController orderFormDetailController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        // Either id is null if the caller left it out; it is passed on to the controller
        // unchanged.
        String clientId = intent.getStringExtra("clientId");
        orderFormDetailView = (OrderFormDetailView) findViewById(R.id.activity_order_form_detail);
        orderFormDetailView.initModule();
        // The view is initialised before the controller is built, so the controller receives a
        // view that is already set up.
        orderFormDetailController = new OrderFormDetailController(mContext,orderFormDetailView,orderId,clientId);
        orderFormDetailView.setListener(orderFormDetailController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_form_detail;
    }




}
