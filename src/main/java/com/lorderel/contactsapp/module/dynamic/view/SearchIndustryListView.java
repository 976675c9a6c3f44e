/*
 * Keeps references to the pull-to-refresh frame and load-more list found under a root view and
 * forwards adapter, listener and completion calls to them. Call initModule before anything else:
 * it finds both views in msgView, so the list view handed to the constructor is replaced, and it
 * installs a classic header on the frame. A refresh started through the PtrHandler ends with
 * refreshComplete, and a load-more started through the OnLoadMoreListener ends with
 * onLoadMoreComplete.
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

/**
 * 控件初始化、布局设置等
 */
public class SearchIndustryListView {

    private View mMsgView;
    private Context mContext;
    private LoadMoreListView mIndustryListView = null;
    private PtrFrameLayout mPtrFrame; //ptr控件
    private ImageButton mCreateGroup;

    public SearchIndustryListView(View msgView, Context context, LoadMoreListView indyListView) {
        super();
        mMsgView = msgView;
        mContext = context;
        mIndustryListView = indyListView;
    }


    /**
     * 初始化控件 ptr frame... 等
     */
    public void initModule()
    {
        //  设置群组列表显示Frame布局文件
        mPtrFrame = (PtrFrameLayout)mMsgView.findViewById(R.id.indy_list_ptr_frame);

        // 设置群组列表显示View
        mIndustryListView =  (LoadMoreListView)mMsgView.findViewById(R.id.indy_list_view);

        // 下拉刷新View
        PtrClassicDefaultHeader indyHeaderView = new PtrClassicDefaultHeader(mContext);
        // Registering the header as a UI handler too lets it follow the frame's pull and refresh
        // states.
        mPtrFrame.setHeaderView(indyHeaderView);
        mPtrFrame.addPtrUIHandler(indyHeaderView);


        mCreateGroup = (ImageButton)mMsgView.findViewById(R.id.create_group_btn);
    }


    /**
     * 设置行业群列表的Adapter
     * @param adapterListView
     */
    public void setIndyListAdapter(ListAdapter adapterListView) {
        // Once initModule has run, this goes to the list found in the layout rather than the
        // constructor argument.
        this.mIndustryListView.setAdapter(adapterListView);
    }

    /**
     * 设置行业群列表的item单击侦听器
     * @param listener
     */
    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        this.mIndustryListView.setOnItemClickListener(listener);
    }

    /**
     * 设置行业群列表的item长单击侦听器
     * @param listener
     */
    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.mIndustryListView.setOnItemLongClickListener(listener);
    }

    /**
     * 设置ptrframe事件侦听器
     * @param ptrHandler
     */
    public void setPtrHandler(PtrHandler ptrHandler) {
        this.mPtrFrame.setPtrHandler(ptrHandler);
    }

    /**
     * listview刷新成功的通知
     */
    public void refreshComplete() {
        // Tells the frame that the refresh started through the PtrHandler is done.
        mPtrFrame.refreshComplete();
    }

    /**
     * loadmorelistview的加载更多事件侦听器
     * @param lsn
     */
    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener lsn) {
        this.mIndustryListView.setOnLoadMoreListener(lsn);
    }

    /**
     *  listview加载更多成功的通知
     */
    public void onLoadMoreComplete() {
        mIndustryListView.onLoadMoreComplete();
    }

    public void setListener(View.OnClickListener listener) {
    }

}
