/*
 * Settings screen: it builds a SettingView, makes a MeSettingController its listener, then
 * measures the cache size on a background thread and shows the result in the view. A static field
 * keeps the most recently created instance, which getInstance returns. The start methods open the
 * About, service-text, system-notification and privacy screens. startServiceActivity passes a tag
 * that ServiceDetailActivity uses to choose the page to load.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.mine.controller.MeSettingController;
import com.lorderel.contactsapp.module.mine.view.SettingView;
import com.lorderel.contactsapp.tools.DataCleanManager;

public class SettingActivity extends BaseActivity {

    private MeSettingController mMeSettingController;
    private SettingView mSettingView;//设置界面的界面
    private final static int QUESTIONBACK = 4;
    private String cacheSize;

    /**
     * Set in onCreate and never cleared here, so getInstance returns the most recently created
     * instance, or null before any instance has been created.
     */
    public static SettingActivity settingActivity;

    public static SettingActivity getInstance() {
        return settingActivity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingActivity = this;

        mSettingView = (SettingView) findViewById(R.id.setting_view);
        mSettingView.initModule();
        mMeSettingController = new MeSettingController(mSettingView, this);
        mSettingView.setListeners(mMeSettingController);
        // Runs after the view and its listeners are set up, so setCacheText has a ready view to
        // write to.
        upDataCacheSize();
    }
    //    查询缓存大小
    private void upDataCacheSize(){
        // The cache directory is measured off the main thread. The text is then posted with
        // runOnUiThread, because views may only be changed on the UI thread.
        new  Thread(new Runnable() {
            @Override
            public void run() {
                cacheSize = DataCleanManager.getCacheSize(getCacheDir());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSettingView.setCacheText(cacheSize);
                    }
                });
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_setting;//布局文件的id
    }

    public void startAboutActivity() {
        Intent intent = new Intent();
        intent.setClass(this, AboutActivity.class);
        startActivity(intent);
    }


    /**
     * 启动服务协议模块
     *
     * @param url
     * @param tag
     */
    public void startServiceActivity(String url, int tag) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.setClass(this, ServiceDetailActivity.class);
        startActivity(intent);
    }

    /**
     * The tag is passed unchanged to SystemNotificationsActivity under the "tag" extra.
     */
    public void startSystemNotificationsActivity(int tag) {
        Intent intent = new Intent();
        intent.putExtra("tag", tag);
        intent.setClass(this, SystemNotificationsActivity.class);
        startActivity(intent);
    }


    public void startPrivatyActivity() {
        Intent intent = new Intent();

        intent.setClass(this, PrivacySettingActivity.class);
        startActivity(intent);
    }
}
