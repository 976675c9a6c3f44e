/*
 * Shows a dialog-style date picker with three wheels (year, month, day) and returns the chosen
 * date to the caller. onCreate reads a "day" extra in year-month-day form, or DateUtils.getTime()
 * when that extra is absent, and splits it. It then wires views, listeners and wheel data in that
 * order, and widens the window to the display width. Wheel changes feed onChanged, which stores
 * the year and month and rebuilds the day wheel from the static DAY list so its length fits that
 * month. The confirm and clean buttons both put "data" and "week" extras on the incoming intent
 * and finish.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.app.Activity;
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
import com.lorderel.contactsapp.module.common.widget.OnWheelChangedListener;
import com.lorderel.contactsapp.module.common.widget.WheelView;
import com.lorderel.contactsapp.module.common.widget.adapters.ArrayWheelAdapter;
import com.lorderel.contactsapp.tools.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ValidityTimeSelectActivity extends Activity implements View.OnClickListener, OnWheelChangedListener {

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDay;
    /**
     * Static, so every instance shares it; onCreate overwrites it each time. setUpData reads parts
     * 0, 1 and 2 as year, month and day, so the input must have at least three numeric parts
     * separated by "-".
     */
    private static String[] split;
    private Button mBtnConfirm;
    private Button mBtnClean;
    private TextView mTvselect;


    /**
     * YEARS and MONTH are filled once in the static block, while upday refills DAY whenever the
     * month or year changes. Wheel indexes map straight into these lists.
     */
    private static final List<Integer> YEARS = new ArrayList<>();
    private static final List<Integer> MONTH = new ArrayList<>();
    private static final List<Integer> DAY = new ArrayList<>();
    private String[] years;
    private String[] months;
    private String[] days;
    /**
     * onChanged updates these fields, and the confirm button builds the result from them.
     */
    private Integer year = 2000;
    private Integer month = 1;
    private Integer day = 1;

    static {

        // 1949 to 2049 inclusive gives 101 entries, so index i is year 1949 + i (index 75 is
        // 2024).
        for (int i = 1949; i <= 2049; i++) {
            YEARS.add(i);
        }
        for (int i = 1; i <= 12; i++) {
            MONTH.add(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validity_time_select);
        Intent intent = getIntent();
        String day = intent.getStringExtra("day");
        // A null and an empty extra both fall back to the current time.
        if (day == null || "".equals(day)) {
            day = DateUtils.getTime();
        }
        split = day.split("-");
        // Views must be bound before the listeners and adapters touch them.
        setUpViews();
        setUpListener();
        setUpData();
        setFillWidth();

    }

    private void setUpViews() {
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDay = (WheelView) findViewById(R.id.id_day);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mBtnClean = (Button) findViewById(R.id.btn_clean);
        mTvselect = (TextView) findViewById(R.id.tv_select);
        mTvselect.setText("请选择日期");

    }

    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        mViewDay.addChangingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(this);
        mBtnClean.setOnClickListener(this);

    }

    private void setFillWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Activity.onTouchEvent only receives touches that no view consumed, so tapping outside the
     * wheels and buttons closes the picker without setting a result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    private void setUpData() {
        // These defaults apply when a part matches no entry: year index 50 is 1999, month index 1
        // is February and day index 1 is day 2.
        int yearIndex = 50;
        int monthIndex = 1;
        int dayIndex = 1;
        // DAY must hold the days of the incoming month and year before the day labels are built
        // below.
        upday(Integer.parseInt(split[1]), Integer.parseInt(split[0]));

        years = new String[YEARS.size()];
        months = new String[MONTH.size()];
        days = new String[DAY.size()];
        for (int i = 0; i < YEARS.size(); i++) {
            years[i] = YEARS.get(i) + "年";
            // The Integer from the list is unboxed, so this compares values. Example: "2024-03-05"
            // yields yearIndex 75, monthIndex 2 and dayIndex 4, because parseInt turns "03" into
            // 3.
            if (YEARS.get(i) == Integer.parseInt(split[0])) {
                yearIndex = i;
            }
        }
        for (int i = 0; i < MONTH.size(); i++) {
            months[i] = MONTH.get(i) + "月";
            if (MONTH.get(i) == Integer.parseInt(split[1])) {
                monthIndex = i;
            }
        }
        for (int i = 0; i < DAY.size(); i++) {
            days[i] = DAY.get(i) + "日";
            if (DAY.get(i) == Integer.parseInt(split[2])) {
                dayIndex = i;
            }
        }

        ArrayWheelAdapter yearAdapter = new ArrayWheelAdapter<>(this, years);
        yearAdapter.setTextColor(getResources().getColor(R.color.black));
        mViewProvince.setViewAdapter(yearAdapter);
        ArrayWheelAdapter monthAdapter = new ArrayWheelAdapter<>(this, months);
        monthAdapter.setTextColor(getResources().getColor(R.color.black));
        mViewCity.setViewAdapter(monthAdapter);
        ArrayWheelAdapter dayAdapter = new ArrayWheelAdapter<>(this, days);
        dayAdapter.setTextColor(getResources().getColor(R.color.black));
        mViewDay.setViewAdapter(dayAdapter);
        // Only the year wheel gets an explicit count of visible rows.
        mViewProvince.setVisibleItems(5);
        mViewProvince.setCurrentItem(yearIndex);
        mViewCity.setCurrentItem(monthIndex);
        mViewDay.setCurrentItem(dayIndex);
    }

    /**
     * Rebuilds DAY as 1..n for the given month; a month outside 1 to 12 leaves it empty.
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
                for (int i = 1; i <= 31; i++) {
                    DAY.add(i);
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                for (int i = 1; i <= 30; i++) {
                    DAY.add(i);
                }
                break;
            case 2:
                // Both halves require year % 4 == 0, so any year divisible by 4 gets 29 days: 2024
                // gives 29, 2023 gives 28.
                if ((year % 4 == 0 && year % 100 != 0) || (year % 4 == 0 && year % 100 == 0)) {
                    for (int i = 1; i <= 29; i++) {
                        DAY.add(i);
                    }
                } else {
                    for (int i = 1; i <= 28; i++) {
                        DAY.add(i);
                    }
                }
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            year = YEARS.get(newValue);
            updatedays(0, month, year);
        } else if (wheel == mViewCity) {
            month = MONTH.get(newValue);
            updatedays(0, month, year);
        } else if (wheel == mViewDay) {
            day = DAY.get(newValue);
        }
    }


    /**
     * The day argument is a wheel index, not a day of the month. Both callers pass 0, so after
     * each rebuild the day wheel returns to its first entry.
     */
    private void updatedays(int day, int month, int year) {
        upday(month, year);
        days = new String[DAY.size()];
        for (int i = 0; i < DAY.size(); i++) {
            days[i] = DAY.get(i) + "日";
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(this, days);
        mViewDay.setViewAdapter(adapter);
        mViewDay.setCurrentItem(day);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Parts are not zero-padded: year 2024, month 3 and day 5 give "2024-3-5".
                String dateStr = year + "-" + month + "-" + day;
                Date dateByStr2 = DateUtils.getDateByStr2(dateStr);
                String weekOfDate = DateUtils.getWeekOfDate(dateByStr2);
                // The extras go on the launching intent itself, which is returned with result code
                // 0.
                Intent result = getIntent();
                Bundle data = new Bundle();
                data.putString("data", year + "-" + month + "-" + day);
                data.putString("week", weekOfDate);
                result.putExtras(data);
                setResult(0, result);
                finish();
                break;
            case R.id.btn_clean:
                // Clearing returns empty "data" and "week", so the caller can tell it apart from a
                // confirmed date.
                Intent result2 = getIntent();
                Bundle data2 = new Bundle();
                data2.putString("data", "");
                data2.putString("week", "");
                result2.putExtras(data2);
                setResult(0, result2);
                finish();
                break;
        }
    }

}
