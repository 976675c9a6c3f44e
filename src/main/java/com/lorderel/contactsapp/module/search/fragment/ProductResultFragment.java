/*
 * Shows product search results as a paged, pull-to-refresh list built on
 * ProductResultFragmentRequest, whose mDatas feeds the adapter and whose query fields (page, sort,
 * province, city, price bounds and id strings) this fragment edits before each refresh(). A filter
 * bar (ScreenGoodsLayout) opens three controls: a sort popup, a two-level region picker in a
 * PopupWindow, and a separate filter screen whose choices are handled by the ProductFilterEvent
 * subscriber. EventBus subscribers load the region list and trigger refreshes or show the error
 * state. The region picker cannot open until the CacheBean event has filled `left`.
 */
package com.lorderel.contactsapp.module.search.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragmentRecyclerLoadMore;
import com.lorderel.contactsapp.base.cache.CacheBean;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.DelectProductEvent;
import com.lorderel.contactsapp.module.Event.common.ProductFilterEvent;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.dynamic.bean.MarketActivityDialogBean;
import com.lorderel.contactsapp.module.dynamic.dialog.ProductFilterDialog;
import com.lorderel.contactsapp.module.dynamic.view.ScreenGoodsLayout;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.search.adapter.ProductResultFragmentAdapter;
import com.lorderel.contactsapp.module.search.adapter.ScrollLeftAdapter;
import com.lorderel.contactsapp.module.search.adapter.ScrollRightAdapter;
import com.lorderel.contactsapp.module.search.request.ProductResultFragmentRequest;
import com.lorderel.contactsapp.tools.LinkageUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the filter bar's callbacks: onDefaultTimeClick for sort, onAreaClick for region and
 * onSpecificationsClick for filters. The three bar slots are indexed 0, 1 and 2 in setViewText.
 */
public class ProductResultFragment extends CommonFragmentRecyclerLoadMore implements OnClickListener, ScreenGoodsLayout.OnScreenGoodsLayoutListener {
    public RecyclerView mRecyclerView;
    public ProductResultFragmentRequest mProductResultFragmentRequest;
    public SmartRefreshLayout refreshLayout;
    public ImageView iv_status;
    public TextView tv_text;
    /**
     * Region rows with a synthetic "不限" row at index 0. It stays null until the CacheBean
     * subscriber runs, and onAreaClick refuses to open while it is null or empty.
     */
    List<CacheBean.Data> left;
    public ProductResultFragmentAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private ImageView mAddImageView;
    /**
     * Maps each sort label to the code sent as sort. 3 marks the default order and is sent as an
     * empty string instead of a number.
     */
    private HashMap<String, Integer> timeMap = new HashMap<>();
    private ScreenGoodsLayout mScreenGoodsLayout;
    /**
     * Selections survive closing and reopening the region picker. A new province resets
     * selectRightPosition to 0.
     */
    private int selectLeftPosition = 0;
    private int selectRightPosition = 0;
    /**
     * Row index of the last chosen sort label, re-highlighted each time the sort popup is created.
     */
    private int onePosition = 0;
    /**
     * Both adapters are set to null when the region popup is dismissed, so each opening builds
     * fresh ones bound to the new popup's RecyclerViews.
     */
    ScrollLeftAdapter leftAdapter;
    ScrollRightAdapter rightAdapter;
    /**
     * Non-null only while the region picker is open. onAreaClick uses it as a toggle, and the
     * dismiss listener clears it.
     */
    PopupWindow popupWindow;
    /**
     * Non-null only while the sort popup is open. onDefaultTimeClick uses it as a toggle.
     */
    CustomListDialogPopup dialogPopup;
    LinearLayoutManager rightManager;
    /**
     * Last applied filter selection. It is handed back to ProductFilterDialog as the "filterEvent"
     * extra, and it is null before the first filter.
     */
    private ProductFilterEvent filterEvent;

    public Button mNewBtn;

    public LinearLayout ll_nodatas;

