/*
 * Shows a list of key/value pairs, one row per Detail_KeyValue, with the key in one TextView and
 * the value in another. The list starts unset, so the adapter reports zero rows until setValueList
 * supplies data. Rows are built from list_items_keyvaluese and reused through a ViewHolder stored
 * in each row's tag.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.Detail_KeyValue;

import java.util.List;

public class KeyValueSeListAdapter  extends BaseAdapter {
    private Activity mContext;
    private int mLayoutId;
    private List<Detail_KeyValue> valueLists;

    public KeyValueSeListAdapter(Activity context) {
        mContext = context;
        mLayoutId = R.layout.list_items_keyvaluese;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be attached before any data arrives.
        if (valueLists != null) {
            return valueLists.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return valueLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Detail_KeyValue detail_keyValue = valueLists.get(position);

        // A null entry hands back the recycled view as it is, without binding it.
        if (detail_keyValue == null) {
            return convertView;
        }

        final ViewHolder viewHolder;
        if (convertView != null) {
            // Recycled rows carry their ViewHolder in the tag, so findViewById runs only when a
            // row is first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        } else {

            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext,R.layout.list_items_keyvaluese, null);
            viewHolder.textKey = (TextView) convertView.findViewById(R.id.tv_key_title);
            viewHolder.textValue = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(viewHolder);
        }

        viewHolder.textKey.setText(detail_keyValue.get_key());
        viewHolder.textValue.setText(detail_keyValue.getValue());

        return convertView;
    }

    public void setValueList(List<Detail_KeyValue> valueLists) {
        this.valueLists = valueLists;

        // The list is kept by reference, not copied; notifyDataSetChanged makes the list view
        // rebind every visible row.
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView textKey;
        TextView textValue;
    }
}
