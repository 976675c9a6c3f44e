/*
 * Shows one of several text pages in a WebView, chosen by the int extra "tag". Tags 0 to 4 fetch
 * HTML from the server through MBRetrofitClient, and tag 5 loads a fixed web address directly.
 * Each fetch accepts the response only when its code is "20000". initData then loads the returned
 * HTML and writes an Authorization cookie, holding the current token from PreferenceManager, for
 * MBRetrofitClient.BASE_URL. Fetch failures go to ToastUtils.handleError. A tag outside 0 to 5,
 * including the default 100, sets no title and loads nothing.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.LorderelServerInfo;
import com.lorderel.contactsapp.protocol.response.GetLorderelServerInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ServiceDetailActivity extends BaseActivity {

    private ImageView mBack;
    private TextView registerTitle;
    private WebView mWebView;
    private TextView lsl;
    private TextView messageTitle;


    private String url;

    private Intent intent;

    /**
     * Read once in onCreate; only values 0 to 5 select a page in initView.
     */
    private int tag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        tag = intent.getIntExtra("tag", 100);
        initView(tag);
    }

    /**
     * Called from the success callback of each of the four fetch methods with the response's html
     * field. Setting a WebViewClient, even one whose overrides only call super, keeps links that
     * are tapped inside this WebView instead of passing them to another app.
     */
    private void initData(String data) {
        WebViewClient mWebViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        mWebView.setWebViewClient(mWebViewClient);
        // The server returns HTML text, not a URL, so it is loaded as data with UTF-8 given as
        // the encoding.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        List<String> cookies = new ArrayList<>();
        // Builds one cookie of the form "Authorization=<current token>", for the server the page
        // came from.
        cookies.add("Authorization="
                + PreferenceManager.getCurrentSNAPI());

        // The cookie is scoped to BASE_URL, so the WebView sends it only on requests the page
        // makes to that server, not with the HTML that was loaded as a string.
        syncCookieToWebView(MBRetrofitClient.BASE_URL, cookies);
    }

    /**
     * Each string in the list is set as a cookie for url, and the cookie store is then persisted.
     * With a null list, cookie acceptance is still turned on and the store is still flushed.
     */
    private void syncCookieToWebView(String url, List<String> cookies) {

        // createInstance must run before CookieSyncManager.getInstance() is used in the older-API
        // branch below.
        CookieSyncManager.createInstance(this);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (cookies != null) {
            for (String cookies_temp : cookies) {
                cookieManager.setCookie(url, cookies_temp);
            }
        }
        // From LOLLIPOP_MR1 on, CookieManager.flush persists the cookies. Earlier versions sync
        // through CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Tags 0 and 3 both call loadServer and differ only in title. Tag 1 loads the about page, tag
     * 2 the store protocol, tag 4 the privacy text, and tag 5 a fixed address.
     */
    private void initView(int tag) {
        // Must run first, because every branch of the switch uses the views that assignViews looks
        // up.
        assignViews();
        finishView();
        switch (tag) {
            case 0:
                messageTitle.setText(getString(R.string.setting_service_terms2));
                loadServer(this);
                break;
            case 1:
                messageTitle.setText(getString(R.string.setting_about_renmai));
                loadAbout(this);
                break;
            case 2:
                messageTitle.setText(getString(R.string.setting_shop_terms));
                loadLaw(this);
                break;
            case 3:
                messageTitle.setText(getString(R.string.setting_service_terms));
                loadServer(this);
                break;
            case 4:
                messageTitle.setText(getString(R.string.setting_service_terms3));
                getPrivacy(this);
                break;
            case 5:
                messageTitle.setText("访问官网");
                // This path skips initData, so no Authorization cookie is written for this page.
                mWebView.loadUrl("http://www.company.example/");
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
        // Sets UTF-8 as the text encoding for content that declares none.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

    }

    private void finishView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the service terms for tags 0 and 3. A response code other than "20000" is ignored,
     * so the WebView stays blank and no message is shown.
     */
    public void loadServer(Context context) {

        MBRetrofitClient.getInstance().getserver()
                .enqueue(new MBJsonCallback<GetLorderelServerInfo>() {
                    @Override
                    public void onSuccess(
                            GetLorderelServerInfo getLorderelServerInfo) {
                        String code = getLorderelServerInfo.getCode();
                        String msg = getLorderelServerInfo.getMsg();
                        // The constant is compared first, so a null code counts as a miss instead
                        // of throwing.
                        if ("20000".equals(code)) {
                            LorderelServerInfo retval = getLorderelServerInfo
                                    .getRetval();
                            initData(retval.getHtml());
                        }
                    }


                    @Override
                    public void onFailure(
                            Call<GetLorderelServerInfo> call, Throwable t) {
                        // The error is reported with the Context given to this method, which
                        // initView passes as the activity.
                        ToastUtils.handleError(context, t);
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    /**
     * Same flow as loadServer, used for the privacy page under tag 4.
     */
    public void getPrivacy(Context context) {

        MBRetrofitClient.getInstance().getPrivacy()
                .enqueue(new MBJsonCallback<GetLorderelServerInfo>() {
                    @Override
                    public void onSuccess(
                            GetLorderelServerInfo getLorderelServerInfo) {
                        String code = getLorderelServerInfo.getCode();
                        String msg = getLorderelServerInfo.getMsg();
                        if ("20000".equals(code)) {
                            LorderelServerInfo retval = getLorderelServerInfo
                                    .getRetval();
                            initData(retval.getHtml());
                        }
                    }


                    @Override
                    public void onFailure(
                            Call<GetLorderelServerInfo> call, Throwable t) {
                        ToastUtils.handleError(context, t);
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    /**
     * Unlike the other fetches, this one passes the current token to storeProtocol. It serves tag
     * 2.
     */
    public void loadLaw(Context context) {

        MBRetrofitClient
                .getInstance()
                .storeProtocol(PreferenceManager.getCurrentSNAPI())
                .enqueue(new MBJsonCallback<GetLorderelServerInfo>() {
                    @Override
                    public void onSuccess(
                            GetLorderelServerInfo getLorderelServerInfo) {

                        String code = getLorderelServerInfo.getCode();
                        String msg = getLorderelServerInfo.getMsg();
                        if ("20000".equals(code)) {
                            LorderelServerInfo retval = getLorderelServerInfo
                                    .getRetval();
                            initData(retval.getHtml());
                        }
                    }


                    @Override
                    public void onFailure(
                            Call<GetLorderelServerInfo> call, Throwable t) {
                        ToastUtils.handleError(context, t);
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    /**
     * Same flow as loadServer, used for the about page under tag 1.
     */
    public void loadAbout(Context context) {
        MBRetrofitClient.getInstance().getabout()
                .enqueue(new MBJsonCallback<GetLorderelServerInfo>() {
                    @Override
                    public void onSuccess(
                            GetLorderelServerInfo getLorderelServerInfo) {
                        String code = getLorderelServerInfo.getCode();
                        String msg = getLorderelServerInfo.getMsg();
                        if ("20000".equals(code)) {
                            LorderelServerInfo retval = getLorderelServerInfo
                                    .getRetval();
                            initData(retval.getHtml());
                        }
                    }


                    @Override
                    public void onFailure(
                            Call<GetLorderelServerInfo> call, Throwable t) {
                        ToastUtils.handleError(context, t);
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }
}
