/*
 * Lays out a purchase list screen with pull-to-refresh, load-more paging and an edit mode for
 * deleting entries. The constructor only keeps the context. initModule must run after the children
 * are inflated and before any other method, because every setter dereferences the views found
 * there. A controller then supplies the adapter, the click, item and paging listeners, and the
 * counts. The visibility setters all write the same delete bar, count row and edit/cancel buttons,
 * so the last call decides what is shown.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.mine.controller.PurchaseListController;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PurchaseListView extends LinearLayout {
    private Context mContext;
    private LoadMoreListView mCollectListView = null;

    private ImageView mBackBtn;
    private Button mEditBtn;
    private Button mCancleBtn;
    private TextView mDeleteBtn;
    private LinearLayout mDeleteLinearLayout;
    private LinearLayout mDeleteNumLinearLayout;
    private LinearLayout ll_center;
    private TextView mResultNULL;
    private TextView deleteNum;
    private TextView tvGo;

    private PtrFrameLayout mPtrFrame;

    public PurchaseListView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);
        mContext = context;
    }

    public void initModule() {
        mCollectListView = (LoadMoreListView) findViewById(R.id.collectList);
        mBackBtn = (ImageView) findViewById(R.id.backBtn);
        mEditBtn = (Button) findViewById(R.id.editBtn);
        mCancleBtn = (Button) findViewById(R.id.cancleBtn);
        mDeleteBtn = (TextView) findViewById(R.id.deleteCollect);
        mDeleteLinearLayout = (LinearLayout) findViewById(R.id.ll_delete);
        mDeleteNumLinearLayout = (LinearLayout) findViewById(R.id.ll_delete_num);
        ll_center = (LinearLayout) findViewById(R.id.ll_center);
        mResultNULL = (TextView) findViewById(R.id.textNull);
        deleteNum = (TextView) findViewById(R.id.deleteNumTView);
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.collect_list_ptr_frame);
        tvGo = (TextView) findViewById(R.id.tv_go);
        // The same header is set as the frame's header view and added as a UI handler. It is laid
        // out at the top and also receives the pull and refresh state changes it animates.
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(ptrClassicDefaultHeader);
        mPtrFrame.addPtrUIHandler(ptrClassicDefaultHeader);

    }

    public void setCollectListAdapter(ListAdapter adapter) {
        mCollectListView.setAdapter(adapter);
    }

    /**
     * One listener serves the delete button, the go text and the center area, so it has to tell
     * them apart by the clicked view.
     */
    public void setListener(OnClickListener listener) {
        mDeleteBtn.setOnClickListener(listener);
        tvGo.setOnClickListener(listener);
        ll_center.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mCollectListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mCollectListView.setOnItemLongClickListener(listener);
    }

    public void setTv_num(int num) {
        // Shows the center area only for a count of zero or less; with 3 items it is hidden.
        if (num > 0) {
            ll_center.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(ll_center, GONE);
        } else {
            ll_center.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(ll_center, VISIBLE);
        }
    }

    public void setBtnVisible(boolean visible) {
        // Entering edit mode shows the delete bar but keeps the count row hidden and resets its
        // text to 0 until setDeleteTv_num reports a selection. Leaving edit mode hides both rows
        // and swaps the cancel button back to the edit button.
        if (visible) {
            mDeleteLinearLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, VISIBLE);
            mDeleteNumLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, GONE);
            deleteNum.setText("0");
            mEditBtn.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mEditBtn, GONE);
            mCancleBtn.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mCancleBtn, VISIBLE);
        } else {
            mDeleteLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, GONE);
            mDeleteNumLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, GONE);
            mEditBtn.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mEditBtn, VISIBLE);
            mCancleBtn.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mCancleBtn, GONE);
        }
    }

    public void setDeleteTv_num(int num) {
        String numFormat = mContext.getString(R.string.access_num);
        // A positive selection count shows the delete bar and the count row with the number; 2
        // shows "2". Zero or less hides both again, even while in edit mode, and leaves the edit
        // and cancel buttons as they are.
        if (num > 0) {
            mDeleteLinearLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, VISIBLE);
            mDeleteNumLinearLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, VISIBLE);
            deleteNum.setText(num + "");
        } else {
            mDeleteLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, GONE);
            mDeleteNumLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, GONE);
            deleteNum.setText("0");
        }
    }

    /**
     * Hides both delete rows without touching the buttons or the count text, unlike
     * setBtnVisible(false).
     */
    public void setCancleCollect() {
        mDeleteLinearLayout.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mDeleteLinearLayout, GONE);
        mDeleteNumLinearLayout.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, GONE);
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

    /**
     * listview loadMore结束
     */
    public void loadMoreComplete() {
        mCollectListView.onLoadMoreComplete();
    }

    /**
     * Takes the controller type directly, so the controller must be assignable to the list's
     * load-more listener type for this to compile.
     */
    public void setOnLoadMoreListener(PurchaseListController loadMoreListener) {
        mCollectListView.setOnLoadMoreListener(loadMoreListener);
    }
}
