/*
 * Hosts a group's page: initData reads the group id, name, introduction and type from the
 * launching intent, sets up ContactsCircleView and builds a ContactsCircleController from them.
 * The activity registers itself with EventBus in initData and unregisters in onDestroy. A
 * join-request event reloads the group data with the stored SNAPI value and gid, and a dissolution
 * event asks the user whether to leave the page. onResume and onPause report page start and end to
 * Umeng analytics.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.ApplyForAddGroupEvent;
import com.lorderel.contactsapp.module.Event.common.DissolvedGroupReleaseDyEvent;
import com.lorderel.contactsapp.module.dynamic.controller.ContactsCircleController;
import com.lorderel.contactsapp.module.dynamic.view.ContactsCircleView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base class calls getLayoutId, isBindEventBusHere, initView and initData; this class does all
 * of its setup in initData.
 */
public class ContactsCircleActivity extends CommonActivity {

    private ContactsCircleView mContactsCircleView;
    private ContactsCircleController mContactsCircleController;
    /**
     * Set from the "gid" intent extra and used again on each join-request event to reload data.
     */
    private String gid;
    private Intent intent;
    /**
     * Holds this activity and is set in initData; the Umeng resume and pause calls use it.
     */
    private ContactsCircleActivity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_circle;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setTranslucentStatus(boolean open) {
        Window window = getWindow();

        WindowManager.LayoutParams winParams = window.getAttributes();
        // The flag is set with |= and cleared with &= ~flag, so other window flags are kept: if
        // flags hold the translucent bit plus another bit, clearing leaves only that other bit.
        if (open) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(winParams);
    }

    /**
     * 接受圈子申请 msg
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyForAddGroupEvent msg) {
        // The SNAPI value is read from preferences on each event, so it reflects what is stored at
        // that moment.
        PreferenceManager mPreferenceManager = PreferenceManager.getInstance();
        String currentSNAPI = mPreferenceManager.getCurrentSNAPI();
        mContactsCircleController.loadDatas(currentSNAPI, gid);

    }

    /**
     * 圈子解散 msg
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DissolvedGroupReleaseDyEvent msg) {
        // The dialog is built with this activity as its context and lets the user choose to leave
        // the page or stay.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.present_group_is_dissolved);
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // 返回之前界面
                finish();
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Cancel only closes the dialog, leaving the user on the page of a group that no
                // longer exists.
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * Page name reported to Umeng in the page start and end calls.
     */
    private final String mPageName = "ContactsCircleActivity";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mActivity);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription made in initData, so events stop reaching this destroyed
        // activity.
        super.onDestroy();
        //解绑
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initData() {
        // Registration happens before the controller is built, so an event that arrives during
        // setup would reach a null mContactsCircleController.
        EventBus.getDefault().register(this);
        intent = getIntent();
        // The extras "gid", "gname", "gintroduce" and "type" are read as strings; any that are
        // missing reach the controller as null.
        gid = intent.getStringExtra("gid");
        String gname = intent.getStringExtra("gname");
        String gintroduce = intent.getStringExtra("gintroduce");
        String type = intent.getStringExtra("type");
        mActivity = ContactsCircleActivity.this;
        mContactsCircleView = (ContactsCircleView) findViewById(R.id.activity_contacts_circle);
        // initModule runs on the view before the controller is built from it.
        mContactsCircleView.initModule();
        // The controller receives the view, the activity twice (as this and as mActivity) and the
        // four intent values.
        mContactsCircleController = new ContactsCircleController(mContactsCircleView, this, gid, gname, gintroduce, type, mActivity);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is only reported to the tracking agent; no view is handled here.
        VdsAgent.onClick(this, view);
    }
}
