/*
 * Shows a vertical list of route step texts, each with an icon chosen by a route type. getInstance
 * packs the type and the step list into the fragment's arguments. initData reads them back, builds
 * a LinesAdapter over the list and attaches it to the RecyclerView. That RecyclerView is looked up
 * in initView, so initData relies on initView having run first. The adapter reads the fragment's
 * type field for every row it binds.
 */
package com.lorderel.contactsapp.module.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragment;

import java.io.Serializable;
import java.util.List;

public class AddressLinesStepFragment extends CommonFragment {


    private RecyclerView rv_lines_list;
    /**
     * Route type from the arguments, read by LinesAdapter.convert on each bind; 0 and 1 select
     * specific icons, and any other value falls through to walk.
     */
    private int type;
    private List<String> steps;
    public LinesAdapter mAdapter;

    public static AddressLinesStepFragment getInstance(int type, List<String> steps) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The cast needs the caller's list to be Serializable (ArrayList is, for example); a list
        // that is not fails here with ClassCastException.
        bundle.putSerializable("steps", (Serializable) steps);
        AddressLinesStepFragment fragment = new AddressLinesStepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_address_line_step, null);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        rv_lines_list = (RecyclerView) view.findViewById(R.id.rv_lines_list);
    }

    @Override
    protected void initData(Bundle bundle) {
        type = getArguments().getInt("type");
        // Unchecked cast back to the list stored by getInstance; it is null if the fragment was
        // created without that factory.
        steps = (List<String>) getArguments().getSerializable("steps");
        mAdapter = new LinesAdapter(R.layout.layout_lines_step_item, steps);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_lines_list.setLayoutManager(mLayoutManager);
        // VERTICAL is already LinearLayoutManager's default, so this call only makes the
        // orientation explicit.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_lines_list.setAdapter(mAdapter);
        rv_lines_list.setItemAnimator(new DefaultItemAnimator());
    }

    public class LinesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public LinesAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_step_content, item);
            // Examples: type 0 gives step_bus, type 1 gives step_drive, and type 2 or -1 gives
            // step_walk.
            if (type == 0) {
                helper.setImageResource(R.id.iv_step_type, R.drawable.step_bus);
            } else if (type == 1) {
                helper.setImageResource(R.id.iv_step_type, R.drawable.step_drive);
            } else {
                helper.setImageResource(R.id.iv_step_type, R.drawable.step_walk);
            }
            // steps that mention walking always get the walk icon
            if(item.contains("步行")){
                // This runs after the type branch and so overrides it: a matching step in a type 1
                // route still shows step_walk.
                helper.setImageResource(R.id.iv_step_type, R.drawable.step_walk);
            }
        }
    }

}
