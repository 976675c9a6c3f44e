/*
 * Fragment for the industry dynamics feed. initView finds the views and gives the RecyclerView a
 * linear layout manager. initData then builds IndustryDyFragmentNewRequest from this fragment and
 * those views, makes it the click listener of the partner entry, and wires load-more to its
 * adapter. The public fields exist so the request can reach them. EventBus events and menu results
 * are passed on to the request and its adapter, and loadMore passes load-more calls on to it.
 */
package com.lorderel.contactsapp.module.dynamic.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonFragmentRecyclerLoadMore;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.dynamic.request.IndustryDyFragmentNewRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Market tab page 0: the industry dynamics feed. The request fetches the posts and owns the
 * comment bar; this fragment holds the views it fills.
 */
public class IndustryDyFragmentNew extends CommonFragmentRecyclerLoadMore {

    /**
     * Public so IndustryDyFragmentNewRequest, which gets this fragment, can fill and read these
     * views.
     */
    public RecyclerView mRecyclerView;
    public IndustryDyFragmentNewRequest mIndustryDyFragmentNewRequest;
    public LinearLayoutManager linearLayoutManager;
    public LinearLayout ll_nodatas;
    public Button mNewBtn;
    public TextView tv_text;
    public ImageView iv_status;
    public View lin_dig;
    /**
     * The partner entry and its close button; their clicks go to the request object.
     */
    private RelativeLayout rl_partner;
    private ImageView partner_close;
    /**
     * The comment input bar (editTextBodyLl), handed to the request.
     */
    private LinearLayout lin_comment;

    @Override
    @SuppressLint("InflateParams")
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // With no parent, layout params on the layout's root are dropped; the lint warning for
        // this is suppressed.
        return inflater.inflate(R.layout.fragment_industry_dy_new, null);
    }

    @Override
    protected void initView() {
        // view is the root the base class keeps from initLayout.
        mNewBtn = (Button) view.findViewById(R.id.btn_new);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        iv_status = (ImageView) view.findViewById(R.id.iv_status);
        ll_nodatas = (LinearLayout) view.findViewById(R.id.ll_nodatas);
        lin_dig = view.findViewById(R.id.lin_dig);
        rl_partner = (RelativeLayout) view.findViewById(R.id.rl_partner);
        partner_close = (ImageView) view.findViewById(R.id.partner_close);
        lin_comment = (LinearLayout) view.findViewById(R.id.editTextBodyLl);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.industry_recycler_view);
        // Kept in a field so it can also be given to loadMoreLinearLayoutManager.
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs initView to have run, since the comment bar, the list and the root are passed in
        // here.
        mIndustryDyFragmentNewRequest = new IndustryDyFragmentNewRequest(this, getActivity(), lin_comment, mRecyclerView, view);
        // The request handles both the tap that opens the partner entry and the tap that closes
        // it.
        rl_partner.setOnClickListener(mIndustryDyFragmentNewRequest);
        partner_close.setOnClickListener(mIndustryDyFragmentNewRequest);
        // Relies on the request's constructor having created mListAdapter already.
        loadMoreLinearLayoutManager(mRecyclerView, linearLayoutManager, mIndustryDyFragmentNewRequest.mListAdapter);
        // Sets the partner entry's first visibility from the stored flag.
        setPartnerShow();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opts in to the event bus, so that onEventMainThread receives EventCenter posts.
        return true;
    }

    /**
     * The market tab's pull-to-refresh ("one_data") reloads page one; a loaded page one
     * ("DY_PAGE_ONE_SUCCESS") is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "one_data":
                mIndustryDyFragmentNewRequest.refresh(1);
                break;
            case "DY_PAGE_ONE_SUCCESS":
                // Rebuilds the list adapter from the request's current dynamicInfoList.
                mIndustryDyFragmentNewRequest.initIndyListAdapter(mIndustryDyFragmentNewRequest.dynamicInfoList);
                break;
            default:
                break;
        }
    }

    /**
     * The rows' "more" menus, started through MainActivity, answer here: 2005 a post's (add
     * friend, report), 2006 an ad's. A menu closed by a touch outside gives no data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is done without result data or before the list adapter exists.
        if (data == null || mIndustryDyFragmentNewRequest.mListAdapter == null) {
            return;
        }
        if (requestCode == 2005) {
            // The "switch" extra names the menu choice; the adapter works out the action.
            mIndustryDyFragmentNewRequest.mListAdapter.switchMore(data.getStringExtra("switch"));
        } else if (requestCode == 2006) {
            // Ad rows use their own handler for the same extra.
            mIndustryDyFragmentNewRequest.mListAdapter.switchAdsMore(data.getStringExtra("switch"));
        }
    }

    @Override
    protected void onRecyclerViewLoadMore() {
    }

    public void loadMore() {
        try {
            // Any exception from loading the next page is printed and dropped, so the list stays
            // as it was.
            mIndustryDyFragmentNewRequest.onLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The partner entry stays hidden once it was opened or closed ("1" stored).
     */
    public void setPartnerShow() {
        // The comparison is written this way round, so a missing (null) flag gives false and the
        // entry is shown.
        if ("1".equals(PreferencesUtils.getPartnerShow(getActivity()))) {
            rl_partner.setVisibility(View.GONE);
        } else {
            rl_partner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls so that the item at position comes to the top of the list.
     */
    public void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        // Only a LinearLayoutManager can put the item at offset 0. Other managers fall back to
        // scrollToPosition, which just brings the item into view.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
