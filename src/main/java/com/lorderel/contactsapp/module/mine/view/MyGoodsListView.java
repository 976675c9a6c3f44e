/*
 * Holds the widgets of a goods list screen made of a pull-to-refresh frame around a paging list,
 * plus an edit mode for deleting entries. The owner must call initModule once the layout's
 * children exist, because every other method uses the fields it fills. Click, item, long-click,
 * refresh and load-more callbacks come from outside and are only passed on to the widgets. The
 * remaining methods switch the delete bar, the selection counter and the edit and cancel buttons
 * as the owner reports state.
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

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.mine.controller.MyGoodsListController;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * @Description:我的商品界面
 */
public class MyGoodsListView extends LinearLayout{

    private LoadMoreListView mCollectListView = null;
    private ImageView mBackBtn = null;
    private Button mEditBtn = null ;
    private Button mCancleBtn = null ;
    private TextView mDeleteBtn = null ;
    private TextView mResultNULL = null ;
    private TextView deleteNum ;
    private LinearLayout mDeleteLinearLayout ;
    private LinearLayout mDeleteNumLinearLayout;
    private LinearLayout ll_center;
    /**
     * Kept from the constructor so initModule can build the refresh header and setDeleteTv_num can
     * read a string resource.
     */
    private Context mContext;
    private PtrFrameLayout mPtrFrame ;
    private TextView tvGo;

    public MyGoodsListView(Context context,  AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        this.mContext = context;
    }

    public void initModule(){
        mCollectListView = (LoadMoreListView)findViewById(R.id.collectList);
        mBackBtn = (ImageView)findViewById(R.id.backBtn) ;
        mEditBtn = (Button)findViewById(R.id.editBtn);
        mCancleBtn = (Button)findViewById(R.id.cancleBtn) ;
        mDeleteBtn = (TextView) findViewById(R.id.deleteCollect);
        mDeleteLinearLayout = (LinearLayout) findViewById(R.id.ll_delete);
        mDeleteNumLinearLayout = (LinearLayout) findViewById(R.id.ll_delete_num);
        ll_center = (LinearLayout) findViewById(R.id.ll_center);
        mResultNULL = (TextView)findViewById(R.id.textNull);
        deleteNum = (TextView)findViewById(R.id.deleteNumTView) ;
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.collect_list_ptr_frame);
        tvGo = (TextView) findViewById(R.id.tv_go);
        // The header is both drawn and registered as a UI handler; without addPtrUIHandler it
        // would appear but not be told of pull and refresh state changes.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }

    public void setCollectListAdapter(ListAdapter adapter){
        mCollectListView.setAdapter(adapter);
    }

    /**
     * One listener serves all six widgets, so it has to tell them apart by view id.
     */
    public void setListener(OnClickListener listener){
        mBackBtn.setOnClickListener(listener);
        mEditBtn.setOnClickListener(listener);
        mCancleBtn.setOnClickListener(listener);
        mDeleteBtn.setOnClickListener(listener);
        ll_center.setOnClickListener(listener);
        tvGo.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener){
        mCollectListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener){
        mCollectListView.setOnItemLongClickListener(listener);
    }
    /**
     * ll_center is shown only when num is zero or below: 0 shows it, 3 hides it.
     */
    public void setTv_num(int num){
        if (num > 0){
            ll_center.setVisibility(GONE);
        }else {
            ll_center.setVisibility(VISIBLE);
        }
    }
    /**
     * True enters edit mode: the delete bar appears, the counter row stays hidden with its text
     * reset to "0", and cancel replaces edit. False hides both rows and brings edit back, leaving
     * the counter text as it was.
     */
    public  void  setBtnVisible(boolean isVisible){
        if (isVisible){
            mDeleteLinearLayout.setVisibility(VISIBLE);
            mDeleteNumLinearLayout.setVisibility(GONE);
            deleteNum.setText("0");
            mEditBtn.setVisibility(GONE);
            mCancleBtn.setVisibility(VISIBLE);
        }else{
            mDeleteLinearLayout.setVisibility(GONE);
            mDeleteNumLinearLayout.setVisibility(GONE);
            mEditBtn.setVisibility(VISIBLE);
            mCancleBtn.setVisibility(GONE);
        }
    }
    /**
     * A positive count shows the delete bar and counter, e.g. 2 shows both with text "2". Zero or
     * less hides both and resets the text to "0", unlike setBtnVisible(true), which shows the bar
     * with a count of 0.
     */
    public  void  setDeleteTv_num(int num){
        String string = mContext.getString(R.string.access_num);
        if (num > 0 ){
            mDeleteLinearLayout.setVisibility(VISIBLE);
            mDeleteNumLinearLayout.setVisibility(VISIBLE);
            deleteNum.setText(num+"");
        }else {
            mDeleteLinearLayout.setVisibility(GONE);
            mDeleteNumLinearLayout.setVisibility(GONE);
            deleteNum.setText("0");
        }
    }
    /**
     * Hides only the two delete rows; the edit and cancel buttons and the counter text keep their
     * current state.
     */
    public void setCancleCollect(){
        mDeleteLinearLayout.setVisibility(GONE);
        mDeleteNumLinearLayout.setVisibility(GONE);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    /**
     * Closes the refresh header; the owner calls it when a refresh started through the PtrHandler
     * has finished.
     */
    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    public void loadMoreComplete() {
        mCollectListView.onLoadMoreComplete();
    }

    /**
     * The controller itself is handed to the list as its load-more listener.
     */
    public void setOnLoadMoreListener(MyGoodsListController listController) {
        mCollectListView.setOnLoadMoreListener(listController);
    }

}
