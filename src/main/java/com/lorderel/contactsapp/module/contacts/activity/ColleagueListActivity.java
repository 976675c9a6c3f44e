/*
 * Screen that hosts a ColleagueListView and wires one ColleagueListController to all its
 * listeners. initData styles the status bar and the title bar, hides the confirm button,
 * initialises the view, then hands the controller to the view as its click, item, long-press, side
 * bar, search text and search action listener.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.contacts.controller.ColleagueListController;
import com.lorderel.contactsapp.module.contacts.view.ColleagueListView;
import com.lorderel.contactsapp.tools.StatusBarUtil;

/**
 * 我的同事: the colleagues stored at sign-in, by letter, with a search box.
 */
public class ColleagueListActivity extends CommonActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_colleague_list;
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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.colleague_list_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The title bar's confirm button has no use on this screen.
        findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        ColleagueListView colleagueListView = (ColleagueListView) findViewById(R.id.colleague_view);
        colleagueListView.initModule(2.0f);
        // The controller gets both the view and this activity, and handles every event the view
        // raises.
        ColleagueListController controller = new ColleagueListController(colleagueListView, this);
        colleagueListView.setListeners(controller);
        colleagueListView.setItemListeners(controller);
        colleagueListView.setLongClickListener(controller);
        colleagueListView.setSideBarTouchListener(controller);
        colleagueListView.set_eSearch_TextChanged(controller);
        colleagueListView.setOnEditorActionListener(controller);
    }

    public void onClick(View view) {
    }
}
