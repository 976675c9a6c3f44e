/*
 * Screen showing a circle address list. initData builds its view and controller and makes the
 * controller the view's click, item, long-click and side-bar handler. Context-menu item 0 opens
 * AddContactsActivity with the row's tag. Item 1 opens a confirmation dialog, and a RESULT_OK
 * answer makes the controller delete a circle. The activity registers itself on the EventBus in
 * initData and unregisters in onDestroy. CircleAddressEvent and CreateGroupEvent each refresh the
 * contacts on the main thread, and analytics page timing runs from onResume to onPause.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.CircleAddressEvent;
import com.lorderel.contactsapp.module.Event.common.CreateGroupEvent;
import com.lorderel.contactsapp.module.common.activity.AlertDialog;
import com.lorderel.contactsapp.module.contacts.controller.CircleAddressListController;
import com.lorderel.contactsapp.module.contacts.view.CircleAddressListView;
import com.lorderel.contactsapp.module.dynamic.activity.AddContactsActivity;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleAddressListActivity extends CommonActivity {
    /**
     * Request code for the delete confirmation, matched again in onActivityResult.
     */
    public static final int RESULT_DELETE_CIRCLE = 1;
    /**
     * Page name reported to analytics in onResume and onPause.
     */
    private final String mPageName = "ColleagueListActivity";
    private Context mContext;
    private CircleAddressListView mCircleAddressListView;
    private CircleAddressListController mCircleAddressListController;

    public void back(View v) {
        finish();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu item must carry an action view whose tag is a String, or this line or the cast
        // below throws.
        View view = item.getActionView();
        String sn = (String) view.getTag();
        Intent intent;
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        String title;
        switch (item.getItemId()) {
            case 0:
                intent = new Intent(mContext, AddContactsActivity.class);
                // The extra key ends with a space, so the receiving screen must read exactly "id
                // ".
                intent.putExtra("id ", sn);
                startActivity(intent);
                break;
            case 1:
                title = mContext.getResources().getString(R.string.circleaddress_action_delete);
                // The dialog's answer comes back through onActivityResult under
                // RESULT_DELETE_CIRCLE.
                startActivityForResult(new Intent(mContext, AlertDialog.class)
                        .putExtra("titleIsCancel", true)
                        .putExtra("msg", title)
                        .putExtra("cancel", true), RESULT_DELETE_CIRCLE);

                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog does nothing; deleteCircle takes no argument, so the tag read in the
        // menu is not passed here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_DELETE_CIRCLE:
                    mCircleAddressListController.deleteCircle();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        // mContext is this activity, assigned in initData.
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
        // This pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circleaddress_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false because registration is done by hand in initData.
        return false;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        mContext = this;
        mCircleAddressListView = (CircleAddressListView) findViewById(R.id.circleaddress_view);
        mCircleAddressListView.initModule(2.0f);
        mCircleAddressListController = new CircleAddressListController(mCircleAddressListView, this);
        // The one controller receives every kind of event the view reports.
        mCircleAddressListView.setOnClickListener(mCircleAddressListController);
        mCircleAddressListView.setListeners(mCircleAddressListController);
        mCircleAddressListView.setItemListeners(mCircleAddressListController);
        mCircleAddressListView.setLongClickListener(mCircleAddressListController);
        mCircleAddressListView.setSideBarTouchListener(mCircleAddressListController);
        // Registration comes last, after the controller exists, because both event handlers call
        // it.
        EventBus.getDefault().register(this);
    }

    /**
     * Both events handle the same way, by reloading the contact list through the controller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CircleAddressEvent circleAddressEvent) {
        this.mCircleAddressListController.refreshContact();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateGroupEvent createGroupEvent) {
        this.mCircleAddressListController.refreshContact();
    }

    @Override
    public void onClick(View view) {
    }
}
