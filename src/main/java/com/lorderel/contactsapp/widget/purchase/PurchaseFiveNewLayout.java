/*
 * Date or option chooser row with a title. A tap on image_time_down shows PickerViewUtils' date
 * picker when systemTimeTag is 8, or its options picker filled from datas otherwise. The picker's
 * callbacks onSelectedTime and onSelectedData then update text_time. setSystemTime,
 * setEffectiveTime and setData configure the row before use, getData, getSysteem and getDataHour
 * read results, and onDestroy releases the picker built in init.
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
 * 选择日期
 */

public class PurchaseFiveNewLayout extends FrameLayout implements View.OnClickListener, PickerViewUtils.OnSelectedDataListener {
    TextView text_title;
    TextView text_time;
    RelativeLayout image_time_down;
    TextView title_area_tag;
    PickerViewUtils mPickerViewUtils;
    /**
     * tag (from setEffectiveTime) controls how onSelectedData stores a choice; systemTimeTag (from
     * setSystemTime) controls which picker opens; both are tested against 8.
     */
    int tag;
    String systemTime;
    ArrayList<String> datas = new ArrayList<>();
    ArrayList<String> hours = new ArrayList<>();
    int systemTimeTag;
    int flag = 0;
    String timeText;
    String timeTextHour;

    public PurchaseFiveNewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseFiveNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseFiveNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseFiveNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_five_new_layout, this, true);
        text_title = (TextView) rootView.findViewById(R.id.text_title);
        text_time = (TextView) rootView.findViewById(R.id.text_time);
        image_time_down = (RelativeLayout) rootView.findViewById(R.id.image_time_down);
        image_time_down.setOnClickListener(this);
        mPickerViewUtils = new PickerViewUtils();
        // The listener is set before onCreate hands the picker this view's context, so the date
        // and option callbacks land in this view.
        mPickerViewUtils.setOnSelectedDataListener(this);
        mPickerViewUtils.onCreate(getContext());
    }

    public void setData(ArrayList<String> arrayList) {
        // Clears and refills datas from the caller's list, so repeated calls replace rather than
        // append: [a,b] then [c] leaves [c].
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
        // Trimmed text of text_time, reflecting whichever callback or setter wrote it last.
        return text_time.getText().toString().trim();
    }
    public String getDataHour(){
        // Stays null unless a pick arrives while tag is 8 and flag is 1.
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

                // systemTimeTag 8 shows the date picker; otherwise the options picker gets the current
                // datas and flag returns to 0 so the pick becomes timeText.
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
            // Under tag 8 a pick made with flag 1 is stored as the hour and shown after timeText,
            // so "A" plus "B" reads "AB". Otherwise the pick becomes the new timeText and is
            // displayed by itself. onClick puts flag back to 0 before showing the options picker.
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
        // Today's date in "yyyy-MM-dd" form. This local name hides the field of the same name, so
        // the field is set via this.systemTime.
        String systemTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Lexicographic comparison matches calendar order only for the same padded yyyy-MM-dd
        // format. Zero or less, meaning today or earlier, shows the error toast and keeps the
        // previous text and systemTime.
        int comparison = date.compareTo(systemTime);
        if (comparison<=0){
            ToastUtils.showError(getContext(), "报价有效期不能早于当前日期 ");
        }else {
            this.systemTime = date;
            CollectionsUtil.setTextView(text_time,date);
        }

    }

    public void setSystemTime(int tag) {
        systemTimeTag = tag;
    }
    public String getSysteem(){
        // Returns the last date accepted by onSelectedTime, or null if none has been accepted.
        return systemTime;
    }
}
