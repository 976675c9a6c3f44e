/*
 * Shows receiving-person entries as editable rows, each with contact fields and an add-or-delete
 * label, and forwards every tap on those controls to a callback supplied at construction. On each
 * bind, getView re-registers click listeners and position tags. It then picks the label from the
 * continue-edit flag and either the row's position or the list size. Rows are inflated from
 * receive_goods_info once and recycled through a ViewHolder kept in the view's tag. Neither the
 * list setter nor the flag setter refreshes the rows, so the caller must call notifyDataSetChanged
 * after changing either.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.ReceiveGoodsPersonInfo;

import java.util.ArrayList;
import java.util.List;

public class RGoodsPIlScrollListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Must be non-null, since onClick calls it for every tap on a row's controls.
     */
    private RGoodsPIScrollListCallback mCallback;
    /**
     * The default empty list is replaced by the constructor's argument, which may be null;
     * getCount and getItem then report no rows.
     */
    private List<ReceiveGoodsPersonInfo> receiveGoodsPersonInfoList = new ArrayList<ReceiveGoodsPersonInfo>();

    public List<ReceiveGoodsPersonInfo> getReceiveGoodsPersonInfoList() {
        return receiveGoodsPersonInfoList;
    }

    private Context mContext;
    private ReceiveGoodsPersonInfo receiveGoodsPersonInfo;

    public RGoodsPIlScrollListAdapter(Context context, List<ReceiveGoodsPersonInfo> receiveGoodsPersonInfoList,
                                      RGoodsPIScrollListCallback callback) {
        this.mContext = context;
        this.receiveGoodsPersonInfoList = receiveGoodsPersonInfoList;
        this.mCallback = callback;
    }

    public void setReceiveGoodsPersonInfoList(List<ReceiveGoodsPersonInfo> receiveGoodsPersonInfoList) {
        this.receiveGoodsPersonInfoList = receiveGoodsPersonInfoList;
    }

    /**
     * Selects the label rule in getView; changing it does not refresh the rows by itself.
     */
    private boolean isContinueEditInfo;

    public boolean isContinueEditInfo() {
        return isContinueEditInfo;
    }

    public void setContinueEditInfo(boolean isContinueEditInfo) {
        this.isContinueEditInfo = isContinueEditInfo;
    }

    @Override
    public int getCount() {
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
        // Stored in a shared field, so after a layout pass it holds the last row bound, not
        // necessarily the one later tapped.
        receiveGoodsPersonInfo = receiveGoodsPersonInfoList.get(i);

        // Only new rows inflate the layout and look up their child views; recycled rows get the
        // holder back from their tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.receive_goods_info, null);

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
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Runs on every bind, not only on inflation, because a recycled row's tags still hold its
        // old position; without it a tap would report the wrong row.
        initListener(holder, i);

        // Outside continue-edit mode, row 0 carries the blue add label and every later row the red
        // delete label; with three entries, row 0 adds and rows 1 and 2 delete. In continue-edit
        // mode every row shows delete once there are two or more entries, and a lone entry shows
        // no label text.
        if (!isContinueEditInfo) {
            if (i > 0) {
                holder.tv_add_or_delete.setText("  删除");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_red));
            } else {
                holder.tv_add_or_delete.setText("  + 新增");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
            }
        } else {
            if (receiveGoodsPersonInfoList.size() > 1) {
                holder.tv_add_or_delete.setText("  删除");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_red));
            } else {
                holder.tv_add_or_delete.setText("");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
            }

        }

        // A null entry leaves the row's previous text in place.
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
     * Tags are boxed Integer positions, which the callback reads back with getTag to find the row.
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
        // Reports the click to VdsAgent, then hands the clicked view to the callback unchanged;
        // the callback tells the control by the view and the row by its tag.
        VdsAgent.onClick(this, view);
        mCallback.rGoodsPIScrollListClick(view);
    }

    /**
     * One method serves the add-or-delete label and all six field rows of every row, so
     * implementers must branch on the view they receive.
     */
    public interface RGoodsPIScrollListCallback {
        void rGoodsPIScrollListClick(View view);
    }

    /**
     * Caches each row's child views so recycled rows skip repeated lookups.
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
    }
}
