/*
 * Screen for entering a new tag name and creating it on the server. The title bar's save text
 * sends its click to onClick, which checks the trimmed name (non-empty, at most 18 characters,
 * accepted by a pattern helper) and calls addTab; success posts FlushEvent and closes the screen.
 * The back button instead opens a save dialog when the text differs from the initial text. That
 * dialog's save path returns the name to the caller through setResult and does not call the
 * server. initTitlebar runs before initdata because initdata writes into views that initTitlebar
 * looks up.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.FlushEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CreateLableActivity extends BaseActivity implements View.OnClickListener {
    private TextView messageTitle;
    private TextView registerTitle;
    //返回按钮
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    private EditText etSelfName;
    private ImageButton clearContent;
    /**
     * Initial text from the intent's text extra; the save button stays unclickable while the input
     * equals it, and back skips the dialog when the trimmed input matches it.
     */
    private String text;
    private TextView size;

    private String snapi;

    @Override
    protected int getLayoutId() {
        return R.layout.common_creat_lable;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        // Views must be looked up before initdata fills them.
        initTitlebar();
        initdata();
    }

    /**
     * 初始化数据
     */
    private void initdata() {
        Intent intent = getIntent();
        // The value read here is discarded.
        intent.getIntExtra("other", 100);
        text = intent.getStringExtra("text");
        if (!TextUtils.isEmpty(text)) {
            etSelfName.setText(text);
            Editable editable = etSelfName.getText();
            // Moves the cursor to the end of the prefilled text.
            if (editable instanceof Spannable) {
                Selection.setSelection(editable, editable.length());
            }
        }
        messageTitle.setText("新建标签");
        etSelfName.setHint("例如家人，朋友");
    }

    /**
     * 初始化
     */
    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        etSelfName = (EditText) findViewById(R.id.et_self_name);
        clearContent = (ImageButton) findViewById(R.id.clear_content);
        registerTitle.setText("保存");
        registerTitle.setOnClickListener(this);
        // Save starts unclickable and becomes clickable on the first edit that differs from text.
        registerTitle.setClickable(false);
        //退出页面
        finishView();
        clearContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                etSelfName.setText("");
            }
        });
        // A limit of 19 lets the field reach one character past the 18-character rule so the
        // watcher can warn. Typing a 19th character shows the toast, and submit then rejects it
        // because the trimmed length exceeds 18.
        etSelfName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)}); //设置输入框的最大长度
        etSelfName.addTextChangedListener(new TextWatcher() {
            /**
             * 输入字框里面的文字变化事件监听
             * @param s 输入框中变化后的字符串信息
             * @param start 字符串开始位置
             * @param before 被替换的原字符数
             * @param count 新增的字符数
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while there is text to clear.
                if (s.length() > 0) {
                    clearContent.setVisibility(View.VISIBLE);
                } else {
                    clearContent.setVisibility(View.GONE);
                }
                if (s.length() == 19) {
                    ToastUtils.showError(CreateLableActivity.this, "标签最多支持18个字符！");
                }
                // Compares the untrimmed input with text; when text is null, equals is false, so
                // any edit makes save clickable.
                if (s.toString().equals(text)) {
                    registerTitle.setClickable(false);
                } else {
                    registerTitle.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    /**
     * 退出页面
     */
    private void finishView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String editcontent = etSelfName.getText().toString().trim();
                // Empty or unchanged trimmed content closes the screen directly; anything else
                // asks whether to save.
                if (!"".equals(editcontent) && !editcontent.equals(text)) {
                    isSave();
                } else {
                    finish();
                }

            }
        });
    }

    /**
     * 离开对话框
     */
    public void isSave() {
        etSelfName.getText().toString().trim();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否保存信息?");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // 离开对话框，返回标签内容
                String trim = etSelfName.getText().toString().trim();
                // The same three checks as onClick, in the same order.
                if (trim.equals("")) {
                    ToastUtils.showError(CreateLableActivity.this, "内容不能为空");
                } else if (trim.length() > 18) {
                    ToastUtils.showError(CreateLableActivity.this, "标签最多支持18个字符！");
                } else if (!RegexUtils.isChainNumberNO(trim)) {
                    ToastUtils.showError(CreateLableActivity.this, "标签名支持中文或英文！");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("textcontent", trim);
                    // Returns the name under textcontent with result code 20000 and closes the
                    // screen without calling addTab.
                    setResult(20000, intent);
                    finish();
                }
            }
        });
        builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                //离开对话框，不保存
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Reports the shown dialog to the analytics agent.
        VdsAgent.showDialog((Dialog) alertDialog);
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Validation runs before the id check; only a click on the save text leads to submission.
        String trim = etSelfName.getText().toString().trim();
        if (trim.equals("")) {
            ToastUtils.showError(CreateLableActivity.this, "内容不能为空");
            return;
        } else if (trim.length() > 18) {
            ToastUtils.showError(CreateLableActivity.this, "标签最多支持18个字符！");
            return;
        } else if (!RegexUtils.isChainNumberNO(trim)) {
            ToastUtils.showError(CreateLableActivity.this, "标签名支持中文或英文！");
            return;
        }
        if (view.getId() == R.id.register_title) {
            addTab(trim);
        }
    }

    /**
     * 创建标签
     */
    private void addTab(final String trim) {
        // Uses the static snapi getter rather than the field read in onCreate.
        MBRetrofitClient.getInstance().addTab(PreferenceManager.getCurrentSNAPI(), trim).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog opens when the request starts and is dismissed in both the
                // success and failure callbacks.
                ProgressDialogUtils.create(CreateLableActivity.this);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ProgressDialogUtils.dismiss();
                String code = baseResponse.getCode();
                String message = baseResponse.getMsg();
                // The server's message is shown whether the code is 20000 or not; only 20000 posts
                // FlushEvent and closes the screen.
                if ("20000".equals(code)) {
                    EventBus.getDefault().post(new FlushEvent());
                    ToastUtils.showSuccess(CreateLableActivity.this, message);
                    finish();
                } else {
                    ToastUtils.showError(CreateLableActivity.this, message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                // Failure handling is left to the base callback once the progress dialog is gone.
                super.onFailure(call, t);
            }
        });
    }
}
