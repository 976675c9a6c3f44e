/*
 * Shows a group's notice, read from the JSON "data" extra. Only when the "isMaster" extra is true
 * does the confirm button turn into an edit button. That button opens the edit screen for a result
 * and passes on the token, the group_id and the current text. When the editor returns RESULT_OK,
 * this screen also returns RESULT_OK and closes, so the outcome of the edit reaches the screen
 * that opened it.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;

/**
 * 群公告: shows the group's notice; the owner can go on to edit it.
 */
@Route(path = "/groupchat/notice_show")
public class ChatGroupNoticeShowActivity extends AppCompatActivity {
    /**
     * Ties the edit screen's result to this screen's onActivityResult check.
     */
    private static final int REQUEST_CODE_EDIT = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_notice);
        // Gson returns null for a null JSON string, so a missing "data" extra gives null here; the
        // next line handles that case.
        ChatGroupResponse data = new Gson().fromJson(getIntent().getStringExtra("data"), ChatGroupResponse.class);
        // A missing response or chat group falls back to an empty string; a group whose
        // description is null still passes null on.
        String notice = data == null || data.getChat_group() == null ? "" : data.getChat_group().getDescription();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chat_group_notice_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // This is the same layout the edit screen uses, so the editor is hidden and only the
        // read-only text view is shown.
        findViewById(R.id.et_notice).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_notice)).setText(notice);
        TextView tvEdit = findViewById(R.id.tv_confirm);
        if (getIntent().getBooleanExtra("isMaster", false)) {
            tvEdit.setText(R.string.chat_group_notice_edit);
            // Opening the edit screen with a request code is what makes onActivityResult see
            // whether the edit was saved.
            tvEdit.setOnClickListener(v -> ARouter.getInstance().build("/groupchat/notice_edit")
                    .withString("token", getIntent().getStringExtra("token"))
                    .withString("group_id", getIntent().getStringExtra("group_id"))
                    .withString("content", notice)
                    .navigation(this, REQUEST_CODE_EDIT));
        } else {
            // Anyone who is not the owner gets no edit button at all.
            tvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or a different request code is ignored, and the screen stays open.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
