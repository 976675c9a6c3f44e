/*
 * Lists address suggestions from a Baidu map suggestion search, one row per SuggestionInfo
 * inflated from my_search_address_info_item. Each row shows the suggestion key as its title and
 * the city followed by the district beneath it. The title is highlighted through
 * DynamicCommonUtils.highLight when searchName is non-empty. Callers change the list and the term
 * through the setters and must refresh the ListView themselves, because neither setter notifies
 * it.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;

import java.util.ArrayList;

/**
 * 搜索到的地址信息列表
 */

public class SearchAddressListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<SuggestionResult.SuggestionInfo> searchAddressList = new ArrayList<>();
    /**
     * Starts empty, so titles render as plain text until a search term is set.
     */
    private String searchName = "";

    public SearchAddressListAdapter(Context mContext, ArrayList<SuggestionResult.SuggestionInfo> searchAddressList) {
        this.mContext = mContext;
        this.searchAddressList = searchAddressList;
    }

    public ArrayList<SuggestionResult.SuggestionInfo> getSearchAddressList() {
        return searchAddressList;
    }

    public void setSearchAddressList(ArrayList<SuggestionResult.SuggestionInfo> searchAddressList) {
        this.searchAddressList = searchAddressList;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is requested.
        return searchAddressList == null ? 0 : searchAddressList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchAddressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the two text views only when no recycled row is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_search_address_info_item, null);
            holder = new ViewHolder();
            holder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
            holder.tv_address_detail = (TextView) convertView.findViewById(R.id.tv_address_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three values come from the same suggestion; the detail line joins city and district
        // with no separator, so a city A and a district B show as AB.
        String name = searchAddressList.get(position).key;
        String city = searchAddressList.get(position).city;
        String address = searchAddressList.get(position).district;

        // A non-empty term has its matches highlighted in the key; an empty term sets the key as
        // plain text.
        if (!"".equals(searchName)) {
            SpannableStringBuilder builder = DynamicCommonUtils.highLight(name, searchName, mContext);
            holder.tv_client_name.setText(builder);
        } else {
            holder.tv_client_name.setText(name);
        }

        holder.tv_address_detail.setText(city + address);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_client_name;
        TextView tv_address_detail;
    }
}
