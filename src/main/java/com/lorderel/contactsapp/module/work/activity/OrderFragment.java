/*
 * Shows one user's orders, fetched from the server one page at a time, as a list grouped by month
 * under sticky headers. onCreateView sets up the refresh layout with pull-to-refresh off and an
 * optional load-more footer, then asks for page 1. Each load-more raises page and sends another
 * request. initData's callback passes a successful batch to setDatas, which adds to the group
 * state kept in fields (mGroupList, mHeaderMap, addTimeData, childList, groupId), so a month
 * spread over two pages stays one group. The adapter and sticky decoration are built on the first
 * non-empty batch and only refreshed after that, and an empty first page replaces the list with an
 * empty-state view.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.StickyRecycleview.adapter.HeaderRecycleAdapter;
import com.lorderel.contactsapp.comview.StickyRecycleview.stickerheader.StickHeaderItemDecoration;
import com.lorderel.contactsapp.comview.upLoading.BezierLayout;
import com.lorderel.contactsapp.comview.upLoading.IBottomView;
import com.lorderel.contactsapp.comview.upLoading.RefreshListenerAdapter;
import com.lorderel.contactsapp.comview.upLoading.TwinklingRefreshLayout;
import com.lorderel.contactsapp.entity.MemberGroupHeader;
import com.lorderel.contactsapp.entity.MemberGroupItem;
import com.lorderel.contactsapp.module.work.adapter.OrderHeaderAdapterOption;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DwOrder;
import com.lorderel.contactsapp.protocol.response.GetDwOrder;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

/**
 * The remaining overrides only pass lifecycle and visibility events on to VdsAgent after calling
 * super.
 */
