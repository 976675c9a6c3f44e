/*
 * Shows a compound's spectrum items as a vertical list, with one tab per category above it, under
 * a collapsing app bar. initData fills compound_id and count through ARouter and requests the
 * first 100 items of tab 0. Results come back through bindTabLayoutData and bindListData. Tabs are
 * built once; selecting a tab requests that tab's list by its position and moves the highlight
 * from the old tab to the new one. Each bindListData call builds a fresh layout manager and
 * adapter, so the list is replaced rather than appended.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.R2;
import com.lorderel.contactsapp.baike.adapter.BaikeSpecAdapter;
import com.lorderel.contactsapp.baike.app.AppBarStateChangeListener;
import com.lorderel.contactsapp.baike.di.component.DaggerBaikeSpectrumComponent;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeSpectrumContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.TabLayoutEntity;
import com.lorderel.contactsapp.baike.mvp.presenter.BaikeSpectrumPresenter;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * <p>
 * 图谱Activity
 */
@Route(path = "/baike/spectrum")
public class BaikeSpectrumActivity extends BaseActivity<BaikeSpectrumPresenter> implements BaikeSpectrumContract.View, CustomAdapt {

    /**
     * Set by ARouter's inject in initData; compound_id selects the data to load and count is only
     * displayed.
     */
    @Autowired(name = "compound_id")
    String compound_id;
    @Autowired(name = "count")
    String count;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R2.id.spectrum_count)
    TextView spectrumCount;
    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.toolbar_title)
    TextView tvTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Builds the Dagger component with this activity as the View and injects it, which fills
     * mPresenter for initData and the tab listener.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBaikeSpectrumComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_baike_spectrum;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.openDebug();
        ARouter.init(getApplication());
        // Has to precede loadData, which reads compound_id.
        ARouter.getInstance().inject(this);
        // First request: page 1, 100 items, tab position 0, matching the tab that
        // bindTabLayoutData highlights first.
        mPresenter.loadData(PreferenceManager.getCurrentSNAPI(), compound_id, 1, 100, 0);
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    tvTitle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tvTitle.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvTitle, View.VISIBLE);
                    tvTitle.setAlpha(1f);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvTitle, View.GONE);
                    tvTitle.setAlpha(0f);
                }
            }
        });
        // Both the navigation icon and the collapsed title close the screen.
        toolbar.setNavigationOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        tvTitle.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
    }

    /**
     * Inflates a new view on each call, so every tab gets its own tv_tab_name and view_tab_line.
     */
    public View getCustomView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_tablayout_custom_item, null);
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

    /**
     * Replaces the list: each call installs a new LinearLayoutManager and a new BaikeSpecAdapter
     * over list with EXPAND_TYPE_IMG, and writes the count extra into spectrumCount in blue. The
     * total shown is count, not list's size, so it stays the same across tabs.
     */
    @Override
    public void bindListData(List list) {
        spectrumCount.setText(Html.fromHtml("【共<font color=\'#3F6BDC\'>" + count + "</font>条图谱】"));
        LinearLayoutManager manager = new LinearLayoutManager(BaikeSpectrumActivity.this.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        BaikeSpecAdapter adapter = new BaikeSpecAdapter(list, BaikeSpecAdapter.EXPAND_TYPE_IMG);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 绑定tablayout数据
     *
     * @param tablayoutList
     */
    @Override
    public void bindTabLayoutData(List<TabLayoutEntity> tablayoutList) {
        // Builds tabs only while the layout has none; any later call returns here, which also
        // keeps the selection listener from being added twice.
        if (tabLayout.getTabCount() != 0) {
            return;
        }
        // For an empty list no tab is made, yet the listener below is still attached.
        for (int i = 0, size = tablayoutList.size(); i < size; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(getCustomView());
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_name);
            View viewTabLine = tab.getCustomView().findViewById(R.id.view_tab_line);
            // The label is the title followed by the count in parentheses, so a title Mass with
            // count 3 reads Mass(3).
            tvTitle.setText(tablayoutList.get(i).title + "(" + tablayoutList.get(i).count + ")");
            // The first tab starts highlighted because TabLayout selects the first tab added; the
            // rest start grey, with their underline hidden but still taking space.
            if (i == 0) {
                tvTitle.setTextColor(getResources().getColor(R.color.color_3f6bdc));
                viewTabLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewTabLine, View.VISIBLE);
            } else {
                tvTitle.setTextColor(getResources().getColor(R.color.color_999));
                viewTabLine.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(viewTabLine, View.INVISIBLE);
            }
            tabLayout.addTab(tab);
            //可滚动
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // Added after all tabs exist, so the automatic selection of the first tab does not trigger
        // a load; initData has already requested tab 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reloads from page 1 with 100 items for the chosen tab's position; reselecting
                // the current tab does nothing.
                mPresenter.loadData(PreferenceManager.getCurrentSNAPI(), compound_id, 1, 100, tab.getPosition());
                setTabIcon(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabIcon(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sets one tab's look: blue text with a visible underline when selected, grey text with the
     * underline hidden otherwise. It expects the tab's custom view to come from getCustomView.
     */
    private void setTabIcon(TabLayout.Tab tab, boolean isSelect) {
        TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_name);
        View viewTabLine = tab.getCustomView().findViewById(R.id.view_tab_line);
        if (isSelect) {
            tvTitle.setTextColor(getResources().getColor(R.color.color_3f6bdc));
            viewTabLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewTabLine, View.VISIBLE);
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.color_999));
            viewTabLine.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(viewTabLine, View.INVISIBLE);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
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
