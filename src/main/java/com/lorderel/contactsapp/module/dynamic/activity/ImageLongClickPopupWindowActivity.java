/*
 * Bottom-sheet menu opened for a result by ImageDetailFragment. Its five button labels come from
 * the "one" to "five" extras. Each button returns result code 2000 with "switch" set to its own
 * key and then finishes. A touch that reaches the activity itself closes it with no result. An id
 * of "-1" hides the first and third buttons and their separators.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Intent;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.tools.LogUtil;

public class ImageLongClickPopupWindowActivity extends CommonActivity implements View.OnClickListener {
    private Button btnSelectOne;
    private Button btnSelectTwo;
    private Button btnSelectThree;
    private Button btnCancel;
    private Button btnSelectFive;
    private String one;
    private String two;
    private String three;
    private String role;
    private View lineOne;
    private View lineThree;
    private String cover;
    private String four;
    private String five;
    private String id;
    /**
     * Uses the buttons found in initView, so initView must have run first.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        one = intent.getStringExtra("one");
        two = intent.getStringExtra("two");
        three = intent.getStringExtra("three");
        four = intent.getStringExtra("four");
        five = intent.getStringExtra("five");
        id = intent.getStringExtra("id");
        LogUtil.e(one+","+two+","+three+","+four);
        btnSelectOne.setText(one);
        btnSelectTwo.setText(two);
        btnSelectThree.setText(three);
        btnCancel.setText(four);
        btnSelectFive.setText(five);
        setFillWidth();
        setListeners();
    }

    private void setListeners() {
        btnSelectOne.setOnClickListener(this);
        btnSelectTwo.setOnClickListener(this);
        btnSelectThree.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSelectFive.setOnClickListener(this);
    }
    @Override
    protected void initView() {
        btnSelectOne = (Button) findViewById(R.id.btn_select_one);
        btnSelectTwo = (Button) findViewById(R.id.btn_select_two);
        btnSelectThree = (Button) findViewById(R.id.btn_select_three);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSelectFive = (Button) findViewById(R.id.btn_select_five);
        lineOne = findViewById(R.id.line_one);
        lineThree = findViewById(R.id.line_three);
        // The id is read here as well, because the visibility choice below is made in initView.
        id = getIntent().getStringExtra("id");
        // For "-1" only save, QR and cancel stay visible; any other id, including null, shows all
        // five.
        if("-1".equals(id)){
            lineOne.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lineOne, View.GONE);
            btnSelectOne.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btnSelectOne, View.GONE);
            lineThree.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lineThree, View.GONE);
            btnSelectThree.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btnSelectThree, View.GONE);
        }else{
            lineOne.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lineOne, View.VISIBLE);
            btnSelectOne.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnSelectOne, View.VISIBLE);
            lineThree.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lineThree, View.VISIBLE);
            btnSelectThree.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnSelectThree, View.VISIBLE);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_imagelongclick_bottom_menu;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    /**
     * Widens the window to the full display width so the menu spans the screen.
     */
    private void setFillWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.width = display.getWidth();
        getWindow().setAttributes(lay);
    }

    /**
     * Touches the buttons do not consume end here. Finishing without setResult makes the caller
     * receive null data and do nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each key must match the checks in ImageDetailFragment.onActivityResult. "four" (cancel)
        // is returned too, and the caller ignores it.
        switch (view.getId()) {
            case R.id.btn_select_one:
                Intent intent = new Intent();
                intent.putExtra("switch", "one");
                setResult(2000,intent);
                finish();
                break;
            case R.id.btn_select_two:
                Intent intent1 = new Intent();
                intent1.putExtra("switch", "two");
                setResult(2000,intent1);
                finish();
                break;
            case R.id.btn_select_three:
                Intent intent2 = new Intent();
                intent2.putExtra("switch", "three");
                setResult(2000,intent2);
                finish();
                break;
            case R.id.btn_cancel:
                Intent intent3 = new Intent();
                intent3.putExtra("switch", "four");
                setResult(2000,intent3);
                finish();
                break;
            case R.id.btn_select_five:
                Intent intent4 = new Intent();
                intent4.putExtra("switch", "five");
                setResult(2000,intent4);
                // This case has no break and falls into default, which only breaks.
                finish();
            default:
                break;
        }

    }

}
