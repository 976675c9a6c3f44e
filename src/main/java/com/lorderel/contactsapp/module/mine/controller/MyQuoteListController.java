/*
 * Runs the "my quotes" list screen. The constructor binds an adapter to the shared mDatas list and
 * loads page 1 at once. searchDatas requests one page filtered by mInquiryStatus, turns each
 * quotation into a MyPricenfo and either replaces the rows or appends to them. The page and
 * nomoredate fields carry paging state between onLoadMore, filter, update and pull-to-refresh. Row
 * clicks open the quote details screen. switchController sends a row to copy, edit or cancel, and
 * a successful cancel or delete posts DelectMyGoodsEvent. requesPriceData asks whether the user
 * has already quoted an inquiry and, if so, opens that quote.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.base.response.CommonResponse;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.constant.ErrorIds;
import com.lorderel.contactsapp.module.Event.common.DelectMyGoodsEvent;
import com.lorderel.contactsapp.module.dynamic.bean.ExternalInquiryDetailsActivityRequestBean;
import com.lorderel.contactsapp.module.dynamic.bean.MyQuoteListActivityResponse;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivity;
import com.lorderel.contactsapp.module.mine.activity.MyQuoteListActivity;
import com.lorderel.contactsapp.module.mine.adapter.MyQuoteListAdapter;
import com.lorderel.contactsapp.module.mine.view.MyQuoteListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyPricenfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MyQuoteListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LoadMoreListView.OnLoadMoreListener, PtrHandler {

    /**
     * Sent as query_param on every list request; it starts empty and changes only through filter.
     */
    private String mInquiryStatus = "";
    private MyQuoteListView mMyQuoteListView;
    /**
     * The adapter is handed this same list instance, so rows are changed in place and then passed
     * to the adapter again.
     */
    private List<MyPricenfo> mDatas = new ArrayList<MyPricenfo>();
    /**
     * The page most recently requested. onLoadMore raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int page = 1;//当前页
    /**
     * Set when a reply carries no quotations and cleared by filter and update; while set,
     * onLoadMore sends no request.
     */
    private boolean nomoredate = false;
    private MyQuoteListActivity mContext;
    private String clientId;

    private MyQuoteListAdapter mListAdapter;
    private String keywords;    //搜索的关键字


    public MyQuoteListController(MyQuoteListView myQuoteListView, MyQuoteListActivity context, String clientId) {
        this.mMyQuoteListView = myQuoteListView;
        this.mContext = context;
        this.clientId = clientId;
        // Building the controller sends the first request, so the view must already be able to
        // take the adapter.
        initInquiryListAdapter(); //初始化适配器
    }


    /**
     * 初始化适配器
     */
    private void initInquiryListAdapter() {
        mListAdapter = new MyQuoteListAdapter(mContext, mDatas);
        mMyQuoteListView.setInquiryListAdapter(mListAdapter);
        searchDatas(page, false, "");
    }


    // 请求报价列表数据
    public void searchDatas(int page, final boolean loadMore, String keyword) {
        // The progress dialog opened here is closed in both the success and the failure callback.
        ProgressDialogUtils.create(mContext);
        RequestParams requestParams = new RequestParams();
        requestParams.put("query_param", mInquiryStatus + "");
        requestParams.put("page", page + "");
        requestParams.put("size", "100");
        // The parameters are logged before the token is added, so the token never appears in this
        // log line.
        LogUtil.e("我的报价列表的请求参数 = ", GsonUtils.toJson(requestParams));
        requestParams.put("Auth-Basic-Token", PreferenceManager.getInstance().getCurrentSNAPI());

        // keyword is sent only when it is non-empty.
        if(!TextUtils.isEmpty(keyword)){
            requestParams.put("keyword", keyword);
        }
        RequestCenter.getRequest(UrlConfig.GET_LIST_URL, requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                keywords="";
                ProgressDialogUtils.dismiss();
                String s = (String) responseObj;
                MyQuoteListActivityResponse myQuoteListActivityResponse = GsonUtils.toObject(s, MyQuoteListActivityResponse.class);
                LogUtil.e(GsonUtils.toJson(myQuoteListActivityResponse));

                // Both the load-more footer and the pull-to-refresh header are stopped first,
                // whatever the reply holds.
                mMyQuoteListView.onLoadMoreComplete();
                mMyQuoteListView.refreshComplete(); // 下拉刷新完成
                if (myQuoteListActivityResponse != null) {
                    if (myQuoteListActivityResponse.getQuotations() != null && myQuoteListActivityResponse.getQuotations() != null && !myQuoteListActivityResponse.getQuotations().isEmpty()) {
                        // A non-empty reply replaces the whole list, except a load-more reply, which
                        // is appended to the rows already shown.
                        if (!loadMore) {
                            mDatas.clear();
                        }
                        // Each non-null quotation becomes one row; null entries are skipped
                        // without stopping the loop.
                        for (int j = 0; j < myQuoteListActivityResponse.getQuotations().size(); j++) {
                            MyQuoteListActivityResponse.Quotations quotations = myQuoteListActivityResponse.getQuotations().get(j);
                            if (quotations != null) {
                                MyPricenfo mMyPricenfo = new MyPricenfo();
                                mMyPricenfo.setGoods_name(quotations.getProductName());
                                mMyPricenfo.setId(quotations.getInquiryProductCode());
                                mMyPricenfo.setSell_count(quotations.getNumber());
                                mMyPricenfo.setSell_package(quotations.getNumberUnitDesc());
                                mMyPricenfo.setPurity(quotations.getPurity());
                                mMyPricenfo.setPrice(quotations.getShopQuotePrice());
                                mMyPricenfo.setStatus(quotations.getState());
                                mMyPricenfo.setInquiryCode(quotations.getInquiryCode());
                                mMyPricenfo.state_text = quotations.getStateDesc();

                                String delivery_place = "";
                                // Country, province and city are joined with single spaces and
                                // empty parts are dropped, for example "", "Zhejiang", "Hangzhou"
                                // gives "Zhejiang Hangzhou". The city is always given a leading
                                // space, so "", "", "Hangzhou" gives " Hangzhou".
                                delivery_place = (TextUtils.isEmpty(quotations.getCountryName()) ? "" : quotations.getCountryName()) +
                                        (TextUtils.isEmpty(quotations.getCountryName()) ? (TextUtils.isEmpty(quotations.getProvinceName()) ? "" : quotations.getProvinceName())
                                                : (TextUtils.isEmpty(quotations.getProvinceName()) ? "" : (" " + quotations.getProvinceName()))) +
                                        (TextUtils.isEmpty(quotations.getCityName()) ? "" : (" " + quotations.getCityName()));
                                mMyPricenfo.setDelivery_place(delivery_place);
                                if (loadMore) {
                                    mDatas.add(mMyPricenfo);
                                } else {
                                    mDatas.add(mMyPricenfo);
                                }
                                // The adapter and the result count are refreshed after each added
                                // row, not once after the loop.
                                mListAdapter.setInquiryLists(mDatas,"");
                                mMyQuoteListView.setResult_num(mDatas.size());
                            }
                        }
                    } else {
                        // This checks the field page, not the parameter. An empty reply for page 1
                        // clears the rows so a filter with no matches shows nothing, while an
                        // empty later page keeps the rows already loaded.
                        if (MyQuoteListController.this.page == 1) {
                            mDatas.clear();
                        }
                        if (mDatas == null || mDatas.size() < 1) {
                            mMyQuoteListView.setResult_num(0);
                        }
                        // Any empty reply stops further load-more until filter or update clears
                        // the flag.
                        nomoredate = true;
                    }
                } else {
                    // A reply that fails to parse leaves the rows unchanged and sets the count to
                    // 0 only when there are no rows.
                    if (mDatas == null || mDatas.size() < 1) {
                        mMyQuoteListView.setResult_num(0);
                    }
                    LogUtil.e("我的报价列表的网络请求成功", s);
                }
            }
            @Override
            public void onFailure(Object reasonObj) {
                ProgressDialogUtils.dismiss();
                mMyQuoteListView.onLoadMoreComplete();
                mMyQuoteListView.refreshComplete();
                // Rolling the field back after a failed load-more makes the next onLoadMore ask
                // for the same page again.
                if (loadMore) {
                    MyQuoteListController.this.page--;
                }
                LogUtil.e("我的报价列表的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_go://去市场
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("index", 1);
                mContext.startActivity(intent);
                break;
        }
    }



    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, final long id) {
        // Long clicks are consumed and nothing else happens.
        return true;
    }


    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        // The bounds check skips positions past the end of mDatas, such as header or footer rows.
        if (mDatas != null && mDatas.size() > 0 && position < mDatas.size()) {

            MyPricenfo myPricenfo = mDatas.get(position);
            Intent intent = new Intent();
            intent.setClass(mContext, ExternalQuoteDetailsActivity.class);
            // The row id is sent under both "code_price" and "code", and the inquiry code under
            // "code_xp".
            intent.putExtra("code_price", myPricenfo.getId());
            intent.putExtra("code_xp", myPricenfo.getInquiryCode());

            intent.putExtra("code", myPricenfo.getId());
            mContext.startActivity(intent);
        }
    }

    //判断用户是否已对该询盘报价
    public void requesPriceData(String code) {

        RequestParams params = new RequestParams();
        params.put("code", code);
        LogUtil.e("判断用户是否已经对某询盘报价的请求参数 = ", GsonUtils.toJson(params));
        // The token is added after logging, so it stays out of the logged parameters.
        params.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
        RequestCenter.getRequest(UrlConfig.HAS_ADD_PRICE_URL, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object response) {
                String s = (String) response;
                ExternalInquiryDetailsActivityRequestBean bean =
                        GsonUtils.toObject(s, ExternalInquiryDetailsActivityRequestBean.class);
                if (bean != null) {
                    // The details screen opens only when has_add_price is "1" and a quote is
                    // present; with a success code but no quote nothing happens, and any other
                    // code shows the server's msg.
                    if (bean.code == ErrorIds.SUCCESSINT) {
                        if (bean.retval != null && TextUtils.equals("1", bean.retval.has_add_price) && bean.retval.quote != null) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ExternalQuoteDetailsActivity.class);
                            intent.putExtra("code_price", bean.retval.quote.code);
                            mContext.startActivity(intent);
                        }
                    } else {
                        ToastUtils.showShort(ContactsApplication.getInstance(), bean.msg);
                    }
                }
                LogUtil.e("判断用户是否已经对某询盘报价的网络请求成功", s);
            }
            @Override
            public void onFailure(Object reasonObj) {
                LogUtil.e("判断用户是否已经对某询盘报价的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }


    public MyQuoteListAdapter getAdapter() {
        return mListAdapter;
    }

    //按状态筛选
    public void filter(String status) {
        // Choosing the current status again does nothing. A new status resets to page 1, clears
        // nomoredate and reloads, replacing the rows.
        if (!mInquiryStatus.equals(status)) {
            mInquiryStatus = status;
            mMyQuoteListView.setStatusDetail(mInquiryStatus);
            nomoredate = false;
            page = 1;
            searchDatas(page, false, "");
        }
    }

    //刷新
    public void update() {
        // Unlike filter, this reloads page 1 even when nothing has changed; pull-to-refresh comes
        // through here.
        mMyQuoteListView.setStatusDetail(mInquiryStatus);
        nomoredate = false;
        page = 1;
        searchDatas(page, false, "");
    }

    @Override
    public void onLoadMore() {
        // Example: after page 2 has loaded, this asks for page 3 and appends it; once nomoredate
        // is set, it only stops the footer spinner.
        if (!nomoredate) {
            page += 1;
            searchDatas(page, true, "");
        } else {
            mMyQuoteListView.onLoadMoreComplete();
        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // Uses the pull-to-refresh library's default check, so a pull starts a refresh only when
        // the content can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        update();
    }

    //点击 对此报价操作的相关方法的点击事件业务处理
    public void switchController(String type, int position) {
        // position must be a valid index into mDatas. Type "1" copies, "2" edits, and both "3" and
        // "0" cancel; any other type only reads the id.
        String id = mDatas.get(position).getId();
        if ("1".equals(type)) {//复制
            mContext.startInquiryQuoteListActivity(id, "copy");
        } else if ("2".equals(type)) {//编辑
            mContext.startInquiryQuoteListActivity(id, "edit");
        } else if ("3".equals(type)) {//取消
            buyGoodsCancel(id);
        }else if ("0".equals(type)) {//取消
            buyGoodsCancel(id);
        }
    }



    /** 采购详情-取消采购 */
    public void buyGoodsCancel(String goodsId) {
        // A cancel request is sent by POST. On a success code it posts DelectMyGoodsEvent and does
        // not reload the list here; other codes are only logged.
        ProgressDialogUtils.create(mContext);
         RequestParams params = new RequestParams();
        params.put("code", goodsId);
        LogUtil.e("取消采购详情的请求参数 = ", GsonUtils.toJson(params));
        params.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
        RequestCenter.postRequest(UrlConfig.PUBLIC_GOODS_CANCEL_URL, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ProgressDialogUtils.dismiss();
                String s = (String) responseObj;
                CommonResponse commonResponse = GsonUtils.toObject(s, CommonResponse.class);
                if (commonResponse != null) {
                    if (commonResponse.code == ErrorIds.SUCCESSINT) {
                        EventBus.getDefault().post(new DelectMyGoodsEvent());
                    }
                }
                LogUtil.e("取消采购详情的网络请求成功", s);
            }
            @Override
            public void onFailure(Object reasonObj) {
                ProgressDialogUtils.dismiss();
                LogUtil.e("取消采购详情的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    /**
     * [删除报价]
     */
    private void deleteInquiry(String code) {
        // The dialog opens in onStart and closes on both success and failure. A "20000" code shows
        // a success toast and posts DelectMyGoodsEvent, any other code shows msg as an error, and
        // a transport failure goes to ToastUtils.handleError.
        MBRetrofitClient.getInstance().buyGoodsDelete(PreferenceManager.getInstance().getCurrentSNAPI(), code)
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ProgressDialogUtils.dismiss();
                        String code = baseResponse.getCode();
                        String msg = baseResponse.getMsg();
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(mContext, msg);
                            EventBus.getDefault().post(new DelectMyGoodsEvent());
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }



}
