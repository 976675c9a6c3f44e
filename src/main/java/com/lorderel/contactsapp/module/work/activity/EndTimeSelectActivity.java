/*
 * Lets the user pick a date on three wheels for year, month and day. It returns the date to the
 * caller as "data", an unpadded year-month-day string, plus "week" from DateUtils, or empty
 * strings for both when cleared. initData splits the incoming "day" extra, or DateUtils.getTime()
 * when that is missing, on "-" into the static split, then calls setUpViews, setUpListener and
 * setUpData in that order. YEARS and MONTH are fixed at class load, while upday refills DAY
 * whenever the month or year changes, and onChanged keeps the year, month and day fields in step
 * with the wheels.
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
import com.lorderel.contactsapp.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 结束时间选择view
 */

public class EndTimeSelectActivity extends CommonActivity implements View.OnClickListener, OnWheelChangedListener {
    /**
     * Static lists shared by every instance. DAY starts empty and holds whatever the last upday
     * call produced.
     */
    private static final List<Integer> YEARS = new ArrayList<>();
    private static final List<Integer> MONTH = new ArrayList<>();
    private static final List<Integer> DAY = new ArrayList<>();
    /**
     * setUpData parses indexes 0, 1 and 2 as year, month and day, so the starting date needs at
     * least three numeric parts or setUpData throws.
     */
    private static String[] split;

    static {
        // 101 years, 1949 through 2049, so index 50 is 1999.
        for (int i = 1949; i <= 2049; i++) {
            YEARS.add(i);
        }
        for (int i = 1; i <= 12; i++) {
            MONTH.add(i);
        }

    }

    private WheelView mViewYear;
    private WheelView mViewMonth;
    private WheelView mViewDay;
    private Button mBtnConfirm;
    private Button mBtnClean;

    /**
     * Changed only in onChanged; confirm reads these fields directly to build the result.
     */
    private Integer year = 2000;
    private Integer month = 1;
    private Integer day = 1;
    private TextView mTvselect;

    @Override
    protected void initData() {
        String day = getIntent().getStringExtra("day");
        String total;
        if (day == null || "".equals(day)) {
            total = DateUtils.getTime();
        } else {
            total = day;
        }
        split = total.split("-");
        setUpViews();
        setUpListener();
        setUpData();

        setFillWidth();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_end_time_select;
    }

    @Override
    protected void initView() {

    }
    private void setUpViews() {
        mViewYear = (WheelView) findViewById(R.id.id_province);
        mViewMonth = (WheelView) findViewById(R.id.id_city);
        mViewDay = (WheelView) findViewById(R.id.id_day);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mBtnClean = (Button) findViewById(R.id.btn_clean);
        mTvselect = (TextView) findViewById(R.id.tv_select);
        mTvselect.setText("请选择日期");
    }

