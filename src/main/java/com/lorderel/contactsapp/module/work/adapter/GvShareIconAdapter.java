/*
 * Shows a grid of share targets from a list of string keys such as "wx" or "email". For each key,
 * getView picks a fixed drawable and label, and Picasso loads the drawable into the cell's icon.
 * Each cell's root is sized to one fifth of the screen width. Newly inflated cells store their
 * child views in a ViewHolder set as the view's tag, so recycled cells skip findViewById.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.lorderel.contactsapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GvShareIconAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * The empty default is always replaced by the constructor argument, which may be null.
	 * getCount then reports 0 and getItem returns null.
	 */
	private List<String> mList = new ArrayList<String>();

	public GvShareIconAdapter(Context mContext, List<String> mList) {
		super();
		this.mContext = mContext;
		// The caller's list is kept by reference, not copied, so later changes to it appear the
		// next time rows are drawn.
		this.mList = mList;
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		} else {
			return mList.size();
		}
	}

	@Override
	public Object getItem(int muItem) {
		if (mList == null) {
			return null;
		}
		return mList.get(muItem);
	}

	@Override
	public long getItemId(int muPosition) {
		// The position doubles as the id, so an id names a slot in the list rather than a
		// particular key.
		return muPosition;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int muPosition, View muView, ViewGroup muParent) {
		ViewHolder holder = null;
		if (muView == null) {
			// The layout is inflated without a parent, so only newly created cells reach here and
			// get a fresh ViewHolder.
			muView = LayoutInflater.from(mContext).inflate(
					R.layout.share_popup_adapter, null);
			holder = new ViewHolder();

			holder.iv_icon = (ImageView) muView.findViewById(R.id.iv_icon);
			holder.tv_name = (TextView) muView.findViewById(R.id.tv_name);
			holder.root = muView.findViewById(R.id.root);
			muView.setTag(holder);
		} else {
			holder = (ViewHolder) muView.getTag();
		}
		if (mList != null) {
			// five share items per row
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					(int) (DeviceUtils.getScreenWidth(mContext) / 5f),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The width is reapplied on every bind, including for recycled cells. For example, a
			// screen 1080 pixels wide gives cells 216 pixels wide.
			holder.root.setLayoutParams(lp);
			String key = mList.get(muPosition);
			// A null key, or a key matching no branch, leaves the icon and label as the cell last
			// showed them.
			if (key != null) {
				// Keys are compared exactly and case-sensitively. Each key can match at most one
				// branch, so the branch order has no effect.
				if ("wx".equals(key)) {
					Picasso.with(mContext).load(R.drawable.wx).into(holder.iv_icon);
					holder.tv_name.setText("微信");
				} else if ("wxpyq".equals(key)) {
					Picasso.with(mContext).load(R.drawable.pyq).into(holder.iv_icon);
					holder.tv_name.setText("朋友圈");
				} else if ("qq".equals(key)) {
					Picasso.with(mContext).load(R.drawable.qq).into(holder.iv_icon);
					holder.tv_name.setText("QQ");
				} else if ("qqkj".equals(key)) {
					Picasso.with(mContext).load(R.drawable.zone).into(holder.iv_icon);
					holder.tv_name.setText("QQ空间");
				} else if ("xlwb".equals(key)) {
					Picasso.with(mContext).load(R.drawable.wb).into(holder.iv_icon);
					holder.tv_name.setText("微博");
				} else if ("email".equals(key)) {
					Picasso.with(mContext).load(R.drawable.yj).into(holder.iv_icon);
					holder.tv_name.setText("邮件");
				} else if ("message".equals(key)) {
					Picasso.with(mContext).load(R.drawable.dx).into(holder.iv_icon);
					holder.tv_name.setText("短信");
				} else if ("circle".equals(key)) {
					Picasso.with(mContext).load(R.drawable.circle).into(holder.iv_icon);
					holder.tv_name.setText("化工圈好友");
				}else if ("dynamic".equals(key)) {
					Picasso.with(mContext).load(R.drawable.dynamic).into(holder.iv_icon);
					holder.tv_name.setText("化工圈动态");
				}
			}
		}
		return muView;
	}

	private class ViewHolder {
		ImageView iv_icon;
		TextView tv_name;
		View root;
	}
}
