/*
 * Lists related articles with a title, relative publish time, reply count and thumbnail. The
 * adapter starts with no data and shows no rows until updateListView supplies a list; removeItem
 * deletes from that same list, and both call notifyDataSetChanged so the list view rebuilds. Rows
 * are inflated once from list_items_information and reuse a ViewHolder kept in the view's tag.
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.NewDetailsInfo;
import com.lorderel.contactsapp.tools.DateTools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 推荐信息列表刷新适配器
 */
public class RecommendInformationAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until updateListView runs; it is held by reference, not copied.
     */
    private List<NewDetailsInfo.RelatedEntity> collectLists;
    public ArrayList<String> listStr = new ArrayList<String>();

    public static HashMap<String, Boolean> isSelected;
    public Boolean mEdit = false;


    public RecommendInformationAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Swaps the list reference and refreshes the rows.
     */
    public void updateListView(List<NewDetailsInfo.RelatedEntity> lists) {
        this.collectLists = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (collectLists != null) {
            return collectLists.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return collectLists.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The item is read up front, so every bind below works from the current position even on a
        // recycled view.
        NewDetailsInfo.RelatedEntity item = collectLists.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_items_information, null);
            holder.viewLine = convertView.findViewById(R.id.view_line);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.rlImage = (RelativeLayout) convertView.findViewById(R.id.rl_image);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvContent.setText(item.getTitle());
        // publish_at is parsed as a whole number of seconds and turned into milliseconds for Date;
        // for example "60" becomes 60000 ms, one minute after the epoch, which DateTools then
        // renders as text.
        Date date = new Date(Long.parseLong(item.getPublish_at()) * 1000L);    // *1000 是精确到毫秒，不*1000是精确到秒
        holder.tvType.setText(DateTools.getTimestampString(date));
        // The reply count is followed by the 评 suffix, so a count of 3 reads "3评".
        holder.tvDate.setText(item.getReply_count() + "评");
        // An empty src skips the load, cancels any pending load for ivImage and shows the empty icon.
        if (!"".equals(collectLists.get(position).getSrc())) {
            // A failed load shows icon_empty; fit with centerInside scales the image to the view
            // without cropping.
            Picasso.with(mContext).load(collectLists.get(position).getSrc()).error(R.drawable.icon_empty).fit().centerInside().into(holder.ivImage);
        } else {
            Picasso.with(mContext).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.icon_empty);
        }


        return convertView;
    }

    static final class ViewHolder {
        View viewLine;
        TextView tvContent;
        TextView tvType;
        TextView tvDate;
        RelativeLayout rlImage;
        ImageView ivImage;
    }

    /**
     * Removes the entry from the list given to updateListView, so its holder sees the change, then
     * refreshes the rows.
     */
    public void removeItem(int position) {
        collectLists.remove(position);
        notifyDataSetChanged();
    }
}
