/*
 * Shows recommended groups as rows with a name, info text, picture and checkbox, and tracks which
 * of them are checked. Selection lives in two structures kept in step: isSelected maps each group
 * id to its checked state, and listStr holds the ids currently checked. init fills both so every
 * item starts checked; it runs from the constructor and from setRecommList, and deleteRecomm drops
 * an item and its id from both. isSelected is static, so every instance of this adapter shares it,
 * and any instance that calls init replaces it.
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.GroupRecommend;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 推荐圈子列表的适配器
 */


public class RecommCircleListAdapter extends BaseAdapter {

    List<GroupRecommend> mDatas;
    private Context mContext;


    /**
     * Keyed by GroupRecommend id; getView reads it to set every checkbox, so each shown id needs
     * an entry here.
     */
    public static HashMap<String, Boolean> isSelected;// 用来控制CheckBox的选中状态
    /**
     * Holds the ids of checked groups; init adds them in list order and later checks append to the
     * end.
     */
    public ArrayList<String> listStr = new ArrayList<String>();


    public RecommCircleListAdapter(Context context, List<GroupRecommend> list) {
        this.mDatas = list;
        mContext = context;
        init();
    }


    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public GroupRecommend getItem(int position) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.row_recommcircle_msg, null);
            holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.circlename = (TextView) convertView.findViewById(R.id.txt_circlename);
            holder.info = (TextView) convertView.findViewById(R.id.txt_info);
            holder.item_cb = (CheckBox) convertView.findViewById(R.id.item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final GroupRecommend msg = getItem(position);
        if (msg != null) {

            holder.circlename.setText(msg.getName());
            holder.info.setText(msg.getInfo());
            // The checked state comes from isSelected, not from the recycled CheckBox, which may
            // have belonged to another position.
            holder.item_cb.setChecked(isSelected.get(msg.getId()));
            // A new listener is set on every bind and captures this row's item, so a recycled
            // checkbox toggles the group it now shows.
            holder.item_cb.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Flips the stored state: an unchecked id is appended to listStr and marked
                    // true, and a checked id has its first occurrence removed and is marked false.
                    // Example: ids a and b both start checked; a click on b leaves listStr as [a]
                    // and maps b to false.
                    if (!isSelected.get(msg.getId())) {
                        listStr.add(msg.getId());
                        isSelected.put(msg.getId(), true);
                    } else {
                        listStr.remove(msg.getId());
                        isSelected.put(msg.getId(), false);
                    }

                }
            });


            String avatar = msg.getPic();
            if (avatar != null && avatar.length() > 0) {
                String imagePath = ImageUtils.getImagePath(avatar,
                        135, 135, 2);

                Picasso.with(mContext).load(imagePath).placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar).fit().centerInside().into(holder.avator);

            } else {
                Picasso.with(mContext).load(R.drawable.ease_default_avatar)
                        .placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar)
                        .fit().centerInside().into(holder.avator);

            }

        }

        return convertView;
    }


    public void setRecommList(List<GroupRecommend> list) {
        this.mDatas = list;

        // Rebuilds the selection for the new list, so ids of the old items are dropped and every
        // new item starts checked.
        init();

        notifyDataSetChanged();
    }


    public void deleteRecomm(int position) {

        // The id is read before the removal, because after remove(position) that index points at
        // the following item.
        String msg = mDatas.get(position).getId();

        // mDatas is the list passed in, so whoever else holds it sees the removal too.
        mDatas.remove(position);
        isSelected.remove(msg);
        listStr.remove(msg);

        notifyDataSetChanged();
    }

    /**
     * 初始化给加入楚团按钮设立默认值
     */
    public void init() {
        // A new map replaces the shared one rather than clearing it, while listStr belongs to this
        // instance and is emptied in place.
        isSelected = new HashMap<String, Boolean>();
        listStr.clear();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                isSelected.put(mDatas.get(i).getId(), true);
                listStr.add(mDatas.get(i).getId());
            }
        }

    }


    private static class ViewHolder {
        ImageView avator;
        TextView circlename;
        TextView info;
        CheckBox item_cb;
    }
}
