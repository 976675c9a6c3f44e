/*
 * Supplies a ListView with one editable row per ReceiveTicketPersonInfo, inflated from
 * receive_ticket_info, and reports taps on the add/delete label and on each field row to the
 * callback given to the constructor. Each getView call reuses or inflates a row and re-tags its
 * clickable views with the current position. It then picks the add/delete label from
 * isContinueEditInfo, the position and the list size, and binds the item's text fields. The owner
 * switches isContinueEditInfo and swaps the list through the setters, and neither setter redraws
 * the list by itself.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.ReceiveTicketPersonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收票人滚动列表的适配器
 */

public class RTicketPIlScrollListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<ReceiveTicketPersonInfo> receiveTicketPersonInfoList = new ArrayList<>();
    /**
     * Item of the latest getView call, replaced on each call.
     */
    private ReceiveTicketPersonInfo receiveTicketPersonInfo;
    /**
     * Selects which labelling rule getView applies to the add/delete text.
     */
    private boolean isContinueEditInfo;
    private RTicketPIScrollListCallback mCallback;

    /**
     * Keeps the list by reference and stores the callback that onClick forwards every tap to.
     */
    public RTicketPIlScrollListAdapter(Context context, List<ReceiveTicketPersonInfo> receiveTicketPersonInfoList, RTicketPIScrollListCallback callback) {
        this.mContext = context;
        this.receiveTicketPersonInfoList = receiveTicketPersonInfoList;
        this.mCallback = callback;

    }

    public List<ReceiveTicketPersonInfo> getReceiveTicketPersonInfoList() {
        return receiveTicketPersonInfoList;
    }

    /**
     * Swaps the backing list without notifying the ListView; the caller must refresh it.
     */
    public void setReceiveTicketPersonInfoList(List<ReceiveTicketPersonInfo> receiveTicketPersonInfoList) {
        this.receiveTicketPersonInfoList = receiveTicketPersonInfoList;
    }

    public boolean isContinueEditInfo() {
        return isContinueEditInfo;
    }

    public void setContinueEditInfo(boolean continueEditInfo) {
        isContinueEditInfo = continueEditInfo;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any position.
        return receiveTicketPersonInfoList == null ? 0 : receiveTicketPersonInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return receiveTicketPersonInfoList == null ? null : receiveTicketPersonInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        receiveTicketPersonInfo = receiveTicketPersonInfoList.get(position);
        // Inflates and caches child views only when no recycled row is offered.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.receive_ticket_info, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_telephone = (TextView) convertView.findViewById(R.id.tv_telephone);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_detail_address = (TextView) convertView.findViewById(R.id.tv_detail_address);
            holder.tv_postcode = (TextView) convertView.findViewById(R.id.tv_postcode);
            holder.tv_add_or_delete = (TextView) convertView.findViewById(R.id.tv_add_or_delete);
            holder.rl_name = (RelativeLayout) convertView.findViewById(R.id.rl_name);
            holder.rl_telephone = (RelativeLayout) convertView.findViewById(R.id.rl_telephone);
            holder.rl_phone = (RelativeLayout) convertView.findViewById(R.id.rl_phone);
            holder.rl_address = (RelativeLayout) convertView.findViewById(R.id.rl_address);
            holder.rl_detail_address = (RelativeLayout) convertView.findViewById(R.id.rl_detail_address);
            holder.rl_postcode = (RelativeLayout) convertView.findViewById(R.id.rl_postcode);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs on every call, not just on inflation, because a recycled row still carries the
        // position tags of the row it showed before.
        initListener(holder, position);

        // Outside continued editing, row 0 offers "add" in blue and every later row offers
        // "delete" in red; with three items, row 0 reads add and rows 1 and 2 read delete.
        if (!isContinueEditInfo) {
            if (position > 0) {
                holder.tv_add_or_delete.setText("  删除");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_red));
            } else {
                holder.tv_add_or_delete.setText("  + 新增");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
            }
        } else {
            // During continued editing, every row shows the red delete label while more than one
            // item exists; with two items both rows read delete, and a single item gets an empty
            // label.
            if (receiveTicketPersonInfoList.size() > 1) {
                holder.tv_add_or_delete.setText("  删除");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_red));
            } else {
                holder.tv_add_or_delete.setText("");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
            }
        }


        //绑定数据
        if (receiveTicketPersonInfo != null) {
            holder.tv_name.setText(receiveTicketPersonInfo.getName());
            holder.tv_telephone.setText(receiveTicketPersonInfo.getTelephone());
            holder.tv_phone.setText(receiveTicketPersonInfo.getPhone());
            holder.tv_address.setText(receiveTicketPersonInfo.getAddress());
            holder.tv_detail_address.setText(receiveTicketPersonInfo.getDetailAddress());
            holder.tv_postcode.setText(receiveTicketPersonInfo.getPostcode());
        }

        return convertView;
    }

    /**
     * Registers this adapter on the add/delete label and the six field rows, and stores the
     * position in each tag so the callback can tell which row was tapped.
     */
    private void initListener(ViewHolder holder, int position) {
        holder.tv_add_or_delete.setOnClickListener(this);
        holder.tv_add_or_delete.setTag(position);
        holder.rl_name.setOnClickListener(this);
        holder.rl_name.setTag(position);

        holder.rl_telephone.setOnClickListener(this);
        holder.rl_telephone.setTag(position);

        holder.rl_phone.setOnClickListener(this);
        holder.rl_phone.setTag(position);

        holder.rl_address.setOnClickListener(this);
        holder.rl_address.setTag(position);

        holder.rl_detail_address.setOnClickListener(this);
        holder.rl_detail_address.setTag(position);

        holder.rl_postcode.setOnClickListener(this);
        holder.rl_postcode.setTag(position);
    }

    private static class ViewHolder {
        public TextView tv_name;
        public TextView tv_telephone;
        public TextView tv_phone;
        public TextView tv_address;
        public TextView tv_detail_address;
        public TextView tv_postcode;
        public TextView tv_add_or_delete;
        public RelativeLayout rl_name;
        public RelativeLayout rl_telephone;
        public RelativeLayout rl_phone;
        public RelativeLayout rl_address;
        public RelativeLayout rl_detail_address;
        public RelativeLayout rl_postcode;

    }


    /**
     * Forwards the tapped view unchanged, so its id and its position tag reach the callback.
     */
    @Override
    public void onClick(View v) {
        mCallback.rTicketPIScrollListClick(v);
    }


    public interface RTicketPIScrollListCallback {
        void rTicketPIScrollListClick(View v);
    }
}
