/*
 * A drop-down grid of strings anchored to a view, built in the constructor but displayed only when
 * show() is called. Each tapped cell passes its view and its index into strs to the abstract
 * onGridviewOnclick, which subclasses implement. The popup is focusable and outside-touchable.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lorderel.contactsapp.R;

public abstract class GridviewPopViewUtil {

    private Context context;
    private View view;
    private GridView gridview;
    private PopupWindow popupWindow;

    private String[] strs;

    public GridviewPopViewUtil(Context context, View view, String[] strs) {
        this.context = context;
        this.strs = strs;
        this.view = view;
        init();
    }


    private void init() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.gridview_pop_layout, null);
        gridview = (GridView) popupView.findViewById(R.id.gridview_popupview);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each string is rendered into the android.R.id.text1 view inside text_item_layout, so
        // cell positions match indexes in strs.
        gridview.setAdapter(new ArrayAdapter<String>(context, R.layout.text_item_layout, android.R.id.text1, strs));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridviewOnclick(view, position);
            }
        });
    }

    public void show() {
        popupWindow.showAsDropDown(view);
    }


    /**
     * Guards against calling dismiss when the popup is not showing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    public abstract void onGridviewOnclick(View view, int position);


}
