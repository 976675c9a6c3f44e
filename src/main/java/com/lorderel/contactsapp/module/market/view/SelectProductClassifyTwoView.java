/*
 * Binds the widgets of a screen laid out as a LinearLayout and lets the owning screen attach
 * behaviour. initModule must run first. setListener then routes four views to one click listener,
 * while setListAdapter and setItemListeners hand the adapter and item-click listener to the
 * private CustomCountryListView, which is the only path to that list.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.view.CustomCountryListView;

public class SelectProductClassifyTwoView extends LinearLayout {
    private ImageView ivBack;
    private CustomCountryListView lvCustomCountryList;
    public RelativeLayout rlPleaseChoice;
    private RelativeLayout rlCurrentCustomAdr;
    public TextView tvCurrentCustomAdr;
    public View line;
    private TextView registerTitle;

    /**
     * Inflation constructor; lookups are left to initModule.
     */
    public SelectProductClassifyTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        lvCustomCountryList = (CustomCountryListView) findViewById(R.id.lv_custom_country_list);
        rlCurrentCustomAdr = (RelativeLayout) findViewById(R.id.rl_current_custom_adr);
        tvCurrentCustomAdr = (TextView) findViewById(R.id.tv_current_custom_adr);
        rlPleaseChoice = (RelativeLayout) findViewById(R.id.rl_please_choice);
        // The field is typed as a plain View under id line2, so any view class in the layout fits
        // without a cast failure.
        line = (View) findViewById(R.id.line2);
        registerTitle = (TextView) findViewById(R.id.register_title);
    }

    /**
     * The back icon, the current-address row, the choice row and the title text all share the
     * listener, so onClick must branch on the view id.
     */
    public void setListener(OnClickListener listener){
        ivBack.setOnClickListener(listener);
        rlCurrentCustomAdr.setOnClickListener(listener);
        rlPleaseChoice.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
    }

    public void setListAdapter(ListAdapter adapter){
        lvCustomCountryList.setAdapter(adapter);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener){
        lvCustomCountryList.setOnItemClickListener(listener);
    }
}
