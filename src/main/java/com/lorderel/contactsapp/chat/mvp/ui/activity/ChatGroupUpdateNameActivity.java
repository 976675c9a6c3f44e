/*
 * Renames a group in two steps. First the new "name" field is sent to the server. When the server
 * answers ok, the name is also changed on the Hyphenate chat group through EMClient. Only when
 * both steps succeed does the screen return RESULT_OK and close. A Hyphenate failure shows its
 * message and leaves the screen open with no result.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ArmsUtils;
import com.lorderel.contactsapp.chat.MBChatGroupRetrofitCLient;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改群名称: the owner renames the group; the chat group takes the new name too.
 */
public class ChatGroupUpdateNameActivity extends AppCompatActivity {
    private String token;
    private String group_id;
    private EditText etName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_update_name);
        token = getIntent().getStringExtra("token");
        group_id = getIntent().getStringExtra("group_id");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chat_group_update_name_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etName = findViewById(R.id.et_name);
        // Starts from the current name passed in the "name" extra.
        etName.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> save());
    }

    private void save() {
        // Trailing and leading spaces are dropped, and an empty result is rejected before any
        // request, e.g. "  " shows the empty-name toast.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ArmsUtils.makeText(this, getString(R.string.chat_group_name_empty));
            return;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        MBChatGroupRetrofitCLient.getInstance().updateChatGroupField(token, group_id, fields).enqueue(new RxSubscriber<StatusEntity>(this) {
            @Override
            public void onSuccess(StatusEntity statusEntity) {
                if (statusEntity != null && statusEntity.isOk()) {
                    try {
                        // group_id is used both as the server's group id and as the chat group id,
                        // so the two must be the same value.
                        EMClient.getInstance().groupManager().changeGroupName(group_id, name);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        ArmsUtils.makeText(ChatGroupUpdateNameActivity.this, e.getMessage());
                        // Returning here skips setResult, so the caller does not receive
                        // RESULT_OK.
                        return;
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(ServerException e) {
                // Server errors are shown as a toast, and the screen stays open so the user can
                // try again.
                ArmsUtils.makeText(ChatGroupUpdateNameActivity.this, e.getError().getMessage());
            }
        });
    }
}