    private void setUpListener() {
        mViewYear.addChangingListener(this);
        mViewMonth.addChangingListener(this);
        mViewDay.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
        mBtnClean.setOnClickListener(this);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Sets the window width to the full display width and leaves the other layout params as they
     * were.
     */
    private void setFillWidth() {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
    private void setUpData() {
        // DAY must be filled for the starting month and year before the day labels below are built
        // from it. upday takes the month first, then the year.
        upday(Integer.parseInt(split[1]), Integer.parseInt(split[0]));
        years = new String[YEARS.size()];
        months = new String[MONTH.size()];
        days = new String[DAY.size()];
        // Fallback indexes when nothing matches are year 50, month 1 and day 1. Example:
        // "2021-07-15" yields yearindex 72, monthIndex 6 and dayIndex 14.
        int yearindex = 50;
        for (int i = 0; i < YEARS.size(); i++) {
            years[i] = YEARS.get(i) + "年";
            // The Integer from the list is unboxed against the int from parseInt, so == compares
            // numeric values, not references.
            if (YEARS.get(i) == Integer.parseInt(split[0])) {
                yearindex = i;
            }
        }
        int monthIndex = 1;
        for (int j = 0; j < MONTH.size(); j++) {
            months[j] = MONTH.get(j) + "月";
            if (MONTH.get(j) == Integer.parseInt(split[1])) {
                monthIndex = j;
            }
        }

        int dayIndex = 1;
        for (int k = 0; k < DAY.size(); k++) {
            days[k] = DAY.get(k) + "日";
            if (DAY.get(k) == Integer.parseInt(split[2])) {
                dayIndex = k;
            }
        }

        ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<>(this, years);
        yearAdapter.setTextColor(getResources().getColor(R.color.black));
        mViewYear.setViewAdapter(yearAdapter);

        ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<>(this, months);
        monthAdapter.setTextColor(getResources().getColor(R.color.black));
        mViewMonth.setViewAdapter(monthAdapter);

        ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<>(this, days);
        dayAdapter.setTextColor(getResources().getColor(R.color.black));
        mViewDay.setViewAdapter(dayAdapter);

        // Only the year wheel gets an explicit count of visible items.
        mViewYear.setVisibleItems(5);
        // Set current items
        mViewYear.setCurrentItem(yearindex);
        mViewMonth.setCurrentItem(monthIndex);
        mViewDay.setCurrentItem(dayIndex);
    }

    private String[] years;
    private String[] months;
    private String[] days;

    /**
     * Refills DAY with 1 to n for the given month: 31 or 30 days, or for February 29 when the year
     * is divisible by 4 and 28 otherwise. A month outside 1 to 12 leaves DAY empty.
     */
    private void upday(int month, int year) {
        DAY.clear();
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                for (int j = 1; j <= 31; j++) {
                    DAY.add(j);
                }
                break;
            case 2:
                // The two clauses together reduce to year % 4 == 0. Within 1949 to 2049 the only
                // century year is 2000, itself a leap year, so this matches the Gregorian rule for
                // every entry in YEARS.
                if (year % 4 == 0 && year % 100 != 0 || year % 4 == 0 && year % 100 == 0) {
                    for (int j = 1; j <= 29; j++) {
                        DAY.add(j);
                    }
                } else {
                    for (int j = 1; j <= 28; j++) {
                        DAY.add(j);
                    }
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                for (int j = 1; j <= 30; j++) {
                    DAY.add(j);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewYear) {
            year = YEARS.get(newValue);
            updatedays(0, month, year);
        }

        if (wheel == mViewMonth) {
            month = MONTH.get(newValue);
            updatedays(0, month, year);
        }

        if (wheel == mViewDay) {
            day = DAY.get(newValue);
        }
    }

    /**
     * The first argument is the index to select on the rebuilt day wheel; both callers pass 0.
     */
    private void updatedays(int i, int month, int year) {
        upday(month, year);
        days = new String[DAY.size()];
        for (int k = 0; k < DAY.size(); k++) {
            days[k] = DAY.get(k) + "日";
        }
        ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<>(this, days);
        mViewDay.setViewAdapter(dayAdapter);

        mViewDay.setCurrentItem(i);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Confirm and clear both return through setResult(0, ...) on the launching intent, so its
        // original extras such as "day" go back as well. The caller tells the two cases apart by
        // an empty "data".
        int i = v.getId();
        if (i == R.id.btn_confirm) {
            // Example: year 2024, month 3 and day 5 give "2024-3-5" with no zero padding. The same
            // string is parsed for the weekday and returned as "data".
            String weekOfDate = DateUtils.getWeekOfDate(DateUtils.getDateByStr2(year + "-" + (month) + "-" + day));
            Intent intent = getIntent();
            Bundle b = new Bundle();
            b.putString("data", year + "-" + (month) + "-" + day);
            b.putString("week", weekOfDate);
            intent.putExtras(b);
            setResult(0, intent);
            finish();

        } else if (i == R.id.btn_clean) {
            Intent intent = getIntent();
            Bundle b = new Bundle();
            b.putString("data", "");
            b.putString("week", "");
            intent.putExtras(b);
            setResult(0, intent);
            finish();
        }

    }
}
