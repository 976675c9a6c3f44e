/*
 * Handles taps on the settings screen by routing each view id to navigation on the owning
 * SettingActivity, to a confirmation dialog, or to an asynchronous version check. The controller
 * keeps the activity and the SettingView and uses them for these actions. The version check stores
 * the server's VersionInfo in retval, and the update dialog and the APK download read it from
 * there. Clearing the cache and logging out each go through a two-button AlertDialog whose title
 * colour is changed by reflection after it is shown. Logging out resets stored session and
 * preference values, signs out of messaging and push, broadcasts LogOutEvent, then opens the login
 * screen and finishes the activity.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.appupdate.utils.AppUpdateUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.module.Event.common.HideRedEvent;
import com.lorderel.contactsapp.module.Event.common.LogOutEvent;
import com.lorderel.contactsapp.module.account.activity.ChangPasswordActivity;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.main.activity.ParallaxSplashActivity;
import com.lorderel.contactsapp.module.mine.activity.AccountSafeActivity;
import com.lorderel.contactsapp.module.mine.activity.PushSettingActivity;
import com.lorderel.contactsapp.module.mine.activity.SettingActivity;
import com.lorderel.contactsapp.module.mine.view.SettingView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.VersionInfo;
import com.lorderel.contactsapp.protocol.response.GetVersionResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;
import com.lorderel.contactsapp.tools.DataCleanManager;
import com.lorderel.contactsapp.tools.PackageUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.tools.UpdateManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * A single View.OnClickListener that dispatches on the view id, so one instance can serve every
 * control of the screen; ids it does not match fall to the default case and do nothing.
 */
public class MeSettingController implements View.OnClickListener{
    /**
     * View whose cache-size label and update entry this controller reads and changes.
     */
    private SettingView mSettingView;
    /**
     * Owning activity, used as the Context for dialogs and toasts, to start other screens, and to
     * finish itself on back and on logout.
     */
    private SettingActivity mContext;

