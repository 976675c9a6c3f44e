/*
 * Shows a company's dynamic posts in a main-screen variant that uses an AdaptLoadMoreListView and
 * passes a caller-supplied callback into its controller. onCreate reads the arguments and builds
 * the root, the view wrapper and the controller once; onCreateView reuses that root and registers
 * with EventBus until onDestroyView. The post button is wired only for type "1", "2" or "3", and
 * the hidden message bar opens DynamicMessageActivity. Because the callback is handed to the
 * controller in onCreate, setCallBack has to run before the fragment is created for the controller
 * to get it.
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
import com.lorderel.contactsapp.comview.AdaptLoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.dynamic.controller.CompanyDynamicListMainController;
import com.lorderel.contactsapp.module.dynamic.view.CompanyDyIndustryMainListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tracking-agent calls in the lifecycle hooks and listeners report this fragment's clicks and
 * visibility.
 */
@Instrumented
public class CompanyDynamicMainFragment extends Fragment {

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
    private AdaptLoadMoreListView mIndustryListView;
    private CompanyDyIndustryMainListView mIndyListView;
    private CompanyDynamicListMainController mIndyListController;
    private RelativeLayout rlMsg;
    private static final String ARG_PARAM1 = "param1";      //测试data
    private RelativeLayout rlChangeIndustry;
    private ImageButton createGroupBtn;
    private View mRootView;
    private View mContent;
    public String mGid;
    private String mType;
    /**
     * Stays null unless setCallBack is called; its value is passed to the controller once, in
     * onCreate.
     */
    public CompanyDynamicListMainController.CallBackCompanyIndustry callback;

    /**
     * Puts only "param1" into the arguments; "mGid" and "mType" must be added by the caller, and
     * the callback is set separately through setCallBack.
     */
    public static CompanyDynamicMainFragment newInstance(String param1) {
        CompanyDynamicMainFragment fragment = new CompanyDynamicMainFragment();                   //创建公司动态fragment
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
        // Missing arguments leave the gid and type null, which hides the post button's action and
        // hands nulls to the controller.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);                             //接受的参数
            mISSearch = getArguments().getString("search");                             //接受的参数
            keyword = getArguments().getString("keyword");                              //接受的参数
            mGid = getArguments().getString("mGid");
            mType = getArguments().getString("mType");
        }
        // Inflated once here and kept in mRootView; main_view supplies layout params only, since
        // attachToRoot is false.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_conpany_main_dynamic_list, (ViewGroup) getActivity().findViewById(R.id.main_view), false);
        mEditTextBody = (LinearLayout) mRootView.findViewById(R.id.editTextBodyLl);             //进行初始化操作动态列表的数据
        mIndustryListView = (AdaptLoadMoreListView) mRootView.findViewById(R.id.indy_list_view);
        mIndyListView = new CompanyDyIndustryMainListView(mRootView.findViewById(R.id.fragment_conpany_dynamic_list), getActivity(), mIndustryListView);
        mIndyListView.initModule();
        // Unlike the other list fragments, this controller also takes the callback, which is
        // whatever callback holds at this point, possibly null.
        mIndyListController = new CompanyDynamicListMainController(mIndyListView, this, getActivity(), mEditTextBody, mIndustryListView, mRootView, mGid,mType,callback);
        // All five list hooks go to the one controller, so paging, refresh and item actions share
        // its state.
        mIndyListView.setListener(mIndyListController);
        mIndyListView.setItemListeners(mIndyListController);
        mIndyListView.setLongClickListener(mIndyListController);
        mIndyListView.setPtrHandler(mIndyListController);
        mIndyListView.setOnLoadMoreListener(mIndyListController);

        createGroupBtn = (ImageButton) mRootView.findViewById(R.id.create_group_btn);       //圈子发动态
        // Any type other than these three, including null, leaves the button without a listener.
        if(mType != null && ("1".equals(mType) || "2".equals(mType) || "3".equals(mType))){
            createGroupBtn.setVisibility(View.VISIBLE);
            createGroupBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(getContext(), ReleaseDyActivity.class);
                    // The current mGid is sent as the "mGid" extra to the post-release screen.
                    intent.putExtra("mGid",mGid);
                    startActivity(intent);
                }
            });
        }

        rlMsg = (RelativeLayout) mRootView.findViewById(R.id.rl_msg);
        // Hidden at start; the click listener below still opens the message screen if the bar is
        // shown later.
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
        // toggleSoftInput flips the keyboard, so it is called only while text input is active,
        // which closes a keyboard that is already showing.
        if (imm.isAcceptingText()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent msg) {

        // A DynamicEvent calls refresh(1) on the controller; it is never null here because
        // registration follows onCreate.
        mIndyListController.refresh(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is guarded because EventBus throws when the same object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The same root is returned on each view creation, so it is detached first from its old
        // parent.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        // The reused root may still have a parent from an earlier view creation, and a view with a
        // parent cannot be added again.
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
        // Balances the register call in onCreateView, so refreshes happen only while the view
        // exists.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only replaces the field; a call made after onCreate does not change the callback the
     * controller was already given.
     */
    public void setCallBack(CompanyDynamicListMainController.CallBackCompanyIndustry callback){
        this.callback = callback;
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
