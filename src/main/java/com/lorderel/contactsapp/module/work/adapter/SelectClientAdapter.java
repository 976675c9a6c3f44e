/*
 * Shows customers for selection, one row per CustomerSearchInfo inflated from item_select_client.
 * Each row has the name highlighted against etString by TextUtilTools.highlight, the
 * commerPersonName value, and a last-visit line. The list and the highlight term are fixed at
 * construction, since this class has no setter for either.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.model.CustomerSearchInfo;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class SelectClientAdapter extends BaseAdapter {

    private BaseActivity mContext;
    private List<CustomerSearchInfo> mData;
    /**
     * Term passed to TextUtilTools.highlight for every row's name.
     */
    private String etString;

    public SelectClientAdapter(BaseActivity mContext, List<CustomerSearchInfo> mData, String etString) {
        this.mContext = mContext;
        this.mData = mData;
        this.etString = etString;
    }

    @Override
    public int getCount() {
        // Requires mData to be non-null; the list is kept by reference, so the caller's changes
        // appear on the next redraw.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //根据position得到当前显示的数据
        CustomerSearchInfo info = mData.get(position);
        //item的视图
        ViewHolder holder;
        // Inflates and caches the three text views only when no recycled row is offered.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_select_client, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.timeSub = (TextView) convertView.findViewById(R.id.timeSub);
            holder.commerPersonName = (TextView) convertView.findViewById(R.id.commerPersonName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null item leaves a recycled row's earlier text in place.
        if (info != null) {
            holder.name.setText(TextUtilTools.highlight(mContext, info.getName(), etString));

            //设置责任人
            holder.commerPersonName.setText(info.getCommerPersonName());
            //最后一次拜访时间
            String timeSub = info.getTimeSub();
            // A non-empty timeSub is shown followed by the title_visit_custom string, so a value
            // of 3 displays as 3 plus that suffix; a null or empty one shows the no_visit string
            // instead.
            if (timeSub != null && timeSub.length() > 0) {
                holder.timeSub.setText(info.getTimeSub() + mContext.getString(R.string.title_visit_custom));

            } else {
                holder.timeSub.setText(R.string.no_visit);
            }


        }
        return convertView;
    }


    private static class ViewHolder {
        public TextView name;
        public TextView timeSub;
        public TextView commerPersonName;
    }
}
