/*
 * Shows customer search results with the search keyword marked in each name by
 * TextUtilTools.highlight. The owning SearchCustomer2Activity serves as the inflation context.
 * setUpData appends more results to the same list object passed in, then refreshes the view.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.SearchCustomer2Activity;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class CustomerSearchAdapter extends BaseAdapter {

    private List<SearchClientInfo> mData;
    private SearchCustomer2Activity mContext;
    /**
     * Fixed at construction; no setter changes it, so a new keyword needs a new adapter.
     */
    private String keyword;

    public CustomerSearchAdapter(SearchCustomer2Activity mContext, List<SearchClientInfo> data, String keyword) {
        this.mContext = mContext;
        this.mData = data;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, because size() is called on it
        // directly.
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
        SearchClientInfo data = mData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_search_client_info_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_client_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each name gets the same keyword marking.
        holder.name.setText(TextUtilTools.highlight(mContext, data.getName(), keyword));
        return convertView;
    }

    public void setUpData(List<SearchClientInfo> list) {
        // Appends rather than replaces. With 20 rows shown and 20 more passed, the list holds 40
        // and getCount returns 40. The caller's list is changed in place, so it must support
        // addAll.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public TextView name;
    }
}
