package com.lorderel.contactsapp.module.find.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.DeptSelectEvent;
import com.lorderel.contactsapp.module.Event.common.PushNoticeEvent;
import com.lorderel.contactsapp.module.Event.common.PushSKUMessageEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.find.controller.WorkController;
import com.lorderel.contactsapp.module.find.view.WorkView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Work screen hosting WorkView and its WorkController; it turns push events into unread badges on
 * the view.
 */
public class WorkActivity extends BaseActivity {
    private WorkController mWorkController;
    private WorkView mWorkView;
    private final String mPageName = "WorkActivity";
    private static final String TAG = "WorkActivity";

    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // initModule runs before the controller is built, and listeners are attached only once the
        // controller exists.
        mWorkView = (WorkView) findViewById(R.id.work_view);
        mWorkView.initModule();
        mWorkController = new WorkController(mWorkView, this);
        mWorkView.setListeners(mWorkController);
        mWorkView.setItemListeners(mWorkController);
        mWorkView.setLongClickListener(mWorkController);
        // Registered last because the handlers below dereference mWorkView and mWorkController; it
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Flips only the translucent-status bit and keeps the other window flags, which needs API 19;
     * setAttributes applies the change.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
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
    public void back(View view) {
        finish();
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
     * Shows the SKU badge only when the index flag is not "1", and then sets the Mian flag to "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushSKUMessageEvent event) {
        String flag = PreferencesUtils.getIndexSku(mContext);
        if (!"1".equals(flag)) {
            PreferencesUtils.setMianSku(mContext, "1");
            mWorkView.setIv_skumsg(true);
        }
    }

    /**
     * "sys" events change nothing. Every other id marks the inquiry badge. Ids 13, 14, 15 and 17
     * also mark their own badge, each guarded by its index flag as in the SKU case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushNoticeEvent event) {
        String eventId = event.getEventId();
        if (!"sys".equals(eventId)) {
            String inquiryFlag = PreferencesUtils.getIndexInquiry(mContext);
            if (!"1".equals(inquiryFlag)) {
                PreferencesUtils.setMianInquiry(mContext, "1");
                mWorkView.setIv_inquirymsg(true);
            }
            if ("13".equals(eventId)) {
                String approveFlag = PreferencesUtils.getIndexApprove(mContext);
                if (!"1".equals(approveFlag)) {
                    PreferencesUtils.setMianApprove(mContext, "1");
                    mWorkView.setIv_approvemsg(true);
                }
            }
            if ("14".equals(eventId)) {
                String customFlag = PreferencesUtils.getIndexCustom(mContext);
                if (!"1".equals(customFlag)) {
                    PreferencesUtils.setMianCustom(mContext, "1");
                    mWorkView.setIv_custommsg(true);
                }
            }
            if ("15".equals(eventId)) {
                String contractFlag = PreferencesUtils.getIndexContract(mContext);
                if (!"1".equals(contractFlag)) {
                    PreferencesUtils.setMianContract(mContext, "1");
                    mWorkView.setIv_contractmsg(true);
                }
            }
            if ("17".equals(eventId)) {
                String receiptFlag = PreferencesUtils.getIndexReceipt(mContext);
                if (!"1".equals(receiptFlag)) {
                    PreferencesUtils.setMianReceipt(mContext, "1");
                    mWorkView.setIv_receiptmsg(true);
                }
            }
        }
    }

    /**
     * Hands the selected department position to the controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DeptSelectEvent event) {
        final int position = event.getPosition();
        mWorkController.refresh(position);
    }
}
