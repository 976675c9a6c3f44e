/*
 * Shows a news detail page inside a WebView, with a title bar, a share button and two failure
 * panels. onCreate takes the routing extras, marks the linked system message as read, then builds
 * the views and checks connectivity. It then loads the URL only when online, installs a
 * WebViewClient that switches to the page-failed panel on error, and wires up the click and
 * download listeners. The shared flag isHasNet is set by initView and the retry tap, and read by
 * loadURL and the page-failed tap. The WebView, the wifi-failed panel and the page-failed panel
 * are toggled together so that only one of them shows at a time.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.utils.LogUtil;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.module.Event.common.PushNoticeEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.activity.SharePopupActivity;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 化工快讯详情
 */
@Route(path = "/main/dynamic/link")
public class LorderelNewsActivity extends BaseActivity implements View.OnClickListener, DownloadListener {

    private WebView wvDetail;

    /**
     * The fields marked with a name are filled from intent extras of that name before onCreate
     * reads them.
     */
    @Autowired(name = "url")
    String url;
    @Autowired(name = "category")
    String category;
    @Autowired(name = "imgUrl")
    String imgUrl;
    @Autowired(name = "content")
    String content;
    /**
     * The "" default does not survive injection or the re-read below, either of which can set it
     * to null; later checks therefore test for null first.
     */
    @Autowired(name = "shareUrl")
    String shareUrl = "";
    @Autowired(name = "type")
    String type;
    @Autowired(name = "msgid")
    String msgid;
    private TextView messageTitle;
    private ImageView black;
    @Autowired(name = "title")
    String mTitle;
    private Context mContext;
    /**
     * This holds the result of the last connectivity check. onReceivedError does not change it, so
     * the page-failed tap can still see true after a load error.
     */
    private boolean isHasNet;
    private LinearLayout ll_wifi_net_failed;
    private LinearLayout ll_page_load_failed;
    ImageView ivShare;
    private LinearLayout activity_lorderel_news;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lorderel_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        activity_lorderel_news = findViewById(R.id.activity_lorderel_news);
        Intent intent = getIntent();
        // When mTitle is null or empty, every field is re-read straight from the intent. When a
        // title is present, the injected values stand.
        if(TextUtils.isEmpty(mTitle)){
            category = intent.getStringExtra("category");
            url = intent.getStringExtra("url");
            shareUrl = intent.getStringExtra("shareUrl");
            imgUrl = intent.getStringExtra("imgUrl");
            content = intent.getStringExtra("content");
            type = intent.getStringExtra("type");
            msgid = intent.getStringExtra("msgid");
            mTitle=intent.getStringExtra("title");
        }
        if(type!=null&&"lorderelOfficial".equals(type)){
        }
        // This runs before the views are built. It touches only the database and the event bus.
        updataMsg();
        // initView must come before loadURL, because it finds wvDetail and sets the isHasNet flag
        // that loadURL checks.
        initView(category, url, shareUrl, content);
        LogUtil.e("url", url);
        loadURL(url);
        isLoadSuccess();
        initListener();
    }

    private void updataMsg() {
        // This acts only for a non-null, non-empty msgid. It marks that stored system message as
        // read for the current user, then posts PushNoticeEvent so that subscribers can react to
        // the change.
        if(msgid!=null&&!"".equals(msgid)){
            DbService.getInstance(this).updateSysMessageById(PreferenceManager.getCurrentUID(), msgid);
            EventBus.getDefault().post(new PushNoticeEvent());
        }
    }
    /**
     * Returns true only when the context is non-null, an active network exists and that network
     * reports itself available. A null context or no active network gives false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            System.out.println("CONNECTIVITY_SERVICE");
            System.out.println(mNetworkInfo != null);
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private void initView(String category, String url, String shareUrl, String content) {
        black = (ImageView) findViewById(R.id.black);
        messageTitle = (TextView) findViewById(R.id.message_title);
        wvDetail = (WebView) findViewById(R.id.wv_detail);
        ll_wifi_net_failed = (LinearLayout) findViewById(R.id.ll_wifi_net_failed);
        ll_page_load_failed = (LinearLayout) findViewById(R.id.ll_page_load_failed);

        ivShare = (ImageView) findViewById(R.id.iv_share);
        wvDetail.getSettings().setJavaScriptEnabled(true);
        // The mixed-content setting exists only from Lollipop on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        messageTitle.setText(category);

        // When offline, the WebView is hidden and the wifi-failed panel shown. When online, only
        // the WebView shows.
        isHasNet=isNetworkConnected(this);
        if (!isHasNet){
            wvDetail.setVisibility(View.GONE);
            ll_wifi_net_failed.setVisibility(View.VISIBLE);
            ll_page_load_failed.setVisibility(View.GONE);
        }else {
            wvDetail.setVisibility(View.VISIBLE);
            ll_wifi_net_failed.setVisibility(View.GONE);
            ll_page_load_failed.setVisibility(View.GONE);
        }

        // The share icon shows only for a non-null, non-empty shareUrl. A hidden icon receives no
        // taps, so the share branch of onClick runs only when a share link exists.
        if (shareUrl!=null&&shareUrl.length() > 0) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    private void loadURL(String url) {
        // When offline nothing is loaded; a tap on the wifi-failed panel calls this again after a
        // fresh check.
        if (isHasNet) {
            wvDetail.loadUrl(url);
            // The settings are applied on every call, so each retry sets the same values again.
            WebSettings wvDetailSettings = wvDetail.getSettings();
            wvDetailSettings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WoW64; rv:9.0.1) Gecko/20100101 Firefox/9.0.1 Android");
            wvDetailSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            wvDetailSettings.setUseWideViewPort(true);
            wvDetailSettings.setLoadWithOverviewMode(true);
            wvDetailSettings.setJavaScriptEnabled(true);
            wvDetailSettings.setGeolocationEnabled(true);
            wvDetailSettings.setDomStorageEnabled(true);
            wvDetailSettings.setBuiltInZoomControls(true);
            wvDetail.requestFocus();
            wvDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            wvDetail.setInitialScale(100);
        }else {
            System.out.println("无网络连接");
        }


    }


    /**
     * Installs the WebViewClient. Any reported load error hides the WebView and shows the
     * page-failed panel, whatever the connectivity.
     */
    private void isLoadSuccess(){
        wvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links open inside this WebView, and returning true tells the WebView
                // that the load was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                System.out.println("------------------errorCode------------------------"+errorCode);
                wvDetail.setVisibility(View.GONE);
                ll_wifi_net_failed.setVisibility(View.GONE);
                ll_page_load_failed.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history. Only when the history is empty does the
        // activity handle it normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvDetail.canGoBack()) {
            wvDetail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 监听点击事件
    private void initListener() {
        black.setOnClickListener(this);
        ll_wifi_net_failed.setOnClickListener(this);
        ll_page_load_failed.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        wvDetail.setDownloadListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;

            case R.id.ll_wifi_net_failed:
                // The retry tap checks connectivity again. If the device is still offline, the
                // panels stay as they are.
                isHasNet=isNetworkConnected(this);
                if (isHasNet){
                    wvDetail.setVisibility(View.VISIBLE);
                    ll_wifi_net_failed.setVisibility(View.GONE);
                    ll_wifi_net_failed.setVisibility(View.GONE);
                    loadURL(url);
                }
                break;
            case R.id.ll_page_load_failed:
                // This tap uses the stored flag without checking again. False brings back the
                // wifi-failed panel, true reloads the page.
                if (!isHasNet){
                    wvDetail.setVisibility(View.GONE);
                    ll_wifi_net_failed.setVisibility(View.VISIBLE);
                    ll_page_load_failed.setVisibility(View.GONE);
                }else {
                    wvDetail.setVisibility(View.VISIBLE);
                    ll_wifi_net_failed.setVisibility(View.GONE);
                    ll_page_load_failed.setVisibility(View.GONE);
                    loadURL(url);
                }
                break;
            case R.id.iv_share:
                MobclickAgentEvents.actionEvent(mContext,"news","share");
                KnowledgeDetailInfo detailInfo = new KnowledgeDetailInfo();
                // A null or empty summary is replaced with a fixed text. The assignment also
                // changes the field, so later taps reuse that text.
                if ((content == null)||(content.length() == 0)||(content.equals(""))) {
                    content = "化工圈：建立最大的基于社交和内容的化工交易圈";
                }
                detailInfo.setSummary(content);
                // The share title falls back to category when mTitle is null or empty.
                if(mTitle!=null&&mTitle.length()>0){
                    detailInfo.setTitle(mTitle);
                }else {
                    detailInfo.setTitle(category);
                }
                detailInfo.setShare_url(shareUrl);
                detailInfo.setFirst_img(imgUrl);
                Intent mIntent = new Intent(mContext, SharePopupActivity.class);
                Bundle mBundle = new Bundle();
                // The share details travel to SharePopupActivity as a serializable extra under the
                // key "mKnowledgeDetailInfo".
                mBundle.putSerializable("mKnowledgeDetailInfo",detailInfo);
                mIntent.putExtras(mBundle);
                mContext.startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("download", "no activity for " + url);
        }
    }
}
