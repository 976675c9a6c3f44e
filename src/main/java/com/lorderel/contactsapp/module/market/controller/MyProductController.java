/*
 * Drives a product-management list screen: it fetches pages of the user's products over Retrofit,
 * binds them to a MyProductAdapter shown by a MyProductView, and handles page clicks, row actions,
 * pull-to-refresh and load-more. The fields page, mStatus and nomoredate are shared by every path:
 * filtering, pull-to-refresh, refreshData and each successful row action reset page to 1 and clear
 * nomoredate before calling getDatas, while load-more increments page and appends. A row click
 * records the row index in postion, and the later calls editProductInfo, upOrDownGoods and
 * deletaGoods read that index, so a row click must come before them.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.market.activity.MyProdMorePopWinActivity;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.adapter.MyProductAdapter;
import com.lorderel.contactsapp.module.market.view.MyProductView;
import com.lorderel.contactsapp.module.market.view.ProductStatusPopWindow;
import com.lorderel.contactsapp.module.mine.activity.MyQuoteListActivity;
import com.lorderel.contactsapp.module.mine.activity.ReceiveInquiryListActivity;
import com.lorderel.contactsapp.module.mine.activity.ShopAuditActivity;
import com.lorderel.contactsapp.module.mine.activity.ShopAuditInfoActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetProductSalesNewList;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 产品管理controller层
 */

