/*
 * Shows the second level of a two-level city list. The adapter holds one inner list of cities for
 * each top-level entry and shows only the inner list chosen by the root position, one city name
 * per row. Callers set the root position, or swap the whole outer list, and then refresh the view
 * themselves, because neither setter notifies the list. Each row keeps its text view in a holder
 * stored as the view's tag.
 */
package com.lorderel.contactsapp.module.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.CityInfo;

import java.util.List;

public class SubListViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    List<List<CityInfo>> sub_items;
    /**
     * This index into the outer list picks the inner list to show; it starts at 0.
     */
    private int root_position;

    public SubListViewAdapter(Context context, List<List<CityInfo>> sub_items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sub_items = sub_items;
    }

    /**
     * Only stores the index; getCount and getView read it on their next call.
     */
    public void setRoot_position(int root_position) {
        this.root_position = root_position;
    }

    public void setItems(List<List<CityInfo>> items) {
        this.sub_items = items;
    }

    @Override
    public int getCount() {
        // An absent or empty outer list gives no rows, and so does a null inner list at the root
        // position.
        if(sub_items == null || sub_items.size() == 0)
        {
            return 0;
        }
        if (sub_items.get(root_position) != null) {
            // For example, with outer list [[A, B], [C]] and root position 1, the count is 1 and
            // row 0 shows C.
            return sub_items.get(root_position).size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return sub_items.get(root_position).get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubViewHolder holder;
        // A new row is inflated against the parent without being attached, and its holder is saved
        // as the tag. A recycled row gets its holder back from that tag.
        if (convertView == null) {
            holder = new SubViewHolder();
            convertView = inflater.inflate(R.layout.root_listview_item, parent, false);
            holder.item_text = (TextView) convertView.findViewById(R.id.item_name_text);
            convertView.setTag(holder);
        } else {
            holder = (SubViewHolder) convertView.getTag();
        }
        holder.item_text.setText(sub_items.get(root_position).get(position).getName());
        return convertView;
    }

    class SubViewHolder {
        TextView item_text;

    }
}
