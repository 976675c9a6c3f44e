/*
 * Feeds hot CAS entries to a tag list. Each row is a new TextView from TagSearchAdapter.tagView
 * showing the entry's CAS number, and convertView is never reused.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorderel.contactsapp.protocol.wikimodel.HotCasInfo;

import java.util.List;

/**
 * 热门 CAS 标签: one tag per hot CAS number.
 */
public class TagBaseAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<HotCasInfo> mList;

    public TagBaseAdapter(Context context, List<HotCasInfo> list) {
        this.mContext = context;
        // The list is kept as given; a null list counts as zero items.
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HotCasInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, and any recycled convertView is ignored.
        return TagSearchAdapter.tagView(mContext, getItem(position).getCas());
    }
}
