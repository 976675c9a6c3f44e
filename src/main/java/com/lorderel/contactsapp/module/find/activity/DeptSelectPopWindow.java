/*
 * A drop-down popup that lists DeptInfo2 entries through DeptListAdapter. Tapping a row posts
 * DeptChangeEvent with that row's position and closes the popup. Every dismissal, from a
 * selection, an outside touch or a toggle, also posts DeptChangeEvent(-1). showPopupWindow toggles
 * the popup under an anchor view.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.DeptChangeEvent;
import com.lorderel.contactsapp.module.find.adapter.DeptListAdapter;
import com.lorderel.contactsapp.protocol.model.DeptInfo2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeptSelectPopWindow extends PopupWindow {

    private View conentView;
    private ListView listView;
    private LinearLayout pop_layout;
    private Context mContext;

    /**
     * type goes to DeptListAdapter unchanged, and the rows are built by that adapter from
     * deptInfos.
     */
    public DeptSelectPopWindow(final Activity context, List<DeptInfo2> deptInfos, int type) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.deptselect_popup_dialog, null);
        pop_layout = (LinearLayout) conentView.findViewById(R.id.pop_layout);
        mContext = context;
        // 设置SelectPicPopupWindow的View
        this.setContentView(conentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // With focus and outside touches enabled, a touch outside the popup closes it, and that
        // closing also goes through the dismiss override below.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为黑色
        ColorDrawable dw = new ColorDrawable(Color.BLACK);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        listView = (ListView) pop_layout.findViewById(R.id.list);
        DeptListAdapter mDeptListAdapter = new DeptListAdapter(context, deptInfos, type);
        listView.setAdapter(mDeptListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The selection is posted before dismiss. Because dismiss posts -1, subscribers
                // receive two events in order: first the position, then -1.
                EventBus.getDefault().post(new DeptChangeEvent(position));
                DeptSelectPopWindow.this.dismiss();
            }
        });

    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Toggle: a call while showing closes the popup instead of opening it again. The popup
        // appears directly below the anchor with no offset, and VdsAgent is told of the same call.
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
            VdsAgent.showAsDropDown((PopupWindow) this, parent, 0, 0);
        } else {
            this.dismiss();
        }
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // -1 is never a row position, so subscribers can tell this close event apart from a
        // selection.
        EventBus.getDefault().post(new DeptChangeEvent(-1));
    }
}
