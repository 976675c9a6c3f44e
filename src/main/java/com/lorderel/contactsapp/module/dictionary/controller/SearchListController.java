/*
 * Fetches wiki search data for SearchListActivity and pushes the results back into it: hot search
 * terms, and paged search results that either list matches or jump straight to one CAS detail.
 * Each request sends the current session token from PreferenceManager and runs asynchronously
 * through the shared Retrofit client. A response counts as success only when its code is the
 * string "20000"; otherwise the server's message is shown as an error toast, and network failures
 * show a generic error toast.
 */
package com.lorderel.contactsapp.module.dictionary.controller;

import com.google.gson.Gson;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.module.dictionary.activity.SearchListActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetWikiHotSearchInfo;
import com.lorderel.contactsapp.protocol.response.GetWikiSearchInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.protocol.wikimodel.CasInfo;
import com.lorderel.contactsapp.protocol.wikimodel.HotDictInfo;
import com.lorderel.contactsapp.protocol.wikimodel.SearchInfo;
import com.lorderel.contactsapp.tools.ToastUtils;

import retrofit2.Call;

public class SearchListController {

    private SearchListActivity mContext;


    public SearchListController(SearchListActivity context) {
        mContext = context;

    }

    /***********
     * 获取热门搜索词条
     **************/
    public void searchHot(String query) {

        MBRetrofitClient.getInstance().getSearchHot(PreferenceManager.getInstance().getCurrentSNAPI(), query).enqueue(new MBJsonCallback<GetWikiHotSearchInfo>() {
            @Override
            public void onSuccess(GetWikiHotSearchInfo response) {
                String code = response.getCode();
                String msg = response.getMsg();

                // On the success code with a null retval nothing is updated and no toast is shown.
                HotDictInfo retval = response.getRetval();
                if ("20000".equals(code)) {
                    if (retval != null) {
                        mContext.setHotList(retval.getHot_search());
                    }
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetWikiHotSearchInfo> call, Throwable t) {
                ToastUtils.showError(mContext, "网络错误");
            }
        });

    }

    /***********
     * 查询词条搜索结果
     **************/
    public void searchDict(final String page, final String query) {
        // page and query travel as strings; page is kept final because the callback compares it
        // with "1".
        MBRetrofitClient.getInstance().getSearchDict(PreferenceManager.getInstance().getCurrentSNAPI(), page, query).enqueue(new MBJsonCallback<GetWikiSearchInfoResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                if ("1".equals(page)) {

                }
            }

            @Override
            public void onSuccess(GetWikiSearchInfoResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                // retval is a raw JSON string that is parsed here rather than by the Retrofit
                // converter.
                String retval = response.getRetval();

                Gson gson = new Gson();
                if ("20000".equals(code)) {
                    if (retval != null) {
                        // The JSON is first read as SearchInfo to learn is_jump; when it is 1 the
                        // same string is parsed again as CasInfo and the activity opens that CAS
                        // detail, otherwise the activity receives the query, the result list and
                        // the total page count for paging.
                        SearchInfo searchBean = gson.fromJson(retval, SearchInfo.class);

                        if (searchBean != null) {
                            if (searchBean.getIs_jump() == 1) {
                                CasInfo casInfo = gson.fromJson(retval, CasInfo.class);
                                mContext.setCASDetail(casInfo.getResult_cas());
                            } else {
                                mContext.setSearchResult(query, searchBean.getResult_list(), searchBean.getTotal_page());
                            }

                        }
                    }
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetWikiSearchInfoResponse> call, Throwable t) {
                ToastUtils.showError(mContext, "网络错误");
            }
        });


    }
}
