/*
 * Shows a full-width year, month and day wheel picker that starts from the "day" extra in
 * yyyy-MM-dd form, or from DateUtils.getTime() when it is missing or empty, and returns the choice
 * as "vistdata". Years are fixed at 1949..2049 and months at 1..12, while the static DAY list is
 * rebuilt by upday for each month and year. onChanged copies wheel moves into the year, month and
 * day fields, and a year or month change rebuilds the day wheel at its first item. A touch no
 * child view handles closes the screen without a result.
 */
package com.lorderel.contactsapp.module.work.survey;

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
import java.util.List;

public class DateSelectActivity extends Activity implements View.OnClickListener, OnWheelChangedListener {
    private WheelView mViewYear;
    private WheelView mViewMonth;
    private WheelView mViewDay;
    private Button mBtnConfirm;
    /**
     * Current selection, read by onClick; it starts at 2000-01-01 and is changed only in
     * onChanged.
     */
    private Integer year  = 2000;
    private Integer month = 1;
    private Integer day   = 1;
    private String[] years;
    private String[] months;
    private String[] days;
    private TextView mTvselect;
    /**
     * Incoming date split into year, month and day strings; static, so a newer instance overwrites
     * it.
     */
    private static String[] split;
    /**
     * Shared by all instances; YEARS holds 101 years, so wheel index 50 is 1999.
     */
    private static final List<Integer> YEARS = new ArrayList<>();
    private static final List<Integer> MONTH = new ArrayList<>();
    /**
     * Filled only by upday, which clears it first and leaves it empty for a month outside 1..12.
     */
    private static final List<Integer> DAY   = new ArrayList<>();

    static {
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
        setContentView(R.layout.activity_time_select_work_menu);
        String day = getIntent().getStringExtra("day");
        if(day==null||"".equals(day)){
            day = DateUtils.getTime();
        }
        // Needs at least three numeric parts; setUpData parses each with Integer.parseInt, so
        // other input throws there.
        split = day.split("-");
        // Views must be found before listeners are attached and adapters set, since both steps use
        // the wheel fields.
        setUpViews();
        setUpListener();
        setUpData();
        setFillWidth();
    }

    private void setUpViews() {
        mViewYear = (WheelView) findViewById(R.id.id_province);
        mViewMonth = (WheelView) findViewById(R.id.id_city);
        mViewDay = (WheelView) findViewById(R.id.id_day);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        mTvselect = (TextView)findViewById(R.id.tv_select);
        mTvselect.setText("请选择日期");

    }

    private void setUpListener() {
        mViewYear.addChangingListener(this);
        mViewMonth.addChangingListener(this);
        mViewDay.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
    }


    /**
     * 充满屏幕
     */
    private void setFillWidth() {
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为全屏
        getWindow().setAttributes(p);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No setResult is called here, so the caller receives RESULT_CANCELED.
        finish();
        return true;
    }

    //设置默认日期为传入的日期，未匹配到年份时默认选中第50项
    private void setUpData() {
        // upday runs before the days array is sized so DAY matches the incoming month;
        // "2024-02-10" gives 29 days.
        int selectedMonth = Integer.parseInt(split[1]);
        int selectedYear = Integer.parseInt(split[0]);
        upday(selectedMonth, selectedYear);
        // Wheel indexes used when no entry matches: month index 1 is February and day index 1 is
        // the 2nd.
        int currentYear  = 50;
        int currentMonth = 1;
        int toDay        = 1;
        years = new String[YEARS.size()];
        months = new String[MONTH.size()];
        days = new String[DAY.size()];

        for (int i = 0; i < YEARS.size(); i++) {
            // 遍历年份
            years[i] = YEARS.get(i) + "年";
            // The Integer from the list is unboxed for ==, so values compare numerically; for
            // "2024-02-10" the loops pick year index 75, month index 1 and day index 9.
            if (YEARS.get(i) == Integer.parseInt(split[0])) {
                currentYear = i;
            }
        }
        for (int i = 0; i < MONTH.size(); i++) {
            // 遍历月份
            months[i] = MONTH.get(i) + "月";
            if (MONTH.get(i) == Integer.parseInt(split[1])) {
                currentMonth = i;
            }
        }
        for (int i = 0; i < DAY.size(); i++) {
            // 遍历日期
            days[i] = DAY.get(i) + "日";
            if (DAY.get(i) == Integer.parseInt(split[2])) {
                toDay = i;
            }
        }

        ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, years);
        adapter.setTextColor(getResources().getColor(R.color.black));
        mViewYear.setViewAdapter(adapter);
        ArrayWheelAdapter monthAdapter = new ArrayWheelAdapter(this, months);
        monthAdapter.setTextColor(getResources().getColor(R.color.black));
        mViewMonth.setViewAdapter(monthAdapter);
        ArrayWheelAdapter mDay = new ArrayWheelAdapter(this, days);
        mDay.setTextColor(getResources().getColor(R.color.black));
        mViewDay.setViewAdapter(mDay);
        mViewYear.setVisibleItems(5);
        mViewYear.setCurrentItem(currentYear);
        mViewMonth.setCurrentItem(currentMonth);
        mViewDay.setCurrentItem(toDay);

    }


    //根据每个月多少天和闰年，非闰年，进行日期添加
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
                // 闰年2月29天
                if (((year % 4) == 0 && (year % 100) != 0) || ((year % 4) == 0 && (year % 100) == 0)) {
                    for (int j = 1; j <= 29; j++) {
                        DAY.add(j);
                    }
                } else {
                    // 平年2月28天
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

    // 为对应id的wheel赛入数据
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewYear) {
            // newValue is an index into YEARS, so 0 means 1949; the day wheel is rebuilt because
            // February's length depends on the year.
            year = YEARS.get(newValue);
            updatedays(0, month, year);
        } else if (wheel == mViewMonth) {
            // Month index 0 is January; choosing index 1 in 2023 rebuilds the day wheel with 28
            // entries.
            month = MONTH.get(newValue);
            updatedays(0, month, year);
        } else if (wheel == mViewDay) {
            // Looks up DAY by index, which relies on DAY matching the adapter last set on the day
            // wheel.
            day = DAY.get(newValue);
        }
    }

    /**
     * toDay is the index to select after the rebuild; onChanged always passes 0.
     */
    private void updatedays(int toDay, int month, int year) {
        upday(month, year);
        days = new String[DAY.size()];
        for (int i = 0; i < DAY.size(); i++) {
            // 遍历日期
            days[i] = DAY.get(i) + "日";
        }
        ArrayWheelAdapter dayAdapter = new ArrayWheelAdapter(this, days);
        mViewDay.setViewAdapter(dayAdapter);
        mViewDay.setCurrentItem(toDay);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before it is handled.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.btn_confirm) {
            // Reuses the launching intent, so its incoming extras travel back alongside
            // "vistdata".
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            // Pads month and day to two digits: year 2024, month 3, day 7 gives "2024-03-07".
            String te = month + "";
            if (month < 10) {
                te = "0" + te;
            }
            String dstr = day + "";
            if (day < 10) {
                dstr = "0" + dstr;
            }
            bundle.putString("vistdata", year + "-" + te + "-" + dstr);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
