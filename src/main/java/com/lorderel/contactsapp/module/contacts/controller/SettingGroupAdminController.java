/*
 * Loads a group's members and lists either ordinary members who can be made admins or current
 * admins who can be demoted, depending on a tag. Typed text narrows the list by name or company.
 * The confirm button sends one request that sets all chosen members as admins, or one unset
 * request per chosen admin, and the back button closes the screen. retval holds the mode's members
 * after loading and is the source for filtering. Each filter builds a new adapter, and onClick
 * reads the selection from whichever adapter is current.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.UpdataCroupinfoEvent;
import com.lorderel.contactsapp.module.contacts.activity.SettingGroupAdminActivity;
import com.lorderel.contactsapp.module.contacts.adapter.SettingGroupAdminAdapter;
import com.lorderel.contactsapp.module.contacts.view.CroupMemberManageView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.GroupMembesrInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetGroupMembersResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SettingGroupAdminController implements View.OnClickListener, TextWatcher {
    private CroupMemberManageView mCroupMemberManageView;
    private SettingGroupAdminActivity mContext;
    private String type;
    private String gid;
    private SettingGroupAdminAdapter settingGroupAdminAdapter;
    /**
     * After loading, only the members listed for the current mode; null until the first successful
     * reply, which filterData checks for.
     */
    private List<GroupMembesrInfo> retval;
    /**
     * Count of existing admins seen while loading with view tag "0"; it stays 0 under any other
     * tag.
     */
    public int adminType = 0;
    /**
     * Read once in the constructor, so a later change of the current session does not affect this
     * controller's requests.
     */
    private final String snapi;
    public SettingGroupAdminController(CroupMemberManageView mCroupMemberManageView, SettingGroupAdminActivity mContext, String gid, String type) {
        this.mCroupMemberManageView = mCroupMemberManageView;
        this.mContext = mContext;
        this.gid = gid;
        this.type = type;
        PreferenceManager.getInstance();
        this.snapi = PreferenceManager.getCurrentSNAPI();
        // The member request starts at construction; until its reply arrives there is no adapter.
        loadData();
    }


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
                        if ("20000".equals(code)) {
                            retval =  response.getRetval();
                            List<GroupMembesrInfo> value = new ArrayList<>();
                            // With view tag "0", type-1 members are listed and type-2 members are
                            // only counted into adminType; with any other tag only type-2 members
                            // are listed, and other types are dropped in both modes. Example:
                            // types [1,2,1,3] under tag "0" list two members and add 1 to
                            // adminType.
                            for(GroupMembesrInfo info:retval){
                                if (mCroupMemberManageView.tag.equals("0")){
                                    if(info.getType()==1){
                                        value.add(info);
                                    }else if(info.getType()==2){
                                        adminType=adminType+1;
                                    }
                                }else{
                                    if(info.getType()==2){
                                        value.add(info);
                                    }
                                }
                            }
                            // retval is narrowed to the listed members, so later searches never
                            // show members outside the mode.
                            retval = value;
                            settingGroupAdminAdapter = new SettingGroupAdminAdapter(mContext, value, type, SettingGroupAdminController.this);
                            mCroupMemberManageView.setListAdapter(settingGroupAdminAdapter);

                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetGroupMembersResponse> call, Throwable t) {
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.register_title:
                // The confirm button takes its mode from the activity's tag, while loading used
                // the view's tag.
                if (mContext.tag.equals("0")) {
                    setAdmin();
                } else {
                    if (settingGroupAdminAdapter.listStr3.size() == 0) {
                        ToastUtils.showError(mContext, "请选择成员");
                        return;
                    }
                    // Each chosen uid gets its own unsetAdmin request, and the screen finishes
                    // right after the requests are queued, without waiting for their replies.
                    for (String value : settingGroupAdminAdapter.listStr3) {
                        unsetAdmin(value);
                    }
                    mContext.finish();
                }
                break;
            case R.id.black:
                mContext.finish();
                break;
        }
    }

    private void setAdmin() {
        // The selection must hold one to three uids; outside that range an error toast is shown
        // and nothing is sent.
        if (settingGroupAdminAdapter.getListStr().size() == 0) {
            ToastUtils.showError(mContext, "请选择成员");
            return;
        }
        if (settingGroupAdminAdapter.getListStr().size() > 3) {
            ToastUtils.showError(mContext, "最多只能添加3位管理员");
            return;
        }
        MBRetrofitClient.getInstance()
                .setAdmin(snapi, gid, join(settingGroupAdminAdapter.getListStr().toArray(), ','))
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        if ("20000".equals(code)) {
                            // On success an UpdataCroupinfoEvent is posted on the default EventBus
                            // for its subscribers, then the screen closes.
                            EventBus.getDefault().post(new UpdataCroupinfoEvent());
                            ToastUtils.showSuccess(mContext, "设置成功");
                            mContext.finish();
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

    /**
     * Joins the elements' string forms with separator; null input returns null and an empty array
     * returns an empty string. Null elements add nothing but keep their separators, so [a, null,
     * b] gives "a,,b". The buffer size is estimated from the first element: for ["12","345"] it is
     * (2+1)*2 = 6, the length of "12,345"; a null first element counts as 16 characters.
     */
    public static String join(Object[] array, char separator) {
        if (array == null) {
            return null;
        }
        int arraySize = array.length;
        int bufSize = (arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) + 1) * arraySize);
        StringBuffer buf = new StringBuffer(bufSize);

        for (int i = 0; i < arraySize; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filterData(s.toString());
    }
    /**
     * Empty text shows every member listed for the mode. Otherwise a member is kept when its real
     * name or company contains the text.
     */
    private void filterData(String searchWord) {
        // Typing before the member list has loaded does nothing.
        if (retval == null) {
            return;
        }
        List<GroupMembesrInfo> filterList = new ArrayList<GroupMembesrInfo>();
        if (TextUtils.isEmpty(searchWord))  {
            // The mode's listed members are passed on, not a copy.
            filterList = retval;
        }else {
            filterList.clear();
            for (GroupMembesrInfo member : retval) {
                String  name = member.getRealname();
                // Matching is a case-sensitive substring test on the real name or the company.
                if (name.contains(searchWord) || name.startsWith(searchWord)
                        || member.getCompany().contains(searchWord))
                {
                    filterList.add(member);
                }

            }
        }
        // The no-results view is shown only when nothing matched and is hidden again as soon as
        // something does.
        if(filterList.size() == 0){
            mCroupMemberManageView.setNoResultsIsSee(View.VISIBLE);
        }else{
            mCroupMemberManageView.setNoResultsIsSee(View.GONE);
        }

        // A new adapter is built on every change, and onClick reads its selection from this newest
        // one.
        settingGroupAdminAdapter = new SettingGroupAdminAdapter(mContext, filterList, type, SettingGroupAdminController.this);
        mCroupMemberManageView.setListAdapter(settingGroupAdminAdapter);
    }

    /**
     * Removes admin rights from one member uid; onClick calls it once per chosen uid, and each
     * call shows its own progress dialog and result toast.
     */
    public void unsetAdmin(String memberUid) {
        MBRetrofitClient.getInstance()
                .unsetAdmin(snapi, gid, memberUid)
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(mContext, "取消成功");
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
