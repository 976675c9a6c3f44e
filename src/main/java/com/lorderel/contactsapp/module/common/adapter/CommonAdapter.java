/*
 * Generic list adapter over a List<T>. getView reuses or inflates a row through ViewHolder, lets
 * the subclass fill it in convert and attaches a click listener that calls onItemClick with that
 * row's position. A null list shows zero rows.
 */
package com.lorderel.contactsapp.module.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器: 子类在 convert 中绑定一行, 点击一行时调用 onItemClick.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected List<T> mData;
    protected Context mContext;
    protected final int mItemLayoutId;
    /** 最近一次 getView 绑定的行 */
    protected ViewHolder mViewHolder;

    public CommonAdapter(List<T> dataSet, Context context, int layoutId) {
        this.mData = dataSet;
        this.mContext = context;
        this.mItemLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mViewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(mViewHolder, position);
        // A fresh listener is set on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        mViewHolder.getContvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        return mViewHolder.getContvertView();
    }

    public abstract void convert(ViewHolder viewHolder, int position);

    /**
     * 点击第 position 行
     */
    public void onItemClick(int position) {
    }
}
