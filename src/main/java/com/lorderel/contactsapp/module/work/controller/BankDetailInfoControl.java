/*
 * Backs a screen for editing a list of bank-detail entries: it builds the list, hands it to an
 * adapter that the view shows, and handles both toolbar clicks and per-row clicks coming back
 * through the adapter callback. Editing a field is a round trip. backInfoScrollListClick stores
 * the row index in postion and asks the activity to open an editor. The activity then calls
 * setEditClientsInfo with the new text and the same label, which writes into that stored row.
 * Saving validates the entries and returns the whole list to the caller as the activity result.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.BankDetailInfoActivity;
import com.lorderel.contactsapp.module.work.adapter.BankInfoScrollListAdapter;
import com.lorderel.contactsapp.module.work.view.BankDetailInfoView;
import com.lorderel.contactsapp.protocol.model.BankInfo;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;

public class BankDetailInfoControl implements View.OnClickListener,BankInfoScrollListAdapter.BankInfoScrollListCallback{
    private BankDetailInfoActivity mContext;
    /**
     * Id given to each new BankInfo; nothing in this class changes it, so every entry created here
     * gets id 0.
     */
    private int mBankInfoCount = 0;
    private BankDetailInfoView mBankDetailInfoView;
    private ArrayList<BankInfo> bankInfoList;
    private BankInfoScrollListAdapter bankInfoScrollListAdapter;
    private BankInfoScrollListAdapter.BankInfoScrollListCallback bankInfoScrollListCallback;
    private BankInfo bankInfo;
    /**
     * Starts false and becomes true once a row is deleted or a field is opened for editing;
     * nothing here sets it back to false.
     */
    private boolean isForGiveEdit;
    /**
     * Set from the clicked view's tag; setEditClientsInfo relies on it still pointing at the row
     * that opened the editor.
     */
    private int postion; //修改银行信息列表的条目

    public BankDetailInfoControl(BankDetailInfoActivity context, BankDetailInfoView bankDetailInfoView, ArrayList<BankInfo> bankInfoList){
        mBankDetailInfoView = bankDetailInfoView;
        mContext = context;
        bankInfoScrollListCallback = this;
        bankInfo = new BankInfo();
        bankInfo.setId(mBankInfoCount);
        // A non-empty list is used as the same object, so edits change the caller's list; a null
        // or empty list is replaced by a new one holding one blank entry, so there is always a row
        // to fill in.
        if (bankInfoList != null && bankInfoList.size() > 0){
            this.bankInfoList = bankInfoList;
        }else {
            this.bankInfoList = new ArrayList<BankInfo>();
            this.bankInfoList.add(bankInfo);
        }
        bankInfoScrollListAdapter = new BankInfoScrollListAdapter(mContext,this.bankInfoList,bankInfoScrollListCallback);
        bankInfoScrollListAdapter.setContinueEditInfo(true);
        mBankDetailInfoView.setBankInfoScrollListAdapter(bankInfoScrollListAdapter);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Each click is reported to VdsAgent before the switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.register_title:
                save();
                break;
            // Adding a blank entry leaves isForGiveEdit unchanged, so pressing back after only
            // adding rows closes without asking.
            case R.id.bt_new_create: //新增银行详细信息账号
                BankInfo bankInfo = new BankInfo();
                bankInfo.setId(mBankInfoCount);
                bankInfoList.add(bankInfo);
                bankInfoScrollListAdapter.setContinueEditInfo(true);
                bankInfoScrollListAdapter.setBankInfoList(bankInfoList);
                bankInfoScrollListAdapter.notifyDataSetChanged();
                break;
            // Confirmation is asked only once a row has been deleted or opened for editing.
            case R.id.black:
                if (isForGiveEdit){
                    showAlertDialog();
                }else {
                    mContext.finish();
                }
                break;
        }
    }

    /**
     * The positive button closes the activity and drops unsaved changes; the negative button only
     * closes the dialog and leaves the screen open.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否放弃本次编辑");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                mContext.finish();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        // show() builds and displays the dialog; the shown dialog is then passed to VdsAgent with
        // its builder.
        AlertDialog alertDialog = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, alertDialog);
    }

    /**
     * Entries whose three fields are all empty are skipped, yet still returned in the list. A
     * partly filled entry must have all three fields, checked in the order unit name, bank,
     * number. The first missing field shows an error and stops the whole save. Example: unit name
     * "A", bank "", number "123" gives a length sum of 4, unit name passes, bank fails, so an
     * error shows and nothing is returned.
     */
    private void save() {
        for (int i = 0; i < bankInfoList.size(); i++) {
            String bankUnitname = bankInfoList.get(i).getBankUnitName();
            String bankname = bankInfoList.get(i).getBankName();
            String bankNumner = bankInfoList.get(i).getBankNumber();
            // Null fields become "" so the length sum below cannot throw.
            if (bankUnitname == null){
                bankUnitname = "";
            }
            if (bankname == null){
                bankname = "";
            }
            if (bankNumner == null){
                bankNumner = "";
            }
            if (bankUnitname.length() + bankname.length() + bankNumner.length() > 0){
                //银行单位名称不能为空
                if (bankUnitname == null || "".equals(bankUnitname)){
                    ToastUtils.showError(mContext,"银行单位名称不能为空");
                    return;
                }
                //开户行不能为空
                if (bankname == null || "".equals(bankname)){
                    ToastUtils.showError(mContext,"开户行不能为空");
                    return;
                }
                //银行账号不能为空
                if (bankNumner == null || "".equals(bankNumner)){
                    ToastUtils.showError(mContext,"银行账号不能为空");
                    return;
                }
            }
        }
        // Reached only if every entry passed; the list goes into the result Bundle as a
        // Serializable under the key "bankInfoList", with result code 0.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankInfoList",bankInfoList);
        intent.putExtras(bundle);
        mContext.setResult(0,intent);
        mContext.finish();
    }

    @Override
    public void backInfoScrollListClick(View tview) {
        // The tag must hold the row's Integer index as set by the adapter, otherwise the cast
        // throws.
        postion = (int) tview.getTag();
        String content;
        switch (tview.getId()){
            case R.id.tv_add_or_delete:
                isForGiveEdit = true;
                // Removing the row shifts every later index down by one, so the adapter gets the
                // list again and is told to refresh.
                bankInfoList.remove(postion);
                bankInfoScrollListAdapter.setContinueEditInfo(true);
                bankInfoScrollListAdapter.setBankInfoList(bankInfoList);
                bankInfoScrollListAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_bank_unit_name:
                isForGiveEdit = true;
                content = bankInfoList.get(postion).getBankUnitName();
                // The label passed here is the flag the activity must hand back to
                // setEditClientsInfo, so it must match one of that method's cases exactly.
                mContext.editClientsInfo(content, "银行单位名称");
                break;
            case R.id.rl_bank:
                isForGiveEdit = true;
                content = bankInfoList.get(postion).getBankName();
                mContext.editClientsInfo(content, "开户行");
                break;
            case R.id.rl_bank_account:
                isForGiveEdit = true;
                content = bankInfoList.get(postion).getBankNumber();
                mContext.editClientsInfo(content, "银行账号");
                break;
        }
    }


    /**
     * The flag is compared with the exact labels used in backInfoScrollListClick; any other flag
     * changes nothing. The new text goes into the row at postion, and the adapter is then
     * refreshed.
     */
    public void setEditClientsInfo(String content, String flag, String param1, String param2) {
        switch (flag) {
            case "银行单位名称":
                bankInfoList.get(postion).setBankUnitName(content);
                bankInfoScrollListAdapter.setContinueEditInfo(true);
                bankInfoScrollListAdapter.setBankInfoList(bankInfoList);
                bankInfoScrollListAdapter.notifyDataSetChanged();
                break;
            case "开户行":
                bankInfoList.get(postion).setBankName(content);
                bankInfoScrollListAdapter.setContinueEditInfo(true);
                bankInfoScrollListAdapter.setBankInfoList(bankInfoList);
                bankInfoScrollListAdapter.notifyDataSetChanged();
                break;
            case "银行账号":
                bankInfoList.get(postion).setBankNumber(content);
                bankInfoScrollListAdapter.setContinueEditInfo(true);
                bankInfoScrollListAdapter.setBankInfoList(bankInfoList);
                bankInfoScrollListAdapter.notifyDataSetChanged();
                break;
        }
    }
}
