/*
 * Verification-code login screen, set up like the password screen. The "number" extra seeds
 * LoginSeccodeView, and a LoginSeccodeController built with the view and this activity becomes its
 * listener. The start methods open registration or NextActionActivity's information form. It does
 * not register with EventBus, so a LoginSuccessEvent does not close it.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.controller.LoginSeccodeController;
import com.lorderel.contactsapp.module.account.view.LoginSeccodeView;

public class LoginSeccodeActivity extends BaseLoginActivity {

    private LoginSeccodeView mLoginSeccodeView = null;
    private LoginSeccodeController mLoginSeccodeController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone_seccode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginSeccodeView = (LoginSeccodeView) findViewById(R.id.login_Seccode_view);
        Intent intent = getIntent();
        String number = intent.getStringExtra("number");
        // When no "number" extra was sent, null is passed to initModule.
        mLoginSeccodeView.initModule(number);/*number为上个页面传递过来输入的手机号码*/
        mLoginSeccodeController = new LoginSeccodeController(mLoginSeccodeView, this);
        // Only setListeners is called here, whereas the password screen also calls setListener.
        mLoginSeccodeView.setListeners(mLoginSeccodeController);
        listenerText(mLoginSeccodeView.mPassword, mLoginSeccodeView.mUserId, mLoginSeccodeView.mLoginBtn); /*这两个值要与输入框的值照应*/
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
    public void onBackPressed() {
        // finish() runs before the default back handling, which also closes the activity.
        finish();
        super.onBackPressed();
    }

    public void startRegisterActivity() {
        Intent intent = new Intent();
        // No "number" extra is set, so RegisterActivity reads null and its view starts without a
        // prefilled number.
        intent.setClass(LoginSeccodeActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    public void startMakeMyinfoActivity(String SN_API, String UID, String MOBILE, String REALNAME, String HX_PWD) {
        Intent intent = new Intent();
        // The extras match LoginPhoneActivity.startMakeMyinfoActivity, and a "next" value of 0
        // selects the complete-information form.
        intent.putExtra("next", 0);
        intent.putExtra("SN_API", SN_API);
        intent.putExtra("UID", UID);
        intent.putExtra("MOBILE", MOBILE);
        intent.putExtra("REALNAME", REALNAME);
        intent.putExtra("HX_PWD", HX_PWD);
        intent.setClass(LoginSeccodeActivity.this, NextActionActivity.class);
        startActivity(intent);
    }


    @Override
    public Context getContext() {
        return LoginSeccodeActivity.this;
    }
}
