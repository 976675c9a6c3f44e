/*
 * Drives a contact search screen. Each text change in the search box sends two chained requests:
 * first getMyFriendsSearchNew, then page 1 of getFriendsSearchNew. Their results are merged into
 * one list that SingleSearchContactsListAdapter shows. Both callbacks share the searchSeq counter,
 * so replies from a search the user has typed past or cleared are dropped. Once setDatas runs,
 * mFriendsSearchInfo is the same list as mData, and both the adapter and onItemClick read it. The
 * controller also toggles the no-data layout, result list and tab row, hides the keyboard on
 * touch, closes on back, and opens a business card for a tapped row.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SingleSearchContactsActivity;
import com.lorderel.contactsapp.module.dynamic.adapter.SingleSearchContactsListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.SingleSearchContactsView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.FriendsSearchInfo;
import com.lorderel.contactsapp.protocol.response.GetFriendsSearchNew;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class SingleSearchContactsController implements View.OnTouchListener,View.OnClickListener,AdapterView.OnItemClickListener,TextWatcher {

    private SingleSearchContactsActivity mContext;
    private SingleSearchContactsView mSearchExistContactsView;
    private SingleSearchContactsListAdapter searchExistContactsListAdapter;
    private int iPage = 1;
    private boolean nomoredate = false;
    private String editWord ="";
    /**
     * Rows that the adapter and onItemClick read. setDatas replaces this with the list it is
     * given, so after the first result it is the same object as mData, and clearing one clears the
     * other.
     */
    private List<FriendsSearchInfo> mFriendsSearchInfo = new ArrayList<>();
    /**
     * Rows gathered for the current search: a "-1" marker and the first request's results, then a
     * "-2" marker and the second request's results.
     */
    private List<FriendsSearchInfo> mData = new ArrayList<>();
    /**
     * Search generation. getFriends increments it for each search and clearing the box increments
     * it too, so any callback holding an older value returns without touching the lists.
     */
    private int searchSeq = 0;

    public SingleSearchContactsController(SingleSearchContactsActivity context, SingleSearchContactsView view){
        this.mContext = context;
        this.mSearchExistContactsView = view;

        // The adapter starts on the empty mFriendsSearchInfo, so nothing is listed until setDatas
        // hands it results.
        searchExistContactsListAdapter = new SingleSearchContactsListAdapter(mContext,mFriendsSearchInfo);
        mSearchExistContactsView.setListAdapter(searchExistContactsListAdapter);

       //不显示《用户没有数据》布局
        mSearchExistContactsView.rlExistContactsNoDatas.setVisibility(View.GONE);
        // Each VdsAgent.onSetViewVisibility call reports the setVisibility change just before it
        // to the GrowingIO agent.
        VdsAgent.onSetViewVisibility(mSearchExistContactsView.rlExistContactsNoDatas, View.GONE);

        //不显示《用户列表》布局
        mSearchExistContactsView.llExistContacts.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mSearchExistContactsView.llExistContacts, View.GONE);

        //根据isAll显示或隐藏【人脉】 【全部】页签
        Tabvisible();

        mSearchExistContactsView.etOutkeybord.setFocusable(true);
        mSearchExistContactsView.etOutkeybord.setFocusableInTouchMode(true);
        // Focus is requested first so the delayed showSoftInput has a focused target.
        mSearchExistContactsView.etOutkeybord.requestFocus();
        //延迟弹出软键盘
        final Timer timer = new Timer();
        // The task runs once, 200 ms later, on the Timer's own thread, and cancels the Timer
        // inside run so that thread ends.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)mSearchExistContactsView.etOutkeybord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mSearchExistContactsView.etOutkeybord, 0);
                timer.cancel();
            }
        }, 200);


    }

    /**
     * 根据isAll显示或隐藏【人脉】 【全部】页签
     * */
    private void Tabvisible() {
        // isAll defaults to false when the extra is missing, so the tab row is shown unless the
        // caller passes isAll=true.
        if(mContext.getIntent().getBooleanExtra("isAll",false)){
            mSearchExistContactsView.ll_search_single_tab.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mSearchExistContactsView.ll_search_single_tab, View.GONE);
        }else {
            mSearchExistContactsView.ll_search_single_tab.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mSearchExistContactsView.ll_search_single_tab, View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    //EditText文本变化
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text passes this check but trims to an empty editWord, so it shows the
        // clear icon without starting a search.
        if(s.length() > 0){

            mSearchExistContactsView.setClearIconVisible(true);//设置叉号显示
            mSearchExistContactsView.drawRigthClick();//设置叉号可以点击

            editWord = s.toString().trim();
            if (editWord != null&&editWord.length()>0) {//搜索联系人
                // Every keystroke with non-empty text starts a new search; typing "L" then "Li"
                // starts searches 1 and 2, and the reply for search 1 is then ignored.
                getFriends(editWord);
            }
        }else {
            searchSeq++;//丢弃仍在途中的旧搜索结果
            iPage = 1;//加载第一页
            mSearchExistContactsView.setClearIconVisible(false);//清空时隐藏清空右侧图标
            mSearchExistContactsView.rlExistContactsNoDatas.setVisibility(View.GONE);//不显示《用户没有数据》布局
            VdsAgent.onSetViewVisibility(mSearchExistContactsView.rlExistContactsNoDatas, View.GONE);
            mSearchExistContactsView.llExistContacts.setVisibility(View.GONE);//不显示《用户列表》布局
            VdsAgent.onSetViewVisibility(mSearchExistContactsView.llExistContacts, View.GONE);

            //根据isAll显示或隐藏【人脉】 【全部】页签
            Tabvisible();
            // Once setDatas has run, this list is mData itself, so the clear also empties mData;
            // notifying the existing adapter shows the now empty list.
            if(mFriendsSearchInfo != null){
                mFriendsSearchInfo.clear();
                if(searchExistContactsListAdapter != null){
                    searchExistContactsListAdapter.setmFriendsSearchInfo(mFriendsSearchInfo);
                    searchExistContactsListAdapter.notifyDataSetChanged();
                }else{
                    searchExistContactsListAdapter = new SingleSearchContactsListAdapter(mContext,mFriendsSearchInfo);
                    mSearchExistContactsView.setListAdapter(searchExistContactsListAdapter);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before the id check; only the back button is
        // handled.
        VdsAgent.onClick(this, v);
        if(v.getId() == R.id.iv_back){
            mContext.finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //隐藏键盘
        final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returning false below leaves the touch unconsumed, so the view still gets its normal
        // handling after the keyboard is hidden.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        return false;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // An item id of -1 gets no action.
        if(id == -1){

        }else {
            String ownIMID = PreferenceManager.getInstance().getCurrentUID();
            if (mFriendsSearchInfo != null) {
                // The id is cast and used as the index into mFriendsSearchInfo. Rows whose uid is
                // empty, "-1" or "-2" include the section markers added in getFriends and
                // getDatas, and tapping them does nothing.
                String udid = mFriendsSearchInfo.get((int) id).getUid();
                if (TextUtils.isEmpty(udid)||"-1".equals(udid)||"-2".equals(udid)) {

                } else {
                    // Both branches open BusinessCardActivity with the row's uid, whether or not
                    // it matches the signed-in user's uid.
                    if (ownIMID.equals(udid)) {
                        Intent intent = new Intent(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid", udid);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid", udid);
                        mContext.startActivity(intent);
                    }
                }

            }
        }
    }

    /**
     * First stage of a search. It claims a new searchSeq value and queries getMyFriendsSearchNew
     * with the current SN API value and the name. On success or failure it chains to getDatas for
     * page 1, so the second query follows while the search is still current.
     */
    private void getFriends(final String name){
        if(name == null || "".equals(name)){
            return;
        }
        final int seq = ++searchSeq;
        MBRetrofitClient.getInstance().getMyFriendsSearchNew(PreferenceManager.getCurrentSNAPI(),name, "9999").enqueue(new MBJsonCallback<GetFriendsSearchNew>() {
            @Override
            public void onStart() {
                super.onStart();
                // Clearing mData at request start drops rows from the previous search. When
                // mFriendsSearchInfo is the same list, the adapter is notified so it stops showing
                // stale rows.
                mData.clear();
                searchExistContactsListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(GetFriendsSearchNew getFriendsSearchNew) {
                if (seq != searchSeq) {
                    return;
                }
                // A null reply or null retval returns here without calling getDatas, so the second
                // query is not sent for this search.
                if(getFriendsSearchNew == null || getFriendsSearchNew.getRetval() == null){
                    return;
                }
                ViewGroup.LayoutParams params = mSearchExistContactsView.getLayoutParams();
                // The result view fills its parent once data arrives.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mSearchExistContactsView.setLayoutParams(params);
                mSearchExistContactsView.onLoadMoreComplete();
                List<FriendsSearchInfo> data = getFriendsSearchNew.getRetval();
                // The "-1" marker is added only when this query returned rows; with zero rows the
                // list starts with the second query's section.
                if(data.size() > 0){
                    FriendsSearchInfo item = new FriendsSearchInfo();
                    item.setUid("-1");
                    mData.add(item);

                    mData.addAll(data);
                }
                //搜尋分頁資料
                getDatas(1,name);//当前搜索第一页的名字

            }

            @Override
            public void onFailure(Call<GetFriendsSearchNew> call, Throwable t) {
                super.onFailure(call, t);
                if (seq != searchSeq) {
                    return;
                }
                // On failure the first section is skipped, and the search still goes on to the
                // second query.
                getDatas(1,name);
            }
        });

    }
    //按页搜索
    private void getDatas(int p,String name) {
        // Second stage. It reads searchSeq without incrementing it, so it belongs to the same
        // search as the getFriends call that chained to it, and it requests page p of
        // getFriendsSearchNew.
        if(name == null || "".equals(name)){
            return;
        }
        final int seq = searchSeq;
        MBRetrofitClient.getInstance().getFriendsSearchNew(name, String.valueOf(p),"9999").enqueue(new MBJsonCallback<GetFriendsSearchNew>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetFriendsSearchNew getFriendsSearchNew) {
                if (seq != searchSeq) {
                    return;
                }
                if(getFriendsSearchNew == null || getFriendsSearchNew.getRetval() == null){
                    return;
                }
                ViewGroup.LayoutParams params = mSearchExistContactsView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mSearchExistContactsView.setLayoutParams(params);

                mSearchExistContactsView.onLoadMoreComplete();

                List<FriendsSearchInfo> data = getFriendsSearchNew.getRetval();
                // Same as the first stage but with a "-2" marker. With 2 first-stage rows and 3
                // here, mData ends as [-1, a, b, -2, c, d, e], which is 7 rows.
                if(data.size() > 0){
                    FriendsSearchInfo item = new FriendsSearchInfo();
                    item.setUid("-2");
                    mData.add(item);

                    mData.addAll(data);
                }
                // Passing mData makes setDatas point mFriendsSearchInfo at mData.
                setDatas(mData);
            }

            @Override
            public void onFailure(Call<GetFriendsSearchNew> call, Throwable t) {
                super.onFailure(call, t);
                if (seq != searchSeq) {
                    return;
                }
                // On failure, whatever the first stage gathered is shown, or the no-data layout if
                // it gathered nothing.
                setDatas(mData);
            }
        });
    }

    private void setDatas(List<FriendsSearchInfo> data) {
        // A marker is only added together with results, so non-empty data means at least one
        // result; when both stages return nothing or fail, the else branch runs.
        if (data != null && data.size() > 0) {

           //不显示【人脉】 【全部】页签
            mSearchExistContactsView.ll_search_single_tab.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mSearchExistContactsView.ll_search_single_tab, View.GONE);
            if (data.size() == 0) {
                nomoredate = true;
            }
            if(data.size() == 0){//数据size等于0
                mSearchExistContactsView.rlExistContactsNoDatas.setVisibility(View.VISIBLE);//显示用户无数据界面
                VdsAgent.onSetViewVisibility(mSearchExistContactsView.rlExistContactsNoDatas, View.VISIBLE);
                mSearchExistContactsView.llExistContacts.setVisibility(View.GONE);//不显示用户联系人列表
                VdsAgent.onSetViewVisibility(mSearchExistContactsView.llExistContacts, View.GONE);
                mSearchExistContactsView.ll_search_single_tab_renmai.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mSearchExistContactsView.ll_search_single_tab_renmai, View.GONE);
            }else {
                mSearchExistContactsView.rlExistContactsNoDatas.setVisibility(View.GONE);//不显示用户无数据界面
                VdsAgent.onSetViewVisibility(mSearchExistContactsView.rlExistContactsNoDatas, View.GONE);
                mSearchExistContactsView.llExistContacts.setVisibility(View.VISIBLE);//显示用户联系人列表
                VdsAgent.onSetViewVisibility(mSearchExistContactsView.llExistContacts, View.VISIBLE);
            }

            // From here mFriendsSearchInfo and mData are one list, so later clears in
            // onTextChanged and getFriends act on what the adapter shows.
            mFriendsSearchInfo = data;
            if (searchExistContactsListAdapter != null) {
                searchExistContactsListAdapter.setmFriendsSearchInfo(mFriendsSearchInfo);
                // editWord is the trimmed text from the latest non-empty keystroke, handed to the
                // adapter as the search name.
                searchExistContactsListAdapter.setSearchName(editWord);
                searchExistContactsListAdapter.notifyDataSetChanged();
            } else {
                searchExistContactsListAdapter = new SingleSearchContactsListAdapter(mContext, mFriendsSearchInfo);
                searchExistContactsListAdapter.setSearchName(editWord);
                mSearchExistContactsView.setListAdapter(searchExistContactsListAdapter);
            }
        } else {

            // Nothing found: the no-data layout is shown and both the list and the tab row are
            // hidden.
            mSearchExistContactsView.rlExistContactsNoDatas.setVisibility(View.VISIBLE);//显示用户无数据界面
            VdsAgent.onSetViewVisibility(mSearchExistContactsView.rlExistContactsNoDatas, View.VISIBLE);
            mSearchExistContactsView.llExistContacts.setVisibility(View.GONE);//不显示用户联系人列表
            VdsAgent.onSetViewVisibility(mSearchExistContactsView.llExistContacts, View.GONE);
            mSearchExistContactsView.ll_search_single_tab.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mSearchExistContactsView.ll_search_single_tab, View.GONE);
        }
    }

}
