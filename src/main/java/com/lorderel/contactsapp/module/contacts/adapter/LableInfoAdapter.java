/*
 * Binds the user's tags as swipe-to-reveal rows showing the tag name and member count. Each row's
 * SlideLayout reports changes to one shared SlideManager, which can close the other open rows, and
 * writes the state into the item's isOpen field so a recycled view restores it on the next bind.
 * The delete button leaves the data unchanged: it closes the row and posts an event_delete_tag
 * event with the position. Tapping the name opens CreateOrEditTagActivity with isCreate set to
 * false.
 */
package com.lorderel.contactsapp.module.contacts.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.widget.SlideLayout;
import com.jess.arms.widget.SlideManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.contacts.activity.CreateOrEditTagActivity;
import com.lorderel.contactsapp.module.contacts.activity.LableActivity;
import com.lorderel.contactsapp.protocol.model.MyLableInfo;

import java.util.List;

public class LableInfoAdapter extends BaseAdapter {
    private LableActivity mContext;
    private List<MyLableInfo> mData;
    private SlideManager manager;//SlideLayout的管理器，可关闭打开的item

    public LableInfoAdapter(LableActivity content, List<MyLableInfo> mData) {
        this.mContext = content;
        this.mData = mData;
        manager = new SlideManager();
    }

    @Override
    public int getCount() {
        // The constructor keeps the caller's list object, which must not be null; its changes show
        // here once the adapter is notified.
        return mData.size();
    }

    @Override
    public MyLableInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        MyLableInfo priceCollectInfo = mData.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_lable_list_collection, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_product_name);
            holder.slideLayout = (SlideLayout) convertView.findViewById(R.id.slideLayout);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_tag_count);
            holder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (priceCollectInfo != null) {
            holder.name.setText(priceCollectInfo.getName());
            holder.tvCount.setText(TextUtils.isEmpty(String.valueOf(priceCollectInfo.getMember_count())) ? "" : String.valueOf(priceCollectInfo.getMember_count()));
        }
        final ViewHolder finalHolder = holder;
        finalHolder.slideLayout.setOpen(priceCollectInfo != null && priceCollectInfo.isOpen, false);//根据条目里的boolean值isOpen来恢复该条目的打开或关闭状态
        // The listener is replaced on every bind, so it updates the item this view now shows.
        finalHolder.slideLayout.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {

            @Override
            public void onChange(SlideLayout slideLayout, boolean open) {//当SlideLayout的状态改变时调用,在该方法中改变条目的isOpen状态
                if (priceCollectInfo != null) {
                    priceCollectInfo.isOpen = open;
                }
                manager.onChange(slideLayout, open);
            }

            /**
             * 交给manager关闭其他已打开的item
             */
            @Override
            public boolean closeAll(SlideLayout slideLayout) {
                return manager.closeAll(slideLayout);
            }
        });

        holder.tvDelete.setOnClickListener(v -> {//删除
            VdsAgent.lambdaOnClick(v);
            finalHolder.slideLayout.close();
            // The adapter removes nothing itself; only the position captured at bind time is
            // posted.
            EventBusManager.getInstance().post(new EventCenter<>("event_delete_tag", position));

        });
        holder.name.setOnClickListener(v -> {//编辑
            VdsAgent.lambdaOnClick(v);
            Intent intent = new Intent(mContext, CreateOrEditTagActivity.class);
            // The extras pass isCreate=false, the tag's current name as text and its tag_id as id.
            intent.putExtra("isCreate", false);
            intent.putExtra("text", priceCollectInfo.getName());
            intent.putExtra("id", priceCollectInfo.getTag_id());
            mContext.startActivity(intent);
        });

        return convertView;
    }

    private static class ViewHolder {
        public TextView name;
        public SlideLayout slideLayout;
        public TextView tvCount;
        public TextView tvDelete;
        public LinearLayout llRoot;
    }

}
