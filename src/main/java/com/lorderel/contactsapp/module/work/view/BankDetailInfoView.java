/*
 * Wraps a bank-information list screen with a title bar, a ScrollListView and a create button.
 * initModule binds these views, and the caller then supplies a click listener, a list adapter and
 * an item-click listener through the setters. Each setter dereferences a field assigned in
 * initModule, so initModule has to come first.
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

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.ScrollListView;

public class BankDetailInfoView extends LinearLayout{

    private TextView messageTitle;
    private ImageView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    private ScrollListView mSvBankInfo;
    private Button btNewCreate;
    public BankDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks children up with findViewById, so the layout must already be inflated into this view.
     */
    public void initModule() {

        initTitlebar();
        mSvBankInfo = (ScrollListView) findViewById(R.id.sv_bank_info);

        btNewCreate= (Button) findViewById(R.id.bt_new_create);

    }

    /**
     * 初始化头部
     */
    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (ImageView)findViewById(R.id.register_title);
        mBack = (ImageView)findViewById(R.id.black);
        ivAddDynamic = (ImageView)findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView)findViewById(R.id.iv_search);

        messageTitle.setText("银行信息");
    }


    /**
     * The back image, the title-bar image and the create button share one listener, which must
     * branch on the view id.
     */
    public void setListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);

        registerTitle.setOnClickListener(listener);
        btNewCreate.setOnClickListener(listener);
    }

    /**
     * The adapter and item clicks go straight to the ScrollListView; this class keeps no list data
     * of its own.
     */
    public void setBankInfoScrollListAdapter(ListAdapter adapter){
        mSvBankInfo.setAdapter(adapter);
    }
    public void setItemListeners(AdapterView.OnItemClickListener listener){
        mSvBankInfo.setOnItemClickListener(listener);
    }
}
