/*
 * Fetches the user's contact entries from the server, tags each with an index letter, sorts them
 * and feeds them to a list with a side letter bar and a count. Tapping a row opens a card screen
 * for that entry. A long press remembers the row and hands its id to the view for a context menu,
 * and deleteCircle later deletes the remembered row. After a successful delete it posts a
 * CircleAddressEvent instead of reloading itself, and refreshContact reruns the fetch. mData and
 * mPosition are shared between these handlers, so deleteCircle needs a prior long press on a
 * loaded list.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.module.Event.common.CircleAddressEvent;
import com.lorderel.contactsapp.module.common.activity.CommonUnRegCardActivity;
import com.lorderel.contactsapp.module.contacts.activity.CircleAddressListActivity;
import com.lorderel.contactsapp.module.contacts.adapter.CircleAddressListAdapter;
import com.lorderel.contactsapp.module.contacts.view.CircleAddressListView;
import com.lorderel.contactsapp.module.dynamic.activity.AddContactsActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.CircleAddressInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetCircleAddress;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.Pinyin4jUtil;
import com.lorderel.contactsapp.tools.PinyinCircleComparator;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CircleAddressListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,SideBar.OnTouchingLetterChangedListener {

	/**
	 * Null until the first successful response, and replaced as a whole by each fetch.
	 */
	private List<CircleAddressInfo> mData;
	private CircleAddressListActivity mContext;
	private CircleAddressListView mCircleAddressListView;
	private CircleAddressListAdapter mAdapter;
	/**
	 * Index of the last long-pressed row. onItemLongClick sets it and deleteCircle reads it.
	 */
	private int mPosition;
	
	public CircleAddressListController(CircleAddressListView mCircleAddressListView, CircleAddressListActivity mContext) {
		this.mCircleAddressListView = mCircleAddressListView;
		this.mContext = mContext;
		// The adapter is built before any data exists, with a null list; updateListView supplies
		// the rows later.
		mAdapter = new CircleAddressListAdapter(mContext, mData, true);
		mCircleAddressListView.setAdapter(mAdapter);
		initContacts();
	}


	private void initContacts() {
		Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
		MBRetrofitClient.getInstance().getContacts(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(
                new MBJsonCallback<GetCircleAddress>() {
                    @Override
                    public void onStart() {
                    	ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetCircleAddress response) {
                    	ProgressDialogUtils.dismiss();
						String code = response.getCode();
						String msg = response.getMsg();
						// Only code "20000" updates the list. Otherwise the server message is
						// shown as an error and the previous rows stay.
						if("20000".equals(code)) {
		                    mData = response.getRetval();
							if(mData != null && mData.size() > 0) {                				
								// Each entry gets its index letter before the sort and before the
								// adapter sees the list.
								initFirstLetter();
		    	    			Collections.sort(mData, new PinyinCircleComparator());
		    	    		    mAdapter.updateListView(mData);
								mCircleAddressListView.setTv_num(mData.size());
							}else {
								// A null or empty result is still handed to the adapter, and the
								// count is set to 0.
								mAdapter.updateListView(mData);
								mCircleAddressListView.setTv_num(0);
                    		}
						}else{
                    		ToastUtils.showError(mContext, msg);
                    	}
                    }

                    @Override
                    public void onFailure(Call<GetCircleAddress> call, Throwable t) {
                    	ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }                   
                } );	
	}
	
	/**
	 * Deletes the entry at mPosition, so it relies on onItemLongClick having stored a valid index
	 * into the current mData. The id is made a string by concatenation. On success it posts
	 * CircleAddressEvent for subscribers and shows the server message; mData itself is not changed
	 * here.
	 */
	public void deleteCircle() {
		MBRetrofitClient.getInstance().deleteContacts(PreferenceManager.getInstance().getCurrentSNAPI(), mData.get(mPosition).getId() + "").enqueue(
                new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
						ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
						ProgressDialogUtils.dismiss();
						String code = response.getCode();
						String msg = response.getMsg();
						if("20000".equals(code)) {
							EventBus.getDefault().post(new CircleAddressEvent());
							ToastUtils.showSuccess(mContext, msg);
						}else{
                    		ToastUtils.showError(mContext, msg);
                    	}
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
						ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }
                } );	
	}
	
    /**
     * Derives each entry's index letter from the helper result for the string
     * StringUtils.getRemarkString builds from realname and uid. The first character is upper-cased
     * and kept only if it is A to Z; otherwise the letter is "#". For example a result "zs" gives
     * "Z", while "3k", an empty result or null gives "#".
     */
    private void initFirstLetter(){
    	for (int i = 0; i < mData.size(); i++) {
    		String pinyin = Pinyin4jUtil.getPinYinHeadChar(StringUtils.getRemarkString(mData.get(i).getRealname(), mData.get(i).getUid()));
    		String firstLetter ;
	    	if(pinyin != null && pinyin.length() > 0){  
	    		firstLetter = pinyin.substring(0, 1).toUpperCase();  
	    	}else{  
	    		firstLetter = "#";  
	    	}  
	    	if(firstLetter.matches("[A-Z]")){  
	    		mData.get(i).setFirst_letter(firstLetter.toUpperCase());
	    	}else{  
	    		mData.get(i).setFirst_letter("#");  
	    	} 
    	}
    }

	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to GrowingIO. Only the create button is handled, and it opens the
		// add-contacts screen.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
        case R.id.circle_create:
        	Intent intent = new Intent();
        	intent.setClass(mContext, AddContactsActivity.class);
			mContext.startActivity(intent);
            break;
        }

	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// Jumps the list to the first row of the touched letter's section. A result of -1, or a
		// position past the adapter's count, leaves the list where it is.
		int position = mAdapter.getSectionForLetter(s);
		if (position != -1 && position < mAdapter.getCount()) {
			mCircleAddressListView.setSelection(position);
        }
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		Intent intent = new Intent();
		// The position check stops taps beyond the loaded data. The id is parsed with
		// Long.parseLong, so a non-numeric id throws NumberFormatException.
		if(mData != null && mData.size() > 0 && position < mData.size()) {
			CircleAddressInfo obj = mData.get(position);
			intent.setClass(mContext, CommonUnRegCardActivity.class);
			intent.putExtra("id", Long.parseLong(obj.getId()));
			intent.putExtra("name", obj.getRealname());
			mContext.startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
								   long id) {
		// Stores the row for deleteCircle and passes its id to the view's context-menu setup.
		// Returning false leaves the long press unconsumed, so the platform can still open the
		// context menu.
		if(mData != null && mData.size() > 0 && position < mData.size()) {
			mPosition = position;
			String friendId = mData.get(position).getId() + "";
			mCircleAddressListView.setContextMenuListener(friendId);
		}		
		return false;
	}
	
	/**
	 * Matches on uid, not on id, and returns the display string built from realname and uid for
	 * the first match. With no data or no match it returns "".
	 */
	public String getFriendRemark(String friendId) {
    	if(mData != null && mData.size() >0){
    		for (int i = 0; i < mData.size(); i++) {
				if(friendId.equals(mData.get(i).getUid())) {
					return StringUtils.getRemarkString(mData.get(i).getRealname(), mData.get(i).getUid());
				}
			}
    	}
    	return "";
    }
	
	/**
	 * Reruns the server fetch, including its progress dialog.
	 */
	public void refreshContact() {
		initContacts();
	}

}
