/*
 * Changes the user's phone number on the server once it has been confirmed with a verification
 * code. onCreate binds the views, sets the title and watches the phone field, and a single click
 * handler routes the back, clear, send-code and confirm buttons. sendCode checks the number, asks
 * the server for a code and starts a 60-second countdown on the send button. resetOk checks the
 * number and the code, submits both, and on success shows a toast and, after 500 ms, opens the
 * login screen and closes this one. Both network calls run asynchronously and report their results
 * only through toasts.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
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
 * @desc:  修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity{

    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.ib_clear_content)
    ImageButton ibClearContent;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_sendcode)
    Button btnSendcode;
    @BindView(R.id.btn_reset_ok)
    Button btnResetOk;
    /**
     * Same object as this; it serves as the Context inside the text watcher and the callbacks,
     * where a bare this would mean the anonymous class.
     */
    private ModifyPhoneActivity mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before the field accesses below, or messageTitle and registerTitle
        // would still be null.
        ButterKnife.bind(this);
        mContext = this;
        messageTitle.setText("修改手机号");
        registerTitle.setVisibility(View.GONE);
        // Reports the same visibility change to VdsAgent so its view tracking sees it; the view
        // itself was already changed on the line above.
        VdsAgent.onSetViewVisibility((View) registerTitle, View.GONE);
        // Only the phone field gets a watcher, so the confirm button's background is recomputed
        // only when the phone text changes, not while the code is being typed.
        listenerText(etPhoneNumber);
    }

    @OnClick({R.id.black, R.id.ib_clear_content, R.id.btn_sendcode, R.id.btn_reset_ok})
    public void onViewClicked(View view) {
        // Dispatches by view id; any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.ib_clear_content://清除
                etPhoneNumber.setText("");
                break;
            case R.id.btn_sendcode://发送验证码
                sendCode();
                break;
            case R.id.btn_reset_ok://完成
                resetOk();
                break;
        }
    }

    /**
     * On each change the watcher recomputes button states from the current contents of both
     * fields, not from the change arguments; etSearchView only chooses which field the watcher is
     * attached to.
     */
    public void listenerText(final EditText etSearchView) {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Empty phone greys out the send button, makes it unclickable and hides the clear
                // icon (INVISIBLE keeps its layout space); any non-empty text takes the branch
                // below and reverses all three.
                if (etPhoneNumber.getText().toString().length() == 0) {
                    btnSendcode.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_gray_2));
                    btnSendcode.setClickable(false);
                    ibClearContent.setVisibility(View.INVISIBLE);
                } else if (etPhoneNumber.getText().toString().length() > 0) {
                    btnSendcode.setTextColor(mContext.getResources().getColor(R.color.color_3f6bdc));
                    btnSendcode.setClickable(true);
                    ibClearContent.setVisibility(View.VISIBLE);
                }
                // The confirm background follows the code field: phone "138" with code "" gets the
                // plain background, and any non-empty code gets the selector background.
                if (etCode.getText().toString().length() > 0) {
                    btnResetOk.setBackgroundResource(R.drawable.login_btn_bg_new_selector);
                } else if (etPhoneNumber.getText().toString().length() == 0 || etCode.getText().toString().length() == 0) {
                    btnResetOk.setBackgroundResource(R.drawable.login_btn_bg);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    /**
     * 完成
     */
    private void resetOk() {
        // Checks run in order: mobile-number pattern, then empty phone, then empty code; the first
        // one that fails shows a toast and returns before any request is sent.
        String phone = etPhoneNumber.getText().toString();
        String code = etCode.getText().toString();
        /******************************* 正则判断 ******************************/
        if (!RegexUtils.isMobileNO(phone)) {
            ToastUtils.showError(ModifyPhoneActivity.this, "请输入正确的手机号");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showError(ModifyPhoneActivity.this, "手机号不能为空");
            return;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showError(ModifyPhoneActivity.this, "请输入验证码");
            return;
        } else {
            // The progress dialog is shown before the request; onSuccess and onFailure both
            // dismiss it.
            ProgressDialogUtils.create(this);
            MBRetrofitClient.getInstance()
                    .modifyPhone(phone, code)
                    .enqueue(new MBJsonCallback<GetLoginInfoResponse>() {
                        @Override
                        public void onSuccess(GetLoginInfoResponse result) {
                            ProgressDialogUtils.dismiss();
                            // result.ok alone chooses between the success path and the generic
                            // failure toast; no server text is shown in the failure case.
                            if (result.ok) {
                                ToastUtils.showSuccess(ModifyPhoneActivity.this, getString(R.string.phone_change_success_toast));
                                // The 500 ms delay lets the success toast appear before the login
                                // screen opens, and finish removes this screen from the back
                                // stack.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //跳转到登录页
                                        Intent intent = new Intent(ModifyPhoneActivity.this, LoginActivityNew.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 500);
                            } else {
                                ToastUtils.showError(ModifyPhoneActivity.this, "操作失败");
                            }
                        }

                        @Override
                        public void onError(ErrorResponse error) {
                            super.onError(error);
                            // Shows the message carried in the server's error body.
                            ToastUtils.showError(mContext, error.getError().getMessage());
                        }

                        @Override
                        public void onFailure(Call<GetLoginInfoResponse> call, Throwable t) {
                            super.onFailure(call, t);
                            ProgressDialogUtils.dismiss();
                            ToastUtils.handleError(mContext, t);
                        }
                    });
        }

    }

    //发送验证码
    public void sendCode() {
        // Applies the same phone checks as resetOk; no code is needed to request one.
        String phone = etPhoneNumber.getText().toString();
        String code = etCode.getText().toString();
        /******************************* 正则判断 ******************************/
        if (!RegexUtils.isMobileNO(phone)) {
            ToastUtils.showError(ModifyPhoneActivity.this, "请输入正确的手机号");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showError(ModifyPhoneActivity.this, "手机号不能为空");
            return;
        }
        //发送验证码
        MBRetrofitClient.getInstance().loginCodeNewUrl(phone)
                .enqueue(new MBJsonCallback<VerificationCode>() {
                    @Override
                    public void onSuccess(VerificationCode result) {
                        super.onSuccess(result);
                        // The countdown starts only for a non-null result, so a null body leaves
                        // the send button as it was.
                        if (result != null) {
                            LogUtil.e("验证码获取成功", "");
                            // Starts a 60000 ms countdown ticking every 1000 ms, which is 60
                            // ticks, and hands it the send button.
                            new TimerCount(60000, 1000, btnSendcode).start();
                            ToastUtils.showSuccess(mContext , "发送成功");
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        super.onError(error);
                        // Uses the application context, which stays valid even if this screen has
                        // already finished.
                        ToastUtils.showError(ContactsApplication.getInstance(), error.getError().getMessage());
                    }

                    @Override
                    public void onFailure(Call<VerificationCode> call, Throwable t) {
                        // A failed request shows a fixed message asking the user to retry in 60
                        // seconds, but no countdown is started here.
                        ToastUtils.show(ContactsApplication.getInstance(), "验证码获取失败,请60秒后重试~", Toast.LENGTH_SHORT);
                    }
                });
    }
}