@Instrumented
public class OrderFragment extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private List<String> mList = new ArrayList<>();
    // StickHeaderItemDecoration是StickRecyclerView的配套设置,用于辅助实现头部，也可以用于普通的recycleview
    private HeaderRecycleAdapter mNormalAdapter = null;
    private StickHeaderItemDecoration mStickDecoration = null;
    private LinearLayoutManager mLinearLayout = null;
    private String mUid;
    private final int ORDER_TYPE = 2;
    /**
     * One child list per month group, in arrival order. Index i here matches key i in mHeaderMap.
     */
    private LinkedList mGroupList;
    /**
     * Maps a group index (the groupId at creation) to that month's header, with its order count
     * and sales amount.
     */
    private ArrayMap mHeaderMap;
    /**
     * Year-month key such as "2019-03" of the last order processed. It is cleared on page 1 so the
     * first order opens a new group.
     */
    private String addTimeData = "";
    /**
     * 1-based page number sent to the server. It is raised before a load-more request and stepped
     * back if that request fails.
     */
    private int page = 1;
    private List<DwOrder> dwOrders = new ArrayList<>();
    /**
     * Four-digit current year, compared with each order's year to decide whether a header shows
     * its year.
     */
    private String nowYear;
    private RelativeLayout rl_null_datas;
    private OrderHeaderAdapterOption headerAdapterOption;
    private boolean isLoadMore;
    /**
     * Must be set through setOpenLoadMore before the view is created to enable the footer at
     * creation. It is also re-read on each scroll.
     */
    private boolean isOpenLoadMore;
    /**
     * Item list of the current month group. It stays referenced across batches so the next page
     * can keep adding to the same group.
     */
    List<MemberGroupItem> childList = null;
    /**
     * Key for the next header, equal to the number of groups created since the last page-1 reset.
     */
    int groupId = 0;
    private boolean isNewGroup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recycler, container, false);
        //获取当前年份
        nowYear = new SimpleDateFormat("yyyy").format(new Date());
        if (getArguments() != null) {
            // Stays null when no arguments were given, and is then sent as-is in the request.
            mUid = getArguments().getString("mUid");
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_null_datas = (RelativeLayout) view.findViewById(R.id.rl_null_datas);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        // These settings set heights to zero, disable refresh and overscroll, and clear the
        // header, so only the bottom load-more footer can appear.
        BezierLayout headerView = new BezierLayout(getContext());
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setWaveHeight(0);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setHeaderHeight(0);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setHeaderView(null);
        if (isOpenLoadMore) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        // The footer is a static inflated layout, and its animation callbacks do nothing.
        refreshLayout.setBottomView(new IBottomView() {
            @Override
            public View getView() {
                return View.inflate(getContext(), R.layout.item_footer_1, null);
            }

            @Override
            public void startAnim(float height, float maxBottomHeight) {

            }

            @Override
            public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {

            }

            @Override
            public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void reset() {

            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                page += 1;
                initData(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Re-applies the flag on each scroll, so a setOpenLoadMore call made after the
                // view exists takes effect on the next scroll.
                if (isOpenLoadMore) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A recreated view starts again from page 1 and gets a new adapter bound to its new
        // RecyclerView, instead of reusing the old one.
        page = 1;
        mNormalAdapter = null;
        headerAdapterOption = null;
        initData(isLoadMore);
        return view;
    }

    /**
     * The parameter shadows the field of the same name. It controls both the progress dialog and
     * whether the page is rolled back on failure.
     */
    private void initData(boolean isLoadMore) {
        String userSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().getDwOrder(userSNAPI, mUid, page + "").enqueue(new MBJsonCallback<GetDwOrder>() {
            @Override
            public void onStart() {
                if (!isLoadMore) {
                    // Only first loads show a blocking dialog, since load-more already has its
                    // footer.
                    ProgressDialogUtils.create(getContext());
                }
                super.onStart();
            }

            @Override
            public void onSuccess(final GetDwOrder getDwOrder) {
                // The footer is stopped before the code check, so load-more ends even when the
                // response code is not "20000". Other codes leave the list unchanged and step a
                // load-more's page back.
                refreshLayout.finishLoadmore();
                String code = getDwOrder.code;
                String msg = getDwOrder.msg;
                ProgressDialogUtils.dismiss();
                if ("20000".equals(code)) {
                    List<DwOrder> dwOrders = getDwOrder.getRetval();
                    setDatas(dwOrders);
                } else if (isLoadMore) {
                    page -= 1;
                }
            }

            @Override
            public void onFailure(Call<GetDwOrder> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                refreshLayout.finishLoadmore();
                if (isLoadMore) {
                    page -= 1;
                }
                ToastUtils.handleError(getContext(), t);
            }
        });
    }

    /**
     * Turns one batch into month groups and headers, then builds the adapter or refreshes it. A
     * null or empty batch adds nothing.
     */
    private void setDatas(List<DwOrder> dwOrders) {
        if (dwOrders != null && dwOrders.size() > 0) {
            this.dwOrders = dwOrders;
            // Page 1 starts the groups from scratch. Later pages add to the existing structures.
            if (page == 1) {
                mGroupList = new LinkedList();
                mHeaderMap = new ArrayMap();
                addTimeData = "";
                isNewGroup = false;
                groupId = 0;
            }
            // Orders are grouped by month in arrival order. For a creat_time like "2019-03-05
            // 10:20:00", time is "2019-03-05", date is "2019" and the month key is "2019-03". A new
            // group starts whenever the month key differs from the previous order's key.
            for (int i = 0; i < this.dwOrders.size(); i++) {
                String creatTime = this.dwOrders.get(i).getCreat_time();
                // creat_time must be non-null and look like "yyyy-MM-dd ...". A date part without
                // "-" makes split("-")[1] throw.
                String time = creatTime.split(" ")[0];
                String year = time.split("-")[0];//获取年份
                // Same month as the previous order: the item goes into childList. That list is
                // already in mGroupList, so the group grows in place, even when the previous order
                // came from an earlier page.
                if (addTimeData.equals(year + "-" + time.split("-")[1])) {
                    MemberGroupItem childInfo = new MemberGroupItem();
                    childInfo.setType(2);
                    childInfo.setCompany(this.dwOrders.get(i).getCustomer_name());
                    childInfo.setDate(this.dwOrders.get(i).getMonth());
                    childInfo.setOrderCount(this.dwOrders.get(i).getCount());
                    childInfo.setOrderSn(this.dwOrders.get(i).getOrder_sn());
                    childInfo.setClientId(this.dwOrders.get(i).getCustomer_id());
                    childList.add(childInfo);
                    isNewGroup = false;
                } else {
                    // A different month opens a group: a new item list, plus a header stored under
                    // groupId before groupId is raised.
                    isNewGroup = true;
                    childList = new ArrayList<MemberGroupItem>();
                    MemberGroupItem childInfo = new MemberGroupItem();
                    childInfo.setType(2);
                    childInfo.setCompany(this.dwOrders.get(i).getCustomer_name());
                    childInfo.setDate(this.dwOrders.get(i).getMonth());
                    childInfo.setOrderCount(this.dwOrders.get(i).getCount());
                    childInfo.setOrderSn(this.dwOrders.get(i).getOrder_sn());
                    childInfo.setClientId(this.dwOrders.get(i).getCustomer_id());
                    childList.add(childInfo);

                    MemberGroupHeader headerInfo = new MemberGroupHeader();
                    headerInfo.setType(2);
                    // The header's totals come from the first order of the month, because later
                    // orders of the same month do not touch the header.
                    headerInfo.setOrderCount(this.dwOrders.get(i).getMonthCount());
                    headerInfo.setSellMoney(this.dwOrders.get(i).getMonthMoney());
                    // An order from an earlier year gets both month and year. One from the current
                    // year gets the month and an empty year.
                    if (!nowYear.equals(year)) {
                        //非今年的订单时间显示为 xxxx年-xx月
                        headerInfo.setMouth(time.split("-")[1]);
                        headerInfo.setYear(year);
                    } else {
                        //今年的订单时间显示为 xx月
                        headerInfo.setMouth(time.split("-")[1]);
                        headerInfo.setYear("");
                    }
                    mHeaderMap.put(groupId, headerInfo);
                    groupId++;
                }
                // Only a newly created list is added, so each group appears once in mGroupList
                // even though later items are added to it.
                if (isNewGroup && childList != null) {
                    mGroupList.add(childList);
                }

                // Updated after every order, so the next order is compared with this one's month.
                addTimeData = year + "-" + time.split("-")[1];

            }

            // Later batches reuse the adapter with the new lists and header map.
            if (mNormalAdapter != null && headerAdapterOption != null) {
                mNormalAdapter.setGroupList(mGroupList);
                mNormalAdapter.setmHeaderMap(mHeaderMap);
                // The whole list is refreshed, since a batch may also extend the last group.
                mNormalAdapter.notifyDataSetChanged();
            } else {
                // The first non-empty batch since the view was created builds the adapter and
                // binds it to the RecyclerView.
                headerAdapterOption = new OrderHeaderAdapterOption(false, false, getContext(), 2);
                //初始化 设置适配器
                mNormalAdapter = new HeaderRecycleAdapter(getContext(), headerAdapterOption, mGroupList, mHeaderMap);
                // The decoration is built from the adapter, which supplies the headers that stay
                // pinned while scrolling.
                mStickDecoration = new StickHeaderItemDecoration(mNormalAdapter);
                // 设置管理器 recyclerview 需要指定 管理器 管理布局
                mLinearLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(mLinearLayout);//设置recyclerview的布局
                recyclerView.setPadding(0, 0, 0, 0);
                recyclerView.setAdapter(mNormalAdapter);
                mStickDecoration.attachToRecyclerView(recyclerView);
            }
        } else {
            // An empty first page hides the list and refresh layout and shows the empty-state
            // view. Each VdsAgent call reports the visibility change it follows.
            if (page == 1) {
                refreshLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) refreshLayout, View.GONE);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) recyclerView, View.GONE);
                rl_null_datas.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) rl_null_datas, View.VISIBLE);
            }

            // On later pages an empty batch only shows a "no more data" toast. The groups and the
            // page value are left as they are.
            if (page > 1 && (dwOrders == null || dwOrders.size() == 0)) {
                ToastUtils.showError(getContext(), "没有更多数据了");
            }
        }
    }

    public boolean isOpenLoadMore() {
        return isOpenLoadMore;
    }

    /**
     * Read in onCreateView and on every scroll to turn the load-more footer on or off.
     */
    public void setOpenLoadMore(boolean openLoadMore) {
        isOpenLoadMore = openLoadMore;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
