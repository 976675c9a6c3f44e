/*
 * Wraps a layout with a title, a save label, a back image and a list. initModule binds these
 * children and sets the texts, so it must run after they exist and before setListeners, which
 * would otherwise call on null fields.
 */
package com.lorderel.contactsapp.module.work.smallapply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class MultiSelectView extends LinearLayout {
    private Context mContext;
    public ListView lvSelectJob;

    private TextView messageTitle,registerTitle;
    private ImageView mblack;
    public MultiSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext =context;

    }
    public void initModule(String title){
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        lvSelectJob = (ListView) findViewById(R.id.lv_select_job);
        mblack = (ImageView) findViewById(R.id.black);
        messageTitle.setText(title);
        registerTitle.setText(mContext.getString(R.string.save));

    }
    /**
     * Both views share one listener, which must tell them apart by view id.
     */
    public void setListeners(OnClickListener onClickListener){
        mblack.setOnClickListener(onClickListener);
        registerTitle.setOnClickListener(onClickListener);
    }

}
