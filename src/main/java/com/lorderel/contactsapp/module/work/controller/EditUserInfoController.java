/*
 * Runs a single-field edit screen whose rules depend on a type key passed in by the caller, such
 * as name, mobile, phone, fax, email, website or company name. On confirm it checks the text
 * against a rule for that key. If the text passes, it returns the text and the key as the activity
 * result and closes. The company-name key adds two server calls. Typing starts a paged fuzzy
 * search whose hits fill a suggestion list, and confirming asks the server whether that company
 * already exists. The search list, the current page number and the no-more-data flag are shared by
 * the text watcher, the load-more callback and item clicks. A stale search reply is dropped by
 * comparing its query with the latest typed text.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.CustomDetailCloseEvent;
import com.lorderel.contactsapp.module.work.activity.ClientDetailInfoActivity;
import com.lorderel.contactsapp.module.work.activity.EditUserInfoActivity;
import com.lorderel.contactsapp.module.work.adapter.CreateClientInfoListAdapter;
import com.lorderel.contactsapp.module.work.view.EditUserInfoView;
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

public class EditUserInfoController implements View.OnClickListener, TextWatcher, PtrHandler, LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    private EditUserInfoView mEditUserInfoView;
    private EditUserInfoActivity mContext;
    private String mType;
    /**
     * Per-type length limit, set again on every text change; it only decides when the warning
     * toast appears and never cuts the text.
     */
    private int charMaxNum = 10;
    private int editStart, editEnd;
    private CharSequence temp;
    private String mSearchName;
    /**
     * Last exists flag from the company-name check; "1" means the name is already taken.
     */
    private String exists;
    /**
     * Needs one or more characters, each a digit or one of - * ( ) # +, so "010-1234#5" passes but
     * an empty string or one containing a space fails.
     */
    private final String regPhone = "([0-9]|[-*()#+])+";     //数字和-()*#+
    private final String regEmail = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
    private final String regWebSite = "^[^\\u4e00-\\u9fa5]{0,}$";   //除了\u4e00-\u9fa5之后的任意字符
    /**
     * Set when a search page comes back empty. After that, until the next search, onLoadMore only
     * closes the loading footer.
     */
    private boolean nomoredate = false;
    /**
     * Backing list for the suggestion adapter; a first-page reply replaces it and a load-more
     * reply appends to it.
     */
    private List<SearchClientInfo> searchClientInfoList = new ArrayList<>();
    /**
     * Current search page; reset to 1 on each new query and moved back one step when a load-more
     * request fails.
     */
    private int iPage = 1;
    private CreateClientInfoListAdapter createClientInfoListAdapter;

    /**
     * The adapter is attached over the empty list up front, so search replies only refresh it.
     */
    public EditUserInfoController(EditUserInfoActivity context, EditUserInfoView editUserInfoView, String type) {
        this.mContext = context;
        this.mEditUserInfoView = editUserInfoView;
        this.mType = type;
        createClientInfoListAdapter = new CreateClientInfoListAdapter(mContext, searchClientInfoList);
        mEditUserInfoView.setAdapter(createClientInfoListAdapter);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            // Each accepted branch returns result code 0 with "content" and "type" extras; a
            // failed check shows a toast and keeps the screen open.
            case R.id.register_title:
                String content = mEditUserInfoView.et_user_name.getText().toString();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                switch (mType) {
                    // The name key has no format check, so any text, even an empty one, is
                    // returned.
                    case "姓名":
                        bundle.putString("content", content);
                        bundle.putString("type", mType);
                        intent.putExtras(bundle);
                        mContext.setResult(0, intent);
                        mContext.finish();
                        break;
                    case "手机":
                        // Mobile numbers are checked by RegexUtils rather than by the patterns
                        // declared on this class.
                        if (RegexUtils.isMobileNO(content)) {
                            bundle.putString("content", content);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else {
                            Toast toast = Toast.makeText(mContext, "您输入的手机有误,请重新输入", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                        break;
                    case "电话":
                        if (content.matches(regPhone)) {
                            bundle.putString("content", content);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else {
                            Toast toast = Toast.makeText(mContext, "您输入的电话有误,请重新输入", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                        break;
                    case "传真":
                        // Fax uses the same phone pattern; only the error toast differs.
                        if (content.matches(regPhone)) {
                            bundle.putString("content", content);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else {
                            Toast toast = Toast.makeText(mContext, "您输入的电话传真,请重新输入", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                        break;
                    case "邮箱":
                        if (content.matches(regEmail)) {
                            bundle.putString("content", content);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else {
                            Toast toast = Toast.makeText(mContext, "您输入的邮箱有误,请重新输入", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                        break;
                    case "公司网址":
                        if (content.matches(regWebSite)) {
                            bundle.putString("content", content);
                            bundle.putString("type", mType);
                            intent.putExtras(bundle);
                            mContext.setResult(0, intent);
                            mContext.finish();
                        } else {
                            Toast toast = Toast.makeText(mContext, "您输入的网址有误,请重新输入", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                        break;
                    case "公司名称":
                        // Only the company-name branch trims the text; it then checks the name
                        // locally and finishes only after the server reply in checkCustomName.
                        final String etString = mEditUserInfoView.et_user_name.getText().toString().trim();
                        if (StringUtils.isCompanyName(etString)) {
                            checkCustomName(etString);
                        } else {
                            ToastUtils.show(mContext, "公司名称不合法", Toast.LENGTH_SHORT);
                        }
                        break;
                }
                break;

        }
    }
    /**
     * An empty name stops here with an error. Otherwise the server reports whether the name
     * exists: if it does, a dialog is shown; if not, the screen returns the name plus any
     * telephone and address the server sent.
     */
    private void checkCustomName(final String etString) {
        if("".equals(etString)){
            ToastUtils.showError(mContext, "请输入客户名称！");
        }else{
            RequestCheckCustomName checkCustomName = new RequestCheckCustomName(PreferenceManager.getCurrentSNAPI());
            checkCustomName.setName(etString);
            MBRetrofitClientJava.getInstance().checkCustomName(checkCustomName).enqueue(new MBJsonCallback<GetCustomNameinfoResponse>() {
                @Override
                public void onStart() {
                    super.onStart();
                    ProgressDialogUtils.create(mContext);
                }
                @Override
                public void onSuccess(GetCustomNameinfoResponse response) {
                    String code = response.getCode();
                    String msg = response.getMsg();
                    // The progress dialog is closed inside each branch, since the exists path
                    // leaves the screen open for the dialog.
                    if ("20000".equals(code)) {
                        ProgressDialogUtils.dismiss();
                        CheckCustomNameInfo checkCustomNameInfo = response.getRetval();
                        exists = checkCustomNameInfo.getExists();
                        if ("1".equals(exists)) {
                            showAlertDialog(checkCustomNameInfo.getClientId());
                        } else {
                            CheckCustomNameInfo.DataEntity data = checkCustomNameInfo.getData();
                            // Telephone and address stay empty strings when the reply has no data
                            // or no contact, so the caller always gets both keys.
                            String phoneTemp = "";
                            String addrTemp = "";
                            if (data != null) {
                                CheckCustomNameInfo.ContactEntity contact = data.getContact();
                                if(contact != null){
                                    phoneTemp = contact.getTelephone();
                                    addrTemp = contact.getAddress();
                                }
                            }
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", etString);
                            bundle.putString("type", mType);
                            bundle.putString("telephone", phoneTemp);
                            bundle.putString("address", addrTemp);
                            intent.putExtras(bundle);
                            // The same result code 0 as the other types, but with the two extra
                            // keys added.
                            mContext.setResult(0, intent);
                            mContext.finish();

                        }
                    } else {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.showError(mContext, msg);
                    }
                }

                @Override
                public void onFailure(Call<GetCustomNameinfoResponse> call, Throwable failReason) {
                    // Closes the progress dialog and reports the error; the screen stays open so
                    // the user can try again.
                    ProgressDialogUtils.dismiss();
                    ToastUtils.handleError(mContext, failReason);
                    super.onFailure(call, failReason);
                }
            });
        }
    }
    /**
     * The positive button closes any open client detail screen through the event, opens the detail
     * of the existing client and finishes this screen; the negative button only closes the dialog
     * so the name can be edited.
     */
    public void showAlertDialog(final String clientId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("该公司已存在");
        dialog.setPositiveButton("查看", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                EventBus.getDefault().post(new CustomDetailCloseEvent());
                Intent intent = new Intent(mContext,ClientDetailInfoActivity.class);
                intent.putExtra("clientId",clientId);
                mContext.startActivity(intent);
                mContext.finish();
            }
        });
        dialog.setNegativeButton("重输", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The warning appears once the length reaches the limit; for the mobile key at 20 that is as
     * soon as the 20th character is typed, and again on each edit after that.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mType) {
            case "姓名":
                charMaxNum = 30;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext,"最多输入30个字符");
                }
                break;
            case "电话":
                charMaxNum = 30;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext,"最多输入30个字符");
                }
                break;
            case "手机":
                charMaxNum = 20;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext,"最多输入20个字符");
                }
                break;
            case "传真":
                charMaxNum = 30;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext,"最多输入30个字符");
                }
                break;
            case "邮箱":
                charMaxNum = 60;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext,"最多输入60个字符");
                }
                break;
            case "公司网址":
                charMaxNum = 50;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext,"最多输入50个字符");
                }
                break;
            case "公司名称":
                charMaxNum = 100;
                if (s.length() >= charMaxNum) {
                    ToastUtils.showError(mContext,"最多输入10  0个字符");
                }
                break;
        }

        // For company names every non-empty edit starts a fresh search from page 1 and re-enables
        // load-more; clearing the text sends nothing and leaves the old suggestions in place.
        if (mType != null && "公司名称".equals(mType)) {
            mSearchName = s.toString();
            if (mSearchName.length() > 0) {
                iPage = 1;
                nomoredate = false;
                getSearchClientResult(1, false, s.toString());
            }
        }
    }
    /**
     * The iPage parameter hides the field of the same name, so the page-1 check below looks at the
     * page that was requested. The more flag decides between appending the reply and replacing the
     * list.
     */
    public void getSearchClientResult(int iPage, final boolean more, final String searchName) {

        if (searchName == null || "".equals(searchName)) {
            return;
        }

        PreferenceManager.getInstance();
        String snapi = PreferenceManager.getCurrentSNAPI();
        String curPage = iPage + "";

        MBRetrofitClient.getInstance().getCreateClientInfo(snapi, searchName, curPage).enqueue(new MBJsonCallback<GetSearchClientInfo>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(GetSearchClientInfo response) {
                String code = response.getCode();
                String msg = response.getMsg();
                // The load-more footer is closed before anything else, so it closes even when the
                // reply is stale or an error.
                mEditUserInfoView.onLoadMoreComplete();
                // Drops replies for an older query. For example, a slow reply for "ab" that
                // arrives after the user typed "abc" is ignored.
                if (!searchName.equals(mSearchName)) {
                    return;
                }
                if ("20000".equals(code)) {
                    List<SearchClientInfo> retval = response.getRetval();

                    if (retval != null && retval.size() > 0) {
                        LoadMoreListView searchClientList = mEditUserInfoView.searchClientList;
                        searchClientList.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) searchClientList, View.VISIBLE);
                        if (more) {
                            searchClientInfoList.addAll(retval);
                        } else {
                            // Clears the list object the adapter held, then the field takes the
                            // reply's list, which setDataToAdapter hands to the adapter.
                            searchClientInfoList.clear();
                            searchClientInfoList = retval;
                        }
                        setDataToAdapter(searchClientInfoList, searchName);
                    } else {

                        // An empty page turns off further load-more requests until the next edit
                        // resets the flag.
                        nomoredate = true;
                        if (iPage == 1) {
                            //1 首次搜索就没有更多的数据
                            LoadMoreListView searchClientList = mEditUserInfoView.searchClientList;
                            searchClientList.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility((View) searchClientList, View.GONE);
                        } else {
                            ToastUtils.showError(mContext,R.string.no_more_datas);
                            //2 加载更多的时候，没有更多的数据
                        }
                    }
                } else {
                    // Steps the page counter back after a failed load-more. If page 3 fails, iPage
                    // goes back to 2 and the next scroll asks for page 3 again.
                    if (more) {
                        EditUserInfoController.this.iPage--;
                    }
                    ToastUtils.showError(mContext,msg);
                }
            }

            @Override
            public void onFailure(Call<GetSearchClientInfo> call, Throwable e) {
                super.onFailure(call,e);
                mEditUserInfoView.onLoadMoreComplete();
                if (more) {
                    EditUserInfoController.this.iPage--;
                }
                ToastUtils.handleError( mContext,e);
            }
        });

    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Also passes the query to the adapter along with the list.
     */
    private void setDataToAdapter(List<SearchClientInfo> searchClientInfoList, String searchName) {
        if (createClientInfoListAdapter != null) {
            createClientInfoListAdapter.setSearchClientInfoList(searchClientInfoList);
            createClientInfoListAdapter.setSearchName(searchName);
            createClientInfoListAdapter.notifyDataSetChanged();
        } else {
            createClientInfoListAdapter = new CreateClientInfoListAdapter(mContext, searchClientInfoList);
            mEditUserInfoView.setAdapter(createClientInfoListAdapter);
            createClientInfoListAdapter.setSearchName(searchName);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false keeps pull-to-refresh from starting, so onRefreshBegin stays empty.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * While more pages may exist, moves to the next page and appends it to the list; otherwise it
     * only closes the footer so it does not keep spinning.
     */
    @Override
    public void onLoadMore() {
        if (!nomoredate) {
            iPage++;
            getSearchClientResult(iPage, true, mSearchName);
        } else {
            mEditUserInfoView.onLoadMoreComplete();
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The name is read before the list is cleared, then the emptied list is pushed to the
        // adapter so the suggestions disappear after a pick.
        String name = searchClientInfoList.get(position).getName();
        mEditUserInfoView.et_user_name.setText(name);
        searchClientInfoList.clear();
        if (null != createClientInfoListAdapter) {
            createClientInfoListAdapter.setSearchClientInfoList(searchClientInfoList);
            createClientInfoListAdapter.setSearchName(name);
            createClientInfoListAdapter.notifyDataSetChanged();
        } else {
            createClientInfoListAdapter = new CreateClientInfoListAdapter(mContext, searchClientInfoList);
            mEditUserInfoView.setAdapter(createClientInfoListAdapter);
            createClientInfoListAdapter.setSearchName(name);
        }
    }

    /**
     * Hides the soft keyboard on any touch and returns false, so the touch still reaches the
     * view's normal handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        return false;
    }
}
