/*
 * Shows region names from CacheBean.Data as a selectable list through BaseQuickAdapter. The row
 * whose adapter position equals the selected index gets a white background with bold blue text.
 * Every other row gets a #F9F9F9 background with regular color_333 text.
 */
package com.lorderel.contactsapp.module.search.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.cache.CacheBean;

import java.util.List;

public class ScrollLeftAdapter extends BaseQuickAdapter<CacheBean.Data,BaseViewHolder> {
    public ScrollLeftAdapter(@Nullable List<CacheBean.Data> data) {
        super(R.layout.scroll_left, data);
        this.mData = data;
    }
    /**
     * -1 means no row is selected; setSelection redraws every row so the previous highlight is
     * cleared.
     */
    private int selected= -1;
    public void setSelection(int pos){
        selected=pos;
        notifyDataSetChanged();
    }
    List<CacheBean.Data> mData;

    @Override
    protected void convert(BaseViewHolder holder, CacheBean.Data item) {
        // Recycling is disabled for these holders, and clicks on the item view are routed to the
        // adapter's child-click listener.
        holder.setIsRecyclable(false);//禁止复用
        holder.setText(R.id.left_text, item.region_name)
                .addOnClickListener(R.id.item);
        if (selected==holder.getAdapterPosition()){
            holder.getView(R.id.item).setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            holder.setTypeface(R.id.left_text, Typeface.DEFAULT_BOLD);
            holder.setTextColor(R.id.left_text,ContextCompat.getColor(mContext,R.color.blue));
        }else  {
            holder.getView(R.id.item).setBackgroundColor(Color.parseColor("#F9F9F9"));
            holder.setTypeface(R.id.left_text, Typeface.DEFAULT);
            holder.setTextColor(R.id.left_text,ContextCompat.getColor(mContext,R.color.color_333));
        }
    }
}
