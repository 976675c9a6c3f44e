/*
 * Adapter for an alphabetically grouped list of circle members, supplying sticky headers and a
 * SectionIndexer for fast scrolling. Sections come from the first character of each item's
 * first_letter, so the list must already be ordered with equal letters next to each other.
 * mSectionIndices holds each section's start position and mSectionLetters its letter; both are
 * rebuilt only when a non-empty list is set. getView shows a letter heading on the first row of
 * each section, and getHeaderId groups rows that share the same first character.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.StickyListHeadersAdapter;
import com.lorderel.contactsapp.protocol.model.CircleAddressInfo;
import com.lorderel.contactsapp.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleAddressListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

	private Context mContext;
	private List<CircleAddressInfo> mData;
	/**
	 * Parallel to mSectionLetters and of the same length. For example, first letters A, A, B, D, D
	 * give indices [0, 2, 3] and letters [A, B, D].
	 */
	private int[] mSectionIndices;
	private Character[] mSectionLetters;
	private LayoutInflater mInflater;

	private SparseBooleanArray mSelectMap = new SparseBooleanArray();
	private boolean mIsSelectMode;

	public CircleAddressListAdapter(Context paramContext, List<CircleAddressInfo> delCircleMemberInfos, boolean isSelectMode) {
		mContext = paramContext;
		mData = delCircleMemberInfos;
		mInflater = LayoutInflater.from(mContext);
		// Sections are computed only for a non-empty list; otherwise both arrays stay null after
		// construction.
		if (delCircleMemberInfos != null && delCircleMemberInfos.size() > 0) {
			mSectionIndices = getSectionIndices();
			mSectionLetters = getSectionLetters();
		}
	}

	private int[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<>();
		// Position 0 always starts a section, seeded with the first item's letter.
		char lastFirstChar = mData.get(0).getFirst_letter().charAt(0);
		sectionIndices.add(0);
		for (int i = 1; i < mData.size(); i++) {
			// Only neighbouring items are compared, so a letter that reappears after a different
			// one starts a second section.
			if (mData.get(i).getFirst_letter().charAt(0) != lastFirstChar) {
				lastFirstChar = mData.get(i).getFirst_letter().charAt(0);
				sectionIndices.add(i);
			}
		}
		int[] sections = new int[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
		}
		return sections;
	}

	private Character[] getSectionLetters() {
		Character[] letters = new Character[mSectionIndices.length];
		for (int i = 0; i < mSectionIndices.length; i++) {
			letters[i] = mData.get(mSectionIndices[i]).getFirst_letter().charAt(0);
		}
		return letters;
	}

	/*刷新数据并重新计算分组索引*/
	public void updateListView(List<CircleAddressInfo> mData) {
		this.mData = mData;
		// An empty or null list keeps the previous section arrays, but observers are still
		// notified.
		if (mData != null && mData.size() > 0) {
			mSectionIndices = getSectionIndices();
			mSectionLetters = getSectionLetters();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (mData == null) {
			return 0;
		}
		return mData.size();
	}

	@Override
	public CircleAddressInfo getItem(int position) {
		if (mData == null) {
			return null;
		}

		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_contact_myfriend, null);
			holder = new ViewHolder();
			holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
			holder.alpha_line = convertView.findViewById(R.id.alpha_line);
			holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
			holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
			holder.username = (TextView) convertView.findViewById(R.id.txt_username);
			holder.type = (TextView) convertView.findViewById(R.id.txt_type);
			holder.company = (TextView) convertView.findViewById(R.id.txt_company);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CircleAddressInfo addressInfo = getItem(position);
		if (addressInfo != null) {

			//姓名
			holder.username.setText(StringUtils.getRemarkString(addressInfo.getRealname(), addressInfo.getUid()));
			//公司
			holder.company.setText(StringUtils.getCompanyString(addressInfo.getPosition(), addressInfo.getCompany()));

			//认证用户
			holder.user_type.setVisibility(View.GONE);
			holder.type.setVisibility(View.GONE);
			// Each visibility change is also reported to VdsAgent right after it is applied.
			VdsAgent.onSetViewVisibility(holder.type, View.GONE);

			//字母头像
			int section = getSectionForPosition(position);
			holder.alpha.setText(addressInfo.getFirst_letter());
			if (position == getPositionForSection(section)) {
				holder.alpha.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.alpha, View.VISIBLE);
				holder.alpha_line.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility(holder.alpha_line, View.VISIBLE);
			} else {
				holder.alpha.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.alpha, View.GONE);
				holder.alpha_line.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.alpha_line, View.GONE);
			}

		}
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}

	@Override
	public int getPositionForSection(int section) {
		// An out-of-range section is clamped rather than rejected; section 5 with three sections
		// returns the last start, 3.
		if (mSectionIndices.length == 0) {
			return 0;
		}

		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return mSectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Finds the first start greater than position and returns the section before it. With [0,
		// 2, 3], position 1 gives 0 and position 4 runs past the end, giving 2.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		// The row is read directly from mData by position, before the header view is created or
		// reused.
		CircleAddressInfo addressInfo = mData.get(position);

		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.header, parent, false);

			// setAlpha exists only from API 11, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				convertView.setAlpha(0.85f);
			}

			holder.text = (TextView) convertView.findViewById(R.id.section_tv);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		int section = getSectionForPosition(position);

		holder.text.setText(addressInfo.getFirst_letter()); //设置sectionheader的值

		if (position == getPositionForSection(section)) { // 部分name索引，部分null的，所以有此判断
			holder.text.setText(addressInfo.getFirst_letter());
		}

		return convertView;
	}

	/** 根据section的位置来返回Id，该Id为sectionheader开始的位置，不含被包含在中的item */
	@Override
	public long getHeaderId(int position) {
		// The character's numeric value is the header id, so all rows starting with 'A' (65) share
		// one sticky header.
		return mData.get(position).getFirst_letter().charAt(0);
	}

	public int getSectionForLetter(String firstLetter) {
		// Returns the list position where the letter's section starts, such as 2 for "B" with the
		// starts above. It returns -1 before any sections exist or when no section has that
		// letter.
		if (mSectionIndices == null || mSectionLetters == null) {
			return -1;
		}
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (mSectionLetters[i] == firstLetter.charAt(0)) {
				return mSectionIndices[i];
			}
		}

		return -1;
	}

	class HeaderViewHolder {
		TextView text;
	}

	private static class ViewHolder {
		ImageView avator;
		ImageView user_type;
		TextView alpha;
		View alpha_line;
		TextView username,type, company;
	}

}
