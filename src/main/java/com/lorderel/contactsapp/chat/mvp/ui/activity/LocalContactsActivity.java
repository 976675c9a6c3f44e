/*
 * Lists the phone's contacts, loaded by the presenter for the "token" extra; bindData fills the
 * adapter and shows the empty view when nothing comes back. Each row's add-friend click reaches
 * the presenter's addFriend together with a success callback. On success, that callback changes
 * the entity in place and redraws that single row, so the list is not reloaded from the server.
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
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.di.component.DaggerLocalContactsComponent;
import com.lorderel.contactsapp.chat.mvp.adapter.LocalContactsAdapter;
import com.lorderel.contactsapp.chat.mvp.contract.LocalContactsContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.LocalContactsEntity;
import com.lorderel.contactsapp.chat.mvp.presenter.LocalContactsPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 手机通讯录: the phone's contacts with their friend status; "+ 加好友" sends a friend request.
 */
@Route(path = "/groupchat/local_contacts")
public class LocalContactsActivity extends BaseActivity<LocalContactsPresenter> implements LocalContactsContract.View {
    private String token;
    private LocalContactsAdapter mAdapter;
    private TextView tvEmpty;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLocalContactsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_local_contacts;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        token = getIntent().getStringExtra("token");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chat_local_contacts_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // There is nothing to confirm on this screen, so the title bar button is hidden.
        findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and reports add-friend clicks with the row view, its
        // entity and its position.
        mAdapter = new LocalContactsAdapter(null, (view, entity, pos) ->
                mPresenter.addFriend(token, entity, () -> {
                    // This callback runs only after addFriend reports success; the entry's note is
                    // changed locally instead of fetching the list again.
                    entity.setNote("2");
                    // The timestamp is written as "yyyy-MM-dd HH:mm:ss" in the device's time zone;
                    // Locale.CHINA keeps the digits and formatting fixed whatever the device
                    // language is.
                    entity.setUpdated_at(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    // Only the clicked row is redrawn, using the position captured when it was
                    // clicked.
                    mAdapter.notifyItemChanged(pos);
                }));
        recyclerView.setAdapter(mAdapter);
        mPresenter.requestData(token);
    }

    @Override
    public void bindData(List<LocalContactsEntity> localContactsEntities) {
        mAdapter.setNewData(localContactsEntities);
        // An empty list shows the empty view; a null list would throw at isEmpty.
        tvEmpty.setVisibility(localContactsEntities.isEmpty() ? View.VISIBLE : View.GONE);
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
