/*
 * Application entry point that sets up the app's global services. attachBaseContext runs first: it
 * installs MultiDex and Tinker and creates the AppDelegate that later supplies the AppComponent.
 * onCreate then publishes static handles to the context and instance and starts the messaging,
 * push, analytics, crash, image, cache, logging and app-update libraries in a fixed order, since
 * several steps read the instance or PreferenceManager set up by earlier ones. Static getters
 * lazily open the greenDAO database and a single shared session on first use.
 */
package com.lorderel.contactsapp.application;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.ViewTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.appupdate.model.UpdateConfig;
import com.lorderel.appupdate.net.OkHttp3Connection;
import com.lorderel.appupdate.utils.AppUpdateUtils;
import com.lorderel.contactsapp.AppUpdateActivity;
import com.lorderel.contactsapp.BuildConfig;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.okhttp.https.HttpsUtils;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.database.DaoMaster;
import com.lorderel.contactsapp.database.DaoSession;
import com.lorderel.contactsapp.protocol.response.GetVersionResponse;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ImageDownLoader;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.SystemUtils;
import com.simple.spiderman.SpiderMan;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.realm.Realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ContactsApplication extends MultiDexApplication implements App {
    private static final String TAG = "ContactsApplication";

    /**
     * 拍照的request code
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 4;
    /**
     * 选择图片的request code
     */
    public static final int REQUEST_CODE_SELECT_PICTURE = 6;
    /**
     * 裁剪的request code
     */
    public static final int REQUEST_CODE_CROP_PICTURE = 18;

    /**
     * 返回账号信息的result code
     */
    public static final int RESULT_CODE_ME_INFO = 20;

    /**
     * 图片的存储路径
     */
    public static final String PICTURE_DIR = "sdcard/JChatDemo/pictures/";


    /**
     * Assigned in onCreate, so it stays null until the application object has been created.
     */
    public static Context applicationContext;
    public static String currentUserNick = "";
    /**
     * Returned by getInstance; assigned in onCreate, so calls made before that, such as from
     * attachBaseContext, get null.
     */
    private static ContactsApplication instance;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;


    /**
     * Together with appId, passed to Bugly.init only when BuildConfig.DEBUG_MODE is false.
     */
    public boolean isDebug = false;
    public String appId = "YOUR_BUGLY_APP_ID";
    public final String PREF_USERNAME = "username";

    public static ContactsApplication getInstance() {
        return instance;
    }

    /**
     * Created in attachBaseContext, which runs before onCreate; the null checks in onCreate and
     * onTerminate cover a missing delegate.
     */
    private AppLifecycles mAppDelegate;

    //实例化缓存类
    public ACache mACache;

    /**
     * Returns false when context is null or there is no active network; otherwise returns whether
     * the active network reports itself available.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (BuildConfig.DEBUG_MODE) {
            SpiderMan.init(this);
        }
        // Forwards onCreate to the delegate that attachBaseContext built.
        if (mAppDelegate != null)
            mAppDelegate.onCreate(this);
        applicationContext = this;
        instance = this;
        DeviceUtils.init(this);

        // Glide stores its request on views under this resource id, which leaves each view's plain
        // setTag free for app code.
        ViewTarget.setTagId(R.id.tag_glide);

        // Relies on instance having been assigned above; moving these calls earlier would pass
        // null.
        Realm.init(ContactsApplication.getInstance());
        ARouter.openDebug();
        ARouter.init(ContactsApplication.getInstance());

        //环信消息初始化
        ContactsHXSDKHelper.getInstance().init(applicationContext);

        // 极光推送初始化
        JPushInterface.setDebugMode(true);
        // Sets JPush debug output on before init, so that init already logs.
        JPushInterface.init(this);

        //友盟统计初始化
        MobclickAgent.setDebugMode(true);

        // Turns off automatic activity duration tracking in the analytics SDK.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);

        //buggly初始化
        initialThinker();

        //Picasso 封装
        Picasso.Builder builder = new Picasso.Builder(this);
        // Picasso fetches images through ImageDownLoader backed by the shared client from
        // HttpsUtils. Picasso only accepts a singleton before one has been created or replaced, so
        // this has to run before any screen loads an image.
        Picasso picasso = builder.downloader(new ImageDownLoader(HttpsUtils.getSOkHttpClient())).build();
        Picasso.setSingletonInstance(picasso);

        //缓存初始化
        mACache = ACache.get(ContactsApplication.getInstance());

        //关闭提示弹框
        closeAndroidPDialog();

        // Has to come before the PreferenceManager.getInstance() calls below, which read the
        // stored user id and token.
        PreferenceManager.init(applicationContext);

        LogUtil.e("regId", JPushInterface.getRegistrationID(getApplicationContext()));
        LogUtil.e("Mi-push", MiPushClient.getRegId(getApplicationContext()));

        //设置极光别名+tags
        Set<String> tagsSet = new LinkedHashSet<>();
        // The alias and the single tag are both the current user id, so pushes can be targeted per
        // user.
        tagsSet.add(PreferenceManager.getInstance().getCurrentUserId());
        JPushInterface.setAlias(this, 0, PreferenceManager.getInstance().getCurrentUserId());
        JPushInterface.setTags(this, 0, tagsSet);

        //Bugly的Crash信息带上用户身份
        CrashReport.setUserId(PreferenceManager.getInstance().getCurrentUserId());

        //GrowingIO 初始化
        String channel = "portal";
        // "portal" stays as the channel only if the package lookup throws; otherwise the
        // UMENG_CHANNEL meta-data value replaces it, or null if that key is absent.
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GrowingIO.startWithConfiguration(this, new Configuration()
                .trackAllFragments()
                .setChannel(channel)
        );

        /********************************* log ******************************************/
        //初始化日志打印
        LogUtil.init(new LogUtil.Builder(ContactsApplication.getInstance())
                .isLog(BuildConfig.DEBUG_MODE).isLogBorder(true)
                .setLogType(LogUtil.TYPE.E)
                .setTag("mobei")); // 日志TAG,

        /****************************** app-update *********************************************/

        // config default okhttp client
        OkHttpClient.Builder updateClientBuilder = new OkHttpClient.Builder();
        // config default timeout
        updateClientBuilder.connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).writeTimeout(30000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        PreferenceManager.getInstance();
        // The token is read once at startup, and the header map below keeps that value, so a later
        // login is not reflected in update requests.
        String token = PreferenceManager.getCurrentToken();
        if (token == null || token.isEmpty()) {
            token = "android-token";
        }

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("app-name", "ydbb-app");
        headerMap.put("device-type", "android");
        // The device IMEI is used when SystemUtils returns a non-empty one; otherwise a fixed
        // value is sent.
        headerMap.put("imei", TextUtils.isEmpty(SystemUtils.getImei(ContactsApplication.getInstance())) ? "356708048911333" : SystemUtils.getImei(ContactsApplication.getInstance()));
        headerMap.put("version", SystemUtils.getVersion(ContactsApplication.getInstance()));
        headerMap.put("Content-Type", "application/json;charset=UTF-8");
        headerMap.put("access-token", token);

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("client_type", "1");

        // The update check goes to UrlConfig.BASE_URL plus "basic/version" with the headers and
        // client_type param above, and parses the answer into GetVersionResponse. Downloads use
        // the 30-second-timeout OkHttp client with retries and show a notification, and
        // AppUpdateActivity is the activity the update library is given.
        AppUpdateUtils.init(this, new UpdateConfig()
                .setDebug(true)
                .setBaseUrl(UrlConfig.BASE_URL + "basic/version")
                .setCuteFTP(true)
                .setMethodType(21)
                .setDataSourceType(12)
                .setShowNotification(true)
                .setNotificationIconRes(R.drawable.icon)//notification icon id resource
                .setUiThemeType(399) //download ui theme style
                .setRequestHeaders(headerMap) //Map<String, String> headerMap
                .setRequestParams(paramMap) //Map<String, String> paramMap
                .setAutoDownloadBackground(false) //false: auto download or not
                .setCustomActivityClass(AppUpdateActivity.class)
                .setNeedFileMD5Check(false)
                .setCustomDownloadConnectionCreator(new OkHttp3Connection.Creator(updateClientBuilder))//custom create okhttpclient for download
                .setModelClass(new GetVersionResponse())
        );

    }

    /**
     * Two independent reflective steps, each catching and printing its own exception so a failure
     * in one never stops the other or app start.
     */
    private void closeAndroidPDialog() {
        try {
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread and sets its mHiddenApiWarningShown flag to true, so
            // the system treats the hidden-API warning dialog as already shown and does not
            // display it.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取DaoMaster
     *
     * @param context context上下文
     * @return DaoMaster
     */
    public static DaoMaster getDaoMaster(Context context) {
        // Created once and cached in a static field; later calls return the same instance whatever
        // context is passed. greenDAO's DevOpenHelper drops and recreates all tables when the
        // schema version increases.
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "mbcontatsapp.db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 获取DaoSession
     *
     * @param context context上下文
     * @return DaoSession
     */
    public static DaoSession getDaoSession(Context context) {
        // One DaoSession is shared by all callers, and the master is opened first if needed.
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * Sets up Bugly hotfix patching to download, apply and prompt for restart automatically,
     * installs listeners, then calls Bugly.init. The listeners are registered before init so no
     * callback is missed.
     */
    protected void initialThinker() {
        // Also called from here, so each call of initialThinker resets both StrictMode policies.
        setStrictMode();
        // 设置是否开启热更新能力
        Beta.enableHotfix = true;
        // 设置是否自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 设置是否提示用户重启
        Beta.canNotifyUserRestart = true;
        // 设置是否自动合成补丁
        Beta.canAutoPatch = true;

        /**
         * 全量升级状态回调
         */
        Beta.upgradeStateListener = new UpgradeStateListener() {
            // The full-upgrade callbacks are all empty; they only need to exist for the listener
            // to be set.
            @Override
            public void onUpgrading(boolean isManual) {
            }

            @Override
            public void onDownloadCompleted(boolean b) {
            }

            @Override
            public void onUpgradeSuccess(boolean isManual) {
            }

            @Override
            public void onUpgradeFailed(boolean b) {
            }

            @Override
            public void onUpgradeNoVersion(boolean isManual) {
            }
        };

        /**
         * 补丁回调接口，可以监听补丁接收、下载、合成的回调
         */
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFileUrl) {
                // Each patch callback shows its text in a short Toast and reports it to VdsAgent
                // so GrowingIO records the toast.
                Toast toast = Toast.makeText(getApplicationContext(), patchFileUrl, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // Percent is savedLength*100/totalLength, cast to int. For example 512 of 2048
                // bytes gives 25, and a totalLength of 0 gives 0 rather than dividing by zero.
                Toast toast = Toast.makeText(getApplicationContext(), String.format(Locale.getDefault(), "%s %d%%", Beta.strNotificationDownloading, (int) (totalLength == 0 ? 0
                        : savedLength * 100 / totalLength)), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onDownloadSuccess(String patchFilePath) {
                Toast toast = Toast.makeText(getApplicationContext(), patchFilePath, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onDownloadFailure(String msg) {
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onApplySuccess(String msg) {
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onApplyFailure(String msg) {
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onPatchRollback() {
                Toast toast = Toast.makeText(getApplicationContext(), "onPatchRollback", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        };

        // 第三个参数为SDK调试模式开关
        if (BuildConfig.DEBUG_MODE) {
            // Debug builds use a separate Bugly app id with SDK debug logging on.
            Bugly.init(instance, "YOUR_BUGLY_DEBUG_APP_ID", true);
        } else {
            Bugly.init(instance, appId, isDebug);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate. MultiDex must be installed before any class from a secondary dex
        // is loaded, and Tinker is installed right after so patches can apply.
        super.attachBaseContext(base);
        // MultiDex 分包方法 必须最先初始化
        MultiDex.install(base);
        // 安装tinker
        Beta.installTinker();
        // Builds the delegate only once, then always forwards the base context to it.
        if (mAppDelegate == null) {
            mAppDelegate = new AppDelegate(base);
        }
        mAppDelegate.attachBaseContext(base);
    }


    /**
     * The main thread may do anything, while VM-wide problems such as leaked closeables are only
     * written to the log.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void setStrictMode() {
        // 主线程允许所有操作，VM 策略检测全部问题并写到log里
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
        // The platform does not call onTerminate on real devices, so delegate cleanup here may not
        // run.
        if (mAppDelegate != null)
            this.mAppDelegate.onTerminate(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Throws if the delegate was never created or does not implement App; otherwise the
        // delegate supplies the AppComponent.
        Preconditions.checkNotNull(mAppDelegate, "%s cannot be null", AppDelegate.class.getName());
        Preconditions.checkState(mAppDelegate instanceof App, "%s must be implements %s", mAppDelegate.getClass().getName(), App.class.getName());
        return ((App) mAppDelegate).getAppComponent();
    }
}
