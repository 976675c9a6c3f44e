/*
 * Drives the paged goods list in GoodsListFragment. The constructor binds the adapter, fetches
 * industry and region options, and loads page 1. loadDatas is the one path for the first load,
 * pull refresh and load-more: its flags decide which loading indicator closes and whether results
 * replace or extend the list. mDatas, page and nomoredate are shared between the callbacks and the
 * refresh and load-more entry points, and both refresh paths reset all three before requesting
 * page 1 again.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.GoodsListFragment;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.module.market.adapter.GoodsListAdapter;
import com.lorderel.contactsapp.module.market.view.GoodsListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.GoodsInfo;
import com.lorderel.contactsapp.protocol.model.IndustryInfo;
import com.lorderel.contactsapp.protocol.model.RegionsInfo;
import com.lorderel.contactsapp.protocol.response.GetGoodsList;
import com.lorderel.contactsapp.protocol.response.GetIndustryInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetRegionsInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 商品搜索Controller
 */

public class GoodsListController implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener {

    private GoodsListView mGoodsListView;
    private GoodsListFragment mContext;
    private GoodsListAdapter mListAdapter;
    /**
     * Set to null by onRefreshBegin and refresh until the reply arrives, replaced by the response
     * list on refresh, and extended on load-more.
     */
    private List<GoodsInfo> mDatas = new ArrayList<>();
    private List<RegionsInfo> regionsInfoList;
    /**
     * Incremented before a load-more request and decremented again if that request fails; for
     * example page 3, load-more sends 4, failure returns it to 3.
     */
    private int page = 1;
    /**
     * Set when a page comes back empty; after that onLoadMore only closes the footer until a
     * refresh clears it.
     */
    private boolean nomoredate = false;
    /**
     * Filled asynchronously by initDate and stays null until that reply arrives.
     */
    public List<IndustryInfo.IndustryEntity> industry;

    public GoodsListController(GoodsListView mGoodsListView, GoodsListFragment mContext) {
        this.mGoodsListView = mGoodsListView;
        this.mContext = mContext;
        // The adapter must exist before the first load, because the load callbacks write into
        // mListAdapter.
        initIndyListAdapter();
    }

    private void initIndyListAdapter() {
        mListAdapter = new GoodsListAdapter(mContext.getActivity(), mDatas);
        mGoodsListView.setGoodsListAdapter(mListAdapter);
        initDate();
        loadDatas(page, false, false);

    }

