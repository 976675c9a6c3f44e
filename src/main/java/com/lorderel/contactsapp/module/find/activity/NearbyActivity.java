/*
 * Shows a nearby list in NearbyListView, driven by a NearbyListController that serves as the
 * view's listener, item, long-click and pull-to-refresh handler. The activity is registered on
 * EventBus from onCreate to onDestroy. Each NearByEvent, such as the one
 * ChemicalInformationActivity posts when its second tab is chosen, calls loadDatas(false) on the
 * controller. MobclickAgent gets page and session reports on resume and pause.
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
import com.lorderel.contactsapp.module.Event.common.NearByEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.find.controller.NearbyListController;
import com.lorderel.contactsapp.module.find.view.NearbyListView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyActivity extends BaseActivity {
    private Activity mContext;
    private NearbyListController mNearbyListController;
    private NearbyListView mNearbyListView;
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private View mContent;
    private final String mPageName = "NearbyActivity";

    public NearbyActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNearbyListView = (NearbyListView) findViewById(R.id.nearby_fragment_view);
        // initModule runs before the controller is built and before the listeners are attached.
        mNearbyListView.initModule();
        mNearbyListController =  new NearbyListController(mNearbyListView,this);
        mNearbyListView.setListener(mNearbyListController);
        mNearbyListView.setItemListeners(mNearbyListController);
        mNearbyListView.setLongClickListener(mNearbyListController);
        mNearbyListView.setPtrHandler(mNearbyListController);
        // Registered for NearByEvent here and unregistered in onDestroy, so events stop when the
        // activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean on) {
        // Adds or clears only the translucent status bit and leaves every other window flag
        // unchanged. The attributes are written back with setAttributes so the change takes
        // effect.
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
    public void onResume() {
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the controller can update the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NearByEvent addCase){
        mNearbyListController.loadDatas(false);
    }
}
