/*
 * Binds the members of a tag, one row each with name, company text from StringUtils and an avatar
 * loaded by Picasso. It also holds selection structures, the static isSelected map and listStr,
 * which init resets on construction and on setRecommList. getListStr hands out the live listStr
 * object. updateListView only swaps the list and leaves both structures as they are.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.contacts.activity.EditLableActivity;
import com.lorderel.contactsapp.protocol.model.MyLableUserInfo;
import com.lorderel.contactsapp.tools.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LableMembersListAdapter extends BaseAdapter {

    private EditLableActivity mContext;
    List<MyLableUserInfo> mDatas;
    /**
     * Static, so one map is shared by every instance; it stays null until an instance runs init.
     */
    public static HashMap<String, Boolean> isSelected;
    public ArrayList<String> listStr = new ArrayList<>();

    public LableMembersListAdapter(EditLableActivity context, List<MyLableUserInfo> datas) {
        this.mDatas = datas;
        this.mContext = context;
        init();
    }

    /**
     * Returns the adapter's own list, not a copy, so edits by the caller change the adapter's
     * state.
     */
    public ArrayList<String> getListStr() {
        return listStr;
    }

    /**
     * Reads mDatas directly rather than through getItem, relying on getCount returning 0 for a
     * null list so that no row is requested then.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.activity_lable_manage_item, null);
            holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.item_cb = (CheckBox) convertView.findViewById(R.id.item_cb);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.admin = (TextView) convertView.findViewById(R.id.txt_manage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyLableUserInfo msg = mDatas.get(position);
        if (msg != null) {
            holder.username.setText(msg.getRealname());
            holder.company.setText(StringUtils.getCompanyString(msg.getPosition(), msg.getCompany()));
            String avatar = msg.getAvatar();
            // A null or empty URL loads the bundled default avatar; otherwise the URL is loaded
            // with that image as placeholder and error fallback, scaled inside the view.
            if (avatar != null && avatar.length() > 0) {
                Picasso.with(mContext).load(avatar).
                        placeholder(R.drawable.ease_default_avatar).
                        error(R.drawable.ease_default_avatar).fit().
                        centerInside().into(holder.avator);
            } else {
                Picasso.with(mContext).load(R.drawable.ease_default_avatar).
                        placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .fit()
                        .centerInside()
                        .into(holder.avator);
            }
        }
        return convertView;

    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }

    }

    @Override
    public MyLableUserInfo getItem(int position) {
        if (mDatas == null) {
            return null;
        } else {
            return mDatas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the data and resets selection through init before refreshing.
     */
    public void setRecommList(List<MyLableUserInfo> list) {
        mDatas = list;
        init();
        notifyDataSetChanged();
    }

    /**
     * Only refreshes the view; index is not read, so the row must already be gone from the list
     * object this adapter holds.
     */
    public void deleteRecomm(int index) {
        notifyDataSetChanged();
    }

    public void updateListView(List<MyLableUserInfo> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * Resets selection: isSelected becomes a new empty map, seen by every instance since it is
     * static, and listStr is emptied.
     */
    public void init() {
        isSelected = new HashMap();
        listStr.clear();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
            }
        }
    }

    private static class ViewHolder {
        ImageView avator;
        ImageView user_type;
        TextView username;
        TextView type;    //type:供应类型
        CheckBox item_cb;
        TextView company;
        TextView admin;
    }
}
