/*
 * Shows LastVisit records as ranked rows: a name, a company and position line built by
 * StringUtils, the record's updated_at text in txt_money, an avatar, and a rank marker that
 * depends only on the row's position. getCount and getItem treat a null list as empty, and
 * setSalesList swaps the list and refreshes. Rows come from row_sales_msg and keep their child
 * views in a ViewHolder set as the view tag, so getView binds every view again on each call to
 * avoid showing data from a recycled row.
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.LastVisit;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 联系人列表数据适配器
 */


public class SalesListAdapter extends BaseAdapter {

    /**
     * The caller's list, assigned without copying; the ranking follows its order.
     */
    List<LastVisit> mDatas;
    /**
     * Used to inflate rows, to build the company text and as the context for Picasso.
     */
    private Context mContext;

    public SalesListAdapter(Context context, List<LastVisit> list) {
        mContext = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public LastVisit getItem(int position) {
        if (mDatas == null) {
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not tied to records.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.row_sales_msg, null);
            holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.iv_user_level = (ImageView) convertView.findViewById(R.id.iv_user_level);
            holder.tv_user_level = (TextView) convertView.findViewById(R.id.tv_user_level);

            holder.username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.txt_money = (TextView) convertView.findViewById(R.id.txt_money);
            holder.txt_rate = (TextView) convertView.findViewById(R.id.txt_rate);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // getItem returns null only when the list is null; a null entry skips the binding.
        LastVisit msg = getItem(position);
        if (msg != null) {

            holder.username.setText(msg.getRealname());
            holder.company.setText(StringUtils.getCompanyString(msg.getPosition(), msg.getCompany()));
            holder.txt_money.setText(msg.getUpdated_at());
            // The marker depends on the position, not on the data: rows 0, 1 and 2 get the gold,
            // silver and copper images with the text hidden; rows 3 and 4 show text with the image
            // hidden; later rows hide both. Every case sets both views because a recycled row may
            // still show the other marker.
            switch (position) {
                case 0:
                    holder.iv_user_level.setBackgroundResource(R.drawable.icon_gold);
                    holder.iv_user_level.setVisibility(View.VISIBLE);
                    holder.tv_user_level.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tv_user_level, View.GONE);
                    break;
                case 1:
                    holder.iv_user_level.setBackgroundResource(R.drawable.icon_silver);
                    holder.iv_user_level.setVisibility(View.VISIBLE);
                    holder.tv_user_level.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tv_user_level, View.GONE);
                    break;
                case 2:
                    holder.iv_user_level.setBackgroundResource(R.drawable.icon_copper);
                    holder.iv_user_level.setVisibility(View.VISIBLE);
                    holder.tv_user_level.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tv_user_level, View.GONE);
                    break;
                case 3:
                    // The text is the position plus one, so position 3 reads "4".
                    holder.tv_user_level.setText("4");
                    holder.iv_user_level.setVisibility(View.GONE);
                    holder.tv_user_level.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tv_user_level, View.VISIBLE);
                    break;
                case 4:
                    holder.tv_user_level.setText("5");
                    holder.iv_user_level.setVisibility(View.GONE);
                    holder.tv_user_level.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tv_user_level, View.VISIBLE);
                    break;
                default:
                    // Past the fifth row no marker is shown, so a recycled top row loses its medal
                    // or number.
                    holder.iv_user_level.setVisibility(View.GONE);
                    holder.tv_user_level.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tv_user_level, View.GONE);
                    break;
            }

            // A remote avatar is fitted with centerCrop, filling the view and trimming the edges,
            // while the default avatar uses centerInside; both go through Picasso, so a pending
            // load for this recycled view is replaced.
            String avatar = msg.getAvatar();
            if (avatar != null && avatar.length() > 0) {
                String imagePath = ImageUtils.getImagePath(avatar,
                        135, 135, 2);

                Picasso.with(mContext).load(imagePath).placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar).fit().centerCrop().into(holder.avator);

            } else {
                Picasso.with(mContext).load(R.drawable.ease_default_avatar)
                        .placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar)
                        .fit().centerInside().into(holder.avator);

            }

        }
        return convertView;
    }


    /**
     * Replaces the list and refreshes, which also recomputes the rank markers from the new order.
     */
    public void setSalesList(List<LastVisit> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * Caches one row's child views; it is static, so it holds no reference to the adapter.
     */
    private static class ViewHolder {
        ImageView avator;
        ImageView iv_user_level;
        TextView tv_user_level;

        TextView username;
        TextView company;

        TextView txt_money;

        TextView txt_rate;
    }
}
