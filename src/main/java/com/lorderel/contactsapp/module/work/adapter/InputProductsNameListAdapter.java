/*
 * Lists product search suggestions with the item's name_cn on one line and its CAS value, wrapped
 * in parentheses, on a second line. When a search term is set, it is highlighted in both lines.
 * The list and the term are replaced through setters and read on every getView call, so a redraw
 * is needed after changing them.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class InputProductsNameListAdapter extends BaseAdapter {

	private Context mContext;
	private List<InquirySearchInfo> mInquirySearchInfo = new ArrayList<InquirySearchInfo>();
	/**
	 * An empty term shows both lines plain. TextUtils.isEmpty also treats null as empty for the
	 * name line, while the CAS line compares against "" only.
	 */
	private String searchName = "";

	public InputProductsNameListAdapter(Context mContext,
			List<InquirySearchInfo> mInquirySearchInfo) {
		super();
		this.mContext = mContext;
		this.mInquirySearchInfo = mInquirySearchInfo;
	}

	public List<InquirySearchInfo> getmInquirySearchInfo() {
		return mInquirySearchInfo;
	}

	public void setmInquirySearchInfo(
			List<InquirySearchInfo> mInquirySearchInfo) {
		this.mInquirySearchInfo = mInquirySearchInfo;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	@Override
	public int getCount() {
		if (mInquirySearchInfo == null) {
			return 0;
		} else {
			return mInquirySearchInfo.size();
		}
	}

	@Override
	public Object getItem(int muPosition) {
		// Indexes the list directly, so it needs a non-null list and a valid position.
		return mInquirySearchInfo.get(muPosition);
	}

	@Override
	public long getItemId(int muPosition) {
		return muPosition;
	}

	@Override
	public View getView(int muPosition, View muView, ViewGroup muParent) {
		// The position must be within the current list, because get is called before any checks.
		InquirySearchInfo mInquiryInfo = mInquirySearchInfo.get(muPosition);
		ViewHolder viewHolder = null;
		if (muView == null) {
			muView = LayoutInflater.from(mContext).inflate(
					R.layout.input_prodname_list_adapter, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_product_name = (TextView) muView
					.findViewById(R.id.tv_product_name);
			viewHolder.tv_product_casno = (TextView) muView
					.findViewById(R.id.tv_product_casno);
			muView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) muView.getTag();
		}
		if (mInquiryInfo != null) {

			String name_cn = mInquiryInfo.getName_cn();// 中文名称
			SpannableStringBuilder highLight = null;
			// The spannable from highLight replaces the plain name whenever the term is non-null
			// and non-empty.
			if (!TextUtils.isEmpty(searchName)) {
				highLight = DynamicCommonUtils.highLight(name_cn, searchName,
						mContext);
				viewHolder.tv_product_name.setText(highLight);
			} else {
				viewHolder.tv_product_name.setText(name_cn);
			}

			String cas = mInquiryInfo.getCas();
			// Only a non-null, non-empty CAS is shown. For example, "64-17-5" becomes "(64-17-5)".
			if (cas != null && !"".equals(cas) && cas.length() > 0) {
				String casNo = "(" + cas + ")";
				if (!"".equals(searchName)) {
					// Highlighting runs on the wrapped string, so a term is matched against the
					// text including the parentheses.
					SpannableStringBuilder casHighLight = DynamicCommonUtils
							.highLight(casNo, searchName, mContext);
					viewHolder.tv_product_casno.setText(casHighLight);
				} else {
					viewHolder.tv_product_casno.setText(casNo);
				}
			} else {
				// Clearing the text stops a recycled row from showing an earlier product's CAS.
				viewHolder.tv_product_casno.setText("");
			}

		}
		return muView;
	}

	private class ViewHolder {
		TextView tv_product_name;
		TextView tv_product_casno;
	}
}
