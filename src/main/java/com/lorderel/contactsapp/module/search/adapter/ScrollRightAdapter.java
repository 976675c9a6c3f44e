/*
 * Lists CacheBean.Data.SubList region names, marking the row at the selected adapter position with
 * bold color_3f6bdc text and a visible image, and resetting every other row.
 */
package com.lorderel.contactsapp.module.search.adapter;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.cache.CacheBean;

import java.util.List;

public class ScrollRightAdapter extends BaseQuickAdapter<CacheBean.Data.SubList, BaseViewHolder> {
    public ScrollRightAdapter(List<CacheBean.Data.SubList> data) {
        super(R.layout.scroll_right, data);
    }

    /**
     * -1 marks no selection; setSelection stores the position and rebinds every row.
     */
    private int selected = -1;

    public void setSelection(int pos) {
        selected = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CacheBean.Data.SubList item) {
        holder.setText(R.id.right_text, item.region_name);
        // Both branches set text color, typeface and image visibility, so a recycled holder never
        // keeps the previous row's selected look.
        if (selected == holder.getAdapterPosition()) {
            holder.setTextColor(R.id.right_text, ContextCompat.getColor(mContext, R.color.color_3f6bdc));
            holder.setTypeface(R.id.right_text, Typeface.DEFAULT_BOLD);
            holder.setVisible(R.id.image, true);
        } else {
            holder.setTextColor(R.id.right_text, ContextCompat.getColor(mContext, R.color.color_333));
            holder.setTypeface(R.id.right_text, Typeface.DEFAULT);
            holder.setVisible(R.id.image, false);
        }
    }

}
