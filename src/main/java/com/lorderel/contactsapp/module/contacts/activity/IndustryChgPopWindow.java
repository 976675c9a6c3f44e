/*
 * Full-screen drop-down that lets the user pick an industry. The constructor builds the list from
 * industryList and marks the current choice, with -1 meaning the all-industries row. On a tap it
 * posts an IndustrySelectEvent carrying -1 or the row position, then dismisses itself.
 * IdcontactFragment receives that event and refreshes its list. showPopupWindow opens the window
 * under a given view, or closes it if it is already showing.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.IndustrySelectEvent;
import com.lorderel.contactsapp.module.contacts.adapter.IndustryListAdapter;
import com.lorderel.contactsapp.protocol.model.IndustryInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndustryChgPopWindow extends PopupWindow {
    private View conentView;
    private Context mContext;
    private ListView listView;
    private RelativeLayout industry_layout;
    private ImageView iv_industry;
    private LinearLayout pop_layout;

    public IndustryChgPopWindow(final Activity context, final List<IndustryInfo.IndustryEntity> industryList, int selectedPosition) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.industry_popup_dialog, null);
        pop_layout = (LinearLayout)conentView.findViewById(R.id.pop_layout);
        mContext = context;

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为黑色
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        // 点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);
        listView = (ListView) pop_layout.findViewById(R.id.list);
        industry_layout = (RelativeLayout) pop_layout.findViewById(R.id.industry_layout);
        iv_industry = (ImageView) pop_layout.findViewById(R.id.iv_industry);
        // -1 表示选中"全部行业"
        if (selectedPosition == -1){
            iv_industry.setVisibility(View.VISIBLE);
        }else{
            iv_industry.setVisibility(View.GONE);
        }

        industry_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // -1 is the same value this constructor reads as the all-industries marker, so a
                // caller that passes the last posted value back in gets the tick on this row.
                EventBus.getDefault().post(new IndustrySelectEvent(-1));
                IndustryChgPopWindow.this.dismiss();
            }
        });

        IndustryListAdapter IndustryListAdapter = new IndustryListAdapter(context, industryList,selectedPosition);
        listView.setAdapter(IndustryListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                VdsAgent.onItemClick(this, arg0, view, position, id);
                // A receiver gets only the row index, not an industry id; IdcontactFragment passes
                // it straight to refresh as the industry value.
                EventBus.getDefault().post(new IndustrySelectEvent(position));
                IndustryChgPopWindow.this.dismiss();
            }
        });
    }



    /**
     * Works as a toggle: calling it while the window is showing dismisses it instead, so one
     * button can both open and close it. Offsets 0, 0 anchor the window's top-left corner to the
     * parent's bottom-left corner.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
            VdsAgent.showAsDropDown((PopupWindow) this, parent, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
