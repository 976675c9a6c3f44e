/*
 * Registration screen. The "number" extra seeds RegisterView, and a RegisterController built with
 * the view and this activity becomes its listener. startNextActivity opens NextActionActivity's
 * complete-information form with five account strings. startServiceActivity opens
 * ServiceDetailActivity with a url and an int tag.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.controller.RegisterController;
import com.lorderel.contactsapp.module.account.view.RegisterView;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.mine.activity.ServiceDetailActivity;

public class RegisterActivity extends BaseActivity {

    private RegisterView mRegisterView;
    private RegisterController mRegisterController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRegisterView = (RegisterView) findViewById(R.id.register_view);
        Intent intent = getIntent();
        String number = intent.getStringExtra("number");
        // When the launcher sent no "number" (LoginSeccodeActivity sends none), null is passed
        // here.
        mRegisterView.initModule(number);/*number为上个页面传递过来输入的手机号码*/
        mRegisterController = new RegisterController(mRegisterView, this);
        mRegisterView.setListeners(mRegisterController);
    }

    public void startNextActivity(String SN_API, String UID, String MOBILE, String REALNAME, String HX_PWD) {
        Intent intent = new Intent();
        // A "next" value of 0 selects the information form. This screen is not finished, so going
        // back from that form returns here.
        intent.putExtra("next", 0);
        intent.putExtra("SN_API", SN_API);
        intent.putExtra("UID", UID);
        intent.putExtra("MOBILE", MOBILE);
        intent.putExtra("REALNAME", REALNAME);
        intent.putExtra("HX_PWD", HX_PWD);
        intent.setClass(RegisterActivity.this, NextActionActivity.class);
        startActivity(intent);
    }


    //启动服务协议界面
    public void startServiceActivity(String url, int tag) {
        // The url and tag are forwarded unchanged as extras.
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.setClass(RegisterActivity.this, ServiceDetailActivity.class);
        startActivity(intent);
    }

}
