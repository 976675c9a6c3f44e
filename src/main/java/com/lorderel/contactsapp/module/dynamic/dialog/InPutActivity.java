/*
 * Opens a comment-input screen that raises the soft keyboard on a text field and reports its
 * outcome over EventBus. initView focuses the field and requests the keyboard, and initData
 * repeats the request 200 ms later on a Timer thread. A global layout listener on the root
 * compares the window's visible frame with its full height and closes the screen once the keyboard
 * has been seen and then disappears. Sending posts "CLICK_DISCUSS_SUCCESS" with the trimmed text.
 * The close button, sending and the keyboard listener all go through onBackPressed, which posts
 * "CLICK_DISCUSS_CLOSE", so a send produces both events.
 */
package com.lorderel.contactsapp.module.dynamic.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.StatusBarUtil;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 备注：评论的编辑框界面
 */
public class InPutActivity extends FragmentActivity implements View.OnClickListener, CancelAdapt {
    private LinearLayout mLinearLayout;
    private EditText mEditText;
    private ImageView mImageView;
    private RelativeLayout root;

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Outside touches finish the activity directly, not through onBackPressed.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inputalertdialog);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // When setStatusBarDarkTheme returns false, a semi-transparent black status bar colour
        // (alpha 0x55) is applied instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // initView must run first, because the timer task reads mEditText.
        initView();
        initData();
    }

    protected void initData() {
        // Repeats the keyboard request once after 200 ms. The task cancels its own Timer after the
        // single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(mEditText, 0);
                }
                timer.cancel();
            }
        }, 200);
    }

    protected void initView() {
        root = findViewById(R.id.root);
        mLinearLayout = findViewById(R.id.editTextBodyLl);
        mEditText = findViewById(R.id.circleEt);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // The field must hold focus for showSoftInput to target it.
        mEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(mEditText, 0);
        }
        mImageView = findViewById(R.id.sendIv);
        findViewById(R.id.close_view).setOnClickListener(this);
        mImageView.setOnClickListener(this);

        // The same listener instance is removed in onDestroy.
        root.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);


    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.close_view:
                onBackPressed();
                break;
            case R.id.sendIv:
                // The text is trimmed, and an empty string is still posted.
                String contentStr = mEditText.getText().toString().trim();
                EventBus.getDefault().post(new EventCenter<String>("CLICK_DISCUSS_SUCCESS", contentStr));
                // The success event is followed by the close event that onBackPressed posts.
                onBackPressed();
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventCenter("CLICK_DISCUSS_CLOSE"));
        finish();
    }

    /**
     * Stays 0 until the keyboard is first detected, then 1. This keeps the initial keyboard-less
     * layouts from closing the screen.
     */
    int type = 0;
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();

            //r will be populated with the coordinates of your view that area still visible.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            // The difference is the root height minus the bottom of the visible frame. Up to 126
            // px counts as no keyboard. Example: root 1920 with bottom 1794 gives 126, which
            // counts as hidden. Bottom 1120 gives 800, which counts as shown.
            int heightDiff = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
            LogUtil.e("Keyboard Size", "Size: " + heightDiff);

            if (heightDiff <= 126) {
                LogUtil.e("input window hidden");
                // The screen closes only after the keyboard has been shown once.
                if (type == 1) {
                    onBackPressed();
                }
            } else {
                LogUtil.e("input window show");
                type = 1;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        root.getViewTreeObserver().removeGlobalOnLayoutListener(mGlobalLayoutListener);
    }

}
