/*
 * Loads the members of one circle as soon as it is built, shows them through a list adapter,
 * filters them as the user types, and transfers the circle's master role to the member the adapter
 * holds as selected. The constructor starts the member request. Each text change rebuilds the
 * adapter from the stored full list. A tap on the title view asks for confirmation before the
 * transfer request is sent; on success that request posts an EventBus event and closes the
 * activity.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;
import com.lorderel.contactsapp.module.contacts.activity.SettingGroupNewMasterActivity;
import com.lorderel.contactsapp.module.contacts.adapter.SettingGroupNewMasterAdapter;
import com.lorderel.contactsapp.module.contacts.view.CroupMemberManageView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.GroupMembesrInfo;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetGroupMembersResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * <p>描述：设置圈主界面的Controller</p>
 */

public class SettingGroupNewMasterController implements TextWatcher, View.OnClickListener {
    private CroupMemberManageView mCroupMemberManageView;
    private SettingGroupNewMasterActivity mContext;
    /**
     * Full member list from the last successful load. It stays null until then, and every filter
     * pass starts from it, so an earlier keyword never narrows a later search.
     */
    private List<GroupMembesrInfo> retval;
    /**
     * Adapter currently shown. It is replaced on each load and each filter pass, so onClick reads
     * the selected uid from whichever adapter was built most recently.
     */
    private SettingGroupNewMasterAdapter settingGroupAdminAdapter;
    /**
     * Session value read once in the constructor and sent with both the member request and the
     * transfer request.
     */
    private final String snapi;
    private String gid;
    /**
     * Passed unchanged to every adapter this class builds.
     */
    private String type;

    public SettingGroupNewMasterController(CroupMemberManageView view, SettingGroupNewMasterActivity context, String gid, String type) {
        this.mCroupMemberManageView = view;
        this.mContext = context;
        this.gid = gid;
        this.type = type;
        PreferenceManager.getInstance();
        snapi = PreferenceManager.getCurrentSNAPI();
        // The request is sent during construction and its callback uses the view, so the view
        // passed in must be ready to take a list adapter.
        loadData();
    }

    //获取圈子成员
    private void loadData() {
        MBRetrofitClient.getInstance()
                .getMembers(snapi, gid)
                .enqueue(new MBJsonCallback<GetGroupMembersResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(GetGroupMembersResponse response) {
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // Only the code 20000 counts as success. Any other code shows the server's
                        // msg as an error toast and leaves retval untouched, so on a first load
                        // filterData stays a no-op.
                        if ("20000".equals(code)) {
                            retval = response.getRetval();
                            // The first adapter gets the unfiltered list and this controller.
                            settingGroupAdminAdapter = new SettingGroupNewMasterAdapter(mContext, retval, type, SettingGroupNewMasterController.this);
                            mCroupMemberManageView.setListAdapter(settingGroupAdminAdapter);
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetGroupMembersResponse> call, Throwable t) {
                        // On a transport failure the error is toasted and retval is left
                        // unchanged.
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the view id is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.register_title:
                // Before the members load, or while no member is selected, a tap on the title does
                // nothing.
                if (settingGroupAdminAdapter == null || TextUtils.isEmpty(settingGroupAdminAdapter.isSelect)) {
                    return;
                }
                isCancel(settingGroupAdminAdapter.isSelect);
                break;
            case R.id.black:
                mContext.finish();
                break;
        }
    }

    /**
     * Shows a confirmation dialog. Only the positive button calls setAdmin with the uid captured
     * here; the negative button just dismisses the dialog.
     */
    public void isCancel(final String uid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("是否确认转让圈主");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//设置确定按钮
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                setAdmin(uid);
                dialog.dismiss();
            }
        });
        //设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }


    //转让圈子
    private void setAdmin(String uid) {
        MBRetrofitClient.getInstance()
                .setNewMaster(snapi, gid, uid)
                .enqueue(new MBJsonCallback<StatusEntity>() {
                    @Override
                    public void onStart() {
                        // A progress dialog is shown while the transfer request runs; onFailure
                        // dismisses it.
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(StatusEntity data) {
                        // The circle name comes from the activity's launching intent; if that
                        // extra is absent, getStringExtra returns null and the text reads "null".
                        ToastUtils.showSuccess(mContext, "转让成功，您变成#" + mContext.getIntent().getStringExtra("name") + "#的普通成员了");
                        // Notifies every EventBus subscriber of the set_circle_new_master tag
                        // before the screen closes.
                        EventBus.getDefault().post(new EventCenter("set_circle_new_master"));
                        mContext.finish();
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        // The base handling runs first, then the message from response.error is
                        // shown.
                        super.onError(response);
                        ToastUtils.showError(mContext, response.error.getMessage());
                    }

                    @Override
                    public void onFailure(Call<StatusEntity> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keywordText = s.toString();
        // Every keystroke filters the full list again, so deleting characters widens the results.
        filterData(keywordText);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //过滤数据
    private void filterData(String keywordText) {
        // 成员列表尚未加载
        if (retval == null) {
            return;
        }
        List<GroupMembesrInfo> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(keywordText)) {
            // An empty keyword reuses retval itself rather than a copy, so every member is shown.
            filterDateList = retval;
        } else {
            filterDateList.clear();
            for (GroupMembesrInfo groupMembesrInfo : retval) {
                String name = groupMembesrInfo.getRealname();
                String company = groupMembesrInfo.getCompany();
                // A member is kept when the keyword occurs in the real name or in the company. For
                // example, the keyword "Tech" keeps a member whose company is "North Tech",
                // whatever the member's name.
                if (name.contains(keywordText) || name.startsWith(keywordText) || company.contains(keywordText)) {
                    filterDateList.add(groupMembesrInfo);
                }
            }
        }
        // An empty match list shows the no-results view, and any match hides it.
        if (filterDateList.size() == 0) {
            mCroupMemberManageView.setNoResultsIsSee(View.VISIBLE);
        } else {
            mCroupMemberManageView.setNoResultsIsSee(View.GONE);
        }
        // Nothing from the previous adapter is passed to the new one; it receives only the
        // filtered list, type and this controller.
        settingGroupAdminAdapter = new SettingGroupNewMasterAdapter(mContext, filterDateList, type, this);
        mCroupMemberManageView.setListAdapter(settingGroupAdminAdapter);
    }

}
