/*
 * Lets the user switch a self-support-supplier flag on or off and send it back. onCreate reads
 * "isSelf" from the Intent, builds the views in initLayout, and shows the check image only when
 * the value is "1". Tapping the self-support row flips the image and isSelf between "1" and "0".
 * Tapping the edit-product image posts a CustomTypeSelectEvent with the current isSelf and closes
 * the screen. Closing through back posts nothing, so a changed flag is dropped.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomTypeSelectEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.model.CustomBuyDetail;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class CustomTypeSelectActivity extends BaseActivity {

	private static String TAG = "CustomTypeSelectActivity";

	private LinearLayout ll_detail;

	private RelativeLayout rlPurchasingAgent;
	public TextView tvPurchasingAgent;

	private RelativeLayout rlSelfSupportSupplier;
	public TextView tvSelfSupportSupplier;
	public ImageView ivSelfSupportSupplier;

	private ImageView mEditProductView = null;
	private Activity mContext;
	/**
	 * Replaced in onCreate by the Intent value, which is null when the extra is absent. The image
	 * is then hidden, and null is what an event carries until the row is tapped.
	 */
	private String isSelf = "0";
	private final String mPageName = "CustomTypeSelectActivity";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_customtype_select;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		isSelf = intent.getStringExtra("isSelf");
		mContext = this;
		initLayout();
		// Written as "1".equals(...) so a null isSelf takes the hidden branch instead of throwing.
		if ("1".equals(isSelf)) {
			ivSelfSupportSupplier.setVisibility(View.VISIBLE);
		} else {
			ivSelfSupportSupplier.setVisibility(View.GONE);
		}
	}

	public void initLayout() {
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);

		rlPurchasingAgent = (RelativeLayout) findViewById(R.id.rl_purchasing_agent);
		tvPurchasingAgent = (TextView) findViewById(R.id.tv_purchasing_agent);

		rlSelfSupportSupplier = (RelativeLayout) findViewById(R.id.rl_self_support_supplier);
		tvSelfSupportSupplier = (TextView) findViewById(R.id.tv_self_support_supplier);
		ivSelfSupportSupplier = (ImageView) findViewById(R.id.iv_self_support_supplier);
		mEditProductView = (ImageView) findViewById(R.id.iv_edit_product);

		mEditProductView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// The event is posted before finish, so subscribers receive the flag as last
				// toggled, such as "1" after one tap from hidden.
				EventBus.getDefault().post(new CustomTypeSelectEvent(isSelf));
				finish();
			}
		});

		rlPurchasingAgent.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				// This row's click is only reported to VdsAgent and changes no state.
				VdsAgent.onClick(this, v);
			}
		});

		rlSelfSupportSupplier.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// The image's visibility is what the toggle checks. A visible image becomes GONE
				// with "0", and a hidden one becomes VISIBLE with "1".
				if (ivSelfSupportSupplier.getVisibility() == View.VISIBLE) {
					ivSelfSupportSupplier.setVisibility(View.GONE);
					isSelf = "0";
				} else {
					ivSelfSupportSupplier.setVisibility(View.VISIBLE);
					isSelf = "1";
				}
			}
		});
	}

	/**
	 * Only ever shows ll_detail. A null offer leaves it as it was, and nothing here hides it
	 * again.
	 */
	public void setDetail(CustomBuyDetail buyOffer) {
		if (buyOffer != null) {
			ll_detail.setVisibility(View.VISIBLE);
			// Reports the visibility change to VdsAgent after it is applied.
			VdsAgent.onSetViewVisibility((View) ll_detail, View.VISIBLE);
		}
	}

	@Override
	public void back(View view) {
		finish();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		// mContext is assigned in onCreate, which runs before onResume, so the analytics calls get
		// this activity.
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}
}
