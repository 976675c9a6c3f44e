/*
 * Shows followed goods records as list rows, each with a checkbox for choosing several rows when
 * edit mode is on. Selection lives in two places: a static map from supply id to checked flag, and
 * listStr, which holds the checked ids. init marks every item checked and clearCollect marks every
 * item unchecked. Each checkbox click toggles both structures and posts the new checked count on
 * the default EventBus. updateListView swaps in new data and reruns init before the redraw. Each
 * row builds its purity, spec and grade text, price, address and a horizontal image strip, and a
 * tap opens ProductDetailActivity with the supply id.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.module.market.adapter.ImageAdapterNew;
import com.lorderel.contactsapp.protocol.model.MyFollowGoodsListResponse.Data;
import com.lorderel.contactsapp.tools.DateTools;
import com.lorderel.contactsapp.tools.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFollowGoodsAdapter extends BaseAdapter {
	private Context mContext;
	private List<Data> collectLists;
	public Handler mHandler;
	/**
	 * Static, so every instance of this adapter shares one map; init and clearCollect replace it
	 * with a new map instead of clearing the old one.
	 */
	public static HashMap<String, Boolean> isSelected;
	/**
	 * An id is added when its checkbox goes from unchecked to checked and removed when it goes
	 * back; the size of this list is the count posted on each click.
	 */
	public ArrayList<String> listStr = new ArrayList<String>();
	/**
	 * getView reads this on every bind, so a change only shows on visible rows once they are bound
	 * again.
	 */
	public Boolean mEdit = false;

	public MyFollowGoodsAdapter(Context context, Handler handle) {
		mContext = context;
		mHandler = handle;
		// collectLists is still null here, so init only creates an empty map and clears listStr.
		init();
	}

	public void updateListView(List<Data> list) {
		// Keeps the caller's list by reference, so later changes to it, including delectItem,
		// affect the same object.
		collectLists = list;
		// Resets selection so every item of the new list starts checked, before the rows redraw.
		init();

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Null until the first updateListView, which gives an empty list view.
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
		// A row is inflated and its views looked up only when there is no recycled view; otherwise
		// the cached ViewHolder is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myfollow_goods, null);
			holder.txt_goodname = (TextView) convertView.findViewById(R.id.txt_goodname);
			holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			holder.txt_product = (TextView) convertView.findViewById(R.id.txt_product);
			holder.txt_price = (TextView) convertView.findViewById(R.id.txt_price);
			holder.txt_price_unit = (TextView) convertView.findViewById(R.id.txt_price_unit);
			holder.txt_remark = (TextView) convertView.findViewById(R.id.txt_remark);
			holder.txt_collectcount = (TextView) convertView.findViewById(R.id.txt_collectcount);
			holder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
			holder.layout_remark = (LinearLayout) convertView.findViewById(R.id.layout_remark);
			holder.contactitem_layout = (LinearLayout) convertView.findViewById(R.id.contactitem_layout);

			holder.hlvImage = (RecyclerView) convertView.findViewById(R.id.hlvImage);
			// The strip scrolls sideways; the layout manager is set once per inflated row and
			// stays through recycling.
			LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			holder.hlvImage.setLayoutManager(layoutManager);

			holder.item_cb = (CheckBox) convertView.findViewById(R.id.item_cb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A row's id is put in as checked only when the map has no entries at all.
		if (isSelected.size() == 0) {
			isSelected.put(msgItem.getSupply_id(), true);
		}

		// The checked state and visibility are set again on every bind because a recycled view
		// still carries the last row's state.
		holder.item_cb.setChecked(isSelected.get(msgItem.getSupply_id()));
		if (mEdit) {
			holder.item_cb.setVisibility(View.VISIBLE);
		} else {
			holder.item_cb.setVisibility(View.GONE);
		}
		// The listener is replaced on every bind so that it acts on this row's msgItem and not on
		// a recycled row's item.
		holder.item_cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A checked item becomes unchecked and an unchecked one becomes checked; remove
				// takes a String, so it drops the first matching id by value, not by index.
				if (!isSelected.get(msgItem.getSupply_id())) {
					listStr.add(msgItem.getSupply_id());
					isSelected.put(msgItem.getSupply_id(), true);
				} else {
					listStr.remove(msgItem.getSupply_id());
					isSelected.put(msgItem.getSupply_id(), false);
				}
				// For example, with 3 checked, unchecking one posts 2.
				EventBus.getDefault().post(new EventCenter("event_myfollow_goods_count", listStr.size()));
			}
		});

		holder.txt_goodname.setText(msgItem.getProduct_name());

		// When created_at is empty the date text is cleared, so a recycled view does not keep the
		// previous row's text.
		if (!TextUtils.isEmpty(msgItem.getCreated_at())) {
			holder.txt_time.setText(DateTools.getTimestampString(DateTools.getDateByStr(msgItem.getCreated_at(), "yyyy-MM-dd HH:mm:ss")));
		} else {
			holder.txt_time.setText("");
		}

		// A price of 12.5 gives "¥12.5".
		String price = "¥" + msgItem.getPrice();

		String product_models = msgItem.getSpec_package();
		String product_models_count = msgItem.getSpec_count();

		// The spec and level are appended after the purity text, each with its own " 、" separator.
		String product_purity = "纯度：" + msgItem.getPurity();

		String product_normal = "";
		// Spec text is built only when spec_count parses to a number above zero; a count that does
		// not parse lands in the empty catch and leaves no spec. A count of "25", unit "kg" and
		// package "bag" give "规格：25kg/bag"; with an empty package the result is "规格：25kg".
		if (product_models_count != null) {
			try {
				if (product_models_count.length() > 0) {
					double count = 0;
					count = Double.parseDouble(product_models_count);
					if (count > 0) {
						if (product_models != null && product_models.length() > 0) {
							product_normal = "规格：" + msgItem.getSpec_count() + msgItem.getSpec_unit() + "/" + msgItem.getSpec_package();
						} else {
							product_normal = "规格：" + msgItem.getSpec_count() + msgItem.getSpec_unit();
						}
					}
				}
			} catch (Exception ex) {
			}
		}

		if (product_normal.length() > 0) {
			product_purity = product_purity + " 、" + product_normal;
		}

		String product_level = msgItem.getProduct_level();

		// Codes "1" to "6" become a grade label; blank, "--" or any other code adds nothing. The
		// switch uses the untrimmed value, so " 2" falls to default. For example, "2" adds "
		// 、级别：医药级".
		if (product_level != null && product_level.trim().length() > 0 && !"--".equals(product_level.trim())) {

			switch (product_level) {
			case "1":
				product_level = " 、级别：工业级";
				break;
			case "2":
				product_level = " 、级别：医药级";
				break;
			case "3":
				product_level = " 、级别：食用级";
				break;
			case "4":
				product_level = " 、级别：电子级";
				break;
			case "5":
				product_level = " 、级别：饲料级";
				break;
			case "6":
				product_level = " 、级别：农药级";
				break;
			default:
				product_level = "";
				break;
			}
		} else {
			product_level = "";
		}
		product_purity = product_purity + product_level;

		holder.txt_product.setText(product_purity);
		holder.txt_price.setText(price);
		holder.txt_price_unit.setText("/" + msgItem.getPrice_unit());

		// The remark row is hidden on every bind in this adapter.
		holder.layout_remark.setVisibility(View.GONE);

		String str_address = msgItem.getProvince_name();
		// The address shows only when a province is present, as province, one space, then city.
		if (str_address != null && str_address.length() > 0) {
			holder.txt_address.setVisibility(View.VISIBLE);
			holder.txt_address.setText(msgItem.getProvince_name() + " " + msgItem.getCity_name());
		} else {
			holder.txt_address.setVisibility(View.GONE);
		}

		ArrayList<String> list;
		// Images come as one comma-separated string. "a.jpg,,b.jpg" splits into three parts, and
		// the empty middle part is removed below, leaving two images.
		if (TextUtils.isEmpty(msgItem.getImages())) {
			list = new ArrayList<String>();
		} else {
			list = new ArrayList<String>(Arrays.asList(msgItem.getImages().split(",")));
		}
		list.removeAll(Collections.singleton(null));
		list.removeAll(Collections.singleton(""));
		if (list.size() > 0) {
			holder.hlvImage.setVisibility(View.VISIBLE);
			// A new image adapter is made on every bind, so a recycled strip never keeps the
			// previous row's images.
			ImageAdapterNew hlvImageAdapter = new ImageAdapterNew(list);
			holder.hlvImage.setAdapter(hlvImageAdapter);
		} else {
			holder.hlvImage.setVisibility(View.GONE);
		}

		holder.contactitem_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(mContext, ProductDetailActivity.class);
				intent.putExtra("productId", msgItem.getSupply_id());
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Removes the item from the shared list by index; the selection map and listStr are left as
	 * they are.
	 */
	public void delectItem(int position) {
		collectLists.remove(position);
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		TextView txt_goodname;
		TextView txt_time;
		TextView txt_product;
		TextView txt_price;
		TextView txt_price_unit;
		TextView txt_remark;
		TextView txt_collectcount;
		TextView txt_address;
		LinearLayout layout_remark;
		LinearLayout contactitem_layout;
		CheckBox item_cb;
		RecyclerView hlvImage;
	}

	public void init() {
		// Every item starts checked, and listStr gets the ids in list order; a repeated supply id
		// gives one map entry but two listStr entries.
		isSelected = new HashMap<String, Boolean>();
		listStr.clear();
		if (collectLists != null) {
			for (int i = 0; i < collectLists.size(); i++) {
				String purityId = collectLists.get(i).getSupply_id();
				isSelected.put(purityId, true);
				listStr.add(purityId);
			}
		}
	}

	/**
	 * Unchecks every item and empties listStr, but it does not post a count or call
	 * notifyDataSetChanged, so the caller must refresh the rows.
	 */
	public void clearCollect() {
		isSelected = new HashMap<String, Boolean>();
		listStr.clear();

		// Runs just after the reset, so the first two logged numbers are 0.
		LogUtil.e("关注数量", listStr.size() + "," + isSelected.size() + "," + (collectLists == null ? 0 : collectLists.size()));
		if (collectLists != null) {
			for (int i = 0; i < collectLists.size(); i++) {
				isSelected.put(collectLists.get(i).getSupply_id(), false);
			}
		}
	}
}
