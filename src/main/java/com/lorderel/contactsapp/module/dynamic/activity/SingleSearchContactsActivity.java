/*
 * Contacts search screen: after super.onCreate it finds the layout's SingleSearchContactsView,
 * prepares it with initModule, creates a SingleSearchContactsController that holds this activity
 * and the view, and registers that controller for clicks, item taps, text changes and list
 * touches. No intent extras are read, so the search starts from whatever the view and controller
 * set up.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.dynamic.controller.SingleSearchContactsController;
import com.lorderel.contactsapp.module.dynamic.view.SingleSearchContactsView;

public class SingleSearchContactsActivity extends BaseActivity {

    private SingleSearchContactsActivity mContext;
    private SingleSearchContactsController searchExistContactsController;
    private SingleSearchContactsView searchExistContactsView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_single_contacts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // The cast requires the view with id activity_search_single_contacts to be a
        // SingleSearchContactsView.
        searchExistContactsView = (SingleSearchContactsView) this.findViewById(R.id.activity_search_single_contacts);
        searchExistContactsView.initModule(mContext);
        // The controller is created only after initModule, then set as all four listener types on
        // the same view.
        searchExistContactsController = new SingleSearchContactsController(this, searchExistContactsView);
        searchExistContactsView.setListener(searchExistContactsController);
        searchExistContactsView.setItemListeners(searchExistContactsController);
        searchExistContactsView.setTextWatcher(searchExistContactsController);
        searchExistContactsView.setListTouchListeners(searchExistContactsController);
    }



}
