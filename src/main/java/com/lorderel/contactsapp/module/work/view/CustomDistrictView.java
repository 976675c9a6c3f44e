/*
 * Holds the back button, the current-address row, its text and a CustomCountryListView from an
 * inflated layout, and forwards click, adapter and item-click handlers from the caller to them.
 * initModule has to be called before any setter, since each setter dereferences a field that only
 * initModule fills and would otherwise throw a NullPointerException.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class CustomDistrictView extends LinearLayout{
	private ImageView ivBack;
	private CustomCountryListView lvCustomCountryList;
	private RelativeLayout rlCurrentCustomAdr;
	public TextView tvCurrentCustomAdr;

	public CustomDistrictView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	public void initModule(){
		ivBack = (ImageView) findViewById(R.id.iv_back);
		lvCustomCountryList = (CustomCountryListView) findViewById(R.id.lv_custom_country_list);
		rlCurrentCustomAdr = (RelativeLayout) findViewById(R.id.rl_current_custom_adr);
		tvCurrentCustomAdr = (TextView) findViewById(R.id.tv_current_custom_adr);
	}
	
	/**
	 * Only the back button and the current-address row get this listener; list rows are wired
	 * separately through setItemListeners.
	 */
	public void setListener(OnClickListener listener){
		ivBack.setOnClickListener(listener);
		rlCurrentCustomAdr.setOnClickListener(listener);
	}
	public void setListAdapter(ListAdapter adapter){
		lvCustomCountryList.setAdapter(adapter);
	}
	public void setItemListeners(AdapterView.OnItemClickListener listener){
		lvCustomCountryList.setOnItemClickListener(listener);
	}

}
