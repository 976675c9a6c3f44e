/*
 * Shows corporate entries for selection, one row per CorporateInfo inflated from
 * item_select_custom, holding only the name highlighted against etString by
 * TextUtilTools.highlight. setCustomList replaces the data and the term together and notifies the
 * ListView, which is how the rows change after construction.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.CorporateInfo;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class SelectCustomOrgAdapter extends BaseAdapter {

    private Context mContext;
    private List<CorporateInfo> mData;
    private String etString;

    public SelectCustomOrgAdapter(Context mContext, List<CorporateInfo> mData, String etString) {
        this.mContext = mContext;
        this.mData = mData;
        this.etString = etString;
    }


    @Override
    public int getCount() {
        // Requires mData to be non-null, both from the constructor and from setCustomList.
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
        CorporateInfo info = mData.get(position);
        //item的视图
        ViewHolder holder;
        // Inflates the row and caches its name view only when there is nothing to recycle.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_select_custom, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (info != null) {
            holder.name.setText(TextUtilTools.highlight(mContext, info.getName(), etString));
        }
        return convertView;
    }

    /**
     * Both fields are replaced before notifyDataSetChanged, so the redraw sees the new list and
     * the new highlight term together.
     */
    public void setCustomList(List<CorporateInfo> data, String etString) {
        this.mData = data;
        this.etString = etString;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public TextView name;
    }
}
