/*
 * Screen view for the user's product list, built on a RelativeLayout. Once the layout is inflated,
 * initModule looks up the child views by id and sets up a pull-to-refresh frame around the
 * load-more list. Callers then attach one click listener, an adapter, a refresh handler and a
 * load-more listener through pass-through methods. They end each refresh or page load with
 * refreshComplete or onLoadMoreComplete. initModule must run before any other public method,
 * because each of them uses fields it assigns.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 我的模块下我的产品列表页面视图
 */
public class MyProductView extends RelativeLayout {

    public ImageView iv_back;
    private RelativeLayout rl_status;
    public TextView status_title;

    public ImageView select_icon;
    public LoadMoreListView products_list_view;
    public LinearLayout ll_products_main;
    public LinearLayout ll_products;
    public RelativeLayout rl_products;
    public ImageButton create_group_btn;
    private ImageView iv_myprod_more;



    /**
     * Bound to the view with id tv_go, which is a TextView, not a button.
     */
    private TextView bt_begin_purchase_product;
    public LinearLayout ll_nodatas;
    public RelativeLayout rl_purchase_guid;

    private Context mContext;
    public FrameLayout fl_purchase_guid;
    private TextView tv_myprod_more;
    private PtrFrameLayout mPtrFrame;

    /**
     * Only calls super, so every view field stays null until initModule runs.
     */
    public MyProductView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Call this after the children exist, because findViewById looks up views already attached
     * under this layout. The stored context is used to build the refresh header.
     */
    public void initModule(Context c) {
        mContext = c ;
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_status = (RelativeLayout) findViewById(R.id.rl_status);
        status_title = (TextView) findViewById(R.id.status_title);

        select_icon =  (ImageView) findViewById(R.id.select_icon);
        products_list_view  = (LoadMoreListView) findViewById(R.id.products_list_view);
        ll_products_main = (LinearLayout) findViewById(R.id.ll_products_main);
        ll_products = (LinearLayout) findViewById(R.id.ll_products);
        rl_products = (RelativeLayout) findViewById(R.id.rl_products);
        create_group_btn = (ImageButton) findViewById(R.id.create_group_btn);
        iv_myprod_more = (ImageView) findViewById(R.id.iv_myprod_more);

        bt_begin_purchase_product = (TextView) findViewById(R.id.tv_go);
        ll_nodatas = (LinearLayout) findViewById(R.id.ll_nodatas);
        rl_purchase_guid = (RelativeLayout) findViewById(R.id.rl_purchase_guid);
        fl_purchase_guid = (FrameLayout) findViewById(R.id.fl_purchase_guid);
        tv_myprod_more = (TextView) findViewById(R.id.tv_myprod_more);

        mPtrFrame = (PtrFrameLayout) findViewById(R.id.products_ptr_frame);
        // The header is set as the visible view and also registered as a UI handler, so it follows
        // pull and refresh state changes.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Keeps the loading state visible for at least 200 ms, even if data returns sooner.
        mPtrFrame.setLoadingMinTime (200);
        mPtrFrame.setDurationToCloseHeader (200);


        mPtrFrame.setDurationToClose(200);
    }

    /**
     * The same listener serves seven views, so it must tell them apart by view id; select_icon is
     * not registered.
     */
    public void setListeners(View.OnClickListener listener) {
        iv_back.setOnClickListener(listener);
        rl_status.setOnClickListener(listener);
        bt_begin_purchase_product.setOnClickListener(listener);
        iv_myprod_more.setOnClickListener(listener);
        create_group_btn.setOnClickListener(listener);
        rl_purchase_guid.setOnClickListener(listener);
        tv_myprod_more.setOnClickListener(listener);
    }

    public void setAdapter(ListAdapter adapter) {
        products_list_view.setAdapter (adapter);
    }

    /**
     * The handler starts the refresh, and the header stays open until refreshComplete is called.
     */
    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrFrame.setPtrHandler (ptrHandler);
    }

    public void refreshComplete() {
        mPtrFrame.refreshComplete ();
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        products_list_view.setOnLoadMoreListener (listener);
    }

    /**
     * Tells the list that the current page has loaded.
     */
    public void onLoadMoreComplete() {
        products_list_view.onLoadMoreComplete ();
    }

    /**
     * 设置详细状态
     * @param status
     */
    public void setStatusDetail(String status) {
        // A switch on a null String throws NullPointerException. Any value other than "0" or "1"
        // leaves the title unchanged.
        switch (status) {
            case "0":
                status_title.setText (R.string.selling_product);
                break;
            case "1":
                status_title.setText (R.string.stop_sell_product);
                break;
        }
    }

    /**
     * true shows the up arrow and false the down arrow; either is set as the background, not the
     * image.
     */
    public void updateArrow(boolean bShow) {
        if(bShow){
            select_icon.setBackgroundResource(R.drawable.area_up);
        }else{
            select_icon.setBackgroundResource(R.drawable.area_down);
        }
    }
}
