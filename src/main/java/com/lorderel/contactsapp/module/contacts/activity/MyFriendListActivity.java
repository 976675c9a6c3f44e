/*
 * Shows the friend list screen with search. initData gives the status bar a white background with
 * dark icons, sets the title, makes the back icon finish the activity, hides the confirm button,
 * then initializes the list view and a controller that serves as its listener for clicks, items,
 * long presses, side-bar touches and search text. The activity registers on EventBus by hand in
 * initData and unregisters in onDestroy; each ContactEvent reloads the list. The context menu
 * reads the friend uid from the action view's tag: id 0 opens the remark screen with that uid and
 * the friend's current remark, and id 1 asks before deleting.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.ContactEvent;
import com.lorderel.contactsapp.module.common.activity.SettingReMarkActivity;
import com.lorderel.contactsapp.module.contacts.controller.MyFriendListController;
import com.lorderel.contactsapp.module.contacts.view.MyFriendListView;
import com.lorderel.contactsapp.tools.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的好友: the friend list with its letter bar and search box; a long press offers remark and
 * delete.
 */
public class MyFriendListActivity extends CommonActivity {
    private MyFriendListController mMyFriendListController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friend_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // With false here, the EventBus registration is done directly in initData instead.
        return false;
    }

    @Override
    protected void initData() {
        // Dark icons are chosen because the bar is set to white on the next line; light icons
        // would not show on it.
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_friend_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        MyFriendListView myFriendListView = (MyFriendListView) findViewById(R.id.myfriend_view);
        myFriendListView.initModule();
        // The controller must exist before the setters below, since each one hands it to the view
        // as a listener.
        mMyFriendListController = new MyFriendListController(myFriendListView, this);
        myFriendListView.setListener(mMyFriendListController);
        myFriendListView.setItemListeners(mMyFriendListController);
        myFriendListView.setLongClickListener(mMyFriendListController);
        myFriendListView.setSideBarTouchListener(mMyFriendListController);
        myFriendListView.setTextWatcher(mMyFriendListController);
        EventBus.getDefault().register(this);
    }

    /**
     * The list's tag holds the uid of the friend the menu was opened on.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String friendUid = (String) item.getActionView().getTag();
        // Item ids other than 0 and 1 do nothing here and only reach super.
        switch (item.getItemId()) {
            case 0:
                Intent intent = new Intent(this, SettingReMarkActivity.class);
                intent.putExtra("friend_uid", friendUid);
                // The current remark comes from the controller by uid, so the remark screen
                // receives the value the list holds now.
                intent.putExtra("name", mMyFriendListController.getFriendRemark(friendUid));
                startActivity(intent);
                break;
            case 1:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.friend_delete_confirm)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> mMyFriendListController.deleteContact(friendUid))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContactEvent event) {
        // Delivered on the main thread; any ContactEvent, whatever it carries, reloads the whole
        // list from the controller.
        mMyFriendListController.refreshContact();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData; without it the bus would keep this finished
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    public void onClick(View view) {
    }
}
