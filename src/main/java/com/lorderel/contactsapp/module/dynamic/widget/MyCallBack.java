/*
 * Drives drag reordering of the image grid for ItemTouchHelper. onMove shifts an item step by step
 * through the images list and, where they are non-empty, through two parallel lists, so the same
 * index stays matched across all three. Drags only start when the owner calls startDrag, because
 * long-press drag is off. While an item is dragged, onChildDraw tells a DragListener whether the
 * item sits over the delete strip at the bottom. getAnimationDuration sets up, which marks the
 * release; clearView ends the drag by rebinding everything and resetting the listener states.
 */
package com.lorderel.contactsapp.module.dynamic.widget;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.adapter.PostArticleImgAdapter;
import com.lorderel.contactsapp.tools.CommonUtils;

import java.util.Collections;
import java.util.List;

/**
 * RecyclerView管理ItemTouch事件的回调函数
 *
 */
public class MyCallBack extends ItemTouchHelper.Callback {

    private PostArticleImgAdapter adapter;  // 适配器
    private List<String> images, originImages, originImagesF;               // image urls (网络和本地)
    private int dragFlags, swipeFlags;      // 拖动方向, 滑动方向
    private boolean up;                     //是否滑动抬起

    /**
     * @param images  upload urls (网络和本地)
     */
    public MyCallBack(PostArticleImgAdapter adapter, List<String> images, List<String> originImages, List<String> originImagesF) {
        this.adapter = adapter;
        this.images = images;
        this.originImages = originImages;
        // The three lists are held by reference, so reordering here changes the caller's lists
        // directly; RecyclerViewChangeImage passes its dragImages as originImages and its
        // originImages as originImagesF.
        this.originImagesF = originImagesF;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Off, so drags begin only through ItemTouchHelper.startDrag, which
        // RecyclerViewChangeImage calls on long press.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only a staggered grid gets drag in all four directions and no swipe; with any other
        // layout manager the fields keep their previous values, which start at 0.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {

            dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        }

        return makeMovementFlags(dragFlags, swipeFlags);

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int sPosition = source.getAdapterPosition();

        int tPosition = target.getAdapterPosition();

        // The last position holds the add tile in RecyclerViewChangeImage, so a move from or onto
        // it changes nothing but still reports the move as handled.
        if (tPosition == (images.size() - 1) || images.size() - 1 == sPosition) {

            return true;
        }

        //同时还要交换原始集合的数据和删除之后的原始集合数据
        if (sPosition < tPosition) {
            // Adjacent swaps carry the item along: moving 0 to 2 swaps (0,1) then (1,2), so the
            // item lands at 2 and the two items in between each shift back one place.
            for (int i = sPosition; i < tPosition; i++) {
                Collections.swap(images, i, i + 1);
                if (originImages != null && !originImages.isEmpty()) {
                    Collections.swap(originImages, i, i + 1);
                }
                if (originImagesF != null && !originImagesF.isEmpty()) {
                    Collections.swap(originImagesF, i, i + 1);
                }
            }
        } else {
            for (int i = sPosition; i > tPosition; i--) {
                Collections.swap(images, i, i - 1);
                if (originImages != null && !originImages.isEmpty()) {
                    Collections.swap(originImages, i, i - 1);
                }
                if (originImagesF != null && !originImagesF.isEmpty()) {
                    Collections.swap(originImagesF, i, i - 1);
                }
            }
        }
        adapter.notifyItemMoved(sPosition, tPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // 当拖动selected停止的时候, Item返回正常背景
        super.clearView(recyclerView, holder);
        // Rebinding every item restores views that were hidden or offset during the drag.
        adapter.notifyDataSetChanged();
        initData();
        if (dragListener != null) {
            dragListener.clearView();
        }
    }

    // 重置状态
    public void initData() {
        // Resets both listener states and up so the next drag starts clean.
        if (dragListener != null) {
            dragListener.deleteState(false);
            dragListener.dragState(false);
        }
        up = false;
    }

    private DragListener dragListener;

    void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    interface DragListener {
        void deleteState(boolean isDelete);

        void dragState(boolean isStart);

        // 手指抬起，拖拽结束
        void clearView();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (dragListener == null) return;
        // The threshold is how far the item must move down before its bottom enters the delete
        // strip: with a view height of 1000, an item bottom of 300 and a strip of 150, any dY of
        // 550 or more counts.
        if (dY >= recyclerView.getHeight() - viewHolder.itemView.getBottom() - CommonUtils.getPixelById(R.dimen.article_post_delete)) {
            // 拖动到删除处
            dragListener.deleteState(true);
            // After release over the strip, super is skipped, so the item is not drawn sliding
            // back.
            if (up) { // 是在拖动到删除处放手
                return;
            }
        } else { //  拖动到任意位置
            // An invisible item was already released over the strip and is now dragged out again,
            // so the drag state is cleared.
            if (View.INVISIBLE == viewHolder.itemView.getVisibility()) { // 代表是在删除处放手的， 但是拖动到删除处 又移出来.
                dragListener.dragState(false);
            }
            // 取消delete 状态
            dragListener.deleteState(false);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    // 删除Item
    private void deleteItemImage(RecyclerView.ViewHolder viewHolder) {
        // Hides the view first, then removes the same index from each list only where that index
        // exists, and finally announces the removal and resets the states.
        viewHolder.itemView.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.itemView, View.INVISIBLE);
        // 删除原始集合中的数据
        if (originImages != null &&
                viewHolder.getAdapterPosition() < originImages.size()) {
            originImages.remove(viewHolder.getAdapterPosition());
        }
        if (originImagesF != null &&
                viewHolder.getAdapterPosition() < originImagesF.size()) {
            originImagesF.remove(viewHolder.getAdapterPosition());
        }
        if (images != null &&
                viewHolder.getAdapterPosition() < images.size()) {
            images.remove(viewHolder.getAdapterPosition());
        }
        adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
        initData();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag is reported; the end comes through clearView.
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState && dragListener != null) {
            dragListener.dragState(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // ItemTouchHelper asks for this duration when it animates a released item, so up marks
        // that the finger has lifted.
        up = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }
}
