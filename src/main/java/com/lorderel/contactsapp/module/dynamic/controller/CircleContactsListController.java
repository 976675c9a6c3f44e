/*
 * Loads the member list of one circle from the network and shows it in a list, then opens a
 * business card screen for a tapped member. The constructor stores its views and the circle id and
 * starts the request at once. The asynchronous callback keeps the members in retval and either
 * builds the adapter on the first success or swaps the data into the existing adapter. retval is
 * shared with onItemClick, which indexes it by the tapped position. A failed request closes both
 * refresh indicators of the list and shows the error.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.pullToRefresh.PullToRefreshListView;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.dynamic.activity.CircleContactsFragment;
import com.lorderel.contactsapp.module.dynamic.adapter.CircleContactsListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.ContactsGroupListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.GroupMembersInfo;
import com.lorderel.contactsapp.protocol.response.GetGroupMembersInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.List;

import retrofit2.Call;

public class CircleContactsListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ContactsGroupListView mIndyListView;
    private CircleContactsFragment mContext;
    private CircleContactsListAdapter mListAdapter;
    private FragmentActivity mActivity;
    private LinearLayout mEditTextBody;
    private PullToRefreshListView mIndustryListView;

    /**
     * Circle id given to the members request; the constructor passes it straight to
     * getIndustryDynamic.
     */
    public String mGid;
    private String workType;

    public CircleContactsListController(ContactsGroupListView indyListView, CircleContactsFragment context,
                                        FragmentActivity activity, LinearLayout editTextBody,
                                        PullToRefreshListView industryListView, String gid, String workType) {
        this.mIndyListView = indyListView;
        this.mContext = context;
        this.mActivity = activity;
        this.mEditTextBody = editTextBody;
        this.mIndustryListView = industryListView;
        this.mGid = gid;
        this.workType = workType;

        // The request starts only after every field is assigned, because the callback reads
        // mIndyListView, mActivity, mContext and workType.
        getIndustryDynamic(gid);
    }

    private Call<GetGroupMembersInfo> call;

    /**
     * Last non-null member list from a successful response, and null until one arrives;
     * onItemClick reads it by list position.
     */
    public List<GroupMembersInfo> retval;

    /**
     * 获取圈子成员列表
     */
    public void getIndustryDynamic(String gid) {
        String SNAPI = PreferenceManager.getInstance().getCurrentSNAPI();

        call = MBRetrofitClient.getInstance().getGroupMembers(SNAPI, gid);
        //请求网络
        call.enqueue(new MBJsonCallback<GetGroupMembersInfo>() {
            @Override
            public void onSuccess(GetGroupMembersInfo groupMembersInfo) {

                // A response with a null list leaves the previous members and adapter as they
                // were.
                if (groupMembersInfo.getRetval() != null) {
                    retval = groupMembersInfo.getRetval();
                    initIndyListAdapter(retval);
                }

            }

            @Override
            public void onFailure(Call<GetGroupMembersInfo> call, Throwable t) {
                super.onFailure(call, t);
                mIndyListView.pullUpRefreshComplete();
                mIndyListView.pullDownRefreshComplete();
                ToastUtils.handleError(mActivity, t);
            }
        });
    }

    private void initIndyListAdapter(List<GroupMembersInfo> retval) {
        // The adapter is created and attached on the first successful load only; later loads reuse
        // it, replace its data and call notifyDataSetChanged so the list redraws.
        if (mListAdapter == null) {
            mListAdapter = new CircleContactsListAdapter(mContext.getActivity(), retval, mActivity);
            mIndyListView.setIndyListAdapter(mListAdapter);
            mListAdapter.setWorkType(workType);
        } else {
            mListAdapter.setmDatas(retval);
            mListAdapter.setWorkType(workType);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.create_group_btn:
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        // The current user's id is compared with the tapped member's id, and either branch opens
        // BusinessCardActivity with the member's uid under the "uid" extra.
        String uid = PreferenceManager.getInstance().getCurrentUID();
        // The tapped position is used directly as the index, so tapping position 2 opens the card
        // of the third member in retval.
        String muid = retval.get(i).getUid();
        if (uid.equals(muid)) {
            Intent intent = new Intent(mActivity, BusinessCardActivity.class);
            intent.putExtra("uid", muid);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, BusinessCardActivity.class);
            intent.putExtra("uid", muid);
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning true marks the long press as handled, so the list does not go on to treat it
        // as a click.
        return true;
    }

}
