/*
 * Hosts an editing screen whose six prefilled string values arrive as intent extras. onCreate
 * binds the view and passes the view and those values to a controller that also becomes the view's
 * listener. editClientsInfo opens EditClientsInfoActivity under request code 2006, and
 * onActivityResult hands the edited content back to the controller.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.AddTicketsInfoControl;
import com.lorderel.contactsapp.module.work.view.AddTicketsInfoView;

public class AddTicketsInfoActivity extends BaseActivity{

    private AddTicketsInfoActivity mContext;
    private AddTicketsInfoView addTicketsInfoView;
    private AddTicketsInfoControl addTicketsInfoControl;
    /**
     * onCreate's findViewById expects this layout to contain add_tickets_info_view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_tickets_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Any extra missing from the launching intent comes back as null, and that null reaches
        // the controller unchanged.
        Intent intent = getIntent();
        String unitNameTemp = intent.getStringExtra("unitNameTemp");
        String taxpayerIdentificationCodeTemp = intent.getStringExtra("taxpayerIdentificationCodeTemp");
        String openingBankTemp =intent.getStringExtra("openingBankTemp");
        String bankAccountTemp = intent.getStringExtra("bankAccountTemp");
        String registerPhoneTemp = intent.getStringExtra("registerPhoneTemp");
        String registerAddressTemp = intent.getStringExtra("registerAddressTemp");

        addTicketsInfoView = (AddTicketsInfoView)findViewById(R.id.add_tickets_info_view);
        // initModule runs before the controller is built, so the view's child fields are already
        // bound when the controller receives the view.
        addTicketsInfoView.initModule();
        addTicketsInfoControl = new AddTicketsInfoControl(mContext,addTicketsInfoView,unitNameTemp,
                taxpayerIdentificationCodeTemp,openingBankTemp,bankAccountTemp,registerPhoneTemp,registerAddressTemp);
        addTicketsInfoView.setListener(addTicketsInfoControl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored; a result for code 2006 is applied whatever its
        // resultCode.
        if(null == data){
            return;
        }
        if(2006 == requestCode && null != data ){
            Bundle bundle = data.getExtras();
            String content = bundle.getString("content");
            String typeStr = bundle.getString("type");
            String telephoStr = "";//联系电话
            String addressStr = "";//地址
            // Only the type "公司名称" reads telephone and address extras. For any other type both
            // stay empty strings, so type "x" yields setEditClientsInfo(content, "x", "", "").
            if(null!=typeStr && "公司名称".equals(typeStr)){
                telephoStr = bundle.getString("telephone");
                addressStr = bundle.getString("address");
            }
            addTicketsInfoControl.setEditClientsInfo(content,typeStr,telephoStr,addressStr);
        }
    }

    /**
     * Sends the current value under "str" and the field kind under "type". Code 2006 is what
     * onActivityResult matches to route the edited value back to the controller.
     */
    public void editClientsInfo(String str, String type) {
        Intent intent = new Intent(mContext, EditClientsInfoActivity.class);
        intent.putExtra("str",str);//传入值
        intent.putExtra("type",type);
        startActivityForResult(intent,2006);
    }
}
