/*
 * Holds the manage-delivery-address screen: a title bar, a create-address button and a card list
 * of addresses. initModule binds them after inflation. The activity then supplies the click
 * listener, the item listener and the adapter, and each of these setters needs initModule to have
 * run.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.view.MyCardListView;

/**
 * 管理收货地址
 *
 */
public class ManageGoodsAddressView extends LinearLayout {
    private Button bt_create_address;
    private MyCardListView lv_mang_goods_address;
    private ImageView mBack;

    public ManageGoodsAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        initTitlebar();
        bt_create_address = (Button) findViewById(R.id.bt_create_address);
        lv_mang_goods_address = (MyCardListView) findViewById(R.id.lv_mang_goods_address);
    }

    private void initTitlebar() {
        TextView messageTitle = (TextView) findViewById(R.id.message_title);
        TextView registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);

        messageTitle.setText(R.string.choose_goods_address);
        // Hides the right title view and reports the same GONE change to the GrowingIO agent.
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
    }

    /**
     * Back and create-address share one listener, which must tell them apart by the clicked view.
     */
    public void setListeners(OnClickListener listener) {
        mBack.setOnClickListener(listener);
        bt_create_address.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener itemListener) {
        lv_mang_goods_address.setOnItemClickListener(itemListener);
    }

    public void setListAdapter(ListAdapter listAdapter) {
        lv_mang_goods_address.setAdapter(listAdapter);
    }
}
