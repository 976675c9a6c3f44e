/*
 * Hosts a goods list whose view and controller are built once in onCreate and handed back by each
 * onCreateView. The GoodsListView is initialised first and then given a GoodsListController as its
 * click, item, long-click, pull-to-refresh and load-more listener, so all input on the list goes
 * to that one controller. Between onCreate and onDestroy the fragment listens on the default
 * EventBus and asks the controller to refresh when a ReleasePurchaseSucsEvent arrives. Pause,
 * resume, hidden and visibility changes are reported to VdsAgent and MobclickAgent under the page
 * name.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.market.controller.GoodsListController;
import com.lorderel.contactsapp.module.market.view.GoodsListView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class GoodsListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private final String mPageName = "GoodsListFragment";
    private String mParam1;
    private Activity mContext;
    private View mRootView;
    private View mContent;
    private GoodsListView mGoodsListView;
    private GoodsListController mGoodsListController;
    public GoodsListFragment() {
        // Required empty public constructor
    }


    /**
     * param1 is kept in the arguments bundle rather than in a field, so it is still there when the
     * framework recreates the fragment through the empty constructor and onCreate reads it back.
     */
    public static GoodsListFragment newInstance(String param1) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        // The view is inflated here rather than in onCreateView, so it already exists before the
        // fragment is shown and is reused afterwards. The activity's main_view is passed only for
        // layout parameters, and attachToRoot is false, so the view is not added to it.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_goods_list,
                (ViewGroup) getActivity().findViewById(R.id.main_view), false);

        mGoodsListView = (GoodsListView)mRootView.findViewById(R.id.goods_fragment_view);
        mGoodsListView.initModule();

        // The controller receives both the view and this fragment, and the same object is then
        // registered below for every kind of input.
        mGoodsListController = new GoodsListController(mGoodsListView, this);
        mGoodsListView.setListener(mGoodsListController);
        mGoodsListView.setItemListeners(mGoodsListController);
        mGoodsListView.setLongClickListener(mGoodsListController);
        mGoodsListView.setPtrHandler(mGoodsListController);
        mGoodsListView.setOnLoadMoreListener(mGoodsListController);
        // Pairs with unregister in onDestroy. Without that call the bus would keep this fragment
        // and go on delivering events to it after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The cached view may still have a parent from an earlier onCreateView. Returning it while
        // attached would throw, so this view alone is taken out of that parent.
        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    /**
     * Runs on the main thread, so the controller can update views directly when a purchase release
     * succeeds elsewhere in the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleasePurchaseSucsEvent event) {
        mGoodsListController.refresh();
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
