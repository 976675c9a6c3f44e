/*
 * Lists the report types of one ReportTypeResponse in a RecyclerView, one text row per entry of
 * getReport_types, and passes a tapped entry to the OnItemClickListener given at construction. The
 * response and the listener stay fixed for the adapter's life.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.bean.ReportTypeResponse;

public class ReportTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener itemClickListener;
    private ReportTypeResponse mData;
    private String cardNo;
    private String id;
    private String name;
    private String patientId;

    public ReportTypeAdapter(Context context, OnItemClickListener itemClickListener, ReportTypeResponse data) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.mData = data;
    }

    /**
     * Inflating with a null parent drops the layout's own params, so full width and wrap-content
     * height are set here.
     */
    @Override // android.support.v7.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_type, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder myViewHolder = (ItemViewHolder) holder;
            // The bound position is stored as an Integer tag on the row view.
            myViewHolder.itemView.setTag(Integer.valueOf(position));
            myViewHolder.textView.setText(this.mData.getReport_types().get(position).getName());
            // The listener captures the bind-time position and looks the entry up again at click
            // time, so it reports whatever entry is at that index when tapped.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ReportTypeAdapter.this.itemClickListener.onItemClick(v, ReportTypeAdapter.this.mData.getReport_types().get(position));
                }
            });
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        // A null report-type list counts as zero rows; mData itself is dereferenced without a
        // check.
        return this.mData.getReport_types() == null ? 0 : this.mData.getReport_types().size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tv_report_type);
        }
    }

    /**
     * Callback given the tapped row view and the ReportTypeData bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ReportTypeResponse.ReportTypeData data);
    }
}
