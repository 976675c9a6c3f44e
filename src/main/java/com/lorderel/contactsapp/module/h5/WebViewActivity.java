/*
 * Hosts an in-app browser page reached by the "/main/web" route or by a plain Intent. initView
 * builds the WebView and its settings. initData then injects the routed title and url, falls back
 * to the "h5_title" and "h5_url" extras, and loads the page. It also writes an Authorization
 * cookie for the API base address and installs the title, navigation and JavaScript bridge
 * handlers. Pages call back through the bridge to dial, copy text or share, and a long press turns
 * a found code into a QR image offered for saving or opening. On destroy all WebView cookies are
 * cleared and the view is torn down.
 */
package com.lorderel.contactsapp.module.h5;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bolex.pressscan.ScanTools;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsHXSDKHelper;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.account.activity.LoginActivityNew;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.module.h5.widget.ProgressWebView;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.tools.BitmapLoader;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@Route(path = "/main/web")
public class WebViewActivity extends CommonActivity implements ProgressWebView.OnListener {
    /**
     * Assigned in initView and used by every later step; onDestroy detaches and destroys it.
     */
    private ProgressWebView progressWebView;
    private static final String TAG = "WebViewActivity";
    /**
     * The address actually loaded: the routed url when non-empty, else the "h5_url" extra.
     */
    private String h5_url;
    private TextView titleView;

    /**
     * Overwritten by the bridge's copyText on each call.
     */
    private ClipboardManager cm;
    private ClipData mClipData;

    @Override
    protected void onDestroy() {
        // Clears every cookie in the shared WebView store, including the Authorization cookie
        // written in initData, so it does not outlive this page.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        if (progressWebView != null) {
            // The view is taken out of its parent and JavaScript is switched off before the
            // remaining teardown calls and the final destroy.
            ViewParent parent = progressWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(progressWebView);
            }

            progressWebView.stopLoading();
            progressWebView.getSettings().setJavaScriptEnabled(false);
            progressWebView.clearHistory();
            progressWebView.clearView();
            progressWebView.removeAllViews();
            progressWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reached only from the close button on pages opened with the "advertisement" extra. A
     * logged-in user gets "is_show_recommend" set to "1", the current time in milliseconds stored
     * as "beforeTime", and MainActivity opened. Otherwise the login screen opens. The caller
     * finishes this activity either way.
     */
    private void closeAdv(){
        if (ContactsHXSDKHelper.getInstance().isLoggedIn()){
                PreferencesUtils.setValue(this,"is_show_recommend", "1");
                // 保存当前时间
                PreferencesUtils.setValue(this,"beforeTime", System.currentTimeMillis());
                startActivity(new Intent(this,MainActivity.class));

        }else {
            startActivity(new Intent(this,LoginActivityNew.class));
        }
    }

    /**
     * Filled by the ARouter injector from the "title" extra; null when that extra is absent.
     */
    @Autowired(name = "title")
    String title;
    @Autowired(name = "url")
    String url;

