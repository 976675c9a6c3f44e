/*
 * Shows a pick list of up to four option buttons and a cancel button, labelled from the launching
 * Intent, and reports which one was tapped. onCreate reads the extras, initView binds and labels
 * the buttons and hides any option labelled "无", setFillWidth widens the window, and setListeners
 * sends every button to onClick. Each button click sets result code 2000 with a "switch" extra
 * from "0" to "4" and then finishes. A touch that no button consumes finishes the window without
 * setting a result.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;

public class MyInquirySelectPopupWindow extends Activity implements View.OnClickListener {

	private Button btnSelectFour;
	/**
	 * one, two, three and fours label the four option buttons; four labels the cancel button.
	 */
	private String one, two, three, four, fours;

	private Button btnSelectOne, btnSelectTwo, btnSelectThree;

	private Button btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_inquiry_menu);
		Intent intent = this.getIntent();
		one = intent.getStringExtra("one");
		two = intent.getStringExtra("two");
		three = intent.getStringExtra("three");
		fours = intent.getStringExtra("fours");
		four = intent.getStringExtra("four");
		// initView must run after setContentView, or findViewById finds nothing, and before
		// setListeners, which dereferences the buttons it binds.
		initView();
		setFillWidth();
		setListeners();
	}

	private void setListeners() {
		btnSelectOne.setOnClickListener(this);
		btnSelectTwo.setOnClickListener(this);
		btnSelectThree.setOnClickListener(this);
		btnSelectFour.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	private void initView() {
		btnSelectOne = (Button) findViewById(R.id.btn_select_one);
		btnSelectTwo = (Button) findViewById(R.id.btn_select_two);
		btnSelectThree = (Button) findViewById(R.id.btn_select_three);
		btnSelectFour = (Button) findViewById(R.id.btn_select_four);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		// An option labelled "无" is set to GONE so it takes no space, and VdsAgent is told of each
		// change; the cancel button is never hidden.
		if("无".equals(three)) {
			btnSelectThree.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(btnSelectThree, View.GONE);
		}
		if("无".equals(two)) {
			btnSelectTwo.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(btnSelectTwo, View.GONE);
		}
		if("无".equals(one)) {
			btnSelectOne.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(btnSelectOne, View.GONE);
		}
		if("无".equals(fours)) {
			btnSelectFour.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(btnSelectFour, View.GONE);
		}
		btnSelectOne.setText(one);
		btnSelectTwo.setText(two);
		btnSelectThree.setText(three);
		btnSelectFour.setText(fours);
		btnCancel.setText(four);
	}

	// 设置窗口的宽度为屏幕宽度
	private void setFillWidth() {
		// 获得屏幕分辨率
		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		// 获得窗口参数
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The width is the default display's width in pixels, so the window spans the screen while
		// its height stays as the layout sets it.
		lp.width = display.getWidth(); // 设置窗口宽度为屏幕分辨率宽度
		getWindow().setAttributes(lp);
	}

	// 屏幕被触摸事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 退出本类窗口
		finish();
		// Returning true consumes the touch, so the first touch event that reaches the activity
		// closes it.
		return true;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Option one maps to "0", two to "1", three to "2", four to "3" and cancel to "4". All
		// five use result code 2000, so the caller can tell them apart only by the "switch" extra.
		switch (v.getId()) {
			case R.id.btn_select_one: {
				Intent intent = new Intent();
				intent.putExtra("switch", "0");
				this.setResult(2000, intent);
				finish();
				break;
			}
			case R.id.btn_select_two: {
				Intent intent = new Intent();
				intent.putExtra("switch", "1");
				this.setResult(2000, intent);
				finish();
				break;
			}
			case R.id.btn_select_three: {
				Intent intent = new Intent();
				intent.putExtra("switch", "2");
				this.setResult(2000, intent);
				finish();
				break;
			}
			case R.id.btn_select_four: {
				Intent intent = new Intent();
				intent.putExtra("switch", "3");
				this.setResult(2000, intent);
				finish();
				break;
			}
			case R.id.btn_cancel: {
				Intent intent = new Intent();
				intent.putExtra("switch", "4");
				this.setResult(2000, intent);
				finish();
			}
			break;
			default:
				break;
		}
	}
}
