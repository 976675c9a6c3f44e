/*
 * Edits a tag name and either creates the tag on the server or hands the name back by event. The
 * "tag" extra pre-fills the field, and the "isMemberAdd" extra picks the path: when true, saving
 * calls addTag, whose success posts event_add_member_tag with the created tag for
 * SettingMemberTagActivity; otherwise saving posts event_set_tag_text with the plain name. The
 * clear button is shown only while the field has text, and the name must be non-blank and at most
 * 20 characters after trimming.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyLableInfo;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import retrofit2.Call;

public class SettingTagTextActivity extends CommonActivity {

    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.et_self_name)
    EditText etSelfName;
    @BindView(R.id.clear_content)
    ImageButton clearContent;
    /**
     * Read from the intent; false when the extra is missing.
     */
    boolean isMemberAdd;
    String tag;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_tag_text;
    }

    @Override
    protected void initView() {
        registerTitle.setText("保存");
        registerTitle.setTextColor(getResources().getColor(R.color.color_3f6bdc));
        messageTitle.setText("设置标签名字");

        tag = getIntent().getStringExtra("tag");
        isMemberAdd = getIntent().getBooleanExtra("isMemberAdd", false);
        // The clear button starts in step with the prefilled text, because the watcher only reacts
        // to later edits.
        if (!TextUtils.isEmpty(tag)) {
            etSelfName.setText(tag);
            clearContent.setVisibility(View.VISIBLE);
        } else
            clearContent.setVisibility(View.GONE);
        etSelfName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the clear button visible only while the field has text, including after
                // the clear button itself empties it.
                if (TextUtils.isEmpty(s.toString())) {
                    clearContent.setVisibility(View.GONE);
                } else
                    clearContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }


    @OnClick({R.id.black, R.id.clear_content, R.id.register_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.clear_content:
                etSelfName.setText("");
                break;
            case R.id.register_title:

                // Trimmed before the checks, so a name of only spaces counts as empty; the limit
                // applies to the trimmed text, so 20 characters pass and 21 are rejected.
                String name = etSelfName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(this, "标签名称不能为空");
                    return;
                }
                if (name.length() > 20) {
                    ToastUtils.showShort(this, "标签名称不能超过20个字符");
                    return;
                }

                // In member-add mode the name goes to the server; otherwise it is only posted to
                // listeners.
                if (isMemberAdd) {
                    addTag(name);
                } else
                    EventBusManager.getInstance().post(new EventCenter<>("event_set_tag_text", name));
                // Runs right after addTag enqueues its request, so the screen closes without
                // waiting for the result.
                finish();
                break;
        }
    }


    public void addTag(String tag) {
        // The progress dialog is dismissed in each of the three callbacks below.
        ProgressDialogUtils.create(this);
        Call<MyLableInfo> call = MBRetrofitClient.getInstance().addTag(tag);
        call.enqueue(new RxSubscriber<MyLableInfo>() {
            @Override
            public void onFailure(ServerException e) {
                ToastUtils.showError(SettingTagTextActivity.this, e.getError().message);
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onSuccess(MyLableInfo response) {
                ProgressDialogUtils.dismiss();
                ToastUtils.showShort(SettingTagTextActivity.this, "保存成功");

                // The payload is response.getTag(), which SettingMemberTagActivity casts to
                // MyLableInfo and inserts before its placeholder.
                EventBusManager.getInstance().post(new EventCenter<>("event_add_member_tag", response.getTag()));
            }

            @Override
            public void onFailure(Call<MyLableInfo> call, Throwable ex) {
                ProgressDialogUtils.dismiss();
                super.onFailure(call, ex);
            }
        });
    }
}
