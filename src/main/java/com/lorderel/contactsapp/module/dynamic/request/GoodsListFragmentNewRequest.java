/*
 * Sends the paged goods-list request built from the public filter fields, plus a dropdown-options
 * request, and reports the results to one registered listener. The constructor sends both requests
 * at once, with the list request on page 1. Every callback checks the listener for null, so
 * results that arrive while no listener is set are not delivered. Paging state is kept here: page
 * is incremented by onLoadMore, reset by refresh and stepped back on failure, and nomoredate stops
 * further loads once a response brings no products. The end of loading is also announced through
 * EventBus string events.
 */
package com.lorderel.contactsapp.module.dynamic.request;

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
import com.lorderel.contactsapp.module.dynamic.fragment.GoodsListFragmentNew;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品列表的数据类
 */
public class GoodsListFragmentNewRequest extends BaseRequest {
    //搜索关键字
    public String queryParam;
    //找货的分类数据
    public String stateType;

    //时间
    public String timeType;
    /**
     * Set when a parsed list response has no products; while true, onLoadMore only tells the
     * refresh layout there is no more data. Only refresh clears it.
     */
    public boolean nomoredate;
    /**
     * Host fragment whose views are changed directly before each list request; onLoadMore casts
     * its activity to MainActivity.
     */
    public GoodsListFragmentNew mActivity;

    /**
     * Single listener shared by both requests; setting a new one replaces the old.
     */
    private OnDialogDismissListener mOnDialogDismissListener;

    // 地址数据
    public String cityCode;
    public String provinceCode;
    public String numberUnit;

    /**
     * One-based page number sent as "page"; it is sent as text, so page 2 goes out as "2".
     */
    public int page = 1;


    /**
     * 接口回调
     */
    public interface OnDialogDismissListener {
        //取消Progress
        void OnDialogDismissListener();

        //请求得到的网络数据
        void onListData(List<GoodsListFragmentNewAdapterBean> data);

        //下拉菜单的数据
        void onDownListData(ReleasePurchaseActivityDownResponse data);
    }


    /**
     * At this point the filter fields have not been set, so the first list request goes out with
     * them unset.
     */
    public GoodsListFragmentNewRequest(GoodsListFragmentNew mNewActivity) {
        mActivity = mNewActivity;
        initIndyListAdapter();
        requestPublicDownData();
        requestPublicListData();
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.mOnDialogDismissListener = listener;
    }

    //加载采购列表
    public void requestPublicListData() {
        // When connected, the progress dialog is shown and the list view is made visible;
        // otherwise only a network-error event is posted. The request below is built and sent in
        // both cases.
        if (ContactsApplication.isNetworkConnected(mActivity.getActivity())) {
            ProgressDialogUtils.create(mActivity.getActivity());
            mActivity.mNewBtn.setVisibility(View.GONE);
            mActivity.mRecyclerView.setVisibility(View.VISIBLE);
            mActivity.iv_status.setImageResource(R.drawable.icon_null_goods);
        } else {
            EventBus.getDefault().post(new EventCenter("event_network_error"));

        }


        RequestParams params = new RequestParams();

        params.put("time_type", timeType);
        params.put("size", "10");
        params.put("city_code", cityCode);
        params.put("province_code", provinceCode);
        params.put("number_unit", numberUnit);
        params.put("keyword", queryParam);
        params.put("page", page + "");
        // The token stored in preferences is sent among the request parameters.
        params.put("Auth-Basic-Token", PreferenceManager.getInstance().getCurrentSNAPI());
        params.put("stateType", stateType);

        LogUtil.e("采购列表的请求参数 = ", GsonUtils.toJson(params));

        RequestCenter.getRequest(UrlConfig.PUBLIC_GOODS_LIST_URL, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObject) {
                // The dialog is dismissed and the refresh-end event is posted before the body is
                // parsed, so both happen whatever the body holds.
                ProgressDialogUtils.dismiss();
                EventBus.getDefault().post(new EventCenter("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("采购列表的网络请求成功", responseObject);

                // The response object is cast to String, so the request layer must deliver the raw
                // body text.
                GoodsListFragmentSearchResponse bean = GsonUtils.fromJson((String) responseObject, GoodsListFragmentSearchResponse.class);

                // A null parse result skips the listener data callback and leaves nomoredate
                // unchanged.
                if (bean != null) {
                    if (bean.products != null && !bean.products.isEmpty()) {
                        if (mOnDialogDismissListener != null) {
                            // 返回数据
                            mOnDialogDismissListener.onListData(bean.products);
                        }

                    } else {
                        // An empty or missing product list ends paging, and the listener receives
                        // null rather than an empty list, so onListData must handle null.
                        nomoredate = true;
                        if (mOnDialogDismissListener != null) {
                            // 返回数据
                            mOnDialogDismissListener.onListData(null);
                        }
                    }
                }

                closeProgress();

            }

            @Override
            public void onFailure(Object reasonObj) {
                ProgressDialogUtils.dismiss();
                EventBus.getDefault().post(new EventCenter("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));
                EventBus.getDefault().post(new EventCenter("GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL"));
                // A failed load-more steps page back, so the next one asks for it again.
                if (page > 1) {
                    page--;
                }
                closeProgress();
                if (mOnDialogDismissListener != null) {
                    //  dismiss
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("采购列表网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);

    }

    /**
     * 发布采购的所有下拉框的网络请求
     */
    private void requestPublicDownData() {
        // The dropdown endpoint is called with no parameters.
        RequestParams params = new RequestParams();

        LogUtil.e("发布采购的请求参数 = ", GsonUtils.toJson(params));

        RequestCenter.getRequest(UrlConfig.PUBLIC_PURCHASE_DOWN_URL, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObject) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                // 缓存下拉框数据
                ACache.get(ContactsApplication.getInstance()).put("down_list_data", (String) responseObject);

                // The parsed result is passed to the listener as it is, even when it is null.
                ReleasePurchaseActivityDownResponse downBean = GsonUtils.fromJson((String) responseObject, ReleasePurchaseActivityDownResponse.class);

                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDownListData(downBean);
                }
                LogUtil.e("发布采购的下拉框的网络请求成功", (String) responseObject);
            }

            @Override
            public void onFailure(Object reasonObj) {
                // On failure the listener is only told to dismiss; onDownListData is not called.
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.OnDialogDismissListener();
                }
                LogUtil.e("发布采购的下拉框的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);


    }


    private void initIndyListAdapter() {
    }

    /**
     * For example, with page at 1 a load-more request asks for page 2, and if that request fails,
     * page falls back to 1.
     */
    public void onLoadMore() {
        if (nomoredate) {
            ((MainActivity) this.mActivity.getActivity()).getRefreshLayout().finishLoadMoreWithNoMoreData();
        } else {
            page++;
            requestPublicListData();
            LogUtil.e("采购加载更多", "************** 采购加载更多 ***************");
        }
    }

    public void refresh() {
        // Restarts from the first page with the current filters, so paging may go on again.
        page = 1;
        nomoredate = false;
        requestPublicListData();

    }


    private void closeProgress() {
    }


}
