/*
 * Shows a company's dynamic posts using the same single-inflation pattern: the root view, the list
 * view wrapper and its controller are built once in onCreate and returned on each onCreateView.
 * Unlike the circle version, the post button gets a click listener only when the type is "1", "2"
 * or "3", and the hidden message bar opens DynamicMessageActivity when clicked. EventBus
 * registration lasts from onCreateView to onDestroyView. A DynamicEvent calls refresh(1) on the
 * controller, and each resume scrolls the list back to its first row.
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
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.dynamic.controller.CompanyDynamicListController;
import com.lorderel.contactsapp.module.dynamic.view.CompanyDyIndustryListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Click handling uses anonymous listeners, not the fragment itself, and each one reports its
 * clicks to the tracking agent.
 */
@Instrumented
public class CompanyDynamicFragment extends Fragment {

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
    private CompanyDyIndustryListView mIndyListView;
    private CompanyDynamicListController mIndyListController;
    private RelativeLayout rlMsg;
    private static final String ARG_PARAM1 = "param1";      //测试data
    private RelativeLayout rlChangeIndustry;
    private ImageButton createGroupBtn;
    private View mRootView;
    private View mContent;
    public String mGid;
    private String mType;
    /**
     * Only "param1" is stored; "mGid" and "mType" must be added to the arguments by the caller,
     * otherwise they stay null and the post button gets no listener.
     */
    public static CompanyDynamicFragment newInstance(String param1) {
        CompanyDynamicFragment fragment = new CompanyDynamicFragment();                   //创建公司动态fragment
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);                                             //接受的参数
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 动态列表的fragment,在出现的时候加载
     *
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the controller receives null for both the gid and the type.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);                             //接受的参数
            mISSearch = getArguments().getString("search");                             //接受的参数
            keyword = getArguments().getString("keyword");                              //接受的参数
            mGid = getArguments().getString("mGid");
            mType = getArguments().getString("mType");
        }
        // The root is inflated once, using the activity's main_view only for layout params, and is
        // reused for every later view creation.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_conpany_dynamic_list, (ViewGroup) getActivity().findViewById(R.id.main_view), false);
        mEditTextBody = (LinearLayout) mRootView.findViewById(R.id.editTextBodyLl);             //进行初始化操作动态列表的数据
        mIndustryListView = (LoadMoreListView) mRootView.findViewById(R.id.indy_list_view);
        mIndyListView = new CompanyDyIndustryListView(mRootView.findViewById(R.id.fragment_conpany_dynamic_list), getActivity(), mIndustryListView);
        mIndyListView.initModule();
        // The controller takes the list wrapper, this fragment, the shared root, and the gid and
        // type read above, so those fields must already be set.
        mIndyListController = new CompanyDynamicListController(mIndyListView, this, getActivity(), mEditTextBody, mIndustryListView, mRootView, mGid,mType);
        // The controller is wired as the listener, item click, long click, pull-to-refresh and
        // load-more handler, so all list interaction goes through it.
        mIndyListView.setListener(mIndyListController);
        mIndyListView.setItemListeners(mIndyListController);
        mIndyListView.setLongClickListener(mIndyListController);
        mIndyListView.setPtrHandler(mIndyListController);
        mIndyListView.setOnLoadMoreListener(mIndyListController);

        createGroupBtn = (ImageButton) mRootView.findViewById(R.id.create_group_btn);       //圈子发动态
        // For any other type, including null, the button is neither made visible here nor given a
        // listener, so taps on it do nothing.
        if(mType != null && ("1".equals(mType) || "2".equals(mType) || "3".equals(mType))){
            createGroupBtn.setVisibility(View.VISIBLE);
            createGroupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(getContext(), ReleaseDyActivity.class);
                    // mGid is read when the click happens, so it carries the value the fragment
                    // holds at that moment.
                    intent.putExtra("mGid",mGid);
                    startActivity(intent);
                }
            });
        }

        rlMsg = (RelativeLayout) mRootView.findViewById(R.id.rl_msg);
        // The message bar starts hidden, but its click listener is still set below, so showing it
        // from elsewhere makes it open the message screen.
        rlMsg.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) rlMsg, View.GONE);
        rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(getContext(), DynamicMessageActivity.class);
                startActivity(intent);
            }
        });
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is toggled only while an editor is accepting text, which closes a keyboard
        // left open from a previous screen.
        if (imm.isAcceptingText()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onResume() {
        // Here the tracking agent is told before super.onResume, the reverse of the other hooks.
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Each resume, including a return from ReleaseDyActivity, puts the list back at row 0.
        mIndustryListView.setSelection(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent msg) {

        // The controller is built in onCreate and events arrive only after onCreateView registers,
        // so it is never null here.
        mIndyListController.refresh(1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check avoids the exception EventBus raises when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cached root must leave its old container before it is returned again. Only the root
        // is removed from that container.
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
        // Unregistering here means events sent while the view is gone are not delivered to this
        // fragment.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
