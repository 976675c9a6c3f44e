/*
 * Binds a caller-supplied load-more list to a pull-to-refresh frame, a partner banner and a
 * lin_dig view found inside a root view, and exposes setters so a caller can attach an adapter,
 * click handlers and paging callbacks. The list arrives through the constructor, but the other
 * views are looked up in initModule, which must run before setListener, setPtrHandler or
 * refreshComplete. initModule ends by reading the stored partner preference and setting the
 * banner's visibility.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.comview.pullToRefresh.PullToRefreshBase;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class IndustryListView {

    private Context mContext;
    private View mMsgView;

    /**
     * 消息列表listview
     */
    private LoadMoreListView mIndustryListView = null;

    private ImageButton mCreateGroup;

    private PtrFrameLayout mPtrFrame;
    private RelativeLayout rl_partner;
    private ImageView partner_close;
    /**
     * Public so owning code can reach it directly, and null until initModule assigns it.
     */
    public View lin_dig;

    /**
     * The list is passed in rather than looked up in view, so the list methods work right after
     * construction, even before initModule.
     */
    public IndustryListView(View view, Context context, LoadMoreListView indy_list_view) {
        this.mMsgView = view;
        this.mContext = context;
        this.mIndustryListView = indy_list_view;
    }

    public void initModule() {

        // The header is registered as both header view and UI handler so it follows the frame's
        // pull and refresh states.
        mPtrFrame = (PtrFrameLayout) mMsgView.findViewById(R.id.indy_list_ptr_frame);
        lin_dig= mMsgView.findViewById(R.id.lin_dig);
        rl_partner = (RelativeLayout) mMsgView.findViewById(R.id.rl_partner);
        partner_close = (ImageView) mMsgView.findViewById(R.id.partner_close);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mCreateGroup = (ImageButton) mMsgView.findViewById(R.id.create_group_btn);

        // Runs last because it needs rl_partner, which is assigned above.
        setPartnerShow();
    }


    public void setIndyListAdapter(ListAdapter adapter) {
        mIndustryListView.setAdapter(adapter);
    }

    public void setRefreshListener(PullToRefreshBase.OnRefreshListener listener) {
    }

    /**
     * One listener serves both the banner and its close icon, so it must tell them apart by the
     * clicked view.
     */
    public void setListener(View.OnClickListener listener) {
        rl_partner.setOnClickListener(listener);
        partner_close.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mIndustryListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mIndustryListView.setOnItemLongClickListener(listener);
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrFrame.setPtrHandler(handler);
    }

    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }


    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        mIndustryListView.setOnLoadMoreListener(listener);
    }

    /**
     * Forwards to the list; call it once each page requested through the load-more listener has
     * finished.
     */
    public void onLoadMoreComplete() {
        mIndustryListView.onLoadMoreComplete();
    }

    public void setPartnerShow() {
        // The comparison is made on the literal, so a null preference value goes to the else
        // branch instead of throwing.
        String showPartner = PreferencesUtils.getPartnerShow(mContext);
        if ("1".equals(showPartner)) {
            rl_partner.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_partner,View.GONE);
        } else {
            rl_partner.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_partner,View.GONE);
        }

    }
}
