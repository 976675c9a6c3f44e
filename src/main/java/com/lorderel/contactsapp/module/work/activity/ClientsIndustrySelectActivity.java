/*
 * Lets the user pick a client's industry: onCreate takes the list from the "industryTypeList"
 * extra and passes it, with the view and this activity, to ClientsInduserySelectController. The
 * controller then becomes the view's listener, and Back just finishes the screen.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.IndustryTypeInfo;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.ClientsInduserySelectController;
import com.lorderel.contactsapp.module.work.view.ClientsIndustrySelectView;

import java.util.ArrayList;

/*
* 选择客户的行业
 */
public class ClientsIndustrySelectActivity extends BaseActivity {

    private ClientsIndustrySelectView mIndustrySelectView;
    private ClientsInduserySelectController mInduserySelectController;
    /**
     * The empty list is replaced in onCreate by the extra, which is null when the caller did not
     * send one.
     */
    private ArrayList<IndustryTypeInfo> industryList = new ArrayList<IndustryTypeInfo>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        industryList = (ArrayList<IndustryTypeInfo>) intent.getSerializableExtra("industryTypeList");
        mIndustrySelectView = (ClientsIndustrySelectView) findViewById(R.id.indusrty_clients_select_view);
        mIndustrySelectView.initModule();
        mInduserySelectController = new ClientsInduserySelectController(mIndustrySelectView,this,industryList);
        mIndustrySelectView.setListeners(mInduserySelectController);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clients_work_industry;
    }
    @Override
    public void onBackPressed() {
        // Finishes without calling super and without setting a result here.
        finish();
    }
}