public class MyProductController implements View.OnClickListener, in.srain.cube.views.ptr.PtrHandler, LoadMoreListView.OnLoadMoreListener,
        MyProductAdapter.MyProductAdapterCallback {

    /**
     * One-based page number sent as the "page" parameter; load-more raises it and every reload
     * sets it back to 1.
     */
    private int page = 1;

    /**
     * Value sent as the "status" request parameter; filter only ever sets it to 0 or 2, and the
     * row actions choose their labels and up/down value from it.
     */
    private int mStatus = 0;
    /**
     * Backing list for the adapter; a first-page load replaces this reference with the server's
     * list, and load-more appends to whatever list is current.
     */
    private List<ProductSalesInfo> myGoodsInfoList = new ArrayList<>();
    private MyProductAdapter myProductAdapter;
    /**
     * Set when a response brings no goods; onLoadMore then stops requesting until a reset clears
     * it.
     */
    private boolean nomoredate = false;
    /**
     * Selected status filter as a string, starting at "0" to match mStatus 0; filter compares
     * against it to skip reloading an unchanged selection.
     */
    private String mProductStatus = "0";
    /**
     * Passed in by the caller; the store-info popup item opens ShopAuditInfoActivity when it
     * equals "2", otherwise ShopAuditActivity.
     */
    private String mType =null;
    private MyProductView mMyProductView;//view层对象
    private Activity mContext;
    private MyProductAdapter.MyProductAdapterCallback myProductAdapterCallback;
    /**
     * Kept so that the popup item listeners can dismiss the window after starting an activity.
     */
    private PopupWindow popupWindow;
    private Call<BaseResponse> callUpOrDown;
    /**
     * Two-element buffer reused by showPopupWindows to receive the anchor view's screen x and y.
     */
    private int[] viewLocation;
    /**
     * Index of the last clicked row, written by myProductAdapterClick and read by the row-action
     * methods.
     */
    private int postion;

    /**
     * Binds an adapter over the still-empty list to the view first, so later notifyDataSetChanged
     * calls have a target, then starts the first page load with the progress dialog.
     */
    public MyProductController(Activity mContext, MyProductView myProductView,String type) {
        mMyProductView = myProductView;
        this.mContext = mContext;
        mType = type;
        myProductAdapterCallback = this;
        myProductAdapter = new MyProductAdapter(mContext, myGoodsInfoList, myProductAdapterCallback);
        mMyProductView.setAdapter(myProductAdapter);
        viewLocation = new int[2];
        getDatas(false, false);
    }

    /**
     * Loads page page with status mStatus. The flags pick the UI feedback: both false shows and
     * dismisses a progress dialog, refresh or more ends the pull-to-refresh header instead, and
     * more appends results rather than replacing the list.
     */
    public void getDatas(final boolean refresh, final boolean more) {
        Map<String, String> map = new HashMap<>();
        // Called before the static getCurrentSNAPI read, so the singleton exists first.
        PreferenceManager.getInstance();
        map.put("SN_API", PreferenceManager.getCurrentSNAPI());
        map.put("page", page + "");
        map.put("status", mStatus + "");
        MBRetrofitClient.getInstance().getGoodsMyNew(map)
                .enqueue(new MBJsonCallback<GetProductSalesNewList>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the plain load (initial or filter) uses a blocking dialog, because
                        // pull-to-refresh and load-more already show their own indicators.
                        if (!refresh && !more){
                            ProgressDialogUtils.create(mContext);
                        }

                    }

                    @Override
                    public void onSuccess(GetProductSalesNewList getProductSalesNewList) {
                        if (!refresh && !more){
                            ProgressDialogUtils.dismiss();
                        }else{
                            // Every success ends the load-more footer, whichever flags were
                            // passed.
                            mMyProductView.refreshComplete();
                        }
                        mMyProductView.onLoadMoreComplete();
                        ProgressDialogUtils.dismiss();
                        // A null body falls back to the generic network error text, which is then
                        // shown in the empty-state branch below.
                        String mContent = getProductSalesNewList != null ? getProductSalesNewList.getMsg()
                                : mContext.getString(R.string.net_or_server_error);
                        if (getProductSalesNewList != null) {
                            mMyProductView.ll_nodatas.setVisibility(View.GONE);
                            mMyProductView.ll_products.setVisibility(View.VISIBLE);
                            mMyProductView.rl_products.setVisibility(View.VISIBLE);
                            List<ProductSalesInfo>goodsInfoList  = getProductSalesNewList.goods;
                            // A non-empty page fills or extends the list; an empty or null goods
                            // list means the end of the data.
                            if (goodsInfoList != null && goodsInfoList.size() > 0) {
                                if (more) {
                                    myGoodsInfoList.addAll(goodsInfoList);
                                } else {
                                    // Replacement drops any earlier pages, e.g. after filtering
                                    // from status 0 to 2 only the new page-1 rows remain.
                                    myGoodsInfoList = goodsInfoList;
                                }

                                setDatas(myGoodsInfoList);
                            } else {
                                nomoredate = true;
                                // An empty first page shows the no-data layout; an empty later
                                // page keeps the list visible and only reports that there is
                                // nothing more.
                                if (page == 1) {
                                    mMyProductView.ll_nodatas.setVisibility(View.VISIBLE);
                                    mMyProductView.ll_products.setVisibility(View.GONE);
                                    mMyProductView.rl_products.setVisibility(View.GONE);
                                } else {
                                    mMyProductView.ll_nodatas.setVisibility(View.GONE);
                                    mMyProductView.ll_products.setVisibility(View.VISIBLE);
                                    mMyProductView.rl_products.setVisibility(View.VISIBLE);
                                    ToastUtils.showError(mContext, R.string.no_more_datas);
                                }
                            }
                        } else {
                            mMyProductView.ll_nodatas.setVisibility(View.VISIBLE);
                            mMyProductView.ll_products.setVisibility(View.GONE);
                            mMyProductView.rl_products.setVisibility(View.GONE);
                            ToastUtils.showError(mContext, mContent);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetProductSalesNewList> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        // Mirrors the success path: the header is closed for refresh or more, the
                        // dialog for a plain load.
                        if (refresh || more){
                            mMyProductView.refreshComplete();
                        }else{
                            ProgressDialogUtils.dismiss();
                        }
                        mMyProductView.onLoadMoreComplete();
                        // Undoes the increment made by onLoadMore, so a failed page is asked for
                        // again: page 3 failing drops back to 2 and the next load-more requests 3
                        // again.
                        if (more){
                            page--;
                        }
                        ToastUtils.showError(mContext,mContext.getString(R.string.net_or_server_error));
                    }
                });

    }

    /**
     * Shows the one-time usage guide overlay only when there are rows and the guide flag in
     * preferences is still false, then pushes the list into the adapter and redraws it.
     */
    private void setDatas(List<ProductSalesInfo> newgoodsInfoList) {
        if (newgoodsInfoList != null) {
            if (newgoodsInfoList.size() > 0) {
                if (PreferencesUtils.getBoolean(mContext, "isShowMyProductMoreGuide", false)) {
                    mMyProductView.rl_purchase_guid.setVisibility(View.GONE);
                    mMyProductView.fl_purchase_guid.setVisibility(View.GONE);
                } else {
                    mMyProductView.rl_purchase_guid.setVisibility(View.VISIBLE);
                    mMyProductView.fl_purchase_guid.setVisibility(View.VISIBLE);
                }
            } else {
                mMyProductView.rl_purchase_guid.setVisibility(View.GONE);
                mMyProductView.fl_purchase_guid.setVisibility(View.GONE);
            }
            // The constructor always creates the adapter, so the else branch only runs if that
            // field was cleared elsewhere.
            if (myProductAdapter != null) {
                myProductAdapter.setMyGoodsInfoList(newgoodsInfoList);
                myProductAdapter.notifyDataSetChanged();
            } else {
                myProductAdapter = new MyProductAdapter(mContext, newgoodsInfoList, myProductAdapterCallback);
                mMyProductView.setAdapter(myProductAdapter);
            }
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.tv_myprod_more:
                intent = new Intent(mContext, ReleaseProductActivity.class);
                mContext.startActivity(intent);
                break;
            // Dismissing the guide stores the flag that setDatas checks, so the overlay stays
            // hidden on later loads.
            case R.id.rl_purchase_guid://我的产品——>引导图
                mMyProductView.rl_purchase_guid.setVisibility(View.GONE);
                mMyProductView.fl_purchase_guid.setVisibility(View.GONE);
                PreferencesUtils.saveBoolean(mContext, "isShowMyProductMoreGuide", true);
                break;

            // The status popup receives the current selection string, and the arrow indicator is
            // flipped to its open state.
            case R.id.rl_status://我的产品——>状态List
                ProductStatusPopWindow mProductStatusPopWindow = new ProductStatusPopWindow(mContext ,mProductStatus);
                mProductStatusPopWindow.showPopupWindow( mContext.findViewById(R.id.rl_status));
                mMyProductView.updateArrow(true);
                break;

            // The popup content is inflated fresh on each click, so its item listeners are
            // attached again each time.
            case R.id.iv_myprod_more:// 弹窗
                LinearLayout linearLayout = showPopupWindows(v);
                setOnclickPopuView(linearLayout);
                break;

            case R.id.bt_begin_purchase_product:
                intent = new Intent(mContext, ReleaseProductActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.iv_back://返回
                mContext.finish();
                break;

        }
    }

    /**
     * Shows the more-options popup anchored to the top-right corner of the screen. Example: a
     * 100px-wide, 40px-high button at screen y=200 gives an x offset of 70 from the right edge and
     * y = 200 + 60 = 260, placing the popup just below the button.
     */
    private LinearLayout showPopupWindows(View v) {
        DynamicPopupWindows ppv = new DynamicPopupWindows(null);
        v.getLocationOnScreen(viewLocation);

        LinearLayout linearLayout = (LinearLayout) View.inflate(mContext, R.layout.popup_windows_my_product, null);
        popupWindow = ppv.getPopupWindow();

        popupWindow.setContentView(linearLayout);
        int x = (int) (0.7 * v.getWidth());
        int y = viewLocation[1] + (int) (1.5 * v.getHeight());
        popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, x, y);
        return linearLayout;
    }

    /**
     * Wires the two popup items; each starts its activity and then dismisses the shared
     * popupWindow.
     */
    private void setOnclickPopuView(LinearLayout linearLayout) {
        TextView tv_send_product = (TextView)linearLayout.findViewById(R.id.tv_send_product);
        tv_send_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReleaseProductActivity.class);
                mContext.startActivity(intent);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        TextView tv_store_info = (TextView)linearLayout.findViewById(R.id.tv_store_info);
        tv_store_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                // mType is null-checked first; any value other than "2", including null, leads to
                // ShopAuditActivity.
                if (mType !=null && mType.equals("2")) {
                    intent = new Intent(mContext, ShopAuditInfoActivity.class);
                    mContext.startActivity(intent);
                } else {
                    intent = new Intent(mContext, ShopAuditActivity.class);
                    mContext.startActivity(intent);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

    }
    /**
     * Switches the list to another status and reloads from page 1. "0" maps to mStatus 0 and "1"
     * to mStatus 2; any other string still updates the displayed selection but leaves mStatus
     * unchanged.
     */
    public void filter(String productStatus) {
        if (!mProductStatus.equals(productStatus)) {
            if ("0".equals(productStatus)) {
                mStatus = 0;
            } else if ("1".equals(productStatus)) {
                mStatus = 2;
            }
            mProductStatus = productStatus;
            mMyProductView.setStatusDetail(mProductStatus);
            nomoredate = false;
            page = 1;
            // Scrolls back to the top so the reloaded first page is shown from its start.
            mMyProductView.products_list_view.setSelection(0);
            getDatas(false, false);
        }
    }
    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Once nomoredate is set, the footer is closed at once and no request is sent.
        if (!nomoredate) {
            page++;
            getDatas(false, true);

        } else {
            mMyProductView.onLoadMoreComplete();
        }
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets the pull gesture start only when the list content is scrolled to its top, using the
        // library's default test.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets paging and reloads page 1 with refresh=true, so the result replaces the list and
        // closes the header.
        nomoredate = false;
        page = 1;
        getDatas(true, false);
    }

    /**
     * Same reset and reload as a pull-to-refresh, for callers outside the pull gesture.
     */
    public void refreshData() {
        nomoredate = false;
        page = 1;
        getDatas(true, false);
    }

    /**
     * 产品列表项点击
     */
    @Override
    public void myProductAdapterClick(View view) {
        // The clicked view's tag must hold the row's index into myGoodsInfoList; it is stored in
        // postion for the follow-up actions.
        postion = (Integer)view.getTag();
        String productId = myGoodsInfoList.get(postion).getId();
        String productName = myGoodsInfoList.get(postion).getName();
        switch (view.getId()) {
            case R.id.rl_goods_item: //item 点击跳转到产品详情页面
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("productName", productName);
                mContext.startActivity(intent);
                break;
            case R.id.tv_refease: //刷新产品按钮
                refreshToFirst();
                break;
            case R.id.tv_inquiry_count://查看发询价按钮-->查看询价列表
                // Hides the red-dot marker through the adapter and redraws before opening the
                // inquiry list for this product.
                myProductAdapter.setHideRedPoint(true);
                myProductAdapter.notifyDataSetChanged();
                Intent inquiryIntent = new Intent(mContext, ReceiveInquiryListActivity.class);
                inquiryIntent.putExtra("productId", productId);
                inquiryIntent.putExtra("productName", productName);
                mContext.startActivity(inquiryIntent);
                break;
            case R.id.iv_more://更多操作弹窗
                // Builds the option labels for a popup activity; the second label offers taking
                // the product down while viewing status 0 and putting it up while viewing status
                // 2. The result arrives at the activity returned by
                // MyQuoteListActivity.getInstance under request code 2113.
                Intent editIntent = new Intent();
                editIntent.putExtra("one", "编辑");
                if (mStatus == 0) {
                    editIntent.putExtra("two", "下架");
                } else if (mStatus == 2) {
                    editIntent.putExtra("two", "上架");
                }
                editIntent.putExtra("three", "删除");
                editIntent.putExtra("four", "取消");
                editIntent.setClass(mContext, MyProdMorePopWinActivity.class);
                MyQuoteListActivity.getInstance().startActivityForResult(editIntent, 2113);
                break;

            default:
                break;
        }
    }

    /**
     * 刷新产品排序
     */
    private void refreshToFirst() {
        // Asks the server to move the clicked product to the top of the ordering.
        final String productId = myGoodsInfoList.get(postion).getId();
        MBRetrofitClient.getInstance().goodsRefresh(PreferenceManager.getCurrentSNAPI(), productId)
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ProgressDialogUtils.dismiss();
                        String code = baseResponse.getCode();
                        String mMsg = baseResponse.getMsg();
                        // Only a response code of "20000" counts as success; any other code shows
                        // the server message as an error.
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(mContext, mMsg);
                            // Posts an event for other subscribers, then reloads page 1 here with
                            // refresh=true, which ends the header instead of a dialog.
                            EventBus.getDefault().post(new ReleaseProductSucsEvent());//发送事件，刷新列表
                            page = 1;
                            nomoredate = false;
                            mMyProductView.products_list_view.setSelection(0);
                            getDatas(true, false);
                        } else {
                            ToastUtils.showError(mContext, mMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, throwable);
                    }
                });
    }

    /**
     * 编辑
     */
    public void editProductInfo() {
        // Opens the release screen in edit mode for the product at postion, passing the "type",
        // "tag" and productId extras.
        final String productId = myGoodsInfoList.get(postion).getId();
        Intent intent = new Intent(mContext, ReleaseProductActivity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("tag", "8");
        intent.putExtra("productId", productId);
        mContext.startActivity(intent);
    }

    /**
     * 上下架产品
     */
    public void upOrDownGoods() {
        // Sends the opposite of the current view: status 0 requests "1" and status 2 requests "0"
        // for the product at postion.
        String productId = myGoodsInfoList.get(postion).getId();
        if(mStatus==0){
            callUpOrDown = MBRetrofitClient.getInstance().getGoodsUpDown(PreferenceManager.getCurrentSNAPI(), productId, "1");
        }else if(mStatus==2){
            callUpOrDown = MBRetrofitClient.getInstance().getGoodsUpDown(PreferenceManager.getCurrentSNAPI(), productId, "0");
        }

        callUpOrDown.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ProgressDialogUtils.dismiss();
                String code = baseResponse.getCode();
                String mMsg = baseResponse.getMsg();
                // On success the list reloads from page 1, where the changed product no longer
                // matches the current status filter; other codes close the dialog with no message.
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, mMsg);
                    page = 1;
                    nomoredate = false;
                    mMyProductView.products_list_view.setSelection(0);
                    getDatas(true, false);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                super.onFailure(call, throwable);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext,mContext.getString(R.string.net_or_server_error));

            }
        });
    }

    /**
     * 删除产品
     */
    public void deletaGoods() {
        // Deletes the product at postion; on code "20000" the list reloads from page 1 without
        // resetting the scroll position.
        String productId = myGoodsInfoList.get(postion).getId();
        MBRetrofitClient.getInstance().getGoodsDelete(PreferenceManager.getCurrentSNAPI(), productId)
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ProgressDialogUtils.dismiss();
                        String code = baseResponse.getCode();
                        String mMsg = baseResponse.getMsg();
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(mContext, mMsg);
                            page = 1;
                            nomoredate = false;
                            getDatas(true, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        ProgressDialogUtils.dismiss();
                        ToastUtils.showError(mContext,mContext.getString(R.string.net_or_server_error));
                    }
                });
    }
}
