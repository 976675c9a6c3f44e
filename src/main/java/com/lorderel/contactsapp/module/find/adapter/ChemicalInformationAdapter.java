/*
 * Turns a list of news entries into rows of the list_items_information layout for a list view.
 * updateListView stores the given list itself and refreshes. getView reuses each row's ViewHolder
 * tag, then fills the title, publish time and reply count and loads the cover image with Picasso.
 * removeItem deletes one entry from that same list and refreshes. The list field starts as null,
 * so getCount reports zero until updateListView is called.
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.NewListInfo;
import com.lorderel.contactsapp.tools.DateTools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ChemicalInformationAdapter extends BaseAdapter {
    public ArrayList<String> listStr = new ArrayList<String>();
    public Handler mHandler;
    public Boolean mEdit = false;
    public static HashMap<String, Boolean> isSelected;
    private List<NewListInfo.DataEntity> collectLists;
    private Context mContext;

    public ChemicalInformationAdapter(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * The field now refers to the caller's list object, not a copy, so removeItem later changes
     * that same list.
     */
    public void updateListView(List<NewListInfo.DataEntity> list) {
        this.collectLists = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (collectLists != null)
            return collectLists.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return collectLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NewListInfo.DataEntity mContent = collectLists.get(position);
        ViewHolder holder;
        // A row is inflated and its views are looked up only when there is no recycled view;
        // recycled rows get their holder back from the tag.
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
        holder.tvContent.setText(mContent.getTitle());
        // publish_at holds seconds since the epoch as a string, and Date needs milliseconds, so
        // "1500000000" becomes 1500000000000. A non-numeric string makes parseLong throw
        // NumberFormatException. The formatted time is shown in tvType.
        String mTime = DateTools.getTimestampString(new Date(Long.parseLong(mContent.getPublish_at()) * 1000));
        holder.tvType.setText(mTime);
        // Shows the reply count followed by a fixed suffix character, for example 3 replies shows
        // as "3评".
        holder.tvDate.setText(mContent.getReply_count() + "评");
        // Picasso loads only a non-empty src; fit() sizes the image to the ImageView. An empty src
        // cancels any pending load and shows the layout's empty icon.
        if (!"".equals(collectLists.get(position).getSrc())) {
            Picasso.with(mContext)
                    .load(collectLists.get(position).getSrc())
                    .placeholder(R.drawable.icon_empty)
                    .error(R.drawable.icon_empty)
                    .fit().
                    centerInside().
                    into(holder.ivImage);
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
     * Removes by index from the list given to updateListView, so later entries shift up by one. An
     * index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        collectLists.remove(position);
        notifyDataSetChanged();
    }

}
