/*
 * Supplies a ListView with one read-only row per ReceiveTicketPersonInfo, inflating
 * receive_ticket_detail_info and filling the name, telephone, phone, address, detail address and
 * postcode from the item. Rows are recycled through a ViewHolder kept in the view tag, so child
 * views are looked up once per inflated row. The last row is drawn differently from the others:
 * ll_view_show_all is hidden and the line view is shown. onClick passes a tapped view to the
 * RTicketPIScrollListCallback in mCallback, and initListener tags the clickable views with their
 * row position.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.ReceiveTicketPersonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收票人滚动列表的适配器
 */

public class RTicketPIlScrollDetailAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<ReceiveTicketPersonInfo> receiveTicketPersonInfoList = new ArrayList<>();
    /**
     * Holds the item of the most recent getView call and is overwritten on each call, so it only
     * reflects the row being built at that moment.
     */
    private ReceiveTicketPersonInfo receiveTicketPersonInfo;
    /**
     * Read and written only through its accessor pair; getView here does not consult it.
     */
    private boolean isContinueEditInfo;
    private RTicketPIScrollListCallback mCallback;

    /**
     * Keeps the caller's list by reference rather than copying it, so changes made through the
     * caller's reference show up the next time rows are drawn.
     */
    public RTicketPIlScrollDetailAdapter(Context context, List<ReceiveTicketPersonInfo> receiveTicketPersonInfoList) {
        this.mContext = context;
        this.receiveTicketPersonInfoList = receiveTicketPersonInfoList;


    }

    public List<ReceiveTicketPersonInfo> getReceiveTicketPersonInfoList() {
        return receiveTicketPersonInfoList;
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged, so the caller must trigger a
     * redraw.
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
        // A null list counts as zero rows, so the ListView asks getView for no position in that
        // case.
        return receiveTicketPersonInfoList == null ? 0 : receiveTicketPersonInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return receiveTicketPersonInfoList == null ? null : receiveTicketPersonInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the person when
        // items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        receiveTicketPersonInfo = receiveTicketPersonInfoList.get(position);
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // child views are cached in a ViewHolder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.receive_ticket_detail_info, null);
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
            holder.ll_view_show_all = (LinearLayout) convertView.findViewById(R.id.ll_view_show_all);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both views are set in each branch because a recycled row may come from another position;
        // with three items, rows 0 and 1 show ll_view_show_all and hide line, while row 2 hides it
        // and shows line.
        if (position == receiveTicketPersonInfoList.size() - 1) {
            holder.ll_view_show_all.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.ll_view_show_all.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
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
     * Makes this adapter the listener for the add/delete label and each field row, tagging each
     * with the position so the receiver can read the row from getTag.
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
        public LinearLayout ll_view_show_all;
        public View line;

    }


    /**
     * Passes the tapped view on unchanged, so its id and the position tag reach the receiver.
     */
    @Override
    public void onClick(View v) {
        mCallback.rTicketPIScrollListClick(v);
    }


    public interface RTicketPIScrollListCallback {
        void rTicketPIScrollListClick(View v);
    }
}
