/*
 * Shows the details of one purchase inquiry and lets the viewer quote on it, contact the buyer,
 * cancel it, follow it, share it or report it. initData reads "code" and "inquiryCode" from the
 * launching intent and asks ExternalInquiryDetailsActivityRequest for the details and the follow
 * status. Results come back through this activity's listener methods, which fill the header, the
 * detail list and the bottom bar and store mRetval, user, extra, uidRequest, codeXP and shareUrl.
 * The click handlers read those stored fields, so most buttons depend on the details having
 * arrived first. Event bus messages either reload everything after a quote is released or put the
 * viewer's own quote rows at the top of the list.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.common.ui.ChatActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ReceiveQuotationActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.dynamic.bean.ExternalQuoteDetailsActivityBeanResponse;
import com.lorderel.contactsapp.module.dynamic.bean.InquiriesDetailsNewResponse;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.module.dynamic.request.ExternalInquiryDetailsActivityRequest;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.TopBarLayout;
import com.lorderel.contactsapp.widget.detail.AllDetailAdapter;
import com.lorderel.contactsapp.widget.detail.BottomDetailNewLayout;
import com.lorderel.contactsapp.widget.detail.HeadDetailLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购详情
 */

public class ExternalInquiryDetailsActivity extends CommonActivity implements ExternalInquiryDetailsActivityRequest.OnDialogDismissListener {

