/*
 * A screen for entering a web link, prefilled from the "url" extra. Saving sends the typed text to
 * getWebInfoNew. When the response carries web_info, the page image, the typed URL and the page
 * title are posted as an IndustryIinkEvent on the default EventBus and the screen closes. Server
 * errors and network failures are shown as short toasts, and the screen stays open.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.IndustryIinkEvent;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.protocol.response.WebInfoResponse;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class IndustryAddNewActivity extends CommonActivity {
    private ImageButton clearContent;
    private ImageView mBack;
    private TextView messageTitle;
    private TextView registerTitle;
    private EditText etSelfName;
    /**
     * Starts as the "url" extra and is overwritten with the edited text in save, which the success
     * callback then puts in the event.
     */
    private String url = "";

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false; this screen posts an event but has no subscriber methods of its own.
        return false;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initView() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        etSelfName = (EditText) findViewById(R.id.et_self_name);
        clearContent = (ImageButton) findViewById(R.id.clear_content);
        messageTitle.setText("选择链接");
        registerTitle.setText("保存");
        registerTitle.setTextColor(Color.parseColor("#3F6BDC"));
        if (!TextUtils.isEmpty(url)) {
            etSelfName.setText(url);
        }
        // Puts the cursor after any prefilled URL so typing continues at its end.
        Editable etext = etSelfName.getText();
        if (etext instanceof Spannable) {
            Selection.setSelection(etext, etext.length());
        }
        registerTitle.setOnClickListener(this);
        clearContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSelfName.setText("");
            }
        });
        etSelfName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button follows whether the field has text; the listener is added after
                // the prefill, so its first visibility comes from the layout.
                if (s.length() > 0) {
                    clearContent.setVisibility(View.VISIBLE);
                } else {
                    clearContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_title:
                save();
                break;
        }
    }

    private void save() {
        url = etSelfName.getText().toString();
        // An empty field does nothing and shows no message; the text is not trimmed, so spaces
        // alone are still sent.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MBRetrofitClient.getInstance().getWebInfoNew(url).enqueue(new MBJsonCallback<WebInfoResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(WebInfoResponse response) {
                // A null response or missing web_info returns quietly and leaves the screen open.
                if (response == null || response.web_info == null) {
                    return;
                }
                // The event carries the page image, the URL typed here and the page title, in that
                // order.
                EventBus.getDefault().post(new IndustryIinkEvent(response.web_info.image, url, response.web_info.title));
                finish();
            }

            @Override
            public void onError(ErrorResponse error) {
                // Shows the server's error message before the base callback handles the error.
                ToastUtils.showShort(IndustryAddNewActivity.this, error.error.message);
                super.onError(error);
            }


            @Override
            public void onFailure(Call<WebInfoResponse> call, Throwable t) {
                // Shows the failure's exception message before the base callback runs.
                ToastUtils.showShort(IndustryAddNewActivity.this, t.getMessage());
                super.onFailure(call, t);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.industry_add_new_url;
    }
}
