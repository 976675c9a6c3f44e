/*
 * Connects a caller-supplied adapting load-more list and a pull-to-refresh frame found in a root
 * view, so a feed can be filled, clicked, refreshed and paged through one object. initModule must
 * run before setPtrHandler or refreshComplete because only it assigns the frame. The list methods
 * work right after construction since the list comes through the constructor. The public lin_dig
 * field is set alongside the frame.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.AdaptLoadMoreListView;
import com.lorderel.contactsapp.comview.pullToRefresh.PullToRefreshBase;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class IndustryMainListView {

    private Context mContext;
    private View mMsgView;

    /**
     * 主界面动态消息
     */
    private AdaptLoadMoreListView mIndustryListView = null;

    private ImageButton mCreateGroup;

    private PtrFrameLayout mPtrFrame;
    public View lin_dig;

    /**
     * Keeps references only; the frame and lin_dig stay null until initModule.
     */
    public IndustryMainListView(View view, Context context, AdaptLoadMoreListView indy_list_view) {
        this.mMsgView = view;
        this.mContext = context;
        this.mIndustryListView = indy_list_view;
    }

    public void initModule() {

        mPtrFrame = (PtrFrameLayout) mMsgView.findViewById(R.id.indy_list_ptr_frame);
        lin_dig = mMsgView.findViewById(R.id.lin_dig);
        // Registering the header as a UI handler too lets it react to the frame's pull and refresh
        // states.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mCreateGroup = (ImageButton) mMsgView.findViewById(R.id.create_group_btn);


    }


    public void setIndyListAdapter(ListAdapter adapter) {
        mIndustryListView.setAdapter(adapter);
    }

    public void setRefreshListener(PullToRefreshBase.OnRefreshListener listener) {
    }

    public void setListener(View.OnClickListener listener) {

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


    /**
     * Takes the listener type declared by AdaptLoadMoreListView, not LoadMoreListView, to match
     * the list this class holds.
     */
    public void setOnLoadMoreListener(AdaptLoadMoreListView.OnLoadMoreListener listener) {
        mIndustryListView.setOnLoadMoreListener(listener);
    }

    /**
     * Call once each page load finishes so the list learns that paging is done.
     */
    public void onLoadMoreComplete() {
        mIndustryListView.onLoadMoreComplete();
    }
}
