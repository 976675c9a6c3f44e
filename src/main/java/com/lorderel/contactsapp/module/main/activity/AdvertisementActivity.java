/*
 * Shows a splash advertisement from stored preferences, with a three-second countdown, then routes
 * the user on. A Handler ticks once per second. When it reaches zero, or the countdown text is
 * tapped, closeAdv finishes the screen and opens the main screen or the login screen depending on
 * login state. Tapping the image opens a web page with the stored (or default) title and address
 * and sets isGoWeb, which makes any later closeAdv call do nothing.
 */
package com.lorderel.contactsapp.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsHXSDKHelper;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.module.main.view.ResizableImageView;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.StatusBarUtil;

public class AdvertisementActivity extends CommonActivity {
    ResizableImageView imageView;
    ImageView logo;
    TextView timeTv;
    @BindView(R.id.layout)
    LinearLayout linearLayout;
    /**
     * Seconds left on the countdown; the handler counts it down from 3 and closes at 0.
     */
    private int time = 3;
    /**
     * Each message decrements time: 3 becomes 2 after one second (label "2s跳过"), then 1, then 0 at
     * three seconds, which closes the ad instead of posting another tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            if (time == 0) {
                handler.removeMessages(0);
                closeAdv();
                return;
            }
            timeTv.setText(time + "s跳过");
            handler.sendEmptyMessageDelayed(0,1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initView() {
        imageView = (ResizableImageView) findViewById(R.id.image);
        logo = (ImageView) findViewById(R.id.logo);
        timeTv = (TextView)findViewById(R.id.tv_time);
    }

    @Override
    protected void initData() {
        int height = getWindowManager().getDefaultDisplay().getHeight();
        // Ad image, title and address are read from preferences; an empty value falls back to a
        // bundled image or a default title and address below.
        String pic = PreferencesUtils.getValue( this,"advertisement_pic");
        String h5_title = PreferencesUtils.getValue( this,"advertisement_title");
        String h5_url = PreferencesUtils.getValue( this,"advertisement_url");

        // Display height in pixels above 2000: the container fills the parent with 97dp of bottom
        // padding and the image is center-cropped to fill it. Otherwise a -60dp top padding shifts
        // the content upward.
        if(height>2000){

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            linearLayout.setPadding(0,0,0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 97f, getResources().getDisplayMetrics()));

            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP );
        }else{
            linearLayout.setPadding(0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -60f, getResources().getDisplayMetrics()),0,0);
        }


        Glide.with(this).load(TextUtils.isEmpty(pic) ? R.drawable.gonggao : pic).into(imageView);
        // Starts the countdown; without this first message the handler never ticks.
        handler.sendEmptyMessageDelayed(0,1000);
        imageView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(AdvertisementActivity.this, WebViewActivity.class);
                    intent.putExtra("h5_title", TextUtils.isEmpty(h5_title) ? "广告" : h5_title);
                    intent.putExtra("h5_url", TextUtils.isEmpty(h5_url) ? "https://lanhu.oss-cn-beijing.aliyuncs.com/xd4e3b9f1c-bd0d-4546-bb7d-559733d933a6" : h5_url);
                    intent.putExtra("advertisement",true);
                    // Set before finishing so that a tick still pending until onDestroy cannot
                    // call closeAdv and open a second screen.
                    isGoWeb = true;
                    startActivity(intent);
                    finish();

            }
        });

        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAdv();
            }
        });
    }

    boolean isGoWeb = false;
    private void closeAdv() {
        if(isGoWeb){
            return;
        }
        // Clears pending ticks so that a skip tap is not followed by another close when the timer
        // fires.
        handler.removeCallbacksAndMessages(null);
        finish();

        // Logged-in users get the recommend flag and a current timestamp before the main screen
        // opens. Otherwise, a stored SNAPI value starts a chat login and opens the main screen
        // without waiting for it; an empty value opens the login screen.
        if (ContactsHXSDKHelper.getInstance().isLoggedIn()) {
            PreferencesUtils.setValue( this,"is_show_recommend", "1");
            PreferencesUtils.setValue( this,"beforeTime", System.currentTimeMillis());
            startActivity(new Intent(this, MainActivity.class));

        } else {
            if (TextUtils.isEmpty(PreferenceManager.getInstance().getCurrentSNAPI())) {
                startActivity(new Intent(this, LoginActivityNew.class));
            } else {
                LogUtil.e("PreferenceManager.getInstance().getCurrentSNAPI() 不为空");
                loginHx();
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    private void loginHx() {
        // The prefix means uid is never empty, so only the stored password decides whether login
        // is attempted; the callbacks ignore the result.
        final String uid = "renmai" + PreferenceManager.getInstance().getCurrentUID();
        final String pw = PreferenceManager.getInstance().getCurrentHxPwd();

        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(pw)) {
            EMClient.getInstance().login(uid, pw, new EMCallBack() {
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
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before the third tick (back pressed) drops its pending ticks.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
