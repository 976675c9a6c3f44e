/*
 * Wraps a view passed in from outside, rather than being a view itself, and attaches a list
 * adapter to the list found inside it.
 */
package com.lorderel.contactsapp.module.contacts.view;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorderel.contactsapp.R;

public class ContactsView {
    private View mMsgView;
    private Context mContext;
    /**
     * Stays null until initModule runs, so setting an adapter before that throws a
     * NullPointerException.
     */
    private ListView mContactListView = null;

    public ContactsView(View msgView, Context context) {
        mMsgView = msgView;
        mContext = context;
    }

    public void initModule() {
        mContactListView = mMsgView.findViewById(R.id.list);
    }

    public void setContactsListAdapter(ListAdapter adapter) {
        mContactListView.setAdapter(adapter);
    }

    public void setListener(View.OnClickListener clickListener) {

    }
}
