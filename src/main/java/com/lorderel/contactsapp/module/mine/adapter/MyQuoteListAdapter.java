/*
 * Binds MyPricenfo quotes to item_my_quote_list rows for MyQuoteListActivity. Each row shows
 * delivery place, goods name, price in yuan, supply quantity, purity, a status label with a
 * background chosen by status code, and the kind of inquiry. Row views are cached in a ViewHolder
 * on the row tag. setInquiryLists swaps in a new list and refreshes the view.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.mine.activity.MyQuoteListActivity;
import com.lorderel.contactsapp.protocol.model.MyPricenfo;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class MyQuoteListAdapter extends BaseAdapter {

    /**
     * The activity serves as the context for inflating rows and reading resources.
     */
    private MyQuoteListActivity mContext;
    private String keyword = "";

    /**
     * May be null; getCount then reports 0 and getItem returns null.
     */
    List<MyPricenfo> mDatas;
    private String qStr;

    public MyQuoteListAdapter(MyQuoteListActivity mContext, List<MyPricenfo> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        // Read once from resources when the adapter is built.
        qStr = mContext.getString(R.string.title_qcount);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyPricenfo getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_my_quote_list, null);
            holder.mQuote = (TextView) view.findViewById(R.id.quote);
            holder.mPrice = (TextView) view.findViewById(R.id.price);
            holder.mStandard = (TextView) view.findViewById(R.id.standard);
            holder.mPurity = (TextView) view.findViewById(R.id.purity);
            holder.mQuotationStatus = (TextView) view.findViewById(R.id.quotation_status);
            holder.distributionMethod = (TextView) view.findViewById(R.id.distributionMethod);
            holder.mPlace = (TextView) view.findViewById(R.id.tv_place);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // A null item skips all binding for that row.
        MyPricenfo item = getItem(position);

        if (null != item) {
            holder.mPlace.setText(item.getDelivery_place());
            holder.mQuote.setText(item.getGoods_name());
            holder.mPrice.setText("￥" + item.getPrice());
            // Uses the sell package unless it is "" or "--", and the sell unit otherwise.
            if (!"".equals(item.getSell_package()) && !"--".equals(item.getSell_package())) {
                // toString keeps only the text of the highlightRed result.
                String standardText = TextUtilTools.highlightRed("供货数量：" + item.getSell_count() + item.getSell_package(),
                        item.getSell_count() + item.getSell_package(), mContext.getResources().getColor(R.color.lorderel_font_black_2)).toString();
                if (!TextUtils.isEmpty(standardText)) {
                    // Every "null" substring is removed, so a count of 10 with a null package
                    // shows "供货数量：10".
                    holder.mStandard.setText(standardText.replace("null", ""));
                }
            } else {
                String standardText = TextUtilTools.highlightRed("供货数量：" + item.getSell_count() + item.getSell_unit(),
                        item.getSell_count() + item.getSell_unit(), mContext.getResources().getColor(R.color.lorderel_font_black_2)).toString();
                if (!TextUtils.isEmpty(standardText)) {
                    holder.mStandard.setText(standardText.replace("null", ""));
                }
            }

            holder.mPurity.setText("供货纯度：" + item.getPurity());
            String state_id = item.getStatus();
            // The label text comes from state_text. The status code only picks the background: "2"
            // to "5" each have their own, and any other code reuses the "5" background.
            holder.mQuotationStatus.setText(item.state_text);
            if ("2".equals(state_id)) {
                holder.mQuotationStatus.setBackgroundResource(R.drawable.bg_quote_state2);
            } else if ("3".equals(state_id)) {
                holder.mQuotationStatus.setBackgroundResource(R.drawable.bg_quote_state3);
            } else if ("4".equals(state_id)) {
                holder.mQuotationStatus.setBackgroundResource(R.drawable.bg_quote_state4);
            } else if ("5".equals(state_id)) {
                holder.mQuotationStatus.setBackgroundResource(R.drawable.bg_quote_state5);
            } else {
                holder.mQuotationStatus.setBackgroundResource(R.drawable.bg_quote_state5);
            }

            String goods_id = item.getGoods_id();
            // A goods id of "0" marks an inquiry raised by searching for goods ("找货询盘"); any other
            // id marks an inquiry on a listed product ("商品询盘").
            if ("0".equals(goods_id)) {
                holder.distributionMethod.setText("找货询盘");
            } else {
                holder.distributionMethod.setText("商品询盘");
            }
        }

        return view;
    }

    private static class ViewHolder {
        TextView mPlace;
        TextView mQuote;
        TextView mPrice;
        TextView mStandard;
        TextView mPurity;
        TextView mQuotationStatus;
        TextView distributionMethod;
    }

    /**
     * Replaces the data and stores the keyword, then refreshes the list.
     */
    public void setInquiryLists(List<MyPricenfo> inquiryInfolist, String keyword) {
        mDatas = inquiryInfolist;
        this.keyword = keyword;
        notifyDataSetChanged();
    }
}
