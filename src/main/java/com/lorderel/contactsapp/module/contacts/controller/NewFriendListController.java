/*
 * Lists new-friend applications from the server, filtered by a search name typed into a text
 * field, and lets a long press delete one application after a confirmation screen. Text changes,
 * the search key, pull-to-refresh and refreshNewFriend all reload with the current search name. A
 * reply whose query no longer matches mSearchName is dropped, so only the latest search fills the
 * list. A long press stores the row index in mPosition, and deleteApply later deletes that row on
 * the server and removes it locally. mDatas holds the rows last received and is shared by taps,
 * deletion and the adapter.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.common.activity.AlertDialog;
import com.lorderel.contactsapp.module.contacts.activity.NewFriendsMsgActivity;
import com.lorderel.contactsapp.module.contacts.adapter.NewFriendsMsgAdapter;
import com.lorderel.contactsapp.module.contacts.view.NewFriendListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.NewFriend;
import com.lorderel.contactsapp.protocol.response.GetDelApplyResponse;
import com.lorderel.contactsapp.protocol.response.GetNewFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewFriendListController implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler,TextWatcher, TextView.OnEditorActionListener,View.OnTouchListener {
    private NewFriendListView mNewFriendListView ;
    private List<NewFriend> mDatas = new ArrayList<NewFriend>();
    private NewFriendsMsgActivity mContext;
    private NewFriendsMsgAdapter mListAdapter;
    private Dialog mDialog;
    /**
     * The current search text; it starts empty to match the first load, which queries with an
     * empty name.
     */
    private String mSearchName="";
    /**
     * Row chosen by the last long press; deleteApply acts on it, so a long press must come before
     * deleteApply is called.
     */
    private int mPosition;
    public NewFriendListController(NewFriendListView mNewFriendListView, NewFriendsMsgActivity mContext) {
        this.mNewFriendListView = mNewFriendListView;
        this.mContext = mContext;
        initNewFriendListAdapter();
    }
    private void initNewFriendListAdapter() {
        mListAdapter = new NewFriendsMsgAdapter(mContext,mDatas);
        mNewFriendListView.setNewFriendListAdapter(mListAdapter);
        loadDatas(false,"");
    }

    /**
     * isShowPtr false shows a progress dialog for the request; true relies on the view's refresh
     * indicator and calls refreshComplete when the reply or failure arrives. searchName is kept as
     * query so the reply can be matched against the search text.
     */
    public void loadDatas(boolean isShowPtr,String searchName) {
        final boolean refresh=isShowPtr;
        final String query=searchName;
        MBRetrofitClient.getInstance()
                .getNewFriend(PreferenceManager.getInstance().getCurrentSNAPI(),searchName)
                .enqueue(new MBJsonCallback<GetNewFriendResponse>() {
                    @Override
                    public void onStart() {
                        if (!refresh)
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetNewFriendResponse response) {
                        // Progress ends before the staleness check, so a dropped reply still
                        // closes its dialog or header.
                        if (!refresh)
                        ProgressDialogUtils.dismiss();
                        else mNewFriendListView.refreshComplete();
                        // Example: typing "a" then "ab" sends two requests; if the reply for "a"
                        // comes after mSearchName became "ab", it is ignored and only the "ab"
                        // reply updates the list.
                        if (!mSearchName.equals(query))
                            return;
                        String code = response.getCode();
                        String msg = response.getMsg();
                        if ("20000".equals(code)) {
                             // mDatas is replaced even by a null or empty result; the adapter then
                             // gets a fresh empty list, so earlier rows vanish and the count shows
                             // 0.
                             mDatas = response.getRetval();
                            if (mDatas != null && mDatas.size() > 0) {
                                mListAdapter.setNewFriendList(mDatas,mSearchName);
                                mNewFriendListView.setResult_num(mDatas.size());
                            }else {
                                mListAdapter.setNewFriendList(new ArrayList<NewFriend>(),mSearchName);
                                mNewFriendListView.setResult_num(0);
                            }
                        } else {
                            // Any other code leaves the list as it was and shows the server
                            // message.
                            ToastUtils.showError(mContext, msg);
                        }

                    }

                    @Override
                    public void onFailure(Call<GetNewFriendResponse> call, Throwable t) {
                        if (!refresh)
                        ProgressDialogUtils.dismiss();
                        else mNewFriendListView.refreshComplete();
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        v.getId();

    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        // Does nothing while no rows are loaded; otherwise opens BusinessCardActivity with the
        // row's friend uid, not the application id.
        if (mDatas != null && mDatas.size() > 0) {
            NewFriend newFriend = mDatas.get(position);
            intent.setClass(mContext, BusinessCardActivity.class);
            intent.putExtra("uid", newFriend.getFriend_uid());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is saved first because the user's choice reaches the activity's result
        // handling only after this method has returned.
        mPosition=position;
        String deleteText = mContext.getResources().getString(R.string.apply_action_delete);
         Intent intent = new Intent(mContext, AlertDialog.class).putExtra("titleIsCancel", true)
                 .putExtra("msg", deleteText)
                 .putExtra("cancel", true);
        // The request code tells NewFriendsMsgActivity which screen returned; returning true keeps
        // the long press from also firing an item click.
        mContext.startActivityForResult(intent, NewFriendsMsgActivity.RESULT_DELETE_APPLY);
        return true;
    }
    public NewFriendsMsgAdapter getAdapter() {
        return this.mListAdapter;
    }

    public void deleteApply(){
        // The application id is read from mDatas at mPosition when the request is built.
        MBRetrofitClient.getInstance()
                .deleteApply(PreferenceManager.getInstance().getCurrentSNAPI(), mDatas.get(mPosition).getId())
                .enqueue(new MBJsonCallback<GetDelApplyResponse>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetDelApplyResponse response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        if ("20000".equals(code)) {
                            // On success the same index is removed locally and the adapter is
                            // reset with the current search name, so the list updates without
                            // another server load.
                            mDatas.remove(mPosition);
                            mListAdapter.setNewFriendList(mDatas,mSearchName);
                            ToastUtils.showSuccess(mContext,msg);
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDelApplyResponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadDatas(true,mSearchName);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        int length=s.length();

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change stores the full text and reloads in refresh mode, so typing never opens the
        // progress dialog; clearing the field reloads with an empty name.
        mSearchName=s.toString();
        if (mSearchName.length()>=0){
            loadDatas(true,s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    // 当输入法获得焦点时，监听“确认/搜索”的事件
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The search key hides the keyboard and reloads with the stored text; returning true
        // consumes the action, while other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            //具体实现搜索逻辑
            loadDatas(true,mSearchName);
            return true;
        }


        return false;
    }
    // 当输入法获得焦点时，触屏隐藏输入法
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm=(InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()){
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
        }
        // Returning false lets the touch still reach the view after the keyboard is hidden.
        return false;
    }
    /**
     * Reloads in refresh mode, keeping the filter the user typed.
     */
    public void refreshNewFriend(){
        loadDatas(true,mSearchName);
    }
}
