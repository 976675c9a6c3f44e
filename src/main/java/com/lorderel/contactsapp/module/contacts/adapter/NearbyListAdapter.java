/*
 * Binds a list of Nearby records to rows built from layout_item_nearby. The list is held by
 * reference, and setNearbyList swaps it and triggers a redraw. getView reuses row views through a
 * ViewHolder kept in each view's tag. It fills the name, company and position, distance, supply
 * type, the optional sell and buy sections, the verification badge, the friend state and the
 * avatar.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.Nearby;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NearbyListAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * Held by reference, not copied, and may be null; getCount and getItem both treat null as an
	 * empty list.
	 */
	List<Nearby> mDatas;

	public NearbyListAdapter(Context context, List<Nearby> list) {
		mContext = context;
		mDatas = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// No null check on the list here, because getView is only reached for positions below
		// getCount, which is 0 for a null list.
		Nearby mData = mDatas.get(position);
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_nearby, null);
			holder = new ViewHolder();
			holder.headIcon = (ImageView)convertView.findViewById(R.id.msg_item_head_icon);
			holder.user_type = (ImageView)convertView.findViewById(R.id.user_type);
			holder.username = (TextView)convertView.findViewById(R.id.txt_username);
			holder.friend =(TextView)convertView.findViewById(R.id.txt_friend);
			holder.type = (TextView)convertView.findViewById(R.id.txt_type);
			holder.company = (TextView)convertView.findViewById(R.id.txt_company);
			holder.loction = (TextView)convertView.findViewById(R.id.txt_loction);
			holder.sale = (TextView)convertView.findViewById(R.id.txt_sale);
			holder.purchase = (TextView)convertView.findViewById(R.id.txt_purchase);
			holder.layout_supply = (LinearLayout)convertView.findViewById(R.id.layout_supply);
			holder.layout_buy = (LinearLayout)convertView.findViewById(R.id.layout_buy);
			// Storing the holder in the view's tag lets recycled rows skip all the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// A null element is skipped, so the row keeps whatever the item that last used this view
		// bound to it.
		if(mData!=null) {
			holder.username.setText(mData.getRealname());
			holder.company.setText(StringUtils.getCompanyString(mData.getPosition(), mData.getCompany()));
			holder.loction.setText(StringUtils.getDistanceString(mContext, mData.getDistance()));
			ContactsUtils.setSypplyType(mContext,holder.type, mData.getSupply_type());

			String sell_info = mData.getSell_info();
			String buy_info = mData.getBuy_info();

			// 供应
			if(sell_info != null && sell_info.length() > 0) {
				holder.sale.setText(sell_info);
				holder.layout_supply.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.layout_supply, View.VISIBLE);
			} else {
				holder.layout_supply.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.layout_supply, View.GONE);
			}
			// 求购
			if(buy_info != null && buy_info.length() > 0) {
				holder.purchase.setText(buy_info);
				holder.layout_buy.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.layout_buy, View.VISIBLE);
			} else {
				holder.layout_buy.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.layout_buy, View.GONE);
			}


			// Only the exact string "1" shows the badge; null or any other value hides it.
			if("1".equals(mData.getCard_verify())) {
				holder.user_type.setVisibility(View.VISIBLE);
			} else {
				holder.user_type.setVisibility(View.GONE);
			}

			ContactsUtils.setFriendType(mContext, holder.friend,  mData.getIs_friend());
			String avatar = mData.getAvatar();
			// A non-empty avatar becomes a URL through ImageUtils.getImagePath with 135, 135 and
			// 2. Otherwise the default drawable is loaded, so either way the recycled ImageView
			// gets a new Picasso request rather than keeping the old image.
			if(null != avatar && avatar.length() > 0) {
				String avatarUrl = ImageUtils.getImagePath(avatar, 135, 135, 2);
				Picasso.with(mContext).load(avatarUrl)
						.placeholder(R.drawable.ease_default_avatar)
						.error(R.drawable.ease_default_avatar)
						.fit()
						.centerInside()
						.into(holder.headIcon);
			} else {
				Picasso.with(mContext).load(R.drawable.ease_default_avatar)
						.placeholder(R.drawable.ease_default_avatar)
						.error(R.drawable.ease_default_avatar)
						.fit()
						.centerInside()
						.into(holder.headIcon);
			}
		}


		return convertView;
	}

	private class ViewHolder {
		ImageView headIcon;
		ImageView user_type;// 白金卡类型-雅虎图标
		TextView username;// 用户名
		TextView friend;// 关系
		TextView type;// 类别
		TextView company;// 公司+职位
		TextView loction;// 位置
		TextView sale;// 在售
		TextView purchase;//求购
		LinearLayout layout_supply;//供应
		LinearLayout layout_buy;// 求购
	}

	@Override
	public Nearby getItem(int position) {
		if(mDatas==null){
			return null;
		}

		return mDatas.get(position);
	}

	/**
	 * Replaces the list reference (null allowed), then notifyDataSetChanged makes the view query
	 * getCount and getView again.
	 */
	public void setNearbyList(List<Nearby> mDatas){
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(mDatas==null){
			return 0;
		}else {
			return mDatas.size();
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item across list changes.
		return position;
	}
}
