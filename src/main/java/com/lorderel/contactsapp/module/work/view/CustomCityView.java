/*
 * Wraps a place-picking screen: initModule finds the back icon, the current-address row, the
 * rlPleaseChoice row with its divider, the title text and a CustomCountryListView, after which the
 * owner attaches one click listener and fills the list through an adapter and an item listener.
 * The current address is shown by writing tvCurrentCustomAdr, and rlPleaseChoice and line are
 * public so outside code can change them directly.
 */
package com.lorderel.contactsapp.module.work.view;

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

public class CustomCityView extends LinearLayout {

    private ImageView ivBack;
    public TextView tvCurrentCustomAdr;
    private CustomCountryListView lvCustomCountryList;
    private RelativeLayout rlCurrentCustomAdr;
    public RelativeLayout rlPleaseChoice;
    public View line;
    private TextView registerTitle;


    public CustomCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after inflation and before setListener, setListAdapter or setItemListeners, which
     * all use the fields assigned here.
     */
    public void initModule(){
        ivBack = (ImageView) findViewById(R.id.iv_back);
        lvCustomCountryList = (CustomCountryListView) findViewById(R.id.lv_custom_country_list);
        rlCurrentCustomAdr = (RelativeLayout) findViewById(R.id.rl_current_custom_adr);
        tvCurrentCustomAdr = (TextView) findViewById(R.id.tv_current_custom_adr);
        rlPleaseChoice = (RelativeLayout) findViewById(R.id.rl_please_choice);
        line = (View) findViewById(R.id.line2);
        registerTitle = (TextView) findViewById(R.id.register_title);
    }

    public void setListener(OnClickListener listener) {
        this.ivBack.setOnClickListener(listener);
        this.rlCurrentCustomAdr.setOnClickListener(listener);
        this.rlPleaseChoice.setOnClickListener(listener);
        this.registerTitle.setOnClickListener(listener);
    }

    public void setListAdapter(ListAdapter mListAdapter) {
        this.lvCustomCountryList.setAdapter(mListAdapter);
    }

    public void setItemListeners(AdapterView.OnItemClickListener mItemListener) {
        this.lvCustomCountryList.setOnItemClickListener(mItemListener);
    }

}
