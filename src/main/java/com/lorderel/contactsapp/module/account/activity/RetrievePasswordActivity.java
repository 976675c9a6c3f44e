/*
 * Password-retrieval screen. The "number" extra seeds RetrievePasswordView, and a
 * RetrievePasswordController built with the view and this activity becomes its listener.
 * LoginPhoneActivity finishes itself after opening this screen.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.controller.RetrievePasswordController;
import com.lorderel.contactsapp.module.account.view.RetrievePasswordView;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;

public class RetrievePasswordActivity extends BaseActivity {

    private RetrievePasswordView mRetrievePasswordView;
    private RetrievePasswordController mRetrievePasswordController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String number = intent.getStringExtra("number");
        mRetrievePasswordView = (RetrievePasswordView) findViewById(R.id.retrieve_password_view);
        // A missing "number" extra reaches initModule as null.
        mRetrievePasswordView.initModule(number);/*number为上个页面传递过来输入的手机号码*/
        mRetrievePasswordController = new RetrievePasswordController(mRetrievePasswordView, this);
        mRetrievePasswordView.setListeners(mRetrievePasswordController);
    }
}
