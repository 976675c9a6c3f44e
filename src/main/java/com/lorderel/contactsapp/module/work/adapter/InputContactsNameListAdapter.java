/*
 * Lists contact search results with a name, a mobile phone number and a check mark per row. The
 * mark's visibility mirrors each item's isCheck flag. Rows reuse the input_clients_list_adapter
 * layout and look up tv_product_phone and iv_gou in it next to the name view. Selection state
 * lives on the items themselves, so the adapter only reflects a changed flag when rows are drawn
 * again.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.SearchInduiryContactsInfo;

import java.util.ArrayList;
import java.util.List;

public class InputContactsNameListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Replaced by the constructor argument. A null list gives a count of 0, but getItem and
	 * getView index it directly.
	 */
	private List<SearchInduiryContactsInfo> mSearchInduiryContactsInfoList = new ArrayList<SearchInduiryContactsInfo>();
	private String searchName = "";

	public InputContactsNameListAdapter(Context mContext,
			List<SearchInduiryContactsInfo> mSearchInduiryContactsInfoList) {
		super();
		this.mContext = mContext;
		this.mSearchInduiryContactsInfoList = mSearchInduiryContactsInfoList;
	}

	public List<SearchInduiryContactsInfo> getmSearchInduiryContactsInfoList() {
		return mSearchInduiryContactsInfoList;
	}

	public void setmSearchInduiryContactsInfoList(
			List<SearchInduiryContactsInfo> mSearchInduiryContactsInfoList) {
		// Swapping the list does not notify the list view; the caller triggers the redraw.
		this.mSearchInduiryContactsInfoList = mSearchInduiryContactsInfoList;
	}
	
	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	@Override
	public int getCount() {
		if (mSearchInduiryContactsInfoList == null) {
			return 0;
		} else {
			return mSearchInduiryContactsInfoList.size();
		}
	}

	@Override
	public Object getItem(int muItem) {
		return mSearchInduiryContactsInfoList.get(muItem);
	}

	@Override
	public long getItemId(int muPosition) {
		return muPosition;
	}

	@Override
	public View getView(int muPosition, View muView, ViewGroup muParent) {
		// Read before the view is prepared, so the position must be within the current list.
		SearchInduiryContactsInfo mManageInduiryContactsInfo = mSearchInduiryContactsInfoList
				.get(muPosition);
		ViewHolder viewHolder = null;
		if (muView == null) {
			muView = LayoutInflater.from(mContext).inflate(
					R.layout.input_clients_list_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_product_name = (TextView) muView
					.findViewById(R.id.tv_product_name);
			viewHolder.tv_product_phone = (TextView) muView
					.findViewById(R.id.tv_product_phone);
			// iv_gou is the check mark whose visibility follows isCheck below.
			viewHolder.iv_gou = (ImageView) muView.findViewById(R.id.iv_gou);
			muView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) muView.getTag();
		}

		// A null entry leaves name, phone and mark as the recycled view last showed them.
		if (mManageInduiryContactsInfo != null) {

			String name = mManageInduiryContactsInfo.getName();
			viewHolder.tv_product_name.setText(name);

			String mobile_phone = mManageInduiryContactsInfo.getMobilePhone();
			viewHolder.tv_product_phone.setText(mobile_phone);

			boolean isCheck = mManageInduiryContactsInfo.isCheck();
			// Both branches set visibility explicitly, so a recycled row never keeps the mark of
			// the contact it showed before. GONE also removes the mark's space from the row.
			if (isCheck) {
				viewHolder.iv_gou.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_gou.setVisibility(View.GONE);
			}

		}
		return muView;
	}

	private class ViewHolder {
		TextView tv_product_name;
		TextView tv_product_phone;
		ImageView iv_gou;
	}
}
