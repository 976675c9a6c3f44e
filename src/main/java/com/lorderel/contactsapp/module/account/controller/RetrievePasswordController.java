/*
 * Handles the clicks on the password-reset screen and turns them into network requests whose
 * results come back as toasts, dialogs or new screens. onClick routes each view id to one of three
 * flows. sendCode asks for a text code and starts a countdown on the view's send button.
 * sendVoiceCode asks for a voice code and opens PhoneVerifyPopupWindow, or opens isRegister's
 * dialog when the reply message matches the id_nonentity string. resetOk validates the form and
 * submits the phone, code and new password. Every flow reads its input from the shared
 * RetrievePasswordView and uses the shared activity for strings, toasts and navigation, and every
 * request is enqueued asynchronously, so its callback runs after the method that sent it has
 * returned.
 */
package com.lorderel.contactsapp.module.account.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.account.activity.PhoneVerifyPopupWindow;
import com.lorderel.contactsapp.module.account.activity.RegisterActivity;
import com.lorderel.contactsapp.module.account.activity.RetrievePasswordActivity;
import com.lorderel.contactsapp.module.account.bean.VerificationCode;
import com.lorderel.contactsapp.module.account.view.RetrievePasswordView;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetLoginInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.TimerCount;
import com.lorderel.contactsapp.tools.ToastUtils;

import retrofit2.Call;

/**
 * 重设密码
 */
public class RetrievePasswordController extends BaseRequest implements View.OnClickListener {

    /**
     * Supplies the form text and receives the error hints; it is set once in the constructor.
     */
    private RetrievePasswordView mRetrievePasswordView;
    /**
     * Used as the context for toasts, dialogs and intents, and finished on back or after a
     * successful reset.
     */
    private RetrievePasswordActivity mContext;

