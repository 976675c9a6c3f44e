/*
 * A bottom menu shown as its own activity: it reads a role, a cover flag and a work type from the
 * launching intent, picks which of five buttons show and what they say, stretches its window to
 * the display width, and returns the choice to the caller. onCreate must run initView before
 * setListeners, since the listeners need the button fields that initView fills. Each button press
 * sets result code 2000 with a "switch" extra naming the button and then closes. A touch the
 * buttons do not take closes the menu without setting a result.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.StatusBarUtil;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is the autosize library's marker that turns off its screen-size adaptation for this
 * activity.
 */
public class CircleContactsPopupWindowActivity extends FragmentActivity implements View.OnClickListener, CancelAdapt {
    private String role;
    private Button btnSelectOne;
    private Button btnSelectTwo;
    private Button btnSelectThree;
    private Button btnCancel;
    private String one;
    private String two;
    private String three;
    private String four;
    private Button btnCover;
    private String cover;
    private String workType;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circlecontacts_bottom_menu);
        Intent intent = getIntent();
        // A missing extra leaves its field null. The checks in initView put the constant first, so
        // a null role falls to the visitor branch and a null cover leaves the cover button hidden.
        role = intent.getStringExtra("role");
        cover = intent.getStringExtra("cover");
        workType = intent.getStringExtra("workType");
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);

        // 状态栏字体设置为深色
        if (!StatusBarUtil.setStatusBarDarkTheme(this,true)) {
            // 如果不支持设置深色状态栏字体 ，白色背景透明色值
            StatusBarUtil.setStatusBarColor(this,0x55000000);

        }
        // Must come before setListeners, which calls methods on the button fields assigned here.
        initView();

        setFillWidth();
        setListeners();


    }

    private void setListeners() {
        btnSelectOne.setOnClickListener(this);
        btnSelectTwo.setOnClickListener(this);
        btnSelectThree.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCover.setOnClickListener(this);
    }

    private void initView() {
        this.btnSelectOne = findViewById(R.id.btn_select_one);
        this.btnSelectTwo = findViewById(R.id.btn_select_two);
        this.btnSelectThree = findViewById(R.id.btn_select_three);
        this.btnCancel = findViewById(R.id.btn_cancel);
        this.btnCover = findViewById(R.id.btn_cover);

        btnSelectOne.setText(one);
        btnSelectTwo.setText(two);
        btnSelectThree.setText(three);
        btnCancel.setText(four);

        // circle
        if ("3".equals(role)) {
            // 3 -> 群主
            btnSelectOne.setText(R.string.group_setting);
            btnSelectTwo.setText(R.string.group_send_dynamic);
            btnSelectThree.setText(R.string.group_send_card);
            btnCancel.setText(R.string.group_dissolve);
            btnCover.setVisibility(View.GONE);
        } else if ("2".equals(role)) {
            // 2-> 管理员
            btnSelectOne.setText(R.string.group_setting);
            btnSelectTwo.setText(R.string.group_send_dynamic);
            btnSelectThree.setText(R.string.group_send_card);
            btnCancel.setText(R.string.group_exit);
            btnCover.setVisibility(View.GONE);
        } else if ("1".equals(role)) {
            if ("1".equals(workType)) {
                //普通用户工作圈
                btnSelectOne.setVisibility(View.GONE);
                btnSelectTwo.setText(R.string.group_send_dynamic);
                btnSelectThree.setText(R.string.group_send_card);
                btnCancel.setText(R.string.group_exit);
                btnCover.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnSelectThree.setVisibility(View.GONE);
            }else{
                 //普通用户圈
                 btnSelectOne.setVisibility(View.GONE);
                 btnSelectTwo.setText(R.string.group_send_dynamic);
                 btnSelectThree.setText(R.string.group_send_card);
                 btnCancel.setText(R.string.group_exit);
                 btnCover.setVisibility(View.GONE);
            }
        } else if ("0".equals(role)) {
            // 0->加入并且审核中
            btnSelectOne.setVisibility(View.GONE);
            btnSelectTwo.setVisibility(View.GONE);
            btnSelectThree.setText(R.string.group_send_card);
            btnCancel.setText(R.string.wait_groupadmin_agree);
            btnCover.setVisibility(View.GONE);
        } else {
            // 其他游客->随便看看
            btnSelectOne.setVisibility(View.GONE);
            btnSelectTwo.setVisibility(View.GONE);
            btnSelectThree.setText(R.string.group_send_card);
            // Any role other than "0" to "3", including null, ends here, with the cancel slot
            // offering to apply to join.
            btnCancel.setText(R.string.apply_add_group);
            btnCover.setVisibility(View.GONE);

        }

        // Runs after the role branch so the cover flag overrides it: with cover equal to "cover",
        // every role shows only the cover button.
        if ("cover".equals(cover)) {
            btnSelectOne.setVisibility(View.GONE);
            btnSelectTwo.setVisibility(View.GONE);
            btnSelectThree.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnCover.setVisibility(View.VISIBLE);
        }//banner图片
    }

    /**
     * 初始化窗口，设置popup宽度自适应全屏
     */
    private void setFillWidth() {
        // 获取当前窗口:window
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Only the width changes; height and other attributes stay as the layout and theme set
        // them. Display.getWidth gives the width in pixels.
        p.width = d.getWidth(); // 宽度设置全屏
        getWindow().setAttributes(p); // 设置生效

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The buttons consume their own touches, so this sees only touches outside them. finish
        // runs without setResult, so the caller gets the default cancelled result.
        finish();// 点击弹框外任意区域都会释放掉Activity
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before it is handled.
        VdsAgent.onClick(this, v);


            // Every handled button returns result code 2000, so the caller tells them apart only
            // by the "switch" extra: "one", "two", "three", "four" for the cancel slot, or
            // "cover".
            switch (v.getId()) {
                // The cancel slot always reports "four", whether its label reads dissolve, exit,
                // waiting or apply. The caller must read it together with the role it passed in.
                case R.id.btn_cancel:
                    Intent intent06 = new Intent();
                    intent06.putExtra("switch", "four");
                    setResult(2000, intent06);
                    finish();
                    break;
                case R.id.btn_select_three:
                    Intent intent03 = new Intent();
                    intent03.putExtra("switch", "three");
                    setResult(2000, intent03);
                    finish();
                    break;
                case R.id.btn_select_two:
                    Intent intent02 = new Intent();
                    intent02.putExtra("switch", "two");
                    setResult(2000, intent02);
                    finish();
                    break;
                case R.id.btn_select_one:
                    Intent intent01 = new Intent();
                    intent01.putExtra("switch", "one");
                    setResult(2000, intent01);
                    finish();
                    break;
                case R.id.btn_cover:
                    Intent intent04 = new Intent();
                    intent04.putExtra("switch", "cover");
                    setResult(2000, intent04);
                    finish();
                    break;
                default:
                    break;

            }


    }
}
