/*
 * Drives a single-field edit screen for a client record. The type label given at construction
 * decides which format check runs when the save control is tapped. A value that passes is handed
 * back to the calling screen as "content" and "type" extras, and then the screen closes. For the
 * company-name type, every text change resets paging and queries the server for matching clients,
 * filling a suggestion list through the shared adapter, and load-more requests fetch later pages.
 * Saving that type first asks the server whether the name already exists, and an existing name
 * opens a dialog leading to that client's detail screen instead. Text-watcher callbacks also warn
 * about per-type length limits and keep the clear button in step with the field.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.CustomDetailCloseEvent;
import com.lorderel.contactsapp.module.work.activity.ClientDetailInfoActivity;
import com.lorderel.contactsapp.module.work.activity.EditClientsInfoActivity;
import com.lorderel.contactsapp.module.work.adapter.CreateClientInfoListAdapter;
import com.lorderel.contactsapp.module.work.view.EditClientsInfoView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.CheckCustomNameInfo;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;
import com.lorderel.contactsapp.protocol.request.RequestCheckCustomName;
import com.lorderel.contactsapp.protocol.response.GetCustomNameinfoResponse;
import com.lorderel.contactsapp.protocol.response.GetSearchClientInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * One object serves as the click, text-change, pull-to-refresh, load-more, list-item and touch
 * listener, so all of these callbacks read and write the same search state: the query, the page,
 * the end flag and the suggestion list.
 */
public class EditClientsInfoController implements View.OnClickListener, TextWatcher, PtrHandler, LoadMoreListView.OnLoadMoreListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {
    private EditClientsInfoActivity mContext;
    private EditClientsInfoView mEditClientsInfoView;
    /**
     * Chinese type label compared against fixed case strings in onClick and onTextChanged; a label
     * with no matching case in onClick means saving does nothing and shows no message.
     */
    private String mType;

    /**
     * Length limit for the current type, overwritten in onTextChanged right before each
     * comparison, so its starting value of 10 is never compared.
     */
    private int charMaxNum = 10;
    private int editStart;
    private int editEnd;
    private CharSequence temp;

    /**
     * Digits plus - * ( ) # +, at least one character; "(010)1234-5678#8" matches, while an empty
     * field or one containing a space or a letter does not.
     */
    private final String regPhone = "([0-9]|[-*()#+])+";
    private final String regEmail = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
    private final String regWebSite = "^(?:http(?:s|):\\/\\/|)(?:(?:\\w*?)\\.|)(?:\\w*?)\\.(?:\\w{2,4})(?:\\?.*|\\/.*|)$";
    /**
     * Letters in words separated by single spaces, ending in a letter; "Mary Ann" passes, while a
     * double space, a trailing space, a digit or a hyphen fails.
     */
    private final String regEnglishName = "^([A-Za-z]+\\s?)*[A-Za-z]$";
    /**
     * Zero or more digits, so an empty string also passes this check.
     */
    private final String onlyNums = "^[0-9]*$";
    /**
     * ASCII letters, digits and hyphens only, with at least one character.
     */
    private final String bankAccounts = "([0-9A-Za-z]|[-])+";
    /**
     * Exactly 18 ASCII letters or digits; 17 or 19 characters, or any punctuation, fail.
     */
    private final String regCert = "^[a-zA-Z0-9]{18}$";

    /**
     * Latest "exists" flag from the name-check response, where "1" means the name is taken.
     */
    private String exists;
    /**
     * Set when a search page comes back empty and cleared by each text change; while it is set,
     * onLoadMore only closes the load-more footer.
     */
    private boolean nomoredate = false;
    /**
     * Backing list of search suggestions, also handed to the adapter; a fresh first page replaces
     * this reference with the server's list, so onItemClick indexes whatever list was last stored
     * here.
     */
    private List<SearchClientInfo> searchClientInfoList = new ArrayList<>();
    private CreateClientInfoListAdapter createClientInfoListAdapter;
    /**
     * Query from the most recent text change; replies whose query differs are dropped, so a slow
     * reply cannot overwrite newer suggestions.
     */
    private String mSearchName;
    /**
     * Page most recently requested, starting at 1; onLoadMore increments it before requesting, and
     * a failed or rejected load-more decrements it again, so a retry asks for the same page.
     */
    private int iPage = 1;

