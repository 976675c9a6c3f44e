/*
 * Wraps an inflated location-picker layout. initModule looks up the back button, the country text,
 * the current-address row, the please-choose row, a divider, the title and a
 * CustomCountryListView. The setters then attach click, adapter and item-click handlers supplied
 * by the caller. initModule must run first, after the children exist, because every setter
 * dereferences a field it fills. Several children stay public so callers can change their text or
 * visibility directly.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class CustomCountryView extends LinearLayout{
	private ImageView ivBack;
	public CustomCountryListView lvCustomCountryList;
	private RelativeLayout rlCurrentCustomAdr;
	public RelativeLayout rlPleaseChoice;
	public TextView tvCustomCountry,tvCurrentCustomAdr;
	public View line;
	private TextView registerTitle;


	public CustomCountryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initModule(){
		line = findViewById(R.id.line2);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvCustomCountry = (TextView) findViewById(R.id.tv_custom_country);
		rlCurrentCustomAdr = (RelativeLayout) findViewById(R.id.rl_current_custom_adr);
		tvCurrentCustomAdr = (TextView) findViewById(R.id.tv_current_custom_adr);
		lvCustomCountryList = (CustomCountryListView) findViewById(R.id.lv_custom_country_list);
		lvCustomCountryList.setFocusable(false);
		rlPleaseChoice = (RelativeLayout) findViewById(R.id.rl_please_choice);
		registerTitle = findViewById(R.id.register_title);
	}
	
	/**
	 * One listener serves all five clickable views, so the caller has to tell them apart by the
	 * clicked view's id.
	 */
	public void setListener(OnClickListener listener){
		ivBack.setOnClickListener(listener);
		rlCurrentCustomAdr.setOnClickListener(listener);
		tvCustomCountry.setOnClickListener(listener);
		rlPleaseChoice.setOnClickListener(listener);
		registerTitle.setOnClickListener(listener);
	}
	public void setListAdapter(ListAdapter adapter){
		lvCustomCountryList.setAdapter(adapter);
	}
	public void setItemListeners(AdapterView.OnItemClickListener listener){
		lvCustomCountryList.setOnItemClickListener(listener);
	}

}
