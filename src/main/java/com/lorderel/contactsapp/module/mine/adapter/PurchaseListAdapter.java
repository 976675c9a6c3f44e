/*
 * Lists followed purchase inquiries (MyFollowInquiryInfo) in item_my_follow_inquiry_list rows.
 * Each row shows the product name, purchase quantity, purity and an inquiry status in its own
 * colour. The list is empty until updateListView supplies data. delectItem removes an entry from
 * that same list and refreshes. The Handler, edit flag, string list and selection map are held as
 * public fields for outside code.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.MyFollowInquiryInfo;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseListAdapter extends BaseAdapter {

    /**
     * Stays null until updateListView is called. getCount allows for null, but getItem and getView
     * read from it directly.
     */
    private List<MyFollowInquiryInfo> collectLists;

    public PurchaseListAdapter(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    private Context mContext;
    /**
     * Static, so one map is shared by every instance of this adapter. It stays null until
     * something assigns it.
     */
    static public HashMap<String, Boolean> isSelected;
    public Boolean mEdit = false;
    public ArrayList<String> listStr = new ArrayList<String>();
    public Handler mHandler;

    /**
     * Keeps the caller's list by reference and redraws the rows.
     */
    public void updateListView(List<MyFollowInquiryInfo> collectLists) {
        this.collectLists = collectLists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (collectLists != null) {
            return collectLists.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws if called before updateListView has supplied a list.
        return collectLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // The item is read before the row is inflated or reused.
        MyFollowInquiryInfo inquiryInfo = collectLists.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_follow_inquiry_list, null);
            holder.mProductName = (TextView) view.findViewById(R.id.product_name);
            holder.mBuyCount = (TextView) view.findViewById(R.id.buy_count);
            holder.mPurity = (TextView) view.findViewById(R.id.purity);
            holder.mIndustryStatus = (TextView) view.findViewById(R.id.industry_status);
            holder.mReciveQuote = (TextView) view.findViewById(R.id.recive_quote);
            holder.mRedMessage = (ImageView) view.findViewById(R.id.red_message);
            holder.mTvMore = (TextView) view.findViewById(R.id.tv_more);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.mProductName.setText(inquiryInfo.getName());

        // An empty buy package falls back to the buy unit. highlightRed is given the
        // count-plus-unit part to show in the lorderel_font_black_2 colour.
        if ("".equals(inquiryInfo.getBuy_package())) {
            holder.mBuyCount.setText(TextUtilTools.highlightRed("采购数量：" +
                            inquiryInfo.getBuy_count() + inquiryInfo.getBuy_unit(), inquiryInfo.getBuy_count() + inquiryInfo.getBuy_unit(),
                    mContext.getResources().getColor(R.color.lorderel_font_black_2)));
        } else {
            holder.mBuyCount.setText(TextUtilTools.highlightRed("采购数量：" +
                            inquiryInfo.getBuy_count() + inquiryInfo.getBuy_package(), inquiryInfo.getBuy_count() + inquiryInfo.getBuy_package(),
                    mContext.getResources().getColor(R.color.lorderel_font_black_2)));
        }
        // Only the purity value is passed for highlighting, not the "纯度：" prefix.
        holder.mPurity.setText(TextUtilTools.highlightRed("纯度：" + inquiryInfo.getPurity(), inquiryInfo.getPurity(),
                mContext.getResources().getColor(R.color.lorderel_font_black_2)));

        // Status "0" is in progress (red), "1" is cancelled (grey) and "2" is completed (blue).
        // Other values set nothing here.
        if ("0".equals(inquiryInfo.getStatus())) {
            holder.mIndustryStatus.setText("询盘中");
            holder.mIndustryStatus.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_customsred));
        } else if ("1".equals(inquiryInfo.getStatus())) {
            holder.mIndustryStatus.setText("已取消");
            holder.mIndustryStatus.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_5));
        } else if ("2".equals(inquiryInfo.getStatus())) {
            holder.mIndustryStatus.setText("已完成");
            holder.mIndustryStatus.setTextColor(mContext.getResources().getColor(R.color.color_inquiry_blue));
        }
        return view;
    }

    /**
     * Removes from the list object the caller passed in, so the caller's list shrinks too. The
     * position must be in range or List.remove throws.
     */
    public void delectItem(int position) {
        collectLists.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Caches the views found in a newly inflated row so that reused rows skip findViewById.
     */
    final static class ViewHolder {
        TextView mProductName, mBuyCount, mPurity, mIndustryStatus, mReciveQuote, mTvMore;
        ImageView mRedMessage;
    }
}