    /**
     * Both arguments are stored as given with no null check, so both must be non-null before the
     * first click arrives.
     */
    public MeSettingController(SettingView settingView,SettingActivity me) {
        this.mSettingView = settingView;
        this.mContext = me;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Every click is reported to VdsAgent before the switch runs, including clicks on ids that
        // no case matches.
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.black:
                mContext.finish();
                break;
            case R.id.setting_account_safe:
                mContext.startActivity(new Intent(mContext, AccountSafeActivity.class));
                break;
            case R.id.setting_push:
                mContext.startActivity(new Intent(mContext, PushSettingActivity.class));
                break;
            case R.id.setting_statement:
                // The ints passed here and in the next two cases (2, 3 and 4) go unchanged to the
                // activity's start methods, and each id maps to its own value.
                mContext.startSystemNotificationsActivity(2);
                break;
            case R.id.setting_service_terms:
                mContext.startServiceActivity("",3);
                break;
            case R.id.setting_service_terms1:
                mContext.startServiceActivity("",4);
                break;
            case R.id.setting_privacy:
                mContext.startPrivatyActivity();
                break;
            case R.id.setting_wipe_cache:
                isClearCache();
                break;
            case R.id.setting_updata:
                // updataVersion only enqueues the request and returns. The update entry is
                // therefore hidden and HideRedEvent is posted at once, whatever the server answers
                // later.
                updataVersion();
                mSettingView.hideUpdataSetting();
                EventBus.getDefault().post(new HideRedEvent());
                break;
            case R.id.setting_welcome:
                Intent splashIntent = new Intent(mContext, ParallaxSplashActivity.class);
                splashIntent.putExtra("type",1);
                mContext.startActivity(splashIntent);
                break;
            case R.id.setting_about_renmai:
                mContext.startAboutActivity();
                break;
            case R.id.change_password:
                mContext.startActivity(new Intent(mContext, ChangPasswordActivity.class));
                break;
            case R.id.setting_service_hotline:
                mSettingView.callPhone();
                break;
            case R.id.log_out:
                isLogout();
                break;
            default:
                break;
        }
    }

    /**
     * Last VersionInfo received with code "20000". It stays null until such a reply arrives, and
     * showUpdateDialog and downloadApkOkHttp read it without a null check, so they need a prior
     * successful check.
     */
    private VersionInfo retval;

    /**
     * Requests version info with the current SNAPI value and "1" as arguments. The result arrives
     * later on the MBJsonCallback, and a network failure is passed to ToastUtils.handleError.
     */
    private void updataVersion() {

        MBRetrofitClient.getInstance().getVersion(PreferenceManager.getCurrentSNAPI(),"1") .enqueue(new MBJsonCallback<GetVersionResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(GetVersionResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                // Only code "20000" is acted on. Other codes show the server message, and a null
                // retval finishes with no message shown.
                if ("20000".equals(code)) {
                    retval = response.getRetval();
                    if (retval != null) {
                        // Compares the server version with the installed versionName part by
                        // part, numerically where both parts are numbers.
                        if (AppUpdateUtils.compareVersion(retval.getVersion(), PackageUtil.getVersionName(mContext))>0){
                            // Argument 3 is handed to UpdateManager, which carries out the update
                            // from here; this controller does nothing more in that case.
                            new UpdateManager(mContext).start(3);
                        }else {
                            ToastUtils.showError(mContext,"已经是最新版本！");
                        }
                    }

                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetVersionResponse> call, Throwable e) {
                ToastUtils.handleError(mContext,e);
            }
        });


    }

    /**
     * The title shows the server version and the body shows its info text. Both buttons only
     * dismiss, and the cancel listener is empty, so the dialog only informs the user.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本:"+retval.getVersion());
        builder.setMessage(retval.getInfo());
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });
        builder.setPositiveButton("后台升级", new AlertDialog.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("稍后再说", new AlertDialog.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        try {
            // Reads AlertDialog's private mAlert controller and then that controller's mTitleView
            // to recolour the title to color_111111. It runs after show(), once the dialog's views
            // exist. A missing field or denied access is caught and only printed, which leaves the
            // default title colour.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");//获取AlertDialog中某个字段
            mAlert.setAccessible(true);//设置权限
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");//获取AlertController类中的mTitleView字段
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void downloadApkOkHttp() {
        OkHttpClient client = new OkHttpClient();
        // An empty URL skips the download without any message.
        if (!retval.getUrl().equals("")) {
            Request request = new Request.Builder().url(retval.getUrl()).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    ToastUtils.showError(mContext,"下载失败！");
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    // onResponse runs on an OkHttp worker thread. The body stream is passed to
                    // BitmapSaveUtils under a name built from the version, for example
                    // "ContactsApp_v2.3.0_portal.apk" when the version is "2.3.0".
                    InputStream is = response.body().byteStream();
                    File file = BitmapSaveUtils.getApkPath(mContext, is, "ContactsApp_v" + retval.getVersion() + "_portal.apk");
                    installerApk(file);
                }
            });
        }
    }

    /**
     * Request code given to startActivityForResult, so the activity's onActivityResult can tell
     * the installer's return apart from other results.
     */
    private static final int INSTALL_REQUESTCODE = 100;

    private void installerApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        mContext.startActivityForResult(intent, INSTALL_REQUESTCODE);
    }

    /**
     * Asks for confirmation before clearing. Only the positive button calls clearCache, and that
     * button has no explicit dismiss because AlertDialog buttons dismiss the dialog by default.
     */
    private void isClearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("是否确认清除缓存？");
        builder.setPositiveButton("清除", new AlertDialog.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                clearCache();
            }
        });
        builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");//获取AlertDialog中某个字段
            mAlert.setAccessible(true);//设置权限
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");//获取AlertController类中的mTitleView字段
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void clearCache() {
        // The label text also serves as the state: "无缓存" means there is nothing to clear. After a
        // clean the label is set to that same text, so a second tap shows the no-cache toast
        // instead of cleaning again. The comparison is exact after trimming.
        String cacheSize = mSettingView.mCacheSize.getText().toString().trim();
        if (cacheSize.equals("无缓存")) {
            ToastUtils.showError(mContext,"当前无缓存，无需清理！");
        } else {
            DataCleanManager.cleanInternalCache(mContext);
            mSettingView.mCacheSize.setText("无缓存");
            ToastUtils.showError(mContext,"清理成功！");
        }

    }

    private void logout() {
        // Stored session values are reset before LogOutEvent is posted, so subscribers handling
        // the event already find them cleared.
        PreferenceManager.getInstance().setCurrentSNAPI("");
        PreferencesUtils.setValue(mContext,"countNewFriend",0);
        PreferencesUtils.setValue(mContext,"countNewVisit",0);
        PreferencesUtils.setValue(mContext,"lastViewFriend",0);
        PreferencesUtils.setValue(mContext,"lastViewIndustry",0);
        PreferencesUtils.setValue(mContext,"company_data","");

        PreferenceManager.getInstance().setCurrentUserId("");
        PreferenceManager.getInstance().setCurrentSNAPI("");
        PreferenceManager.getInstance().setCurrentUID("");
        PreferenceManager.getInstance().setCurrentHxPwd("");
        PreferenceManager.getInstance().setCurrentMOBILE("");
        PreferenceManager.getInstance().setCurrentNAME("");
        PreferenceManager.getInstance().setCurrentGId("");
        // These flags go back to "1" instead of being emptied like the identity fields above.
        PreferenceManager.getInstance().setCanSearch("1");
        PreferenceManager.getInstance().setFriendNeedVerify("1");
        PreferenceManager.getInstance().setShowCardGoods("1");
        PreferenceManager.getInstance().setShowCardInquiry("1");
        PreferencesUtils.saveBoolean(mContext,"isHot",true);
        // The cached entry for ReleasePurchaseActivity_data is overwritten with an empty string.
        ACache.get(ContactsApplication.getInstance()).put("ReleasePurchaseActivity_data", "");
        //退出环信
        EMClient.getInstance().logout(false, null);
        //清除极光推送保存的别名、属性、标签信息
        Set<String> set = new LinkedHashSet<>();
        // What is sent is a one-element set holding the empty string, together with an empty
        // alias. No callback is given, so the outcome of the push reset is not observed.
        set.add("");
        JPushInterface.setAliasAndTags(mContext, "", set, null);
        // Posted through the default EventBus, so any registered subscriber can react to the
        // logout before the login screen starts.
        EventBus.getDefault().post(new LogOutEvent("logout"));
        PreferenceManager.getInstance().setCurrentHxPwd(null);
        // Only this settings activity is finished after the login screen starts; other activities
        // in the back stack are not closed here.
        mContext.startActivity(new Intent(mContext, LoginActivityNew.class));
        mContext.finish();
    }

    /**
     * Public, unlike the cache dialog. Its positive button runs logout() and then dismisses, and
     * the title is recoloured by the same reflection steps used for the other dialogs.
     */
    public void isLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("是否退出？");
        builder.setPositiveButton("退出", new AlertDialog.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                logout();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");//获取AlertDialog中某个字段
            mAlert.setAccessible(true);//设置权限
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");//获取AlertController类中的mTitleView字段
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
