package com.lorderel.contactsapp.module.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchHistoryAdapter extends TagAdapter<String> {

    private List<String> mData;
    private Context mContext;


    public SearchHistoryAdapter(Context context, List<String> datas) {
        super(datas);
        mContext = context;
        mData = datas;
    }


    /**
     * The previously held list is emptied and refilled in place, because the base adapter keeps
     * a reference to it; null leaves it empty. Passing that same list leaves it as it is.
     */
    public void setNewData(List<String> mData) {
        if (this.mData == null) {
            this.mData = mData;
        } else if (this.mData != mData) {
            this.mData.clear();
            if (mData != null) {
                this.mData.addAll(mData);
            }
        }
        notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {// 搜索历史标签样式
        // Inflating against parent without attaching keeps the tag's FlowLayout layout params.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout
                .layout_item_history_tag, parent, false);
        tv.setText(s);
        return tv;
    }
}
