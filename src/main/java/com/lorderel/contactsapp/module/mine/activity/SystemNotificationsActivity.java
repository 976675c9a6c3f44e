/*
 * Shows a titled WebView screen whose title depends on the integer tag extra; tag 2 also loads the
 * update list page from MBRetrofitClient's base URL. onCreate reads the tag, then initView looks
 * up the views, wires the back image and picks the title. Both the hardware back key and the back
 * image step back through the WebView's history before closing the screen.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;

//系统通知
public class SystemNotificationsActivity extends BaseActivity {
    private ImageView mBack;
    //加载地址
    private String url;
    //加载
    private WebView mWebView;
    private TextView messageTitle;
    private TextView registerTitle, lsl;
    private Intent intent;
    private int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // The tag defaults to 100 when the extra is absent. No case in initView matches 100, so
        // the title stays as the layout sets it and no page loads.
        tag = intent.getIntExtra("tag", 100);
        initView(tag);
    }

    //加载数据
    private void initData(String url) {
        mWebView.loadUrl(url);
        VdsAgent.loadUrl(mWebView, url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the new address in the same view and returning true keeps followed links
                // inside this WebView instead of passing them to another app.
                view.loadUrl(url);
                VdsAgent.loadUrl(view, url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the WebView has history; otherwise the default
        // handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {   //表示按返回键
            mWebView.goBack();   //后退

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView(int tag) {
        // assignViews must run first, because finishView and the switch use the views it looks up.
        assignViews();
        finishView();
        switch (tag) {
            case 0:
                messageTitle.setText(getString(R.string.setting_service_terms2));
                break;
            case 1:
                messageTitle.setText(getString(R.string.setting_about_renmai));
                break;
            case 2:
                messageTitle.setText(getString(R.string.setting_statement));
                // Only this tag loads a page; the other cases set the title alone.
                initData(MBRetrofitClient.BASE_URL + "/other/updateList");
                break;
            case 3:
                messageTitle.setText(getString(R.string.setting_service_terms));
                break;
        }
    }

    private void assignViews() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        lsl = (TextView) findViewById(R.id.lsl);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        mWebView = (WebView) findViewById(R.id.service_detail_wv);
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
        // Pages are decoded as UTF-8 by default, and scripts run on every page this view loads,
        // including links followed through shouldOverrideUrlLoading.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setJavaScriptEnabled(true);//启动页面的js
    }

    private void finishView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mWebView.canGoBack()) {  //表示按返回键
                    mWebView.goBack();   //后退
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }

}