    public RetrievePasswordController(RetrievePasswordView mRetrievePasswordView, RetrievePasswordActivity mContext) {
        this.mRetrievePasswordView = mRetrievePasswordView;
        this.mContext = mContext;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the instrumentation agent before the id switch, so ids without
        // a case are reported as well.
        VdsAgent.onClick(this, v);
        // Ids that are not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.btn_sendcode:
                //忘记密码
                sendCode();
                break;
            case R.id.login_password:
                //重设密码 语音验证码
                sendVoiceCode();
                break;
            case R.id.btn_reset_ok:
                //密码重置完成
                resetOk();
                break;
            case R.id.ib_clear_content:
                mRetrievePasswordView.clearTextContent();
                break;
            default:
                break;
        }
    }

    /**
     * 密码重置完成
     */
    private void resetOk() {
        // All four fields are read up front, and the checks below call equals on them, so the
        // view's getters must return non-null strings.
        String phonenume = mRetrievePasswordView.getPhonenume();
        String password = mRetrievePasswordView.getPassword();
        String repassword = mRetrievePasswordView.getRepassword();
        String code = mRetrievePasswordView.getCode();
        int minSize = 6;//最小位数为6
        int maxSize = 20;//最大位数为20
        // The checks run in sequence and return at the first failure, so one tap shows at most one
        // hint; the format check on the phone number runs before its empty check.
        if (!RegexUtils.isMobileNO(phonenume)) {
            mRetrievePasswordView.passPhoneError(mContext);
            return;
        }
        if (phonenume.equals("")) {
            mRetrievePasswordView.phonenumeError(mContext);
            return;
        }
        if (code.equals("")) {
            mRetrievePasswordView.codeError(mContext);
            return;
        }

        if (password.equals("")) {
            mRetrievePasswordView.passwordError(mContext);
            return;
        }
        // A length from 6 to 20 inclusive passes: 5 characters fails, 6 and 20 pass, and 21 fails.
        if (!(password.length() >= minSize && password.length() <= maxSize)) {
            ToastUtils.showError(mContext, mContext.getString(R.string.input_combination_of_numbers));
            return;
        }
        if (repassword.equals("")) {
            mRetrievePasswordView.rePassRewordError(mContext);
            return;
        }
        // The match is exact and case-sensitive; for example "abc123" against "ABC123" shows the
        // mismatch toast.
        if (!password.equals(repassword)) {
            ToastUtils.showError(mContext, mContext.getString(R.string.password_not_match_toast));
            return;
        }
        // This progress dialog is dismissed in onSuccess and in onFailure.
        ProgressDialogUtils.create(mContext);
        // The reply is parsed as GetLoginInfoResponse, and only its ok flag is read.
        MBRetrofitClient.getInstance().password(phonenume, code, password).enqueue(new MBJsonCallback<GetLoginInfoResponse>(){

            @Override
            public void onSuccess(GetLoginInfoResponse response) {
                ProgressDialogUtils.dismiss();
                // Success here depends on the ok flag alone, while sendVoiceCode checks the code
                // string instead.
                if (response.ok){
                    ToastUtils.showSuccess(mContext, mContext.getString(R.string.password_change_success_toast));
                    // Finishing is delayed 500 ms through a new Handler on the thread running this
                    // callback, so the success toast appears before the screen closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mContext.finish();
                        }
                    }, 500);
                }else {
                    ToastUtils.showError(mContext,"操作失败");
                }
            }

            @Override
            public void onError(ErrorResponse response) {
                // The base callback handles the error first, and then the server's error message
                // is shown.
                super.onError(response);
                ToastUtils.showError(mContext,response.getError().getMessage());
            }

            @Override
            public void onFailure(Call<GetLoginInfoResponse> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                // The throwable is handed to ToastUtils.handleError after the dialog is closed.
                ToastUtils.handleError(mContext,t);
            }
        });
    }

    // 重设密码 语音验证码
    public void sendVoiceCode() {
        String phonenume = mRetrievePasswordView.getPhonenume();
        if (phonenume.equals("")) {
            mRetrievePasswordView.phonenumeError(mContext);
            return;
        }
        if (!RegexUtils.isMobileNO(phonenume)) {
            mRetrievePasswordView.passPhoneError(mContext);
            return;
        }

        // The two literal arguments are passed to getcode as they stand, and only onSuccess is
        // overridden here.
        MBRetrofitClient.getInstance().getcode(phonenume, "3", "1").enqueue(new MBJsonCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                // The reply picks one of three paths: code "20000" opens the verification popup
                // with mode "1", a message equal to the id_nonentity string opens isRegister, and
                // any other reply shows its message.
                if ("20000".equals(code)) {
                    Intent intent = new Intent(mContext, PhoneVerifyPopupWindow.class);
                    intent.putExtra("mode", "1");
                    mContext.startActivity(intent);
                } else if (mContext.getString(R.string.id_nonentity).equals(msg)) {
                    isRegister();
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }
        });
    }


    //忘记密码
    public void sendCode(){
            // The phone number is sent exactly as typed, without the checks the other two flows
            // make, and the service is built from BaseRequest's getRetrofit rather than from
            // MBRetrofitClient.
            getRetrofit().create(ApiService.class).loginCodeNewUrl(mRetrievePasswordView.getPhonenume()).enqueue(new MBJsonCallback<VerificationCode>() {

                @Override
                public void onSuccess(VerificationCode verificationCode) {
                    super.onSuccess(verificationCode);
                    // A null body leaves the button and the toasts untouched.
                    if (verificationCode != null) {
                        LogUtil.e("验证码获取成功", verificationCode.code + "");
                        // Counts 60000 ms in 1000 ms steps, which is sixty ticks, on the view's
                        // send button.
                        new TimerCount(60000, 1000, mRetrievePasswordView.btnSendcode).start();
                        ToastUtils.showSuccess(mContext,"发送成功");
                    }
                }

                @Override
                public void onError(ErrorResponse response) {
                    super.onError(response);
                    // The application context is used for this toast instead of the activity.
                    ToastUtils.showError(ContactsApplication.getInstance(), response.getError().getMessage());
                }

                @Override
                public void onFailure(Call<VerificationCode> call, Throwable t) {
              // On a network failure only this fixed message is shown, and no countdown starts.
              ToastUtils.show(ContactsApplication.getInstance(),
                        "验证码获取失败,请60秒后重试~", Toast.LENGTH_SHORT);
                }
            });
    }

    /**
     * Reached from sendVoiceCode when the server reports the number as unknown. The positive
     * button only closes the dialog, and the negative one goes to registration.
     */
    public void isRegister(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(mContext.getString(R.string.phone_no_register));
        dialog.setPositiveButton(mContext.getString(R.string.input_error), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        // The typed number is passed under the "number" extra, and this screen is finished after
        // the new activity starts, so going back from registration does not return here.
        dialog.setNegativeButton(mContext.getString(R.string.immediately_register), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent(mContext, RegisterActivity.class);
                intent.putExtra("number", mRetrievePasswordView.getPhonenume());
                mContext.startActivity(intent);
                mContext.finish();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        // The dialog is reported to the instrumentation agent only after it has been shown.
        VdsAgent.showDialog((Dialog) alertDialog);
    }

}
