/*
 * Shows, for one compound, the customs import records of each country, and opens a dialog with
 * that country's import details when a row is tapped. initData reads the routed compound_id and
 * count, wires views from the shared precursor layout and asks the presenter for page 1 of 20
 * rows. The presenter answers through bindListData with the rows and through bindDetailData with
 * one row's detail. The count in the header comes from the routed extra, not from the size of the
 * list, and only page 1 is requested here.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.app.AppBarStateChangeListener;
import com.lorderel.contactsapp.baike.di.component.DaggerBaikeImportComponent;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeImportContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImport;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImportDetial;
import com.lorderel.contactsapp.baike.mvp.presenter.BaikeImportPresenter;
import com.lorderel.contactsapp.baike.widget.BaikeDetailContentLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 进口管制: the customs data of each country for the compound; a row opens that country's
 * import regulations.
 */
@Route(path = "/baike/import")
public class BaikeImportActivity extends BaseActivity<BaikeImportPresenter> implements BaikeImportContract.View {

    /**
     * Routed extra, filled by ARouter's inject; it is the compound id passed to every presenter
     * call.
     */
    @Autowired(name = "compound_id")
    String compound_id;
    /**
     * Routed extra printed as-is in the header; as a String, a missing extra is concatenated as
     * "null".
     */
    @Autowired(name = "count")
    String count;

    TextView tvCount;
    TextView toolbarTitle;
    /**
     * Created empty in initData; rows arrive only through bindListData.
     */
    ImportAdapter adapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBaikeImportComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Reuses the precursor screen's layout; initData finds the toolbar, app bar, titles, count
        // text and list in it by id.
        return R.layout.activity_baike_precursor;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before the loadData call and the row click handler, since both read
        // compound_id.
        ARouter.getInstance().inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppBarLayout appbar = (AppBarLayout) findViewById(R.id.appbar);
        TextView tvBigTitle = (TextView) findViewById(R.id.tv_big_title);
        tvCount = (TextView) findViewById(R.id.tv_count);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvBigTitle.setText(R.string.baike_group_name_import);
        toolbarTitle.setText(R.string.baike_group_name_import);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Tapping the collapsed title closes the screen, the same as the navigation icon.
        toolbarTitle.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImportAdapter(null);
        adapter.setOnItemClickListener((a, view, position) -> {
            BaikeImport.ImportData data = adapter.getItem(position);
            // Detail is keyed by compound, the row's country and its HS code; the result comes
            // back through bindDetailData.
            mPresenter.loadDetail(PreferenceManager.getCurrentSNAPI(), compound_id, data.getCountry(), data.getHscodeNo());
        });
        recyclerView.setAdapter(adapter);
        // Page 1 with 20 rows per page; nothing here asks for a later page.
        mPresenter.loadData(PreferenceManager.getCurrentSNAPI(), compound_id, 1, 20);

        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The small title shows only when the app bar is fully collapsed and the big title
                // has scrolled away; in any other state it is gone.
                toolbarTitle.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void bindListData(List<BaikeImport.ImportData> list) {
        // Html.fromHtml turns the font tag into a coloured span; with count "12" the header reads
        // 【共12个国家海关数据】 with 12 in blue.
        tvCount.setText(Html.fromHtml("【共<font color=\'#3F6BDC\'>" + count + "</font>个国家海关数据】"));
        adapter.setNewData(list);
    }

    @Override
    public void bindDetailData(BaikeImportDetial baikeImportDetial) {
        // No dialog opens when the presenter has no detail object or an empty details field.
        if (baikeImportDetial == null || baikeImportDetial.getDetails() == null) {
            return;
        }
        BaikeDetailContentLayout contentLayout = new BaikeDetailContentLayout(this);
        contentLayout.initImportDetail(baikeImportDetial);
        // Wrapped in a ScrollView so that long details scroll inside the dialog instead of
        // overflowing it.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(contentLayout);
        new AlertDialog.Builder(this)
                .setTitle(R.string.baike_group_name_import)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * One row per country: country, HS code and the month the data was updated.
     */
    public class ImportAdapter extends BaseQuickAdapter<BaikeImport.ImportData, BaseViewHolder> {

        public ImportAdapter(@Nullable List<BaikeImport.ImportData> data) {
            super(R.layout.layout_baike_group_import, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BaikeImport.ImportData item) {
            helper.setText(R.id.tv_country_value, item.getChCountry());
            helper.setText(R.id.tv_hscode_value, item.getHscodeNo());
            // modifyTime is read as epoch milliseconds and shown as year and month in the device's
            // time zone; a non-numeric value throws NumberFormatException.
            helper.setText(R.id.tv_update_time_value, new SimpleDateFormat("yyyy-MM").format(new Date(Long.parseLong(item.getModifyTime()))));
        }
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
        // The message shows as a snackbar; a null message fails the check above first.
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
