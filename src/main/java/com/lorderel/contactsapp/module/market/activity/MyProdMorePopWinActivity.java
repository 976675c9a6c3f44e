/*
 * A pop-up menu activity that labels its buttons from the "one" to "five" string extras and
 * returns the chosen option to the caller as a result intent, then closes. onCreate reads the
 * extras first, then initView finds the buttons and sets their text, setFillWidth stretches the
 * window to the display width, and setListeners attaches this activity as each button's click
 * handler. Every button click answers with result code 2000 and a "switch" extra naming the
 * option. A touch that no view consumes closes the menu without setting a result.
 */
package com.lorderel.contactsapp.module.market.activity;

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

public class MyProdMorePopWinActivity extends Activity implements View.OnClickListener{
	private Button btnSelectOne; // 自定义弹出框按钮列表1
	private Button btnSelectTwo; // 自定义弹出框按钮列表2
	private Button btnSelectThree; // 自定义弹出框按钮列表3
	private Button btnSelectFour; // 自定义弹出框按钮列表4
	private Button btnSelectFive; // 自定义弹出框按钮列表5
	private Button btnCancel; // 自定义弹出框按钮取消按钮
	/**
	 * Button labels copied from the intent extras; role and cover are never assigned here.
	 */
	private String one;
	private String two;
	private String three;
	private String four;
	private String five;
	private String role ;
	private String cover;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myprod_more_menu);
		Intent intent = getIntent();
		// The extras must be read before initView, which copies them onto the buttons; a missing
		// extra gives null text.
		one = intent.getStringExtra("one");
		two = intent.getStringExtra("two");
		three = intent.getStringExtra("three");
		four = intent.getStringExtra("four");
		five = intent.getStringExtra("five");
        // initView must run before setListeners, because the listeners are attached to the buttons
        // it looks up.
        initView();
		setFillWidth();
		setListeners();
	}

	private void setListeners() {
		btnSelectOne.setOnClickListener(this);
		btnSelectTwo.setOnClickListener(this);
		btnSelectThree.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnSelectFour.setOnClickListener(this);
		btnSelectFive.setOnClickListener(this);
	}

	/**
	 * 点击窗口外消失
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no child view consumed. Finishing
		// without setResult leaves the default RESULT_CANCELED with null data, which the caller's
		// null check ignores.
		finish();
		return true;
	}

	/**
	 * 初始化
	 */
	private void initView() {
		btnSelectOne = (Button) findViewById(R.id.btn_select_one);
		btnSelectTwo = (Button) findViewById(R.id.btn_select_two);
		btnSelectThree = (Button) findViewById(R.id.btn_select_three);
		btnSelectFour = (Button) findViewById(R.id.btn_select_four);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		// The fifth label extra is written to btnCancel, so btnSelectFive keeps its text from the
		// layout.
		btnSelectFive = (Button) findViewById(R.id.btn_select_five); //五个按钮
		btnSelectOne.setText(one);
		btnSelectTwo.setText(two);
		btnSelectThree.setText(three);
		btnSelectFour.setText(four);
		btnCancel.setText(five);
	}

	private void setFillWidth() {
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// Display.getWidth is in pixels, so on a 1080-pixel-wide screen the pop-up window becomes
		// 1080 pixels wide.
		layoutParams.width = display.getWidth();
		getWindow().setAttributes(layoutParams);
	}

	@Instrumented
	@Override
	public void onClick(View v) {
		// Reports the click to the GrowingIO SDK before the menu handles it.
		VdsAgent.onClick(this, v);
		switch (v.getId()){
			case  R.id.btn_select_one:
				Intent intent = new Intent();
				intent.putExtra("switch","one");
				// Every option uses result code 2000, so the caller tells options apart only by
				// the "switch" extra.
				setResult(2000,intent);
				finish();
				break;
			case R.id.btn_select_two:
				Intent intent1 = new Intent();
				intent1.putExtra("switch","two");
				setResult(2000,intent1);
				finish();
				break;

			case R.id.btn_select_three:
				Intent intent2 = new Intent();
				intent2.putExtra("switch","three");
				setResult(2000,intent2);
				finish();
				break;
			case R.id.btn_select_four:
				Intent intent3 = new Intent();
				intent3.putExtra("switch","four");
				setResult(2000,intent3);
				finish();
				break;
			case R.id.btn_select_five:
				Intent intent4 = new Intent();
				intent4.putExtra("switch","five");
				setResult(2000,intent4);
				finish();
				break;
			case R.id.btn_cancel:
				Intent intent5 = new Intent();
				// Cancel reports the same "five" value as the fifth button.
				intent5.putExtra("switch","five");
				setResult(2000,intent5);
				finish();
				break;
		}
	}
}
