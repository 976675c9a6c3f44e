/*
 * Binds a feed of DynamicInfo entries, and each entry picks its own layout through its itemType.
 * The values are 0 for a regular card, 1 for a banner, 2 for the loading footer and 3 for an ad
 * card. Holder creation fills the context, parent and footer fields inherited from
 * IndustryDyFragmentAdapterBase. Binding passes regular and ad cards to their bind helpers and
 * gives banners their bannerList.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.DynamicInfo;

import java.util.List;

public class IndustryDyFragmentAdapter extends IndustryDyFragmentAdapterBase {



	/**
	 * View-type values matched against each entry's itemType.
	 */
	private static final int ONE = 0;
	private static final int TWO = 1;
	private static final int THREE = 2;
	private static final int FOUR = 3;


	public IndustryDyFragmentAdapter(List<DynamicInfo> mDatas) {
		super(mDatas);
	}

	/**
	 * Swaps the whole list, which is used by reference, and redraws.
	 */
	public void setData(List<DynamicInfo> mDatas){
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	@Override
	@SuppressLint("InflateParams")
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		mContext = parent.getContext();
		this.parent = parent;
		switch (viewType) {
			case TWO:
				View bannerView = LayoutInflater.from(mContext).inflate(R.layout.adapter_industry_fragment_new, null, false);
				return new BannerViewHolder(bannerView);
			case ONE:
				View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_dy, parent, false);
				return new CustomMgrViewHolder(view);

			case THREE:
				View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer, null);
				footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				mLinearLayout = (RelativeLayout) footerView.findViewById(R.id.load_layout);
				mProgressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
				mTextView = (TextView) footerView.findViewById(R.id.more_data_msg);
				// The footer starts hidden; the stored widgets let its visibility and message be
				// changed later.
				footerView.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(footerView, View.GONE);
				return new FooterViewHolder(footerView);
			case FOUR:
				View adsView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_dy_ads, parent, false);
				return new AdsViewHolder(adsView);

		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DynamicInfo info = null;
		// A position past the list end binds nothing.
		if (position < mDatas.size())
			info = mDatas.get(position);
		if (info == null)
			return;

		if (holder instanceof CustomMgrViewHolder) {
			onBindCustomMgrViewHolder((CustomMgrViewHolder) holder, position, info);
		} else if (holder instanceof AdsViewHolder) {
			onBindAdsViewHolder((AdsViewHolder) holder, position, info);
		} else if (holder instanceof BannerViewHolder) {
			((BannerViewHolder) holder).mBannerImageLayout.setBannerData(info.bannerList);
		}
	}



	@Override
	public int getItemViewType(int position) {
		// An itemType outside 0 to 3 matches no case, so onCreateViewHolder returns null for it.
		return mDatas.get(position).itemType;
	}



	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return mDatas != null ? mDatas.size() : 0;
	}


}