    /**
     * Binds an adapter over the still-empty suggestion list before any search runs, so
     * setDataToAdapter normally takes its update branch.
     */
    public EditClientsInfoController(EditClientsInfoActivity context, EditClientsInfoView editClientsInfoView, String type) {
        this.mContext = context;
        this.mEditClientsInfoView = editClientsInfoView;
        this.mType = type;

        createClientInfoListAdapter = new CreateClientInfoListAdapter(mContext, searchClientInfoList);
        this.mEditClientsInfoView.setAdapter(createClientInfoListAdapter);

        // Same visibility rule as afterTextChanged, applied here so the clear button's initial
        // state matches any text already in the field before the first edit.
        String s = this.mEditClientsInfoView.et_user_name.getText().toString();
        if (s != null && s.length() > 0) {
            this.mEditClientsInfoView.clearContent.setVisibility(View.VISIBLE);
        } else {
            this.mEditClientsInfoView.clearContent.setVisibility(View.GONE);
        }
        // Restricts the characters the keyboard can enter. The save check for this type accepts
        // the same letters, digits and hyphens.
        if (mType != null && "银行账号".equals(mType)) {
            //限制银行账号只能输入数字、字母和-
            mEditClientsInfoView.et_user_name.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-"));
        }

    }



    /**
     * Handles three controls. The back control closes the screen with no result, the save control
     * validates the field for mType, and the clear control empties the field. A valid value is
     * returned with result code 0 and the extras "content" and "type"; an invalid one shows an
     * error toast and leaves the screen open for correction.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // One intent and bundle are built per click and filled only by the branch that accepts the
        // value; "公司名称" returns through checkCustomName instead and does not use them.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.register_title:
                String editString = mEditClientsInfoView.et_user_name.getText().toString();
                Bundle bundle = new Bundle();
                // The raw, untrimmed text is what gets checked and returned for every type except
                // the mobile number, which has its spaces removed, and the company name, which is
                // trimmed.
                switch (mType) {
                    // No format check, so an empty name is returned as it is.
                    case "姓名":
                        bundle.putString("content", editString);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    case "公司电话":
                    case "固定电话":
                        // Whole-string match, so an empty landline or company number is rejected
                        // as well.
                        if (editString.matches(regPhone)) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else
                            ToastUtils.showError(mContext, "您输入的电话有误,请重新输入");
                        break;
                    case "移动电话":
                        // An empty mobile field is allowed and clears the stored value. A
                        // non-empty one has all spaces removed first, so "138 0000 0000" is
                        // checked and saved as "13800000000".
                        if (editString != null && editString.length() > 0) {
                            editString = editString.replace(" ", "");
                            if (RegexUtils.isMobileNO(editString)) {
                                bundle.putString("content", editString);
                                bundle.putString("type", mType);
                                intent.putExtras(bundle);
                                mContext.setResult(0, intent);
                                mContext.finish();
                            } else {
                                ToastUtils.showError(mContext, "您输入的移动电话有误,请重新输入");
                            }
                        } else {
                            bundle.putString("content", "");
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        }
                        break;
                    case "公司传真":
                        if (editString.matches(regPhone)) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else
                            ToastUtils.showError(mContext, "您输入的传真有误,请重新输入");
                        break;
                    case "注册电话":
                        // Digits only, and because the pattern allows zero digits, an empty field
                        // is accepted and returned as "".
                        if (editString.matches(onlyNums)) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else
                            ToastUtils.showError(mContext, "您的输入有误,请重新输入");
                        break;
                    case "邮编":
                        if (editString.matches(onlyNums)) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else
                            ToastUtils.showError(mContext, "您的输入有误,请重新输入");
                        break;
                    // Unlike the digit-only types, this pattern needs at least one character, so
                    // an empty bank account is rejected.
                    case "银行账号":

                        if (editString.matches(bankAccounts)) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else
                            ToastUtils.showError(mContext, "您的输入有误,请重新输入");
                        break;
                    // The trimmed text is validated by StringUtils.isCompanyName and then checked
                    // against the server; the screen closes only from checkCustomName's success
                    // callback.
                    case "公司名称":
                        String etString = mEditClientsInfoView.et_user_name.getText().toString().trim();
                        if (StringUtils.isCompanyName(etString)) {
                            checkCustomName(etString);
                        } else {
                            ToastUtils.showError(mContext, "公司名称不合法,请重新输入");
                        }
                        break;
                    // This type and the other unchecked types below return whatever was typed; of
                    // them, only "详细地址" also gets a length warning in onTextChanged.
                    case "详细地址":
                        bundle.putString("content", editString);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    case "公司网址":
                        if (editString.matches(regWebSite)) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else
                            ToastUtils.showError(mContext, "您输入的网址有误,请重新输入");
                        break;
                    case "公司邮箱":
                        if (editString.matches(regEmail)) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else
                            ToastUtils.showError(mContext, "您输入的邮箱有误,请重新输入");
                        break;
                    // "邮箱" uses the same pattern as the company email, so both accept exactly the
                    // same addresses.
                    case "邮箱":
                        if (editString.matches(regEmail)) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else
                            ToastUtils.showError(mContext, "您输入的邮箱有误,请重新输入");
                        break;
                    case "注册地址":
                        bundle.putString("content", editString);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    case "开户行":
                        bundle.putString("content", editString);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    // Requires exactly 18 alphanumerics; for example, a 17-character code is
                    // refused with the message that states the rule.
                    case "统一社会信用代码":
                        if (editString.matches(regCert)) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else
                            ToastUtils.showError(mContext, "统一社会信用代码由字母与数字组成，长度为18位");
                        break;
                    case "纳税人识别码":
                        bundle.putString("content", editString);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    case "注册号":
                        bundle.putString("content", editString);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    case "英文名称":
                        if (editString.matches(regEnglishName)) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else
                            ToastUtils.showError(mContext, "您输入的英文名称有误,请重新输入");
                        break;
                    case "银行单位名称":
                        bundle.putString("content", editString);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    case "单位名称":
                        bundle.putString("content", editString);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    case "证件号":
                        bundle.putString("content", editString);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    case "备注":
                        bundle.putString("content", editString);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    // Allows at most 100 characters: a 100-character entry passes the "< 101"
                    // test, while 101 characters shows the limit toast.
                    case "企业登记证书编号":
                        if (editString != null && editString.length() < 101) {
                            bundle.putString("content", editString);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else {
                            ToastUtils.showError(mContext, "最大输入100字符");
                        }
                        break;
                }
                break;
            // Only empties the field; nothing is returned to the caller until the user saves.
            case R.id.clear_content:
                mEditClientsInfoView.et_user_name.setText("");
                break;
        }
    }

    /**
     * Asks the server whether a company name is already taken. A progress dialog opens when the
     * request starts and is dismissed on success, on any other code and on failure. A free name is
     * returned to the caller together with any telephone and address the server supplied; a taken
     * one goes to showAlertDialog with the existing client's id.
     */
    private void checkCustomName(final String etString) {
        // The caller trimmed the input, so a whitespace-only name arrives here as "" and no
        // request is sent.
        if ("".equals(etString)) {
            ToastUtils.showError(mContext, "请输入客户名称！");
            return;
        }
        RequestCheckCustomName requestCheckCustomName = new RequestCheckCustomName(PreferenceManager.getCurrentSNAPI());
        requestCheckCustomName.setName(etString);
        MBRetrofitClientJava.getInstance().checkCustomName(requestCheckCustomName).enqueue(new MBJsonCallback<GetCustomNameinfoResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetCustomNameinfoResponse getCustomNameinfoResponse) {
                String code = getCustomNameinfoResponse.getCode();
                String msg = getCustomNameinfoResponse.getMsg();
                // Only "20000" counts as success; any other code shows the server's message and
                // keeps the screen open for another try.
                if ("20000".equals(code)) {
                    ProgressDialogUtils.dismiss();
                    CheckCustomNameInfo retval = getCustomNameinfoResponse.getRetval();
                    exists = retval.getExists();
                    // "1" means a client with this name already exists; any other value, including
                    // null, is treated as free.
                    if ("1".equals(exists)) {
                        showAlertDialog(retval.getClientId());
                    } else {
                        // The extra fields default to empty strings and stay that way when the
                        // response has no data or no contact, so the caller receives both keys
                        // either way.
                        CheckCustomNameInfo.DataEntity data = retval.getData();
                        String telephone = "";
                        String address = "";
                        if (data != null) {
                            CheckCustomNameInfo.ContactEntity contact = data.getContact();
                            if (contact != null) {
                                telephone = contact.getTelephone();
                                address = contact.getAddress();
                            }
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("content", etString);
                        bundle.putString("type", mType);
                        bundle.putString("telephone", telephone);
                        bundle.putString("address", address);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                    }
                } else {
                    ProgressDialogUtils.dismiss();
                    ToastUtils.showError(mContext, msg);
                }
            }

            // On request failure the progress dialog is closed before the error toast, so the
            // screen is usable again.
            @Override
            public void onFailure(Call<GetCustomNameinfoResponse> call, Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
                super.onFailure(call, e);
            }
        });
    }

    /**
     * Offers two choices for a duplicate company name. "重输" just closes the dialog so the user can
     * change the name; "查看" leaves for the existing client's detail screen.
     */
    public void showAlertDialog(final String clientId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("该公司已存在");
        builder.setNegativeButton("重输", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                // The close event is posted before the detail screen for clientId starts, and this
                // edit screen then finishes, so back navigation does not return to it.
                EventBus.getDefault().post(new CustomDetailCloseEvent());
                Intent intent = new Intent(mContext, ClientDetailInfoActivity.class);
                intent.putExtra("clientId", clientId);
                mContext.startActivity(intent);
                mContext.finish();

            }
        });
        AlertDialog mDialog = builder.show();
        VdsAgent.showAlertDialogBuilder(builder,mDialog);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on every edit. Types with a limit show an error toast once the text length reaches it,
     * for example on the 30th character of a name and on every edit while the length stays at 30
     * or more; the text itself is never cut. For "公司名称" it then restarts the suggestion search
     * from page 1 with the new text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Limits exist only for the types listed here; any other type, such as "移动电话", gets no
        // length warning.
        switch (mType) {
            case "姓名":
                charMaxNum = 30;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext, "最多输入30个字符");
                }
                break;
            case "手机":
                charMaxNum = 20;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext, "最多输入20个字符");
                }
                break;
            case "公司电话":
                charMaxNum = 30;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext, "最多输入30个字符");
                }
                break;
            case "公司传真":
                charMaxNum = 30;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext, "最多输入30个字符");
                }
                break;
            case "邮箱":
                charMaxNum = 60;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext, "最多输入60个字符");
                }
                break;
            case "公司网址":
                charMaxNum = 50;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext, "最多输入50个字符");
                }
                break;
            case "公司名称":
                charMaxNum = 100;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext, "最多输入100个字符");
                }
                break;
            case "英文名称":
                charMaxNum = 100;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext, "最多输入100个字符");
                }
                break;
            case "详细地址":
                charMaxNum = 200;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext, "最多输入200个字符");
                }
                break;
            default:
                break;
        }

        // Each change resets the page and the end flag before searching, so the first load-more
        // after a new query asks for page 2 of that query.
        if (mType != null && "公司名称".equals(mType)) {
            mSearchName = s.toString();
            iPage = 1;
            nomoredate = false;
            if (mSearchName.length() > 0) {
                mEditClientsInfoView.searchClientList.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mEditClientsInfoView.searchClientList, View.VISIBLE);
                // Every change that leaves text sends a request; replies to older queries are
                // discarded later by comparing against mSearchName. Empty text hides the list and
                // sends nothing.
                getSearchClientResult(1, false, s.toString());
            } else {
                mEditClientsInfoView.searchClientList.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mEditClientsInfoView.searchClientList, View.GONE);
            }
        }
    }

    /**
     * Shows the clear button only while the field has text, the same check the constructor makes.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            mEditClientsInfoView.clearContent.setVisibility(View.VISIBLE);
        } else {
            mEditClientsInfoView.clearContent.setVisibility(View.GONE);
        }
    }

    /**
     * Refusing every pull keeps the frame from refreshing, so results come only from text changes
     * and load-more.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * Fetches one page of clients whose names match searchName; the iPage parameter shadows the
     * field. With more false, the page replaces the list; with more true, it is appended. An empty
     * page sets the end flag and either hides the list (page 1) or shows a no-more-data toast. A
     * rejected code or a failure during load-more rolls the page field back by one.
     */
    public void getSearchClientResult(final int iPage, final boolean more, final String searchName) {
        // Null or empty queries send no request.
        if (null == searchName || "".equals(searchName)) {
            return;
        }
        // The current SN API value from preferences is sent with every search, and the page number
        // goes as a string, for example page 3 as "3".
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().getCreateClientInfo(currentSNAPI, searchName, iPage + "")
                .enqueue(new MBJsonCallback<GetSearchClientInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(GetSearchClientInfo getSearchClientInfo) {
                        String code = getSearchClientInfo.getCode();
                        String msg = getSearchClientInfo.getMsg();
                        // The load-more footer is completed before the staleness check, so it is
                        // closed even when the reply is then discarded.
                        mEditClientsInfoView.onLoadMoreComplete();
                        // Drops a reply for an older query, for example the reply for "ab"
                        // arriving after typing has moved mSearchName on to "abc".
                        if (!searchName.equals(mSearchName)) {
                            return;
                        }
                        if ("20000".equals(code)) {
                            List<SearchClientInfo> retval = getSearchClientInfo.getRetval();
                            if (retval != null && retval.size() > 0) {
                                mEditClientsInfoView.searchClientList.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mEditClientsInfoView.searchClientList, View.VISIBLE);
                                // On a first page the old list is cleared and the field then
                                // points at the server's list, which setDataToAdapter hands to the
                                // adapter; later pages append to that same list.
                                if (more) {
                                    searchClientInfoList.addAll(retval);
                                } else {
                                    searchClientInfoList.clear();
                                    searchClientInfoList = retval;
                                }
                                setDataToAdapter(searchClientInfoList, searchName);
                            } else {
                                // An empty or missing page ends paging until the next text change.
                                // On page 1 there are no matches at all, so the list is hidden; on
                                // later pages the user is told that nothing more exists.
                                nomoredate = true;
                                if (iPage == 1) {
                                    mEditClientsInfoView.searchClientList.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(mEditClientsInfoView.searchClientList, View.GONE);
                                } else {
                                    ToastUtils.showError(mContext, R.string.no_more_datas);
                                }
                            }
                        } else {
                            // Only load-more rolls the page back, because only onLoadMore
                            // increments it before requesting; for example, if page 3 is rejected,
                            // iPage returns to 2.
                            if (more) {
                                EditClientsInfoController.this.iPage--;
                            }
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSearchClientInfo> call, Throwable t) {
                        super.onFailure(call, t);
                        mEditClientsInfoView.onLoadMoreComplete();
                        // Same rollback as for a rejected code, so the next load-more retries the
                        // page that failed.
                        if (more) {
                            EditClientsInfoController.this.iPage--;
                        }
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

    /**
     * Passes the current list and query to the adapter and refreshes it. The else branch builds
     * and binds a new adapter only when none exists.
     */
    private void setDataToAdapter(List<SearchClientInfo> searchClientInfoList, String searchName) {
        if (createClientInfoListAdapter != null) {
            createClientInfoListAdapter.setSearchClientInfoList(searchClientInfoList);
            createClientInfoListAdapter.setSearchName(searchName);
            createClientInfoListAdapter.notifyDataSetChanged();
        } else {
            createClientInfoListAdapter = new CreateClientInfoListAdapter(mContext, searchClientInfoList);
            mEditClientsInfoView.setAdapter(createClientInfoListAdapter);
            createClientInfoListAdapter.setSearchName(searchName);
        }
    }

    /**
     * Advances to the next page and appends its results unless the last page came back empty, in
     * which case it only closes the load-more footer so the list stops waiting.
     */
    @Override
    public void onLoadMore() {
        if (!nomoredate) {
            iPage++;
            getSearchClientResult(iPage, true, mSearchName);
        } else {
            mEditClientsInfoView.onLoadMoreComplete();
        }
    }

    /**
     * Copies the picked client's name into the field, then empties the suggestion list and
     * refreshes the adapter so the suggestions disappear.
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position is used directly as an index into searchClientInfoList, the list the adapter
        // shows, and the name is read before that list is cleared below.
        String name = searchClientInfoList.get(position).getName();
        mEditClientsInfoView.et_user_name.setText(name);
        searchClientInfoList.clear();
        if (createClientInfoListAdapter != null) {
            createClientInfoListAdapter.setSearchClientInfoList(searchClientInfoList);
            createClientInfoListAdapter.setSearchName(name);
            createClientInfoListAdapter.notifyDataSetChanged();
        } else {
            createClientInfoListAdapter = new CreateClientInfoListAdapter(mContext, searchClientInfoList);
            mEditClientsInfoView.setAdapter(createClientInfoListAdapter);
            createClientInfoListAdapter.setSearchName(name);
        }
    }

    /**
     * Hides the soft keyboard whenever the view is touched while an input method is active.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 隐藏键盘
        InputMethodManager imm = (
                InputMethodManager) v.getContext().getSystemService(mContext.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        // Returning false leaves the touch unconsumed, so the view still handles its own scrolling
        // and clicks.
        return false;
    }

}
