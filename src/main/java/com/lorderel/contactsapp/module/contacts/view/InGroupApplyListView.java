/*
 * Holds a list of group applicants with an alphabet side bar and two buttons, add and refuse. Call
 * initModule first, once the children exist, because the setters and the public list, side bar and
 * hint fields stay null until it looks them up.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.SideBar;

public class InGroupApplyListView extends LinearLayout {
	private Context mContext;
	public ListView mApplyListView = null;
	private Button btnRefuse;
	private Button addContacts;
	public TextView tvHintView;
	public SideBar sideBar;
	public InGroupApplyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	public void initModule()
	{
		mApplyListView = (ListView) findViewById(R.id.list);
		btnRefuse = (Button) findViewById(R.id.btn_refuse);
		addContacts = (Button) findViewById(R.id.addContacts);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		tvHintView = (TextView) findViewById(R.id.letter_hint_tv);
		// Hands the letter hint text view to the side bar. Both are public fields, so callers can
		// use them directly.
		sideBar.setTextView(tvHintView);
	}
	
	public void setRecommListAdapter(ListAdapter adapter)
	{
		mApplyListView.setAdapter(adapter);
	}
	
	/**
	 * The add and refuse buttons share one listener, which must branch on the clicked button's id.
	 */
	public void setListener(View.OnClickListener listener)
	{
		addContacts.setOnClickListener(listener);
		btnRefuse.setOnClickListener(listener);
	}
	
	public void setItemListeners(AdapterView.OnItemClickListener mItemListener)
    {
		mApplyListView.setOnItemClickListener(mItemListener);	
    }

	public void setLongClickListener(AdapterView.OnItemLongClickListener mLongClickListener) {
		mApplyListView.setOnItemLongClickListener(mLongClickListener);
	}
}
