/*
 * Shows a group's member list inside the host activity, with a banner that counts pending join
 * requests. onCreate reads the group id, role type, pending count and work type from the
 * arguments. It inflates the layout itself and builds a ContactsGroupListView driven by a
 * CircleContactsListController, so onCreateView only returns that prebuilt view. EventBus is
 * registered in onCreateView and unregistered in onDestroyView. ApplyForAddGroupCountEvent
 * refreshes the banner and the list, and UpdataCroupinfoEvent reloads the list for the stored
 * group. Tapping the banner opens InGroupApplyListActivity for the group, and the remaining
 * lifecycle overrides forward to VdsAgent.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.pullToRefresh.PullToRefreshListView;
import com.lorderel.contactsapp.module.Event.UpdataCroupinfoEvent;
import com.lorderel.contactsapp.module.Event.common.ApplyForAddGroupCountEvent;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.contacts.activity.InGroupApplyListActivity;
import com.lorderel.contactsapp.module.dynamic.controller.CircleContactsListController;
import com.lorderel.contactsapp.module.dynamic.view.ContactsGroupListView;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Instrumented
public class CircleContactsFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private PullToRefreshListView mIndustryListView;
    private ContactsGroupListView mIndyListView;
    private View mRootView;
    private String mParam1;
    private CircleContactsListController mIndyListController;
    private InputMethodManager imm;
    private LinearLayout mEditTextBody;
    private View mContent;
    private String mISSearch;
    private String keyword;
    private TextView tv_1;
    private RelativeLayout rlMsg;
    private RelativeLayout rlPeopleAddGroup;
    private String mGid;
    private String mType;
    private String mApply_count;
    private int mVerify_type;
    private String workType;

    private Call<BaseResponse> call;

    /**
     * Only ARG_PARAM1 is put here. The other keys read in onCreate are then absent, so the strings
     * read as null and mVerify_type as 0.
     */
    public static CircleContactsFragment newInstance(String param1) {
        CircleContactsFragment fragment = new CircleContactsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment from its saved
     * state.
     */
    public CircleContactsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mISSearch = getArguments().getString("search");
            keyword = getArguments().getString("keyword");
            mGid = getArguments().getString("mGid");
            mType = getArguments().getString("mType");
            mApply_count = getArguments().getString("mApply_count");
            mVerify_type = getArguments().getInt("mVerify_type");
            workType = getArguments().getString("workType");
        }
        // The view is built in onCreate, which needs the activity attached. The container is
        // passed only for layout parameters; with attachToRoot false, mRootView stays detached
        // until onCreateView returns it.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        ViewGroup rootView = (ViewGroup) getActivity().findViewById(R.id.activity_contacts_circle);

        mRootView = inflater.inflate(R.layout.fragment_circlecontacts_list,
                rootView, false);

        mEditTextBody = (LinearLayout) mRootView
                .findViewById(R.id.editTextBodyLl);
        mIndustryListView = (PullToRefreshListView) mRootView
                .findViewById(R.id.indy_list_view);

        mIndyListView = new ContactsGroupListView(
                mRootView.findViewById(R.id.indy_fragment_view),
                getActivity(), mIndustryListView);
        rlPeopleAddGroup = (RelativeLayout) mRootView.findViewById(R.id.rl_people_add_group);
        tv_1 = (TextView) mRootView.findViewById(R.id.tv_1);
        // Must run after rlPeopleAddGroup and tv_1 are found, since it writes to both.
        setApplyCount(mType, mApply_count, mGid);
        //初始化控件
        mIndyListView.initModule();
        // The controller gets the group id and work type, so the list it loads is for mGid.
        mIndyListController = new CircleContactsListController(mIndyListView,
                this, getActivity(), mEditTextBody, mIndustryListView, mGid, workType);
        mIndyListView.setListener(mIndyListController);
        mIndyListView.setItemListeners(mIndyListController);
        mIndyListView.setLongClickListener(mIndyListController);

        rlPeopleAddGroup.setOnClickListener(this);

    }

    /**
     * 设置申请加入群组的提示信息
     */
    private void setApplyCount(String type, String apply_count, String gid) {
        // The banner is shown only for type "2" or "3" with a count that is set, not "null" and
        // not "0". For example, type "3" with "4" shows it, type "2" with "0" hides it, and type
        // "1" hides it. Type "3" with a null count leaves the visibility as it was.
        if (type != null && !"".equals(type) && !"null".equals(type)) {
            //超级管理员和管理员
            if ("3".equals(type) || "2".equals(type)) {
                if (apply_count != null && !"".equals(apply_count) && !"null".equals(apply_count)) {
                    if (!"0".equals(apply_count)) {
                        rlPeopleAddGroup.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) rlPeopleAddGroup, View.VISIBLE);
                    } else {
                        rlPeopleAddGroup.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility((View) rlPeopleAddGroup, View.GONE);
                    }
                }
            } else {
                rlPeopleAddGroup.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) rlPeopleAddGroup, View.GONE);
            }
        } else {
            rlPeopleAddGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) rlPeopleAddGroup, View.GONE);
        }
        //填充数据
        String str = getText(R.string.have).toString() + apply_count
                + getText(R.string.peopel_apply_for_add_group).toString();
        // The text is rebuilt on every call whatever the visibility. Count "4" gives R.string.have
        // + "4" + R.string.peopel_apply_for_add_group, and highRedLight is given "4" to style
        // within it.
        SpannableStringBuilder style = DynamicCommonUtils.highRedLight(str, apply_count, getContext());
        tv_1.setText(style);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent is told of each click before the click is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_people_add_group:
                Intent intent = new Intent(getContext(), InGroupApplyListActivity.class);
                intent.putExtra("gid", mGid);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyForAddGroupCountEvent event) {
        // The event's own gid is used for the banner and the reload; mGid is not changed, so a
        // later UpdataCroupinfoEvent still reloads the original group.
        String apply_count = event.getApply_count();
        String type = event.getType();
        String gid = event.getGid();
        setApplyCount(type, apply_count, gid);
        // Events arrive only after onCreateView registers, and by then onCreate has built the
        // controller.
        if (mIndyListController != null) {
            mIndyListController.getIndustryDynamic(gid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataCroupinfoEvent event) {
        if (mIndyListController != null) {
            mIndyListController.getIndustryDynamic(mGid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onCreateView can run again for the same instance after onDestroyView, and EventBus
        // throws if an object is registered twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }


        // The same mRootView is returned each time the view is recreated, so it is first removed
        // from any old parent; adding a view that already has a parent throws.
        ViewGroup p = (ViewGroup) mRootView.getParent();
        if (p != null) {
            p.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView, so no events reach this fragment while it
        // has no view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The lifecycle and visibility overrides below only forward to VdsAgent after calling super.
     */
    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        VdsAgent.onFragmentHiddenChanged(this, isVisibleToUser);
    }
}
