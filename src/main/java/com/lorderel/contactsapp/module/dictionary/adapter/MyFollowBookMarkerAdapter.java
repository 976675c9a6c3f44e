/*
 * Lists followed entries with name, CAS number and image, and lets the user tick rows in an edit
 * mode while it tracks the chosen ids. Selection lives in two places kept in step: the static
 * isSelected map from mol id to ticked state, shared by every instance, and listStr, the ids
 * currently ticked. updateListView swaps the data and calls init, which ticks every row, while
 * clearCollect unticks them all. Each checkbox click flips one id and posts the new ticked count
 * on EventBus, and tapping a row opens the detail route for its mol id.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.dictionary.bean.BookMarkerFollowListResponse;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFollowBookMarkerAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * init and clearCollect replace this map rather than clear it; because it is static, building
     * a new adapter also resets the map seen by any other instance.
     */
    public static HashMap<String, Boolean> isSelected;
    // 用于存放已选择的id
    public ArrayList<String> listStr = new ArrayList<>();
    private List<BookMarkerFollowListResponse.Data> collectLists;
    /**
     * Only read in getView, so a change shows after the adapter is notified and rows rebind.
     */
    public Boolean mEdit = false; // 是否显示checkbox

    public Handler mHandler;

    private String keyword;

    public MyFollowBookMarkerAdapter(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        init();
    }

    /**
     * A new list resets selection to all ticked: three entries give three true values in
     * isSelected and three ids in listStr.
     */
    public void updateListView(List<BookMarkerFollowListResponse.Data> collectLists) {
        this.collectLists = collectLists;
        init();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (collectLists != null) {
            return collectLists.size();
        } else {
            return 0;
        }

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
    public View getView(int position, View convertView, ViewGroup parent) {

        final BookMarkerFollowListResponse.Data msgItem = collectLists.get(position);

        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myfollow_book_marker, null);
            viewHolder.msgIcon = (ImageView) convertView.findViewById(R.id.msgIcon);
            viewHolder.txt_goodname = (TextView) convertView.findViewById(R.id.txt_goodname);
            viewHolder.txt_cas = (TextView) convertView.findViewById(R.id.txt_cas_value);
            viewHolder.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
            viewHolder.contactitem_layout = (LinearLayout) convertView.findViewById(R.id.contactitem_layout);
            viewHolder.item_cb =  convertView.findViewById(R.id.item_cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //勾选状态
        if (isSelected.size() == 0) {
            isSelected.put(msgItem.getMol_id(), true);
        }
        viewHolder.item_cb.setChecked(isSelected.get(msgItem.getMol_id()));
        if (mEdit) {
            viewHolder.item_cb.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_cb.setVisibility(View.GONE);
        }

        //进行对CheckBox的事监听
        viewHolder.item_cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the stored state and keeps listStr in step: ticking adds the id, unticking
                // removes its first occurrence. Example: after init with ids A, B, C, clicking B's
                // box removes B and posts a count of 2.
                if (!isSelected.get(msgItem.getMol_id())) {
                    listStr.add(msgItem.getMol_id());
                    isSelected.put(msgItem.getMol_id(), true);

                } else {
                    listStr.remove(msgItem.getMol_id());
                    isSelected.put(msgItem.getMol_id(), false);
                }

                // Subscribers receive the size of listStr, the number of ticked ids.
                EventBus.getDefault().post(new EventCenter("event_myfollow_book_marker_count", listStr.size()));
            }
        });

        viewHolder.txt_goodname.setText(msgItem.getName_zh());
        viewHolder.txt_cas.setText(msgItem.getCas_no());

        // An image URL loads through Picasso with icon_empty on error; with none, any pending load
        // into this recycled ImageView is cancelled first so an earlier row's image cannot land in
        // it.
        if(!TextUtils.isEmpty(msgItem.getImg())) {
            Picasso.with(mContext)
                    .load(msgItem.getImg())
                    .error(R.drawable.icon_empty)
                    .fit()
                    .centerInside()
                    .into(viewHolder.msgIcon);

        } else {
            Picasso.with(mContext).cancelRequest(viewHolder.msgIcon);
            viewHolder.msgIcon.setImageResource(R.drawable.icon_empty);
        }

        viewHolder.contactitem_layout.setOnClickListener(new MyOnClickListener(msgItem));

        return convertView;
    }

    /**
     * Removes the entry from the data list only; isSelected and listStr keep their contents.
     */
    public void delectItem(int position) {
        collectLists.remove(position);
        notifyDataSetChanged();
    }

    public class MyOnClickListener implements View.OnClickListener {
        BookMarkerFollowListResponse.Data info;

        public MyOnClickListener(BookMarkerFollowListResponse.Data info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            String id = info.getMol_id();
            // Only a non-empty mol id opens the detail route, passing the current token from
            // PreferenceManager and the id as extras; otherwise a toast reports that there is no
            // entry.
            if (id != null &&  id.length() > 0) {
                ARouter.getInstance().build("/baike/wiki_detail")
                        .withString("token", PreferenceManager.getCurrentSNAPI())

                        .withString("id", id)
                        .navigation();
            } else {
                ToastUtils.showShort(mContext, R.string.msg_nowiki);
            }
        }
    }

    static final class ViewHolder {
        ImageView msgIcon;
        TextView txt_goodname;
        TextView txt_cas;
        TextView txt_num;
        CheckBox item_cb;
        LinearLayout contactitem_layout;
    }

    /**
     * Runs from the constructor and from updateListView; with no list set it leaves both the map
     * and listStr empty.
     */
    public void init() {
        isSelected = new HashMap<>();
        listStr.clear();
        if (collectLists != null) {
            for (int i = 0; i < collectLists.size(); i++) {
                isSelected.put(collectLists.get(i).getMol_id(), true);
                listStr.add(collectLists.get(i).getMol_id());
            }
        }
    }

    /**
     * Unlike init, adds nothing to listStr and maps every id to false; it calls no notify, so the
     * view refreshes only when the caller triggers it.
     */
    public void clearCollect() {
        LogUtil.e("clear");
        isSelected = new HashMap<>();
        listStr.clear();
        if (collectLists != null) {
            for (int i = 0; i < collectLists.size(); i++) {
                isSelected.put(collectLists.get(i).getMol_id(), false);
            }
        }
    }
}
