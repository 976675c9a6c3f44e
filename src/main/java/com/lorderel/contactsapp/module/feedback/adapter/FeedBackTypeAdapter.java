/*
 * Shows the feedback types in a RecyclerView and keeps one of them highlighted as the selected
 * type. Each row's click listener, set once per holder in onCreateViewHolder, stores the clicked
 * adapter position in mposition and calls notifyDataSetChanged. onBindViewHolder then paints the
 * row at mposition with the focus background and white text, and every other row with the normal
 * background and unselected colour. Callers read the choice by passing mposition to getItem.
 */
package com.lorderel.contactsapp.module.feedback.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.FeedBackTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedBackTypeAdapter extends RecyclerView.Adapter<FeedBackTypeAdapter.ViewHolder> {


    private List<FeedBackTypeInfo> mList;
    private Context mContext;

    public FeedBackTypeAdapter(Context context, List<FeedBackTypeInfo> list) {
        mList = list;
        mContext = context;


    }


    public List<FeedBackTypeInfo> getData() {
        // A null list yields a new empty list on each call, so items added to that result are not
        // kept by the adapter.
        return mList == null ? new ArrayList<FeedBackTypeInfo>() : mList;
    }

    public FeedBackTypeInfo getItem(int position) {
        // Returns null for a null or empty list; otherwise position must be within 0 to size-1 or
        // List.get throws.
        return mList == null || mList.size() == 0 ? null : mList.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_type, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.mLayoutFeedBackTypeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // getAdapterPosition gives the row's current position. The direct styling below
                // shows at once, and notifyDataSetChanged rebinds every row so the previously
                // selected one returns to the normal style.
                mposition = holder.getAdapterPosition();
                holder.mLayoutFeedBackTypeBg.setBackgroundResource(R.drawable.btn_feedback_type_focus);
                holder.mTvFeedBackType.setTextColor(mContext.getResources().getColor(R.color.white));
                notifyDataSetChanged();


            }
        });

        return holder;
    }

    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    public  int mposition=0;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // mList must not be null here or in getItemCount; only getData and getItem guard against
        // null.
        FeedBackTypeInfo info = mList.get(position);
        holder.mTvFeedBackType.setText(info.getName());



        if (position==mposition){
            holder.mLayoutFeedBackTypeBg.setBackgroundResource(R.drawable.btn_feedback_type_focus);
            holder.mTvFeedBackType.setTextColor(mContext.getResources().getColor(R.color.white));

        }else {
            holder.mLayoutFeedBackTypeBg.setBackgroundResource(R.drawable.btn_feedback_type_normal);
            holder.mTvFeedBackType.setTextColor(mContext.getResources().getColor(R.color.color_feedback_type_unselect));

        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        LinearLayout mLayoutFeedBackTypeBg;
        TextView mTvFeedBackType;


        public ViewHolder(View view) {
            super(view);
            mLayoutFeedBackTypeBg = (LinearLayout) view.findViewById(R.id.ll_feedback_type_bg);
            mTvFeedBackType = (TextView) view.findViewById(R.id.tv_feedback_type);

        }
    }


}
