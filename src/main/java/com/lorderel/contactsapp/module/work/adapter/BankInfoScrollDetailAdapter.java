/*
 * Binds a list of BankInfo entries to rows inflated from bank_detail_info, each showing bank name,
 * account number and account-holder name. getView reuses recycled rows through a ViewHolder kept
 * in the row's tag. It switches the trailing line and the show-all block depending on whether the
 * row is last. onClick passes any click it receives to mCallback. setBankInfoList only swaps the
 * list reference, so the caller has to call notifyDataSetChanged afterwards for the rows to
 * update.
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
import com.lorderel.contactsapp.protocol.model.BankInfo;

import java.util.ArrayList;
import java.util.List;

public class BankInfoScrollDetailAdapter extends BaseAdapter implements View.OnClickListener {

    private List<BankInfo> bankInfoList = new ArrayList<BankInfo>();
    private Context mContext;
    /**
     * Set to the row being bound at the start of every getView call, so it only means something
     * during that call.
     */
    private BankInfo bankInfo;

    private String addOrDelete;
    private boolean isContinueEditInfo;

    /**
     * Receives every click this adapter handles as a listener; onClick calls it without a null
     * check.
     */
    private BankInfoScrollListCallback mCallback;

    /**
     * Keeps the caller's list reference as is, so the caller's later changes to that list show up
     * after notifyDataSetChanged.
     */
    public BankInfoScrollDetailAdapter(Context mContext, List<BankInfo> bankInfoList) {
        this.mContext = mContext;
        this.bankInfoList = bankInfoList;
    }

    public List<BankInfo> getBankInfoList() {
        return bankInfoList;
    }

    public void setBankInfoList(List<BankInfo> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    public boolean isContinueEditInfo() {
        return isContinueEditInfo;
    }

    public void setContinueEditInfo(boolean continueEditInfo) {
        isContinueEditInfo = continueEditInfo;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the framework never asks getView for a row.
        if (bankInfoList == null) {
            return 0;
        }
        return bankInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list throw from List.get; only a null list gives null.
        if (bankInfoList == null) {
            return null;
        }
        return bankInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids change when entries are inserted or removed
        // before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // The list is not null-checked here because getView is only called for positions below
        // getCount, which is 0 for a null list.
        bankInfo = bankInfoList.get(position);

        // Inflates and looks up the child views only for a new row; a recycled row takes its
        // holder from the tag, so findViewById runs once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            View bank_view = View.inflate(mContext, R.layout.bank_detail_info, null);
            view = bank_view;
            holder.tv_bank = (TextView) view.findViewById(R.id.tv_bank);//银行
            holder.tv_bank_account = (TextView) view.findViewById(R.id.tv_bank_account);//银行账号
            holder.tv_add_or_delete = (TextView) view.findViewById(R.id.tv_add_or_delete);//删除添加
            holder.rl_bank = (RelativeLayout) view.findViewById(R.id.rl_bank);
            holder.rl_bank_account = (RelativeLayout) view.findViewById(R.id.rl_bank_account);
            holder.rl_bank_unit_name = (RelativeLayout) view.findViewById(R.id.rl_bank_unit_name);
            holder.tv_bank_unit_name = (TextView) view.findViewById(R.id.tv_bank_unit_name);//户名
            holder.ll_view_show_all = (LinearLayout) view.findViewById(R.id.ll_view_show_all);
            holder.line = view.findViewById(R.id.line);


            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // the last item shows the line instead of the "show all" block
        if (position == (bankInfoList.size() - 1)) {
            // Both views are set in both branches because a recycled row may still carry the other
            // state; with 3 entries only position 2 hides show-all and shows the line. Each
            // setVisibility is mirrored to VdsAgent with the same value.
            holder.ll_view_show_all.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.ll_view_show_all, View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
        } else {
            holder.ll_view_show_all.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.ll_view_show_all, View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.line, View.GONE);
        }


        // A null entry leaves whatever text the recycled row showed before.
        if (bankInfo != null) {
            holder.tv_bank.setText(bankInfo.getBankName());//设置银行信息
            holder.tv_bank_account.setText(bankInfo.getBankNumber());//设置银行账户信息
            holder.tv_bank_unit_name.setText(bankInfo.getBankUnitName());
        }
        return view;
    }


    /**
     * Stores the row position as the tag of each clickable view, so the callback can find the row
     * from the clicked view. Recycled rows keep old tags, so the tags must be set again on every
     * bind.
     */
    private void initListener(ViewHolder holder, int position) {
        holder.tv_add_or_delete.setOnClickListener(this);
        holder.tv_add_or_delete.setTag(position);
        holder.rl_bank.setOnClickListener(this);
        holder.rl_bank.setTag(position);
        holder.rl_bank_account.setOnClickListener(this);
        holder.rl_bank_account.setTag(position);
        holder.rl_bank_unit_name.setOnClickListener(this);
        holder.rl_bank_unit_name.setTag(position);

    }


    public String getAddOrDelete() {
        return addOrDelete;
    }

    public void setAddOrDelete(String addOrDelete) {
        this.addOrDelete = addOrDelete;
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent is told of the click before the callback runs.
        VdsAgent.onClick(this, view);
        mCallback.backInfoScrollListClick(view);
    }

    /**
     * Static so it holds no reference to the adapter; one instance lives in the tag of each
     * inflated row.
     */
    private static class ViewHolder {
        public TextView tv_bank;
        public TextView tv_bank_account;
        public TextView tv_bank_unit_name;
        public RelativeLayout rl_bank;
        public RelativeLayout rl_bank_account;
        public RelativeLayout rl_bank_unit_name;
        public TextView tv_add_or_delete;
        public LinearLayout ll_view_show_all;
        public View line;

    }

    /**
     * Implemented by the owner of the list, which gets the clicked view itself.
     */
    public interface BankInfoScrollListCallback {
        void backInfoScrollListClick(View view);
    }
}
