/*
 * Bottom-menu activity that shows up to three option buttons plus a cancel button, labelled from
 * the intent extras "one" to "four", and reports which one was tapped back to the starting
 * activity. onCreate reads the extras before initView fills the buttons, widens the window to the
 * display width, then makes this activity the listener for all four buttons. Every button, cancel
 * included, finishes with result code 2000 and a "switch" extra from "0" to "3". A touch that no
 * button consumes finishes the activity without setting a result.
 */
package com.lorderel.contactsapp.module.contacts.activity;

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

public class SelectPopupWindow extends Activity implements
        View.OnClickListener {
    // 声明变量
    private Button btnSelectOne, btnSelectTwo, btnSelectThree, btnCancel;
    /**
     * Labels read from the intent extras; a missing extra leaves its field null.
     */
    private String one, two, three, four;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_bottom_menu);
        // 获取外部的数据
        Intent intent = getIntent();
        one = intent.getStringExtra("one");
        two = intent.getStringExtra("two");
        three = intent.getStringExtra("three");
        four = intent.getStringExtra("four");

        initView();
        // 设置窗体的布局填满窗口
        setFillWidth();
        // 注册事件监听
        setListeners();
    }

    private void setListeners() {
        btnSelectOne.setOnClickListener(this);
        btnSelectTwo.setOnClickListener(this);
        btnSelectThree.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void initView() {
        // 获取控件
        btnSelectOne = (Button) this.findViewById(R.id.btn_select_one);
        btnSelectTwo = (Button) this.findViewById(R.id.btn_select_two);
        btnSelectThree = (Button) this.findViewById(R.id.btn_select_three);
        btnCancel = (Button) this.findViewById(R.id.btn_cancel);
        //设置value值
        btnSelectOne.setText(one);
        btnSelectTwo.setText(two);
        // A third label equal to this marker hides the third button with GONE, so it takes no
        // layout space; its text is still set below.
        if ("\u65e0".equals(three)) {
            btnSelectThree.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) btnSelectThree, View.GONE);
        }
        btnSelectThree.setText(three);
        btnCancel.setText(four);
    }

    private void setFillWidth() {
        // 设置窗口的布局
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only the width is overridden; height and the other attributes keep the window's current
        // values.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
    }

    @Override
    /**
     * 点击空白处 关闭菜单窗口
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Called for touches that no child view consumed, so a tap outside the buttons closes the
        // menu; no result is set, so the caller receives the default canceled result.
        finish();
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The caller must tell the choices apart by the "switch" extra, since the result code is
        // 2000 in every case.
        switch (v.getId()) {
            case R.id.btn_select_one:
                Intent intentOne = new Intent();
                intentOne.putExtra("switch", "0");
                setResult(2000, intentOne);
                finish();
                break;
            case R.id.btn_select_two:
                Intent intentTwo = new Intent();
                intentTwo.putExtra("switch", "1");
                this.setResult(2000, intentTwo);
                finish();
                break;
            case R.id.btn_select_three:
                Intent intentThree = new Intent();
                intentThree.putExtra("switch", "2");
                this.setResult(2000, intentThree);
                finish();
                break;
            case R.id.btn_cancel://取消
                Intent intentFour = new Intent();
                intentFour.putExtra("switch", "3");
                this.setResult(2000, intentFour);
                finish();
                break;
        }
    }
}
