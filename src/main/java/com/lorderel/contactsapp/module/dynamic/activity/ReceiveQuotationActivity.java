package com.lorderel.contactsapp.module.dynamic.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.module.dynamic.bean.InquiriesDetailsNewResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReceiveQuotationActivityRequestResponse;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.module.dynamic.request.ReceiveQuotationActivityRequest;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInquirySelectPopupWindow;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.detail.AllDetailAdapterOther;
import com.lorderel.contactsapp.widget.detail.BoduViewLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseZeroLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.simple.eventbus.Subscriber;

/**
 * 接收报价
 */
public class ReceiveQuotationActivity extends CommonActivity implements ReceiveQuotationActivityRequest.OnDialogDismissListener, AllDetailAdapterOther.OnInterfaceRequest {
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.iv_rigth_2)
    ImageView ivMore;
    AllDetailBean mAllDetailBean;

    AllDetailAdapterOther mAllDetailAdapter;
    RecyclerView mRecyclerView;
    ReceiveQuotationActivityRequest mReceiveQuotationActivityRequest;
    BoduViewLayout mBoduViewLayout;
    RelativeLayout tvNoDatas;
    PurchaseZeroLayout mPurchaseZeroLayout;
    List<AllDetailBean> lists = new ArrayList<>();
    private String xp_code;
    private String code;
    boolean isRefresh = false;
    InquiriesDetailsNewResponse.Retval data_bean;
    InquiriesDetailsNewResponse.Extra extra;
    private String remarks;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.receive_quotation_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

    }

    @Override
    protected void initData() {
        data_bean = (InquiriesDetailsNewResponse.Retval) this.getIntent().getSerializableExtra("data_bean");
        extra = (InquiriesDetailsNewResponse.Extra) this.getIntent().getSerializableExtra("extra");
        xp_code = this.getIntent().getStringExtra("xp_code");
        code = this.getIntent().getStringExtra("product_code");
        LogUtil.e("xpcode:" + xp_code + "," + code);
        if (xp_code.contains(",")) {
            String[] list = xp_code.split(",");
            this.code = list[1];
            this.xp_code = list[0];
        }

        mReceiveQuotationActivityRequest = new ReceiveQuotationActivityRequest();
        mReceiveQuotationActivityRequest.setOnDialogDismissListener(this);
        mReceiveQuotationActivityRequest.requestDetailData(xp_code, code);
        ProgressDialogUtils.create(this);
        mReceiveQuotationActivityRequest.requesCancelData(xp_code,code);

        //设置隐藏以及展示资质
        mBoduViewLayout.setGoneLayout(Boolean.TRUE);
        //设置是否是列表展示
        mBoduViewLayout.setListLayout(Boolean.FALSE);

    }

    @Override
    protected void initView() {
        xp_code = this.getIntent().getStringExtra("xp_code");
        code = this.getIntent().getStringExtra("product_code");
        data_bean = (InquiriesDetailsNewResponse.Retval) this.getIntent().getSerializableExtra("data_bean");
        extra = (InquiriesDetailsNewResponse.Extra) this.getIntent().getSerializableExtra("extra");
        LogUtil.e("xpcode:" + xp_code + "," + code);
        if (xp_code.contains(",")) {
            String[] list = xp_code.split(",");
            this.code = list[1];
            this.xp_code = list[0];
        }

        tvNoDatas = (RelativeLayout) findViewById(R.id.ll_no_datas);
        mPurchaseZeroLayout = (PurchaseZeroLayout) findViewById(R.id.adapter_purchase_zero_layout);
        mPurchaseZeroLayout.setTitleText("供应商报价");
        left_back.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tv_title.setText("采购详情");
        mBoduViewLayout = (BoduViewLayout) findViewById(R.id.body_view_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_detail);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAllDetailAdapter = new AllDetailAdapterOther(this);
        mRecyclerView.setAdapter(mAllDetailAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.iv_rigth_2:
                startSelectWindowActivity("复制采购", "取消采购", "分享", "无","取消");
                break;
        }
    }

    public void startSelectWindowActivity(String one, String two, String three,String fours,String four) {
        Intent it = new Intent();
        it.putExtra("one", one);
        it.putExtra("two", two);
        it.putExtra("three", three);
        it.putExtra("fours", fours);
        it.putExtra("four", four);
        it.setClass(ReceiveQuotationActivity.this, MyInquirySelectPopupWindow.class);
        startActivityForResult(it, 2005);
    }

    @Override
    public void OnRefuseSuccessListener() {
        //请求数据刷新页面
        if (mAllDetailBean != null) {
            mReceiveQuotationActivityRequest.requesCancelData(xp_code, code);
            isRefresh = true;
        }
    }

    @Override
    public void OnAcceptSuccessListener() {
        mReceiveQuotationActivityRequest.requesCancelData(xp_code, code);
        isRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRefresh) {
            EventBus.getDefault().post(new EventCenter<String>("RELEASEQUOTESUCCESS"));
        }
    }

    @Override
    public void OnDialogDismissListener() {
        try {
            ProgressDialogUtils.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCancelXPSuccess(List<AllDetailBean> list, ReceiveQuotationActivityRequestResponse mAllDetailBean) {
        ReceiveQuotationActivityRequestResponse.Extra.Inquiry inquiry;
        if (mAllDetailBean == null || mAllDetailBean.extra == null || mAllDetailBean.extra.inquiry == null) {
            inquiry = null;
        } else {
            inquiry = mAllDetailBean.extra.inquiry;
        }
        lists.clear();
        lists.addAll(list);
        mAllDetailAdapter.setData(lists);
        if (lists == null || lists.size() == 0) {
            tvNoDatas.setVisibility(View.VISIBLE);
        } else {
            tvNoDatas.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestRefuse(AllDetailBean mAllDetailBean) {
        this.mAllDetailBean = mAllDetailBean;
        mReceiveQuotationActivityRequest.requesRefuseData(mAllDetailBean.code_quota);
    }

    @Override
    public void requestAccept(AllDetailBean t) {
        mReceiveQuotationActivityRequest.requesAcceptData(t.code_quota);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEventMain(EventCenter event) {
        switch (event.getType()) {
            case "quotition_refresh":
                mReceiveQuotationActivityRequest.requesCancelData(xp_code,code);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == 2000) {
            switch (requestCode) {
                case 2005:
                    String switch_state = data.getStringExtra("switch");
                    switchController(switch_state,xp_code);
                    break;
            }
        }
    }

    public void switchController(String switch_state,String xpCode) {
        if ("1".equals(switch_state)) {
            /** 确认取消该询盘* */
            cancelQuote();
        } else if ("2".equals(switch_state)) {
            //分享
            startShare(extra,data_bean);

        } else if("0".equals(switch_state)){
            //复制采购
            if("待报价".equals(data_bean.stateDesc)){
                showDialog();
            }else {
                startReleaseInquiryActivity(xpCode, "copy");
            }

        }
    }

    /**
     * "inquiryCode 采购编码
     * type copy 复制一条采购
     * edit 修改编辑采购
     */
    public void startReleaseInquiryActivity(String id, String type) {
        Intent intent = new Intent(this, ReleasePurchaseActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void startShare(InquiriesDetailsNewResponse.Extra extra,InquiriesDetailsNewResponse.Retval data) {
        KnowledgeDetailInfo mKnowledgeDetailInfo = new KnowledgeDetailInfo();
        String province = data.provinceName;
        String city = data.cityName;
        String number = data.number;
        String unit = data.numberUnitDesc;
        String productName = data.productName;
        String title = province + city + "急需" + number + unit + productName + ",快来报价吧！";

        String summary = "化工圈最新采购需求，很急的那种！";
        mKnowledgeDetailInfo.setTitle(title);
        mKnowledgeDetailInfo.setSummary(summary);
        mKnowledgeDetailInfo.setShare_url(extra.share_url);
        Intent intent = new Intent(ReceiveQuotationActivity.this, ShareDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mKnowledgeDetailInfo", mKnowledgeDetailInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //展示dialog,提示当前产品正在询盘中，确认是否继续复制
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前产品正在询盘中，是否确定继续复制？");
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startReleaseInquiryActivity(data_bean.inquiryCode, "copy");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Subscriber
    public void event(EventCenter event) {
        switch (event.getType()) {
            case "event_quote_detail_data":
                InquiriesDetailsNewResponse info = (InquiriesDetailsNewResponse) event.getObj();
                data_bean = info.product;
                extra = info.extra;
                LogUtil.e("event_quote_detail_data:" + GsonUtils.toJson(info));
                if (data_bean != null) {
                    remarks = data_bean.remarks;
                    mBoduViewLayout.setData(data_bean.purity, data_bean.number + data_bean.numberUnitDesc);
                    mBoduViewLayout.setTieltData(data_bean.productName);
                    mBoduViewLayout.setDescData(data_bean.quote_remark);
                    mBoduViewLayout.setAdapterData(mReceiveQuotationActivityRequest.getData(data_bean));
                    mBoduViewLayout.setStateData(data_bean.stateDesc, true);
                }
                break;
            case "event_cancel_quote":
                ToastUtils.showShort(this, "采购已取消");
                mReceiveQuotationActivityRequest.requestDetailData(xp_code, code);
                mReceiveQuotationActivityRequest.requesCancelData(xp_code,code);
                break;
        }

    }

    private void cancelQuote() {
        if ("已报价".equals(data_bean.stateDesc)) {
            showCancelDialog();
        } else if ("已关闭".equals(data_bean.stateDesc)) {
            ToastUtils.showError(this, "当前采购需求已取消，无法再取消咯");
        } else if ("已失效".equals(data_bean.stateDesc)) {
            ToastUtils.showShort(this, "当前采购需求已失效，无法再取消咯");
        } else {
            ProgressDialogUtils.create(this);
            mReceiveQuotationActivityRequest.requesCancelQuote(this, xp_code);
        }
    }

    private void showCancelDialog() {
        if (!TextUtils.isEmpty(data_bean.quoteCount) && Integer.parseInt(data_bean.quoteCount) > 0) {
            ToastUtils.showShort(this, "已有报价的采购就不能取消咯~");
            return;
        }
        if ("已关闭".equals(data_bean.stateDesc)) {
            ToastUtils.showError(this,"该采购已取消，请不要重复操作");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认取消该询盘吗？");
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProgressDialogUtils.create(ReceiveQuotationActivity.this);
                mReceiveQuotationActivityRequest.requesCancelQuote(ReceiveQuotationActivity.this, xp_code);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
