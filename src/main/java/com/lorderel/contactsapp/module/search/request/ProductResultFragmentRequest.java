/*
 * Loads search results for the supply list through the Retrofit client and shows them in the
 * fragment's adapter with a result count. Each request sends the keyword from the host
 * MainSearchResultActivity plus the filter fields. Pages pile up in mDatas: the constructor loads
 * page 1, onLoadMore appends the next page, and refresh clears the list and starts again at page
 * 1. page and nomoredate hold the paging state, and a failed load-more steps page back so the same
 * page is asked for again.
 */
package com.lorderel.contactsapp.module.search.request;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.fragment.ProductResultFragment;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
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

/**
 * 描述：搜索结果中的供应列表数据请求
 */

public class ProductResultFragmentRequest extends BaseRequest {
    /**
     * Each filter that is null or empty is sent as an empty string; period goes out under the key
     * periods, and the others under their own names.
     */
    public String sort;
    public String supply_types;
    public String period;
    public String city;
    public String province;
    public String spec_units;
    public String max_price;
    public String min_price;
    public boolean isLoadData;

    public boolean isRequestSuccess = true;
    /**
     * Holds the rows of every page loaded so far. refresh sets it to null, and the next non-empty
     * page replaces it with the server's list.
     */
    public List<ProductSalesInfo> mDatas = new ArrayList<>();
    public int page = 1;//加载更多的页数
    public boolean nomoredate = false;//加载更多是否还有数据


    private ProductResultFragment mProductResultFragment;

    /**
     * Page 1 is requested as soon as the object is built.
     */
    public ProductResultFragmentRequest(ProductResultFragment productResultFragment) {
        this.mProductResultFragment = productResultFragment;
        initIndyListAdapter();
    }

    /**
     * 首次加载供应列表
     */
    private void initIndyListAdapter() {
        loadDatas(page, false, false);
    }

    /**
     * 搜索结果中的供应列表数据请求
     */
    public void loadDatas(int page, final boolean isRefresh, final boolean more) {
        if (ContactsApplication.getInstance().isNetworkConnected(mProductResultFragment.getActivity())) {//判断网络状态，对加载动画进行管理
            //显示Dialog
            ProgressDialogUtils.create(mProductResultFragment.getActivity());
            //隐藏新建按钮，显示列表
            mProductResultFragment.mNewBtn.setVisibility(View.GONE);
            mProductResultFragment.mRecyclerView.setVisibility(View.VISIBLE);
            mProductResultFragment.iv_status.setImageResource(R.drawable.icon_null_goods);
        } else {
            EventBus.getDefault().post(new EventCenter("event_network_error"));
        }

        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        Map map = new HashMap();
        map.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
        map.put("page", page + "");
        // The cast requires a MainSearchResultActivity host. The search text is re-read on every
        // call, so refresh and load-more use the current keyword.
        map.put("keyword",((MainSearchResultActivity) mProductResultFragment.getActivity()).getSearch());
        map.put("sort", TextUtils.isEmpty(this.sort) ? "" : this.sort);
        map.put("supply_types", TextUtils.isEmpty(this.supply_types) ? "" : this.supply_types);
        map.put("periods", TextUtils.isEmpty(this.period) ? "" : this.period);
        map.put("spec_units", TextUtils.isEmpty(this.spec_units) ? "" : this.spec_units);
        map.put("city", TextUtils.isEmpty(this.city) ? "" : this.city);
        map.put("province", TextUtils.isEmpty(this.province) ? "" : this.province);
        map.put("min_price", TextUtils.isEmpty(this.min_price) ? "" : this.min_price);
        map.put("max_price", TextUtils.isEmpty(this.max_price) ? "" : this.max_price);
        MBRetrofitClient.getInstance().GetProductSalesListNew(map).enqueue(new MBJsonCallback<GetProductSalesNewList>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mProductResultFragment.getActivity());
            }

            @Override
            public void onSuccess(GetProductSalesNewList response) {
                EventBus.getDefault().post(new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));//是否正在刷新数据
                if (response != null) {
                    List<ProductSalesInfo> dataList = response.goods;
                    LogUtil.e("供应列表刷新到的数据 = ",GsonUtils.toJson(dataList));
                    if (dataList != null && dataList.size() > 0) {
                        // Load-more appends to the current list when there is one. Otherwise the
                        // server's list object itself replaces mDatas.
                        if (more && mDatas != null) {
                            mDatas.addAll(dataList);
                        } else {
                            mDatas = dataList;
                        }
                        // The adapter always gets the whole accumulated list; for example, two
                        // pages of 10 rows pass it 20.
                        mProductResultFragment.adapter.setProductList(mDatas, "");
                    } else {
                        // An empty page ends paging but leaves mDatas as it was, so the count
                        // below still reflects earlier pages.
                        nomoredate = true;
                    }
                    // The count is the accumulated size, or 0 when mDatas is null, as after a
                    // refresh whose first page came back empty.
                    if (mDatas != null && mDatas.size() > 0) {
                        mProductResultFragment.setResult_num(mDatas.size());
                    } else {
                        mProductResultFragment.setResult_num(0);
                    }
                }
                //隐藏Dialog
                hideProgress();
            }

            @Override
            public void onError(ErrorResponse error) {
                // Unlike onFailure, this path posts no refresh-stop event.
                super.onError(error);
                if (more) {
                    // Only a load-more rolls back: if page 3 fails, page returns to 2, so the next
                    // onLoadMore requests 3 again. Initial loads and refreshes leave page at 1.
                    ProductResultFragmentRequest.this.page--;
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<GetProductSalesNewList> call, Throwable ex) {
                EventBus.getDefault().post(new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));//是否正在刷新数据
                if (more) {
                    ProductResultFragmentRequest.this.page--;
                }
                ToastUtils.handleError(mProductResultFragment.getActivity(), ex);
                hideProgress();
            }

        });
    }

    /**
     * 隐藏Dialog
     */
    private void hideProgress() {
        ProgressDialogUtils.dismiss();
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        if (!nomoredate) {
            page = page + 1;
            loadDatas(page, false, true);
        } else {
            // Once nomoredate is set, no request is sent.
            mProductResultFragment.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Clearing mDatas makes the next non-empty page replace the list instead of adding to it.
        mDatas = null;
        page = 1;
        nomoredate = false;
        // Scrolls to the top before the new first page arrives.
        mProductResultFragment.mRecyclerView.scrollToPosition(0);
        loadDatas(page, true, false);
    }

}
