/*
 * Lets the user continue editing a remark, using a ContinueEditRemarkView and a
 * ContinueEditRemarkControl built from the "remark" intent extra. editClientsInfo opens
 * EditClientsInfoActivity under request 2006, and onActivityResult unpacks that screen's result
 * and passes it to the controller's setEditClientsInfo.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.ContinueEditRemarkControl;
import com.lorderel.contactsapp.module.work.view.ContinueEditRemarkView;

public class ContinueEditRemarkActivity extends BaseActivity {

    private ContinueEditRemarkActivity mContext;
    private ContinueEditRemarkView continueEditRemarkView;
    private ContinueEditRemarkControl continueEditRemarkControl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        String remark = getIntent().getStringExtra("remark");

        continueEditRemarkView = (ContinueEditRemarkView) findViewById(R.id.continue_edit_remark);
        continueEditRemarkView.initModule();
        // The controller is given a view that is already initialised, so initModule must come
        // first, and the listener is attached last.
        continueEditRemarkControl = new ContinueEditRemarkControl(mContext, continueEditRemarkView,remark);
        continueEditRemarkView.setListener(continueEditRemarkControl);

    }

    /**
     * Sends the current text as "str" and its field type as "type"; the edited values come back in
     * onActivityResult under the same code, 2006.
     */
    public void editClientsInfo(String str, String type) {
        Intent intent = new Intent(mContext, EditClientsInfoActivity.class);
        intent.putExtra("str", str);
        intent.putExtra("type", type);
        startActivityForResult(intent, 2006);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 2006) { //修改备注

            if(data != null) {
            Bundle bundle = data.getExtras();
            String content = bundle.getString("content");
            String type = bundle.getString("type");

            String telephone = "";
            String address = "";

            // Telephone and address are read only when type is "公司名称". For any other type, both
            // are passed on as empty strings.
            if (type != null && "公司名称".equals(type)) {
                telephone = bundle.getString("telephone");
                address = bundle.getString("address");
            }

            continueEditRemarkControl.setEditClientsInfo(content, type, telephone, address);
        }
    }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_continue_edit_remark;
    }
}
