/*
 * Backs the password-recovery form, which has phone, code, password and confirmation fields, and
 * works like the registration view. initModule looks up the children, hides the second title
 * label, prefills the phone number and gives each of the four fields the same kind of text
 * watcher. On every edit the watcher re-reads all four fields to set the send-code button, the
 * clear icon and the confirm button background. setListeners hands five clickable children to one
 * caller-supplied OnClickListener and must follow initModule. The getters return trimmed input,
 * and the error methods show toast messages.
 */
package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.TextUtilTools;
import com.lorderel.contactsapp.tools.ToastUtils;

public class RetrievePasswordView extends LinearLayout {
	private EditText etPhonenume, etCode, etRepassword, etPassword;
	private ImageButton ibClearContent;
	public Button btnSendcode, btnResetOk;
	private TextView loginPassword;
	private Context mContext;
	private ImageView black;
	private TextView messageTitle, registerTitle;

	public RetrievePasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Must run after the children exist and before setListeners. str prefills the phone field
	 * before the watchers are attached, so it does not trigger them.
	 */
	public void initModule(String str) {
		etPhonenume = (EditText) findViewById(R.id.et_phone_number);
		etCode = (EditText) findViewById(R.id.et_code);
		etPassword = (EditText) findViewById(R.id.et_password);
		etRepassword = (EditText) findViewById(R.id.et_repassword);
		ibClearContent = (ImageButton) findViewById(R.id.ib_clear_content);
		btnSendcode = (Button) findViewById(R.id.btn_sendcode);
		btnResetOk = (Button) findViewById(R.id.btn_reset_ok);
		black = (ImageView) findViewById(R.id.black);
		messageTitle = (TextView) findViewById(R.id.message_title);
		registerTitle = (TextView) findViewById(R.id.register_title);
		messageTitle
				.setText(mContext.getString(R.string.retrieve_password));
		registerTitle.setVisibility(GONE);
		// Receives the same view and value as the setVisibility call just above.
		VdsAgent.onSetViewVisibility(registerTitle, GONE);
		loginPassword = (TextView) findViewById(R.id.login_password);
		loginPassword.setText(TextUtilTools.highlight(mContext,"收不到短信？使用语音验证码","语音验证码"));
		etPhonenume.setText(str);
		ibClearContent.setVisibility(INVISIBLE);
		listenerText(etPhonenume);
		listenerText(etCode);
		listenerText(etPassword);
		listenerText(etRepassword);
	}
	/**
	 * Disables the voice-code link for 1000 * 60 * 1 = 60000 ms; the Handler uses the calling
	 * thread's Looper, so call this on a thread that has one.
	 */
	public void setVoiceListener(){
		loginPassword.setClickable(false);
		new Handler().postDelayed(new Runnable(){
			public void run() {
				loginPassword.setClickable(true);
			}
		},1000 * 60 * 1);
	}
	public void setListeners(OnClickListener listener) {
		black.setOnClickListener(listener);
		btnResetOk.setOnClickListener(listener);
		ibClearContent.setOnClickListener(listener);
		btnSendcode.setOnClickListener(listener);
		loginPassword.setOnClickListener(listener);
		// Applies the send-code state for the prefilled number, which the watchers never saw.
		if (etPhonenume.getText().toString().equals("")) {
			btnSendcode.setClickable(false);
		} else {
			btnSendcode.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_5));
			ibClearContent.setVisibility(VISIBLE);
		}
	}

	/**
	 * Clearing the phone field fires the watchers, which disable send-code and hide the clear
	 * icon.
	 */
	public void clearTextContent() {
		etPhonenume.setText("");
	}

	public String getPhonenume() {
		return etPhonenume.getText().toString().trim();
	}

	public String getCode() {
		return etCode.getText().toString().trim();
	}

	public String getRepassword() {
		return etRepassword.getText().toString().trim();
	}

	public String getPassword() {
		return etPassword.getText().toString().trim();
	}

	public void passwordError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.password_not_null_toast));
	}

	public void phonenumeError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.username_phone_hit));
	}

	public void codeError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.password_phone_code_hit));
	}

	public void rePassRewordError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.hint_confirm_password));
	}
	
	public void passPhoneError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.phone_num_error));
	}
	public void listenerText(EditText EditText){
		 EditText.addTextChangedListener(new TextWatcher() {
		@Override
		     public void onTextChanged(CharSequence s, int start, int before,
		    	       int count) {
		    	   // The phone field alone decides the send-code state, whichever of the four
		    	   // fields was edited.
		    	   if (etPhonenume.length() == 0) {
		    		   btnSendcode.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_gray_2));
		    		   btnSendcode.setClickable(false);     			   
		    		   ibClearContent.setVisibility(INVISIBLE);
		        } else if (etPhonenume.length() > 0) {
		        	btnSendcode.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_5));
		        	btnSendcode.setClickable(true);     			   
		        	ibClearContent.setVisibility(VISIBLE);
		        }
		        // Confirm looks active only when all four fields hold at least one character;
		        // whitespace counts, because length is checked before trimming.
		        if (etPhonenume.length() > 0 && etCode.length() > 0 && etPassword.length() > 0 && etRepassword.length() > 0) {
		        	btnResetOk.setBackgroundResource(R.drawable.login_btn_bg_selector);
		        } else if (etPhonenume.length() == 0 || etCode.length() == 0 || etPassword.length() == 0 || etRepassword.length() == 0) {
		        	btnResetOk.setBackgroundResource(R.drawable.login_btn_bg);
		 
		        }

		}

		@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
				}
				});
	}
}
