/*
 * Lets a RecyclerView's items be reordered by dragging, with swiping turned off. Grid layouts
 * allow drags in four directions, and other layouts allow only up and down. Moves between items of
 * the same view type go to the adapter when it implements OnItemMoveListener, and view holders
 * implementing OnDragVHListener are told when a drag starts and ends.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //根据RecyclerView使用的布局管理器，来判断如何使用哪个标志。
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager){
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }else{
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Zero swipe flags disable swiping.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items can only trade places with items of the same view type.
        if(source.getItemViewType() != target.getItemViewType()){
            return false;
        }
        if(recyclerView.getAdapter() instanceof OnItemMoveListener){
            ((OnItemMoveListener)recyclerView.getAdapter()).
                    onItemMove(source.getAdapterPosition(),target.getAdapterPosition());
        }
        // Returning true tells ItemTouchHelper the move happened, even when the adapter has no
        // OnItemMoveListener.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press does not start a drag, so drags begin only when started from code through
        // the ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state marks the holder as selected; clearView below reports the end of the
        // drag.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            if(viewHolder instanceof OnDragVHListener){
                ((OnDragVHListener)viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
