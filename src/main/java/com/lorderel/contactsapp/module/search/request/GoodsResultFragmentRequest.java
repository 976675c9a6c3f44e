/*
 * Fetches search results for the purchase list page by page, plus one dropdown data set, and hands
 * both to a single OnDialogDismissListener. The constructor fires the dropdown request and then
 * page 1 of the list, so a listener set afterwards only sees callbacks that arrive after
 * setOnDialogDismissListener. The list filters come from the public fields and the keyword from
 * the host MainSearchResultActivity. page and nomoredate hold the paging state shared by
 * requestPublicListData, onLoadMore and refresh. Both requests notify the listener and hide the
 * dialog on success and on failure alike.
 */
package com.lorderel.contactsapp.module.search.request;

import android.view.View;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentNewAdapterBean;
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentSearchResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchaseActivityDownResponse;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.fragment.GoodsResultFragment;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：搜索结果中的采购列表数据请求
 */

public class GoodsResultFragmentRequest extends BaseRequest {
    public boolean isLoadData;
    /**
     * These filter fields are read on every list request: timeType goes out as time_type,
     * numberUnit as spec_unit, cityCode as city_code, provinceCode as province_code, and stateType
     * under its own name.
     */
    public String timeType;
    public String numberUnit;
    public String cityCode;
    public String provinceCode;
    /**
     * Overwritten with the host activity's search text at each list request, so a value set here
     * from outside is never sent.
     */
    public String queryParam;
    public String stateType;

    public boolean isRequestSuccess = true;
    /**
     * Raised by onLoadMore before the request, reset to 1 by refresh, and stepped back by a failed
     * request while above 1.
     */
    public int page = 1;//加载更多的页数
    /**
     * Set only when a list response has a null or empty products list, and cleared only by
     * refresh; until then onLoadMore sends no request.
     */
    public boolean nomoredate = false;//加载更多是否还有数据


    private GoodsResultFragment goodsResultFragment;
    /**
     * May stay null; every use checks it first.
     */
    private OnDialogDismissListener mOnDialogDismissListener;

    public GoodsResultFragmentRequest(GoodsResultFragment goodsResultFragment) {
        this.goodsResultFragment = goodsResultFragment;
        requestPublicDownData();
        requestPublicListData();
    }

    /**
     * 搜索结果中的采购列表数据请求
     */
    public void requestPublicListData() {
        // When offline the event is posted, but the request below is still sent, with no dialog
        // opened.
        if (ContactsApplication.getInstance().isNetworkConnected(goodsResultFragment.getActivity())) {//判断网络状态，对加载动画进行管理
            //显示Dialog
            ProgressDialogUtils.create(goodsResultFragment.getActivity());
            //隐藏新建按钮，显示列表
            goodsResultFragment.mNewBtn.setVisibility(View.GONE);
            goodsResultFragment.mRecyclerView.setVisibility(View.VISIBLE);
            goodsResultFragment.iv_status.setImageResource(R.drawable.icon_null_goods);
        } else {
            EventBus.getDefault().post(new EventCenter("event_network_error"));
        }
        RequestParams params = new RequestParams();
        params.put("time_type", timeType);
        // The page size is fixed at 10 items.
        params.put("size", "10");
        params.put("city_code", cityCode );
        params.put("province_code", provinceCode);
        params.put("spec_unit", numberUnit);
        // The cast requires the fragment's activity to be a MainSearchResultActivity; otherwise a
        // ClassCastException is thrown before any request goes out.
        queryParam=((MainSearchResultActivity) goodsResultFragment.getActivity()).getSearch();
        params.put("keyword",queryParam);
        params.put("page", page + "");
        params.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
        params.put("stateType",stateType);

        LogUtil.e("采购列表的请求参数 = ", GsonUtils.toJson(params));
        RequestCenter.getRequest(UrlConfig.PUBLIC_GOODS_LIST_NEW_URL, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Posted in both callbacks, so whatever listens for it stops its refresh state
                // whether or not the request worked.
                EventBus.getDefault().post(new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));//是否正在刷新数据
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                // If parsing gives null, neither onListData nor nomoredate changes; only the
                // dialog is hidden.
                GoodsListFragmentSearchResponse mGoodsListFragmentSearchResponse = GsonUtils.fromJson((String) responseObj, GoodsListFragmentSearchResponse.class);
                if (mGoodsListFragmentSearchResponse != null) {
                    List<GoodsListFragmentNewAdapterBean> responses = mGoodsListFragmentSearchResponse.products;
                    if (responses != null && !responses.isEmpty()) {
                        if (mOnDialogDismissListener != null) {
                            mOnDialogDismissListener.onListData(mGoodsListFragmentSearchResponse.products);
                        }
                    } else {
                        // An empty page ends paging, and the listener gets null rather than an
                        // empty list, so it must handle null. For example, if page 4 returns no
                        // products, later onLoadMore calls only finish the load-more view.
                        nomoredate = true;
                        if (mOnDialogDismissListener != null) {
                            mOnDialogDismissListener.onListData(null);
                        }
                    }
                }
                //隐藏Dialog
                hideProgress();
            }

