/*
 * Shows a compound's toxicity records in a single list. initData injects the routed compound_id
 * and count, wires views from the shared precursor layout and requests page 1 of 20 from the
 * presenter, which answers through bindListData. The header count comes from the routed extra, and
 * the small toolbar title shows only while the app bar is collapsed.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.adapter.BaikeToxicityAdapter;
import com.lorderel.contactsapp.baike.app.AppBarStateChangeListener;
import com.lorderel.contactsapp.baike.di.component.DaggerBaikeToxicityComponent;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeToxicityContract;
import com.lorderel.contactsapp.baike.mvp.presenter.BaikeToxicityPresenter;

import java.util.List;

/**
 * 毒性: the compound's toxicity records.
 */
@Route(path = "/baike/toxicity")
public class BaikeToxicityActivity extends BaseActivity<BaikeToxicityPresenter> implements BaikeToxicityContract.View {

    /**
     * Routed extra, filled by ARouter's inject; it is the compound id sent with the page request.
     */
    @Autowired(name = "compound_id")
    String compound_id;
    /**
     * Routed extra printed as-is in the header; a missing extra is concatenated as "null".
     */
    @Autowired(name = "count")
    String count;

    TextView tvCount;
    TextView toolbarTitle;
    RecyclerView recyclerView;
    BaikeToxicityAdapter adapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBaikeToxicityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_baike_precursor;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before loadData below, which reads compound_id.
        ARouter.getInstance().inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppBarLayout appbar = (AppBarLayout) findViewById(R.id.appbar);
        TextView tvBigTitle = (TextView) findViewById(R.id.tv_big_title);
        tvCount = (TextView) findViewById(R.id.tv_count);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvBigTitle.setText(R.string.baike_group_name_toxicity);
        toolbarTitle.setText(R.string.baike_group_name_toxicity);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbarTitle.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data in the adapter's EXPAND_TYPE_TXT mode; rows arrive in bindListData.
        adapter = new BaikeToxicityAdapter(null, BaikeToxicityAdapter.EXPAND_TYPE_TXT);
        recyclerView.setAdapter(adapter);
        // Only page 1 with 20 rows is requested; nothing here loads a later page.
        mPresenter.loadData(PreferenceManager.getCurrentSNAPI(), compound_id, 1, 20);

        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The small title is visible only in the COLLAPSED state and gone in every other
                // state.
                toolbarTitle.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The list is a raw List, so its element type is left to BaikeToxicityAdapter; setNewData
     * replaces any rows already shown.
     */
    @Override
    public void bindListData(List list) {
        // With count "5" the header reads 【共5条毒性信息】 with 5 in blue.
        tvCount.setText(Html.fromHtml("【共<font color=\'#3F6BDC\'>" + count + "</font>条毒性信息】"));
        adapter.setNewData(list);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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

    @Override
    public Activity getActivity() {
        return this;
    }
}
