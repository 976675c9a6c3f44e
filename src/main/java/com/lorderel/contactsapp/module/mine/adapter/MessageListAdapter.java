/*
 * Renders system messages as rows with a timestamp, a title and a content text, coloured to mark
 * read versus unread. The type given to the constructor picks the title: types 1 and 2 use fixed
 * titles and cap the content at two lines, while any other type shows the message's own title.
 * upDataView swaps in a new list and refreshes the view. getCount and getItem read the list
 * without a null check, so it must not be null.
 */
package com.lorderel.contactsapp.module.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.database.SysMessage;
import com.lorderel.contactsapp.module.mine.activity.MessageListActivity;
import com.lorderel.contactsapp.tools.DateUtils;

import java.util.Date;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private MessageListActivity mContext;
    private List<SysMessage> mMessages;
    /**
     * Set once at construction; it decides the title rule in getView.
     */
    private int mTye;

    public MessageListAdapter(MessageListActivity context, List<SysMessage> messages, int type) {
        this.mContext = context;
        this.mMessages = messages;
        this.mTye = type;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView mCreateTime;
        RelativeLayout mRlProductname;
        TextView mMessageTitle;
        ImageView  mIvMsg;
        TextView mMessageCotent;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.notification_message_list_, null);
            holder.mCreateTime = (TextView) view.findViewById(R.id.create_time);
            holder.mRlProductname = (RelativeLayout) view.findViewById(R.id.rl_productname);
            holder.mMessageTitle = (TextView) view.findViewById(R.id.message_title);
            holder.mIvMsg = (ImageView) view.findViewById(R.id.iv_msg);
            holder.mMessageCotent = (TextView) view.findViewById(R.id.message_cotent);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SysMessage sysMessage = mMessages.get(position);
        if (sysMessage != null) {
            // getTime holds seconds as a string, and multiplying by 1000 gives the milliseconds
            // Date expects, so "1000" becomes 1,000,000 ms. A non-numeric value throws
            // NumberFormatException.
            Date d = new Date(Long.parseLong(sysMessage.getTime()) * 1000L);
            String time = DateUtils.getTime3(d);
            holder.mCreateTime.setText(time);
            if (mTye == 1) {
                holder.mMessageTitle.setText("收到一个询盘");
                holder.mMessageCotent.setMaxLines(2);
            } else if (mTye == 2) {
                holder.mMessageTitle.setText("收到一张报价单");
                holder.mMessageCotent.setMaxLines(2);
            } else {
                holder.mMessageTitle.setText(sysMessage.getTitle());
            }

            holder.mMessageCotent.setText(sysMessage.getMessage());
            // All three text views are coloured in both branches, so a recycled row never keeps
            // the previous message's read or unread colour.
            if (sysMessage.getIsread()) {
                holder.mMessageTitle.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_gray_1));
                holder.mMessageCotent.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_gray_1));
                holder.mCreateTime.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_gray_1));
            } else {
                holder.mMessageTitle.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                holder.mMessageCotent.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
                holder.mCreateTime.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_black_2));
            }
        }
        return view;
    }

    /**
     * Replaces the list by reference and triggers a redraw of the visible rows.
     */
    public void upDataView(List<SysMessage> messages) {
        mMessages = messages;
        notifyDataSetChanged();
    }
}
