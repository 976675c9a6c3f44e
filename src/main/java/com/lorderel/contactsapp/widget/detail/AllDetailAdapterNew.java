/*
 * Binds AllDetailBean rows to a RecyclerView, building a white-layout label/value holder for
 * itemType ONE and a title holder for TWO. setData swaps in the list and refreshes the whole
 * adapter, and each bind writes the texts first and then the colors from the bean.
 */
package com.lorderel.contactsapp.widget.detail;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.widget.purchase.PurchaseZeroNewLayout;

import java.util.List;

/**
 * Two-kind detail list built on the white layout and PurchaseZeroNewLayout; unset colors default to
 * white for values and light blue for labels.
 */
public class AllDetailAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ONE = 0;
    private static final int TWO = 1;


    /**
     * Null until setData, which stores the caller's list itself rather than a copy; until then
     * getItemCount reports 0, so no binding happens.
     */
    List<AllDetailBean> lists;


    public void setData(List<AllDetailBean> lists) {
        this.lists=lists;
        notifyDataSetChanged();
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ONE:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_all_detail_white, viewGroup, false);
                return new MyViewHolder(view);

            case TWO:
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_all_detail_other, viewGroup, false);
                return new OtherViewHolder(view1);
        }

        // Only itemType 0 or 1 gets a holder; an itemType of 2, which AllDetailAdapter binds as a
        // remark, returns null here.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null entry skips binding and leaves the holder's earlier content; unlike
        // AllDetailAdapter, empty labels are still shown and no row gets a dial action or a
        // visibility change.
        AllDetailBean allDetailBean = lists.get(position);
        if (allDetailBean == null) {
            return;
        }
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            CollectionsUtil.setTextView(myViewHolder.leftTextView, allDetailBean.leftText);
            CollectionsUtil.setTextView(myViewHolder.rightTextView, allDetailBean.rightText);
            // Color.parseColor throws IllegalArgumentException on a malformed value; an empty or
            // null value uses the defaults noted on the class.
            if (!TextUtils.isEmpty(allDetailBean.color)) {
                myViewHolder.rightTextView.setTextColor(Color.parseColor(allDetailBean.color));
            } else {
                myViewHolder.rightTextView.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (!TextUtils.isEmpty(allDetailBean.leftColor)) {
                myViewHolder.leftTextView.setTextColor(Color.parseColor(allDetailBean.leftColor));
            } else {
                myViewHolder.leftTextView.setTextColor(Color.parseColor("#B8D9FF"));
            }



        } else if (viewHolder instanceof OtherViewHolder) {
            OtherViewHolder otherViewHolder= (OtherViewHolder) viewHolder;
            // Title rows bind only the bean's title.
            otherViewHolder.mPurchaseZeroLayout.setTitleText(allDetailBean.title);

        }
    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Entries must be non-null, since itemType is read without a check.
        return lists.get(position).itemType;
    }

    /**
     * Caches the two text views by id; unlike AllDetailAdapter's holder, it has no root view to
     * hide.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView leftTextView;
        TextView rightTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            leftTextView = itemView.findViewById(R.id.left_text_view);
            rightTextView = itemView.findViewById(R.id.right_text_view);
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {
        PurchaseZeroNewLayout mPurchaseZeroLayout;
        public OtherViewHolder(View itemView) {
            super(itemView);
            mPurchaseZeroLayout=itemView.findViewById(R.id.adapter_purchase_zero_layout);
        }
    }



}
