/*
 * Manages removing members from one group. On construction it reads the current SNAPI value once
 * and loads the members of gid, dropping every member of type 3 before showing the rest. Typing in
 * the search box rebuilds the adapter from the loaded members whose real name or company contains
 * the text, and toggles the no-results view. The remove button sends the adapter's selected
 * entries, comma-joined, through tickMember; on success it posts an UpdataCroupinfoEvent on the
 * default EventBus and closes the activity. The adapter and retval stay null until a load
 * succeeds, and both the search and remove paths check for that.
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
import com.lorderel.contactsapp.module.contacts.activity.GroupMembersManageActivity;
import com.lorderel.contactsapp.module.contacts.adapter.GroupMembersManageAdapter;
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

public class GroupMembersManageController implements View.OnClickListener, TextWatcher {

    private CroupMemberManageView mCroupMemberManageView;
    /**
     * Replaced on every successful load and every filter pass, so tickMember reads the selection
     * from whichever adapter was set last.
     */
    private GroupMembersManageAdapter groupMembersManageAdapter;
    /**
     * Holds the loaded members after the type-3 filter; it is null until a load succeeds, which
     * filterData checks first.
     */
    private List<GroupMembesrInfo> retval;
    private String gid;
    /**
     * Passed unchanged to every adapter this controller builds.
     */
    private String type;
    private GroupMembersManageActivity mContext;
    /**
     * Read once here so the load and the remove request both use this same value.
     */
    private final String snapi;
    public GroupMembersManageController(CroupMemberManageView croupMemberManageView, GroupMembersManageActivity context ,String gid ,String type) {
        this.mCroupMemberManageView = croupMemberManageView;
        this.mContext = context;
        this.gid = gid;
        this.type = type;
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        // The load starts from the constructor, so search and remove can run before it completes
        // and have to cope with a null adapter and retval.
        loadData();
    }

    private void loadData() {
        MBRetrofitClient.getInstance().getMembers(snapi, gid).enqueue(new MBJsonCallback<GetGroupMembersResponse>() {

            // The member load shows no progress dialog, unlike the remove request.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(GetGroupMembersResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if("20000".equals(code)){
                    retval = response.getRetval();
                    List<GroupMembesrInfo> list = new ArrayList<>();
                    for (GroupMembesrInfo groupMembesrInfo : retval ) {
                        // Members of type 3 are left out of the list shown after loading. retval
                        // then keeps only the shown members, and filterData reads from retval.
                        if(groupMembesrInfo.getType() != 3){
                            list.add(groupMembesrInfo);
                        }
                    }
                    retval = list;
                    // Both the adapter and retval now refer to the filtered list.
                    groupMembersManageAdapter = new GroupMembersManageAdapter(mContext,list,type);
                    mCroupMemberManageView.setListAdapter(groupMembersManageAdapter);
                }else{
                    ToastUtils.showError(mContext,msg);
                }
            }

            @Override
            public void onFailure(Call<GetGroupMembersResponse> call, Throwable e) {
                // Nothing is set on failure, so retval and the adapter stay null; search then does
                // nothing and remove only shows its prompt.
                ToastUtils.handleError(mContext, e);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.register_title:
                tickMember();
                break;
            default:
                break;
        }
    }

    private void tickMember() {
        // Catches both a load that has not finished or has failed and an empty selection; in
        // either case no request is sent.
        if(groupMembersManageAdapter == null || groupMembersManageAdapter.getListStr().size() == 0){
            ToastUtils.showError(mContext,"请选择要移除的成员");
            return;
        }
        // The selected entries go as one comma-joined string, e.g. ["7","9"] becomes "7,9".
        MBRetrofitClient.getInstance().tickMember(snapi, gid,join(groupMembersManageAdapter.getListStr().toArray(),',')).enqueue(new MBJsonCallback<BaseResponse>() {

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
                    // The event is posted before finish so that subscribers can refresh group data
                    // after the removal.
                    EventBus.getDefault().post(new UpdataCroupinfoEvent());
                    ToastUtils.showSuccess(mContext, "移除成功");
                    mContext.finish();
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
            }
        });
    }

    /**
     * Behaves like the join in the recommendation controller: a null array gives null, an empty
     * array gives "", and a null element leaves an empty slot between commas.
     */
    public static String join(Object[] array, char c) {
        if (array == null) {
            return null;
        }
        int arraySize = array.length;
        // Capacity is estimated as the first element's length plus one, times the count, or 17 per
        // element when the first is null; ["7","9"] gives (1+1)*2 = 4.
        int bufSize = arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) + 1)
                * arraySize;
        StringBuffer buf = new StringBuffer(bufSize);

        for (int i = 0; i < arraySize; i++) {
            if (i > 0) {
                buf.append(c);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Filters on every change, so each keystroke rebuilds the adapter.
        filterData(charSequence.toString());
    }

    /**
     * 过滤好友列表数据
     */
    private void filterData(String str) {
        if (retval == null) {
            return;
        }
        List<GroupMembesrInfo> filterList = new ArrayList<GroupMembesrInfo>();
        // With empty text the adapter gets retval itself, not a copy, so all loaded members show
        // again.
        if (TextUtils.isEmpty(str)) {
            //没有过滤条件则显示全部
            filterList = retval;
        } else {
            //私有数据过滤操作
            filterList.clear();
            // A member is kept when the text occurs in its realname or its company, e.g. the query
            // "Li" keeps a member named "Li Wei" and one whose company is "Lion".
            for (GroupMembesrInfo friendModel : retval) {
                String realName = friendModel.getRealname();
                if (realName.contains(str) || realName.startsWith(str) ||friendModel.getCompany().contains(str)) {
                    filterList.add(friendModel);
                }
            }
        }
        // The no-results view is shown only when nothing matches and is hidden otherwise.
        if(filterList.size() == 0){
            mCroupMemberManageView.setNoResultsIsSee(View.VISIBLE);
        }else{
            mCroupMemberManageView.setNoResultsIsSee(View.GONE);
        }
        // A fresh adapter is built on each pass and replaces the previous one in the view.
        groupMembersManageAdapter = new GroupMembersManageAdapter(mContext,filterList,type);
        mCroupMemberManageView.setListAdapter(groupMembersManageAdapter);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
