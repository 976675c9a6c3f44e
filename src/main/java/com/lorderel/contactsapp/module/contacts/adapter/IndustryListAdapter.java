/*
 * Shows industry names in a list where only the row whose position equals mPosition shows the
 * iv_industry mark. mPosition is fixed in the constructor, so setIndustryList swaps the data and
 * refreshes but the mark stays on the same index in the new list.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.IndustryInfo;

import java.util.List;

/**
 * 行业列表适配器
 */
public class IndustryListAdapter extends BaseAdapter {
    private Context context;
    private List<IndustryInfo.IndustryEntity> industryList;
    /**
     * Index of the marked row; a value outside the list's range marks no row.
     */
    private int mPosition;

    public IndustryListAdapter(Context context, List<IndustryInfo.IndustryEntity> industryList, int position) {
        this.context = context;
        this.industryList = industryList;
        this.mPosition = position;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty, so no row is requested from it.
        if (industryList == null) {
            return 0;
        } else {
            return industryList.size();
        }

    }

    @Override
    public IndustryInfo.IndustryEntity getItem(int position) {
        if (industryList == null) {
            return null;
        } else {
            return industryList.get(position);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.row_industry_item, null);

            holder.tv_industry = (TextView) convertView.findViewById(R.id.tv_industry);
            holder.iv_industry = (ImageView) convertView.findViewById(R.id.iv_industry);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IndustryInfo.IndustryEntity industryEntity = getItem(position);
        if (industryEntity != null) {
            holder.tv_industry.setText(industryEntity.getValue());
            if (mPosition == position) {
                holder.iv_industry.setVisibility(View.VISIBLE);
            } else {
                holder.iv_industry.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setIndustryList(List<IndustryInfo.IndustryEntity> industryEntities) {
        this.industryList = industryEntities;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView tv_industry;
        ImageView iv_industry;
    }
}
