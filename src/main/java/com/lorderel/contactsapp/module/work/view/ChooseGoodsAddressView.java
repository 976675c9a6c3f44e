/*
 * Binds an address-picking screen with a list of addresses, an empty-state panel, a create button,
 * another button and a title-bar text action. initModule binds the views, labels the title-bar
 * action and hides it. The caller then attaches an adapter and an item-click listener to the list,
 * and one click listener to back, the title-bar action and both buttons. The empty-state panel and
 * the create button are public so the owner can reach them directly.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

public class ChooseGoodsAddressView extends LinearLayout {


    private TextView tv_default_choose_goods_address;
    private ListView lv_goods_address;
    public RelativeLayout rl_goods_address_no_datas;
    private Button bt_inout_goods_address;
    public Button bt_create_address;
    private TextView registerTitle;
    private ImageView mBack;

    public ChooseGoodsAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after inflation and before any setter, since every setter dereferences a field
     * bound here.
     */
    public void initModule() {

        initTitlebar();
        tv_default_choose_goods_address = (TextView) findViewById(R.id.tv_default_choose_goods_address);
        lv_goods_address= (ListView) findViewById(R.id.lv_goods_address);
        rl_goods_address_no_datas= (RelativeLayout) findViewById(R.id.rl_goods_address_no_datas);
        bt_create_address= (Button) findViewById(R.id.bt_create_address);
        bt_inout_goods_address= (Button) findViewById(R.id.bt_inout_goods_address);
    }

    /**
     * 初始化头部
     */
    private void initTitlebar() {
        TextView messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);

        messageTitle.setText(R.string.choose_goods_address);
        // The title-bar action gets its label but is then left GONE, so the listener given to it
        // in setListeners fires only if the view is made visible again.
        registerTitle.setText(R.string.guanli);
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
    }

    /**
     * Four targets share one listener, which must branch on the view id; calling this before
     * initModule throws NullPointerException.
     */
    public void setListeners(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
        bt_create_address.setOnClickListener(listener);
        bt_inout_goods_address.setOnClickListener(listener);
    }
    /**
     * Item clicks and the adapter both go to the same ListView; this class holds no address data
     * itself.
     */
    public void setItemListeners(AdapterView.OnItemClickListener listener){
        lv_goods_address.setOnItemClickListener(listener);
    }
    public void setListAdapter(ListAdapter adapter){
        lv_goods_address.setAdapter(adapter);
    }
}
