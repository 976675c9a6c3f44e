/*
 * Hosts a multi-choice screen. It reads a title, an API string, the list of entities and the
 * preselected keys from the launch intent, and hands them to a controller that owns the list, the
 * selection and the result.
 */
package com.lorderel.contactsapp.module.work.smallapply.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.smallapply.controller.MultiSelectController;
import com.lorderel.contactsapp.module.work.smallapply.view.MultiEntity;
import com.lorderel.contactsapp.module.work.smallapply.view.MultiSelectView;

import java.util.List;

public class MultiSelectActivity extends BaseActivity {
    private MultiSelectView mMultiSelectView;
    private MultiSelectController mMultiSelectController;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mutil_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();


        String snApi=getIntent().getStringExtra("SN_API");
        String title=getIntent().getStringExtra("title");
        // The view is found and initialized before the controller is built, because the
        // controller's constructor attaches its adapter to the view's list.
        mMultiSelectView = (MultiSelectView) findViewById(R.id.multi_select_view);
        mMultiSelectView.initModule(title);
        List<MultiEntity> multiEntity = (List<MultiEntity>) intent.getSerializableExtra("multiEntity");
         List<String> selectEntity= (List<String>) intent.getSerializableExtra("selectEntity");
        mMultiSelectController=new MultiSelectController(mMultiSelectView,this,snApi,multiEntity,selectEntity);
        // Passes the controller to the view as its click listener, so the view's buttons reach the
        // controller's onClick.
        mMultiSelectView.setListeners(mMultiSelectController);

    }
    @Override
    public void onBackPressed() {
        // System back finishes with no result and skips the save prompt that the controller shows
        // for the R.id.black click.
        finish();
    }
}
