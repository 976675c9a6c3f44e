/*
 * Edits a circle announcement: it shows the text passed in the intent with a character counter,
 * and on save sends the trimmed text to the server along with the group id and announcement id. On
 * success it writes the text back into the same announcement object, posts that object on the
 * event bus and closes. Failures and errors go to the base callback's handling and leave the
 * screen open. initData relies on initView having already assigned the counter and edit fields.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;
import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import retrofit2.Call;

public class CircleNoticeEditActivity extends CommonActivity {
    private ImageView mBack;
    private TextView messageTitle;
    private TextView registerTitle;
    private EditText et_notice;

    private TextView tv_count;
    /**
     * Read from the intent extra "annoucement". updateField sends its id, and this same object is
     * what gets posted after a save.
     */
    GroupGetInfo.Annoucement annoucement;
    String gid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notice_edit;
    }

    @Override
    protected void initData() {
        annoucement = (GroupGetInfo.Annoucement) getIntent().getSerializableExtra("annoucement");
        gid = getIntent().getStringExtra("gid");
        if (annoucement != null){
            if (annoucement.content != null){
                // Seeds the counter: a 120-character announcement shows "120/500". The setText
                // below also fires the TextWatcher, which writes the same count again.
                tv_count.setText(annoucement.content.length() + "/500");
                et_notice.setText(annoucement.content);
            }

        }

    }

    @Override
    protected void initView() {
        messageTitle = findViewById(R.id.message_title);
        registerTitle = findViewById(R.id.register_title);
        tv_count = findViewById(R.id.tv_count);
        mBack = findViewById(R.id.black);
        et_notice = findViewById(R.id.et_notice);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                finish();
            }
        });
        // The title-bar text view doubles as the save button, and its click runs updateField.
        registerTitle.setText("保存");
        messageTitle.setText("圈公告");
        registerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                updateField();
            }
        });
        et_notice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 500. Nothing here enforces the
                // limit.
                tv_count.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateField() {
        // Trimming means leading and trailing spaces are not saved, so the counter can exceed the
        // saved length: "  hi " counts 5 but sends "hi".
        final String content = et_notice.getText().toString().trim();
        // The request uses the current session value from PreferenceManager, the group id from the
        // intent and the announcement's id. The call is enqueued, so this returns at once and the
        // screen stays open until a callback runs.
        MBRetrofitClient.getInstance().setCircleNotice(PreferenceManager.getCurrentSNAPI(), gid,annoucement.id, content).enqueue(new MBJsonCallback<StatusEntity>() {
            @Override
            public void onSuccess(StatusEntity data) {
                // The success callback runs after the request completes, so it stores the text
                // that was sent.
                annoucement.content = content;
                // Other screens subscribed to the "getAnnoucement" tag receive the updated
                // announcement object.
                postEventBus("getAnnoucement",annoucement);
                ToastUtils.showShort(CircleNoticeEditActivity.this, "设置成功");
                finish();
            }

            @Override
            public void onFailure(Call<StatusEntity> call, Throwable throwable) {
                // Both failure paths only defer to MBJsonCallback, so the screen stays open with
                // the user's text intact for another save.
                super.onFailure(call, throwable);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
            }
        });

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);

    }
}
