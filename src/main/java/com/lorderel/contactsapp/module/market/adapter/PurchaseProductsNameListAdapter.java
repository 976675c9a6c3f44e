/*
 * Fills a list with purchase product search results, each row showing the product's Chinese name
 * and, when present, its CAS number in brackets. When the search text is non-empty, both strings
 * go through DynamicCommonUtils.highLight so the matched text stands out. The caller can swap the
 * result list and the search text through setters, and getView reads both fields each time it
 * binds a row, so a change shows on the next bind. Rows reuse inflated views through a ViewHolder
 * kept in the view's tag.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购产品名称列表
 *
 */

public class PurchaseProductsNameListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this default with the caller's list, which may be null; getCount
     * guards against that.
     */
    private List<InquirySearchInfo> mInquirySearchInfo = new ArrayList<InquirySearchInfo>();

    public List<InquirySearchInfo> getmInquirySearchInfo() {
        return mInquirySearchInfo;
    }

    public void setmInquirySearchInfo(List<InquirySearchInfo> mInquirySearchInfo) {
        this.mInquirySearchInfo = mInquirySearchInfo;
    }
    public PurchaseProductsNameListAdapter(Context pContext, List<InquirySearchInfo> pInquirySearchInfo){
        this.mContext = pContext;
        this.mInquirySearchInfo = pInquirySearchInfo;

    }
    /**
     * An empty string means no highlighting; any other value is treated as the text to highlight
     * in both the name and the CAS number.
     */
    private String searchName = "";
    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;

    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so the list shows nothing instead of failing.
        if (mInquirySearchInfo == null) {
            return 0;
        }
        return mInquirySearchInfo.size();
    }
    @Override
    public Object getItem(int position) {
        return mInquirySearchInfo.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable once the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        ViewHolder holder;
        InquirySearchInfo inquirySearchInfo = mInquirySearchInfo.get(position);

        // A new row is inflated only when there is no recycled view; its TextViews are looked up
        // once and cached in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView =  LayoutInflater.from(mContext).inflate(
                    R.layout.purchase_prodname_list_adapter, null);
            holder = new ViewHolder();

            holder.tv_product_name = (TextView) convertView
                    .findViewById(R.id.tv_product_name);

            holder.tv_product_casno = (TextView) convertView
                    .findViewById(R.id.tv_product_casno);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips binding, so a recycled row keeps whatever text it last showed.
        if (inquirySearchInfo != null) {

            String sName = inquirySearchInfo.getName_cn() ;
            if (!"".equals(searchName)) {
                SpannableStringBuilder productName = DynamicCommonUtils.highLight(sName,searchName,mContext);
                holder.tv_product_name.setText(productName);
            } else {
                holder.tv_product_name.setText(sName);
            }


            String casNo = inquirySearchInfo.getCas();
            System.out.println("casNo" +casNo);
            // The CAS view is cleared explicitly because a recycled row may still hold the
            // previous item's number.
            if (casNo == null || "".equals(casNo) || casNo.length() == 0) {
                holder.tv_product_casno.setText("");
            } else {
                // Wrapping happens before highlighting, so a CAS of 12-34-5 becomes "(12-34-5)"
                // and matches are found within the bracketed string.
                casNo = "(" + casNo +")";
                if (!"".equals(searchName)) {
                    SpannableStringBuilder productCasNo = DynamicCommonUtils.highLight(casNo,searchName,mContext);
                    holder.tv_product_casno.setText(productCasNo);
                } else {
                    holder.tv_product_casno.setText(casNo);
                }
            }
        }

        return convertView;
    }

    /**
     * Caches the two row TextViews so binding a recycled row needs no view lookups.
     */
    private class ViewHolder {

        // 产品名称
        TextView tv_product_name;
        // casNo
        TextView tv_product_casno;

    }

}
