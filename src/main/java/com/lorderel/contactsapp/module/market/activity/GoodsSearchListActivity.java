/*
 * Shows a searchable goods list as a full screen, wiring a GoodsSearchListView to a
 * GoodsSearchListController in the same way as the goods list fragment, plus a text-change
 * listener. The layout comes from getLayoutId, and views are looked up in onCreate once the
 * superclass has run. A ReleasePurchaseSucsEvent received on the main thread refreshes the list,
 * and pause and resume are reported to MobclickAgent under the page name.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.GoodsSearchListController;
import com.lorderel.contactsapp.module.market.view.GoodsSearchListView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsSearchListActivity extends BaseActivity {

    private static String TAG = "GoodsSearchListActivity";
    private final String mPageName = "GoodsSearchListActivity";
    private String mParam1;
    private Activity mContext;
    private View mRootView;
    private View mContent;
    private GoodsSearchListView mGoodsSearchListView;
    private GoodsSearchListController mGoodsSearchListController;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // This lookup depends on the layout from getLayoutId already being in place when
        // super.onCreate returns. If it is not, the view here is null and initModule fails.
        mGoodsSearchListView = (GoodsSearchListView)findViewById(R.id.goods_search_view);
        mGoodsSearchListView.initModule();

        mGoodsSearchListController = new GoodsSearchListController(mGoodsSearchListView, this);
        mGoodsSearchListView.setListener(mGoodsSearchListController);
        mGoodsSearchListView.setItemListeners(mGoodsSearchListController);
        mGoodsSearchListView.setLongClickListener(mGoodsSearchListController);
        mGoodsSearchListView.setPtrHandler(mGoodsSearchListController);
        mGoodsSearchListView.setOnLoadMoreListener(mGoodsSearchListController);
        // Unlike the goods list fragment, this screen also sends text changes to the same
        // controller that handles clicks, refresh and loading more.
        mGoodsSearchListView.setTextChangedListener(mGoodsSearchListController);
        EventBus.getDefault().register(this);
    }

    @Override
    public void back(View v) {
        finish();
    }

    /**
     * Sets or clears only the translucent-status bit. OR adds it, and AND with its complement
     * removes it, so all other window flags keep their values. The change applies only once
     * setAttributes is called.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleasePurchaseSucsEvent event) {
        mGoodsSearchListController.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_searchlist;
    }
}
