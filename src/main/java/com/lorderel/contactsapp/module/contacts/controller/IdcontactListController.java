/*
 * Drives a paged contact list filtered by province, city and industry, and serves as the list's
 * click, pull-to-refresh and load-more listener. The constructor binds the adapter, fetches the
 * industry and region options, and loads page 1. Every load goes through loadDatas, which reads
 * the selected industry index and calls getIndustry; its callback either replaces or appends to
 * mDatas and then hands the list to the adapter. page, noMoreData and queryGen are shared by
 * refresh, onRefreshBegin and onLoadMore: the first two reset them, load-more advances page and
 * steps it back when it fails, and queryGen drops load-more answers that arrive after a newer
 * query started.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.contacts.activity.CityChgPopWindow;
import com.lorderel.contactsapp.module.contacts.activity.IdcontactFragment;
import com.lorderel.contactsapp.module.contacts.activity.IndustryChgPopWindow;
import com.lorderel.contactsapp.module.contacts.adapter.IdcontactListAdapter;
import com.lorderel.contactsapp.module.contacts.view.IdcontactListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.Industry;
import com.lorderel.contactsapp.protocol.model.IndustryInfo;
import com.lorderel.contactsapp.protocol.model.RegionsInfo;
import com.lorderel.contactsapp.protocol.response.GetIndustryInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetIndustryResponse;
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

public class IdcontactListController implements View.OnClickListener,
        AdapterView.OnItemClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemLongClickListener {

    private Dialog mDialog;
    private IdcontactListView mIdcontactListView;
    private IdcontactFragment mContext;
    /**
     * Rows backing the adapter; a fresh load points it at the response list and load-more appends
     * to it, then it is passed to the adapter, so onItemClick positions index it directly.
     */
    private List<Industry> mDatas = new ArrayList<>();
    /**
     * Industry options from getOptions; stays null until that response arrives with code 20000,
     * and selectIndustry is an index into it.
     */
    public  List<IndustryInfo.IndustryEntity> industry;
    /**
     * Province entries, each holding its cities as children, filled by getRegions and read by
     * getCity and the city popup.
     */
    private List<RegionsInfo> regionsInfoList;
    /** 选中的行业 */
    private int selectIndustry = -1;

    /** 选中的省 */
    private String selectProvince = "";

    /** 选中的市 */
    private String selectCity = "";

    /**
     * Next page number to request; reset to 1 by a refresh or filter change, raised by onLoadMore
     * and lowered again when that load fails.
     */
    private int page = 1;
    private IdcontactListAdapter mListAdapter;
    /**
     * Set when a page comes back empty; onLoadMore then stops requesting until a refresh or filter
     * change clears it.
     */
    private boolean noMoreData = false;
    /** Advanced by every refresh or filter load; load-more results of an older query are ignored. */
    private int queryGen = 0;

    public IdcontactListController(IdcontactListView mIdcontactListView, IdcontactFragment mContext) {
        this.mIdcontactListView = mIdcontactListView;
        this.mContext = mContext;
        initIndyListAdapter();

    }

    /**
     * Runs once from the constructor. The adapter is bound to the empty mDatas before the option
     * requests and the first page load are enqueued, and that first load is a dialog-style load.
     */
    private void initIndyListAdapter() {
        mListAdapter = new IdcontactListAdapter(mContext.getActivity(), mDatas);
        mIdcontactListView.setIdContactListAdapter(mListAdapter);
        initDate();
        loadDatas(selectProvince, selectCity, page, false, false);
    }

    /**
     * 构造http请求参数
     *
     * @param province
     * @param city
     * @param page
     */
    public void loadDatas(String province, String city, int page, boolean isRefresh, boolean isLoadMore) {

        /** 选中的行业MB编码 */
        String selectIndustryKey = "";
        // -1 means no industry filter and sends an empty key; otherwise the index picks the key
        // from the options list, so a chosen industry depends on getOptions having filled
        // industry.
        if (selectIndustry > -1) {
            selectIndustryKey = industry.get(selectIndustry).getKey();
        }


        // Only refresh and filter loads start a new query generation. A load-more keeps the
        // current one, so its answer is accepted; for example, gen 3 is captured both by a refresh
        // and by the load-more that follows it.
        if (!isLoadMore) {
            queryGen++;
        }
        // Captured per request so the callback can tell whether a newer query started while this
        // one was in flight.
        final int gen = queryGen;

        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance().getIndustry(PreferenceManager.getInstance().getCurrentSNAPI(), province, city, selectIndustryKey, page + "").
                enqueue(new MBJsonCallback<GetIndustryResponse>() {

                    @Override
                    public void onStart() {
                        // Pull-to-refresh and load-more have their own indicators, so the modal
                        // progress dialog is shown only for the initial and filter loads.
                        if (!isRefresh && !isLoadMore) {
                            ProgressDialogUtils.create(mContext.getActivity());
                        }
                    }

                    @Override
                    public void onSuccess(GetIndustryResponse response) {
                        // Indicators are stopped before the staleness check, so a stale answer
                        // that is dropped still ends the spinner it started.
                        if (isRefresh || isLoadMore) {
                            mIdcontactListView.refreshComplete();
                        } else {
                            ProgressDialogUtils.dismiss();
                        }
                        mIdcontactListView.onLoadMoreComplete();
                        // Stale example: a load-more captured gen 2 and raised page to 3, then a
                        // refresh set page to 1 and gen to 3. The late page-3 rows are discarded
                        // instead of being appended to the new list.
                        if (gen != queryGen) {
                            return;
                        }

                        String resultCode = response.getCode();
                        String resultMsg = response.getMsg();
                        if ("20000".equals(resultCode)) {
                            List<Industry> industrylist = response.getRetval();
                            if(null!=industrylist && industrylist.size()>0) {
                                if (isLoadMore) {
                                    mDatas.addAll(industrylist);
                                } else {
                                    // A fresh load takes the response list as mDatas; later
                                    // load-more pages are appended to that same list.
                                    mDatas = industrylist;
                                }
                                mListAdapter.setIndustryList(mDatas);
                            }else{
                                // An empty page marks the end of the data. For a refresh or filter
                                // load it also clears the rows of the previous query.
                                if (!isLoadMore) {
                                    mDatas = new ArrayList<>();
                                    mListAdapter.setIndustryList(mDatas);
                                }
                                noMoreData = true;
                            }
                            // Shows the number of rows loaded so far, not a server total: after
                            // pages of 20 and 5 rows it shows 25.
                            if(null!=mDatas && mDatas.size() > 0){
                                mIdcontactListView.setResult_num(mDatas.size());
                            }else {
                                mIdcontactListView.setResult_num(0);
                            }

                        } else {
                            // A rejected load-more rolls page back so the next onLoadMore asks for
                            // the same page again; for example, 3 drops to 2 and is raised to 3 on
                            // the next try.
                            if (isLoadMore) {
                                IdcontactListController.this.page--;
                            }
                            ToastUtils.showError(mContext.getActivity(), resultMsg);
                        }
                    }
                    @Override
                    public void onFailure(Call<GetIndustryResponse> call, Throwable t) {
                        if (isRefresh || isLoadMore) {
                            mIdcontactListView.refreshComplete();
                        } else {
                            ProgressDialogUtils.dismiss();
                        }
                        mIdcontactListView.onLoadMoreComplete();
                        // page is rolled back only for a current load-more; a stale one must not
                        // disturb the page 1 that a refresh has already set.
                        if (isLoadMore && gen == queryGen) {
                            IdcontactListController.this.page--;
                        }
                        ToastUtils.handleError(mContext.getActivity(), t);
                    }

                });
    }

    /**
     * 获取行业 省 市
     */
    private void initDate() {
        // Both option requests run in parallel and store their results only on code 20000; any
        // other code leaves industry and regionsInfoList as they were.
        MBRetrofitClient.getInstance().getOptions(PreferenceManager.getInstance().getCurrentSNAPI()).
                enqueue(new MBJsonCallback<GetIndustryInfoResponse>() {
                    @Override
                    public void onSuccess(GetIndustryInfoResponse response) {
                        String resultCode = response.getCode();
                        String resultMsg = response.getMsg();
                        if ("20000".equals(resultCode)) {
                            IndustryInfo industryInfo = response.getRetval();
                            if (industryInfo != null) {
                                industry = industryInfo.getIndustry();
                                for(int i = 0;i < industry.size();i++){
                                    Log.i("industry ",industry.get(i).getKey() + "  " + industry.get(i).getValue());
                                }
                            }
                        }
                    }
                });

        MBRetrofitClient.getInstance().getRegions(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetRegionsInfoResponse>() {
            @Override
            public void onSuccess(GetRegionsInfoResponse response) {
                String resultCode = response.getCode();
                String resultMsg = response.getMsg();
                if ("20000".equals(resultCode)) {
                    regionsInfoList = response.getRetval();
                    for(int i = 0;i < regionsInfoList.size();i++){
                        Log.i("regionsInfoList ",regionsInfoList.get(i).getData().getName() + "  " + regionsInfoList.get(i).getData().getCity());
                    }

                }

            }
        });


    }

    /**
     * 刷新界面
     * @param type 0：刷新行业  1：刷新城市
     */
    public void refresh(int type,int selectindustry, String selectprovince, String selectcity) {
        // type 0 applies the industry index and type 1 the province and city codes; any other type
        // changes no filter but still restarts from page 1.
        if (type == 0){
            selectIndustry = selectindustry;
            if (selectindustry > -1) {
                // The label shows the chosen option's value, while loadDatas sends its key.
                mIdcontactListView.updateIndustry(industry.get(selectindustry).getValue());
            }else{
                mIdcontactListView.updateIndustry("行业切换");
            }
        }else if(type == 1){
            selectProvince = selectprovince;
            selectCity = selectcity;
            // The city label is resolved from regionsInfoList, falling back to the all-cities text
            // when the codes are not found there.
            mIdcontactListView.updateCity(getCity(selectprovince,selectcity));
        }
        // A filter change restarts from page 1 with end-of-data cleared and a new query
        // generation, using the dialog-style load.
        page = 1;
        noMoreData = false;
        loadDatas(selectProvince, selectCity, page, false, false);
    }
    /**
     * Matches the province code against each entry's data, then the city code against that entry's
     * children, and returns the province name and city name joined by a space. If either level has
     * no match, or the regions have not loaded yet, the default label is returned.
     */
    public String getCity(String selectprovince, String selectcity){
        String cityName = "全部城市";
        if (regionsInfoList != null && regionsInfoList.size() > 0) {
            for(int i = 0;i < regionsInfoList.size();i++){
                 if(selectprovince.equals(regionsInfoList.get(i).getData().getProvince())){
                     List<RegionsInfo.Regions> regionsList = regionsInfoList.get(i).getChildren();
                     if(regionsList != null && regionsList.size() > 0){
                         for(int j = 0;j < regionsList.size();j++){
                             if(selectcity.equals(regionsList.get(j).getCity())){
                                 return regionsInfoList.get(i).getData().getName() + " " + regionsList.get(j).getName();
                             }
                         }
                     }
                 }
            }
        }
        return cityName;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_city:
                // The popup receives the current codes so it can mark the active selection; it is
                // anchored on layout_city rather than on the clicked view.
                CityChgPopWindow cityChgPop = new CityChgPopWindow(mContext.getActivity(), regionsInfoList,selectProvince,selectCity);
                cityChgPop.showPopupWindow(mContext.getActivity().findViewById(R.id.layout_city));
                mIdcontactListView.selectCity();
                break;
            case R.id.ll_idustry:
                // The industry list passed here stays null until getOptions has answered with code
                // 20000.
                IndustryChgPopWindow industryChgPop = new IndustryChgPopWindow(mContext.getActivity(), industry,selectIndustry);
                industryChgPop.showPopupWindow(mContext.getActivity().findViewById(R.id.layout_idustry));
                mIdcontactListView.selectIndustry();
                break;
        }
    }


    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        // position indexes mDatas directly; this matches the rows because the adapter was last
        // given this same list.
        if (null!=mDatas && mDatas.size()>0) {
            Industry contactsinfo = mDatas.get(position);
            intent.setClass(mContext.getActivity(), BusinessCardActivity.class);
            intent.putExtra("uid", contactsinfo.getUid());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    public IdcontactListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                     android.view.View content,
                                     android.view.View header) {
        // Pull-down is allowed only when the list content is scrolled to its top, as decided by
        // the library default.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Same reset as a filter change, but isRefresh makes the callback end the pull header
        // instead of dismissing the dialog.
        page = 1;
        noMoreData = false;
        loadDatas(selectProvince, selectCity, page, true, false);
    }


    @Override
    public void onLoadMore() {
        // After an empty page no request is sent; the footer is only told that loading finished,
        // so the list stops waiting.
        if(!noMoreData) {
            page++;
            loadDatas(selectProvince, selectCity, page, false, true);
        }else{
            mIdcontactListView.onLoadMoreComplete();
        }
    }

}
