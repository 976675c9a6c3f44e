/*
 * Shows the details of a quote. initData reads the "code", "code_xp" and "user_id" extras, opens a
 * progress dialog and starts the request object's quote, inquiry and follow-status queries.
 * Results come back two ways: the request object calls onCancelXPSuccess and
 * OnDialogDismissListener, while product data and follow changes arrive as EventCenter events in
 * onEventMainThread. That handler fills the product views and the contact header, and it stores
 * response, productDetailInfo, requestUid and followStatus. The click and menu handlers then read
 * this shared state to chat with or dial the poster, open a business card, toggle following, share
 * or report, and several of them return early until the product-data event has arrived.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.common.ui.ChatActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.dynamic.bean.ExternalQuoteDetailsActivityBeanResponse;
import com.lorderel.contactsapp.module.dynamic.bean.InquiriesDetailsNewResponse;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.module.dynamic.request.ExternalQuoteDetailsActivityRequest;
import com.lorderel.contactsapp.module.dynamic.success.PublicClickActivity;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.widget.detail.AllDetailAdapter;
import com.lorderel.contactsapp.widget.detail.ExternalQuoteDetailsLayout;
import com.lorderel.contactsapp.widget.detail.HeadDetailLayout;

import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ExternalQuoteDetailsActivity  对外报价详情页面
 *
 */
