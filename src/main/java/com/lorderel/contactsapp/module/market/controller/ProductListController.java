/*
 * Drives a paged, pull-to-refresh list of products for sale in a fragment. It owns the row list,
 * the current page number and an end-of-data flag, and feeds them to ProductListAdapter and
 * ProductListView. Construction binds the adapter and loads page 1 under a modal progress dialog.
 * onRefreshBegin and refresh reset to page 1 without that dialog, and onLoadMore moves to the next
 * page until an empty page sets the end flag. A failed load-more rolls the page number back, and
 * tapping a row opens its detail screen by id.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.module.market.activity.ProductListFragment;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.adapter.ProductListAdapter;
import com.lorderel.contactsapp.module.market.view.ProductListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;
import com.lorderel.contactsapp.protocol.response.GetProductSalesList;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ProductListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener {

	private ProductListAdapter mListAdapter;
    private List<ProductSalesInfo> mDatas = new ArrayList<ProductSalesInfo>();
	private ProductListFragment mContext;
	/**
	 * Last page requested. It is raised before each load-more request and lowered again if that
	 * request fails or returns a non-success code.
	 */
	private int page = 1;
	/**
	 * Set when an empty page arrives; while it is true, onLoadMore sends no request. Only
	 * onRefreshBegin and refresh clear it.
	 */
	private boolean nomoredate =  false;

	private Dialog mDialog;
	private ProductListView mProductListView;

	public ProductListController(ProductListView mProductListView, ProductListFragment mContext) {
		this.mProductListView = mProductListView;
		this.mContext = mContext;
		this.initIndyListAdapter();
	}

    private void initIndyListAdapter() {
		mListAdapter = new ProductListAdapter(mContext.getActivity(), mDatas);
		mProductListView.setProductListAdapter(mListAdapter);
        this.loadDatas(this.page,false,false);

    }	
	
    /**
     * page is sent as the page field. When refresh and more are both false, the modal progress
     * dialog is used; otherwise the pull-to-refresh header is completed. Every filter except
     * SN_API and page is sent empty, so the list is unfiltered.
     */
    public void loadDatas(final int page,final boolean refresh,final boolean more) {
	   Log.i("loadDatas",PreferenceManager.getInstance().getCurrentSNAPI());

        Map<String,String> options=new HashMap<>();
        options.put("SN_API",PreferenceManager.getInstance().getCurrentSNAPI());
        options.put("page",page+"");
        options.put("keyword","");
        options.put("order","");
        options.put("supply_type","");
        options.put("period","");
        options.put("spec_unit","");
        options.put("city","");
        options.put("min_price","");
        options.put("max_price","");


        MBRetrofitClient.getInstance().GetProductSalesList(options).enqueue(new MBJsonCallback<GetProductSalesList>() {
            @Override
            public void onStart() {
                if(!refresh&&!more){
                    // 创建对话框
                    ProgressDialogUtils.create(mContext.getActivity());
                }

            }

            @Override
            public void onSuccess(GetProductSalesList productSalesList) {
                if(!refresh&&!more){
                    // dismiss dialog
                    ProgressDialogUtils.dismiss();
                }else{
                    mProductListView.refreshComplete();
                }

                // The load-more footer is completed after every response, whatever mode started
                // the load, so its spinner stops even after a first load or a refresh.
                mProductListView.onLoadMoreComplete();
                String code= productSalesList.getCode();
                String msg=productSalesList.getMsg();
                if("20000".equals(code)) {
                    List<ProductSalesInfo> list=productSalesList.getRetval();
                    // A non-empty page is appended when loading more onto a list still held and
                    // replaces the list otherwise. An empty page marks the end of data; it keeps
                    // the current rows when loading more and shows none after a reset.
                    // For example, if page 3 is empty, nomoredate becomes true and page stays 3
                    // until a reset.
                    if (list != null && list.size() > 0) {
                        if (more && mDatas != null) {
                            mDatas.addAll(list);
                        } else {
                            mDatas = list;
                        }
                        mListAdapter.setProductList(mDatas,"");
                    } else {
                        nomoredate = true;
                        if (!more) {
                            mListAdapter.setProductList(mDatas,"");
                        }
                        ToastUtils.showShort(mContext.getActivity(),"没有更多了");

                    }
                    // After a reset whose first page came back empty, mDatas is still null, so the
                    // count shown is 0.
                    if(mDatas!=null&&mDatas.size()>0){
                        mProductListView.setResult_num(mDatas.size());
                    }else{
                        mProductListView.setResult_num(0);
                    }

                }else{
                    // Lowering page makes the next onLoadMore ask for the same page again. For
                    // example, if page 4 fails, page returns to 3 and the next scroll requests 4.
                    if (more) {
                        ProductListController.this.page--;
                    }
                    ToastUtils.showError(mContext.getActivity(),msg);
                }
            }

            @Override
            public void onFailure(Call<GetProductSalesList> call, Throwable t) {
                if(!refresh&&!more){
                    // dismiss dialog
                    ProgressDialogUtils.dismiss();
                }else{
                    mProductListView.refreshComplete();
                }

                mProductListView.onLoadMoreComplete();
                if (more) {
                    ProductListController.this.page--;
                }

                ToastUtils.handleError(mContext.getActivity(),t);
            }
        });


	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {


			case R.id.iv_addgoods://右上角+号
			case R.id.btn_new://无网络时的新建产品
				Intent intent = new Intent(mContext.getActivity(), ReleaseProductActivity.class);
				mContext.startActivity(intent);
				break;

			default:
				break;
		}
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		Intent intent=new Intent();
		// The guard skips taps while no rows are held, such as after a reset before page 1
		// arrives. position is used directly as the index into mDatas.
		if(mDatas!=null&&mDatas.size()>0){

			ProductSalesInfo  mProductSalesInfo =  mDatas.get(position);

			intent.setClass(mContext.getActivity(), ProductDetailActivity.class);
			intent.putExtra("productId",mProductSalesInfo.getId());
			mContext.startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return true;
	}

    public ProductListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Uses the library's default check, which allows a pull only when the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

        // Rows, page and end flag are reset before the request, so the response rebuilds the list
        // from page 1. Until it arrives, item taps are ignored.
        mDatas = null;
        page = 1;
        nomoredate =  false;
        this.loadDatas(page,true,false);
    }

    @Override
    public void onLoadMore() {
        // Once the end flag is set, only the footer is completed. For example, after page 3 came
        // back empty, later scrolls request nothing until a refresh.
        if(!nomoredate){
            page++;
            this.loadDatas(page, false, true);
        }else{
            mProductListView.onLoadMoreComplete();
        }
    }

	/**
	 * Applies the same reset as onRefreshBegin for callers outside the pull gesture. Because
	 * refresh is true, the response still completes the pull-to-refresh header instead of the
	 * progress dialog.
	 */
	public void refresh() {

		mDatas = null;
		page = 1;
		nomoredate =  false;
		this.loadDatas(page,true,false);
	}
}
