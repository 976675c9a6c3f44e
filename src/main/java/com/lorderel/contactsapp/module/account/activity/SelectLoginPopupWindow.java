/*
 * Bottom menu activity that LoginPhoneActivity opens for result to pick another login method. The
 * no-argument initView styles the window as a full-width bottom sheet with the navigation bar kept
 * hidden. initData labels the buttons from the "mode" extra, sets the width to the display and
 * attaches the click listeners. Picking an option returns "switch" 1 or 2 and closes the menu.
 * Cancel, or a touch reaching onTouchEvent, closes it with no result.
 */
package com.lorderel.contactsapp.module.account.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;

/**
 * 选择切换登录底部菜单，填充菜单按钮
 *
 * @注意 与PhoneVerifyPopupWindow修改的时候一样的修改
 */
public class SelectLoginPopupWindow extends CommonActivity implements View.OnClickListener {
    private Button btnSelectOne;
    private Button btnSelectTwo;
    private Button btnCancel;
    private String mode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bottom_menu;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initData() {
        mode = getIntent().getStringExtra("mode");
        if (!TextUtils.isEmpty(mode)) {
            initView(mode);
        }
        setFillWidth();
        setListeners();
    }

    @Override
    protected void initView() {
       // This no-argument override only styles the window, and the buttons are found in
       // initView(String).
       windowColor();
    }

    public void windowColor(){
        Window window = getWindow();
        // Translucent status is cleared so that the window can draw its own system bar
        // backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // The window is anchored to the bottom, spans the parent's width and wraps its content's
        // height.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);

        // A touch outside the window also closes the activity.
        setFinishOnTouchOutside(true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // When the bars' visibility changes, for example because the user reveals them, this
        // listener reapplies the hiding flags.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int flags =0;
                // On KITKAT and later, IMMERSIVE_STICKY lets the bars reappear only briefly. Older
                // versions fall back to LOW_PROFILE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    flags =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                else flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        });
    }

    private void setListeners() {
        btnSelectOne.setOnClickListener(this);
        btnSelectTwo.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * The parameter shadows the field. mode.equals is reached only with a non-empty mode because
     * of the check in initData.
     */
    private void initView(String mode) {
        btnSelectOne = (Button) findViewById(R.id.btn_login_selector_lorderel);
        btnSelectTwo = (Button) findViewById(R.id.btn_login_selector_code);
        btnCancel = (Button) findViewById(R.id.btn_login_selector_cancel);
        if (mode.equals("selectSex")) {
            btnSelectOne.setText(getString(R.string.man));
            btnSelectTwo.setText(getString(R.string.woman));
        } else if (mode.equals("selectlogin")) {
            btnSelectOne.setText(getString(R.string.lorderel_login));
            btnSelectTwo.setText(getString(R.string.verification_code_longin));
        }
    }

    private void setFillWidth() {
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // This overwrites the width with the display's pixel width, where windowColor set
        // MATCH_PARENT on the same attributes.
        p.width = d.getWidth();
        getWindow().setAttributes(p); //设置生效
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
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
                // 2000 is used as the result code. LoginPhoneActivity reads "switch", where 1
                // starts Lorderel login and 2 starts code login.
                setResult(2000, intentone);
                finish();

                break;
            case R.id.btn_login_selector_code:
                Intent intenttwo = new Intent();
                intenttwo.putExtra("switch", 2);
                setResult(2000, intenttwo);
                finish();
                break;
            // With no setResult, LoginPhoneActivity receives null data, and its onActivityResult
            // does nothing.
            case R.id.btn_login_selector_cancel:
                finish();
                break;
        }
    }
}