    /**
     * The page parameter shadows the field, so the callbacks change the field through
     * GoodsListController.this.page.
     */
    public void loadDatas(int page, final boolean isPtr, final boolean isLoadMore) {
        MBRetrofitClient.getInstance().getGoodsList(PreferenceManager.getCurrentSNAPI(), page + "", "").enqueue(new MBJsonCallback<GetGoodsList>() {
            @Override
            public void onStart() {
                // Only the first load, with both flags false, uses the modal progress dialog;
                // refresh and load-more rely on the list's own indicators.
                if (!isPtr && !isLoadMore) {
                    ProgressDialogUtils.create(mContext.getActivity());
                }
            }

            @Override
            public void onSuccess(GetGoodsList response) {
                //这样关闭加载
                if (!isPtr && !isLoadMore) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mGoodsListView.refreshComplete();

                }
                // The load-more footer is closed after every reply, whatever kind of load it was.
                mGoodsListView.onLoadMoreComplete();
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    List<GoodsInfo> retval = response.getRetval();
                    //判断返回值是否为空
                    if (retval == null || retval.size() <= 0) {
                        // An empty page marks the end; outside load-more the adapter is still
                        // handed mDatas, which is null right after a refresh.
                        nomoredate = true;
                        if (!isLoadMore) {
                            mListAdapter.setGoodsList(mDatas, "");
                        }
                        ToastUtils.showShort(mContext.getActivity(), "没有更多了");

                    } else {
                        // Results are appended only on load-more with an existing list; otherwise
                        // the response list itself becomes mDatas.
                        if (isLoadMore && mDatas != null) {
                            mDatas.addAll(retval);
                        } else {//下拉刷新
                            mDatas = retval;
                        }
                        mListAdapter.setGoodsList(mDatas, "");
                    }

                    //无论有无新数据都需要替换搜索到的数目
                    if (null == mDatas || mDatas.size() <= 0) {
                        mGoodsListView.setResult_num(0);
                    } else {
                        mGoodsListView.setResult_num(mDatas.size());
                    }

                } else {
                    if (isLoadMore) {
                        // On an error code during load-more, page is stepped back so the next
                        // scroll asks for the same page again.
                        GoodsListController.this.page--;
                    }
                    ToastUtils.showError(mContext.getActivity(), msg);
                }

            }

            @Override
            public void onFailure(Call<GetGoodsList> call, Throwable e) {
                //这样关闭加载
                if (!isPtr && !isLoadMore) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mGoodsListView.refreshComplete();

                }
                mGoodsListView.onLoadMoreComplete();
                if (isLoadMore) {
                    GoodsListController.this.page--;
                }
                ToastUtils.handleError(mContext.getActivity(), e);

            }
        });
    }

    /**
     * Sends two independent requests with no progress dialog; replies with other codes, and
     * failures, are ignored.
     */
    private void initDate() {
        // 现在发布中获取行业分类
        MBRetrofitClient.getInstance().getOptions(PreferenceManager.getCurrentSNAPI()).enqueue(new MBJsonCallback<GetIndustryInfoResponse>() {
            @Override
            public void onSuccess(GetIndustryInfoResponse response) {
                String code = response.getCode();
                if ("20000".equals(code)) {
                    IndustryInfo retval = response.getRetval();
                    if (retval != null) {
                        industry = retval.getIndustry();
                        // Writes each industry key and value to the log.
                        for (int i = 0; i < industry.size(); i++) {
                            Log.i("industry ", industry.get(i).getKey() + "  " + industry.get(i).getValue());
                        }

                    }
                }
            }
        });


        //现在发布中获取地域分类
        MBRetrofitClient.getInstance().getRegions(PreferenceManager.getCurrentSNAPI()).enqueue(new MBJsonCallback<GetRegionsInfoResponse>() {
            @Override
            public void onSuccess(GetRegionsInfoResponse response) {
                String code = response.getCode();
                if ("20000".equals(code)) {
                    // Stores the regions list, then logs each entry's name and city.
                    regionsInfoList = response.getRetval();
                    for (int i = 0; i < regionsInfoList.size(); i++) {
                        Log.i("regionsInfoList ", regionsInfoList.get(i).getData().getName() + "  " + regionsInfoList.get(i).getData().getCity());
                    }
                }

            }
        });
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the iv_addinquiry view is handled, and it opens ReleasePurchaseActivity.
        if (v.getId() == R.id.iv_addinquiry) {
            Intent intent = new Intent(mContext.getContext(), ReleasePurchaseActivity.class);
            mContext.startActivity(intent);
        }
    }


    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();

        // The tapped position is used directly as an index into mDatas, and taps are ignored while
        // the list is null or empty.
        if (mDatas != null && mDatas.size() > 0) {
            GoodsInfo dateModle = mDatas.get(position);
            intent.setClass(mContext.getActivity(), ExternalInquiryDetailsActivity.class);
            intent.putExtra("code", dateModle.getId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Returning true consumes the long press without doing anything else.
        return true;
    }

    public GoodsListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh may start only when PtrDefaultHandler reports that the content can be pulled
        // down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting the list, the page and the end flag lets the reply replace the rows and makes
        // load-more possible again.
        mDatas = null;
        page = 1;
        nomoredate = false;
        loadDatas(page, true, false);
    }


    @Override
    public void onLoadMore() {
        // Each new page is requested only while no empty page has been seen.
        if (!nomoredate) {
            page++;
            loadDatas(page, false, true);
        } else {
            mGoodsListView.onLoadMoreComplete();
        }
    }


    /**
     * Performs the same reset as onRefreshBegin for callers outside the pull gesture, and isPtr
     * true makes the reply close it with refreshComplete.
     */
    public void refresh() {
        mDatas = null;
        page = 1;
        nomoredate = false;
        loadDatas(page, true, false);
    }
}
