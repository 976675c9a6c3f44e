/*
 * Shows every view of a BaseAdapter side by side in one horizontal LinearLayout inside the scroll
 * view. setAdapter moves a DataSetObserver from the old adapter to the new one and fills the row.
 * Each change or invalidation of the adapter's data empties the row and asks the adapter for all
 * views again, without recycling.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of the adapter's views that scrolls sideways; it is built again whenever the adapter's
 * data changes.
 */
public class MyHorizontalListView extends HorizontalScrollView {

    /**
     * HorizontalScrollView accepts a single child, so every item goes into this row.
     */
    private final LinearLayout mRow;
    private BaseAdapter mAdapter;
    /**
     * Both change and invalidation rebuild the row, so a cleared adapter leaves it empty.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public MyHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering first stops the old adapter's changes from rebuilding this row.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // The row is filled at once, and passing null empties it.
        fillRow();
    }

    private void fillRow() {
        // The old views are removed first; without this each rebuild would append the items again.
        mRow.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A null convertView means the adapter creates a new view for every item on every
            // rebuild.
            mRow.addView(mAdapter.getView(i, null, mRow));
        }
    }
}
