/*
 * Drives a goods-inquiry search screen that switches between two modes: a history mode, which
 * shows saved keywords as tags, and a result mode, which shows a paged list fetched from the
 * server. A search starts from the search button, a history tag or a history list item. Each of
 * these sets searchName, resets paging and calls loadDatas, which switches the screen to result
 * mode and maps the response into GoodsInfo rows for GoodsListAdapter. Pull-to-refresh and
 * load-more reuse loadDatas with flags and share the page, nomoredate and mDatas fields with it.
 * Clearing the text field returns to history mode, and history is kept per searchType in the local
 * database.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.SearchHistory;
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentNewAdapterBean;
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentSearchResponse;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.GoodsSearchListActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.module.market.adapter.GoodsListAdapter;
import com.lorderel.contactsapp.module.market.view.GoodsSearchListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.GoodsInfo;
import com.lorderel.contactsapp.protocol.model.IndustryInfo;
import com.lorderel.contactsapp.protocol.model.RegionsInfo;
import com.lorderel.contactsapp.protocol.response.GetIndustryInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetRegionsInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.CommonUtils;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class GoodsSearchListController implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener, TextWatcher {
    private GoodsSearchListActivity mContext;
    private GoodsSearchListView mGoodsSearchListView;
    private GoodsListAdapter mListAdapter;
    /**
     * Holds the rows shown. Loads that don't append replace this list rather than clear it, and it
     * can be null after a refresh until the next successful load.
     */
    private List<GoodsInfo> mDatas = new ArrayList<>();
    /**
     * The history type key used for saving, loading and deleting history, so all three work on the
     * same set of entries.
     */
    private String searchType = "5";
    private String searchName = "";//搜索关键字
    /**
     * The last page requested. onLoadMore raises it before sending the request, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Either "search" or "result". It is set only by initSearchOrResultType and decides what
     * onItemClick does.
     */
    private String searchMode;
    /**
     * Becomes true on an empty page and stops onLoadMore from sending requests. A new search, a
     * refresh and a keyword edit each reset it.
     */
    private boolean nomoredate = false;
    private SearchGoodsHistoryAdapter historyAdapter;
    /**
     * industry and regionsInfoList are filled only by initDate's callbacks, and only when the
     * server code is "20000".
     */
    public List<IndustryInfo.IndustryEntity> industry;
    private List<RegionsInfo> regionsInfoList;

    public GoodsSearchListController(GoodsSearchListView mSearchListView, GoodsSearchListActivity mContext) {
        this.mGoodsSearchListView = mSearchListView;
        this.mContext = mContext;
        // History mode is set up first, which loads searchHisLists and the tag adapter. The view
        // must already be stored at this point, because that setup uses it.
        initSearchOrResultType("search");
        initIndyListAdapter();
        mGoodsSearchListView.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes searchHisLists, the same list the tag adapter was built from in
                // initHisSearchList, so the two stay aligned until the next reload.
                searchName = searchHisLists.get(position).getContent();
                mGoodsSearchListView.et_outkeybord.setText(searchName);
                loadDatas(1, false, false,searchName);
                return false;
            }
        });

        // throttleFirst accepts the first tap and drops further taps for 2000 ms, so a quick
        // double tap starts only one animation.
        RxView.clicks(mGoodsSearchListView.rlHistory).
                throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(a -> {

            // With no history, the tap does nothing and no animation plays.
            if (searchHisLists != null && searchHisLists.size() > 0) {
                try {
                    mGoodsSearchListView.lottieView.setAnimation(R.raw.lajitong);
                    mGoodsSearchListView.lottieView.setScale(0.042f);
                    mGoodsSearchListView.lottieView.playAnimation();
                    // History is deleted only when the animation fraction reaches 1.0, and the
                    // listener then takes itself off. Until then the button and icon stay disabled
                    // to block a second delete.
                    mGoodsSearchListView.lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float progress = animation.getAnimatedFraction();
                            if (progress == 1.0f) {
                                mGoodsSearchListView.lottieView.removeUpdateListener(this);
                                // Deleting and then reloading leaves an empty tag list. The static
                                // drawable replaces the animation before both views are enabled
                                // again.
                                DbService.getInstance(mContext).deleteSearchHistoryByType(searchType);
                                initHisSearchList();
                                mGoodsSearchListView.lottieView.setImageResource(R.drawable.delete_gray);
                                mGoodsSearchListView.rlHistory.setEnabled(true);
                                mGoodsSearchListView.lottieView.setEnabled(true);
                            } else {
                                mGoodsSearchListView.rlHistory.setEnabled(false);
                                mGoodsSearchListView.lottieView.setEnabled(false);
                            }
                        }
                    });
                } catch (Exception e) {
                    // If the animation can't be set up, the error is printed and the history is
                    // kept.
                    e.printStackTrace();
                }
            }
        });

    }

    private void initIndyListAdapter() {
        // The adapter receives mDatas at the start. Later loads pass the current list through
        // setGoodsList, because mDatas may have been replaced by then.
        mListAdapter = new GoodsListAdapter(mContext, mDatas);
        mGoodsSearchListView.setGoodsListAdapter(mListAdapter);
    }

    /**
     * 加载数据
     *
     * @param page    页数
     * @param nocache 是否为下拉刷新
     * @param usecahe 是否为加载更多
     */
    public void loadDatas(int page, boolean nocache, boolean usecahe, String searchName) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        // Every load switches to result mode, so a search started from a tag or a history item
        // leaves history mode with no extra code.
        initSearchOrResultType("result");
        Map<String, String> params = new HashMap<>();
        // Pages hold 10 rows, and page numbers start at 1. The city, province and time filters are
        // sent as empty strings.
        params.put("size", "10");
        params.put("city_code", "");
        params.put("province_code", "");
        params.put("time_type", "");
        params.put("keyword", searchName);
        params.put("page", page + "");
        params.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
        LogUtil.e("搜索询盘列表的网络请求");
        MBRetrofitClient.getInstance().getGoodsListNew(params).enqueue(new MBJsonCallback<GoodsListFragmentSearchResponse>() {
            @Override
            public void onStart() {
                // Only a plain search shows a blocking progress dialog. Refresh and load-more use
                // their own indicators, and the success and failure paths each close whichever one
                // was opened.
                if (!nocache && !usecahe) {
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(GoodsListFragmentSearchResponse response) {
                if (nocache || usecahe) {
                    mGoodsSearchListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                LogUtil.e("搜索询盘列表的网络请求成功 = ", GsonUtils.toJson(response));
                // The load-more footer is reset on every result, whichever mode started the
                // request.
                mGoodsSearchListView.onLoadMoreComplete();
                if (null != response) {
                    List<GoodsInfo> list = new ArrayList<>();

                    // Each server bean is copied into a GoodsInfo so GoodsListAdapter can keep
                    // working on that type. A null or empty products list gives an empty page.
                    if (response.products != null && response.products.size() > 0) {
                        for (GoodsListFragmentNewAdapterBean goodsListFragmentNewAdapterBean : response.products) {
                            GoodsInfo goodsInfo = new GoodsInfo();
                            goodsInfo.setUid(goodsListFragmentNewAdapterBean.id);//用uid存放新接口的id字段
                            goodsInfo.setCity(goodsListFragmentNewAdapterBean.cityName);
                            goodsInfo.setProvince(goodsListFragmentNewAdapterBean.provinceName);
                            goodsInfo.setCas(goodsListFragmentNewAdapterBean.cas);
                            goodsInfo.setId(goodsListFragmentNewAdapterBean.code);//用id存放新接口的code字段
                            goodsInfo.setPurity(goodsListFragmentNewAdapterBean.purity);
                            // created_at and updated_at both come from creationTime, and buy_package
                            // and buy_unit both come from numberUnitDesc. Readers of GoodsInfo get the
                            // same value in each pair.
                            goodsInfo.setCreated_at(goodsListFragmentNewAdapterBean.creationTime);
                            goodsInfo.setUpdated_at(goodsListFragmentNewAdapterBean.creationTime);
                            goodsInfo.setName(goodsListFragmentNewAdapterBean.productName);
                            goodsInfo.setInfo(goodsListFragmentNewAdapterBean.remarks);
                            goodsInfo.setBuy_count(goodsListFragmentNewAdapterBean.number);
                            goodsInfo.setBuy_package(goodsListFragmentNewAdapterBean.numberUnitDesc);
                            goodsInfo.setBuy_unit(goodsListFragmentNewAdapterBean.numberUnitDesc);
                            goodsInfo.setOffer_count(goodsListFragmentNewAdapterBean.quoteCount);
                            list.add(goodsInfo);
                        }
                    }
                    if (list.size() > 0) {
                        // Load-more appends the new page to a list still held. Every other load
                        // replaces the list with it.
                        if (usecahe && mDatas != null) {
                            mDatas.addAll(list);
                        } else {
                            mDatas = list;
                        }
                        mListAdapter.setGoodsList(mDatas, searchName);
                    } else {
                        // An empty page marks the end of the data. The toast shows only past page
                        // 1, so an empty first search just shows no rows and a count of 0.
                        if (!usecahe) {
                            mDatas = list;
                            mListAdapter.setGoodsList(mDatas, searchName);
                        }
                        nomoredate = true;
                        if (page > 1) {
                            ToastUtils.showShort(mContext, "没有更多了");
                        }
                    }
                    // The count shown is the number of rows loaded so far, not a server total:
                    // after two full pages it reads 20.
                    if (mDatas != null && mDatas.size() > 0) {
                        mGoodsSearchListView.setResult_num(mDatas.size());
                    } else {
                        mGoodsSearchListView.setResult_num(0);
                    }
                } else {
                    // A null response leaves the list and the count unchanged, and only the toast
                    // shows.
                    ToastUtils.showError(mContext, "暂无数据");
                }
            }

            @Override
            public void onFailure(Call<GoodsListFragmentSearchResponse> call, Throwable t) {
                LogUtil.e("搜索询盘列表的网络请求异常 = ", t);
                if (nocache || usecahe) {
                    mGoodsSearchListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                mGoodsSearchListView.onLoadMoreComplete();
                if (usecahe) {
                    // The parameter page shadows the field, so the field is reached through the
                    // outer instance. For example, load-more raises page from 1 to 2, the request
                    // fails, and page goes back to 1, so the next load-more asks for page 2 again.
                    GoodsSearchListController.this.page--;
                }
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    //获取行业和地区数据
    private void initDate() {
        // Sends two independent requests, and either one can finish first. A code other than
        // "20000" leaves the matching field as it was.
        MBRetrofitClient.getInstance().getOptions(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetIndustryInfoResponse>() {

            @Override
            public void onSuccess(GetIndustryInfoResponse response) {
                String code = response.getCode();
                String message = response.getMsg();
                if ("20000".equals(code)) {
                    IndustryInfo retval = response.getRetval();
                    if (retval != null) {
                        industry = retval.getIndustry();
                        for (int i = 0; i < industry.size(); i++) {
                            Log.i("industry ", industry.get(i).getKey() + "  " + industry.get(i).getValue());
                        }
                    }
                }
            }
        });

        MBRetrofitClient.getInstance().getRegions(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetRegionsInfoResponse>() {

            @Override
            public void onSuccess(GetRegionsInfoResponse response) {
                String code = response.getCode();
                String message = response.getMsg();
                if ("20000".equals(code)) {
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
        // VdsAgent receives each click first, and routing by view id follows.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_cancle:
                mContext.finish();
                break;
            case R.id.iv_cancle:
                mGoodsSearchListView.setTextNull();
                break;
            case R.id.iv_addinquiry:
                Intent intent = new Intent(mContext, ReleasePurchaseActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.deleteBtn:
                // Unlike a tap on rlHistory, this deletes the history at once with no animation,
                // then rebuilds the tags.
                DbService.getInstance(mContext).deleteSearchHistoryByType(searchType);
                initHisSearchList();
                break;
            case R.id.tv_search:
                // A second tap inside CommonUtils' double-click window is ignored before any state
                // changes.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                searchName = mGoodsSearchListView.getKeybord();
                // The keyword has to be read first, because saveHisSearch stores the current
                // searchName.
                saveHisSearch(searchType);
                nomoredate = false;
                page = 1;
                if (mDatas != null) {
                    // The list is cleared in place, and the new search replaces it when the
                    // results arrive.
                    mDatas.clear();
                }
                initSearchOrResultType("result");
                loadDatas(page, false, false, searchName);
                mGoodsSearchListView.hideSoftInput();
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // In result mode, the rows are the GoodsInfo items in mDatas. The code sent is the server
        // code that loadDatas stored in id.
        if ("result".equals(searchMode)) {
            Intent intent = new Intent();
            if (mDatas != null && mDatas.size() > 0) {
                GoodsInfo info = mDatas.get(position);
                intent.setClass(mContext, ExternalInquiryDetailsActivity.class);
                intent.putExtra("code", info.getId());
                mContext.startActivity(intent);
            }
        } else {
            // In history mode, the row is a SearchHistory taken from the adapter itself, and it
            // runs as a new first-page search. The keyword is saved again, so choosing an entry
            // adds it to the history once more.
            if (null == parent) {
                return;
            }
            page = 1;//点击历史搜索列表项page需要更改为第一页
            nomoredate = false;
            if (mDatas != null) {
                mDatas.clear();
            }
            SearchHistory info = (SearchHistory) parent.getItemAtPosition(position);
            searchName = info.getContent();
            mGoodsSearchListView.setKeybord(searchName);
            nomoredate = false;
            loadDatas(page, false, false, searchName);
            saveHisSearch(searchType);
            mGoodsSearchListView.hideSoftInput();
        }
    }

    public GoodsListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // PtrDefaultHandler allows a pull only when the content view is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Setting mDatas to null makes the next successful load replace the list. If the refresh
        // fails, it stays null, and onItemClick and the load-more append both check for that.
        mDatas = null;
        page = 1;
        nomoredate = false;
        if (mDatas != null) {
            mDatas.clear();
        }
        loadDatas(page, true, false, searchName);
    }

    @Override
    public void onLoadMore() {
        // Once an empty page has been seen, load-more only closes its footer and sends nothing.
        if (!nomoredate) {
            page = page + 1;
            loadDatas(page, false, true, searchName);
        } else {
            mGoodsSearchListView.onLoadMoreComplete();
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Repeats the pull-to-refresh reset from code, so its completion goes through
        // refreshComplete rather than the progress dialog.
        mDatas = null;
        page = 1;
        nomoredate = false;
        if (mDatas != null) {
            mDatas.clear();
        }
        loadDatas(page, true, false, searchName);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing swaps the cancel button for the search button and stores the keyword, but sends
        // no request. The search runs when tv_search is tapped.
        if (!TextUtils.isEmpty(s)) {
            mGoodsSearchListView.setSearchClick(true);
            mGoodsSearchListView.setCancle(true);
            TextView tvCancle = mGoodsSearchListView.tvCancle;
            tvCancle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCancle, View.GONE);
            TextView tvSearch = mGoodsSearchListView.tv_search;
            tvSearch.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvSearch, View.VISIBLE);
            // When the double-click check reports a fast repeat, the buttons still update, but
            // page, nomoredate and searchName keep their earlier values.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            page = 1;//输入新关键字后page需要更改为第一页
            nomoredate = false;
            searchName = s.toString();
        } else {
            // An empty field returns to history mode, which reloads the tags from the database.
            initSearchOrResultType("search");
            mGoodsSearchListView.setSearchClick(false);
            mGoodsSearchListView.setCancle(false);
            TextView tvCancle = mGoodsSearchListView.tvCancle;
            tvCancle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCancle, View.VISIBLE);
            TextView tvSearch = mGoodsSearchListView.tv_search;
            tvSearch.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvSearch, View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so nothing else handles it.
        return true;
    }


    public void saveHisSearch(String type) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setType(type);
        searchHistory.setContent(searchName);
        // The time is stored as whole seconds since the epoch, written as a string.
        searchHistory.setTime(System.currentTimeMillis() / 1000 + "");
        DbService.getInstance(mContext).saveSearchHistory(searchHistory);
    }

    private List<SearchHistory> searchHisLists;

    public void initHisSearchList() {
        // Each call builds a new adapter over a freshly loaded list, so the tag click listener
        // always reads the list that is shown.
        searchHisLists = DbService.getInstance(mContext).loadLastTenSearchHistory(searchType);
        historyAdapter = new SearchGoodsHistoryAdapter(mContext, searchHisLists);
        mGoodsSearchListView.setHistoryAdapter(historyAdapter);
        historyAdapter.notifyDataChanged();
    }

    public void initSearchOrResultType(String searchMode) {
        // Any other mode string is ignored and leaves the screen unchanged.
        if ("search".equals(searchMode)) {
            this.searchMode = "search";
            mGoodsSearchListView.setSearchType(true);
            initHisSearchList();
        } else if ("result".equals(searchMode)) {
            this.searchMode = "result";
            mGoodsSearchListView.setSearchType(false);
        }
    }

    /**
     * Renders each SearchHistory as one tag whose text is its content.
     */
    class SearchGoodsHistoryAdapter extends TagAdapter<SearchHistory> {
        private Context mContext;
        private List<SearchHistory> mData;

        public SearchGoodsHistoryAdapter(Context context, List<SearchHistory> data) {
            super(data);
            this.mContext = context;
            this.mData = data;
        }

        public void setNewData(List<SearchHistory> data) {
            if (null == this.mData) {
                this.mData = new ArrayList<>();
            } else {
                this.mData.clear();
            }
            this.mData = data;
            notifyDataChanged();
        }

        @Override
        public View getView(FlowLayout parent, int position, SearchHistory history) {
            // attachToRoot is false, so TagFlowLayout adds the returned view itself.
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_item_history_tag,
                    mGoodsSearchListView.tagFlowLayout, false);
            tv.setText(history.getContent());
            return tv;
        }
    }

}
