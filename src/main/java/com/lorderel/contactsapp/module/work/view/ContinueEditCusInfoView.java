/*
 * Binds the new/edit customer form. initModule sets up the title bar first; assignViews then looks
 * up each section header and its content container, the invoice fields, three ScrollListViews, the
 * photo grid and the commit button. The caller fills the public fields and routes clicks from ten
 * controls through one listener, plus a touch listener on the whole form. initModule must run
 * before setListeners or modificationClients, which use the fields it sets.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.ScrollListView;
import com.lorderel.contactsapp.module.dynamic.view.AddImageGridView;

public class ContinueEditCusInfoView extends LinearLayout {

    private Context mContext;
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    /**
     * Public so the caller can write the invoice details shown under the add-invoice section.
     */
    public TextView tvUnitName;

    public TextView tvTaxpayerIdentificationCode;

    public TextView tvOpeningBank;

    public TextView tvBankAccount;

    public TextView tvRegisterPhone;

    public TextView tvRegisterAddress;

    /**
     * The private section headers act only as click targets; their content lives in the public ll_
     * containers and lists.
     */
    private RelativeLayout rlAddTicketInfo;

    private RelativeLayout rlReciveTicketInfo;
    private RelativeLayout rlSvBankInfo;
    private RelativeLayout rlReceiveGoodsPersonInfo;
    private RelativeLayout rlThreeCertificateIsonePhoto;
    private RelativeLayout rlFrameworkContract;
    private RelativeLayout rlOthers;

    public AddImageGridView mGvAddimage;
    public ImageView ivFrameworkContractPhoto;
    public TextView tvGvimageDisc;
    public TextView tvRemark;

    /**
     * Three ScrollListViews hold the ticket-receiver, bank and goods-receiver entries.
     */
    public ScrollListView svReceiveTicketPersonInfo;

    public ScrollListView svBankInfo;

    public ScrollListView svReceiveGoodsPersonInfo;

    public LinearLayout llGvAddimage;
    public LinearLayout llAddTicketInfo;
    public LinearLayout llOthers;
    public LinearLayout llFrameworkContract;


    private Button btCommit;

    public ContinueEditCusInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void initModule() {
        //初始化头
        initTitlebar();
        // The two helpers set disjoint fields, so either order gives the same result.
        assignViews();

    }

    private void assignViews() {
        //添加开票信息
        rlAddTicketInfo = (RelativeLayout) findViewById(R.id.rl_add_ticket_info);
        llAddTicketInfo = (LinearLayout) findViewById(R.id.ll_add_ticket_info);

        tvUnitName = (TextView) findViewById(R.id.tv_unit_name);
        tvTaxpayerIdentificationCode = (TextView) findViewById(R.id.tv_taxpayer_identification_code);
        tvOpeningBank = (TextView) findViewById(R.id.tv_opening_bank);
        tvBankAccount = (TextView) findViewById(R.id.tv_bank_account);
        tvRegisterPhone = (TextView) findViewById(R.id.tv_register_phone);
        tvRegisterAddress = (TextView) findViewById(R.id.tv_register_address);


        rlReciveTicketInfo = (RelativeLayout) findViewById(R.id.rl_recive_ticket_info);
        svReceiveTicketPersonInfo = (ScrollListView) findViewById(R.id.sv_receive_ticket_person_info);
        rlSvBankInfo = (RelativeLayout) findViewById(R.id.rl_sv_bank_info);
        svBankInfo = (ScrollListView) findViewById(R.id.sv_bank_info);
        // The rl_sv_ ids are the clickable headers of the bank and goods-receiver lists; the sv_
        // ids are the lists themselves.
        rlReceiveGoodsPersonInfo = (RelativeLayout) findViewById(R.id.rl_sv_receive_goods_person_info);
        svReceiveGoodsPersonInfo = (ScrollListView) findViewById(R.id.sv_receive_goods_person_info);

        //照片图片GridView
        rlThreeCertificateIsonePhoto = (RelativeLayout) findViewById(R.id.rl_three_certificate_isone_photo);
        mGvAddimage = (AddImageGridView) findViewById(R.id.gv_addimage);
        llGvAddimage = (LinearLayout) findViewById(R.id.ll_gv_addimage);

        //框架合同
        rlFrameworkContract = (RelativeLayout) findViewById(R.id.rl_framework_contract);
        ivFrameworkContractPhoto = (ImageView) findViewById(R.id.iv_framework_contract_photo);
        tvGvimageDisc = (TextView) findViewById(R.id.tv_gvimage_disc);
        llFrameworkContract = (LinearLayout) findViewById(R.id.ll_framework_contract);

        //其他
        rlOthers = (RelativeLayout) findViewById(R.id.rl_others);
        llOthers = (LinearLayout) findViewById(R.id.ll_others);
        tvRemark = (TextView) findViewById(R.id.tv_remark);

        //保存
        btCommit = (Button) findViewById(R.id.bt_commit);

    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);

        messageTitle.setText("新建客户");
        registerTitle.setText("保存");
        // While it is GONE, the listener attached in setListeners receives nothing from it.
        registerTitle.setVisibility(GONE);
        VdsAgent.onSetViewVisibility((View) registerTitle, GONE);
    }

    /**
     * 修改客户界面
     */
    public void modificationClients(){
        // Changes only the title and leaves the save text hidden; call it after initModule,
        // otherwise messageTitle is still null.
        messageTitle.setText("修改客户");
    }

    /**
     * The shared listener must tell the ten views apart by id; registerTitle is included even
     * though it is hidden.
     */
    public void setListeners(OnClickListener listener) {
        mBack.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
        rlAddTicketInfo.setOnClickListener(listener);
        rlReciveTicketInfo.setOnClickListener(listener);
        rlSvBankInfo.setOnClickListener(listener);
        rlReceiveGoodsPersonInfo.setOnClickListener(listener);
        rlThreeCertificateIsonePhoto.setOnClickListener(listener);
        rlFrameworkContract.setOnClickListener(listener);
        rlOthers.setOnClickListener(listener);
        btCommit.setOnClickListener(listener);
    }

    /**
     * 设置整个界面的触摸监听
     */
    public void setTouchListeners(OnTouchListener listener){
        // The listener sits on the form's root, so it is called for touches that no child view
        // consumes.
        this.setOnTouchListener(listener);
    }

}
