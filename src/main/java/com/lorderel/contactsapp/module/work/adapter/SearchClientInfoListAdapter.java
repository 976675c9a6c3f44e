/*
 * Lists client search results, one row per SearchClientInfo inflated from
 * my_search_client_info_item, showing only the client name. When searchName is non-empty, the name
 * and the term go to DynamicCommonUtils.highLight and the returned spannable is displayed;
 * otherwise the plain name is set. The list and the term are swapped through setters, which leave
 * refreshing the ListView to the caller.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的客户信息列表
 */

public class SearchClientInfoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchClientInfo> searchClientInfoList = new ArrayList<>();
    /**
     * Starts empty, so names show unhighlighted until a term is set.
     */
    private String searchName = "";

    public SearchClientInfoListAdapter(Context mContext, List<SearchClientInfo> searchClientInfoList) {
        this.mContext = mContext;
        this.searchClientInfoList = searchClientInfoList;
    }

    public List<SearchClientInfo> getSearchClientInfoList() {
        return searchClientInfoList;
    }

    public void setSearchClientInfoList(List<SearchClientInfo> searchClientInfoList) {
        this.searchClientInfoList = searchClientInfoList;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never reached for it.
        return searchClientInfoList == null ? 0 : searchClientInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchClientInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and caches its single text view only when there is nothing to recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_search_client_info_item, null);
            holder = new ViewHolder();
            holder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = searchClientInfoList.get(position).getName();
        // A non-empty term produces a highlighted spannable; an empty term shows the name as plain
        // text.
        if (!"".equals(searchName)) {
            SpannableStringBuilder builder = DynamicCommonUtils.highLight(name, searchName, mContext);
            holder.tv_client_name.setText(builder);
        } else {
            holder.tv_client_name.setText(name);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_client_name;
    }
}
