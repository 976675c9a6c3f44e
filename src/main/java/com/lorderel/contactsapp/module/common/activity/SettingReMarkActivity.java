/*
 * Remark-editing screen that prefills the field with the name passed in. On save it sends the
 * trimmed text, the friend uid and PreferenceManager.getCurrentSNAPI() through
 * MBRetrofitClient.remark. A response code of "20000" posts a GetRemarkEvent to EventBus
 * subscribers and closes the screen. Any other code shows the server's message and keeps the
 * screen open, and empty input never reaches the network.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.GetRemarkEvent;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置好友备注名: extras "friend_uid" 和 "name"(当前显示的名字); 保存成功后发 GetRemarkEvent 并关闭.
 */
public class SettingReMarkActivity extends BaseActivity implements View.OnClickListener {

    private EditText etRemark;
    private String friendUid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friendUid = getIntent().getStringExtra("friend_uid");
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.message_title)).setText("设置备注");
        TextView save = (TextView) findViewById(R.id.register_title);
        save.setText("保存");
        etRemark = (EditText) findViewById(R.id.et_remark);
        if (!TextUtils.isEmpty(name)) {
            etRemark.setText(name);
            // Puts the cursor after the prefilled name, for example at index 3 for a
            // three-character name, so typing appends to it.
            etRemark.setSelection(name.length());
        }
        findViewById(R.id.black).setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both title-bar views, which are told apart by view id.
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.register_title:
                saveRemark();
                break;
        }
    }

    private void saveRemark() {
        // Trimming first means input made only of spaces counts as empty and is rejected.
        final String remark = etRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.showError(this, "请填写备注!");
            return;
        }
        MBRetrofitClient.getInstance()
                .remark(PreferenceManager.getCurrentSNAPI(), friendUid, remark)
                .enqueue(new MBJsonCallback<GetMyFriendResponse>() {
                    @Override
                    public void onSuccess(GetMyFriendResponse response) {
                        // Only the exact code string "20000" counts as success, and calling equals
                        // on the constant also copes with a null code.
                        if ("20000".equals(response.getCode())) {
                            // The event carries the trimmed text the user typed rather than a
                            // value from the server.
                            EventBus.getDefault().post(new GetRemarkEvent(remark));
                            finish();
                        } else {
                            ToastUtils.showError(SettingReMarkActivity.this, response.getMsg());
                        }
                    }
                });
    }
}
