/*
 * Turns raw RecyclerView touches into item taps and long presses. Every event goes through a
 * GestureDetectorCompat, while onInterceptTouchEvent returns false so that scrolling and other
 * touch listeners keep working. The gesture callbacks find the child view under the touch point
 * and pass its ViewHolder to the abstract methods; touches that land on no child are ignored.
 */
package com.lorderel.contactsapp.module.dynamic.widget;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView的item单击和长按事件的监听
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;

    //将recyclerView的长按,点击事件监听交给它执行
    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        //将触摸事件过滤出来进行手势处理
        mGestureDetector.onTouchEvent(e);
        // The event is only observed, never claimed, so the RecyclerView still handles it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                onItemClick(viewHolder);
            }
            // Returns true whether or not a child was hit, which tells the detector that the tap
            // was consumed.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                onItemLongClick(viewHolder);
            }
        }
    }

    /**
     * Called with the holder of the tapped item.
     */
    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    /**
     * Called with the holder of the long-pressed item.
     */
    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);
}
