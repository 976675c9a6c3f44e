/*
 * Shows circles in tabs: a left list of categories and a right list of circles, each row with a
 * join-status icon. Startup runs initData, then presenter getGroups; bindGroups stores the user's
 * created and joined groups and asks for membership ids and recommended circles; the first
 * bindMyForums asks for categories, and bindCategorys builds the tabs and picks the first list
 * shown. The three local tabs (create, join, recommend) show lists already held in fields, while
 * server category tabs fetch through getForums and arrive in bindForums with load-more paging.
 * Both adapters read the shared fields selectId, size and the membership lists, so a change to any
 * of them shows up on the next redraw.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.StatusBarUtil;
import com.jess.arms.widget.DialogCreator;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.R2;
import com.lorderel.contactsapp.circle.di.component.DaggerCircleSortComponent;
import com.lorderel.contactsapp.circle.mvp.contract.CircleSortContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.model.entity.Categorys;
import com.lorderel.contactsapp.circle.mvp.model.entity.ForumsResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.GetMyGroupInfo;
import com.lorderel.contactsapp.circle.mvp.model.entity.GroupInfo;
import com.lorderel.contactsapp.circle.mvp.model.entity.MemberResponse;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleSortPresenter;
import com.lorderel.contactsapp.circle.tools.GlideRoundTransform;
import com.lorderel.contactsapp.circle.tools.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import org.simple.eventbus.Subscriber;

public class CircleSortActivity extends BaseActivity<CircleSortPresenter> implements CircleSortContract.View {
    @BindView(R2.id.iv_back)
    ImageView iv_back;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_add)
    TextView tv_add;
    @BindView(R2.id.recyclerView_sort)
    RecyclerView recyclerView_sort;
    @BindView(R2.id.recyclerView_data)
    RecyclerView recyclerView_data;
    @BindView(R2.id.tv_search)
    TextView searchView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * When true, bindMyForums redraws the circle rows so status icons follow a join or a refresh
     * event; it is set by the join click and by clearEvent, and nothing in this class resets it to
     * false.
     */
    boolean isJoin;
    /**
     * Id of the highlighted tab: "create", "join", "recommend" or a server category id. It is null
     * until bindCategorys runs, and both adapters call equals on it.
     */
    String selectId;
    /**
     * Latest recommended circles; the recommend tab reads its forums list each time it is
     * selected.
     */
    ForumsResponse bindRecommendData;
    /**
     * Created and joined circles, replaced as whole lists by bindGroups, so an adapter built on
     * the old list keeps that list until setNewData gives it another.
     */
    public List<GroupInfo> create = new ArrayList<>();
    public List<GroupInfo> join = new ArrayList<>();
    /**
     * Ids of circles with a pending application and of joined circles, from bindMyForums; a null
     * argument there keeps the previous list.
     */
    public List<String> applying = new ArrayList<>();
    public List<String> joined = new ArrayList<>();
    /**
     * Ids of the created circles, rebuilt from create in bindGroups for the contains checks in the
     * row adapter.
     */
    public List<String> createList = new ArrayList<>();


    CircleSortDataAdapter circleSortDataAdapter;
    CircleSortNameAdapter circleSortNameAdapter;

    /**
     * Number of items requested for the current server category; it grows by 10 on each load-more
     * and returns to 10 on a tab click.
     */
    int size = 10;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleSortComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_circle_sort;
    }

    @SuppressLint("Range")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // ARouter is set up and injected here because clicks later navigate to the add and
        // settings routes.
        ARouter.openDebug();
        ARouter.init(getApplication());
        ARouter.getInstance().inject(this);
        // Turns off AutoSize's dp, sp and subunit adaptation in the shared units manager.
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.NONE);

        // Registration lets clearEvent receive CircleEventCenter posts.
        EventBusManager.getInstance().register(this);

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        LinearLayoutManager sortLayoutManager = new LinearLayoutManager(this);
        sortLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_sort.setLayoutManager(sortLayoutManager);

        LinearLayoutManager dataLayoutManager = new LinearLayoutManager(this);
        dataLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_data.setLayoutManager(dataLayoutManager);

        ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setProgressResource(R.drawable.footer_down_icon);
        footer.setAccentColor(Color.parseColor("#95CEFF"));
        footer.setDrawableProgressSize(26);
        footer.setDrawableMarginRight(8);

        // Pull-to-refresh stays off; only the footer's load-more is used, and bindCategorys,
        // bindForums and tab clicks switch it per tab.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setFooterTriggerRate(3);
        refreshLayout.setFooterHeight(50);


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks again for the whole list with a count 10 larger, not for a next page: the
                // first load-more asks for 20, the next for 30, and bindForums replaces the rows
                // with the response.
                mPresenter.getForums(selectId, size += 10);
                // The footer closes after 1500 ms whether or not a response has arrived.
                refreshLayout.finishLoadMore(1500);
            }
        });
        // Starts the load chain; the tabs exist only after bindCategorys runs.
        mPresenter.getGroups();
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

    @Subscriber
    private void clearEvent(CircleEventCenter event) {
        switch (event.getType()) {
            case "event_circle_sort_refresh":
                isJoin = true;
                mPresenter.getGroups();
                break;
        }
    }

    /**
     * Tab order is "我创建的" (only if non-empty), "我加入的" (only if non-empty), "热门推荐", then the server
     * categories. "recommend" is always added, so get(0) below always has an element. If a local
     * tab is chosen, its list must already be loaded; "recommend" reads bindRecommendData.forums,
     * or starts empty until bindRecommendCircleData brings it.
     */
    @Override
    public void bindCategorys(Categorys categorys) {
        List<Categorys.Category> categoryList = new ArrayList<>();
        if (create != null && create.size() > 0) {
            Categorys.Category categorysData = new Categorys.Category();
            categorysData.name = "我创建的";
            categorysData.id = "create";
            categoryList.add(categorysData);
        }
        if (join != null && join.size() > 0) {
            Categorys.Category categorysData = new Categorys.Category();
            categorysData.name = "我加入的";
            categorysData.id = "join";
            categoryList.add(categorysData);
        }
        Categorys.Category categorysData = new Categorys.Category();
        categorysData.name = "热门推荐";
        categorysData.id = "recommend";
        categoryList.add(categorysData);
        categoryList.addAll(categorys.categorys);
        // The "is_recommend" extra forces the recommend tab even when the created or joined tab is
        // listed first.
        if (getIntent().getBooleanExtra("is_recommend", false)){
            selectId = "recommend";
        } else {
            selectId = categoryList.get(0).id;
        }
        // A local tab gets a new data adapter at once with paging off; a server category waits for
        // getForums, and bindForums creates the adapter.
        if (selectId.equals("create")){
            circleSortDataAdapter = new CircleSortDataAdapter(create);
            recyclerView_data.setAdapter(circleSortDataAdapter);
            refreshLayout.setEnableLoadMore(false);
        } else if (selectId.equals("join")){
            circleSortDataAdapter = new CircleSortDataAdapter(join);
            recyclerView_data.setAdapter(circleSortDataAdapter);
            refreshLayout.setEnableLoadMore(false);
        } else if (selectId.equals("recommend")){
            circleSortDataAdapter = new CircleSortDataAdapter(bindRecommendData != null ? bindRecommendData.forums : null);
            recyclerView_data.setAdapter(circleSortDataAdapter);
            refreshLayout.setEnableLoadMore(false);
        } else {
            mPresenter.getForums(selectId, 10);
        }
        // The name adapter is built after selectId is set because its convert compares each tab's
        // id with it.
        circleSortNameAdapter = new CircleSortNameAdapter(categoryList);
        recyclerView_sort.setAdapter(circleSortNameAdapter);
    }

    @Override
    public void bindMyForums(List<String> applying, List<String> joined) {
        if (applying != null) {
            this.applying = applying;
        }
        if (joined != null) {
            this.joined = joined;
        }
        if (circleSortNameAdapter == null) {
            mPresenter.getCategorys();
        }
        if (isJoin) {
            circleSortDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindForums(ForumsResponse forumsResponse) {
        if (forumsResponse != null && forumsResponse.forums != null) {
            if (circleSortDataAdapter != null) {
                circleSortDataAdapter.setNewData(forumsResponse.forums);
            } else {
                circleSortDataAdapter = new CircleSortDataAdapter(forumsResponse.forums);
                recyclerView_data.setAdapter(circleSortDataAdapter);
            }
            if (forumsResponse.total < size) {
                refreshLayout.setNoMoreData(true);
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setNoMoreData(false);
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    public void bindGroups(GetMyGroupInfo groupInfos) {
        // A null retval keeps the previous create and join lists; the two requests below still run
        // either way.
        if (groupInfos.retval != null) {
            create = groupInfos.retval.create;
            join = groupInfos.retval.join;
            // createList is cleared before it is refilled, so circles no longer created lose their
            // settings status.
            createList.clear();
            if (create != null) {
                for (GroupInfo groupInfo : create) {
                    createList.add(groupInfo.id);
                }
            }
        }
        mPresenter.getMyForums();
        mPresenter.requestRecommendCircleData();
    }

    @Override
    public void bindCircle(MemberResponse memberResponse) {
        // After a membership change it posts "event_circle_detail_refresh" for other subscribers
        // and reloads groups so the lists and status icons can catch up.
        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_refresh", "0"));
        mPresenter.getGroups();
    }

    @Override
    public void bindRecommendCircleData(ForumsResponse recommendResponse) {
        // A recommend tab that was shown before the first recommended data arrived is filled now.
        if (bindRecommendData == null && "recommend".equals(selectId) && circleSortDataAdapter != null && recommendResponse != null) {
            circleSortDataAdapter.setNewData(recommendResponse.forums);
        }
        // Later responses are only stored; the visible rows change when the recommend tab is
        // selected again.
        this.bindRecommendData = recommendResponse;
    }

    @OnClick({R2.id.iv_back, R2.id.tv_add, R2.id.tv_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_add) {
            ARouter.getInstance().build("/main/circle/add")
                    .navigation();
        } else if (view.getId() == R.id.tv_search) {
            Intent intent = new Intent(this, CircleSearchActivity.class);
            // create holds GroupInfo objects while joined and applying hold ids; the casts select
            // putExtra's Serializable overload, and each list goes as it is currently stored.
            intent.putExtra("create", (Serializable) create);
            intent.putExtra("joined", (Serializable) joined);
            intent.putExtra("applying", (Serializable) applying);
            startActivity(intent);
        }
    }

    @Override
    public void bindForums(ForumsResponse forumsResponse, String s) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 分类栏目
     */
    public class CircleSortNameAdapter extends BaseQuickAdapter<Categorys.Category, BaseViewHolder> {

        public CircleSortNameAdapter(@Nullable List<Categorys.Category> data) {
            super(R.layout.layout_sort_name_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Categorys.Category data) {
            helper.setText(R.id.tv_sort_name, data.name);
            // The tab matching selectId is drawn bold on a white background with its indicator
            // view shown; the others are drawn plain on the grey background with the indicator
            // hidden.
            if (selectId.equals(data.id)) {
                helper.setTextColor(R.id.tv_sort_name, Color.parseColor("#3F6BDC"))
                        .setTypeface(R.id.tv_sort_name, Typeface.defaultFromStyle(Typeface.BOLD))
                        .setBackgroundColor(R.id.layout, Color.WHITE)
                        .setVisible(R.id.view, true);

            } else {
                helper.setTextColor(R.id.tv_sort_name, Color.parseColor("#333333"))
                        .setTypeface(R.id.tv_sort_name, Typeface.DEFAULT)
                        .setBackgroundColor(R.id.layout, Color.parseColor("#F9F9F9"))
                        .setVisible(R.id.view, false);
            }

            helper.setOnClickListener(R.id.layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click moves the selection, resets paging to 10 and redraws the tabs so the
                    // highlight follows.
                    selectId = data.id;
                    size = 10;
                    notifyDataSetChanged();
                    // Local tabs reuse the existing data adapter, which bindCategorys or
                    // bindForums must already have created; a server category turns paging on and
                    // fetches the first 10.
                    if (selectId.equals("join")) {
                        circleSortDataAdapter.setNewData(join);
                        refreshLayout.setEnableLoadMore(false);
                    } else if (selectId.equals("create")) {
                        refreshLayout.setEnableLoadMore(false);
                        circleSortDataAdapter.setNewData(create);
                    } else if (selectId.equals("recommend")) {
                        refreshLayout.setEnableLoadMore(false);
                        circleSortDataAdapter.setNewData(bindRecommendData != null ? bindRecommendData.forums : null);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        mPresenter.getForums(selectId, 10);
                    }
                }
            });
        }
    }


    /**
     * 分组数据
     */
    public class CircleSortDataAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {

        public CircleSortDataAdapter(@Nullable List<GroupInfo> data) {
            super(R.layout.layout_sort_group_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GroupInfo data) {
            helper.setText(R.id.tv_group_name, data.name)
                    .setText(R.id.tv_group_content, data.info)
                    .setText(R.id.tv_group_users, data.member_count + "个人脉");

            ImageView imageView = helper.getView(R.id.iv_avatar);
            GlideUtils.loadImage(mContext, imageView, data.pic, new GlideRoundTransform(mContext, 5),R.mipmap.icon_circle_default, R.mipmap.icon_circle_default);
            LinearLayout linearLayout = helper.getView(R.id.layout_status);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: created, then applying, then joined, else joinable.
                    // Creators go to the settings route with type "3", pending applications do
                    // nothing, members get an exit dialog whose confirm calls groupQuit, and
                    // anyone else joins.
                    if (createList.contains(data.id)) {
                        ARouter.getInstance().build("/main/circle/setting")
                                .withString("gid", data.id)
                                .withString("type", "3")
                                .navigation();
                    } else if (applying.contains(data.id)) {
                        return;
                    } else if (joined.contains(data.id)) {
                        Dialog dialog = DialogCreator.createExitCircleDialog(getActivity(), data.name, v1 -> {
                            mPresenter.groupQuit(data.id);
                        });
                        dialog.show();
                    } else {
                        // isJoin makes the next bindMyForums redraw the rows so this icon changes.
                        isJoin = true;
                        mPresenter.joinCircle(data.id);
                    }
                }
            });
            // Tapping elsewhere on the row opens the circle detail screen with the circle id as
            // "fid".
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                    intent.putExtra("fid", data.id);
                    startActivity(intent);
                }
            });

            // The icon checks applying before created, the reverse of the click order; a created
            // circle gets the settings icon, but the icon stays hidden.
            if (applying.contains(data.id)) {
                helper.setImageResource(R.id.iv_status, R.mipmap.status_wait);
                helper.setVisible(R.id.iv_status, true);
            } else if (createList.contains(data.id)) {
                helper.setImageResource(R.id.iv_status, R.mipmap.status_setting);
                helper.setVisible(R.id.iv_status, false);
            } else if (joined.contains(data.id)) {
                helper.setImageResource(R.id.iv_status, R.mipmap.status_joined);
                helper.setVisible(R.id.iv_status, true);
            } else {
                helper.setImageResource(R.id.iv_status, R.mipmap.status_add);
                helper.setVisible(R.id.iv_status, true);
            }
        }
    }

}
