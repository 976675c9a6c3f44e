/*
 * Hosts the goods-address management screen. Unlike the BaseActivity screens it sets its own
 * layout, then initialises the ManageGoodsAddressView found there. It builds a
 * ManageGoodsAddressController over that view and registers it as the view's click and item
 * listeners.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.controller.ManageGoodsAddressController;
import com.lorderel.contactsapp.module.work.view.ManageGoodsAddressView;

public class ManageGoodsAddressActivity extends AppCompatActivity {


    private ManageGoodsAddressActivity mContext;
    private ManageGoodsAddressView manageGoodsAddressView;
    private ManageGoodsAddressController manageGoodsAddressController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede findViewById; without it the lookup finds no view.
        setContentView(R.layout.activity_manage_goods_address);
        mContext = this;
        manageGoodsAddressView = (ManageGoodsAddressView) findViewById(R.id.activity_manage_goods_address);
        manageGoodsAddressView.initModule();
        manageGoodsAddressController = new ManageGoodsAddressController(mContext,manageGoodsAddressView);
        manageGoodsAddressView.setListeners(manageGoodsAddressController);
        manageGoodsAddressView.setItemListeners(manageGoodsAddressController);
    }
}
