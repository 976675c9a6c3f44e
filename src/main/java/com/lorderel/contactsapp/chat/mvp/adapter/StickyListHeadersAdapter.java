package com.lorderel.contactsapp.chat.mvp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter that also supplies sticky section headers.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	/**
	 * Returns the header View for the item at the given position.
	 */
	public View getHeaderView(int position, View convertView, ViewGroup parent);

	/**
	 * Returns the id of the header for the item at the given position;
	 * items sharing a header return the same id.
	 */
	public long getHeaderId(int position);
}
