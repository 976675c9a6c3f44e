/*
 * Contact search screen for one customer. The "clientId", "contactsName" and "contactsPhone"
 * extras go to an InputContactsNameController together with the InputContactsNameView. That
 * controller is set on the view as its listener, item listener, text watcher and list touch
 * listener, but, unlike the customer search screen, not as a load-more listener.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.InputContactsNameController;
import com.lorderel.contactsapp.module.work.view.InputContactsNameView;

/**
 * 搜索客户联系人信息
 */

public class InputContactsNameActivity extends BaseActivity {
    private InputContactsNameActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        String clientId = intent.getStringExtra("clientId");
        String contactsName = intent.getStringExtra("contactsName");
        String contactsPhone = intent.getStringExtra("contactsPhone");
        // Like the other screens, the view calls initModule before it is handed to the controller,
        // and the view and controller are kept only as locals here.
        InputContactsNameView inputContactsNameView = (InputContactsNameView) findViewById(R.id.activity_input_contacts_name);
        inputContactsNameView.initModule(mContext);
        InputContactsNameController inputContactsNameController = new InputContactsNameController(mContext, inputContactsNameView, clientId, contactsName, contactsPhone);
        inputContactsNameView.setListener(inputContactsNameController);
        inputContactsNameView.setItemListeners(inputContactsNameController);
        inputContactsNameView.setTextWatcher(inputContactsNameController);
        inputContactsNameView.setListTouchListeners(inputContactsNameController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_contacts_name;
    }
}
