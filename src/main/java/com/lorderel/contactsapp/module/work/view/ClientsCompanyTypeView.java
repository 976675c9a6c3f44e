/*
 * Binds the customer-type picker screen. initModule finds the title bar and the selection
 * ListView, sets the title and hides the save button; setListeners then hooks back and save to one
 * listener.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

public class ClientsCompanyTypeView extends LinearLayout{

    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mblack;
    public ListView lvSelectJob;
    private Context mContext;


    public ClientsCompanyTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initModule() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        lvSelectJob = (ListView) findViewById(R.id.lv_select_job);
        mblack = (ImageView) findViewById(R.id.black);

        messageTitle.setText("客户类型");
        // The text is set even though the button is hidden just below, so the save label appears
        // at once if the button is made visible again.
        registerTitle.setText(mContext.getString(R.string.save));
        registerTitle.setVisibility(GONE);
        // While the button is GONE it takes no taps, so the listener attached to it in
        // setListeners matters only if its visibility is restored.
        VdsAgent.onSetViewVisibility((View) registerTitle, GONE);
    }

    public void setListeners(OnClickListener listener){
        mblack.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
    }


}
