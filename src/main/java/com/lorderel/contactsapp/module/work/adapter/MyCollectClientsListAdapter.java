/*
 * Binds collected-client records to rows of its own layout, each with a name, a date-or-distance
 * text and a visited marker. The order field chooses the middle text: 0 shows the creation time,
 * and any other value shows a distance. The data list and the mode are replaced through setters
 * and read afresh each time getView binds a row, so a change appears only as rows are rebound.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.MyCollectClientInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Same row rules as the plain client list, except that time mode shows only the part before the
 * first space and distances are parsed as numbers and truncated to whole metres.
 */
public class MyCollectClientsListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor always replaces this with its argument, so a null list passed there makes
     * getCount throw.
     */
    private List<MyCollectClientInfo> myCollectClientInfoList = new ArrayList<MyCollectClientInfo>();
    private int order = 0; // 显示方式 0 为创建时间 其他为距离

    public MyCollectClientsListAdapter(Context context, List<MyCollectClientInfo> myCollectClientInfoList) {

        this.mContext = context;
        this.myCollectClientInfoList = myCollectClientInfoList;

    }

    public List<MyCollectClientInfo> getMyCollectClientInfoList() {
        return myCollectClientInfoList;
    }

    public void setMyCollectClientInfoList(List<MyCollectClientInfo> myCollectClientInfoList) {
        this.myCollectClientInfoList = myCollectClientInfoList;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int getCount() {
        return myCollectClientInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the record at the position. An index outside the list throws.
        return myCollectClientInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyCollectClientInfo myCollectClientInfo = myCollectClientInfoList.get(position);
        ViewHolder viewHolder;
        // Only a new row is inflated and has its views looked up. A recycled row brings its
        // ViewHolder back from the view tag, so every view state below has to be set on each call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_collect_clients_item, null);
            viewHolder.tvClientName = (TextView) convertView.findViewById(R.id.tv_client_name);
            viewHolder.tvDateDistance = (TextView) convertView.findViewById(R.id.tv_date_distance);
            viewHolder.tv_isvisited = (TextView) convertView.findViewById(R.id.tv_isvisited);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For a null record nothing below runs, and a recycled row keeps the texts of its previous
        // item.
        if (myCollectClientInfo != null) {
            String sClientName = myCollectClientInfo.getName();
            viewHolder.tvClientName.setText(sClientName);

            String sCreateTime = myCollectClientInfo.getCreateTime();
            String sDistance = myCollectClientInfo.getDistance();

            if (order == 0) {
                if (sCreateTime != null) {
                    // Shows only the text before the first space, so a value such as "A B" shows
                    // "A". A value with no space is shown unchanged, and a null value leaves the
                    // text untouched.
                    String[] times = sCreateTime.split(" ");
                    viewHolder.tvDateDistance.setText(times[0]);
                }
            } else {
                // "-1" means no distance and shows the cannot-locate text. Because
                // "-1".equals(null) is false, a null distance goes on to parseDouble.
                if ("-1".equals(sDistance)) {
                    viewHolder.tvDateDistance.setText("无法定位");
                } else {
                    // Precondition: the distance is a numeric string. A decimal value such as
                    // "12.5" is truncated to 12; null makes Double.parseDouble throw.
                    int iDistance = (int) Double.parseDouble(sDistance);
                    // Example: 1500 shows 1 km, because 1500 / 1000 is 1 in integer division.
                    // Exactly 1000 goes to the metres branch and shows "1000 m".
                    if (iDistance > 1000) {
                        int metres = iDistance;
                        int kilometres = metres / 1000;
                        int restMetres = metres % 1000;
                        viewHolder.tvDateDistance.setText("距离：" + kilometres + " km");
                    } else {
                        viewHolder.tvDateDistance.setText("距离：" + iDistance + " m");
                    }

                }
            }

            String isVisited = myCollectClientInfo.getIs_visited();
            // Only the exact string "1" shows the visited marker. Null or anything else hides it
            // with GONE. Each change is also passed to VdsAgent.onSetViewVisibility.
            if (isVisited != null && isVisited.equals("1")) {
                viewHolder.tv_isvisited.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.tv_isvisited, View.VISIBLE);
            } else {
                viewHolder.tv_isvisited.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.tv_isvisited, View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Caches the three row TextViews so they are looked up once per inflated row.
     */
    private class ViewHolder {
        TextView tvClientName; // 客户名称
        TextView tvDateDistance; // 日期或距离
        TextView tv_isvisited; // 是否走访
    }

}
