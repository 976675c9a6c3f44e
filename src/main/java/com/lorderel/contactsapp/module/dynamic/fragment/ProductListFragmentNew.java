/*
 * Shows a paged product list in a RecyclerView and drives it from a three-tab filter bar: tab 0
 * sorts, tab 1 picks a province/city area, and tab 2 opens a separate filter screen. Each handler
 * writes its choice into fields of one shared ProductListFragmentNewRequest (sort, province, city,
 * period, spec_units, supply_types, prices, page) and then calls refresh(). EventBus subscriptions
 * refresh the list after products are released or deleted, apply filter results and swap in error
 * placeholders. The area pop-up needs the province list from the CacheBean event; until it
 * arrives, onAreaClick only shows an error toast.
 */
package com.lorderel.contactsapp.module.dynamic.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.lorderel.contactsapp.module.dynamic.adapter.ProductListFragmentNewAdapter;
import com.lorderel.contactsapp.module.dynamic.bean.MarketActivityDialogBean;
import com.lorderel.contactsapp.module.dynamic.dialog.ProductFilterDialog;
import com.lorderel.contactsapp.module.dynamic.request.ProductListFragmentNewRequest;
import com.lorderel.contactsapp.module.dynamic.view.ScreenGoodsLayout;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.search.adapter.ScrollLeftAdapter;
import com.lorderel.contactsapp.module.search.adapter.ScrollRightAdapter;
import com.lorderel.contactsapp.tools.LinkageUtils;
import com.lorderel.contactsapp.tools.RomUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.CustomListDialogPopup;
import com.lorderel.imagelib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * I：商品供求
 */
public class ProductListFragmentNew extends CommonFragmentRecyclerLoadMore implements View.OnClickListener, ScreenGoodsLayout.OnScreenGoodsLayoutListener {

    public RecyclerView mRecyclerView;
    public ProductListFragmentNewRequest mProductListFragmentNewRequest;
    public ProductListFragmentNewAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout ll_nodatas;
    private ImageView mAddImageView;
    /**
     * Retry button on the empty/error placeholder; error events replace its click listener with
     * one that refreshes.
     */
    public Button mNewBtn;
    public TextView tv_text;
    public ImageView iv_status;
    /**
     * 筛选View
     */
    private ScreenGoodsLayout mScreenGoodsLayout;
    /**
     * Maps each sort label to the sort code sent to the request; code 3 stands for smart sort and
     * is sent as an empty string instead.
     */
    private HashMap<String, Integer> timeMap = new HashMap<>();
    /**
     * Selected rows in the province (left) and city (right) lists; they outlive each area pop-up,
     * so reopening it restores the previous highlight.
     */
    private int selectLeftPosition = 0;
    private int selectRightPosition = 0;
    /**
     * Last filter received, passed back to the filter screen so it can start from the previous
     * choices.
     */
    private ProductFilterEvent filterEvent;
    /**
     * True when any filter differs from "全部" or a price bound is given; drives the filter-tab
     * highlight.
     */
    boolean isFilterDo = false;

