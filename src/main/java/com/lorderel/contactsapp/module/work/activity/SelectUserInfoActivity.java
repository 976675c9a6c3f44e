/*
 * Shows a full-width wheel picker over the strings passed in the "list" extra and returns the
 * chosen string with its 1-based position. initData reads the "type" and "list" extras and
 * defaults the choice to the first entry. It then wires the views, the change listener and the
 * wheel adapter, and widens the window, in that order. onChanged keeps name and index in step with
 * the wheel, and the confirm button sends them back together with type.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.common.widget.OnWheelChangedListener;
import com.lorderel.contactsapp.module.common.widget.WheelView;
import com.lorderel.contactsapp.module.common.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * 选择用户信息
 */
public class SelectUserInfoActivity extends CommonActivity implements View.OnClickListener,OnWheelChangedListener {
    private TextView mTvselect;

    private Button mBtnConfirm;

    private WheelView mViewsupply;


    private ArrayWheelAdapter<String> stringArrayWheelAdapter;

    private String[] supplyArray;
    private ArrayList<String> list;
    private int oldValue = 0;
    private String index;
    private String name;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_user_info;
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        list = intent.getStringArrayListExtra("list");

        // The "list" extra must be present and non-empty, since supplyArray[0] is read right
        // after.
        supplyArray = list.toArray(new String[list.size()]);
        //设置默认值
        name = supplyArray[0];
        // index is 1-based, so "1" matches item 0, where setUpData puts the wheel.
        index = "1";
        // setUpViews must run first, because the listener and adapter steps use the views it looks
        // up.
        setUpViews();
        setUpListener();
        setUpData();
        setFillWidth();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {

    }


    private void setUpViews() {
        mViewsupply = (WheelView) findViewById(R.id.id_supply);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mTvselect = (TextView) findViewById(R.id.tv_select);
    }

    private void setUpListener() {
        // 添加change事件
        mViewsupply.addChangingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(this);

    }

    private void setFillWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Sets the window width to the full display width in pixels.
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch not consumed by a child view closes the picker without a result.
        finish();
        return true;
    }

    private void setUpData() {
        stringArrayWheelAdapter = new ArrayWheelAdapter<String>(this, supplyArray);

        stringArrayWheelAdapter.setTextColor(getResources().getColor(R.color.black));

        mViewsupply.setViewAdapter(stringArrayWheelAdapter);

        mViewsupply.setVisibleItems(5);

        mViewsupply.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewsupply) {
            name =  supplyArray[newValue];
            // Position 2 gives name supplyArray[2] and index "3".
            index = String.valueOf(newValue+1);
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.btn_confirm) {
            // The result reuses the launching intent, so its original extras, such as list, go
            // back along with name, index and type.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("index", index);
            bundle.putString("type", type);
            intent.putExtras(bundle);
            // Result code 0 is RESULT_CANCELED, so callers must read the extras rather than wait
            // for RESULT_OK.
            setResult(0, intent);
            finish();

        }

    }
}
