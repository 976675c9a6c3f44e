/*
 * Shows one circle's detail screen, keyed by fid. It loads in three steps. initData asks the
 * presenter for the current user's apply status. getApplyStatus stores that status, posts refresh
 * events and requests the circle's base info. getCircleInfo then builds the two-page pager and
 * fills the header, both status labels, the notices and the apply count. The string field type,
 * derived from the status, drives most branching: status labels, menu items, popup buttons,
 * publish versus join, notices and the apply count. A collapsing app bar toggles collapsed and
 * rebuilds the menu to swap light and dark styling, and comment input, refresh completion and exit
 * arrive as event bus subscriptions.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.BlurTransformation;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.StatusBarUtil;
import com.jess.arms.widget.DialogCreator;
import com.jess.arms.widget.LorderelRefreshHeader;
import com.jess.arms.widget.RoundedImageView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.R2;
import com.lorderel.contactsapp.circle.app.AppBarStateChangeListener;
import com.lorderel.contactsapp.circle.di.component.DaggerCircleDetailComponent;
import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyStatusResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleBaseInfoResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleInfo;
import com.lorderel.contactsapp.circle.mvp.entity.GroupGetInfo;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleDetailPresenter;
import com.lorderel.contactsapp.circle.mvp.ui.fragment.CircleDetailDynamicFragment;
import com.lorderel.contactsapp.circle.mvp.ui.fragment.CircleDetailPeopleBaseFragment;
import com.lorderel.contactsapp.utils.GlideUtils;
import com.lorderel.contactsapp.widget.DragFloatActionButton;
import com.lorderel.contactsapp.widget.GlideRoundTransform;
import com.lorderel.contactsapp.widget.VerticalSwipeRefreshLayout;
import com.lorderel.contactsapp.widget.comment_favort.CircleIsClickZanCommentEvent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/circle/circle_detail")
public class CircleDetailActivity extends BaseActivity<CircleDetailPresenter> implements CircleDetailContract.View, View.OnClickListener {

    @BindView(R2.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.collapsing_tool_bar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.toolbar_titletv)
    TextView toolbarTitletv;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.viewpager)
    ViewPager viewPager;

    @BindView(R2.id.iv_circle_blur)
    ImageView ivCircleBlur;
    @BindView(R2.id.iv_circle_icon)
    ImageView ivCircleIcon;
    @BindView(R2.id.iv_circle_icon_big)
    RoundedImageView ivCircleIconBig;

    @BindView(R2.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R2.id.tv_circle_people_count)
    TextView tvCirclePeopleCount;
    @BindView(R2.id.tv_circle_desc)
    TextView tvCircleDesc;
    @BindView(R2.id.tv_circle_status_big)
    TextView tvCircleStatusBig;
    @BindView(R2.id.tv_circle_status)
    TextView tvCircleStatus;
    @BindView(R2.id.tv_circle_name_big)
    TextView tvCircleNameBig;

    @BindView(R2.id.rl_subinfo)
    View rlSubInfo;
    @BindView(R2.id.iv_back)
    ImageView ibBack;
    @BindView(R2.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(R2.id.circleEt)
    EditText circleEt;
    @BindView(R2.id.sendIv)
    ImageView sendIv;
    @BindView(R2.id.dragBtnPublish)
    DragFloatActionButton actionButton;

    @BindView(R2.id.view_tab_line)
    View viewTabLine;

    @BindView(R2.id.rl_ib_back_layout)
    RelativeLayout ibBackLayout;

    @BindView(R2.id.tv_top_1)
    TextView tvTop1;
    @BindView(R2.id.tv_top_2)
    TextView tvTop2;
    @BindView(R2.id.tv_top_3)
    TextView tvTop3;
    @BindView(R2.id.rl_notice_1)
    RelativeLayout rlNotice1;
    @BindView(R2.id.tv_notice_1)
    TextView tvNotice1;
    @BindView(R2.id.rl_notice_2)
    RelativeLayout rlNotice2;
    @BindView(R2.id.tv_notice_2)
    TextView tvNotice2;
    @BindView(R2.id.rl_notice_3)
    RelativeLayout rlNotice3;
    @BindView(R2.id.tv_notice_3)
    TextView tvNotice3;

    @BindView(R2.id.rl_apply_count)
    RelativeLayout rlApplyCount;
    @BindView(R2.id.tv_apply_count)
    TextView tvApplyCount;
    @BindView(R2.id.vSplit)
    View vSplit;

    @BindView(R2.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    /**
     * The two pager pages, filled by initFragments and handed to MyPagerAdapter. Its size also
     * bounds the tab restyling loop on page change.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 导航条滚动标识
     */
    boolean collapsed = false;

    /**
     * Tab labels, added in initData in page order. MyPagerAdapter returns them as page titles, so
     * label i names fragment i.
     */
    List<String> titles = new ArrayList<>();

    /**
     * Index of the shown page. It is updated by tab selection and page changes and reapplied after
     * each adapter swap in initFragments.
     */
    int currentItem = 0;

    /**
     * Menu captured in onPrepareOptionsMenu. getCircleInfo toggles the share item through it, so
     * the menu must have been prepared before circle info arrives.
     */
    Menu menu;

    /**
     * Latest apply status from getApplyStatus, null until the first reply. Both status labels
     * treat a null status, or an inner status of "1", as a join request.
     */
    CircleApplyStatusResponse statusResponse;

    /**
     * Code derived in getCircleInfo. Empty shows the join label, "0" shows pending review, "1"
     * joined, and "2" or "3" settings. It also decides menu, popup, notice and publish behaviour.
     */
    String type;

    /**
     * Circle info from the last non-null getCircleInfo call. Share, notices, dialogs and the icon
     * viewer read its forum data.
     */
    CircleBaseInfoResponse response;

    /**
     * Circle id, filled by the generated injector and re-read from the intent in initData if still
     * empty. Every presenter call and most routes receive it.
     */
    @Autowired(name = "fid")
    String fid;



    /**
     * Builds the Dagger component from the app component and this view; the injection supplies
     * mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields are bound to the inflated views after the base onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource for this screen.
        return R.layout.activity_circle_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The router is initialised and injected before anything reads fid, so the generated
        // injector has filled it before the first status request.
        ARouter.openDebug();
        ARouter.init(getApplication());
        ARouter.getInstance().inject(this);

        // Registers this screen so the @Subscriber methods event and clearEvent receive posts.
        EventBusManager.getInstance().register(this);
        sendIv.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        initToolBar(toolbar, toolbarTitletv, false, "圈子详情", 0);

        // Falls back to the raw intent extra when injection left fid empty; both read the same
        // "fid" key.
        if (TextUtils.isEmpty(fid)) {
            fid = getIntent().getStringExtra("fid");
        }

        // Starts the load chain. The status reply reaches getApplyStatus, which requests base info
        // that lands in getCircleInfo.
        mPresenter.requestApplyStatus(fid, PreferenceManager.getCurrentUID());

        // Only the two end states touch collapsed and rebuild the menu through
        // invalidateOptionsMenu. Intermediate scrolling only makes the sub-info bar visible, and
        // full expansion hides it again.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    collapsed = false;
                    invalidateOptionsMenu();
                    rlSubInfo.setVisibility(View.GONE);
                    //展开状态
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    collapsed = true;
                    invalidateOptionsMenu();
                    //折叠状态
                } else {
                    rlSubInfo.setVisibility(View.VISIBLE);
                    //中间状态 EXPANDED未折叠 COLLAPSED折叠
                }
            }
        });

        // Fades the sub-info bar in with scroll distance. An offset of -150 over a total range of
        // 300 gives alpha 0.5, and full collapse gives 1.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset是负数
                rlSubInfo.setAlpha(Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
            }
        });

        // Small status label. If a status is known and its inner status is not "1", the action
        // follows type. Empty sends a join request and re-reads status, "2" or "3" opens circle
        // settings, and "1" asks to confirm leaving; "0" does nothing. With no status, or inner
        // status "1", it joins and re-reads status.
        tvCircleStatus.setOnClickListener((clickedView) -> {
            if (statusResponse != null && statusResponse.getStatus() != null
                    && !"1".equals(statusResponse.getStatus().getStatus())) {
                if (TextUtils.isEmpty(type)) {
                    mPresenter.joinCircleApply(fid);
                    mPresenter.requestApplyStatus(fid, PreferenceManager.getCurrentUID());
                } else if ("2".equals(type) || "3".equals(type)) {
                    ARouter.getInstance()
                            .build("/main/circle/setting")
                            .withString("gid", fid)
                            .withString("type", type)
                            .navigation();
                } else if ("1".equals(type)) {
                    // type only becomes non-empty inside getCircleInfo after response is stored,
                    // so the forum name is available here. Confirming the dialog calls groupQuit.
                    Dialog exitDialog = DialogCreator.createExitCircleDialog(getActivity(), response.getForum().getName(), (dialogView) -> {
                        mPresenter.groupQuit(fid);
                    });
                    exitDialog.show();
                }
            } else {
                mPresenter.joinCircleApply(fid);
                mPresenter.requestApplyStatus(fid, PreferenceManager.getCurrentUID());
            }
        });

        // Same decision as the small label, for the large label in the expanded header.
        tvCircleStatusBig.setOnClickListener((clickedView) -> {
            if (statusResponse != null && statusResponse.getStatus() != null
                    && !"1".equals(statusResponse.getStatus().getStatus())) {
                if (TextUtils.isEmpty(type)) {
                    mPresenter.joinCircleApply(fid);
                    mPresenter.requestApplyStatus(fid, PreferenceManager.getCurrentUID());
                } else if ("2".equals(type) || "3".equals(type)) {
                    ARouter.getInstance()
                            .build("/main/circle/setting")
                            .withString("gid", fid)
                            .withString("type", type)
                            .navigation();
                } else if ("1".equals(type)) {
                    Dialog exitDialog = DialogCreator.createExitCircleDialog(getActivity(), response.getForum().getName(), (dialogView) -> {
                        mPresenter.groupQuit(fid);
                    });
                    exitDialog.show();
                }
            } else {
                mPresenter.joinCircleApply(fid);
                mPresenter.requestApplyStatus(fid, PreferenceManager.getCurrentUID());
            }
        });
        // These views share onClick, which dispatches on view id.
        rlApplyCount.setOnClickListener(this);
        rlNotice1.setOnClickListener(this);
        rlNotice2.setOnClickListener(this);
        rlNotice3.setOnClickListener(this);
        ivCircleIcon.setOnClickListener(this::onClick);
        ivCircleIconBig.setOnClickListener(this::onClick);

        // Pulling to refresh re-requests the status and restarts the whole load chain. The spinner
        // stops only when event_circle_detail_refresh_completed reaches clearEvent.
        LorderelRefreshHeader header = new LorderelRefreshHeader(getActivity());
        header.setPullHeight(285);
        swipeRefreshLayout.setRefreshHeader(header);
        swipeRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            mPresenter.requestApplyStatus(fid, PreferenceManager.getCurrentUID());
        });

        titles.add("动态");
        titles.add("人脉");
        // Tabs are built by hand with a custom item view rather than linked to the pager. The tab
        // listener below and the pager's page listener keep the two in step.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(getCustomView());

            TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_name);
            View viewTabLine = tab.getCustomView().findViewById(R.id.view_tab_line);

            textView.setText(titles.get(i));

            // Only the first tab starts highlighted, matching the initial currentItem of 0.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.color_circle_3f6bdc));
                viewTabLine.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_circle_333333));
                viewTabLine.setVisibility(View.INVISIBLE);
            }
            tabLayout.addTab(tab);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles the new tab and moves the pager. The pager's page listener then
                // restyles all tabs again.
                setTabIcon(tab, true);
                CircleDetailActivity.this.viewPager.setCurrentItem(tab.getPosition());
                currentItem = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                CircleDetailActivity.this.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabIcon(tab, false);
            }
        });
    }

    /**
     * Called on each non-null getCircleInfo. Fragments are created only while the list is empty,
     * so the owner id and admin ids reach them from the first response only. Every call installs a
     * new adapter over the same fragments.
     */
    private void initFragments(CircleBaseInfoResponse response) {
        Bundle bundle = new Bundle();
        bundle.putString("ownerId", response.getForum().getUid());
        bundle.putStringArrayList("admin_uids", response.getForum().getAdmin_uids());
        bundle.putInt("page", 1);
        if (fragments == null || fragments.size() == 0) {
            fragments.add(CircleDetailDynamicFragment.newInstance(bundle));
            fragments.add(CircleDetailPeopleBaseFragment.newInstance(bundle));
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps tab styling and currentItem in step with swipes. The publish button shows only on
        // the first page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (position == i) {
                        setTabIcon(tabLayout.getTabAt(i), true);
                    } else {
                        setTabIcon(tabLayout.getTabAt(i), false);
                    }
                }
                currentItem = position;
                if (position == 0) {
                    actionButton.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Reapplies the remembered page after the adapter swap, so a refresh keeps the user on the
        // same tab.
        viewPager.setCurrentItem(currentItem);
    }

    public View getCustomView() {
        // Inflated with no parent view; each call returns a new item view for one tab.
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_tablayout_custom_item, null);
    }

    /**
     * A selected tab gets the accent colour and a visible underline. Others get grey text and an
     * INVISIBLE underline, which still occupies its space.
     */
    private void setTabIcon(TabLayout.Tab tab, boolean isSelect) {
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_name);
        View viewTabLine = tab.getCustomView().findViewById(R.id.view_tab_line);

        if (isSelect) {
            textView.setTextColor(getResources().getColor(R.color.color_circle_3f6bdc));
            viewTabLine.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_circle_333333));
            viewTabLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before starting it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Runs again after each invalidateOptionsMenu. It keeps the menu for getCircleInfo, hides
     * share while type is empty, and repaints the toolbar, icons and status bar for the collapsed
     * or expanded look.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        if (TextUtils.isEmpty(type)) {
            menu.findItem(R.id.navigation_share).setVisible(false);
        } else {
            menu.findItem(R.id.navigation_share).setVisible(true);
        }
        // Collapsed shows a dark title, dark icons, dark status bar text and the divider. Expanded
        // shows light icons, an empty title and no divider.
        if (collapsed) {
            toolbarTitletv.setTextColor(getResources().getColor(R.color.color_circle_111111));
            toolbarTitletv.setText("圈子详情");
            menu.findItem(R.id.navigation_more).setIcon(R.drawable.icon_circle_more_dark);
            if (!TextUtils.isEmpty(type)) {
                menu.findItem(R.id.navigation_share).setIcon(R.drawable.icon_circle_share_dark);
            }
            // Pins the sub-info alpha to an end value, overriding the offset listener's last
            // value.
            rlSubInfo.setAlpha(1);
            toolbar.setNavigationIcon(R.drawable.icon_circle_back_dark);
            StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
            vSplit.setVisibility(View.VISIBLE);
        } else {
            toolbarTitletv.setTextColor(getResources().getColor(R.color.color_circle_white));
            toolbarTitletv.setText("");
            menu.findItem(R.id.navigation_more).setIcon(R.drawable.icon_circle_more_light);
            if (!TextUtils.isEmpty(type)) {
                menu.findItem(R.id.navigation_share).setIcon(R.drawable.icon_circle_share);
            }
            rlSubInfo.setAlpha(0);
            toolbar.setNavigationIcon(R.drawable.icon_circle_back);
            StatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
            vSplit.setVisibility(View.GONE);

        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_circle_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share passes the circle's name, info, picture and id plus a link built from fid to the
        // share route. The item is visible only while type is non-empty.
        if (item.getItemId() == R.id.navigation_share) {
            ARouter.getInstance()
                    .build("/main/share")
                    .withString("summary", response.getForum().getInfo())
                    .withString("id", response.getForum().getId())
                    .withString("title", response.getForum().getName())
                    .withString("imgUrl", response.getForum().getPic())
                    .withString("url", "https://contact-api.example/web/share/forum?forum_id=" + fid)
                    .withBoolean("hasLocal", true)
                    .withBoolean("hasDynamic", true)
                    .withString("circle_name", response.getForum().getName())
                    .withString("circle_info", response.getForum().getInfo())
                    .withString("circle_url", response.getForum().getPic())
                    .withString("forum_id", response.getForum().getId())
                    .navigation();
            return true;
        } else if (item.getItemId() == R.id.navigation_more) {
            // The more item opens the bottom action popup.
            showNoticeDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Full-screen popup over a translucent dark backdrop that previews the circle and offers to
     * join. Tapping the root, cancel or join dismisses it, and join also sends a join request and
     * re-reads status. It reads response for the preview.
     */
    private void showJoinCirlceDialog() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_window_circle_join, null);
        TextView btnJoin = popupView.findViewById(R.id.btn_join);
        Button btnCancel = popupView.findViewById(R.id.btn_cancel);
        RoundedImageView ivCircleIcon = popupView.findViewById(R.id.iv_circle_icon);
        TextView tvCircleName = popupView.findViewById(R.id.tv_circle_name);
        TextView tvCirclePeopleCount = popupView.findViewById(R.id.tv_circle_people_count);
        TextView tvCircleDesc = popupView.findViewById(R.id.tv_circle_desc);
        tvCircleDesc.setText(TextUtils.isEmpty(response.getForum().getInfo()) ? "" : response.getForum().getInfo());
        tvCircleName.setText(TextUtils.isEmpty(response.getForum().getName()) ? "" : response.getForum().getName());
        // Unlike the header, an empty member count shows as zero here. "" gives "0个人脉" and "12"
        // gives "12个人脉".
        tvCirclePeopleCount.setText(TextUtils.isEmpty(response.getForum().getMember_count()) ? "0个人脉" : response.getForum().getMember_count() + "个人脉");
        GlideUtils.loadImage(getActivity(), ivCircleIcon, response.getForum().getPic(), R.mipmap.icon_circle_default);
        View rlRoot = popupView.findViewById(R.id.rl_root);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x4D000000));
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        rlRoot.setOnClickListener((clickedView) -> {
            popupWindow.dismiss();
        });
        btnJoin.setOnClickListener((clickedView) -> {
            mPresenter.joinCircleApply(fid);
            mPresenter.requestApplyStatus(fid, PreferenceManager.getCurrentUID());
            popupWindow.dismiss();
        });
        btnCancel.setOnClickListener((clickedView) -> {
            popupWindow.dismiss();
        });
    }

    /**
     * Bottom popup from the more item. The settings and publish buttons show only for a non-empty
     * type other than "0". Report and cancel always show.
     */
    public void showNoticeDialog() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_window_circle_menu, null);
        Button btnSelectOne = popupView.findViewById(R.id.btn_select_one);
        Button btnSelectTwo = popupView.findViewById(R.id.btn_select_two);
        Button btnSelectThree = popupView.findViewById(R.id.btn_select_three);
        Button btnCancel = popupView.findViewById(R.id.btn_cancel);
        View rlRoot = popupView.findViewById(R.id.rl_root);
        if (!TextUtils.isEmpty(type) && !"0".equals(type)) {
            btnSelectOne.setVisibility(View.VISIBLE);
            btnSelectTwo.setVisibility(View.VISIBLE);
        } else {
            btnSelectOne.setVisibility(View.GONE);
            btnSelectTwo.setVisibility(View.GONE);
        }
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x4D000000));
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        // Opens circle settings with the circle id and current type, then closes the popup.
        btnSelectOne.setOnClickListener((clickedView) -> {
            ARouter.getInstance()
                    .build("/main/circle/setting")
                    .withString("gid", fid)
                    .withString("type", type)
                    .navigation();
            popupWindow.dismiss();
        });
        rlRoot.setOnClickListener((clickedView) -> {
            popupWindow.dismiss();
        });
        // Opens the post editor for this circle with its picture as icon.
        btnSelectTwo.setOnClickListener((clickedView) -> {
            ARouter.getInstance()
                    .build("/main/release/dy")
                    .withString("icon", response.getForum().getPic())
                    .withString("fid", fid)
                    .withBoolean("isCircle", true)
                    .navigation();
            popupWindow.dismiss();
        });
        // Reports this circle using report type "10" and the circle id.
        btnSelectThree.setOnClickListener((clickedView) -> {
            ARouter.getInstance()
                    .build("/main/report")
                    .withString("type", "10")
                    .withString("id", fid)
                    .navigation();
            popupWindow.dismiss();
        });
        btnCancel.setOnClickListener((clickedView) -> {
            popupWindow.dismiss();
        });
    }

    /**
     * Second step of the load chain. It stores the status, tells the circle index and both pages
     * to reload, then asks for base info; type is derived later in getCircleInfo.
     */
    @Override
    public void getApplyStatus(CircleApplyStatusResponse response) {
        statusResponse = response;
        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_index_refresh"));
        // the pages reload too (the posts page's load is what ends the pull-to-refresh)
        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_dynamic_refresh", 0));
        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_people_refresh", 1));
        mPresenter.requestData(fid);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Final step. A null response leaves the content as is. Otherwise it stores the info, sets up
     * the pager, derives type and paints labels, images, texts, notices and the apply count. The
     * menu update at the end runs in both cases.
     */
    @Override
    public void getCircleInfo(CircleBaseInfoResponse response) {
        if (response != null) {
            this.response = response;
            initFragments(response);

            if (statusResponse != null && statusResponse.getStatus() != null) {
                // type is built with string concatenation. A null getType() is stored as an empty
                // type, so it takes the join branch below, as does an empty string.
                type = statusResponse.getStatus().getType() == null ? "" : statusResponse.getStatus().getType() + "";
                // Each recognised type sets both labels' text and backgrounds, shows the publish
                // button and posts an event_circle_status code. Empty gives "1", "0" gives "2",
                // "2" or "3" gives "3", and "1" gives "4". Any other type leaves the labels
                // unchanged.
                if (TextUtils.isEmpty(type)) {
                    tvCircleStatus.setText("＋加入");
                    tvCircleStatus.setBackgroundResource(R.drawable.drawable_gradient_circle_status_visitor);
                    tvCircleStatus.setTextColor(getResources().getColor(R.color.color_circle_white));
                    tvCircleStatusBig.setText("＋加入");
                    tvCircleStatusBig.setBackgroundResource(R.drawable.drawable_gradient_circle_status_setting);
                    EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_status", "1"));
                    actionButton.setVisibility(View.VISIBLE);
                } else if ("0".equals(type)) {
                    tvCircleStatus.setText("待审核");
                    tvCircleStatus.setBackgroundResource(R.drawable.drawable_gradient_circle_status_audit);
                    tvCircleStatus.setTextColor(getResources().getColor(R.color.color_circle_white));
                    tvCircleStatusBig.setText("待审核");
                    tvCircleStatusBig.setBackgroundResource(R.drawable.drawable_border_white);
                    EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_status", "2"));
                    actionButton.setVisibility(View.VISIBLE);
                } else if ("1".equals(type)) {
                    tvCircleStatus.setText("已加入");
                    tvCircleStatus.setBackgroundResource(R.drawable.drawable_gradient_circle_status_joined2);
                    tvCircleStatus.setTextColor(getResources().getColor(R.color.color_circle_999999));
                    tvCircleStatusBig.setText("已加入");
                    tvCircleStatusBig.setBackgroundResource(R.drawable.drawable_gradient_circle_status_joined);
                    actionButton.setVisibility(View.VISIBLE);
                    EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_status", "4"));
                } else if ("2".equals(type)) {
                    tvCircleStatus.setText("设置");
                    tvCircleStatus.setBackgroundResource(R.drawable.drawable_gradient_circle_status_setting);
                    tvCircleStatus.setTextColor(getResources().getColor(R.color.color_circle_white));
                    tvCircleStatusBig.setText("设置");
                    tvCircleStatusBig.setBackgroundResource(R.drawable.drawable_border_white);
                    actionButton.setVisibility(View.VISIBLE);
                    EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_status", "3"));
                } else if ("3".equals(type)) {
                    tvCircleStatus.setText("设置");
                    tvCircleStatus.setBackgroundResource(R.drawable.drawable_gradient_circle_status_setting);
                    tvCircleStatus.setTextColor(getResources().getColor(R.color.color_circle_white));
                    tvCircleStatusBig.setText("设置");
                    tvCircleStatusBig.setBackgroundResource(R.drawable.drawable_border_white);
                    actionButton.setVisibility(View.VISIBLE);
                    EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_status", "3"));
                }
            } else {
                // With no status the join state is shown, but type keeps its previous value.
                tvCircleStatus.setText("＋加入");
                tvCircleStatus.setBackgroundResource(R.drawable.drawable_gradient_circle_status_visitor);
                tvCircleStatus.setTextColor(getResources().getColor(R.color.color_circle_white));
                tvCircleStatusBig.setText("＋加入");
                tvCircleStatusBig.setBackgroundResource(R.drawable.drawable_gradient_circle_status_setting);
                EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_status", "1"));
                actionButton.setVisibility(View.VISIBLE);
            }

            // Both icons show the picture with rounded corners and the default icon as placeholder
            // and error image.
            GlideUtils.loadImage(getActivity(), ivCircleIconBig, this.response.getForum().getPic(), new GlideRoundTransform(getApplicationContext(), 10), R.mipmap.icon_circle_default, R.mipmap.icon_circle_default);
            GlideUtils.loadImage(getActivity(), ivCircleIcon, this.response.getForum().getPic(), new GlideRoundTransform(getApplicationContext(), 10), R.mipmap.icon_circle_default, R.mipmap.icon_circle_default);
            // The blurred backdrop uses the default icon when there is no picture. Otherwise it
            // blurs the picture with a solid colour placeholder.
            if (TextUtils.isEmpty(this.response.getForum().getPic())) {
                GlideUtils.loadImage(getActivity(), ivCircleBlur, R.mipmap.icon_circle_default, new BlurTransformation(250), R.mipmap.icon_circle_default, R.mipmap.icon_circle_default);
            } else {
                GlideUtils.loadImage(getActivity(), ivCircleBlur, this.response.getForum().getPic(), new BlurTransformation(250), R.color.color_circle_abadc4, R.color.color_circle_abadc4);
            }

            tvCircleNameBig.setText(TextUtils.isEmpty(this.response.getForum().getName()) ? "" : this.response.getForum().getName());
            tvCircleName.setText(TextUtils.isEmpty(this.response.getForum().getName()) ? "" : this.response.getForum().getName());
            // An empty member count leaves the header text empty; "12" becomes "12个人脉".
            tvCirclePeopleCount.setText(TextUtils.isEmpty(this.response.getForum().getMember_count()) ? "" : this.response.getForum().getMember_count() + "个人脉");
            tvCircleDesc.setText(TextUtils.isEmpty(this.response.getForum().getInfo()) ? "" : this.response.getForum().getInfo());


            // Notices stay hidden while type is empty. Otherwise each slot shows only if its
            // notice exists and has content; with text only in slot 2, slots 1 and 3 stay gone.
            if (TextUtils.isEmpty(type)) {
                rlNotice1.setVisibility(View.GONE);
                tvNotice1.setVisibility(View.GONE);
                rlNotice2.setVisibility(View.GONE);
                tvNotice2.setVisibility(View.GONE);
                rlNotice3.setVisibility(View.GONE);
                tvNotice3.setVisibility(View.GONE);
            } else {
                if (this.response.getForum().getAnnoucement_1() != null && !TextUtils.isEmpty(this.response.getForum().getAnnoucement_1().getContent())) {
                    rlNotice1.setVisibility(View.VISIBLE);
                    tvNotice1.setText(this.response.getForum().getAnnoucement_1().getContent());
                } else {
                    rlNotice1.setVisibility(View.GONE);
                }
                if (this.response.getForum().getAnnoucement_2() != null && !TextUtils.isEmpty(this.response.getForum().getAnnoucement_2().getContent())) {
                    rlNotice2.setVisibility(View.VISIBLE);
                    tvNotice2.setText(this.response.getForum().getAnnoucement_2().getContent());
                } else {
                    rlNotice2.setVisibility(View.GONE);
                }
                if (this.response.getForum().getAnnoucement_3() != null && !TextUtils.isEmpty(this.response.getForum().getAnnoucement_3().getContent())) {
                    rlNotice3.setVisibility(View.VISIBLE);
                    tvNotice3.setText(this.response.getForum().getAnnoucement_3().getContent());
                } else {
                    rlNotice3.setVisibility(View.GONE);
                }
            }

            // The apply count row needs a count other than empty or "0" and a type of "2" or "3".
            // For example "5" with type "2" shows "5人申请加入圈子".
            if (TextUtils.isEmpty(this.response.getForum().getApply_count()) || "0".equals(this.response.getForum().getApply_count())) {
                rlApplyCount.setVisibility(View.GONE);
            } else {
                if ("2".equals(type) || "3".equals(type)) {
                    rlApplyCount.setVisibility(View.VISIBLE);
                    tvApplyCount.setText(this.response.getForum().getApply_count() + "人申请加入圈子");
                } else {
                    rlApplyCount.setVisibility(View.GONE);
                }
            }
        }
        // Needs menu from onPrepareOptionsMenu. The tab divider shows only when type is non-empty
        // and at least one notice slot has content.
        if (TextUtils.isEmpty(type)) {
            menu.findItem(R.id.navigation_share).setVisible(false);
            viewTabLine.setVisibility(View.GONE);
        } else {
            menu.findItem(R.id.navigation_share).setVisible(true);
            if ((this.response.getForum().getAnnoucement_1() != null && !TextUtils.isEmpty(this.response.getForum().getAnnoucement_1().getContent()))
                    || (this.response.getForum().getAnnoucement_2() != null && !TextUtils.isEmpty(this.response.getForum().getAnnoucement_2().getContent()))
                    || (this.response.getForum().getAnnoucement_3() != null && !TextUtils.isEmpty(this.response.getForum().getAnnoucement_3().getContent()))) {
                viewTabLine.setVisibility(View.VISIBLE);
            } else {
                viewTabLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_circle_icon_big || view.getId() == R.id.iv_circle_icon) {
            // The picture viewer needs the loaded circle picture, so taps before circle info
            // arrives are ignored.
            if (response == null) {
                return;
            }
            ArrayList<String> images = new ArrayList<>();
            images.add(response.getForum().getPic());
            //显示图片
            ARouter.getInstance().build("/main/picbrowser")
                    .withInt("image_index", 0)
                    .withStringArrayList("image_urls", images)
                    .withInt("background", R.color.white)
                    .navigation();
        } else if (view.getId() == R.id.sendIv) {//发送消息
            // Trimmed text that is empty triggers a toast and nothing is sent.
            String content = circleEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ArmsUtils.makeText(getActivity(), "评论内容不能为空");
                return;
            }
            // Posts the comment as an event. This screen clears the field only when
            // event_circle_clear_comment arrives.
            EventBusManager.getInstance().post(new CircleEventCenter<String>("event_circle_comment", content));
        } else if (view.getId() == R.id.dragBtnPublish) {
            // Types "1" to "3" open the post editor for this circle. An empty, "0" or other type
            // shows the join popup instead.
            if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
                ARouter.getInstance()
                        .build("/main/release/dy")
                        .withString("icon", response.getForum().getPic())
                        .withString("fid", fid)
                        .withBoolean("isCircle", true)
                        .navigation();
            } else {
                showJoinCirlceDialog();
            }
        } else if (view.getId() == R.id.rl_notice_1) {
            // Each notice row opens the notice screen with its slot's wrapped notice and the
            // circle id.
            ARouter.getInstance()
                    .build("/main/circle/notice")
                    .withSerializable("annoucement", noticeInSlot(1))
                    .withString("gid", fid)
                    .navigation();
        } else if (view.getId() == R.id.rl_notice_2) {
            ARouter.getInstance()
                    .build("/main/circle/notice")
                    .withSerializable("annoucement", noticeInSlot(2))
                    .withString("gid", fid)
                    .navigation();
        } else if (view.getId() == R.id.rl_notice_3) {
            ARouter.getInstance()
                    .build("/main/circle/notice")
                    .withSerializable("annoucement", noticeInSlot(3))
                    .withString("gid", fid)
                    .navigation();
        } else if (view.getId() == R.id.rl_apply_count) {
            // Opens the apply list with a plain intent carrying fid.
            Intent intent = new Intent(getActivity(), CircleApplyActivity.class);
            intent.putExtra("fid", fid);
            startActivity(intent);
        }
    }


    /**
     * 1 and 2 pick their slots and any other value picks
     * slot 3. The chosen notice, which may be null, is wrapped for the notice screen.
     */
    private GroupGetInfo.Annoucement noticeInSlot(int slot) {
        CircleInfo.CircleNoticeInfo circleNoticeInfo = null;
        if (slot == 1) {
            circleNoticeInfo = response.getForum().getAnnoucement_1();
        } else if (slot == 2) {
            circleNoticeInfo = response.getForum().getAnnoucement_2();
        } else {
            circleNoticeInfo = response.getForum().getAnnoucement_3();
        }
        return new GroupGetInfo.Annoucement(circleNoticeInfo);
    }



    /**
     * Toggles the bottom comment bar. A true isGone opens it, focuses the field and raises the
     * keyboard; false hides both.
     */
    @Subscriber
    private void event(CircleIsClickZanCommentEvent isClickZanCommentEvent) {
        if (isClickZanCommentEvent.isGone) {
            circleEt.requestFocus();
            editTextBodyLl.setVisibility(View.VISIBLE);
            KeyboardUtils.showSoftInput(circleEt);
        } else {
            editTextBodyLl.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(circleEt);
        }
    }

    /**
     * Dispatches on the event's type string and ignores other types. Refresh re-runs the load
     * chain, join sends a request and then re-reads status, and exit or dissolve close the screen.
     */
    @Subscriber
    private void clearEvent(CircleEventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "event_circle_clear_comment":
                circleEt.setText("");
                break;
            case "event_circle_detail_refresh_completed":
                swipeRefreshLayout.finishRefresh();
                break;
            case "event_circle_detail_refresh":
                mPresenter.requestApplyStatus(fid, PreferenceManager.getCurrentUID());
                break;
            case "event_circle_detial_join":
                mPresenter.joinCircleApply(fid);
                mPresenter.requestApplyStatus(fid, PreferenceManager.getCurrentUID());
                break;
            case "event_circle_exit":
                finish();
                break;
            case "event_circle_dissolve":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Serves the fixed fragment list in order, with page titles from the outer titles list at the
     * same index.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmList;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragList) {
            super(fm);
            mFragmList = fragList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return mFragmList.size();
        }
    }

    /**
     * Turns the window into a full-width, wrap-height panel at the bottom with a translucent
     * status bar, hides the navigation bar and closes on outside touch. It re-applies full-screen
     * flags whenever system UI visibility changes.
     */
    @SuppressLint("NewApi")
    public void windowColor() {//透明化状态栏,并隐藏底部导航栏
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //状态栏
        window.setStatusBarColor(getResources().getColor(R.color.translucent));//这里修改状态栏的颜色即可
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setFinishOnTouchOutside(true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int flags;
                //全屏并隐藏导航栏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        });
    }
}
