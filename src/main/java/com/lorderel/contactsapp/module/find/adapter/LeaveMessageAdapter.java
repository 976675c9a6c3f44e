/*
 * Shows reply messages in item_leave_message rows with an avatar, name, time and content. The
 * constructor keeps the caller's list object. updateListView appends to that list and removeItem
 * deletes from it by index, and both refresh the view. Avatars load with Picasso at 70 by 70, and
 * an empty avatar string shows the default avatar.
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.ReplyListInfo;
import com.lorderel.contactsapp.tools.DateTools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LeaveMessageAdapter extends BaseAdapter {
    public ArrayList<String> listStr = new ArrayList<String>();
    public Boolean mEdit = false;
    public static HashMap<String, Boolean> isSelected;
    private List<ReplyListInfo> collectLists;
    private Context mContext;


    /**
     * The list is stored by reference. updateListView appends to it, so the list must not be null
     * when that method is called.
     */
    public LeaveMessageAdapter(Context mContext, List<ReplyListInfo> list) {
        this.mContext = mContext;
        this.collectLists = list;
    }

    /**
     * Appends rather than replaces, so callers pass only the new replies; passing the same replies
     * again shows them twice.
     */
    public void updateListView(List<ReplyListInfo> list) {
        this.collectLists.addAll(list);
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
        ReplyListInfo mContent = collectLists.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_leave_message, null);
            holder.mAvatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvName.setText(mContent.getRealname());
        holder.mTvContent.setText(mContent.getContent());
        // created_at is in seconds and is scaled by 1000 to milliseconds; for example "1500000000"
        // becomes 1500000000000. A non-numeric value makes parseLong throw NumberFormatException.
        String mTime = DateTools.getTimestampString(new Date(Long.parseLong(mContent.getCreated_at()) * 1000));
        holder.mTvTime.setText(mTime);
        if (!"".equals(collectLists.get(position).getAvatar())) {
            // resize(70, 70) decodes the avatar to 70 by 70 pixels, and centerInside keeps its
            // aspect ratio within that box. The default avatar is shown while loading and if
            // loading fails.
            Picasso.with(mContext)
                    .load(collectLists.get(position).getAvatar())
                    .resize(70, 70)
                    .placeholder(R.drawable.ease_default_avatar)
                    .error(R.drawable.ease_default_avatar)
                    .centerInside().
                    into(holder.mAvatar);
        } else {
            // An empty avatar string skips Picasso and sets the default avatar directly.
            holder.mAvatar.setImageResource(R.drawable.ease_default_avatar);
        }

        return convertView;
    }

    static final class ViewHolder {
        ImageView mAvatar;
        TextView mTvName, mTvTime, mTvContent;
    }

    /**
     * Removes by index from the shared list, so later replies shift up by one. An index outside
     * 0..size-1 throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        collectLists.remove(position);
        notifyDataSetChanged();
    }

}
