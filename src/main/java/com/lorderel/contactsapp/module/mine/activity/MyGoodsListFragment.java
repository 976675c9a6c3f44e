/*
 * Shows the user's goods through a MyGoodsListView driven by a MyGoodsListController, with a
 * select-all and delete bar for multi-select. onCreate inflates the root view once, and
 * onCreateView hands back that same view each time. Each onResume builds a new controller and
 * wires it as every listener on the list view, so the controller is null until the first resume,
 * and some handlers check for that. Edit mode, selection counts and filters arrive as EventCenter
 * events on the default EventBus. That subscription is registered in onCreate and dropped in
 * onDestroy. Closing edit mode is answered with an event saying whether editing should be offered.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.MyCollectEvent;
import com.lorderel.contactsapp.module.common.activity.BaseFragment;
import com.lorderel.contactsapp.module.mine.controller.MyGoodsListController;
import com.lorderel.contactsapp.module.mine.view.MyGoodsListView;
import com.lorderel.contactsapp.tools.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGoodsListFragment extends BaseFragment implements View.OnClickListener {
    private static String TAG = "MyGoodsListFragment";
    private MyGoodsListView mMyGoodsListView;
    /**
     * Bottom bar holding select-all and the delete label; it is shown only while edit mode is
     * open.
     */
    private View mDeleteView;
    private TextView mTvDelete;
    private CheckBox mCbAll;
    private Activity mContext;
    private View mRootView;
    private MyGoodsListController mMyGoodsListController;
    /**
     * onPageStart and onPageEnd must use this same name so the analytics visits pair up.
     */
    private final String mPageName = "UploadPhotoActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with a null parent and attachToRoot false, so it is built once
        // here, independent of any container later passed to onCreateView.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_list_goods, null, false);
        mContext = getActivity();
        mMyGoodsListView = (MyGoodsListView) mRootView.findViewById(R.id.collect_view);
        mDeleteView = mRootView.findViewById(R.id.ll_delete);
        mTvDelete = (TextView) mRootView.findViewById(R.id.deleteCollect);
        mCbAll = (CheckBox) mRootView.findViewById(R.id.cb_all);
        mMyGoodsListView.initModule();
        mTvDelete.setOnClickListener(this);
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Changes not made by a touch are ignored, so the setChecked calls in
                // onOpenEditEvent do not select or clear every item.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    // After the adapter's init, the size of its listStr is shown as the count in
                    // the delete label.
                    mMyGoodsListController.mListAdapter.init();
                    mTvDelete.setText("删除(" + mMyGoodsListController.mListAdapter.listStr.size() + ")");
                } else {
                    mMyGoodsListController.mListAdapter.clearCollect();
                    mTvDelete.setText("删除(0)");
                }
                // Rows are redrawn so their checkboxes match the new selection.
                mMyGoodsListController.mListAdapter.notifyDataSetChanged();
            }
        });

        // The subscription lasts from here to onDestroy, so events still arrive while the fragment
        // is paused or its view is detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same mRootView is returned each time. A view can have only one parent, so it is
        // detached from any earlier container first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // Every resume replaces the controller, and each listener on the view is repointed to the
        // new one, so paging and adapter state start fresh after each resume.
        mMyGoodsListController = new MyGoodsListController(mMyGoodsListView, mContext, null);
        mMyGoodsListView.setListener(mMyGoodsListController);
        mMyGoodsListView.setItemListeners(mMyGoodsListController);
        mMyGoodsListView.setOnLoadMoreListener(mMyGoodsListController);
        mMyGoodsListView.setLongClickListener(mMyGoodsListController);
        mMyGoodsListView.setPtrHandler(mMyGoodsListController);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyCollectEvent event) {
        // The refresh is skipped until a resume has created the controller.
        if (mMyGoodsListController != null) {
            mMyGoodsListController.refresh();
        }
    }

    /**
     * onOpenEditEvent matches on these type keys. EVENT_SHOW_EDIT is only posted, with a boolean
     * telling listeners whether editing should be offered.
     */
    private static final String EVENT_OPEN_EDIT = "event_myfollow_goods_open_edit";
    private static final String EVENT_SHOW_EDIT = "event_myfollow_goods_show_edit";
    private static final String EVENT_COUNT = "event_myfollow_goods_count";
    private static final String EVENT_FILTER_DATA = "event_myfollow_goods_filter_data";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEditEvent(EventCenter event) {
        switch (event.getType()) {
            case EVENT_OPEN_EDIT:
                // Any payload whose string form is not "open" closes edit mode, including null,
                // which String.valueOf turns into "null".
                if ("open".equals(String.valueOf(event.getObj()))) {
                    LogUtil.e("打开多选");
                    if (mMyGoodsListController != null && mMyGoodsListController.mListAdapter != null) {
                        mMyGoodsListController.mListAdapter.mEdit = true;
                        mMyGoodsListController.mListAdapter.notifyDataSetChanged();
                        mDeleteView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mDeleteView, View.VISIBLE);
                        // Opening edit mode starts with nothing selected: the selection is
                        // cleared, select-all is unchecked (not by a press, so its listener
                        // returns early), and the label is reset to zero.
                        mMyGoodsListController.getAdapter().clearCollect();
                        mCbAll.setChecked(false);
                        mTvDelete.setText("删除(0)");
                    }
                } else {
                    LogUtil.e("关闭多选");
                    if (mMyGoodsListController != null && mMyGoodsListController.mListAdapter != null) {
                        mMyGoodsListController.mListAdapter.mEdit = false;
                        mMyGoodsListController.mListAdapter.notifyDataSetChanged();
                        mDeleteView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mDeleteView, View.GONE);
                        // After closing, an empty list posts false and a non-empty list posts
                        // true, so editing is offered only when there are items.
                        if (mMyGoodsListController.mListAdapter.getCount() == 0) {
                            EventBus.getDefault().post(new EventCenter<>(EVENT_SHOW_EDIT, false));
                        } else {
                            EventBus.getDefault().post(new EventCenter<>(EVENT_SHOW_EDIT, true));
                        }
                    }
                }
                break;
            case EVENT_COUNT:
                // The payload is parsed from its string form, and a non-numeric value throws
                // NumberFormatException. Select-all is checked only when every row is selected: 3
                // of 3 checks it, 2 of 3 clears it.
                int size = Integer.parseInt(String.valueOf(event.getObj()));
                if (size == mMyGoodsListController.mListAdapter.getCount()) {
                    mCbAll.setChecked(true);
                } else {
                    mCbAll.setChecked(false);
                }
                mTvDelete.setText("删除(" + size + ")");
                break;
            case EVENT_FILTER_DATA:
                if (mMyGoodsListController != null) {
                    // Paging restarts at page 1 before loadDatas runs with the payload map as its
                    // filter.
                    mMyGoodsListController.page = 1;
                    mMyGoodsListController.loadDatas(true, (Map) event.getObj());
                }
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // This listener is set on the delete label in onCreate, and the body only reports the
        // click to VdsAgent.
        VdsAgent.onClick(this, view);
    }
}
