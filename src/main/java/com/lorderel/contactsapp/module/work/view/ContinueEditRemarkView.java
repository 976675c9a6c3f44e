/*
 * Binds the remark ("other") edit screen. initModule sets up the title bar and then finds the
 * remark EditText and its row; setListener sends back, title-button and row clicks to one
 * listener.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class ContinueEditRemarkView extends LinearLayout {

    private TextView messageTitle;
    /**
     * Here register_title is looked up as an ImageView, so the cast holds only if the layout
     * declares an image for that id.
     */
    private ImageView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;

    public EditText tvRemark;
    private RelativeLayout rlMark;
    private Button btCommit;

    public ContinueEditRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        //初始化抬头
        initTitlebar();
        // Public so the caller can preset the existing remark and read back what was entered.
        tvRemark = (EditText) findViewById(R.id.tv_remark);
        rlMark = (RelativeLayout) findViewById(R.id.rl_mark);
    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (ImageView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);

        messageTitle.setText("其他");
    }

    public void setListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
        rlMark.setOnClickListener(listener);
    }
}
