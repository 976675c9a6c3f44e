/*
 * Feeds a list of nearby points of interest into a list view, one row per PoiInfo showing its name
 * and address, with a selected icon on one row. The caller supplies the list through the
 * constructor or setNearList, picks the marked row with setItemPosition and stores the current
 * position with setMyLocation. getView reads all of these fresh each time a row is bound, so a
 * change shows only after rows are rebound.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorderel.contactsapp.R;

import java.util.List;

public class MoveMapSearchListAdapter extends BaseAdapter {

    public List<PoiInfo> nearList;
    public Context mContext;
    /**
     * Index of the row that shows the selected-location icon. It starts at 0, so the first row is
     * marked until the caller sets another value. A value outside 0..getCount()-1 marks no row.
     */
    public int itemPosition;
    /**
     * Origin for the per-row distance. Both coordinates stay 0.0 until setMyLocation is called.
     */
    public double mCurrentLantitude;
    public double mCurrentLongitude;

    public MoveMapSearchListAdapter(Context mContext, List<PoiInfo> nearList) {

        this.nearList = nearList;
        this.mContext = mContext;

    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public List<PoiInfo> getNearList() {
        return nearList;
    }

    public void setMyLocation(double mCurrentLantitude, double mCurrentLongitude) {

        this.mCurrentLantitude = mCurrentLantitude;
        this.mCurrentLongitude = mCurrentLongitude;

    }

    public void setNearList(List<PoiInfo> nearList) {
        this.nearList = nearList;
    }

    @Override
    public int getCount() {
        // Precondition: nearList is non-null. The adapter has no empty fallback, so a null list
        // makes this throw.
        return nearList.size();
    }

    @Override
    public Object getItem(int position) {
        return nearList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {

        TextView tv_adds_name;
        TextView tv_adds_detail;
        TextView tv_adds_distance;
        ImageView ivLocationDistance;
        ImageView ivSelectedLocation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder localViewHolder;
        // A row is inflated and its child views are cached in a ViewHolder tag only when no
        // recycled view is given. Recycled rows reuse the cached holder, so every view state set
        // below has to be set on every call, or a row shows what its previous item left behind.
        if (convertView == null) {
            localViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.move_map_list_adapter, null);
            localViewHolder.tv_adds_name = (TextView) convertView.findViewById(R.id.tv_adds_name);
            localViewHolder.tv_adds_detail = (TextView) convertView.findViewById(R.id.tv_adds_detail);
            localViewHolder.tv_adds_distance = (TextView) convertView.findViewById(R.id.tv_adds_distance);
            localViewHolder.ivLocationDistance = (ImageView) convertView.findViewById(R.id.iv_location_distance);
            localViewHolder.ivSelectedLocation = (ImageView) convertView.findViewById(R.id.iv_selected_location);

            convertView.setTag(localViewHolder);

        } else {
            localViewHolder = (ViewHolder) convertView.getTag();
        }

        localViewHolder.tv_adds_name.setText(nearList.get(position).name); // 地址名称
        localViewHolder.tv_adds_detail.setText(nearList.get(position).address); // 地址详情
        int d = (int) DistanceUtil.getDistance(new LatLng(mCurrentLantitude, mCurrentLongitude), nearList.get(position).location); // 获取距离
        // Both branches set visibility explicitly, because a recycled row may still show the icon
        // from the item it displayed before.
        if (itemPosition == position) {
            localViewHolder.ivSelectedLocation.setVisibility(View.VISIBLE);
        } else {
            localViewHolder.ivSelectedLocation.setVisibility(View.GONE);
        }

        return convertView;
    }

}
