/*
 * Wraps an inflated form screen with six detail rows, three embedded lists and a next-page button.
 * After inflation the owner calls initModule to look up each child view, then hands in one click
 * listener, three list adapters and one item listener, which this class spreads across its rows,
 * lists and buttons. Values reach the screen through the public TextView fields rather than
 * through setters. The title starts in new-client form with the save text hidden, and
 * modificationClients switches the title for editing.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.ScrollListView;

public class CreateTicketBankView extends LinearLayout{
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    private ScrollListView mSvReceiveTicketPersonInfo;
    private ScrollListView mSvBankInfo;
    private ScrollListView mSvReceiveGoodsPersonInfo;
    private RelativeLayout rlReciveTicket;
    public Button btNextPage;

    private RelativeLayout rlUnitName;
    public TextView tvUnitName;
    private RelativeLayout rlTaxpayerIdentificationCode;
    public TextView tvTaxpayerIdentificationCode;
    private RelativeLayout rlOpeningBank;
    public TextView tvOpeningBank;
    private RelativeLayout rlBankAccount;
    public TextView tvBankAccount;
    private RelativeLayout rlRegisterPhone;
    public TextView tvRegisterPhone;
    private RelativeLayout rlRegisterAddress;
    public TextView tvRegisterAddress;

    /**
     * Only the two-argument constructor used by XML inflation is defined; no child lookup happens
     * here because the children are not attached yet while the constructor runs.
     */
    public CreateTicketBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after inflation has finished and before setListener or any adapter setter, since
     * those dereference the fields filled here and would throw a NullPointerException if called
     * first.
     */
    public void initModule(){
        initTitlebar();
        tvUnitName = (TextView) findViewById(R.id.tv_unit_name);
        tvTaxpayerIdentificationCode = (TextView) findViewById(R.id.tv_taxpayer_identification_code);
        tvOpeningBank = (TextView) findViewById(R.id.tv_opening_bank);
        tvBankAccount = (TextView) findViewById(R.id.tv_bank_account);
        tvRegisterPhone = (TextView) findViewById(R.id.tv_register_phone);
        tvRegisterAddress = (TextView) findViewById(R.id.tv_register_address);

        rlUnitName = (RelativeLayout) findViewById(R.id.rl_unit_name);
        rlTaxpayerIdentificationCode = (RelativeLayout) findViewById(R.id.rl_taxpayer_identification_code);
        rlOpeningBank = (RelativeLayout) findViewById(R.id.rl_opening_bank);
        rlBankAccount = (RelativeLayout) findViewById(R.id.rl_bank_account);
        rlRegisterPhone = (RelativeLayout) findViewById(R.id.rl_register_phone);
        rlRegisterAddress = (RelativeLayout) findViewById(R.id.rl_register_address);

        mSvReceiveTicketPersonInfo = (ScrollListView) findViewById(R.id.sv_receive_ticket_person_info);
        // Each embedded list is made non-focusable so it does not take focus away from the rest of
        // the form.
        mSvReceiveTicketPersonInfo.setFocusable(false);
        mSvBankInfo= (ScrollListView) findViewById(R.id.sv_bank_info);
        mSvBankInfo.setFocusable(false);
        mSvReceiveGoodsPersonInfo = (ScrollListView) findViewById(R.id.sv_receive_goods_person_info);
        mSvReceiveGoodsPersonInfo.setFocusable(false);

        rlReciveTicket = (RelativeLayout) findViewById(R.id.rl_recive_ticket);

        btNextPage = (Button) findViewById(R.id.bt_next_page);
    }

    /**
     * Looks up the title bar views, sets the new-client title and save text, then hides the save
     * text with GONE so it takes no space, and tells VdsAgent about that same visibility change.
     */
    private void initTitlebar() {
        this.messageTitle = ((TextView) this.findViewById(R.id.message_title));
        this.registerTitle = ((TextView) this.findViewById(R.id.register_title));
        this.mBack = ((ImageView) this.findViewById(R.id.black));
        this.ivAddDynamic = (ImageView) this.findViewById(R.id.iv_add_dynamic);
        this.ivSearch = (ImageView) this.findViewById(R.id.iv_search);
        this.messageTitle.setText("新建客户");
        this.registerTitle.setText("保存");
        this.registerTitle.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this.registerTitle, GONE);
    }

    // 修改客户
    public void modificationClients(){
        // Changes only the title text and leaves the hidden save text as it was; valid only after
        // initModule has assigned messageTitle.
        this.messageTitle.setText("修改客户");
    }

    /**
     * One listener receives clicks from the back icon, the next-page button and all six detail
     * rows, so it has to tell them apart by the View it is handed.
     */
    public void setListener(OnClickListener mListener) {
        this.rlReciveTicket.setOnClickListener(mListener);
        this.mBack.setOnClickListener(mListener);
        this.btNextPage.setOnClickListener(mListener);
        this.rlUnitName.setOnClickListener(mListener);
        this.rlTaxpayerIdentificationCode.setOnClickListener(mListener);
        this.rlOpeningBank.setOnClickListener(mListener);
        this.rlBankAccount.setOnClickListener(mListener);
        this.rlRegisterPhone.setOnClickListener(mListener);
        this.rlRegisterAddress.setOnClickListener(mListener);
    }

    /**
     * Each adapter setter targets exactly one list, and passing a new adapter replaces the one
     * that list had before.
     */
    public void setRTicketPIlScrollListAdapter(ListAdapter mListAdapter){
        this.mSvReceiveTicketPersonInfo.setAdapter(mListAdapter);
    }

    public void setBankInfoScrollListAdapter(ListAdapter mListAdapter){
        this.mSvBankInfo.setAdapter(mListAdapter);
    }

    public void setRGoodsPIScrollListAdapter(ListAdapter mListAdapter){
        this.mSvReceiveGoodsPersonInfo.setAdapter(mListAdapter);
    }

    /**
     * The same item listener serves all three lists, so its AdapterView argument is what says
     * which list was tapped, and the position it gets counts from the top of that list only.
     */
    public void setItemListeners(AdapterView.OnItemClickListener mItemListener){
        this.mSvReceiveTicketPersonInfo.setOnItemClickListener(mItemListener);
        this.mSvBankInfo.setOnItemClickListener(mItemListener);
        this.mSvReceiveGoodsPersonInfo.setOnItemClickListener(mItemListener);
    }

}
