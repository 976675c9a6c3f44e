/*
 * Shows six on/off switches for kinds of message notification and keeps each one equal to a flag
 * in PreferenceManager. onCreate calls assignViews, which finds every view, sets each switch from
 * its stored flag, hides three rows and then calls finishView to attach the listeners. Each switch
 * click reads the switch's current state and writes it straight to its matching preference, so
 * there is no separate save step. The back arrow only finishes the activity.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.database.SysMessage;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.mine.view.SwitchView;

/**
 * 设置系统提醒
 */
public class SettingSystemMessageActivity extends BaseActivity {

    /**
     * All view fields are filled in assignViews, called from onCreate, and are null before then.
     */
    private ImageView mBack;
    private TextView messageTitle, registerTitle;
    private ImageView ivAddDynamic, ivSearch;
    /**
     * Each SwitchView matches one PreferenceManager flag: inquiry, system, quote, approve, examine
     * and receipt. Its getter is used at start-up and its setter on click.
     */
    private SwitchView mSvInquiryMessage, mSvSystemMessage, mSvQuoteMessage, mSvApproveMessage, mSvExamineMessage, mSvReceiptMessage;
    private SysMessage mInquiryMessages, mSystemMessages;
    private SettingSystemMessageActivity mContext;
    private LinearLayout ll_approve_message, ll_examine_message, ll_receipt_message;

    @Override
    protected int getLayoutId() {
        return R.layout.activty_setting_system_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        assignViews();
    }

    private void assignViews() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText("消息提醒设置");
        // ivSearch is looked up but keeps its layout visibility. Only ivAddDynamic and
        // registerTitle are hidden here.
        ivAddDynamic.setVisibility(View.GONE);
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
        ll_approve_message = (LinearLayout) findViewById(R.id.ll_approve_message);
        mSvInquiryMessage = (SwitchView) findViewById(R.id.sv_inquiry_message);
        mSvSystemMessage = (SwitchView) findViewById(R.id.sv_system_message);
        mSvQuoteMessage = (SwitchView) findViewById(R.id.sv_quote_message);
        mSvApproveMessage = (SwitchView) findViewById(R.id.sv_approve_message);
        ll_examine_message = (LinearLayout) findViewById(R.id.ll_examine_message);
        mSvExamineMessage = (SwitchView) findViewById(R.id.sv_examine_message);
        ll_receipt_message = (LinearLayout) findViewById(R.id.ll_receipt_message);
        mSvReceiptMessage = (SwitchView) findViewById(R.id.sv_receipt_message);
        // The switches take their stored values before finishView attaches any listener, so these
        // setOpened calls cannot write back through the click handlers.
        mSvInquiryMessage.setOpened(PreferenceManager.getInstance().isReceiveInquiryMessages());
        mSvSystemMessage.setOpened(PreferenceManager.getInstance().isReceiveSystemMessages());
        mSvQuoteMessage.setOpened(PreferenceManager.getInstance().isReceiveQuoteMessages());
        mSvApproveMessage.setOpened(PreferenceManager.getInstance().isReceiveApproveMessages());
        mSvExamineMessage.setOpened(PreferenceManager.getInstance().isReceiveExamineMessages());
        mSvReceiptMessage.setOpened(PreferenceManager.getInstance().isReceiveReceiptMessages());

        // The approve, examine and receipt rows are hidden here. Their switches are still loaded
        // above and still get listeners in finishView.
        if ("1".equals(PreferenceManager.getCurrentType())) {
            ll_approve_message.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_approve_message, View.GONE);
            ll_examine_message.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_examine_message, View.GONE);
            ll_receipt_message.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_receipt_message, View.GONE);
        } else {
            ll_approve_message.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_approve_message, View.GONE);
            ll_examine_message.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_examine_message, View.GONE);
            ll_receipt_message.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_receipt_message, View.GONE);
        }
        // Must come last, because the listeners it sets use the switch fields assigned above.
        finishView();
    }

    private void finishView() {
        // The back arrow only finishes the activity. Every preference was already saved on its own
        // switch click.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Stores whatever isOpened returns when this listener runs, so the saved flag follows the
        // switch's state at that moment.
        mSvInquiryMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean opened = mSvInquiryMessage.isOpened();
                PreferenceManager.getInstance().setReceiveInquiryMessages(opened);
            }
        });
        // The remaining switches repeat the same pattern, each reading only its own switch and
        // writing only its own preference flag.
        mSvSystemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean opened = mSvSystemMessage.isOpened();
                PreferenceManager.getInstance().setReceiveSystemMessages(opened);
            }
        });
        mSvQuoteMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean opened = mSvQuoteMessage.isOpened();
                PreferenceManager.getInstance().setReceiveQuoteMessages(opened);
            }
        });
        mSvApproveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean opened = mSvApproveMessage.isOpened();
                PreferenceManager.getInstance().setReceiveApproveMessages(opened);
            }
        });
        mSvExamineMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean opened = mSvExamineMessage.isOpened();
                PreferenceManager.getInstance().setReceiveExamineMessages(opened);
            }
        });
        mSvReceiptMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                boolean opened = mSvReceiptMessage.isOpened();
                PreferenceManager.getInstance().setReceiveReceiptMessages(opened);
            }
        });

    }

}
