/*
 * Drives the login screen that uses a phone number and an SMS or voice code. It receives clicks
 * from the activity's views, checks the entered number, and asks the server for a code or for a
 * login. After a successful login, an empty real name sends the user to fill in profile details.
 * Otherwise the session is saved to preferences, the chat login starts, the local friend and
 * colleague tables are refreshed in the background, and the main screen opens. Every request is
 * asynchronous, and all callbacks share the activity and view passed to the constructor.
 */
package com.lorderel.contactsapp.module.account.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsHXSDKHelper;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.database.ColleagueInfo;
import com.lorderel.contactsapp.database.ContactsDBManager;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.module.Event.LoginSuccessEvent;
import com.lorderel.contactsapp.module.account.activity.LoginPhoneActivity;
import com.lorderel.contactsapp.module.account.activity.LoginSeccodeActivity;
import com.lorderel.contactsapp.module.account.activity.PhoneVerifyPopupWindow;
import com.lorderel.contactsapp.module.account.activity.RegisterActivity;
import com.lorderel.contactsapp.module.account.view.LoginSeccodeView;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.LoginInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetLoginInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.TimerCount;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/** 
 * 类说明：验证码
 */
public class LoginSeccodeController implements View.OnClickListener {
	//上下文变量。
	private LoginSeccodeActivity mContext;
	//布局
	private LoginSeccodeView mLoginSeccodeView;
	
