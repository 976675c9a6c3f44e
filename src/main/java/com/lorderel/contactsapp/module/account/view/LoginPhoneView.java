/*
 * Holds the phone-and-password login form. initModule looks up the header, the inputs, the eye
 * button and the links from the inflated layout, and hides the right-hand header text.
 * setListeners routes four of those controls to a single click listener, which reads trimmed input
 * through the getters and shows toasts through the error methods. Size changes are forwarded to an
 * optional Listener. initModule must be called before any other method that touches the views, or
 * those fields are still null.
 */
package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

public class LoginPhoneView extends LinearLayout {
    private static final boolean DEV_FLAG = false;

    private Context mContext;

    // title
    private TextView registerTitle;
    private TextView messageTitle;

    private ImageView mBack;

    // login
    public EditText mUserId, mPassword;
    public Button mLoginBtn;
    public ImageButton mIsSeeBtn;

    private TextView forgetPassword;
    private TextView tvLoginSelectorMode;

    /**
     * Optional receiver of size changes; while it is null, onSizeChanged forwards nothing.
     */
    private Listener mListener;

    public LoginPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initModule() {

        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        registerTitle.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(registerTitle, GONE);
        mBack = (ImageView) findViewById(R.id.black);
        mLoginBtn = (Button) findViewById(R.id.login_btn);
        mIsSeeBtn = (ImageButton) findViewById(R.id.imgn_issee);
        mUserId = (EditText) findViewById(R.id.et_phone_number);
        mPassword = (EditText) findViewById(R.id.et_password);
        forgetPassword = (TextView) findViewById(R.id.forget_password);
        tvLoginSelectorMode = (TextView) findViewById(R.id.tv_login_selector_mode);
    }

    private Boolean invokeIsTestEvn() {
        return false;
    }

    public void isShowReturnBtn(boolean isLoginByMa) {
    }

    /**
     * One listener serves all four controls, so it must tell them apart by view id;
     * tvLoginSelectorMode is looked up in initModule but gets no listener here.
     */
    public void setListeners(OnClickListener listeners) {
        mLoginBtn.setOnClickListener(listeners);
        mIsSeeBtn.setOnClickListener(listeners);
        forgetPassword.setOnClickListener(listeners);
        mBack.setOnClickListener(listeners);
    }

    /**
     * Surrounding spaces are dropped, so " 138 " yields "138" and a blank field yields an empty
     * string for the caller to reject.
     */
    public String getUserId() {
        return mUserId.getText().toString().trim();

    }

    public String getPassword() {
        return mPassword.getText().toString().trim();
    }

    public void userNameError(Context context) {
        Toast toast = Toast.makeText(context, context.getString(R.string.username_not_null_toast),
                Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public void passwordError(Context context) {
        Toast toast = Toast.makeText(context, context.getString(R.string.password_not_null_toast),
                Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            mListener.onSoftKeyboardShown(w, h, oldw, oldh);
        }
    }

    public interface Listener {
        void onSoftKeyboardShown(int w, int h, int oldw, int oldh);
    }
}