public class ExternalQuoteDetailsActivity extends BaseActivity implements ExternalQuoteDetailsActivityRequest.OnDialogDismissListener, View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text_title_right)
    TextView tvStatus;


    /**
     * Adapter for the quote rows. onCreate's request callback switches it to priced mode before
     * handing it the rows built by requestData.setData.
     */
    AllDetailAdapter mAllDetailAdapter;
    HeadDetailLayout mHeadDetailLayout;
    RecyclerView mRecyclerView;
    ExternalQuoteDetailsLayout mExternalQuoteDetailsLayout;

    private String user_id;

    /**
     * Passed together with code to the inquiry, follow and quote requests.
     */
    private String code_xp;

    private String code;

    ExternalQuoteDetailsActivityRequest requestData;

    /**
     * The poster's member uid. It is empty until the product-data event sets it, and while it is
     * empty there is no chat target, so the bottom button dials instead and the header arrow stays
     * hidden.
     */
    String requestUid = "";

    String requestUserName;

    RelativeLayout rl_header_default;
    TextView name_head_text_default;

    //购买数量
    TextView tvPurchaseCount;

    //纯度
    TextView tvPurity;

    //顶部
    TextView tvProductName;

    /**
     * Follow state taken from events: 1 means followed and 2 means not followed. It starts at 0,
     * before any status event arrives.
     */
    private int followStatus;

    /**
     * Both stay null until the "event_product_data" event arrives, and the share and report menu
     * items return early while they are null.
     */
    InquiriesDetailsNewResponse.Retval productDetailInfo;
    InquiriesDetailsNewResponse response;
    /**
     * First item of menu_products, whose icon mirrors followStatus. It is null until
     * onCreateOptionsMenu runs, which is why the event handler checks it for null.
     */
    MenuItem menuItem;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.external_quote_details_activity;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolBar(toolbar, tvTitle, true, "报价详情", R.mipmap.icon_back);

        rl_header_default = (RelativeLayout) findViewById(R.id.rl_header_default);
        name_head_text_default = (TextView) findViewById(R.id.name_head_text_default);

        mHeadDetailLayout = (HeadDetailLayout) findViewById(R.id.head_detail_layout);
        tvProductName = (TextView) findViewById(R.id.tv_product_name);
        tvPurchaseCount = (TextView) findViewById(R.id.tv_purchase_count);
        tvPurity = (TextView) findViewById(R.id.tv_purchase_purity);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_quote);
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // the surrounding layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAllDetailAdapter = new AllDetailAdapter();
        mRecyclerView.setAdapter(mAllDetailAdapter);
        mExternalQuoteDetailsLayout = (ExternalQuoteDetailsLayout) findViewById(R.id.bottom_details);

        // Clicks from both the bottom bar and the header come to this activity, and onClick
        // dispatches them by view id.
        mExternalQuoteDetailsLayout.setOnClick(this);

        mHeadDetailLayout.setOnClick(this);

        requestData = new ExternalQuoteDetailsActivityRequest();
        // The listener is set before the requests below start, because the request object reports
        // its results and the dialog dismissal through it.
        requestData.setOnDialogDismissListener(this);
        code = getIntent().getStringExtra("code");
        code_xp = getIntent().getStringExtra("code_xp");
        user_id = getIntent().getStringExtra("user_id");
        // The dialog opened here is closed in OnDialogDismissListener.
        ProgressDialogUtils.create(this);

        // With no quote code, the quote is looked up by code_xp plus user_id. Otherwise it is
        // looked up by code plus code_xp, with an empty user id.
        if (TextUtils.isEmpty(code)) {
            requestData.requesCancelData("", code_xp, user_id);
        } else {
            requestData.requesCancelData(code, code_xp, "");
        }
        requestData.requestInquiryData(code_xp, code);
        requestData.queryFollowStatus(code);
        // The header arrow starts hidden and is shown only once a non-empty poster uid arrives.
        mHeadDetailLayout.setArrowIsVisible(false);
    }

    @Override
    public void initToolBar(Toolbar toolbar, TextView tvTitle, boolean isNavigation, String title, int resId) {
        tvTitle.setText(title);
        // The toolbar's own title is blanked so that only tvTitle shows the text.
        toolbar.setTitle("");
        if (isNavigation) {
            toolbar.setNavigationIcon(resId);
        }
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first so that getSupportActionBar has a bar to configure.
        getSupportActionBar().setDisplayHomeAsUpEnabled(isNavigation);
    }

    @Override
    public void OnDialogDismissListener() {
        // Errors from dismiss are printed and swallowed, so this callback never throws back into
        // the request code.
        try {
            ProgressDialogUtils.dismiss();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onCancelXPSuccess(ExternalQuoteDetailsActivityBeanResponse response) {
        // A null response, or one with a null quotation, leaves the screen unchanged.
        if (response != null && response.quotation != null) {

            // The header time is set only for a real value. An empty string or the "--"
            // placeholder keeps the existing text.
            if (!TextUtils.isEmpty(response.quotation.creationTime) && !TextUtils.equals("--", response.quotation.creationTime)) {

                String creationTime = response.quotation.creationTime;
                mHeadDetailLayout.setDataTime(creationTime);
            }

            mAllDetailAdapter.setHasPrice(true);
            mAllDetailAdapter.setData(requestData.setData(response));
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_rigth_2:

                startActivity(new Intent(this, PublicClickActivity.class));

                break;
            case R.id.left_back:
                onBackPressed();
                break;
            // 前往聊天，新引导文案；无会员 uid 时改为拨打电话
            case R.id.querenfabu_tv:

                Intent intent = new Intent();

                // If requestUid is empty and response is null, the case exits without dialing. If
                // a response is present, the dialer opens prefilled with
                // response.inquiry.pcMobile.
                if (TextUtils.isEmpty(requestUid)) {
                    if (response == null) {
                        break;
                    }

                    startActivity(new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + response.inquiry.pcMobile)));
                } else {
                    intent.setClass(this, ChatActivity.class);
                    intent.putExtra("uName", requestUserName);
                    // The chat id is the uid with the "renmai" prefix, so uid 1001 gives
                    // renmai1001.
                    intent.putExtra("userId", "renmai" + requestUid);

                    Random random = new Random();
                    // nextInt(2) returns either 0 or 1, so exactly one of the two greeting texts
                    // is attached, each built around the current product name.
                    int i = random.nextInt(2);
                    LogUtil.e("random:" + i);

                    if (i == 0) {
                        intent.putExtra("randomMsg", "您好，可以和您聊聊" + tvProductName.getText().toString() + "的供应吗?");
                    } else if (i == 1) {
                        intent.putExtra("randomMsg", "您好，我想和您沟通下" + tvProductName.getText().toString() + "这个产品供应的细节，期待您的回复。");
                    }
                    startActivity(intent);
                }

                break;
            case R.id.rl_header:
                Intent intent1 = new Intent();
                if (TextUtils.equals(requestUid, PreferenceManager.getInstance().getCurrentUID())) {

                    intent1.setClass(this, BusinessCardActivity.class);
                    intent1.putExtra("uid", requestUid);
                    startActivity(intent1);
                } else {

                    // An empty poster uid has no card to open, so the arrow is hidden and the
                    // handler returns without starting anything.
                    if (TextUtils.isEmpty(requestUid)) {
                        mHeadDetailLayout.setArrowIsVisible(false);
                        return;
                    }
                    intent1.setClass(this, BusinessCardActivity.class);
                    intent1.putExtra("uid", requestUid);
                    startActivity(intent1);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_products, menu);
        // Only the first item is kept, and the follow events change its icon.
        menuItem = menu.getItem(0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);

        if (item.getItemId() == R.id.navigation_icon1) {

            // A value of 2 means not followed, so the tap calls doFollowInquiry. Any other value,
            // including the initial 0, calls cancelInquiryCollects.
            if (followStatus == 2) {

                requestData.doFollowInquiry(code_xp, code);
            } else {

                requestData.cancelInquiryCollects(code);
            }

            // Every return path in this method reports its result to VdsAgent.handleClickResult
            // before returning.
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        } else if (item.getItemId() == R.id.navigation_icon2) {
            // Sharing needs both the product fields and response.extra.share_url, so it is skipped
            // until the product data has loaded.
            if (productDetailInfo == null || response == null) {
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }

            // shareInfo carries the share link, and shareInfo2 carries the image and the id. Both
            // go to ShareDialogActivity as serializable extras, with the navigation bar hidden.
            KnowledgeDetailInfo shareInfo = new KnowledgeDetailInfo();
            KnowledgeDetailInfo shareInfo2 = new KnowledgeDetailInfo();
            // For example, number 5 with unit 吨 gives province + city + "急需5吨" + product name +
            // ",快来报价吧！".
            String title = productDetailInfo.provinceName+productDetailInfo.cityName + "急需" + productDetailInfo.number + productDetailInfo.numberUnitDesc+productDetailInfo.productName + ",快来报价吧！";

            shareInfo.setSummary("化工圈最新采购需求，很急的那种！");
            shareInfo.setTitle(title);
            shareInfo.setShare_url(response.extra.share_url);

            shareInfo2.setTitle(title);
            shareInfo2.setSummary("化工圈最新采购需求，很急的那种！");
            shareInfo2.setFirst_img(productDetailInfo.compound_pic);
            shareInfo2.setId(code);

            Intent mIntent = new Intent(this, ShareDialogActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("mKnowledgeDetailInfo", shareInfo);
            mBundle.putSerializable("mKnowledgeDetailInfo2", shareInfo2);
            mBundle.putBoolean("hide_navigation", true);

            mIntent.putExtras(mBundle);
            startActivity(mIntent);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        } else if (item.getItemId() == R.id.navigation_icon3){
            if (productDetailInfo == null) {
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }

            Intent intent =  new Intent(this, WhistleBlowingActivity.class);
            // The report id joins the two codes with an underscore, so A1 and P2 give A1_P2, and
            // it is sent with type "5".
            intent.putExtra("id",productDetailInfo.inquiryCode+"_"+productDetailInfo.inquiryProductCode);
            intent.putExtra("type","5");
            startActivity(intent);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        // Other items, such as the home arrow, fall through to the base class.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter event) {

        int status = 2;
        switch (event.getType()) {

            case "query_follow_goods_status":
                // The payload is converted to text and parsed as an int, so a non-numeric value
                // throws NumberFormatException.
                status = Integer.parseInt(String.valueOf(event.getObj()));
                LogUtil.e("查询用户是否关注供应结果", String.valueOf(status));
                if (menuItem != null) {
                    // A status of 1 shows the collected icon, and any other status shows the plain
                    // collect icon.
                    if (status == 1) {

                        menuItem.setIcon(R.mipmap.icon_title_collected);
                    } else {
                        menuItem.setIcon(R.drawable.icon_title_collect);
                    }
                }

                followStatus = status;
                break;

            case "event_do_follow_goods":

                if (menuItem != null) {
                    menuItem.setIcon(R.mipmap.icon_title_collected);
                }
                // followStatus is kept in step with the icon so that the next tap on the menu item
                // performs the opposite action.
                followStatus = 1;
                break;

            case "event_cancel_follow_goods":
                if (menuItem != null) {
                    menuItem.setIcon(R.drawable.icon_title_collect);
                }
                followStatus = 2;
                break;
            case "event_product_data":
                // The payload must be an InquiriesDetailsNewResponse with non-null product and
                // user, because their fields are read directly.
                response = (InquiriesDetailsNewResponse) event.getObj();
                productDetailInfo = response.product;
                tvProductName.setText(productDetailInfo.productName);
                tvPurchaseCount.setText(productDetailInfo.number + productDetailInfo.numberUnitDesc);
                tvPurity.setText(productDetailInfo.purity);

                tvStatus.setText(productDetailInfo.stateDesc);

                InquiriesDetailsNewResponse.Info_in_contact contact = response.user;
                mHeadDetailLayout.setDataName(contact.realname);
                mHeadDetailLayout.setDataJob(contact.position);
                mHeadDetailLayout.setDataCompany(contact.company);
                mHeadDetailLayout.setHeadImage(contact.avatar);
                // requestUid decides whether the bottom button chats or dials, and whether the
                // header opens a business card.
                requestUid = contact.uid;
                requestUserName  = contact.realname;
                if (TextUtils.isEmpty(requestUid)) {
                    mHeadDetailLayout.setArrowIsVisible(false);

                }else {
                    mHeadDetailLayout.setArrowIsVisible(true);

                }
                break;
        }
    }


}
