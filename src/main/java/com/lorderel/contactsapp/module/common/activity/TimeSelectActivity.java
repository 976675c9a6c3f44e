/*
 * Full-screen year-and-month picker that hands the chosen pair back to the activity that started
 * it. The static initializer builds shared year and month lists once. initData wires two wheels to
 * labelled copies of those lists, and onChanged keeps year and month in step with the wheel
 * positions. The confirm button packs them as "year.month" into the launching intent and finishes.
 * A touch that no child view handles closes the screen without setting a result.
 */
package com.lorderel.contactsapp.module.common.activity;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSelectActivity extends CommonActivity implements View.OnClickListener, OnWheelChangedListener {

    /**
     * 年
     */
    private WheelView mViewYear;
    /**
     * 月
     */
    private WheelView mViewMonth;
    /**
     * Shared by all instances and filled once when the class loads. Entries are bare numbers whose
     * indexes match the wheel positions passed to onChanged.
     */
    private static final List<String> YEARS = new ArrayList<>();
    private static final List<String> MONTH = new ArrayList<>();
    /**
     * These are returned if a wheel never reports a change; only onChanged overwrites them.
     */
    private String year = "2000";
    private String month = "1";

    static {
        // Years run from 1949 through the current year inclusive. The bound is read once at class
        // load, so a year that begins while the process lives is not added.
        for (int i = 1949; i <= Integer.parseInt(getTime()); i++) {
            YEARS.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            MONTH.add(String.valueOf(i));
        }
    }

    /**
     * 确定按钮
     */
    private Button mBtnConfirm;
    /**
     * Display labels in the same order as YEARS and MONTH, with the 年 or 月 suffix appended.
     */
    private String[] years;
    private String[] months;
    private TextView mTvselect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_select_bottom_menu;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initData() {
        // Views are looked up first because the next three steps use those references. Listeners
        // are attached before setUpData sets the starting items.
        setUpViews();
        setUpListener();
        setUpData();
        setFillWidth();
    }

    @Override
    protected void initView() {

    }

    private void setUpViews() {
        mViewYear = (WheelView) findViewById(R.id.id_province);
        mViewMonth = (WheelView) findViewById(R.id.id_city);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mTvselect = (TextView) findViewById(R.id.tv_select);
        mTvselect.setText("请选择日期");
    }

    private void setUpListener() {
        // 添加change事件
        mViewYear.addChangingListener(this);
        mViewMonth.addChangingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(this);
    }


    private void setFillWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Stretches the window to the full display size so it covers the whole screen.
        params.width = display.getWidth();
        params.height = display.getHeight();
        getWindow().setAttributes(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes finishes the activity without setting a result.
        finish();
        return true;
    }

    /**
     * 设置年月的数据
     */
    private void setUpData() {
        years = new String[YEARS.size()];
        months = new String[MONTH.size()];
        for (int i = 0; i < YEARS.size(); i++) {
            years[i] = YEARS.get(i) + "年";
        }
        for (int i = 0; i < MONTH.size(); i++) {
            months[i] = MONTH.get(i) + "月";
        }

        ArrayWheelAdapter<String> provinceAdapter = new ArrayWheelAdapter<String>(this,
                years);
        provinceAdapter.setTextColor(getResources().getColor(R.color.black));
        mViewYear.setViewAdapter(provinceAdapter);
        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(this,
                months);
        cityAdapter.setTextColor(getResources().getColor(R.color.black));
        mViewMonth.setViewAdapter(cityAdapter);

        /**
         * 可以自己指定一个默认的数值
         */
        mViewYear.setVisibleItems(5);
        // Index 50 is 1949 + 50 = 1999 in YEARS; month index 0 is 1.
        mViewYear.setCurrentItem(50);
        mViewMonth.setCurrentItem(0);

    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewYear) {
            // Values come from YEARS or MONTH rather than the labelled arrays, so year and month
            // hold plain numbers without a suffix.
            year = YEARS.get(newValue);
            System.out.println(year);
        } else if (wheel == mViewMonth) {
            month = MONTH.get(newValue);
            System.out.println(month);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.btn_confirm) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            // With year "2000" and month "1" the "data" extra is "2000.1"; the month is not
            // zero-padded.
            bundle.putString("data", year + "." + month);
            System.out.println(year + ".." + month);
            // The extras are added to the launching intent itself, so its original extras travel
            // back with the result. Result code 0 is the same value as Activity.RESULT_CANCELED.
            intent.putExtras(bundle);
            setResult(0, intent);
            finish();

        }
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static String getTime() {
        // Formats the current time in the default time zone as a four-digit year, which the static
        // initializer parses as the upper bound.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

}
