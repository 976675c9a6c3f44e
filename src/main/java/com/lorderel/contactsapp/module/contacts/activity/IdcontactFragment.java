/*
 * Shows a list that is refreshed by industry or region selection, and builds that list once per
 * fragment instance. onCreate inflates the root view and gives the embedded list view one
 * controller. That controller serves as the list's click, item, long-click, pull-to-refresh and
 * load-more listener. onCreate also registers the fragment on EventBus, and onCreateView only
 * hands back that same view. Industry and region selection events arrive on the main thread and
 * call the controller's refresh with a mode flag. Analytics page timing is paired between onResume
 * and onPause.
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
import com.lorderel.contactsapp.module.Event.common.IndustrySelectEvent;
import com.lorderel.contactsapp.module.Event.common.RegionSelectEvent;
import com.lorderel.contactsapp.module.contacts.controller.IdcontactListController;
import com.lorderel.contactsapp.module.contacts.view.IdcontactListView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class IdcontactFragment extends Fragment{

    private static final String ARG_PARAM1 = "param1";

    private String mParam1;
    private View mContent;
    private Activity mContext;
    private View mRootView;
    private IdcontactListView mIdcontactListView;
    private IdcontactListController mIdcontactListController;

    private final String mPageName = "IdcontactFragment";

    /**
     * Stores param1 in the arguments bundle rather than a field, so onCreate can read it back even
     * after the system recreates the fragment through the empty constructor.
     */
    public static IdcontactFragment newInstance(String param1) {
        IdcontactFragment fragment = new IdcontactFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public IdcontactFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        // The view is inflated here with the activity's main_view used only for layout parameters
        // (attachToRoot false). It therefore lives as long as the fragment and is not rebuilt when
        // the fragment's view is destroyed and recreated. getActivity() is non-null here because
        // onCreate runs after the fragment is attached.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_idcontact_list, (ViewGroup) getActivity().findViewById(R.id.main_view),false);
        mIdcontactListView = (IdcontactListView) mRootView.findViewById(R.id.idcontact_fragment_view);
        mIdcontactListView.initModule();

        // The controller gets the prepared view and this fragment, and the following calls
        // register that one controller for every listener role, so all list interaction is handled
        // in one place.
        mIdcontactListController=new IdcontactListController(mIdcontactListView,this);

        mIdcontactListView.setListener(mIdcontactListController);

        mIdcontactListView.setItemListeners(mIdcontactListController);

        mIdcontactListView.setLongClickListener(mIdcontactListController);

        //设置刷新和加载更多监听
        mIdcontactListView.setPtrHandler(mIdcontactListController);
        mIdcontactListView.setOnLoadMoreListener(mIdcontactListController);
        // Registered in onCreate and released in onDestroy, so selection events still reach the
        // fragment while its view is detached or hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 复用已创建的根视图，先从旧父容器中移除
        ViewGroup vg = (ViewGroup) mRootView.getParent();
        if (vg != null) {
            vg.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onPause() {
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
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(IndustrySelectEvent event) {
        int industry = event.getPosition();

        // Mode 0 is used for industry events, with empty province and city. Example: the popup's
        // all-industries row posts -1, giving refresh(0, -1, "", "").
        mIdcontactListController.refresh(0, industry, "", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(RegionSelectEvent event) {
        String province = event.getProvince();
        String city = event.getCity();
        // Mode 1 is used for region events, and industry is passed as -1, the same value the
        // industry popup uses for its all-industries row.
        mIdcontactListController.refresh(1, -1, province, city);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
