/*
 * Binds the back button, current-address row, please-choose row, a divider, the title and a
 * CustomCountryListView from an inflated layout, then hands them handlers supplied by the caller.
 * initModule must be called once the children exist and before setListener, setListAdapter or
 * setItemListeners, which all dereference its fields. The divider, the please-choose row and the
 * address text are public so callers can show, hide or relabel them directly.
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

public class CustomProvinceView extends LinearLayout{
	private ImageView ivBack;
	private CustomCountryListView lvCustomCountryList;
	private RelativeLayout rlCurrentCustomAdr;
	public RelativeLayout rlPleaseChoice;
	public TextView tvCurrentCustomAdr;
	public View line;
	private TextView registerTitle;
	public CustomProvinceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initModule(){
		ivBack = (ImageView) findViewById(R.id.iv_back);
		lvCustomCountryList = (CustomCountryListView) findViewById(R.id.lv_custom_country_list);
		rlCurrentCustomAdr = (RelativeLayout) findViewById(R.id.rl_current_custom_adr);
		tvCurrentCustomAdr = (TextView) findViewById(R.id.tv_current_custom_adr);
		rlPleaseChoice = (RelativeLayout) findViewById(R.id.rl_please_choice);
		line = findViewById(R.id.line2);
		registerTitle = findViewById(R.id.register_title);
	}
	
	/**
	 * The same listener is shared by four views, so the handler has to branch on the clicked
	 * view's id.
	 */
	public void setListener(OnClickListener listener){
		ivBack.setOnClickListener(listener);
		rlCurrentCustomAdr.setOnClickListener(listener);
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
