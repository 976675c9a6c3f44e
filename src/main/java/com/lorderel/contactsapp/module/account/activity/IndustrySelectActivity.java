/*
 * Builds the industry picker screen: onCreate reads the SN_API string and the serialized
 * UserIndexInfo from the intent, sets up the IndustrySelectView, and passes both values to an
 * InduserySelectController, which then becomes the view's listener.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.controller.InduserySelectController;
import com.lorderel.contactsapp.module.account.view.IndustrySelectView;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.model.UserIndexInfo;

/**
 * Picks the user's industry; the choice goes back to the caller as the result.
 */
public class IndustrySelectActivity extends BaseActivity {

    private IndustrySelectView mIndustrySelectView;
    private InduserySelectController mInduserySelectController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String snApi = intent.getStringExtra("SN_API");
        // The cast expects MYINDEXINFO to hold a UserIndexInfo; a missing extra yields null, which
        // reaches the controller as it is.
        UserIndexInfo myindexinfo = (UserIndexInfo) intent.getSerializableExtra("MYINDEXINFO");
        mIndustrySelectView = (IndustrySelectView) findViewById(R.id.industry_select_view);
        mIndustrySelectView.initModule();
        mInduserySelectController = new InduserySelectController(mIndustrySelectView, this, snApi, myindexinfo);
        mIndustrySelectView.setListeners(mInduserySelectController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry_select;
    }

    @Override
    public void onBackPressed() {
        // Back only finishes, without calling super.onBackPressed.
        finish();
    }
}
