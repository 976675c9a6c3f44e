/*
 * Shows an array of entries as one list that mixes section headers with molecule rows, for a
 * PinnedSectionListView that keeps headers pinned at the top. An entry's type chooses what getView
 * shows. Type 1 shows the header part with its text; any other type shows the molecule part with
 * its name, formula, CAS number and icon. Both parts live in one inflated layout, and getView
 * toggles their visibility. getItemViewType and isItemViewTypePinned report the same type, which
 * lets the list recycle the two kinds apart and pin only headers.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dictionary.view.PinnedSectionListView;
import com.lorderel.contactsapp.protocol.model.ItemMoldataInfo;
import com.lorderel.contactsapp.protocol.model.MoldataInfo;
import com.lorderel.contactsapp.tools.StringMBappUtils;
import com.lorderel.contactsapp.utils.ImageUtils;

public class UpListAdapter extends ArrayAdapter<ItemMoldataInfo> implements
        PinnedSectionListView.PinnedSectionListAdapter {

    private Context mContext;
    /**
     * Replaced as a whole by setDetailUpDownList; while it is null the list is empty. The items
     * held by ArrayAdapter itself are not consulted.
     */
    private ItemMoldataInfo[] updownLists;

    public UpListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);

        mContext = context;

    }

    /**
     * The count comes from the array, not from ArrayAdapter's own storage, so add or clear calls
     * on the superclass do not change what is shown.
     */
    @Override
    public int getCount() {
        if (updownLists != null) {

            return updownLists.length;
        } else {

            return 0;
        }
    }

    @Override
    public ItemMoldataInfo getItem(int position) {
        return updownLists[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ItemMoldataInfo updownlistInfo = updownLists[position];

        // A null entry is not bound; the view passed in is returned as it came.
        if (updownlistInfo == null) {
            return convertView;
        }
        // This is read for every entry, but only the molecule branch below uses it.
        MoldataInfo mInfo = updownlistInfo.getMoldataInfo();

        ViewHolder viewHolder = null;

        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();

        } else {
            convertView = View.inflate(mContext, R.layout.list_items_updown1, null);

            viewHolder = new ViewHolder();


            viewHolder.msgIcon = (ImageView) convertView.findViewById(R.id.msgIcon);

            viewHolder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);

            viewHolder.textProductMolecularf = (TextView) convertView.findViewById(R.id.textProductMolecularf);
            viewHolder.textProductCAS = (TextView) convertView.findViewById(R.id.textProductCAS);

            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.rltitle = (RelativeLayout) convertView.findViewById(R.id.rltitle);
            viewHolder.llupdown = (LinearLayout) convertView.findViewById(R.id.llupdown);
            convertView.setTag(viewHolder);
        }
        // One layout serves both kinds, so each call sets both visibilities. Otherwise a recycled
        // view would keep the other kind's layout.
        if (updownlistInfo.type == 1) {
            viewHolder.rltitle.setVisibility(View.VISIBLE);
            viewHolder.llupdown.setVisibility(View.GONE);
            viewHolder.title.setText(updownlistInfo.getText());
        } else {
            viewHolder.rltitle.setVisibility(View.GONE);
            viewHolder.llupdown.setVisibility(View.VISIBLE);
        // The shown name comes from StringMBappUtils.retvalProductName, built from the Chinese
        // name and the molecule name.
        String dicStr = StringMBappUtils.retvalProductName(
                mInfo.getName_cn(),
                mInfo.getMol_name());



        viewHolder.textTitle.setText(dicStr);


        viewHolder.textProductMolecularf.setText(mInfo.getFormula());
        viewHolder.textProductCAS.setText(mInfo.getCas_no());


        // A missing URL or a failed load shows the empty icon in place of the molecule picture.
        ImageUtils.loadOrEmpty(mContext, mInfo.getPic_url(), viewHolder.msgIcon);
    }
    return convertView;
}
@Override
public int getViewTypeCount() {
    // Two view types, so ListView keeps separate recycle pools for headers and molecule rows.
    return 2;
}

@Override
public int getItemViewType(int position) {
    // ListView requires each type to lie in 0 to getViewTypeCount()-1, so every entry's type must
    // be 0 or 1.
    return updownLists[position].getType();
}



    public void setDetailUpDownList(ItemMoldataInfo[] updownlists) {
        this.updownLists = updownlists;
        notifyDataSetChanged();

    }

    @Override
    public boolean isItemViewTypePinned(int viewtype) {
        // Only type 1, the header kind, is pinned; the value matches the header test in getView.
        return (viewtype == 1);
    }

    protected void prepareSections(int sectionsNumber) {
    }

    protected void onSectionAdded(ItemMoldataInfo section, int sectionPosition) {
    }

    /**
     * Holds the views of both the header and the molecule parts, since a single layout carries
     * both.
     */
    static private class ViewHolder {

        ImageView msgIcon;
        TextView textTitle;
        TextView textProductMolecularf;
        TextView textProductCAS;

        TextView title;
        RelativeLayout rltitle;
        LinearLayout llupdown;

    }
}
