/*
 * Binds a list of Nearby records to list rows, one row per record, inflating layout_item_nearby
 * and keeping its child views in a ViewHolder stored as the row's tag so recycled rows skip the
 * findViewById lookups. getCount and getItem treat a null list as empty. setNearbyList swaps the
 * list and calls notifyDataSetChanged so the list view asks again for count and rows. Each getView
 * call rewrites every bound view of a row, because a recycled row still shows the previous
 * record's text, visibility and image.
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.Nearby;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NearbyListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, to format texts through StringUtils and ContactsUtils, and as the
     * context for Picasso.
     */
    private Context mContext;
    /**
     * Assigned directly from the caller, so it is the caller's own list; later changes to it reach
     * the screen only after notifyDataSetChanged.
     */
    List<Nearby> mDatas;

    public NearbyListAdapter(Context mContext, List<Nearby> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public Nearby getItem(int position) {

        if (mDatas == null) {
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot and not the record when
        // the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Nearby nearby = mDatas.get(position);

        // Only a newly inflated row does the lookups; setTag attaches the holder so the else
        // branch can fetch it from a recycled row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_nearby, null);
            holder = new ViewHolder();

            holder.headIcon = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);

            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.friend = (TextView) convertView.findViewById(R.id.txt_friend);
            holder.type = (TextView) convertView.findViewById(R.id.txt_type);

            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.loction = (TextView) convertView.findViewById(R.id.txt_loction);

            holder.sale = (TextView) convertView.findViewById(R.id.txt_sale);
            holder.purchase = (TextView) convertView.findViewById(R.id.txt_purchase);
            holder.layout_supply = (LinearLayout) convertView.findViewById(R.id.layout_supply);
            holder.layout_buy = (LinearLayout) convertView.findViewById(R.id.layout_buy);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips every binding step below, and the row is returned as it was.
        if (nearby != null) {
            holder.username.setText(nearby.getRealname());
            holder.company.setText(StringUtils.getCompanyString(nearby.getPosition(), nearby.getCompany()));

            holder.loction.setText(StringUtils.getDistanceString(mContext, nearby.getDistance()));
            ContactsUtils.setSypplyType(mContext, holder.type, nearby.getSupply_type());

            String sell_info = nearby.getSell_info();
            String buy_info = nearby.getBuy_info();

            // Both branches set visibility explicitly, because a recycled row may carry the
            // opposite state; GONE also removes the block from the layout so it takes no space,
            // and each change is mirrored to VdsAgent.
            if (sell_info != null && sell_info.length() > 0) {
                holder.sale.setText(sell_info);
                holder.layout_supply.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.layout_supply, View.VISIBLE);
            } else {
                holder.layout_supply.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.layout_supply, View.GONE);
            }

            // Same rule for buy_info: null or an empty string hides the buy block.
            if (buy_info != null && buy_info.length() > 0) {
                holder.purchase.setText(buy_info);
                holder.layout_buy.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.layout_buy, View.VISIBLE);
            } else {
                holder.layout_buy.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.layout_buy, View.GONE);
            }


            // Comparing from the literal side keeps a null value from throwing; only the exact
            // string "1" shows the user_type icon, and null or any other value hides it.
            if("1".equals(nearby.getCard_verify())){
                holder.user_type.setVisibility(View.VISIBLE);
            }else{
                holder.user_type.setVisibility(View.GONE);
            }

            // ContactsUtils fills the friend label from the is_friend value; the type label above
            // is filled the same way from supply_type.
            ContactsUtils.setFriendType(mContext, holder.friend, nearby.getIs_friend());

            // A non-empty avatar is turned into a 135 by 135 request path and loaded with the
            // default avatar as placeholder and on error; otherwise the default drawable itself is
            // loaded through Picasso, which also replaces any load still pending for this recycled
            // ImageView.
            String avatar = nearby.getAvatar();
            if (avatar != null && avatar.length() > 0) {
                String imagePath = ImageUtils.getImagePath(avatar,
                        135, 135, 2);

                Picasso.with(mContext).load(imagePath).placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar).fit().centerInside().into(holder.headIcon);

            } else {
                Picasso.with(mContext).load(R.drawable.ease_default_avatar)
                        .placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar)
                        .fit().centerInside().into(holder.headIcon);

            }
        }
        return convertView;
    }


    /**
     * Replaces the list reference without copying it and refreshes every visible row.
     */
    public void setNearbyList(List<Nearby> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the child views of one inflated row; created once per row and reused each time that
     * row is recycled.
     */
    private class ViewHolder {
        ImageView headIcon;
        ImageView user_type;
        TextView username;
        TextView friend;
        TextView type;

        TextView company;
        TextView loction;

        TextView sale;
        TextView purchase;

        private LinearLayout layout_buy;
        private LinearLayout layout_supply;
    }
}
