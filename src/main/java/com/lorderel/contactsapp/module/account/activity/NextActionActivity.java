/*
 * Shows one of two forms, chosen by the int "next" extra. A value of 0 loads the
 * complete-information form with FinishRegisterView and FinishRegisterController, and 1 loads the
 * set-password form with SettingPasswordView and SettingPasswordController. Both forms read the
 * SN_API, UID, MOBILE, REALNAME and HX_PWD extras and give them to their controller. From the
 * information form, startNextActionActivity opens IndustrySelectActivity with request code 2000.
 * The key and value that come back are stored in public fields and shown in tvBusiness.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.ThemeActivity;
import com.lorderel.contactsapp.module.account.controller.FinishRegisterController;
import com.lorderel.contactsapp.module.account.controller.SettingPasswordController;
import com.lorderel.contactsapp.module.account.view.FinishRegisterView;
import com.lorderel.contactsapp.module.account.view.SettingPasswordView;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.utils.StatusBarUtil;

/**
 * 设置或者完善信息页面
 * //0:mFinishRegisterView
 * //1:mSettingPasswordView
 */
public class NextActionActivity extends ThemeActivity {
    private FinishRegisterView mFinishRegisterView;
    private FinishRegisterController mFinishRegisterController;
    private SettingPasswordView mSettingPasswordView;
    private SettingPasswordController mSettingPasswordController;
    /**
     * The launching intent is kept so that the load methods can read its extras after onCreate.
     */
    private Intent intent;
    /**
     * This defaults to 100 when "next" is absent, and then neither form's layout is set.
     */
    private int nextregiter;
    /**
     * key and value hold the last industry choice returned to onActivityResult and stay null until
     * one arrives.
     */
    public String key;
    public String value;
    /**
     * SN_API is kept as a field because startNextActionActivity forwards it to the industry
     * picker.
     */
    private String SN_API;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        nextregiter = intent.getIntExtra("next", 100);
        switchView(nextregiter);
    }

    private void switchView(int i) {
        switch (i) {
            case 0:
                loadRegisterMyinfo();
                break;
            case 1:
                loadSettingPassword();
                break;
        }
        // The status bar calls run for every value of i, including one that matched no case.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * 找回密码
     */
    private void loadSettingPassword() {
        // setContentView must come before findViewById, or the lookup of reset_password_view
        // returns null.
        setContentView(R.layout.activity_setting_password);
        SN_API = intent.getStringExtra("SN_API");
        String UID = intent.getStringExtra("UID");
        String MOBILE = intent.getStringExtra("MOBILE");
        String REALNAME = intent.getStringExtra("REALNAME");
        String HX_PWD = intent.getStringExtra("HX_PWD");
        mSettingPasswordView = (SettingPasswordView) findViewById(R.id.reset_password_view);
        mSettingPasswordView.initModule();
        mSettingPasswordController = new SettingPasswordController(mSettingPasswordView, NextActionActivity.this, SN_API, UID, MOBILE, REALNAME, HX_PWD);
        mSettingPasswordView.setListeners(mSettingPasswordController);
    }

    /**
     * 用户手机号码注册
     */
    private void loadRegisterMyinfo() {
        setContentView(R.layout.activity_register_myinfo);
        SN_API = intent.getStringExtra("SN_API");
        String UID = intent.getStringExtra("UID");
        String MOBILE = intent.getStringExtra("MOBILE");
        String REALNAME = intent.getStringExtra("REALNAME");
        String HX_PWD = intent.getStringExtra("HX_PWD");
        // A success toast asking for the information is shown each time this form loads.
        ToastUtils.showSuccess(NextActionActivity.this, getString(R.string.complete_information));
        mFinishRegisterView = (FinishRegisterView) findViewById(R.id.finish_register_view);
        mFinishRegisterView.initModule();
        mFinishRegisterController = new FinishRegisterController(mFinishRegisterView, NextActionActivity.this, SN_API, UID, MOBILE, REALNAME, HX_PWD);
        mFinishRegisterView.setListeners(mFinishRegisterController);
    }

    public void startNextActionActivity() {
        Intent intent = new Intent();
        intent.putExtra("SN_API", SN_API);
        intent.setClass(NextActionActivity.this, IndustrySelectActivity.class);
        // Request code 2000 is the value that onActivityResult checks before reading "key" and
        // "value".
        startActivityForResult(intent, 2000);
    }

    public void startNextActivity(String SN_API, String UID, String MOBILE, String REALNAME, String HX_PWD) {
        Intent intent = new Intent();
        // This opens another instance of this activity with "next" set to 0, so a new information
        // form sits above the current one.
        intent.putExtra("next", 0);
        intent.putExtra("SN_API", SN_API);
        intent.putExtra("UID", UID);
        intent.putExtra("MOBILE", MOBILE);
        intent.putExtra("REALNAME", REALNAME);
        intent.putExtra("HX_PWD", HX_PWD);
        intent.setClass(NextActionActivity.this, NextActionActivity.class);
        startActivity(intent);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker closes without a result intent, data is null and nothing changes.
        if (requestCode == 2000) {
            if (data == null) {
                return;
            }
            key = data.getStringExtra("key");
            value = data.getStringExtra("value");
            // This relies on "next" having been 0, because mFinishRegisterView is assigned only in
            // loadRegisterMyinfo.
            mFinishRegisterView.tvBusiness.setText(value);
            System.out.println(key + "...." + value);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Both branches call finish(), and super.onBackPressed() is not called.
        if (nextregiter == 0) {
            finish();
        } else finish();
    }
}
