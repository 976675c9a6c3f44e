/*
 * Shows the encyclopedia entry for one compound. The screen has a header with its structure image,
 * names and CAS number, an expandable grouped list of sections, a catalog in a side drawer that
 * jumps into those sections, and a bookmark toggle. initData injects the id and token passed
 * through ARouter, then asks the presenter for the detail and for the follow status. The presenter
 * answers through bindBaikeData, bindCatelogData and followStatus. The bookmark click handler and
 * the status callback share followStatus and isClick to decide whether to animate.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.StringUtils;
import com.lorderel.contactsapp.baike.R;
import com.lorderel.contactsapp.baike.R2;
import com.lorderel.contactsapp.baike.adapter.BaikeCatelogAdapter;
import com.lorderel.contactsapp.baike.adapter.BaikeGroupAdapter;
import com.lorderel.contactsapp.baike.config.Constants;
import com.lorderel.contactsapp.baike.di.component.DaggerBaikeComponent;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDetailResponse;
import com.lorderel.contactsapp.baike.mvp.presenter.BaikePresenter;
import com.lorderel.contactsapp.baike.utils.GlideUtils;
import com.lorderel.contactsapp.baike.widget.StickyHeaderLayout;

import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.unit.Subunits;

/**
 * add custom path
 */

@Route(path = "/baike/wiki_detail")
public class BaikeActivity extends BaseActivity<BaikePresenter> implements BaikeContract.View, CustomAdapt {
    @BindView(R2.id.tool_bar)
    Toolbar toolbar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Filled from the Intent extra "id" by the ARouter injection in initData; every presenter
     * request uses it as the compound id.
     */
    @Autowired(name = "id")
    String id;

