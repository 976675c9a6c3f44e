/*
 * Lets the user edit one text value passed in through the "text" extra, and returns the trimmed
 * result to the caller under "textcontent" with result code 20000. onCreate first binds views and
 * listeners in initTitlebar, then initdata fills the field and calls switchView. The title text
 * that switchView sets later drives the length warnings in the TextWatcher and the phone check on
 * save. The field text holds the starting value: the watcher compares against it to enable the
 * save label, and the back arrow compares against it to choose between finishing at once and
 * asking through isSave.
 */
package com.lorderel.contactsapp.module.work.activity;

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
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

public class EditClientInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    private ImageView mBack;
    private EditText etSelfName;
    private TextView size;
    private ImageButton clearContent;
    private String text;
    private String snapi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getInstance();
        snapi = PreferenceManager.getCurrentSNAPI();
        // initTitlebar must run before initdata, which writes into etSelfName and messageTitle,
        // and only initTitlebar looks those views up.
        initTitlebar();
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        // An absent "other" extra yields 100, which falls to the default branch of switchView and
        // keeps the layout's own title and hint.
        int other = intent.getIntExtra("other", 100);
        text = intent.getStringExtra("text");
        if (!TextUtils.isEmpty(text)) {
            // text is stored before this setText, so the watcher fired here sees the field equal
            // to text and leaves save unclickable.
            etSelfName.setText(text);
            CharSequence current = etSelfName.getText();
            //光标在文字最后
            if (current instanceof Spannable) {
                Selection.setSelection((Spannable) current, current.length());
            }

        }
        switchView(other);


    }

    /**
     * Maps the mode code to a title and hint: 0 for address, 1 for company phone. The title string
     * set here is what onTextChanged and onClick later compare against.
     */
    private void switchView(int other) {
        switch (other) {
            case 0:
                messageTitle.setText("填写地址");
                etSelfName.setHint("请输入您的填写地址");
                break;
            case 1:
                messageTitle.setText("填写公司电话");
                etSelfName.setHint("请输入您的公司电话");
                // setFilters replaces any filters already on the field, so phone mode ends up with
                // only this 50-character cap.
                etSelfName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                break;
            default:
                break;
        }
    }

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
        //设置保存按钮不可点击
        registerTitle.setClickable(false);
        // finishView only wires the back arrow; it does not finish the activity itself.
        finishView();

        etSelfName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit, including the setText calls in initdata and in the clear button.
            // The warnings are toasts only and never block input. In phone mode, each further edit
            // at 30 characters or more shows the toast again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //控制输入最多字符数
                if(s.length()>=100 && (messageTitle.getText().toString().equals("编辑公司名称"))){
                    ToastUtils.showError(EditClientInfoActivity.this,"最多输入100个字符");
                }else if (s.length()>=30 && messageTitle.getText().toString().equals("填写公司电话")){
                        ToastUtils.showError(EditClientInfoActivity.this,"最多输入30个字符");
                }else if (s.length()>=100 && messageTitle.getText().toString().equals("填写地址")){
                        ToastUtils.showError(EditClientInfoActivity.this,"最多输入100个字符");
                }

                // The clear button is shown only while there is something to clear.
                if (s.length() == 0) {
                    clearContent.setVisibility(View.GONE);
                } else {
                    clearContent.setVisibility(View.VISIBLE);
                }
                //当内容和接收文本不一致和不为空的时候保存按钮可以点击
                if (s.toString().equals(text) || "".equals(s.toString())) {
                    // Example: with text "abc", typing back to "abc" or erasing everything
                    // disables save, while "abcd" enables it. This check uses the untrimmed value,
                    // whereas onClick and the back handler trim.
                    registerTitle.setClickable(false);
                }else {
                    registerTitle.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //清除文本内容
        clearContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Setting an empty string goes through onTextChanged, which hides this button and
                // disables save.
                etSelfName.setText("");
            }
        });
    }

    private void finishView() {

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String trim = etSelfName.getText().toString().trim();
                //当输入框内内容为空或者内容和接收内容一致

                if (!trim.equals("") && !trim.equals(text)) {
                    isSave();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        //获取输入内容
        String trim = etSelfName.getText().toString().trim();
        //当内容为空时，不可发送
        if (trim.equals("")) {
            ToastUtils.showError(EditClientInfoActivity.this, "内容不能为空");
            return;
        }

        if (v.getId() == R.id.register_title) {
            //判断公司电话
            if (messageTitle.getText().toString().equals("填写公司电话")) {
                if (!RegexUtils.isPhone(trim)) {
                    ToastUtils.showError(EditClientInfoActivity.this, "请输入正确的电话号码！");
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("textcontent", trim);
            setResult(20000, intent);
            finish();
        }
    }

    /**
     * "保存" returns the trimmed value the same way onClick does but skips its phone check. "取消"
     * finishes without calling setResult, discarding the edit. trim is read when the dialog opens
     * and is final so the listener can capture it.
     */
    public void isSave() {
        final String trim = etSelfName.getText().toString().trim();
        AlertDialog.Builder builder = new AlertDialog.Builder(EditClientInfoActivity.this);
        builder.setTitle("是否保存信息?");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent();
                intent.putExtra("textcontent", trim);
                setResult(20000, intent);
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Reports the shown dialog to the GrowingIO agent, matching the VdsAgent.onClick call at
        // the start of each listener.
        VdsAgent.showDialog((Dialog) dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_client_info;
    }
}
