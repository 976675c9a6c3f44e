/*
 * Wraps an already inflated layout so a caller can wire up a friend list with pull-to-refresh and
 * load-more paging without touching its views. initModule must run first, because it looks up the
 * list, the create-group button and the refresh frame, and every later setter and completion call
 * dereferences those fields. A caller sets the adapter and listeners, then calls refreshComplete
 * or onLoadMoreComplete when the matching data request finishes.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class FriendListView {

    /**
     * Used only to build the pull-to-refresh header in initModule.
     */
    private Context mContext;
    private View mMsgView;

    /**
     * 动态消息列表
     */
    private LoadMoreListView mFriendListView = null;

    private ImageButton mCreateGroup;

    private PtrFrameLayout mPtrFrame;

    /**
     * Stores the root view and context only, with no lookup here, so the view fields stay null
     * until initModule runs.
     */
    public FriendListView(View view,Context context) {
        this.mMsgView = view;
        this.mContext = context;
    }

    public void initModule() {

        mFriendListView = (LoadMoreListView)mMsgView.findViewById(R.id.friend_list_view);
        mCreateGroup = (ImageButton) mMsgView.findViewById(R.id.create_group_btn);
        mPtrFrame = (PtrFrameLayout) mMsgView.findViewById(R.id.indy_list_ptr_frame);

        // The header is both the frame's header view and one of its UI handlers, so it is told
        // about each pull and refresh state change and can draw it.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }



    public void setFriendListAdapter(ListAdapter adapter) {
        mFriendListView.setAdapter(adapter);
    }


    public void setListener(View.OnClickListener listener) {
        mCreateGroup.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mFriendListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mFriendListView.setOnItemLongClickListener(listener);
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrFrame.setPtrHandler(handler);
    }

    /**
     * Ends the refresh begun through the handler given to setPtrHandler, letting the frame scroll
     * its header back.
     */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }


    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        mFriendListView.setOnLoadMoreListener(listener);
    }

    public void onLoadMoreComplete() {
        mFriendListView.onLoadMoreComplete();
    }



}
