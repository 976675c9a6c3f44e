/*
 * Contract for giving a wheel its item views by index, a view for empty positions, and
 * registration of data-change observers.
 */
package com.lorderel.contactsapp.module.common.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
	

	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);


	void unregisterDataSetObserver(DataSetObserver observer);
}
