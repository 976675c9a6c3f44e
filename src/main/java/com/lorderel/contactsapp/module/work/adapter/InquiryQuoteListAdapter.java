package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.InquiryListInfo;

import java.util.List;

/**
 * Quote list for one inquiry: price, brand, purity, packing, quote state and an unread marker per
 * row.
 */
public class InquiryQuoteListAdapter extends BaseAdapter {

    private Context mContext;
    List<InquiryListInfo> mDatas;


    public InquiryQuoteListAdapter(Context mContext, List<InquiryListInfo> mDatas) {
        super();
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public View getView(int position, View muView, ViewGroup parent) {
        ViewHolder holder;
        if (muView == null) {
            holder = new ViewHolder();
            muView = View.inflate(mContext, R.layout.item_inquiry_list, null);
            holder.mQuote = (TextView) muView.findViewById(R.id.quote);
            holder.mCentreSku = (ImageView) muView.findViewById(R.id.centre_sku);
            holder.isRead = (ImageView) muView.findViewById(R.id.is_read);
            holder.mPrice = (TextView) muView.findViewById(R.id.price);
            holder.mUnit = (TextView) muView.findViewById(R.id.unit);
            holder.mBrand = (TextView) muView.findViewById(R.id.brand);
            holder.mStandard = (TextView) muView.findViewById(R.id.standard);
            holder.mPurity = (TextView) muView.findViewById(R.id.purity);
            holder.mCommerPersonName = (LinearLayout) muView.findViewById(R.id.commerPersonName);
            holder.mQuotationStatus = (TextView) muView.findViewById(R.id.quotation_status);
            muView.setTag(holder);
        } else {
            holder = (ViewHolder) muView.getTag();
        }

        // No null check is needed here. getCount returns 0 for a null list, so getView is only
        // called while mDatas is non-null.
        InquiryListInfo inquiryListInfo = mDatas.get(position);
        holder.mPrice.setText(inquiryListInfo.getPrice());
        // The labels are joined by string concatenation, so a null field shows as the label
        // followed by "null".
        holder.mBrand.setText("品牌:  " + inquiryListInfo.getBrand());
        holder.mPurity.setText("纯度:  " + inquiryListInfo.getPurity());
        holder.mStandard.setText("规格:  " + inquiryListInfo.getPacking());
        String state = inquiryListInfo.getState();
        // States "1" and "2" share one label, and "3" to "5" each have their own. Any other state
        // leaves the current text. Text colour is set only for "3" and "5".
        if ("1".equals(state) || "2".equals(state)) {
            holder.mQuotationStatus.setText("新报价单");
        }else if ("3".equals(state)) {
            holder.mQuotationStatus.setText("已接受");
            holder.mQuotationStatus.setTextColor(mContext.getResources().getColor(R.color.color_inquiry_blue));
        }else if ("4".equals(state)) {
            holder.mQuotationStatus.setText("已拒绝");
        }else if ("5".equals(state)) {
            holder.mQuotationStatus.setText("已过期");
            holder.mQuotationStatus.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_red));
        }
        // Only an Is_app_open of exactly "1" hides the unread marker. Any other value, including
        // null, shows it.
        if ("1".equals(inquiryListInfo.getIs_app_open())) {
            holder.isRead.setVisibility(View.GONE);
        }else{
            holder.isRead.setVisibility(View.VISIBLE);
        }
        return muView;
    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public InquiryListInfo getItem(int position) {
        if (mDatas == null) {
            return null;
        }
        return mDatas.get(position);
    }

    /**
     * 绑定询价列表实体
     *
     * @param mDatas
     */
    public void setFinanceApplys(List<InquiryListInfo> mDatas, String keyword) {
        // This swaps the list and redraws immediately. A null list makes getCount return 0.
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView mQuote;
        ImageView mCentreSku;
        ImageView isRead;
        TextView mPrice;
        TextView mUnit;
        TextView mBrand;
        TextView mStandard;
        TextView mPurity;
        LinearLayout mCommerPersonName;
        TextView mQuotationStatus;
    }

}
