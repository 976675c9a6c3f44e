/*
 * Holds the SMS-code login form. initModule looks up the phone and code inputs, the send-code and
 * login buttons, the header and the links, highlights a keyword inside the voice-code prompt,
 * fills the phone field and raises the keyboard. setListeners sends clicks from six controls to
 * one listener, which reads trimmed input through the getters and reports problems through the
 * error methods. setVoiceListener locks the voice-code link for a minute, and size changes go to
 * an optional Listener. initModule must run first, since every other method uses the views it
 * finds.
 */
package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.TextUtilTools;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LoginSeccodeView extends LinearLayout {

    // title
    private TextView registerTitle;
    private TextView messageTitle;
    private TextView tvLoginOthermode;

    private ImageView mBack;

    // login
    public EditText mUserId, mPassword;
    public Button mLoginBtn, mSendcode;
    private TextView loginPassword;

    private Listener mListener;
    private Context mContext;

    public LoginSeccodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initModule(String userId) {

        mUserId = (EditText) findViewById(R.id.et_phone_number);
        mPassword = (EditText) findViewById(R.id.et_seccode);
        mLoginBtn = (Button) findViewById(R.id.login_btn);
        mSendcode = (Button) findViewById(R.id.btn_sendcode);
        mBack = (ImageView) findViewById(R.id.black);
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        tvLoginOthermode = (TextView) findViewById(R.id.tv_login_othermode);
        loginPassword = (TextView) findViewById(R.id.login_password);
        // keyWord is a substring of content, and the highlighted result becomes the text of the
        // clickable loginPassword link.
        String content = "收不到短信？使用语音验证码";
        String keyWord = "语音验证码";
        loginPassword.setText(TextUtilTools.highlight(mContext, content, keyWord));
        mUserId.setText(userId);
        mUserId.setFocusable(true);
        mUserId.requestFocus();
        // The keyboard is requested once, 200 ms after the phone field takes focus, from a
        // one-shot Timer; cancel() inside run ends the Timer's thread after that single firing.
        final Timer timer  = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mUserId.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mUserId, 0);
                timer.cancel();
            }
        }, 200);

        // This runs after the argument was applied, so a stored mobile number, when present,
        // replaces userId; userId remains only when the stored value is null.
        if (PreferenceManager.getCurrentMOBILE() != null) {
            mUserId.setText(PreferenceManager.getCurrentMOBILE());
        }
    }

    public void setListeners(OnClickListener listeners) {
        mLoginBtn.setOnClickListener(listeners);
        mSendcode.setOnClickListener(listeners);
        mBack.setOnClickListener(listeners);
        loginPassword.setOnClickListener(listeners);
        registerTitle.setOnClickListener(listeners);
        tvLoginOthermode.setOnClickListener(listeners);
    }

    public String getUserId() {
        return mUserId.getText().toString().trim();

    }

    public String getPassword() {
        return mPassword.getText().toString().trim();
    }

    public void passPhoneError(Context context) {
        ToastUtils.showError(context, context.getString(R.string.phone_num_error));
    }

    public void userNameError(Context context) {
        ToastUtils.showError(context, context.getString(R.string.username_phone_hit));
    }

    public void passwordError(Context context) {
        ToastUtils.showError(context, context.getString(R.string.password_not_null_toast));
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The voice-code link ignores taps for 60000 ms (60 s) and then becomes clickable again. new
     * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
     * one, such as the UI thread. If it is called at 0 s and again at 30 s, the first post
     * re-enables the link at 60 s.
     */
    public void setVoiceListener() {
        loginPassword.setClickable(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginPassword.setClickable(true);
            }
        }, 60000);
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
