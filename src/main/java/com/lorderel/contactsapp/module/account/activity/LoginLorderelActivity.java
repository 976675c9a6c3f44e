/*
 * Hosts a login screen whose view, LoginLorderelView, and controller, LoginMolbaeController, are
 * wired together in onCreate. It also offers two helpers that send login details to
 * NextActionActivity, with a "next" extra choosing the page to show. The view has to be found and
 * initialised before the controller is built from it and registered as its listener.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.controller.LoginMolbaeController;
import com.lorderel.contactsapp.module.account.view.LoginLorderelView;
import com.lorderel.contactsapp.protocol.model.LoginInfo;

/**
 * 登录
 */
public class LoginLorderelActivity extends BaseLoginActivity {
    private LoginLorderelView mLoginLorderelView = null;
    private LoginMolbaeController mLoginMolbaeController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view comes from the layout set up by the base class, so this must follow
        // super.onCreate; initModule runs before the controller receives the view.
        mLoginLorderelView = (LoginLorderelView) findViewById(R.id.login_lorderel_view);
        mLoginLorderelView.initModule();
        mLoginMolbaeController = new LoginMolbaeController(mLoginLorderelView, this);
        mLoginLorderelView.setListeners(mLoginMolbaeController);
        getIntent();
        // Hands BaseLoginActivity's listenerText the password field, the user-id field and the
        // login button taken from the view.
        listenerText(mLoginLorderelView.mPassword, mLoginLorderelView.mUserId, mLoginLorderelView.mLoginBtn);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_lorderel;
    }

    @Override
    public void onBackPressed() {
        finish();
        // finish() is called before the default back handling.
        super.onBackPressed();
    }

    /**
     * Sends next=1 plus five values read from loginInfo under the keys SN_API, UID, MOBILE,
     * REALNAME and HX_PWD.
     */
    public void startSettingPasswordActivity(LoginInfo loginInfo) {
        // next: 1 表示跳到设置密码页面
        Intent intent = new Intent();
        intent.putExtra("next", 1);
        intent.putExtra("SN_API", loginInfo.getSN_API());
        intent.putExtra("UID", loginInfo.getUid());
        intent.putExtra("MOBILE", loginInfo.getMobile());
        intent.putExtra("REALNAME", loginInfo.getRealname());
        intent.putExtra("HX_PWD", loginInfo.getHx_pwd());

        intent.setClass(this, NextActionActivity.class);
        startActivity(intent);
    }

    /**
     * Uses the same five extra keys as startSettingPasswordActivity, but takes the values as
     * separate strings and sends next=0.
     */
    public void startMakeMyinfoActivity(String snapi, String uid, String mobile, String realname, String hx_pwd) {
        // next: 0 表示跳到完善信息页面
        Intent intent = new Intent();
        intent.putExtra("next", 0);
        intent.putExtra("SN_API", snapi);
        intent.putExtra("UID", uid);
        intent.putExtra("MOBILE", mobile);
        intent.putExtra("REALNAME", realname);
        intent.putExtra("HX_PWD", hx_pwd);

        intent.setClass(this, NextActionActivity.class);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
