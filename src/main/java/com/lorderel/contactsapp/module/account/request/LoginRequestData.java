/*
 * Drives the phone login flow against the server API. It asks for a verification code, checks
 * whether a number is registered, and logs in by code or by password. Each of these requests opens
 * a progress dialog on the login activity and leaves closing it to the OnDialogDismissListener. A
 * successful login takes one of two paths. It either hands the credentials to the profile
 * completion screen, or it saves the session to preferences, signs into the chat client, registers
 * the push alias and crash user id, starts the main screen and refreshes the friend and colleague
 * tables in the local database.
 */
package com.lorderel.contactsapp.module.account.request;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.application.ContactsHXSDKHelper;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.database.ColleagueInfo;
import com.lorderel.contactsapp.database.ContactsDBManager;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.module.Event.LoginSuccessEvent;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.account.activity.NextActionActivity;
import com.lorderel.contactsapp.module.account.bean.MessageResponse;
import com.lorderel.contactsapp.module.account.bean.VerificationCode;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.GetUserInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 登录相关请求
 */

public class LoginRequestData extends BaseRequest {


    /**
     * Login activity that supplies the context for dialogs, started screens, preferences and
     * database access, and that is finished after a full login.
     */
    private LoginActivityNew mLoginActivityNew;
    /**
     * Optional: every callback checks it for null, so without it no dismissal is signalled.
     */
    private OnDialogDismissListener mOnDialogDismissListener;

    /**
     * The data listener given here receives the result of requestIsSigin; the dismiss listener is
     * set separately through setOnDialogDismissListener.
     */
    public LoginRequestData(LoginActivityNew loginActivityNew, OnDataListener onDataListener) {
        this.mLoginActivityNew = loginActivityNew;
        this.mOnDataListener = onDataListener;
    }

