/*
 * Holds the account-and-password login form with a show/hide password toggle. initModule looks up
 * the header, the inputs, the eye button and the links, fills in the account field and raises the
 * keyboard. setListeners then routes six controls to one click listener, which reads trimmed input
 * through the getters and shows error toasts through the error methods. isSeePassword flips the
 * password field between masked and plain text, and size changes go to an optional Listener.
 * initModule must run before the others, which all use the views it finds.
 */
package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LoginView extends LinearLayout {
    private static final boolean DEV_FLAG = false;
    /**
     * Records what the next isSeePassword call will do: true means the next call reveals the
     * password. It starts true, so the first call reveals the text and the second masks it again.
     */
    private boolean isChecked = true;
    private Context mContext;

    // title
    private TextView registerTitle;
    private TextView messageTitle;

    private ImageView mBack;

    // login
    public EditText mUserId, mPassword;
    public Button mLoginBtn;
    public ImageButton mIsSee;

    private TextView forgetPassword;
    private TextView tvLoginSelectorMode;

    private Listener mListener;


    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initModule(String userId) {

        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        mLoginBtn = (Button) findViewById(R.id.login_btn);
        mIsSee = (ImageButton) findViewById(R.id.imgn_issee);
        mUserId = (EditText) findViewById(R.id.et_phone_number);
        mPassword = (EditText) findViewById(R.id.et_password);
        forgetPassword = (TextView) findViewById(R.id.forget_password);
        tvLoginSelectorMode = (TextView) findViewById(R.id.tv_login_selector_mode);
        // The caller's userId is shown and focused; unlike the SMS form, no stored number
        // overrides it.
        mUserId.setText(userId);
        mUserId.setFocusable(true);
        mUserId.requestFocus();
        // A one-shot Timer asks for the keyboard 200 ms after the field takes focus; cancel()
        // inside run stops the Timer's thread once it has fired.
        final Timer timer  = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mUserId.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mUserId, 0);
                timer.cancel();
            }
        }, 200);
    }

    private Boolean invokeIsTestEvn() {
        return false;
    }

    public void setRegistBtnVisable(int visable){
    }

    public void isShowReturnBtn(boolean isLoginByMa) {
    }

    /**
     * All six controls share one listener, so it must branch on view id. Calling this before
     * initModule fails because the fields are still null.
     */
    public void setListeners(OnClickListener listeners) {
        mLoginBtn.setOnClickListener(listeners);
        mIsSee.setOnClickListener(listeners);
        forgetPassword.setOnClickListener(listeners);
        mBack.setOnClickListener(listeners);
        tvLoginSelectorMode.setOnClickListener(listeners);
        registerTitle.setOnClickListener(listeners);
    }

    /**
     * The text is trimmed, so " user " yields "user" and an entry of only spaces yields an empty
     * string.
     */
    public String getUserId() {
        return mUserId.getText().toString().trim();
    }

    public String getPassword() {
        return mPassword.getText().toString().trim();
    }

    public void userNameError(Context context) {
        ToastUtils.showError(context, context.getString(R.string.username_not_null_toast));
    }

    public void passwordError(Context context) {
        ToastUtils.showError(context, context.getString(R.string.password_not_null_toast));
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void passPhoneError(Context context) {
        ToastUtils.showError(context, context.getString(R.string.phone_num_error));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            mListener.onSoftKeyboardShown(w, h, oldw, oldh);
        }
    }

    /**
     * Switches the password between plain and masked text and swaps the eye icon to match. Each
     * branch puts the cursor back at the end so typing continues after the last character.
     */
    public void isSeePassword() {
        if (isChecked) {
            mIsSee.setImageResource(R.drawable.yanjing2);
            //如果选中，显示密码
            this.mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Editable etext = this.mPassword.getText();
            Selection.setSelection(etext, etext.length());
        } else {
            mIsSee.setImageResource(R.drawable.yanjing1);
            //否则隐藏密码
            this.mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Editable etext = this.mPassword.getText();
            Selection.setSelection(etext, etext.length());
        }
        // The flag is flipped after the branch so it always names the action of the next tap: a
        // call with true shows the password and leaves the flag false, so the next call masks it.
        isChecked = !isChecked;
    }

    public interface Listener {
        void onSoftKeyboardShown(int w, int h, int oldw, int oldh);
    }
}
