/*
 * Screen view for editing one labelled text value, with a searchable result list below it.
 * initModule looks up the edit box, the title, the confirm and back icons, the clear button, a
 * LoadMoreListView and the pull-to-refresh frame around it. initDatas picks the title, hint and
 * length cap from the label and fills in the current value. The other methods forward caller
 * handlers for clicks, typing, list items, refresh and load-more, and the two completion calls end
 * a running refresh or load. initModule must precede every other call, since they all dereference
 * its fields.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class EditClientsInfoView extends LinearLayout{
	private Context mContext;

	public EditText et_user_name;
	public TextView message_title;
	public ImageView register_title;
	public ImageView black;
	public PtrFrameLayout mPtrFrame;
	public ImageButton clearContent;
	public LoadMoreListView searchClientList;

	public EditClientsInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public void initModule() {
		et_user_name = (EditText) findViewById(R.id.et_user_name);
		message_title= (TextView) findViewById(R.id.message_title);
		register_title = (ImageView) findViewById(R.id.register_title);
		black = (ImageView) findViewById(R.id.black);
		// Puts the cursor after whatever text the field holds at setup; the trimmed length never
		// exceeds the raw length, so the index stays in range.
		String current_user_name = et_user_name.getText().toString().trim();
		et_user_name.setSelection(current_user_name.length());
		searchClientList = (LoadMoreListView) findViewById(R.id.search_client_list);
		mPtrFrame = (PtrFrameLayout) findViewById(R.id.search_client_list_ptr_frame);
		clearContent = (ImageButton) findViewById(R.id.clear_content);
	}

	public void initDatas(String current_user_name,String project_name) {
		// Switching on a String calls hashCode, so a null project_name throws
		// NullPointerException. Each listed label gets its own cap, e.g. 手机 allows 11 characters;
		// any other label X gets title 编辑X, hint 请输入X and a 200-character cap.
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
				et_user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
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
		// The filters set above are already in place, so setText cuts a longer current value to
		// the cap; a 12-character value under 手机 shows only its first 11. Watchers added earlier
		// through setTextWatcher also fire on this change.
		et_user_name.setText(current_user_name);

	}
	
	/**
	 * One listener receives clicks from the confirm icon, the back icon and the clear button, so
	 * the caller distinguishes them by id.
	 */
	public void setListeners(OnClickListener listener) {
		register_title .setOnClickListener(listener);
		black.setOnClickListener(listener);
		clearContent.setOnClickListener(listener);
	}
	public void setTextWatcher(TextWatcher textWatcher) {
		// addTextChangedListener appends, so each call adds another watcher rather than replacing
		// the previous one.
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
		// Call once the PtrHandler's refresh work is done so the frame leaves its refreshing
		// state.
		mPtrFrame.refreshComplete();
	}
	//加载更多
	public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener){
		searchClientList.setOnLoadMoreListener(listener);
	}
	public void onLoadMoreComplete(){
		// Call once the load-more work is done so the list can trigger the next load.
		searchClientList.onLoadMoreComplete();
	}
	//列表触摸监听
	public void setTouchListener(OnTouchListener listener){
		searchClientList.setOnTouchListener(listener);
	}
}
