/*
 * Lists a compound's upstream raw materials in a four-column grid that loads 20 items per page,
 * under a collapsing app bar. initData lets ARouter fill compound_id and count from the Intent,
 * then requests page 1. Whole lists are handed in through bindListData and further pages through
 * bindMoreData. Reaching the end of the grid calls onLoadMoreRequested, which asks for the page
 * after the page field. String events received by event set the adapter's empty view and load-more
 * state. initData calls mPresenter, so the Dagger injection in setupActivityComponent has to have
 * run first.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.R2;
import com.lorderel.contactsapp.baike.adapter.BaikePrecursorAdapter;
import com.lorderel.contactsapp.baike.app.AppBarStateChangeListener;
import com.lorderel.contactsapp.baike.di.component.DaggerBaikePrecursorComponent;
import com.lorderel.contactsapp.baike.mvp.contract.BaikePrecursorContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikePreCursor;
import com.lorderel.contactsapp.baike.mvp.presenter.BaikePrecursorPresenter;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.simple.eventbus.Subscriber;

/**
 * <p/>
 * 上游原料
 */
@Route(path = "/baike/precursor")
public class BaikePrecursorActivity extends BaseActivity<BaikePrecursorPresenter> implements BaikePrecursorContract.View, BaseQuickAdapter.RequestLoadMoreListener, CustomAdapt {

    //百科ID
    @Autowired(name = "compound_id")
    String compound_id;
    //上游原料总数
    @Autowired(name = "count")
    String count;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Created in initData with no data; bindListData replaces its items and bindMoreData appends
     * to them.
     */
    BaikePrecursorAdapter adapter;

    /**
     * Builds the Dagger component with this activity as the View and injects it, which fills
     * mPresenter for initData and onLoadMoreRequested.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBaikePrecursorComponent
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
        ARouter.openDebug();
        ARouter.init(getApplication());
        // Must run before loadData below, since it is what sets compound_id and count; without it
        // both stay null.
        ARouter.getInstance().inject(this);
        // Registers this activity so the @Subscriber method event receives the string messages
        // that end paging or show the empty view.
        EventBusManager.getInstance().register(this);
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        toolbarTitle.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        GridLayoutManager manager = new GridLayoutManager(BaikePrecursorActivity.this.getActivity(), 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new BaikePrecursorAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();//刷新数据，更新页面
        // Requests page 1 with a page size of 20 for compound_id; onLoadMoreRequested repeats this
        // call with later page numbers.
        mPresenter.loadData(PreferenceManager.getCurrentSNAPI(), compound_id, 1, 20);
        // Hooks load-more to this activity, so reaching the end of recyclerView calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);

        // The collapsed title is shown only while the app bar is fully collapsed; the expanded
        // state and every in-between state hide it.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    toolbarTitle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(toolbarTitle, View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbarTitle.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(toolbarTitle, View.VISIBLE);
                    toolbarTitle.setAlpha(1f);
                } else {
                    toolbarTitle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(toolbarTitle, View.GONE);
                    toolbarTitle.setAlpha(0f);
                }
            }
        });
    }

    /**
     * Replaces the grid's contents with list and writes the total into tvCount with the number in
     * blue; the total comes from the count extra, not from list's size.
     */
    @Override
    public void bindListData(List<BaikePreCursor.PreCursorData> list) {
        tvCount.setText(Html.fromHtml("【共<font color=\'#3F6BDC\'>" + count + "</font>个上游原料】"));
        adapter.setNewData(list);
    }

    /**
     * Appends list and advances page, so the next onLoadMoreRequested asks for the page after this
     * one.
     */
    @Override
    public void bindMoreData(List<BaikePreCursor.PreCursorData> list) {
        page++;
        adapter.addData(list);
    }

    /**
     * The last page loaded. It is bumped when a further page arrives, so load-more asks for 2, 3
     * and so on, and it is never reset.
     */
    int page = 1;

    /**
     * Asks for page + 1 with size 20: after one extra page has arrived, page is 2 and this
     * requests 3. page only grows in bindMoreData, so a request that fails is repeated with the
     * same number.
     */
    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadData(PreferenceManager.getCurrentSNAPI(), compound_id, page + 1, 20);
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

    /**
     * Receives string messages through the EventBus registered in initData and maps each known one
     * onto the adapter; unknown messages are only logged.
     */
    @Subscriber
    private void event(String message) {
        LogUtil.e("event", message);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        switch (message) {
            case "precursor_empty":
                adapter.setEmptyView(emptyView);
                break;
            case "precursor_no_more":
                adapter.loadMoreEnd();
                break;
            // Marks the current load-more as failed; page was not advanced, so the next request
            // repeats the same page number.
            case "precursor_failure":
                adapter.loadMoreFail();
                break;
            // Ends the loading state so the next scroll to the end can request again.
            case "precursor_load_complete":
                adapter.loadMoreComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Together with getSizeInDp, makes AutoSize scale this screen against a design height of 650
     * dp instead of width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 650f;
    }
}
