/*
 * Main-page industry dynamic list, built like the plain industry list but around
 * AdaptLoadMoreListView, IndustryMainListView and IndustryListMainController. The one root view is
 * inflated in onCreate, where the controller also receives the value of callback as it stands at
 * that moment. onCreateView reuses that root each time, and EventBus delivery of DynamicEvent is
 * tied to the view's life, from onCreateView to onDestroyView.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.AdaptLoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.dynamic.controller.IndustryListMainController;
import com.lorderel.contactsapp.module.dynamic.view.IndustryMainListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main-page variant of the industry dynamic list. It also takes a callback that is handed to its
 * controller, so setCallBack must run before the fragment is created.
 */
@Instrumented
public class IndustryDyMainFragment extends Fragment {

    /**
     * Key for the one string argument written by newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private LinearLayout mEditTextBody;
    private AdaptLoadMoreListView mIndustryListView;
    private IndustryMainListView mIndyListView;
    private IndustryListMainController mIndyListController;
    /**
     * Inflated once and handed out again by every onCreateView.
     */
    private View mRootView;
    /**
     * Null unless setCallBack ran first. A later assignment does not reach a controller that is
     * already built.
     */
    public IndustryListMainController.CallBackIndustry callback;

    public static IndustryDyMainFragment newInstance(String param1) {
        IndustryDyMainFragment fragment = new IndustryDyMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        // The activity container is used only for layout params, and the root is not attached to
        // it.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_industry_main_list, (ViewGroup) getActivity().findViewById(R.id.main_view), false);
        mEditTextBody = (LinearLayout) mRootView.findViewById(R.id.editTextBodyLl);
        mIndustryListView = (AdaptLoadMoreListView) mRootView.findViewById(R.id.indy_list_view);
        mIndyListView = new IndustryMainListView(mRootView, getActivity(), mIndustryListView);
        mIndyListView.initModule();
        // Besides the views and the fragment, the controller takes the callback, null or not.
        mIndyListController = new IndustryListMainController(mIndyListView, this, getActivity(), mEditTextBody, mIndustryListView, mRootView, callback);
        mIndyListView.setListener(mIndyListController);
        // The same controller also handles item taps, long presses, pull-to-refresh and loading
        // more.
        mIndyListView.setItemListeners(mIndyListController);
        mIndyListView.setLongClickListener(mIndyListController);
        mIndyListView.setPtrHandler(mIndyListController);
        mIndyListView.setOnLoadMoreListener(mIndyListController);
    }

    public void setCallBack(IndustryListMainController.CallBackIndustry callback) {
        // Only stores the value; nothing is passed on here.
        this.callback = callback;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent msg) {
        // Any DynamicEvent, whatever it holds, makes the controller refresh with argument 1.
        mIndyListController.refresh(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered check lets the view be recreated without a double registration, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Detaches the reused root from the container of a previous view lifetime before it is
        // returned.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Ends delivery of events together with the view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle hooks for VdsAgent.
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }
}
