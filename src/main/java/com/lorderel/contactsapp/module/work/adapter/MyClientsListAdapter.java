/*
 * Binds collected-client records to list rows that show the client name, either the creation time
 * or a distance, and a visited marker. The order field picks the middle text: 0 shows the creation
 * time as given, and any other value shows the distance in metres or whole kilometres. Callers
 * swap the data with setMyCollectClientInfoList and the mode with setOrder. Both are read on each
 * getView call, so they take effect as rows are rebound.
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

public class MyClientsListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor always replaces this initial empty list with its argument, even when that
     * argument is null.
     */
    private List<MyCollectClientInfo> myCollectClientInfoList = new ArrayList<MyCollectClientInfo>();
    private int order = 0; // 显示方式 0 为创建时间 其他为距离

    public MyClientsListAdapter(Context context, List<MyCollectClientInfo> myCollectClientInfoList) {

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
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return myCollectClientInfoList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyCollectClientInfo myCollectClientInfo = myCollectClientInfoList.get(position);
        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a new row. A recycled row brings its
        // ViewHolder back through the view tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_clients_item, null);
            viewHolder.tvClientName = (TextView) convertView.findViewById(R.id.tv_client_name);
            viewHolder.tvDateDistance = (TextView) convertView.findViewById(R.id.tv_date_distance);
            viewHolder.tv_isvisited = (TextView) convertView.findViewById(R.id.tv_isvisited);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For a null entry nothing below runs, so a recycled row keeps the texts and marker of the
        // item it showed before.
        if (myCollectClientInfo != null) {
            String sClientName = myCollectClientInfo.getName();
            viewHolder.tvClientName.setText(sClientName);

            String sCreateTime = myCollectClientInfo.getCreateTime();
            String sDistance = myCollectClientInfo.getDistance();

            if (order == 0) {
                // With a null creation time the date text is not touched, so a recycled row keeps
                // its previous text.
                if (sCreateTime != null) {
                    String[] times = sCreateTime.split(" ");
                    viewHolder.tvDateDistance.setText(sCreateTime);
                }
            } else {
                // The string "-1" means no distance and shows the cannot-locate text.
                // "-1".equals(null) is false, so a null distance reaches parseDouble, which
                // throws.
                if ("-1".equals(sDistance)) {
                    viewHolder.tvDateDistance.setText("无法定位");
                } else {
                    double iDistance = Double.parseDouble(sDistance);
                    // Above 1000 the value is truncated to metres and divided by 1000 with integer
                    // division: 1999.7 becomes 1999 and then 1 km. Exactly 1000 falls through and
                    // shows "1000 m", and smaller values are truncated, so 12.9 shows 12 m.
                    if (iDistance > 1000) {
                        int metres = (int) iDistance;
                        int kilometres = metres / 1000;
                        int restMetres = metres % 1000;
                        viewHolder.tvDateDistance.setText("距离：" + kilometres + " km");
                    } else {
                        viewHolder.tvDateDistance.setText("距离：" + (int) iDistance + " m");
                    }
                }
            }

            String isVisited = myCollectClientInfo.getIs_visited();
            // Only the exact string "1" shows the visited marker. Null or any other value hides it
            // with GONE, so it takes no space in the row. Each visibility change is also passed to
            // VdsAgent.onSetViewVisibility.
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
     * Caches the three row TextViews so findViewById runs once per inflated row, not once per
     * binding.
     */
    private class ViewHolder {
        TextView tvClientName; // 客户名称
        TextView tvDateDistance; // 日期或距离
        TextView tv_isvisited; // 是否走访
    }

}
