/*
 * A RelativeLayout that hosts a product list with pull-to-refresh and load-more, an add button, an
 * add image and an empty-state panel. initModule looks up the children and installs a classic
 * refresh header. After that, the setters pass adapters and listeners to the list, the new button,
 * the add image or the refresh frame. The completion methods end a refresh or a load-more, and
 * setResult_num switches between the list and the empty-state panel.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ProductListView extends RelativeLayout {

    private LoadMoreListView mProductListView = null;
    private Button mNewBtn = null;
    private ImageView mAddImageView = null;
    private LinearLayout ll_nodatas = null;
    private Context mContext;

    private PtrFrameLayout mPtrFrame;

    public ProductListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Must run after inflation and before any other method, because every other method
     * dereferences the fields set here.
     */
    public void initModule() {
        mProductListView = (LoadMoreListView) findViewById(R.id.product_list_view);
        mNewBtn = (Button) findViewById(R.id.btn_new);
        mAddImageView = (ImageView) findViewById(R.id.iv_addgoods);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);

        mPtrFrame = (PtrFrameLayout) findViewById(R.id.product_list_ptr_frame);
        // The header is both the refresh header view and a UI handler, so it redraws as the pull
        // state changes.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }

    public void setProductListAdapter(ListAdapter adapter) {
        mProductListView.setAdapter(adapter);
    }

    /**
     * The new button and the add image share one listener, so the caller must tell them apart by
     * view id.
     */
    public void setListener(OnClickListener listener) {
        mNewBtn.setOnClickListener(listener);
        mAddImageView.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mProductListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mProductListView.setOnItemLongClickListener(listener);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    public void refreshComplete(){
        mPtrFrame.refreshComplete();
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener){
        mProductListView.setOnLoadMoreListener(listener);
    }

    public void onLoadMoreComplete(){
        mProductListView.onLoadMoreComplete();
    }

    /**
     * A positive count shows the list and hides the empty panel. Zero or a negative count does the
     * reverse. The add image stays visible in both cases.
     */
    public void setResult_num(int num) {
        if (num > 0) {
            mProductListView.setVisibility(View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
            mAddImageView.setVisibility(View.VISIBLE);
        } else {
            mProductListView.setVisibility(View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
            mAddImageView.setVisibility(View.VISIBLE);
        }
    }
}
