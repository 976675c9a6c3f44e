/*
 * Shows a filter bar with time, area and specification tabs plus a check toggle; every constructor
 * inflates new_company_inc into this view. Taps on the four areas are forwarded to an
 * OnScreenGoodsLayoutListener, and the toggle first flips its own icon and a 0/1 state before
 * reporting it. In the other direction, callers update the bar through setViewText, setViewLight
 * and setFilterDo, which only change text, colors and icons. setOnScreenGoodsLayoutListener must
 * be called before the user can tap, because onClick calls the listener without a null check.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;

/**
 * 筛选 自定义控件
 */

public class ScreenCompanyLayout extends FrameLayout implements View.OnClickListener{

     LinearLayout default_time_sort;
     LinearLayout default_area_sort;
     LinearLayout default_specifications_sort;
     LinearLayout ll_check_lorderel;

     TextView tv_time;
     TextView tv_city;
     ImageView iv_check;
     ImageView iv_filter_do;
     ImageView iv1;
     ImageView iv2;
     TextView tv_specifications;
     /**
      * Toggle state, 0 for off and 1 for on; it starts off each time the view is created.
      */
     int type = 0;

    public ScreenCompanyLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ScreenCompanyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenCompanyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScreenCompanyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the inflated children are added directly under this
        // FrameLayout and the returned view is this layout itself.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.new_company_inc, this, true);

        default_time_sort = view.findViewById(R.id.default_time_sort);
        default_time_sort.setOnClickListener(this);
        default_area_sort = view.findViewById(R.id.default_area_sort);
        default_area_sort.setOnClickListener(this);
        default_specifications_sort = view.findViewById(R.id.default_specifications_sort);
        default_specifications_sort.setOnClickListener(this);
        ll_check_lorderel = view.findViewById(R.id.ll_check_lorderel);
        ll_check_lorderel.setOnClickListener(this);

        tv_time = view.findViewById(R.id.tv_time);
        tv_city = view.findViewById(R.id.tv_city);
        iv_check = view.findViewById(R.id.iv_check_lorderel);
        iv_filter_do = view.findViewById(R.id.iv_filter_do);
        iv1 = view.findViewById(R.id.iv1);
        iv2 = view.findViewById(R.id.iv2);
        tv_specifications = view.findViewById(R.id.tv_specifications);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dispatches on the clicked view's id; any other id is ignored.
        switch (v.getId()){
            case R.id.default_time_sort:
                mOnScreenGoodsLayoutListener.onDefaultTimeClick();
                break;
            case R.id.default_area_sort:
                mOnScreenGoodsLayoutListener.onAreaClick();
                break;
            case R.id.default_specifications_sort:
                mOnScreenGoodsLayoutListener.onSpecificationsClick();
                break;
            case R.id.ll_check_lorderel:
                // Flips the icon and the state together, then reports the new state as a string:
                // "1" after turning on and "0" after turning off.
                if (type==0){
                    iv_check.setImageResource(R.drawable.company_check_on);
                    type = 1;
                }else{
                    iv_check.setImageResource(R.drawable.company_check_off);
                    type = 0 ;
                }
                mOnScreenGoodsLayoutListener.onSelectLorderel(""+type);
                break;
        }
    }

    private OnScreenGoodsLayoutListener mOnScreenGoodsLayoutListener;

    public void setOnScreenGoodsLayoutListener(OnScreenGoodsLayoutListener onScreenGoodsLayoutListener) {
        mOnScreenGoodsLayoutListener = onScreenGoodsLayoutListener;
    }

    /**
     * Independent of setViewLight: it only recolors the specifications label and swaps the filter
     * icon, with true giving the highlighted look.
     */
    public void setFilterDo(boolean b){
        if (b){
            tv_specifications.setTextColor(Color.parseColor("#3F6BDC"));
            iv_filter_do.setImageResource(R.drawable.company_filter_on);
        }else{
            tv_specifications.setTextColor(Color.parseColor("#666666"));
            iv_filter_do.setImageResource(R.drawable.company_filter);
        }
    }

    /**
     * Index 0 sets the time label and 1 the city label; any other value, negative ones included,
     * sets the specifications label.
     */
    public void setViewText(int index, String title) {
        if (index==0){
            tv_time.setText(title);
        }else if(index == 1){
            tv_city.setText(title);
        }else{
            tv_specifications.setText(title);
        }
    }

    /**
     * Highlights either the time or the city tab together with its arrow icon and greys the other;
     * any index other than 0 or 1 greys both and leaves the specifications label untouched.
     */
    public void setViewLight(int index) {
        if (index==0){
            tv_time.setTextColor(Color.parseColor("#3F6BDC"));
            tv_city.setTextColor(Color.parseColor("#666666"));
            iv1.setImageResource(R.drawable.process_other_blue);
            iv2.setImageResource(R.drawable.process_other);
        }else if(index == 1){
            tv_time.setTextColor(Color.parseColor("#666666"));
            tv_city.setTextColor(Color.parseColor("#3F6BDC"));
            iv2.setImageResource(R.drawable.process_other_blue);
            iv1.setImageResource(R.drawable.process_other);
        }else{
            tv_time.setTextColor(Color.parseColor("#666666"));
            tv_city.setTextColor(Color.parseColor("#666666"));
            iv2.setImageResource(R.drawable.process_other);
            iv1.setImageResource(R.drawable.process_other);

        }
    }

    /**
     * Callbacks for the four tap areas; onSelectLorderel receives the toggle state as "0" or "1".
     */
    public interface OnScreenGoodsLayoutListener {
        void onDefaultTimeClick();
        void onAreaClick();
        void onSpecificationsClick();
        void onSelectLorderel(String type);
    }
}
