/*
 * Presents a StickyListHeadersAdapter as a plain BaseAdapter by passing count, item, id and row
 * view lookups straight to the delegate. The observer registered in the constructor relays the
 * delegate's change and invalidation notices to this wrapper's own observers. A list bound to the
 * wrapper therefore refreshes whenever the delegate's data changes.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Wraps a StickyListHeadersAdapter and forwards the list adapter calls to it.
 */
class AdapterWrapper extends BaseAdapter {

    final StickyListHeadersAdapter mDelegate;
    private final Context mContext;

    AdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
        this.mContext = context;
        this.mDelegate = delegate;
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount() {
        return mDelegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mDelegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mDelegate.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views come entirely from the delegate; this wrapper builds no header views.
        return mDelegate.getView(position, convertView, parent);
    }
}
