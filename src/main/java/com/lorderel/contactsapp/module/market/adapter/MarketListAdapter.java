/*
 * Binds Nearby records into person rows for a ListView, showing name, company line, distance,
 * supply type, friend state, verification badge and avatar. getCount and getItem treat a null list
 * as empty, and getView recycles rows through a ViewHolder stored in the view tag. StringUtils and
 * ContactsUtils format the company, distance, supply type and friend state. setNearbyList swaps
 * the list and asks the view to redraw.
 */
package com.lorderel.contactsapp.module.market.adapter;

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

public class MarketListAdapter extends BaseAdapter {

    /**
     * May be null; getCount then returns 0, so getView is not reached.
     */
    List<Nearby> mDatas;
    private Context mContext;

	public MarketListAdapter(Context context, List<Nearby> datas){
		mContext = context;
		mDatas = datas;
	}
	
	@Override
	public int getCount() {
		if(mDatas == null){
			return 0;
		}else{
			return mDatas.size();
		}
	}
	
	@Override
	public Nearby getItem(int position) {
		if(mDatas == null){
			return null;
		}else{
			return mDatas.get(position);
		}
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Indexed directly, because getView is only called for positions below getCount.
		Nearby nearby = mDatas.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_nearby, null);
			viewHolder = new ViewHolder();
			viewHolder.headIcon = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
			viewHolder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
			viewHolder.username = (TextView) convertView.findViewById(R.id.txt_username);
			viewHolder.friend = (TextView) convertView.findViewById(R.id.txt_friend);
			viewHolder.type = (TextView) convertView.findViewById(R.id.txt_type);
			viewHolder.company = (TextView) convertView.findViewById(R.id.txt_company);
			viewHolder.loction = (TextView) convertView.findViewById(R.id.txt_loction);
			viewHolder.sale = (TextView) convertView.findViewById(R.id.txt_sale);
			viewHolder.purchase = (TextView) convertView.findViewById(R.id.txt_purchase);
			viewHolder.layout_supply = (LinearLayout) convertView.findViewById(R.id.layout_supply);
			viewHolder.layout_buy = (LinearLayout) convertView.findViewById(R.id.layout_buy);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (nearby != null) {
			
			viewHolder.username.setText(nearby.getRealname());
			// The helper receives both position and company and builds the single line shown.
			viewHolder.company.setText(StringUtils.getCompanyString(nearby.getPosition(), nearby.getCompany()));
			viewHolder.loction.setText(StringUtils.getDistanceString(mContext, nearby.getDistance()));
			
            ContactsUtils.setSypplyType(mContext, viewHolder.type, nearby.getSupply_type());
			String sell_info = nearby.getSell_info();
			String buy_info = nearby.getBuy_info();
				// The sell and buy sections are each shown only when their text is non-empty and
				// hidden otherwise, so a recycled row never keeps another person's text. Every
				// change is mirrored to the GrowingIO agent.
				if (sell_info != null && sell_info.length() > 0) {
                    viewHolder.sale.setText(sell_info);
	                viewHolder.layout_supply.setVisibility(View.VISIBLE);
	                VdsAgent.onSetViewVisibility(viewHolder.layout_supply, View.VISIBLE);
	            } else {
	                viewHolder.layout_supply.setVisibility(View.GONE);
	                VdsAgent.onSetViewVisibility(viewHolder.layout_supply, View.GONE);
	            }
				
                if (buy_info != null && buy_info.length() > 0) {
                    viewHolder.purchase.setText(buy_info);
	                viewHolder.layout_buy.setVisibility(View.VISIBLE);
	                VdsAgent.onSetViewVisibility(viewHolder.layout_buy, View.VISIBLE);
	            } else {
	                viewHolder.layout_buy.setVisibility(View.GONE);
	                VdsAgent.onSetViewVisibility(viewHolder.layout_buy, View.GONE);
	            }
            
            
            // Comparing from the literal handles a null card_verify, which hides the badge.
            if ("1".equals(nearby.getCard_verify())) {
            	viewHolder.user_type.setVisibility(View.VISIBLE);
            } else {
            	viewHolder.user_type.setVisibility(View.GONE);
            }
            
            ContactsUtils.setFriendType(mContext, viewHolder.friend, nearby.getIs_friend());
			
            String logo = nearby.getAvatar();
			// Without an avatar path the default avatar is still loaded through Picasso, which
			// replaces any image left in a recycled row.
			if (logo != null && logo.length() > 0) {
				String url = ImageUtils.getImagePath(logo, 135, 135, 2);
				Picasso.with(mContext).load(url).placeholder(R.drawable.ease_default_avatar)
						.error(R.drawable.ease_default_avatar).fit().centerInside().into(viewHolder.headIcon);
			}else{
				Picasso.with(mContext).load(R.drawable.ease_default_avatar).placeholder(R.drawable.ease_default_avatar)
				.error(R.drawable.ease_default_avatar).fit().centerInside().into(viewHolder.headIcon);
			}
		}
		
		return convertView;
	}
	
	private class ViewHolder{
		ImageView headIcon;
		TextView username;
		ImageView user_type;
		TextView type;
		TextView friend;
		TextView company;
		TextView loction;
		TextView sale;
		TextView purchase;
		LinearLayout layout_supply;
		LinearLayout layout_buy;
	}

	/**
	 * Replaces the reference without copying, so the adapter then reads the caller's list.
	 */
	public void setNearbyList(List<Nearby> mDatas) {
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}
	
}
