/*
 * Province list adapter for a two-level area picker that shows each ProvinceInfo name. The row at
 * selectedPosition gets a different background colour from the others. The caller supplies the
 * data with setItems and the selection with setSelectedPosition. Neither setter notifies the list,
 * so the caller must refresh it afterwards.
 */
package com.lorderel.contactsapp.module.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.ProvinceInfo;

import java.util.List;

/**
 * Shows the province list of the two-level area picker; the selected row is drawn highlighted.
 */
public class RootListViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ProvinceInfo> items;
    /**
     * -1 marks no row as selected, since positions start at 0.
     */
    private int selectedPosition = -1;

    public RootListViewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ProvinceInfo> items) {
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // Until setItems is called, the list is simply empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.root_listview_item, parent, false);
        }
        TextView itemText = (TextView) convertView.findViewById(R.id.item_name_text);
        itemText.setText(items.get(position).getName());
        // Both colours are set on every bind because a recycled row may still carry the highlight
        // from an earlier position.
        convertView.setBackgroundColor(position == selectedPosition ? 0xfff5f5f5 : 0xffffffff);
        return convertView;
    }
}
