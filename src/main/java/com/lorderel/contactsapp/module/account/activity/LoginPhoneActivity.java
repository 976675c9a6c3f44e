/*
 * Password login screen. It reads the phone number from the "number" extra into LoginView and
 * makes a LoginController the view's listener. The public start methods open registration,
 * password retrieval, code login or NextActionActivity. A bottom popup opened with request code
 * 2000 returns a "switch" value, and onActivityResult turns it into the next login screen. The
 * activity is registered with EventBus from onCreate to onDestroy and closes itself when a
 * LoginSuccessEvent is posted.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.LoginSuccessEvent;
import com.lorderel.contactsapp.module.account.controller.LoginController;
import com.lorderel.contactsapp.module.account.view.LoginView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public class LoginPhoneActivity extends BaseLoginActivity {

    private LoginView mLoginView = null;
    private LoginController mLoginController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginView = (LoginView) findViewById(R.id.login_view);
        Intent intent = getIntent();
        String number = intent.getStringExtra("number");
        // getStringExtra returns null when the caller sent no "number", and initModule then
        // receives null as is.
        mLoginView.initModule(number);/*number为上个页面传递过来输入的手机号码*/
        // The controller gets this view and this activity, so it must be built before it is handed
        // back to the view as its listener. It is passed through both setListener and
        // setListeners.
        mLoginController = new LoginController(mLoginView, this);
        mLoginView.setListener(mLoginController);
        mLoginView.setListeners(mLoginController);
        listenerText(mLoginView.mPassword, mLoginView.mUserId, mLoginView.mLoginBtn); /*这两个值要与输入框的值照应*/
        // This pairs with unregister in onDestroy, and onEvent is only delivered while the
        // activity is registered.
        EventBus.getDefault().register(this);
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

    /**
     * Any posted LoginSuccessEvent closes this screen on the main thread, and the event's contents
     * are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  /*eventbus注册函数*/
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // finish() runs first, and the default back handling that follows also closes the
        // activity.
        finish();
        super.onBackPressed();
    }

    /**
     * 启动底部切换窗口
     */
    public void startSelectLoginPopupWindowActivity() {
        Intent intent = new Intent();
        // The "selectlogin" mode makes the popup label its two buttons with the two alternative
        // login methods.
        intent.putExtra("mode", "selectlogin");
        intent.setClass(LoginPhoneActivity.this, SelectLoginPopupWindow.class);
        // Request code 2000 must match the check in onActivityResult. The popup sends back
        // "switch" 1 for Lorderel login or 2 for code login.
        startActivityForResult(intent, 2000);

    }

    public void startRegisterActivity() {
        Intent intent = new Intent();
        // The registration screen is prefilled with whatever is currently in the user id field,
        // and this screen stays on the back stack.
        intent.putExtra("number", mLoginView.getUserId());
        intent.setClass(LoginPhoneActivity.this, RegisterActivity.class);
        startActivity(intent);
    }
    /**
     * 进入找回密码界面
     */
    public void startRetrievePasswordActivity() {
        // Unlike registration, this finishes the login screen after the launch, so going back from
        // retrieval does not return here.
        Intent intent = new Intent();
        intent.setClass(LoginPhoneActivity.this, RetrievePasswordActivity.class);
        intent.putExtra("number", mLoginView.getUserId());
        startActivity(intent);
        finish();

    }

    public void startMakeMyinfoActivity(String SN_API, String UID, String MOBILE, String REALNAME, String HX_PWD) {
        Intent intent = new Intent();
        // A "next" value of 0 makes NextActionActivity load the complete-information form. The
        // five strings are forwarded unchanged under keys named like the parameters.
        intent.putExtra("next", 0);
        intent.putExtra("SN_API", SN_API);
        intent.putExtra("UID", UID);
        intent.putExtra("MOBILE", MOBILE);
        intent.putExtra("REALNAME", REALNAME);
        intent.putExtra("HX_PWD", HX_PWD);
        intent.setClass(LoginPhoneActivity.this, NextActionActivity.class);
        startActivity(intent);
    }

    /**
     * 启动切换的验证码登录界面
     */
    public void startLoginSeccodeActivity() {
        Intent intent = new Intent(LoginPhoneActivity.this, LoginSeccodeActivity.class);
        intent.putExtra("number", mLoginView.getUserId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and non-null data are checked, and resultCode is ignored. A
        // missing "switch" defaults to 100, which matches no case, so nothing starts.
        if (requestCode == 2000 && data != null) {
            int select = data.getIntExtra("switch", 100);
            switch (select) {
                case 1:
                    startActivity(new Intent(LoginPhoneActivity.this, LoginLorderelActivity.class));
                    break;
                case 2:
                    /*verification code*/
                    Intent intent = new Intent(LoginPhoneActivity.this, LoginSeccodeActivity.class);
                    intent.putExtra("number", mLoginView.getUserId());
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public Context getContext() {
        return LoginPhoneActivity.this;

    }


}
