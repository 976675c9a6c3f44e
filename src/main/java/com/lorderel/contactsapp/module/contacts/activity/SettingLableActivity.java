/*
 * Lets the user pick tags from a server-supplied list and type new ones, then saves the chosen set
 * as a comma-joined string. getTabs loads every tag name into mTextStr, and initLayout shows one
 * toggle chip per name, preselecting those passed in the "tabs" extra. Selected tags live in
 * mAddTags, and each has a chip at the same index in mAddTagLayout. doAddText, doDelText and
 * doResetAddTagsStatus keep the list and the two layouts in step. On save, "user" and "contact"
 * types are posted to the server; any other type is handed back to the caller as the "tabs" result
 * extra with result code 20000.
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
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.FlushEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.contacts.view.FlowLayout;
import com.lorderel.contactsapp.module.contacts.view.TagItem;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyLableInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetMyLabletInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SettingLableActivity extends BaseActivity implements View.OnClickListener {
    /**
     * mTagLayout holds one chip per server tag, in mTextStr order, so a tag's index in mTextStr is
     * also its child index here; mAddTagLayout holds the selected chips.
     */
    FlowLayout mTagLayout, mAddTagLayout;
    /**
     * Names preselected from the "tabs" extra; stays null when that extra is null or empty.
     */
    private String[] mTextStred;
    private LinearLayout llAddText;
    /**
     * Every tag name from the server; null until getTabs succeeds.
     */
    String[] mTextStr;
    EditText mEditText;
    private String labels;
    private String snapi;
    private TextView messageTitle;
    private TextView registerTitle;
    private String user_type;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    private String tabs;
    private String friend_uid;

    /**
     * Selected tags in display order; entry i always matches child i of mAddTagLayout, which
     * doDelText relies on when it removes by index.
     */
    private ArrayList<TagItem> mAddTags = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.common_setting_lable;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initTitlebar must run before anything can reach doAddText, because doAddText enables
        // registerTitle.
        super.onCreate(savedInstanceState);
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        initTitlebar();
        initView();
        initdata();

    }

    private void initView() {
        mTagLayout = (FlowLayout) findViewById(R.id.tag_layout);
        mAddTagLayout = (FlowLayout) findViewById(R.id.addtag_layout);
        llAddText = (LinearLayout) findViewById(R.id.ll_add_text);
        mEditText = (EditText) findViewById(R.id.add_edit);
        // Consumes the Done action only when the text is empty or the tag was added; returning
        // false on a rejected name leaves the keyboard's default handling in place.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {//使用完成键替换换行键自动添加标签
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = mEditText.getEditableText().toString().trim();
                    if (text.length() > 0) {
                        if (isRepeat(text)) {
                            ToastUtils.showError(SettingLableActivity.this, "标签名不能重复！");
                            return false;
                        }
                        // Rejects the name when RegexUtils.isChainNumberNO returns false, which
                        // happens before any tag is added.
                        if (!RegexUtils.isChainNumberNO(text)) {
                            ToastUtils.showError(SettingLableActivity.this, "标签名支持中文或英文！");
                            return false;
                        }
                        int index = idxTextTag(text);
                        if (index < 0) {
                            // Typed tags are marked as custom with idx -1, because they have no
                            // chip in mTagLayout to deactivate later.
                            doAddText(text, true, -1);
                        }
                        // Clearing the box after a successful add keeps the same text from being
                        // submitted again.
                        mEditText.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
        llAddText.setOnClickListener(new View.OnClickListener() {//点击添加按钮自动添加标签
            @Override
            public void onClick(View v) {
                String text = mEditText.getEditableText().toString().trim();
                if (text.length() > 0) {
                    if (isRepeat(text)) {
                        ToastUtils.showError(SettingLableActivity.this, "标签名不能重复！");
                        return;
                    }
                    if (!RegexUtils.isChainNumberNO(text)) {
                        ToastUtils.showError(SettingLableActivity.this, "标签名支持中文或英文！");
                        return;
                    }
                    int index = idxTextTag(text);
                    if (index < 0) {
                        doAddText(text, true, -1);
                    }
                    mEditText.setText("");
                }
            }
        });
        // The length filter caps input at 18 characters, so the watcher's toast fires once the box
        // reaches that limit.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});//限制标签输入字符数限制为18
        mEditText.addTextChangedListener(new TextWatcher() {//初始化输入框监听（限制标签输入字符数限制为18）
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 18) {
                    ToastUtils.showError(SettingLableActivity.this, "标签最多支持18个字符！");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks both the current selection and the full server list, so a typed name that matches a
     * server tag is rejected rather than duplicated. Matching is exact and case-sensitive.
     */
    private boolean isRepeat(String text) {
        for (int i = 0; i < mAddTags.size(); i++) {
            if (text.equals(mAddTags.get(i).tagText)) {
                return true;
            }
        }
        // mTextStr is null if the tag request has not succeeded yet, and only the selection is
        // checked then.
        if (mTextStr != null) {
            for (int i = 0; i < mTextStr.length; i++) {
                if (text.equals(mTextStr[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initdata() {
        Intent intent = getIntent();
        user_type = intent.getStringExtra("user");
        tabs = intent.getStringExtra("tabs");
        friend_uid = intent.getStringExtra("friend_uid");
        // Example: "friend,work" becomes {"friend","work"}; a null or empty extra leaves nothing
        // preselected.
        if (!"".equals(tabs) && tabs != null) {
            mTextStred = tabs.split(",");
        }
        getTabs();

    }

    /*
   * 获取全部标签
   * */
    private void getTabs() {
        MBRetrofitClient.getInstance().getTabs(PreferenceManager.getCurrentSNAPI()).enqueue
                (new MBJsonCallback<GetMyLabletInfo>() {
                    @Override
                    public void onSuccess(GetMyLabletInfo response) {
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // Any other code leaves mTextStr null and no chips are built.
                        if ("20000".equals(code)) {
                            List<MyLableInfo> tagInfos = response.getRetval();
                            mTextStr = new String[tagInfos.size()];
                            for (int i = 0; i < tagInfos.size(); i++) {
                                mTextStr[i] = tagInfos.get(i).getName();
                            }
                            initLayout();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMyLabletInfo> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });

    }


    /**
     * Returns the first index in mAddTags whose text equals word, or -1 if there is none.
     */
    protected int idxTextTag(String word) {
        int sz = mAddTags.size();
        for (int i = 0; i < sz; i++) {
            if (word.equals(mAddTags.get(i).tagText)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the chips in mTextStr order. A preselected chip is added to the selection with its
     * own index, so the selected order follows server order and not the order in the "tabs" extra.
     */
    private void initLayout() {
        for (int i = 0; i < mTextStr.length; i++) {
            final TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_text, mTagLayout, false);
            text.setText(mTextStr[i]);
            if (mTextStred != null) {
                for (int j = 0; j < mTextStred.length; j++) {
                    if (mTextStr[i].equals(mTextStred[j])) {
                        // If a name appears twice in mTextStred, the second doAddText only
                        // refreshes the existing entry.
                        doAddText(mTextStr[i], false, i);
                        text.setActivated(true);
                    }
                }
            }
            final int pos = i;
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the chip first and then acts on its new state. It also clears any
                    // pending "  x" delete marker on selected chips.
                    text.setActivated(!text.isActivated());
                    doResetAddTagsStatus();
                    if (text.isActivated()) {
                        // doAddText always returns true here, so the chip stays activated.
                        text.setActivated(doAddText(mTextStr[pos], false, pos));
                    } else {
                        doDelText(mTextStr[pos]);
                    }
                }
            });
            mTagLayout.addView(text);//默认标签添加布局

        }
    }

    /*
    *删除标签
    */
    protected void doDelText(String word) {
        int sz = mAddTags.size();
        // Shows the input box again; a path through doAddTagLayout can hide it.
        mEditText.setVisibility(View.VISIBLE);
        for (int i = 0; i < sz; i++) {
            final TagItem item = mAddTags.get(i);
            if (word.equals(item.tagText)) {
                // Removing by index is valid only because mAddTags and mAddTagLayout share
                // indices.
                mAddTagLayout.removeViewAt(i);
                mAddTags.remove(i);
                // Tags picked from the server list also deactivate their chip in mTagLayout, using
                // item.idx as the child index; typed tags have idx -1 and are skipped.
                if (!item.tagCustomEdit)//原始标签未确认的情况，需要标签重置为原始布局
                    mTagLayout.getChildAt(item.idx).setActivated(false);
                break;
            }
        }
    }

    /*
    *添加标签到标签组
    *
     */
    protected void doAddTagLayout(String word) {
        // Inserts at position 0 without adding to mAddTags. A tag added this way would break the
        // index match that doDelText expects.
        final TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, mAddTagLayout, false);
        text.setText(word);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text.isActivated()) {
                    mAddTagLayout.removeView(text);
                    mEditText.setVisibility(View.GONE);
                } else {
                    text.setActivated(true);
                }
            }
        });
        mAddTagLayout.addView(text, 0);
    }

    /**
     * If word is already selected, only re-marks it as a server tag at idx and adds no second
     * chip. Otherwise it appends a TagItem and a chip at the same index. It returns true on both
     * paths.
     */
    private boolean doAddText(final String word, boolean edit, int idx) {
        int index = idxTextTag(word);
        if (index >= 0) {
            TagItem item = mAddTags.get(index);
            item.tagCustomEdit = false;
            item.idx = idx;
            return true;
        }
        int sz = mAddTags.size();
        TagItem item = new TagItem();
        item.tagText = word;
        item.tagCustomEdit = edit;
        item.idx = idx;
        mAddTags.add(item);
        final TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.addtag_text, mAddTagLayout, false);
        item.mView = text;
        text.setText(word);
        // Delete takes two clicks: the first resets the other chips, appends "  x" and activates;
        // a second click on the activated chip removes the tag.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text.isActivated()) {
                    doDelText(word);
                } else {
                    doResetAddTagsStatus();
                    text.setText(text.getText() + "  x");
                    text.setActivated(true);
                }
            }
        });
        // Inserting at the old list size keeps the view index equal to the item's index in
        // mAddTags.
        mAddTagLayout.addView(text, sz);
        if (mAddTags.size() > 0) {
            // The save button stays disabled until the first tag is added. It is not disabled
            // again when tags are removed.
            registerTitle.setClickable(true);
        }

        return true;
    }


    /**
     * Restores every selected chip's plain text, dropping any "  x" suffix, and deactivates it, so
     * at most one chip shows the delete marker.
     */
    protected void doResetAddTagsStatus() {
        int sz = mAddTags.size();
        for (int i = 0; i < sz; i++) {
            TagItem item = mAddTags.get(i);
            item.mView.setActivated(false);
            item.mView.setText(item.tagText);
        }
    }

    private int MAX_TAG_CNT = 5;

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        registerTitle.setText("保存");
        messageTitle.setText(getString(R.string.setting_lable_));
        // setOnClickListener makes the view clickable, so setClickable(false) has to come after it
        // to leave save disabled at first.
        registerTitle.setOnClickListener(this);
        registerTitle.setClickable(false);
        finishView();


    }

    private void finishView() {
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: tabs "work,friend" with server order friend, work gives labels
                // "friend,work", which differs from tabs, so the save prompt appears even though
                // the selection is unchanged.
                labels = getLableString();
                // A null tabs extra counts as "", so leaving with nothing selected closes without
                // asking.
                if (labels.equals(tabs == null ? "" : tabs)) {
                    finish();
                } else {
                    isSave();
                }
            }
        });
    }

    public void isSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingLableActivity.this);
        builder.setTitle("是否保存信息?");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only these two types are saved on the server; any other type returns the labels
                // as the activity result.
                if ("user".equals(user_type) || "contact".equals(user_type)) {
                    setTab(labels);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("tabs", labels);
                    setResult(20000, intent);
                    finish();
                }
            }
        });
        builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Recolours the dialog title by reflecting into AlertDialog's controller. A missing field
        // is caught and printed, and the dialog stays as already shown.
        try {
            //获取AlertDialog的mAlert字段
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            //mAlert中的mTitleView字段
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


    /**
     * Joins the selected tag texts with commas and no trailing separator; for example "a","b","c"
     * gives "a,b,c", and an empty selection gives "".
     */
    private String getLableString() {
        String labels = "";
        for (int i = 0; i < mAddTags.size(); i++) {
            if (i == mAddTags.size() - 1) {
                labels = labels + mAddTags.get(i).tagText;
            } else {
                labels = labels + mAddTags.get(i).tagText + ",";
            }

        }
        return labels;
    }

    /**
     * Registered only on registerTitle. Any text still in the box is validated and added first, so
     * it is included in the save.
     */
    @Override
    public void onClick(View v) {
        String text = mEditText.getEditableText().toString().trim();
        if (text.length() > 0) {
            if (isRepeat(text)) {
                ToastUtils.showError(SettingLableActivity.this, "标签名不能重复！");
                return;
            }
            if (!RegexUtils.isChainNumberNO(text)) {
                ToastUtils.showError(SettingLableActivity.this, "标签名支持中文或英文！");
                return;
            }
            int index = idxTextTag(text);
            if (index < 0) {
                doAddText(text, true, -1);
            }
            mEditText.setText("");
        }
        // labels is recomputed after that add so setTab and the result carry the typed tag.
        labels = getLableString();
        if (v.getId() == R.id.register_title) {
            if ("user".equals(user_type) || "contact".equals(user_type)) {
                setTab(labels);
            } else {
                Intent intent = new Intent();
                intent.putExtra("tabs", labels);
                setResult(20000, intent);
                finish();
            }

        }
    }


    /**
     * 设置标签
     *
     * @param lables 标签拼成的字符串
     */
    private void setTab(String lables) {
        MBRetrofitClient.getInstance().setTab(PreferenceManager.getCurrentSNAPI(), user_type, lables, friend_uid).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog shown here is dismissed on both success and failure.
                ProgressDialogUtils.create(SettingLableActivity.this);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                // On a non-success code the progress dialog has already closed, and the screen
                // stays open so the user can retry.
                if ("20000".equals(code)) {
                    // FlushEvent tells other EventBus subscribers that tags changed before this
                    // screen finishes and returns the labels to its caller.
                    EventBus.getDefault().post(new FlushEvent());
                    ToastUtils.showSuccess(SettingLableActivity.this, msg);
                    Intent intent = new Intent();
                    intent.putExtra("tabs", labels);
                    setResult(20000, intent);
                    ToastUtils.showSuccess(SettingLableActivity.this, msg);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                super.onFailure(call, t);
            }
        });
    }
}
