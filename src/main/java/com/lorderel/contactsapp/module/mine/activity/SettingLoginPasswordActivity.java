/*
 * Lets a signed-in user set a new login password for the mobile number stored in
 * PreferenceManager. The user asks for an SMS code with sendCode, then enters the code, a password
 * and the password again. resetOk checks these on the device and sends the number, code and
 * password through MBRetrofitClient.password. ButterKnife binds the views in onCreate and sends
 * every click to onViewClicked, which calls sendCode, resetOk or finish, or flips one of two
 * show/hide toggles. After a successful change the screen waits 500 ms, opens LoginActivityNew and
 * finishes itself.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.StringUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.account.activity.RegisterActivity;
import com.lorderel.contactsapp.module.account.bean.VerificationCode;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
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
 * 设置登录密码
 */
public class SettingLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_sendcode)
    Button btnSendcode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ib_clear_content2)
    ImageButton ibClearContent2;
    @BindView(R.id.et_repassword)
    EditText etRepassword;
    @BindView(R.id.btn_reset_ok)
    Button btnResetOk;
    @BindView(R.id.ib_repwd)
    ImageButton ibRepwd;
    /**
     * Each flag is true while its field shows plain text. onCreate sets both to false, so the
     * first tap on each eye button switches its field to HideReturnsTransformationMethod.
     */
    private boolean isShowPwd, isShowRepwd;
    /**
     * Serves as the Context inside the anonymous callbacks below, where a bare this would mean the
     * callback object. It is set in onCreate, so it is null before then.
     */
    SettingLoginPasswordActivity mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_login_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any view field is used below.
        ButterKnife.bind(this);
        mContext = this;
        isShowPwd = false;
        isShowRepwd = false;
        messageTitle.setText("设置登录密码");
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);

        // The label shows the stored number masked by StringUtils.phoneAddStar. sendCode and
        // resetOk both read the full number from PreferenceManager again and never read this
        // label.
        tvPhoneNumber.setText("当前手机号:" + StringUtils.phoneAddStar(PreferenceManager.getCurrentMOBILE()));
        // The watcher is attached to etPassword only. It reads etCode's length too, so the button
        // style is recomputed whenever the password text changes.
        listenerText(etPassword);

    }

    @OnClick({R.id.black, R.id.btn_sendcode, R.id.ib_clear_content2, R.id.btn_reset_ok, R.id.ib_repwd})
    public void onViewClicked(View view) {
        // Only ids from the @OnClick list reach this switch. An id that has no case does nothing.
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.btn_sendcode:
                sendCode();
                break;
            case R.id.ib_clear_content2:
                //显示或隐藏密码
                if (isShowPwd) {
                    isShowPwd = false;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ibClearContent2.setImageResource(R.drawable.icon_pwd_hide);
                } else {
                    isShowPwd = true;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ibClearContent2.setImageResource(R.drawable.icon_pwd_show);
                }
                break;
            case R.id.btn_reset_ok:
                resetOk();
                break;
            case R.id.ib_repwd:
                //显示或隐藏重复密码
                if (isShowRepwd) {
                    isShowRepwd = false;
                    etRepassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ibRepwd.setImageResource(R.drawable.icon_pwd_hide);
                } else {
                    isShowRepwd = true;
                    etRepassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ibRepwd.setImageResource(R.drawable.icon_pwd_show);
                }
                break;

        }
    }

    /**
     * EditerText文本输入监听事件
     *
     * @param editText 当前的EditerText
     */
    public void listenerText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The button gets the selector background only when both the password and the code
                // are non-empty. For example, password "abc" with an empty code gives
                // login_btn_bg. The style does not block clicks; resetOk still runs its own
                // checks.
                if (etPassword.length() > 0 && etCode.length() > 0) {
                    btnResetOk.setBackgroundResource(R.drawable.login_btn_bg_new_selector);
                } else if (etPassword.length() == 0 || etCode.length() == 0) {
                    btnResetOk.setBackgroundResource(R.drawable.login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 重置密码
     */
    private void resetOk() {
        // The request uses the full stored number from preferences, not the masked text in
        // tvPhoneNumber.
        String currentMOBILE = PreferenceManager.getCurrentMOBILE();
        final String password = etPassword.getText().toString();
        final String rePassword = etRepassword.getText().toString();
        final String code = etCode.getText().toString();

        // Checks run in this order and stop at the first failure, showing one error toast: number
        // format, empty code, empty password, length, empty repeat, mismatch. For example,
        // password "abc12" (5 chars) with repeat "xyz" stops at the length check, so the mismatch
        // is not reported yet.
        if (!RegexUtils.isMobileNO(currentMOBILE)) {
            ToastUtils.showError(mContext, R.string.phone_num_error);
        } else if (currentMOBILE.equals("")) {
            ToastUtils.showError(mContext, R.string.phone_num_error);
        } else if (code.equals("")) {
            ToastUtils.showError(mContext, R.string.password_phone_code_hit);
        } else if (password.equals("")) {
            ToastUtils.showError(mContext, R.string.password_not_null_toast);
        } else if (!(password.length() >= 6 && password.length() <= 20)) {
            ToastUtils.showError(mContext, mContext.getString(R.string.input_combination_of_numbers));
        } else if (rePassword.equals("")) {
            ToastUtils.showError(mContext, R.string.hint_confirm_password);
        } else if (!password.equals(rePassword)) {
            ToastUtils.showError(mContext, mContext.getString(R.string.password_not_match_toast));
        } else {
            // Opened only after validation; onSuccess, onError and onFailure dismiss it.
            ProgressDialogUtils.create(mContext);
            // The request carries the number, the SMS code and the new password. The repeat is
            // used only for the local match check above.
            MBRetrofitClient.getInstance().password(currentMOBILE, code, password).enqueue(new MBJsonCallback<GetLoginInfoResponse>() {
                @Override
                public void onSuccess(GetLoginInfoResponse response) {
                    ProgressDialogUtils.dismiss();
                    // If onSuccess is reached with ok false, the change has still failed: the user
                    // gets a generic error toast and stays on this screen.
                    if (response.ok) {
                        ToastUtils.showSuccess(mContext, mContext.getString(R.string.password_change_success_toast));
                        // new Handler() binds to the Looper of the thread running this callback.
                        // The 500 ms delay leaves the success toast visible before the screen
                        // switches.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //这里调用一下重新登录
                                Intent intent = new Intent(SettingLoginPasswordActivity.this, LoginActivityNew.class);
                                // finish comes after startActivity, so this screen is removed and
                                // pressing back from the login screen does not return here.
                                startActivity(intent);
                                mContext.finish();
                            }
                        }, 500);
                    } else {
                        ToastUtils.showError(mContext, "操作失败");
                    }
                }

                @Override
                public void onError(ErrorResponse response) {
                    // super.onError runs first. Then the dialog closes and the message from the
                    // error body is shown.
                    super.onError(response);
                    ProgressDialogUtils.dismiss();
                    ToastUtils.showError(mContext, response.getError().getMessage());
                }

                @Override
                public void onFailure(Call<GetLoginInfoResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    ProgressDialogUtils.dismiss();
                    // Here the call produced no usable response, only a Throwable.
                    // ToastUtils.handleError turns it into the message the user sees.
                    ToastUtils.handleError(mContext, t);
                }
            });
        }
    }


    /**
     * 发送验证码
     */
    public void sendCode() {
        // The dialog opens before validation, so each early exit below dismisses it itself. Every
        // branch and every callback closes it once.
        ProgressDialogUtils.create(this);
        String currentMOBILE = PreferenceManager.getCurrentMOBILE();
        if (!RegexUtils.isMobileNO(currentMOBILE)) {
            ProgressDialogUtils.dismiss();
            ToastUtils.showError(mContext, R.string.phone_num_error);
        } else if (currentMOBILE.equals("")) {
            ProgressDialogUtils.dismiss();
            ToastUtils.showError(mContext, R.string.phone_num_error);
        } else {
            // Only the stored number is sent. The code field is not read or cleared here.
            MBRetrofitClient.getInstance().loginCodeNewUrl(currentMOBILE).enqueue(new MBJsonCallback<VerificationCode>() {
                @Override
                public void onSuccess(VerificationCode response) {
                    super.onSuccess(response);
                    // A null body skips the countdown and the success toast, but the dialog is
                    // still dismissed below.
                    if (response != null) {
                        LogUtil.e("验证码获取成功", "");
                        // The TimerCount on btnSendcode is started only after a successful send,
                        // with 60000 and 1000. A failed request leaves the button as it was.
                        TimerCount timerCount = new TimerCount(60000, 1000, btnSendcode);
                        timerCount.start();
                        ToastUtils.showSuccess(mContext, "发送成功");
                    }
                    ProgressDialogUtils.dismiss();
                }

                @Override
                public void onError(ErrorResponse response) {
                    super.onError(response);
                    // This toast and the one in onFailure use ContactsApplication.getInstance()
                    // instead of mContext. The application context outlives this activity.
                    ToastUtils.showError(ContactsApplication.getInstance(), response.getError().getMessage());
                    ProgressDialogUtils.dismiss();
                }

                @Override
                public void onFailure(Call<VerificationCode> call, Throwable t) {
                    // A fixed retry text is shown in place of details from the Throwable.
                    ToastUtils.show(ContactsApplication.getInstance(), "验证码获取失败,请60秒后重试~", Toast.LENGTH_SHORT);
                    ProgressDialogUtils.dismiss();
                }
            });
        }
    }

    /**
     * Builds a two-button dialog. The positive button only closes it. The negative one opens
     * RegisterActivity with tvPhoneNumber's displayed text under the extra "number", then finishes
     * this screen. That text is the one set in onCreate, with its prefix and masking.
     */
    public void isRegister() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.phone_no_register));
        builder.setPositiveButton(mContext.getString(R.string.input_error), new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(mContext.getString(R.string.immediately_register), new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent(mContext, RegisterActivity.class);
                intent.putExtra("number", tvPhoneNumber.getText().toString());
                mContext.startActivity(intent);
                mContext.finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }
}
