package com.lorderel.contactsapp.circle.mvp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter for a sticky-header list. Rows with equal getHeaderId values share one header, so an id
 * should stay the same across a contiguous run of rows.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     *
     * @param position
     *            The ListView data position
     * @param convertView
     *            A recycled header view. The view should have a fixed pre-defined
     *            height. If has not been recycled the value will be null.
     * @param parent
     *            {@link StickyListHeadersListView}
     * @return The {@link android.view.View} of the header view
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     *
     * @param position
     *            The ListView data position
     * @return The id of the header that the item shares with the items at the given {@code position}.
     */
    long getHeaderId(int position);
}
