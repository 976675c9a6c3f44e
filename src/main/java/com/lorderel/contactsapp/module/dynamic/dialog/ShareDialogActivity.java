/*
 * Shows a bottom share sheet whose grid of targets is built from Intent extras; tapping a target
 * sends a KnowledgeDetailInfo through the Umeng share SDK or opens another screen. onCreate
 * injects the routed extras and picks the content: a KnowledgeDetailInfo built from title, url,
 * summary and imgUrl when title and url are non-empty, otherwise objects read as serializable
 * extras. initDatas fills mList with tags, which the grid adapter shows and onItemClick maps back
 * to a platform by position. umShareListener closes the sheet whenever a share reports a result,
 * an error or a cancel.
 */
package com.lorderel.contactsapp.module.dynamic.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivity;
import com.lorderel.contactsapp.module.work.adapter.GvShareIconAdapter;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/main/share")
public class ShareDialogActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final int PIC_CODE = 1001;
    /**
     * Read from the hide_navigation extra in onCreate. setFillWidth applies windowColor's
     * bottom-docked layout only while this stays false.
     */
    boolean hideNavigation = false;
    /**
     * Resolved once, when the class is loaded, against the external storage root.
     */
    public static File PICTURE_DIR = new File(Environment.getExternalStorageDirectory(), "/lorderel/pictures");
    private Button btnCancel;
    private GridView gvShareIcon;
    private ShareDialogActivity mContext;
    /**
     * Share target tags in grid order. onItemClick reads the tag at the tapped position, so this
     * order decides which platform each cell triggers.
     */
    private List<String> mList;
    /**
     * Content used by every share branch. onItemClick does nothing while it is null, which happens
     * when no title and url were routed and no mKnowledgeDetailInfo extra exists.
     */
    private KnowledgeDetailInfo mKnowledgeDetailInfo;

    /**
     * Assigned in onItemClick from UMShareAPI.get. onActivityResult forwards results to it so the
     * SDK can complete a share.
     */
    private UMShareAPI mShareAPI;

    @Autowired(name = "summary")
    String summary;
    @Autowired(name = "id")
    String id;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "url")
    String url;
    @Autowired(name = "imgUrl")
    String imgUrl;
    /**
     * Adds the circle target in initDatas. onCreate also forces it to true when an
     * mKnowledgeDetailInfo2 extra is present.
     */
    @Autowired(name = "hasLocal")
    boolean hasLocal;
    /**
     * Adds the dynamic target, which opens ReleaseDyActivity with the circle_* and forum_id
     * values.
     */
    @Autowired(name = "hasDynamic")
    boolean hasDynamic;
    @Autowired(name = "circle_name")
    String circle_name;
    @Autowired(name = "circle_info")
    String circle_info;
    /**
     * Sent to ReleaseDyActivity under the key url, not together with the url field above.
     */
    @Autowired(name = "circle_url")
    String circle_url;
    @Autowired(name = "forum_id")
    String forum_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_popup_menu);
        mContext = this;
        // inject runs after init and fills the @Autowired fields, so it must come before the
        // title/url test below, which reads them.
        ARouter.openDebug();
        ARouter.init(this.getApplication());
        ARouter.getInstance().inject(this);
        // Platform keys are registered here, before any ShareAction can be built in onItemClick.
        initShareSDK();
        // 获取传递过来的固定分享内容
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
            hideNavigation = getIntent().getBooleanExtra("hide_navigation", false);
            // Summary and imgUrl may be null here; onItemClick replaces missing values with
            // defaults when sharing.
            mKnowledgeDetailInfo = new KnowledgeDetailInfo();
            mKnowledgeDetailInfo.setSummary(summary);
            mKnowledgeDetailInfo.setTitle(title);
            mKnowledgeDetailInfo.setShare_url(url);
            if (!TextUtils.isEmpty(imgUrl)) {
                mKnowledgeDetailInfo.setFirst_img(imgUrl);
            } else {
                mKnowledgeDetailInfo.setFirst_img(imgUrl);
            }
        } else { //获取动态分享内容
            Intent intent = this.getIntent();
            // Either extra may be absent, leaving its field null. A null mKnowledgeDetailInfo
            // turns every grid tap into a no-op.
            mKnowledgeDetailInfo = (KnowledgeDetailInfo) intent.getSerializableExtra("mKnowledgeDetailInfo");
            mKnowledgeDetailInfo2 = (KnowledgeDetailInfo) intent.getSerializableExtra("mKnowledgeDetailInfo2");
            hideNavigation = intent.getBooleanExtra("hide_navigation", false);
            // mKnowledgeDetailInfo2 holds the card data for the circle target, so its presence
            // turns that target on even without a hasLocal extra.
            if (mKnowledgeDetailInfo2 != null) {
                hasLocal = true;
            }
        }
        // Order matters: initDatas needs the final hasLocal, initView needs mList, and
        // setListeners needs the views found by initView.
        initDatas();
        initView();
        setFillWidth();
        setListeners();
    }

    /**
     * Docks the window at the bottom, full width and wrapped height, and lets an outside touch
     * close it. It also hides the navigation bar and hides it again after every system UI
     * visibility change.
     */
    public void windowColor() {
        Window window = getWindow();
        // 取消透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = this.getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(wl);
        this.setFinishOnTouchOutside(true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // 系统栏可见性变化时重新隐藏导航栏
                        int diff;
                        // IMMERSIVE_STICKY only exists from KITKAT on, so bars shown by a swipe
                        // hide again there. Older versions use LOW_PROFILE with the other hide and
                        // layout flags.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                            diff = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                        } else {
                            diff = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        }
                        getWindow().getDecorView().setSystemUiVisibility(diff);

                    }

                });
    }

    /**
     * Optional card content from the mKnowledgeDetailInfo2 extra. getStringCardInfo prefers it
     * over the routed fields.
     */
    private KnowledgeDetailInfo mKnowledgeDetailInfo2;

    /**
     * 初始化ShareSDK
     */
    private void initShareSDK() {
        //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        //QQ空间和QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so that platform callbacks can reach umShareListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An isActivity extra limits the list to wx, wxpyq and qq. Otherwise seven fixed tags follow,
     * then circle and dynamic when hasLocal and hasDynamic are set; with both true the grid has
     * nine cells.
     */
    private void initDatas() {
        mList = new ArrayList<String>();
        if (getIntent().getBooleanExtra("isActivity", false)) {
            mList.add("wx");
            mList.add("wxpyq");
            mList.add("qq");
        } else {
            mList.add("wx");
            mList.add("wxpyq");
            mList.add("qq");
            mList.add("qqkj");
            mList.add("xlwb");
            mList.add("email");
            mList.add("message");
            if (hasLocal) {
                mList.add("circle");
            }
            if (hasDynamic) {
                mList.add("dynamic");
            }
        }
    }

    private void initView() {
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        gvShareIcon = (GridView) findViewById(R.id.gv_share_inco);
        // The adapter gets this same list, so grid positions match mList indices in onItemClick.
        GvShareIconAdapter adapter = new GvShareIconAdapter(mContext, mList);
        gvShareIcon.setAdapter(adapter);
    }
    private void setListeners() {
        btnCancel.setOnClickListener(this);
        gvShareIcon.setOnItemClickListener(this);
    }
    /**
     * Stretches the window to the display width. windowColor then also sets MATCH_PARENT width,
     * bottom gravity and navigation hiding, but only when hideNavigation is false.
     */
    private void setFillWidth() {
        Display display = this.getWindowManager().getDefaultDisplay(); // get screen size
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth();
        this.getWindow().setAttributes(lp);
        if (!hideNavigation) {
            windowColor();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, and any such touch
        // closes the sheet.
        finish(); // 触摸时关闭
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** 分享到哪条路径
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.e("share", GsonUtils.toJson(mList));
        if (mList == null) return;
        // position indexes mList directly because the grid adapter was built from this list.
        String tag = mList.get(position);
        if (tag != null && mKnowledgeDetailInfo != null) {
            String url;
            String description = mKnowledgeDetailInfo.getSummary();
            // An empty or null summary becomes a single space. A null title or url becomes an
            // empty string.
            if (description == null || description.length() == 0) {
                description = " ";
            }
            String title = mKnowledgeDetailInfo.getTitle();
            if (title == null) {
                title = "";
            }
            url = mKnowledgeDetailInfo.getShare_url();
            if (url == null) {
                url = "";
            }
            UMImage image;
            String img = mKnowledgeDetailInfo.getFirst_img();

            // Uses the bundled home_icon bitmap when img is null, empty or the literal text
            // "null". Otherwise the img string itself is handed to UMImage.
            if (!(null != img && img.length() > 0 && !"null".equals(img)) || TextUtils.isEmpty(img)) {
                image = new UMImage(this, BitmapFactory.decodeResource(this.getResources(), R.drawable.home_icon));
            } else {
                image = new UMImage(this, img);
            }
            // Fetched on each tap before any share starts; onActivityResult later reuses it.
            mShareAPI = UMShareAPI.get(this);
            // The wx, wxpyq and qqkj branches check that the client is installed and show an error
            // toast if not. Each finishes the sheet at once, even before the share reports back.
            if ("wx".equals(tag)) {
                MobclickAgentEvents.actionEvent(mContext, "share", "wechat");
                if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withText(description).withTargetUrl(url).withMedia(image).withTitle(title).share();
                } else {
                    ToastUtils.showError(mContext, "请安装微信客户端");
                }
                mContext.finish();
            } else if ("wxpyq".equals(tag)) {
                MobclickAgentEvents.actionEvent(mContext, "share", "circle");
                if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withText(description).withTargetUrl(url).withMedia(image).withTitle(title).share();
                } else {
                    ToastUtils.showError(mContext, "请安装微信客户端");
                }
                mContext.finish();
            } else if ("qq".equals(tag)) {
                MobclickAgentEvents.actionEvent(mContext, "share", "qq");
                if (mShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withTitle(title).withText(description).withTargetUrl(url).withMedia(image).share();
                } else {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withTitle(title).withText(description).withTargetUrl(url).withMedia(image).share();
                }
                mContext.finish();
            } else if ("qqkj".equals(tag)) {
                MobclickAgentEvents.actionEvent(mContext, "share", "qzone");
                if (mShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withTitle(title).withText(description).withTargetUrl(url).withMedia(image).share();
                } else {
                    ToastUtils.showError(mContext, "请安装QQ客户端");
                }
                mContext.finish();
            } else if ("xlwb".equals(tag)) {
                MobclickAgentEvents.actionEvent(mContext, "share", "weibo");
                // Shortens the summary once the joined text passes 135 chars. Example: title 20,
                // summary 120, url 30 gives 170, so length is 35 and the summary keeps 120-35-15 =
                // 70 chars, 120 in total. Math.max keeps a negative end index from reaching
                // substring.
                String content = title + description + url;
                if (content != null && content.length() > 135) {
                    int length = content.length() - 135;
                    content = title + description.substring(0, Math.max(0, description.length() - length - 15)) + url;
                } else {
                    content = title + description + url;
                }
                // The url travels only inside the text here. This branch leaves the sheet open
                // until umShareListener calls finish.
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).withText(content).withMedia(image).share();
            } else if ("email".equals(tag)) {
                MobclickAgentEvents.actionEvent(mContext, "share", "mail");
                // Email and SMS send title and url joined with no separator. They set no callback,
                // so umShareListener is not involved.
                new ShareAction(this).setPlatform(SHARE_MEDIA.EMAIL).withText(title + url).withMedia(image).share();
                mContext.finish();
            } else if ("message".equals(tag)) {
                MobclickAgentEvents.actionEvent(mContext, "share", "sms");
                new ShareAction(this).setPlatform(SHARE_MEDIA.SMS).withText(title + url).withTargetUrl(url).share();
                mContext.finish();
            } else if ("circle".equals(tag)) {
                // The circle target needs at least one locally stored contact. With none, it shows
                // a toast and the sheet stays open.
                if (new UserDao(mContext).getContactList().size() > 0) {
                    // The prefixed card JSON goes to SelectFriendActivity under cardInfoJson, with
                    // type "1".
                    String stringCardInfo = getStringCardInfo();
                    Intent intent = new Intent(mContext, SelectFriendActivity.class);
                    intent.putExtra("cardInfoJson", stringCardInfo);
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
                    mContext.finish();
                } else {
                    Toast.makeText(mContext, R.string.you_nohave_friends, Toast.LENGTH_SHORT).show();
                }
            }else if ("dynamic".equals(tag)) {
                // Forwards the routed circle fields rather than mKnowledgeDetailInfo. circle_url
                // is sent under the key url.
                Intent intent = new Intent(mContext, ReleaseDyActivity.class);
                intent.putExtra("isCircleShare", true);
                intent.putExtra("circle_name", circle_name);
                intent.putExtra("circle_info", circle_info);
                intent.putExtra("url", circle_url);
                intent.putExtra("forum_id", forum_id);
                startActivity(intent);
                mContext.finish();
            }
        }
    }

    /** 将圈子数据封装
     */
    private String getStringCardInfo() {
        String description ;
        String id ;
        String title ;
        String img ;
        String inquiryCode;
        String inquiryProductCode;
        // Uses mKnowledgeDetailInfo2 when present. Otherwise it mixes the routed fields with the
        // inquiry codes of mKnowledgeDetailInfo, which onItemClick has already checked is
        // non-null.
        if (mKnowledgeDetailInfo2 != null) {
            description = mKnowledgeDetailInfo2.getSummary();
            id = mKnowledgeDetailInfo2.getId();
            title = mKnowledgeDetailInfo2.getTitle();
            img = mKnowledgeDetailInfo2.getFirst_img();
            inquiryCode = mKnowledgeDetailInfo2.getInquiryCode();
            inquiryProductCode = mKnowledgeDetailInfo2.getInquiryProductCode();
        } else {
            description = summary;
            id = this.id;
            title = this.title;
            img = this.imgUrl;
            inquiryCode = mKnowledgeDetailInfo.getInquiryCode();
            inquiryProductCode = mKnowledgeDetailInfo.getInquiryProductCode();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so missing fields are left out of
            // the card, not written as null.
            jsonObject.put("groupCardInfo", description);
            jsonObject.put("groupCardID", id);
            jsonObject.put("groupCardName", title);
            jsonObject.put("groupCardPic", img);
            jsonObject.put("inquiryCode", inquiryCode);
            jsonObject.put("inquiryProductCode", inquiryProductCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The marker is joined straight onto the JSON text, e.g.
        // RMGroupCardContent:{"groupCardName":"..."}.
        return "RMGroupCardContent:" + jsonObject.toString();
    }
    /**
     * Authorization callbacks that report each outcome with a toast on the application context.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
            // Requests the user info of the authorized platform and passes this same listener for
            // the reply.
            mShareAPI.getPlatformInfo(ShareDialogActivity.this, platform, umAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Attached to the WEIXIN, WEIXIN_CIRCLE, QQ, QZONE and SINA shares. Each outcome closes the
     * sheet; a result or an error also shows a toast first.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showSuccess(mContext, "分享成功");
            finish();//关闭分享弹框
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showError(mContext, "分享失败");
            finish();//关闭分享弹框
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            finish();
        }
    };
}
