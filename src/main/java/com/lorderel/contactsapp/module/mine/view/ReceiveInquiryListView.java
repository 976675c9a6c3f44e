/*
 * Lays out an inquiry list screen with pull-to-refresh, load-more paging, a count footer under the
 * list, an empty-state panel and a status filter header with an arrow icon. initModule must be
 * called once after inflation and before the other methods, since it looks up every view, builds
 * the footer and configures the refresh header. A controller then sets the adapter and listeners.
 * It reports the result count to switch between the list and the empty panel, and updates the
 * status labels and arrow as the filter changes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ReceiveInquiryListView extends LinearLayout {
    private Context mContext;
    /**
     * Kept for inflating the footer row in initModule.
     */
    private LayoutInflater inflater;

    private LoadMoreListView mInquiryListView = null;
    private LinearLayout mNullLinearLayout = null;
    private TextView tv_num;
    private ImageView iv_back = null;
    private ImageView select_icon = null;
    /**
     * These three labels are public, so callers can read or write them directly as well as through
     * setStatusDetail and setProductName.
     */
    public TextView status_title;
    public TextView status_name;
    public TextView product_name;
    private RelativeLayout rl_status = null;
    private Button mBtn_inquiry_submit;

    private PtrFrameLayout mPtrFrame;

    public ReceiveInquiryListView(Context context, AttributeSet attr) {
        super(context, attr);
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void initModule() {

        mInquiryListView = (LoadMoreListView) findViewById(R.id.list);
        mNullLinearLayout = (LinearLayout) findViewById(R.id.ll_nodatas);
        // Inflated without a parent, so it is not part of this view's tree; its count label must
        // be looked up on the footer itself, as below.
        View footerView = inflater.inflate(R.layout.item_contact_list_footer, null);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        select_icon = (ImageView) findViewById(R.id.select_icon);
        status_title = (TextView) findViewById(R.id.status_title);
        status_name = (TextView) findViewById(R.id.status_name);
        product_name = (TextView) findViewById(R.id.product_name);
        rl_status = (RelativeLayout) findViewById(R.id.rl_status);

        tv_num = (TextView) footerView.findViewById(R.id.tv_num);
        mBtn_inquiry_submit = (Button) findViewById(R.id.btn_inquiry_submit);
        // Added with no data and marked not selectable, so taps on the footer are not reported as
        // item clicks. It is added here, before setInquiryListAdapter, because older platform
        // versions reject footers added after an adapter.
        mInquiryListView.addFooterView(footerView, null, false);

        mPtrFrame = (PtrFrameLayout) findViewById(R.id.inquiry_list_ptr_frame);
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(ptrClassicDefaultHeader);
        mPtrFrame.addPtrUIHandler(ptrClassicDefaultHeader);
    }

    public void setInquiryListAdapter(ListAdapter adapter) {
        mInquiryListView.setAdapter(adapter);
    }

    public void smoothScrollToPosition() {
        // Always scrolls back to the first row.
        mInquiryListView.smoothScrollToPosition(0);
    }

    /**
     * One listener serves the back icon, the arrow, both status labels, the status row and the
     * submit button, so it must branch on the clicked view.
     */
    public void setListener(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
        select_icon.setOnClickListener(listener);
        status_title.setOnClickListener(listener);
        status_name.setOnClickListener(listener);
        rl_status.setOnClickListener(listener);
        mBtn_inquiry_submit.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mInquiryListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mInquiryListView.setOnItemLongClickListener(listener);
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener loadMoreListener){
        mInquiryListView.setOnLoadMoreListener(loadMoreListener);
    }

    public void onLoadMoreComplete(){
        mInquiryListView.onLoadMoreComplete();
    }

    public void setProductName(String name) {
        product_name.setText(name);
    }

    public void setResult_num(int num) {
        String numFormat = mContext.getString(R.string.inquiry_num);
        // A positive count shows the refresh frame and hides the empty panel; zero or less does
        // the reverse, and the footer text is set in both cases. The count is passed as a string,
        // so the format resource needs a string placeholder; with 5, the text is the resource with
        // "5" in its place.
        if (num > 0) {
            mPtrFrame.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mPtrFrame, VISIBLE);
            mNullLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mNullLinearLayout, GONE);
            tv_num.setText(String.format(numFormat, num + ""));
            tv_num.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(tv_num, VISIBLE);
        } else {
            mPtrFrame.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mPtrFrame, GONE);
            mNullLinearLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mNullLinearLayout, VISIBLE);
            tv_num.setText(String.format(numFormat, num + ""));
            tv_num.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(tv_num, VISIBLE);
        }
    }

    public void setStatusDetail(String detail) {
        // The empty-string case and the codes 0, 1 and 2 each set both labels to the same
        // resource. Any other code leaves the labels unchanged, and a null code throws because a
        // string switch calls hashCode.
        switch (detail) {
            case "":
                status_title.setText(R.string.inquiry_status_all);
                status_name.setText(R.string.inquiry_status_all);
                break;
            case "0":
                status_title.setText(R.string.inquiry_status_inquirying);
                status_name.setText(R.string.inquiry_status_inquirying);
                break;
            case "1":
                status_title.setText(R.string.inquiry_status_cancle);
                status_name.setText(R.string.inquiry_status_cancle);
                break;
            case "2":
                status_title.setText(R.string.inquiry_status_completed);
                status_name.setText(R.string.inquiry_status_completed);
                break;
        }
    }

    /**
     * 改变状态选择框剪头
     */
    public void updateArrow(boolean isSelect) {
        // The arrow is set as the icon's background, not its image source.
        if (isSelect) {
            select_icon.setBackgroundResource(R.drawable.area_up);
        } else {
            select_icon.setBackgroundResource(R.drawable.area_down);
        }
    }

    /**
     * 设置 下拉刷新
     */
    public void setPtrHandler(PtrHandler handler) {
        mPtrFrame.setPtrHandler(handler);
    }

    /**
     * listview 刷新结束
     */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }
}
