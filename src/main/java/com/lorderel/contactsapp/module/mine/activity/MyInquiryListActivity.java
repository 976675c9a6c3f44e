/*
 * Lists purchase inquiries, either the current user's or, when a different uid is passed in, that
 * user's in read-only mode without the add and submit buttons. onCreate builds MyInquiryListView
 * and a MyInquiryListController, and registers the controller for the view's clicks, long clicks,
 * load-more, pull-to-refresh, tab and search callbacks. Filter and switch results from child
 * screens, plus EventBus events for status choices and for deleted or newly released purchases,
 * are passed on to the controller to filter or reload. A guide image is shown on the first visit
 * only, and page timing is reported to analytics while the screen is in the foreground.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.module.Event.common.DelectMyGoodsEvent;
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.Event.common.StatusEvent;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.module.mine.controller.MyInquiryListController;
import com.lorderel.contactsapp.module.mine.view.MyInquiryListView;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.protocol.model.MyInquiryInfo;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInquiryListActivity extends CommonActivity implements View.OnClickListener {

    private static String TAG = "MyInquiryListActivity";
    private MyInquiryListController mMyInquiryListController;
    private MyInquiryListActivity mContext;
    private MyInquiryListView mMyInquiryListView;
    /**
     * These three values come from the launching intent's extras. clientId and uid are handed to
     * the controller.
     */
    private String clientId = "";
    private String uid;
    private String realname;
    @BindView(R.id.btn_inquiry_submit)
    Button btnInquirySubmit;
    /**
     * Passed with 2005 results to switchController. It is public and not assigned in this class.
     */
    public int position;
    View back;

    View add;

    ImageView ivGuide;
    private SharedPreferences pref;

    //记录页面
    private final String mPageName = "InquiryListActivity";
    TextView tvTitle;
    private boolean isFirst = true;
    private View mRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_inquiry_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        ivGuide = (ImageView) findViewById(R.id.iv_guide);
        tvTitle = (TextView) findViewById(R.id.message_title);
        pref = getSharedPreferences("isFirst", MODE_PRIVATE);
        // The flag defaults to true, so the guide shows on the first visit and the flag is written
        // false straight away. Later visits hide the guide, and a tap on it hides it too.
        isFirst = pref.getBoolean("isFirstInMainMyInquiry", true);
        if (isFirst) {
            ivGuide.setImageResource(R.drawable.img_guide_my_inquiry);
            ivGuide.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isFirstInMainMyInquiry", false);
            // commit writes synchronously, so the flag is stored before the screen continues.
            editor.commit();
        } else {
            ivGuide.setVisibility(View.GONE);
        }

        ivGuide.setOnClickListener(v -> ivGuide.setVisibility(View.GONE));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientId = getIntent().getStringExtra("clientId");
        uid = getIntent().getStringExtra("uid");
        realname = getIntent().getStringExtra("realname");
        mContext = this;
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        mMyInquiryListView = (MyInquiryListView) findViewById(R.id.myinquirylist_view);
        back = findViewById(R.id.back);
        add = findViewById(R.id.iv_add);
        back.setOnClickListener(this);
        add.setOnClickListener(this);
        // Other-user mode applies only when uid is non-empty and differs from the current UID. A
        // null or empty uid falls to the user's own list. tvTitle comes from initView and
        // btnInquirySubmit from binding, so both must be set before this point.
        if (!TextUtils.isEmpty(uid) && !PreferenceManager.getCurrentUID().equals(uid)) {
            //显示他人采购列表
            tvTitle.setText(TextUtils.isEmpty(realname) ? "TA的采购" : realname + "的采购");
            add.setVisibility(View.GONE);
            btnInquirySubmit.setVisibility(View.GONE);
        } else {
            //显示自己的采购列表
            add.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.usercenter_my_shopping);
            btnInquirySubmit.setVisibility(View.VISIBLE);
        }
        mMyInquiryListView.initModule();
        // The view's modules are initialised before the controller is created and attached as its
        // listener.
        mMyInquiryListController = new MyInquiryListController(mMyInquiryListView, mContext, clientId,uid);
        mMyInquiryListView.setListener(mMyInquiryListController);
        mMyInquiryListView.setItemListeners(mMyInquiryListController);
        mMyInquiryListView.setLongClickListener(mMyInquiryListController);
        mMyInquiryListView.setOnLoadMoreListener(mMyInquiryListController);
        mMyInquiryListView.setPtrHandler(mMyInquiryListController);
        mMyInquiryListView.setTabSelectListener(mMyInquiryListController);
        mMyInquiryListView.setSearchCacllBack(mMyInquiryListController);
        // Stores "1" as the inquiry index preference.
        PreferencesUtils.setIndexInquiry(mContext, "1");
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only while this activity exists.
        EventBus.getDefault().register(this);
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                back(view);
                break;
            case R.id.iv_add:
                Intent intent = new Intent();
                intent.setClass(mContext, ReleasePurchaseActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts in onResume and ends in onPause.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result with no data is ignored whatever its code.
        if (null == data) return;

        // The status filter (2001) is applied only on RESULT_OK. The switch result (2005) is
        // applied with any result code, together with the stored position.
        if (RESULT_OK == resultCode && 2001 == requestCode) {

            String key = data.getStringExtra("inquiryStatus");
            mMyInquiryListController.filter(key);

        } else if (2005 == requestCode) {

            String switchList = data.getStringExtra("switch");
            mMyInquiryListController.switchController(switchList, position);

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent statusEvent) {
        String selectStatus = statusEvent.getSelectStatus();
        //关闭下拉列表
        mMyInquiryListView.updateArrow(false);

        mMyInquiryListController.filter(selectStatus);
    }

    /**
     * Each option goes under the extra key of its parameter's name. The popup reads them by these
     * keys.
     */
    public void startSelectWindowActivity(String one, String two, String three, String fours, String four) {

        Intent intent = new Intent();
        intent.putExtra("one", one);
        intent.putExtra("two", two);
        intent.putExtra("three", three);
        intent.putExtra("fours", fours);
        intent.putExtra("four", four);
        intent.setClass(this, MyInquirySelectPopupWindow.class);
        // The chosen value comes back as request 2005 under "switch".
        startActivityForResult(intent, 2005);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelectMyGoodsEvent event) {

        // Deleting goods and releasing a purchase both reload the whole list through update.
        mMyInquiryListController.update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReleasePurchaseSucsEvent event) {

        mMyInquiryListController.update();
    }

    public void startInquiryQuoteListActivity(String code, String inquiry_type) {
        // This and startReleaseInquiryActivity open the same screen with the same "id" and "type"
        // extras.
        Intent intent = new Intent(this, ReleasePurchaseActivity.class);
        intent.putExtra("id", code);
        intent.putExtra("type", inquiry_type);
        startActivity(intent);
    }

    public void startReleaseInquiryActivity(String id, String type) {
        Intent mIntent = new Intent(this, ReleasePurchaseActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("type", type);
        startActivity(mIntent);
    }

    public void startShare(MyInquiryInfo myInquiryInfo) {
        KnowledgeDetailInfo mKnowledgeDetailInfo = new KnowledgeDetailInfo();
        // Count, unit and name are joined with no separator. For example 10, "kg" and "X" give
        // "...我需要10kgX". The share link is SHARE_URL followed by the inquiry code.
        mKnowledgeDetailInfo.setSummary("你也打开看看吧，我需要" + myInquiryInfo.getBuy_count() + myInquiryInfo.getBuy_unit() + myInquiryInfo.getName());
        mKnowledgeDetailInfo.setTitle("一条采购详情，很急的那种");
        mKnowledgeDetailInfo.setShare_url(UrlConfig.SHARE_URL+myInquiryInfo.getCode());
        Intent mIntent = new Intent(this, ShareDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mKnowledgeDetailInfo", mKnowledgeDetailInfo);
        mIntent.putExtras(bundle);
        startActivity(mIntent);

    }
}
