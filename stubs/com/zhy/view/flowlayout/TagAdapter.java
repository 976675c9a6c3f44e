// Stand-in for flowlayout-lib (com.zhy.view.flowlayout): supplies a TagFlowLayout's tag views and
// its preselected positions, and hears selection changes. Own code written from the callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    Runnable onDataChanged;

    public TagAdapter(T[] datas) {
        this(new java.util.ArrayList<>(java.util.Arrays.asList(datas)));
    }

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Positions shown selected when the layout next builds its tags. */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) mCheckedPosList.addAll(set);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    /** Rebuilds the tags of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
