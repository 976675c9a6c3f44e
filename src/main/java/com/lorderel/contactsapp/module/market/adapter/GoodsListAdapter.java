/*
 * Binds a list of GoodsInfo records into purchase-request rows for a ListView, optionally
 * highlighting a search keyword inside each goods name. getCount and getItem treat a null list as
 * empty, and getView recycles row views through a ViewHolder kept in the view tag. Each bind greys
 * out rows whose status is 1 or 2, builds a one-line summary of quantity, purity and spec, and
 * shows or hides the remark block. setGoodsList swaps both the list and the keyword, then asks the
 * list to redraw.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.GoodsInfo;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports 0, so getView is never asked for a position.
     */
    List<GoodsInfo> mDatas;
    private Activity mContext;
    private String keyword;

	public GoodsListAdapter(Activity context, List<GoodsInfo> datas){
		mContext = context;
		mDatas = datas;
	}
    public GoodsListAdapter(Activity context, List<GoodsInfo> datas, String keyword){
        mContext = context;
        mDatas = datas;
        this.keyword = keyword;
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
	public GoodsInfo getItem(int position) {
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
		// There is no null check on mDatas here; this relies on getCount having returned a
		// positive size.
		GoodsInfo goodsInfo = mDatas.get(position);

		ViewHolder viewHolder;
        LogUtil.e("goods", GsonUtils.toJson(goodsInfo));
		// A new row is inflated and its child views are looked up once; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_goods, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			viewHolder.txt_goodname = (TextView) convertView.findViewById(R.id.txt_goodname);
			viewHolder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			viewHolder.txt_buycount = (TextView) convertView.findViewById(R.id.txt_buycount);
			viewHolder.txt_remark = (TextView) convertView.findViewById(R.id.txt_remark);
			viewHolder.txt_offercount = (TextView) convertView.findViewById(R.id.txt_offercount);
			viewHolder.txt_collectcount = (TextView) convertView.findViewById(R.id.txt_collectcount);
			viewHolder.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
			viewHolder.layout_remark = (LinearLayout)convertView.findViewById(R.id.layout_remark);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		if (goodsInfo != null) {
			
            // Both branches set all four colours, because a recycled row may still carry the
            // colours of the row it showed before.
            if (1 == goodsInfo.getStatus() || 2 == goodsInfo.getStatus()) {
            	viewHolder.txt_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_cccccc));
            	viewHolder.txt_goodname.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_cccccc));
            	viewHolder.txt_buycount.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_cccccc));
            	viewHolder.txt_remark.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_cccccc));
            }else{
            	viewHolder.txt_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
            	viewHolder.txt_goodname.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
            	viewHolder.txt_buycount.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_999999));
            	viewHolder.txt_remark.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_999999));
            }
            // A null or empty keyword shows the plain name.
            if (keyword != null && keyword.length() > 0) {
                viewHolder.txt_goodname.setText(TextUtilTools.highlight(mContext, goodsInfo.getName(), keyword));
            } else {
                viewHolder.txt_goodname.setText(goodsInfo.getName());
            }
			viewHolder.txt_time.setText(goodsInfo.getUpdated_at());
		    String spec_package = goodsInfo.getSpec_package();
		    String buy_package = goodsInfo.getBuy_package();
			String buy_content = "";
            // The unit falls back to buy_unit when buy_package is empty. Example: count 100 with
            // package "袋" gives "采购量：100袋", and purity "99" then adds " 、纯度：99%".
            if (buy_package != null && buy_package.length() > 0) {
                buy_content = "采购量：" + goodsInfo.getBuy_count() + goodsInfo.getBuy_package();
            } else {
                buy_content = "采购量：" + goodsInfo.getBuy_count() + goodsInfo.getBuy_unit();
            }
            if (!TextUtils.isEmpty(goodsInfo.getPurity())) {
                buy_content += " 、纯度：" + goodsInfo.getPurity()+ "%";
            }
            String specStr = goodsInfo.getSpec_count();
            // The outer catch swallows a NumberFormatException from parseDouble. A spec count that
            // is not numeric, or is zero or negative, therefore adds no spec part at all. Example:
            // count "25", unit "kg" and package "袋" append " 、规格：25kg/袋".
            try {
            if (specStr != null && specStr.length() > 0 && Double.parseDouble(specStr) > 0) {
                buy_content += " 、规格：";
                try {
                    if (spec_package != null && spec_package.length() > 0) {
                        buy_content += goodsInfo.getSpec_count() + goodsInfo.getSpec_unit() + "/" + goodsInfo.getSpec_package();
                    } else {
                        buy_content += goodsInfo.getSpec_count() + goodsInfo.getSpec_unit();
                    }
                } catch (Exception e) {
                }
            }
            } catch (Exception e) {

            }
            viewHolder.txt_buycount.setText(buy_content);
			String remark = goodsInfo.getInfo();
            // The remark block is shown only when there is text and hidden otherwise, so a
            // recycled row never shows an old remark. Each visibility change is also reported to
            // the GrowingIO agent.
            if (remark != null && remark.length() > 0) {
            	viewHolder.txt_remark.setText("备注：" + goodsInfo.getInfo());
            	viewHolder.layout_remark.setVisibility(View.VISIBLE);
            	VdsAgent.onSetViewVisibility(viewHolder.layout_remark, View.VISIBLE);
            } else {
            	viewHolder.layout_remark.setVisibility(View.GONE);
            	VdsAgent.onSetViewVisibility(viewHolder.layout_remark, View.GONE);
            }
			// Appending the word makes it a String, so setText never treats the count as a string
			// resource id.
			viewHolder.txt_offercount.setText(goodsInfo.getOffer_count() + "人报价");
			// The search's new API carries no follow count: such a row leaves it blank, as it does an empty purity.
			viewHolder.txt_collectcount.setText(TextUtils.isEmpty(goodsInfo.getCollect_count()) ? "" : goodsInfo.getCollect_count() + "人关注");
			viewHolder.txt_address.setText(goodsInfo.getProvince() + " " + goodsInfo.getCity());
		}

		return convertView;
	}
	
	/**
	 * Holds the row's child views so that getView skips findViewById on recycled rows.
	 */
	private class ViewHolder{
		TextView txt_title;
		TextView txt_goodname;
		TextView txt_time;
		TextView txt_buycount;
		TextView txt_remark;
		TextView txt_offercount;
		TextView txt_collectcount;
		TextView txt_address;
		LinearLayout layout_remark;
	}
	
	/**
	 * Replaces the list and the keyword together; passing null for the keyword turns highlighting
	 * off.
	 */
	public void setGoodsList(List<GoodsInfo> datas, String keyword){
		mDatas = datas;
        this.keyword = keyword;
		notifyDataSetChanged();
	}
	
}
