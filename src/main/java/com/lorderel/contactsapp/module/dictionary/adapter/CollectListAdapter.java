/*
 * Backs a list of collected items: updateListView stores the list and calls init, which rebuilds a
 * checked map keyed by mol_id with every entry false, and then the list redraws. getView binds
 * each row from its item and from that map, and mEdit decides whether the row checkboxes show. The
 * checked map is static, so all instances share it and each init replaces it. It must be built
 * before getView runs, and updateListView builds it before asking for the redraw.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.CollectInfo;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectListAdapter extends BaseAdapter {

    private Context mContext;
    public Handler mHandler;
    private List<CollectInfo> collectLists;
    public ArrayList<String> listStr = new ArrayList<>();
    /**
     * Static checked state keyed by mol_id; items with equal mol_id share one entry, and init
     * swaps in a new map rather than clearing this one.
     */
    public static HashMap<String, Boolean> isSelected;
    /**
     * When true, getView shows the row checkboxes; a change shows only on the next bind, for
     * example after notifyDataSetChanged.
     */
    public Boolean mEdit = false;

    public CollectListAdapter(Context _context, Handler _handler) {
        this.mContext = _context;
        this.mHandler = _handler;
    }

    /**
     * Keeps the caller's list by reference, resets every selection to false through init, then
     * redraws, so later changes the caller makes to the list are seen here too.
     */
    public void updateListView(List<CollectInfo> list) {
        this.collectLists = list;
        init();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if(collectLists != null){
            return collectLists.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return collectLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they shift when removeItem drops an earlier row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        CollectInfo info = collectLists.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_items_collect, null);
            holder.msgIcon = (ImageView) convertView.findViewById(R.id.msgIcon);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.textTitle);

            holder.tvCAS = (TextView)convertView.findViewById(R.id.textProductCAS);
            holder.tvName = (TextView)convertView.findViewById(R.id.textProductName);

            holder.cbItem = (CheckBox) convertView.findViewById(R.id.item_cb);
            holder.demandBtn = (Button) convertView.findViewById(R.id.submitBtn);
            holder.ll_collect = (LinearLayout)convertView.findViewById(R.id.ll_collect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(StringUtils.retvalProductName(info.getName_cn(),info.getMol_name()));
        holder.tvCAS.setText(info.getCas_no());
        holder.tvName.setText(StringUtils.retvalProductName(info.getZh_synonyms(),info.getMol_name()));
        // Checked state is read from the shared map on every bind, so a recycled row never keeps
        // the previous item's check.
        holder.cbItem.setChecked(isSelected.get(info.getMol_id()));
        // Edit mode only reveals the checkbox; the demand button stays hidden in both modes, while
        // its background and label are still set below.
        if(!mEdit) {
            holder.cbItem.setVisibility(View.GONE);
            holder.demandBtn.setVisibility(View.GONE);
        } else {
            holder.cbItem.setVisibility(View.VISIBLE);
            holder.demandBtn.setVisibility(View.GONE);
        }

        // The blue selector is used only when allow_inquiry is exactly 1; any other value, for
        // example 0 or 2, gets the bordered style.
        if(info.getAllow_inquiry() == 1) {
            holder.demandBtn.setBackgroundResource(R.drawable.btn_blue_selector);
        } else {
            holder.demandBtn.setBackgroundResource(R.drawable.btn_small_bordered_pressed);
        }

        if(info.getSupplier_count() > 0) {
			holder.demandBtn.setText(R.string.title_post_inquiry);
		} else {
			holder.demandBtn.setText(R.string.btn_demand_submit);
		}

        ImageUtils.loadOrEmpty(mContext, collectLists.get(position).getPic_url(), holder.msgIcon);
        return convertView;
    }

    /**
     * Removes from the caller's list itself and leaves isSelected as it is; entries are keyed by
     * mol_id, so the remaining rows keep their checks.
     */
    public void removeItem(int pos) {
        collectLists.remove(pos);
        notifyDataSetChanged();
    }

    static final class ViewHolder {
        public ImageView msgIcon;
        public TextView tvTitle;

        public TextView tvCAS;
        public TextView tvName;

        public CheckBox cbItem;
        public Button demandBtn;

        public LinearLayout ll_collect;
    }

    /**
     * Every current item starts unchecked, a null list leaves an empty map, and listStr is cleared
     * along with it.
     */
    public void init(){
        isSelected = new HashMap<String, Boolean>();
        listStr.clear();
        if(collectLists != null) {
            for(int i=0; i<collectLists.size(); i++) {
                isSelected.put(collectLists.get(i).getMol_id(), false);
            }
        }
    }
}
