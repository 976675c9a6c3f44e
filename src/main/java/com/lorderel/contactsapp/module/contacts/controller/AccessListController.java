/*
 * Loads the current user's recent-visit records from the server and shows them in a list with a
 * count. It reloads on pull-to-refresh and opens a business card when a row is tapped. The
 * constructor binds the adapter to the view and starts the first load, and later loads come from
 * onRefreshBegin. Both paths run through loadDatas, whose flag decides whether a progress dialog
 * or the pull-to-refresh header is shown and then closed. mDatas is shared between the network
 * callback, which replaces it, and the click handler, which reads rows from it by position.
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
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.contacts.activity.AccessListActivity;
import com.lorderel.contactsapp.module.contacts.adapter.AccessListAdapter;
import com.lorderel.contactsapp.module.contacts.view.AccessListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.LastVisit;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetLastVisitResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AccessListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,PtrHandler {
	
	private Dialog mDialog;
	/**
	 * Starts as an empty list so the adapter has a non-null list before the first response
	 * arrives. A successful response replaces this reference rather than filling the existing
	 * list.
	 */
	private List<LastVisit> mDatas = new ArrayList<>();
	private AccessListActivity mContext;
	private AccessListAdapter mListAdapter;
	private AccessListView mAccessListView;

	public AccessListController(AccessListView mAccessListView, AccessListActivity mContext) {
		this.mAccessListView = mAccessListView;
		this.mContext = mContext;
		initAccessListAdapter();
	}
	
    /**初始化界面动态列表adapter*/
    private void initAccessListAdapter() {
    	
    	mListAdapter = new AccessListAdapter(mContext, mDatas);
    	mAccessListView.setAccessListAdapter(mListAdapter);
    	
		// false marks the first load, which shows a progress dialog instead of the pull-to-refresh
		// header.
		loadDatas(false);
    }
    
    /**
     * isLoad is true only for pull-to-refresh (see onRefreshBegin). The same flag picks the
     * matching cleanup in onSuccess and onFailure, so each path closes what it opened: the dialog
     * for a first load, the refresh header for a pull.
     */
    public void loadDatas(boolean isLoad) {
    	Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
    	MBRetrofitClient.getInstance().getLastVisit(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(
                new MBJsonCallback<GetLastVisitResponse>() {
                    @Override
                    public void onStart() {
                    	if(!isLoad){                    		
                    		ProgressDialogUtils.create(mContext);
                    	}
                    }

                    @Override
                    public void onSuccess(GetLastVisitResponse response) {
                    	if(!isLoad) {
                    		ProgressDialogUtils.dismiss();                    		
                    	}else{
                    		mAccessListView.refreshComplete();
                    	}
                    	String code = response.getCode();
                    	String msg = response.getMsg();
                    	// Only the code "20000" updates the list. Any other code shows the
                    	// server's message as an error and keeps the earlier rows.
                    	if("20000".equals(code)) {
                    		mDatas = response.getRetval();
                			// On a null or empty result the adapter is left as it was and only the
                			// count is set to 0. With, say, 4 records the adapter receives the
                			// list and the count shows 4.
                			if(mDatas != null && mDatas.size() > 0) {                				
                    			mListAdapter.setAccessList(mDatas);
                    			mAccessListView.setTv_num(mDatas.size());
                			}else {
                				mAccessListView.setTv_num(0);
                    		}
                    	}else{
                    		ToastUtils.showError(mContext, msg);
                    	}
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // Error responses are left to the base MBJsonCallback's handling.
                        super.onError(errorResponse);
                    }

                    @Override
                    public void onFailure(Call<GetLastVisitResponse> call, Throwable t) {
                    	if(!isLoad) {
                    		ProgressDialogUtils.dismiss();                    		
                    	}else{
                    		mAccessListView.refreshComplete();
                    	}
                        ToastUtils.handleError(mContext, t);
                    }                   
                } );
    }
    
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {

        }
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Reports the click to the GrowingIO agent before handling it.
		VdsAgent.onItemClick(this, parent, view, position, id);
		Intent intent = new Intent();
		// The row is taken from mDatas by adapter position, so mDatas and the adapter must hold
		// the same order. The card screen receives the visit's vuid under the "uid" extra.
		if(mDatas != null && mDatas.size() > 0) {
			LastVisit obj = mDatas.get(position);
			intent.setClass(mContext, BusinessCardActivity.class);
			intent.putExtra("uid", obj.getVuid());
			mContext.startActivity(intent);
		}
		
	}

    /**获取当前ListView Adapter*/
    public AccessListAdapter getAdapter() {
        return mListAdapter;
    }

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		loadDatas(true);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Leaves the decision to the pull-to-refresh library's default check on the content view.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
								   long id) {
		// Returning true consumes the long press, so it does nothing and no further handling of it
		// follows.
		return true;
	}

}