    @Override
    protected void initData() {
        // Must run first, because it fills title and url, which the next lines read.
        ARouter.getInstance().inject(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        // The routed title wins; an empty or missing one falls back to the "h5_title" extra. For
        // example, a plain Intent carrying only h5_title "Help" shows "Help".
        if (TextUtils.isEmpty(title)) {
            titleView.setText(getIntent().getStringExtra("h5_title"));
        } else
            titleView.setText(title);
        if (TextUtils.isEmpty(url)) {
            h5_url = getIntent().getStringExtra("h5_url");
        } else{
            h5_url = url;
        }
        progressWebView.loadUrl(h5_url);
        // WebView加载web资源
        List<String> cookies=new ArrayList<>();
        // One cookie string of the form name=value, scoped to the API base address.
        cookies.add("Authorization=" + PreferenceManager.getCurrentSNAPI());
        syncCookieToWebView(MBRetrofitClient.BASE_URL,cookies);
        progressWebView.setWebChromeClient(new WebChromeClient() {
            // In effect, a non-empty page title replaces the header only when the "attestation"
            // extra is true or no "h5_title" extra was given. With h5_title "Help" and no
            // attestation, the header stays "Help".
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if ((getIntent().getBooleanExtra("attestation", false) || TextUtils.isEmpty(title) || TextUtils.isEmpty(getIntent().getStringExtra("h5_title")))
                        && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        progressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("https://www.pgyer.com/apiv2/app/install?appKey=YOUR_APP_KEY_1&_api_key=YOUR_API_KEY")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                } else if (url.equals("https://www.pgyer.com/apiv2/app/install?appKey=YOUR_APP_KEY_2&_api_key=YOUR_API_KEY")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtil.d(TAG, "onReceivedSslError" + error.toString());
                handler.cancel();
            }
        });
        // Exposes WebAppInterface to page JavaScript under the global name JsDo, so a page can
        // call, for example, JsDo.callPhone("123").
        progressWebView.addJavascriptInterface(new WebAppInterface(this), "JsDo");
    }
    /**
     * 这里用于页面中的跳转
     */
    public class WebAppInterface {
        /**
         * Used only for the copy toast; the other bridge methods reach the outer activity
         * directly.
         */
        Context mContext;
        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Bridge methods are invoked on a WebView background thread, not on the UI thread.
         */
        @JavascriptInterface
        public void callPhone(String phone) {
            call(phone);
        }

        @JavascriptInterface
        public void copyText(String text){
            // Stores the clipboard service and the clip in the activity's fields; the clip label
            // is fixed and the text is copied as given.
            cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            mClipData = ClipData.newPlainText("Label", text);
            cm.setPrimaryClip(mClipData);
            ToastUtils.showShort(mContext,"复制成功");
        }

        @JavascriptInterface
        public void shareUrl(String jsonStr){
            // Expects JSON with title, desc, link and imgUrl keys; empty input, or JSON that
            // parses to null, is ignored.
            if (TextUtils.isEmpty(jsonStr))return;
            Data mShareBean = GsonUtils.fromJson(jsonStr, Data.class);
            if (mShareBean == null)return;
            // desc becomes the summary, imgUrl the first image and link the share address. The
            // whole object then travels as a Serializable extra alongside isActivity=true.
            KnowledgeDetailInfo mKnowledgeDetailInfo = new KnowledgeDetailInfo();
            mKnowledgeDetailInfo.setSummary(mShareBean.desc);
            mKnowledgeDetailInfo.setTitle(mShareBean.title);
            mKnowledgeDetailInfo.setFirst_img(mShareBean.imgUrl);
            mKnowledgeDetailInfo.setShare_url(mShareBean.link);
            // 启动分享页面
            Intent intent = new Intent(WebViewActivity.this,ShareDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mKnowledgeDetailInfo",mKnowledgeDetailInfo);
            intent.putExtra("isActivity",true);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * Gson target for shareUrl; keys absent from the JSON stay null.
         */
        class Data{
            public String title;
            public String desc;
            public String link;
            public String imgUrl;
        }
    }

    public void call(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user places the
        // call. For example, "123" becomes tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        startActivity(intent);
    } /**
     * 同步cookie到webview
     */
    private void syncCookieToWebView(String url, List<String> cookieList) {
        //同步session到WebView
        try {
            // Each string in cookieList is set as one cookie for url; a null list only enables
            // cookie acceptance and syncs.
            CookieSyncManager.createInstance(this);//创建cookie管理的同步实例
            CookieManager cookieManager = CookieManager.getInstance();//拿到cookie管理实例
            cookieManager.setAcceptCookie(true);//cookie管理中接受cookie信息
            if (cookieList != null) {
                for (String cookie : cookieList) {
                    cookieManager.setCookie(url, cookie);
                }
            }

            //低于5.1，使用同步cookie管理，同步当前的cookie
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().flush();//异步同步cookie
            } else {
                CookieSyncManager.getInstance().sync();//同步cookie信息
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, and the page, already requested in initData,
            // keeps loading without the cookie.
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * initData reads titleView and progressWebView, so both must be assigned here before it runs.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        // 左边
        findViewById(R.id.left_back).setOnClickListener(this);
        // 右边
        findViewById(R.id.right_close).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.web_view_title);
        progressWebView = (ProgressWebView) findViewById(R.id.web_view);
        // Registers this activity for ProgressWebView's error callback, which onReceivedError
        // handles.
        progressWebView.setOnListener(this);
        WebSettings settings = progressWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);  //隐藏原生的缩放控件
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //初始缩放比例为70%
        progressWebView.setInitialScale(70);
        // A long press hands the view to ScanTools.scanCode, and a non-empty result is re-encoded
        // as a QR bitmap and offered in a chooser. Returning false leaves the long press
        // unconsumed, so the WebView's own long-press handling still runs.
        progressWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ScanTools.scanCode(view, new ScanTools.ScanCall() {
                    @Override
                    public void getCode(String result) {
                        if (!TextUtils.isEmpty(result)){
                            Bitmap bitmap = createImage(result);
                            showSelectAlert(bitmap,result);
                        }
                    }
                });
                return false;
            }
        });
    }

    /**
     * Encodes the text as a 400 by 400 QR matrix in UTF-8 and paints it into an RGB_565 bitmap:
     * black where a module is set, white elsewhere. Any encoding failure is printed and null is
     * returned.
     */
    private Bitmap createImage(String url){
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++)
                for (int y = 0; y < matrix.getHeight(); y++)
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Item 0 saves the bitmap at quality 100, named with the current header text plus a random
     * long; for example, "News" and 42 give "News42". Item 1 opens a new page with url as the
     * "h5_url" extra, which initData loads because no routed url is present. Cancel just
     * dismisses.
     */
    private void showSelectAlert(final Bitmap bitmap, final String url){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setItems(new String[]{"保存图片", "识别二维码"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // 保存图片
                        BitmapLoader.saveBitmapToLocal(bitmap, WebViewActivity.this, titleView.getText().toString()+String.valueOf(new Random().nextLong()),100);
                        break;
                    case 1:
                        // 扫描
                        Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                        intent.putExtra("h5_url", url);
                        WebViewActivity.this.startActivity(intent);
                    default: break;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) { }
        });
        builder.show();
    }
    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the activity only once no history is left.
        if (progressWebView.canGoBack()) {
            progressWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 当WebView加载资源失败时
     * 隐藏WebView，免得出现placeholder error的占位图标
     */
    @Override
    public void onReceivedError() {
        progressWebView.setVisibility(View.GONE);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Answers false to the base class's event bus binding check.
        return false;
    }

    @Override
    public void onClick(View view) {
        // The left arrow behaves like system back. The close button leaves at once, running
        // closeAdv first on advertisement pages.
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.right_close:
                if (getIntent().getBooleanExtra("advertisement", false)){
                    closeAdv();
                }
                finish();
                break;
            default:
                break;
        }
    }
}