    @Autowired(name = "token")
    String token;

    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.lottieView)
    LottieAnimationView lottieView;

    @BindView(R2.id.tv_wikiName)
    TextView tvWikiName;
    @BindView(R2.id.tv_casnum)
    TextView tvCas;
    @BindView(R2.id.tv_enname)
    TextView tvEnName;

    @BindView(R2.id.tv_ask)
    TextView tvAsk;
    @BindView(R2.id.tv_supply)
    TextView tvSupply;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;

    @BindView(R2.id.drawerlayout_catelog)
    DrawerLayout drawerLayout;
    @BindView(R2.id.stickylayout)
    StickyHeaderLayout stickyLayout;
    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.recycler_view_catelog)
    RecyclerView rv_catelog;
    @BindView(R2.id.collapsing_toolbar)
    CollapsingToolbarLayout coordinatorLayout;
    /**
     * 1 means bookmarked and any other value means not. It starts at 1, so a bookmark click before
     * the first status arrives sends a delete.
     */
    private int followStatus = 1;

    LinearLayoutManager manager;

    /**
     * Null until bindBaikeData receives a response with a compound; share, ask and supply check it
     * before using it.
     */
    BaikeDetailResponse baikeDetailResponse;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBaikeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_baike; //如果你不需要框架帮你调用 setContentView(id) 需要自己调用时,请自行实现,并 return 0
    }

    BaikeGroupAdapter baikeAdapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // ARouter is initialised here before inject(this), which fills id and token; the lines
        // below read those values, so the injection has to come first.
        ARouter.openDebug();
        ARouter.init(getApplication());
        ARouter.getInstance().inject(this);

        // Turns off AutoSize's dp, sp and subunit scaling through its shared singleton units
        // manager, so the change applies globally and not just to this screen.
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.NONE);

        initToolBar(toolbar, tvTitle, true, "百科", R.mipmap.icon_back);
        // Publishes the token through a shared static so code outside this activity can read it.
        Constants.TOKEN = token;

        LogUtil.e("百科", id);
        // Detail and follow status are requested separately. Their results come back through
        // bindBaikeData, bindCatelogData and followStatus.
        mPresenter.requestData(id);
        mPresenter.queryFollowStatus(token, id);
    }

    @Override
    public void bindBaikeData(BaikeDetailResponse baikeDetailResponse, List datas) {
        // A null response or compound leaves the header and the stored response untouched, but the
        // section list below is still rebuilt from datas.
        if (baikeDetailResponse != null && baikeDetailResponse.getCompound() != null) {
            this.baikeDetailResponse = baikeDetailResponse;
            GlideUtils.loadImage(getActivity(), ivImage, baikeDetailResponse.getCompound().getStructImage(), R.mipmap.ic_default, R.mipmap.ic_default);

            // Chinese aliases, when present, are joined with commas and replace the main Chinese
            // name. For example, aliases [A, B] show "A,B", while a null or empty alias list shows
            // getCnName().
            String name = baikeDetailResponse.getCompound().getCnNameAlias() == null || baikeDetailResponse.getCompound().getCnNameAlias().size() == 0 ? baikeDetailResponse.getCompound().getCnName() : StringUtils.join(baikeDetailResponse.getCompound().getCnNameAlias().toArray(new String[baikeDetailResponse.getCompound().getCnNameAlias().size()]), ",");
            tvWikiName.setText(name);
            // An empty or null CAS number or English name shows as blank text.
            tvCas.setText(!TextUtils.isEmpty(baikeDetailResponse.getCompound().getCas()) ? baikeDetailResponse.getCompound().getCas() : "");
            tvEnName.setText(!TextUtils.isEmpty(baikeDetailResponse.getCompound().getEnName()) ? baikeDetailResponse.getCompound().getEnName() : "");
        }

        manager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //创建Adapter，并指定数据集
        baikeAdapter = new BaikeGroupAdapter(this, baikeDetailResponse, id, datas);
        // Tapping a group header toggles that group: an expanded group collapses and a collapsed
        // one expands.
        baikeAdapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
            if (baikeAdapter.isExpand(groupPosition)) {
                baikeAdapter.collapseGroup(groupPosition);
            } else {
                baikeAdapter.expandGroup(groupPosition);
            }
        });

        stickyLayout.setSticky(true);
        //绑定Adapter
        recyclerView.setAdapter(baikeAdapter);
    }

    @Override
    public void bindCatelogData(List datas) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_catelog.setLayoutManager(manager);
        //设置Item增加、移除动画
        rv_catelog.setItemAnimator(new DefaultItemAnimator());
        //创建Adapter，并指定数据集
        BaikeCatelogAdapter adapter = new BaikeCatelogAdapter(datas, (view, position, obj) -> {
            // This runs for both branches, so even opening the help page collapses every group; on
            // a jump, only the chosen group is left open.
            baikeAdapter.collapseAllGroup();
            if (obj.getPosition() >= baikeAdapter.getGroupCount()) {
                ARouter.getInstance().build("/main/web").withString("title", getString(R.string.baike_catelog_title_help)).withString("url", obj.getUrl()).navigation();
            } else {
                // Collapsing the app bar first gives the list the screen height before it scrolls
                // to the group.
                appbar.setExpanded(false);
                recyclerView.smoothScrollToPosition(obj.getPosition());
                baikeAdapter.expandGroup(obj.getPosition());
                drawerLayout.closeDrawer(Gravity.END);
            }
        });
        //绑定Adapter
        rv_catelog.setAdapter(adapter);
    }

    /**
     * Set only by the bookmark click. Once it is true, every later status of 1 plays the collect
     * animation instead of just setting the icon.
     */
    boolean isClick = false;

    @Override
    public void followStatus(int status) {
        this.followStatus = status;
        tvCollect.setText(followStatus == 1 ? "移除书签" : "收藏书签");

        if (followStatus == 1) {
            if (isClick) {
                try {
                    lottieView.setVisibility(View.VISIBLE);
                    lottieView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    lottieView.setAnimation(R.raw.baikeshoucang);
                    lottieView.playAnimation();
                    // When the animation fraction reaches 1, the static collected icon replaces
                    // the animation and the listener takes itself off.
                    lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = animation.getAnimatedFraction();
                            if (value == 1) {
                                lottieView.removeUpdateListener(this);
                                lottieView.setImageResource(R.mipmap.icon_collected_bmark);
                            }
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                lottieView.setImageResource(R.mipmap.icon_collected_bmark);
            }
        } else {
            lottieView.setImageResource(R.mipmap.icon_uncollect_bmark);
        }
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
        // A null message throws before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws before anything is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 通过 getMenuInflater() 方法得到 MenuInflater 对象,再调用它的 inflate() 方法就可以给当前活动创建菜单了,
        // 第一个参数:用于指定通过哪一个资源文件来创建菜单
        // 第二个参数:用于指定我们的菜单节点提供给哪个menu对象
        getMenuInflater().inflate(R.menu.menu_baike_title, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch reports its result to VdsAgent before returning, so the instrumentation
        // sees the outcome of each menu click.
        VdsAgent.onOptionsItemSelected(this, item);
        // 获取被选中的item 的id
        if (item.getItemId() == R.id.navigation_home) {
            Fragment fragment = (Fragment) ARouter.getInstance().build("/main/wiki").navigation();
            ARouter.getInstance().build("/main/main").withInt("bkIndex", 2).navigation();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        } else if (item.getItemId() == R.id.navigation_share && baikeDetailResponse != null) {
            // The share uses the CAS number as the summary, the Chinese name as the title, the
            // structure image, and the share URL from the response's extra block.
            ARouter.getInstance().build("/main/share").withString("summary", baikeDetailResponse.getCompound().getCas()).withString("title", baikeDetailResponse.getCompound().getCnName()).withString("imgUrl", baikeDetailResponse.getCompound().getStructImage()).withString("url", baikeDetailResponse.getExtra().getShare_url()).navigation();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Because isBaseOnWidth returns false, AutoSize scales this screen against a design height of
     * 650 dp.
     */
    @Override
    public float getSizeInDp() {
        return 650;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Ask and supply need the detail response for the compound name, so they are ignored until it
     * arrives. The catalog and bookmark controls work at any time.
     */
    @OnClick({R2.id.tv_ask, R2.id.tv_supply, R2.id.iv_catelog, R2.id.ll_collect})
    public void onViewClicked(View view) {
        int vid = view.getId();
        if ((vid == R.id.tv_ask || vid == R.id.tv_supply) && baikeDetailResponse == null) {
            return;
        }
        if (vid == R.id.tv_ask) {
            // The CAS number passed on is read from the on-screen text, so it is blank when the
            // compound has none.
            ARouter.getInstance().build("/main/purchase").withString("cas", tvCas.getText().toString())
                    .withString("name", baikeDetailResponse.getCompound().getCnName()).navigation();

        } else if (vid == R.id.tv_supply) {
            ARouter.getInstance().build("/main/product").withString("cas", tvCas.getText().toString())
                    .withString("name", baikeDetailResponse.getCompound().getCnName()).navigation();

        } else if (vid == R.id.iv_catelog) {
            // The catalog drawer sits at the end edge, and the same control opens or closes it.
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawer(Gravity.END);
            } else {
                drawerLayout.openDrawer(Gravity.END);
            }
        } else if (vid == R.id.ll_collect) {
            // Marks the next status report as user-triggered so that it animates. The request
            // depends on the current status: a delete when bookmarked, an add otherwise.
            isClick = true;
            if (followStatus == 1) {
                mPresenter.delCollect(token, id);
            } else {
                mPresenter.addCollect(token, id);
            }
        }
    }
}
