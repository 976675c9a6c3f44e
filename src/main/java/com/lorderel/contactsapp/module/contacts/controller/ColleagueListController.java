/*
 * Shows the user's colleagues from the local database as an indexed, sorted list with a count. As
 * the user types or presses search, it replaces that list with server search results. Both sources
 * go through the same steps: give each entry an index letter, sort, pass the list to the adapter
 * and update the count. The search callback converts the returned friend records into
 * ColleagueInfo, so the adapter and click handlers always work on one list type. mData is shared
 * by all handlers and holds whichever source loaded last; refreshContact goes back to the database
 * copy.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.comview.SideBar;
import com.lorderel.contactsapp.database.ColleagueInfo;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.contacts.activity.ColleagueListActivity;
import com.lorderel.contactsapp.module.contacts.adapter.ColleagueListAdapter;
import com.lorderel.contactsapp.module.contacts.view.ColleagueListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.CommonUtils;
import com.lorderel.contactsapp.tools.Pinyin4jUtil;
import com.lorderel.contactsapp.tools.PinyinCollComparator;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class ColleagueListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,SideBar.OnTouchingLetterChangedListener,TextWatcher , TextView.OnEditorActionListener{

	/**
	 * Holds the database list or the latest search result, whichever loaded last. onItemClick and
	 * getFriendRemark both read it.
	 */
	private List<ColleagueInfo> mData;
	private ColleagueListActivity mContext;
	private ColleagueListView mColleagueView;
	private ColleagueListAdapter mAdapter;
	
	public ColleagueListController(ColleagueListView mRecentlyContactsView, ColleagueListActivity mContext) {
		this.mColleagueView = mRecentlyContactsView;
		this.mContext = mContext;
		// Built with a null list; rows arrive through updateListView.
		mAdapter = new ColleagueListAdapter(mContext, mData,true);
		mColleagueView.setAdapter(mAdapter);
		initContacts();
	}

	private void initContacts() {
		// The database call returns its rows directly, so the list is filled before the
		// constructor returns.
		mData = DbService.getInstance(mContext).loadAllColleagueInfo();
		
		if(mData != null && mData.size() > 0) {    
			initFirstLetter();
			Collections.sort(mData, new PinyinCollComparator());
			mAdapter.updateListView(mData);
			mColleagueView.setTv_num(mData.size());
		}else {
			mColleagueView.setTv_num(0);
		}	
	}
	
    /**
     * Builds each letter from the helper result for the string StringUtils.getRemarkString makes
     * from remark and realname. The first character is upper-cased and kept if it is A to Z,
     * otherwise the letter is "#". For example "li" gives "L", while "" or null gives "#".
     */
    private void initFirstLetter(){
    	for (int i = 0; i < mData.size(); i++) {
    		String pinyin = Pinyin4jUtil.getPinYinHeadChar(StringUtils.getRemarkString(mData.get(i).getRemark(), mData.get(i).getRealname()));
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
		VdsAgent.onClick(this, v);
		switch (v.getId()) {

        }
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// Moves to the first row of the letter's section. A result of -1, or an out-of-range
		// position, is ignored.
		int position = mAdapter.getSectionForLetter(s);
		if (position != -1 && position < mAdapter.getCount()) {
			mColleagueView.setSelection(position);
        }
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		Intent intent = new Intent();
		// Only emptiness is checked, so position must be a valid index into mData. The card screen
		// gets friend_uid under the "uid" extra.
		if(mData != null && mData.size() > 0) {
			ColleagueInfo obj = mData.get(position);
			intent.setClass(mContext, BusinessCardActivity.class);
			intent.putExtra("uid", obj.getFriend_uid());
			mContext.startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
								   long id) {
		// Returns false so the long press is not consumed.
		return false;
	}
	
	/**
	 * Matches on friend_uid and returns the name string built from remark and realname. No data or
	 * no match gives "".
	 */
	public String getFriendRemark(String friendId) {
    	if(mData != null && mData.size() >0){
    		for (int i = 0; i < mData.size(); i++) {
				if(friendId.equals(mData.get(i).getFriend_uid())) {
					return StringUtils.getRemarkString(mData.get(i).getRemark(), mData.get(i).getRealname());
				}
			}
    	}
    	return "";
    }

    /**
     * Reloads from the database, discarding any search results held in mData.
     */
    public void refreshContact() {
		initContacts();
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
        // When CommonUtils.isFastDoubleClick() returns true the change is dropped, and that
        // keystroke triggers no search.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Searches only once the text has 3 or more characters, or when it is cleared. Typing "a"
        // then "ab" sends nothing, "abc" sends one request, and deleting back to "" sends a
        // request with an empty key. Deleting down to one or two characters sends nothing.
        if (str.length() > 2) {
            filterData(str.toString());
        }
        if (str.toString().equals("")) {
            filterData(str.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Asks the server for colleagues matching searchKey. onStart is empty, so no progress dialog
     * is shown. Only code "20000" updates the list, any other code shows the server message, and a
     * failed call goes to ToastUtils.handleError.
     */
    private void filterData(String searchKey) {

        MBRetrofitClient.getInstance().getMyColleague(PreferenceManager.getInstance().getCurrentSNAPI(), searchKey).enqueue(
                new MBJsonCallback<GetMyFriendResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(GetMyFriendResponse response) {
                        String code = response.getCode();
                        String msg = response.getMsg();
                        if ("20000".equals(code)) {
                            List<FriendInfo> mMyFriendList = response.getRetval();
                            updateColleague(mMyFriendList);
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMyFriendResponse> call, Throwable t) {
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

    /**
     * Rebuilds mData as a fresh list of ColleagueInfo copied field by field from the friend
     * records, with friend_status fixed to "2". It then runs the same letter, sort and adapter
     * steps as the database load. A null or empty result only sets the count to 0 and leaves mData
     * and the adapter unchanged.
     */
    private void updateColleague(List<FriendInfo> mMyFriendList) {
        if (mMyFriendList != null && mMyFriendList.size() > 0) {
            mData = new ArrayList<>();
            for (int i = 0; i < mMyFriendList.size(); i++) {
                FriendInfo friendInfo = mMyFriendList.get(i);
                ColleagueInfo colleagueInfo = new ColleagueInfo();
                colleagueInfo.setFriend_uid(friendInfo.getFriend_uid());
                colleagueInfo.setRealname(friendInfo.getRealname());
                colleagueInfo.setAvatar(friendInfo.getAvatar());
                colleagueInfo.setCard_verify(friendInfo.getCard_verify());
                colleagueInfo.setSupply_type(friendInfo.getSupply_type());
                colleagueInfo.setPosition(friendInfo.getPosition());
                colleagueInfo.setCompany(friendInfo.getCompany());
                colleagueInfo.setRemark(friendInfo.getRemark());
                colleagueInfo.setShield(friendInfo.getShield());
                colleagueInfo.setSex(friendInfo.getSex());
                colleagueInfo.setFriend_shield(friendInfo.getFriend_shield());
                colleagueInfo.setFriend_status("2");
                mData.add(colleagueInfo);
            }

            initFirstLetter();
            Collections.sort(mData, new PinyinCollComparator());
            mAdapter.updateListView(mData);
            mColleagueView.setTv_num(mData.size());
        } else {
            mColleagueView.setTv_num(0);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key submits the current text whatever its length, so a search of one or two
        // characters is possible here even though typing would skip it. Returning true marks the
        // action handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            filterData(mColleagueView.getEtOutkeybord().getText().toString());
            return true;
        }
        return false;
    }


}
