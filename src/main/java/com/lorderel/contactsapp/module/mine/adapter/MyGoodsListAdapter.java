/*
 * Shows the user's followed goods quotes as ListView rows, reusing each row's views through a
 * ViewHolder kept in the view tag. updateListView swaps in a new list and redraws, and getView
 * fills one row from the item at that position: the first image, the name, the spec line, price,
 * purity and sale status. removeItem drops one entry from the same list and redraws.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.MyFollowQuoteInfo;
import com.lorderel.contactsapp.tools.TextUtilTools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGoodsListAdapter extends BaseAdapter {

	private Context mContext;
	private List<MyFollowQuoteInfo> collectLists;
	public ArrayList<String> listStr = new ArrayList<String>();
    public static HashMap<String, Boolean> isSelected;
    public Handler mHandler;


    public Boolean mEdit = false;


    public MyGoodsListAdapter(Context context, Handler mHandler){//接收Activity上下文
		this.mContext = context;
        this.mHandler = mHandler;
	}

	/**
	 * Keeps the caller's list reference rather than a copy. A null list makes getCount report 0
	 * rows.
	 */
	public void updateListView(List<MyFollowQuoteInfo> data){
		this.collectLists = data;
		notifyDataSetChanged();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public Object getItem(int position) {
		// There is no null check here, unlike getCount, so a list must have been supplied through
		// updateListView first.
		return collectLists.get(position);
	}
	
	@Override
	public int getCount() {
		if (null != collectLists) {
			return collectLists.size();
		}
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated once and their view lookups cached in the tag. Recycled rows get every
		// field set again below, or values from an earlier position would stay on screen.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_my_follow_goods_list, null);
			holder.mProductName = (TextView) convertView.findViewById(R.id.product_name);
			holder.mBuyCount = (TextView) convertView.findViewById(R.id.buy_count);
			holder.mPurity = (TextView) convertView.findViewById(R.id.purity);
			holder.mIndustryStatus = (TextView) convertView.findViewById(R.id.industry_status);
			holder.buyStandard = (TextView) convertView.findViewById(R.id.buy_standard);
			holder.ivGoodsImag= (ImageView) convertView.findViewById(R.id.iv_goods_imag);
			holder.lineVertical = convertView.findViewById(R.id.line_vertical);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MyFollowQuoteInfo quoteInfo = collectLists.get(position);

		// Only the first image URL is used. The else branch cancels any pending Picasso load on a
		// recycled ImageView, so an earlier row's image can't arrive late and replace the blank.
		if (quoteInfo.getImages() != null && quoteInfo.getImages().size() > 0&& !"".equals(quoteInfo.getImages().get(0))) {
			Picasso.with(mContext).load(quoteInfo.getImages().get(0)).into(holder.ivGoodsImag);
		} else {
			Picasso.with(mContext).cancelRequest(holder.ivGoodsImag);
			holder.ivGoodsImag.setImageDrawable(null);
		}

		holder.mProductName.setText(quoteInfo.getName());
		try {
			// The spec line and its divider show only when spec_count parses to a positive int. A
			// null or non-numeric count throws here and is caught below, which hides both. For
			// example, "5", "g" and "瓶" give "规格：5g/瓶" with "5g/瓶" highlighted.
			int count = Integer.parseInt(quoteInfo.getSpec_count());
			if (count > 0) {
				holder.mBuyCount.setVisibility(View.VISIBLE);
				holder.lineVertical.setVisibility(View.VISIBLE);
				holder.mBuyCount.setText(TextUtilTools.highlightRed("规格：" + quoteInfo.getSpec_count() + quoteInfo.getSpec_unit() + "/" + quoteInfo.getSpec_package(), quoteInfo.getSpec_count() + quoteInfo.getSpec_unit() + "/" + quoteInfo.getSpec_package(), mContext.getResources().getColor(R.color.lorderel_font_black_2)));
			} else {
				holder.mBuyCount.setVisibility(View.GONE);
				holder.lineVertical.setVisibility(View.GONE);
			}
		} catch (Exception  e) {
			holder.mBuyCount.setVisibility(View.GONE);
			holder.lineVertical.setVisibility(View.GONE);
		}

		// The price unit falls back to spec_unit when the package is empty or "--". For example,
		// price 12 with unit "kg" shows "¥12/kg".
		if("".equals(quoteInfo.getSpec_package()) || "--".equals(quoteInfo.getSpec_package())){
			holder.buyStandard.setText("¥" + quoteInfo.getPrice() + "/" + quoteInfo.getSpec_unit());
		}else{
			holder.buyStandard.setText("¥" + quoteInfo.getPrice() + "/" + quoteInfo.getSpec_package());
		}
		holder.mPurity.setText(TextUtilTools.highlightRed("纯度：" + quoteInfo.getPurity(), quoteInfo.getPurity(), mContext.getResources().getColor(R.color.lorderel_font_black_2)));
		if("0".equals(quoteInfo.getStatus())){//状态：0=>在售，其他=>下架
			holder.mIndustryStatus.setText("在售");
		}else{
			holder.mIndustryStatus.setText("下架");
		}

		return convertView;
	}

	//更新ListView时用的移除数据的方法
	public void removeItem(int position) {
		// The position must be within the current list. Because the list is the caller's own
		// reference, the caller's list shrinks too.
		collectLists.remove(position);
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		TextView mProductName;//产品名称
		TextView mBuyCount;//规格
		TextView mPurity;//纯度
		TextView mIndustryStatus;//商品状态
		TextView buyStandard;//价格/单位
		ImageView ivGoodsImag;
		View lineVertical;
	}

}
