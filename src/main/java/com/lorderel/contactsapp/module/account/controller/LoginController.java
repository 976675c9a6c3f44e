/*
 * Handles the phone-and-password login screen: view clicks go through onClick, and the login
 * button runs login, which checks connectivity and input and then sends the credentials through
 * the Retrofit client. When the response code is "20000" and the real name is non-empty, the
 * returned account fields are written to the PreferenceManager singleton, the chat SDK login
 * starts, MainActivity opens, and follow-up requests refresh the local friend and colleague
 * tables. Those refresh requests read SN_API and the current type back from PreferenceManager
 * rather than taking them as arguments, so the preferences must be written before initContacts is
 * called. An empty real name sends the user to the profile-completion screen instead, and an error
 * message equal to id_nonentity offers registration.
 */
package com.lorderel.contactsapp.module.account.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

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
import com.lorderel.contactsapp.module.account.activity.RegisterActivity;
import com.lorderel.contactsapp.module.account.view.LoginView;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.LoginInfo;
import com.lorderel.contactsapp.protocol.response.GetLoginInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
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
 * Serves as the view's listener, click handler and checkbox handler; the activity reference is
 * used to start screens, finish this one and reach system services.
 */
public class LoginController implements LoginView.Listener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private LoginView mLoginView;
    private LoginPhoneActivity mContext;

    public LoginController(LoginView loginView, LoginPhoneActivity activity) {
        mLoginView = loginView;
        mContext = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.imgn_issee:
                mLoginView.isSeePassword();
                break;
            // Both screen-switch cases finish this activity after starting the next one, so Back
            // does not return here; the forgot-password case leaves this screen on the stack.
            case R.id.tv_login_selector_mode:
                mContext.startLoginSeccodeActivity();
                mContext.finish();
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.register_title:
                mContext.startRegisterActivity();
                mContext.finish();
                break;
            case R.id.forget_password:
                mContext.startRetrievePasswordActivity();
                break;
        }
    }

    /**
     * Runs on the UI thread. A failed check reports through the view and returns without a
     * request, and once a request is sent, each callback path dismisses the progress dialog.
     */
    public void login() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden only when a view has focus, because the window token is taken
        // from the focused view.
        if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (mContext.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // With no network, a toast is shown and the method returns before the input is read.
        if (!EaseCommonUtils.isNetWorkConnected(mContext)) {
            Toast.makeText(mContext, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        final String userId = mLoginView.getUserId();
        String userPass = mLoginView.getPassword();
        // Only the first failing check in this chain is reported, and the mobile-number check runs
        // first.
        if (!RegexUtils.isMobileNO(userId)) {
            mLoginView.passPhoneError(mContext);
        } else if (userId.equals("")) {
            mLoginView.userNameError(mContext);
        } else if (userPass.equals("")) {
            mLoginView.passwordError(mContext);
        } else {
            ProgressDialogUtils.create(mContext);
            String username = userId;
            String password = userPass;
            MBRetrofitClient.getInstance().login(username, password).enqueue(new MBJsonCallback<GetLoginInfoResponse>() {
                @Override
                public void onSuccess(GetLoginInfoResponse response) {
                    String code = response.getCode();
                    String message = response.getMsg();
                    // Any other code, including a missing one, falls to the else branch, which
                    // shows the server message.
                    if ("20000".equals(code)) {
                        ProgressDialogUtils.dismiss();
                        LoginInfo resultResponse = response.getRetval();
                        // The dialog is already dismissed here, so a missing payload ends the
                        // callback with nothing else shown.
                        if (resultResponse == null) {
                            return;
                        }
                        // No preferences are written on this path, so the account fields are
                        // handed straight to the profile-completion screen.
                        if (resultResponse.getRealname().equals("")) {
                            mContext.startMakeMyinfoActivity(resultResponse.getSN_API(), resultResponse.getUid(),
                                    resultResponse.getMobile(), resultResponse.getRealname(), resultResponse.getHx_pwd());
                            mContext.finish();
                        } else {
                            // LoginHXController builds the chat user name the same way, from the
                            // UID saved just below; for uid 42 the name is "renmai42".
                            final String name = "renmai" + resultResponse.getUid();
                            ContactsDBManager.getInstance().closeDB();
                            ContactsHXSDKHelper.getInstance().setCurrentUserName(name);
                            // These writes must come before initContacts, whose requests read
                            // SN_API back from PreferenceManager.
                            PreferenceManager.getInstance().setCurrentSNAPI(resultResponse.getSN_API());
                            PreferenceManager.getInstance().setCurrentUID(resultResponse.getUid());
                            PreferenceManager.getInstance().setCurrentHxPwd(resultResponse.getHx_pwd());
                            PreferenceManager.getInstance().setCurrentMOBILE(resultResponse.getMobile());
                            PreferenceManager.getInstance().setCurrentNAME(resultResponse.getRealname());
                            PreferenceManager.getInstance().setCurrentGId(resultResponse.getGid());
                            String hxPaw = resultResponse.getHx_pwd();
                            // The chat SDK login is asynchronous, so MainActivity starts without
                            // waiting for its result.
                            loginHx(Config.dialog, name, hxPaw);
                            mContext.startActivity(new Intent(mContext, MainActivity.class));
                            PreferencesUtils.setValue(mContext, "is_show_recommend", "1");
                            // Stores the login moment in epoch milliseconds.
                            PreferencesUtils.setValue(mContext, "beforeTime", System.currentTimeMillis());
                            PreferencesUtils.setValue(mContext, "login_mode", "login_phone");
                            initContacts();
                            ContactsUtils.getWebInfo(mContext);
                            ContactsUtils.getClientConfig(mContext);
                            // The type read in initContacts' callback decides whether colleagues
                            // are fetched: cid 5 stores "1", and cid 0 or less stores "0".
                            if (resultResponse.getCid() > 0) {
                                PreferenceManager.getInstance().setCurrentType("1");
                            } else {
                                PreferenceManager.getInstance().setCurrentType("0");
                            }
                            // The saved UID is used as the push alias, as the only push tag, and
                            // as the crash-report user id.
                            Set<String> set = new LinkedHashSet<>();
                            set.add(PreferenceManager.getInstance().getCurrentUID());
                            JPushInterface.setAlias(mContext, 0, PreferenceManager.getInstance().getCurrentUID());
                            JPushInterface.setTags(mContext, 0, set);
                            CrashReport.setUserId(PreferenceManager.getInstance().getCurrentUID());
                            // The event is posted last, after every preference above is written.
                            EventBus.getDefault().post(new LoginSuccessEvent());
                        }
                    } else {
                        ProgressDialogUtils.dismiss();
                        // The server message is compared with the localized id_nonentity text, so
                        // the match depends on both using the same wording.
                        if (mContext.getString(R.string.id_nonentity).equals(message)) {
                            isRegister();
                        } else {
                            ToastUtils.showError(mContext, message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLoginInfoResponse> call, Throwable e) {
                    // Transport or parsing failures land here rather than in onSuccess.
                    ProgressDialogUtils.dismiss();
                    ToastUtils.handleError(mContext, e);
                }
            });
        }
    }

    /**
     * Shows a dialog for an unregistered number. The positive button clears the user id field and
     * stays on this screen; the negative button opens RegisterActivity with the typed number under
     * the "number" extra and finishes this screen.
     */
    public void isRegister() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.phone_no_register));
        builder.setPositiveButton(mContext.getString(R.string.input_error),
                (dialog, which) -> {
                    mLoginView.mUserId.setText("");
                    dialog.dismiss();
                });
        builder.setNegativeButton(mContext.getString(R.string.immediately_register),
                (dialog, which) -> {
                    Intent intent = new Intent(mContext, RegisterActivity.class);
                    intent.putExtra("number", mLoginView.getUserId());
                    mContext.startActivity(intent);
                    mContext.finish();
                });
        builder.show();
    }

    @Override
    public void onSoftKeyboardShown(int sw, int sh, int w, int h) {

    }

    /**
     * Fetches the friend list with the stored SN_API. On code "20000" it replaces the friend table
     * and, for type "1", then fetches colleagues; a failure leaves the local tables as they were.
     */
    private void initContacts() {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        ApiService service = MBRetrofitClient.getInstance();
        service.getMyFriend(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(GetMyFriendResponse response) {
                String code = response.getCode();
                String message = response.getMsg();
                if ("20000".equals(code)) {
                    List<FriendInfo> info = response.getRetval();
                    // A null or empty list skips the update, so the existing friend rows are kept
                    // instead of being cleared.
                    if (info != null && info.size() > 0) {
                        updateContacts(info);
                    }
                    // Nesting the colleague fetch here means it runs only after a friend response
                    // with code "20000".
                    if ("1".equals(PreferenceManager.getInstance().getCurrentType())) {
                        initColleague();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable e) {

            }
        });
    }

    /**
     * Fetches colleagues, which come back in the same response type as friends, and stores them
     * through updateColleague.
     */
    private void initColleague() {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        ApiService service = MBRetrofitClient.getInstance();
        service.getMyColleague(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(GetMyFriendResponse response) {
                String code = response.getCode();
                String message = response.getMsg();
                if ("20000".equals(code)) {
                    List<FriendInfo> info = response.getRetval();
                    if (info != null && info.size() > 0) {
                        updateColleague(info);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable e) {

            }
        });
    }

    /**
     * Replaces the whole friend table: every row is deleted and the new list is saved. The size
     * guard means an empty list from any caller leaves the table untouched.
     */
    private void updateContacts(List<FriendInfo> info) {
        if (info != null && info.size() > 0) {
            DbService.getInstance(mContext).deleteAllFriendInfo();
            DbService.getInstance(mContext).saveFriendInfoLists(info);
        }
    }

    /**
     * Copies each FriendInfo into a new ColleagueInfo field by field, with friend_status fixed to
     * "2", then replaces the colleague table; for example, three friends yield three colleague
     * rows.
     */
    private void updateColleague(List<FriendInfo> info) {
        if (info != null && info.size() > 0) {
            List<ColleagueInfo> originInfo = new ArrayList<>();
            for (int i = 0; i < info.size(); i++) {
                FriendInfo friendInfo = info.get(i);
                ColleagueInfo colleagueInfo = new ColleagueInfo();
                colleagueInfo.setFriend_uid(friendInfo.getFriend_uid());
                colleagueInfo.setRealname(friendInfo.getRealname());
                colleagueInfo.setAvatar(friendInfo.getAvatar());
                colleagueInfo.setCard_verify(friendInfo.getCard_verify());
                colleagueInfo.setSupply_type(friendInfo.getSupply_type());
                colleagueInfo.setPosition(friendInfo.getPosition());
                colleagueInfo.setCompany(friendInfo.getCompany());
                colleagueInfo.setRemark(friendInfo.getRemark());
                colleagueInfo.setShield(friendInfo.getShield());
                colleagueInfo.setSex(friendInfo.getSex());
                colleagueInfo.setFriend_shield(friendInfo.getFriend_shield());
                colleagueInfo.setFriend_status("2");
                originInfo.add(colleagueInfo);
            }
            DbService.getInstance(mContext).deleteAllColleagueInfo();
            DbService.getInstance(mContext).saveColleagueInfoLists(originInfo);
        }
    }

    /**
     * Starts the chat SDK login with the derived name and the stored password and returns before
     * the login completes.
     */
    public void loginHx(final Dialog proDialog, final String name, final String hxpassword) {
        final long start = System.currentTimeMillis();
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(name, hxpassword, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {

            }

        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("sdfs", "onCheckedChanged !!!! isChecked = " + isChecked);
        if (isChecked) {
            swapEnvironment(true);
        } else {
            swapEnvironment(false);
        }
    }

    private void swapEnvironment(boolean isDebug) {
    }

}
