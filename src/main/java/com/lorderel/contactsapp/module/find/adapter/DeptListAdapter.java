/*
 * Lists DeptInfo2 department names in row_deptselect_item rows and marks one row as the current
 * choice. The marked index is fixed at construction in mPosition, and only the row at that index
 * shows its indicator image. setDeptInfoList replaces the list and refreshes the view. A null list
 * gives an empty view, and getItem then returns null.
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.DeptInfo2;

import java.util.List;

public class DeptListAdapter extends BaseAdapter {

    private Context context;
    private List<DeptInfo2> deptInfoList;

    /**
     * This is the index of the marked row. A value outside the list, such as -1, leaves every row
     * unmarked.
     */
    private int mPosition;

    private static class ViewHolder {
        TextView tv_industry;
        ImageView iv_industry;
    }

    public DeptListAdapter(Context context, List<DeptInfo2> deptInfoList, int position) {
        this.context = context;
        this.deptInfoList = deptInfoList;
        this.mPosition = position;
    }

    @Override
    public int getCount() {
        if (deptInfoList == null)
            return 0;
        else
            return deptInfoList.size();
    }

    @Override
    public DeptInfo2 getItem(int position) {
        if (deptInfoList == null)
            return null;
        else
            return deptInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.row_deptselect_item, null);
            holder.tv_industry = (TextView) convertView.findViewById(R.id.tv_industry);
            holder.iv_industry = (ImageView) convertView.findViewById(R.id.iv_industry);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeptInfo2 info = getItem(position);
        // info is null only when the list is null. In that case the row is returned without
        // filling in its views.
        if (info != null) {
            holder.tv_industry.setText(info.getDept_name());
            // Visibility is set in both branches because a recycled row may still show the
            // indicator from the position it held before.
            if (mPosition == position) {
                holder.iv_industry.setVisibility(View.VISIBLE);
            } else {
                holder.iv_industry.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setDeptInfoList(List<DeptInfo2> deptInfoList) {
        this.deptInfoList = deptInfoList;
        notifyDataSetChanged();
    }
}
