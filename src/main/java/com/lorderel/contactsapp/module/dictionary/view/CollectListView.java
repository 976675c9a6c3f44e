/*
 * A LinearLayout that wraps the collection screen. initModule looks up its child views by id and
 * attaches a classic pull-to-refresh header. The remaining methods let a controller plug in the
 * adapter and the click, long-click, refresh and load-more callbacks, and switch which bars and
 * buttons are shown. Each setVisibility call here is paired with a VdsAgent.onSetViewVisibility
 * call carrying the same view and value. initModule must run before the other methods, since they
 * dereference the fields it assigns, which stay null until then.
 */
package com.lorderel.contactsapp.module.dictionary.view;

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
import com.lorderel.contactsapp.module.dictionary.controller.CollectListController;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class CollectListView extends LinearLayout {
    private LoadMoreListView mCollectListView = null;

    private ImageView mBackBtn;
    private Context mContext;
    private Button mEditBtn;
    private Button mCancleBtn;
    private Button mDeleteBtn;
    private LinearLayout mDeleteLinearLayout;
    private LinearLayout mDeleteNumLinearLayout;
    private LinearLayout ll_center;
    private TextView deleteNum;
    private TextView mResultNULL;

    private PtrFrameLayout mPtrFrame;

    /**
     * Keeps the context for building the refresh header and reading string resources; child
     * lookups wait for initModule, because children of an inflated layout are attached after the
     * constructor runs.
     */
    public CollectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Call this once the children are attached; findViewById returns null for any id not among
     * them, and the later setters would then throw NullPointerException.
     */
    public void initModule() {
        mCollectListView = (LoadMoreListView) findViewById(R.id.collectList);
        mBackBtn = (ImageView) findViewById(R.id.backBtn);
        mEditBtn = (Button) findViewById(R.id.editBtn);
        mCancleBtn = (Button) findViewById(R.id.cancleBtn);
        mDeleteBtn = (Button) findViewById(R.id.deleteCollect);
        mDeleteLinearLayout = (LinearLayout) findViewById(R.id.ll_delete);
        mDeleteNumLinearLayout = (LinearLayout) findViewById(R.id.ll_delete_num);
        ll_center = (LinearLayout) findViewById(R.id.ll_center);
        mResultNULL = (TextView) findViewById(R.id.textNull);

        deleteNum = (TextView) findViewById(R.id.deleteNumTView);

        //ptrview
        mPtrFrame = (PtrFrameLayout)findViewById(R.id.collect_list_ptr_frame);
        // The header is both set as the header view and registered as a UI handler, so it is drawn
        // and also receives the pull and refresh state changes it animates.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }

    public void setCollectListAdapter(ListAdapter adapter) {
        mCollectListView.setAdapter(adapter);
    }

    /**
     * One listener serves the back, edit, cancel and delete controls, so it must tell them apart
     * itself, for example by view id.
     */
    public void setListener(View.OnClickListener listener) {
        mBackBtn.setOnClickListener(listener);
        mEditBtn.setOnClickListener(listener);
        mCancleBtn.setOnClickListener(listener);
        mDeleteBtn.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mCollectListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener itemLongClickListener) {
        mCollectListView.setOnItemLongClickListener(itemLongClickListener);
    }

    /**
     * Chooses list mode or empty mode by item count: a positive count shows the list and the edit
     * button and hides ll_center; zero or a negative count hides the list and the edit button and
     * shows ll_center. Both branches hide the two delete bars and the cancel button, which also
     * leaves edit mode on screen. Example: num 3 shows the list, num 0 shows ll_center.
     */
    public void setTv_num(int num) {
        if (num > 0) {
            mDeleteLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, GONE);
            mDeleteNumLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, GONE);
            mEditBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mEditBtn, View.VISIBLE);
            mCancleBtn.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mCancleBtn, GONE);
            mCollectListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mCollectListView, View.VISIBLE);
            ll_center.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_center, View.GONE);
        } else {
            mDeleteLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, GONE);
            mDeleteNumLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, GONE);
            mCollectListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCollectListView, View.GONE);
            ll_center.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_center, View.VISIBLE);
            mEditBtn.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mEditBtn, GONE);
            mCancleBtn.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mCancleBtn, GONE);
        }

    }

    /**
     * 进入或退出编辑状态，切换按钮显示
     */
    public void setBtnVisible(boolean flag) {
        // true enters edit mode: it shows the delete bar, keeps the count bar hidden until
        // something is selected, resets the count to "0", and swaps edit for cancel. false hides
        // both bars and swaps the buttons back, but leaves deleteNum's text unchanged.
        if (flag) {
            mDeleteLinearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, View.VISIBLE);
            mDeleteNumLinearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, View.GONE);
            deleteNum.setText("0");

            mEditBtn.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mEditBtn, GONE);
            mCancleBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mCancleBtn, View.VISIBLE);
        } else {
            // 点击完成
            mDeleteLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, GONE);
            mDeleteNumLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, GONE);
            mEditBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mEditBtn, View.VISIBLE);
            mCancleBtn.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mCancleBtn, GONE);
        }
    }

    /**
     * 显示已选择收藏条目数目
     */
    public void setDeleteTv_num(int i) {
        String text = mContext.getString(R.string.access_num);
        // A positive count shows both delete bars with the number, e.g. 2 displays "2"; zero or
        // less hides both bars, including the one setBtnVisible(true) showed, and resets the text
        // to "0".
        if (i > 0) {
            mDeleteLinearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, View.VISIBLE);
            mDeleteNumLinearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, View.VISIBLE);
            deleteNum.setText(i + "");

        } else {
            mDeleteLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteLinearLayout, GONE);
            mDeleteNumLinearLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, GONE);
            deleteNum.setText("0");
        }
    }

    /**
     * Hides only the two delete bars; the edit and cancel buttons keep their current visibility,
     * whereas setBtnVisible(false) also swaps them.
     */
    public void setCancleCollect() {
        mDeleteLinearLayout.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mDeleteLinearLayout, GONE);
        mDeleteNumLinearLayout.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mDeleteNumLinearLayout, GONE);
    }

    /**
     * The handler decides when a pull may start and runs the refresh; refreshComplete must be
     * called when it finishes so the header retracts.
     */
    public void setPtrHandler(PtrHandler ptrHandler){
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    public void refreshComplete(){
        mPtrFrame.refreshComplete();
    }

    public void loadMoreComplete(){
        mCollectListView.onLoadMoreComplete();
    }

    /**
     * Passes the controller itself as the load-more listener, so CollectListController must be
     * accepted by LoadMoreListView.setOnLoadMoreListener; loadMoreComplete ends each load.
     */
    public void setOnLoadMoreListener(CollectListController controller){
        mCollectListView.setOnLoadMoreListener(controller);
    }
}
