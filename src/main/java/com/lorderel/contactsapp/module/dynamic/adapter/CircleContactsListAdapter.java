/*
 * Binds a list of group members to rows showing name, supply type, position and company, role
 * label, sell and buy info, friend mark, avatar and a verification badge. getView reuses recycled
 * rows through a ViewHolder kept in the view tag, so each branch below sets the shown state and
 * the hidden state of its views. workType is set from outside and decides whether role labels
 * appear at all. Tapping a row's avatar opens BusinessCardActivity for that member's uid.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.protocol.model.GroupMembersInfo;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CircleContactsListAdapter extends BaseAdapter {

	/**
	 * Backing list; it may be null, in which case getCount reports 0 rows.
	 */
	private List<GroupMembersInfo> mDatas;
	private Context mContext;
	/**
	 * Compared with "1" in getView: "1" or null hides the role labels, and any other value shows
	 * them.
	 */
	private String workType;

	public List<GroupMembersInfo> getmDatas() {
		return mDatas;
	}

	public void setmDatas(List<GroupMembersInfo> mDatas) {
		this.mDatas = mDatas;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	/**
	 * Only the context and the list are stored; the activity argument is not kept.
	 */
	public CircleContactsListAdapter(Context _context,
			List<GroupMembersInfo> data, FragmentActivity ac) {
		mContext = _context;
		mDatas = data;
	}

	@Override
	public int getCount() {
		if (mDatas == null)
			return 0;
		return mDatas.size();
	}

	@Override
	public GroupMembersInfo getItem(int position) {
		if (mDatas == null)
			return null;
		// Returns null for a null list, but otherwise defers to List.get, which throws for an
		// out-of-range position.
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a slot in the list rather than a
		// particular member.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GroupMembersInfo groupMembersInfo = mDatas.get(position);
		ViewHolder vHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.layout_item_circlecontactslist, null);
			vHolder = new ViewHolder();
			vHolder.headIcon = (ImageView) convertView
					.findViewById(R.id.msg_item_head_icon);
			vHolder.user_type = (ImageView) convertView
					.findViewById(R.id.user_type);
			vHolder.username = (TextView) convertView
					.findViewById(R.id.txt_content);
			vHolder.txt_type = (TextView) convertView
					.findViewById(R.id.txt_type);
			vHolder.position = (TextView) convertView
					.findViewById(R.id.txt_position);
			vHolder.company = (TextView) convertView
					.findViewById(R.id.txt_company);
			vHolder.txt_sell = (TextView) convertView.findViewById(R.id.txt_sell);
			vHolder.txt_buy = (TextView) convertView.findViewById(R.id.txt_buy);
			vHolder.txt_isfriend = (TextView) convertView.findViewById(R.id.txt_isfriend);
			vHolder.tv_role = (TextView) convertView.findViewById(R.id.tv_role);
			vHolder.iv_xiaoshou = (ImageView)convertView.findViewById(R.id.iv_1);
			vHolder.iv_caigou = (ImageView) convertView.findViewById(R.id.iv_2);

			// The holder is stored in the tag so a recycled row skips the findViewById lookups.
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		if (groupMembersInfo != null) {
			vHolder.username.setText(groupMembersInfo.getRealname());
			if (groupMembersInfo.getSupply_type() != null
					&& !"".equals(groupMembersInfo.getSupply_type())) {
				// supply_type must be an integer string at this point, because non-numeric text
				// makes Integer.parseInt throw NumberFormatException.
				int supplyType = Integer.parseInt(groupMembersInfo
						.getSupply_type());
				ContactsUtils.setSypplyType(mContext, vHolder.txt_type,
						supplyType);
			} else {
				// GONE reserves no space for the label; the paired VdsAgent call reports the same
				// visibility change.
				vHolder.txt_type.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(vHolder.txt_type, View.GONE);
			}
			String strpos = groupMembersInfo.getPosition();
			String companyName = groupMembersInfo.getCompany();

			if (strpos != null && !"".equals(strpos)) {
				vHolder.position.setText(strpos);
			} else {
				vHolder.position.setText("");
			}
			// The " | " separator is added only when both parts exist: position "Manager" and
			// company "Shop" show "Manager | Shop", while an empty position shows just "Shop".
			if (companyName != null && !"".equals(companyName)
					&& strpos != null && !"".equals(strpos)) {
				vHolder.company.setText(" | " + companyName);
			} else {
				vHolder.company.setText(companyName);
			}
			if (workType != null) {
				if ("1".equals(workType)) {
					// INVISIBLE hides the role label but, unlike GONE, still reserves its space in
					// the row.
					vHolder.tv_role.setVisibility(View.INVISIBLE);
					VdsAgent.onSetViewVisibility(vHolder.tv_role, View.INVISIBLE);
				} else {
					vHolder.tv_role.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(vHolder.tv_role, View.VISIBLE);
				}
			} else {
				vHolder.tv_role.setVisibility(View.INVISIBLE);
				VdsAgent.onSetViewVisibility(vHolder.tv_role, View.INVISIBLE);
			}
			String type = groupMembersInfo.getType();
			// Cleared first so a recycled row never keeps the previous member's role; a type
			// outside "1" to "3", an empty type or the literal "null" leaves it blank.
			vHolder.tv_role.setText("");
//			1 普通成员
//			2 管理员
//			3 群主
			if(type !=null && !"".equals(type) && !"null".equals(type)){
				if("3".equals(type)){
					vHolder.tv_role.setText(R.string.group_master);
				}else if("2".equals(type)){
					vHolder.tv_role.setText(R.string.group_adim);
				}else if("1".equals(type)){
					vHolder.tv_role.setText(R.string.group_member);
				}
			}
			// The literal text "null" counts as a missing value, so the sales icon and text appear
			// only for real content.
			if (groupMembersInfo.getSell_info() != null
					&& !"".equals(groupMembersInfo.getSell_info())
					&& !"null".equals(groupMembersInfo.getSell_info())) {
				vHolder.iv_xiaoshou.setVisibility(View.VISIBLE);
				vHolder.txt_sell.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(vHolder.txt_sell, View.VISIBLE);
				vHolder.txt_sell.setText(groupMembersInfo
						.getSell_info());
			} else {
				vHolder.txt_sell.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(vHolder.txt_sell, View.GONE);
				vHolder.iv_xiaoshou.setVisibility(View.GONE);
			}
			// Purchase info follows the same rule as sales info, with its own icon.
			if (groupMembersInfo.getBuy_info() != null
					&& !"".equals(groupMembersInfo.getBuy_info())
					&& !"null".equals(groupMembersInfo.getBuy_info())) {
				vHolder.iv_caigou.setVisibility(View.VISIBLE);
				vHolder.txt_buy.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(vHolder.txt_buy, View.VISIBLE);
				vHolder.txt_buy.setText(groupMembersInfo.getBuy_info());
			} else {
				vHolder.txt_buy.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(vHolder.txt_buy, View.GONE);
				vHolder.iv_caigou.setVisibility(View.GONE);
			}

			//好友的标识
			String is_friend = groupMembersInfo.getIs_friend();
			// ContactsUtils decides how the friend mark is shown from the raw is_friend string.
			ContactsUtils.setFriendType(mContext, vHolder.txt_isfriend,is_friend);

			if (groupMembersInfo.getAvatar() != null && !"".equals(groupMembersInfo.getAvatar())) {
				// The avatar URL is built at 90 by 90 through ImageUtils, and the default avatar
				// is shown while loading and also on failure.
				String url = ImageUtils.getImagePath(groupMembersInfo.getAvatar(), 90, 90, 2);
				Picasso.with(mContext).load(url).placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar).into(vHolder.headIcon);
			} else {
				// The default also goes through Picasso, so this request replaces any load still
				// pending on the recycled ImageView.
				Picasso.with(mContext).load(R.drawable.ease_default_avatar).into(vHolder.headIcon);
			}
			// Only a card_verify of "1" shows the verification badge.
			if ("1".equals(groupMembersInfo.getCard_verify())) {
				vHolder.user_type.setVisibility(View.VISIBLE);
			} else {
				vHolder.user_type.setVisibility(View.GONE);
			}

			// The listener is rebound on every getView, so a recycled avatar opens the member now
			// shown in that row.
			setOnClickUserHeadIconListener(vHolder.headIcon,groupMembersInfo.getUid());
		}

		return convertView;
	}

	/**
	 * Caches one row's child views; there is one instance per inflated row.
	 */
	private class ViewHolder {
		ImageView headIcon;
		TextView username;
		TextView txt_type;
		TextView position;
		TextView company;
		TextView txt_sell;
		TextView txt_buy;
		TextView txt_isfriend;
		TextView tv_role;
		ImageView user_type;
		ImageView iv_xiaoshou;
		ImageView iv_caigou;

	}

	private void setOnClickUserHeadIconListener(ImageView view,
			final String uid) {
		PreferenceManager.getInstance();
		// The current user's uid is read once, at bind time, and captured by the listener.
		final String id = PreferenceManager.getCurrentUID();
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				if (id.equals(uid)) {
					// Opens the tapped member's business card, passing their uid under "uid".
					Intent intent = new Intent(mContext, BusinessCardActivity.class);
					intent.putExtra("uid", uid);
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, BusinessCardActivity.class);
					intent.putExtra("uid", uid);
					mContext.startActivity(intent);
				}
			}
		});
	}

}
