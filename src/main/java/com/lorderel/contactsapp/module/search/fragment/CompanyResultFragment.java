/*
 * Shows a company search result list with pull-to-refresh and load-more, plus a filter bar for
 * sort order, region and extra filters. Every user choice is written onto fields of one
 * CompanyResultFragmentRequest object (page, sort, city, province, distance_range, has_store and
 * others), and the request is then told to refresh or loadDatas. EventBus handlers reload the list
 * after data, filter, product and error events, and swap in an error panel with a retry button. A
 * location client copies each position fix onto the request's lat and lng. The region popup pairs
 * a left list of regions with a right list of sub-regions, and both selected positions persist
 * between openings.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragmentRecyclerLoadMore;
import com.lorderel.contactsapp.base.cache.CacheBean;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.CompanyFilterEvent;
import com.lorderel.contactsapp.module.Event.common.DelectProductEvent;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.dynamic.bean.MarketActivityDialogBean;
import com.lorderel.contactsapp.module.dynamic.dialog.CompanyFilterDialog;
import com.lorderel.contactsapp.module.dynamic.view.ScreenCompanyLayout;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.adapter.CompanyResultFragmentAdapter;
import com.lorderel.contactsapp.module.search.adapter.ScrollLeftAdapter;
import com.lorderel.contactsapp.module.search.adapter.ScrollRightAdapter;
import com.lorderel.contactsapp.module.search.request.CompanyResultFragmentRequest;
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

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The filter bar, set up in initView, calls back into the OnScreenGoodsLayoutListener methods
 * below, and each one opens a popup or screen or writes filters onto the request.
 */
