/*
 * Drives the login screen: taps from the view lead to input checks, a server login, and then one
 * of several follow-up screens chosen by the server's reply. A successful reply with password
 * status "0", or "2" once the user confirms, stores the account fields in PreferenceManager and
 * logs into the EMClient chat service. It also starts chained background fetches that replace the
 * local friend table and, for company accounts, the colleague table. The chat login's success
 * callback opens MainActivity and finishes the login activity.
 */
package com.lorderel.contactsapp.module.account.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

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
import com.lorderel.contactsapp.module.account.activity.LoginLorderelActivity;
import com.lorderel.contactsapp.module.account.activity.RegisterActivity;
import com.lorderel.contactsapp.module.account.view.LoginLorderelView;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.LoginInfo;
import com.lorderel.contactsapp.protocol.response.GetLoginInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 登录的控制器
 */

public class LoginMolbaeController implements View.OnClickListener {
    /**
     * The login activity, used as the Context for system services, strings and dialogs, and as the
     * screen that is finished when the flow moves on.
     */
    private LoginLorderelActivity mContext;
    private LoginLorderelView mLoginLorderelView;
    private Dialog dialog;

    /**
     * Both references are kept for the controller's lifetime and every handler dereferences them,
     * so callers must pass the live view and activity.
     */
    public LoginMolbaeController(LoginLorderelView loginLorderelView, LoginLorderelActivity context) {
        this.mLoginLorderelView = loginLorderelView;
        this.mContext = context;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the VdsAgent tracker before dispatching; ids not listed below do
        // nothing.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();//返回
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.imgn_issee:
                mLoginLorderelView.isSeePassword();//密码是否显示
                break;
        }
    }

    /**
     * 登录的方法
     */

    public void login() {
        // The keyboard is hidden only when the window was not set to start hidden and some view
        // has focus, because the window token is taken from the focused view.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (mContext.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Network is checked before the fields are read, so an offline tap shows only this toast
        // and no field error.
        if (!EaseCommonUtils.isNetWorkConnected(mContext)) {
            Toast toast = Toast.makeText(mContext, R.string.network_isnot_available, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        String userId = mLoginLorderelView.getUserId();//获取账号
        String password = mLoginLorderelView.getPassword();//获取密码

        //判断账号是否为空
        if (userId.equals("")) {
            // Each empty check flags its field and returns, so at most one error shows per tap,
            // account before password.
            mLoginLorderelView.userNameError(mContext);
            return;
        }
        //判断密码是否为空
        if (password.equals("")) {
            mLoginLorderelView.passwordError(mContext);
            return;
        }
        // The progress dialog opened here must be closed on both outcomes; each callback dismisses
        // it first.
        ProgressDialogUtils.create(mContext);
        Call<GetLoginInfoResponse> call = MBRetrofitClient.getInstance().molbaselogin(
                userId, password);
        call.enqueue(new MBJsonCallback<GetLoginInfoResponse>() {
            @Override
            public void onSuccess(GetLoginInfoResponse getLoginInfoResponse) {
                ProgressDialogUtils.dismiss();
                String code = getLoginInfoResponse.getCode();
                String message = getLoginInfoResponse.getMsg();
                // Only the code string "20000" counts as success; any other code is routed by the
                // message text instead.
                if ("20000".equals(code)) {
                    final LoginInfo loginInfo = getLoginInfoResponse.getRetval();
                    // A success reply without a login body ends the flow silently, with the
                    // progress dialog already dismissed.
                    if (loginInfo == null) {
                        return;
                    }
                    // The chat account name is the literal prefix plus the uid, e.g. uid 123 gives
                    // "renmai123"; saveLoginInfo builds the same name for the chat login.
                    String username = "renmai" + loginInfo.getUid();
                    // The contacts database is closed before the chat helper's current user name
                    // is replaced.
                    ContactsDBManager.getInstance().closeDB();
                    ContactsHXSDKHelper.getInstance().setCurrentUserName(username);
                    String set_password = loginInfo.getSet_password();
                    //是否设置密码0；不需要  1：需要
                    if (set_password.equals("1")) {
                        // Status "1" hands the whole LoginInfo to the password-setting screen and
                        // stops here, without saving preferences or logging into chat.
                        mContext.startSettingPasswordActivity(loginInfo);
                        mContext.finish();
                    }else if(set_password.equals("0")){
                        //获取web信息
                        ContactsUtils.getWebInfo(mContext);
                        //获取Client信息
                        ContactsUtils.getClientConfig(mContext);

                        // Status "0" requests web and client configuration and then saves; status
                        // "2" reaches the same save only after the dialog is confirmed, and skips
                        // those two requests.
                        saveLoginInfo(loginInfo);
                    }else if (set_password.equals("2")){
                        alertinfo(loginInfo);
                    }else {
                        // Any other status shows the server message and leaves the user on the
                        // login screen.
                        ToastUtils.showError(mContext,message);
                    }
                }else {
                    // A failure whose message equals the id_nonentity string first shows the
                    // unauthorized dialog; every other failure goes straight to registration, so
                    // both paths end at RegisterActivity.
                    if(mContext.getString(R.string.id_nonentity).equals(message)) {
                        alert();
                    }else{
                        mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                        mContext.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginInfoResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                // The throwable from a failed request is handed to ToastUtils.handleError for
                // display.
                ToastUtils.handleError(mContext,t);
            }
        });
    }

    /**
     * A blank real name diverts to the profile screen, passing the credentials along instead of
     * storing them or logging into chat.
     */
    private void saveLoginInfo(LoginInfo loginInfo) {
        //姓名为空则跳转修改个人资料
        if (loginInfo.getRealname().equals("")) {
            mContext.startMakeMyinfoActivity(loginInfo.getSN_API(), loginInfo.getUid(),
                    loginInfo.getMobile(), loginInfo.getRealname(), loginInfo.getHx_pwd());
            mContext.finish();
        } else {
            // SN_API must be stored before initContacts runs, because it reads the value back from
            // PreferenceManager for the friend and colleague requests.
            PreferenceManager.getInstance().setCurrentSNAPI(loginInfo.getSN_API());
            PreferenceManager.getInstance().setCurrentUID(loginInfo.getUid());
            PreferenceManager.getInstance().setCurrentMOBILE(loginInfo.getMobile());
            PreferenceManager.getInstance().setCurrentNAME(loginInfo.getRealname());
            PreferenceManager.getInstance().setCurrentGId(loginInfo.getGid());
            String hx_username = "renmai" + loginInfo.getUid();
            String hx_pwd = loginInfo.getHx_pwd();
            // The chat login and the contact fetches below run side by side; only the chat login's
            // success callback opens MainActivity.
            loginHx(dialog, hx_username, hx_pwd);

            // The friend request's callback reads the type written just below, so whether
            // colleagues are fetched depends on that value being set by the time the response is
            // handled.
            initContacts();
            // Example: cid 5 stores type "1"; cid 0 or any negative cid stores "0".
            if (loginInfo.getCid() > 0) {
                //企业账号有同事,设置是否有同事的标识符为1
                PreferenceManager.getInstance().setCurrentType("1");
            } else {
                //普通用户
                PreferenceManager.getInstance().setCurrentType("0");
            }
        }
    }

    /**
     * 获取好友列表与同事列表
     */
    private void initContacts() {
        Log.i("loadDatas", "getMyFriend");
        // Failed requests, non-success codes and empty lists are ignored, leaving the stored
        // friends unchanged.
        MBRetrofitClient.getInstance().getMyFriend(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(GetMyFriendResponse getMyFriendResponse) {
                String code = getMyFriendResponse.getCode();
                if ("20000".equals(code)) {
                    final List<FriendInfo> retval = getMyFriendResponse.getRetval();
                    if (retval != null && retval.size() > 0) {
                        updateContacts(retval);
                    }
                    //判断本地保存的数据，是企业还是个人模式
                    if ("1".equals(PreferenceManager.getInstance().getCurrentType())) {
                        // Colleagues are requested only after a successful friend reply and only
                        // for type "1"; a failed friend request skips them as well.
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
     * 网络获取同事列表
     */
    private void initColleague() {
        Log.i("loadDatas", "getMyColleague");
        // Uses the same response type as the friend list; each entry is converted to a
        // ColleagueInfo before it is stored.
        MBRetrofitClient.getInstance().getMyColleague(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(GetMyFriendResponse getMyFriendResponse) {
                String code = getMyFriendResponse.getCode();
                if ("20000".equals(code)) {
                    final List<FriendInfo> retval = getMyFriendResponse.getRetval();
                    if (retval != null && retval.size() > 0) {
                        updateColleague(retval);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {

            }
        });
    }

    /**
     * 更新好友数据
     *
     * @param retval
     */
    private void updateContacts(List<FriendInfo> retval) {
        // Replaces rather than merges: all stored friends are deleted and the new list is saved,
        // while a null or empty list keeps the old rows.
        if (retval != null && retval.size() > 0) {
            //删除好友集合
            DbService.getInstance(mContext).deleteAllFriendInfo();
            //保存好友集合
            DbService.getInstance(mContext).saveFriendInfoLists(retval);
        }
    }

    /**
     * 更新同事数据
     *
     * @param retval
     */
    private void updateColleague(List<FriendInfo> retval) {
        if (retval != null && retval.size() > 0) {
            // Copies field by field; e.g. three FriendInfo entries give three ColleagueInfo rows,
            // each with friend status set to "2" whatever the server sent.
            List<ColleagueInfo> colleagueInfoList = new ArrayList<>();
            for (int i = 0; i < retval.size(); i++) {
                FriendInfo friendInfo = retval.get(i);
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
                colleagueInfoList.add(colleagueInfo);
            }
            //删除同事集合
            DbService.getInstance(mContext).deleteAllColleagueInfo();
            //保存同事集合
            DbService.getInstance(mContext).saveColleagueInfoLists(colleagueInfoList);
        }
    }

    /**
     * 环信登录实现
     *
     * @param dialog
     * @param userName
     * @param password
     */
    public void loginHx(final Dialog dialog, final String userName, final String password) {
        // On success the recommend flag and the current time in milliseconds are stored, then
        // MainActivity starts and the login activity finishes.
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            public void onSuccess() {
                // Subscribers are told of the login before the screen changes.
                EventBus.getDefault().post(new LoginSuccessEvent());
                PreferencesUtils.setValue(mContext,"is_show_recommend","1");
                PreferencesUtils.setValue(mContext,"beforeTime",System.currentTimeMillis());
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                mContext.finish();
            }

            public void onProgress(int progress, String status) {
                // The SDK calls back on its own thread, so the toast is shown on the UI thread.
                mContext.runOnUiThread(() -> ToastUtils.showError(mContext, status));
            }

            public void onError(int code, String message) {
                // As in onProgress, the error toast is shown on the UI thread.
                mContext.runOnUiThread(() -> ToastUtils.showError(mContext, message));
            }
        });
    }

    public void alertinfo(final LoginInfo loginInfo) {
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        // The message is the relevance_id text, the account's mobile number, a line break, then
        // the relevance_id_phone text.
        builder.setMessage(mContext.getString(R.string.relevance_id)+loginInfo.getMobile()+"\n"+mContext.getString(R.string.relevance_id_phone));
        builder.setPositiveButton(mContext.getString(R.string.iknow), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Confirming continues with the normal save and chat login; the dialog has no
                // other button.
                saveLoginInfo(loginInfo);
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
        // The dialog is reported to the tracker after it is shown.
        VdsAgent.showDialog(dialog);
    }

    public void alert() {
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        // Shown for the id_nonentity reply; its only button opens registration and closes the
        // login screen.
        builder.setMessage(mContext.getString(R.string.unautherized));
        builder.setPositiveButton(mContext.getString(R.string.iknow), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                mContext.finish();
            }
        });
        AlertDialog dialog=builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
