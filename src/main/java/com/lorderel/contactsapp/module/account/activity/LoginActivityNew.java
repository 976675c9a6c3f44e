/*
 * Runs a phone-number login screen that switches between an SMS-code mode and a password mode,
 * sends its requests through LoginRequestData and gets results back through the OnDataListener
 * callbacks. On Android 6.0 and later it asks for a batch of runtime permissions when created.
 * When the permission result arrives, it shows a privacy popup if PreferenceManager says the
 * policy has not been read. initView binds the widgets and sends their clicks to onClick. initData
 * fills in the stored mobile number, builds the request object and makes this activity the text
 * watcher of all three input fields, so the login button's look follows what has been typed. A
 * "REQUEST_LOGIN" event delivered on the main thread enables the login button again.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.account.request.LoginRequestData;
import com.lorderel.contactsapp.module.mine.activity.ServiceDetailActivity;
import com.lorderel.contactsapp.module.work.view.ClearEditText;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.TimerCount;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivityNew extends CommonActivity implements LoginRequestData.OnDataListener, TextWatcher {
    TextView bottom_text;

    Button loginButton;

    TextView forgetPasswordText;

    LinearLayout login_bottom_ll;
    Button verificationCodeButton;
    TextView psdTextView;
    TextView messageTextView;
    TextView shortMessageLineTextView;
    RelativeLayout verificationCodeRelativeLayout;
    RelativeLayout psdLoginRelativeLayout;

    ClearEditText phoneClearEditText;
    ClearEditText verificationCodeClearEditText;
    ClearEditText pswClearEditText;
    LoginRequestData mLoginRequestData;
    ImageButton mImageButton;
    /**
     * True while the password is masked, so the next tap on the eye button reveals it; onClick
     * flips it after each tap.
     */
    boolean isChecked = true;
    RelativeLayout container;


    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestPermissions exists only from API 23, so older devices skip the request and never
        // reach onRequestPermissionsResult, which is the only place the privacy popup is shown
        // from.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                //Android6.0申请权限
                requestPermissions(permission, 0);
            } catch (Exception e) {
                // A failed request is only logged; the screen carries on without a permission
                // result.
                e.printStackTrace();
            }
        }

    }

    /**
     * All ten permissions are asked for in one call with request code 0; the result handler does
     * not check the code.
     */
    String[] permission =
            new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_CONTACTS};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Tying the popup to the permission result means it appears after the system dialog
        // closes, and it appears again on each later result while the stored flag is still false.
        if (!PreferenceManager.getInstance().getReadedPrivacy()) {
            showPrivacyPopupWindow();
        }

        // Any result other than PERMISSION_GRANTED counts as denied. If CAMERA and RECORD_AUDIO
        // are refused, deniedCount ends at 2 and one toast is shown, not one per permission; an
        // empty results array leaves it at 0 and shows nothing.
        int deniedCount = 0;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.e("imei", "" + permissions[i] + "," + "permission is granted after requested！");
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedCount++;
                LogUtil.e("imei", "" + permissions[i] + "," + "permission is not granted after requested！");
            } else {
                LogUtil.e("imei", "" + permissions[i] + "," + "permission is not granted after requested！");
                deniedCount++;
            }
        }
        if (deniedCount > 0) {
            ToastUtils.showError(this, "权限被拒绝，部分功能将无法使用!");
        }
    }

    /**
     * Builds a full-screen popup over a translucent black backdrop (alpha 77 of 255, about 30%)
     * and assembles its body text by appending plain strings around a clickable policy title; only
     * the agree button stores the read flag.
     */
    private void showPrivacyPopupWindow() {
        View view = LayoutInflater.from(LoginActivityNew.this).inflate(R.layout.layout_popup_privacy_update, null);

        TextView tvcontent = view.findViewById(R.id.tv_content);

        TextView btnagree = view.findViewById(R.id.btn_agree);

        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //获取焦点
        mPopupWindow.setFocusable(true);
        //设置背景 并添加透明效果
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(77, 0, 0, 0)));
        //外部可点击
        mPopupWindow.setOutsideTouchable(true);
        //触摸
        mPopupWindow.setTouchable(true);
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //居中显示
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        VdsAgent.showAtLocation(mPopupWindow, view, Gravity.CENTER, 0, 0);

        // The flag is saved before dismissing so later permission results do not bring the popup
        // back.
        btnagree.setOnClickListener(v12 -> {
            VdsAgent.lambdaOnClick(v12);
            PreferenceManager.getInstance().setReadedPrivacy(true);
            mPopupWindow.dismiss();
        });

        SpannableString privacyString = new SpannableString("《隐私政策》");
        // The span covers the whole bracketed title, from 0 to its length; updateDrawState paints
        // it blue without an underline, and a tap opens ServiceDetailActivity with tag 4, the same
        // tag startServiceActivity sends for the privacy-policy link.
        privacyString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3f6bdc"));

                ds.setUnderlineText(false);
            }

            @Instrumented
            @Override
            public void onClick(@NonNull View view) {
                VdsAgent.onClick(this, view);

                Intent intent = new Intent(LoginActivityNew.this, ServiceDetailActivity.class);
                intent.putExtra("tag", 4);
                startActivity(intent);
            }

        }, 0, privacyString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String privacyDetailString = "我们更新了化工圈隐私政策，你可以通过阅读完整版";
        tvcontent.append(privacyDetailString);
        tvcontent.append(privacyString);

        String privacyTitleString = "了解详细信息。如你同意更新后的";
        tvcontent.append(privacyTitleString);

        privacyString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3f6bdc"));

                ds.setUnderlineText(false);
            }

            @Instrumented
            @Override
            public void onClick(@NonNull View view) {
                VdsAgent.onClick(this, view);

                Intent intent = new Intent(LoginActivityNew.this, ServiceDetailActivity.class);
                intent.putExtra("tag", 4);
                startActivity(intent);
            }

        }, 0, privacyString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvcontent.append(privacyString);
        tvcontent.append("，请点击“同意”继续接受我们的服务。");

        // LinkMovementMethod is what passes taps on the ClickableSpan to its onClick; without it
        // the title would only be styled.
        tvcontent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_new;
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        verificationCodeRelativeLayout = (RelativeLayout) findViewById(R.id.verification_code);

        psdLoginRelativeLayout = (RelativeLayout) findViewById(R.id.psd_login_rl);
        container = findViewById(R.id.container);
        shortMessageLineTextView = (TextView) findViewById(R.id.short_message_line);

        messageTextView = (TextView) findViewById(R.id.short_message_login);
        psdTextView = (TextView) findViewById(R.id.psd_login);

        forgetPasswordText = (TextView) findViewById(R.id.forget_password_text);
        phoneClearEditText = (ClearEditText) findViewById(R.id.et_phone_number);
        verificationCodeClearEditText = (ClearEditText) findViewById(R.id.et_seccode);
        pswClearEditText = (ClearEditText) findViewById(R.id.et_password);

        // 获取验证码button
        verificationCodeButton = (Button) findViewById(R.id.btn_sendcode);

        bottom_text = (TextView) findViewById(R.id.bottom_text);
        login_bottom_ll = findViewById(R.id.login_bottom_ll);

        loginButton = (Button) findViewById(R.id.login_btn);

        mImageButton = (ImageButton) findViewById(R.id.imgn_issee);

        // The screen starts in SMS-code mode, which hides the forgot-password link; the psd_login
        // tab shows it.
        forgetPasswordText.setVisibility(View.GONE);

        // Each id listed here is routed to onClick below; a view whose id is missing from this
        // list never reaches its case there.
        addOnClickListeners(this, R.id.container, R.id.imgn_issee, R.id.login_close, R.id.short_message_login,
                R.id.psd_login, R.id.btn_sendcode, R.id.forget_password_text, R.id.login_btn, R.id.login_service_protocol, R.id.login_privacy_policy);
    }

    @Override
    protected void initData() {

        phoneClearEditText.setFocusable(true);

        phoneClearEditText.requestFocus();

        // The keyboard is asked for 200 ms later through a view's message queue, after the focus
        // request above, instead of in the same pass.
        shortMessageLineTextView.postDelayed(new Runnable() {
            @Override
            public void run() {

                InputMethodManager inputManager = (InputMethodManager) phoneClearEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputManager != null)
                    inputManager.showSoftInput(phoneClearEditText, 0);

            }
        }, 200);

        // Fills in the last stored mobile number, or leaves the field blank when none is stored.
        phoneClearEditText.setText(TextUtils.isEmpty(PreferenceManager.getCurrentMOBILE()) ?
                "" : PreferenceManager.getCurrentMOBILE());
        // The activity is both the context and the OnDataListener, so results such as onIsRegister
        // come back to this class.
        mLoginRequestData = new LoginRequestData(LoginActivityNew.this, LoginActivityNew.this);
        // One watcher on all three fields means any edit runs onTextChanged, which recomputes the
        // button from all fields.
        phoneClearEditText.addTextChangedListener(LoginActivityNew.this);
        verificationCodeClearEditText.addTextChangedListener(this);
        pswClearEditText.addTextChangedListener(this);

        mLoginRequestData.setOnDialogDismissListener(new LoginRequestData.OnDialogDismissListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void OnDialogDismissListener() {
                // The dismiss callback can arrive after the activity is finishing or destroyed, so
                // it returns early then; an IllegalArgumentException from dismissing is caught and
                // only logged.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                try {
                    ProgressDialogUtils.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Changes only the background image, not the enabled state. The button looks selected when the
     * trimmed phone is non-empty and either the code or the password is non-empty. A filled phone
     * with an empty code and password "abc" looks selected; a phone of only spaces looks
     * unselected whatever else is typed.
     */
    private void changeLoginBtn(ClearEditText phone, ClearEditText check, ClearEditText psd) {
        String phoneString = phone.getText().toString().trim();
        String checkString = check.getText().toString().trim();
        String psdString = psd.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneString)) {
            if (!TextUtils.isEmpty(checkString) || !TextUtils.isEmpty(psdString)) {
                loginButton.setBackground(getResources().getDrawable(R.mipmap.new_login_btn_seleted));
                return;
            }
        }
        loginButton.setBackground(getResources().getDrawable(R.mipmap.new_login_btn_unseleted));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        String type = eventCenter.getType();

        switch (type) {
            case "REQUEST_LOGIN":
                // Re-enables the login button whenever an event of this type is posted.
                loginButton.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        switch (v.getId()) {
            case R.id.container:
                hideKeyboardFrom(container);
                break;
            case R.id.btn_sendcode:
                // The network check and the mobile-format check both run before the request, so a
                // bad number or no connection neither sends a request nor starts the countdown.
                if (!EaseCommonUtils.isNetWorkConnected(this)) {
                    toast("当前网络不可用，请稍后重试~");
                    return;
                }
                if (!RegexUtils.isMobileNO(phoneClearEditText.getText().toString().trim())) {
                    toast("请输入正确手机号~");
                    return;
                }
                mLoginRequestData.requestVerificationCode(phoneClearEditText.getText().toString().trim());
                // The 60-second countdown, ticking every 1000 ms, starts right after the request
                // is issued, not when it succeeds.
                new TimerCount(60000, 1000, verificationCodeButton).start();// 开启计时器，60秒
                break;
            case R.id.forget_password_text:
                // An empty phone gives a prompt. A number that passes isMobileNO asks the server
                // whether it is registered, and the answer comes back in onIsRegister. Any other
                // input gets a toast saying that non-mobile accounts must recover their password
                // elsewhere.
                if (TextUtils.isEmpty(phoneClearEditText.getText().toString().trim())) {
                    toast("请输入手机号~");
                } else {
                    if (RegexUtils.isMobileNO(phoneClearEditText.getText().toString().trim())) {//判断是否是mail还是mobile

                        mLoginRequestData.requestIsSigin(phoneClearEditText.getText().toString().trim());
                    } else {
                        toast("非手机号账号请前往摩贝官网进行密码找回哟~");
                    }
                }

                break;
            case R.id.imgn_issee: // 是否显示密码
                // isSeePassword runs first with the icon and transformation for the new state,
                // then the flag flips to record it.
                if (isChecked) {
                    isSeePassword(R.drawable.yanjing2, HideReturnsTransformationMethod.getInstance());
                } else {
                    isSeePassword(R.drawable.yanjing1, PasswordTransformationMethod.getInstance());
                }
                isChecked = !isChecked;
                break;
            case R.id.login_btn:
                LogUtil.e("点击登录按钮");
                // The SMS code wins when both fields are filled, so password login runs only with
                // an empty code. Switching tabs clears the other field, so normally just one is
                // filled.
                if (!EaseCommonUtils.isNetWorkConnected(this)) {
                    toast("当前网络不可用，请稍后重试~");
                    return;
                }
                if (!TextUtils.isEmpty(phoneClearEditText.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(verificationCodeClearEditText.getText().toString().trim())) {
                        mLoginRequestData.requestMessageLogin
                                (phoneClearEditText.getText().toString().trim(), verificationCodeClearEditText.getText().toString().trim());
                    } else {
                        if (!TextUtils.isEmpty(pswClearEditText.getText().toString().trim())) {
                            mLoginRequestData.loginPasswordNewUrl(phoneClearEditText.getText().toString().trim(), pswClearEditText.getText().toString().trim());
                        } else {
                            toast("请输入密码或验证吗~");
                        }
                    }
                } else {
                    toast("请输入账号~");
                }
                break;
            case R.id.login_close:
                // Closes this screen.
                finish();
                break;
            case R.id.psd_login:
                // Switches to password mode: clears the SMS code so a stale code can neither light
                // the button nor be chosen for login, shows the password row and the forgot link,
                // and swaps the tab colours.
                bottom_text.setText("*已使用SSL加密技术保护您的网络安全");
                login_bottom_ll.setVisibility(View.INVISIBLE);
                verificationCodeClearEditText.setText("");
                forgetPasswordText.setVisibility(View.VISIBLE);
                verificationCodeRelativeLayout.setVisibility(View.GONE);
                psdLoginRelativeLayout.setVisibility(View.VISIBLE);

                verificationCodeClearEditText.setVisibility(View.GONE);
                pswClearEditText.setVisibility(View.VISIBLE);

                messageTextView.setTextColor(getResources().getColor(R.color.color_999999));
                psdTextView.setTextColor(getResources().getColor(R.color.color_333333));
                break;
            case R.id.short_message_login:
                jumpMessage();
                break;
            case R.id.login_service_protocol:
                // Opens ServiceDetailActivity with tag 0; the privacy-policy link below uses tag
                // 4, matching the popup link.
                startServiceActivity(0);
                break;
            case R.id.login_privacy_policy:
                startServiceActivity(4);
                break;
            default:
                break;
        }


    }

    /**
     * Sets the eye icon and the transformation, then moves the cursor to the end of the password.
     * The cast to Spannable relies on the field's text being editable.
     */
    private void isSeePassword(int isSee_Let, TransformationMethod method) {
        mImageButton.setImageResource(isSee_Let);
        pswClearEditText.setTransformationMethod(method); // 设置显示密码或者不行显示密码
        CharSequence text = pswClearEditText.getText();

        if (text != null)
            Selection.setSelection((Spannable) text, text.length());
    }

    private void startServiceActivity(int tag) {
        Intent intent = new Intent();
        // The url extra is always an empty string here; only the tag varies between callers.
        intent.putExtra("url", "");
        intent.putExtra("tag", tag);
        intent.setClass(this, ServiceDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转短信登录
     **/
    private void jumpMessage() {
        // Mirror image of the psd_login case: clears the password so it cannot be sent from SMS
        // mode. Both the SMS tab and onIsRegister, for an unregistered number, use it.
        bottom_text.setText(getResources().getString(R.string.login_text_bottom));
        login_bottom_ll.setVisibility(View.VISIBLE);
        pswClearEditText.setText("");
        forgetPasswordText.setVisibility(View.GONE);
        verificationCodeRelativeLayout.setVisibility(View.VISIBLE);
        verificationCodeClearEditText.setVisibility(View.VISIBLE);
        pswClearEditText.setVisibility(View.GONE);
        psdLoginRelativeLayout.setVisibility(View.GONE);
        messageTextView.setTextColor(getResources().getColor(R.color.color_333333));
        psdTextView.setTextColor(getResources().getColor(R.color.color_999999));
    }

    @Override
    public void onIsRegister(int o) {
        // A result of 1 means registered and opens RetrievePasswordActivity with the trimmed
        // number. A result of 0 switches to SMS mode and asks the user to register there. Any
        // other value does nothing.
        if (1 == o) {
            Intent intent = new Intent();
            intent.setClass(this, RetrievePasswordActivity.class);
            intent.putExtra("number", phoneClearEditText.getText().toString().trim());
            startActivity(intent);
        } else if (o == 0) {
            jumpMessage();
            toast("您尚未注册，请前往短信登录注册哦~");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads all three fields instead of s, so which field changed does not matter.
        changeLoginBtn(phoneClearEditText, verificationCodeClearEditText, pswClearEditText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
