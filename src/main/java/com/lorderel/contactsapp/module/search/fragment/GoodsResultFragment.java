/*
 * Shows goods search results in a paged, pull-to-refresh list with a filter bar offering time,
 * region and unit choices. Every filter choice writes into fields of the shared
 * GoodsResultFragmentRequest (page, timeType, provinceCode, cityCode, numberUnit), resets page to
 * 1 and calls requestPublicListData. Results come back through onListData, dropdown options
 * through onDownListData, and the end of a request through OnDialogDismissListener. Region data
 * arrives separately as a CacheBean EventBus event after initLinkageData, and other EventBus
 * events trigger refreshes or error panels. initView must run before initData, because initData
 * attaches the adapter and refresh listeners to views found there.
 */
package com.lorderel.contactsapp.module.search.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragmentRecyclerLoadMore;
import com.lorderel.contactsapp.base.cache.CacheBean;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentNewAdapterBean;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchaseActivityDownResponse;
import com.lorderel.contactsapp.module.dynamic.view.ScreenGoodsLayout;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.adapter.GoodsResultFragmentAdapter;
import com.lorderel.contactsapp.module.search.adapter.ScrollLeftAdapter;
import com.lorderel.contactsapp.module.search.adapter.ScrollRightAdapter;
import com.lorderel.contactsapp.module.search.request.GoodsResultFragmentRequest;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LinkageUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RomUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.CustomListDialogPopup;
import com.lorderel.contactsapp.widget.CustomRefreshHeader;
import com.lorderel.imagelib.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to the filter bar's three click callbacks, to the request's dismiss callback and to the
 * list and dropdown data callbacks it overrides, so all state changes flow through this one
 * object.
 */
public class GoodsResultFragment extends CommonFragmentRecyclerLoadMore implements View.OnClickListener, ScreenGoodsLayout.OnScreenGoodsLayoutListener,GoodsResultFragmentRequest.OnDialogDismissListener {
    /**
     * Created in initData; onListData hands it the whole accumulated list on every response, and
     * OnDialogDismissListener hides its mProgressBar.
     */
    public GoodsResultFragmentAdapter adapter;

    @Override
    protected void onRecyclerViewLoadMore() {

    }

    /**
     * 网络异常
     */
    public Button mNewBtn;
    public TextView tv_text;
    public ImageView iv_status;
    public LinearLayout ll_nodatas;
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout refreshLayout;
    private ScreenGoodsLayout mScreenGoodsLayout;
    public GoodsResultFragmentRequest mGoodsResultFragmentRequest;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Accumulates pages: a response for page 1 clears it first, so page 1 replaces the list and
     * later pages append to it.
     */
    private List<GoodsListFragmentNewAdapterBean> adapterLists = new ArrayList<>();


