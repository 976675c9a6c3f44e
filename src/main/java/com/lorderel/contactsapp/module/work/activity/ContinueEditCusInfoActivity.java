/*
 * Hosts the screen for continuing to edit a customer's information, using a
 * ContinueEditCusInfoView and a ContinueEditCusInfoControl that share this activity. onCreate
 * takes the apply-type map, the company name, the Param and the attachment list from the intent.
 * It initialises the view, switches it to modification mode when a non-empty "clientId" is
 * present, and then creates the controller and registers it as the view's listener. Sub-screens
 * return their results under request codes 3501 to 3507, and onActivityResult unpacks each
 * result's extras and passes them to the matching controller setter.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.ContinueEditCusInfoControl;
import com.lorderel.contactsapp.module.work.view.ContinueEditCusInfoView;
import com.lorderel.contactsapp.module.work.view.SerializableMap;
import com.lorderel.contactsapp.protocol.model.Attachment;
import com.lorderel.contactsapp.protocol.model.BankInfo;
import com.lorderel.contactsapp.protocol.model.Param;
import com.lorderel.contactsapp.protocol.model.ReceiveGoodsPersonInfo;
import com.lorderel.contactsapp.protocol.model.ReceiveTicketPersonInfo;

import java.util.ArrayList;

public class ContinueEditCusInfoActivity extends BaseActivity {

    private ContinueEditCusInfoActivity mContext;
    private ContinueEditCusInfoView continueEditCusInfoView;
    private ContinueEditCusInfoControl continueEditCusInfoControl;

    private Param param;
    private ArrayList<Attachment> attachment;
    private ArrayList<ReceiveTicketPersonInfo> receiveTicketPersonInfoList = new ArrayList<>();
    private ArrayList<BankInfo> bankInfoList = new ArrayList<>();
    private ArrayList<ReceiveGoodsPersonInfo> receiveGoodsPersonInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getExtras() must not be null here, because bundle.get is called on it without a check.
        Bundle bundle = getIntent().getExtras();
        String clientId = getIntent().getStringExtra("clientId");
        SerializableMap serializableMap = (SerializableMap) bundle.get("applyTypeMap");
        String companyName = getIntent().getStringExtra("mCompanyName");
        param = (Param) bundle.get("param");
        attachment = (ArrayList<Attachment>) bundle.get("attachment");
        continueEditCusInfoView = (ContinueEditCusInfoView) findViewById(R.id.continue_edit_cus_info_view);
        continueEditCusInfoView.initModule();                   //初始化view
        // Only a non-empty "clientId" switches the view into modification mode; null or "" keeps
        // it in create mode. This step runs after initModule and before the controller is built.
        if (clientId != null && clientId.length() > 0) {
            continueEditCusInfoView.modificationClients();       //兼容修改申请
        }
        continueEditCusInfoControl = new ContinueEditCusInfoControl(mContext, continueEditCusInfoView,param,attachment,serializableMap,companyName);
        // Listeners are attached only once the controller exists, so no view event can reach a
        // controller that is not yet there.
        continueEditCusInfoView.setListeners(continueEditCusInfoControl);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sub-screen that closes without result data, for example after a back press, is ignored
        // here. The result code itself is not checked for any request.
        if(data == null) return;
        // 3501 returns six separate invoice-field strings, and any of them is null if the
        // sub-screen did not set it.
        if (requestCode == 3501) {   //获取开票信息
            if (data != null) {
                Bundle bundle = data.getExtras();
                String unitNameTemp = bundle.getString("unitNameTemp");
                String taxpayerIdentificationCodeTemp = bundle.getString("taxpayerIdentificationCodeTemp");
                String openingBankTemp = bundle.getString("openingBankTemp");
                String bankAccountTemp = bundle.getString("bankAccountTemp");
                String registerPhoneTemp = bundle.getString("registerPhoneTemp");
                String registerAddressTemp = bundle.getString("registerAddressTemp");
                continueEditCusInfoControl.setAddTicketsInfosForUI(unitNameTemp,taxpayerIdentificationCodeTemp,openingBankTemp,bankAccountTemp,registerPhoneTemp,registerAddressTemp);
            }
        } else if (requestCode == 3502) {  //收票人信息
            // Each of these three lists replaces the activity's own field with the list the
            // sub-screen returned, and the new list is then handed to the controller.
            receiveTicketPersonInfoList = (ArrayList<ReceiveTicketPersonInfo>) data.getExtras().getSerializable("receiveTicketPersonInfoList");
            continueEditCusInfoControl.setReceiveTicketPersonInfo(receiveTicketPersonInfoList);
        } else if (requestCode == 3503) {    //银行账户信息
            bankInfoList = (ArrayList<BankInfo>) data.getExtras().getSerializable("bankInfoList");
            continueEditCusInfoControl.setBankInfoInfo(bankInfoList);
        } else if (requestCode == 3504) {    //收货人信息
            receiveGoodsPersonInfoList = (ArrayList<ReceiveGoodsPersonInfo>) data.getExtras().getSerializable("receiveGoodsPersonInfoList");
            continueEditCusInfoControl.setReceiveGoodsPersonInfo(receiveGoodsPersonInfoList);
        } else if (requestCode == 3505) {   //营业执照
            Bundle bundle = data.getExtras();
            // For the business licence, both the image data and the info come back as strings
            // under "gsonImgStr" and "gsonInfoStr" and are passed on unparsed.
            String gsonImgStr = bundle.getString("gsonImgStr");
            String gsonInfoStr = bundle.getString("gsonInfoStr");
            continueEditCusInfoControl.setYYZZInfo(gsonImgStr, gsonInfoStr);
        } else if (requestCode == 3506) {    //框架合同
            String path = data.getExtras().getString("framework_contract_imagepath");
            continueEditCusInfoControl.setKJHTInfo(path);
        } else if (requestCode == 3507) {    //备注
            String remark = data.getExtras().getString("remark");
            continueEditCusInfoControl.setRemarkInfosForUI(remark);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_continue_edit_cus_info;
    }

}
