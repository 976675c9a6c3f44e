/*
 * Shows followed inquiry records as list rows, each with a checkbox for choosing several rows in
 * edit mode. It keeps selection the same way as the goods adapter, with a static map and listStr
 * of checked codes, both keyed by each record's code. Each checkbox click toggles both and posts
 * the checked count as "event_myfollow_inquiry_count". updateListView replaces the data and
 * rechecks every item through init. Rows show the product, date, quantity with optional purity,
 * optional remarks and address, and a tap opens ExternalInquiryDetailsActivity.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.protocol.model.MyFollowInquiryListResponse.Data;
import com.lorderel.contactsapp.tools.DateTools;
import com.lorderel.contactsapp.tools.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFollowInquiryAdapter extends BaseAdapter {
	private Context mContext;
	private List<Data> collectLists;
	public Handler mHandler;
	/**
	 * Static, so it is shared by every instance of this adapter and replaced, not cleared, by init
	 * and clearCollect.
	 */
	public static HashMap<String, Boolean> isSelected;
	/**
	 * Holds the checked codes; its size is the count sent on each checkbox click.
	 */
	public ArrayList<String> listStr = new ArrayList<String>();
	public Boolean mEdit = false;

	public MyFollowInquiryAdapter(Context context, Handler handle) {
		mContext = context;
		mHandler = handle;
		// collectLists is null at this point, so init only sets up an empty map.
		init();
	}

	public void updateListView(List<Data> list) {
		// Stores the caller's list by reference and then marks every code checked.
		collectLists = list;
		init();

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (collectLists != null) {
			return collectLists.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return collectLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final Data msgItem = collectLists.get(position);
		// The row is inflated only when there is no recycled view; otherwise the cached ViewHolder
		// is used.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myfollow_inquiry, null);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.txt_goodname = (TextView) convertView.findViewById(R.id.txt_goodname);
			holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			holder.txt_buycount = (TextView) convertView.findViewById(R.id.txt_buycount);
			holder.txt_remark = (TextView) convertView.findViewById(R.id.txt_remark);
			holder.txt_offercount = (TextView) convertView.findViewById(R.id.txt_offercount);
			holder.txt_collectcount = (TextView) convertView.findViewById(R.id.txt_collectcount);
			holder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
			holder.layout_remark = (LinearLayout) convertView.findViewById(R.id.layout_remark);
			holder.contactitem_layout = (LinearLayout) convertView.findViewById(R.id.contactitem_layout);
			holder.item_cb = (CheckBox) convertView.findViewById(R.id.item_cb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A row's code is added as checked only when the map is completely empty.
		if (isSelected.size() == 0) {
			isSelected.put(msgItem.getCode(), true);
		}

		// Reapplied on every bind because a recycled view keeps the last row's checkbox state.
		holder.item_cb.setChecked(isSelected.get(msgItem.getCode()));
		if (mEdit) {
			holder.item_cb.setVisibility(View.VISIBLE);
		} else {
			holder.item_cb.setVisibility(View.GONE);
		}
		holder.item_cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Toggles this row: checking adds its code to listStr, unchecking removes the
				// first equal code by value.
				if (!isSelected.get(msgItem.getCode())) {
					listStr.add(msgItem.getCode());
					isSelected.put(msgItem.getCode(), true);
				} else {
					listStr.remove(msgItem.getCode());
					isSelected.put(msgItem.getCode(), false);
				}
				EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_count", listStr.size()));
			}
		});

		holder.txt_goodname.setText(msgItem.getProduct_name());
		// created_at is parsed with the pattern year-month-day hour:minute:second and then
		// formatted for display.
		holder.txt_time.setText(DateTools.getTimestampString(DateTools.getDateByStr(msgItem.getCreated_at(), "yyyy-MM-dd HH:mm:ss")));

		// A null or empty unit is left out. For example, number "100"
		// and unit "kg" give "采购量：100kg".
		String product_buycount = "" + msgItem.getNumber();
		String product_buycount_unit = msgItem.getNumber_unit();
		if (product_buycount_unit != null && product_buycount_unit.length() > 0) {
			product_buycount = "采购量：" + msgItem.getNumber() + msgItem.getNumber_unit();
		} else {
			product_buycount = "采购量：" + msgItem.getNumber();
		}
		String canCopy = msgItem.getCode();

		String product_buypurity = msgItem.getPurity();
		// Purity is added only when it is non-empty, for example "采购量：100kg 、纯度：98%".
		if(!TextUtils.isEmpty(product_buypurity)){
			product_buycount += " 、" + "纯度：" + msgItem.getPurity();
		}
		holder.txt_buycount.setText(product_buycount);

		String product_remark = msgItem.getRemarks();
		// The remark text is set only when the row is shown; an empty remark hides the whole row
		// instead.
		if (product_remark != null && product_remark.length() > 0) {
			holder.txt_remark.setText("详细描述：" + msgItem.getRemarks());
			holder.layout_remark.setVisibility(View.VISIBLE);
		} else {
			holder.layout_remark.setVisibility(View.GONE);
		}

		// Province and city are joined by one space, with no emptiness check.
		holder.txt_address.setText(msgItem.getProvince_name() + " " + msgItem.getCity_name());

		holder.contactitem_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The item is looked up again at the stored position when tapped, so it reflects
				// the list as it is at click time; a null or empty list does nothing.
				if (collectLists != null) {
					if (collectLists.size() > 0) {
						Data item = collectLists.get(position);
						Intent intent = new Intent(mContext, ExternalInquiryDetailsActivity.class);
						intent.putExtra("code", item.getCode());
						intent.putExtra("inquiryCode", item.inquiryCode);
						mContext.startActivity(intent);
					}
				}

			}
		});

		return convertView;
	}

	/**
	 * Removes by index from the same list the caller passed in, then redraws.
	 */
	public void delectItem(int position) {
		collectLists.remove(position);
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		TextView txt_title;
		TextView txt_goodname;
		TextView txt_time;
		TextView txt_buycount;
		TextView txt_remark;
		TextView txt_offercount;
		TextView txt_collectcount;
		TextView txt_address;
		LinearLayout layout_remark;
		LinearLayout contactitem_layout;
		CheckBox item_cb;
	}

	public void init() {
		// Every code starts checked and is appended to listStr in list order.
		isSelected = new HashMap<String, Boolean>();
		listStr.clear();
		if (collectLists != null) {
			for (int i = 0; i < collectLists.size(); i++) {
				String purityId = collectLists.get(i).getCode();
				isSelected.put(purityId, true);
				listStr.add(purityId);
			}
		}
	}

	public void clearCollect() {
		LogUtil.e("clear");
		// Unchecks every code and empties listStr without posting a count or redrawing; the caller
		// refreshes the view.
		isSelected = new HashMap<String, Boolean>();
		listStr.clear();
		if (collectLists != null) {
			for (int i = 0; i < collectLists.size(); i++) {
				isSelected.put(collectLists.get(i).getCode(), false);
			}
		}
	}
}
