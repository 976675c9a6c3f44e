/*
 * Base for the app's activities that sets the content view from the subclass's layout id during
 * onCreate. It also offers helpers for view lookup, for closing through a layout onClick handler
 * and for toggling a translucent status bar.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 基础Activity: 设置子类给出的布局, 标题栏返回按钮调用 back(View).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A subclass that returns 0 gets no content view here and must set its own.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    /**
     * 页面布局
     */
    protected abstract int getLayoutId();

    public View getView(int id) {
        return findViewById(id);
    }

    /**
     * 返回按钮 (布局中 android:onClick="back")
     */
    public void back(View view) {
        finish();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only this one flag bit, keeps the other window flags and then reapplies
        // the attributes.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
