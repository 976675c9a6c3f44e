/*
 * Lists customs HS code entries as expandable rows, where opening one row closes the others.
 * setDetailCustomsList stores the list, and init opens the first row and closes the rest in the
 * static isSelected map keyed by hscode_id. getView builds each row's detail lines and shows or
 * hides them according to that map. Tapping the arrow or the row header toggles a row: closing
 * updates that row's views directly, while opening goes through setUnSelected, which closes every
 * other row and redraws the list.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.DetailCustoms;
import com.lorderel.contactsapp.protocol.model.DetailCustomsProperties;

import java.util.HashMap;
import java.util.List;

public class CustomsListAdapter extends BaseAdapter {

	private Activity mContext;
	public Handler mHandler;
	private int mLayoutId;
	private List<DetailCustoms> customsLists;
	/**
	 * Static, so every instance shares this map and each init replaces it; getView reads it for
	 * every item, so setDetailCustomsList has to fill it first.
	 */
	public static HashMap<String, Boolean> isSelected;

	private LayoutInflater layoutInflater;

	public CustomsListAdapter(Activity _context, Handler _handler) {
		this.mContext = _context;
		this.mHandler = _handler;
		this.mLayoutId = R.layout.list_items_customs;
		layoutInflater = LayoutInflater.from(_context);
	}

	@Override
	public int getCount() {
		if(customsLists != null){
			return customsLists.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return customsLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DetailCustoms customs = customsLists.get(position);
		if(customs == null){
			return convertView;
		}

		ViewHolder holder;

		if (convertView != null) {	//优化View 使用越少的findViewById
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.list_items_customs, null);
			holder = new ViewHolder();
			holder.detailBtn = (ImageView) convertView.findViewById(R.id.detailBtn);
			holder.titleName = (TextView) convertView.findViewById(R.id.titleName);
			holder.titleCode = (TextView) convertView.findViewById(R.id.titleCode);
			holder.ll_detail = (LinearLayout)convertView.findViewById(R.id.ll_detail);

			holder.relContent = (RelativeLayout)convertView.findViewById(R.id.relContent);

			convertView.setTag(holder);
		}

		holder.titleName.setText(customs.getCountryStr() + ":");
		holder.titleCode.setText(customs.getHscode());
		//for HS CODE details
		List<DetailCustomsProperties> propertiesLists = customs.getInfo();
		// Detail lines are rebuilt on each bind, and clearing first keeps lines left by a recycled
		// row's earlier item from piling up.
		if(propertiesLists != null){
			holder.ll_detail.removeAllViews();
			for(int j = 0; j < propertiesLists.size(); j++){
				DetailCustomsProperties properties = propertiesLists.get(j);

				// Each cell is inflated with the container as parent but not attached, so its
				// layout params apply, and it is then added explicitly.
				View div = layoutInflater.inflate(R.layout.list_items_customs_cell, holder.ll_detail, false);
				TextView titleSummaryName = (TextView)div.findViewById(R.id.titleSummaryName);
				TextView titleSummaryValue = (TextView)div.findViewById(R.id.titleSummaryValue);
				TextView titleLine = (TextView)div.findViewById(R.id.titleLine);
				titleSummaryName.setText(properties.getTitle() + ":");
				titleSummaryValue.setText(properties.getContent());

				// The divider is hidden only under the last cell; with three properties, lines
				// show after cells 0 and 1.
				if(j == propertiesLists.size() - 1){
					titleLine.setVisibility(View.GONE);
				} else {
					titleLine.setVisibility(View.VISIBLE);
				}
				holder.ll_detail.addView(div);
			}
		}

		// Closing swaps the arrow right here; opening leaves the arrow to getView, which sets
		// arror_up when setUnSelected redraws.
		holder.detailBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSelected.get(customs.getHscode_id())){
					holder.ll_detail.setVisibility(View.GONE);
					holder.detailBtn.setBackgroundResource(R.drawable.arror_down);
					isSelected.put(customs.getHscode_id(), false);
				}else {
					holder.ll_detail.setVisibility(View.VISIBLE);
					isSelected.put(customs.getHscode_id(), true);
					setUnSelected(position);
				}
			}
		});
		// The header tap runs the same toggle as the arrow, so both targets behave alike.
		holder.relContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSelected.get(customs.getHscode_id())){
					holder.ll_detail.setVisibility(View.GONE);
					holder.detailBtn.setBackgroundResource(R.drawable.arror_down);
					isSelected.put(customs.getHscode_id(), false);
				}else {
					holder.ll_detail.setVisibility(View.VISIBLE);
					isSelected.put(customs.getHscode_id(), true);
					setUnSelected(position);
				}
			}
		});

		// Expanded state is applied again on every bind, so a recycled row shows its current
		// item's state.
		if (!isSelected.get(customs.getHscode_id())){
			holder.ll_detail.setVisibility(View.GONE);
			holder.detailBtn.setBackgroundResource(R.drawable.arror_down);
		}else{
			holder.ll_detail.setVisibility(View.VISIBLE);
			holder.detailBtn.setBackgroundResource(R.drawable.arror_up);
		}
		return convertView;
	}

	/**
	 * Marks only the row at position as open and all others as closed, then redraws; for three
	 * rows and position 2 the map becomes false, false, true. A null list leaves both the map and
	 * the view unchanged.
	 */
	public void setUnSelected(int position) {
		if (customsLists != null){
			for (int i=0; i<customsLists.size(); i++) {
				if (i == position){
					isSelected.put(customsLists.get(i).getHscode_id(), true);
				}else{
					isSelected.put(customsLists.get(i).getHscode_id(), false);
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * The default state opens the first row only; an empty or null list leaves the map empty.
	 */
	public void init() {
		isSelected = new HashMap<>();
		if (customsLists != null){
			for (int i=0; i<customsLists.size(); i++) {
				if (i == 0){
					isSelected.put(customsLists.get(i).getHscode_id(), true);
				}else{
					isSelected.put(customsLists.get(i).getHscode_id(), false);
				}
			}
		}
	}

	/**
	 * Data should come in here, since this rebuilds the shared open state before the first redraw
	 * reads it.
	 */
	public void setDetailCustomsList(List<DetailCustoms> _lists) {
		this.customsLists = _lists;
		init();
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		ImageView detailBtn;
		TextView titleName;
		TextView titleCode;
		LinearLayout ll_detail;
		RelativeLayout relContent;
	}
}
