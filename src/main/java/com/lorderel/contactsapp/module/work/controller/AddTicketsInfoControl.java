/*
 * Shows six invoice-style text fields on the view, lets the user edit them one at a time, and
 * hands the final values back to the calling screen. The constructor fills the fields. A click on
 * a row asks the activity to open an editor, passing the field's current text and a title key. The
 * activity later calls setEditClientsInfo with that same key to write the edited value back. The
 * save control validates the fields and returns them in a result Intent. The back control asks for
 * confirmation once any row has been opened for editing.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.AddTicketsInfoActivity;
import com.lorderel.contactsapp.module.work.view.AddTicketsInfoView;
import com.lorderel.contactsapp.tools.ToastUtils;

public class AddTicketsInfoControl implements View.OnClickListener {
    private AddTicketsInfoActivity mContext;
    private AddTicketsInfoView mAddTicketsInfoView;
    /**
     * Becomes true when any of the six rows is clicked and is never reset afterwards. From then
     * on, the back control always shows the discard dialog, even if the edit was abandoned or the
     * value was left unchanged.
     */
    private boolean isForGiveEdit;

    public AddTicketsInfoControl(AddTicketsInfoActivity context, AddTicketsInfoView addTicketsInfoView,
                                 String unitName, String taxpayerIdentificationCode, String openingBank,
                                 String bankAccount, String registerPhone, String registerAddress) {
        mContext = context;
        mAddTicketsInfoView = addTicketsInfoView;
        // Each null argument is skipped, so that field keeps whatever text the view already had
        // rather than being cleared.
        if (unitName != null) {
            mAddTicketsInfoView.tvUnitName.setText(unitName);
        }
        if (taxpayerIdentificationCode != null) {
            mAddTicketsInfoView.tvTaxpayerIdentificationCode.setText(taxpayerIdentificationCode);
        }
        if (openingBank != null) {
            mAddTicketsInfoView.tvOpeningBank.setText(openingBank);
        }
        if (bankAccount != null) {
            mAddTicketsInfoView.tvBankAccount.setText(bankAccount);
        }
        if (registerPhone != null) {
            mAddTicketsInfoView.tvRegisterPhone.setText(registerPhone);
        }
        if (registerAddress != null) {
            mAddTicketsInfoView.tvRegisterAddress.setText(registerAddress);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is dispatched. All three click
        // handlers in this class do the same.
        VdsAgent.onClick(this, v);
        String defaultContent;
        switch (v.getId()) {
            // The register_title control acts as the save button, and R.id.black acts as the back
            // button.
            case R.id.register_title:
                saveDatas();
                break;
            case R.id.black:
                if(isForGiveEdit){
                    showAlertDialog();
                }else {
                    mContext.finish();
                }
                break;
            // The Chinese label passed with each row is also the lookup key in setEditClientsInfo.
            // A label changed here must be changed there too, or the edited value is silently
            // dropped.
            case R.id.rl_unit_name:
                isForGiveEdit = true;
                defaultContent = mAddTicketsInfoView.tvUnitName.getText().toString().trim();
                mContext.editClientsInfo(defaultContent, "单位名称");
                break;
            case R.id.rl_taxpayer_identification_code:
                isForGiveEdit = true;
                defaultContent = mAddTicketsInfoView.tvTaxpayerIdentificationCode.getText().toString().trim();
                mContext.editClientsInfo(defaultContent, "纳税人识别码");
                break;
            case R.id.rl_opening_bank:
                isForGiveEdit = true;
                defaultContent = mAddTicketsInfoView.tvOpeningBank.getText().toString().trim();
                mContext.editClientsInfo(defaultContent, "开户行");
                break;
            case R.id.rl_bank_account:
                isForGiveEdit = true;
                defaultContent = mAddTicketsInfoView.tvBankAccount.getText().toString().trim();
                mContext.editClientsInfo(defaultContent, "银行账号");
                break;
            case R.id.rl_register_phone:
                isForGiveEdit = true;
                defaultContent = mAddTicketsInfoView.tvRegisterPhone.getText().toString().trim();
                mContext.editClientsInfo(defaultContent, "注册电话");
                break;
            case R.id.rl_register_address:
                isForGiveEdit = true;
                defaultContent = mAddTicketsInfoView.tvRegisterAddress.getText().toString().trim();
                mContext.editClientsInfo(defaultContent, "注册地址");
                break;
        }
    }

    /**
     * Validation is all-or-nothing. A form left entirely blank is accepted as is, but a partly
     * filled form must have all six fields.
     */
    private void saveDatas() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String unitNameTemp = mAddTicketsInfoView.tvUnitName.getText().toString().trim();
        String taxpayerIdentificationCodeTemp = mAddTicketsInfoView.tvTaxpayerIdentificationCode.getText().toString().trim();
        String openingBankTemp = mAddTicketsInfoView.tvOpeningBank.getText().toString().trim();
        String bankAccountTemp = mAddTicketsInfoView.tvBankAccount.getText().toString().trim();
        String registerPhoneTemp = mAddTicketsInfoView.tvRegisterPhone.getText().toString().trim();
        String registerAddressTemp = mAddTicketsInfoView.tvRegisterAddress.getText().toString().trim();

        int length_unitNameTemp = unitNameTemp.length();
        int length_taxpayerIdentificationCodeTemp = taxpayerIdentificationCodeTemp.length();
        int length_openingBankTemp = openingBankTemp.length();
        int length_bankAccountTemp = bankAccountTemp.length();
        int length_registerPhoneTemp = registerPhoneTemp.length();
        int length_registerAddressTemp = registerAddressTemp.length();
        // Once any field has been filled in, all fields are required
        if ((length_unitNameTemp + length_taxpayerIdentificationCodeTemp +
                length_openingBankTemp + length_bankAccountTemp + length_registerPhoneTemp +
                length_registerAddressTemp) > 0) {
            // Checks run in field order, and only the first empty field is reported per save
            // attempt.
            if (unitNameTemp == null || "".equals(unitNameTemp)) {
                ToastUtils.showError(mContext, "单位名称不能为空");
                return;
            }
            if (taxpayerIdentificationCodeTemp == null || "".equals(taxpayerIdentificationCodeTemp)) {
                ToastUtils.showError(mContext, "纳税人识别码不能为空");
                return;
            }
            if (openingBankTemp == null || "".equals(openingBankTemp)) {
                ToastUtils.showError(mContext, "开户行不能为空");
                return;
            }
            if (bankAccountTemp == null || "".equals(bankAccountTemp)) {
                ToastUtils.showError(mContext, "银行账号不能为空");
                return;
            }
            if (registerPhoneTemp == null || "".equals(registerPhoneTemp)) {
                ToastUtils.showError(mContext, "注册电话不能为空");
                return;
            }
            if (registerAddressTemp == null || "".equals(registerAddressTemp)) {
                ToastUtils.showError(mContext, "注册地址不能为空");
                return;
            }
        }

        // These keys are how the caller reads the results back. Renaming one breaks the receiving
        // side.
        bundle.putString("unitNameTemp", unitNameTemp);
        bundle.putString("taxpayerIdentificationCodeTemp", taxpayerIdentificationCodeTemp);
        bundle.putString("openingBankTemp", openingBankTemp);
        bundle.putString("bankAccountTemp", bankAccountTemp);
        bundle.putString("registerPhoneTemp", registerPhoneTemp);
        bundle.putString("registerAddressTemp", registerAddressTemp);
        intent.putExtras(bundle);
        // The caller receives result code 0 together with the bundle, and the activity closes
        // right after.
        mContext.setResult(0, intent);
        mContext.finish();
    }

    /**
     * "是" (the positive button) discards the edits by finishing the activity without setting a
     * result. "否" (the negative button) only closes the dialog, so editing continues.
     */
    private void showAlertDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setMessage("是否放弃本次编辑");
        alertBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                mContext.finish();
            }
        });
        alertBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
        // Lets the GrowingIO agent track the dialog once it is showing.
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * Called by the activity once the per-field editor returns. It matches titleName against the
     * labels sent from onClick and updates only that field. An unrecognised title changes nothing,
     * and clientsId and clientsName are not read.
     */
    public void setEditClientsInfo(String editedInfo, String titleName, String clientsId, String clientsName) {
        switch (titleName){
            case "单位名称":
                mAddTicketsInfoView.tvUnitName.setText(editedInfo);
                break;
            case "纳税人识别码":
                mAddTicketsInfoView.tvTaxpayerIdentificationCode.setText(editedInfo);
                break;
            case "开户行":
                mAddTicketsInfoView.tvOpeningBank.setText(editedInfo);
                break;
            case "银行账号":
                mAddTicketsInfoView.tvBankAccount.setText(editedInfo);
                break;
            case "注册电话":
                mAddTicketsInfoView.tvRegisterPhone.setText(editedInfo);
                break;
            case "注册地址":
                mAddTicketsInfoView.tvRegisterAddress.setText(editedInfo);
                break;
        }
    }
}