	/**
	 * Both references are kept for the controller's lifetime, so callbacks that arrive after a
	 * request still act on this activity and view.
	 */
	public LoginSeccodeController(LoginSeccodeView loginSeccodeView, LoginSeccodeActivity context) {
		mLoginSeccodeView = loginSeccodeView;
		mContext = context;
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		// The click is reported to the analytics agent before dispatching on the view id; ids not
		// listed fall to the default case and do nothing.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.black:
			mContext.finish();
			break;
		//手机登录—发送验证码
		case R.id.btn_sendcode:
			sendCode();
			break;
		case R.id.login_btn:
			login();
			break;
		case R.id.register_title:
			mContext.startRegisterActivity();
			mContext.finish();
			break;
		case R.id.login_password:
			sendVoiceCode();
			break;
		// Switches to the other login screen, carrying the number typed so far under the "number"
		// extra, and closes this one.
		case R.id.tv_login_othermode:
			Intent intent = new Intent(mContext,LoginPhoneActivity.class);
			intent.putExtra("number",mLoginSeccodeView.getUserId());
			mContext.startActivity(intent);
			mContext.finish();
			break;
		default:
			break;
		}
		
	}
	/**
	 * 发送验证码
	 */
	public void sendCode() {
		
		// The number must be non-empty and pass the mobile pattern check; each failure shows its
		// own error on the view and sends no request.
		final String userId = mLoginSeccodeView.getUserId();
		if(userId.equals("")) {
			mLoginSeccodeView.userNameError(mContext);
			return;
		}
		
		if(RegexUtils.isMobileNO(userId) == false) {
			mLoginSeccodeView.passPhoneError(mContext);
			return;
		}
		// Same request as sendVoiceCode except for the last argument, "0" here and "1" there.
		MBRetrofitClient.getInstance().getcode(userId, "2", "0").enqueue(new MBJsonCallback<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse result) {
					 final String code = result.getCode();
					 String msg = result.getMsg();
					// Only the code "20000" starts the countdown on the send button: 60 * 1000 ms
					// in total, ticking every 1000 ms. Any other reply offers registration when
					// the message equals the id_nonentity string; otherwise the server message is
					// shown.
					if("20000".equals(code)) {
							final TimerCount timerCount = new TimerCount(60 * 1000, 1000,
									mLoginSeccodeView.mSendcode);
							timerCount.start();
					}else {
						if (mContext.getString(R.string.id_nonentity).equals(msg)) {
							isRegister();
						}else {
							
							ToastUtils.showError(mContext, msg);
						}
					}
			}

		});
		
	}
	
	/**
	 * 发送语音验证码。
	 */
	public void sendVoiceCode() {
		final String userId = mLoginSeccodeView.getUserId();
		if(userId.equals("")) {
			mLoginSeccodeView.userNameError(mContext);
			return;
		}
		if(RegexUtils.isMobileNO(userId) == false) {
			mLoginSeccodeView.passPhoneError(mContext);
			return;
		}
		
		// A successful voice-code request opens the verification popup with mode "1" instead of
		// starting a countdown.
		MBRetrofitClient.getInstance().getcode(userId, "2", "1").enqueue(new MBJsonCallback<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse result) {
					 final String code = result.getCode();
					 String msg = result.getMsg();
					if("20000".equals(code)) {
						Intent intent = new Intent(mContext,PhoneVerifyPopupWindow.class);
						intent.putExtra("mode", "1");
						mContext.startActivity(intent);
					} else {
						// The unregistered case is detected by comparing the server message text
						// with a string resource, so the two texts must match exactly.
						if (mContext.getString(R.string.id_nonentity).equals(msg)) {
							isRegister();
						}else {
							
							ToastUtils.showError(mContext, msg);
						}
					}
			}

		});
	}
	
	/**
	 * 未被注册弹窗。
	 */
	public void isRegister() {
		// Shown when the number is not registered. The positive button clears the number field and
		// closes the dialog; the negative one opens registration with the current number and
		// finishes this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		
		builder.setTitle(mContext.getString(R.string.phone_no_register)).setPositiveButton(mContext.getString(R.string.input_error), new DialogInterface.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				mLoginSeccodeView.mUserId.setText("");
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(mContext.getString(R.string.immediately_register), new DialogInterface.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				Intent intent = new Intent(mContext,RegisterActivity.class);
				// The number is read when the button is tapped, not when the dialog was built.
				intent.putExtra("number",mLoginSeccodeView.getUserId());
				mContext.startActivity(intent);
				mContext.finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		VdsAgent.showDialog(alert);
	}
	
	/**
	 * 手机登录—登录
	 */
	public void login() {
		
		// Checks run in a fixed order: network, empty number, number format, empty code. The first
		// failure shows a message and stops before any progress dialog appears.
		if (!EaseCommonUtils.isNetWorkConnected(mContext)) {
			Toast toast = Toast.makeText(mContext, R.string.network_isnot_available, Toast.LENGTH_SHORT);
			toast.show();
			VdsAgent.showToast(toast);
			return;
		}
		
		final String userId = mLoginSeccodeView.getUserId();
		final String password = mLoginSeccodeView.getPassword();
		
		System.out.println(userId);
		
		if (userId.equals("")) {
			mLoginSeccodeView.userNameError(mContext);
			return;
		}
		if(RegexUtils.isMobileNO(userId) == false) {
			mLoginSeccodeView.passPhoneError(mContext);
			return;
		}
		if (password.equals("")) {
			mLoginSeccodeView.passwordError(mContext);
			return;
		}
		
		// The progress dialog is dismissed first in both onSuccess and onFailure.
		ProgressDialogUtils.create(mContext);
		System.out.println(userId);
		MBRetrofitClient.getInstance().seccodelogin(userId, password).enqueue(
				new MBJsonCallback<GetLoginInfoResponse>() {

					@Override
					public void onSuccess(GetLoginInfoResponse result) {
						ProgressDialogUtils.dismiss();
						String code = result.getCode();
						String BaseResponse = result.getMsg();
						// A non-"20000" code shows the server message; a missing retval returns
						// with no message at all.
						if (!"20000".equals(code)) {
							ToastUtils.showError(mContext, BaseResponse);
							return;
						} else {
							LoginInfo info = result.getRetval();
							if(info == null){
								return;
							}
							// An empty real name sends the session values to the profile screen.
							// None of the preferences below are written on that path.
							if (info.getRealname().equals("")) {
								mContext.startMakeMyinfoActivity(
										info.getSN_API(), info.getUid(),
										info.getMobile(), info.getRealname(),
										info.getHx_pwd());
								mContext.finish();
								return;
							} else {
								/**
								 * 登录环信：
								 * */
								String hxuserName = "renmai" + info.getUid();
								String hx_pwd = info.getHx_pwd();
								
								ContactsDBManager manager = ContactsDBManager.getInstance();
								manager.closeDB();
								ContactsHXSDKHelper.getInstance().setCurrentUserName(hxuserName);
								//保存数据
								PreferenceManager.getInstance().setCurrentSNAPI(info.getSN_API());
								PreferenceManager.getInstance().setCurrentUID(info.getUid());
								PreferenceManager.getInstance().setCurrentHxPwd(info.getHx_pwd());
								PreferenceManager.getInstance().setCurrentMOBILE(info.getMobile());
								PreferenceManager.getInstance().setCurrentNAME(info.getRealname());
								PreferenceManager.getInstance().setCurrentGId(info.getGid());
								// The chat login runs asynchronously and its callbacks do nothing,
								// so the steps below do not wait for its outcome.
								loginHx(Config.dialog, hxuserName, hx_pwd);
								
								initContacts();
								ContactsUtils.getWebInfo(mContext);
								ContactsUtils.getClientConfig(mContext);
								
								// A positive cid stores type "1", and anything else stores "0".
								// The friend-list reply in initContacts reads this value to decide
								// whether to load colleagues, even though it is written after that
								// request is enqueued.
								if (info.getCid() > 0) {
									PreferenceManager.getInstance().setCurrentType("1");
								}else {
									PreferenceManager.getInstance().setCurrentType("0");
								}
								
								/**
								 * 打tag标签，便于推送点对点推送给指定的手机
								 */
								Set<String> tagSet = new LinkedHashSet<String>();
								tagSet.add(PreferenceManager.getInstance().getCurrentUserId());
								JPushInterface.setAlias(mContext,0, PreferenceManager.getInstance().getCurrentUserId());
								JPushInterface.setTags(mContext, 0, tagSet);
								CrashReport.setUserId(PreferenceManager.getInstance().getCurrentUserId());
								
								// Announces the login on the event bus and records the
								// recommendation flag, the login time in milliseconds and the
								// login mode. It then opens the main screen and closes this one.
								EventBus.getDefault().post(new LoginSuccessEvent());
									PreferencesUtils.setValue(mContext, "is_show_recommend", "1");
								PreferencesUtils.setValue(mContext, "beforeTime", System.currentTimeMillis());
								PreferencesUtils.setValue(mContext, "login_mode", "login_seccode");
								mContext.startActivity(new Intent(mContext, MainActivity.class));
								
								mContext.finish();
							}
						}
					}

					@Override
					public void onFailure(Call<GetLoginInfoResponse> call, Throwable t) {
						ProgressDialogUtils.dismiss();
						ToastUtils.handleError(mContext, t);
					}
				});
	}
	/**
	 * Loads the friend list for the stored SN_API. On "20000" it replaces the local friend table
	 * when the list is non-empty, and for type "1" it goes on to load colleagues; failures are
	 * ignored.
	 */
	private void initContacts() {
		Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
		MBRetrofitClient.getInstance().getMyFriend(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
			@Override
			public void onStart() {

			}
			
			@Override
			public void onSuccess(GetMyFriendResponse response) {
				String code = response.getCode();
				String msg = response.getMsg();
				if ("20000".equals(code)) {
					List<FriendInfo> friendInfoList = response.getRetval();
							
					if (friendInfoList!=null && friendInfoList.size() > 0) {
						updateContacts(friendInfoList);
					}
							
					if ("1".equals(PreferenceManager.getInstance().getCurrentType())) {
						initColleague();
					}
					
				} 
			}

			@Override
			public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {
			}
		});
			
	}
	
	/**
	 * Follows the same pattern as initContacts for the colleague list. A null or empty list, a
	 * non-"20000" code or a failure leaves the colleague table untouched.
	 */
	private void initColleague() {
		Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
		MBRetrofitClient.getInstance().getMyColleague(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onSuccess(GetMyFriendResponse response) {
				String code = response.getCode();
				String msg = response.getMsg();
				if ("20000".equals(code)) {
					List<FriendInfo> friendInfoList = response.getRetval();
					//同事库表增删改查
					if (friendInfoList!=null && friendInfoList.size() > 0) {
						updateColleague(friendInfoList);
					}
				} 
			}

			@Override
			public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {
			}
		});
		
	}
	
	
	/**
	 * 通讯录数据表更新
	 * @param friendInfos
	 */
	private void updateContacts(List<FriendInfo> friendInfos){
		// Deleting before saving leaves the table holding only the latest list. With a null or
		// empty list nothing is deleted, so the old rows remain.
		if(friendInfos!=null && friendInfos.size()>0){
			//先清空当前人脉表 再批量插入
			DbService.getInstance(mContext).deleteAllFriendInfo();
			DbService.getInstance(mContext).saveFriendInfoLists(friendInfos);
		}
	}
	
	/**
	 * 同事库数据表更新
	 * @param friendInfos
	 */
	private void updateColleague(List<FriendInfo> friendInfos){
		if(friendInfos!=null && friendInfos.size()>0){
			// Copies each friend into a new ColleagueInfo field by field, setting friend_status to
			// "2" whatever the source value.
			List<ColleagueInfo> list = new ArrayList<ColleagueInfo>();
			for(int i=0;i<friendInfos.size();i++){
				FriendInfo item = friendInfos.get(i);
				ColleagueInfo saveItem = new ColleagueInfo();
				saveItem.setFriend_uid(item.getFriend_uid());
				saveItem.setRealname(item.getRealname());
				saveItem.setAvatar(item.getAvatar());
				saveItem.setCard_verify(item.getCard_verify());
				saveItem.setSupply_type(item.getSupply_type());
				saveItem.setPosition(item.getPosition());
				saveItem.setCompany(item.getCompany());
				saveItem.setRemark(item.getRemark());
				saveItem.setShield(item.getShield());
				saveItem.setSex(item.getSex());
				saveItem.setFriend_shield(item.getFriend_shield());
				saveItem.setFriend_status("2");
				list.add(saveItem);
			}
			//先清空当前同事库
			DbService.getInstance(mContext).deleteAllColleagueInfo();
			DbService.getInstance(mContext).saveColleagueInfoLists(list);
		}
	}
	/**
	 * 环信登录
 	 */
	public void loginHx(Dialog dialog, String hxuserName,String passWord) {
		// Starts an asynchronous login on the chat client with the given name and password; the
		// callbacks take no action, so the caller is not told the outcome.
		long loginBeaginTime = System.currentTimeMillis();
		// 调用sdk登陆方法登陆聊天服务器
		EMClient.getInstance().login(hxuserName, passWord, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(final int code, final String message) {
			}
		});
	}
}