            @Override
            public void onFailure(Object reasonObj) {
                EventBus.getDefault().post(new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));//是否正在刷新数据
                EventBus.getDefault().post(new EventCenter<>("GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL"));
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("采购列表网络请求失败", "onFailure: " + reasonObj.toString());
                // A failed load-more steps page back, so the next one asks for it again.
                if (page > 1) {
                    page = page - 1;
                }
                //隐藏Dialog
                hideProgress();
            }
        }, null);
    }

    /**
     * 隐藏Dialog
     */
    private void hideProgress() {
        ProgressDialogUtils.dismiss();
    }

    /**
     * 采购下拉框数据请求
     */
    private void requestPublicDownData() {
        // The dropdown request carries no parameters, so the logged JSON is of an empty set.
        RequestParams params = new RequestParams();
        LogUtil.e("发布采购的请求参数 = ", GsonUtils.toJson(params));
        RequestCenter.getRequest(UrlConfig.PUBLIC_PURCHASE_DOWN_URL, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                ProgressDialogUtils.dismiss();
                //缓存下拉框数据
                ACache mCache = ACache.get(ContactsApplication.getInstance());
                // The raw JSON is cached under down_list_data before parsing, so the cache keeps
                // the server text exactly as received.
                mCache.put("down_list_data", (String) responseObj);
                ReleasePurchaseActivityDownResponse mReleasePurchaseActivityDownResponse = GsonUtils.fromJson((String) responseObj, ReleasePurchaseActivityDownResponse.class);
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDownListData(mReleasePurchaseActivityDownResponse);
                }
                LogUtil.e("发布采购的下拉框的网络请求成功", (String) responseObj);

            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                ProgressDialogUtils.dismiss();
                LogUtil.e("发布采购的下拉框的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        if (nomoredate) {
            // Once nomoredate is set, no request is sent; the refresh layout is only told that
            // there is no more data.
            goodsResultFragment.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // The page must advance first, because requestPublicListData reads the field rather
            // than taking an argument.
            page = page + 1;
            requestPublicListData();
            LogUtil.e("采购加载更多", "************** 采购加载更多 ***************");

        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        page=1;
        nomoredate = false;
        // The dialog is opened here even when offline, a case in which requestPublicListData opens
        // none.
        ProgressDialogUtils.create(goodsResultFragment.getActivity());
        requestPublicListData();
        // Scrolls to the top right away, before the first page of the refresh has arrived.
        goodsResultFragment.mRecyclerView.scrollToPosition(0);
    }

    /**
     * 描述：关闭对话框监听器
     */
    public interface OnDialogDismissListener {
        /**
         * Called first in each callback of both requests, on success or failure.
         */
        void OnDialogDismissListener();
        /**
         * Receives a non-empty products list, or null when a page came back empty.
         */
        void onListData(List<GoodsListFragmentNewAdapterBean> products);
        /**
         * Receives the parsed dropdown response after the raw text has been cached.
         */
        void onDownListData(ReleasePurchaseActivityDownResponse responses);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.mOnDialogDismissListener = onDialogDismissListener;
    }
}
