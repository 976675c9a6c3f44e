/*
 * Feeds a ListView with visitor records, one row per LastVisit. getView reuses rows through a
 * ViewHolder kept in the row's tag. It fills in the name, company line, time, supply type,
 * verified badge, friend status and round avatar. setAccessList replaces the backing list and
 * notifies observers. A null list shows as an empty list.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.LastVisit;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.StringUtils;

import java.util.List;

public class AccessListAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * The caller's list is held by reference, so changes made through that reference show up on
	 * the next redraw.
	 */
	List<LastVisit> mDatas;

	public AccessListAdapter(Context context, List<LastVisit> mDatas) {
		this.mContext = context;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		if (mDatas == null) {
			return 0;
		}
		return mDatas.size();
	}

	@Override
	public LastVisit getItem(int position) {
		if (mDatas == null) {
			return null;
		}

		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so an item's id changes whenever the list's order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, then given a holder so later reuse skips the findViewById
			// lookups.
			convertView = View.inflate(mContext, R.layout.row_access_msg, null);

			holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
			holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
			holder.username = (TextView) convertView.findViewById(R.id.txt_username);
			holder.friend = (TextView) convertView.findViewById(R.id.txt_friend);
			holder.type = (TextView) convertView.findViewById(R.id.txt_type);
			holder.time = (TextView) convertView.findViewById(R.id.txt_time);
			holder.company = (TextView) convertView.findViewById(R.id.txt_company);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LastVisit accessList = getItem(position);

		if (accessList != null) {
			holder.username.setText(accessList.getRealname());
			holder.company.setText(StringUtils.getCompanyString(accessList.getPosition(), accessList.getCompany()));
			holder.time.setText(accessList.getUpdated_at());
			ContactsUtils.setSypplyType(mContext, holder.type, accessList.getSupply_type());

			// Only the exact string "1" shows the badge. Setting GONE otherwise matters because a
			// recycled row may still have it visible.
			if ("1".equals(accessList.getCard_verify())) {
				holder.user_type.setVisibility(View.VISIBLE);
			} else {
				holder.user_type.setVisibility(View.GONE);
			}

			/**
			 * 好友关系判断
			 */
			ContactsUtils.setFriendType(mContext, holder.friend, accessList.getIs_friend());

			String avatar = accessList.getAvatar();
			// A non-empty avatar path is first passed through ImageUtils.getImagePath with a 135
			// by 135 size. A null or empty value is handed to GlideUtil unchanged.
			if (avatar != null && avatar.length() > 0) {
				String src = ImageUtils.getImagePath(avatar, 135, 135, 2);
				GlideUtil.setImageCircleHeadUrl(mContext, src, holder.avator);
			} else {
				GlideUtil.setImageCircleHeadUrl(mContext, avatar, holder.avator);
			}

		}
		return convertView;
	}

	private static class ViewHolder {
		ImageView avator;
		ImageView user_type;
		TextView username, friend, type, time, company;
	}

	public void setAccessList(List<LastVisit> mDatas) {
		// The new list is kept by reference, and notifyDataSetChanged makes the ListView redraw
		// its rows from it.
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

}
