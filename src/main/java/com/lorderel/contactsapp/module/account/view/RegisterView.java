/*
 * Wraps the registration form. Once its layout children exist, initModule looks up the phone,
 * verification-code and new-password fields and their buttons, then attaches the same kind of text
 * watcher to each field. That watcher re-reads all three fields on every edit, so the send-code
 * button, the clear icon and the next-step background follow the combined state, not only the
 * field just typed in. setListeners sends every clickable child to one caller-supplied
 * OnClickListener and must run after initModule, because the view fields are null until then.
 * Callers read input through the trimmed getters and report problems through the toast methods.
 */
package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.TextUtilTools;
import com.lorderel.contactsapp.tools.ToastUtils;

public class RegisterView extends LinearLayout {
	private TextView messageTitle, registerTitle;
	private EditText etPhoneNumber, etVerificationCode, etNewpassword;
	public Button btnSendcode;
	private Button btnNextStep;
	private TextView tvServiceItem, tvService2Item, loginPassword;
	private ImageButton isSeePassword;
	private ImageButton mIbClearContent;
	/**
	 * Drives isSeePassword: true means the next call reveals the password, and the value flips
	 * after every call.
	 */
	private boolean isChecked = true;
	public boolean checked;
	private Context mContext;
	private ImageView mBack;
	public void isShowReturnBtn(boolean isShowReturnBtn) {
		
	}

	public void setRegistBtnVisable(int unDisplay) {
		
	}

	public interface Listener {
        /**
         * @param w = width
         * @param h = height
         * @param oldw = old width
         * @param oldh = old height
         */
        void onSoftKeyboardShown(int w, int h, int oldw, int oldh);
    }

    /**
     * Each constructor keeps the context so the text watchers and setListeners can resolve colors
     * from its resources.
     */
    public RegisterView(Context context) {
        super(context);
        mContext = context;
    }

    public RegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RegisterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Must run once the child views exist and before setListeners or any getter; phoneNumber
     * prefills the phone field.
     */
    public void initModule(String phoneNumber) {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        messageTitle.setText(R.string.register);
        registerTitle.setText(R.string.login);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        etVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        etNewpassword = (EditText) findViewById(R.id.et_newpassword);
        btnSendcode = (Button) findViewById(R.id.btn_sendcode);
        isSeePassword = (ImageButton) findViewById(R.id.is_see_password);
		mIbClearContent = (ImageButton) findViewById(R.id.ib_clear_content);
        btnNextStep = (Button) findViewById(R.id.btn_next_step);
        tvServiceItem = (TextView) findViewById(R.id.tv_service_item);
        tvService2Item = (TextView) findViewById(R.id.tv_service2_item);
		// The phone field is filled before the watchers are attached, so this text does not
		// trigger them; setListeners checks the field itself to set the starting send-code state.
		etPhoneNumber.setText(phoneNumber);
		loginPassword = (TextView) findViewById(R.id.login_password);
        // Passes the label text and a substring of it to TextUtilTools.highlight and shows the
        // result.
        loginPassword.setText(TextUtilTools.highlight(mContext,"收不到短信？使用语音验证码","语音验证码"));
		// The clear icon starts hidden; the watcher or setListeners shows it once the phone field
		// has text.
		mIbClearContent.setVisibility(INVISIBLE);
		listenerText(etNewpassword);
		listenerText(etVerificationCode);
		listenerText(etPhoneNumber);
        
    }

