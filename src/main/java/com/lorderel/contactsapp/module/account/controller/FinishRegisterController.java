/*
 * Handles the clicks on the final registration form and submits the profile it collects. A click
 * on register_over runs nextStep, which checks the name, company, job and business inputs in that
 * order. It then sends the first three, with the activity's key, through setInfo. When the server
 * answers code "20000", the controller shows a guide dialog, stores the session values handed to
 * its constructor as the current user, logs into the EMClient chat server, posts LoginSuccessEvent
 * and registers the uid with push and crash reporting. Every choice in the guide dialog opens
 * MainActivity and finishes the hosting activity.
 */
package com.lorderel.contactsapp.module.account.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.LoginSuccessEvent;
import com.lorderel.contactsapp.module.account.activity.NextActionActivity;
import com.lorderel.contactsapp.module.account.view.FinishRegisterView;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetLoginInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;

import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class FinishRegisterController implements View.OnClickListener {
    private FinishRegisterView mFinishRegisterView;
    private NextActionActivity mContext;
    /**
     * Session values handed over by the activity; they are written to PreferenceManager only after
     * setInfo succeeds, and uid also forms the chat account name.
     */
    private String snApi;
    private String uid;
    private String mobile;
    private String realname;
    private String hx_pwd;
    public FinishRegisterController(FinishRegisterView mFinishRegisterView, NextActionActivity mContext, String snApi, String uid, String mobile, String realname, String hx_pwd) {
        this.mFinishRegisterView = mFinishRegisterView;
        this.mContext = mContext;
        this.snApi = snApi;
        this.uid = uid;
        this.mobile = mobile;
        this.realname = realname;
        this.hx_pwd = hx_pwd;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before the switch handles it; clicks on any other
        // view id match no case and do nothing.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.choose_job:
                mContext.startNextActionActivity();
                break;
            case R.id.register_over:
                nextStep();
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported, e.g. an empty name shows
     * the name prompt even when company and job are also empty. Only the exact empty string counts
     * as missing, so a name of spaces passes that check and is then tested by
     * RegexUtils.isChainNumberNO.
     */
    public void nextStep() {
        String selfName = mFinishRegisterView.getSelfName();
        String selfCompany = mFinishRegisterView.getSelfCompany();
        String selfJob = mFinishRegisterView.getSelfJob();
        String business = mFinishRegisterView.getBusiness();
        System.out.println(mContext.key + ".......");
        if (selfName.equals("")) {
            mFinishRegisterView.userName(mContext);
        } else if (!RegexUtils.isChainNumberNO(selfName)) {
            ToastUtils.showError(mContext, mContext.getString(R.string.input_chinese_and_english));
        } else if (selfCompany.equals("")) {
            mFinishRegisterView.passwordCon(mContext);
        } else if (selfJob.equals("")) {
            mFinishRegisterView.passwordJob(mContext);
        } else if (business.equals("")) {
            mFinishRegisterView.business(mContext);
        } else {
            // The progress dialog is shown before the request, and each branch of onSuccess
            // dismisses it.
            ProgressDialogUtils.create(mContext);
            // Sends snApi, name, company, job and the activity's key; the business value is
            // checked for emptiness above but is not part of the request.
            MBRetrofitClient.getInstance().setInfo(snApi, selfName, selfCompany, selfJob, mContext.key).enqueue(new MBJsonCallback<GetLoginInfoResponse>() {
                @Override
                public void onSuccess(GetLoginInfoResponse response) {
                    String errcode = response.getCode();
                    String errmsg = response.getMsg();
                    // Success is only the code string "20000"; with the literal first, a null code
                    // goes to the error branch instead of throwing. Any other code shows the
                    // server's msg.
                    if ("20000".equals(errcode)) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.showSuccess(mContext, mContext.getString(R.string.setting_succeed));
                        // The guide dialog is shown first and stays open while the steps below
                        // run, since its buttons act only when tapped.
                        isChange();
                        // Persists the constructor's session values, plus the name now in the
                        // form, as the current user, so the later getCurrentUID calls read this
                        // uid.
                        PreferenceManager.getInstance().setCurrentSNAPI(snApi);
                        PreferenceManager.getInstance().setCurrentUID(uid);
                        PreferenceManager.getInstance().setCurrentHxPwd(hx_pwd);
                        PreferenceManager.getInstance().setCurrentMOBILE(mobile);
                        PreferenceManager.getInstance().setCurrentNAME(mFinishRegisterView.getSelfName());
                        // The chat account name is "renmai" followed by the uid, e.g. uid 1024
                        // logs in as renmai1024, with hx_pwd as its password.
                        loginHx(Config.dialog, "renmai" + uid, hx_pwd);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        // Stores the recommend flag as "1" and the current time in milliseconds
                        // under beforeTime.
                        PreferencesUtils.setValue(mContext, "is_show_recommend", "1");
                        PreferencesUtils.setValue(mContext, "beforeTime", System.currentTimeMillis());

                        // The one-element set makes the uid both the push alias and the only push
                        // tag; it is read back from PreferenceManager, so it must be saved before
                        // this point.
                        Set<String> set = new LinkedHashSet<String>();
                        set.add(PreferenceManager.getInstance().getCurrentUID());
                        JPushInterface.setAlias(mContext, 0, PreferenceManager.getInstance().getCurrentUID());
                        JPushInterface.setTags(mContext, 0, set);
                        // Tags crash reports from this device with the same uid.
                        CrashReport.setUserId(PreferenceManager.getInstance().getCurrentUID());
                    } else {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.showError(mContext, errmsg);
                    }
                }
            });
        }

    }

    /**极光推送*/
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // Only logs the outcome: 0 as success, 6002 as a timeout, and any other code at error
        // level with its value.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("RegisterController", "Set tag and alias success");
                    break;
                case 6002:
                    Log.i("RegisterController", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
                default:
                    Log.e("RegisterController", "Failed with errorCode = " + code);
            }
        }
    };


    /**
     * The dialog is shown before setContentView because AlertDialog installs its own layout when
     * first shown, which would replace content set earlier; the guide layout then supplies the
     * four controls wired below.
     */
    public void isChange() {
        final Dialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.registration_successful_guide_dialog);
        ImageButton ib_edit = (ImageButton) window.findViewById(R.id.ib_edit);
        Button release_product = (Button) window.findViewById(R.id.release_product);
        Button release_purchase = (Button) window.findViewById(R.id.release_purchase);
        TextView skip = (TextView) window.findViewById(R.id.skip);

        // ib_edit and skip do the same thing: open MainActivity and finish this activity, so back
        // does not return to the registration form.
        ib_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mContext.startActivity(new Intent(mContext,MainActivity.class));
                mContext.finish();
            }
        });

        // For both release buttons, MainActivity is started first so the release screen lands on
        // top of it, and leaving the release screen returns to MainActivity.
        release_product.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mContext.startActivity(new Intent(mContext,MainActivity.class));
                mContext.startActivity(new Intent(mContext,ReleaseProductActivity.class));
                mContext.finish();
            }
        });
        release_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mContext.startActivity(new Intent(mContext,MainActivity.class));
                mContext.startActivity(new Intent(mContext,ReleasePurchaseActivity.class));
                mContext.finish();

            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mContext.startActivity(new Intent(mContext,MainActivity.class));
                mContext.finish();
            }
        });
    }


    /**
     * Starts an asynchronous login with the EMClient SDK; the success, progress and error
     * callbacks are all empty, so the outcome is not reported and nextStep carries on either way.
     */
    public void loginHx(Dialog dialog, String userName, String passWord) {
        System.currentTimeMillis();
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(userName, passWord, new EMCallBack() {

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
}
