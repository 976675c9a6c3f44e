/*
 * Title row whose value is picked rather than typed. Tapping image_time_down opens either the date
 * picker or the options picker of one PickerViewUtils instance. The picker calls back
 * onSelectedTime or onSelectedData, which write text_time and the fields. Before a tap, callers
 * set setSystemTime (which picker opens), setEffectiveTime (how option picks are stored) and
 * setData (the options), and they call onDestroy when the host goes away.
 */
package com.lorderel.contactsapp.widget.purchase;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.PickerViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 标题+时间/选项选择
 */

public class PurchaseFiveLayout extends FrameLayout implements View.OnClickListener, PickerViewUtils.OnSelectedDataListener {
    TextView text_title;
    TextView text_time;
    RelativeLayout image_time_down;
    TextView title_area_tag;
    PickerViewUtils mPickerViewUtils;
    /**
     * tag (set by setEffectiveTime) decides how onSelectedData stores a choice; systemTimeTag (set by
     * setSystemTime) decides which picker opens. Both compare against 8.
     */
    int tag;
    String systemTime;
    ArrayList<String> datas = new ArrayList<>();
    ArrayList<String> hours = new ArrayList<>();
    int systemTimeTag;
    int flag =0;
    String timeText;
    String timeTextHour;

    public PurchaseFiveLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseFiveLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseFiveLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseFiveLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_five_layout, this, true);
        text_title = (TextView) rootView.findViewById(R.id.text_title);
        text_time = (TextView) rootView.findViewById(R.id.text_time);
        image_time_down = (RelativeLayout) rootView.findViewById(R.id.image_time_down);
        image_time_down.setOnClickListener(this);
        mPickerViewUtils = new PickerViewUtils();
        // This view registers as the picker's listener before PickerViewUtils.onCreate is given
        // this view's context.
        mPickerViewUtils.setOnSelectedDataListener(this);
        mPickerViewUtils.onCreate(getContext());
    }

    public void setData(ArrayList<String> arrayList) {
        // Copies the caller's elements into datas, which is handed to the picker again on each
        // tap.
        datas.clear();
        datas.addAll(arrayList);
    }
  public void setDataHour( ArrayList<String> arrayList){
        hours.clear();
      hours.addAll(arrayList);
  }

    public void onDestroy() {
        if (mPickerViewUtils != null) {
            mPickerViewUtils.onDestroy();
        }
    }


    public void setText_title(String data) {
        CollectionsUtil.setTextView(text_title, data);
    }

    public void setDefault_time(String text) {
        CollectionsUtil.setTextView(text_time, text);
    }
    public void setDefault_time_hit(String text) {
        text_time.setHint(text);
    }
    public void setText(String text) {
        text_time.setText(text);
    }
    public String getData(){
        return text_time.getText().toString().trim();
    }
    public String getDataHour(){
        // Null until onSelectedData stores an hour, which happens only when tag is 8 and flag is
        // 1.
        return timeTextHour;
    }

    public void setEffectiveTime(int effectiveTimeTag) {
        tag = effectiveTimeTag;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.image_time_down:

                // systemTimeTag 8 opens the date picker; anything else opens the options picker with the
                // current datas, with flag reset so the choice is stored as timeText.
                if(systemTimeTag == 8) {
                    mPickerViewUtils.pvTime.show();
                }else {
                    flag = 0;
                    mPickerViewUtils.setData(datas);
                    mPickerViewUtils.pvSexOptions.show();
                }
                break;
        }

    }

    @Override
    public void onSelectedArea(String province, String city, String area) {
    }

    @Override
    public void onSelectedData(String data) {
            // With tag 8 and flag 1 the pick is appended to the earlier timeText: timeText "A" and
            // data "B" show "AB". With flag 0 or any other tag, the pick replaces timeText and is
            // shown alone. onClick sets flag to 0 before opening the options picker.
            if (tag == 8){
                if (flag ==1){
                    timeTextHour = data;
                    CollectionsUtil.setTextView(text_time,timeText+timeTextHour);
                }else {
                    timeText = data;
                    CollectionsUtil.setTextView(text_time,data);
                }
            }else {
                timeText = data;
                CollectionsUtil.setTextView(text_time, data);
            }


    }

    @Override
    public void onSelectedTime(String date) {
        LogUtil.e("报价有效期 = ",date);
        // Builds today's date as a "yyyy-MM-dd" string. This local shadows the systemTime field,
        // which is written through this.systemTime below.
        String systemTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The string comparison orders dates only when date has the same zero-padded yyyy-MM-dd
        // form. A result of 0 means today, so today and earlier days get a toast and leave
        // text_time and systemTime unchanged.
        int comparison = date.compareTo(systemTime);
        if (comparison<=0){
            ToastUtils.showError(getContext(), "报价时间不能小于当前 ");
        }else {
            this.systemTime = date;
            CollectionsUtil.setTextView(text_time,date);
        }

    }

    public void setSystemTime(int tag) {
        systemTimeTag = tag;
    }
    public String getSysteem(){
        // Null until onSelectedTime has accepted a date later than today.
        return systemTime;
    }
}
