/*
 * Wraps a layout of a back icon, a CustomCountryListView, two tappable rows and a title, and
 * passes them to callers. initModule has to run first, because it fills the fields that
 * setListener, setListAdapter and setItemListeners then dereference; called earlier, those throw
 * NullPointerException.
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

/**
 * 描述: ${选择产品界面view}
 */

public class SelectProductClassifyView extends LinearLayout {
    private ImageView ivBack;
    private CustomCountryListView lvCustomCountryList;
    private RelativeLayout rlCurrentCustomAdr;
    /**
     * Left public so callers can set the text and visibility of these three views directly.
     */
    public TextView tvCurrentCustomAdr;
    public RelativeLayout rlPleaseChoice;
    public View line;
    private TextView  registerTitle;//标题

    /**
     * Only the two-argument constructor exists, which is the one LayoutInflater calls when it
     * builds the view from XML.
     */
    public SelectProductClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule(){
        ivBack = (ImageView) findViewById(R.id.iv_back);
        lvCustomCountryList = (CustomCountryListView) findViewById(R.id.lv_custom_country_list);
        rlCurrentCustomAdr = (RelativeLayout) findViewById(R.id.rl_current_custom_adr);
        tvCurrentCustomAdr = (TextView) findViewById(R.id.tv_current_custom_adr);
        rlPleaseChoice = (RelativeLayout) findViewById(R.id.rl_please_choice);
        line = (View) findViewById(R.id.line2);
        registerTitle = (TextView) findViewById(R.id.register_title);

    }

    /**
     * One listener serves all four views, so it has to tell them apart by view id.
     */
    public void setListener(View.OnClickListener l){
        ivBack.setOnClickListener(l);
        rlCurrentCustomAdr.setOnClickListener(l);
        rlPleaseChoice.setOnClickListener(l);
        registerTitle.setOnClickListener(l);
    }

    public void setListAdapter(ListAdapter adapter){
        lvCustomCountryList.setAdapter(adapter);
    }
    public void setItemListeners(AdapterView.OnItemClickListener onItemClickListener){
        lvCustomCountryList.setOnItemClickListener(onItemClickListener);
    }
}
