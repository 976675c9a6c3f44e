/*
 * Runs after the list draws. It finds the group of the topmost child, binds that group's header
 * into one cached holder, and draws it at the top of the list. The header is shifted up by however
 * far the next header row has moved into its height. Nothing is drawn when the list is empty or
 * that group has no header.
 */
package com.lorderel.contactsapp.comview.StickyRecycleview.stickerheader;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorderel.contactsapp.comview.StickyRecycleview.HeaderRecycleViewHolder;
import com.lorderel.contactsapp.comview.StickyRecycleview.adapter.HeaderRecycleAdapter;

/**
 * 吸顶头部: 列表滚动时, 第一个可见行所在组的头部固定画在顶部; 下一组的头部上来时把它顶上去.
 */
public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final HeaderRecycleAdapter mAdapter;
    private HeaderRecycleViewHolder mHeaderHolder;
    private int mHeaderViewType = Integer.MIN_VALUE;

    public StickHeaderItemDecoration(HeaderRecycleAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Removing first keeps repeated calls from adding the decoration twice.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // A child with no adapter position skips drawing for this frame.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int group = mAdapter.locate(first)[0];
        int headerPosition = mAdapter.getHeaderPosition(group);
        if (headerPosition < 0) {
            return;
        }
        View header = headerView(parent, headerPosition);
        int offset = 0;
        // Push the sticky header up when the next group's header reaches it.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && mAdapter.isHeader(position)) {
                if (child.getTop() < header.getHeight()) {
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        c.save();
        c.translate(0, offset);
        header.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, int headerPosition) {
        int viewType = mAdapter.getItemViewType(headerPosition);
        // The holder is recreated only when the header view type changes; otherwise it is rebound
        // each frame.
        if (mHeaderHolder == null || viewType != mHeaderViewType) {
            mHeaderHolder = mAdapter.onCreateViewHolder(parent, viewType);
            mHeaderViewType = viewType;
        }
        mAdapter.onBindViewHolder(mHeaderHolder, headerPosition);
        View header = mHeaderHolder.itemView;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height lets the header take its natural height, and laying it out at 0,0
        // puts the drawing at the top of the list.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