    /**
     * 验证码登录 - 获取验证码
     * @param mobile
     */
    public void requestVerificationCode(String mobile) {

        // Opens the progress dialog; each callback below signals the dismiss listener before
        // showing any toast.
        ProgressDialogUtils.create(mLoginActivityNew);
        Call<VerificationCode> verificationCodeCall = getRetrofit().create(ApiService.class).loginCodeNewUrl(mobile);
        verificationCodeCall.enqueue(new MBJsonCallback<VerificationCode>() {
            @Override
            public void onSuccess(VerificationCode response) {
                super.onSuccess(response);
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                // A null body still dismisses the dialog but shows no success toast.
                if (response != null){
                    LogUtil.e("验证码获取成功", response.code + "");
                    ToastUtils.showSuccess(ContactsApplication.getInstance(), "发送成功");

                }
            }
            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                // Shows the server's own error message taken from the ErrorResponse.
                ToastUtils.showError(ContactsApplication.getInstance(), errorResponse.getError().getMessage());
            }

            @Override
            public void onFailure(Call<VerificationCode> call, Throwable t) {
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                // A transport failure has no server message, so a fixed text is shown instead.
                ToastUtils.show(ContactsApplication.getInstance(), "验证码获取失败,请60秒后重试~", Toast.LENGTH_SHORT);

            }
        });

    }


    /**
     * 验证码登录
     * @param mobile
     * @param verification_code
     */
    public void requestMessageLogin(String mobile, String verification_code) {

        ProgressDialogUtils.create(mLoginActivityNew);
        // The trailing 1 is passed as-is to loginNewUrl, as in the password login.
        Call<MessageResponse> messageResponseCall = getRetrofit().create(ApiService.class).loginNewUrl(mobile, verification_code, 1);
        messageResponseCall.enqueue(new MBJsonCallback<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse response) {
                // Posts REQUEST_LOGIN first, before the dialog is dismissed or the body checked,
                // so subscribers get it even when the body is null.
                EventBus.getDefault().post(new EventCenter<>("REQUEST_LOGIN"));
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                if (response != null){
                    // Navigation and saving happen in loginSuccess; this callback only dismisses
                    // and logs.
                    loginSuccess(response);
                    // 不输出含登录凭证的完整响应
                    LogUtil.e("登录成功", "uid = " + (response.user == null ? "" : response.user.uid));
                }
            }
            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                // Logs the whole error object as JSON, then shows its message.
                LogUtil.e("登录失败", GsonUtils.toJson(errorResponse.getError()));
                ToastUtils.show(ContactsApplication.getInstance(), errorResponse.getError().getMessage(), Toast.LENGTH_SHORT);

            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("登录失败", t.getMessage());
                ToastUtils.show(ContactsApplication.getInstance(), "登录失败,请稍后重试~", Toast.LENGTH_SHORT);
            }
        });

    }


    /**
     * 查询是否注册过
     * @param mobile
     */
    public void requestIsSigin(String mobile) {
        ProgressDialogUtils.create(mLoginActivityNew);
        // Returns a raw ResponseBody, so the JSON is parsed by hand below instead of being mapped
        // to a bean.
        Call<ResponseBody> responseCall = getRetrofit().create(ApiService.class).is_regist_new_url(mobile);
        responseCall.enqueue(new MBJsonCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // Posts the same REQUEST_LOGIN event that the code login posts.
                EventBus.getDefault().post(new EventCenter<>("REQUEST_LOGIN"));
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                try {
                    // An OkHttp body can be read only once; the text is trimmed before parsing.
                    String jsonData = response.string().trim();
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // optBoolean yields false when is_register is absent or not convertible, so
                    // such a reply reports 0; for example {"is_register":true} gives
                    // onIsRegister(1).
                    if (jsonObject.optBoolean("is_register")){
                        mOnDataListener.onIsRegister(1);
                    }else {
                        mOnDataListener.onIsRegister(0);
                    }

                    LogUtil.e("LoginRequestData", " trim = " + jsonData);
                }catch (Exception e){
                    LogUtil.e("json解析异常", e.toString());

                }

            }
            @Override
            public void onError(ErrorResponse errorResponse) {
                // An error reply only dismisses the dialog; the data listener is not told.
                super.onError(errorResponse);
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("手机号是否注册的网络请求失败", t.getMessage());
            }
        });

    }

    /**
     * 密码登录
     * @param phoneNumber
     * @param passWord
     */
    public void loginPasswordNewUrl(String phoneNumber, String passWord) {
        ProgressDialogUtils.create(mLoginActivityNew);
        // Same flow as requestMessageLogin, except that no REQUEST_LOGIN event is posted.
        Call<MessageResponse> messageResponseCall = getRetrofit().create(ApiService.class).loginPasswordNewUrl(phoneNumber, passWord, 1);
        messageResponseCall.enqueue(new MBJsonCallback<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse response) {
                super.onSuccess(response);
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                if (response != null){
                    loginSuccess(response);
                    // 不输出含登录凭证的完整响应
                    LogUtil.json("登录成功", "uid = " + (response.user == null ? "" : response.user.uid));
                }
            }
            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("登录失败", GsonUtils.toJson(errorResponse.getError()));
                ToastUtils.show(ContactsApplication.getInstance(), errorResponse.getError().getMessage(), Toast.LENGTH_SHORT);

            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                if (mOnDialogDismissListener != null){
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("登录失败", t.getMessage());
                ToastUtils.show(ContactsApplication.getInstance(), "登录失败,请稍后重试~", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * 验证码登陆和密码登陆成功后界面操作和保存数据
     * @param response
     */
    private void loginSuccess(MessageResponse response ){
        // Without a user object nothing is saved and no screen changes, so the login activity
        // stays open.
        if (response.user == null){
            return;
        }

        // Profile still incomplete: the credentials go to NextActionActivity only through extras,
        // nothing is written to preferences, and this activity is not finished.
        if (response.extra.need_fill_user_info == 1) {
            //跳到完善个人信息
            startMakeMyinfoActivity(response.auth.key,
                    response.user.uid,
                    response.user.mobile,
                    response.user.realname,
                    response.user.hx_pwd);
        } else {
            // The chat account name is the fixed prefix plus the uid; for example uid "1024" gives
            // "renmai1024".
            String userName = "renmai" + response.user.uid;
            ContactsDBManager.getInstance().closeDB();
            ContactsHXSDKHelper.getInstance().setCurrentUserName(userName);
            // 保存基本信息到本地
            PreferenceManager.getInstance().setCurrentUserId(response.user.user_id);
            PreferenceManager.getInstance().setCurrentSNAPI(response.auth.key);
            PreferenceManager.getInstance().setCurrentUID(response.user.uid);
            PreferenceManager.getInstance().setCurrentHxPwd(response.user.hx_pwd);
            PreferenceManager.getInstance().setCurrentMOBILE(response.user.mobile);
            PreferenceManager.getInstance().setCurrentNAME(response.user.realname);
            PreferenceManager.getInstance().setCurrentGId(response.company.gid);
            // The chat login is asynchronous; the main screen below is started without waiting for
            // it.
            loginHx(userName, response.user.hx_pwd);

            mLoginActivityNew.startActivity(new Intent(mLoginActivityNew, MainActivity.class));
            // Stored as plain key values: the recommend flag "1", the login time in milliseconds
            // and the login mode.
            PreferencesUtils.setValue(mLoginActivityNew, "is_show_recommend","1");
            PreferencesUtils.setValue(mLoginActivityNew, "beforeTime",System.currentTimeMillis());
            PreferencesUtils.setValue(mLoginActivityNew, "login_mode", "login_phone");


            // The friend list fetch is asynchronous too, so its callback writes the local database
            // after this method has returned.
            initContacts();
            ContactsUtils.getWebInfo(mLoginActivityNew);
            ContactsUtils.getClientConfig(mLoginActivityNew);

            // cid is skipped when it is empty or the literal text "null". Otherwise a positive
            // value stores type "1" and zero or a negative value stores "0"; for example cid "5"
            // gives "1". A stored type of "1" later makes initContacts also fetch colleagues.
            if (!TextUtils.isEmpty(response.user.cid) && !"null".equals(response.user.cid)) {
                int role = Integer.valueOf(response.user.cid);
                if (role > 0) {
                    PreferenceManager.getInstance().setCurrentType("1");
                } else {
                    PreferenceManager.getInstance().setCurrentType("0");
                }
            }

            // Linked set that holds just the current user id and serves as the push tag set.
            Set<String> sets = new LinkedHashSet<String>();
            sets.add(PreferenceManager.getInstance().getCurrentUserId());

            // The same user id serves as push alias, push tag and crash report user id; the 0
            // passed to the push calls is their sequence number.
            JPushInterface.setAlias(mLoginActivityNew, 0, PreferenceManager.getInstance().getCurrentUserId());
            JPushInterface.setTags(mLoginActivityNew, 0, sets);

            CrashReport.setUserId(PreferenceManager.getInstance().getCurrentUserId());

            // LoginSuccessEvent is posted before the login activity finishes itself.
            EventBus.getDefault().post(new LoginSuccessEvent());
            mLoginActivityNew.finish();
        }
    }

    /**
     * 完善用户信息
     * @param SNApi
     * @param uid
     * @param phoneNumber
     * @param realname
     * @param hxPwd
     */
    private void startMakeMyinfoActivity(String SNApi, String uid,String phoneNumber,String realname,String hxPwd){
        // The extras carry the session values because on this path they have not been saved to
        // preferences.
        Intent intent = new Intent();
        //0 跳完善信息界面
        intent.putExtra("next", 0);
        //sns值
        intent.putExtra("SN_API", SNApi);
        intent.putExtra("UID", uid);
        intent.putExtra("MOBILE", phoneNumber);
        intent.putExtra("REALNAME", realname);
        intent.putExtra("HX_PWD", hxPwd);
        intent.setClass(mLoginActivityNew, NextActionActivity.class);
        mLoginActivityNew.startActivity(intent);
    }

    /**
     * 登录环信
     * @param userName
     * @param password
     */
    private void loginHx(final String userName, final String password) {
        final long start = System.currentTimeMillis();

        EMClient.getInstance().login(userName, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                try {
                    // Pushes the saved display name as the chat nickname; any exception is only
                    // printed, so it does not escape the callback.
                    EMClient.getInstance().updateCurrentUserNick(
                            PreferenceManager
                                    .getInstance().getCurrentNAME());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The progress and error callbacks are empty; nothing else in this class waits on the
            // chat login.
            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * 好友列表
     */
    private void initContacts() {
        LogUtil.i("loadDatas");
        // Uses the SN API key saved in loginSuccess as the credential for the friend list.
        MBRetrofitClient.getInstance().getMyFriend(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
            @Override
            public void onSuccess(GetMyFriendResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                // Only code "20000" is handled; any other code or a failure leaves the local
                // tables unchanged.
                if ("20000".equals(code)){
                    List<FriendInfo> friendlists = response.getRetval();
                    // A null or empty list is not passed on, so the stored friends are kept in
                    // that case.
                    if (friendlists != null && friendlists.size() > 0){
                        updateContacts(friendlists);
                    }
                    // The type is read when the reply arrives, not when the request is sent; "1"
                    // comes from a positive cid in loginSuccess.
                    if ("1".equals(PreferenceManager.getInstance().getCurrentType())){
                        initColleague();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 请求同事列表
     */
    private void initColleague() {
        LogUtil.i("loadDatas");
        // Uses the same credential as the friend request; the reply reuses GetMyFriendResponse and
        // its FriendInfo items.
        MBRetrofitClient.getInstance().getMyColleague(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
            @Override
            public void onSuccess(GetMyFriendResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)){
                    List<FriendInfo> colleague = response.getRetval();
                    if (colleague != null && colleague.size() > 0){
                        updateColleague(colleague);
                    }
                }
            }
            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 更新好友列表
     * @param friendlists
     */
    private void updateContacts(List<FriendInfo> friendlists) {
        // Old rows are deleted before saving, so the table holds only the latest list; a null or
        // empty list just clears it.
        if (friendlists != null && friendlists.size() > 0) {
            DbService.getInstance(mLoginActivityNew).deleteAllFriendInfo();
            DbService.getInstance(mLoginActivityNew).saveFriendInfoLists(friendlists);
        } else {
            DbService.getInstance(mLoginActivityNew).deleteAllFriendInfo();
        }
    }


    /**
     * 跟新同事列表
     * @param colleague
     */
    private void updateColleague(List<FriendInfo> colleague) {
        if (colleague != null && colleague.size() > 0) {
            // Copies each FriendInfo field by field into a ColleagueInfo, because the colleague
            // table has its own entity; friend_status is always set to "2".
            List<ColleagueInfo> list = new ArrayList<ColleagueInfo>();
                for (int i= 0;i < colleague.size() ; i++){
                    FriendInfo friendInfo = colleague.get(i);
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
                    list.add(colleagueInfo);
                }
            // Replaces the colleague table as a whole; when the list is null or empty nothing is
            // deleted.
            DbService.getInstance(mLoginActivityNew).deleteAllColleagueInfo();
            DbService.getInstance(mLoginActivityNew).saveColleagueInfoLists(list);

        }
    }

    /**
     * 定义接口设置标志位,结束ProgressDialog
     */
    public interface OnDialogDismissListener{
        /**
         * Called from each callback of the requests that open a progress dialog, once that dialog
         * should close.
         */
        void OnDialogDismissListener();
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener ){
        this.mOnDialogDismissListener = listener;
    }

    /**
     * Set in the constructor and used only by requestIsSigin.
     */
    private OnDataListener mOnDataListener;
    /**
     * 定义接口设置标志位判断注册还是登录
     */
    public interface OnDataListener{
        /**
         * Receives 1 when the number is registered and 0 otherwise.
         */
        void onIsRegister(int isRegister);
    }

    /**
     * Fetches the user's profile with the given SN API key and caches the company and avatar
     * strings in application preferences under company_data and head_image; no progress dialog is
     * involved.
     */
    public void updata(String snAPI) {
        MBRetrofitClient.getInstance().index(snAPI).enqueue(new MBJsonCallback<GetUserInfoResponse>() {
            @Override
            public void onSuccess(GetUserInfoResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)){
                    LogUtil.json("个人信息资料数据", GsonUtils.toJson(response));
                    // With a null retval the cached values are left as they were.
                    if (response.getRetval() != null){
                        String company_data = response.getRetval().getCompany();
                        String avatar = response.getRetval().getAvatar();
                        PreferencesUtils.setValue(ContactsApplication.getInstance(),"company_data", company_data);
                        PreferencesUtils.setValue(ContactsApplication.getInstance(),"head_image", avatar);
                    }

                }else {
                    // A non-success code shows the server message on the login activity.
                    ToastUtils.showError(mLoginActivityNew, msg);
                }
            }

            @Override
            public void onFailure(Call<GetUserInfoResponse> call, Throwable t) {
                ToastUtils.showError(mLoginActivityNew, "网络错误");
            }
        });
    }

}
