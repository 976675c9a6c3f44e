/*
 * Binds a list of Nearby records to list rows, one inflated layout_item_nearby row per record.
 * getView reuses recycled rows through a ViewHolder stored as the row's tag. It then fills in the
 * name, company line, distance, supply type, sell and buy texts, verification badge and friend
 * state, and loads an avatar with Picasso. setNearbyList swaps the backing list and triggers a
 * redraw. The list is held by reference, not copied.
 */
package com.lorderel.contactsapp.module.index.adapter;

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

public class IndexListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Package-private and may be null; getCount and getItem treat null as an empty list.
     */
    List<Nearby> mDatas;

    public IndexListAdapter(Context context, List<Nearby> data) {
        mContext = context;
        mDatas = data;
    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    /**
     * Throws for a position outside the list, as List.get does.
     */
    @Override
    public Nearby getItem(int position) {
        if (mDatas == null) {
            return null;
        }

        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Unlike getCount, this is not null-guarded. The widget only asks for positions below
        // getCount, so a null list leads to no calls here.
        Nearby item = mDatas.get(position);

        // Inflating with a null parent drops the layout params of the XML root. The holder caches
        // the lookups so that recycled rows skip findViewById.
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

        // A null entry leaves the recycled row showing whatever it last displayed.
        if (item != null) {

            holder.username.setText(item.getRealname());
            holder.company.setText(StringUtils.getCompanyString(item.getPosition(), item.getCompany()));
            holder.loction.setText(StringUtils.getDistanceString(mContext, item.getDistance()));
            ContactsUtils.setSypplyType(mContext, holder.type, item.getSupply_type());
            String sell_info = item.getSell_info();
            String buy_info = item.getBuy_info();
            // Each section is set visible or gone in both branches because rows are recycled.
            // Setting only one side would let a previous record's section show on a later row.
            if (sell_info != null && sell_info.length() > 0) {
                holder.sale.setText(sell_info);
                holder.layout_supply.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) holder.layout_supply, View.VISIBLE);
            } else {
                holder.layout_supply.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) holder.layout_supply, View.GONE);
            }
            if (buy_info != null && buy_info.length() > 0) {
                holder.purchase.setText(buy_info);
                holder.layout_buy.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) holder.layout_buy, View.VISIBLE);
            } else {
                holder.layout_buy.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) holder.layout_buy, View.GONE);
            }
            // The badge shows only for the exact string "1"; null or any other value hides it.
            if ("1".equals(item.getCard_verify())) {
                holder.user_type.setVisibility(View.VISIBLE);
            } else {
                holder.user_type.setVisibility(View.GONE);
            }

            ContactsUtils.setFriendType(mContext, holder.friend, item.getIs_friend());

            String url = item.getAvatar();

            // A null or empty avatar URL falls back to the bundled default image. A URL goes
            // through ImageUtils.getImagePath with 135, 135 and 2, and the default image also
            // stands in while loading and on error.
            if (url != null && url.length() > 0) {
                String picurl = ImageUtils.getImagePath(url, 135, 135, 2);
                Picasso.with(mContext).load(picurl).placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar).fit().centerInside()
                        .into(holder.headIcon);

            } else {
                Picasso.with(mContext).load(R.drawable.ease_default_avatar)
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar).fit().centerInside()
                        .into(holder.headIcon);
            }

        }

        return convertView;
    }

    private class ViewHolder {
        ImageView user_type;
        ImageView headIcon;
        TextView username;
        TextView friend;
        TextView type;
        TextView company;
        TextView loction;
        TextView sale;
        TextView purchase;
        LinearLayout layout_supply;
        LinearLayout layout_buy;
    }

    /**
     * Replaces the list and refreshes the widget; passing null empties it, because getCount then
     * returns 0.
     */
    public void setNearbyList(List<Nearby> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

}
