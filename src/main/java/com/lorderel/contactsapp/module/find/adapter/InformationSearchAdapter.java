/*
 * Shows search results as rows of the list_items_information layout, with only the title and the
 * publish time visible. The adapter owns its own list: the constructor copies the given entries,
 * and setUpData appends further entries and refreshes. As a result, successive pages build up
 * rather than replace one another.
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.find.activity.SearchInformationActivity;
import com.lorderel.contactsapp.protocol.model.NewListInfo;
import com.lorderel.contactsapp.tools.DateTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InformationSearchAdapter extends BaseAdapter {
    private SearchInformationActivity mContext;

    /**
     * Entries are copied in with addAll, so later changes to the caller's list do not reach this
     * adapter. Passing a null list makes addAll throw NullPointerException.
     */
    private List<NewListInfo.DataEntity> mData = new ArrayList<>();
    private String keyword;
    public InformationSearchAdapter(SearchInformationActivity context, List<NewListInfo.DataEntity> lists, String key) {
        mContext = context;
        mData.addAll(lists);
        keyword = key;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewListInfo.DataEntity mContent = mData.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_items_information, null);
            holder.viewLine = convertView.findViewById(R.id.view_line);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.rlImage = (RelativeLayout) convertView.findViewById(R.id.rl_image);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            // The image area and the date view are hidden only when a row is first inflated. Every
            // row passes through this branch once, and nothing makes these views visible again, so
            // recycled rows stay hidden too.
            holder.rlImage.setVisibility(View.GONE);
            holder.tvDate.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvContent.setText(mContent.getTitle());
        // publish_at is in seconds, and multiplying by 1000 gives the milliseconds that Date
        // expects. A non-numeric value makes parseLong throw.
        String mTime = DateTools.getTimestampString(new Date(Long.parseLong(mContent.getPublish_at()) * 1000));
        holder.tvType.setText(mTime);

        return convertView;
    }
    private static class ViewHolder {
        View viewLine;
        TextView tvContent;
        TextView tvType;
        TextView tvDate;
        RelativeLayout rlImage;
        ImageView ivImage;
    }
    /**
     * New entries are appended after the existing ones, not put in their place. Passing the same
     * page twice shows its entries twice.
     */
    public void setUpData(List<NewListInfo.DataEntity> lists) {
        mData.addAll(lists);
        notifyDataSetChanged();
    }

}
