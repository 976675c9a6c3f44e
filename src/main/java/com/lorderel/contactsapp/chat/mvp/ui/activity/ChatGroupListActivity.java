/*
 * Group data comes from ChatGroupListPresenter and goes into a list, and a tap on a row opens that
 * group's chat screen. The token comes from the launching intent, and the list is reloaded in
 * every onResume. The presenter returns results through bindData, which also toggles the
 * empty-state text.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.easeui.EaseConstant;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.di.component.DaggerChatGroupListComponent;
import com.lorderel.contactsapp.chat.mvp.adapter.ChatGroupListAdapter;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupListContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;
import com.lorderel.contactsapp.chat.mvp.presenter.ChatGroupListPresenter;

import java.util.List;

/**
 * 我的群聊: the group chats of the signed-in user; a tap opens the group's chat.
 */
@Route(path = "/groupchat/chat_group_list")
public class ChatGroupListActivity extends BaseActivity<ChatGroupListPresenter> implements ChatGroupListContract.View {
    /**
     * Read once from the intent in initData; null when the launcher passed no token. It is passed
     * on unchanged to the presenter and to the chat screen.
     */
    private String token;
    private ChatGroupListAdapter mAdapter;
    private TextView tvEmpty;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects mPresenter, which
        // onResume needs.
        DaggerChatGroupListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chat_group_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        token = getIntent().getStringExtra("token");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chat_group_list_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows appear only when bindData passes a list.
        mAdapter = new ChatGroupListAdapter(null);
        recyclerView.setAdapter(mAdapter);
        // The group's id goes out under the key "userId", and chatType marks the target as a group
        // chat.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatGroupEntity group = mAdapter.getItem(position);
            ARouter.getInstance()
                    .build("/main/chat_single")
                    .withString("token", token)
                    .withString("userId", group.getGroup_id())
                    .withString("groupName", group.getName())
                    .withInt("chatType", EaseConstant.CHATTYPE_GROUP)
                    .navigation();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in initData refreshes the list each time the screen comes
        // back to the front, for example on return from a chat screen.
        mPresenter.requestData(token, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets it close its Realm instance.
        ((RecyclerView) findViewById(R.id.recyclerview)).setAdapter(null);
    }

    @Override
    public void bindData(List<ChatGroupEntity> list) {
        mAdapter.setNewData(list);
        // The list must not be null, since isEmpty is called on it; an empty list shows tvEmpty
        // instead of a blank screen.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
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
