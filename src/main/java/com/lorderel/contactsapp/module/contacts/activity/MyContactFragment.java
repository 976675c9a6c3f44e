/*
 * Hosts the contact list view in a fragment. After inflation, onActivityCreated finds the list
 * view, initializes it, builds a controller over it and this fragment, and gives that controller
 * to the view as its listener for clicks, item clicks, long presses and side-bar touches. Between
 * onActivityCreated and onDestroyView the fragment is registered on the default EventBus, so each
 * ContactEvent makes the controller reload the list. A context menu item with id 1 reads the
 * friend uid from the item's action view tag and asks for confirmation before the controller
 * deletes that contact.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.ContactEvent;
import com.lorderel.contactsapp.module.contacts.controller.MyContactListController;
import com.lorderel.contactsapp.module.contacts.view.MyContactListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人脉: the entries (new friends, labels, circles, colleagues, visitors, address book) over the
 * friend list; a long press on a friend offers to delete.
 */
public class MyContactFragment extends Fragment {
    private MyContactListController mMyContactListController;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_contact, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView returned the inflated layout; the cast
        // needs that layout to declare mycontact_view as a MyContactListView.
        MyContactListView myContactListView = (MyContactListView) getView().findViewById(R.id.mycontact_view);
        myContactListView.initModule();
        mMyContactListController = new MyContactListController(myContactListView, this);
        myContactListView.setListener(mMyContactListController);
        myContactListView.setItemListeners(mMyContactListController);
        myContactListView.setLongClickListener(mMyContactListController);
        myContactListView.setSideBarTouchListener(mMyContactListController);
        // This is paired with the unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so a recreated view can register again only because that
        // unregister already ran.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String friendUid = (String) item.getActionView().getTag();
        // Context menu selections are offered to each fragment of the activity in turn, so the
        // visibility check keeps a hidden instance from acting on them. Any other item id falls
        // through to super.
        if (item.getItemId() == 1 && getUserVisibleHint()) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.friend_delete_confirm)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> mMyContactListController.deleteContact(friendUid))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Returning true marks the selection as handled, so it is not dispatched further.
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContactEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the controller may touch views. The
        // event's contents are not read; every ContactEvent causes a full refresh.
        mMyContactListController.refreshContact();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view, not in onDestroy, matches registration in
        // onActivityCreated, which runs each time the view is created again.
        EventBus.getDefault().unregister(this);
    }
}
