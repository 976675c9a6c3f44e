/*
 * Turns a BaseAdapter into child views and lays them out in wrapping rows. setAdapter, and every
 * later change in the adapter's data, rebuild the children through bindViews. onMeasure walks the
 * children to add up row heights, and onLayout walks them again in the same way to place each one.
 * Both passes must use the same wrap test and the same mSpacing, or the measured height will not
 * match the rows that get placed.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 标签云: lays the adapter's views out left to right and wraps them onto new lines; a tap on a
 * tag reports its position.
 */
public class TagCloudLayout extends ViewGroup {

    /**
     * Receives the adapter position of a tapped tag, as captured when the views were bound.
     */
    public interface TagItemClickListener {
        void itemClick(int position);
    }

    /**
     * Null until setAdapter runs; bindViews reads it without a check.
     */
    private BaseAdapter mAdapter;
    private TagItemClickListener mListener;
    /**
     * Gap in pixels used between tags in a row and between rows.
     */
    private final int mSpacing;
    /**
     * Rebuilds every child whenever the adapter reports a change, so the layout mirrors the
     * adapter's current data.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }
    };

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight density-independent pixels, cut down to an int: at density 1.5 this is 12 px, and
        // at 2.0 it is 16 px.
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Detaches the old adapter so that its later changes stop rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // adapter must not be null, since it is used here right away.
        mAdapter.registerDataSetObserver(mObserver);
        bindViews();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Drops all current children and asks the adapter for fresh views with a null convertView, so
     * no view is reused between rebuilds.
     */
    private void bindViews() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each listener keeps its own copy of the index, so a tap reports the position of the
            // view that was tapped.
            final int position = i;
            View view = mAdapter.getView(i, null, this);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.itemClick(position);
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width that the rows may fill, inside the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit nothing wraps, and the width is taken from the widest row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A tag only moves to a new row when its row already holds something (x > 0), so a tag
            // wider than maxWidth still gets a row of its own. Example with maxWidth 200 and
            // spacing 16: widths 80, 80 and 50 give x = 96, then 192, and 192 + 50 > 200 wraps the
            // third tag.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += w + mSpacing;
            // x has already had the trailing spacing added, so it is taken off again to get the
            // row's real right edge.
            widest = Math.max(widest, x - mSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        // Adds up all finished rows plus the last one, whose height is still in lineHeight.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in local coordinates. Because x starts at paddingLeft, this test matches the
        // one in onMeasure.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as onMeasure, with paddingLeft in the place of 0 as the start of a row.
            if (x > getPaddingLeft() && x + w > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
