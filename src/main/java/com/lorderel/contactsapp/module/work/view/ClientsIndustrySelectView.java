/*
 * Sets up the same title-bar-plus-list picker, here for choosing an industry. initModule never
 * hides the save button, so both back and save reach the listener from setListeners.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class ClientsIndustrySelectView extends LinearLayout{

    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mblack;
    /**
     * Public so the caller can attach the adapter and item listener to the list directly.
     */
    public ListView lvSelectJob;
    private Context mContext;


    public ClientsIndustrySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initModule() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        lvSelectJob = (ListView) findViewById(R.id.lv_select_job);
        mblack = (ImageView) findViewById(R.id.black);

        messageTitle.setText("所属行业");
        registerTitle.setText(mContext.getString(R.string.save));
    }

    public void setListeners(OnClickListener listener){
        mblack.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
    }


}
