/*
 * Runs an address search screen. Every text change sends the typed keyword to the map SDK's
 * SuggestionSearch, and the results arrive later in onGetSuggestionResult. That method keeps only
 * suggestions that have coordinates and shows them, or shows a no-data panel instead. Tapping a
 * listed suggestion posts it on the default EventBus as a SearchAddressEvent and closes the
 * activity. The suggestion list is shared by reference with the adapter and refilled in place, and
 * mSuggestionSearch must be set through its setter first, since no request goes out while it is
 * null.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.SearchAddressEvent;
import com.lorderel.contactsapp.module.work.activity.SearchAddressActivity;
import com.lorderel.contactsapp.module.work.adapter.SearchAddressListAdapter;
import com.lorderel.contactsapp.module.work.view.SearchAddressView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 控制层
 */

public class SearchAddressControl implements OnGetSuggestionResultListener, TextWatcher, TextView.OnEditorActionListener, View.OnTouchListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private SearchAddressActivity mContext;
    private SearchAddressView mSearchAddressView;
    private SearchAddressListAdapter searchAddressListAdapter;
    /**
     * 在百度地图中实现搜索功能
     **/
    private SuggestionSearch mSuggestionSearch;

    public SuggestionSearch getmSuggestionSearch() {
        return mSuggestionSearch;
    }

    public void setmSuggestionSearch(SuggestionSearch mSuggestionSearch) {
        this.mSuggestionSearch = mSuggestionSearch;
    }

    /**
     * Java runs field initializers before the constructor body, so suggestionInfoList, though
     * declared below, is already an empty list when the adapter is built with it. The list starts
     * visible and the no-data panel hidden. Each setVisibility is followed by the matching
     * VdsAgent call, so the instrumentation records the change.
     */
    public SearchAddressControl(SearchAddressActivity mContext , SearchAddressView mSearchAddressView) {
        this.mContext = mContext;
        this.mSearchAddressView = mSearchAddressView;
        searchAddressListAdapter = new SearchAddressListAdapter(mContext , suggestionInfoList );
        mSearchAddressView.setAdapter(searchAddressListAdapter);
        mSearchAddressView.rlNoDatas.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mSearchAddressView.rlNoDatas, View.GONE);
        mSearchAddressView.searchClientList.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mSearchAddressView.searchClientList, View.VISIBLE);
    }

    // SuggestionInfo 包含模糊搜索返回信息
    private ArrayList<SuggestionResult.SuggestionInfo> suggestionInfoList = new ArrayList<>();


    /**
     * A missing or empty result shows the no-data panel and returns before the list is cleared.
     * The adapter therefore still holds the previous items behind the hidden list.
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        //处理sug检索结果
            if (result == null	|| result.getAllSuggestions() == null || result.getAllSuggestions().size() == 0) {
                mSearchAddressView.rlNoDatas.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mSearchAddressView.rlNoDatas, View.VISIBLE);
                mSearchAddressView.searchClientList.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mSearchAddressView.searchClientList, View.GONE);
                return;
            }
            // The list is cleared and refilled in place, so the adapter's reference stays valid.
            // Suggestions with no point (pt) are dropped: five results with two lacking a point
            // show three. If every result lacks one, the no-data panel shows instead.
            suggestionInfoList.clear();
            ArrayList<SuggestionResult.SuggestionInfo> list = (ArrayList<SuggestionResult.SuggestionInfo>) result.getAllSuggestions();
            for(int i = 0 ; i < list.size() ; i++){
                SuggestionResult.SuggestionInfo suggestionInfo = list.get(i);
                if(suggestionInfo.pt != null){
                    suggestionInfoList.add(suggestionInfo);
                }
            }

            if(suggestionInfoList != null && suggestionInfoList.size() > 0 ) {
                mSearchAddressView.rlNoDatas.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mSearchAddressView.rlNoDatas, View.GONE);
                mSearchAddressView.searchClientList.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mSearchAddressView.searchClientList, View.VISIBLE);
            }else{
                mSearchAddressView.rlNoDatas.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mSearchAddressView.rlNoDatas, View.VISIBLE);
                mSearchAddressView.searchClientList.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mSearchAddressView.searchClientList, View.GONE);
            }
             // The latest typed text, held in mSearchName when the results arrive, goes to the
             // adapter along with the list before the redraw.
             if(searchAddressListAdapter != null) {
                 searchAddressListAdapter.setSearchAddressList(suggestionInfoList);
                 searchAddressListAdapter.setSearchName(mSearchName);
                 searchAddressListAdapter.notifyDataSetChanged();
             }else{
                 searchAddressListAdapter = new SearchAddressListAdapter(mContext , suggestionInfoList);
                 mSearchAddressView.setAdapter(searchAddressListAdapter);
                 searchAddressListAdapter.setSearchName(mSearchName);
             }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Latest search text. afterTextChanged sets it, and it is passed to the adapter with each
     * result.
     */
    private String mSearchName;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit. Empty text sends no request and leaves the last results on
        // screen.
        mSearchName = editable.toString();
        if(mSearchName.length() > 0 ){
            if (mSuggestionSearch != null){
                System.out.println(mSearchName);

                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .keyword(mSearchName)
                        .city(""));
            }

        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            // The search button closes the screen without choosing an address, so no event is
            // posted.
            case R.id.bt_search:  //不搜索
                mContext.finish();
                break;

        }
    }

    /**
     * Any touch on the observed view hides the soft keyboard. Returning false lets the touch carry
     * on to the view's own handling, such as scrolling or item clicks.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        return false;

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search action only hides the keyboard and is consumed, since
        // afterTextChanged has already sent the query. Other actions return false and get the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            return true;
        }
        return false;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        // position indexes suggestionInfoList, the same list the adapter shows. The chosen
        // suggestion is posted to the default EventBus before finish, so subscribers receive it as
        // this screen closes.
        if(suggestionInfoList != null && suggestionInfoList.size() > 0){
            SuggestionResult.SuggestionInfo suggestionInfo = suggestionInfoList.get(position);
            if(suggestionInfo != null) {
                EventBus.getDefault().post(new SearchAddressEvent(suggestionInfo)); // 通知选中的地址
                mContext.finish();
            }
        }
    }

}
