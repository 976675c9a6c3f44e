/*
 * Handles the goods-address management screen: at construction it attaches a list adapter built
 * over an empty address list, and it closes the screen when the back button is clicked.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.ManageGoodsAddressActivity;
import com.lorderel.contactsapp.module.work.adapter.ManageGoodsAddressListAdapter;
import com.lorderel.contactsapp.module.work.view.ManageGoodsAddressView;
import com.lorderel.contactsapp.protocol.model.GoodsAddressInfo;

import java.util.ArrayList;
import java.util.List;

public class ManageGoodsAddressController implements View.OnClickListener,
        AdapterView.OnItemClickListener{

    private ManageGoodsAddressView mManageGoodsAddressView;
    /**
     * Starts empty; the adapter is handed this same list object, and nothing in this class adds to
     * it.
     */
    private List<GoodsAddressInfo> mGoodsAddressInfo = new ArrayList<GoodsAddressInfo>() ;
    /**
     * Final, so the adapter built in the constructor is the only one this controller uses.
     */
    private final ManageGoodsAddressListAdapter manageGoodsAddressListAdapter;
    private ManageGoodsAddressActivity mContext;

    public ManageGoodsAddressController(ManageGoodsAddressActivity context, ManageGoodsAddressView manageGoodsAddressView){

        mManageGoodsAddressView = manageGoodsAddressView ;
        mContext = context ;
        manageGoodsAddressListAdapter = new ManageGoodsAddressListAdapter(mContext, mGoodsAddressInfo);
        mManageGoodsAddressView.setListAdapter(manageGoodsAddressListAdapter);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.black:
                mContext.finish();
                break;
        }
    }


    /**
     * Item clicks are only passed to VdsAgent; no other action is taken on a picked address.
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
    }
}
