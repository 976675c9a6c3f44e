/*
 * Shows a search's contact results in a pull-to-refresh list, with an empty or error panel shown
 * in the list's place when needed. initView binds the views. initData then builds a
 * ContactResultFragmentRequest from the host activity's search value, builds the adapter over that
 * request's mDatas, and wires pull-down to refresh() and pull-up to onLoadMore(). setResult_num
 * swaps the list and the panel, and the event-bus handlers reload the results or turn the panel
 * into a retry prompt.
 */
package com.lorderel.contactsapp.module.search.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragmentRecyclerLoadMore;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.Event.common.DelectProductEvent;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.dynamic.dialog.MarketActivityDialog;
import com.lorderel.contactsapp.module.dynamic.view.ScreenGoodsLayout;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.search.activity.MainSearchResultActivity;
import com.lorderel.contactsapp.module.search.adapter.ContactResultFragmentAdapter;
import com.lorderel.contactsapp.module.search.request.ContactResultFragmentRequest;
import com.lorderel.contactsapp.widget.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactResultFragment extends CommonFragmentRecyclerLoadMore implements View.OnClickListener, ScreenGoodsLayout.OnScreenGoodsLayoutListener {

    public Button mNewBtn;
    public TextView tv_text;
    public ImageView iv_status;
    public ImageView mAddImageView;
    private LinearLayout ll_nodatas;
    public RecyclerView mRecyclerView;
    /**
     * Created in initData, or by the "three_data" event or a retry tap if still null; every reload
     * and page load goes through it.
     */
    public ContactResultFragmentRequest mContactResultFragmentRequest;
    public SmartRefreshLayout refreshLayout;//刷新布局控件
    private LinearLayoutManager linearLayoutManager;
    public ContactResultFragmentAdapter adapter;
    private ScreenGoodsLayout mScreenGoodsLayout;

    /**
     * The layout is inflated without a parent, so layout params on its root element are not
     * applied; the lint warning about that is suppressed.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sresult_contact_list, null);
    }

    /**
     * initData reads mRecyclerView and linearLayoutManager, so this has to run before it.
     */
    @Override
    protected void initView() {
        mNewBtn = view.findViewById(R.id.btn_new);
        // Here btn_new reaches this fragment's onClick, where its case does nothing; an error
        // event later replaces this listener with a retry action.
        mNewBtn.setOnClickListener(this);
        tv_text = view.findViewById(R.id.tv_text);
        iv_status = view.findViewById(R.id.iv_status);
        mAddImageView = view.findViewById(R.id.iv_addgoods);
        mAddImageView.setOnClickListener(this);
        ll_nodatas = view.findViewById(R.id.ll_nodatas);
        mRecyclerView = view.findViewById(R.id.contact_recycler_view);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mScreenGoodsLayout = view.findViewById(R.id.screen_contact_layout);
        mScreenGoodsLayout.setOnScreenGoodsLayoutListener(this);
    }

    @SuppressLint("Range")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast requires the host to be MainSearchResultActivity, otherwise it throws
        // ClassCastException.
        mContactResultFragmentRequest = new ContactResultFragmentRequest(this, (((MainSearchResultActivity) getActivity()).getSearch()));
        adapter = new ContactResultFragmentAdapter(mContactResultFragmentRequest.mDatas);
        mRecyclerView.setAdapter(adapter);
        // onRecyclerViewLoadMore is empty here, so the only paging call in this file is the footer
        // listener's onLoadMore below.
        loadMoreLinearLayoutManager(mRecyclerView, linearLayoutManager, adapter);
         /*初始化刷新控件Header*/
        CustomRefreshHeader customRefreshHeader = new CustomRefreshHeader(getActivity());//获取刷新布局对象
        refreshLayout.setRefreshHeader(customRefreshHeader);
        /*初始化刷新控件Footer*/
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity()); //  这个控件是框架自带的Foot
        classicsFooter.setProgressResource(R.drawable.footer_down_icon); // 设置加载指示器的图片ID
        classicsFooter.setAccentColor(Color.parseColor("#95CEFF"));
        classicsFooter.setDrawableProgressSize(26f); // 设置图片大小
        classicsFooter.setDrawableMarginRight(8f); // 箭头到边框的大小
        refreshLayout.setRefreshFooter(classicsFooter);
        // With a 50 dp footer and a trigger rate of 3.0, the user pulls up about 150 dp before
        // load-more fires.
        refreshLayout.setFooterTriggerRate(3.0f);//底部加载触发高度比例
        refreshLayout.setFooterHeight(50);//底部高度
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mContactResultFragmentRequest.refresh();
                // The header closes after a fixed 1000 ms, not when the response arrives.
                refreshlayout.finishRefresh(1000);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mContactResultFragmentRequest.onLoadMore();
                // The footer likewise closes after 1500 ms, whatever the load's outcome.
                refreshlayout.finishLoadMore(1500);
            }
        });
    }

    /**
     * A count above zero shows the list; zero or a negative count (e.g. 0) hides the RecyclerView
     * and shows ll_nodatas. The panel's text, icon and button are left as they are.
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
     * Runs on the main thread because the branches change views; types with no matching case do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter center) {
        switch (center.getType()) {
            case "PUBLIC_DATA_PRODUCT_SUCCESS":
                mContactResultFragmentRequest.refresh();
                break;
            case "three_data":
                // Builds the request if the event arrives while the field is still null, then
                // refreshes in both cases.
                if (mContactResultFragmentRequest == null) {
                    mContactResultFragmentRequest = new ContactResultFragmentRequest(this, (((MainSearchResultActivity) getActivity()).getSearch()));
                    mContactResultFragmentRequest.refresh();
                } else {
                    mContactResultFragmentRequest.refresh();
                }
                break;
            case "event_network_error":
                // The list stays hidden until setResult_num later gets a positive count.
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("网络不给力，刷新试试呗~");
                iv_status.setImageResource(R.drawable.network_error);
                // Replaces the listener set in initView, so from now on btn_new retries the search
                // instead of reaching onClick.
                mNewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mContactResultFragmentRequest == null) {
                            mContactResultFragmentRequest = new ContactResultFragmentRequest(ContactResultFragment.this, (((MainSearchResultActivity) getActivity()).getSearch()));
                            mContactResultFragmentRequest.refresh();
                        } else {
                            mContactResultFragmentRequest.refresh();
                        }
                    }
                });
                break;
            case "event_data_error":
                // Same panel as the network case, with the data-failure text and icon and the same
                // retry listener.
                mRecyclerView.setVisibility(View.GONE);
                ll_nodatas.setVisibility(View.VISIBLE);
                mNewBtn.setVisibility(View.VISIBLE);
                tv_text.setText("数据加载失败，请稍后再试");
                iv_status.setImageResource(R.drawable.data_error);
                mNewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mContactResultFragmentRequest == null) {
                            mContactResultFragmentRequest = new ContactResultFragmentRequest(ContactResultFragment.this, (((MainSearchResultActivity) getActivity()).getSearch()));
                            mContactResultFragmentRequest.refresh();
                        } else {
                            mContactResultFragmentRequest.refresh();
                        }
                    }
                });
                break;
            case "GOODS_FRAGMENT_NEW_REQUEST_DATA_FAIL":
                break;
        }
    }

    //新增供给发布成功的事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleaseProductSucsEvent event) {
        // Needs the request from initData to exist already.
        mContactResultFragmentRequest.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DelectProductEvent event) {
        mContactResultFragmentRequest.refresh();
    }


    @Override
    protected void onRecyclerViewLoadMore() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new:
                break;
            case R.id.iv_addgoods:
                Intent intent = new Intent(getActivity(), ReleaseProductActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * All three filter taps open the same MarketActivityDialog screen, with no extra saying which
     * filter was tapped.
     */
    @Override
    public void onDefaultTimeClick() {
        startActivity(new Intent(getContext(), MarketActivityDialog.class));
    }

    @Override
    public void onAreaClick() {
        startActivity(new Intent(getContext(), MarketActivityDialog.class));
    }

    @Override
    public void onSpecificationsClick() {
        startActivity(new Intent(getContext(), MarketActivityDialog.class));
    }
}
