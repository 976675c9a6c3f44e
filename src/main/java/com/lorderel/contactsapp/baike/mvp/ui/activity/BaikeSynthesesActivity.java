/*
 * Lists a compound's synthesis routes 20 at a time and loads more as the user scrolls. initData
 * injects the routed extras, sets up the list and asks the presenter for page 1; bindListData
 * replaces the rows and bindMoreData appends a page. The load-more footer is driven by String
 * events on the EventBusManager, which event maps to the adapter's empty, end, failure and
 * complete states. For that reason the screen registers on the bus in initData and unregisters in
 * onDestroy.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.adapter.BaikeSyntheDetailAdapter;
import com.lorderel.contactsapp.baike.app.AppBarStateChangeListener;
import com.lorderel.contactsapp.baike.di.component.DaggerBaikeSynthesesComponent;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeSynthesesContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSynth;
import com.lorderel.contactsapp.baike.mvp.presenter.BaikeSynthesesPresenter;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 合成路线: every synthesis route of the compound, 20 per page.
 */
@Route(path = "/baike/synthesis")
public class BaikeSynthesesActivity extends BaseActivity<BaikeSynthesesPresenter> implements BaikeSynthesesContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Routed extra, filled by ARouter's inject; it is the compound id sent with every page
     * request.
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
    /**
     * Each item is one List of Route, matching the lists that bindListData and bindMoreData
     * receive.
     */
    BaikeSyntheDetailAdapter adapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBaikeSynthesesComponent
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
        ARouter.getInstance().inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppBarLayout appbar = (AppBarLayout) findViewById(R.id.appbar);
        TextView tvBigTitle = (TextView) findViewById(R.id.tv_big_title);
        tvCount = (TextView) findViewById(R.id.tv_count);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvBigTitle.setText(R.string.baike_group_name_synthesis);
        toolbarTitle.setText(R.string.baike_group_name_synthesis);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbarTitle.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaikeSyntheDetailAdapter(null);
        // Makes the adapter call onLoadMoreRequested when the list is scrolled near its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Registered before the first loadData below, so status events from that load reach event.
        EventBusManager.getInstance().register(this);
        recyclerView.setAdapter(adapter);
        // First page, 20 rows; every later page is requested from onLoadMoreRequested.
        mPresenter.loadData(PreferenceManager.getCurrentSNAPI(), compound_id, 1, 20);

        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                toolbarTitle.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void bindListData(List<List<BaikeSynth.Synth.Route>> list) {
        // With count "8" the header reads 【共8条合成路线】 with 8 in blue; the count comes from the
        // extra, not from the list.
        tvCount.setText(Html.fromHtml("【共<font color=\'#3F6BDC\'>" + count + "</font>条合成路线】"));
        // setNewData replaces every shown row; page keeps its value here.
        adapter.setNewData(list);
    }

    @Override
    public void bindMoreData(List<List<BaikeSynth.Synth.Route>> list) {
        // page counts the pages received: the first extra page moves it from 1 to 2, so the next
        // request asks for page 3.
        page++;
        adapter.addData(list);
    }

    /**
     * The last page loaded; advanced when a load-more page arrives.
     */
    int page = 1;

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one received; a failed load leaves page unchanged, so a
        // retry asks for the same page.
        mPresenter.loadData(PreferenceManager.getCurrentSNAPI(), compound_id, page + 1, 20);
    }

    /**
     * Turns the loading states the presenter posts into adapter states.
     */
    @Subscriber
    private void event(String message) {
        // Any other String posted on the bus falls through to default and is ignored.
        switch (message) {
            case "synthe_empty":
                // The adapter shows this view while it holds no rows.
                adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null));
                break;
            case "synthe_no_more":
                // Shows the end-of-list footer and stops further load-more requests.
                adapter.loadMoreEnd();
                break;
            case "synthe_failure":
                // Shows the failure footer; tapping it makes the adapter retry the load.
                adapter.loadMoreFail();
                break;
            case "synthe_load_complete":
                // Clears the loading footer so the next scroll to the end can request another
                // page.
                adapter.loadMoreComplete();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no bus event reaches event once the screen is torn down.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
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
