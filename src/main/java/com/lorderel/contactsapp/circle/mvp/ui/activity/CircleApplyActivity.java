/*
 * Shows the join requests for the circle whose id arrives in the "fid" extra. The activity only
 * holds the widgets. The list, side bar and hint view are assigned before initWidget and
 * requestData run, so the presenter can reach them through the getters. The search box, the agree
 * button and the refuse button each call the presenter with the current text or with fid. An
 * event-bus subscription relabels the agree button with the count the presenter reports.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.ProgressDialogUtils;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.di.component.DaggerCircleApplyComponent;
import com.lorderel.contactsapp.circle.mvp.contract.CircleApplyContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleApplyPresenter;
import com.lorderel.contactsapp.circle.view.SideBar;
import com.lorderel.contactsapp.circle.view.search.EditText_Clear;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 入圈申请: 圈子("fid")的申请人列表, 按首字母索引, 可搜索; 同意或拒绝所选的申请
 */
public class CircleApplyActivity extends BaseActivity<CircleApplyPresenter> implements CircleApplyContract.View {

    /**
     * Null if the extra is missing; it is passed on unchanged to every presenter call.
     */
    private String fid;
    private ListView lvContainer;
    private SideBar sideBar;
    private TextView hintView;
    private TextView tvAgree;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleApplyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_circle_apply;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        fid = getIntent().getStringExtra("fid");
        lvContainer = (ListView) findViewById(R.id.lv_container);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        hintView = (TextView) findViewById(R.id.letter_hint_tv);
        tvAgree = (TextView) findViewById(R.id.tv_agree);
        ((TextView) findViewById(R.id.tv_title)).setText("入圈申请");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Only the circle id is passed from here. Which requests are accepted or deleted is
        // decided inside the presenter.
        tvAgree.setOnClickListener(v -> mPresenter.uploadMultiApply(fid));
        findViewById(R.id.tv_refuse).setOnClickListener(v -> mPresenter.deleteGroupApply(fid));
        EditText_Clear etSearch = (EditText_Clear) findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change using the full current text. That includes the empty
                // string produced when EditText_Clear's clear icon calls setText("").
                mPresenter.filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Paired with the unregister call in onDestroy. Without it, the bus would keep delivering
        // events to a destroyed activity.
        EventBusManager.getInstance().register(this);
        mPresenter.initWidget();
        mPresenter.requestData(fid);
    }

    /**
     * Every CircleEventCenter posted on the bus arrives here, but only the
     * "event_choice_apply_count" type is acted on. Its payload is shown as text; for example, a
     * payload of 3 makes the button read 同意(3).
     */
    @Subscriber
    private void applyCountEvent(CircleEventCenter eventCenter) {
        if ("event_choice_apply_count".equals(eventCenter.getType())) {
            tvAgree.setText("同意(" + eventCenter.getObj() + ")");
        }
    }

    @Override
    public void bindData(List<CircleApplyInfo> data) {
    }

    @Override
    public ListView getLvContainer() {
        return lvContainer;
    }

    @Override
    public SideBar getSideBar() {
        return sideBar;
    }

    @Override
    public TextView getHintView() {
        return hintView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered while the activity is being
        // torn down.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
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