    @Override
    @SuppressLint("InflateParams")
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container; the lint warning for that is suppressed above.
        return inflater.inflate(R.layout.fragment_sresult_goods_list, null);
    }

    @Override
    protected void initView() {

        mNewBtn = (Button) view.findViewById(R.id.btn_new);
        mNewBtn.setOnClickListener(this);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        iv_status = (ImageView) view.findViewById(R.id.iv_status);
        ll_nodatas = (LinearLayout) view.findViewById(R.id.ll_nodatas);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.good_recycler_view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The same manager instance is later passed to loadMoreLinearLayoutManager, so it must be
        // the one the RecyclerView actually uses.
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);


        mScreenGoodsLayout = (ScreenGoodsLayout) view.findViewById(R.id.screen_goods_layout);
        mScreenGoodsLayout.setOnScreenGoodsLayoutListener(this);
        mScreenGoodsLayout.setDefault();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every filter handler and most event handlers dereference this request object, so it has
        // to exist before the user can touch the filter bar.
        mGoodsResultFragmentRequest = new GoodsResultFragmentRequest(this);
        mGoodsResultFragmentRequest.setOnDialogDismissListener(this);
        adapter = new GoodsResultFragmentAdapter();
        mRecyclerView.setAdapter(adapter);
        // Base-class helper that ties scroll-to-end loading to this manager and adapter.
        loadMoreLinearLayoutManager(mRecyclerView, linearLayoutManager, adapter);
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));//下拉刷新
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.setProgressResource(R.drawable.footer_down_icon);  // 设置footer刷新的图片样式
        classicsFooter.setAccentColor(Color.parseColor("#95CEFF"));// 设置footer刷新的text color 颜色
        classicsFooter.setDrawableProgressSize(26);//设置箭头图片的大小
        classicsFooter.setDrawableMarginRight(8);//设置图片text中间的间距
        refreshLayout.setRefreshFooter(classicsFooter);
        // With a 50 dp footer, load-more fires only after the footer is dragged 3 × 50 = 150 dp.
        refreshLayout.setFooterTriggerRate(3f);  // 设置主动加载的距离，
        refreshLayout.setFooterHeight(50);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mGoodsResultFragmentRequest.refresh();
                // The header closes after a fixed one second whether or not the response has
                // arrived; the list itself updates later in onListData.
                refreshLayout.finishRefresh(1000);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mGoodsResultFragmentRequest.onLoadMore();
                // Same fixed-delay pattern for the footer, here 1.5 seconds.
                refreshLayout.finishLoadMore(1500);
            }
        });
        // The region list arrives asynchronously as a CacheBean event; until it does, left stays
        // null and onAreaClick only shows an error toast.
        initLinkageData();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opts this fragment into the base class's EventBus binding, which the three @Subscribe
        // handlers below depend on.
        return true;
    }

    /**
     * Non-null only while the region popup is showing; its dismiss listener sets it back to null,
     * and onAreaClick uses that to toggle open and closed.
     */
    PopupWindow popupWindow;
    /**
     * Each is non-null while its list popup is open and is nulled on dismiss, so a second click on
     * the same filter closes it.
     */
    CustomListDialogPopup dialogPopup, dialogPopup2;

    private void initLinkageData() {
        LinkageUtils.getCacheProvince(getActivity());
    }


    /**
     * Left-column data: a synthetic "不限" entry at index 0 followed by the provinces from the cache
     * event; initLeft treats index 0 specially.
     */
    List<CacheBean.Data> left;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheBean event) {
        // Each event builds a fresh list, so a repeated event replaces the regions rather than
        // duplicating them.
        List<CacheBean.Data> regions = new ArrayList<>();
        List<CacheBean.Data.SubList> xianList = new ArrayList<>();
        // The placeholder province gets one "不限" city, so the right column has an entry even when
        // index 0 is selected. If the event carries 31 provinces, left holds 32, and event index 0
        // sits at left index 1.
        xianList.add(new CacheBean().new Data().new SubList("不限", "不限"));
        CacheBean.Data data = new CacheBean().new Data("不限", "不限", xianList);
        regions.add(data);
        regions.addAll(event.data);
        left = regions;
    }

    ScrollLeftAdapter leftAdapter;
    ScrollRightAdapter rightAdapter;
    /**
     * The selections outlive the popup: dismissal nulls the adapters but not these, so reopening
     * restores both highlights.
     */
    private int selectLeftPosition = 0;
    private int selectRightPosition = 0;

    /**
     * 初始化右侧控件
     */
    LinearLayoutManager rightManager;

    /**
     * Called on each popup open. After a dismiss the adapter is null, so a new adapter is built
     * with the currently selected province's cities and bound to the freshly inflated
     * RecyclerView.
     */
    private void initRight(RecyclerView mScrollCity, List<CacheBean.Data.SubList> mDatas) {

        rightManager = new LinearLayoutManager(getActivity());
        if (rightAdapter == null) {
            rightAdapter = new ScrollRightAdapter(mDatas);
            mScrollCity.setLayoutManager(rightManager);
            mScrollCity.setAdapter(rightAdapter);

            rightAdapter.setOnItemClickListener((adapter, view, position) -> {
                selectRightPosition = position;
                // A real city puts its name into filter slot 1 and its id into cityCode. The "不限"
                // entry shows the province name instead and clears cityCode, leaving provinceCode,
                // set by the left click, as the only region filter.
                if (!TextUtils.isEmpty(rightAdapter.getData().get(position).region_name) &&
                        !rightAdapter.getData().get(position).region_name.equals("不限")) {
                    mScreenGoodsLayout.setViewText(1, rightAdapter.getData().get(position).region_name);
                    mGoodsResultFragmentRequest.cityCode = rightAdapter.getData().get(position).region_id;
                } else {
                    mScreenGoodsLayout.setViewText(1, leftAdapter.getData().get(selectLeftPosition).region_name);
                    mGoodsResultFragmentRequest.cityCode = "";
                }
                mGoodsResultFragmentRequest.page = 1;
                mGoodsResultFragmentRequest.requestPublicListData();//刷新
                // Dismissal runs the listener from addBackground, which nulls the popup and both
                // adapters so the next open rebuilds them.
                popupWindow.dismiss();
            });


        } else {
            rightAdapter.notifyDataSetChanged();
        }

        // Reapplies the stored highlight, which is 0 right after a province change.
        rightAdapter.setSelection(selectRightPosition);

    }

    /**
     * 初始化左侧控件
     */
    private void initLeft(RecyclerView mScrollProvincesName) {


        // The left adapter starts empty and is filled from left through setNewData just below.
        if (leftAdapter == null) {
            leftAdapter = new ScrollLeftAdapter(null);
            mScrollProvincesName.setLayoutManager(new LinearLayoutManager(getActivity()));
            mScrollProvincesName.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(left);


        leftAdapter.setSelection(selectLeftPosition);
        // Index 0 is the "不限" placeholder: it clears both codes, reloads at once and closes. Any
        // other province only updates the right column and provinceCode and waits for a city tap.
        // For example, tapping index 3 sets selectLeftPosition to 3, shows left.get(3).subList
        // with its first item highlighted and sets provinceCode to left.get(3).region_id without
        // sending a request.
        leftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectLeftPosition = position;
            selectRightPosition = 0;
            if (position == 0) {
                mGoodsResultFragmentRequest.page = 1;
                mGoodsResultFragmentRequest.provinceCode = "";
                mGoodsResultFragmentRequest.cityCode = "";
                mGoodsResultFragmentRequest.requestPublicListData();//刷新
                mScreenGoodsLayout.setViewText(1, "不限");
                popupWindow.dismiss();
            } else {
                leftAdapter.setSelection(position);

                rightAdapter.setNewData(left.get(position).subList);
                rightAdapter.setSelection(selectRightPosition);
                mGoodsResultFragmentRequest.provinceCode = left.get(position).region_id;
            }
        });
    }

    /**
     * A positive num shows the list and hides the empty panel, while zero or negative does the
     * reverse; onListData passes only 1 or -1.
     */
    public void setResult_num(int num) {
        if (num > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter center) {
        switch (center.getType()) {
            // This type is also posted by onListData itself; it does nothing here, so posting it
            // causes no further work in this handler.
            case "GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL":
                break;
            case "two_data":
                // Covers "two_data" arriving before initData has run. In that case the request is
                // built here with the search text from the host activity, and the cast throws
                // ClassCastException under any other host. The region and unit codes remembered by
                // the fragment are copied into it.
                if (mGoodsResultFragmentRequest == null) {
                    mGoodsResultFragmentRequest = new GoodsResultFragmentRequest(this);
                    mGoodsResultFragmentRequest.queryParam = ((MainSearchResultActivity) getActivity()).getSearch();
                    mGoodsResultFragmentRequest.cityCode = cityCode;
                    mGoodsResultFragmentRequest.numberUnit = numberUnit;
                    mGoodsResultFragmentRequest.provinceCode = provinceCode;
                    mGoodsResultFragmentRequest.refresh();
                } else {
                    mGoodsResultFragmentRequest.refresh();
                }
                break;
            case "PUBLIC_DATA_SUCCESS":
            case "cancel_success":
                mGoodsResultFragmentRequest.refresh();
                break;
            // Hides the list, shows the empty panel with a retry message and icon, and replaces
            // the button's click listener. The fragment's own onClick is no longer called for it,
            // and a tap triggers a refresh.
            case "event_network_error": {
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("网络不给力，刷新试试呗~");
                iv_status.setImageResource(R.drawable.network_error);
                mNewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGoodsResultFragmentRequest.refresh();
                    }
                });
            }
            break;
            case "event_data_error":
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("数据加载失败，请稍后再试");
                iv_status.setImageResource(R.drawable.data_error);
                mNewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGoodsResultFragmentRequest.refresh();
                    }
                });
                break;

        }
    }

    private String cityCode;
    private String provinceCode;
    private String numberUnit;

    /**
     * A successful release event reloads the list with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleasePurchaseSucsEvent event) {
        mGoodsResultFragmentRequest.refresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Index last chosen in the time popup and in the unit popup. It is reapplied in onCreated
     * because the popup rebuilds its list each time it opens.
     */
    private int onePosition = 0, ThreePosition = 0;


    /**
     * Toggles the time popup. A selected name is mapped through timeMap, which onDownListData
     * fills, to the code sent as timeType; a name missing from the map yields null. The name
     * itself is shown in slot 0.
     */
    @Override
    public void onDefaultTimeClick() {
        setDialogType(1);
        if (dialogPopup == null) {
            dialogPopup = new CustomListDialogPopup(getActivity(), timeDatas);
            dialogPopup.setOnClick(new CustomListDialogPopup.OnClickListener() {
                @Override
                public void onSelectItemClick(String name, int pos) {
                    onePosition = pos;
                    mGoodsResultFragmentRequest.page = 1;
                    mGoodsResultFragmentRequest.timeType = timeMap.get(name);
                    mScreenGoodsLayout.setViewText(0, name);
                    mGoodsResultFragmentRequest.requestPublicListData();//刷新
                }
            });
            // Anchored under the filter bar and shifted 3 px up, with no shadow and no animation.
            new XPopup.Builder(getContext())
                    .atView(mScreenGoodsLayout)
                    .hasShadowBg(false)
                    .offsetY(-3)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                            super.onCreated();
                            dialogPopup.selectPostion(onePosition);//防止弹窗重绘置空了
                            // Highlights slot 0 while the popup is open; on dismiss the reference
                            // is cleared and 3 is passed, as every popup here does when it closes.
                            mScreenGoodsLayout.setViewLightDefault(0);
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            dialogPopup = null;
                            mScreenGoodsLayout.setViewLightDefault(3);
                        }
                    })
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(dialogPopup)
                    .show();
        } else {
            // A click while the popup is open closes it instead of opening a second one.
            dialogPopup.dissMiss();
            dialogPopup = null;
        }
    }

    @Override
    public void onAreaClick() {
        setDialogType(2);
        // Region data has not arrived yet or is empty, so no popup can be built.
        if (left == null || left.size() == 0) {
            ToastUtils.showError(getActivity(), "获取数据失败，请稍后重试");
            return;
        }
        // A second tap on the region filter closes the open popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        }
        mScreenGoodsLayout.setViewLightDefault(1);
        //设置对应的布局
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.layout_linkage_list, null);
        RecyclerView parentRecyclerView = parent.findViewById(R.id.rv_parent);
        RecyclerView childRecyclerView = parent.findViewById(R.id.rv_child);
        // A tap on the root view of the inflated layout closes the popup.
        parent.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        // initLeft must run first to fill the left column. initRight then reads the cities of
        // selectLeftPosition, so a previously chosen province's cities show again.
        initLeft(parentRecyclerView);
        initRight(childRecyclerView, left.get(selectLeftPosition).subList);

        // Created full-screen; on API 24 and above the height is trimmed below.
        popupWindow = new PopupWindow(parent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //添加pop窗口关闭事件
        addBackground();
        // popupWindow.getHeight() returns the MATCH_PARENT set just above, so the height is always
        // recomputed here. For example, with a screen height of 2000, a bar top of 300, a bar
        // height of 120 and a status bar of 60, EMUI/MIUI get 2000 − 300 + 60 = 1760 and other
        // ROMs get 2000 − 300 − 120 + 60 = 1640. The popup is then shown at y = 300 + 120 = 420.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            mScreenGoodsLayout.getLocationOnScreen(location);
            int windowPopHeight = popupWindow.getHeight();//获取当前需要显示的popupwindow内容高度
            if (windowPopHeight == ViewGroup.LayoutParams.MATCH_PARENT || ScreenUtils.getScreenHeight(context) <= windowPopHeight) {
                if (RomUtil.isEmui() || RomUtil.isMiui()) {
                    popupWindow.setHeight(ScreenUtils.getScreenHeight(context) - location[1] + ScreenUtils.getStatusBarHeight(getActivity()));

                } else {
                    //大于7.0 使用此方法
                    popupWindow.setHeight(ScreenUtils.getScreenHeight(context) - location[1] - mScreenGoodsLayout.getHeight() + ScreenUtils.getStatusBarHeight(getActivity()));
                }
            }
            popupWindow.showAtLocation(mScreenGoodsLayout, Gravity.NO_GRAVITY, location[0], location[1] + mScreenGoodsLayout.getHeight());
            // Passes the same window and position to the GrowingIO VdsAgent.
            VdsAgent.showAtLocation(popupWindow, mScreenGoodsLayout, Gravity.NO_GRAVITY, location[0], location[1] + mScreenGoodsLayout.getHeight());
        } else {
            if (popupWindow != null) {
                // Below API 24 the popup simply drops down directly under the filter bar.
                popupWindow.showAsDropDown(mScreenGoodsLayout, 0, 0);
            }
        }
        popupWindow.update();
    }

    /**
     * Setting a background drawable together with outside-touchable is what lets a tap outside the
     * window close it.
     */
    private void addBackground() {
        popupWindow.setTouchable(true);
//设置焦点
        popupWindow.setFocusable(true);
//        给popWindow设置一个背景，建议用透明的背景色
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
//        设置点击外部弹窗将会消失
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nulls the popup and both adapters, so the next onAreaClick binds new adapters to
                // the freshly inflated RecyclerViews; the selection indices are kept.
                popupWindow = null;
                leftAdapter = null;
                rightAdapter = null;
                mScreenGoodsLayout.setViewLightDefault(3);
            }
        });
    }

    @Override
    public void onSpecificationsClick() {
        setDialogType(3);
        // Removing and then inserting keeps exactly one "全部" entry at the top, even after repeated
        // opens or a refill from onDownListData. For example, [A, B] becomes [全部, A, B] and stays
        // that way on the next open.
        unitDatas.remove("全部");
        unitDatas.add(0, "全部");
        if (dialogPopup2 == null) {
            dialogPopup2 = new CustomListDialogPopup(getActivity(), unitDatas);
            dialogPopup2.setOnClick(new CustomListDialogPopup.OnClickListener() {
                @Override
                public void onSelectItemClick(String name, int pos) {
                    ThreePosition = pos;
                    mGoodsResultFragmentRequest.page = 1;
                    // "全部" clears the unit filter in the request only; the fragment's numberUnit
                    // keeps the last specific unit, which "two_data" and GoodsPageRequest copy
                    // back into the request.
                    if (TextUtils.equals("全部", name)) {
                        mGoodsResultFragmentRequest.numberUnit = "";
                    } else {
                        mGoodsResultFragmentRequest.numberUnit = purchaseMap.get(name);
                        numberUnit = purchaseMap.get(name);
                    }
                    mScreenGoodsLayout.setViewText(2, name);
                    mGoodsResultFragmentRequest.requestPublicListData();//刷新

                }
            });
            new XPopup.Builder(getContext())
                    .atView(mScreenGoodsLayout)
                    .hasShadowBg(false)
                    .offsetY(-3)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                            super.onCreated();
                            dialogPopup2.selectPostion(ThreePosition);//防止弹窗重绘置空了
                            mScreenGoodsLayout.setViewLightDefault(2);
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            dialogPopup2 = null;
                            mScreenGoodsLayout.setViewLightDefault(3);
                        }
                    })
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(dialogPopup2)
                    .show();
        } else {
            dialogPopup2.dissMiss();
            dialogPopup2 = null;
        }

    }

    /**
     * 网络请求结束，恢复原始状态的操作
     */
    @Override
    public void OnDialogDismissListener() {
        // Any exception from either step is printed and swallowed, so ending a request never
        // crashes the screen.
        try {
            ProgressDialogUtils.dismiss();
            adapter.mProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Map display names shown in the popups to the codes sent in requests. A repeated name
     * overwrites the earlier value, and entries are never removed.
     */
    HashMap<String, String> purchaseMap = new HashMap<>();
    HashMap<String, String> timeMap = new HashMap<>();

    /**
     * A null response is ignored. Each option list is replaced only when the response carries a
     * non-empty list for it; otherwise the previous options stay.
     */
    @Override
    public void onDownListData(ReleasePurchaseActivityDownResponse response) {
        if (response == null) return;
        List<String> all = new ArrayList<>();

        if (response.number_unit != null && !response.number_unit.isEmpty()) {
            all = new ArrayList<>();
            for (int i = 0; i < response.number_unit.size(); i++) {
                ReleasePurchaseActivityDownResponse.Number_unit bean = response.number_unit.get(i);
                purchaseMap.put(bean.name, bean.value);
                all.add(bean.name);
            }
            unitDatas.clear();
            unitDatas.addAll(all);
        }
        if (response.type != null && !response.type.isEmpty()) {
            all = new ArrayList<>();
            for (int i = 0; i < response.type.size(); i++) {
                ReleasePurchaseActivityDownResponse.Type bean = response.type.get(i);
                timeMap.put(bean.name, bean.value);
                all.add(bean.name);
            }
            timeDatas.clear();
            timeDatas.addAll(all);
        }
    }

    /**
     * 选择地区进行搜索
     */
    @Override
    protected void GoodsPageRequest(String provinceCode, String cityCode, String cityName, String num) {
        mGoodsResultFragmentRequest.page = 1;
        mGoodsResultFragmentRequest.timeType = "";
        mGoodsResultFragmentRequest.numberUnit = numberUnit;
        mGoodsResultFragmentRequest.queryParam = ((MainSearchResultActivity) getActivity()).getSearch();
        mGoodsResultFragmentRequest.stateType = "";
        mGoodsResultFragmentRequest.cityCode = cityCode;
        mGoodsResultFragmentRequest.provinceCode = provinceCode;
        mGoodsResultFragmentRequest.requestPublicListData();//刷新

        mScreenGoodsLayout.setViewText(1, num);
    }

    @Override
    protected void dialogSelectedRequest(String time, String unit, int isTimeOrUnit) {
        mGoodsResultFragmentRequest.page = 1;

        if (isTimeOrUnit == 1) {
            mGoodsResultFragmentRequest.timeType = timeMap.get(time);
            mScreenGoodsLayout.setViewText(0, time);
        } else if (isTimeOrUnit == 3) {
            if (TextUtils.equals("全部", unit)) {
                mGoodsResultFragmentRequest.numberUnit = "";
            } else {
                mGoodsResultFragmentRequest.numberUnit = purchaseMap.get(unit);
                numberUnit = purchaseMap.get(unit);
            }
            mScreenGoodsLayout.setViewText(2, unit);
        }
        mGoodsResultFragmentRequest.requestPublicListData();//刷新
    }

    @Override
    public void onListData(List<GoodsListFragmentNewAdapterBean> list) {
        // This check reads the request's page at response time, so a filter change that resets
        // page to 1 makes the next response replace the list.
        if (mGoodsResultFragmentRequest.page == 1) {
            adapterLists.clear();
        }
        LogUtil.e("采购列表的网络请求成功添加到适配器中的数据", GsonUtils.toJson(list));
        if (list != null) {
            adapterLists.addAll(list);
        } else {
            // A null list marks the end of data in the footer. An empty non-null list is appended
            // as nothing and still counts as a success.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Only a null first page shows the empty panel and posts the fail event. A null later page
        // keeps the earlier items visible, so page 2 returning null leaves the page 1 rows and
        // shows the no-more-data footer.
        if (mGoodsResultFragmentRequest.page == 1 && list == null) {
            EventBus.getDefault().post(new EventCenter<>("GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL"));
            setResult_num(-1);
        } else {
            setResult_num(1);
        }
        adapter.setGoodsList(adapterLists);
    }
}
