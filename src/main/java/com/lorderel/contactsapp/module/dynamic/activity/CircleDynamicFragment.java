/*
 * Shows a group's list of dynamic posts in a fragment and keeps one view tree for the fragment's
 * whole life. onCreate reads the arguments, inflates the root once, and wires a
 * CircleDyIndustryListView to a CircleDynamicListController that handles all of its list
 * callbacks. onCreateView registers with EventBus and hands back that same root; onDestroyView
 * unregisters, so the three event handlers that reload the list only fire while a view exists. A
 * post button opens ReleaseDyActivity with the group id, and only type values "1", "2" or "3" make
 * that button visible.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.UpdataCroupinfoEvent;
import com.lorderel.contactsapp.module.Event.common.ApplyForAddGroupCountEvent;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.dynamic.controller.CircleDynamicListController;
import com.lorderel.contactsapp.module.dynamic.view.CircleDyIndustryListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener itself, so the post button's clicks come to onClick below.
 */
@Instrumented
public class CircleDynamicFragment extends Fragment implements View.OnClickListener{

    /**
     * 动态列表
     */
    private Activity mContext;
    private ListView indyListView;
    private InputMethodManager imm;
    private String mParam1;                 //测试data
    private String mISSearch;               //是否是搜索页面进来的数据
    private String keyword;                 //搜索关键词
    private LinearLayout mEditTextBody;
    private LoadMoreListView mIndustryListView;
    private CircleDyIndustryListView mIndyListView;
    private CircleDynamicListController mIndyListController;
    private RelativeLayout rlMsg;
    private static final String ARG_PARAM1 = "param1";      //测试data
    private RelativeLayout rlChangeIndustry;
    private ImageButton createGroupBtn;
    private View mRootView;
    private View mContent;
    /**
     * Read from the "mGid" argument, then passed both to the controller and, as the "mGid" extra,
     * to ReleaseDyActivity.
     */
    public String mGid;
    /**
     * Compared against "1", "2" and "3" to decide whether the post button is shown.
     */
    private String mType;
    /**
     * Only "param1" is put into the arguments here, so "search", "keyword", "mGid" and "mType"
     * stay null unless the caller adds them to the Bundle before the fragment is created.
     */
    public static CircleDynamicFragment newInstance(String param1) {
        CircleDynamicFragment fragment = new CircleDynamicFragment();                   //创建圈子动态fragment
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);                                             //接受的参数
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 动态列表的fragment,在出现的时候加载
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, all five strings stay null: the controller gets a null gid and type,
        // and the post button keeps its layout visibility.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);                             //接受的参数
            mISSearch = getArguments().getString("search");                             //接受的参数
            keyword = getArguments().getString("keyword");                              //接受的参数
            mGid = getArguments().getString("mGid");
            mType = getArguments().getString("mType");
        }
        // The root is inflated in onCreate, not onCreateView, so the views and the controller live
        // as long as the fragment. The activity's container is used only for layout params because
        // attachToRoot is false, and getActivity() must already return the host.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_circledy_industry_list, (ViewGroup) getActivity().findViewById(R.id.activity_contacts_circle), false);
        mEditTextBody = (LinearLayout) mRootView.findViewById(R.id.editTextBodyLl);             //进行初始化操作动态列表的数据
        mIndustryListView = (LoadMoreListView) mRootView.findViewById(R.id.indy_list_view);
        mIndyListView = new CircleDyIndustryListView(mRootView.findViewById(R.id.circledy_indy_fragment_view), getActivity(), mIndustryListView);
        mIndyListView.initModule();
        // mGid and mType must be read from the arguments before this line because the controller
        // receives them here.
        mIndyListController = new CircleDynamicListController(mIndyListView, this, getActivity(), mEditTextBody, mIndustryListView, mRootView, mGid,mType);
        // The same controller is registered for all five hooks: the general listener, item clicks,
        // long clicks, the pull-to-refresh handler and load-more.
        mIndyListView.setListener(mIndyListController);
        mIndyListView.setItemListeners(mIndyListController);
        mIndyListView.setLongClickListener(mIndyListController);
        mIndyListView.setPtrHandler(mIndyListController);
        mIndyListView.setOnLoadMoreListener(mIndyListController);

        createGroupBtn = (ImageButton) mRootView.findViewById(R.id.create_group_btn);       //圈子发动态
        createGroupBtn.setOnClickListener(this);
        // equals on the literals already returns false for null, so any other value, such as "0"
        // or null, leaves the button as the layout declares it.
        if(mType != null && ("1".equals(mType) || "2".equals(mType) || "3".equals(mType))){
            createGroupBtn.setVisibility(View.VISIBLE);
        }

        rlMsg = (RelativeLayout) mRootView.findViewById(R.id.rl_msg);
        rlMsg.setVisibility(View.GONE);
        // Reports the visibility change to the GrowingIO agent, which does not see a direct
        // setVisibility call.
        VdsAgent.onSetViewVisibility((View) rlMsg, View.GONE);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so the call runs only when an editor is taking
        // input, which closes a keyboard left open.
        if (imm.isAcceptingText()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is recorded with the tracking agent before it is dispatched.
        VdsAgent.onClick(this, v);
        int i = v.getId();
        // Only the post button is handled; other ids do nothing.
        if (i == R.id.create_group_btn) {
            Intent intent = new Intent(getContext(), ReleaseDyActivity.class);
            intent.putExtra("mGid",mGid);
            startActivity(intent);
        }
    }


    /**
     * 新消息
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyForAddGroupCountEvent msg) {

        // The null check covers an event that arrives before onCreate has built the controller.
        if(mIndyListController!=null){
            mIndyListController.getIndustryDynamic(1,false,false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataCroupinfoEvent msg) {
        if(mIndyListController!=null){
            mIndyListController.getIndustryDynamic(1,false,false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent msg) {

        // There is no null check here; registration happens in onCreateView, after onCreate has
        // set the controller.
        mIndyListController.refresh(1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus rejects a second register call for the same subscriber, so registration happens
        // only when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The reused root may still sit in an earlier container, and a view that has a parent
        // cannot be added again. Only the root is taken out of that parent.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView; after this, no reload events reach the
        // fragment until its view is created again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
