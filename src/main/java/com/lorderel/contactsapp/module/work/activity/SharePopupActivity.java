/*
 * Presents a full-width grid of share targets and shares a KnowledgeDetailInfo item, taken from
 * the intent, to the one tapped through the com.umeng.socialize SDK. onCreate sets the platform
 * keys, reads the item, fills the fixed list of tags, binds the grid adapter, widens the window
 * and attaches listeners. A tap maps the tag at that position to a SHARE_MEDIA platform and builds
 * a ShareAction from the item's summary, title, share URL and first image. umShareListener reports
 * the outcome and closes the screen. onActivityResult forwards results to UMShareAPI so the SDK
 * can complete a share that returns from another app.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.work.adapter.GvShareIconAdapter;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharePopupActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button btnCancel;
    private GridView gvShareIcon;

    /**
     * The same list backs GvShareIconAdapter, so a tapped grid position maps to the tag shown in
     * that cell.
     */
    private List<String> mList;
    /**
     * Null when the intent has no such extra; taps then do nothing.
     */
    private KnowledgeDetailInfo mKnowledgeDetailInfo;
    private String role;
    /**
     * Same object as this, assigned first in onCreate; used as the Context for the adapter, toasts
     * and analytics events.
     */
    private SharePopupActivity mContext;
    //分享相关
    private UMShareAPI mShareAPI;

    public static final int PIC_CODE = 1001;
    private static final int REQUEST_IMAGE = 2;
    public static File PICTURE_DIR = new File(Environment.getExternalStorageDirectory(), "/lorderel/pictures");
    private String one;
    private String two;
    private String three;
    private String four;
    private String cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_popup_menu);
        mContext = this;
        // The platform keys are set before any ShareAction can be built in onItemClick.
        initShareSDK();
        mKnowledgeDetailInfo = (KnowledgeDetailInfo) getIntent().getSerializableExtra("mKnowledgeDetailInfo");
        initDatas();
        initView();
        setFillWidth();
        setListeners();
    }

    private void initShareSDK() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //对应的是新浪微博
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        //QQ和Qzone appid
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mShareAPI is assigned in onItemClick when a share starts; forwarding here lets the SDK
        // finish flows that come back through another activity.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private void initDatas() {
        mList = new ArrayList<String>();
        // Grid order: the first tag is position 0, so adding, removing or reordering tags changes
        // both the cells and the branch each tap reaches.
        mList.add("wx");
        mList.add("wxpyq");
        mList.add("qq");
        mList.add("qqkj");
        mList.add("xlwb");
        mList.add("email");
        mList.add("message");
    }

    private void initView() {
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        gvShareIcon = (GridView) findViewById(R.id.gv_share_inco);
        GvShareIconAdapter mAdapter = new GvShareIconAdapter(mContext, mList);
        gvShareIcon.setAdapter(mAdapter);
    }

    private void setListeners() {
        btnCancel.setOnClickListener(this);
        gvShareIcon.setOnItemClickListener(this);
    }

    private void setFillWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch not consumed by a child view closes the popup.
        finish();
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // A null list, null tag or missing item ends the tap without sharing and without closing
        // the screen.
        if (mList != null) {
            String platformTag = mList.get(position);
            if (platformTag != null) {
                if (mKnowledgeDetailInfo != null) {
                    String text = mKnowledgeDetailInfo.getSummary();
                    // A null or empty summary becomes a single space, while a null title or URL
                    // becomes an empty string.
                    if (null == text || text.length() == 0) {
                        text = " ";
                    }
                    String title = mKnowledgeDetailInfo.getTitle();
                    if (null == title) {
                        title = "";
                    }
                    String wXShareUrl = mKnowledgeDetailInfo.getShare_url();
                    if (null == wXShareUrl) {
                        wXShareUrl = "";
                    }
                    UMImage image;
                    String pic = mKnowledgeDetailInfo.getFirst_img();
                    // Uses the remote image unless the value is null, empty or the literal text
                    // "null"; in those cases the app icon resource is decoded instead.
                    if (pic != null && pic.length() > 0 && !"null".equals(pic)) {
                        image = new UMImage(this, pic);
                    } else {
                        image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.icon));//资源文件
                    }
                    // Fetched on each tap; the share branches below use it for their install
                    // checks.
                    mShareAPI = UMShareAPI.get(SharePopupActivity.this);
                    if ("wx".equals(platformTag)) {
                        MobclickAgentEvents.actionEvent(mContext, "share", "wechat");

                        //判断应用是否安装
                        Boolean isInstalled = mShareAPI.isInstall(SharePopupActivity.this, SHARE_MEDIA.WEIXIN);
                        // Whether or not the client is installed, mContext.finish() follows, so
                        // the popup closes without waiting for umShareListener.
                        if (isInstalled) {
                            new ShareAction(SharePopupActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                    .setCallback(umShareListener)//回调监听器
                                    .withText(text)//分享内容
                                    .withTargetUrl(wXShareUrl)
                                    .withMedia(image)
                                    .withTitle(title)
                                    .share();
                        } else {
                            ToastUtils.showError(mContext, "请安装微信客户端");
                        }
                        mContext.finish();
                    } else if ("wxpyq".equals(platformTag)) {
                        MobclickAgentEvents.actionEvent(mContext, "share", "circle");

                        //判断应用是否安装
                        Boolean isInstalled = mShareAPI.isInstall(SharePopupActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);
                        // WEIXIN_CIRCLE is checked and shared the same way as WEIXIN, with its own
                        // analytics label.
                        if (isInstalled) {
                            new ShareAction(SharePopupActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                    .setCallback(umShareListener)//回调监听器
                                    .withText(text)//分享内容
                                    .withTargetUrl(wXShareUrl)
                                    .withMedia(image)
                                    .withTitle(title)
                                    .share();
                        } else {
                            ToastUtils.showError(mContext, "请安装微信客户端");
                        }
                        mContext.finish();
                    } else if ("qq".equals(platformTag)) {
                        MobclickAgentEvents.actionEvent(mContext, "share", "qq");

                        //判断应用是否安装
                        mShareAPI.isInstall(SharePopupActivity.this, SHARE_MEDIA.QQ);
                        new ShareAction(SharePopupActivity.this)
                                .setPlatform(SHARE_MEDIA.QQ)//传入平台
                                .setCallback(umShareListener)//回调监听器
                                .withTitle(title)
                                .withText(text)//分享内容
                                .withTargetUrl(wXShareUrl)
                                .withMedia(image)
                                .share();
                        mContext.finish();
                    } else if ("qqkj".equals(platformTag)) {
                        MobclickAgentEvents.actionEvent(mContext, "share", "qzone");

                        //判断应用是否安装
                        Boolean isInstalled = mShareAPI.isInstall(SharePopupActivity.this, SHARE_MEDIA.QQ);
                        if (isInstalled) {
                            new ShareAction(SharePopupActivity.this)
                                    .setPlatform(SHARE_MEDIA.QZONE)//传入平台
                                    .setCallback(umShareListener)//回调监听器
                                    .withTitle(title)
                                    .withText(text)//分享内容
                                    .withTargetUrl(wXShareUrl)
                                    .withMedia(image)
                                    .share();

                        } else {
                            ToastUtils.showError(mContext, "请安装QQ客户端");
                        }
                        mContext.finish();
                    } else if ("xlwb".equals(platformTag)) {
                        MobclickAgentEvents.actionEvent(mContext, "share", "weibo");

                        // Caps the text near 135 characters: title 20, summary 120 and URL 30 give
                        // 170, so less is 35 and the summary keeps 120 - 35 - 15 = 70 characters,
                        // for 120 in all. Math.max stops the cut at zero, so if the title and URL
                        // alone pass 135, the summary is dropped and the text stays over 135.
                        String fullText = title + text + wXShareUrl;
                        String weiboText;
                        if ((null != fullText) && (fullText.length() > 135)) {
                            int less = fullText.length() - 135;
                            weiboText = title + text.substring(0, Math.max(0, text.length() - less - 15)) + wXShareUrl;
                        } else {
                            weiboText = title + text + wXShareUrl;
                        }
                        // The SINA share sends no separate title or target URL, because both are
                        // already in weiboText. This branch does not call finish(), so closing is
                        // left to umShareListener.
                        new ShareAction(SharePopupActivity.this)
                                .setPlatform(SHARE_MEDIA.SINA)//传入平台
                                .setCallback(umShareListener)//回调监听器
                                .withText(weiboText)
                                .withMedia(image)
                                .share();
                    } else if ("email".equals(platformTag)) {
                        MobclickAgentEvents.actionEvent(mContext, "share", "mail");

                        // EMAIL and SMS send title plus URL as text and set no callback, so only
                        // the finish() that follows closes the screen.
                        new ShareAction(SharePopupActivity.this)
                                .setPlatform(SHARE_MEDIA.EMAIL)//传入平台
                                .withText(title + wXShareUrl)//分享内容
                                .withMedia(image)
                                .share();
                        mContext.finish();
                    } else if ("message".equals(platformTag)) {
                        MobclickAgentEvents.actionEvent(mContext, "share", "sms");

                        // SMS sends no image, unlike the other branches.
                        new ShareAction(SharePopupActivity.this)
                                .setPlatform(SHARE_MEDIA.SMS)//传入平台
                                .withText(title + wXShareUrl)//分享内容
                                .withTargetUrl(wXShareUrl)
                                .share();
                        mContext.finish();
                    }
                }
            }
        }

    }

    //自定义的监听器
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // After a successful authorization it asks for platform info with this same listener,
            // so that request's completion also arrives here.
            Toast toast = Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            mShareAPI.getPlatformInfo(SharePopupActivity.this, platform, umAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast toast = Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast toast = Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);

        }
    };

    /**
     * Used by the shares that call setCallback: success and error show a toast through ToastUtils,
     * and every outcome, including cancel, finishes the activity.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showSuccess(mContext, "分享成功");
            finish();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showError(mContext, "分享失败");
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            finish();
        }
    };

}
