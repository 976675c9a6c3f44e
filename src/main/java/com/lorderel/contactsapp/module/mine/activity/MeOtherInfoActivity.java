/*
 * Collects one text edit and hands it back in one of four modes, picked by the integer extra
 * "other": 1 group introduction, 2 supply and demand, 3 personal introduction, 4 feedback. Each
 * mode loads its own layout, then initTitlebar binds the shared title bar views, then a
 * mode-specific init method fills the fields and wires the listeners. The two introduction modes
 * return the trimmed text to the caller through setResult. Supply/demand and feedback send the
 * text through MBRetrofitClient and close only when the server answers code "20000". Back presses
 * compare the current text with the original and offer a save dialog when they differ.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.ThemeActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetLoginInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;

//一些信息编辑页面 如 群简介 修改供求 个人简介 问题反馈
public class MeOtherInfoActivity extends ThemeActivity implements View.OnClickListener {
    private TextView messageTitle;//标题
    private TextView registerTitle;//右侧文字
    private ImageView mBack, ivAddDynamic, ivSearch;//标题栏ImageView
    private EditText etDistributingBusiness, etProcurementRequirements;//供货信息和求购信息
    /**
     * Session value read once at start and sent with the supply/demand save.
     */
    private String snapi;
    /**
     * Launch intent, kept so that loadAdoptPinDemand can still read the "buy" and "sell" extras
     * after initeData has finished.
     */
    private Intent intent;
    /**
     * Shared by the personal and group introduction modes; only one of them is loaded per launch,
     * so the field always points at the current layout's et_selfinfo.
     */
    private EditText inselfinfo;//修改个人简介
    /**
     * Original text passed under the "trim" extra. Both introduction modes use it as the prefill
     * and as the baseline for spotting unsaved changes.
     */
    private String trim;
    private TextView size;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initeData();
    }

    private void initeData() {
        PreferenceManager.getInstance();
        snapi = PreferenceManager.getCurrentSNAPI();
        intent = getIntent();
        // When the extra is absent the default 100 matches no case in switchView, so no layout is
        // set; only the status bar styling runs.
        int other = intent.getIntExtra("other", 100);
        trim = intent.getStringExtra("trim");

        //模块不同 加载不同的布局 共用一个布局 加载的文字不一样
        switchView(other);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whatever the mode, and whether the user saved or cancelled.
        EventBus.getDefault().post(new EventCenter("set_circle_new_master"));
    }

    /**
     * Each case must call setContentView before initTitlebar, because the title bar lookups search
     * the layout that is currently set.
     */
    private void switchView(int flag) {
        switch (flag) {
            case 1:
                loadGroupResume();//修改群信息
                break;
            case 2:
                loadAdoptPinDemand();
                break;
            case 3:
                loadMyInfoResume();
                break;
            case 4:
                loadQuestionBack();
                break;
        }
        // Status bar styling runs after the mode's layout is in place and is the same for every
        // mode.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
    }

    private void loadQuestionBack() {
        setContentView(R.layout.me_setting_problem_feedback);
        initTitlebar();
        initproblem();
        // Feedback needs no unsaved-change check, so back simply closes the page.
        finishView();
    }

    /**
     * 主页简单信息
     */
    private void loadMyInfoResume() {
        setContentView(R.layout.me_myinfo_resume);
        initTitlebar();
        initresume();

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textcontent = inselfinfo.getText().toString().trim();
                // Blank text, or text whose trimmed form equals the original, counts as unchanged.
                // For example, with original "hello", typing " hello " trims to "hello" and the
                // page closes without asking.
                if (textcontent.equals("") || trim.equals(textcontent)) {
                    finish();
                } else {
                    isSave();
                }

            }
        });

    }

    /**
     * 群简介
     */
    private void loadGroupResume() {
        setContentView(R.layout.setting_group_resume);
        initTitlebar();
        initGroupResume();

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same test as the personal introduction. The save branch below returns result
                // code 20000 with extra "textcontent" instead of 2004 with "myinfo".
                String textcontent = inselfinfo.getText().toString().trim();
                if (textcontent.equals("") || trim.equals(textcontent)) {
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MeOtherInfoActivity.this);
                    builder.setTitle(getString(R.string.is_saveinfo));
                    builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String textcontent = inselfinfo.getText().toString().trim();
                            // Saving blank text only shows a toast and leaves both the dialog
                            // result and the page open, so nothing is returned.
                            if (textcontent.equals("")) {
                                ToastUtils.showSuccess(MeOtherInfoActivity.this, getString(R.string.put_info));
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("textcontent", textcontent);
                                setResult(20000, intent);
                                finish();
                            }
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel discards the edit and closes without setting a result.
                            finish();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

    }

    private void loadAdoptPinDemand() {
        //设置布局
        setContentView(R.layout.me_adopt_pin_demand);
        // Original values, kept to detect changes on back and passed to the watchers as their
        // baselines.
        String buyInfo = intent.getStringExtra("buy");
        String sellInfo = intent.getStringExtra("sell");
        initTitlebar();
        initDemandView(buyInfo, sellInfo);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sellText = etDistributingBusiness.getText().toString().trim();
                String buyText = etProcurementRequirements.getText().toString().trim();
                // Closes at once when both fields are blank or both equal their originals. A
                // missing extra is null, so equals returns false and any non-blank text counts as
                // changed.
                if ((buyText.equals("") && sellText.equals("")) || (buyText.equals(buyInfo) && sellText.equals(sellInfo))) {
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MeOtherInfoActivity.this);
                    builder.setTitle(getString(R.string.is_saveinfo));
                    builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The page closes only from inside the network callback on success. On
                            // failure it stays open with the edits kept.
                            upDatabuysell();//保存用户修改的供求数据
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Discards both fields without contacting the server.
                            dialog.dismiss();
                            finish();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

    }

    private void initproblem() {
        messageTitle.setText(getString(R.string.setting_question_back));
        registerTitle.setVisibility(View.GONE);
        EditText mETProblem = (EditText) findViewById(R.id.et_problem);
        final Button mButDone = (Button) findViewById(R.id.btn_done);

        mETProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only swaps the button background. The click handler below still checks for blank
                // input itself, because whitespace-only text has a non-zero length here.
                if (charSequence.length() > 0) {
                    mButDone.setBackgroundResource(R.drawable.login_btn_bg_selector);
                } else {
                    mButDone.setBackgroundResource(R.drawable.login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mButDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged on every press of the button, before the blank check.
                MobclickAgentEvents.actionEvent(MeOtherInfoActivity.this, "pcent", "savebuysale");
                final String problem = mETProblem.getText().toString().trim();
                if ("".equals(problem)) {
                    ToastUtils.showError(MeOtherInfoActivity.this, getString(R.string.put_info));
                } else {
                    // Reads the session value again at send time rather than using the snapi
                    // field.
                    MBRetrofitClient.getInstance().feedback(PreferenceManager.getCurrentSNAPI(), problem).enqueue(new MBJsonCallback<GetLoginInfoResponse>() {
                        @Override
                        public void onSuccess(GetLoginInfoResponse response) {
                            String status = response.getCode();
                            String message = response.getMsg();
                            // "20000" is the only success code. Any other code shows the server
                            // message and leaves the text in place for another try.
                            if ("20000".equals(status)) {
                                ToastUtils.showSuccess(MeOtherInfoActivity.this, message + getString(R.string.whistle_blowing_check2));
                                finish();
                            } else {
                                ToastUtils.showError(MeOtherInfoActivity.this, message);
                            }
                        }
                    });
                }
            }
        });
    }

    private void initresume() {
        messageTitle.setText(getString(R.string.person_introduce));
        registerTitle.setText(getString(R.string.save));
        inselfinfo = (EditText) findViewById(R.id.et_selfinfo);
        inselfinfo.setText(trim);
        Editable text = inselfinfo.getText();
        // Editable extends Spannable, so this check passes for any text. The cursor is moved after
        // the last character, so typing continues the prefilled text.
        if (text instanceof Spannable) {
            Spannable spanText = text;
            Selection.setSelection(spanText, text.length());
        }

        // Watches the field against the original text to switch the save action on once the
        // content differs.
        textListener(inselfinfo, trim);
        registerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textcontent = inselfinfo.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("myinfo", textcontent);
                // Result code 2004 with extra "myinfo" is what the caller reads. Unlike the group
                // save, blank text is returned here as well.
                setResult(2004, intent);
                finish();
            }
        });
    }

    private void initGroupResume() {
        messageTitle.setText(getString(R.string.group_info));
        registerTitle.setText(getString(R.string.save));
        inselfinfo = (EditText) findViewById(R.id.et_selfinfo);
        inselfinfo.setText(trim);
        Editable text = inselfinfo.getText();
        if (text instanceof Spannable) {
            Spannable spanText = text;
            Selection.setSelection(spanText, text.length());
        }

        textGroupResumeListener(inselfinfo, trim);
        registerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textcontent = inselfinfo.getText().toString().trim();
                if (textcontent.equals("")) {
                    ToastUtils.showSuccess(MeOtherInfoActivity.this, getString(R.string.put_info));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("textcontent", textcontent);
                    setResult(20000, intent);
                    finish();
                }
            }
        });
        // Registering a click listener makes a view clickable, so clickability is switched off
        // afterwards. Save then stays inert until the watcher sees text that differs from the
        // original and is not empty.
        registerTitle.setClickable(false);

    }

    /**
     * Runs on every keystroke and toggles the save action in both directions, so restoring the
     * original text disables it again.
     */
    private void textGroupResumeListener(final EditText editText, final String originalText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only warns; it does not cut the text. Every change made while the length is 50
                // or more shows the toast again.
                if (charSequence.length() >= 50) {
                    ToastUtils.showError(MeOtherInfoActivity.this, getString(R.string.max_50size));
                }
                // Compares the untrimmed text. For example, with original "abc", typing "abcd"
                // enables save, and deleting back to "abc" disables it.
                if (charSequence.toString().equals(originalText) || editText.getText().toString().equals("")) {
                    registerTitle.setClickable(false);
                } else {
                    registerTitle.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Shared by the personal introduction and by both supply/demand fields, all of which drive the
     * single registerTitle. Unlike textGroupResumeListener, this watcher only ever turns
     * clickability on.
     */
    private void textListener(final EditText editText, final String originalText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Warning only, at 80 characters or more, repeated on each change; the length is
                // not enforced here.
                if (charSequence.length() >= 80) {
                    ToastUtils.showError(MeOtherInfoActivity.this, getString(R.string.max_80size));
                }
                if (charSequence.toString().equals(originalText) || editText.getText().toString().equals("")) {
                } else {
                    registerTitle.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 初始化供求布局
     *
     * @param buyInfo  求购信息
     * @param sellInfo 供货信息
     */
    private void initDemandView(final String buyInfo, final String sellInfo) {
        messageTitle.setText(getString(R.string.usercenter_demand));
        registerTitle.setText(getString(R.string.save));
        etDistributingBusiness = (EditText) findViewById(R.id.et_distributing_business);//供货信息
        etProcurementRequirements = (EditText) findViewById(R.id.et_procurement_requirements);//求购信息

        // Null or empty originals leave the field as laid out, so its hint (if any) stays visible.
        if (!TextUtils.isEmpty(sellInfo)) {
            etDistributingBusiness.setText(sellInfo);
            CharSequence text = etDistributingBusiness.getText();
            if (text instanceof Spannable) {
                Spannable sp = (Spannable) text;
                Selection.setSelection(sp, text.length());
            }
        }

        if (!TextUtils.isEmpty(buyInfo)) {
            etProcurementRequirements.setText(buyInfo);
            CharSequence text = etProcurementRequirements.getText();
            if (text instanceof Spannable) {
                Spannable sp = (Spannable) text;
                Selection.setSelection(sp, text.length());
            }
        }
        // Each field is compared with its own original, but both watchers toggle the same save
        // action.
        textListener(etDistributingBusiness, sellInfo);
        textListener(etProcurementRequirements, buyInfo);
        registerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves both fields together on every press, whether or not either one changed.
                upDatabuysell();

            }
        });
    }


    /**
     * 保存用户修改的供求信息
     */
    private void upDatabuysell() {
        // Both fields are trimmed and sent as a pair, so clearing one field saves it as empty.
        final String sellInfo = etDistributingBusiness.getText().toString().trim();
        final String buyInfo = etProcurementRequirements.getText().toString().trim();
        MBRetrofitClient.getInstance().setDemand(snapi, buyInfo, sellInfo).enqueue(new MBJsonCallback<GetLoginInfoResponse>() {
            @Override
            public void onSuccess(GetLoginInfoResponse response) {
                String status = response.getCode();
                String message = response.getMsg();
                if ("20000".equals(status)) {
                    // Other screens subscribed to this event can reload the user's info. It is
                    // posted before finish, so it goes out while this page is still alive.
                    EventBus.getDefault().post(new UpdataMyinfoEvent());
                    ToastUtils.showSuccess(MeOtherInfoActivity.this, message);
                    finish();
                } else {
                    ToastUtils.showError(MeOtherInfoActivity.this, message);
                }
            }
        });
    }

    /**
     * Must run after setContentView. Later methods rely on these fields, and a layout without one
     * of these ids leaves that field null.
     */
    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);

    }

    private void finishView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Back-press dialog for the personal introduction. Unlike the title bar save in initresume, it
     * rejects blank text with a toast and keeps the page open.
     */
    public void isSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MeOtherInfoActivity.this);
        builder.setTitle(getString(R.string.is_saveinfo));
        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String textcontent = inselfinfo.getText().toString().trim();
                if (textcontent.equals("")) {
                    ToastUtils.showSuccess(MeOtherInfoActivity.this, getString(R.string.put_info));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("myinfo", textcontent);
                    // Same result code and extra as the title bar save in initresume, so the
                    // caller handles both paths alike.
                    setResult(2004, intent);
                    finish();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes without a result, so the caller keeps its old value.
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Clicks are handled by the per-view anonymous listeners set up above, so this interface
     * method has no work to do.
     */
    @Override
    public void onClick(View view) {

    }
}
