/*
 * Fetches the supply product list page by page for ProductListFragmentNew, applies whatever filter
 * fields the caller has set, and keeps the accumulated rows in mDatas. The constructor loads page
 * 1 straight away. onLoadMore moves to the next page and appends its rows, while refresh resets
 * paging and replaces the list. Each non-empty response pushes mDatas into the fragment's adapter.
 * Every response reports the row count to the fragment and posts
 * MARKET_FRAGMENT_NEW_REFRESH_FALSE. nomoredate, set by the first empty page, stops further
 * load-more requests.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.dynamic.fragment.ProductListFragmentNew;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;
import com.lorderel.contactsapp.protocol.response.GetProductSalesNewList;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ProductListFragmentNewRequest extends BaseRequest {


    /**
     * Holds the rows shown so far. It is replaced by the response list on the first load or a
     * refresh, and grows on load-more. refresh sets it to null until the next non-empty page
     * arrives.
     */
    public List<ProductSalesInfo> mDatas = new ArrayList<ProductSalesInfo>();
    public int page = 1;
    public boolean isRequestSuccess = true;
    public boolean nomoredate = false; //没有更多的数据

    /**
     * These filter values are sent with every request, and null or empty ones are sent as empty
     * strings. To apply changed filters from page 1, set them and then call refresh.
     */
    public String sort;
    public String supply_types;
    public String period;
    public String spec_units;
    public String city;
    public String province;
    public String min_price;
    public String max_price;
    public boolean isLoadData;

    private ProductListFragmentNew mProductListFragmentNew;


    public ProductListFragmentNewRequest(ProductListFragmentNew productListFragmentNew) {
        mProductListFragmentNew = productListFragmentNew;
        initIndyListAdapter();
    }


    private void initIndyListAdapter() {
        loadDatas(page, false, false);
    }


    /**
     * The page argument is the value sent to the server. The page field changes only in
     * onLoadMore, in refresh and on a load-more failure. isRefresh is not read here.
     */
    public void loadDatas(int page, boolean isRefresh, boolean isLoadButton) {

        // Without a connection a network-error event is posted, but the request below is still
        // enqueued and its callbacks still run.
        if (ContactsApplication.isNetworkConnected(mProductListFragmentNew.getActivity())) {
            ProgressDialogUtils.create(mProductListFragmentNew.getActivity());
            mProductListFragmentNew.mNewBtn.setVisibility(View.GONE);
            mProductListFragmentNew.mRecyclerView.setVisibility(View.VISIBLE);
            mProductListFragmentNew.iv_status.setImageResource(R.drawable.icon_null_goods);
        } else {
            EventBus.getDefault().post(new EventCenter<String>("event_network_error"));
        }

        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());

        Map<String, String> infomap = new HashMap<>();
        infomap.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
        infomap.put("page", page + "");
        infomap.put("keyword", "");
        infomap.put("sort", TextUtils.isEmpty(sort) ? "" : sort);
        infomap.put("supply_types", TextUtils.isEmpty(supply_types) ? "" : supply_types);
        infomap.put("periods", TextUtils.isEmpty(period) ? "" : period);
        infomap.put("spec_units", TextUtils.isEmpty(spec_units) ? "" : spec_units);
        infomap.put("city", TextUtils.isEmpty(city) ? "" : city);
        infomap.put("province", TextUtils.isEmpty(province) ? "" : province);
        infomap.put("min_price", TextUtils.isEmpty(min_price) ? "" : min_price);
        infomap.put("max_price", TextUtils.isEmpty(max_price) ? "" : max_price);

        Call<GetProductSalesNewList> listCall;
        // When every filter is empty, the unfiltered getProductSalesListNew endpoint is used. Any
        // single non-empty filter switches to GetProductSalesListNew with the same parameter map.
        if (TextUtils.isEmpty(sort) && TextUtils.isEmpty(supply_types) && TextUtils.isEmpty(period) && TextUtils.isEmpty(spec_units) && TextUtils.isEmpty(city) && TextUtils.isEmpty(province) && TextUtils.isEmpty(min_price) && TextUtils.isEmpty(max_price)) {
            listCall = MBRetrofitClient.getInstance().getProductSalesListNew(infomap);
        } else {
            listCall = MBRetrofitClient.getInstance().GetProductSalesListNew(infomap);
        }
        listCall.enqueue(new MBJsonCallback<GetProductSalesNewList>() {
            @Override
            public void onSuccess(GetProductSalesNewList getProductSalesNewLists) {
                ProgressDialogUtils.dismiss();
                EventBus.getDefault().post(new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));


                if (getProductSalesNewLists != null) {

                    List<ProductSalesInfo> data = getProductSalesNewLists.goods;
                    LogUtil.e("供应列表刷新到的数据 = ", GsonUtils.toJson(data));
                    if (data != null && data.size() > 0) {
                        isLoadData = true;
                        if (mDatas == null) {
                            mDatas = new ArrayList<ProductSalesInfo>();

                        }

                        // Load-more appends, so 20 rows plus a 10-row page give 30 rows and a
                        // result count of 30. Otherwise the response list itself replaces mDatas.
                        if (isLoadButton) {
                            mDatas.addAll(data);

                        } else {
                            mDatas = data;
                        }

                        //刷新列表数据
                        mProductListFragmentNew.adapter.setProductList(mDatas, "");
                    } else {
                        // An empty or missing goods list leaves mDatas untouched and marks the
                        // end, so the next onLoadMore stops instead of sending a request.
                        nomoredate = true; //没数据了
                    }

                    // After a refresh, an empty first page leaves mDatas null, and the reported
                    // count is 0.
                    if (mDatas != null && mDatas.size() > 0) {
                        mProductListFragmentNew.setResult_num(mDatas.size());
                    } else {
                        int result_num = 0;
                        mProductListFragmentNew.setResult_num(result_num);
                    }

                }

                closeProgress();

            }

            @Override
            public void onFailure(Call<GetProductSalesNewList> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                EventBus.getDefault().post(new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));
                if (isLoadButton) {
                    // onLoadMore raised the page before sending the request, so a failed load-more
                    // steps it back and the same page is requested next time. The outer field is
                    // named explicitly because the parameter page shadows it.
                    ProductListFragmentNewRequest.this.page--;
                }
                ToastUtils.handleError(mProductListFragmentNew.getActivity(), t);
                closeProgress();
            }
        });
    }


    /**
     * Requests page + 1 and appends the result, unless an empty page has already been seen. In
     * that case the activity's refresh layout is told there is no more data, which needs the host
     * activity to be a MainActivity for the cast.
     */
    public void onLoadMore() {

        /**
         * 还有更多数据时加载下一页，否则结束上拉加载
         */
        if (!nomoredate) {
            page = page + 1;
            loadDatas(page, false, true);
        } else {
            ((MainActivity) mProductListFragmentNew.getActivity()).getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Clears the rows, the paging and the end flag before loading page 1, so the response replaces
     * the list.
     */
    public void refresh() {
        mDatas = null;
        page = 1;
        nomoredate = false;
        loadDatas(page, true, false);
    }

    private void closeProgress() {
    }


}
