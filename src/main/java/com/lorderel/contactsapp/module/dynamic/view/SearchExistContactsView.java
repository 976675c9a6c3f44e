/*
 * A LinearLayout inflated from XML whose initModule binds a load-more contacts list, a no-data
 * panel, a back button and a search EditText, and prepares a clear icon for the field's right
 * side. The icon starts hidden; setClearIconVisible shows or hides it, and a touch listener
 * empties the field when a finger lifts over it. initModule must be called once the children exist
 * and before any setter, since every setter uses the views it finds.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.dynamic.activity.SearchExistContactsActivity;

public class SearchExistContactsView extends LinearLayout {

	private LoadMoreListView existContactsListView;
	private Context mContext;
	// 清除键
	private Drawable mClearDrawable;
	private ImageView ivBack;
	public EditText etOutkeybord;
	public RelativeLayout rlExistContactsNoDatas;
	public LinearLayout llExistContacts;

	public SearchExistContactsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void initModule(SearchExistContactsActivity context) {
		this.mContext = context;
		existContactsListView = (LoadMoreListView) findViewById(R.id.exist_contacts_list_view);
		rlExistContactsNoDatas = (RelativeLayout) findViewById(R.id.rl_exist_contacts_no_datas);
		llExistContacts = (LinearLayout) findViewById(R.id.ll_exist_contacts);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		etOutkeybord = (EditText)findViewById(R.id.et_outkeybord);
		// Index 2 of getCompoundDrawables is the right drawable; the array order is left, top,
		// right, bottom.
		mClearDrawable = etOutkeybord.getCompoundDrawables()[2];

		if (mClearDrawable == null) {
			// 右侧没有图片时使用默认的清除图标
			mClearDrawable = getResources().getDrawable(R.drawable.icon_cancle);
		}
		// Drawables passed to setCompoundDrawables need bounds, so the icon is sized to its
		// intrinsic width and height once here.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		// Hidden at start; nothing in this class shows it again, so a caller must call
		// setClearIconVisible(true).
		setClearIconVisible(false);


		drawRigthClick();
	}

	public void setListener(OnClickListener listener) {
		ivBack.setOnClickListener(listener);
	}

	public void setTextWatcher(TextWatcher listener) {
		etOutkeybord.addTextChangedListener(listener);

	}
	/**
	 * 设置行业群列表的Adapter
	 * 
	 * @param adapterListView
	 */
	public void setListAdapter(ListAdapter adapterListView) {
		this.existContactsListView.setAdapter(adapterListView);
	}

	/**
	 * 设置行业群列表的item单击侦听器
	 * 
	 * @param listener
	 */
	public void setItemListeners(AdapterView.OnItemClickListener listener) {
		this.existContactsListView.setOnItemClickListener(listener);
	}

	/**
	 * 设置列表的触摸侦听器
	 *
	 * @param listener
	 */
	public void setListTouchListeners(OnTouchListener listener) {
		this.existContactsListView.setOnTouchListener(listener);
	}

	/**
	 * loadmorelistview的加载更多事件侦听器
	 *
	 * @param lsn
	 */
	public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener lsn) {
		this.existContactsListView.setOnLoadMoreListener(lsn);
	}


	/**
	 *  listview加载更多成功的通知
	 */
	public void onLoadMoreComplete() {
		existContactsListView.onLoadMoreComplete();
	}





	public void drawRigthClick(){
		etOutkeybord.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Drawable drawable = etOutkeybord.getCompoundDrawables()[2];
				//如果右边没有图片，不再处理
				if (drawable == null)
					return false;
				//如果不是抬起事件，不再处理
				if (event.getAction() != MotionEvent.ACTION_UP)
					return false;
				// The hit zone runs from the right padding edge back by the icon's width: for a
				// 400 px wide field with 20 px right padding and a 48 px icon, a lift at x greater
				// than 332 clears the text.
				if (event.getX() > etOutkeybord.getWidth()
						- etOutkeybord.getPaddingRight()
						- drawable.getIntrinsicWidth()) {
					etOutkeybord.setText("");
				}
				// Returning false lets the EditText still handle the touch, so focus and cursor
				// behave as usual.
				return false;
			}
		});
	}
	/**
	 * 功能：设置清除图标的显示与隐藏
	 *
	 * @param visible
	 */
	public void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		// The other three compound drawables are read back and passed unchanged, so only the right
		// slot changes.
		etOutkeybord.setCompoundDrawables(etOutkeybord.getCompoundDrawables()[0],
				etOutkeybord.getCompoundDrawables()[1], right,
				etOutkeybord.getCompoundDrawables()[3]);
	}


	
}
