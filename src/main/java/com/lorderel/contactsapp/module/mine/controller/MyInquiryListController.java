/*
 * Drives a paged list of purchase inquiries. It builds request parameters, fetches one page over
 * HTTP, turns each inquiry's product entries into MyInquiryInfo rows, and hands them to
 * MyInquiryListAdapter and MyInquiryListView. The fields page, nomoredate, keywords and the two
 * status strings hold the shared paging and filter state. filter, update, SearchAciton and
 * pull-to-refresh reset that state to page 1 and replace the rows, while onLoadMore moves to the
 * next page and appends. Row actions go through switchController, and a cancel passes a
 * confirmation dialog before the cancel request posts a DelectMyGoodsEvent.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.base.response.CommonResponse;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.DelectMyGoodsEvent;
import com.lorderel.contactsapp.module.Event.common.StatusEvent;
import com.lorderel.contactsapp.module.dynamic.activity.ReceiveQuotationActivity;
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentMyResponse;
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentNewAdapterBean;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInquiryListActivity;
import com.lorderel.contactsapp.module.mine.adapter.MyInquiryListAdapter;
import com.lorderel.contactsapp.module.mine.view.MyInquiryListView;
import com.lorderel.contactsapp.module.mine.view.MyStatusPopWindow;
import com.lorderel.contactsapp.module.mine.view.searchView.ICallBack;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyInquiryInfo;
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

/**
 * One object serves as the listener for clicks, item clicks, long clicks, load-more,
 * pull-to-refresh, tab selection and search, so these actions all read and change the paging state
 * held in the fields below.
 */
public class MyInquiryListController implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        LoadMoreListView.OnLoadMoreListener, PtrHandler, OnTabSelectListener, ICallBack {


    private MyInquiryListView mMyInquiryListView;
    /**
     * The activity serves as the Context for dialogs, toasts and intents, and its own finish,
     * startShare and startReleaseInquiryActivity methods are called directly.
     */
    private MyInquiryListActivity mContext;
    private String clientId;
    /**
     * When non-empty and different from the current user's UID, searchDatas requests that user's
     * public list instead of the user's own list.
     */
    private String uid;

    private MyInquiryListAdapter mListAdapter;

    /**
     * Status key on the screen side: "" for all, or "0", "1" or "2". filter compares against it to
     * skip a repeated choice, and the status popup receives it as the current selection.
     */
    private String mInquiryStatus = "";
    /**
     * The state_type value sent to the server, derived from mInquiryStatus in filter; for example,
     * status "1" becomes "4". It starts at "1", the value for the empty status.
     */
    private String mInquiryStatus_f = "1";

    /**
     * Last search query. It stays null until SearchAciton or update sets it, and searchDatas sends
     * no keyword parameter for null or empty text.
     */
    private String keywords;

    /**
     * Rows currently shown. A load that does not append replaces this reference with a fresh list,
     * which is why the adapter receives the list again through setInquiryLists after every load.
     */
    private List<MyInquiryInfo> mDatas = new ArrayList<>();
    /**
     * Page numbers start at 1. onLoadMore increments before it requests, and a failed append
     * decrements, so the value keeps matching the last page that loaded.
     */
    private int page = 1;
    /**
     * Set when a load returns no product rows. From then on, onLoadMore only closes the footer
     * until filter, update or SearchAciton clears the flag.
     */
    private boolean nomoredate = false;


    public MyInquiryListController(MyInquiryListView view, MyInquiryListActivity context, String clientId, String uid) {
        this.mMyInquiryListView = view;
        this.mContext = context;
        this.clientId = clientId;
        this.uid = uid;
        // The constructor sends the first page request at once, so the view must already be able
        // to take the adapter and the progress dialog.
        initInquiryListAdapter();
    }

    private void initInquiryListAdapter() {
        mListAdapter = new MyInquiryListAdapter(mContext, mDatas);
        mMyInquiryListView.setInquiryListAdapter(mListAdapter);
        searchDatas(page, false, "");
    }


