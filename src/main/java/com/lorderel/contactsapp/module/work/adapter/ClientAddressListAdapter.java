/*
 * Shows a list of Baidu map PoiInfo results, one client_address_adapter row per entry displaying
 * the entry's name field. Rows are recycled through a ViewHolder kept in the view's tag. The list
 * can be swapped with setClientAddressList, which does not refresh the view itself, so the caller
 * has to call notifyDataSetChanged afterwards.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;

import java.util.ArrayList;
import java.util.List;

public class ClientAddressListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiInfo> clientAddressList = new ArrayList<PoiInfo>();
    private SearchClientInfo searchClientInfo;//客户信息

    public ClientAddressListAdapter(Context context, List<PoiInfo> poiInfoList) {
        mContext = context;
        // Keeps the caller's list reference, so the caller's changes appear after a refresh.
        this.clientAddressList = poiInfoList;
    }

    public List<PoiInfo> getClientAddressList() {
        return clientAddressList;
    }

    public void setClientAddressList(List<PoiInfo> clientAddressList) {
        this.clientAddressList = clientAddressList;
    }

    @Override
    public int getCount() {
        // A null or empty list both count as zero rows.
        if (clientAddressList == null || clientAddressList.size() == 0) {
            return 0;
        }
        return clientAddressList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; any other out-of-range position throws from
        // List.get.
        if (clientAddressList == null || clientAddressList.size() == 0) {
            return null;
        }
        return clientAddressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.client_address_adapter, null);
            holder.tvCustomName = (TextView) view.findViewById(R.id.tv_custom_name);//选中的客户名称
            holder.rlCustomName = (RelativeLayout) view.findViewById(R.id.rl_custom_name);//每一条客户名称的点击区域
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Only the name of each PoiInfo is shown; an entry with a null name gives an empty text.
        if (clientAddressList != null) {
            String custom_name = clientAddressList.get(position).name;
            holder.tvCustomName.setText(custom_name);
        }
        return view;
    }

    /**
     * Holds the name text and the row's tap area for one inflated row.
     */
    public class ViewHolder {
        TextView tvCustomName;
        RelativeLayout rlCustomName;
    }


}
