/*
 * Wraps an already inflated view that holds a PtrFrameLayout and a LoadMoreListView, forwarding
 * adapter, item click, long click and load-more calls to the list and refresh calls to the frame.
 * The list comes in through the constructor, while the frame is looked up only in initModule, so
 * initModule has to run before setPtrHandler or refreshComplete.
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

public class CompanyDyIndustryListView {
    private Context mContext;
    private LoadMoreListView mIndustryListView = null;
    private View mMsgView;
    private PtrFrameLayout mPtrFrame;
    private ImageButton mCreateGroup;
    /**
     * Keeps references only; nothing is looked up yet.
     */
    public CompanyDyIndustryListView(View msgView, Context context, LoadMoreListView loadMoreListView) {
        mMsgView = msgView;
        mContext = context;
        mIndustryListView = loadMoreListView;
    }

    /**
     * Finds the frame under the root view and gives it a classic header. The header is added both
     * as the header view and as a UI handler so it follows pull and refresh progress.
     */
    public void initModule() {
        mPtrFrame = (PtrFrameLayout) mMsgView.findViewById(R.id.indy_list_ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mCreateGroup = (ImageButton)mMsgView.findViewById(R.id.create_group_btn);
    }

    public void setIndyListAdapter(ListAdapter adapter) {
        mIndustryListView.setAdapter(adapter);
    }

    public void setItemListeners(AdapterView.OnItemClickListener itemClickListener) {
        mIndustryListView.setOnItemClickListener(itemClickListener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener longClickListener) {
        mIndustryListView.setOnItemLongClickListener(longClickListener);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    /**
     * Tells the frame that loading has finished so the refresh state can close.
     */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    public void setRefreshListener(PullToRefreshBase.OnRefreshListener onRefreshListener) {

    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        mIndustryListView.setOnLoadMoreListener(listener);
    }

    public void onLoadMoreComplete() {
        mIndustryListView.onLoadMoreComplete();
    }

    public void setListener(View.OnClickListener listener) {

    }
}
