/*
 * Shows group search results in a ListView: each row takes one SearchGroupInfo and shows its
 * picture through Picasso, its name and its info text. When a keyword is set through setmKeyword,
 * matches in the name and info are highlighted by DynamicCommonUtils.highLight. setmKeyword does
 * not redraw, so a new keyword appears only as rows are next built in getView.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.SearchGroupInfo;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchContactsListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Search term to highlight; null or empty means name and info are shown as plain text.
     */
    private String mKeyword;
    private View view;
    private List<SearchGroupInfo> contactsCrowdInfoList;

    public String getmKeyword() {
        return this.mKeyword;
    }

    public void setmKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }


    /**
     * The list is kept by reference, so changes to it show after the next redraw.
     */
    public SearchContactsListAdapter(Context mContext, List<SearchGroupInfo> contactsCrowdInfoList) {
        this.mContext = mContext;
        this.contactsCrowdInfoList = contactsCrowdInfoList;
    }


    @Override // android.widget.Adapter
    public int getCount() {
        // The row count comes straight from the list size, so an empty list gives zero rows.
        return this.contactsCrowdInfoList.size();
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // An empty list yields a plain text view centred horizontally instead of an
        // inflated row.
        if (this.contactsCrowdInfoList == null || this.contactsCrowdInfoList.size() == 0) {
            TextView text = new TextView(this.mContext);
            text.setText(R.string.search_no_datas);
            text.setTextSize(30.0f);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            return text;
        }
        // A new row is inflated and its views cached in the tag; a recycled convertView reuses
        // that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.search_contacts_dy, null);
            holder = new ViewHolder();
            holder.headIcon = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_content);
            holder.txt_introduce = (TextView) convertView.findViewById(R.id.txt_introduce);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (this.contactsCrowdInfoList != null && this.contactsCrowdInfoList.size() > 0) {
            String imageUrl = this.contactsCrowdInfoList.get(position).getPic();
            // A non-empty URL is passed to ImageUtils.getImagePath with 90, 90 and 2; group shows
            // while loading and ease_default_avatar on failure, and a missing URL loads
            // ease_default_avatar directly.
            if (imageUrl != null && imageUrl.length() > 0) {
                String sizedImageUrl = ImageUtils.getImagePath(imageUrl, 90, 90, 2);
                Picasso.with(this.mContext).load(sizedImageUrl).placeholder(R.drawable.group).error(R.drawable.ease_default_avatar).into(holder.headIcon);
            } else {
                Picasso.with(this.mContext).load(R.drawable.ease_default_avatar).into(holder.headIcon);
            }
            // Highlighting needs a non-null, non-empty keyword, checked separately for name and
            // info.
            if (this.mKeyword != null && !"".equals(this.mKeyword)) {
                SpannableStringBuilder builderName = DynamicCommonUtils.highLight(this.contactsCrowdInfoList.get(position).getName(), this.mKeyword, this.mContext);
                holder.username.setText(builderName);
            } else {
                holder.username.setText(this.contactsCrowdInfoList.get(position).getName());
            }
            if (this.mKeyword != null && !"".equals(this.mKeyword)) {
                SpannableStringBuilder builderInfo = DynamicCommonUtils.highLight(this.contactsCrowdInfoList.get(position).getInfo(), this.mKeyword, this.mContext);
                holder.txt_introduce.setText(builderInfo);
            } else {
                holder.txt_introduce.setText(this.contactsCrowdInfoList.get(position).getInfo());
            }
        }
        return convertView;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        // Returns null for every position; row data is read from contactsCrowdInfoList directly.
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The id is simply the position, so ids are not stable across list changes.
        return i;
    }

    /**
     * Caches one row's views in the convertView tag so recycled rows skip the findViewById
     * lookups.
     */
    private class ViewHolder {
        ImageView headIcon;
        TextView txt_introduce;
        ImageView user_type;
        TextView username;

        private ViewHolder() {
        }
    }

}
