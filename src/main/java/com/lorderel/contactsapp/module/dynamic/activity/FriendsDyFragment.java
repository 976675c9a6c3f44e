/*
 * Hosts the friends' dynamic feed, building its whole view tree once in onCreate and handing that
 * same view back each time onCreateView runs. A FriendListView wraps the layout and a
 * FriendListController drives it. The controller receives the view, this fragment and the list
 * widgets, and is then registered on the view as its click, item, long-click, pull-to-refresh and
 * load-more listener. While the view exists the fragment is subscribed to EventBus, and each
 * DynamicEvent calls refresh(1) on the controller. Two buttons open the release and message
 * screens.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.app.Activity;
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
import com.lorderel.contactsapp.module.dynamic.controller.FriendListController;
import com.lorderel.contactsapp.module.dynamic.view.FriendListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class FriendsDyFragment extends Fragment {

	private InputMethodManager imm;
	private Activity mContext;
	private static final String ARG_PARAM1 = "param1";
	private String mParam1;
	private View mRootView;
	private LinearLayout mEditTextBody;
	private FriendListController mFriendListController;
	private FriendListView mFriendListView;
	private LoadMoreListView mFriendPullListView;
	private RelativeLayout rlMsg;
	private ImageButton createGroupBtn;
	private ListView indyListView;

	public static FriendsDyFragment newInstance(String param1) {
		FriendsDyFragment fragment = new FriendsDyFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	public FriendsDyFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
		}
		// The activity's inflater is used here because onCreate runs before any container is
		// given; main_view only supplies layout parameters, and attachToRoot false leaves the tree
		// unattached.
		mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_friend_list, (ViewGroup) getActivity().findViewById(R.id.main_view), false);
		mEditTextBody = (LinearLayout) mRootView
				.findViewById(R.id.editTextBodyLl);
		mFriendPullListView = (LoadMoreListView) mRootView.findViewById(R.id.friend_list_view);
		// Wraps the inner feed view so the list logic works on that subtree rather than the whole
		// root.
		mFriendListView = new FriendListView(mRootView.findViewById(R.id.friend_fragment_view),getActivity());
		mFriendListView.initModule();
		// The controller is built after the view and its initModule call so it can be handed the
		// ready view; only then is it set back on the view as each listener, which makes this
		// order required.
		mFriendListController = new FriendListController(mFriendListView, this,
				getActivity(), mEditTextBody, mFriendPullListView,mRootView);
		mFriendListView.setListener(mFriendListController);
		mFriendListView.setItemListeners(mFriendListController);
		mFriendListView.setLongClickListener(mFriendListController);
		mFriendListView.setPtrHandler(mFriendListController);
		mFriendListView.setOnLoadMoreListener(mFriendListController);
		createGroupBtn = (ImageButton) mRootView.findViewById(R.id.create_group_btn);
				createGroupBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				Intent intent = new Intent(getContext(), ReleaseDyActivity.class);
				startActivity(intent);
			}
		});

		rlMsg = (RelativeLayout)mRootView.findViewById(R.id.rl_msg);
		// The message row starts hidden, and VdsAgent is told of the visibility change right
		// after.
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
	}

	/**
	 * MAIN thread mode delivers the event on the UI thread whatever thread posted it, so the
	 * controller can update the list directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DynamicEvent event) {
		mFriendListController.refresh(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// EventBus throws when the same subscriber registers twice, so the check protects against
		// a repeated onCreateView before onDestroyView has run.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Because the root was built in onCreate, the same instance comes back on every call,
		// keeping the controller's list state across view recreation.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		// A view can have only one parent, so the reused root is taken out of its old container.
		if (parent != null) {
			parent.removeView(mRootView);
		}
		return mRootView;
	}

	@Override
	public void onDestroyView() {
		// Unregistering with the view means events posted while the view is gone cause no refresh;
		// the next onCreateView registers again.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * The lifecycle overrides below each call the superclass first and then forward the same event
	 * to VdsAgent.
	 */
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