    HeadDetailLayout mHeadDetailLayout;
    BottomDetailNewLayout mBottomDetailLayout;
    AllDetailAdapter mAllDetailAdapter;
    TextView titleTextView, desc_text, desc_text_report, text_title_right;
    /**
     * Copied from mRetval.inquiryProductCode in onDownListData and sent as the "id" extra when
     * opening ReleaseQuoteActivity.
     */
    String codeXP;
    /**
     * Taken from extra.share_url on each detail load and put into the first share payload.
     */
    String shareUrl;
    /**
     * Set to user.uid only when the details carry a user; onClick compares it with the logged-in
     * UID to tell the viewer's own inquiry from someone else's.
     */
    String uidRequest;
    String code_pricef;
    InquiriesDetailsNewResponse.Retval mRetval;
    InquiriesDetailsNewResponse.Info_in_contact user;
    InquiriesDetailsNewResponse.Extra extra;
    InquiriesDetailsNewResponse.Inquiry inquiry;
    /**
     * Holds 1 for followed and 2 for not followed, as reported by queryFollowStatus and the follow
     * callbacks. The click handlers follow only when it is 2; any other value, including the
     * initial 0, sends a cancel request.
     */
    private int followStatus;
    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.tv_purity)
    TextView tv_purity;
    /**
     * The "code" extra, used as the product code for follow status, quote data, sharing and
     * reporting.
     */
    private String codeIntent;
    /**
     * The "inquiryCode" extra, used for loading details, cancelling and passing on to the quote
     * screens.
     */
    private String inquiryCode;
    ExternalInquiryDetailsActivityRequest mExternalInquiryDetailsActivityRequest;
    RecyclerView mRecyclerView;
    RelativeLayout rl_header_default;
    TextView name_head_text_default;
    TopBarLayout mTopBarLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.purchase_details;
    }

    /**
     * The listener is registered before any request goes out, so every reply reaches this
     * activity. The progress dialog created here is closed in OnDialogDismissListener once the
     * request object reports that it is done.
     */
    @Override
    protected void initData() {

        codeIntent = getIntent().getStringExtra("code");
        inquiryCode = getIntent().getStringExtra("inquiryCode");
        mExternalInquiryDetailsActivityRequest = new ExternalInquiryDetailsActivityRequest();
        mExternalInquiryDetailsActivityRequest.setOnDialogDismissListener(this);
        ProgressDialogUtils.create(this);
        mExternalInquiryDetailsActivityRequest.requestPublicDownData(inquiryCode, codeIntent);

        mExternalInquiryDetailsActivityRequest.queryFollowStatus(codeIntent);

    }

    /**
     * This activity is the click listener for the top bar, the header, the bottom bar and
     * desc_text, so all their taps end up in onClick.
     */
    @Override
    protected void initView() {

        rl_header_default = (RelativeLayout) findViewById(R.id.rl_header_default);
        name_head_text_default = (TextView) findViewById(R.id.name_head_text_default);

        mTopBarLayout = (TopBarLayout) findViewById(R.id.top_bar_layout);
        mTopBarLayout.setOnClick(this);
        mTopBarLayout.setTitleGone();
        // Three right-hand top bar icons are set up here: collect, share and report. The collect
        // icon is replaced later to match the follow status.
        mTopBarLayout.setImageRightZero(true, R.drawable.icon_title_collect);
        mTopBarLayout.setImageRightText(true, R.drawable.icon_title_share);
        mTopBarLayout.setImageRightTextTwo(true, R.drawable.right_jubao);

        mHeadDetailLayout = (HeadDetailLayout) findViewById(R.id.head_detail_layout);
        titleTextView = (TextView) findViewById(R.id.text_title);
        text_title_right = (TextView) findViewById(R.id.text_title_right);
        desc_text = (TextView) findViewById(R.id.desc_text);
        desc_text.setOnClickListener(this);
        desc_text_report = (TextView) findViewById(R.id.desc_text_report);
        mBottomDetailLayout = (BottomDetailNewLayout) findViewById(R.id.bottom);
        mBottomDetailLayout.setOnClick(this);
        mHeadDetailLayout.setOnClick(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_details);
        // Nested scrolling is turned off so the list does not take nested scroll events and leaves
        // scrolling to the layout around it.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This first adapter starts empty. onDownListData swaps in a fresh one whenever it gets a
        // non-empty row list.
        mAllDetailAdapter = new AllDetailAdapter();
        mRecyclerView.setAdapter(mAllDetailAdapter);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this screen into event bus delivery, which onEventMainThread relies
        // on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onEventMainThread(EventCenter event) {
        switch (event.getType()) {
            case "RELEASEQUOTESUCCESS":
                ProgressDialogUtils.create(this);
                mExternalInquiryDetailsActivityRequest.requestPublicDownData(inquiryCode, codeIntent);

                mExternalInquiryDetailsActivityRequest.queryFollowStatus(codeIntent);
                // The reload requests go out and this screen stays open to show the updated details.
                break;

            case "event_has_price":
                // The quote is logged as JSON before its fields are used to build rows.
                LogUtil.e(GsonUtils.toJson((ExternalQuoteDetailsActivityBeanResponse) event.getObj()));
                ExternalQuoteDetailsActivityBeanResponse quoteresponse = (ExternalQuoteDetailsActivityBeanResponse) event.getObj();
                //填充 我的报价
                AllDetailBean myAdapterTitle = new AllDetailBean();
                myAdapterTitle.title = ("我的报价");
                myAdapterTitle.itemType = 1;
                List<AllDetailBean> dataList = new ArrayList<>();
                dataList.add(myAdapterTitle);

                AllDetailBean quantityBean = new AllDetailBean();
                quantityBean.leftText = "供应数量";
                quantityBean.textRightShow = true;
                quantityBean.rightText = quoteresponse.quotation.number + quoteresponse.quotation.numberUnitDesc;
                dataList.add(quantityBean);

                AllDetailBean purityBean = new AllDetailBean();
                purityBean.leftText = "纯度";
                purityBean.textRightShow = true;
                // An empty purity shows "--". Stock days and validity below are shown as they are,
                // with no placeholder.
                purityBean.rightText = TextUtils.isEmpty(quoteresponse.quotation.purity) ? "--" : quoteresponse.quotation.purity;
                dataList.add(purityBean);

                AllDetailBean spotBean = new AllDetailBean();
                spotBean.leftText = "备货期";
                spotBean.textRightShow = true;
                spotBean.rightText = quoteresponse.quotation.stockDays;
                dataList.add(spotBean);

                AllDetailBean yxqBean = new AllDetailBean();
                yxqBean.leftText = "报价有效期";
                yxqBean.textRightShow = true;
                yxqBean.rightText = quoteresponse.quotation.effectiveTime;
                dataList.add(yxqBean);

                //空格直接加入
                AllDetailBean nullBean = new AllDetailBean();
                nullBean.textRightShow = true;
                dataList.add(nullBean);

                AllDetailBean priceBean = new AllDetailBean();
                priceBean.leftText = "商品报价";
                priceBean.color = "#3F6BDC";
                // The sale price gets a yuan sign in front, so "25.5" is shown as "￥25.5".
                priceBean.rightText = "￥" + quoteresponse.quotation.lorderelSalePrice;
                priceBean.textRightShow = true;
                dataList.add(priceBean);
                AllDetailBean beizhuBean2 = new AllDetailBean();
                beizhuBean2.itemType = 2;
                beizhuBean2.leftText = "备注";
                beizhuBean2.rightText = TextUtils.isEmpty(quoteresponse.quotation.remarks) ? "--" : quoteresponse.quotation.remarks;
                dataList.add(beizhuBean2);

                // Index 0 puts the quote rows before the detail rows already in the adapter.
                // setHasPrice tells the adapter that a quote block is present before it redraws.
                mAllDetailAdapter.addData(0, dataList);
                mAllDetailAdapter.setHasPrice(true);
                mAllDetailAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // If the buyer is the viewer, this opens the viewer's own business card. Otherwise it
            // opens a chat whose user id is the buyer uid with "renmai" in front.
            case R.id.lianxi_tv: {//聊天
                Intent intent = new Intent();
                if (uidRequest.equals(PreferenceManager.getInstance().getCurrentUID())) {//打开自己名片
                    intent.setClass(ExternalInquiryDetailsActivity.this, BusinessCardActivity.class);
                    intent.putExtra("uid", uidRequest);
                    startActivity(intent);
                } else {//进入会话框
                    intent.setClass(this, ChatActivity.class);
                    intent.putExtra("uName", user.realname);
                    intent.putExtra("userId", "renmai" + user.uid);
                    // nextInt(2) returns only 0 or 1, so exactly one of the two greetings is
                    // always attached. Both contain the product name.
                    int i = new Random().nextInt(2);
                    if (i == 0) {
                        intent.putExtra("randomMsg", "您好，可以和您聊聊" + mRetval.productName + "的供应吗?");
                    } else if (i == 1) {
                        intent.putExtra("randomMsg", "您好，我想和您沟通下" + mRetval.productName + "这个产品供应的细节，期待您的回复。");
                    }
                    startActivity(intent);
                }
                break;
            }
            // Opens the list of received quotes and passes the inquiry code, the detail beans and
            // the product code.
            case R.id.lianxi_tv_me: {// 查看收到的报价
                Intent intentPriceQuotation = new Intent(this, ReceiveQuotationActivity.class);
                intentPriceQuotation.putExtra("xp_code", inquiryCode);
                intentPriceQuotation.putExtra("data_bean", mRetval);
                intentPriceQuotation.putExtra("extra", extra);
                intentPriceQuotation.putExtra("product_code", mRetval.code);
                startActivity(intentPriceQuotation);

                break;
            }
            case R.id.baojia_tv: {//立即报价 拨打电话

                // The action depends on the text the bottom bar shows right now. "立即报价" opens the
                // quote form. "提醒采购商" opens a chat, or the dialer when no user is known. With any
                // other text, the method returns without doing anything.
                if ("立即报价".equals(mBottomDetailLayout.getData())) {

                    // The quote form gets the product code, the inquiry code, codeXP as "id" and
                    // the whole detail bean.
                    Intent intent1 = new Intent(ExternalInquiryDetailsActivity.this, ReleaseQuoteActivity.class);
                    intent1.putExtra("code", mRetval.code);
                    intent1.putExtra("inquiryCode", inquiryCode);
                    intent1.putExtra("id", codeXP);
                    intent1.putExtra("data_bean", mRetval);
                    startActivity(intent1);
                } else if ("提醒采购商" .equals(mBottomDetailLayout.getData())) {

                    //打开聊天
                    if (!TextUtils.isEmpty(uidRequest) && user != null) {//有uid才打开
                        Intent intent1 = new Intent();
                        intent1.setClass(ExternalInquiryDetailsActivity.this, ChatActivity.class);
                        intent1.putExtra("uName", user.realname);
                        intent1.putExtra("userId", "renmai" + user.uid);

                        int i = new Random().nextInt(2);
                        if (i == 0) {
                            intent1.putExtra("randomMsg", "您好，可以和您聊聊" + mRetval.productName + "的供应吗?");
                        } else if (i == 1) {
                            intent1.putExtra("randomMsg", "您好，我想和您沟通下" + mRetval.productName + "这个产品供应的细节，期待您的回复。");
                        }
                        startActivity(intent1);
                    } else {//打开电话

                        // ACTION_DIAL only opens the dialer with pcMobile filled in. The user
                        // still has to place the call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mRetval.pcMobile)));
                    }
                } else {
                    return;
                }
                break;
            }
            case R.id.baojia_tv_me: {//取消采购

                // Closed and expired states show a toast. Any other state asks for confirmation
                // before the cancel request is sent.
                if ("已关闭" .equals(mRetval.stateDesc)) {
                    ToastUtils.showError(ExternalInquiryDetailsActivity.this, "当前采购需求已取消，无法再取消咯");
                } else if ("已失效" .equals(mRetval.stateDesc)) {
                    ToastUtils.showShort(ExternalInquiryDetailsActivity.this, "当前采购需求已失效，无法再取消咯");
                } else {
                    showDialog();
                }
                break;
            }
            case R.id.left_back:
                onBackPressed();

                break;
            // This case and the top bar collect icon run the same toggle. followStatus changes
            // only in the success callbacks, not here, so a failed request leaves it as it was.
            case R.id.follow_ll: {//关注采购

                if (followStatus == 2) {
                    mExternalInquiryDetailsActivityRequest.doFollowInquiry(codeIntent);
                } else {
                    mExternalInquiryDetailsActivityRequest.cancelInquiryCollects(codeIntent);
                }
                break;
            }
            case R.id.iv_rigth_0: {//右1 关注/取消关注

                if (followStatus == 2) {//未关注

                    mExternalInquiryDetailsActivityRequest.doFollowInquiry(codeIntent);
                } else {//关注

                    mExternalInquiryDetailsActivityRequest.cancelInquiryCollects(codeIntent);
                }
                break;
            }
            case R.id.iv_rigth_1: {// 分享 采购

                // Two share payloads are built. The first carries a headline made of province,
                // city, quantity and product, plus the share URL. The second carries a product
                // title and the quantity as its summary. Both carry the inquiry and product codes.
                KnowledgeDetailInfo knowledgeDetailInfo = new KnowledgeDetailInfo();
                KnowledgeDetailInfo detailInfo = new KnowledgeDetailInfo();
                if (mRetval != null) {

                    // For example, province "江苏", city "南京", number "5", unit "吨" and product "乙醇"
                    // give "江苏南京急需5吨乙醇,快来报价吧！".
                    String title = mRetval.provinceName + mRetval.cityName + "急需" + mRetval.number + mRetval.numberUnitDesc + mRetval.productName + ",快来报价吧！";
                    String msg = "化工圈最新采购需求，很急的那种！";
                    knowledgeDetailInfo.setSummary(msg);
                    knowledgeDetailInfo.setTitle(title);
                    knowledgeDetailInfo.setShare_url(shareUrl);
                    knowledgeDetailInfo.setInquiryCode(inquiryCode);
                    knowledgeDetailInfo.setInquiryProductCode(codeIntent);
                    detailInfo.setTitle(mRetval.productName + ",采购详情");
                    detailInfo.setSummary(mRetval.number + mRetval.numberUnitDesc);
                    detailInfo.setFirst_img("");
                    detailInfo.setId(codeIntent);
                    detailInfo.setInquiryProductCode(codeIntent);
                    detailInfo.setInquiryCode(inquiryCode);
                    Intent intent = new Intent(this, ShareDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mKnowledgeDetailInfo", knowledgeDetailInfo);
                    bundle.putSerializable("mKnowledgeDetailInfo2", detailInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Before any details have loaded, mRetval is still null, so sharing only shows
                    // this toast.
                    toast("分享数据为空");
                }
                break;
            }
            case R.id.iv_rigth_2: {//右3 举报
                Intent intent = new Intent(this, WhistleBlowingActivity.class);
                // The reported id joins the two codes with an underscore: inquiryCode "A1" and
                // code "B2" give "A1_B2". The type "4" is sent together with it.
                intent.putExtra("id", inquiryCode + "_" + codeIntent);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            }
            case R.id.rl_header: { // 打开用户名片

                // The card opens only when a uid and user came with the details. Otherwise a toast
                // marks the poster as an external inquiry user.
                if (!TextUtils.isEmpty(uidRequest) && user != null) {//有uid才打开
                    Intent intent = new Intent();
                    intent.setClass(this, BusinessCardActivity.class);
                    intent.putExtra("uid", uidRequest);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(ExternalInquiryDetailsActivity.this, "化工圈外部询盘用户!");
                }
                break;
            }
            default:
                break;

        }

    }

    /**
     * The dismiss call is wrapped so that an exception from it is only printed and does not crash
     * the screen.
     */
    @Override
    public void OnDialogDismissListener() {
        try {
            ProgressDialogUtils.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the loaded detail rows and detail beans, fills the views, and stores the beans for the
     * click handlers.
     */
    @Override
    public void onDownListData(List<AllDetailBean> dataList, InquiriesDetailsNewResponse.Retval mRetval, InquiriesDetailsNewResponse.Info_in_contact user, InquiriesDetailsNewResponse.Extra extra, InquiriesDetailsNewResponse.Inquiry inquiry) {

        // A fresh adapter replaces the old one, so quote rows added by earlier events are dropped.
        // The quote data is then requested again for this product. An empty or null list keeps the
        // current adapter and skips that request.
        if (dataList != null && !dataList.isEmpty()) {
            mAllDetailAdapter = new AllDetailAdapter();
            mRecyclerView.setAdapter(mAllDetailAdapter);
            mAllDetailAdapter.setData(dataList);

            mExternalInquiryDetailsActivityRequest.requestQuoteData(codeIntent, inquiryCode);
        }

        shareUrl = extra.share_url;
        this.inquiry = inquiry;
        this.user = user;
        this.extra = extra;
        // When mRetval is null, the earlier mRetval, codeXP and views stay as they were, while
        // user, extra, inquiry and shareUrl above have already been replaced.
        if (mRetval != null) {
            this.mRetval = mRetval;
            codeXP = mRetval.inquiryProductCode;
            CollectionsUtil.setTextView(desc_text_report, mRetval.remarks);

            CollectionsUtil.setTextView(titleTextView, mRetval.productName);
            CollectionsUtil.setTextView(text_title_right, mRetval.stateDesc);
            CollectionsUtil.setTextView(tv_number, mRetval.number + mRetval.numberUnitDesc);
            CollectionsUtil.setTextView(tv_purity, TextUtils.isEmpty(mRetval.purity) ? "--" : mRetval.purity);

            // "询盘中" enables the quote button. "已完成" and "已取消" grey out and disable both bottom
            // buttons. Any other state leaves the buttons as they are.
            switch (mRetval.stateDesc) {
                case"询盘中":
                    mBottomDetailLayout.baojia_tv.setBackgroundResource(R.drawable.shape_tab_goods);
                    mBottomDetailLayout.baojia_tv.setEnabled(true);
                    break;
                case"已完成":
                    mBottomDetailLayout.baojia_tv.setBackgroundResource(R.drawable.textview_border_hui);
                    mBottomDetailLayout.baojia_tv.setEnabled(false);
                    mBottomDetailLayout.baojia_tv_me.setEnabled(false);
                    mBottomDetailLayout.baojia_tv_me.setBackgroundResource(R.drawable.textview_border_hui);
                    break;
                case"已取消":
                    mBottomDetailLayout.baojia_tv.setBackgroundResource(R.drawable.textview_border_hui);
                    mBottomDetailLayout.baojia_tv.setEnabled(false);
                    mBottomDetailLayout.baojia_tv_me.setEnabled(false);

                    mBottomDetailLayout.baojia_tv_me.setBackgroundResource(R.drawable.textview_border_hui);
                    break;
            }

            if (user != null) {
                uidRequest = user.uid;
                mHeadDetailLayout.setDataName(user.realname);
                mHeadDetailLayout.setDataCompany(user.company);
                mHeadDetailLayout.setDataJob(user.position);
                mHeadDetailLayout.setHeadImage(user.avatar);

                // A uid of "0" with no real name counts as an anonymous poster. The contact button
                // is hidden, the header arrow is removed, and placeholder job and company text is
                // shown.
                if (TextUtils.equals("0", user.uid) && TextUtils.isEmpty(user.realname)) {
                    //隐藏底部 我自己的采购详情部分
                    mBottomDetailLayout.otherPerson.setVisibility(View.VISIBLE);
                    mBottomDetailLayout.mePerson.setVisibility(View.GONE);
                    mBottomDetailLayout.lianxi_tv.setVisibility(View.GONE);

                    mHeadDetailLayout.setVisibility(View.VISIBLE);
                    rl_header_default.setVisibility(View.GONE);

                    mBottomDetailLayout.baojia_tv.setVisibility(View.VISIBLE);
                    mHeadDetailLayout.setArrowIsVisible(false);
                    mHeadDetailLayout.setDataJob("--|");
                    mHeadDetailLayout.setDataCompany("--");
                } else {
                    mHeadDetailLayout.setVisibility(View.VISIBLE);
                    rl_header_default.setVisibility(View.GONE);
                    mHeadDetailLayout.setArrowIsVisible(true);


                }
                // setGone gets mode 1 with the quote count when the inquiry belongs to the viewer,
                // and mode 2 with "0" otherwise.
                if (user.uid.equals(PreferenceManager.getInstance().getCurrentUID())) {//是我的采购
                    mBottomDetailLayout.setGone(1, mRetval.quoteCount);
                    LogUtil.e("我自己的采购详情");
                } else {//别人的采购
                    mBottomDetailLayout.setGone(2, "0");
                    LogUtil.e("别人的采购详情");


                }
            } else {
                // With no user in the details, the anonymous layout is used and setGone gets mode
                // 3.
                mBottomDetailLayout.otherPerson.setVisibility(View.VISIBLE);
                mBottomDetailLayout.mePerson.setVisibility(View.GONE);
                mBottomDetailLayout.lianxi_tv.setVisibility(View.GONE);
                mBottomDetailLayout.baojia_tv.setVisibility(View.VISIBLE);
                mHeadDetailLayout.setVisibility(View.VISIBLE);
                rl_header_default.setVisibility(View.GONE);
                mHeadDetailLayout.setArrowIsVisible(false);
                mHeadDetailLayout.setDataJob("--|");
                mHeadDetailLayout.setDataCompany("--");
                mBottomDetailLayout.setGone(3, "0");

            }
            //时间
            mHeadDetailLayout.setDataTime(mRetval.creationTime);

        }

    }

    /**
     * After a successful cancel, the details and follow status are reloaded under a new progress
     * dialog. The cancel button is disabled, and "cancel_success" is posted so other screens can
     * react.
     */
    @Override
    public void onCancelXPSuccess() {
        ToastUtils.showShort(this, "采购已取消");
        ProgressDialogUtils.create(this);
        mExternalInquiryDetailsActivityRequest.requestPublicDownData(inquiryCode, codeIntent);

        mExternalInquiryDetailsActivityRequest.queryFollowStatus(codeIntent);
        mBottomDetailLayout.baojia_tv_me.setEnabled(false);
        //通知取消成功
        postEventBus("cancel_success");
    }

    /**
     * Keeps the returned code, switches the bottom bar into price mode 1 and enables the quote
     * button.
     */
    @Override
    public void onIsMyData(String code) {

        this.code_pricef = code;

        mBottomDetailLayout.setPrice(1);
        mBottomDetailLayout.baojia_tv.setEnabled(true);
    }

    @Override
    public void queryFollowStatus(int followStatus) {
        LogUtil.e("查询用户是否关注询盘结果", String.valueOf(followStatus));
        // Only 1 shows the collected icon. Every other value shows the uncollected one, and the
        // value is stored for the click toggle.
        if (followStatus == 1) {
            mTopBarLayout.setImageRightZero(true, R.mipmap.icon_title_collected);
        } else {
            mTopBarLayout.setImageRightZero(true, R.drawable.icon_title_collect);
        }
        this.followStatus = followStatus;
    }

    @Override
    public void onFollowSuccess() {
        // Uses different icon resources from queryFollowStatus and marks the inquiry as followed.
        mTopBarLayout.setImageRightZero(true, R.drawable.right_sc_pressed);
        followStatus = 1;
    }

    @Override
    public void onCancelFollowSuccess() {
        // Marks the inquiry as not followed, so the next tap will follow it again.
        mTopBarLayout.setImageRightZero(true, R.drawable.right_sc_normal);
        followStatus = 2;
    }

    private void showDialog() {
        // A non-empty quoteCount greater than zero blocks cancelling. For example, "3" shows the
        // toast, while "0" or an empty string lets it continue.
        if (!TextUtils.isEmpty(mRetval.quoteCount) && Integer.parseInt(mRetval.quoteCount) > 0) {
            ToastUtils.showShort(ExternalInquiryDetailsActivity.this, "已有报价的采购就不能取消咯~");
            return;
        }
        // A second check on the closed state. It is reached only if the caller did not already
        // filter that state out.
        if ("已关闭" .equals(mRetval.stateDesc)) {
            ToastUtils.showError(ExternalInquiryDetailsActivity.this, "该采购已取消，请不要重复操作");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认取消该询盘吗？");
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the confirm button sends the cancel request. Success comes back through
                // onCancelXPSuccess.
                mExternalInquiryDetailsActivityRequest.requesCancelData(inquiryCode);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    @Override
    protected void onPause() {
        // Passing 0 for both animations turns off the transition animation when this screen is
        // paused.
        overridePendingTransition(0, 0);
        super.onPause();
    }

}
