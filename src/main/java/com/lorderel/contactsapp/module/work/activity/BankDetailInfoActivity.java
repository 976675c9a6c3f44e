/*
 * Shows and edits a list of BankInfo entries passed in as a serialized ArrayList. onCreate reads
 * the list, binds the view and hands both to a controller that also handles the view's events.
 * Field edits go through EditClientsInfoActivity under request code 2006. The returned content and
 * type are forwarded to the controller, along with telephone and address when the type is "公司名称".
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.BankDetailInfoControl;
import com.lorderel.contactsapp.module.work.view.BankDetailInfoView;
import com.lorderel.contactsapp.protocol.model.BankInfo;

import java.util.ArrayList;

public class BankDetailInfoActivity extends BaseActivity {
    private BankDetailInfoActivity mContext;
    private BankDetailInfoView bankDetailInfoView;
    private BankDetailInfoControl bankDetailInfoControl;
    //银行账户
    private ArrayList<BankInfo> mBankInfoList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_detail_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //接受银行账户列表数据
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(null != bundle){
            // The field starts as an empty list, so the controller gets a non-null list when the
            // intent has no extras. If extras exist but lack this key, getSerializable returns
            // null and replaces that empty list.
            mBankInfoList = (ArrayList<BankInfo>)bundle.getSerializable("mBankInfoList");
        }
        bankDetailInfoView = (BankDetailInfoView)findViewById(R.id.bank_detail_info);
        bankDetailInfoView.initModule();
        bankDetailInfoControl = new BankDetailInfoControl(mContext,bankDetailInfoView,mBankInfoList);
        bankDetailInfoView.setListener(bankDetailInfoControl);
    }

    /**
     * Public so code holding this activity can open the editor; request code 2006 ties this launch
     * to the branch in onActivityResult.
     */
    public void editClientsInfo(String str, String type) {
        Intent intent = new Intent(mContext, EditClientsInfoActivity.class);
        intent.putExtra("str",str);//传入值
        intent.putExtra("type",type);
        startActivityForResult(intent,2006);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, and resultCode is not consulted for code 2006.
        if(null == data){
            return;
        }
        if(2006 == requestCode && null != data ){
            Bundle bundle = data.getExtras();
            String content = bundle.getString("content");
            String typeStr = bundle.getString("type");
            String telephoStr = "";//联系电话
            String addressStr = "";//地址
            // Telephone and address are read only for the "公司名称" type; for other types they go to
            // the controller as empty strings.
            if(null!=typeStr && "公司名称".equals(typeStr)){
                telephoStr = bundle.getString("telephone");//联系电话
                addressStr = bundle.getString("address");//地址
            }
            bankDetailInfoControl.setEditClientsInfo(content,typeStr,telephoStr,addressStr);
        }
    }
}
