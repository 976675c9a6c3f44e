/*
 * Shows the encyclopedia catalog as a sectioned list: header rows carry a section title, and item
 * rows carry an icon and a name from the wrapped BaikeCatelog. A tap on an item row goes to the
 * listener given at construction, together with the row's layout position and its catalog entry.
 */
package com.lorderel.contactsapp.baike.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeCatelog;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeCatelogSection;

import java.util.List;

/**
 * @des: 百科目录适配器
 */

public class BaikeCatelogAdapter extends BaseSectionQuickAdapter<BaikeCatelogSection, BaseViewHolder> {

    private BaikeCatelogAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * The listener is called without a null check on every item tap, so a non-null one must be
     * passed.
     */
    public BaikeCatelogAdapter(List data, BaikeCatelogAdapter.OnItemClickListener onItemClickListener) {
        super(R.layout.layout_item_baike_catelog, R.layout.layout_item_baike_catelog_title, data);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BaikeCatelogSection item) {
        helper.setText(R.id.tv_catelog_title, item.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BaikeCatelogSection item) {
        final BaikeCatelog catelog = item.t;
        helper.setImageResource(R.id.iv_catelog_icon, catelog.getRes());
        helper.setText(R.id.tv_catelog, catelog.getName());
        helper.getView(R.id.ll_root).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // This is the layout position in the mixed list, so header rows count toward it.
            mOnItemClickListener.onItemClick(v, helper.getLayoutPosition(), catelog);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos, BaikeCatelog cataLog);
    }
}
