/*
 * Shows the recommended-contacts list and reacts to friend-request events. Like the circle screen,
 * it finds its RecommListView, initialises it, wires a RecommListController as every listener, and
 * reports page visits to Umeng. It also registers with EventBusManager in onCreate and unregisters
 * in onDestroy. While registered, onEvent either marks an applied uid in the controller's list
 * adapter or sends a single apply request for a given row.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jess.arms.integration.EventBusManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.find.controller.RecommListController;
import com.lorderel.contactsapp.module.find.view.RecommListView;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.umeng.analytics.MobclickAgent;

import org.simple.eventbus.Subscriber;

public class RecommListActivity extends BaseActivity {
    private static String TAG = RecommListActivity.class.getSimpleName();
    private final String mPageName = "RecommListActivity";
    private RecommListController mRecommListController;
    private RecommListView mRecommListView;
    private Activity mContext;
    private View mRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recomm_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Pairs with the unregister in onDestroy, so the bus stops holding this activity once it
        // is destroyed.
        EventBusManager.getInstance().register(this);
        mRecommListView = (RecommListView) findViewById(R.id.recomm_view);
        mRecommListView.initModule();
        mRecommListController = new RecommListController(mRecommListView, this);
        mRecommListView.setListener(mRecommListController);
        mRecommListView.setItemListeners(mRecommListController);
        mRecommListView.setLongClickListener(mRecommListController);
        mRecommListView.setPtrHandler(mRecommListController);
    }

    @Override
    public void back(View v) {
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Subscriber
    public void onEvent(EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "event_add_friend":
                // The payload is converted with String.valueOf, so a null payload becomes the text
                // "null".
                String alias = String.valueOf(eventCenter.getObj());
                LogUtil.e(eventCenter.getType(), GsonUtils.toJson(eventCenter));
                // Marks the uid on the adapter, then the full refresh below redraws every row so
                // the change shows.
                mRecommListController.mListAdapter.setApplyUid(alias);
                mRecommListController.mListAdapter.notifyDataSetChanged();
                break;
            case "event_recommand_add":
                // The payload must be a row index, either as an integer or as digit text such as
                // "3"; anything else makes parseInt throw NumberFormatException, and the index is
                // then used to fetch that row's uid for the apply request.
                int position = Integer.parseInt(String.valueOf(eventCenter.getObj()));
                String uid1 = mRecommListController.mListAdapter.getItem(position).getUid();
                mRecommListController.uploadSingleApply(position, uid1);
                break;
        }
    }
}
