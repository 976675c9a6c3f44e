/*
 * Loads the user's groups for the current SNAPI value and shows them in one list, with created
 * groups first and joined ones after, and the first item of each part tagged by type. The same
 * GroupListAdapter and mDatas list object last for the controller's life. Each successful load
 * clears and refills mDatas in place, hands it back to the adapter and updates the count in the
 * view. Loads are started by the constructor, by refreshGroups, or by a pull-to-refresh gesture;
 * the pull skips the progress dialog. A row tap opens ContactsCircleActivity for that group, and
 * the toolbar buttons open search or group creation.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.contacts.activity.CreateGroupActivity;
import com.lorderel.contactsapp.module.contacts.activity.GroupListActivity;
import com.lorderel.contactsapp.module.contacts.adapter.GroupListAdapter;
import com.lorderel.contactsapp.module.contacts.view.GroupListView;
import com.lorderel.contactsapp.module.dynamic.activity.ContactsCircleActivity;
import com.lorderel.contactsapp.module.dynamic.activity.DynamicSearchActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.GroupInfo;
import com.lorderel.contactsapp.protocol.response.GetMyGroupInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Description: 群列表控制器
 */
public class GroupListController implements View.OnClickListener,AdapterView.OnItemClickListener,PtrHandler,
        AdapterView.OnItemLongClickListener {

    //View(V)相关
    private GroupListView mGroupListView;
    /**
     * Built once around mDatas itself, so the adapter and this controller hold the same list
     * object.
     */
    private GroupListAdapter mListAdapter;
    private GroupListActivity mContext;

    // 群数据(M)相关
    private List<GroupInfo> mDatas = new ArrayList<GroupInfo>();

    /**
     * 初始化控制器并将数据传递给adapter
     */
    public GroupListController(GroupListView contactsListView, GroupListActivity context) {
        mGroupListView = contactsListView;
        mContext = context;
        initContactListAdapter();
    }

    /**
     * 初始化adapter
     */
    private void initContactListAdapter() {
        // mDatas is still empty here; rows appear only after the first load fills it.
        mListAdapter = new GroupListAdapter(mContext, mDatas);
        mGroupListView.setMyGroupListAdapter(mListAdapter);
        loadDatas(false);
    }

    /**
     * 重新加载list页面和数据
     */
    public void loadDatas(final boolean isRefresh) {
        Log.i("loadDatas Group", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance().getmyGroup(PreferenceManager.getInstance()
                .getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyGroupInfo>() {

            @Override
            public void onStart() {
                // A pull-to-refresh already shows its own header, so the blocking progress dialog
                // is used only for other loads; onSuccess and onFailure dismiss it under the same
                // condition.
                if(!isRefresh){
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(GetMyGroupInfo response) {
                if(!isRefresh){
                    ProgressDialogUtils.dismiss();
                }
                // refreshComplete runs on every reply, whether or not the load was a pull, to end
                // the pull state.
                mGroupListView.refreshComplete();
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    List<GroupInfo> createListData = response.getRetval().getCreate();
                    List<GroupInfo> joinListData = response.getRetval().getJoin();
                    // The old list is cleared only when at least one of the two parts is present.
                    // If both are null, the previous groups stay in mDatas and are shown again
                    // with their old count.
                    if (createListData != null || joinListData != null) {
                        if (mDatas != null && mDatas.size() > 0)
                            mDatas.clear();
                    }
                    if (createListData != null && createListData.size() > 0) {
                        //type -1 为创建的群
                        createListData.get(0).setType(-1);
                        mDatas.addAll(createListData);
                    }
                    if (joinListData != null && joinListData.size() > 0) {
                        //type -2 为加入的群
                        joinListData.get(0).setType(-2);
                        mDatas.addAll(joinListData);
                    }
                    // On an empty result the adapter still gets the emptied list, and the count is
                    // set to 0.
                    if (mDatas != null && mDatas.size() > 0) {
                        // The count is the combined size, e.g. 2 created plus 3 joined groups
                        // gives 5.
                        mListAdapter.setGroupList(mDatas);
                        mGroupListView.setTv_num(mDatas.size());
                    }else{
                        mListAdapter.setGroupList(mDatas);
                        mGroupListView.setTv_num(0);
                    }
                } else {
                    // Any code other than "20000" leaves mDatas and the list unchanged and only
                    // shows the server message.
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetMyGroupInfo> call, Throwable e) {
                if(!isRefresh){
                    ProgressDialogUtils.dismiss();
                }
                mGroupListView.refreshComplete();
                ToastUtils.handleError(mContext, e);
            }
        });
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        if (mDatas != null && mDatas.size() > 0) {
            // position is used directly as an index into mDatas, which the adapter shares, so row
            // order follows the order built in onSuccess; the size check keeps a tap on an empty
            // list away from get.
            GroupInfo groupInfo = mDatas.get(position);
            intent.setClass(mContext, ContactsCircleActivity.class);
            // The group's id, name and info are passed under the keys "gid", "gname" and
            // "gintroduce".
            intent.putExtra("gid", groupInfo.getId());
            intent.putExtra("gname",groupInfo.getName());
            intent.putExtra("gintroduce",groupInfo.getInfo());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Consumes the long press without any action.
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_search:
                mContext.startActivity(new Intent(mContext, DynamicSearchActivity.class));
                break;
            case R.id.iv_new_contact:
                mContext.startActivity(new Intent(mContext, CreateGroupActivity.class));
                break;
            default:
                break;
        }
    }

    public GroupListAdapter getAdapter() {
        return mListAdapter;
    }

    //刷新群列表
    public void refreshGroups(){
        // Runs a full load with the progress dialog, the same as the first load.
        loadDatas(false);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets the pull start only when PtrDefaultHandler's default check allows the content to be
        // pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull loads with isRefresh true, so only the pull header shows progress and
        // refreshComplete closes it.
        loadDatas(true);
    }
}
