/*
 * Lets the user pick a client's company type: onCreate takes the list from the
 * "companyTypeInfoList" extra and passes it, with the view and this activity, to
 * ClientsCompanySelectController. The controller then becomes the view's listener, and Back just
 * finishes the screen.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.CompanyTypeInfo;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.ClientsCompanySelectController;
import com.lorderel.contactsapp.module.work.view.ClientsCompanyTypeView;

import java.util.ArrayList;

/**
 * 选择客户的企业类型
 */

public class ClientsCompanySelectActivity extends BaseActivity {
    private ClientsCompanyTypeView mCompanyTypeView;
    private ClientsCompanySelectController mCompanySelectController;
    /**
     * The empty list is replaced in onCreate by the extra, which is null when the caller did not
     * send one.
     */
    private ArrayList<CompanyTypeInfo> companyTypeInfoList = new ArrayList<CompanyTypeInfo>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        companyTypeInfoList = (ArrayList<CompanyTypeInfo>) intent.getSerializableExtra("companyTypeInfoList");
        mCompanyTypeView = (ClientsCompanyTypeView) findViewById(R.id.company_clients_select_view);
        mCompanyTypeView.initModule();
        mCompanySelectController = new ClientsCompanySelectController(mCompanyTypeView,this,companyTypeInfoList);
        mCompanyTypeView.setListeners(mCompanySelectController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clients_company_type;
    }
    @Override
    public void onBackPressed() {
        // Finishes without calling super and without setting a result here.
        finish();
    }
}
