/*
 * Puts a pull-to-refresh frame around a load-more list of quotes, with an empty-state layout that
 * replaces the frame when there are no results. The host calls initModule once the layout is
 * inflated. It then plugs in the adapter and the click, refresh and load-more callbacks. After
 * each fetch it calls refreshComplete or onLoadMoreComplete together with setResult_num.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MyQuoteListView extends LinearLayout{

    private Context mContext;
    private LoadMoreListView mInquiryListView=null;
    private LinearLayout mNullLinearLayout=null;
    private LayoutInflater inflater;
    private ImageView iv_back=null;
    private ImageView iv_add;
    private Button mBtn_inquiry_submit;

    private PtrFrameLayout mPtrFrame;
    public MyQuoteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // The inflater is created once here so initModule can use it.
        inflater= LayoutInflater.from(mContext);
    }
    /**
     * 根据id 初始化每个组件
     */
    public void initModule(){
        mInquiryListView=(LoadMoreListView)findViewById(R.id.list);
        mNullLinearLayout=(LinearLayout)findViewById(R.id.ll_nodatas);
        inflater.inflate(R.layout.item_contact_list_footer, null);
        iv_back = (ImageView) findViewById(R.id.black);
        iv_add= (ImageView) findViewById(R.id.iv_add);
        mBtn_inquiry_submit= (Button) findViewById(R.id.tv_go);

        mPtrFrame = (PtrFrameLayout) findViewById(R.id.inquiry_list_ptr_frame);
        // The classic header is both set as the header view and registered as a UI handler, so it
        // receives the frame's pull and refresh state changes and draws them.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // A refresh indicator stays up at least 200 ms, and both the header and the frame take 200
        // ms to close back.
        mPtrFrame.setLoadingMinTime(200);
        mPtrFrame.setDurationToCloseHeader(200);
        mPtrFrame.setDurationToClose(200);
    }

    /**
     * 设置listview 的 adapter
     * @param adapter
     */
    public void setInquiryListAdapter(ListAdapter adapter){
        mInquiryListView.setAdapter(adapter);
    }

    public void smoothScrollToPosition(){
        // Scrolls smoothly to the first row, position 0.
        mInquiryListView.smoothScrollToPosition(0);
    }
    /**
     * 设置监听
     * @param listener
     */
    public void setListener(OnClickListener listener ){
        // The listener is attached only to the tv_go button.
        mBtn_inquiry_submit.setOnClickListener(listener);
    }
    public void setItemListeners(AdapterView.OnItemClickListener itemClick ){
        mInquiryListView.setOnItemClickListener(itemClick);
    }
    public void setLongClickListener(AdapterView.OnItemLongClickListener longClickListener){
        mInquiryListView.setOnItemLongClickListener(longClickListener);
    }

    /**
     * 设置listview 加载更多监听
     * @param onLoadMoreListener
     */
    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener onLoadMoreListener){
        // The host's listener loads the next page; onLoadMoreComplete below forwards the end of
        // that load to the list.
        mInquiryListView.setOnLoadMoreListener(onLoadMoreListener);
    }
    public void onLoadMoreComplete(){
        mInquiryListView.onLoadMoreComplete();
    }
    public void setResult_num(int number){
        mContext.getString(R.string.quute_num);
        // A count above zero shows the refresh frame with its list and hides ll_nodatas; zero or a
        // negative count does the reverse, so setResult_num(0) leaves only the empty layout
        // visible.
        if(number>0){
            mPtrFrame.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mPtrFrame, View.VISIBLE);
            mNullLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mNullLinearLayout, View.GONE);
        }else {
            mPtrFrame.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mPtrFrame, View.GONE);
            mNullLinearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mNullLinearLayout, View.VISIBLE);
        }
    }
    public void setPtrHandler(PtrHandler ptrHandler){
        // The handler decides whether a pull may start and runs the refresh; refreshComplete must
        // be called when it finishes so the header closes.
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    public void refreshComplete(){
        mPtrFrame.refreshComplete();
    }
    public void updateArrow(boolean isSelect){

    }
    public void setStatusDetail(String status){

    }
}
