/*
 * Binds a back button, a search field, a search button and four category rows inside this inflated
 * RelativeLayout and sends all their clicks to one listener. initModule must run before
 * setListener, whose fields are otherwise unbound; the shared listener has to tell the seven views
 * apart itself, for instance by view id.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorderel.contactsapp.R;

public class SearchView extends RelativeLayout {

	private ImageView iv_back; // 返回键
	public EditText et_outkeybord; // 搜索框
	private Button bt_search; // 搜索按钮
	private LinearLayout ll_supply; // 供应
	private LinearLayout ll_purchase; // 采购
	private LinearLayout ll_dynamic; // 动态
	private LinearLayout ll_contacts; // 联系人

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initModule() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		et_outkeybord = (EditText) findViewById(R.id.et_outkeybord);
		bt_search = (Button) findViewById(R.id.bt_search);

		ll_supply = (LinearLayout) findViewById(R.id.ll_supply);
		ll_purchase = (LinearLayout) findViewById(R.id.ll_purchase);
		ll_dynamic = (LinearLayout) findViewById(R.id.ll_dynamic);
		ll_contacts = (LinearLayout) findViewById(R.id.ll_contacts);
	}

	public void setListener(OnClickListener listener) {
		iv_back.setOnClickListener(listener);
		// The search field gets the same click listener, so taps on it reach the listener along
		// with the buttons and rows.
		et_outkeybord.setOnClickListener(listener);
		bt_search.setOnClickListener(listener);
		ll_supply.setOnClickListener(listener);
		ll_purchase.setOnClickListener(listener);
		ll_dynamic.setOnClickListener(listener);
		ll_contacts.setOnClickListener(listener);
	}
}
