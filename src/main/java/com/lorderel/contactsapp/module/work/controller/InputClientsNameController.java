/*
 * Drives a client-name search screen. Typed text triggers paged server searches whose results fill
 * a list, and the screen closes by returning either a picked existing client or a newly typed
 * name. editWord holds the latest query, iPage and nomoredate track paging, and
 * mSearchClientInfoList is the list shared with the adapter. A response whose query no longer
 * matches editWord is ignored, so only results for the newest text reach the list. Both exits
 * return result code 1001 with a SearchClientInfo stored under searchClientInfo inside a bundle
 * extra.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.work.activity.BuysBusinessmanInfoActivity;
import com.lorderel.contactsapp.module.work.activity.InputClientsNameActivity;
import com.lorderel.contactsapp.module.work.adapter.InputClientsNameListAdapter;
import com.lorderel.contactsapp.module.work.view.InputClientsNameView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchClientInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import retrofit2.Call;

public class InputClientsNameController implements View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher, View.OnTouchListener, LoadMoreListView.OnLoadMoreListener {
    /**
     * Latest non-empty text typed, used for load-more requests and for discarding stale responses.
     * Clearing the field does not reset it.
     */
    private String editWord = "";
    private InputClientsNameActivity mContext;
    private InputClientsNameView mInputClientsNameView;
    /**
     * Page of the last load-more request. It is reset to 1 for every new query and stepped back
     * when a load-more fails.
     */
    private int iPage = 1;
    /**
     * Set when a page comes back empty; onLoadMore then stops requesting.
     */
    private boolean nomoredate = false;
    private List<SearchClientInfo> mSearchClientInfoList;
    private InputClientsNameListAdapter inputClientsNameListAdapter;

    public InputClientsNameController(InputClientsNameActivity context, InputClientsNameView view, String searchName) {
        this.mSearchClientInfoList = new ArrayList<>();
        this.mContext = context;
        this.mInputClientsNameView = view;
        // The adapter gets the controller's own list, which later loads clear and refill in place.
        this.inputClientsNameListAdapter = new InputClientsNameListAdapter(mContext, mSearchClientInfoList);
        this.mInputClientsNameView.setListAdapter(inputClientsNameListAdapter);

            mInputClientsNameView.etOutkeybord.setText(searchName);
            mInputClientsNameView.etOutkeybord.setFocusable(true);
            mInputClientsNameView.etOutkeybord.setFocusableInTouchMode(true);
            mInputClientsNameView.etOutkeybord.requestFocus();
            // The keyboard is shown 200 ms later from a Timer task, after the field has taken
            // focus; the task cancels its timer after its single run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) mInputClientsNameView.etOutkeybord.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mInputClientsNameView.etOutkeybord, 0);
                    timer.cancel();
                }
            }, 200);

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change to non-empty text starts a new first-page search. Clearing the text hides
        // the list but leaves the old results and editWord in place.
        if (s.length() > 0) {
            //显示清除按钮
            mInputClientsNameView.setClearIconVisible(true);
            mInputClientsNameView.productsCaseListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mInputClientsNameView.productsCaseListView, View.VISIBLE);
            mInputClientsNameView.drawRigthClick();
            editWord = s.toString();
            getDatas(1, false, editWord);
        } else {
            mInputClientsNameView.productsCaseListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mInputClientsNameView.productsCaseListView, View.GONE);
            mInputClientsNameView.setClearIconVisible(false);
        }

    }

    /**
     * 搜索客户
     *
     * @param mPage 页码
     * @param more  是否为加载更多
     * @param word  搜索关键字
     */
    public void getDatas(int mPage, final boolean more, final String word) {
        // A null or empty word returns before any request is made, so no load-more completion is
        // signalled for it.
        if(word==null || "".equals(word)){
            return;
        }
        // A fresh search resets the paging state, while the page actually requested still comes
        // from mPage.
        if (!more) {
            iPage = 1;
            nomoredate = false;
        }
        MBRetrofitClient.getInstance().getCreateClientInfo(PreferenceManager.getInstance().getCurrentSNAPI(), word, mPage + "")
                .enqueue(new MBJsonCallback<GetSearchClientInfo>() {
                    @Override
                    public void onSuccess(GetSearchClientInfo result) {
                        mInputClientsNameView.onLoadMoreComplete();
                        // The load-more indicator is stopped first, and then a reply for an older
                        // query is dropped. For example, typing "ab" and then "abc" makes the "ab"
                        // reply return here.
                        if (!word.equals(editWord)) {
                            return;
                        }
                        // A non-success code on a load-more steps iPage back, so the next scroll
                        // asks for the same page again. A first-page error leaves the list as it
                        // was.
                        if (!"20000".equals(result.getCode())) {
                            if (more) {
                                iPage--;
                            }
                            return;
                        }
                        // A null retval counts as an empty page, which also sets nomoredate.
                        List<SearchClientInfo> rows = result.getRetval() == null ? new ArrayList<SearchClientInfo>() : result.getRetval();
                        // A first page replaces the list contents; a load-more page is appended.
                        if (!more) {
                            mSearchClientInfoList.clear();
                        }
                        mSearchClientInfoList.addAll(rows);
                        nomoredate = rows.isEmpty();
                        setDataToAdapter(mSearchClientInfoList, word);
                    }

                    @Override
                    public void onFailure(Call<GetSearchClientInfo> call, Throwable t) {
                        super.onFailure(call, t);
                        mInputClientsNameView.onLoadMoreComplete();
                        if (more) {
                            iPage--;
                        }
                    }
                });
    }

    /**
     * Passes the list and the search word to the adapter, then refreshes the adapter.
     */
    private void setDataToAdapter(List<SearchClientInfo> msearchClientInfo, String typedWord) {
        if (inputClientsNameListAdapter != null) {
            inputClientsNameListAdapter.setmSearchClientInfoList(msearchClientInfo);
            inputClientsNameListAdapter.setSearchName(typedWord);
            inputClientsNameListAdapter.notifyDataSetChanged();
        } else {
            inputClientsNameListAdapter = new InputClientsNameListAdapter(mContext, msearchClientInfo);
            mInputClientsNameView.setListAdapter(inputClientsNameListAdapter);
            inputClientsNameListAdapter.setSearchName(typedWord);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.black: //返回按钮
                mContext.finish();
                break;
            case R.id.iv_save: //校验非法字符，最多50个字符
                String trim = mInputClientsNameView.etOutkeybord.getText().toString().trim();
                String regex = "^[\\w\\u4e00-\\u9fa5\\d\\_\\|\\(\\)\\{\\}\\[\\]\\,\\.\\©\\ ]*$";
                if (trim.matches(regex)) {
                    // Length is checked after trimming, so 50 characters pass and 51 fail.
                    if (trim.length() > 50) {
                        ToastUtils.showError(mContext, "客户名称不能超过50个字符");
                    } else {
                        SearchClientInfo info = new SearchClientInfo();
                        // A typed name is returned with client id "0", whereas a pick from the
                        // list returns the item as loaded.
                        info.setClientId("0");
                        info.setName(trim);
                        Intent intent = new Intent();
                        intent.setClass(mContext, BuysBusinessmanInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("searchClientInfo", info);
                        intent.putExtra("bundle", bundle);
                        mContext.setResult(1001, intent);
                        mContext.finish();
                    }

                } else {
                    ToastUtils.showError(mContext, "客户名称中有非法字符");
                }

                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard on any touch of the view. Returning false lets the view handle the
        // touch as well.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        return false;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
            if (mSearchClientInfoList != null) {
                // position is used directly as the index into the list the adapter shows.
                SearchClientInfo info = mSearchClientInfoList.get(position);
                Intent intent = new Intent();
                intent.setClass(mContext, BuysBusinessmanInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("searchClientInfo", info);
                intent.putExtra("bundle", bundle);
                mContext.setResult(1001, intent);
                mContext.finish();
            }

    }

    @Override
    public void onLoadMore() {
        // Requests the next page for editWord unless the last page was empty, in which case it
        // only closes the load-more indicator.
        if (!nomoredate) {
            iPage++;
            getDatas(iPage, true, editWord);
        } else {
            mInputClientsNameView.onLoadMoreComplete();
        }
    }
}
