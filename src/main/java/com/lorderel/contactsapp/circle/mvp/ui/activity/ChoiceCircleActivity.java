/*
 * Lets the user pick one of their circles from a list. initData sets up an empty adapter and calls
 * requestData with PreferenceManager.getCurrentSNAPI() and an empty string. The presenter replies
 * through bindData, which either fills the list or shows a toast. Tapping a row hands the chosen
 * adapter item to whoever subscribes on EventBusManager, because the activity finishes immediately
 * afterwards.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.ProgressDialogUtils;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.di.component.DaggerChoiceCircleComponent;
import com.lorderel.contactsapp.circle.mvp.adapter.ChoiceCircleAdapter;
import com.lorderel.contactsapp.circle.mvp.contract.ChoiceCircleContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleMyResponse;
import com.lorderel.contactsapp.circle.mvp.presenter.ChoiceCirclePresenter;

/**
 * 发布动态时选择圈子: 列出我的圈子, 点选后以 "event_circle_choice" 事件带回并关闭
 */
public class ChoiceCircleActivity extends BaseActivity<ChoiceCirclePresenter> implements ChoiceCircleContract.View {

    private ChoiceCircleAdapter mAdapter;

    /**
     * mPresenter, which initData relies on, is injected by this call. The component receives this
     * activity as the View the presenter reports back to.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChoiceCircleComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choice_circle;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("选择圈子");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data, so the list is empty until bindData calls setNewData.
        mAdapter = new ChoiceCircleAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter at tap time, so the event carries a row from
            // whatever list the last setNewData installed.
            EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_choice", mAdapter.getItem(position)));
            finish();
        });
        // The result comes back through bindData rather than as a return value.
        mPresenter.requestData(PreferenceManager.getCurrentSNAPI(), "");
    }

    @Override
    public void bindData(CircleMyResponse data) {
        // A null response, a null forum list and an empty forum list are all handled the same way.
        // The toast appears and setNewData is skipped, so the adapter keeps its previous rows,
        // which are none on the first load.
        if (data == null || data.getForums() == null || data.getForums().isEmpty()) {
            ArmsUtils.makeText(this, "您还没有加入圈子");
            return;
        }
        mAdapter.setNewData(data.getForums());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Loading state goes through static ProgressDialogUtils calls, so each showLoading should
        // be matched by a hideLoading.
        ProgressDialogUtils.create(getActivity());
    }

    @Override
    public void hideLoading() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
