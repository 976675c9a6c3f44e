/*
 * Shows every member of a group in a five-column grid. initData sets up the title bar and an empty
 * adapter, then asks the presenter to load the members for the "token" and "group_id" intent
 * extras. The presenter answers through bindData, which puts the member count in the title and the
 * list in the adapter. Tapping a cell routes to "/main/persion" with that member's uid.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.di.component.DaggerChatGroupMembersAllComponent;
import com.lorderel.contactsapp.chat.mvp.adapter.ChatGroupAllMembersAdapter;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersAllContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupMemberEntity;
import com.lorderel.contactsapp.chat.mvp.presenter.ChatGroupMembersAllPresenter;

import java.util.List;

/**
 * 全部群成员: every member of the group; a tap opens the member's card.
 */
public class ChatGroupMembersAllActivity extends BaseActivity<ChatGroupMembersAllPresenter> implements ChatGroupMembersAllContract.View {
    private ChatGroupAllMembersAdapter mAdapter;
    private TextView tvTitle;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects
        // mPresenter. initData calls mPresenter, so injection has to happen before it runs.
        DaggerChatGroupMembersAllComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chat_group_members_all;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The title bar's confirm button has no use on this screen, so it is hidden.
        findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter starts with no data; bindData fills it once the presenter's request returns.
        mAdapter = new ChatGroupAllMembersAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ARouter.getInstance().build("/main/persion").withString("uid", mAdapter.getItem(position).getUid()).navigation());
        // Both extras are passed on as they are; a missing extra arrives here as null.
        mPresenter.requestData(getIntent().getStringExtra("token"), getIntent().getStringExtra("group_id"));
    }

    @Override
    public void bindData(List<ChatGroupMemberEntity> list) {
        // The member count goes into the title string, e.g. a list of 12 gives the resource
        // formatted with 12. The list must not be null, because size() is called on it before the
        // adapter sees it.
        tvTitle.setText(getString(R.string.chat_group_members_all_title, list.size()));
        mAdapter.setNewData(list);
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
