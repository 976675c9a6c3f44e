/*
 * Builds a filter bar of three tappable tabs by inflating new_goods_inc into this FrameLayout,
 * forwards taps on them to one registered OnScreenGoodsLayoutListener, and lets the caller restyle
 * the tabs to mark a selection. Every constructor ends with init, so all view fields are bound
 * before any setter runs. Tabs are addressed by an int index: 0 is time (tv_time, iv1), 1 is city
 * (tv_city, iv2) and 2 is specifications (tv_specifications, iv_filter_do). A listener must be set
 * before any tab can be tapped, since onClick calls it directly.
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

public class ScreenGoodsLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Tab containers; init makes this layout the click listener of each, and onClick tells them
     * apart by view id.
     */
    LinearLayout default_time_sort;
    LinearLayout default_area_sort;
    LinearLayout default_specifications_sort;
    TextView tv_time;
    TextView tv_city;
    TextView tv_specifications;
    /**
     * Icon beside the specifications label; setFilterDo, setDefault and setViewLightDefault all
     * write it, so whichever is called last decides what it shows.
     */
    ImageView iv_filter_do;
    /**
     * iv1 belongs to the time tab and iv2 to the city tab, as the highlight methods always change
     * them together with tv_time and tv_city.
     */
    ImageView iv1;
    ImageView iv2;

    public ScreenGoodsLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ScreenGoodsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenGoodsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Usable only from API 21, where the four-argument FrameLayout constructor exists; like the
     * others it finishes with init.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScreenGoodsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // With attachToRoot true, inflate adds the layout's children to this view and returns this
        // view, so the lookups below search this layout's own subtree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.new_goods_inc, this, true);
        default_time_sort = (LinearLayout) view.findViewById(R.id.default_time_sort);
        default_time_sort.setOnClickListener(this);
        default_area_sort = (LinearLayout) view.findViewById(R.id.default_area_sort);
        default_area_sort.setOnClickListener(this);
        default_specifications_sort = (LinearLayout) view.findViewById(R.id.default_specifications_sort);
        default_specifications_sort.setOnClickListener(this);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_specifications = (TextView) view.findViewById(R.id.tv_specifications);
        iv_filter_do = (ImageView) view.findViewById(R.id.iv_filter_do);
        iv1 = (ImageView) view.findViewById(R.id.iv1);
        iv2 = (ImageView) view.findViewById(R.id.iv2);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent is handed the click first; the switch then maps the view id to one listener
        // call, e.g. a tap on default_area_sort calls onAreaClick, and any other id is ignored.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.default_time_sort:
                mOnScreenGoodsLayoutListener.onDefaultTimeClick();
                break;
            case R.id.default_area_sort:
                mOnScreenGoodsLayoutListener.onAreaClick();
                break;
            case R.id.default_specifications_sort:
                mOnScreenGoodsLayoutListener.onSpecificationsClick();
                break;
            default:
                break;
        }
    }

    private OnScreenGoodsLayoutListener mOnScreenGoodsLayoutListener;

    public void setOnScreenGoodsLayoutListener(OnScreenGoodsLayoutListener onScreenGoodsLayoutListener) {
        mOnScreenGoodsLayoutListener = onScreenGoodsLayoutListener;
    }

    public interface OnScreenGoodsLayoutListener {
        void onDefaultTimeClick();

        void onAreaClick();

        void onSpecificationsClick();


    }

    /**
     * Styles only the specifications tab: true gives its label #3F6BDC and the company_filter_on
     * icon, false gives #666666 and company_filter; time and city are left untouched.
     */
    public void setFilterDo(boolean isNeedFilterLogo) {
        if (isNeedFilterLogo) {
            tv_specifications.setTextColor(Color.parseColor("#3F6BDC"));
            iv_filter_do.setImageResource(R.drawable.company_filter_on);
        } else {
            tv_specifications.setTextColor(Color.parseColor("#666666"));
            iv_filter_do.setImageResource(R.drawable.company_filter);
        }
    }

    public void setDefault() {
        // Uses the mipmap process_other, not the drawable of the same name used by the highlight
        // methods; label colors are kept.
        iv_filter_do.setImageResource(R.mipmap.process_other);
    }

    /**
     * Writes a tab label by index: 0 goes to tv_time, 1 to tv_city, and every other value,
     * negatives included, to tv_specifications.
     */
    public void setViewText(int type, String typeText) {
        if (type == 0) {
            tv_time.setText(typeText);
        } else if (type == 1) {
            tv_city.setText(typeText);
        } else {
            tv_specifications.setText(typeText);
        }
    }

    /**
     * Highlights one of three tabs: the chosen label gets #3F6BDC and its icon process_other_blue,
     * the other two get #666666 and process_other. Any type outside 0 to 2, such as -1, falls to
     * the last branch and un-highlights all three.
     */
    public void setViewLightDefault(int type) {
        if (type == 0) {
            tv_time.setTextColor(Color.parseColor("#3F6BDC"));
            tv_city.setTextColor(Color.parseColor("#666666"));
            tv_specifications.setTextColor(Color.parseColor("#666666"));
            iv1.setImageResource(R.drawable.process_other_blue);
            iv2.setImageResource(R.drawable.process_other);
            iv_filter_do.setImageResource(R.drawable.process_other);
        } else if (type == 1) {
            tv_time.setTextColor(Color.parseColor("#666666"));
            tv_city.setTextColor(Color.parseColor("#3F6BDC"));
            tv_specifications.setTextColor(Color.parseColor("#666666"));
            iv2.setImageResource(R.drawable.process_other_blue);
            iv1.setImageResource(R.drawable.process_other);
            iv_filter_do.setImageResource(R.drawable.process_other);
        } else if (type == 2) {
            tv_time.setTextColor(Color.parseColor("#666666"));
            tv_city.setTextColor(Color.parseColor("#666666"));
            tv_specifications.setTextColor(Color.parseColor("#3F6BDC"));
            iv2.setImageResource(R.drawable.process_other);
            iv1.setImageResource(R.drawable.process_other);
            iv_filter_do.setImageResource(R.drawable.process_other_blue);
        } else {
            tv_time.setTextColor(Color.parseColor("#666666"));
            tv_city.setTextColor(Color.parseColor("#666666"));
            tv_specifications.setTextColor(Color.parseColor("#666666"));
            iv2.setImageResource(R.drawable.process_other);
            iv1.setImageResource(R.drawable.process_other);
            iv_filter_do.setImageResource(R.drawable.process_other);
        }
    }


    /**
     * Two-tab form of setViewLightDefault: it touches only time and city, so the specifications
     * label and iv_filter_do keep whatever an earlier call set. Position 2 or any other value
     * un-highlights both.
     */
    public void setViewLight(int position) {
        if (position == 0) {
            tv_time.setTextColor(Color.parseColor("#3F6BDC"));
            tv_city.setTextColor(Color.parseColor("#666666"));
            iv1.setImageResource(R.drawable.process_other_blue);
            iv2.setImageResource(R.drawable.process_other);
        } else if (position == 1) {
            tv_time.setTextColor(Color.parseColor("#666666"));
            tv_city.setTextColor(Color.parseColor("#3F6BDC"));
            iv2.setImageResource(R.drawable.process_other_blue);
            iv1.setImageResource(R.drawable.process_other);
        } else {
            tv_time.setTextColor(Color.parseColor("#666666"));
            tv_city.setTextColor(Color.parseColor("#666666"));
            iv2.setImageResource(R.drawable.process_other);
            iv1.setImageResource(R.drawable.process_other);
        }
    }
}
