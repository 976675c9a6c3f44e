/*
 * A fragment that shows a list of nearby people. It builds its view once in onCreate and hands the
 * same view back from onCreateView each time. One controller handles the list's clicks, item
 * clicks, long clicks and pull-to-refresh. The fragment stays registered on EventBus from onCreate
 * to onDestroy, and each NearByEvent reloads the list through the controller. Page start and end
 * are reported to analytics on resume and pause.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.NearByEvent;
import com.lorderel.contactsapp.module.contacts.controller.NearbyListController;
import com.lorderel.contactsapp.module.contacts.view.NearbyListView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NearbyFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 有关查看附近人的页面。
 */
@Instrumented
public class NearbyFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the value, and onCreate, which reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment NearbyFragment.
     */
    public static NearbyFragment newInstance(String param1) {
        // The value goes into the arguments Bundle rather than a field, because Android keeps a
        // fragment's arguments when it recreates the fragment.
        NearbyFragment fragment = new NearbyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    private View mRootView;
    private View mContent;
    private Activity mContext;
    private String mParam1;
    private NearbyListView mNearbyListView;
    private NearbyListController mNearbyListController;

    public NearbyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        // The view is inflated here rather than in onCreateView, so it already exists when
        // onCreateView runs and can be returned again for later view requests. main_view only
        // supplies layout parameters, because attachToRoot is false.
        mRootView= getActivity().getLayoutInflater().inflate(R.layout.fragment_contacts_nearby_list, (ViewGroup) getActivity().findViewById(R.id.main_view), false);
        mNearbyListView= (NearbyListView) mRootView.findViewById(R.id.nearby_fragment_view);
        // The list view is initialised before the controller is built and before any listener is
        // set. The same controller instance then serves as the click, item, long-click and refresh
        // handler.
        mNearbyListView.initModule();
        mNearbyListController=new NearbyListController(mNearbyListView,this);
        mNearbyListView.setListener(mNearbyListController);
        mNearbyListView.setItemListeners(mNearbyListController);
        mNearbyListView.setLongClickListener(mNearbyListController);
        mNearbyListView.setPtrHandler(mNearbyListController);//传递过去
        // Registration comes last, after the controller exists, so onEventMainThread never sees a
        // null controller.
        EventBus.getDefault().register(this);//注册
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view can have only one parent, and returning mRootView while it is still attached
        // would throw. Only mRootView is removed from the old parent.
        if (mRootView.getParent() != null) {
            // 复用已创建的视图前，先从旧的父布局中移除
            final ViewGroup vg= (ViewGroup) mRootView.getParent();
            vg.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * The same name is passed to onPageStart and onPageEnd so analytics can pair the two calls.
     */
    private final String mPageName = "NearbyFragment";//此界面名字
    @Override
    public void onPause() {
        // The tracking call runs before super.onPause, just as onResume runs its tracking call
        // before super.onResume.
        VdsAgent.onFragmentPause(this);
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Events therefore keep arriving while the view
        // is hidden or detached, until the fragment is destroyed.
        EventBus.getDefault().unregister(this);//注销掉
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 请求完成后，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NearByEvent event){
        // Delivered on the main thread, as ThreadMode.MAIN requests, so the controller can update
        // views directly.
        mNearbyListController.loadDatas(false);//刷新数据
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state and visibility-hint changes are passed to the tracking agent after the
        // framework has handled them.
        VdsAgent.onFragmentHiddenChanged(this,hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
