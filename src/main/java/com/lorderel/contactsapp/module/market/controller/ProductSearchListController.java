/*
 * Runs a product search screen that has two modes. In "search" mode it shows saved keyword tags.
 * In "result" mode it shows a paged product list fetched from the server. Running a search, either
 * from the search button or a history row, saves the keyword to the local history store. It then
 * resets page and nomoredate and calls loadDatas, which switches to result mode before posting the
 * request. Tag taps run a search without saving. The fields page, nomoredate, mDatas and
 * searchName are shared by the search, refresh and load-more paths and by the async callbacks.
 * Clearing the input returns to search mode and reloads history.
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
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.module.market.activity.ProductSearchListActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.adapter.ProductListAdapter;
import com.lorderel.contactsapp.module.market.view.ProductSearchListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;
import com.lorderel.contactsapp.protocol.response.GetProductSalesList;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.CommonUtils;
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

/**
 * One object handles every UI event of the screen: clicks, list row clicks, pull-to-refresh,
 * load-more and typing.
 */
public class ProductSearchListController implements View.OnClickListener
        , AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener, TextWatcher {

    private ProductSearchListView mProductSearchListView;
    private ProductSearchListActivity mContext;
    private List<ProductSalesInfo> mDatas = new ArrayList<>();
    private ProductListAdapter mListAdapter;

    /**
     * The same key is passed when saving, loading and deleting history, so all three act on one
     * category.
     */
    private String searchType = "6";
    private String searchName;
    /**
     * Starts at 1. onLoadMore increments it before the request, and the callbacks decrement it
     * again if a load-more fails.
     */
    private int page = 1;
    /**
     * Set true when a page comes back null or empty; while true, onLoadMore sends no request.
     */
    private boolean nomoredate = false;
    private SearchHistoryAdapter historyAdapter;


    /**
     * Holds only "search" or "result". onItemClick uses it to decide whether a tapped row is a
     * product or a history entry.
     */
    private String searchMode;  //用于判断进行搜索操作和结果操作的阶段

    public ProductSearchListController(ProductSearchListView mProductSearchListView, ProductSearchListActivity mContext) {
        this.searchName = "";
        this.mProductSearchListView = mProductSearchListView;
        this.mContext = mContext;
        // Entering search mode here calls initHisSearchList, which fills searchHisLists before the
        // tag listener below can read it.
        initSearchOrResultType("search");
        initIndyListAdapter();
        mProductSearchListView.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes searchHisLists, the same list handed to the tag adapter.
                // Unlike the button and row paths, this does not save the keyword again.
                searchName = searchHisLists.get(position).getContent();
                mProductSearchListView.et_outkeybord.setText(searchName);
                page = 1;
                nomoredate = false;
                loadDatas(1, false, false, searchName);
                return false;
            }
        });
        // throttleFirst lets only the first click in each 2000 ms window through, so rapid taps do
        // not stack animation listeners.
        RxView.clicks(mProductSearchListView.rlHistory).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(o -> {
            // With no history loaded the click does nothing.
            if (null != searchHisLists && searchHisLists.size() > 0) {
                try {
                    // 播放删除动画，动画结束后再清空历史
                    mProductSearchListView.lottieView.setAnimation(R.raw.lajitong);
                    mProductSearchListView.lottieView.setScale(0.042F);
                    mProductSearchListView.lottieView.playAnimation();
                    // The update listener runs on every frame. History is deleted only on the
                    // final frame, where the fraction is exactly 1.0 and the listener takes itself
                    // off, and both views stay disabled until then.
                    mProductSearchListView.lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (animation.getAnimatedFraction() == 1.0F) {
                                mProductSearchListView.lottieView.removeUpdateListener(this);
                                deleteHistory();
                                mProductSearchListView.lottieView.setImageResource(R.drawable.delete_gray);
                                mProductSearchListView.rlHistory.setEnabled(true);
                                mProductSearchListView.lottieView.setEnabled(true);
                            } else {
                                mProductSearchListView.rlHistory.setEnabled(false);
                                mProductSearchListView.lottieView.setEnabled(false);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initIndyListAdapter() {
        mListAdapter = new ProductListAdapter(mContext, mDatas);
        mProductSearchListView.setProductListAdapter(mListAdapter);
    }

    /**
     * The two flags choose the loading indicator. With neither set, a progress dialog is used;
     * isRefresh uses the pull header; isLoadMore appends instead of replacing. The parameter page
     * shadows the field, which is why the error paths write through the outer this.
     */
    public void loadDatas(final int page, boolean isRefresh, final boolean isLoadMore, final String searchName) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        // Switching to result mode before sending shows the list area while the request is in
        // flight.
        initSearchOrResultType("result");
        Map<String, String> map = new HashMap<>();
        map.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());

        // 查询条件
        map.put("page", page + "");
        map.put("keyword", searchName);
        // The remaining filters are always sent as empty strings; only page and keyword vary.
        map.put("order", "");
        map.put("supply_type", "");
        map.put("period", "");
        map.put("spec_unit", "");
        map.put("city", "");
        map.put("min_price", "");
        map.put("max_price", "");

        Call<GetProductSalesList> paramsCall = MBRetrofitClient.getInstance().GetProductSalesList(map);
        paramsCall.enqueue(new MBJsonCallback<GetProductSalesList>() {
            @Override
            public void onStart() {
                if (!isRefresh && !isLoadMore) {
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(GetProductSalesList response) {
                // The indicator that is stopped must match the one started in onStart: refresh and
                // load-more never open the dialog.
                if (isRefresh || isLoadMore) {
                    mProductSearchListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                // The load-more footer is reset on every response, so it cannot stay stuck in its
                // loading state.
                mProductSearchListView.onLoadMoreComplete();
                String code = response.getCode();
                String msg = response.getMsg();
                // Only code "20000" counts as success. Any other code shows the server's msg and
                // keeps the current rows.
                if ("20000".equals(code)) {//请求成功
                    List<ProductSalesInfo> productSalesList = response.getRetval();
                    if (productSalesList != null && productSalesList.size() > 0) {
                        if (isLoadMore && mDatas != null) {
                            mDatas.addAll(productSalesList);
                        } else {
                            // mDatas takes the response list object itself, so a later load-more
                            // appends into that same list.
                            mDatas = productSalesList;
                        }
                        mListAdapter.setProductList(mDatas, searchName);
                    } else {
                        // A null or empty page marks the end. The "no more" toast appears only for
                        // pages after the first, so an empty first search just shows no rows and a
                        // count of 0.
                        if (!isLoadMore) {
                            mDatas = new ArrayList<>();
                            mListAdapter.setProductList(mDatas, searchName);
                        }
                        nomoredate = true;
                        if (page > 1) {
                            ToastUtils.showShort(mContext, "没有更多了");
                        }
                    }
                    // The count shown is the size of the accumulated list, not a server total. For
                    // example, two pages of 10 rows give 20.
                    if (mDatas != null && mDatas.size() > 0) {
                        mProductSearchListView.setResult_num(mDatas.size());
                    } else {
                        mProductSearchListView.setResult_num(0);
                    }
                } else {    //请求错误，弹出提示
                    if (isLoadMore) {
                        // Rolls back the increment from onLoadMore. For example, page 3 failing
                        // leaves page at 2, so the next scroll asks for page 3 again.
                        ProductSearchListController.this.page--;
                    }
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetProductSalesList> call, Throwable e) {
                if (isRefresh || isLoadMore) {
                    mProductSearchListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                mProductSearchListView.onLoadMoreComplete();
                if (isLoadMore) {
                    ProductSearchListController.this.page--;
                }
                ToastUtils.handleError(mContext, e);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Analytics hook called before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                mContext.finish();
                break;
            case R.id.iv_cancle:
                mProductSearchListView.setTextNull();
                break;
            case R.id.tv_cancle:
                mContext.finish();
                break;
            case R.id.btn_new:
                Intent intent = new Intent(mContext, ReleaseProductActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.tv_search:
                // Ignores a second tap that comes too soon after the first, so one search is not
                // sent twice.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // The keyword is read from the input at tap time, not taken from searchName as set
                // while typing.
                searchName = mProductSearchListView.getKeybord();
                saveHisSearch(searchType);
                nomoredate = false;
                page = 1;
                if (mDatas != null) {
                    mDatas.clear();
                }
                loadDatas(page, false, false, searchName);
                mProductSearchListView.hideSoftInput();
                break;
            case R.id.deleteBtn:
                deleteHistory();
                break;
            default:
                break;
        }
    }

    /**
     * 删除当前类型的搜索历史并刷新历史标签
     */
    private void deleteHistory() {
        // Deletes the stored entries for searchType, then reloads so the tag view shows the new
        // state.
        DbService.getInstance(mContext).deleteSearchHistoryByType(searchType);
        initHisSearchList();
    }


    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // In result mode the position indexes mDatas. In search mode the rows come from the
        // parent's adapter as SearchHistory items.
        if ("result".equals(searchMode)) {
            Intent it = new Intent();
            if (mDatas != null && mDatas.size() > 0) {
                ProductSalesInfo data = mDatas.get(position);
                it.setClass(mContext, ProductDetailActivity.class);
                it.putExtra("productId", data.getId());
                mContext.startActivity(it);
            }
        } else {
            // A search-mode click with no parent cannot resolve an entry, so it is ignored.
            if (parent == null) {
                return;
            }
            page = 1;
            nomoredate = false;
            if (mDatas != null) {
                mDatas.clear();
            }
            searchName = ((SearchHistory) parent.getItemAtPosition(position)).getContent();
            // Filling the input box also triggers onTextChanged, which updates button visibility
            // and searchName.
            mProductSearchListView.setKeybord(searchName);
            saveHisSearch(searchType);
            loadDatas(page, false, false, searchName);
            mProductSearchListView.hideSoftInput();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true marks the long press as consumed, so it does not also fire onItemClick.
        return true;
    }


    public ProductListAdapter getAdapter() {
        return mListAdapter;
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh may start only when the list content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The list is dropped and then rebuilt by the response. Because isLoadMore is false, the
        // success path assigns a fresh list whether or not rows arrive.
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
        // Each scroll to the end asks for the next page until an empty page sets nomoredate.
        if (!nomoredate) {
            page++;
            loadDatas(page, false, true, searchName);
        } else {
            // Nothing left to fetch, so the footer is reset right away rather than waiting for a
            // response.
            mProductSearchListView.onLoadMoreComplete();
        }
    }

    /**
     * Does the same as onRefreshBegin, but can be called from outside the pull gesture, reusing
     * the last searchName.
     */
    public void refresh() {
        mDatas = null;
        page = 1;
        nomoredate = false;
        if (mDatas != null) {
            mDatas.clear();
        }
        loadDatas(page, true, false, searchName);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing only changes the controls and records the keyword; no request is sent until the
        // search button is pressed.
        if (!TextUtils.isEmpty(s)) {//输入框有内容
            mProductSearchListView.setSearchClick(true);
            mProductSearchListView.setCancle(true);
            mProductSearchListView.tvCancle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mProductSearchListView.tvCancle, View.GONE);
            mProductSearchListView.tv_search.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mProductSearchListView.tv_search, View.VISIBLE);
            // A quick second change returns here before searchName is updated, but the visibility
            // changes above have already run.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            page = 1;
            nomoredate = false;
            searchName = s.toString();
        } else {
            // An empty box goes back to search mode, which reloads history from the database.
            initSearchOrResultType("search");
            mProductSearchListView.setSearchClick(false);
            mProductSearchListView.setCancle(false);
            mProductSearchListView.tvCancle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mProductSearchListView.tvCancle, View.VISIBLE);
            mProductSearchListView.tv_search.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mProductSearchListView.tv_search, View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Builds one TextView per saved keyword for the tag flow layout.
     */
    class SearchHistoryAdapter extends TagAdapter<SearchHistory> {


        private Context mContext;

        private List<SearchHistory> mData;

        public SearchHistoryAdapter(Context context, List<SearchHistory> datas) {
            super(datas);
            this.mContext = context;
            this.mData = datas;
        }

        /**
         * The adapter ends up holding the list passed in, then the flow layout is told to redraw.
         */
        public void setNewData(List<SearchHistory> pyGroupSearchBeans) {
            if (mData == null) {
                mData = new ArrayList<>();
            } else {
                mData.clear();
            }
            this.mData = pyGroupSearchBeans;
            notifyDataChanged();
        }


        @Override
        public View getView(FlowLayout parent, int position, SearchHistory searchHistory) {

            // The item is inflated against tagFlowLayout with attachToRoot false, so it gets that
            // parent's layout params but is added by the flow layout itself.
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_item_history_tag,
                    mProductSearchListView.tagFlowLayout, false);
            tv.setText(searchHistory.getContent());
            return tv;
        }
    }

    /**
     * 保存搜索历史
     */
    public void saveHisSearch(String type) {
        // The record stores the type passed in and the current searchName, so searchName must
        // already be updated.
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setType(type);
        searchHistory.setContent(searchName);
        // The time is stored as whole seconds in a string. For example, 12345678 ms becomes
        // "12345".
        searchHistory.setTime(System.currentTimeMillis() / 1000 + "");
        DbService.getInstance(mContext).saveSearchHistory(searchHistory);
    }


    private List<SearchHistory> searchHisLists;

    public void initHisSearchList() {
        // A new list and a new adapter are created on each call rather than updating the existing
        // ones.
        searchHisLists = DbService.getInstance(mContext).loadLastTenSearchHistory(searchType);
        historyAdapter = new SearchHistoryAdapter(mContext, searchHisLists);
        mProductSearchListView.setHistoryAdapter(historyAdapter);
        historyAdapter.notifyDataChanged();
    }


    /**
     * Any string other than "search" or "result" leaves the mode unchanged.
     */
    public void initSearchOrResultType(String local) {
        if ("search".equals(local)) {
            searchMode = "search";
            mProductSearchListView.setSearchType(true);
            initHisSearchList();
        } else if ("result".equals(local)) {
            searchMode = "result";
            mProductSearchListView.setSearchType(false);
        }
    }
}
