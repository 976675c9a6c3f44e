/*
 * Handles the clicks on a set-password screen and submits the new password together with the snApi
 * value given at construction. onClick finishes the activity on back, clears the view on the clear
 * button and runs settingPassWord on confirm. settingPassWord requires both fields to be filled
 * and identical, then sends the request. On code "20000" it forwards all five constructor strings
 * to NextActionActivity.startNextActivity and closes this screen.
 */
package com.lorderel.contactsapp.module.account.controller;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.activity.NextActionActivity;
import com.lorderel.contactsapp.module.account.view.SettingPasswordView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetLoginInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import retrofit2.Call;

/**
 * 重设密码
 */
public class SettingPasswordController implements View.OnClickListener {

    private SettingPasswordView mSettingPasswordView;
    private NextActionActivity mContext;
    /**
     * All five are stored only so they can be forwarded unchanged to startNextActivity on success;
     * snApi is also sent with the request.
     */
    private String snApi, uid, mobile, realname, hx_pwd;

    public SettingPasswordController(final SettingPasswordView mSettingPasswordView, final NextActionActivity mContext, String snApi, String uid, String mobile, String realname, String hx_pwd) {
        this.mSettingPasswordView = mSettingPasswordView;
        this.mContext = mContext;
        this.snApi = snApi;
        this.uid = uid;
        this.mobile = mobile;
        this.realname = realname;
        this.hx_pwd = hx_pwd;

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // There is no default branch, so ids without a case are ignored.
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.btn_reset_ok:
                //按钮点击 重置密码
                settingPassWord();
                break;
            case R.id.ib_clear_content:
                mSettingPasswordView.clearTextContent();
                break;
        }
    }

    private void settingPassWord() {
        // The value from getUserId must equal the password below, so both fields have to hold the
        // same text.
        String userId = mSettingPasswordView.getUserId();
        String password = mSettingPasswordView.getPassword();

        if (userId.equals("")) {
            mSettingPasswordView.userNameError(mContext);
            return;
        }

        if (password.equals("")) {
            mSettingPasswordView.passwordError(mContext);
            return;
        }
        // The comparison is exact and case-sensitive: "pass12" with "pass12" proceeds, while
        // "pass12" with "Pass12" shows the passwordUnlike hint.
        if (!userId.equals(password)) {
            mSettingPasswordView.passwordUnlike(mContext);
            return;
        }
        // This dialog is dismissed in both onSuccess and onFailure.
        ProgressDialogUtils.create(mContext);

        // Only snApi and the password go into the request; the first field's value is not sent.
        MBRetrofitClient.getInstance().setPassword(snApi, password).enqueue(new MBJsonCallback<GetLoginInfoResponse>(){

            @Override
            public void onSuccess(GetLoginInfoResponse loginInfoResponse) {
                ProgressDialogUtils.dismiss();
                String code = loginInfoResponse.getCode();
                String msg = loginInfoResponse.getMsg();
                // Code "20000" alone decides success, and the server's message is shown in either
                // case.
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    // The next screen is started before this one finishes, using the values stored
                    // at construction.
                    mContext.startNextActivity(snApi, uid, mobile, realname, hx_pwd);
                    mContext.finish();
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetLoginInfoResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,t);
            }

        });
    }
}
