/*
 * Drives a list screen with pull-to-refresh, load-more paging and an edit mode for deleting
 * entries, by switching which child views are shown. initModule looks up the children in the
 * inflated layout and must run before any other method, because every other method uses the fields
 * it sets. The caller then wires the click, item and refresh listeners and fills the list through
 * setCollectListAdapter. As the list and the selection change, the caller calls setTv_num,
 * setBtnVisible and setDeleteTv_num. Each visibility change is followed by a
 * VdsAgent.onSetViewVisibility call with the same view and value.
 */
package com.lorderel.contactsapp.module.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.find.controller.ChemicalInformationController;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ChemicalInformationView extends LinearLayout {
    /**
     * Stays null until initModule runs. The list's load-more callbacks go to whatever is passed to
     * setOnLoadMoreListener.
     */
    private LoadMoreListView mCollectListView = null;
    /**
     * Kept from the constructor because initModule needs it to build the refresh header, and
     * setDeleteTv_num needs it to read a string resource.
     */
    private Context mContext;
    private ImageView mBackBtn;
    private Button mDeleteBtn, mEditBtn, mCancleBtn;

    private LinearLayout mDeleteLinearLayout, mDeleteNumLinearLayout, ll_center;
    private TextView deleteNum, mResultNULL;
    private PtrFrameLayout mPtrFrame;

    /**
     * Only stores the context. The child views are looked up later in initModule.
     */
    public ChemicalInformationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }

    /**
     * Call once after the layout is inflated, because findViewById searches this view's children
     * and returns null for any it does not find.
     */
    public void initModule() {
        mCollectListView = findViewById(R.id.collectList);
        mBackBtn = findViewById(R.id.backBtn);
        mEditBtn = findViewById(R.id.editBtn);
        mCancleBtn = findViewById(R.id.cancleBtn);
        mDeleteBtn = findViewById(R.id.deleteCollect);
        mDeleteLinearLayout = findViewById(R.id.ll_delete);
        mDeleteNumLinearLayout = findViewById(R.id.ll_delete_num);
        ll_center = findViewById(R.id.ll_center);
        mResultNULL = findViewById(R.id.textNull);
        deleteNum = findViewById(R.id.deleteNumTView);
        mPtrFrame = findViewById(R.id.collect_list_ptr_frame);
        // The header is both set as the frame's header view and registered as a UI handler, so it
        // is drawn and also receives the pull and refresh state changes that update its display.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }

    public void setCollectListAdapter(ListAdapter listAdapter) {
        mCollectListView.setAdapter(listAdapter);
    }

    /**
     * @param listener
     */
    public  void setListener(OnClickListener listener) {
        // One listener serves back, edit, cancel and delete, so it must tell them apart by the
        // clicked view's id.
        mBackBtn.setOnClickListener(listener);
        mEditBtn.setOnClickListener(listener);
        mCancleBtn.setOnClickListener(listener);
        mDeleteBtn.setOnClickListener(listener);
    }

    /**
     * @param listener
     */
    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mCollectListView.setOnItemClickListener(listener);
    }
    public  void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mCollectListView.setOnItemLongClickListener(listener);
    }
    /**
     * Resets the screen for a list of listSize entries and leaves edit mode, since both branches
     * hide the delete bars and the cancel button. With 3 the list and edit button show and
     * ll_center is hidden. With 0 or a negative value the list and edit button are hidden and
     * ll_center shows instead.
     */
    public  void setTv_num(int listSize) {
        if (listSize > 0) {
            mDeleteLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, View.GONE);
            mDeleteNumLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, View.GONE);
            mEditBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mEditBtn, View.VISIBLE);
            mCancleBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCancleBtn, View.GONE);
            ll_center.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_center, View.GONE);
            mCollectListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mCollectListView, View.VISIBLE);
        } else {
            mDeleteLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, View.GONE);
            mDeleteNumLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, View.GONE);
            // The empty branch hides the list. The non-empty branch shows it again.
            mCollectListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCollectListView, View.GONE);
            ll_center.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_center, View.VISIBLE);
            mEditBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mEditBtn, View.GONE);
            mCancleBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCancleBtn, View.GONE);
        }
    }
    /**
     * true enters edit mode: the delete bar and cancel button appear, edit is hidden, and the
     * count text resets to "0", while the count bar stays hidden until setDeleteTv_num reports a
     * selection. false restores plain mode with edit shown. Neither branch touches the list or
     * ll_center.
     */
    public  void setBtnVisible(boolean isVisible) {
        if (isVisible) {
            mDeleteLinearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, View.VISIBLE);
            mDeleteNumLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, View.GONE);
            deleteNum.setText("0");
            mEditBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mEditBtn, View.GONE);
            mCancleBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mCancleBtn, View.VISIBLE);
        } else {
            mDeleteLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, View.GONE);
            mDeleteNumLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, View.GONE);
            mEditBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mEditBtn, View.VISIBLE);
            mCancleBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCancleBtn, View.GONE);
        }
    }
    /**
     * @param listSize
     */
    public  void setDeleteTv_num(int listSize) {
        String number = mContext.getString(R.string.access_num);
        // listSize is the number of selected entries. With 2 both bars show and the count reads
        // "2". With 0 both bars hide and the count resets to "0", so deselecting the last entry
        // also removes the delete bar.
        if (listSize > 0) {
            mDeleteLinearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, View.VISIBLE);
            mDeleteNumLinearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, View.VISIBLE);
            deleteNum.setText("" + listSize);
        } else {
            mDeleteLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, View.GONE);
            mDeleteNumLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, View.GONE);
            deleteNum.setText("0");
        }
    }

    /**
     * Hides both delete bars but leaves the edit and cancel buttons as they are;
     * setBtnVisible(false) is what switches those back.
     */
    public void setCancleCollect() {
        mDeleteLinearLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mDeleteLinearLayout, View.GONE);
        mDeleteNumLinearLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, View.GONE);
    }

    /**
     * The handler decides when a pull may start and is told when to refresh. refreshComplete must
     * be called afterwards to end the refreshing state.
     */
    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    public void loadMoreComplete() {
        mCollectListView.onLoadMoreComplete();
    }

    /**
     * Takes the controller itself, so the list's load-more callback goes straight to it.
     */
    public void setOnLoadMoreListener(ChemicalInformationController controller) {
        mCollectListView.setOnLoadMoreListener(controller);
    }
}
