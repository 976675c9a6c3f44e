/*
 * Wraps a screen of six labelled rows for unit name, taxpayer code, opening bank, bank account,
 * register phone and register address, with a title bar. After inflation, initModule looks up the
 * title bar, the six row containers and their value TextViews. setListener then sends taps on the
 * back image, the title-bar image and every row to one listener from the caller. initModule must
 * run first, because setListener dereferences fields that stay null until it has run.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class AddTicketsInfoView extends LinearLayout {

    private TextView messageTitle;
    private ImageView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;

    private RelativeLayout rlUnitName;
    private RelativeLayout rlTaxpayerIdentificationCode;
    private RelativeLayout rlOpeningBank;
    private RelativeLayout rlBankAccount;
    private RelativeLayout rlRegisterPhone;
    private RelativeLayout rlRegisterAddress;

    /**
     * Public so the owning screen can write or read each row's value directly; every one is null
     * until initModule runs.
     */
    public TextView tvUnitName;
    public TextView tvTaxpayerIdentificationCode;
    public TextView tvOpeningBank;
    public TextView tvBankAccount;
    public TextView tvRegisterPhone;
    public TextView tvRegisterAddress;

    /**
     * Used for XML inflation and only passes through, so no child is looked up yet and every field
     * is still null afterwards.
     */
    public AddTicketsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called once this view's children exist, because each lookup uses findViewById on its
     * own subtree; an id absent from the layout leaves that field null.
     */
    public void initModule() {

        initTitlebar();

        //绑定id
        tvUnitName = (TextView) findViewById(R.id.tv_unit_name);
        tvTaxpayerIdentificationCode = (TextView) findViewById(R.id.tv_taxpayer_identification_code);
        tvOpeningBank = (TextView) findViewById(R.id.tv_opening_bank);
        tvBankAccount = (TextView) findViewById(R.id.tv_bank_account);
        tvRegisterPhone = (TextView) findViewById(R.id.tv_register_phone);
        tvRegisterAddress = (TextView) findViewById(R.id.tv_register_address);

        rlUnitName= (RelativeLayout) findViewById(R.id.rl_unit_name);
        rlTaxpayerIdentificationCode= (RelativeLayout) findViewById(R.id.rl_taxpayer_identification_code);
        rlOpeningBank= (RelativeLayout) findViewById(R.id.rl_opening_bank);
        rlBankAccount= (RelativeLayout) findViewById(R.id.rl_bank_account);
        rlRegisterPhone= (RelativeLayout) findViewById(R.id.rl_register_phone);
        rlRegisterAddress= (RelativeLayout) findViewById(R.id.rl_register_address);
    }

    /**
     * 初始化头部
     */
    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (ImageView)findViewById(R.id.register_title);
        mBack = (ImageView)findViewById(R.id.black);
        ivAddDynamic = (ImageView)findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView)findViewById(R.id.iv_search);

        // The title is set from a fixed string in code rather than from a string resource.
        messageTitle.setText("增票信息");


    }


    /**
     * One listener serves all eight targets, so it has to branch on the clicked view's id; calling
     * this before initModule throws NullPointerException.
     */
    public void setListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
        rlUnitName.setOnClickListener(listener);
        rlTaxpayerIdentificationCode.setOnClickListener(listener);
        rlOpeningBank.setOnClickListener(listener);
        rlBankAccount.setOnClickListener(listener);
        rlRegisterPhone.setOnClickListener(listener);
        rlRegisterAddress.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
    }
}
