/*
 * Drives the registration screen by dispatching clicks from the activity's views. It asks the
 * server for a text or voice code for the entered number and submits number, code and password to
 * register. When the server says the number is already registered, a dialog offers password
 * recovery or login, each carrying the number. A successful registration stores user type "0" and
 * hands the returned session values to the activity's next screen. Requests are asynchronous and
 * report back through the activity passed to the constructor.
 */
package com.lorderel.contactsapp.module.account.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.activity.LoginPhoneActivity;
import com.lorderel.contactsapp.module.account.activity.PhoneVerifyPopupWindow;
import com.lorderel.contactsapp.module.account.activity.RegisterActivity;
import com.lorderel.contactsapp.module.account.activity.RetrievePasswordActivity;
import com.lorderel.contactsapp.module.account.view.RegisterView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.LoginInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetLoginInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.TimerCount;
import com.lorderel.contactsapp.tools.ToastUtils;

import retrofit2.Call;

/**
 * 类说明 ：注册
 */
public class RegisterController implements View.OnClickListener {

	private RegisterActivity mContext;
	
	private RegisterView mRegisterView;
	
	
	
	public RegisterController(RegisterView registerView,RegisterActivity context) {
		mRegisterView = registerView;
		mContext = context;
	}
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.black:
				mContext.finish();
				break;
			//手机登录—清除Editview内容
			case R.id.ib_clear_content:
				mRegisterView.clearTextContent();
				break;
			case R.id.is_see_password:
				mRegisterView.isSeePassword();
				break;
			case R.id.btn_sendcode:
				sendCode();
				break;
			// The two service links open the same activity with an empty string and index 0 or 4.
			case R.id.tv_service_item:
				mContext.startServiceActivity("",0);
				break;	
			case R.id.tv_service2_item:
				mContext.startServiceActivity("",4);
				break;
			case R.id.btn_next_step:
				nextStep();
				break;
			// Goes to phone login with the typed number under "number" and finishes registration.
			case R.id.register_title:
				Intent intent = new Intent(mContext,LoginPhoneActivity.class);
				intent.putExtra("number",mRegisterView.getUserId());
				mContext.startActivity(intent);
				mContext.finish();
				break;
			case R.id.login_password:
				sendVoiceCode();
				break;
			default:
				break;
		}
	}

	/**
	 * Rejects an empty number or one that fails the mobile pattern check, then requests a voice
	 * code. The second argument "1" differs from the "2" used by the login screen's code requests.
	 */
	public void sendVoiceCode() {
		final String userId = mRegisterView.getUserId();
		System.out.println(userId);
		if(userId.equals("")) {
			mRegisterView.userNameError(mContext);
			return;
		}
		if(RegexUtils.isMobileNO(userId) == false) {
			mRegisterView.passPhoneError(mContext);
			return;
		}
		
		
		MBRetrofitClient.getInstance().getcode(userId, "1", "1").enqueue(new MBJsonCallback<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse result) {
					 final String code = result.getCode();
					 String msg = result.getMsg();
					if("20000".equals(code)) {
						Intent intent = new Intent(mContext,PhoneVerifyPopupWindow.class);
						intent.putExtra("mode", "1");
						mContext.startActivity(intent);
					} else {
						// An already-registered number is recognized only when the server message
						// matches the phone_registed string exactly.
						if (mContext.getString(R.string.phone_registed).equals(msg)) {
							isRegister();
						}else {
							ToastUtils.showError(mContext, msg);
						}
					}
			}

		});
	}
	
	/**
	 * Only an empty number is rejected before the request; unlike sendVoiceCode, there is no
	 * pattern check. On "20000" a 60-second countdown starts on btnSendcode, ticking each second.
	 */
	public void sendCode() {
		final String userId = mRegisterView.getUserId();
		System.out.println(userId);
		if(userId.equals("")) {
			mRegisterView.userNameError(mContext);
			return;
		}
		
		MBRetrofitClient.getInstance().getcode(userId, "1", "0").enqueue(new MBJsonCallback<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse result) {
					 final String code = result.getCode();
					 String msg = result.getMsg();
					if("20000".equals(code)) {
							final TimerCount timerCount = new TimerCount(60 * 1000, 1000,
									mRegisterView.btnSendcode);
							timerCount.start();
					} else {
						if (mContext.getString(R.string.phone_registed).equals(msg)) {
							isRegister();
						}else {
							ToastUtils.showError(mContext, msg);
						}
					}
			}

		});
		
	}
	/**
	 * 被注册弹窗。
	 */
	public void isRegister() {
		// Both buttons pass the current number on and finish registration: the positive one opens
		// password recovery, the negative one phone login.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.phone_registed)).setPositiveButton(mContext.getString(R.string.retrieve_password), new DialogInterface.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				Intent intent = new Intent(mContext,RetrievePasswordActivity.class);
				intent.putExtra("number",mRegisterView.getUserId());
				mContext.startActivity(intent);
				mContext.finish();
			}
		});
		builder.setNegativeButton(mContext.getString(R.string.login), new DialogInterface.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				Intent intent = new Intent(mContext,LoginPhoneActivity.class);
				intent.putExtra("number",mRegisterView.getUserId());
				mContext.startActivity(intent);
				mContext.finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		VdsAgent.showDialog(alert);
	}
	
	
	public void nextStep() {
		final String userId = mRegisterView.getUserId();
		final String password = mRegisterView.getPassword();
		final String code = mRegisterView.getcode();
		
		// Validation runs in this order: number format, empty number, empty code, empty password,
		// then password length. The first failure shows its message and stops.
		if(RegexUtils.isMobileNO(userId) == false) {
			mRegisterView.passPhoneError(mContext);
			return;
		}
		
		if (userId.equals("")) {
			mRegisterView.userNameError(mContext);
			return;
		}
		if (code.equals("")) {
			mRegisterView.codeError(mContext);
			return;
		}
		if (password.equals("")) {
			mRegisterView.newpasswordError(mContext);
			return;
		}
		// The password must be 6 to 20 characters inclusive: 5 is rejected, 6 and 20 pass, and 21
		// is rejected.
		if(password.length() >= 6 && password.length() <= 20) {
		} else {
			ToastUtils.showError(mContext, mContext.getString(R.string.input_combination_of_numbers));
			return;
		}
		
		ProgressDialogUtils.create(mContext);
		MBRetrofitClient.getInstance().register(userId, code, password,"1").enqueue(
				new MBJsonCallback<GetLoginInfoResponse>() {

					@Override
					public void onSuccess(GetLoginInfoResponse result) {
						// The progress dialog created before the request is dismissed on either
						// outcome.
						ProgressDialogUtils.dismiss();
						String code = result.getCode();
						String msg = result.getMsg();
						if ("20000".equals(code)) {
							LoginInfo info = result.getRetval();
							// A success with no retval returns without a message or navigation.
							if(info == null){
								return;
							}
							// A new account is stored as type "0" before its session values go to
							// the next screen.
							PreferenceManager.getInstance().setCurrentType("0");
							mContext.startNextActivity(info.getSN_API(), info.getUid(), info.getMobile(), info.getRealname(), info.getHx_pwd());
							mContext.finish();
					}else {
						ToastUtils.showError(mContext, msg);
					}
					}
					@Override
					public void onFailure(Call<GetLoginInfoResponse> call,
							Throwable t) {
						ProgressDialogUtils.dismiss();
						ToastUtils.handleError(mContext, t);
					}
					
				});
	}

	/**
	 * 环信登录
	 */
	public void loginHx(final Dialog dialog,String hxuserName,String passWord ,String hx_pwd) {
		// Logs in to the chat client asynchronously, and every callback dismisses the given
		// dialog. Success also finishes the activity, while progress or error text is shown as a
		// toast posted through runOnUiThread, so it appears on the UI thread whichever thread
		// calls back.
		long loginBeaginTime = System.currentTimeMillis();
		// 调用sdk登陆方法登陆聊天服务器
		EMClient.getInstance().login(hxuserName, passWord, new EMCallBack() {
			@Override
			public void onSuccess() {

				dialog.dismiss();
				mContext.finish();
			}

			@Override
			public void onProgress(int progress, String status) {
				dialog.dismiss();
				mContext.runOnUiThread(() -> ToastUtils.showError(mContext, status));
			}

			@Override
			public void onError(final int code, final String message) {
				dialog.dismiss();
				mContext.runOnUiThread(() -> ToastUtils.showError(mContext, message));
			}
		});
	}
}
