/*
 * A full-width menu activity shows three choice buttons and a cancel button, each labelled from
 * the Intent extras "one" to "four". Any button finishes with result code 2000 and a "switch"
 * extra naming the button pressed. A touch that no view consumes finishes without setting a
 * result.
 */
package com.lorderel.contactsapp.module.work.activity;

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

public class WorkClientPopupWindowActivity extends CommonActivity implements View.OnClickListener {

    private Button btnSelectOne;
    private Button btnSelectTwo;
    private Button btnSelectThree;
    private Button btnCancel;

    /**
     * Returning false tells CommonActivity that this screen does not register for EventBus here.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private String one, two, three, four, role, cover;

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // The button labels are set from these fields below. A missing extra leaves that label
        // null.
        one = intent.getStringExtra("one");
        two = intent.getStringExtra("two");
        three = intent.getStringExtra("three");
        four = intent.getStringExtra("four");
        // The buttons must already be looked up, so this depends on initView having run before
        // initData.
        btnSelectOne.setText(one);
        btnSelectTwo.setText(two);
        btnSelectThree.setText(three);
        btnCancel.setText(four);
        setFillWidth();
        setListeners();
    }

    private void setListeners() {
        btnSelectOne.setOnClickListener(this);
        btnSelectTwo.setOnClickListener(this);
        btnSelectThree.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_client_popupwindow_menu;
    }

    @Override
    protected void initView() {
        btnSelectOne = (Button) findViewById(R.id.btn_select_one);
        btnSelectTwo = (Button) findViewById(R.id.btn_select_two);
        btnSelectThree = (Button) findViewById(R.id.btn_select_three);

        btnCancel = (Button) findViewById(R.id.btn_cancel);
    }

    /**
     * Only the width is changed, to the display's width, so the menu spans the screen while its
     * height stays as the layout sets it.
     */
    private void setFillWidth() {
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        this.getWindow().setAttributes(p);
    }

    /**
     * Touches that reach the activity fall outside the buttons, and finishing without setResult
     * hands the caller the default cancelled result instead of 2000.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_select_one:

                Intent resultOne = new Intent();
                resultOne.putExtra("switch", "one");
                // 2000 is a custom result code, not RESULT_OK, so the caller must test for 2000
                // and then read "switch".
                setResult(2000, resultOne);
                this.finish();
                break;
            case R.id.btn_select_two:

                Intent resultTwo = new Intent();
                resultTwo.putExtra("switch", "two");
                setResult(2000, resultTwo);
                this.finish();
                break;
            case R.id.btn_select_three:

                Intent resultThree = new Intent();
                resultThree.putExtra("switch", "three");
                setResult(2000, resultThree);
                this.finish();
                break;
            case R.id.btn_cancel:
                // The cancel button still returns code 2000 with "four", so the caller tells it
                // apart by the extra rather than by a cancelled result.
                Intent resultFour = new Intent();
                resultFour.putExtra("switch", "four");
                setResult(2000, resultFour);
                this.finish();
                break;
            default:
                break;
        }

    }
}
