/*
 * Shows a list of selectable option chips, each bound to a MarketActivityDialogBean whose
 * isSelected flag drives its border and text colour. A tap first reports the tapped bean to the
 * OnItemClickListener, then updates the flags on the shared list. The first entry acts as a choice
 * that excludes all the others, and the other entries toggle independently. The listener must be
 * set before any tap, because it is called without a null check.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.bean.MarketActivityDialogBean;
import com.lorderel.contactsapp.tools.CollectionsUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class MarketActivityDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ONE = 0;
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Held by reference, so the selection flags written by taps are visible to whoever passed the
     * list in.
     */
    List<MarketActivityDialogBean> mDatas;

    public void setDataList(List<MarketActivityDialogBean> mdatas) {
        this.mDatas = mdatas;
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context saved here is used to inflate each chip.
        mContext = parent.getContext();

        switch (viewType) {
            case ONE:
                View view = LayoutInflater.from(mContext).inflate(R.layout.process_management_alertdialog_adapter, null,false);
                return new GoodsViewHolder(view);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketActivityDialogBean info = null;
        // A position past the list end binds nothing.
        if (position < mDatas.size())
            info = mDatas.get(position);
        if (info == null)
            return;
            if (holder instanceof GoodsViewHolder) {
                GoodsViewHolder goodsHolder= (GoodsViewHolder) holder;
                // Each bind attaches a listener with the current position, which the selection
                // rules depend on.
                goodsHolder.adapter_text_view.setOnClickListener(new MyOnClickListener(info,position));
                CollectionsUtil.setTextView(goodsHolder.adapter_text_view,info.title);
                // Selected chips get the blue border and blue text; the others get the grey border
                // and dark text.
                if (info.isSelected==true){
                    goodsHolder.adapter_text_view.setBackgroundResource(R.drawable.textview_border_blue);

                    goodsHolder.adapter_text_view.setTextColor(Color.parseColor("#3F6BDC"));
                }else {
                    goodsHolder.adapter_text_view.setBackgroundResource(R.drawable.textview_chat_border_gray);
                    goodsHolder.adapter_text_view.setTextColor(Color.parseColor("#333333"));
                }

            }
    }
    public class MyOnClickListener implements View.OnClickListener {


        MarketActivityDialogBean info;
        int position;

        MyOnClickListener(MarketActivityDialogBean info, int position) {
            this.info = info;
            this.position = position;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // The listener receives the bean before its flag changes, so it sees the state from
            // before this tap.
            mOnItemClickListener.onItemClick(info);
            // With a single entry, a tap just toggles it.
            if (mDatas.size() == 1) {
                if (mDatas.get(0).isSelected == true)
                    mDatas.get(0).isSelected = false;
                else
                    mDatas.get(0).isSelected = true;
            } else {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (position == i) {
                        // Tapping the first entry selects it and clears every other entry.
                        if (position == 0) {
                            mDatas.get(i).isSelected = true;
                            for (int j = 0; j < mDatas.size(); j++) {
                                if (j > 0)
                                    mDatas.get(j).isSelected = false;
                            }
                        } else {
                            // Turning another entry off checks whether any entry is still
                            // selected, and if none is, the first entry is selected again. For
                            // example, with three entries where only entry 2 is on, tapping entry
                            // 2 turns it off and turns entry 0 back on.
                            if (mDatas.get(i).isSelected == true) {
                                mDatas.get(i).isSelected = false;
                                List<Boolean> list = new ArrayList<Boolean>();
                                for (int j = 0; j < mDatas.size(); j++) {
                                    list.add(mDatas.get(j).isSelected);
                                }
                                if (!list.contains(true)) {
                                    mDatas.get(0).isSelected = true;
                                }
                            } else {
                                // Turning another entry on clears the first; for example, with
                                // only entry 0 on, tapping entry 1 leaves only entry 1 on.
                                mDatas.get(i).isSelected = true;
                                mDatas.get(0).isSelected = false;
                            }
                        }
                    }
                }
            }
            // Redraws every chip, since one tap can change several flags.
            notifyDataSetChanged();
        }
    }
    public class GoodsViewHolder extends RecyclerView.ViewHolder{
        TextView adapter_text_view;
        GoodsViewHolder(View view) {
            super(view);
            adapter_text_view = (TextView) view.findViewById(R.id.adapter_text_view);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }
    @Override
    public int getItemViewType(int position) {
        // Every chip uses the single view type.
        return ONE;
    }

    /**
     * Callback for chip taps, set through setOnItemClickListener.
     */
    public interface OnItemClickListener{
        public void onItemClick(MarketActivityDialogBean bean);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }



}
