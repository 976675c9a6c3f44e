/*
 * Binds BankInfo entries to editable rows from bank_info, showing bank name, account number and
 * account-holder name next to an add or delete label. On every bind getView refreshes the recycled
 * row's ViewHolder, sets each clickable view's tag to the row position and points its listener at
 * this adapter. onClick then passes the view to the callback given in the constructor, which reads
 * the position from the tag. The label depends on isContinueEditInfo, which must be set before the
 * rows are drawn, or followed by notifyDataSetChanged.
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
import com.lorderel.contactsapp.protocol.model.BankInfo;

import java.util.ArrayList;
import java.util.List;

public class BankInfoScrollListAdapter extends BaseAdapter implements View.OnClickListener {

    private List<BankInfo> bankInfoList = new ArrayList<BankInfo>();
    private Context mContext;
    /**
     * Overwritten at the start of each getView call with the entry being bound.
     */
    private BankInfo bankInfo;

    private String addOrDelete;
    private boolean isContinueEditInfo;

    private BankInfoScrollListCallback mCallback;

    /**
     * The callback receives every click on the label and on the three row areas; it is stored
     * without a null check.
     */
    public BankInfoScrollListAdapter(Context mContext, List<BankInfo> bankInfoList, BankInfoScrollListCallback callback) {
        this.mContext = mContext;
        this.bankInfoList = bankInfoList;
        this.mCallback = callback;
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
        // A null list counts as zero rows, so getView is never reached for it.
        if (bankInfoList == null) {
            return 0;
        }
        return bankInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Only a null list yields null; an out-of-range position throws from List.get.
        if (bankInfoList == null) {
            return null;
        }
        return bankInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Not null-checked because the framework asks only for positions under getCount, which is
        // 0 for a null list.
        bankInfo = bankInfoList.get(position);

        // New rows are inflated and their views looked up once; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            View bank_view = View.inflate(mContext, R.layout.bank_info, null);
            view = bank_view;
            holder.tv_bank = (TextView) view.findViewById(R.id.tv_bank);//银行
            holder.tv_bank_account = (TextView) view.findViewById(R.id.tv_bank_account);//银行账号
            holder.tv_add_or_delete = (TextView) view.findViewById(R.id.tv_add_or_delete);//删除添加
            holder.rl_bank = (RelativeLayout) view.findViewById(R.id.rl_bank);
            holder.rl_bank_account = (RelativeLayout) view.findViewById(R.id.rl_bank_account);
            holder.rl_bank_unit_name = (RelativeLayout) view.findViewById(R.id.rl_bank_unit_name);
            holder.tv_bank_unit_name = (TextView) view.findViewById(R.id.tv_bank_unit_name);//户名

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Runs on every bind, not just on inflation, because a recycled row still carries the
        // position tags of the row it showed before.
        initListener(holder, position);

        // When not continuing an edit, row 0 gets the blue add label and every later row the red
        // delete label; with 3 entries that is add, delete, delete. When continuing, each row
        // shows the red delete label if there are at least 2 entries. A single entry gets an empty
        // label, while its listener stays attached.
        if (isContinueEditInfo == false) {
            if (position > 0) {
                holder.tv_add_or_delete.setText("  删除");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_red));
            } else {
                holder.tv_add_or_delete.setText("  + 新增");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
            }
        } else {
            if (bankInfoList.size() > 1) {
                holder.tv_add_or_delete.setText("  删除");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_red));
            } else {
                holder.tv_add_or_delete.setText("");
                holder.tv_add_or_delete.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
            }
        }

        // A null entry keeps the previous row's text on a recycled view.
        if (bankInfo != null) {
            holder.tv_bank.setText(bankInfo.getBankName());//设置银行信息
            holder.tv_bank_account.setText(bankInfo.getBankNumber());//设置银行账户信息
            holder.tv_bank_unit_name.setText(bankInfo.getBankUnitName());
        }
        return view;
    }


    /**
     * The tag on each view is the row's position as an Integer; the callback reads it from the
     * view it receives.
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
        // VdsAgent records the click before control passes to the callback.
        VdsAgent.onClick(this, view);
        mCallback.backInfoScrollListClick(view);
    }

    /**
     * Static holder of the row's child views, attached to the row as its tag.
     */
    private static class ViewHolder {
        public TextView tv_bank;
        public TextView tv_bank_account;
        public TextView tv_bank_unit_name;//户名
        public RelativeLayout rl_bank;
        public RelativeLayout rl_bank_account;
        public RelativeLayout rl_bank_unit_name;
        public TextView tv_add_or_delete;

    }

    /**
     * Gives the clicked view to the owner, which tells label from row area by the view and the row
     * by its tag.
     */
    public interface BankInfoScrollListCallback {
        void backInfoScrollListClick(View view);
    }
}
