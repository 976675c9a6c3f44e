/*
 * Shows all countries by name, one TextView per row. It works like the city list but uses its own
 * row layout. Row views are reused through a ViewHolder tag. setCustomCountryList replaces the
 * list without notifying the view.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.CustomRegions;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有国家列表适配器
 */
public class CustomCountryListAdapter extends BaseAdapter {

    private List<CustomRegions> customCountryList = new ArrayList<CustomRegions>();
    private Context mContext;

    public CustomCountryListAdapter(Context context, List<CustomRegions> customCountryList) {
        this.customCountryList = customCountryList;
        this.mContext = context;
    }

    public List<CustomRegions> getCustomCountryList() {
        return customCountryList;
    }

    public void setCustomCountryList(List<CustomRegions> customCountryList) {
        this.customCountryList = customCountryList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (customCountryList == null) {
            return 0;
        }
        return customCountryList.size();
    }

    @Override
    public Object getItem(int position) {
        return customCountryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Fetched before inflating, so position must be valid for the current list.
        CustomRegions customRegions = customCountryList.get(position);
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.custom_country_list_adapter, null);
            holder.tvCustomAdr = (TextView) view.findViewById(R.id.tv_custom_adr);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry skips setText, so the row keeps any name from an earlier bind.
        if (customRegions != null) {
            String name = customRegions.getName();
            holder.tvCustomAdr.setText(name);
        }
        return view;
    }

    public class ViewHolder {
        TextView tvCustomAdr;
    }
}
