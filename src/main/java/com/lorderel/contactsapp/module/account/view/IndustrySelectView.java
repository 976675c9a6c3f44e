/*
 * Binds a header with a back image, a title, a right-hand action text and a job ListView found in
 * the inflated layout, and sends clicks on the back image and the action text to one
 * caller-supplied listener. initModule must run before setListeners, because setListeners uses the
 * views it looks up.
 */
package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class IndustrySelectView extends LinearLayout {
    // title
    private TextView registerTitle;
    private TextView messageTitle;
    public ListView lvSelectJob;
    private ImageView mblack;
    private Context mContext;

    public IndustrySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initModule() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        lvSelectJob = (ListView) findViewById(R.id.lv_select_job);
        mblack = (ImageView) findViewById(R.id.black);
        messageTitle.setText(mContext.getString(R.string.register_self_business));
        // The right-hand header text becomes a fixed action label, while lvSelectJob stays public
        // so the caller can fill it.
        registerTitle.setText("完成");
    }

    public void setListeners(OnClickListener listeners) {
        mblack.setOnClickListener(listeners);
        registerTitle.setOnClickListener(listeners);
    }
}
