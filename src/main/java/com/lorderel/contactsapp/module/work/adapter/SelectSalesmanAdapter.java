/*
 * Shows salesman search results as list rows. Each row displays the result of passing the user
 * name and the search text given at construction to TextUtilTools.highlight. The activity also
 * serves as the Context for that call and for inflating rows. Rows are recycled through a
 * ViewHolder stored in the view tag.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.SelectSalesmanActivity;
import com.lorderel.contactsapp.protocol.model.SalesmanSearchInfo;
import com.lorderel.contactsapp.tools.TextUtilTools;

import java.util.List;

public class SelectSalesmanAdapter extends BaseAdapter {

    private SelectSalesmanActivity mContext;

    private List<SalesmanSearchInfo> mData;

    /**
     * Search text fixed at construction; every row's user name is passed to highlight together
     * with it.
     */
    private String etString;

    public SelectSalesmanAdapter(SelectSalesmanActivity mContext, List<SalesmanSearchInfo> data, String Yidata) {
        this.mContext = mContext;
        this.mData = data;
        this.etString = Yidata;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the data list must be non-null whenever the list asks
        // for its size.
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
        ViewHolder holder;
        SalesmanSearchInfo info = mData.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_product_collection, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.back = (ImageView) convertView.findViewById(R.id.huuu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (info != null) {
            holder.name.setText(TextUtilTools.highlight(mContext, info.getUser_name(), etString));
            // INVISIBLE hides the image but still reserves its space in the row layout, unlike
            // GONE.
            holder.back.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private static class ViewHolder {
        public TextView name;
        public ImageView back;
    }
}