public class CompanyResultFragment extends CommonFragmentRecyclerLoadMore
        implements View.OnClickListener, ScreenCompanyLayout.OnScreenGoodsLayoutListener {

    private ImageView mAddImageView;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout ll_nodatas;
    private ScreenCompanyLayout mScreenGoodsLayout;
    /**
     * Created in initData and shared by every handler and popup below; most of them dereference it
     * directly, so they assume initData has already run.
     */
    public CompanyResultFragmentRequest mCompanyResultFragmentRequest;
    public CompanyResultFragmentAdapter adapter;
    public RecyclerView mRecyclerView;
    public TextView tv_text;
    public ImageView iv_status;
    public Button mNewBtn;
    public SmartRefreshLayout refreshLayout;
    /**
     * The last applied filter event is handed back to CompanyFilterDialog so that it reopens with
     * the previous choices; it stays null until the first filter event arrives.
     */
    private CompanyFilterEvent filterEvent;
    /**
     * Maps each sort label to the sort code sent to the server; 4 marks smart sort, which is sent
     * as an empty sort string rather than as "4".
     */
    private HashMap<String, Integer> timeMap = new HashMap<>();
    /**
     * Non-null only while the sort popup is showing, so a second click on the sort slot closes the
     * popup instead of opening another.
     */
    CustomListDialogPopup dialogPopup;
    /**
     * Row index of the last chosen sort, highlighted again when the popup is recreated.
     */
    private int onePosition = 0;

    /**
     * Index into left and into the right adapter's list; both are kept across popup openings so
     * the previous region stays highlighted.
     */
    private int selectLeftPosition = 0;
    private int selectRightPosition = 0;
    /**
     * Non-null only while the region popup is showing; its dismiss listener clears it back to
     * null.
     */
    PopupWindow popupWindow;
    /**
     * Region tree, filled only by the "linkageData" EventCenter event; onAreaClick refuses to open
     * while it is null or empty.
     */
    List<CacheBean.Data> left;
    ScrollLeftAdapter leftAdapter;
    ScrollRightAdapter rightAdapter;
    LinearLayoutManager rightManager;

    @Override
    @SuppressLint("InflateParams")
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent returns a detached root that the base class attaches
        // itself.
        return inflater.inflate(R.layout.fragment_sresult_company_list, null);
    }

    @Override
    @SuppressLint("Range")
    protected void initView() {
        mNewBtn = view.findViewById(R.id.btn_new);
        mNewBtn.setOnClickListener(this);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        iv_status = (ImageView) view.findViewById(R.id.iv_status);
        mAddImageView = view.findViewById(R.id.iv_addgoods);
        mAddImageView.setOnClickListener(this);
        ll_nodatas = view.findViewById(R.id.ll_nodatas);
        mRecyclerView = view.findViewById(R.id.company_recycler_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The same manager is handed to loadMoreLinearLayoutManager in initData, so it must be set
        // here first.
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //筛选布局
        mScreenGoodsLayout = view.findViewById(R.id.screen_wiki_layout);
        mScreenGoodsLayout.setOnScreenGoodsLayoutListener(this);

        refreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));
        final ClassicsFooter footer = new ClassicsFooter(getActivity());
        footer.setProgressResource(R.drawable.footer_down_icon);
        footer.setAccentColor(Color.parseColor("#95CEFF"));
        footer.setDrawableProgressSize(26.0f);
        footer.setDrawableMarginRight(8.0f);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setFooterTriggerRate(3);
        refreshLayout.setFooterHeight(50);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(1000) closes the header after a fixed one-second delay, not when
                // the request returns; load more below does the same after 1.5 seconds.
                mCompanyResultFragmentRequest.refresh();
                refreshLayout.finishRefresh(1000);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCompanyResultFragmentRequest.onLoadMore();
                refreshLayout.finishLoadMore(1500);
            }
        });

        // High-accuracy location runs from view setup until onDestroy stops it; each fix arrives
        // in MyLocationListener.
        mLocationClient = new LocationClient(getActivity());
        mLocationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    LocationClient mLocationClient;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Positions are reset so that a reused instance reopens the region popup at its first
        // entries.
        selectLeftPosition = 0;
        selectRightPosition = 0;
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast requires the host to be MainSearchResultActivity, whose getSearch value seeds
        // the request.
        mCompanyResultFragmentRequest = new CompanyResultFragmentRequest(this, ((MainSearchResultActivity)getActivity()).getSearch());
        // The adapter is built over the request's mDatas list, which the request fills.
        adapter = new CompanyResultFragmentAdapter(mCompanyResultFragmentRequest.mDatas);
        mRecyclerView.setAdapter(adapter);
        loadMoreLinearLayoutManager(mRecyclerView,linearLayoutManager, adapter);
        // The insertion order is the order of the rows in the sort popup. Every label must also be
        // a key in timeMap, because both selection handlers unbox timeMap.get(data).
        timeDatas.add("智能排序");
        timeDatas.add("注册资本降序");
        timeDatas.add("注册资本升序");
        timeDatas.add("成立时间降序");
        timeDatas.add("成立时间升序");
        timeMap.put("智能排序", 4);
        timeMap.put("注册资本降序", 0);
        timeMap.put("注册资本升序", 1);
        timeMap.put("成立时间降序", 2);
        timeMap.put("成立时间升序", 3);

        initLinkageData();
    }

    /**
     * A count above zero shows the list; zero or a negative count hides it and shows the empty
     * panel.
     */
    public void setResult_num(int result_num) {
        if (result_num > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventCenter events are routed by their type string, and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter center) {
        switch (center.getType()) {
            // Both branches refresh; the request is rebuilt first if it does not exist yet.
            case "three_data":
                if (mCompanyResultFragmentRequest == null) {
                    mCompanyResultFragmentRequest = new CompanyResultFragmentRequest(this, ((MainSearchResultActivity)getActivity()).getSearch());
                    mCompanyResultFragmentRequest.refresh();
                } else {
                    mCompanyResultFragmentRequest.refresh();
                }
                break;
            case "linkageData":
                // This is an unchecked cast, so the poster must send a List of CacheBean.Data.
                left = (List<CacheBean.Data>) center.getObj();
                break;
            case "event_network_error":
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("网络不给力，刷新试试呗~");
                iv_status.setImageResource(R.drawable.network_error);
                // Replaces the click listener set in initView; from now on the button retries by
                // refreshing, rebuilding the request if it is null.
                mNewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCompanyResultFragmentRequest == null) {
                            mCompanyResultFragmentRequest = new CompanyResultFragmentRequest(CompanyResultFragment.this, ((MainSearchResultActivity)getActivity()).getSearch());
                            mCompanyResultFragmentRequest.refresh();
                        } else {
                            mCompanyResultFragmentRequest.refresh();
                        }
                    }
                });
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
                        if (mCompanyResultFragmentRequest == null) {
                            mCompanyResultFragmentRequest = new CompanyResultFragmentRequest(CompanyResultFragment.this, ((MainSearchResultActivity)getActivity()).getSearch());
                            mCompanyResultFragmentRequest.refresh();
                        } else {
                            mCompanyResultFragmentRequest.refresh();
                        }
                    }
                });
                break;
            case "PUBLIC_DATA_PRODUCT_SUCCESS":
                // Unlike "three_data", this case assumes the request already exists.
                mCompanyResultFragmentRequest.refresh();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleaseProductSucsEvent event) {
        mCompanyResultFragmentRequest.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DelectProductEvent event) {
        mCompanyResultFragmentRequest.refresh();
    }

    //根据筛选结果重新刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CompanyFilterEvent event) {
        if (event != null) {
            filterEvent = event;
            // Page and every filter string are cleared before rebuilding, so ids from an earlier
            // event do not pile up.
            mCompanyResultFragmentRequest.page = 1;
            mCompanyResultFragmentRequest.registered_capital_types = "";
            mCompanyResultFragmentRequest.establish_year_types = "";
            mCompanyResultFragmentRequest.company_kinds = "";
            mCompanyResultFragmentRequest.has_store ="0";
            boolean isCheck = false;
            for (MarketActivityDialogBean bean : event.registered_capital_types) {
                // Ids are joined with a trailing comma: beans with ids 3 and 5 give "3,5,".
                mCompanyResultFragmentRequest.registered_capital_types += bean.id + ",";
                // isCheck turns true once any bean of the three lists is not "全部", or the store
                // type is selected.
                isCheck = isCheck || !bean.title.equals("全部");
            }

            for (MarketActivityDialogBean bean : event.establish_year_types) {
                mCompanyResultFragmentRequest.establish_year_types += bean.id + ",";
                isCheck = isCheck || !bean.title.equals("全部");
            }
            for (MarketActivityDialogBean bean : event.company_kinds) {
                mCompanyResultFragmentRequest.company_kinds += bean.id + ",";
                isCheck = isCheck || !bean.title.equals("全部");
            }
            // Only the first type entry counts; an empty list leaves has_store at "0" and leaves
            // isCheck unchanged.
            if (event.type.size() > 0){
                isCheck = isCheck || event.type.get(0).isSelected;
                mCompanyResultFragmentRequest.has_store = event.type.get(0).isSelected ? "1" : "0";
            }
            mCompanyResultFragmentRequest.refresh();
            // isCheck tells the filter bar whether to show its filters-applied state.
            mScreenGoodsLayout.setFilterDo(isCheck);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheBean event) {
        // Cached filter data arrives as a CacheBean and is passed straight to the request.
        mCompanyResultFragmentRequest.getFilterData(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new:
                break;
            case R.id.iv_addgoods:
                // Opens the product release screen; a ReleaseProductSucsEvent, if one is posted,
                // refreshes this list through the handler above.
                startActivity(new Intent(getActivity(), ReleaseProductActivity.class));
                break;
        }
    }

    private void initLinkageData() {
        LinkageUtils.getCacheProvince(getActivity());
    }

    @Override
    public void onDefaultTimeClick() {
        // The sort slot works as a toggle: it opens the popup when none is showing and closes it
        // otherwise.
        setDialogType(1);
        if (dialogPopup == null) {
            dialogPopup = new CustomListDialogPopup(getActivity(), timeDatas);
            dialogPopup.setOnClick(new CustomListDialogPopup.OnClickListener() {
                @Override
                public void onSelectItemClick(String data, int position) {
                    // Choosing "注册资本升序" maps to code 1 and sends sort "1", while "智能排序" maps to 4
                    // and sends "". The page is reset to 1 so the list restarts from the top.
                    onePosition = position;
                    mCompanyResultFragmentRequest.page = 1;
                    if (timeMap.get(data) != 4) {
                        mCompanyResultFragmentRequest.sort = timeMap.get(data) + "";
                    } else {
                        mCompanyResultFragmentRequest.sort = "";
                    }
                    mCompanyResultFragmentRequest.refresh();
                    mScreenGoodsLayout.setViewText(0, data);
                }
            });
            new XPopup.Builder(getContext())
                    .atView(mScreenGoodsLayout)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .hasShadowBg(false) // 去掉半透明背景
                    .offsetY(-3)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated() {
                            super.onCreated();
                            // On creation the previous choice is highlighted and filter bar slot 0
                            // is lit.
                            dialogPopup.selectPostion(onePosition);
                            mScreenGoodsLayout.setViewLight(0);
                        }
                        @Override
                        public void onDismiss() {
                            super.onDismiss();
                            // Clearing the field here lets the next click build a fresh popup;
                            // setViewLight(2) is the value the other popups' dismiss paths also
                            // use.
                            dialogPopup = null;
                            mScreenGoodsLayout.setViewLight(2);
                        }
                    })
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(dialogPopup)
                    .show();
        } else {
            // A second click while the popup is open dismisses it and clears the field.
            dialogPopup.dissMiss();
            dialogPopup = null;
        }
    }


    @Override
    public void onAreaClick() {
        // Region data has not arrived yet, so an error toast is shown instead of an empty popup.
        if (left == null || left.size() == 0) {
            ToastUtils.showError(getActivity(),"获取数据失败，请稍后重试");
            return;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            mScreenGoodsLayout.setViewLight(1);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_linkage_list, null);
            RecyclerView rv_parent = (RecyclerView) view.findViewById(R.id.rv_parent);
            RecyclerView rv_child = (RecyclerView) view.findViewById(R.id.rv_child);
            // Touches on the root outside the two lists close the popup.
            view.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Both lists are built before either can be clicked, because each list's click handler
            // uses the other list's adapter. The right list starts with the sub-list of the saved
            // left position.
            initLeft(rv_parent);
            initRight(rv_child, left.get(selectLeftPosition).subList);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // This must run after the PopupWindow exists, because it configures that same
            // instance.
            addBackground();

            //兼容7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                mScreenGoodsLayout.getLocationOnScreen(location);
                int popHeight = popupWindow.getHeight();

                //MATCH_PARENT 或不低于屏幕高度时，限制到筛选栏下方的区域
                if (popHeight == -1 || ScreenUtils.getScreenHeight(context) <= popHeight) {
                    if (!RomUtil.isEmui() && !RomUtil.isMiui()) {
                        // Example: with a screen height of 1920, the bar at y 300, a bar height of
                        // 120 and a status bar of 60, the height is 1920 - 300 - 120 + 60 = 1560.
                        // On EMUI or MIUI the bar height is not subtracted, giving 1680.
                        popupWindow.setHeight(ScreenUtils.getScreenHeight(context) - location[1] - mScreenGoodsLayout.getHeight() + ScreenUtils.getStatusBarHeight(getActivity()));
                    } else {
                        popupWindow.setHeight(ScreenUtils.getScreenHeight(context) - location[1] + ScreenUtils.getStatusBarHeight(getActivity()));
                    }
                }

                // Placed at the bar's left edge, directly below its bottom.
                popupWindow.showAtLocation(mScreenGoodsLayout, Gravity.NO_GRAVITY, location[0],
                        location[1] + mScreenGoodsLayout.getHeight());
            } else if (popupWindow != null) {
                popupWindow.showAsDropDown(mScreenGoodsLayout, 0, 0);
            }
            popupWindow.update();
        }
    }

    private void addBackground() {
        //设置背景并允许点击外部关闭
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The popup and both adapters are dropped together, so the next opening builds new
                // adapters bound to the newly inflated lists.
                popupWindow = null;
                leftAdapter = null;
                rightAdapter = null;
                mScreenGoodsLayout.setViewLight(2);
            }
        });
    }

    private void initRight(RecyclerView recyclerView, List<CacheBean.Data.SubList> subList) {
        // A new manager is created on every call, but it is attached only when a new adapter is
        // created.
        rightManager = new LinearLayoutManager(getActivity());

        if (rightAdapter == null) {
            rightAdapter = new ScrollRightAdapter(subList);
            recyclerView.setLayoutManager(rightManager);
            recyclerView.setAdapter(rightAdapter);
            rightAdapter.setOnItemClickListener((adapter, view, i) -> {
                selectRightPosition = i;
                // Choosing "不限" (no limit) labels the bar with the chosen left region's name
                // instead.
                if (rightAdapter.getData().get(i).region_name.equals("不限")) {
                    mScreenGoodsLayout.setViewText(1, leftAdapter.getData().get(selectLeftPosition).region_name);
                } else {
                    mScreenGoodsLayout.setViewText(1, rightAdapter.getData().get(i).region_name);
                }
                // The left entry at index 1 is handled apart from the others: its items put
                // region_id into distance_range, while every other entry puts the item's name into
                // city.
                if (selectLeftPosition != 1) {
                    mCompanyResultFragmentRequest.city = rightAdapter.getData().get(i).region_name;
                } else {
                    mCompanyResultFragmentRequest.distance_range = rightAdapter.getData().get(i).region_id;
                }

                // Only a right-hand choice, or left entry 0, reloads the list; other left clicks
                // only change the lists and the province.
                mCompanyResultFragmentRequest.loadDatas(1, true, false);
                popupWindow.dismiss();
            });
        } else {
            rightAdapter.notifyDataSetChanged();
        }
        // Restores the highlight from the previous opening, or 0 after a left click.
        rightAdapter.setSelection(selectRightPosition);
    }


    private void initLeft(RecyclerView recyclerView) {
        if (leftAdapter == null) {
            // Created empty and then filled by setNewData, so the same path serves both a new
            // adapter and a reused one.
            leftAdapter = new ScrollLeftAdapter(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter.setNewData(left);
        leftAdapter.setSelection(selectLeftPosition);

        leftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Changing the left entry resets the right selection, because the old index belongs to
            // a different sub-list.
            selectLeftPosition = position;
            selectRightPosition = 0;
            if (position == 0) {
                // Entry 0 clears province and city, reloads and closes at once; it does not touch
                // distance_range.
                mCompanyResultFragmentRequest.province = "";
                mCompanyResultFragmentRequest.city = "";
                mCompanyResultFragmentRequest.loadDatas(1, false, false);
                mScreenGoodsLayout.setViewText(1, "不限");
                popupWindow.dismiss();
            } else {
                leftAdapter.setSelection(position);
                if (position == 0 && position == 1) {
                    rightAdapter.setNewData(left.get(position).subList);
                } else {
                    rightAdapter.setNewData(left.get(position).subList);
                }
                rightAdapter.setSelection(selectRightPosition);
                // Entry 1 leaves province unchanged; every other entry sets province to that
                // entry's region name.
                if (position != 1) {
                    mCompanyResultFragmentRequest.province = left.get(position).region_name;
                }
            }
        });
    }

    @Override
    public void onSpecificationsClick() {
        // The filter screen is started as an activity with the last applied event; applied filters
        // are handled by the CompanyFilterEvent handler above.
        Intent intent = new Intent(getContext(), CompanyFilterDialog.class);
        intent.putExtra("filterEvent", filterEvent);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_in);
        mScreenGoodsLayout.setViewLight(2);
    }

    @Override
    public void onSelectLorderel(String status) {
        mCompanyResultFragmentRequest.page = 1;
        // The status string is copied into has_store as given, and the list restarts at page 1.
        mCompanyResultFragmentRequest.has_store = status;
        mCompanyResultFragmentRequest.refresh();
    }

    @Override
    protected void dialogSelectedRequest(String data, String code, int position) {
        mCompanyResultFragmentRequest.page = 1;
        // This repeats the label-to-code mapping of the sort popup handler; the two must stay in
        // step with timeMap.
        if (timeMap.get(data) != 4) {
            mCompanyResultFragmentRequest.sort = timeMap.get(data) + "";
        } else {
            mCompanyResultFragmentRequest.sort = "";
        }
        mCompanyResultFragmentRequest.refresh();
        mScreenGoodsLayout.setViewText(0, data);
    }


    @Override
    protected void GoodsPageRequest(String minNum, String maxNum, String province, String city) {
        mCompanyResultFragmentRequest.page = 1;
        // "全部" (all) is sent as an empty string, while the bar label shows the raw city, so it can
        // read "全部".
        mCompanyResultFragmentRequest.city = city.equals("全部") ? "" : city;
        mCompanyResultFragmentRequest.province = province.equals("全部") ? "" : province;
        mCompanyResultFragmentRequest.refresh();
        mScreenGoodsLayout.setViewText(1, city);
    }

    @Override
    protected void onRecyclerViewLoadMore() {

    }


    @Override
    protected boolean isBindEventBusHere() {
        // The @Subscribe handlers in this class depend on the fragment being bound to the event
        // bus.
        return true;
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取纬度信息
            double latitude = location.getLatitude();
            //获取经度信息
            double longitude = location.getLongitude();
            // Each fix overwrites the coordinates as decimal strings, such as 39.9 becoming
            // "39.9". No reload is started here, so new coordinates only affect the next request.
            mCompanyResultFragmentRequest.lat = String.valueOf(latitude);
            mCompanyResultFragmentRequest.lng = String.valueOf(longitude);
            //获取定位精度
            float radius = location.getRadius();
            //获取经纬度坐标类型
            String coorType = location.getCoorType();
            //获取定位类型、定位错误返回码
            int errorCode = location.getLocType();
        }
    }
}
