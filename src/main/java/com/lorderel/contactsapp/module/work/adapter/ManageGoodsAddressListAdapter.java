/*
 * Lists delivery addresses one per row and highlights the current search term in each address
 * through DynamicCommonUtils.highLight. The list and the term are swapped through setters that do
 * not notify the list view. getView reads both on every call, so the caller must trigger a redraw
 * for visible rows to change.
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
import com.lorderel.contactsapp.protocol.model.GoodsAddressInfo;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ManageGoodsAddressListAdapter extends BaseAdapter {

	private Context mContext;
	private List<GoodsAddressInfo> mGoodsAddressInfo = new ArrayList<GoodsAddressInfo>();
	/**
	 * Starts empty, so addresses show plain until a term is set. A null term is not equal to ""
	 * and still goes to highLight.
	 */
	private String searchName = "";

	public ManageGoodsAddressListAdapter(Context mContext, List<GoodsAddressInfo> mGoodsAddressInfo) {
		super();
		this.mContext = mContext;
		this.mGoodsAddressInfo = mGoodsAddressInfo;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public List<GoodsAddressInfo> getmGoodsAddressInfo() {
		return mGoodsAddressInfo;
	}

	public void setmGoodsAddressInfo(List<GoodsAddressInfo> mGoodsAddressInfo) {
		// Only the reference changes; counts and rows update when the list view next queries the
		// adapter.
		this.mGoodsAddressInfo = mGoodsAddressInfo;
	}

	@Override
	public int getCount() {
		if (mGoodsAddressInfo == null) {
			return 0;
		} else {
			return mGoodsAddressInfo.size();
		}
	}

	@Override
	public Object getItem(int muItem) {
		// Indexes the list directly, so the list must be non-null and the position valid.
		return mGoodsAddressInfo.get(muItem);
	}

	@Override
	public long getItemId(int muPosition) {
		return muPosition;
	}

	@Override
	public View getView(int muPosition, View muView, ViewGroup muParent) {
		// Fetched before the view is prepared, so the position must fall inside the current list.
		GoodsAddressInfo goodsAddressInfo = mGoodsAddressInfo
				.get(muPosition);
		ViewHolder viewHolder = null;
		if (muView == null) {
			muView = LayoutInflater.from(mContext).inflate(R.layout.manage_goods_address_list_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_address = (TextView) muView
					.findViewById(R.id.tv_address);
			muView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) muView.getTag();
		}
		// A null entry leaves the recycled row showing its previous address.
		if (goodsAddressInfo != null) {

			String address = goodsAddressInfo.getAddress();// 地址
			// Any non-empty term routes the address through highLight, whose spannable replaces
			// the plain text.
			if (!"".equals(searchName)) {
				SpannableStringBuilder highLight = DynamicCommonUtils.highLight(address,
						searchName, mContext);
				viewHolder.tv_address.setText(highLight);
			} else {
				viewHolder.tv_address.setText(address);
			}
		}
		return muView;
	}

	private class ViewHolder {
		TextView tv_address;
	}
}
