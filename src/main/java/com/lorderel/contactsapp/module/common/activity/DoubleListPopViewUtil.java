/*
 * A two-level drop-down picker showing provinces in a root list and, in a sub list, the cities of
 * the chosen province, taken from sub_items by the root position. The constructor stores its
 * arguments and calls init, which builds the popup and shows it under the anchor view right away.
 * Tapping a root row marks it selected, points the sub adapter at that position, reveals the sub
 * pane and then calls onRootListviewOnClick. Tapping a city calls onSubListviewOnClick. Subclasses
 * supply both callbacks; the first root click is triggered during construction, so these overrides
 * run before any subclass constructor body.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.adapter.RootListViewAdapter;
import com.lorderel.contactsapp.module.common.adapter.SubListViewAdapter;
import com.lorderel.contactsapp.protocol.model.CityInfo;
import com.lorderel.contactsapp.protocol.model.ProvinceInfo;

import java.util.List;

public abstract class DoubleListPopViewUtil {
    private Context context;
    private View view;
    private ListView listView;
    private PopupWindow areaPopupWindow;//地区PopupWindow

    private RootListViewAdapter rootAdapter;

    private SubListViewAdapter subAdapter;

    private List<ProvinceInfo> roots;
    /**
     * One city list per province, in the same order as roots.
     */
    private List<List<CityInfo>> sub_items;


    public DoubleListPopViewUtil(Context context, View view, List<ProvinceInfo> roots, List<List<CityInfo>> sub_items) {
        this.context = context;
        this.view = view;
        this.roots = roots;
        this.sub_items = sub_items;
        init();
    }


    private void init() {
        LinearLayout popupWindowLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.area_popupwindow_layout, null, false);
        FrameLayout sub_popupwindow = (FrameLayout) popupWindowLayout.findViewById(R.id.sub_popupwindow);
        FrameLayout root_popupwindow = (FrameLayout) popupWindowLayout.findViewById(R.id.root_popupwindow);
        root_popupwindow.setBackgroundResource(R.color.white);
        ListView root_listview = (ListView) popupWindowLayout.findViewById(R.id.root_listview);
        ListView sub_listview = (ListView) popupWindowLayout.findViewById(R.id.sub_listview);
        rootAdapter = new RootListViewAdapter(context);
        rootAdapter.setItems(roots);
        root_listview.setAdapter(rootAdapter);
        subAdapter = new SubListViewAdapter(context, sub_items);
        sub_listview.setAdapter(subAdapter);
        // The city pane stays invisible until a province row is clicked.
        sub_popupwindow.setVisibility(View.INVISIBLE);
        areaPopupWindow = new PopupWindow(popupWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        areaPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown at construction with a -5, 5 pixel offset from the anchor; show() later drops down
        // without the offset.
        areaPopupWindow.showAsDropDown(view, -5, 5);
        areaPopupWindow.update();
        root_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rootAdapter.setSelectedPosition(position);
                // Invalidating the root list redraws every row so the selection highlight moves.
                rootAdapter.notifyDataSetInvalidated();
                subAdapter.setRoot_position(position);
                subAdapter.notifyDataSetChanged();
                sub_popupwindow.setVisibility(View.VISIBLE);
                onRootListviewOnClick(view, position);
            }
        });
        sub_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSubListviewOnClick(view, position);
            }
        });
        // Simulates a click on row 0 so the first province is selected and its cities are visible
        // when the popup opens.
        root_listview.performItemClick(root_listview, 0, 0);
    }


    /**
     * Swaps the province list in place; the selected positions in both adapters are not reset
     * here.
     */
    public void notifyDataSetChangedRoots(List<ProvinceInfo> roots) {
        this.roots = roots;
        rootAdapter.setItems(roots);
        rootAdapter.notifyDataSetChanged();

    }

    public void notifyDataSetChangedSubItem(List<List<CityInfo>> sub_items) {
        this.sub_items = sub_items;
        subAdapter.setItems(sub_items);
        subAdapter.notifyDataSetChanged();
    }

    public void show() {
        areaPopupWindow.showAsDropDown(view);
    }


    /**
     * Safe to call when the popup was never shown or is already closed.
     */
    public void dismiss() {
        if (areaPopupWindow != null && areaPopupWindow.isShowing()) {
            areaPopupWindow.dismiss();
        }
    }


    public abstract void onRootListviewOnClick(View view, int position);

    public abstract void onSubListviewOnClick(View view, int position);


}
