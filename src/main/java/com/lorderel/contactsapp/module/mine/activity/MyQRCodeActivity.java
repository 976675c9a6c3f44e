/*
 * Opens a QR code screen. onCreate reads the SNAPI from PreferenceManager, prepares MyQRCodeView,
 * builds a MyQRCodeController over it, picks where the data comes from, and wires the view's
 * listeners to the controller last.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.mine.controller.MyQRCodeController;
import com.lorderel.contactsapp.module.mine.view.MyQRCodeView;
import com.lorderel.contactsapp.protocol.model.UserIndexInfo;

public class MyQRCodeActivity extends BaseActivity {

	private String snapi;
	@Override
	protected int getLayoutId() {
		return R.layout.me_mybarcode;
	}


	private MyQRCodeController mMyQRCodeController;
	private MyQRCodeView mMyQRCodeView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			snapi = PreferenceManager.getInstance().getCurrentSNAPI();
		mMyQRCodeView = (MyQRCodeView) findViewById(R.id.my_qrcode_ciew);
		Intent intent = getIntent();
		UserIndexInfo userIndexInfo = (UserIndexInfo) intent.getSerializableExtra("MYINDEXINFO");
		mMyQRCodeView.initModule();
		mMyQRCodeController = new  MyQRCodeController(mMyQRCodeView, this,snapi);
		// With no "MYINDEXINFO" extra, nothing is loaded. An empty QR code makes the controller
		// fetch data with snapi, and any other value fills the view straight from the extra.
		if(userIndexInfo!=null){
			if(userIndexInfo.getQr_code().equals("")){
				mMyQRCodeController.initData(snapi);
			}else{
				mMyQRCodeView.initView(userIndexInfo);
			}
		}
		mMyQRCodeView.setListeners(mMyQRCodeController);
	}

}
