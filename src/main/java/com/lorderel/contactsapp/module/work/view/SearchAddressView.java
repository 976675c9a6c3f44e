/*
 * Wraps the address search screen. initModule looks up the search box, the buttons, the
 * refreshable result list and the no-data text by id. The other methods pass a controller's
 * listeners, adapters and completion calls through to those widgets. Pull-to-refresh and load-more
 * are separate paths: setPtrHandler and refreshComplete drive the PtrFrameLayout around the list,
 * while setOnLoadMoreListener and onLoadMoreComplete drive the list itself. initModule has to run
 * before the other methods, because the widget fields are null until it assigns them.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SearchAddressView extends LinearLayout {
	/** 输入框下边的线 */
	public View line;
	/** 返回按钮 */
	private ImageView ivBack;
	/** 输入框 */
	public EditText etOutkeybord;
	/** 搜索按钮 */
	private Button btSearch;
	/** 地址搜索列表容器 */
	public RelativeLayout rlSearchClientList;
	/** 地址搜索列表 */
	public LoadMoreListView searchClientList;
	/** 无数据提示 */
	public TextView rlNoDatas;

	/** 下拉刷新 */
	private PtrFrameLayout mPtrFrame;
	/** 历史记录 */
	public CustomSearchHistoryListView customSearchHistoryListView;
	private Context mContext;

	public SearchAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Needs the inflated children to be present, since every field is found with findViewById on
	 * this layout.
	 */
	public void initModule() {
		rlSearchClientList = (RelativeLayout) findViewById(R.id.rl_search_address_list);
		searchClientList = (LoadMoreListView) findViewById(R.id.search_address_list);
		mPtrFrame = (PtrFrameLayout) findViewById(R.id.search_address_list_ptr_frame);
		btSearch = (Button) findViewById(R.id.bt_search);
		etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		rlNoDatas = (TextView) findViewById(R.id.rl_no_datas);
	}


	public void setAdapter(ListAdapter mAdapter) {
		searchClientList.setAdapter(mAdapter);
	}

	public void setHistoryAdapter(ListAdapter mAdapter) {
		customSearchHistoryListView.setAdapter(mAdapter);
	}

	/**
	 * 搜索和返回按钮点击事件
	 * 
	 * @param listener
	 */
	public void setListener(OnClickListener listener) {
		// Search and back share one listener, which must branch on the clicked view's id.
		btSearch.setOnClickListener(listener);
		ivBack.setOnClickListener(listener);
	}

	/**
	 * item点击事件
	 * 
	 * @param listener
	 */
	public void setItemListeners(AdapterView.OnItemClickListener listener) {
		searchClientList.setOnItemClickListener(listener);
	}

	/**
	 * 下拉刷新
	 * 
	 * @param aPicker
	 */
	public void setPtrHandler(PtrHandler aPicker) {
		mPtrFrame.setPtrHandler(aPicker);
	}

	/**
	 * 下拉完成
	 */
	public void refreshComplete() {
		// The controller calls this once its refresh work ends, so the frame can leave its
		// refreshing state.
		mPtrFrame.refreshComplete();
	}

	/**
	 * 上拉监听
	 * 
	 * @param handler
	 */
	public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener handler) {
		searchClientList.setOnLoadMoreListener(handler);
	}

	/**
	 * 上拉完成
	 */
	public void onLoadMoreComplete() {
		searchClientList.onLoadMoreComplete();
	}

	/**
	 * 设置搜索列表隐藏
	 * 
	 * @param b
	 */
	public void isHideRlSearchClientList(boolean b) {
		// true hides the container with GONE, so it takes no space in the layout, and false shows
		// it. Each change is also reported to VdsAgent after it is applied.
		if (b) {
			rlSearchClientList.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(rlSearchClientList, View.GONE);
		} else {
			rlSearchClientList.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(rlSearchClientList, View.VISIBLE);
		}
	}

	/**
	 * 文字改变监听
	 * 
	 * @param watcher
	 */
	public void textChangedListener(TextWatcher watcher) {
		etOutkeybord.addTextChangedListener(watcher);
	}

	/**
	 * 软键盘搜索
	 * 
	 * @param listener
	 */
	public void setEditorActionListener(TextView.OnEditorActionListener listener) {
		etOutkeybord.setOnEditorActionListener(listener);
	}

	/**
	 * 触摸listview事件
	 * 
	 * @param listener
	 */
	public void setTouchListener(OnTouchListener listener) {
		searchClientList.setOnTouchListener(listener);
	}

}
