/*
 * Search entry point for adding a card. onCreate binds an AddContactsSearchView to an
 * AddContactsSearchController, and startScanActivity opens the QR scanner for a result.
 * onActivityResult either forwards a picked image path to AddContactsActivity as "path1", or
 * handles a scan result. Scan text that contains LoginConstant.BASE_URL passes the part after its
 * first "=" to QRCodeApply, and any other text is opened as a URI.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.LoginConstant;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.activity.MipcaActivityCapture;
import com.lorderel.contactsapp.module.dynamic.controller.AddContactsSearchController;
import com.lorderel.contactsapp.module.dynamic.view.AddContactsSearchView;
import com.lorderel.contactsapp.module.work.controller.AnalysisCardControl;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import java.util.ArrayList;

/**
 * 添加名片
 */
public class AddContactsSearchActivity extends BaseActivity {
    private AddContactsSearchActivity mContext;
    private AddContactsSearchView addContactsSearchView;
    private AddContactsSearchController addContactsSearchController;
    private static final int SCANNIN_GREQUEST_CODE = 10001;
    private static final int REQUEST_IMAGE = 0x0002;
    private int requestCodeMark = 5005;
    private AnalysisCardControl mAnalysisCardControl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contacts_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        addContactsSearchView = (AddContactsSearchView) findViewById(R.id.activity_add_contacts_search);
        addContactsSearchView.initModule();
        addContactsSearchController = new AddContactsSearchController(mContext, addContactsSearchView);
        addContactsSearchView.setListeners(addContactsSearchController);
    }

    /**
     * 跳转至二维码扫描页
     */
    public void startScanActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, MipcaActivityCapture.class);
        // CLEAR_TOP reuses a scanner activity already in the task and finishes the ones above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The progress dialog is created before the hand-off to AddContactsActivity.
                ProgressDialogUtils.create(this.mContext);
                ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
                // Only the first entry of "outputList" is forwarded, with no check of its value;
                // AddContactsActivity passes it on as "path1" to its controller.
                String path = pathList.get(0);
                //识别名片
                Intent intent = new Intent(mContext,AddContactsActivity.class);
                intent.putExtra("path1",path);
                mContext.startActivity(intent);
            }
        } else if (requestCode == SCANNIN_GREQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                if (result.contains(LoginConstant.BASE_URL)) {
                    System.out.println(result);
                    // For example, "…?uid=7" gives parts[1] "7". Text without any "=" gives one
                    // part and is dropped.
                    String[] parts = result.split("=");
                    if (parts.length > 1) {
                        System.out.println(parts[1]);
                        addContactsSearchController.QRCodeApply(parts[1]);
                    }
                } else {
                    // Text without BASE_URL is opened with ACTION_VIEW; an
                    // ActivityNotFoundException is only printed.
                    Uri uri = Uri.parse(result);
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
