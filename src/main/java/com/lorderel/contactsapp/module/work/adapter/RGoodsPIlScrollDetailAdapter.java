/*
 * Shows receiving-person entries as read-only detail rows, each holding name, telephone, phone,
 * address, detail address and postcode. Rows are inflated from receive_goods_detail_info on first
 * use and recycled through a ViewHolder kept in the view's tag. The last row swaps
 * ll_view_show_all for a divider line, so each row's look depends on the list's current size. A
 * list replaced through the setter shows only after the caller calls notifyDataSetChanged.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.ReceiveGoodsPersonInfo;

import java.util.ArrayList;
import java.util.List;

public class RGoodsPIlScrollDetailAdapter extends BaseAdapter implements View.OnClickListener {

    private RGoodsPIScrollListCallback mCallback;
    /**
     * Starts as an empty list, but the constructor overwrites it with the caller's list, which may
     * be null; getCount and getItem treat null as no rows.
     */
    private List<ReceiveGoodsPersonInfo> receiveGoodsPersonInfoList = new ArrayList<ReceiveGoodsPersonInfo>();

    /**
     * Returns the live list, so changes made through it reach the rows after the next
     * notifyDataSetChanged.
     */
    public List<ReceiveGoodsPersonInfo> getReceiveGoodsPersonInfoList() {
        return receiveGoodsPersonInfoList;
    }

    private Context mContext;
    /**
     * Overwritten on every getView call with the entry being bound, so it only holds the most
     * recently bound row.
     */
    private ReceiveGoodsPersonInfo receiveGoodsPersonInfo;

    public RGoodsPIlScrollDetailAdapter(Context context, List<ReceiveGoodsPersonInfo> receiveGoodsPersonInfoList) {
        this.mContext = context;
        this.receiveGoodsPersonInfoList = receiveGoodsPersonInfoList;
    }

    /**
     * Swaps the list reference without notifying, so the caller must call notifyDataSetChanged for
     * the rows to follow.
     */
    public void setReceiveGoodsPersonInfoList(List<ReceiveGoodsPersonInfo> receiveGoodsPersonInfoList) {
        this.receiveGoodsPersonInfoList = receiveGoodsPersonInfoList;
    }

    private boolean isContinueEditInfo;

    public boolean isContinueEditInfo() {
        return isContinueEditInfo;
    }

    public void setContinueEditInfo(boolean isContinueEditInfo) {
        this.isContinueEditInfo = isContinueEditInfo;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row while the list is
        // null.
        if (receiveGoodsPersonInfoList == null) {
            return 0;
        } else {
            return receiveGoodsPersonInfoList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (receiveGoodsPersonInfoList == null) {
            return null;
        } else {
            return receiveGoodsPersonInfoList.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // Positions come from the list view and stay below getCount, which keeps this get in
        // range.
        receiveGoodsPersonInfo = receiveGoodsPersonInfoList.get(i);

        // Only new rows inflate the layout and look up their child views; recycled rows return the
        // holder set by setTag below.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.receive_goods_detail_info, null);

            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_telephone = (TextView) view.findViewById(R.id.tv_telephone);
            holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_detail_address = (TextView) view.findViewById(R.id.tv_detail_address);
            holder.tv_postcode = (TextView) view.findViewById(R.id.tv_postcode);
            holder.tv_add_or_delete = (TextView) view.findViewById(R.id.tv_add_or_delete);

            holder.rl_name = (RelativeLayout) view.findViewById(R.id.rl_name);
            holder.rl_telephone = (RelativeLayout) view.findViewById(R.id.rl_telephone);
            holder.rl_phone = (RelativeLayout) view.findViewById(R.id.rl_phone);
            holder.rl_address = (RelativeLayout) view.findViewById(R.id.rl_address);
            holder.rl_detail_address = (RelativeLayout) view.findViewById(R.id.rl_detail_address);
            holder.rl_postcode = (RelativeLayout) view.findViewById(R.id.rl_postcode);
            holder.ll_view_show_all = (LinearLayout) view.findViewById(R.id.ll_view_show_all);
            holder.line = view.findViewById(R.id.line);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only the last position hides ll_view_show_all and shows the line; every other row does
        // the reverse. With three entries, rows 0 and 1 show ll_view_show_all and row 2 shows the
        // line. Both branches set both views, because recycled rows carry their previous state.
        if (i== (receiveGoodsPersonInfoList.size() - 1)){
            holder.ll_view_show_all.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.ll_view_show_all, View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
        }
        else {
            holder.ll_view_show_all.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.ll_view_show_all, View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.line, View.GONE);
        }

        // A null entry leaves the row's text as it was, which for a recycled row is the previous
        // entry's text.
        if (receiveGoodsPersonInfo != null) {
            holder.tv_name.setText(receiveGoodsPersonInfo.getName());
            holder.tv_telephone.setText(receiveGoodsPersonInfo.getTelephone());
            holder.tv_phone.setText(receiveGoodsPersonInfo.getPhone());
            holder.tv_address.setText(receiveGoodsPersonInfo.getAddress());
            holder.tv_detail_address.setText(receiveGoodsPersonInfo.getDetailAddress());
            holder.tv_postcode.setText(receiveGoodsPersonInfo.getPostcode());
        }
        return view;
    }

    /**
     * Registers this adapter as the click listener on the add-or-delete label and on each field
     * row. Each is tagged with the row position so the receiver of the click can tell which row
     * was tapped.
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

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to VdsAgent first, then passes the clicked view on unchanged; the row
        // index travels as the view's Integer tag.
        VdsAgent.onClick(this, view);
        mCallback.rGoodsPIScrollListClick(view);
    }

    /**
     * Caches a row's child views so recycled rows skip repeated findViewById lookups.
     */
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
     * Receives the clicked view itself: its id identifies the control and its tag holds the row
     * position.
     */
    public interface RGoodsPIScrollListCallback {
        void rGoodsPIScrollListClick(View view);
    }
}
