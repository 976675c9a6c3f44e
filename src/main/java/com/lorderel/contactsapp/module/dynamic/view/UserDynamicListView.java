/*
 * Holds the views of a user feed list that lives inside an already inflated root view, not a View
 * itself. The list is handed in by the caller, so the list setters work at once, while initModule
 * finds the pull-to-refresh frame and fits it with the library's classic header. Refresh wiring
 * (setPtrHandler, refreshComplete) needs initModule first, since the frame field is null before
 * it. Load-more follows the same pattern: the caller sets a listener and calls onLoadMoreComplete
 * when loading ends.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.comview.pullToRefresh.PullToRefreshBase;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class UserDynamicListView {
    private View mMsgView;
    private Context mContext;
    private LoadMoreListView mIndustryListView = null;
    private PtrFrameLayout mPtrFrame;
    private ImageButton mCreateGroup;

    /**
     * view must contain indy_list_ptr_frame for initModule to find it; the list may sit anywhere,
     * as it is passed in directly.
     */
    public UserDynamicListView(View view, Context mContext, LoadMoreListView mIndustryListView) {
        mMsgView = view;
        this.mContext = mContext;
        this.mIndustryListView = mIndustryListView;
    }

    public void initModule() {
        mPtrFrame = (PtrFrameLayout) mMsgView.findViewById(R.id.indy_list_ptr_frame);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        // The header is both drawn as the header view and registered as a UI handler, so it
        // receives the pull, refresh and complete states and updates its display.
        mPtrFrame.addPtrUIHandler(header);
    }

    public void setIndyListAdapter(ListAdapter mAdapter) {
        mIndustryListView.setAdapter(mAdapter);
    }

    public void setListener(View.OnClickListener onClickListener) {

    }

    public void setItemListeners(AdapterView.OnItemClickListener onItemClickListener) {
        mIndustryListView.setOnItemClickListener(onItemClickListener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener onLongClickListener) {
        mIndustryListView.setOnItemLongClickListener(onLongClickListener);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    /**
     * Call after the refresh work started through the PtrHandler ends, so the frame finishes the
     * refresh and closes the header.
     */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener onLoadMoreListener) {
        mIndustryListView.setOnLoadMoreListener(onLoadMoreListener);
    }

    public void onLoadMoreComplete() {
        mIndustryListView.onLoadMoreComplete();
    }

    public void setRefreshListener(PullToRefreshBase.OnRefreshListener onRefreshListener) {
    }
}
