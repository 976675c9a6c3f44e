/*
 * Lists client search results one name per row and highlights the current search term inside each
 * name. The result list and the term are replaced through setters. getView reads both afresh on
 * every call, so visible rows change only after the list view is told to redraw.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class InputClientsNameListAdapter extends BaseAdapter {

	private Context mContext;
	private List<SearchClientInfo> mSearchClientInfoList = new ArrayList<SearchClientInfo>();
	/**
	 * Starts as "", so names show unhighlighted until setSearchName is called. A null set later is
	 * not equal to "" and is passed on to highLight.
	 */
	private String searchName = "";

	public InputClientsNameListAdapter(Context mContext,
			List<SearchClientInfo> mSearchClientInfoList) {
		super();
		this.mContext = mContext;
		this.mSearchClientInfoList = mSearchClientInfoList;
	}

	public List<SearchClientInfo> getmSearchClientInfoList() {
		return mSearchClientInfoList;
	}

	public void setmSearchClientInfoList(
			List<SearchClientInfo> mSearchClientInfoList) {
		// Only the reference is swapped here; nothing notifies the list view.
		this.mSearchClientInfoList = mSearchClientInfoList;
	}
	
	
	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	@Override
	public int getCount() {
		if (mSearchClientInfoList == null) {
			return 0;
		} else {
			return mSearchClientInfoList.size();
		}
	}

	@Override
	public Object getItem(int muItem) {
		return mSearchClientInfoList.get(muItem);
	}

	@Override
	public long getItemId(int muPosition) {
		return muPosition;
	}

	@Override
	public View getView(int muPosition, View muView, ViewGroup muParent) {
		// The item is fetched before the view is prepared, so the position must lie within the
		// current list.
		SearchClientInfo mSearchClientInfo = mSearchClientInfoList
				.get(muPosition);
		ViewHolder viewHolder = null;
		if (muView == null) {
			muView = LayoutInflater.from(mContext).inflate(
					R.layout.input_clients_list_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_product_name = (TextView) muView
					.findViewById(R.id.tv_product_name);
			muView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) muView.getTag();
		}
		// For a null entry the row keeps the text of whatever item the recycled view last showed.
		if (mSearchClientInfo != null) {

			String name = mSearchClientInfo.getName();
			// Any non-empty term, even one absent from the name, goes through
			// DynamicCommonUtils.highLight, which builds the spannable shown in the row.
			if (!"".equals(searchName)) {
				SpannableStringBuilder highLight = DynamicCommonUtils.highLight(name,
						searchName, mContext);
				viewHolder.tv_product_name.setText(highLight);
			} else {
				viewHolder.tv_product_name.setText(name);
			}
		}
		return muView;
	}

	private class ViewHolder {
		TextView tv_product_name;
	}
}
