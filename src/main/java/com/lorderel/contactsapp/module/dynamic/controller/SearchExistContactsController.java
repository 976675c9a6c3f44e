/*
 * Runs a search screen for existing contacts. Each edit of the text field resets paging and asks
 * the server for page one of matches for the new word. Scrolling to the end of the list asks for
 * the next page of the same word. Replies come back on a callback, where setDatas replaces or
 * extends the shared result list, switches between the empty-state panel and the list panel, and
 * gives the list and the word to the adapter. The page counter, the no-more-data flag and the
 * current word are shared by the text watcher, the load-more handler and these callbacks.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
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
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SearchExistContactsActivity;
import com.lorderel.contactsapp.module.dynamic.adapter.SearchExistContactsListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.SearchExistContactsView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.FriendsSearchInfo;
import com.lorderel.contactsapp.protocol.response.GetFriendsSearch;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class SearchExistContactsController implements
		View.OnTouchListener, View.OnClickListener, AdapterView.OnItemClickListener, TextWatcher,
        LoadMoreListView.OnLoadMoreListener {
	private SearchExistContactsView mSearchExistContactsView;
	private SearchExistContactsActivity mContext;
	/**
	 * Page number sent to the server, starting at 1. onLoadMore raises it before each request, and
	 * a failed load-more lowers it again so the same page is asked for next time.
	 */
	private int iPage = 1;
	/**
	 * Set when a reply brings an empty list. While it is set, onLoadMore only ends the loading
	 * indicator and sends nothing. Typing a new word clears it.
	 */
	private boolean nomoredate = false;
	/**
	 * Last non-empty text from the field. Load-more requests reuse it, and the adapter receives it
	 * as the search name.
	 */
	private String editWord = "";
	/**
	 * List shown by the adapter. A first-page reply replaces this reference, while a load-more
	 * reply appends to it.
	 */
	private List<FriendsSearchInfo> mFriendsSearchInfo = new ArrayList<FriendsSearchInfo>();
	private SearchExistContactsListAdapter searchExistContactsListAdapter;

	public SearchExistContactsController(SearchExistContactsActivity mContext, SearchExistContactsView mSearchExistContactsView) {
		this.mContext = mContext;
		this.mSearchExistContactsView = mSearchExistContactsView;
		// The adapter gets the same list object the controller holds, so a later clear on that
		// object shows up once notifyDataSetChanged is called.
		searchExistContactsListAdapter = new SearchExistContactsListAdapter(mContext,mFriendsSearchInfo);
		mSearchExistContactsView.setListAdapter(searchExistContactsListAdapter);
		// Both panels stay hidden until the first reply decides between the results and the empty
		// state.
		mSearchExistContactsView.rlExistContactsNoDatas.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(mSearchExistContactsView.rlExistContactsNoDatas, View.GONE);
		mSearchExistContactsView.llExistContacts.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(mSearchExistContactsView.llExistContacts, View.GONE);
		mSearchExistContactsView.etOutkeybord.setFocusable(true);
		mSearchExistContactsView.etOutkeybord.setFocusableInTouchMode(true);
		mSearchExistContactsView.etOutkeybord.requestFocus();

		// The keyboard is requested 200 ms later on the Timer's thread. The timer is then
		// cancelled, so its thread ends after this single run.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) mSearchExistContactsView.etOutkeybord.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mSearchExistContactsView.etOutkeybord, 0);
				timer.cancel();
			}
		}, 200);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The listener is attached again on every edit, because setDatas detaches it when a
		// load-more comes back with no list.
		mSearchExistContactsView.setOnLoadMoreListener(this);

		if (s.length() > 0) {
			mSearchExistContactsView.setClearIconVisible(true);

			mSearchExistContactsView.drawRigthClick();

			editWord = s.toString();
			// a new search word starts again from the first page
			iPage = 1;
			nomoredate = false;
			// For example, typing "ab" after "a" sends word "ab", page 1, more=false, so the reply
			// replaces the list instead of appending to it.
			getDatas(iPage, false, editWord);
		} else {
			// When the field is empty, no request is sent. The list is emptied in place and both
			// panels are hidden.
			iPage = 1;
			mSearchExistContactsView.setClearIconVisible(false);

			mSearchExistContactsView.rlExistContactsNoDatas.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(mSearchExistContactsView.rlExistContactsNoDatas, View.GONE);
			mSearchExistContactsView.llExistContacts.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(mSearchExistContactsView.llExistContacts, View.GONE);

			//清空list
			if(null != mFriendsSearchInfo){
				mFriendsSearchInfo.clear();
				if(null!=searchExistContactsListAdapter){
					searchExistContactsListAdapter.setmFriendsSearchInfo(mFriendsSearchInfo);
					searchExistContactsListAdapter.notifyDataSetChanged();
				}else{
					searchExistContactsListAdapter = new SearchExistContactsListAdapter(mContext,mFriendsSearchInfo);
					mSearchExistContactsView.setListAdapter(searchExistContactsListAdapter);
				}
			}
		}
	}

	private void getDatas(final int page, final boolean more, String word) {
		// A null or empty word sends no request, and the loading indicator is not ended on this
		// path.
		if (word != null && !"".equals(word)) {
			System.out.println("word....." + word.length());

			final Call<GetFriendsSearch> mGetFriendsSearch = MBRetrofitClient
					.getInstance().getFriendsSearch(PreferenceManager.getCurrentSNAPI(), word, "" + page);
			mGetFriendsSearch.enqueue(new MBJsonCallback<GetFriendsSearch>() {
				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(GetFriendsSearch result) {
					// A late reply for a word the field no longer holds (typed on, or cleared) is
					// dropped, so it cannot overwrite or refill the current list.
					if (!word.equals(mSearchExistContactsView.etOutkeybord.getText().toString())) return;
					String code = result.getCode();
					String msg = result.getMsg();
					// Only code "20000" counts as success. The view is stretched to full height
					// before the page is applied.
					if ("20000".equals(code)) {
						ViewGroup.LayoutParams p = mSearchExistContactsView.getLayoutParams();
						p.height = ViewGroup.LayoutParams.MATCH_PARENT;
						mSearchExistContactsView.setLayoutParams(p);

						mSearchExistContactsView.onLoadMoreComplete();
						if (null != result) {
							List<FriendsSearchInfo> mFriendsSearchInfo = result.getRetval();

							setDatas(mFriendsSearchInfo, more);
						} else {
							ToastUtils.showError(mContext,"无数据");
						}
					} else {
						// The page is rolled back only for load-more. For example, if page 3
						// fails, iPage drops back to 2, and the next scroll asks for page 3 again.
						mSearchExistContactsView.onLoadMoreComplete();
						if (more) {
							iPage--;
						}
						ToastUtils.showError(mContext,msg);
					}
				}

				@Override
				public void onFailure(Call<GetFriendsSearch> call, Throwable t) {
					super.onFailure(call, t);
					mSearchExistContactsView.onLoadMoreComplete();
					if (more) {
						iPage--;
					}
					ToastUtils.showError(mContext,"网络异常");
				}
			});
		}
	}

	/**
	 * Applies one page of results. If the first page is empty, the empty state is shown. If a
	 * later page is empty, the list panel stays visible and nomoredate stops further requests.
	 */
	private void setDatas(List<FriendsSearchInfo> mFriendsSearchInfo, boolean more) {
		if (null != mFriendsSearchInfo) {
			if (mFriendsSearchInfo.size() == 0) {
				nomoredate = true;
			}

			// The empty state is shown only for an empty first page. An empty later page leaves
			// the rows already loaded on screen.
			if (!more && mFriendsSearchInfo.size() == 0) {
				mSearchExistContactsView.rlExistContactsNoDatas.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(mSearchExistContactsView.rlExistContactsNoDatas, View.VISIBLE);
				mSearchExistContactsView.llExistContacts.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(mSearchExistContactsView.llExistContacts, View.GONE);
			} else {
				mSearchExistContactsView.rlExistContactsNoDatas.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(mSearchExistContactsView.rlExistContactsNoDatas, View.GONE);
				mSearchExistContactsView.llExistContacts.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(mSearchExistContactsView.llExistContacts, View.VISIBLE);
			}
			// For example, a page 1 reply with 10 rows replaces the list, and a page 2 reply with
			// 10 more appends to make 20.
			if (more) {
				this.mFriendsSearchInfo.addAll(mFriendsSearchInfo);
			} else {
				// After this replacement the adapter's old list is no longer the one held here, so
				// the adapter is given the new reference just below.
				this.mFriendsSearchInfo = mFriendsSearchInfo;
			}

			if(null != searchExistContactsListAdapter){
				searchExistContactsListAdapter.setmFriendsSearchInfo(this.mFriendsSearchInfo);
				//设置搜索词
				searchExistContactsListAdapter.setSearchName(editWord);
				searchExistContactsListAdapter.notifyDataSetChanged();
			}else{
				searchExistContactsListAdapter = new SearchExistContactsListAdapter(mContext,mFriendsSearchInfo);
				//设置搜索词
				searchExistContactsListAdapter.setSearchName(editWord);
				mSearchExistContactsView.setListAdapter(searchExistContactsListAdapter);
			}
		} else {
			// With a null list, the first page shows the empty state. A later page instead
			// detaches the load-more listener until the next edit.
			if (!more) {
				mSearchExistContactsView.rlExistContactsNoDatas.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(mSearchExistContactsView.rlExistContactsNoDatas, View.VISIBLE);
				mSearchExistContactsView.llExistContacts.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(mSearchExistContactsView.llExistContacts, View.GONE);
			} else {
				mSearchExistContactsView.setOnLoadMoreListener(null);
				ToastUtils.showError(mContext,"没数据了");
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.iv_back:
				mContext.finish();
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		// Returns false, so the touch is not consumed and the view still handles it after the
		// keyboard is hidden.
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
		return false;
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		// Rows with id -1 are skipped. Any other id is used directly as an index into the current
		// result list.
		if (-1 != id) {
			PreferenceManager.getInstance();
			String currentUID = PreferenceManager.getCurrentUID();
			if (null != mFriendsSearchInfo) {
				String uid = mFriendsSearchInfo.get((int) id).getUid();

				if (currentUID.equals(uid)) {
					Intent intent = new Intent(mContext, BusinessCardActivity.class);
					intent.putExtra("uid",uid);
					mContext.startActivity(intent);

				} else {
					Intent intent = new Intent(mContext, BusinessCardActivity.class);
					intent.putExtra("uid",uid);
					mContext.startActivity(intent);
				}
			}
		}
	}

    @Override
    public void onLoadMore() {
        // Once a page has come back empty, scrolling sends no request and only closes the loading
        // indicator.
        if (!nomoredate) {
            iPage++;
            getDatas(iPage, true, editWord);
        } else {
            mSearchExistContactsView.onLoadMoreComplete();
        }
    }
}
