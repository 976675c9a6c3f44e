/*
 * Lists synthesis routes, one row per route, where each row is itself a list of steps handed to a
 * nested BaikeSynthesisAdapter in a four-column vertical grid.
 */
package com.lorderel.contactsapp.baike.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSynth;

import java.util.List;

public class BaikeSyntheDetailAdapter extends BaseQuickAdapter<List<BaikeSynth.Synth.Route>, BaseViewHolder> {

    public BaikeSyntheDetailAdapter(@Nullable List<List<BaikeSynth.Synth.Route>> list) {
        super(R.layout.layout_widget_baike_group_item_content_list, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, List<BaikeSynth.Synth.Route> itemData) {
        // Integer addition runs before the string join, so layout position 0 gives the heading
        // "1." followed by the label, position 1 gives "2.", and so on.
        helper.setText(R.id.tv_index, helper.getLayoutPosition() + 1 + ".合成路线");
        TextView tvIndex = helper.getView(R.id.tv_index);
        tvIndex.setTypeface(Typeface.DEFAULT_BOLD);
        helper.setVisible(R.id.tv_index, true);

        RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
        // Every bind builds a new layout manager and a new step adapter over this row's list, so
        // the nested grid always shows the route now bound, whatever it held before.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        BaikeSynthesisAdapter mAdapter = new BaikeSynthesisAdapter(itemData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
