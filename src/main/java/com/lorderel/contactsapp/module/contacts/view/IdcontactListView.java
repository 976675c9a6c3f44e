/*
 * Wraps a pull-to-refresh, load-more contact list with two filter headers, industry and city, each
 * made of a label and an arrow image. Inflate the layout and call initModule before any other
 * method. Every other method uses child views that stay null until initModule looks them up. The
 * caller sets the adapter and callbacks through the setters. It reports the end of a refresh or a
 * page load through refreshComplete and onLoadMoreComplete, then calls setResult_num to choose
 * between the list and the empty-state image.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class IdcontactListView extends LinearLayout {
	private Context mContext;
	private LoadMoreListView mIdContactListView = null;
	private ImageView mNullImageView = null;
	private View mLineView = null;
	private LinearLayout layout_idustry;
	private LinearLayout layout_city;
	private TextView txt_city;
	private ImageView img_city;
	private TextView txt_idustry;
	private ImageView img_idustry;
	private PtrFrameLayout mPtrFrame;
    
	public IdcontactListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	/**
	 * Uses findViewById on this layout, so it works only once the children have been inflated. The
	 * classic header is set as the frame's header view and also registered as a UI handler, so it
	 * is both shown and told about pull and refresh state changes.
	 */
	public void initModule()
	{
		mIdContactListView = (LoadMoreListView) findViewById(R.id.idcontact_list_view);
		mNullImageView = (ImageView) findViewById(R.id.iv_null);
	    mLineView = (View)findViewById(R.id.view_line);
	    layout_idustry = (LinearLayout) findViewById(R.id.ll_idustry);
	    layout_city = (LinearLayout) findViewById(R.id.ll_city);
	    txt_idustry=(TextView) findViewById(R.id.txt_idustry);
		img_idustry=(ImageView) findViewById(R.id.img_idustry);
		txt_city=(TextView) findViewById(R.id.txt_city);
		img_city=(ImageView) findViewById(R.id.img_city);
 	    mPtrFrame = (PtrFrameLayout) findViewById(R.id.idcontact_list_ptr_frame);
		PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(mContext);
		mPtrFrame.setHeaderView(mPtrClassicHeader);
		mPtrFrame.addPtrUIHandler(mPtrClassicHeader);
	}
	
	public void setIdContactListAdapter(ListAdapter adapter)
	{
		mIdContactListView.setAdapter(adapter);
	}
	
	/**
	 * Both filter headers share one listener, so it must tell them apart by the clicked view's id.
	 */
	public void setListener(OnClickListener listener)
	{
		layout_idustry.setOnClickListener(listener);
		layout_city.setOnClickListener(listener);
	}
	
	public void setItemListeners(AdapterView.OnItemClickListener mItemListener)
    {
		mIdContactListView.setOnItemClickListener(mItemListener);	
    }

	public void setLongClickListener(AdapterView.OnItemLongClickListener mLongClickListener) {
		mIdContactListView.setOnItemLongClickListener(mLongClickListener);
	}	
	
	public void setPtrHandler(PtrHandler ptrHandler) {
		mPtrFrame.setPtrHandler(ptrHandler);
	}

	/**
	 * Ends the frame's refreshing state so the header can collapse. Call it once the reload
	 * started through the PtrHandler has finished.
	 */
	public void refreshComplete() {
		mPtrFrame.refreshComplete();
	}
	
	public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener mLoadMoreListener){
		mIdContactListView.setOnLoadMoreListener(mLoadMoreListener);
    }	
	
	/**
	 * Passes the end of a page load on to the list, pairing with the listener set through
	 * setOnLoadMoreListener.
	 */
	public void onLoadMoreComplete() {
		mIdContactListView.onLoadMoreComplete();
	}

	/**
	 * Shows the chosen industry and turns its arrow back down, undoing the arrow-up set by
	 * selectIndustry.
	 */
	public void updateIndustry(String industry_text){
		txt_idustry.setText(industry_text);
		img_idustry.setBackgroundResource(R.drawable.arrow_down);
	}
	public void updateCity(String city_text){
		txt_city.setText(city_text);
		img_city.setBackgroundResource(R.drawable.arrow_down);
	}
	
	
	/**
	 * Darkens the industry label, greys the city label and points the industry arrow up. The city
	 * arrow keeps whatever state it had.
	 */
	public void selectIndustry(){
		txt_idustry.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_4));
		txt_city.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_gray_1));
		img_idustry.setBackgroundResource(R.drawable.arrow_up);
	}
	public void selectCity(){
		txt_idustry.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_gray_1));
		txt_city.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_4));
		img_city.setBackgroundResource(R.drawable.arrow_up);
	}

	/**
	 * Only a positive count shows the list and its divider and hides the empty image. A count of 0
	 * or less, for example -1, hides both and shows the image. Each list and line change is also
	 * reported to VdsAgent, and the early return keeps the two branches apart.
	 */
	public void setResult_num(int count)
	{
		if(count > 0)
		{
			mIdContactListView.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mIdContactListView, View.VISIBLE);
			mLineView.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mLineView, View.VISIBLE);
			mNullImageView.setVisibility(View.GONE);
			
			return;	
		}
		
		mIdContactListView.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(mIdContactListView, View.GONE);
		mLineView.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(mLineView, View.GONE);
		mNullImageView.setVisibility(View.VISIBLE);	
	}
}
