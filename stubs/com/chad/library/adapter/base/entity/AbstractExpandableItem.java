// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): base of an expandable row;
// the app overrides getLevel only. Own code written from the callers.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
