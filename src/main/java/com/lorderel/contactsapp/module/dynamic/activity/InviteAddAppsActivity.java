/*
 * Shows a text field with two buttons. Back closes the screen, and the save button shows the
 * trimmed text, prefixed, in a toast through ToastUtils.showError; the shown code sends nothing
 * anywhere.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.tools.ToastUtils;

//邀请加入应用
public class InviteAddAppsActivity extends BaseActivity implements View.OnClickListener {
    private InviteAddAppsActivity mContext;
    private ImageView iv_back;
    private Button bt_save;
    private EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // initView must run before setListeners, because setListeners calls methods on the views
        // it finds.
        initView();
        setListeners(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_add_apps;
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        bt_save = (Button) findViewById(R.id.bt_save);
        et_content = (EditText) findViewById(R.id.et_content);
    }


    /**
     * Both buttons share one listener, so onClick tells them apart by view id.
     */
    public void setListeners(View.OnClickListener listener) {
        iv_back.setOnClickListener(listener);
        bt_save.setOnClickListener(listener);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.bt_save:
                // The text is trimmed before display. An empty field still shows the toast, with
                // only the prefix.
                String sendInviteStr = et_content.getText().toString().trim();
                ToastUtils.showError(mContext, "邀请" + sendInviteStr);
                break;
        }
    }
}
