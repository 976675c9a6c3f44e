/*
 * Hosts the shop audit screen. onCreate finds ShopAuditView, joins it to a new
 * ShopAuditController, and schedules the controller's creadErweiamDialog 300 ms later unless the
 * "isShowshopauditPage" preference is false. A one-shot Timer does the wait and hands the call to
 * mHandler on the main thread. onActivityResult stores the returned "outputList" and shows its
 * first entry.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.mine.controller.ShopAuditController;
import com.lorderel.contactsapp.module.mine.view.ShopAuditView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ShopAuditActivity extends BaseActivity {
    private static final int QUESTIONBACK = 4;
    private ShopAuditController mShopAuditController;
    private ShopAuditView mShopAuditView;
    /**
     * Stays null until a result with RESULT_OK and request code 2001 arrives, so getUrlList
     * returns null before then.
     */
    private ArrayList<String> urlList;


    @Override
    protected int getLayoutId() {
        return R.layout.me_shop_audit_authentication;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShopAuditView = (ShopAuditView) findViewById(R.id.shop_audit_view);
        mShopAuditView.initModule(this);
        mShopAuditController = new ShopAuditController(mShopAuditView, this);
        mShopAuditView.setListeners(mShopAuditController);
        // The default is true, so the dialog shows when this flag has never been stored.
        boolean isShowshopauditPage = PreferencesUtils.getBoolean(ShopAuditActivity.this, "isShowshopauditPage", true);
        if(isShowshopauditPage){
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    mHandler.sendMessage(message);
                    // Cancelling inside the task ends the Timer thread after its single run.
                    timer.cancel();
                }
            };
            timer.schedule(task, 300);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 with RESULT_OK is handled; other results go no further than the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == 2001) {

            if (data == null) {
                return;
            }

            urlList = (ArrayList<String>) data.getSerializableExtra("outputList");

            mShopAuditView.initView(urlList.get(0));

        }
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public void startServiceActivity(String url, int tag) {
        Intent intent = new Intent();
        intent.putExtra("url", url); // 地址
        intent.putExtra("tag", tag);
        intent.setClass(ShopAuditActivity.this, ServiceDetailActivity.class);
        this.startActivity(intent);
    }
    /**
     * This field is set while the activity is built on the main thread, so handleMessage runs
     * there and may touch views. Only what 0, sent by the timer task in onCreate, is acted on.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mShopAuditController.creadErweiamDialog();
            }
            super.handleMessage(msg);
        }
    };
}
