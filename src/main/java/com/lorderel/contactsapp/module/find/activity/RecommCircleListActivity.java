/*
 * Shows a recommended-circle list. onCreate finds the RecommCircleListView, initialises it, and
 * wires a single RecommCircleListController as its click, item, long-click and pull-to-refresh
 * handler. The activity itself handles only back navigation, the translucent status-bar flag, and
 * page-visit reporting to the Umeng analytics agent around onResume and onPause.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.find.controller.RecommCircleListController;
import com.lorderel.contactsapp.module.find.view.RecommCircleListView;
import com.umeng.analytics.MobclickAgent;

public class RecommCircleListActivity extends BaseActivity {
    private static String TAG = RecommCircleListActivity.class.getSimpleName();
    private final String mPageName = "RecommCircleListActivity";
    private RecommCircleListController mRecommCircleListController;
    private RecommCircleListView mRecommCircleListView;
    private Activity mContext;
    private View mRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommcircle_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mRecommCircleListView = (RecommCircleListView) findViewById(R.id.recommcircle_view);
        // The view is initialised before the controller is built from it and registered as each of
        // its listeners.
        mRecommCircleListView.initModule();
        mRecommCircleListController = new RecommCircleListController(mRecommCircleListView, this);
        mRecommCircleListView.setListener(mRecommCircleListController);
        mRecommCircleListView.setItemListeners(mRecommCircleListController);
        mRecommCircleListView.setLongClickListener(mRecommCircleListController);
        mRecommCircleListView.setPtrHandler(mRecommCircleListController);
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
        // Only the translucent-status bit is set or cleared, so other window flags are kept; the
        // change takes effect when setAttributes applies the params.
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
        // onPageStart here and onPageEnd in onPause must use the same mPageName so the analytics
        // page visit is matched.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume in reverse order: the page visit ends before the session pause is
        // reported.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}