    /**
     * 获取列表数据
     *
     * @param page
     * @param hasMore 是否追加到已有数据
     */
    public void searchDatas(final int page, final boolean hasMore, String keywords) {
        // The progress dialog opened here is dismissed in both callbacks. The page size is fixed
        // at 10, and the page number is sent as decimal text.
        ProgressDialogUtils.create(mContext);
        final RequestParams requestParams = new RequestParams();
        requestParams.put("size", "10");
        if (!TextUtils.isEmpty(keywords)) {
            requestParams.put("keyword", keywords);
        }
        requestParams.put("page", page + "");
        requestParams.put("state_type", mInquiryStatus_f);
        // The auth token travels as an ordinary request parameter alongside the query values.
        requestParams.put("Auth-Basic-Token", PreferenceManager.getInstance().getCurrentSNAPI());

        // The default is the current user's own list URL. Only the branch for another user
        // switches the URL and adds the uid parameter.
        String dataURL = UrlConfig.PUBLIC_GOODS_LIST_URL_MY;
        if (!TextUtils.isEmpty(uid)) {
            String myUid = PreferenceManager.getCurrentUID();
            if (!myUid.equals(uid)) {
                //如果是查看别人的店铺
                dataURL = UrlConfig.PUBLIC_GOODS_LIST_URL;
                requestParams.put("uid", uid);
            }
        }

        RequestCenter.getRequest(dataURL, requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ProgressDialogUtils.dismiss();
                // Posts a refresh-finished event for other subscribers and closes both the
                // load-more footer and the refresh header before parsing, so the UI is released
                // even when the response holds nothing.
                EventBus.getDefault().post(new EventCenter<String>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));
                mMyInquiryListView.onLoadMoreComplete();
                mMyInquiryListView.refreshComplete();
                String json = (String) responseObj;
                GoodsListFragmentMyResponse response = GsonUtils.fromJson(json, GoodsListFragmentMyResponse.class);
                if (response != null) {
                    if (response.inquiries != null) {
                        List<MyInquiryInfo> infoList = new ArrayList<>();
                        List<GoodsListFragmentNewAdapterBean.InquiryProductList> productList = new ArrayList<>();
                        // An inquiry can hold several products, and they are joined in order into
                        // one list. Two inquiries with three and two products yield five rows.
                        for (int i = 0; i < response.inquiries.size(); i++) {
                            productList.addAll(response.inquiries.get(i).inquiryProductList);
                        }

                        for (int i = 0; i < productList.size(); i++) {
                            GoodsListFragmentNewAdapterBean.InquiryProductList inquiryProductList = productList.get(i);
                            // Note the mapping: the row's uid takes the product id, while both id
                            // and code take the product code. onItemClick later sends getId() as
                            // code and as product_code.
                            MyInquiryInfo info = new MyInquiryInfo();
                            info.setUid(inquiryProductList.id);
                            info.setBuy_count(inquiryProductList.number);
                            info.setBuy_package(inquiryProductList.numberUnitDesc);
                            info.setCity(inquiryProductList.cityName);
                            info.setId(inquiryProductList.code);
                            info.setCas(inquiryProductList.cas);
                            info.setPurity(inquiryProductList.purity);
                            info.setCreated_at(inquiryProductList.createdBy);
                            info.setName(inquiryProductList.productName);
                            info.setInfo(inquiryProductList.remarks);
                            info.setRemarks(inquiryProductList.remarks);
                            info.setProvince(inquiryProductList.provinceName);
                            info.state_text = inquiryProductList.stateDesc;
                            info.setStatus(inquiryProductList.state);
                            // all_quote_count keeps quoteCount as text. The cancel dialog parses
                            // it to refuse inquiries that already have quotes.
                            info.all_quote_count = inquiryProductList.quoteCount;
                            info.setOffer_count(inquiryProductList.userQuoteCode);
                            info.setInquiryCode(inquiryProductList.inquiryCode);
                            info.setCode(inquiryProductList.code);
                            infoList.add(info);
                        }
                        if (infoList.size() > 0) {
                            // Appending adds to the existing rows; otherwise the new list replaces
                            // them. A refresh returning 10 rows while 30 are shown leaves 10.
                            if (hasMore) {
                                mDatas.addAll(infoList);
                            } else {
                                mDatas = infoList;
                            }
                            mListAdapter.setInquiryLists(mDatas, "");
                            mMyInquiryListView.setResult_num(mDatas.size());
                        } else {
                            // This checks the field page, not the parameter. On an empty first
                            // page the old rows are cleared before the count is set to 0.
                            if (MyInquiryListController.this.page == 1) {
                                mDatas.clear();
                            }
                            if (mDatas == null || mDatas.size() < 1) {
                                mMyInquiryListView.setResult_num(0);
                            }
                            // Any empty result, on the first page or a later one, stops further
                            // load-more requests until a reset.
                            nomoredate = true;
                        }
                    } else {
                        // A response without an inquiries list keeps the current rows and leaves
                        // nomoredate unchanged. The count drops to 0 only when nothing is shown.
                        if (mDatas == null || mDatas.size() < 1) {
                            mMyInquiryListView.setResult_num(0);
                        }
                    }
                } else {
                    if (mDatas == null || mDatas.size() < 1) {
                        mMyInquiryListView.setResult_num(0);
                    }
                    mMyInquiryListView.onLoadMoreComplete();
                }
                mMyInquiryListView.refreshComplete();
                LogUtil.e("采购列表的网络请求成功", json);
            }