	/**
	 * One listener serves all nine clickable children, so it has to tell them apart by the view it
	 * receives.
	 */
	public void setListeners(OnClickListener listener) {

		mBack.setOnClickListener(listener);
		btnNextStep.setOnClickListener(listener);
		btnSendcode.setOnClickListener(listener);
		tvServiceItem.setOnClickListener(listener);
		tvService2Item.setOnClickListener(listener);
		mIbClearContent.setOnClickListener(listener);
		isSeePassword.setOnClickListener(listener);
		registerTitle.setOnClickListener(listener);
		loginPassword.setOnClickListener(listener);
		// Sets the send-code state once for a prefilled phone number, because the watchers only
		// react to later edits. An empty field leaves the button unclickable; otherwise the button
		// gets the dark text color and the clear icon appears.
		if (etPhoneNumber.getText().toString().equals("")) {
			btnSendcode.setClickable(false);
		} else {
			btnSendcode.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_5));
			mIbClearContent.setVisibility(VISIBLE);
		}
		
	}

	/**
	 * Blocks repeat taps on the voice-code link for 1000 * 60 * 1 = 60000 ms, one minute. new
	 * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
	 * one, such as the UI thread.
	 */
	public void setVoiceListener(){
		loginPassword.setClickable(false);
		new Handler().postDelayed(new Runnable(){
			public void run() {
				loginPassword.setClickable(true);
			}
		},1000 * 60 * 1);
	}

	/**
	 * Returns the trimmed phone number; an entry of only spaces yields an empty string.
	 */
	public String getUserId() {
		return etPhoneNumber.getText().toString().trim();
	}

	public String getPassword() {
		return etNewpassword.getText().toString().trim();
	}
	
	public String getcode() {
		return etVerificationCode.getText().toString().trim();
	}

	public void userNameError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.username_in_phone_hit));
	}

	public void passPhoneError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.phone_num_error));
	}

	public void codeError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.password_phone_code_hit));
	}

	public void newpasswordError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.new_password_in));
	}

	/**
	 * Clears only the phone field; the resulting text change runs the watchers, which hide the
	 * clear icon and disable send-code.
	 */
	public void clearTextContent() {
		etPhoneNumber.setText("");
	}
	
	/**
	 * Toggles password visibility. Starting from isChecked = true, the first call shows plain text
	 * with the yanjing2 icon, and the second masks it again with yanjing1.
	 */
	public void isSeePassword() {
		if (isChecked) {
			isSeePassword.setImageResource(R.drawable.yanjing2);
			etNewpassword.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			CharSequence text = etNewpassword.getText();
			// Puts the cursor back at the end of the text after the display mode changes; the cast
			// is made only when the text is Spannable.
			if (text instanceof Spannable) {
				Spannable spText = (Spannable) text;
				Selection.setSelection(spText, text.length());
			}
		} else {
			isSeePassword.setImageResource(R.drawable.yanjing1);
			etNewpassword
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			CharSequence text = etNewpassword.getText();
			if (text instanceof Spannable) {
				Spannable spText = (Spannable) text;
				Selection.setSelection(spText, text.length());
			}
		}
		isChecked = !isChecked;
	}

	/**
	 * initModule calls this once per field; calling it again on the same field would add a second,
	 * identical watcher.
	 */
	public void listenerText(EditText EditText) {
		EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){
			    // Reads the phone field whatever field changed. Empty disables send-code, grays
			    // its text and hides the clear icon.
			    if (etPhoneNumber.length() == 0){
					 mIbClearContent.setVisibility(INVISIBLE);
			        btnSendcode.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_gray_2));
					 btnSendcode.setClickable(false);
			    } else if (etPhoneNumber.length() > 0){
					 mIbClearContent.setVisibility(VISIBLE);
			        btnSendcode.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_5));
					 btnSendcode.setClickable(true);
			      }
			    // Lengths are taken before trimming, so spaces count as content. Example: phone
			    // "138", code empty and password "a" fail the first test and match the second, so
			    // next-step gets the plain login_btn_bg background.
			    if (etPhoneNumber.length() > 0 && etNewpassword.length() > 0 && etVerificationCode.length() > 0){
			        btnNextStep.setBackgroundResource(R.drawable.login_btn_bg_selector);
			    } else if (etPhoneNumber.length() == 0 || etNewpassword.length() == 0 || etVerificationCode.length() == 0){
					 btnNextStep.setBackgroundResource(R.drawable.login_btn_bg);
					}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
