/*
 * Customer name search screen. The "clientsName" extra and the InputClientsNameView are passed to
 * an InputClientsNameController. That controller is then registered through five of the view's
 * setters: listener, item listeners, text watcher, load-more listener and list touch listeners.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.InputClientsNameController;
import com.lorderel.contactsapp.module.work.view.InputClientsNameView;

/**
 * 搜索客户名称
 */

public class InputClientsNameActivity extends BaseActivity {
    private InputClientsNameActivity mContext;
    private InputClientsNameView inputClientsNameView;
    private InputClientsNameController inputClientsNameController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        String clientsName = intent.getStringExtra("clientsName");
        // The view is looked up after super.onCreate, and initModule is called on it before the
        // controller is constructed with it.
        inputClientsNameView = (InputClientsNameView) findViewById(R.id.activity_input_clients_name);
        inputClientsNameView.initModule(mContext);
        inputClientsNameController = new InputClientsNameController(mContext, inputClientsNameView,clientsName);
        inputClientsNameView.setListener(inputClientsNameController);
        inputClientsNameView.setItemListeners(inputClientsNameController);
        inputClientsNameView.setTextWatcher(inputClientsNameController);
        inputClientsNameView.setOnLoadMoreListener(inputClientsNameController);
        inputClientsNameView.setListTouchListeners(inputClientsNameController);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_clients_name;
    }


}
