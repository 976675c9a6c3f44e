/*
 * Shows a list of IndustryEntity items in a RecyclerView, one text row per item, using each
 * entity's name. The list is kept by reference from construction and read on every count and bind.
 * It must be non-null, and changes to it appear only after the usual RecyclerView notify calls.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.view.IndustryEntity;

import java.util.List;

/**     我的行业
 */

public class WorkOnIndustryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<IndustryEntity> mWorkOnItems;
    private LayoutInflater mInflater;
    private View view;

    public WorkOnIndustryAdapter(Context context, List<IndustryEntity> workOnItems) {
        mWorkOnItems=workOnItems;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against the parent with attachToRoot false, so it gets the
        // RecyclerView's layout params while RecyclerView attaches it itself; every position uses
        // this one view type.
        view = mInflater.inflate(R.layout.item_my_industry_header, parent, false);
        return new WorkOnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((WorkOnViewHolder)holder).textView.setText(mWorkOnItems.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mWorkOnItems.size();
    }

    class WorkOnViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;

        public WorkOnViewHolder(View view) {
            super(view);
            textView=(TextView)view.findViewById(R.id.tv);
        }
    }
}