            @Override
            public void onFailure(Object reasonObj) {
                ProgressDialogUtils.dismiss();
                LogUtil.e("采购列表网络请求失败", "onFailure: " + reasonObj.toString());
                // A failed load-more rolls page back, so the next one asks for the same page.
                mMyInquiryListView.onLoadMoreComplete();
                mMyInquiryListView.refreshComplete();
                if (hasMore) {
                    MyInquiryListController.this.page--;
                }
            }
        }, null);
    }


    /**
     * 筛选采购状态
     *
     * @param status
     */
    public void filter(String status) {
        // 如果当前选择状态就是传递过来的状态，直接退出
        if (mInquiryStatus.equals(status))
            return;

        // The new status is stored and paging is reset before the request, so results start at
        // page 1 and replace the current rows.
        mInquiryStatus = status;
        nomoredate = false;
        page = 1;
        // Maps screen keys to state_type: "" to "1", "0" to "2", "1" to "4" and "2" to "3". Any
        // other status keeps the previous state_type and sends no request.
        switch (status) {
            case "":
                mInquiryStatus_f = "1";
                searchDatas(page, false, keywords);
                break;
            case "0":
                mInquiryStatus_f = "2";
                searchDatas(page, false, keywords);
                break;
            case "1":
                mInquiryStatus_f = "4";
                searchDatas(page, false, keywords);
                break;
            case "2":
                mInquiryStatus_f = "3";
                searchDatas(page, false, keywords);
                break;
        }
        // The view receives the mapped state_type value, for example "4" after status "1".
        mMyInquiryListView.setStatusDetail(mInquiryStatus_f);
    }


    public void update() {
        mMyInquiryListView.setStatusDetail(mInquiryStatus);
        nomoredate = false;
        page = 1;
        // Clearing the keyword means a pull-to-refresh drops any active search. The status filter
        // stays, because mInquiryStatus_f is not touched.
        keywords = "";
        searchDatas(page, false, "");
    }

    @Override
    public void onLoadMore() {
        // Stops requests past the last page. The footer is still closed, so the list leaves its
        // loading state.
        if (!nomoredate) {
            page++;
            searchDatas(page, true, keywords);
        } else {
            mMyInquiryListView.onLoadMoreComplete();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default check, which allows a pull only when the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        update();
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes long presses, so they do not also arrive as item clicks.
        return true;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // One Intent is built up front, and only the branches that open an activity use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                mContext.finish();
                break;
            case R.id.iv_add:
                // 跳转至采购发布页面
                intent.setClass(mContext, ReleasePurchaseActivity.class);
                mContext.startActivity(intent);
                break;
            // The submit button opens the same release page as the add icon.
            case R.id.btn_inquiry_submit:
                intent.setClass(mContext, ReleasePurchaseActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.rl_status:
            case R.id.select_icon:
            case R.id.status_name:
            case R.id.status_title:
                // 弹出状态筛选窗口
                new MyStatusPopWindow(mContext, mInquiryStatus).showPopupWindow(mContext.findViewById(R.id.rl_status));
                // The view's arrow is switched to its open state as the popup appears under
                // rl_status.
                mMyInquiryListView.updateArrow(true);
                break;
            default:
                break;
        }
    }


    /**
     * 点击列表项
     *
     * @param parent
     * @param view
     * @param position
     * @param arg3
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        VdsAgent.onItemClick(this, parent, view, position, arg3);
        Intent intent = new Intent();
        // Ignores positions at or beyond mDatas.size(), such as a click that arrives after a
        // refresh has shrunk the list.
        if (mDatas != null && mDatas.size() > 0 && position < mDatas.size()) {
            MyInquiryInfo info = mDatas.get(position);
            LogUtil.e("采购", info.getId());
            intent.setClass(mContext, ReceiveQuotationActivity.class);
            // The product code is sent under both "code" and "product_code", and the inquiry code
            // under both "inquiryCode" and "xp_code".
            intent.putExtra("code", info.getId());
            intent.putExtra("inquiryCode", info.getInquiryCode());
            intent.putExtra("product_code", info.getId());
            intent.putExtra("xp_code", info.getInquiryCode());
            mContext.startActivity(intent);
        }
    }


    public MyInquiryListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public void onTabSelect(int position) {
        // Tab positions map to status keys: 0 to "", 1 to "2", 2 to "0" and 3 to "1". The key is
        // only posted as a StatusEvent, and no reload starts here.
        switch (position) {
            case 0:
                EventBus.getDefault().post(new StatusEvent(""));  //全部采购
                break;
            case 1:
                EventBus.getDefault().post(new StatusEvent("2"));  //已关闭
                break;
            case 2:
                EventBus.getDefault().post(new StatusEvent("0"));  //已失效
                break;
            case 3:
                EventBus.getDefault().post(new StatusEvent("1")); //有报价的采购
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * The position must index mDatas. type "1" asks to cancel, "2" shares and "0" opens the
     * release page in copy mode with the product code.
     */
    public void switchController(String type, int position) {
        String xg_code = mDatas.get(position).getId();
        mDatas.get(position).getGoods_id();
        if ("1".equals(type)) {
            // A cancel passes the inquiry code, not the product code, so buyGoodsCancel puts the
            // inquiry code into the URL.
            showDialog(mDatas.get(position).getInquiryCode(), position);
        } else if ("2".equals(type)) {
            mContext.startShare(mDatas.get(position));
        } else if ("0".equals(type)) {
            mContext.startReleaseInquiryActivity(xg_code, "copy");
        }
    }


    /**
     * 取消采购详情
     *
     * @param code
     */
    public void buyGoodsCancel(String code) {
        // The code appears in the URL path, followed by a fixed reason=1 query. The logged
        // parameters lack the token because it is added after logging.
        ProgressDialogUtils.create(mContext);
        RequestParams requestParams = new RequestParams();
        requestParams.put("code", code);
        LogUtil.e("取消采购详情的请求参数 = ", GsonUtils.toJson(requestParams));
        requestParams.put("Auth-Basic-Token", PreferenceManager.getInstance().getCurrentSNAPI());
        String requestUrl = UrlConfig.PUBLIC_GOODS_CANCEL_URL + code + "/cancel" + "?reason=1";
        LogUtil.e("取消采购详情的请求链接", requestUrl);
        RequestCenter.putRequest(requestUrl, requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ProgressDialogUtils.dismiss();
                String json = (String) responseObj;
                CommonResponse response = GsonUtils.toObject(json, CommonResponse.class);
                // Any response that parses posts DelectMyGoodsEvent, whatever its code field says.
                // A failure only dismisses the dialog and logs.
                if (response != null) {
                    EventBus.getDefault().post(new DelectMyGoodsEvent());
                }
                LogUtil.e("取消采购详情的网络请求成功", json);
            }

            @Override
            public void onFailure(Object reasonObj) {
                ProgressDialogUtils.dismiss();
                LogUtil.e("取消采购详情的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }


    /**
     * 删除采购
     *
     * @param id
     */
    private void deleteInquiry(String id, final int position) {
        MBRetrofitClient.getInstance().buyGoodsDelete(PreferenceManager.getCurrentSNAPI(), id)
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        // The progress dialog opens in onStart, before the call runs, and both
                        // outcomes dismiss it.
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // Only code "20000" counts as success, and the adapter then removes the
                        // row at the given position. Any other code shows the server's message
                        // instead.
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(mContext, msg);
                            mListAdapter.delectItem(position);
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


    /**
     * 弹出对话框
     */
    private void showDialog(final String id, final int position) {
        // 对话框对象
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        //显示的提示信息
        builder.setMessage("确认取消该询盘吗？");
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // The checks run in order. Any positive quote count blocks the cancel, then the
                // closed or expired state text blocks it. Only when none match is the request sent
                // and the dialog dismissed. For example, all_quote_count "2" shows the toast and
                // sends nothing.
                if (!TextUtils.isEmpty(mDatas.get(position).all_quote_count) && Integer.parseInt(mDatas.get(position).all_quote_count) > 0) {
                    ToastUtils.showShort(mContext, "已有报价的采购就不能取消咯~");
                } else if ("已关闭".equals(mDatas.get(position).state_text)) {
                    ToastUtils.showError(mContext, "当前采购需求已取消，无法再取消咯");
                } else if ("已失效".equals(mDatas.get(position).state_text)) {
                    ToastUtils.showError(mContext, "当前采购需求已失效，无法再取消咯");
                } else {
                    buyGoodsCancel(id);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog is shown first and then handed to VdsAgent.
        VdsAgent.showDialog((Dialog) dialog);
    }

    @Override
    public void SearchAciton(String query) {
        // The query is stored so that later onLoadMore and filter calls keep searching with it.
        keywords = query;
        // Restarts from page 1 and replaces the rows with the keyword results.
        nomoredate = false;
        page = 1;
        searchDatas(page, false, keywords);
    }
}
