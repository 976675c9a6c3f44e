// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): a RecyclerView
// adapter over groups, each an optional header, its children and an optional footer, with
// group-wise insert/remove of children and header clicks. Own code written from the callers.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Only these three types are ever returned here, whereas the library lets a subclass override
     * getHeaderViewType, getFooterViewType and getChildViewType to return its own view types.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private final List<int[]> mStructures = new ArrayList<>(); // {hasHeader, childrenCount, hasFooter}
    /**
     * Only changeDataSet sets this flag, so after a plain notifyDataSetChanged the cached group
     * counts stay stale; the library marks its structure stale on every notify through a
     * registered data observer.
     */
    private boolean mDataChanged = true;
    private OnHeaderClickListener mOnHeaderClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    private void structure() {
        if (!mDataChanged) return;
        mDataChanged = false;
        mStructures.clear();
        for (int g = 0; g < getGroupCount(); g++) {
            mStructures.add(new int[]{hasHeader(g) ? 1 : 0, getChildrenCount(g), hasFooter(g) ? 1 : 0});
        }
    }

    private static int size(int[] s) {
        return s[0] + s[1] + s[2];
    }

    /** @return {group, type, childPosition} of an adapter position */
    private int[] locate(int position) {
        structure();
        for (int g = 0; g < mStructures.size(); g++) {
            int[] s = mStructures.get(g);
            if (position < size(s)) {
                if (position < s[0]) return new int[]{g, TYPE_HEADER, -1};
                position -= s[0];
                if (position < s[1]) return new int[]{g, TYPE_CHILD, position};
                return new int[]{g, TYPE_FOOTER, -1};
            }
            position -= size(s);
        }
        throw new IndexOutOfBoundsException("No item at position " + position);
    }

    private int groupStart(int groupPosition) {
        structure();
        int position = 0;
        for (int g = 0; g < groupPosition; g++) position += size(mStructures.get(g));
        return position;
    }

    @Override
    public int getItemCount() {
        structure();
        int count = 0;
        for (int[] s : mStructures) count += size(s);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == TYPE_HEADER) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnHeaderClickListener != null) {
                    mOnHeaderClickListener.onHeaderClick(this, holder, locate(holder.getLayoutPosition())[0]);
                }
            });
            onBindHeaderViewHolder(holder, at[0]);
        } else if (at[1] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[2]);
        }
    }

    /** Re-reads every group's structure and redraws the list. */
    public void changeDataSet() {
        mDataChanged = true;
        notifyDataSetChanged();
    }

    /** Shows the group's children as they are now counted. */
    public void insertChildren(int groupPosition) {
        structure();
        int[] s = mStructures.get(groupPosition);
        int count = getChildrenCount(groupPosition);
        if (s[1] == 0 && count > 0) {
            s[1] = count;
            notifyItemRangeInserted(groupStart(groupPosition) + s[0], count);
        }
    }

    /** Removes the group's children shown so far. */
    public void removeChildren(int groupPosition) {
        structure();
        int[] s = mStructures.get(groupPosition);
        int count = s[1];
        if (count > 0) {
            s[1] = 0;
            notifyItemRangeRemoved(groupStart(groupPosition) + s[0], count);
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }
}
