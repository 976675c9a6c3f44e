/*
 * A full-screen, transparent popup offers four status filters and marks the current one. The
 * constructor inflates the layout, fills the view fields, wires the rows and then highlights the
 * status it was given. A row tap posts a StatusEvent with code "1" to "4" and dismisses, and the
 * overridden dismiss posts a further StatusEvent("0"). Subscribers therefore get the chosen code
 * followed by "0", or "0" alone when the popup closes through a call to dismiss without a
 * selection. Tapping the background layout also dismisses.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.StatusEvent;

import org.greenrobot.eventbus.EventBus;

public class StatusPopWindow extends PopupWindow{

    private  View conentView;
    private RelativeLayout rr_status_all;
    private RelativeLayout rr_status_bequotoed;
    private RelativeLayout rr_status_completed;
    private RelativeLayout rr_status_cancle;

    private RelativeLayout rl_layout;
    private Activity mContext;
    private LinearLayout pop_layout;
    private TextView status_cancle_title;
    private TextView status_completed_title;
    private TextView status_bequotoed_title;
    private TextView status_all_title;

    private ImageView status_cancle_icon;
    private ImageView status_completed_icon;
    private ImageView status_bequotoed_icon;
    private ImageView status_all_icon;


    /**
     * Inflating with a null root means the layout's own root parameters are dropped, which is why
     * the popup's width and height are forced to MATCH_PARENT below.
     */
    @SuppressLint("InflateParams")
    public StatusPopWindow(final Activity context,String status) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        conentView = inflater.inflate(R.layout.status_popup_dialog, null);
        rl_layout = (RelativeLayout) conentView.findViewById(R.id.rl_layout);
        pop_layout = (LinearLayout) conentView.findViewById(R.id.pop_layout);
        mContext = context;

        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Focusable together with outside-touchable lets the popup take key events and close on
        // touches outside its content.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // initLayout must run before initOnClick and setDetail, because both dereference the row,
        // title and icon fields it assigns.
        initLayout(pop_layout);
        initOnClick();
        setDetail(status);

        // rl_layout appears to be the full-screen backdrop around pop_layout, so a tap on it
        // closes the popup the same way an outside touch does.
        rl_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    /**
     * The parameter shadows the rl_layout field name but receives pop_layout from the constructor,
     * so every lookup is made inside the menu container.
     */
    public void initLayout(View rl_layout){

        rr_status_all = (RelativeLayout) rl_layout
                .findViewById(R.id.rr_status_all);
        status_all_title = (TextView)rl_layout
                .findViewById(R.id.status_all_title);
        status_all_icon = (ImageView)rl_layout
                .findViewById(R.id.status_all_icon);

        rr_status_bequotoed = (RelativeLayout) rl_layout
                .findViewById(R.id.rr_status_bequotoed);
        status_bequotoed_title = (TextView)rl_layout
                .findViewById(R.id.status_bequotoed_title);
        status_bequotoed_icon = (ImageView)rl_layout
                .findViewById(R.id.status_bequotoed_icon);

        rr_status_completed = (RelativeLayout) rl_layout
                .findViewById(R.id.rr_status_completed);
        status_completed_title = (TextView)rl_layout
                .findViewById(R.id.status_completed_title);
        status_completed_icon = (ImageView)rl_layout
                .findViewById(R.id.status_completed_icon);

        rr_status_cancle = (RelativeLayout) rl_layout
                .findViewById(R.id.rr_status_cancle);
        status_cancle_title = (TextView)rl_layout
                .findViewById(R.id.status_cancle_title);
        status_cancle_icon = (ImageView)rl_layout
                .findViewById(R.id.status_cancle_icon);
    }

    public void initOnClick(){

        rr_status_all.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The codes sent here match the case labels in setDetail, so reopening with the
                // code just chosen highlights the same row.
                EventBus.getDefault().post(new StatusEvent("1"));
                dismiss();
            }
        });

        rr_status_bequotoed.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new StatusEvent("2"));
                dismiss();
            }
        });

        rr_status_completed.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new StatusEvent("3"));
                dismiss();
            }
        });

        rr_status_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new StatusEvent("4"));
                dismiss();
            }
        });
    }

    public void setDetail(String status) {
        // A null status throws NullPointerException from this string switch, and an unmatched code
        // such as "0" highlights no row.
        switch (status) {
            case "1":
                // Highlighting only turns the title blue and shows the icon; it never resets the
                // other rows, so it relies on the layout's defaults for unselected rows.
                status_all_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_all_icon.setVisibility(View.VISIBLE);
                break;

            case "2":
                status_bequotoed_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_bequotoed_icon.setVisibility(View.VISIBLE);
                break;

            case "3":
                status_completed_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_completed_icon.setVisibility(View.VISIBLE);
                break;

            case "4":
                status_cancle_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_cancle_icon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Calling showPopupWindow on an open popup closes it instead, so one anchor view toggles
        // it; that close also posts "0".
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
            VdsAgent.showAsDropDown(this, parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Every call to dismiss, including those from the row and background listeners, posts "0"
        // before the window closes, so "0" always follows a row's code.
        EventBus.getDefault().post(new StatusEvent("0"));
        super.dismiss();
    }
}
