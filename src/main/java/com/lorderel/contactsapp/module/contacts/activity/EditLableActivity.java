/*
 * Lets the user rename or delete one contact label and lists the label's members. onCreate binds
 * views and listeners in initTitlebar. It then calls initdata, which reads the label name, id and
 * default flag from the launching intent, fills the editor and calls getTabUsers to load the
 * members into the list. The save action validates the name and sends editTab. The back button
 * asks through isSave when the trimmed name has changed, and the delete button confirms through
 * isDelete before sending deleteTab. editTab and deleteTab post a FlushEvent on success, and
 * tapping a member opens a card screen chosen by the member's type.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.AlertDialog;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.FlushEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.common.activity.CommonUnRegCardActivity;
import com.lorderel.contactsapp.module.contacts.adapter.LableMembersListAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyLableUserInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetMyLabletUserInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class EditLableActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView mBack;
    /**
     * Acts as the delete button: its listener opens isDelete for deletable labels.
     */
    private Button mLoginBtn;
    private TextView messageTitle;
    /**
     * The title-bar save action. It routes through onClick, and its clickable state tracks whether
     * the typed name differs from text.
     */
    private TextView registerTitle;
    private TextView size;
    private ImageView ivAddDynamic;
    private EditText etSelfName;
    private ImageButton clearContent;
    /**
     * Original label name from the intent. The text watcher and the back button compare against it
     * to detect edits.
     */
    private String text;
    private ListView lvCollect;
    /**
     * Label id from the intent, passed to getTabUsers, editTab and deleteTab.
     */
    private String id;
    private ImageView ivSearch;
    /**
     * Members returned by getTabUsers. The adapter is built from this same list, so onItemClick
     * positions index into it directly.
     */
    private List<MyLableUserInfo> retval;
    private String snapi;
    /**
     * Only the value "0" lets the delete button open the confirm dialog; any other value,
     * including null, shows a toast instead.
     */
    private String is_default;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        // initTitlebar must run first because initdata writes into etSelfName and messageTitle,
        // which stay null until findViewById assigns them.
        initTitlebar();
        initdata();
    }

    private void initdata() {
        Intent intent = getIntent();
        text = intent.getStringExtra("text");
        id = intent.getStringExtra("id");
        is_default = intent.getStringExtra("default");
        // The watcher is already attached, so setText fires onTextChanged with s equal to text:
        // the clear button shows and save stays unclickable.
        if (!TextUtils.isEmpty(text)) {
            etSelfName.setText(text);
            CharSequence charSequence = etSelfName.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                // Places the cursor after the last character so that typing appends to the
                // existing name.
                Selection.setSelection(spanText, charSequence.length());
            }
        }
        messageTitle.setText(getString(R.string.edit_lable_));
        etSelfName.setHint("例如家人，朋友");
        getTabUsers(id);
    }

    private void getTabUsers(String fid) {
        MBRetrofitClient.getInstance().getTabUsers(PreferenceManager.getCurrentSNAPI(), fid).enqueue(new MBJsonCallback<GetMyLabletUserInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog is shown when the request starts; both success branches and
                // onFailure dismiss it.
                ProgressDialogUtils.create(EditLableActivity.this);
            }

            @Override
            public void onSuccess(GetMyLabletUserInfo data) {
                String code = data.getCode();
                String msg = data.getMsg();
                if ("20000".equals(code)) {
                    ProgressDialogUtils.dismiss();
                    retval = data.getRetval();
                    // A null or empty member list hides the ListView rather than attaching an
                    // empty adapter.
                    if (retval == null || retval.size() == 0) {
                        lvCollect.setVisibility(View.GONE);
                    } else {
                        lvCollect.setVisibility(View.VISIBLE);
                        LableMembersListAdapter adapter = new LableMembersListAdapter(EditLableActivity.this, retval);
                        lvCollect.setAdapter(adapter);
                    }
                } else {
                    // Any code other than "20000" dismisses the progress dialog and shows the
                    // server's message.
                    ProgressDialogUtils.dismiss();
                    ToastUtils.showError(EditLableActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<GetMyLabletUserInfo> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                super.onFailure(call, t);
            }
        });
    }

    private void initTitlebar() {
        messageTitle = findViewById(R.id.message_title);
        registerTitle = findViewById(R.id.register_title);
        mBack = findViewById(R.id.black);
        ivAddDynamic = findViewById(R.id.iv_add_dynamic);
        ivSearch = findViewById(R.id.iv_search);
        etSelfName = findViewById(R.id.et_self_name);
        clearContent = findViewById(R.id.clear_content);
        lvCollect = findViewById(R.id.lv_collect);
        registerTitle.setText("保存");
        mLoginBtn = findViewById(R.id.login_btn);
        registerTitle.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so disabling it has to come after that call;
        // save stays off until the name is edited.
        registerTitle.setClickable(false);
        finishView();
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(is_default)) {
                    isDelete();
                } else {
                    ToastUtils.showError(EditLableActivity.this, "默认标签不能删除!");
                }
            }
        });
        lvCollect.setOnItemClickListener(this);
        // The filter admits 19 characters so that reaching 19 triggers the toast in onTextChanged,
        // while saving rejects anything over 18 after trimming.
        etSelfName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});//最大输入长度
        etSelfName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearContent.setVisibility(View.VISIBLE);
                } else {
                    clearContent.setVisibility(View.GONE);
                }
                // Example: pasting a 25-character name is cut to 19 by the filter, s.length() is
                // 19, and the toast appears.
                if (s.length() >= 19) {
                    ToastUtils.showError(EditLableActivity.this, "标签最多支持18个字符！");
                }
                // Compares the raw text, not the trimmed text: "Friends " differs from "Friends",
                // so save becomes clickable even though onClick would send the trimmed name.
                if (s.toString().equals(text)) {
                    registerTitle.setClickable(false);
                } else {
                    registerTitle.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void finishView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etSelfName.getText().toString().trim();
                // The comparison is on trimmed text. If the original is "Friends" and the field
                // holds "Friends  ", content equals text and the screen closes without asking. An
                // empty field also closes without asking.
                if (!"".equals(content) && !content.equals(text)) {
                    isSave();
                } else {
                    finish();
                }
            }
        });
        clearContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged with length 0, which hides this button again.
                etSelfName.setText("");
            }
        });
    }

    /**
     * The positive button repeats onClick's checks: non-empty, at most 18 characters, and
     * RegexUtils.isChainNumberNO. When they pass, it returns the name to the caller as extra
     * "textcontent" with result code 20000 instead of calling editTab. A failed check only shows a
     * toast; the dialog closes and the activity stays open. The negative button closes without
     * setting a result.
     */
    public void isSave() {
        String content = etSelfName.getText().toString().trim();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否保存本次编辑?");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String neitext = etSelfName.getText().toString().trim();
                if (neitext.equals("")) {
                    ToastUtils.showError(EditLableActivity.this, "内容不能为空");
                } else {
                    if (neitext.length() > 18) {
                        ToastUtils.showError(EditLableActivity.this, "标签最多支持18个字符！");
                    } else {
                            if (!RegexUtils.isChainNumberNO(neitext)) {
                                ToastUtils.showError(EditLableActivity.this, "标签名支持中文或英文！");
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("textcontent", neitext);
                                setResult(20000, intent);
                                finish();
                            }
                    }
                }
            }
        });
        builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Runs after show(), once the dialog has built its views. Reflection reads AlertDialog's
        // private mAlert and then its mTitleView to recolor the title; if either field is absent
        // or inaccessible, the exception is printed and the default color stays.
        try {
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);
            // 获得mAlert变量的值
            Object obj = field.get(dialog);
            field = obj.getClass().getDeclaredField("mTitleView");
            field.setAccessible(true);
            TextView mTitle = (TextView) field.get(obj);
            mTitle.setTextColor(this.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming enqueues deleteTab with the label id and finishes at once, without waiting for
     * the response. Cancel only closes the dialog.
     */
    public void isDelete() {
        String content = etSelfName.getText().toString().trim();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("标签中的成员不会被删除，是否删除标签？");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteTab(id);
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        try {
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);
            // 获得mAlert变量的值
            Object obj = field.get(dialog);
            field = obj.getClass().getDeclaredField("mTitleView");
            field.setAccessible(true);
            TextView mTitle = (TextView) field.get(obj);
            mTitle.setTextColor(this.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_edit_lable;
    }

    /**
     * Only registerTitle registers this listener. The checks run in order: empty after trim, then
     * length over 18, then RegexUtils.isChainNumberNO, and the first failure shows its toast and
     * stops. Example: "  Family  " trims to "Family" (6 characters) and, if the regex accepts it,
     * is sent to editTab.
     */
    @Override
    public void onClick(View v) {
        String neitext = etSelfName.getText().toString().trim();
        if (neitext.equals("")) {
            ToastUtils.showError(EditLableActivity.this, "内容不能为空");
        } else {
            if (neitext.length() > 18) {
                ToastUtils.showError(EditLableActivity.this, "标签最多支持18个字符！");
            } else {
                if (!RegexUtils.isChainNumberNO(neitext)) {
                    ToastUtils.showError(EditLableActivity.this, "标签名支持中文或英文！");
                } else {
                    if (v.getId() == R.id.register_title) {
                        editTab(neitext);
                    }
                }
            }
        }
    }

    /**
     * Renames label id to name. On code "20000" it posts FlushEvent so subscribers reload, toasts
     * the server message and closes. Any other code only dismisses the progress dialog, and the
     * screen stays open.
     */
    private void editTab(String name) {
        MBRetrofitClient.getInstance().editTab(PreferenceManager.getCurrentSNAPI(), id, name).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(EditLableActivity.this);
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ProgressDialogUtils.dismiss();
                String code = data.getCode();
                String msg = data.getMsg();
                if ("20000".equals(code)) {
                    EventBus.getDefault().post(new FlushEvent());
                    ToastUtils.showSuccess(EditLableActivity.this, msg);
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

    /**
     * Same flow as editTab, applied to the delete request for fid.
     */
    private void deleteTab(String fid) {
        MBRetrofitClient.getInstance().deleteTab(PreferenceManager.getCurrentSNAPI(), fid).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(EditLableActivity.this);
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ProgressDialogUtils.dismiss();
                String code = data.getCode();
                String msg = data.getMsg();
                if ("20000".equals(code)) {
                    EventBus.getDefault().post(new FlushEvent());
                    ToastUtils.showSuccess(EditLableActivity.this, msg);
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

    /**
     * A "contact" member opens CommonUnRegCardActivity with fid parsed into a long extra "id". A
     * "user" member opens BusinessCardActivity with fid as the string extra "uid". A non-numeric
     * fid on a contact makes Long.parseLong throw NumberFormatException.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (retval.get(position).getType().equals("contact")) {
            intent.setClass(EditLableActivity.this, CommonUnRegCardActivity.class);
            intent.putExtra("id", Long.parseLong(retval.get(position).getFid()));
        } else if (retval.get(position).getType().equals("user")) {
            intent.setClass(EditLableActivity.this, BusinessCardActivity.class);
            intent.putExtra("uid", retval.get(position).getFid());
        }
        startActivity(intent);
    }
}
