/*
 * Loads a paged list from searchBaikeList for a keyword fixed at construction, and shows the
 * accumulated rows in the fragment's adapter with a result count. The constructor requests page 1,
 * onLoadMore fetches the next page and appends it, and refresh clears the list and restarts at
 * page 1. page and nomoredate carry the paging state, and a failed load-more steps page back.
 */
package com.lorderel.contactsapp.module.search.request;

import android.util.Log;
import android.view.View;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.search.fragment.WikiResultFragment;
import com.lorderel.contactsapp.module.search.model.BaikeInfo;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.mainsearch.BaikeResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 描述：搜索结果中的百科列表数据请求
 */

public class WikiResultFragmentRequest extends BaseRequest {
    public boolean isLoadData;

    public boolean isRequestSuccess = true;
    /**
     * Holds the rows of all pages loaded so far; it is null after refresh until a non-empty page
     * replaces it.
     */
    public List<BaikeInfo> mDatas = new ArrayList<>();
    /**
     * Set once by the constructor and sent unchanged on every request, refreshes included.
     */
    public String keyword = "";//搜索关键词

    public int page = 1;//加载更多的页数
    public boolean nomoredate = false;//加载更多是否还有数据


    private WikiResultFragment mWikiResultFragment;

    /**
     * Requests page 1 immediately.
     */
    public WikiResultFragmentRequest(WikiResultFragment wikiResultFragment, String keyword) {
        this.mWikiResultFragment = wikiResultFragment;
        this.keyword = keyword;
        initIndyListAdapter();
    }

    /**
     * 首次加载百科列表
     */
    private void initIndyListAdapter() {
        loadDatas(page, false, false);
    }

    /**
     * 搜索结果中的百科列表数据请求
     */
    public void loadDatas(int page, final boolean isRefresh, final boolean more) {
        if (ContactsApplication.getInstance().isNetworkConnected(mWikiResultFragment.getContext())) {
            //显示Dialog
            ProgressDialogUtils.create(mWikiResultFragment.getContext());
            mWikiResultFragment.mNewBtn.setVisibility(View.GONE);
            mWikiResultFragment.mRecyclerView.setVisibility(View.VISIBLE);
            mWikiResultFragment.iv_status.setImageResource(R.drawable.icon_null_goods);
        } else {
            // When offline, the event is posted but the request is still sent, without this method
            // opening the dialog.
            EventBus.getDefault().post(new EventCenter("event_network_error"));
        }

        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        Map map = new HashMap();
        map.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
        map.put("page", page + "");
        map.put("keyword", keyword);
        MBRetrofitClient.getInstance().searchBaikeList(map).enqueue(new MBJsonCallback<BaikeResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mWikiResultFragment.getActivity());
            }

            @Override
            public void onSuccess(BaikeResponse response) {
                EventBus.getDefault().post(new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));//是否正在刷新数据
                List<BaikeInfo> dataList = response.getCompounds();
                if (dataList != null && dataList.size() > 0) {
                    // Load-more appends to an existing list. Otherwise the returned list replaces mDatas.
                    if (more && mDatas != null) {
                        mDatas.addAll(dataList);
                    } else {
                        mDatas = dataList;
                    }
                    // The adapter receives the whole accumulated list; for example, 15 rows after
                    // pages of 10 and 5.
                    mWikiResultFragment.adapter.setProductList(mDatas, "");
                } else {
                    // An empty page stops further load-more requests until refresh, and it leaves
                    // mDatas and the adapter unchanged.
                    nomoredate = true;
                }
                // The count is the accumulated size, or 0 when mDatas is null after an empty
                // refresh.
                if (mDatas != null && mDatas.size() > 0) {
                    mWikiResultFragment.setResult_num(mDatas.size());
                } else {
                    mWikiResultFragment.setResult_num(0);
                }
                hideProgress();
            }

            @Override
            public void onError(ErrorResponse error) {
                // Steps a failed load-more page back and hides the dialog after the base handling.
                // The refresh-stop event is posted only by onSuccess and onFailure.
                super.onError(error);
                if (more) {
                    WikiResultFragmentRequest.this.page--;
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<BaikeResponse> call, Throwable ex) {
                EventBus.getDefault().post(new EventCenter<>("MARKET_FRAGMENT_NEW_REFRESH_FALSE"));//是否正在刷新数据
                if (more) {
                    // For example, if page 2 fails, page returns to 1, so the next onLoadMore asks
                    // for 2 again.
                    WikiResultFragmentRequest.this.page--;
                }
                ToastUtils.handleError(mWikiResultFragment.getActivity(), ex);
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
            // With nomoredate set, no request is sent and the layout shows that there is no more
            // data.
            mWikiResultFragment.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Nulling mDatas makes the next non-empty page replace the list rather than extend it.
        mDatas = null;
        page = 1;
        nomoredate = false;
        // Scrolls to the top before the new first page arrives.
        mWikiResultFragment.mRecyclerView.scrollToPosition(0);
        loadDatas(page, true, false);
    }
}
