/*
 * Screen view for editing one labelled text value, with a list below it. initModule looks up the
 * edit box, title, a confirm text label fixed to 完成, the back icon, a LoadMoreListView and its
 * pull-to-refresh frame. initDatas chooses title, hint and length cap from the label and then
 * shows the current value. The remaining methods forward caller handlers for clicks, typing, list
 * items, refresh and load-more, plus the calls that end a refresh or load. initModule must run
 * before anything else, since every other method dereferences a field it fills.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class EditUserInfoView extends LinearLayout {
	private Context mContext;

	public EditText et_user_name;
	public TextView message_title;
	public TextView register_title;
	public ImageView black;
	public PtrFrameLayout mPtrFrame;
	public LoadMoreListView searchClientList;

	public EditUserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public void initModule() {
		et_user_name = (EditText) findViewById(R.id.et_user_name);
		message_title= (TextView) findViewById(R.id.message_title);
		register_title = (TextView) findViewById(R.id.register_title);
		register_title.setText("完成");
		black = (ImageView) findViewById(R.id.black);
		String current_user_name = et_user_name.getText().toString().trim();
		// Moves the cursor to the end of the text present at setup; the trimmed length is never
		// longer than the raw text, so the index stays valid.
		et_user_name.setSelection(current_user_name.length());
		searchClientList = (LoadMoreListView) findViewById(R.id.search_client_list);
		mPtrFrame = (PtrFrameLayout) findViewById(R.id.search_client_list_ptr_frame);
	}

	public void initDatas(String current_user_name, String project_name) {
		// A null project_name throws NullPointerException, because a String switch calls hashCode.
		// Listed labels get fixed caps, e.g. 公司名称 allows 30 characters; any other label X gets
		// title 编辑X, hint 请输入X and a 200-character cap.
		switch (project_name){
			case "姓名":
				message_title.setText("编辑姓名");
				et_user_name.setHint("请输入姓名");
				et_user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
				break;
			case "手机":
				message_title.setText("编辑手机");
				et_user_name.setHint("请输入手机");
				et_user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
				break;
			case "电话":
				message_title.setText("编辑电话");
				et_user_name.setHint("请输入电话");
				et_user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
				break;
			case "传真":
				message_title.setText("编辑传真");
				et_user_name.setHint("请输入传真");
				et_user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
				break;
			case "邮箱":
				message_title.setText("编辑邮箱");
				et_user_name.setHint("请输入邮箱");
				et_user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
				break;
			case "公司名称":
				message_title.setText("编辑公司名称");
				et_user_name.setHint("请输入公司名称");
				et_user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
				break;
			case "公司网址":
				message_title.setText("编辑公司网址");
				et_user_name.setHint("请输入公司网址");
				et_user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
				break;
			default:
				message_title.setText("编辑"+project_name);
				et_user_name.setHint("请输入"+project_name);
				et_user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
				break;
		}
		// Filters are set before this call, so a longer current value is truncated to the cap; a
		// 35-character company name under 公司名称 keeps its first 30. Watchers already added through
		// setTextWatcher fire here too.
		et_user_name.setText(current_user_name);
	}
	
	/**
	 * The confirm label and the back icon share one listener, so the handler must branch on the
	 * view id.
	 */
	public void setListeners(OnClickListener listener) {
		register_title .setOnClickListener(listener);
		black.setOnClickListener(listener);
	}
	public void setTextWatcher(TextWatcher textWatcher) {
		// Each call adds one more watcher; earlier ones stay registered.
		et_user_name.addTextChangedListener(textWatcher);
	}
	public void setAdapter(ListAdapter adapter){
		searchClientList.setAdapter(adapter);
	}
	public void setItemListeners(AdapterView.OnItemClickListener listener){
		searchClientList.setOnItemClickListener(listener);
	}
	//刷新操作
	public void setPtrHandler(PtrHandler handler) {
		mPtrFrame.setPtrHandler(handler);
	}
	public void refreshComplete(){
		// Ends the frame's refreshing state once the PtrHandler's refresh work is finished.
		mPtrFrame.refreshComplete();
	}
	//加载更多
	public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener){
		searchClientList.setOnLoadMoreListener(listener);
	}
	public void onLoadMoreComplete(){
		// Signals the list that the current load has finished so it can load again.
		searchClientList.onLoadMoreComplete();
	}
	//列表触摸监听
	public void setTouchListener(OnTouchListener listener){
		searchClientList.setOnTouchListener(listener);
	}
}
