/*
 * Lets the user edit one text value and hands the edited value back to the calling screen. The
 * caller picks the field through the "other" extra, which sets the title and hint, plus a
 * ten-character limit for case 0, and passes the current value in "text". A text watcher keeps the
 * clear button and the save label in step with the input. Save is enabled only when the text is
 * non-empty and differs from the starting value. Saving returns the trimmed text under
 * "textcontent" with result code 20000, and the back arrow either finishes directly or asks
 * through a dialog whether to save.
 */
package com.lorderel.contactsapp.module.mine.activity;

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
import com.lorderel.contactsapp.tools.ToastUtils;

import java.lang.reflect.Field;

public class UpdatefileldActivity extends BaseActivity implements View.OnClickListener {


    private TextView messageTitle;
    private TextView registerTitle;
    private EditText etSelfName;
    private ImageView ivSearch;
    private ImageView ivAddDynamic;
    private TextView size;
    private ImageButton clearContent;
    /**
     * Starting value from the "text" extra; both the watcher and the back handler compare the
     * current input against it to decide whether anything changed.
     */
    private String text;
    private ImageView mBack;
    private String snapi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        // Must run before initdata, which writes into etSelfName and so needs the views and the
        // watcher already in place.
        initTitlebar();
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        // Defaults to 100, which matches no case in switchView, so title and hint stay as the
        // layout defines them.
        int other = intent.getIntExtra("other", 100);
        text = intent.getStringExtra("text");
        if (!TextUtils.isEmpty(text)) {
            // Setting the text fires the watcher already attached in initTitlebar; because it
            // equals the starting value, save stays unclickable while the clear button becomes
            // visible.
            etSelfName.setText(text);
            CharSequence text = etSelfName.getText();
            // Moves the cursor to the end of the prefilled text so typing appends instead of
            // inserting at the start.
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
        switchView(other);
    }

    private void switchView(int other) {
        switch (other) {
            case 0:
                messageTitle.setText(getString(R.string.change_name));
                etSelfName.setHint(getString(R.string.input_name));
                // Only the name mode gets a hard length limit; the other modes have no filter here
                // and get only the watcher's warning toast at 30 characters.
                InputFilter[] filters = {new InputFilter.LengthFilter(10)};
                etSelfName.setFilters(filters);
                break;
            case 1:
                messageTitle.setText(getString(R.string.change_company));
                etSelfName.setHint(getString(R.string.input_company));
                break;
            case 2:
                messageTitle.setText(getString(R.string.change_position));
                etSelfName.setHint(getString(R.string.input_position));
                break;
            case 3:
                messageTitle.setText(getString(R.string.school_name));
                etSelfName.setHint(getString(R.string.input_school_name));
                break;
            case 4:
                messageTitle.setText(getString(R.string.department));
                etSelfName.setHint(getString(R.string.input_department));
                break;
            case 5:
                messageTitle.setText(getString(R.string.company_name));
                etSelfName.setHint(getString(R.string.input_company_name));
                break;
            case 6:
                messageTitle.setText(getString(R.string.jop_name));
                etSelfName.setHint(getString(R.string.input_position));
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
        registerTitle.setText(getString(R.string.save));
        registerTitle.setOnClickListener(this);
        // Starts disabled; the watcher below turns it on once the input differs from the starting
        // value.
        registerTitle.setClickable(false);
        finishView();
        etSelfName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // These toasts only warn and never cut the text. Example: in name mode the filter
                // stops input at 10, so reaching 10 shows max_10size; in any other mode a 30th
                // character shows input_max_30size.
                if (s.length() >= 30) {
                    ToastUtils.showError(UpdatefileldActivity.this, getString(R.string.input_max_30size));
                } else if (s.length() >= 10) {
                    // Name mode is recognised by comparing the title text, so this check depends
                    // on switchView having set change_name.
                    if (messageTitle.getText().toString().equals(getString(R.string.change_name))) {
                        ToastUtils.showError(UpdatefileldActivity.this, getString(R.string.max_10size));
                    }
                }
                if (s.length() == 0) {
                    clearContent.setVisibility(View.GONE);
                } else {
                    clearContent.setVisibility(View.VISIBLE);
                }
                // Compares the untrimmed input, so an original "Bob" edited to "Bob " enables
                // save, while the value actually returned is trimmed back to "Bob".
                if (s.toString().equals(text) || "".equals(s.toString())) {
                    registerTitle.setClickable(false);
                } else {
                    registerTitle.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clearing fires the watcher with length 0, which hides this button and disables
                // save.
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
                // Leaves without asking when the trimmed input is blank or equals the starting
                // value; otherwise the dialog in isSave decides.
                if (trim.equals("") || trim.equals(text)) {
                    finish();
                } else {
                    isSave();
                }

            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String trim = etSelfName.getText().toString().trim();
        // Rejects whitespace-only input, which the watcher does not block because it checks the
        // untrimmed text.
        if (trim.equals("")) {
            ToastUtils.showError(this, getString(R.string.info_no_empty));
            return;
        }
        switch (v.getId()) {
            case R.id.register_title:
                Intent intent = new Intent();
                intent.putExtra("textcontent", trim);
                // The caller reads the value under "textcontent" with result code 20000; the
                // dialog's save button in isSave returns the same pair.
                setResult(20000, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_field;
    }

    public void isSave() {
        // Captured when the dialog is built, so the positive button returns the text as it was at
        // that moment.
        final String trim = etSelfName.getText().toString().trim();
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdatefileldActivity.this);
        builder.setTitle(getString(R.string.is_saveinfo));
        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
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
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Discards the edit: finishes without setResult, so the caller gets no
                // "textcontent".
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        // Recolors the title by reading the dialog's private mAlert controller and its mTitleView
        // field through reflection. This runs after show(), once the dialog's views exist. If a
        // field is not found, the exception is only printed and the title keeps its default color.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
