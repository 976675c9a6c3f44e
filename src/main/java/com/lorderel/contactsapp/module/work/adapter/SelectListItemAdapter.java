/*
 * Adapts a list of InquiryOptionsInfo options into list rows, each showing a label and a check
 * mark. The adapter keeps the list passed to the constructor or setter by reference and reads it
 * on every getCount, getItem and getView call. Changing that list between calls therefore changes
 * what the rows show. getView recycles rows through a ViewHolder kept in the view tag, and shows
 * the check mark from each item's isCheck flag.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.InquiryOptionsInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectListItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<InquiryOptionsInfo> mInquiryOptionsListInfo = new ArrayList<>();

    public SelectListItemAdapter(Context context, List<InquiryOptionsInfo> infos){
        this.mContext = context;
        this.mInquiryOptionsListInfo = infos;
    }

    public List<InquiryOptionsInfo> getmInquiryOptionsListInfo() {
        return mInquiryOptionsListInfo;
    }

    /**
     * Only swaps the reference and does not notify observers, so the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    public void setmInquiryOptionsListInfo(List<InquiryOptionsInfo> mInquiryOptionsListInfo) {
        this.mInquiryOptionsListInfo = mInquiryOptionsListInfo;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list asks getView for nothing.
        return mInquiryOptionsListInfo == null ? 0 : mInquiryOptionsListInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mInquiryOptionsListInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        InquiryOptionsInfo signInfo = mInquiryOptionsListInfo.get(position);
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_list_item_adapter,null);
            holder = new ViewHolder();
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.iv_gou = (ImageView) convertView.findViewById(R.id.iv_gou);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (signInfo != null){
            String addrName = signInfo.getName();
            String number = signInfo.getValue();
            // An item whose value is null, empty or "0" shows the fixed fallback label instead of
            // its name. For example, value "3" shows the name, and value "0" shows the fallback.
            if (number != null && !"0".equals(number) && !"".equals(number)){
                holder.tv_address.setText(addrName);
            }else {
                holder.tv_address.setText("无级别");
            }
            boolean check = signInfo.isCheck();
            if (check){
                holder.iv_gou.setVisibility(View.VISIBLE);
            }else {
                holder.iv_gou.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private class ViewHolder{
        TextView tv_address;//地址名
        ImageView iv_gou;//选中标记
    }
}
