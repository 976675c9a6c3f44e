/*
 * Edits a group's notice text. onCreate stores the token and group_id extras and fills the editor
 * with the current "content". The confirm button calls save, which trims the text, rejects an
 * empty result, and sends it to the server as the "description" field. When the server answers
 * with an ok status, the screen returns RESULT_OK to its caller and closes; a server failure shows
 * the error message and keeps the screen open.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ArmsUtils;
import com.lorderel.contactsapp.chat.MBChatGroupRetrofitCLient;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑群公告: the owner writes the group's notice.
 */
@Route(path = "/groupchat/notice_edit")
public class ChatGroupNoticeEditActivity extends AppCompatActivity {
    private String token;
    private String group_id;
    private EditText etNotice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_notice);
        token = getIntent().getStringExtra("token");
        group_id = getIntent().getStringExtra("group_id");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chat_group_notice_edit_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etNotice = findViewById(R.id.et_notice);
        // Fills in the current notice so the owner edits it rather than retyping it; a missing
        // extra leaves the field empty.
        etNotice.setText(getIntent().getStringExtra("content"));
        // This layout is shared with the read-only notice screen, so its display text view is
        // hidden here.
        findViewById(R.id.tv_notice).setVisibility(android.view.View.GONE);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and is
        // rejected below without calling the server.
        String notice = etNotice.getText().toString().trim();
        if (TextUtils.isEmpty(notice)) {
            ArmsUtils.makeText(this, getString(R.string.chat_group_notice_empty));
            return;
        }
        Map<String, String> fields = new HashMap<>();
        // The notice is stored under the "description" key, the same field the show screen reads
        // with getDescription().
        fields.put("description", notice);
        MBChatGroupRetrofitCLient.getInstance().updateChatGroupField(token, group_id, fields).enqueue(new RxSubscriber<StatusEntity>(this) {
            @Override
            public void onSuccess(StatusEntity statusEntity) {
                // A null response or one that is not ok leaves the screen open with no message and
                // no result set.
                if (statusEntity != null && statusEntity.isOk()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(ServerException e) {
                // Server errors are shown as a toast with the error's message.
                ArmsUtils.makeText(ChatGroupNoticeEditActivity.this, e.getError().getMessage());
            }
        });
    }
}