    @Override
    @SuppressLint("InflateParams")
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_product_list_new, null);
    }

    @Override
    protected void initView() {
        // Lookups go through the inherited view field, so the layout returned by initLayout must
        // already be inflated.
        mNewBtn = (Button) view.findViewById(R.id.btn_new);
        mNewBtn.setOnClickListener(this);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        iv_status = (ImageView) view.findViewById(R.id.iv_status);
        mAddImageView = (ImageView) view.findViewById(R.id.iv_addgoods);
        mAddImageView.setOnClickListener(this);
        ll_nodatas = (LinearLayout) view.findViewById(R.id.ll_nodatas);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.product_recycler_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mScreenGoodsLayout = (ScreenGoodsLayout) view.findViewById(R.id.screen_product_layout);
        mScreenGoodsLayout.setOnScreenGoodsLayoutListener(this);
        // Tab indices used throughout: 0 is sort, 1 is area, 2 is filter.
        mScreenGoodsLayout.setViewText(0, "智能排序");
        mScreenGoodsLayout.setViewText(2, "筛选");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is built over the request's mDatas list, so the request object must exist
        // before the adapter.
        mProductListFragmentNewRequest = new ProductListFragmentNewRequest(this);
        adapter = new ProductListFragmentNewAdapter(mProductListFragmentNewRequest.mDatas);
        mRecyclerView.setAdapter(adapter);
        loadMoreLinearLayoutManager(mRecyclerView, linearLayoutManager, adapter);

        // The order of these labels is the order of the sort pop-up rows, and onePosition indexes
        // into it.
        timeDatas = new ArrayList<>();
        timeMap = new HashMap<>();
        timeDatas.add("智能排序");
        timeDatas.add("货期升序");
        timeDatas.add("价格升序");
        timeDatas.add("价格降序");

        // For example, choosing "价格降序" sends sort "2", while "智能排序" maps to 3 and sends an empty
        // sort.
        timeMap.put("智能排序", 3);
        timeMap.put("货期升序", 0);
        timeMap.put("价格升序", 1);
        timeMap.put("价格降序", 2);

        initLinkageData();
    }

    private void initLinkageData() {
        // The cached province data comes back as a CacheBean event handled by
        // onEventMainThread(CacheBean) below.
        LinkageUtils.getCacheProvince(getActivity());
    }

    /**
     * 省级城市数据
     *
     * @param cacheBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheBean cacheBean) {
        // Prepends an "不限" (no limit) province that holds a single "不限" city, then appends the
        // cached provinces. Index 0 is therefore always "no area", which initLeft handles
        // specially; with 31 cached provinces, left holds 32 entries.
        List<CacheBean.Data> leftList = new ArrayList<>();
        List<CacheBean.Data.SubList> rightList = new ArrayList<>();
        CacheBean.Data.SubList subCity = new CacheBean().new Data().new SubList("不限", "不限");
        rightList.add(subCity);
        CacheBean.Data cacheData = new CacheBean().new Data("不限", "不限", rightList);
        leftList.add(cacheData);
        leftList.addAll(cacheBean.data);
        left = leftList;
    }

    /**
     * Stays null until the CacheBean event arrives; onAreaClick refuses to open while it is null
     * or empty.
     */
    List<CacheBean.Data> left;

    /**
     * Binds the city list. Because the pop-up's dismiss listener nulls rightAdapter, each opening
     * normally takes the creation branch and attaches a fresh adapter and listener.
     */
    private void initRight(RecyclerView mRV, final List<CacheBean.Data.SubList> data) {
        rightManager = new LinearLayoutManager(getActivity());
        if (rightAdapter == null) {
            rightAdapter = new ScrollRightAdapter(data);
            mRV.setLayoutManager(rightManager);
            mRV.setAdapter(rightAdapter);
            rightAdapter.setOnItemClickListener((adapter, view, position) -> {
                selectRightPosition = position;
                // An empty or "不限" city means the whole province: the tab shows the province name
                // and city is cleared, while province keeps the value set by the left-list click.
                if (TextUtils.isEmpty(rightAdapter.getData().get(position).region_name) || rightAdapter.getData().get(position).region_name.equals("不限")) {
                    mScreenGoodsLayout.setViewText(1, leftAdapter.getData().get(selectLeftPosition).region_name);
                    mProductListFragmentNewRequest.city = "";
                } else {
                    mScreenGoodsLayout.setViewText(1, rightAdapter.getData().get(position).region_name);
                    mProductListFragmentNewRequest.city = rightAdapter.getData().get(position).region_name;
                }
                // Only a city click refreshes after a province is chosen; the pop-up then closes,
                // which resets the adapters through addBackground's dismiss listener.
                mProductListFragmentNewRequest.refresh();
                popupWindow.dismiss();
            });
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        // Restores the city highlight, which is 0 after a province change or the last chosen city
        // otherwise.
        rightAdapter.setSelection(selectRightPosition);
    }

    LinearLayoutManager rightManager;
    ScrollRightAdapter rightAdapter;
    ScrollLeftAdapter leftAdapter;
    PopupWindow popupWindow;

    /**
     * Binds the province list and sets its child-click listener again on every call.
     * setNewData(left) replaces the adapter's rows each time the pop-up opens.
     */
    private void initLeft(RecyclerView mRV) {
        if (leftAdapter == null) {
            leftAdapter = new ScrollLeftAdapter(null);
            mRV.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRV.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(left);
        leftAdapter.setSelection(selectLeftPosition);
        leftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectLeftPosition = position;
            // Switching province resets the city choice so the first city of the new list is
            // highlighted.
            selectRightPosition = 0;
            // Row 0 is the prepended "不限" entry: it clears both province and city, reloads at once
            // and closes the pop-up.
            if (position == 0) {
                mProductListFragmentNewRequest.province = "";
                mProductListFragmentNewRequest.city = "";
                mProductListFragmentNewRequest.refresh();
                mScreenGoodsLayout.setViewText(1, "不限");
                popupWindow.dismiss();
            } else {
                // Other rows only show that province's cities and record the province; no request
                // is sent until a city is chosen in initRight.
                leftAdapter.setSelection(position);
                rightAdapter.setNewData(left.get(position).subList);
                rightAdapter.setSelection(selectRightPosition);
                mProductListFragmentNewRequest.province = left.get(position).region_name;
            }
        });
    }

    /**
     * A count of zero or less hides the list and shows the placeholder; any positive count shows
     * the list.
     */
    public void setResult_num(int size) {
        if (size > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EventCenter eventCenter) {
        // Events are told apart by string type; types not listed here, and
        // "GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL", change nothing.
        switch (eventCenter.getType()) {
            case "PUBLIC_DATA_PRODUCT_SUCCESS":
                mProductListFragmentNewRequest.refresh();
                break;
            case "three_data":
                // Creates the request lazily if none exists yet, then loads the first data.
                if (mProductListFragmentNewRequest == null) {
                    mProductListFragmentNewRequest = new ProductListFragmentNewRequest(this);
                    mProductListFragmentNewRequest.refresh();
                } else {
                    mProductListFragmentNewRequest.refresh();
                }
                break;
            case "event_network_error":
                // Shows the network-error placeholder and rebinds the retry button so a tap
                // reloads, creating the request first if needed.
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("网络不给力，刷新试试呗~");
                iv_status.setImageResource(R.drawable.network_error);
                mNewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mProductListFragmentNewRequest == null) {
                            mProductListFragmentNewRequest = new ProductListFragmentNewRequest(ProductListFragmentNew.this);
                            mProductListFragmentNewRequest.refresh();
                        } else {
                            mProductListFragmentNewRequest.refresh();
                        }
                    }
                });
                break;
            case "GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL":

                break;
            case "event_data_error":
                // Same as the network case but with the data-error text and image.
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("数据加载失败，请稍后再试");
                iv_status.setImageResource(R.drawable.data_error);
                mNewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mProductListFragmentNewRequest == null) {
                            mProductListFragmentNewRequest = new ProductListFragmentNewRequest(ProductListFragmentNew.this);
                            mProductListFragmentNewRequest.refresh();
                        } else {
                            mProductListFragmentNewRequest.refresh();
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
    public void onEventMainThread(ReleaseProductSucsEvent releaseProductSucsEvent) {
        // Reloads the list after a product is released.
        mProductListFragmentNewRequest.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DelectProductEvent releaseProductSucsEvent) {
        // Reloads the list after a product is deleted.
        mProductListFragmentNewRequest.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ProductFilterEvent filterEvent) {
        // Clears the stored filter and the highlight flag first, so a null event leaves no filter
        // flagged without touching the request fields or reloading.
        this.filterEvent = null;
        isFilterDo = false;
        if (filterEvent != null) {
            this.filterEvent = filterEvent;
            // Filtering restarts at page 1 and rebuilds the three id lists from empty strings.
            mProductListFragmentNewRequest.page = 1;
            mProductListFragmentNewRequest.period = "";
            mProductListFragmentNewRequest.spec_units = "";
            mProductListFragmentNewRequest.supply_types = "";
            mProductListFragmentNewRequest.max_price = filterEvent.max_price;
            mProductListFragmentNewRequest.min_price = filterEvent.min_price;
            for (MarketActivityDialogBean dialogBeen : filterEvent.periods) {
                // Ids are joined with a trailing comma; periods with ids 2 and 5 give "2,5,".
                mProductListFragmentNewRequest.period += dialogBeen.id + ",";
                // isFilterDo becomes true once any item in the three loops is not "全部" (which
                // means not filtered).
                if (!dialogBeen.title.equals("全部")) {
                    isFilterDo = true;
                }
            }
            for (MarketActivityDialogBean dialogBeen : filterEvent.spec_units) {
                mProductListFragmentNewRequest.spec_units += dialogBeen.id + ",";
                if (!dialogBeen.title.equals("全部")) {
                    isFilterDo = true;
                }
            }
            for (MarketActivityDialogBean dialogBeen : filterEvent.supply_types) {
                mProductListFragmentNewRequest.supply_types += dialogBeen.id + ",";
                if (!dialogBeen.title.equals("全部")) {
                    isFilterDo = true;
                }
            }
            if (!TextUtils.isEmpty(filterEvent.max_price) || !TextUtils.isEmpty(filterEvent.min_price)) {
                isFilterDo = true;
            }
            mProductListFragmentNewRequest.refresh();
            // Updates the filter-tab highlight after requesting the filtered data.
            mScreenGoodsLayout.setFilterDo(isFilterDo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the highlight when the fragment comes back to the front, for example after
        // returning from the filter screen.
        mScreenGoodsLayout.setFilterDo(isFilterDo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new:
                // No action here; the retry behaviour comes from the listener the error events
                // install on this button.
                break;
            case R.id.iv_addgoods: // 发布产品
                startActivity(new Intent(getActivity(), ReleaseProductActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRecyclerViewLoadMore() {
    }

    /**
     * Forwards load-more to the request and prints, then swallows, any exception it throws;
     * onRecyclerViewLoadMore above does nothing.
     */
    public void loadMore() {
        try {
            mProductListFragmentNewRequest.onLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-null only while the sort pop-up is open, which is how onDefaultTimeClick tells opening
     * from closing.
     */
    CustomListDialogPopup dialogPopup;
    /**
     * Index of the last chosen sort row, reselected each time the pop-up is created.
     */
    private int onePosition = 0;

    /**
     * 排序选择弹窗（再次点击关闭）
     */
    @Override
    public void onDefaultTimeClick() {
        setDialogType(1);
        if (dialogPopup == null) {
            dialogPopup = new CustomListDialogPopup(getActivity(), timeDatas);
            dialogPopup.setOnClick(new CustomListDialogPopup.OnClickListener() {
                @Override
                public void onSelectItemClick(String content, int position) {
                    onePosition = position;
                    // Applies the same label-to-code mapping as dialogSelectedRequest, but page is
                    // not reset to 1 here.
                    if (timeMap.get(content) != 3) {
                        mProductListFragmentNewRequest.sort = timeMap.get(content) + "";
                    } else {
                        mProductListFragmentNewRequest.sort = "";
                    }
                    mProductListFragmentNewRequest.refresh();
                    mScreenGoodsLayout.setViewText(0, content);
                }
            });
            // Anchors the list under the filter bar with no shadow, no animation and a 3-pixel
            // upward offset.
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .atView(mScreenGoodsLayout)
                    .offsetY(-3)  //Popup和Target的距离
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                            super.onCreated();
                            // On creation, reselects the last chosen row and highlights tab 0.
                            dialogPopup.selectPostion(onePosition);
                            mScreenGoodsLayout.setViewLight(0);
                        }

                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            // Clearing the field on dismiss lets the next tap build a new pop-up
                            // instead of treating it as a close.
                            dialogPopup = null;
                            mScreenGoodsLayout.setViewLight(2);
                        }
                    })
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(dialogPopup)
                    .show();
        } else {
            // A second tap while the pop-up is open closes it.
            dialogPopup.dissMiss();
            dialogPopup = null;
        }
    }

    /**
     * 区域选择
     */
    @Override
    public void onAreaClick() {
        setDialogType(2);
        // Refuses to open until the province list has arrived from the CacheBean event.
        if (left == null || left.size() == 0) {
            ToastUtils.showError(getActivity(), "获取数据失败，请稍后重试");
            return;
        }
        // Tapping the tab while the area pop-up is showing closes it instead of opening another.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            mScreenGoodsLayout.setViewLight(1);
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_linkage_list, null);
            RecyclerView mRVLeft = contentView.findViewById(R.id.rv_parent);
            RecyclerView mRVRight = contentView.findViewById(R.id.rv_child);
            // A tap on the root of the pop-up layout closes it.
            contentView.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The city list starts with the cities of the remembered province, so both lists
            // reopen on the last selection.
            initLeft(mRVLeft);
            initRight(mRVRight, left.get(selectLeftPosition).subList);
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            addBackground();
            // On API 24 and above, the pop-up is placed by absolute screen position instead of
            // showAsDropDown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                mScreenGoodsLayout.getLocationOnScreen(location);
                // The window was built with MATCH_PARENT, so getHeight() returns -1 and the height
                // is recomputed. Example: a 1920 px screen, bar top at y 300, bar height 120 and a
                // 60 px status bar give 1920 - 300 - 120 + 60 = 1560, or 1680 on EMUI/MIUI, where
                // the bar height is not subtracted.
                int height = popupWindow.getHeight();
                // 全屏高度时改为从筛选栏下方到屏幕底部的高度
                if (height == -1 || ScreenUtils.getScreenHeight(context) <= height) {
                    if (RomUtil.isEmui() || RomUtil.isMiui()) {
                        popupWindow.setHeight(ScreenUtils.getScreenHeight(context) - location[1] + ScreenUtils.getStatusBarHeight(getActivity()));
                    } else {
                        popupWindow.setHeight(ScreenUtils.getScreenHeight(context) - location[1] - mScreenGoodsLayout.getHeight() + ScreenUtils.getStatusBarHeight(getActivity()));
                    }
                }
                PopupWindow popupWindow = this.popupWindow;
                ScreenGoodsLayout view = mScreenGoodsLayout;
                int xOffset = location[0];
                // Shows the pop-up just below the filter bar; with the numbers above, at y 300 +
                // 120 = 420.
                int yOffset = location[1] + mScreenGoodsLayout.getHeight();
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xOffset, yOffset);
            } else {
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(mScreenGoodsLayout, 0, 0);
                }
            }
            // Applies the window settings made after construction, such as the new height.
            popupWindow.update();
        }
    }

    private void addBackground() {
        // 点击其他任何部分，返回时候就不显示了,响应物理键的back键必须给popupWindow设置一个背景
        popupWindow.setTouchable(true);
        // Focusable plus outside-touchable lets a tap outside the window or the back key dismiss
        // it.
        popupWindow.setFocusable(true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(bitmapDrawable);
        popupWindow.setOutsideTouchable(true);
        // Dismissal drops the window and both adapters so the next onAreaClick rebuilds them,
        // while the selected positions stay in their fields.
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


    /**
     * 筛选
     */
    @Override
    public void onSpecificationsClick() {
        // Hands the stored filter (null before the first filter) to the filter screen. Filter
        // results reach this fragment as ProductFilterEvent posts.
        Intent mIntent = new Intent(getContext(), ProductFilterDialog.class);
        mIntent.putExtra("filterEvent", filterEvent);
        startActivity(mIntent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_in);
        mScreenGoodsLayout.setViewLight(2);
    }

    /**
     * 弹窗时间选择请求
     *
     * @param time
     */
    @Override
    protected void dialogSelectedRequest(String time, String id, int index) {
        // Resets to page 1 and maps the label as in the sort pop-up; id and index are not used.
        mProductListFragmentNewRequest.page = 1;
        if (timeMap.get(time) != 3) {
            mProductListFragmentNewRequest.sort = timeMap.get(time) + "";
        } else {
            mProductListFragmentNewRequest.sort = "";
        }
        mProductListFragmentNewRequest.refresh();
        mScreenGoodsLayout.setViewText(0, time);
    }

    /**
     * 弹窗区域选择请求
     *
     * @param region_code
     * @param city_code
     * @param province
     * @param city
     */
    @Override
    protected void GoodsPageRequest(String region_code, String city_code, String province, String city) {
        mProductListFragmentNewRequest.page = 1;
        // "全部" means no restriction and is sent as an empty string, but the tab still shows the
        // city text as given.
        mProductListFragmentNewRequest.city = city.equals("全部") ? "" : city;
        mProductListFragmentNewRequest.province = province.equals("全部") ? "" : province;
        mProductListFragmentNewRequest.refresh();
        mScreenGoodsLayout.setViewText(1, city);
    }

}
