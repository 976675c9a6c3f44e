/*
 * Holds the order-form detail screen. initModule binds the back button, the public company name
 * and address text views that the caller fills, and a card list of ordered products. The back
 * listener and the adapter arrive later through the setters, which need initModule to have run.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.view.MyCardListView;

/**
 * 订货单详情
 */
public class OrderFormDetailView extends LinearLayout {
    private ImageView black;
    public TextView tv_company_name;
    public TextView tv_in_address;
    private MyCardListView lv_order_infos;

    public OrderFormDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        black = (ImageView) findViewById(R.id.black);//返回
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);//公司名称
        tv_in_address = (TextView) findViewById(R.id.tv_in_address);//公司地址
        lv_order_infos = (MyCardListView) findViewById(R.id.lv_order_infos);//订单产品列表
        // Not focusable, so focus stays with the other views of the screen rather than moving into
        // the product list.
        lv_order_infos.setFocusable(false);
    }
    public void setListener(View.OnClickListener listener) {
        black.setOnClickListener(listener);

    }

    /**
     * 展示订单产品列表
     */
    public void setAdapter(ListAdapter listAdapter) {

        lv_order_infos.setAdapter(listAdapter);
    }
}
