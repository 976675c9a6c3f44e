/*
 * Row holder that finds each child view by id once, then serves it from a SparseArray on later
 * binds.
 */
package com.lorderel.contactsapp.comview.StickyRecycleview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 分组列表的行: 按 id 缓存行内控件
 */
public class HeaderRecycleViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public HeaderRecycleViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // When the id is missing, null is stored, and the next call searches again because
            // null counts as not cached.
            mViews.put(viewId, view);
        }
        return view;
    }

    public View getRootView() {
        return itemView;
    }
}
