/*
 * Holds the 收票人信息 screen's widgets for a controller. initModule finds the title bar and the ticket
 * receiver list by id and sets the title text, and the setters then hand listeners and the list
 * adapter directly to those widgets. No data is kept here. initModule has to come before any
 * setter, since the widget fields are null until it assigns them.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.ScrollListView;

public class ReciveTicketsPronInfoView extends LinearLayout {
    /** 收票人信息列表 */
    private ScrollListView mSvReceiveTicketPersonInfo;
    private TextView messageTitle;
    private ImageView registerTitle;
    private ImageView mBack;
    private Button btNewCreate;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;

    public ReciveTicketsPronInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs the inflated children to be present, because every field is found with findViewById on
     * this layout.
     */
    public void initModule() {
        initTitlebar();
        mSvReceiveTicketPersonInfo = (ScrollListView) findViewById(R.id.sv_receive_ticket_person_info);
        btNewCreate = (Button) findViewById(R.id.bt_new_create);
    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (ImageView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText("收票人信息");
    }

    /**
     * 返回、标题栏右侧和新建按钮点击
     * 
     * @param listener
     */
    public void setListener(OnClickListener listener) {
        // Back, the title-bar image and the new-create button all share this listener, which must
        // branch on the clicked view's id.
        mBack.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
        btNewCreate.setOnClickListener(listener);
    }

    /**
     * 将适配器传给收票人信息列表
     * 
     * @param mAdapter
     */
    public void setRTicketPIlScrollListAdapter(ListAdapter mAdapter) {
        mSvReceiveTicketPersonInfo.setAdapter(mAdapter);
    }

    /**
     * listView的条目被点击,回调传值
     * 
     * @param listener
     */
    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mSvReceiveTicketPersonInfo.setOnItemClickListener(listener);
    }

}
