/*
 * Shows a full-screen web page with a transparent background and no zoom, loading the URL from the
 * "h5_url" extra. initView sets up the WebView and the tap targets, and initData then loads the
 * page, so initView must run before initData. Tapping the layout opens WebViewActivity with this
 * intent's "web_url" and "h5_title" extras and closes this screen. Back steps through web history
 * before closing, and every close runs with no transition animation.
 */
package com.lorderel.contactsapp.module.h5;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.h5.widget.ProgressWebView;
import com.lorderel.contactsapp.tools.StatusBarUtil;

public class AnimationWebViewActivity
    extends CommonActivity implements ProgressWebView.OnListener {
    String url;
    String title;
    private String h5_url;
    /**
     * Assigned in initView. initData, onBackPressed and onReceivedError all use it, so it must be
     * set before any of them run.
     */
    private WebView progressWebView;

    @Override protected int getLayoutId() {
        return R.layout.activity_animation_web_view;
    }

    @Override protected void initData() {
        ARouter.getInstance().inject(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // The page address comes from the "h5_url" extra, not from the "web_url" extra that
        // onClick forwards.
        h5_url = getIntent().getStringExtra("h5_url");
        progressWebView.loadUrl(h5_url);
        // The same URL is passed to VdsAgent after the real load, so the GrowingIO agent tracks
        // the page.
        VdsAgent.loadUrl(progressWebView, h5_url);
    }

    @Override @SuppressLint("SetJavaScriptEnabled") protected void initView() {

        // All three tap targets share this activity's onClick, which tells them apart by id.
        this.findViewById(R.id.left_back).setOnClickListener(this);
        this.findViewById(R.id.iv_delete).setOnClickListener(this);
        this.findViewById(R.id.layout).setOnClickListener(this);
        progressWebView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = progressWebView.getSettings();
        settings.setSupportZoom(false);//是否可以缩放
        // JavaScript is on, and scripts may open new windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(false);

        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A fully transparent color lets the activity background show through the page.
        progressWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // The page starts at 70 percent scale. Zoom support and zoom controls are off, so the user
        // cannot change it.
        progressWebView.setInitialScale(70);
    }

    @Override public void finish() {
        super.finish();
        // Passing 0 for both animations makes the close happen with no transition, whichever path
        // calls finish.
        overridePendingTransition(0, 0);
    }

    @Override public void onBackPressed() {
        // Back first goes through the page's own history. Only when there is no earlier page does
        // it close the activity.
        if (progressWebView.canGoBack()) {
            progressWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * On a load error the WebView is removed with GONE, so the failed page is not shown.
     */
    @Override public void onReceivedError() {
        progressWebView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(progressWebView, View.GONE);
    }

    @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.left_back:
                this.finish();
                break;
            case R.id.iv_delete:
                finish();
                break;
            case R.id.layout:
                // Opens WebViewActivity with "web_url" passed as its "h5_url", then finishes so
                // this screen does not stay behind it on the back stack.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("h5_url", getIntent().getStringExtra("web_url"));
                intent.putExtra("h5_title", getIntent().getStringExtra("h5_title"));
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override protected boolean isBindEventBusHere() {
        return false;
    }
}
