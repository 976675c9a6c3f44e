package com.lorderel.contactsapp.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.tools.ToastUtils;

import com.jess.arms.integration.EventBusManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's plain screens: sets the layout of {@link #getLayoutId()}, binds its views,
 * registers on the EventBusManager (either subscriber style) when {@link #isBindEventBusHere()} says so, then calls
 * {@link #initView()} and {@link #initData()}. It is the click listener that
 * {@link #addOnClickListeners} sets; screens handle the clicks in {@link #onClick(View)}.
 */
public abstract class CommonActivity extends AppCompatActivity implements View.OnClickListener {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere()) {
            EventBusManager.getInstance().register(this);
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            mUnbinder = ButterKnife.bind(this);
        }
        // routed extras reach the @Autowired fields before the screen reads them
        ARouter.getInstance().inject(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBusManager.getInstance().unregister(this);
        }
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

    /**
     * The screen's layout, or 0 when the screen sets its content itself.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Whether the screen receives EventBus events while it lives.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Posts an event of the given type with no payload.
     */
    protected void postEventBus(String type) {
        EventBusManager.getInstance().post(new EventCenter<>(type));
    }

    /**
     * Posts an event of the given type with the given payload.
     */
    protected <T> void postEventBus(String type, T obj) {
        EventBusManager.getInstance().post(new EventCenter<>(type, obj));
    }

    protected void toast(String msg) {
        ToastUtils.showShort(this, msg);
    }

    /**
     * Sets the listener on each of the views with the given ids.
     */
    protected void addOnClickListeners(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    protected void hideKeyboardFrom(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View target = view != null ? view : getCurrentFocus();
        if (imm != null && target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
