/*
 * Shows a list of InquiryOptionsInfo options passed in by the caller and returns the one the user
 * taps. onCreate reads the title text and the option list from the launching intent and builds
 * SelectListItemAdapter over that list. onItemClick marks the tapped entry as the only checked one
 * and refreshes the adapter. It then hands the entry's name and value back through setResult
 * before closing the screen.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.adapter.SelectListItemAdapter;
import com.lorderel.contactsapp.protocol.model.InquiryOptionsInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectListItemActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView black;
    private TextView message_title;
    private ListView lv_select_item;
    private SelectListItemActivity mContext;
    private String typeStr;
    private SelectListItemAdapter selectListItemAdapter;
    /**
     * Holds the options shown in the list. onItemClick updates their check flags and passes the
     * list back to the adapter.
     */
    private List<InquiryOptionsInfo> mInquiryOptionsListInfo = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_list_item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list_item);
        mContext = this;
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // The title must be read before initView, because initView writes it into message_title.
        typeStr = intent
                .getStringExtra("typeStr");
        initView();
        // Expects the intent extras to hold a list of InquiryOptionsInfo under "type". The adapter
        // is built only after this list replaces the empty default.
        mInquiryOptionsListInfo = (List<InquiryOptionsInfo>) b.get("type");
        selectListItemAdapter = new SelectListItemAdapter(mContext, mInquiryOptionsListInfo);
        lv_select_item.setAdapter(selectListItemAdapter);
    }

    private void initView() {
        // 初始化控件
        black = (ImageView) findViewById(R.id.black);
        message_title = (TextView) findViewById(R.id.message_title);
        lv_select_item = (ListView) findViewById(R.id.lv_select_item);
        message_title.setText(typeStr);
        initListener();
    }

    private void initListener() {
        black.setOnClickListener(this);
        lv_select_item.setOnItemClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.black) {
            finish();
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position indexes this list directly, so the row order on screen must match the list
        // order.
        InquiryOptionsInfo inquiryOptionsInfoItem = mInquiryOptionsListInfo.get(
                position);
        if (inquiryOptionsInfoItem != null) {
            String name = inquiryOptionsInfoItem.getName();
            String value = inquiryOptionsInfoItem.getValue();
            // Makes the choice single. For example, with three options and position 1 tapped, the
            // flags end up false, true, false, whatever they were before.
            mInquiryOptionsListInfo.get(position).setCheck(true);
            for (int j = 0; j < mInquiryOptionsListInfo.size(); j++) {
                if (j != position) {
                    mInquiryOptionsListInfo.get(j).setCheck(false);
                }
            }
            if (selectListItemAdapter != null) {
                selectListItemAdapter.setmInquiryOptionsListInfo(mInquiryOptionsListInfo);
                selectListItemAdapter.notifyDataSetChanged();
            } else {
                selectListItemAdapter = new SelectListItemAdapter(mContext, mInquiryOptionsListInfo);
                lv_select_item.setAdapter(selectListItemAdapter);
            }
            // The chosen option goes back as "name" and "value" extras with result code 0, and
            // finish() then returns to the caller.
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putString("name", name);
            b.putString("value", value);
            intent.putExtras(b);
            mContext.setResult(0, intent);
            mContext.finish();
        }
    }
}
