/*
 * Group members come from ChatGroupMembersPresenter and appear in ChatGroupMembersAdapter, all
 * except the current user, and confirm sends the picks back to the presenter. The token, group id
 * and action come from the intent. The action chooses the title, the adapter mode and which
 * presenter call confirm makes. Pick counts arrive as EventBus events that relabel the confirm
 * button, so the activity registers before loading and unregisters in onDestroy.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.di.component.DaggerChatGroupMembersComponent;
import com.lorderel.contactsapp.chat.mvp.adapter.ChatGroupMembersAdapter;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.chat.mvp.presenter.ChatGroupMembersPresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * The owner picks members of the group: several to remove them (ACTION_CODE_DEL), or one to hand
 * the group over (ACTION_CODE_TRANSFER). The owner is not listed.
 */
@Route(path = "/groupchat/group_members")
public class ChatGroupMembersActivity extends BaseActivity<ChatGroupMembersPresenter> implements ChatGroupMembersContract.View {
    /**
     * Values of the intent's "action" extra; a missing extra means ACTION_CODE_DEL, and any other
     * value is handled as a transfer by the title choice and by confirm.
     */
    public static final int ACTION_CODE_DEL = 1;
    public static final int ACTION_CODE_TRANSFER = 2;

    private String token;
    private String group_id;
    private int action;
    private RecyclerView recyclerView;
    /**
     * Null until bindData runs, and replaced with a new adapter on each bindData.
     */
    private ChatGroupMembersAdapter mAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChatGroupMembersComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chat_group_members;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        token = getIntent().getStringExtra("token");
        group_id = getIntent().getStringExtra("group_id");
        action = getIntent().getIntExtra("action", ACTION_CODE_DEL);
        ((TextView) findViewById(R.id.tv_title)).setText(action == ACTION_CODE_DEL ? R.string.chat_group_members_del_title : R.string.chat_group_members_transfer_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Registering before the request means pick events from the adapter are received from the
        // first bind onward.
        EventBusManager.getInstance().register(this);
        mPresenter.requestData(token, group_id);
    }

    /**
     * The number of picked members shows on the confirm button.
     */
    @Subscriber
    private void event(EventCenter eventCenter) {
        if ("event_group_members_del".equals(eventCenter.getType()) || "event_group_members_transfer".equals(eventCenter.getType())) {
            // The event object is treated as the list of picks. For example, two picks give the
            // chat_confirm_count label filled with 2, and zero picks give the plain chat_confirm
            // text.
            int count = ((List<?>) eventCenter.getObj()).size();
            ((TextView) findViewById(R.id.tv_confirm)).setText(count > 0 ? getString(R.string.chat_confirm_count, count) : getString(R.string.chat_confirm));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    private void confirm() {
        // Covers both a tap before the members have loaded and a tap with nothing picked.
        if (mAdapter == null || mAdapter.listStr.isEmpty()) {
            ArmsUtils.makeText(this, getString(R.string.chat_group_members_none));
            return;
        }
        if (action == ACTION_CODE_DEL) {
            // Picked ids are joined with commas, so ["12", "34"] becomes "12,34"; a transfer uses
            // only the first pick.
            mPresenter.delGroupMembers(token, group_id, TextUtils.join(",", mAdapter.listStr));
        } else {
            mPresenter.changeGroupOwner(token, group_id, mAdapter.listStr.get(0));
        }
    }

    @Override
    public void bindData(List<ChatGroupMemberEntity> list) {
        List<ChatGroupMemberEntity> others = new ArrayList<>();
        for (ChatGroupMemberEntity member : list) {
            // The current UID is turned into a string for the comparison; for example, 42 becomes
            // "42", and a member whose uid is "42" is left out.
            if (!String.valueOf(PreferenceManager.getCurrentUID()).equals(member.getUid())) {
                others.add(member);
            }
        }
        // The adapter gets the action so its rows match the mode. It is created here rather than
        // in initData because the filtered list is only known now.
        mAdapter = new ChatGroupMembersAdapter(others, action);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void killMyself() {
        finish();
    }
}
