/*
 * Lets the user pick friends for a group chat. With no group_id the picked friends form a new
 * group; otherwise they join that group. initData reads the extras, connects the views, and
 * registers with the event bus. It then has the presenter set up its widget and load friends,
 * which arrive through bindData. The presenter's adapter keeps the checked uids in listStr and
 * posts count events that relabel the confirm button. The getters hand the presenter the side bar,
 * list and hint views. On confirm, only the uids not already in selectedIds are sent.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.di.component.DaggerChoiceContactsComponent;
import com.lorderel.contactsapp.chat.mvp.contract.ChoiceContactsContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.chat.mvp.presenter.ChoiceContactsPresenter;
import com.lorderel.contactsapp.chat.view.SideBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 选择联系人: picks friends to start a group chat with, or, given a group_id, to add to that group
 * (the members it already has come in selectedIds and stay checked).
 */
@Route(path = "/groupchat/choice_contacts")
public class ChoiceContactsActivity extends BaseActivity<ChoiceContactsPresenter> implements ChoiceContactsContract.View {
    private String token;
    private String group_id;
    /**
     * This list holds the group's current members. It is null when no "selectedIds" extra was
     * passed, which is the case when a new group is being created; confirm checks for null.
     */
    private ArrayList<String> selectedIds;
    private ListView lvContainer;
    private SideBar sideBar;
    private TextView tvHint;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChoiceContactsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choice_contacts;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        token = getIntent().getStringExtra("token");
        group_id = getIntent().getStringExtra("group_id");
        selectedIds = getIntent().getStringArrayListExtra("selectedIds");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chat_choice_contacts_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
        lvContainer = findViewById(R.id.lv_container);
        sideBar = findViewById(R.id.sidebar);
        tvHint = findViewById(R.id.tv_hint);
        // Registration is paired with the unregister in onDestroy, so count events stop once the
        // screen is gone.
        EventBusManager.getInstance().register(this);
        mPresenter.initWidget();
        // initWidget runs before requestData; bindData and confirm both use mPresenter.mAdapter,
        // which has to exist by the time data comes back.
        mPresenter.requestData(token, selectedIds);
    }

    /**
     * Sends the newly checked contacts: a new group is created with them, or they join group_id.
     */
    private void confirm() {
        // The checked uids are copied so that removeAll does not change the adapter's own list.
        // For example, checked [a, b, c] with selectedIds [a] leaves [b, c], which is joined as
        // "b,c".
        List<String> uids = new ArrayList<>(mPresenter.mAdapter.listStr);
        if (selectedIds != null) {
            uids.removeAll(selectedIds);
        }
        // The toast also covers the case where only existing members are checked, since removing
        // them leaves nothing to send.
        if (uids.isEmpty()) {
            ArmsUtils.makeText(this, getString(R.string.chat_choice_contacts_none));
            return;
        }
        // A null or empty group_id means a new group is created; any other value adds the uids to
        // that group.
        if (TextUtils.isEmpty(group_id)) {
            mPresenter.createGroup(token, TextUtils.join(",", uids));
        } else {
            mPresenter.addGroupMembers(token, group_id, TextUtils.join(",", uids));
        }
    }

    /**
     * The number of checked contacts shows on the confirm button.
     */
    @Subscriber
    private void event(EventCenter eventCenter) {
        // Only the count event is handled; its payload is expected to be an Integer, and unboxing
        // it would fail on null or on another type.
        if ("event_choice_contacts_count".equals(eventCenter.getType())) {
            int count = (Integer) eventCenter.getObj();
            ((TextView) findViewById(R.id.tv_confirm)).setText(count > 0 ? getString(R.string.chat_confirm_count, count) : getString(R.string.chat_confirm));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void bindData(List<FriendInfo> data) {
        // New friend data goes straight into the presenter's adapter, which redraws the list.
        mPresenter.mAdapter.updateListView(data);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * These contract getters expose the views that the presenter works with.
     */
    @Override
    public SideBar getSideBar() {
        return sideBar;
    }

    @Override
    public ListView getLvContainer() {
        return lvContainer;
    }

    @Override
    public TextView getHintView() {
        return tvHint;
    }

    @Override
    public void killMyself() {
        finish();
    }
}
