/*
 * A full-screen dropdown popup for choosing a status filter, which reports the choice by posting
 * StatusEvent objects on the default EventBus instead of calling back. The constructor inflates
 * the layout and configures the window, then runs initLayout, initOnClick and setDetail in that
 * order, since the last two use the fields that initLayout binds. Every path that closes the popup
 * goes through the overridden dismiss, which posts StatusEvent("1000") before closing. A row click
 * therefore can post its own code first and then "1000". showPopupWindow toggles between showing
 * the popup under an anchor and dismissing it.
 */
package com.lorderel.contactsapp.module.market.view;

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

public class ProductStatusPopWindow extends PopupWindow {

    private Activity mContext;
    private View conentView;

    private RelativeLayout rl_layout;
    private LinearLayout pop_layout;

    private RelativeLayout rr_status_all;
    private TextView status_all_title;
    private ImageView status_all_icon;

    private RelativeLayout rr_status_bequotoed;
    private TextView status_bequotoed_title;
    private ImageView status_bequotoed_icon;

    private RelativeLayout rr_status_completed;
    private TextView status_completed_title;
    private ImageView status_completed_icon;

    private RelativeLayout rr_status_cancle;
    private TextView status_cancle_title;
    private ImageView status_cancle_icon;

    /**
     * The status argument only selects which row starts highlighted; it must not be null, because
     * switching on a null String throws NullPointerException.
     */
    public ProductStatusPopWindow(Activity context,String status) {
        super();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.product_status_popup_dialog, null);


        rl_layout = (RelativeLayout) conentView.findViewById(R.id.rl_layout);
        pop_layout = (LinearLayout) conentView.findViewById(R.id.pop_layout);

        mContext = context;
        setContentView(conentView);
        // The popup is sized to fill the screen; showAsDropDown may later shrink its height.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A non-null background together with focusable and outside-touchable lets touches outside
        // the content and the back key close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initLayout(pop_layout);
        initOnClick();
        setDetail(status);

        // Taps on the outer layout close the popup, which also posts the "1000" event through
        // dismiss.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this ,v);
                dismiss();
            }
        });
    }

    /**
     * 加载弹出菜单的各个btn
     *@param view
     */

    public void initLayout(View view) {
        // Binds the title, icon and container of each of the four status rows from the inflated
        // popup layout.
        rr_status_all = (RelativeLayout) view.findViewById(R.id.rr_status_all);
        status_all_title = (TextView) view.findViewById(R.id.status_all_title);
        status_all_icon = (ImageView) view.findViewById(R.id.status_all_icon);


        rr_status_bequotoed = (RelativeLayout)view.findViewById(R.id.rr_status_bequotoed);
        status_bequotoed_title = (TextView) view.findViewById(R.id.status_bequotoed_title);
        status_bequotoed_icon = (ImageView) view.findViewById(R.id.status_bequotoed_icon);


        rr_status_completed = (RelativeLayout) view.findViewById(R.id.rr_status_completed);
        status_completed_title = (TextView) view.findViewById(R.id.status_completed_title);
        status_completed_icon = (ImageView) view.findViewById(R.id.status_completed_icon);


        rr_status_cancle = (RelativeLayout) view.findViewById(R.id.rr_status_cancle);
        status_cancle_title = (TextView) view.findViewById(R.id.status_cancle_title);
        status_cancle_icon = (ImageView) view.findViewById(R.id.status_cancle_icon);

    }

    /**
     * 设置各状态项的点击事件
     */

    public void initOnClick() {
        // The first row posts code "0" and the second posts code "1", each before dismissing; the
        // last two rows only dismiss.
        rr_status_all.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this ,v);

                EventBus.getDefault().post(new StatusEvent("0"));
                dismiss();
            }
        });
        rr_status_bequotoed.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this ,v);

                EventBus.getDefault().post(new StatusEvent("1"));
                dismiss();
            }
        });
        rr_status_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
            VdsAgent.onClick(this ,v);

                dismiss();
            }
        });
        rr_status_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this ,v);

                dismiss();
            }
        });
    }

    /**
     * "0" highlights the first row and "1" the second by tinting the title blue and showing its
     * icon; any other value leaves every row in its default look.
     */
    public void setDetail(String status) {
        switch (status) {
            case "0":
                status_all_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_all_icon.setVisibility(View.VISIBLE);
                break;
            case "1":
                status_bequotoed_title.setTextColor(mContext.getResources().getColor(R.color.lorderel_font_blue));
                status_bequotoed_icon.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Calling this while the popup is open closes it instead of showing it again.
     */
    public void showPopupWindow(View parent) {

        if (!this.isShowing()) {
            showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * The event is posted before the window closes, so subscribers see it even if the superclass
     * dismiss fails.
     */
    public void dismiss() {
        EventBus.getDefault().post(new StatusEvent("1000"));
        super.dismiss();
    }

    /**
     * On API 24 and above the height is recomputed as screen height minus the anchor's visible
     * bottom edge; for example, a 1920 px screen and an anchor bottom of 300 give 1620 px, so the
     * popup fills only the space below the anchor. Lower versions keep the MATCH_PARENT height.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h =anchor.getResources().getDisplayMetrics().heightPixels-rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
        // VdsAgent is told about the dropdown only after the window is shown.
        VdsAgent.showAsDropDown((PopupWindow) this, anchor);
    }

}
