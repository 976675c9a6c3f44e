/*
 * Shows a full-screen dropdown for choosing a quote status filter, with rows named all,
 * tobeconfirmed, bequotoed, completed and cancle. The constructor inflates the popup, binds the
 * rows, attaches their click handlers and highlights the row for the status passed in, so the
 * highlight is fixed for the life of an instance. Tapping a row posts a StatusEvent carrying that
 * row's code on the default EventBus and closes the popup. Tapping the area around the rows only
 * closes it. showAsDropDown sizes the popup to fill the space from the anchor's bottom edge to the
 * screen bottom.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MyQuoteStatusPopWindow extends PopupWindow{
    private View contentView;
    private LinearLayout pop_layout;
    private RelativeLayout rl_layout;
    /**
     * The Activity is kept to read the highlight colour in setDetail.
     */
    private Activity mContext;

    //报价单状态
    //全部
    private RelativeLayout rr_status_all;
    private TextView status_all_title;
    private ImageView status_all_icon;
    //待确认
    private RelativeLayout rr_status_tobeconfirmed;
    private TextView status_tobeconfirmed_title;
    private ImageView status_tobeconfirmed_icon;
    //待报价
    private RelativeLayout rr_status_bequotoed;
    private TextView status_bequotoed_title;
    private ImageView status_bequotoed_icon;
    //已完成
    private RelativeLayout rr_status_completed;
    private TextView status_completed_title;
    private ImageView status_completed_icon;
    //已取消
    private RelativeLayout rr_status_cancle;
    private TextView status_cancle_title;
    private ImageView status_cancle_icon;
    /**
     * status is the active filter code: "" for all and "0" to "3" for the other rows; it must not
     * be null, because a switch on a null String throws NullPointerException.
     */
    public MyQuoteStatusPopWindow(final Activity context, final String status) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the width and height set on the popup below decide its
        // size.
        contentView = inflater.inflate(R.layout.quote_status_popup_dialog, null);
        rl_layout = (RelativeLayout) contentView.findViewById(R.id.rl_layout);
        pop_layout = (LinearLayout) contentView.findViewById(R.id.pop_layout);
        this.mContext = context;
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置点击menu以外其他地方以及返回键退出
        this.setOutsideTouchable(true);
        // update only applies the settings above to a window that is already showing; a newly
        // built popup is not showing yet.
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Rows are looked up inside pop_layout, so all five row ids must sit under it; initLayout
        // must run before initOnClick and setDetail, which both read the bound fields.
        initLayout(pop_layout);
        initOnClick();
        setDetail(status);
        // rl_layout is the full-screen root, so a tap that lands outside the rows dismisses
        // without posting any event.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }
    public void initLayout(View v){
        //全部
        rr_status_all=(RelativeLayout)v.findViewById(R.id.rr_status_all);
        status_all_title=(TextView)v.findViewById(R.id.status_all_title);;
        status_all_icon=(ImageView)v.findViewById(R.id.status_all_icon);
        //待确认
        rr_status_tobeconfirmed=(RelativeLayout)v.findViewById(R.id.rr_status_tobeconfirmed);
        status_tobeconfirmed_title=(TextView)v.findViewById(R.id.status_tobeconfirmed_title);;
        status_tobeconfirmed_icon=(ImageView)v.findViewById(R.id.status_tobeconfirmed_icon);
        //待报价
        rr_status_bequotoed=(RelativeLayout)v.findViewById(R.id.rr_status_bequotoed);
        status_bequotoed_title=(TextView)v.findViewById(R.id.status_bequotoed_title);;
        status_bequotoed_icon=(ImageView)v.findViewById(R.id.status_bequotoed_icon);
        //已完成
        rr_status_completed=(RelativeLayout)v.findViewById(R.id.rr_status_completed);
        status_completed_title=(TextView)v.findViewById(R.id.status_completed_title);
        status_completed_icon=(ImageView)v.findViewById(R.id.status_completed_icon);
        //已取消
        rr_status_cancle=(RelativeLayout)v.findViewById(R.id.rr_status_cancle);
        status_cancle_title=(TextView)v.findViewById(R.id.status_cancle_title);
        status_cancle_icon=(ImageView)v.findViewById(R.id.status_cancle_icon);

    }
    public void initOnClick(){
        rr_status_all.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The empty code stands for no status filter; each row posts the same code that
                // setDetail highlights, e.g. tobeconfirmed posts "0" and a popup built with "0"
                // marks that row.
                EventBus.getDefault().post(new StatusEvent(""));
                dismiss();
            }
        });
        rr_status_tobeconfirmed.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                EventBus.getDefault().post(new StatusEvent("0"));
                dismiss();
            }
        });
        rr_status_bequotoed.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                EventBus.getDefault().post(new StatusEvent("1"));
                dismiss();
            }
        });
        rr_status_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                EventBus.getDefault().post(new StatusEvent("2"));
                dismiss();
            }
        });
        rr_status_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                EventBus.getDefault().post(new StatusEvent("3"));
                dismiss();
            }
        });
    }
    public void setDetail(String status){
        // At most one row is highlighted, in lorderel_font_blue with its icon shown; a code other
        // than "" or "0" to "3" matches no case and leaves every row in its layout default.
        switch (status){
            case "0":
                status_tobeconfirmed_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_tobeconfirmed_icon.setVisibility(View.VISIBLE);
                break;
            case "1":
                status_bequotoed_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_bequotoed_icon.setVisibility(View.VISIBLE);
                break;
            case "2":
                status_completed_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_completed_icon.setVisibility(View.VISIBLE);
                break;
            case "3":
                status_cancle_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_cancle_icon.setVisibility(View.VISIBLE);
                break;
            case "":
                status_all_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_all_icon.setVisibility(View.VISIBLE);
                break;
        }
    }
    /*---------------------------- 控制弹窗 start ------------------------------------*/
    public void showPopupWindow(View view) {
        // Works as a toggle: calling it while the popup is visible closes it instead of showing it
        // again.
        if (!this.isShowing()) {
            this.showAsDropDown(view);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 弹出窗显示并且铺满全屏
     *
     * @param parent 弹出窗口的父控件
     */
    @Override
    public void showAsDropDown(View parent) {
        // From API 24 the height is set to the screen height minus the anchor's visible bottom
        // edge, e.g. 1920 px with the anchor ending at 300 gives 1620; below API 24 the
        // MATCH_PARENT height from the constructor stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(parent);
        // VdsAgent is notified only after the popup has actually been shown.
        VdsAgent.showAsDropDown(this, parent);
    }
}
