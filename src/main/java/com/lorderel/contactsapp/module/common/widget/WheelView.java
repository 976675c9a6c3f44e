/*
 * Vertical wheel picker that shows visibleItems rows from a WheelViewAdapter with the current item
 * in the middle, rebuilding all row views whenever the current item, the row count or the adapter
 * data changes. Touch handling turns each drag of one row height into a step of the current item
 * through setCurrentItem, which notifies change listeners; a tap on a row selects that index and
 * notifies click listeners. Scroll listeners hear when a drag first moves an item and when the
 * finger lifts. The adapter is observed through dataObserver, and setViewAdapter moves that
 * registration.
 */
package com.lorderel.contactsapp.module.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lorderel.contactsapp.module.common.widget.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件: 竖直显示 visibleItems 项, 当前项在中间; 上下拖动一项的高度换一项, 点击一项选中它.
 * 当前项改变时通知 OnWheelChangedListener.
 */
public class WheelView extends LinearLayout {

    /**
     * With 5 rows, half is 2, so two rows show above and two below the current item.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    /**
     * Index into the adapter; rebuildItems pulls it back to the last item when the data shrinks.
     */
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();
    /**
     * Y position of the last consumed drag point; it advances by whole rows only, so leftover
     * distance carries into the next move.
     */
    private float lastTouchY;
    /**
     * True from the first step of a drag until the finger lifts, so started and finished are each
     * sent once per drag.
     */
    private boolean scrolling;

    /**
     * Any data change or invalidation from the adapter redraws the rows, so the wheel follows the
     * adapter without outside calls.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // The old adapter is unregistered first so its later changes stop rebuilding this wheel;
        // currentItem is kept and rebuildItems clamps it if the new adapter is shorter.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        // An even count shows count plus one rows, since rebuildItems puts count/2 rows each side
        // of the middle; for example 4 gives 5 rows.
        visibleItems = count;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Out-of-range indexes and an empty or missing adapter are ignored with no listener call.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            return;
        }
        // Listeners hear only real changes, after the rows are rebuilt, with the old and the new
        // index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    /**
     * 重新放置显示的项: 当前项在中间, 两边各 visibleItems/2 项, 超出范围的位置放空项.
     */
    private void rebuildItems() {
        // Every call discards and recreates all row views; none are reused, as the adapter is
        // always given a null convertView.
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // For example, with currentItem 7 and the data cut to 3 items it becomes 2, and with no
        // items it becomes 0; no change listener is called for this.
        if (currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        int half = visibleItems / 2;
        // Positions before 0 or past the end still take a row, filled by the empty item, so the
        // current item stays in the middle: with 5 rows and item 0 the first two rows are blank.
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item = viewAdapter.getItem(i, null, this);
            if (item == null) {
                item = viewAdapter.getEmptyItem(null, this);
            }
            // A position with neither an item nor an empty view gets no row, which moves the
            // current item off the centre.
            if (item == null) {
                continue;
            }
            final int index = i;
            // Only the middle row is fully opaque; the others are dimmed.
            item.setAlpha(i == currentItem ? 1f : 0.4f);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on blank rows do nothing; the bound is checked at tap time against the
                    // adapter's count then.
                    if (index >= 0 && index < viewAdapter.getItemsCount()) {
                        // Tapping the current item sends no change event, but click listeners
                        // still hear it.
                        setCurrentItem(index);
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(WheelView.this, index);
                        }
                    }
                }
            });
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int itemHeight() {
        // Uses the first row's measured height, or 36dp before layout; on a display density of 2
        // that fallback is 72 pixels.
        return getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight()
                : (int) (36 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The wheel takes the gesture from its rows only once the finger has moved more than
            // half a row height, so short taps still reach the row click listeners.
            return Math.abs(event.getY() - lastTouchY) > itemHeight() / 2f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Returning true on down keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                // The int cast truncates toward zero, so a drag of 1.9 rows gives 1 step and a
                // drag of -0.9 rows gives none.
                int step = (int) (dy / itemHeight());
                if (step != 0) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelScrollListener listener : scrollingListeners) {
                            listener.onScrollingStarted(this);
                        }
                    }
                    // Dragging down shows earlier items.
                    int target = Math.max(0, Math.min(viewAdapter == null ? 0 : viewAdapter.getItemsCount() - 1, currentItem - step));
                    // Because the target is clamped to the item range, a long drag past either end
                    // stops at the first or last item.
                    setCurrentItem(target);
                    // Only the distance of the rows used is consumed; with 72-pixel rows a
                    // 100-pixel drag moves one item and leaves 28 pixels toward the next.
                    lastTouchY += step * itemHeight();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finished is sent only if a step happened, so a tap or a short touch sends no
                // scroll events.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
