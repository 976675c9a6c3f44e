/*
 * Opens the goods-address picker: onCreate reads a client id, a plain address and an optional
 * CunstomAdrInfo, then chooses which address to show. It passes all of these to
 * ChooseGoodsAddressController and sets the controller as the view's button and item listener. A
 * static field keeps the latest live instance so other code can reach it.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.ChooseGoodsAddressController;
import com.lorderel.contactsapp.module.work.view.ChooseGoodsAddressView;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;

/**
 * 选择收货地址
 */

public class ChooseGoodsAddressActivity extends BaseActivity {
	private ChooseGoodsAddressActivity mContext;
	private ChooseGoodsAddressView chooseGoodsAddressView;
	private ChooseGoodsAddressController chooseGoodsAddressController;

	/**
	 * Points at the most recently created screen so other code can reach it. It is cleared when
	 * that screen is destroyed.
	 */
	public static ChooseGoodsAddressActivity instance=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		instance=this;

		Intent intent=getIntent();
		String clientId= intent.getStringExtra("clientId");
		String address = intent.getStringExtra("address");
		CunstomAdrInfo cunstomAdrInfo = (CunstomAdrInfo) intent.getSerializableExtra("cunstomAdrInfo");
		// A non-empty detail address wins over the plain one: address "A" with detail "B" shows
		// "B", and with an empty or null detail shows "A".
		String shownAddress=address;
		if (cunstomAdrInfo != null && cunstomAdrInfo.getDetailAddress()!= null && cunstomAdrInfo.getDetailAddress().length() > 0) {
			shownAddress = cunstomAdrInfo.getDetailAddress();
		}
		chooseGoodsAddressView=(ChooseGoodsAddressView)findViewById(R.id.activity_choose_goods_address);
		chooseGoodsAddressView.initModule();
		chooseGoodsAddressController=new ChooseGoodsAddressController(mContext,chooseGoodsAddressView,clientId,shownAddress,cunstomAdrInfo);
		chooseGoodsAddressView.setListeners(chooseGoodsAddressController);
		chooseGoodsAddressView.setItemListeners(chooseGoodsAddressController);
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points here, so a newer screen is not dropped when
		// an older one is destroyed later.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_goods_address;
	}
}
