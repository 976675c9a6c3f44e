/*
 * Dialog-styled confirmation activity configured entirely from intent extras. The message and
 * title replace the layout's text only when they are present, and boolean flags can hide the title
 * or show the cancel button. OK returns RESULT_OK with the launch intent itself, carrying position
 * back. Cancel and back simply finish, which leaves the default RESULT_CANCELED.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

/**
 * 对话框样式的确认页: extras "title"(或 "titleIsCancel" 不显示标题), "msg", "cancel"(显示取消按钮);
 * 确定返回 RESULT_OK (带回 "position" extra), 取消/返回为 RESULT_CANCELED.
 */
public class AlertDialog extends BaseActivity {

    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.common_alert_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView mTextView = (TextView) findViewById(R.id.title);
        TextView mMsgView = (TextView) findViewById(R.id.alert_message);
        Button mButton = (Button) findViewById(R.id.btn_cancel);
        Button mOkButton = (Button) findViewById(R.id.btn_ok);
        String msg = getIntent().getStringExtra("msg");
        String title = getIntent().getStringExtra("title");
        // Defaults to -1 when the caller sent no position, and that -1 is then what OK returns.
        position = getIntent().getIntExtra("position", -1);
        boolean hideTitle = getIntent().getBooleanExtra("titleIsCancel", false);
        boolean showCancel = getIntent().getBooleanExtra("cancel", false);
        if (msg != null) {
            mMsgView.setText(msg);
        }
        if (title != null) {
            mTextView.setText(title);
        }
        if (hideTitle) {
            mTextView.setVisibility(View.GONE);
        }
        if (showCancel) {
            mButton.setVisibility(View.VISIBLE);
        }
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the incoming intent as the result, so every extra the caller sent is
                // echoed back along with position.
                setResult(RESULT_OK, getIntent().putExtra("position", position));
                finish();
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
