/*
 * Backs a ListView of recommended contacts in which every row starts ticked and shows an
 * add-friend button, a tag cloud, a name, a company line, a supply type and an avatar. init()
 * builds the static uid-to-Boolean map isSelected and the list listStr of ticked uids from the
 * current data. getView reads that map for each checkbox, and the checkbox listener keeps the map
 * and the list in step. setRecommList and deleteRecomm change the data and keep both structures
 * matching it, since getView unboxes the map value for every row's uid. applyUid marks the one
 * recommendation already requested as added.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.integration.EventBusManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.protocol.model.Recommend;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.squareup.picasso.Picasso;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommListAdapter extends BaseAdapter {
    /**
     * Static, so all instances share one map and each init() call, from any instance, replaces it.
     * It is keyed by uid, so rows with the same uid share one tick state.
     */
    public static HashMap<String, Boolean> isSelected;
    List<Recommend> mDatas;
    private Context mContext;
    /**
     * Uids currently ticked, kept in step with isSelected; init fills it with every uid.
     */
    public ArrayList<String> listStr = new ArrayList<String>();
    /**
     * Uid of the recommendation already sent a friend request; getView disables that row's button,
     * and a null or empty value matches no row.
     */
    public String applyUid;

    public RecommListAdapter(Context context, List<Recommend> data) {
        this.mDatas = data;
        this.mContext = context;
        // Runs after mDatas is set so every row starts ticked before the first getView.
        init();

    }

    /**
     * Only stores the value; rows show the new state the next time they are bound.
     */
    public void setApplyUid(String applyUid) {
        this.applyUid = applyUid;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, and the holder is stored as the view's tag so recycled
            // rows skip the findViewById lookups.
            convertView = View.inflate(mContext, R.layout.row_recomm_msg, null);
            holder.avator = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.item_cb = (CheckBox) convertView.findViewById(R.id.item_cb);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.sale = (TextView) convertView.findViewById(R.id.txt_sale);
            holder.purchase = (TextView) convertView.findViewById(R.id.txt_purchase);
            holder.layout_supply = (LinearLayout) convertView.findViewById(R.id.layout_supply);
            holder.layout_buy = (LinearLayout) convertView.findViewById(R.id.layout_buy);
            holder.tvAddFriend = (TextView) convertView.findViewById(R.id.tv_status);
            holder.flTag = convertView.findViewById(R.id.fl_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Recommend msg = getItem(position);
        if (msg != null) {
            // Both branches set text, enabled state and listener, so a recycled row never keeps
            // another row's button state.
            if (!TextUtils.isEmpty(applyUid) && msg.getUid().equals(applyUid)) {
                holder.tvAddFriend.setText("已添加");
                holder.tvAddFriend.setEnabled(false);
                holder.tvAddFriend.setOnClickListener(null);
            } else {
                holder.tvAddFriend.setEnabled(true);
                holder.tvAddFriend.setText("+ 好友");
                // Posts the row position captured at bind time; it indexes mDatas only while the
                // list is unchanged, since deleteRecomm shifts later rows down by one.
                holder.tvAddFriend.setOnClickListener(v -> EventBusManager.getInstance().post(new EventCenter<>("event_recommand_add", position)));
            }
            // A new tag adapter is set on each bind; inside it position is the index within
            // msg.getTags(), shadowing the row position.
            holder.flTag.setAdapter(new TagAdapter<String>(msg.getTags()) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_item_friend_tag, holder.flTag, false);
                    tv.setText(msg.getTags().get(position));
                    return tv;
                }
            });
            holder.username.setText(msg.getRealname());
            holder.company.setText(StringUtils.getCompanyString(msg.getPosition(), msg.getCompany()));
            ContactsUtils.setSypplyType(mContext, holder.type, msg.getSupply_type());
            // Unboxing the map value assumes init() saw this uid; reading from the map, not the
            // view, makes a recycled checkbox show this row's state.
            holder.item_cb.setChecked(isSelected.get(msg.getUid()));
            // Toggles by the map value: unticking removes the uid from listStr and stores false,
            // ticking appends it and stores true, so both stay in step.
            holder.item_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!RecommListAdapter.isSelected.get(msg.getUid())) {
                        listStr.add(msg.getUid());
                        RecommListAdapter.isSelected.put(msg.getUid(), true);
                    } else {
                        listStr.remove(msg.getUid());
                        RecommListAdapter.isSelected.put(msg.getUid(), false);
                    }
                }
            });
            String avatar = msg.getAvatar();
            if (avatar != null && avatar.length() > 0) {
                // Requests a 135 by 135 image path for the avatar; the default avatar covers
                // loading and failure.
                String mHeadIconPath = ImageUtils.getImagePath(avatar, 135, 135, 2);
                Picasso.with(mContext).load(mHeadIconPath)
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .fit()
                        .centerInside()
                        .into(holder.avator);
            } else {
                // Loading the default explicitly, rather than skipping the load, replaces any
                // image a recycled view still shows from an earlier row.
                Picasso.with(mContext).load(R.drawable.ease_default_avatar)
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .fit()
                        .centerInside()
                        .into(holder.avator);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView avator;
        ImageView user_type;
        TextView username;
        TextView type;
        TextView company;
        TextView sale;
        TextView purchase;
        LinearLayout layout_supply;
        LinearLayout layout_buy;
        CheckBox item_cb;
        TextView tvAddFriend;
        TagFlowLayout flTag;
    }


    @Override
    public int getCount() {
        // Null data counts as an empty list.
        if (null == mDatas) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public Recommend getItem(int position) {
        if (null == mDatas) {
            return null;
        } else {
            return mDatas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across deleteRecomm or setRecommList.
        return position;
    }

    /**
     * Replacing the data resets the selection: init() ticks every new row and drops ticks kept for
     * the old list.
     */
    public void setRecommList(List<Recommend> data) {
        this.mDatas = data;
        init();
        notifyDataSetChanged();
    }

    /**
     * Reads the uid before removing the row, then drops it from the map and listStr; index must be
     * within 0 to size-1. List.remove(Object) removes only the first matching uid.
     */
    public void deleteRecomm(int index) {
        String uid = mDatas.get(index).getUid();
        mDatas.remove(index);
        isSelected.remove(uid);
        listStr.remove(uid);
        notifyDataSetChanged();
    }

    /**
     * Example: data with uids a and b gives isSelected {a=true, b=true} and listStr [a, b]; null
     * data leaves both empty. Duplicate uids get one map entry but two listStr entries.
     */
    public void init() {
        isSelected = new HashMap<String, Boolean>();
        listStr.clear();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                isSelected.put(mDatas.get(i).getUid(), true);
                listStr.add(mDatas.get(i).getUid());
            }
        }

    }

}
