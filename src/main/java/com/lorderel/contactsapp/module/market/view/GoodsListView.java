/*
 * Wraps a pull-to-refresh, load-more goods list with an empty-state panel, an add icon and a new
 * button, and exposes setters so a controller can attach the adapter and listeners and drive
 * refresh and paging. initModule must run first, once the child views exist, because every other
 * method uses the fields it fills. A pull refresh goes to the PtrHandler given to setPtrHandler
 * and is ended by refreshComplete. Paging goes to the load-more listener and is ended by
 * onLoadMoreComplete. setResult_num switches between the list and the empty panel.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class GoodsListView extends RelativeLayout {
    private PtrFrameLayout mPtrFrame;

    private LoadMoreListView mGoodsListView = null;
    private Button mNewBtn = null;
    private ImageView mAddImageView = null;
    private LinearLayout ll_nodatas = null;
    /**
     * Kept from the constructor so initModule can build the pull-to-refresh header with it.
     */
    private Context mContext;

    public GoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Looks up children by id, so it only finds them once the layout's children have been
     * inflated; calling it from the constructor would leave every field null and make the other
     * setters throw NullPointerException.
     */
    public void initModule() {
        mGoodsListView = (LoadMoreListView) findViewById(R.id.goods_list_view);
        mNewBtn = (Button) findViewById(R.id.btn_new);
        mAddImageView = (ImageView) findViewById(R.id.iv_addinquiry);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);


        mPtrFrame = (PtrFrameLayout) findViewById(R.id.goods_list_ptr_frame);
        // The same header is both the displayed header view and a registered UI handler, so it
        // draws the header and also follows the pull and refresh states.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
    }

    public void setGoodsListAdapter(ListAdapter adapter) {
        mGoodsListView.setAdapter(adapter);
    }

    /**
     * One listener serves both the add icon and the new button, so it has to tell them apart by
     * the clicked view.
     */
    public void setListener(OnClickListener listener) {
        mAddImageView.setOnClickListener(listener);
        mNewBtn.setOnClickListener(listener);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        mGoodsListView.setOnItemClickListener(listener);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mGoodsListView.setOnItemLongClickListener(listener);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler(ptrHandler);
    }

    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        mGoodsListView.setOnLoadMoreListener(listener);
    }

    public void onLoadMoreComplete() {
        mGoodsListView.onLoadMoreComplete();
    }

    /**
     * A count above zero shows the list and hides the empty panel, and zero or a negative count
     * does the reverse, e.g. 0 shows ll_nodatas. The add icon is made visible in both branches.
     * Each list or panel change is paired with a VdsAgent.onSetViewVisibility call carrying the
     * same view and value.
     */
    public void setResult_num(int result_num) {
        if (result_num > 0) {
            mGoodsListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mGoodsListView, View.VISIBLE);
            ll_nodatas.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.GONE);
            mAddImageView.setVisibility(View.VISIBLE);
        } else {
            mGoodsListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mGoodsListView, View.GONE);
            ll_nodatas.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_nodatas, View.VISIBLE);
            mAddImageView.setVisibility(View.VISIBLE);
        }
    }
}
