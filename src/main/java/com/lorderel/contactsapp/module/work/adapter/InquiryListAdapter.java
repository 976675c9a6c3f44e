/*
 * Draws inquiry list rows, each with a product name, a creation time, a formatted count, a status
 * text and an icon. The icon is shown only when the item's is_read value is 0. The count format is
 * read from resources once in the constructor. setInquiryLists replaces the data and notifies the
 * list view, so rows redraw with the new items.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.InquiryInfo;
import com.lorderel.contactsapp.tools.ContactsUtils;

import java.util.List;

/**
 * 询价管理列表
 * 
 */
public class InquiryListAdapter extends BaseAdapter {
	private String qStr;
	private Context mContext;
	List<InquiryInfo> mDatas;
	private String keyword = "";


	public InquiryListAdapter(Context mContext, List<InquiryInfo> mDatas) {
		super();
		this.mContext = mContext;
		this.mDatas = mDatas;
		// Used as the String.format pattern for getQ_count in getView, so its placeholder must fit
		// the type that getter returns.
		qStr =mContext.getString(R.string.title_qcount);

	}

	@Override
	public View getView(int position, View muView, ViewGroup parent) {
		ViewHolder holder;
		if (muView == null) {
			holder = new ViewHolder();
			// View.inflate with a null root creates the row layout without attaching it to the
			// parent.
			muView = View.inflate(mContext, R.layout.row_inquiry_list, null);
			holder.productname = (TextView) muView
					.findViewById(R.id.productname);
			holder.iv_msg = (ImageView) muView.findViewById(R.id.iv_msg);
			holder.create_time = (TextView) muView
					.findViewById(R.id.create_time);
			holder.q_count = (TextView) muView.findViewById(R.id.q_count);
			holder.status = (TextView) muView.findViewById(R.id.state);
			muView.setTag(holder);
		} else {
			holder = (ViewHolder) muView.getTag();
		}
		// The typed getItem returns null when mDatas is null, and the null check below then leaves
		// the row unchanged.
		InquiryInfo pro = getItem(position);
		if (pro != null) {
			holder.productname.setText(pro.getProduct_name());
			// Only 0 shows the icon; every other value hides it, and GONE frees its space.
			if (pro.getIs_read() ==0) {
				holder.iv_msg.setVisibility(View.VISIBLE);
			}else{
				holder.iv_msg.setVisibility(View.GONE);
			}
			holder.create_time.setText(pro.getCreation_time());
			holder.q_count.setText(String.format(qStr, pro.getQ_count()));
			// ContactsUtils.setStatusString fills the status view from the state value.
			ContactsUtils.setStatusString(mContext, holder.status, pro.getState());
		}
		return muView;
	}

	@Override
	public int getCount() {
		if (mDatas == null) {
			return 0;
		} else {
			return mDatas.size();
		}
	}

	@Override
	public InquiryInfo getItem(int position) {
		if (mDatas == null) {
			return null;
		}
		return mDatas.get(position);
	}

	/**
	 * 绑定询价列表实体
	 * 
	 * @param products
	 */
	public void setInquiryLists(List<InquiryInfo> products, String keyword) {
		mDatas = products;
		this.keyword = keyword;
		// Notifies the list view so it asks getCount and getView again for the new data.
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		public TextView productname;
		public ImageView iv_msg;
		public TextView create_time;
		public TextView q_count;
		public TextView status;
	}
}
