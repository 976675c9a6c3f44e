/*
 * Backs the change-password form, which has a new-password field and a confirmation field.
 * initModule looks up the children, sets the title, hides the second title label and puts a text
 * watcher on both fields. On each edit the watcher sets the confirm button background to
 * login_btn_bg_selector when both fields hold text and to login_btn_bg otherwise. setListeners
 * must follow initModule.
 */
package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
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
import com.lorderel.contactsapp.tools.ToastUtils;

public class SettingPasswordView extends LinearLayout {
	private EditText etRepassword, etPassword;
	private ImageButton ibClearContent;
	private Button btnNextStep;
	private Context mContext;
	private ImageView black;
	private TextView messageTitle, registerTitle;

	public SettingPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public void initModule() {
		etRepassword = (EditText) findViewById(R.id.et_repassword);
		ibClearContent = (ImageButton) findViewById(R.id.ib_clear_content);
		etPassword = (EditText) findViewById(R.id.et_password);
		// btnNextStep is bound to the btn_reset_ok view.
		btnNextStep = (Button) findViewById(R.id.btn_reset_ok);
		black = (ImageView) findViewById(R.id.black);
		messageTitle = (TextView) findViewById(R.id.message_title);
		registerTitle = (TextView) findViewById(R.id.register_title);
		messageTitle
		.setText(mContext.getString(R.string.change_password_title));
		registerTitle.setVisibility(GONE);
		VdsAgent.onSetViewVisibility(registerTitle, GONE);
		listenerText(etPassword);
		listenerText(etRepassword);
	}

	public void setListeners(OnClickListener listener) {
		btnNextStep.setOnClickListener(listener);
		black.setOnClickListener(listener);
		// ibClearContent gets the listener, but this view never changes its visibility.
		ibClearContent.setOnClickListener(listener);
	}


	/**
	 * Clears only the first password field; the watcher then falls back to the plain background.
	 */
	public void clearTextContent() {
		etPassword.setText("");
	}

	/**
	 * Returns the trimmed first password field, while getPassword returns the trimmed confirmation
	 * field.
	 */
	public String getUserId() {
		return etPassword.getText().toString().trim();
	}

	public String getPassword() {
		return etRepassword.getText().toString().trim();
	}

	/**
	 * Shows password_not_null_toast, the same message used for an empty password.
	 */
	public void userNameError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.password_not_null_toast));
	}

	public void passwordError(Context context) {
		ToastUtils.showError(context, context.getString(R.string.hint_confirm_password));
	}
	public void passwordUnlike(Context context) {
		ToastUtils.showError(context, context.getString(R.string.password_not_match_toast));
	}
	
	public void listenerText(EditText EditText){
		 EditText.addTextChangedListener(new TextWatcher() {
		@Override
		     public void onTextChanged(CharSequence s, int start, int before,
		    	       int count) {
		    	   // Spaces count toward length, so a field holding only spaces still enables the
		    	   // active background.
		    	   if (etPassword.length()  > 0 && etRepassword.length() > 0 ) {
			        	btnNextStep.setBackgroundResource(R.drawable.login_btn_bg_selector);
			        } else if (etPassword.length()  == 0 || etRepassword.length() == 0) {
			        	btnNextStep.setBackgroundResource(R.drawable.login_btn_bg);
			 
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
