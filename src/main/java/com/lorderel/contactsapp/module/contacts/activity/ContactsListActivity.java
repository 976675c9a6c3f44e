/*
 * Screen that hosts a ContactsListView driven by a ContactsListController, which serves as its
 * click, item, long-press and side bar listener. initData styles the title bar and builds the
 * controller; onContextItemSelected then handles the context menu, asking for confirmation before
 * the controller deletes the chosen friend.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.contacts.controller.ContactsListController;
import com.lorderel.contactsapp.module.contacts.view.ContactsListView;
import com.lorderel.contactsapp.tools.StatusBarUtil;

/**
 * 联系人: the friends by letter; a long press offers to delete one.
 */
public class ContactsListActivity extends CommonActivity {
    /**
     * Kept as a field because the delete confirmation in onContextItemSelected uses it after
     * initData.
     */
    private ContactsListController mContactsListController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.contacts_list_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        ContactsListView contactsListView = (ContactsListView) findViewById(R.id.contacts_view);
        contactsListView.initModule(2.0f);
        mContactsListController = new ContactsListController(contactsListView, this);
        contactsListView.setListeners(mContactsListController);
        contactsListView.setItemListeners(mContactsListController);
        contactsListView.setLongClickListener(mContactsListController);
        contactsListView.setSideBarTouchListener(mContactsListController);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The friend's uid is read from the tag of the menu item's action view, so the menu must
        // be built with that view and tag set.
        String friendUid = (String) item.getActionView().getTag();
        // Only item id 1 leads to a delete, and only once the dialog's OK is pressed; cancel does
        // nothing.
        if (item.getItemId() == 1) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.friend_delete_confirm)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> mContactsListController.deleteContact(friendUid))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        // The superclass result is returned for every item, id 1 included.
        return super.onContextItemSelected(item);
    }

    public void onClick(View view) {
    }
}
