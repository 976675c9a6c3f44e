/*
 * Shows the inquiries received for one product, taking productId and productName from the
 * launching Intent and passing them to a controller that becomes the list view's click, item,
 * long-click, load-more and pull-to-refresh handler. While the screen exists, an inquiry index
 * preference is set to "1", and onDestroy sets it back to "0". The activity is registered on the
 * default EventBus from onCreate to onDestroy, so status, deletion and release events reach the
 * controller on the main thread. A filter popup started with request code 2005 returns a "switch"
 * value, which goes to the controller together with the public position field.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.DelectMyGoodsEvent;
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.Event.common.StatusEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
import com.lorderel.contactsapp.module.mine.controller.ReceiveInquiryListController;
import com.lorderel.contactsapp.module.mine.view.ReceiveInquiryListView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收到的询价
 */
public class ReceiveInquiryListActivity extends BaseActivity {
    /**
     * MobclickAgent's onPageStart and onPageEnd both receive this string, so a start and an end
     * for this page are paired by the same name.
     */
    private final String mPageName = "ReceiveInquiryListActivity";
    private static String TAG = ReceiveInquiryListActivity.class.getSimpleName();
    private ReceiveInquiryListController mReceiveInquiryListController;
    private ReceiveInquiryListView mReceiveInquiryListView;
    private View mRootView;
    private String productName;
    private String productId;
    /**
     * Holds this activity so that the controller, the preference calls and the analytics calls all
     * get the same Context.
     */
    private ReceiveInquiryListActivity mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_inquiry_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra is null if the launching Intent lacks it, and both are handed to the
        // controller unchanged.
        productId = getIntent().getStringExtra("productId");
        productName = getIntent().getStringExtra("productName");
        mContext = this;
        mReceiveInquiryListView = (ReceiveInquiryListView) findViewById(R.id.receiveinquirylist_view);
        // The view is set up before the controller is built with it and before any listener is
        // attached.
        mReceiveInquiryListView.initModule();
        mReceiveInquiryListController = new ReceiveInquiryListController(
                mReceiveInquiryListView, mContext, productId,productName);
        // One controller instance receives every kind of list interaction, so all callbacks share
        // its state.
        mReceiveInquiryListView.setListener(mReceiveInquiryListController);
        mReceiveInquiryListView.setItemListeners(mReceiveInquiryListController);
        mReceiveInquiryListView
                .setLongClickListener(mReceiveInquiryListController);
        mReceiveInquiryListView
                .setOnLoadMoreListener(mReceiveInquiryListController);
        mReceiveInquiryListView.setPtrHandler(mReceiveInquiryListController);

        // Stays "1" until onDestroy resets it to "0".
        PreferencesUtils.setIndexInquiry(mContext, "1");
        // Paired with the unregister in onDestroy, so the subscriber methods below run only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void back(View v) {
        finish();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the FLAG_TRANSLUCENT_STATUS bit changes: OR sets it and AND with its complement
        // clears it. For example, on == true with flags 0 leaves flags equal to
        // FLAG_TRANSLUCENT_STATUS, and other flags are kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changed flags take effect only once the attributes are passed back to the window.
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //手动统计页面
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
        PreferencesUtils.setIndexInquiry(mContext, "0");
        // After this call EventBus delivers nothing to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without a data Intent is dropped for every request code, so a popup closed
        // without data changes nothing.
        if(data==null){
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 2001) {
            String inquiryStatus = data.getStringExtra("inquiryStatus");
        } else if (requestCode == 2005) {
            String switchStatus = data.getStringExtra("switch");
            // position is whatever the public field holds when the result arrives.
            mReceiveInquiryListController.switchController(switchStatus,position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusEvent statusEvent) {
        // The arrow is reset with updateArrow(false) before the list is filtered by the chosen
        // status.
        String selectStatus = statusEvent.getSelectStatus();
        mReceiveInquiryListView.updateArrow(false);
        mReceiveInquiryListController.filter(selectStatus);
    }

    /**
     * Public so that code outside this class can set it; this class only reads it when a 2005
     * result arrives.
     */
    public int position;

    /**
     * The five values go into the extras "one", "two", "three", "fours" and "four" for
     * MyInquirySelectPopupWindow, and the choice comes back through onActivityResult under 2005.
     */
    public void startSelectWindowActivity(String one, String two, String three, String fours, String four) {
        Intent intent = new Intent();
        intent.putExtra("one", one);
        intent.putExtra("two", two);
        intent.putExtra("three", three);
        intent.putExtra("fours", fours);
        intent.putExtra("four", four);
        intent.setClass(this, MyInquirySelectPopupWindow.class);
        startActivityForResult(intent, 2005);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DelectMyGoodsEvent delectMyGoodsEvent){
        // Deleting goods and releasing a purchase both reload the list through the same
        // controller.update().
        mReceiveInquiryListController.update();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReleasePurchaseSucsEvent event){
        mReceiveInquiryListController.update();
    }
    /**
     * Opens ReleasePurchaseActivity with the quote id as "id" and the inquiry type as "type". No
     * result is requested, so nothing comes back to onActivityResult.
     */
    public void startInquiryQuoteListActivity(String quoteId, String inquiryType) {
        Intent intent = new Intent(this,ReleasePurchaseActivity.class);
        intent.putExtra("id",quoteId);
        intent.putExtra("type", inquiryType);
        startActivity(intent);

    }

}