    @SuppressLint("InflateParams")
    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sresult_supply_list, null);
    }

    // 初始化Views
    @Override
    protected void initView() {
        // The error branches of the EventCenter subscriber later replace this listener with one
        // that reruns the request.
        mNewBtn = view.findViewById(R.id.btn_new);
        mNewBtn.setOnClickListener(this);
        tv_text = view.findViewById(R.id.tv_text);
        iv_status = view.findViewById(R.id.iv_status);
        mAddImageView = view.findViewById(R.id.iv_addgoods);
        mAddImageView.setOnClickListener(this);
        ll_nodatas = view.findViewById(R.id.ll_nodatas);
        mRecyclerView = view.findViewById(R.id.product_recycler_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mScreenGoodsLayout = view.findViewById(R.id.screen_product_layout);
        mScreenGoodsLayout.setOnScreenGoodsLayoutListener(this);
        // Slot 1, the region label, is filled in later by the region picker or GoodsPageRequest.
        mScreenGoodsLayout.setViewText(0, "智能排序");
        mScreenGoodsLayout.setViewText(2, "筛选");
    }

    // 初始化数据
    @SuppressLint("Range")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is built over the request's mDatas, so the request must be created first.
        mProductResultFragmentRequest = new ProductResultFragmentRequest(this);
        adapter = new ProductResultFragmentAdapter(mProductResultFragmentRequest.mDatas);
        mRecyclerView.setAdapter(adapter);
        loadMoreLinearLayoutManager(mRecyclerView, linearLayoutManager, adapter);
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.setProgressResource(R.drawable.footer_down_icon);
        classicsFooter.setAccentColor(Color.parseColor("#95CEFF"));
        classicsFooter.setDrawableProgressSize(26);
        classicsFooter.setDrawableMarginRight(8);

        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setFooterTriggerRate(3f);
        refreshLayout.setFooterHeight(50);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mProductResultFragmentRequest.refresh();
                // The header closes after a fixed 1000 ms rather than when the request completes.
                // The footer below closes after 1500 ms.
                refreshLayout.finishRefresh(1000);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mProductResultFragmentRequest.onLoadMore();
                refreshLayout.finishLoadMore(1500);
            }
        });

        // These labels are matched as exact strings against timeMap keys. Their order sets the row
        // positions that onePosition refers to.
        timeDatas.add("智能排序");
        timeDatas.add("货期升序");
        timeDatas.add("价格升序");
        timeDatas.add("价格降序");

        timeMap.put("智能排序", 3);
        timeMap.put("货期升序", 0);
        timeMap.put("价格升序", 1);
        timeMap.put("价格降序", 2);
        // The region list is filled in only by the CacheBean subscriber below.
        initLinkageData();
    }

    private void initLinkageData() {
        LinkageUtils.getCacheProvince(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheBean event) {
        // Builds the picker's province list with a "不限" row first, which holds a single "不限" city.
        // For example, 34 provinces in event.data give 35 rows. An already built leftAdapter picks
        // the new list up only on the next initLeft.
        List<CacheBean.Data> regions = new ArrayList<>();
        List<CacheBean.Data.SubList> subLists = new ArrayList<>();
        subLists.add(new CacheBean().new Data().new SubList("不限", "不限"));
        CacheBean.Data data = new CacheBean().new Data("不限", "不限", subLists);
        regions.add(data);
        regions.addAll(event.data);
        left = regions;
    }


    /**
     * Creates the city adapter and click listener only when none exists, which happens after every
     * dismiss. Otherwise it just notifies the current adapter. It then re-highlights the
     * remembered city row.
     */
    private void initRight(RecyclerView rightRecycler, List<CacheBean.Data.SubList> data) {
        rightManager = new LinearLayoutManager(getActivity());
        if (rightAdapter == null) {
            rightAdapter = new ScrollRightAdapter(data);
            rightRecycler.setLayoutManager(rightManager);
            rightRecycler.setAdapter(rightAdapter);
            rightAdapter.setOnItemClickListener((adapter, view, position) -> {
                selectRightPosition = position;


                // A real city name becomes the city filter and the bar label. Picking "不限" (or an
                // empty name) clears city and labels the bar with the selected province. For
                // example, province row 3 plus city "不限" shows row 3's region_name.
                if (!TextUtils.isEmpty(rightAdapter.getData().get(position).region_name)
                        && !rightAdapter.getData().get(position).region_name.equals("不限")) {
                    mScreenGoodsLayout.setViewText(1, rightAdapter.getData().get(position).region_name);
                    mProductResultFragmentRequest.city = rightAdapter.getData().get(position).region_name;
                } else {
                    mScreenGoodsLayout.setViewText(1, leftAdapter.getData().get(selectLeftPosition).region_name);
                    mProductResultFragmentRequest.city = "";
                }
                // Province was already stored when its left row was tapped, so this refresh uses
                // both values.
                mProductResultFragmentRequest.refresh();
                popupWindow.dismiss();
            });
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        rightAdapter.setSelection(selectRightPosition);
    }

    /**
     * Rebinds `left` and the remembered selection on every opening. The click listener is
     * re-registered each time, replacing the previous one.
     */
    private void initLeft(RecyclerView leftRecycler) {
        if (leftAdapter == null) {
            leftAdapter = new ScrollLeftAdapter(null);
            leftRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            leftRecycler.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(left);
        leftAdapter.setSelection(selectLeftPosition);
        leftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectLeftPosition = position;
            // A new province starts its city list at row 0.
            selectRightPosition = 0;
            // Index 0 is the prepended "不限" row. It clears both province and city and refreshes
            // immediately.
            if (position == 0) {
                mProductResultFragmentRequest.province = "";
                mProductResultFragmentRequest.city = "";
                mProductResultFragmentRequest.refresh();
                mScreenGoodsLayout.setViewText(1, "不限");
                popupWindow.dismiss();
            } else {
                leftAdapter.setSelection(position);
                // rightAdapter exists by now because onAreaClick runs initRight right after
                // initLeft, before the popup can be tapped.
                rightAdapter.setNewData(left.get(position).subList);
                rightAdapter.setSelection(selectRightPosition);
                // Other left rows only store the region in province and change the right list. No
                // request is made until a right item is picked.
                mProductResultFragmentRequest.province = left.get(position).region_name;
            }
        });
    }

    /**
     * 无数据显示
     */
    public void setResult_num(int result_num) {
        // Zero or a negative count shows the empty panel instead of the list.
        if (result_num > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
        }
    }

    //事件订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getType()) {

            case "PUBLIC_DATA_PRODUCT_SUCCESS":
                mProductResultFragmentRequest.refresh();
                break;
            case "three_data":
                // Creates the request if initData has not built it yet, then refreshes either way.
                if (mProductResultFragmentRequest == null) {
                    mProductResultFragmentRequest = new ProductResultFragmentRequest(this);
                    mProductResultFragmentRequest.refresh();
                } else {
                    mProductResultFragmentRequest.refresh();
                }
                break;
            case "event_data_error":
                // Both error cases hide the list, show the empty panel with a retry button and
                // replace the button's listener. A retry reruns the request with its current query
                // fields.
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("数据加载失败\n请稍后再试");
                iv_status.setImageResource(R.drawable.data_error);
                mNewBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mProductResultFragmentRequest == null) {
                            mProductResultFragmentRequest = new ProductResultFragmentRequest(ProductResultFragment.this);
                            mProductResultFragmentRequest.refresh();
                        } else {
                            mProductResultFragmentRequest.refresh();
                        }
                    }
                });
                break;
            case "event_network_error":
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("网络不给力\n刷新试试呗~");
                iv_status.setImageResource(R.drawable.network_error);
                mNewBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mProductResultFragmentRequest == null) {
                            mProductResultFragmentRequest = new ProductResultFragmentRequest(ProductResultFragment.this);
                            mProductResultFragmentRequest.refresh();
                        } else {
                            mProductResultFragmentRequest.refresh();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleaseProductSucsEvent productSucsEvent) {
        // Publishing or deleting a product reloads the list with the current filters.
        mProductResultFragmentRequest.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DelectProductEvent productSucsEvent) {
        mProductResultFragmentRequest.refresh();
    }


    //货品筛选
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductFilterEvent filterEvent) {
        // Resets page to 1 and rebuilds each id string as a comma-terminated list. For example,
        // period ids 2 and 5 give "2,5," and an empty list gives "". filterDo becomes true when
        // any chosen title is not "全部" or either price bound is non-empty, and it drives the bar's
        // filter highlight.
        if (filterEvent != null) {
            boolean filterDo = false;
            // Kept so the next onSpecificationsClick can pass these choices back to the filter
            // screen.
            this.filterEvent = filterEvent;
            mProductResultFragmentRequest.page = 1;
            mProductResultFragmentRequest.period = "";
            mProductResultFragmentRequest.spec_units = "";
            mProductResultFragmentRequest.supply_types = "";
            mProductResultFragmentRequest.max_price = filterEvent.max_price;
            mProductResultFragmentRequest.min_price = filterEvent.min_price;
            List<MarketActivityDialogBean> periods = filterEvent.periods;
            for (MarketActivityDialogBean i : periods) {
                mProductResultFragmentRequest.period += i.id + ",";
                filterDo = filterDo || !i.title.equals("全部");
            }
            List<MarketActivityDialogBean> spec_units = filterEvent.spec_units;
            for (MarketActivityDialogBean i : spec_units) {
                mProductResultFragmentRequest.spec_units += i.id + ",";
                filterDo = filterDo || !i.title.equals("全部");
            }
            List<MarketActivityDialogBean> supply_types = filterEvent.supply_types;
            for (MarketActivityDialogBean i : supply_types) {
                mProductResultFragmentRequest.supply_types += i.id + ",";
                //任一项不是全部即视为已筛选
                filterDo = filterDo || !i.title.equals("全部");
            }
            if (!TextUtils.isEmpty(filterEvent.max_price) || !TextUtils.isEmpty(filterEvent.min_price)) {
                filterDo = true;
            }
            mProductResultFragmentRequest.refresh();
            mScreenGoodsLayout.setFilterDo(filterDo);
        }
    }

    @Override
    public void onClick(View v) {
        // btn_new is a no-op here; its retry behaviour is attached by the error branches.
        // iv_addgoods opens the product release screen.
        switch (v.getId()) {
            case R.id.btn_new:
                break;
            case R.id.iv_addgoods:
                //货品发布
                startActivity(new Intent(getActivity(), ReleaseProductActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Paging is driven by the refresh layout's OnLoadMoreListener, which calls onLoadMore on the
     * request.
     */
    @Override
    protected void onRecyclerViewLoadMore() {

    }

    @Override
    public void onDefaultTimeClick() {
        setDialogType(1);
        // A null dialogPopup means the sort popup is closed, so it is built and shown. Otherwise
        // this tap closes it.
        if (dialogPopup == null) {
            dialogPopup = new CustomListDialogPopup(getActivity(), timeDatas);
            dialogPopup.setOnClick(new CustomListDialogPopup.OnClickListener() {
                @Override
                public void onSelectItemClick(String firstValue, int positon) {
                    onePosition = positon;
                    mProductResultFragmentRequest.page = 1;
                    // Looks up the label's code and unboxes it. For example, "价格降序" gives 2, so
                    // sort becomes "2", while "智能排序" gives 3, so sort becomes "". The page is
                    // reset to 1 so results restart from the first page.
                    if (timeMap.get(firstValue) != 3) {
                        mProductResultFragmentRequest.sort = timeMap.get(firstValue) + "";
                    } else {
                        mProductResultFragmentRequest.sort = "";
                    }
                    mProductResultFragmentRequest.refresh();
                    mScreenGoodsLayout.setViewText(0, firstValue);
                }
            });

            XPopup.Builder builder = new XPopup.Builder(getContext())
                    .atView(mScreenGoodsLayout)
                    .hasShadowBg(false)
                    .offsetY(-3)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                            super.onCreated();
                            dialogPopup.selectPostion(onePosition);
                            mScreenGoodsLayout.setViewLight(0);
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            // Clearing the field here keeps the toggle in step when the popup is
                            // closed by a tap outside it.
                            dialogPopup = null;
                            mScreenGoodsLayout.setViewLight(2);
                        }
                    })
                    .popupAnimation(PopupAnimation.NoAnimation);
            builder.asCustom(dialogPopup).show();
        } else {
            dialogPopup.dissMiss();
            dialogPopup = null;
        }
    }

    @Override
    public void onAreaClick() {
        setDialogType(2);
        // Region data has not arrived (or arrived empty), so the user gets an error toast and
        // nothing opens.
        if (left == null || left.size() == 0) {
            ToastUtils.showError(getActivity(), "获取数据失败，请稍后重试");
            return;
        }
        // A second tap while the picker is open closes it. The dismiss listener then resets the
        // popup and both adapters.
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        } else {
            mScreenGoodsLayout.setViewLight(1);
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_linkage_list, null);
        RecyclerView leftRecycler = (RecyclerView) inflate.findViewById(R.id.rv_parent);
        RecyclerView rightRecycler = (RecyclerView) inflate.findViewById(R.id.rv_child);
        // Tapping the picker's root area closes it.
        inflate.findViewById(R.id.ll_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        initLeft(leftRecycler);
        // The city list starts from the sub-list of the remembered province.
        initRight(rightRecycler, left.get(selectLeftPosition).subList);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addBackground();
        // From API N on, the popup is placed by hand just below the bar. Its height is
        // MATCH_PARENT, so getHeight returns -1 and the first branch is skipped. For example, with
        // a 2000 px screen, the bar top at 300, a bar height of 100 and a 60 px status bar, the
        // height is 2000-300-100+60 = 1660. On EMUI or MIUI the bar height is not subtracted,
        // giving 1760.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            mScreenGoodsLayout.getLocationOnScreen(location);
            int height = popupWindow.getHeight();
            if (height != -1 && ScreenUtils.getScreenHeight(context) > height) {
            } else if (RomUtil.isEmui() || RomUtil.isMiui()) {
                popupWindow.setHeight(ScreenUtils.getScreenHeight(context) -
                        location[1] + ScreenUtils.getStatusBarHeight(getActivity()));
            } else {
                popupWindow.setHeight(ScreenUtils.getScreenHeight(context) -
                        location[1] - mScreenGoodsLayout.getHeight() + ScreenUtils.getStatusBarHeight(getActivity()));
            }
            popupWindow.showAtLocation(mScreenGoodsLayout, Gravity.NO_GRAVITY,
                    location[0], location[1] + mScreenGoodsLayout.getHeight());
        } else {
            if (popupWindow != null) {
                popupWindow.showAsDropDown(mScreenGoodsLayout, 0, 0);
            }
        }
        // Applies the height and position changes made after the window was created.
        popupWindow.update();
    }


    /**
     * Must run before the popup is shown. A non-null background together with outside-touchable
     * lets taps outside close it. The dismiss listener nulls the window and both adapters so the
     * next opening rebuilds them.
     */
    private void addBackground() {
        //设置弹窗内可点击
        popupWindow.setTouchable(true);
        //设置可以获得焦点
        popupWindow.setFocusable(true);
        //更换整个弹窗的背景颜色
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置弹窗外可点击
        popupWindow.setOutsideTouchable(true);
        //设置弹窗关闭时的事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                leftAdapter = null;
                rightAdapter = null;
                mScreenGoodsLayout.setViewLight(2);
            }
        });
    }

    @Override
    public void onSpecificationsClick() {
        // Passes the last applied filter, or null before the first filter, so the screen receives
        // earlier choices.
        Intent intent = new Intent(getContext(), ProductFilterDialog.class);
        intent.putExtra("filterEvent", filterEvent);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in,
                R.anim.left_in);
        mScreenGoodsLayout.setViewLight(2);
    }

    @Override
    protected void dialogSelectedRequest(String firstValue, String secondValue, int positon) {
        // Applies the same label-to-code mapping as the sort popup: code 3 is sent as an empty
        // sort. It also restarts from page 1.
        mProductResultFragmentRequest.page = 1;
        if (timeMap.get(firstValue) != 3) {
            mProductResultFragmentRequest.sort = timeMap.get(firstValue) + "";
        } else {
            mProductResultFragmentRequest.sort = "";
        }
        mProductResultFragmentRequest.refresh();
        mScreenGoodsLayout.setViewText(0, firstValue);
    }

    @Override
    protected void GoodsPageRequest(String province, String area, String provinceId, String areaId) {
        mProductResultFragmentRequest.page = 1;
        // "全部" means no constraint and is sent as an empty string. The bar shows the areaId value,
        // not the area name.
        mProductResultFragmentRequest.city = areaId.equals("全部") ? "" : areaId;
        mProductResultFragmentRequest.province = provinceId.equals("全部") ? "" : provinceId;
        mProductResultFragmentRequest.refresh();
        mScreenGoodsLayout.setViewText(1, areaId);
    }
}
