/*
 * Header card for a detail screen. Each constructor inflates head_detail_layout into this
 * FrameLayout and caches its child views, and callers then fill those views through the setters.
 * setData fills name, job, company and a relative time in one call, using placeholders for empty
 * values. The setDataX methods change one field at a time, and setHeadImage loads a circular
 * avatar through GlideUtil. Only the rl_header row receives the listener passed to setOnClick.
 */
package com.lorderel.contactsapp.widget.detail;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.tools.DateFormat;
import com.lorderel.contactsapp.tools.GlideUtil;

/**
 * 头部自定义
 */

public class HeadDetailLayout extends FrameLayout {

    RelativeLayout rl_header;
    TextView name_head_text;
    TextView job_head_text;
    TextView company_head_text;
    TextView timeTextView;
    ImageView headImage;
    ImageView iv_user_arrow;

    public HeadDetailLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public HeadDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HeadDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflating with attachToRoot true makes rootView this layout itself, so the lookups below
     * search the inflated children. Every setter reads these fields, so each constructor runs init
     * before any setter can be called.
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.head_detail_layout, this, true);

        rl_header = (RelativeLayout) rootView.findViewById(R.id.rl_header);
        headImage = (ImageView)rootView.findViewById(R.id.user_icon_iv);
        name_head_text = (TextView) rootView.findViewById(R.id.name_head_text);
        job_head_text = (TextView) rootView.findViewById(R.id.job_head_text);
        company_head_text = (TextView) rootView.findViewById(R.id.company_head_text);
        timeTextView = (TextView) rootView.findViewById(R.id.time_tv);
        iv_user_arrow = (ImageView) rootView.findViewById(R.id.iv_user_arrow);
    }

    public void setOnClick(OnClickListener listener) {
        rl_header.setOnClickListener(listener);
    }

    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        view.getId();
    }

    /**
     * 是否显示箭头
     *
     * @param isVisible true display false
     */
    public void setArrowIsVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden arrow gives up its space in the row.
        iv_user_arrow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    public void setHeadImage(String url){
        // The image request uses the application instance, not this view's context.
        GlideUtil.setImageCircleHeadUrl(ContactsApplication.getInstance(), url,  headImage);
    }
    /**
     * An empty job shows "--". The company always gets a "| " prefix, so an empty com shows "| --"
     * and "X" shows "| X". A time "X" becomes "X前", while an empty time or "--" is shown
     * unchanged.
     */
    public void setData(String name, String job,String com,String time){
        CollectionsUtil.setTextView(name_head_text,name);
        CollectionsUtil.setTextView(job_head_text,TextUtils.isEmpty(job)?"--":job);
        CollectionsUtil.setTextView(company_head_text,TextUtils.isEmpty(com)?"| --":"| "+com);
        if (!TextUtils.isEmpty(time)&&!TextUtils.equals("--",time)) {
            CollectionsUtil.setTextView(timeTextView,time+"前");
        }else {
            CollectionsUtil.setTextView(timeTextView,time);
        }
    }

    public void setDataName(String name) {
        CollectionsUtil.setTextView(name_head_text, name);
    }

    public void setDataJob(String job) {
        CollectionsUtil.setTextView(job_head_text, job);
    }

    public void setDataCompany(String com) {
        CollectionsUtil.setTextView(company_head_text, com);
    }
    /**
     * Passes time and the pattern "yyyy-MM-dd HH:mm:ss" through DateFormat.timeUtil and
     * DateFormat.format, then appends "前". If either call throws, the raw time plus "前" is shown
     * instead. Unlike setData, an empty or "--" time also gets the suffix here, so "--" shows as
     * "--前".
     */
    public void setDataTime(String time){

        try {
            if (!TextUtils.isEmpty(time)&&!TextUtils.equals("--",time)) {
                String formatted = DateFormat.format(DateFormat.timeUtil(time, "yyyy-MM-dd HH:mm:ss"));
                CollectionsUtil.setTextView(timeTextView, formatted + "前");
            } else {
                CollectionsUtil.setTextView(timeTextView, time+"前");
            }
        }catch (Exception e){
            CollectionsUtil.setTextView(timeTextView, time+"前");
        }
    }
}
