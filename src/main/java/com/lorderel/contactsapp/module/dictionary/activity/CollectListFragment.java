/*
 * Hosts a collect list view and wires one CollectListController to it as the handler for clicks,
 * item clicks, load-more, long clicks and pull-to-refresh. The root view is inflated once in
 * onCreate rather than in onCreateView, so the same view and controller outlive view recreation,
 * and onCreateView only detaches and returns it. The fragment is registered on the default
 * EventBus from onCreate until onDestroy. Each MyCollectEvent delivered on the main thread makes
 * the controller refresh.
 */
package com.lorderel.contactsapp.module.dictionary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.MyCollectEvent;
import com.lorderel.contactsapp.module.common.activity.BaseFragment;
import com.lorderel.contactsapp.module.dictionary.controller.CollectListController;
import com.lorderel.contactsapp.module.dictionary.view.CollectListView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectListFragment extends BaseFragment {
    private static String TAG = "CollectListFragment";
    private View mRootView;
    private CollectListController mCollectListController;
    private CollectListView mCollectListView;
    private Activity mContext;
    /**
     * Page name sent to the analytics calls in onResume and onPause; the string is used exactly as
     * written.
     */
    private final String mPageName = "UploadPhotoActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the view can later be returned from onCreateView and added
        // to whatever container is supplied then.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.activity_list_collect, null, false);
        mContext = getActivity();
        mCollectListView = (CollectListView) mRootView.findViewById(R.id.collect_view);
        // The module is initialised before the controller is built, so the controller receives a
        // ready view.
        mCollectListView.initModule();

        mCollectListController = new CollectListController(mCollectListView, mContext);
        mCollectListView.setListener(mCollectListController);
        mCollectListView.setItemListeners(mCollectListController);
        mCollectListView.setOnLoadMoreListener(mCollectListController);
        mCollectListView.setLongClickListener(mCollectListController);
        mCollectListView.setPtrHandler(mCollectListController);
        // Registered here and unregistered in onDestroy. Events therefore keep arriving while the
        // fragment's view is torn down, as long as the fragment itself is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can't have two parents. If the root is still attached to an earlier container,
        // it is detached from there before it is returned again.
        ViewGroup group = (ViewGroup) mRootView.getParent();
        if (group != null) {
            group.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //应用界面打开统计
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        //应用界面关闭统计
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyCollectEvent event) {
        // Refreshes through the same controller the list view uses for pull-to-refresh.
        mCollectListController.refresh();
    }
}
