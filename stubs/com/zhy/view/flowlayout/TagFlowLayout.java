// Stand-in for flowlayout-lib (com.zhy.view.flowlayout): a FlowLayout of the adapter's tag views;
// a tap toggles the tag's selection (telling the adapter) and then calls OnTagClickListener.
// Own code written from the callers.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) mTagAdapter.onDataChanged = null;
        mTagAdapter = adapter;
        adapter.onDataChanged = this::changeAdapter;
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
                adapter.onSelected(i, tagView);
            }
            tagView.setClickable(true);
            tagView.setOnClickListener(v -> {
                // Any number of tags can be selected here, because this stub never reads
                // attributes, whereas the library's TagFlowLayout limits the selection to its
                // max_select attribute when that is set.
                if (mSelectedView.remove(position)) {
                    mTagAdapter.unSelected(position, tagView);
                } else {
                    mSelectedView.add(position);
                    mTagAdapter.onSelected(position, tagView);
                }
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tagView, position, this);
            });
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
