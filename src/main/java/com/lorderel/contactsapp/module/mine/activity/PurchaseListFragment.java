/*
 * Shows the user's followed-inquiry list with a multi-select delete bar, driven mostly by EventBus
 * messages. The root view is inflated once in onCreate and handed back by every onCreateView, so
 * it outlives view recreation. A new controller is built on every onResume and serves as the
 * list's click, long-click and pull-to-refresh handler; the event handlers and the select-all box
 * reach the adapter through whichever controller is current. Subscriptions run from onCreate to
 * onDestroy. The select-all box, the count event and the edit toggle all keep the "删除(n)" label in
 * step with the adapter's selection.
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

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.MyCollectEvent;
import com.lorderel.contactsapp.module.common.activity.BaseFragment;
import com.lorderel.contactsapp.module.mine.controller.MyFollowInquiryController;
import com.lorderel.contactsapp.module.mine.view.PurchaseListView;
import com.lorderel.contactsapp.tools.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseListFragment extends BaseFragment implements View.OnClickListener {

    private static String TAG = PurchaseListFragment.class.getSimpleName();
    private View mRootView;
    private Activity mContext;
    private PurchaseListView mPurchaseListView;
    private MyFollowInquiryController mFollowInquiryController;

    private View mDeleteView;
    private TextView mTvDelete;
    private CheckBox mCbAll;
    /**
     * Page name passed to both the Umeng onPageStart in onResume and the onPageEnd in onPause, so
     * the two calls pair up.
     */
    private final String mPageName = "UploadPhotoActivity";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent so the same view can be attached wherever onCreateView
        // returns it.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_list_purchase, null, false);
        mContext = getActivity();
        mPurchaseListView = (PurchaseListView) mRootView.findViewById(R.id.collect_view);
        mDeleteView = mRootView.findViewById(R.id.ll_delete);
        mTvDelete = (TextView) mRootView.findViewById(R.id.deleteCollect);
        mCbAll = (CheckBox) mRootView.findViewById(R.id.cb_all);

        mPurchaseListView.initModule();
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls made by the event handlers also fire this listener; since those
                // are not presses they return here, so only a user tap selects or clears every
                // item.
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    mFollowInquiryController.mListAdapter.init();
                    // The label takes listStr's size after init, e.g. 5 entries give "删除(5)".
                    mTvDelete.setText("删除(" + mFollowInquiryController.mListAdapter.listStr.size() + ")");
                } else {
                    mFollowInquiryController.mListAdapter.clearCollect();
                    mTvDelete.setText("删除(0)");
                }
                // Redraws rows so their checkboxes show the new selection.
                mFollowInquiryController.mListAdapter.notifyDataSetChanged();
            }
        });
        // Registered here rather than in onResume, so events posted while the fragment is paused
        // are still handled.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retained view may still be attached to the previous container, and Android refuses
        // to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext);
        // Replacing the controller on each resume discards the previous one's adapter and
        // selection; until the first resume the field is null.
        mFollowInquiryController = new MyFollowInquiryController(mPurchaseListView, mContext, null);
        mFollowInquiryController.getFilterData();
        mPurchaseListView.setListener(mFollowInquiryController);
        mPurchaseListView.setItemListeners(mFollowInquiryController);
        mPurchaseListView.setLongClickListener(mFollowInquiryController);
        mPurchaseListView.setPtrHandler(mFollowInquiryController);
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyCollectEvent event) {
        // Refresh requests that arrive before the first onResume are dropped.
        if (mFollowInquiryController != null) {
            mFollowInquiryController.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEditEvent(EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "event_myfollow_inquiry_count":
                // The payload is turned into a string and parsed, e.g. Integer 3 gives "3" and
                // then 3; a non-numeric payload throws NumberFormatException.
                int count = Integer.parseInt(String.valueOf(eventCenter.getObj()));
                // All selected, e.g. 4 of 4 rows, checks the box; the change is not a press, so
                // the listener leaves the selection alone.
                if (count == mFollowInquiryController.mListAdapter.getCount()) {
                    mCbAll.setChecked(true);
                } else {
                    mCbAll.setChecked(false);
                }
                mTvDelete.setText("删除(" + count + ")");
                break;
            case "event_myfollow_inquiry_open_edit":
                // Any payload other than "open", null included, closes edit mode.
                if ("open".equals(String.valueOf(eventCenter.getObj()))) {
                    LogUtil.e("打开多选");
                    if (mFollowInquiryController != null && mFollowInquiryController.mListAdapter != null) {
                        mFollowInquiryController.mListAdapter.mEdit = true;
                        mFollowInquiryController.mListAdapter.notifyDataSetChanged();
                        mDeleteView.setVisibility(View.VISIBLE);
                        // Edit mode always starts with nothing selected and the label at zero.
                        mCbAll.setChecked(false);
                        mFollowInquiryController.mListAdapter.clearCollect();
                        mTvDelete.setText("删除(0)");
                    }
                } else {
                    LogUtil.e("关闭多选");
                    if (mFollowInquiryController != null && mFollowInquiryController.mListAdapter != null) {
                        mFollowInquiryController.mListAdapter.mEdit = false;
                        mFollowInquiryController.mListAdapter.notifyDataSetChanged();
                        mDeleteView.setVisibility(View.GONE);

                        // After closing, posts true only when the adapter still has at least one
                        // item.
                        if (mFollowInquiryController.mListAdapter.getCount() == 0) {
                            EventBus.getDefault().post(new EventCenter<>("event_myfollow_inquiry_show_edit", false));
                        } else {
                            EventBus.getDefault().post(new EventCenter<>("event_myfollow_inquiry_show_edit", true));
                        }
                    }
                }
                break;
            case "event_myfollow_inquiry_filter_data":
                if (mFollowInquiryController != null) {
                    // A new filter restarts paging at 1; the payload must be a Map or the cast
                    // throws.
                    mFollowInquiryController.page = 1;
                    mFollowInquiryController.loadDatas(true, (Map) eventCenter.getObj());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
