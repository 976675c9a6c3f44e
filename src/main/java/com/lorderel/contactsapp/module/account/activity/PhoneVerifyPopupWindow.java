/*
 * Bottom menu activity stretched to the display width. Its two option buttons return a "switch"
 * extra of 1 or 2 through setResult and then close. The "mode" extra picks the content:
 * "selectSex" sets man and woman labels, "selectlogin" sets the two login labels, and "1" hides
 * ll_longmode and shows ll_phone. Either cancel button, or a touch that reaches onTouchEvent,
 * closes it without setting a result.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;

/**
 * 选择切换登录底部菜单，填充菜单按钮
 *
 * @注意 与SelectLoginPopupWindow修改的时候一样的修改
 */
public class PhoneVerifyPopupWindow extends CommonActivity implements View.OnClickListener {
    private Button btnSelectOne;
    private Button btnSelectTwo;
    private Button btnCancel;
    private String mode;
    private LinearLayout mLlLongmode;
    private RelativeLayout mLlPhone;
    private Button mCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bottom_menu;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * This is left empty because the views are looked up in initView(String), which initData
     * calls.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mode = getIntent().getStringExtra("mode");
        // A non-empty mode is required, because initView(String) is the only place the buttons are
        // found and setListeners uses all four.
        if (!TextUtils.isEmpty(mode)) {
            initView(mode);
        }
        setFillWidth();
        setListeners();
    }

    private void setListeners() {
        btnSelectOne.setOnClickListener(this);
        btnSelectTwo.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    private void initView(String modes) {
        btnSelectOne = (Button) findViewById(R.id.btn_login_selector_lorderel);
        btnSelectTwo = (Button) findViewById(R.id.btn_login_selector_code);
        btnCancel = (Button) findViewById(R.id.btn_login_selector_cancel);
        mLlLongmode = (LinearLayout) findViewById(R.id.ll_longmode);
        mLlPhone = (RelativeLayout) findViewById(R.id.ll_phone);
        mCancel = (Button) findViewById(R.id.cancel);
        // Calling equals on the literal tolerates a null mode. Any unrecognised mode leaves the
        // layout's own text and visibility unchanged.
        if ("selectSex".equals(modes)) {
            btnSelectOne.setText(getString(R.string.man));
            btnSelectTwo.setText(getString(R.string.woman));
        } else if ("selectlogin".equals(modes)) {
            btnSelectOne.setText(getString(R.string.lorderel_login));
            btnSelectTwo.setText(getString(R.string.verification_code_longin));
        } else if ("1".equals(modes)) {
            mLlLongmode.setVisibility(View.GONE);
            // Each visibility change is reported to VdsAgent straight after it is applied.
            VdsAgent.onSetViewVisibility((View) mLlLongmode, View.GONE);
            mLlPhone.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mLlPhone, View.VISIBLE);
        }

    }

    private void setFillWidth() {
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Only the width changes, to the display's pixel width, and the height keeps its current
        // value.
        p.width = d.getWidth();
        getWindow().setAttributes(p); //设置生效
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        // Returning true marks the touch as handled once the close has been requested.
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent before the branch on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_login_selector_lorderel:
                Intent intentone = new Intent();
                intentone.putExtra("switch", 1);
                // 2000 is used as the result code. The caller reads "switch", where 1 means
                // Lorderel login and 2 means code login.
                setResult(2000, intentone);
                finish();
                break;
            case R.id.btn_login_selector_code:
                Intent intenttwo = new Intent();
                intenttwo.putExtra("switch", 2);
                setResult(2000, intenttwo);
                finish();
                /*verification code*/
                break;
            // Without setResult, the caller gets no result intent.
            case R.id.btn_login_selector_cancel:
                finish();
                break;
            // The cancel button inside ll_phone behaves like btn_login_selector_cancel.
            case R.id.cancel:
                finish();
                break;
        }
    }
}
