/*
 * Shows a list of cities or regions by name, one TextView per row. Row views are reused through a
 * ViewHolder stored in the view's tag. setCustomCountryList swaps the list, but it does not notify
 * the view itself.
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

public class CustomCityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CustomRegions> customCountryList = new ArrayList<CustomRegions>();

    public CustomCityListAdapter(Context context, List<CustomRegions> customCountryList) {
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
        // The item is read before any view work, so position must lie inside the current list.
        CustomRegions customRegions = customCountryList.get(position);
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.custom_city_list_adapter, null);
            holder.tvCustomAdr = (TextView) view.findViewById(R.id.tv_custom_adr);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry leaves the text unchanged, so a recycled row would keep the name it showed
        // before.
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
