/*
 * Decides where the app goes at launch, after a splash delay of sleepTime milliseconds. onCreate
 * styles the status bar, shows the version name and reads the stored beforeTime. onStart then
 * starts routeThread, which waits and picks the next screen from three inputs: any launch URI,
 * whether ContactsHXSDKHelper reports a session or an API token is stored, and whether
 * is_first_open1 shows the guide was finished. onStop clears routeThread so a route still pending
 * is dropped. When a session exists, the friend list (and, for user type "1", the colleague list)
 * is also fetched and written over the local database tables.
 */
package com.lorderel.contactsapp.module.main.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPluginPlatformInterface;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jess.arms.base.AppStatusManager;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsHXSDKHelper;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.database.ColleagueInfo;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.account.controller.LoginHXController;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.DateUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import retrofit2.Call;

public class SplashActivity extends FragmentActivity implements CancelAdapt {
    private RelativeLayout rootLayout;
    private TextView versionText;
    /**
     * Splash delay in milliseconds. It is measured from the moment routeThread starts running.
     */
    private static final int sleepTime = 2000;

    private JPluginPlatformInterface pHuaweiPushInterface;
    /**
     * The time saved on the first logged-in launch of a day, or 0 if none was stored. It is read
     * once in onCreate, so a value saved during routing only counts on the next launch.
     */
    private long beforeTime;
    /**
     * volatile because onStart and onStop replace it on the main thread while the routing thread
     * reads it to check whether it is still the current one.
     */
    private volatile Thread routeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status bar white and sets the light-status-bar flag, which asks for dark
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager manager = new SystemBarTintManager(this);
            manager.setStatusBarTintEnabled(true);
            manager.setStatusBarTintResource(R.color.white);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_splash);
        rootLayout = (RelativeLayout) findViewById(R.id.splash_root);
        versionText = (TextView) findViewById(R.id.tv_version);
        beforeTime = PreferencesUtils.getlongValue(this, "beforeTime", 0);


        versionText.setText(getVersion());

        // A non-empty stored chat password creates a LoginHXController that is never kept, so any
        // effect comes from its constructor alone.
        if (PreferenceManager.getCurrentHxPwd() != null && !"".equals(PreferenceManager.getCurrentHxPwd())) {
            new LoginHXController();
        }
        // Must exist before onStart, onStop and onActivityResult, which all forward to it.
        pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics and push sessions are resumed and paused in step with this activity.
        MobclickAgent.onResume(SplashActivity.this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(SplashActivity.this);
        JPushInterface.onPause(this);
    }

    /**
     * Logs in to the chat client with the stored uid prefixed by "renmai" and the stored password.
     * The callback ignores every outcome, and nothing waits for it.
     */
    private void loginHx() {
        String username = "renmai" + PreferenceManager.getInstance().getCurrentUID();
        String password = PreferenceManager.getInstance().getCurrentHxPwd();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            EMClient.getInstance().login(username, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onProgress(int i, String s) {
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        pHuaweiPushInterface.onStart(this);
        // Each onStart creates a new thread and makes it the current one. An earlier thread still
        // sleeping sees it was replaced and exits without routing.
        routeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                long acMillis = System.currentTimeMillis();
                try {
                    // An interrupt only cuts the wait short; routing still goes ahead if the
                    // thread is current.
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A thread replaced by a later onStart, or outlived by onStop, routes nothing.
                if (routeThread != Thread.currentThread()) {
                    return;
                }

                String adPic = PreferencesUtils.getValue(SplashActivity.this, "advertisement_pic");
                String adUrl = PreferencesUtils.getValue(SplashActivity.this, "advertisement_url");
                // The ad screen is used only when both the stored picture and the stored link are
                // non-empty.
                boolean isAd = false;
                if (!TextUtils.isEmpty(adPic) && !TextUtils.isEmpty(adUrl)) {
                    isAd = true;
                }

                // A launch URI takes priority over all session and first-open checks.
                Uri data = getIntent().getData();
                if (data != null) {
                    String url = data.toString();
                    // These values are only logged. Routing uses just the path and the id
                    // parameter.
                    LogUtil.e("url:" + data + "," + url);
                    LogUtil.e("scheme:" + data.getScheme());
                    LogUtil.e("host:" + data.getHost());
                    LogUtil.e("port:" + data.getPort());
                    String path = data.getPath();
                    LogUtil.e("path:" + path);
                    List<String> pathSegments = data.getPathSegments();
                    LogUtil.e("query:" + data.getQuery());
                    // The id query parameter becomes the target's id, uid or fid, depending on the
                    // path. It is null when the URI has no id.
                    String parameter = data.getQueryParameter("id");
                    LogUtil.e("parameter:" + parameter);

                    // A stored API token counts as logged in for deep links. Without one, the link
                    // target is ignored and the ad or login screen opens instead.
                    if (!TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentSNAPI())) {
                        // Paths are matched by containing each literal, checked in this order. A
                        // path matching none opens the main page.
                        if (TextUtils.isEmpty(path)) {
                            if (isAd) {
                                startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class));
                            } else {
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            }

                        } else if (path.contains("/baike/wiki_detail")) {
                            // The wiki route also receives the stored API token.
                            ARouter.getInstance().build("/baike/wiki_detail").withString("id", parameter).withString("token", PreferenceManager.getInstance().getCurrentSNAPI()).navigation();
                        } else if (path.contains("/renmai/pcard")) {
                            // For example, a path containing /renmai/pcard with ?id=42 opens
                            // BusinessCardActivity with uid "42".
                            Intent intent = new Intent(SplashActivity.this, BusinessCardActivity.class);
                            intent.putExtra("uid", parameter);
                            startActivity(intent);
                        } else if (path.contains("/circle/circle_detail")) {
                            ARouter.getInstance().build("/circle/circle_detail").withString("fid", parameter).navigation();
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }

                    } else {
                        if (isAd) {
                            startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class));
                        } else {
                            startActivity(new Intent(SplashActivity.this, LoginActivityNew.class));
                        }
                    }
                    // The deep-link route and the normal route both set app status 1 before
                    // leaving.
                    AppStatusManager.getInstance().setAppStatus(1);
                    finish();
                } else {
                    AppStatusManager.getInstance().setAppStatus(1);
                    // With an active session: the contact refresh is started, any remaining splash
                    // time is waited out, and then the guide, the ad or the main page opens.
                    if (ContactsHXSDKHelper.getInstance().isLoggedIn()) {
                        //联网查询加载联系人
                        initContacts();
                        if ("1".equals(PreferenceManager.getInstance().getCurrentType())) {
                            initColleague();
                        }
                        // 进入主页面
                        // acMillis was read before the initial wait, so only time still missing
                        // from sleepTime is waited here.
                        long diff = sleepTime - (System.currentTimeMillis() - acMillis);
                        if (diff > 0) {
                            try {
                                Thread.sleep(diff);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        //判断是否是第一次打开。
                        boolean isFirstOpen = PreferencesUtils.getBoolean(SplashActivity.this, "is_first_open1", false);
                        if (isFirstOpen) {
                            // Both branches clear is_show_recommend and open the same screen. The
                            // difference is that a launch on a new day, or with beforeTime still
                            // 0, stores the current time as beforeTime; for example, beforeTime 0
                            // always takes the else branch.
                            boolean isSameDate = DateUtils.isSameDay(beforeTime);
                            if (isSameDate && beforeTime != 0) {
                                PreferencesUtils.setValue(SplashActivity.this, "is_show_recommend", "0");
                                if (isAd) {
                                    startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class));
                                } else {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                }
                                // Only the same-day route fades between screens.
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                finish();
                            } else {
                                PreferencesUtils.setValue(SplashActivity.this, "is_show_recommend", "0");
                                PreferencesUtils.setValue(SplashActivity.this, "beforeTime", System.currentTimeMillis());
                                if (isAd) {
                                    startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class));
                                } else {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                }
                                finish();
                            }
                        } else {
                            Intent intent = new Intent(SplashActivity.this, ParallaxSplashActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // No session, but an API token is stored: the chat login starts in the
                        // background and routing continues as logged in without waiting for it.
                        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentSNAPI())) {
                            LogUtil.e("PreferenceManager.getInstance().getCurrentSNAPI() 不为空");
                            loginHx();
                            if (isAd) {
                                startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class));
                            } else {
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            }
                            finish();
                        } else { //未登录
                            LogUtil.e("PreferenceManager.getInstance().getCurrentSNAPI() 为空");

                            // Without a token, users who have not finished the guide see it.
                            // Everyone else goes to the ad or the login screen.
                            boolean isFirstOpen = PreferencesUtils.getBoolean(SplashActivity.this, "is_first_open1", false);
                            if (isFirstOpen) {
                                if (isAd) {
                                    startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class));
                                } else {
                                    startActivity(new Intent(SplashActivity.this, LoginActivityNew.class));
                                }
                                finish();
                            } else {
                                Intent intent = new Intent(SplashActivity.this, ParallaxSplashActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }


                }
            }
        });
        routeThread.start();

    }

    @Override
    public void onStop() {
        super.onStop();
        pHuaweiPushInterface.onStop(this);
        // Clearing the field makes a thread still sleeping exit without routing when it wakes. For
        // example, leaving the screen within 2000 ms opens nothing.
        routeThread = null;
    }

    // 华为推送插件的结果回传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is forwarded to the push plugin. Other results are handled by
        // super alone.
        if (requestCode == 10001) {
            pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * 获取当前程序的版本号
     */
    private String getVersion() {
        // The Version_number_is_wrong string is returned if the package lookup fails. Otherwise
        // the manifest's versionName is returned.
        String version = getResources().getString(R.string.Version_number_is_wrong);
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo;

        try {
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /***
     *  加载通信录信息
     */

    private void initContacts() {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());

        // Fetches the friend list asynchronously using the stored API token. Only code "20000"
        // with a non-empty list changes the database, so a failure, another code or an empty reply
        // leaves the stored friends as they were.
        MBRetrofitClient.getInstance().getMyFriend(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {

            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(GetMyFriendResponse response) {

                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    List<FriendInfo> retval = response.getRetval();
                    if (retval != null && retval.size() > 0) {
                        updateContacts(retval);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {

            }
        });

    }

    private void updateContacts(final List<FriendInfo> list) {
        if (list != null && list.size() > 0) {

            // Delete and then save replaces the whole friend table, so contacts missing from the
            // reply disappear locally.
            DbService.getInstance(this).deleteAllFriendInfo();
            DbService.getInstance(this).saveFriendInfoLists(list);
        }

    }

    private void initColleague() {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());

        // Same request and acceptance rule as initContacts, but for colleagues. Accepted results
        // go through updateColleague.
        MBRetrofitClient.getInstance().getMyColleague(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {

            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(GetMyFriendResponse response) {

                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    List<FriendInfo> retval = response.getRetval();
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

    private void updateColleague(final List<FriendInfo> list) {
        if (list != null && list.size() > 0) {
            // Copies each FriendInfo into a new ColleagueInfo field by field, keeping the list
            // order, and marks every row with friend_status "2".
            List<ColleagueInfo> colleagueInfos = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                FriendInfo friendInfo = list.get(i);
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
                colleagueInfo.setFriend_status("2"); //同事
                colleagueInfos.add(colleagueInfo);
            }

            // Like updateContacts, this replaces all stored colleagues at once with the converted
            // list.
            DbService.getInstance(this).deleteAllColleagueInfo();
            DbService.getInstance(this).saveColleagueInfoLists( colleagueInfos);
        }

    }
}
