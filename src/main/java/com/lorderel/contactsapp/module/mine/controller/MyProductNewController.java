/*
 * Fetches product pages over Retrofit and feeds them to a MyProductNewAdapter shown in a
 * MyProductView, switching that view between its no-data, list and guide panels. The constructor
 * starts the first load. The status filter, pull-to-refresh, load-more and the refresh, up-or-down
 * and delete requests each load again. Those paths share page, nomoredate and myGoodsInfoList:
 * fresh loads reset the first two and replace the list, while load-more advances the page and
 * appends. Popup and menu clicks open other activities and pass them product ids, names or mode
 * extras.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.dynamic.dialog.ShareDialogActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.market.activity.MyProdMorePopWinActivity;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.view.MyProductView;
import com.lorderel.contactsapp.module.market.view.ProductStatusPopWindow;
import com.lorderel.contactsapp.module.mine.activity.MyQuoteListActivity;
import com.lorderel.contactsapp.module.mine.activity.ReceiveInquiryListActivity;
import com.lorderel.contactsapp.module.mine.activity.ShopAuditActivity;
import com.lorderel.contactsapp.module.mine.activity.ShopAuditInfoActivity;
import com.lorderel.contactsapp.module.mine.adapter.MyProductNewAdapter;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.KnowledgeDetailInfo;
import com.lorderel.contactsapp.protocol.model.ProductSalesInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetProductSalesNewList;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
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
 * Controller for the product list screen. It loads the list (the current user's, or another user's
 * when uid is non-empty) and handles pull-to-refresh, load-more and per-item actions. Single-item
 * actions act on the item at position, which the last adapter click set.
 */
public class MyProductNewController implements View.OnClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener, MyProductNewAdapter.MyProductAdapterCallback {
    /**
     * One-based page sent with the next list request. Load-more increments it, a failed load-more
     * rolls it back, and every fresh load resets it to 1.
     */
    private int page = 1;
    /**
     * Server status code sent with each list request; filter maps UI state "0" to 0 and "1" to 2.
     */
    private int mStatus = 0;
    private MyQuoteListActivity mContext;
    private MyProductView mMyProductView;
    /**
     * Shared with the adapter. A non-append load replaces this reference with the server's list,
     * while load-more appends to it.
     */
    private List<ProductSalesInfo> myGoodsInfoList = new ArrayList<ProductSalesInfo>();
    private MyProductNewAdapter myProductAdapter;
    /**
     * Set when a page comes back empty; while true, onLoadMore only closes the footer and sends no
     * request. Each reload from page 1 clears it.
     */
    private boolean nomoredate = false;
    /**
     * UI-side status handed to ProductStatusPopWindow and setStatusDetail; filter compares against
     * it so picking the current status does not reload.
     */
    private String mProductStatus = "0";
    /**
     * Last popup shown by showPopupWindows, kept so the popup's own entries can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Index into myGoodsInfoList of the item whose view the adapter last reported clicked.
     */
    private int position;
    private MyProductNewAdapter.MyProductAdapterCallback myProductAdapterCallback;
    private Call<BaseResponse> callUpOrDown;
    /**
     * Compared with "2" to choose which shop screen the popup's store entry opens.
     */
    private String mType;
    /**
     * Reused buffer for getLocationOnScreen; element 1 holds the anchor's top edge on screen.
     */
    private int viewLocation[];
    /**
     * When non-empty, list requests go to the other-user endpoint with this uid; it is also handed
     * to the adapter.
     */
    private String uid;


    public MyProductNewController(MyQuoteListActivity context, MyProductView view,String type,String id) {
        mMyProductView = view;
        mContext = context;
        mType = type;
        uid = id;

        // The adapter reports item clicks back through this reference to myProductAdapterClick.
        myProductAdapterCallback = this;
        myProductAdapter = new MyProductNewAdapter(mContext, myGoodsInfoList, myProductAdapterCallback,uid);
        // The adapter is attached to the still-empty list before loading, so the view has an
        // adapter even if the first request fails.
        mMyProductView.setAdapter(myProductAdapter);
        viewLocation = new int[2];

        // Neither refresh nor more is set, so this first load shows the blocking progress dialog.
        getDatas(false, false,"");

    }

    /**
     * refresh and more only choose the indicators and whether results replace or append; the page
     * and mStatus fields decide what is asked for, so callers set them before calling.
     */
    public void getDatas(final boolean refresh, final boolean more,final String select) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        // Page size is fixed at 1000 for every request.
        params.put("size", "1000");
        // The status filter's server code, as filter set it: 0 on sale, 2 off the shelf.
        params.put("status", mStatus + "");
        // The keyword is sent only for a non-empty select; every call in this class passes "".
        if(!TextUtils.isEmpty(select))params.put("keyword",select);

        Call<GetProductSalesNewList> mGetProductSalesListCall = MBRetrofitClient.getInstance().getGoodsMyNew(params);
        // A non-empty uid switches the call to getGoodsOtherNew with uid added to the same params.
        if(!TextUtils.isEmpty(uid)){
            params.put("uid",uid);
            mGetProductSalesListCall = MBRetrofitClient.getInstance().getGoodsOtherNew(params);
        }

        mGetProductSalesListCall.enqueue(new MBJsonCallback<GetProductSalesNewList>() {
            @Override
            public void onStart() {
                super.onStart();
                // Only a load that is neither refresh nor more blocks with the dialog;
                // pull-to-refresh and load-more use their own header and footer.
                if (!refresh && !more) {
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(GetProductSalesNewList getProductSalesNewList) {
                LogUtil.e("我的供应",GsonUtils.toJson(getProductSalesNewList));
                if (!refresh && !more) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mMyProductView.refreshComplete();
                }
                // The load-more footer and the dialog are closed on every success, whichever kind
                // of load ran.
                mMyProductView.onLoadMoreComplete();
                ProgressDialogUtils.dismiss();
                String msg = getProductSalesNewList.getMsg();

                if (getProductSalesNewList != null) {
                    mMyProductView.ll_nodatas.setVisibility(View.GONE);
                    mMyProductView.ll_products.setVisibility(View.VISIBLE);
                    mMyProductView.rl_products.setVisibility(View.VISIBLE);
                    List<ProductSalesInfo> goods = getProductSalesNewList.goods;

                    // A non-empty page either appends (load-more) or becomes the new list; either
                    // way setDatas pushes it to the adapter.
                    if (goods != null && goods.size() > 0) {
                        if (more) {
                            myGoodsInfoList.addAll(goods);
                        } else {
                            // Replaces the reference rather than clearing it, so later lookups by
                            // position read the new list.
                            myGoodsInfoList = goods;
                        }
                        setDatas(myGoodsInfoList);
                    } else {
                        // An empty page stops paging. If page 3 comes back empty after pages 1 and
                        // 2, the shown items stay and a no-more-data toast appears; an empty page
                        // 1 shows the no-data panel instead.
                        nomoredate = true;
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
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetProductSalesNewList> call, Throwable t) {
                super.onFailure(call, t);
                if (!refresh && !more) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mMyProductView.refreshComplete();
                }
                mMyProductView.onLoadMoreComplete();
                // A failed load-more undoes its increment so the next scroll retries the same
                // page: page 2 fails, page goes back to 1, and the next onLoadMore asks for 2
                // again.
                if (more) {
                    page--;
                }

                ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
            }
        });
    }

    /**
     * Both size branches hide the purchase guide, so any non-null list leaves it hidden. The list
     * then goes to the adapter, or a new adapter is built if none exists.
     */
    private void setDatas(List<ProductSalesInfo> myGoodsInfoList) {
        if (myGoodsInfoList != null) {
            if (myGoodsInfoList.size() > 0) {
                mMyProductView.rl_purchase_guid.setVisibility(View.GONE);
                mMyProductView.fl_purchase_guid.setVisibility(View.GONE);

            } else {
                mMyProductView.rl_purchase_guid.setVisibility(View.GONE);
                mMyProductView.fl_purchase_guid.setVisibility(View.GONE);
            }
            if (myProductAdapter != null) {
                myProductAdapter.setMyGoodsInfoList(myGoodsInfoList);
                myProductAdapter.notifyDataSetChanged();
            } else {
                myProductAdapter = new MyProductNewAdapter(mContext, myGoodsInfoList, myProductAdapterCallback,uid);
                mMyProductView.setAdapter(myProductAdapter);
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:// 返回
                mContext.finish();
                break;
            case R.id.iv_myprod_more:
                // The inflated popup content is returned so its entries can be wired, and they
                // dismiss the popupWindow stored here.
                LinearLayout ll = showPopupWindows(v);
                setOnclickPopuView(ll);

                break;

            case R.id.tv_go:
                Intent intent1 = new Intent(mContext, MainActivity.class);
                // MainActivity receives index 2 as an extra.
                intent1.putExtra("index", 2);
                mContext.startActivity(intent1);
                break;
            case R.id.tv_myprod_more:
                Intent intent = new Intent(mContext, ReleaseProductActivity.class);
                mContext.startActivity(intent);
                // 发布供应
                break;

            case R.id.rl_purchase_guid:// 隐藏导航
                mMyProductView.rl_purchase_guid.setVisibility(View.GONE);
                mMyProductView.fl_purchase_guid.setVisibility(View.GONE);
                // Persists the guide's dismissal under the key isShowMyProductMoreGuide.
                PreferencesUtils.saveBoolean(mContext, "isShowMyProductMoreGuide", true);

                break;


            case R.id.rl_status:
                // The popup receives the current UI status and is anchored at rl_status, then
                // updateArrow(true) is called.
                ProductStatusPopWindow productStatusPopWindow = new ProductStatusPopWindow(mContext, mProductStatus);
                productStatusPopWindow.showPopupWindow(mContext.findViewById(R.id.rl_status));
                mMyProductView.updateArrow(true);
                break;
        }
    }

    private LinearLayout showPopupWindows(View v) {
        DynamicPopupWindows pop = new DynamicPopupWindows(null);
        v.getLocationOnScreen(viewLocation);
        LinearLayout ll = (LinearLayout) View.inflate(mContext, R.layout.popup_windows_my_product, null);
        popupWindow = pop.getPopupWindow();
        popupWindow.setContentView(ll);
        // With RIGHT and TOP gravity, x is an offset from the right edge equal to 70% of the
        // anchor width, and y is the anchor's screen top plus 1.5 heights. For a 100x40 anchor
        // whose top is at 200, x = 70 and y = 260.
        popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, (int) (v.getWidth() * 0.7), viewLocation[1] + (int) (v.getHeight() * 1.5));
        return ll;
    }

    private void setOnclickPopuView(LinearLayout ll) {
        // 发布供应
        TextView tv_send_product = (TextView) ll.findViewById(R.id.tv_send_product);
        TextView tv_store_info = (TextView) ll.findViewById(R.id.tv_store_info); // 认证主页

        // Each popup entry starts its screen and then dismisses the stored popup.
        tv_send_product.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        ReleaseProductActivity.class);
                mContext.startActivity(intent);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        tv_store_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Type "2" opens the shop info screen; any other value, or null, opens the shop
                // audit screen.
                if (mType != null && mType.equals("2")) {// 已经认证通过,跳转到认证详情界面
                    Intent intent = new Intent(mContext,
                            ShopAuditInfoActivity.class);
                    mContext.startActivity(intent);

                } else {// 跳转到认证界面
                    Intent intent = new Intent(mContext,
                            ShopAuditActivity.class);
                    mContext.startActivity(intent);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    public void filter(final String state) {
        // Nothing happens when state equals the current one. Any state other than "0" or "1" keeps
        // the previous mStatus but still updates mProductStatus and reloads.
        if (!mProductStatus.equals(state)) {
            if ("0".equals(state)) {
                mStatus = 0;
            } else if ("1".equals(state)) {
                mStatus = 2;
            }
            mProductStatus = state;
            mMyProductView.setStatusDetail(mProductStatus);

            nomoredate = false;
            page = 1;
            // The list is scrolled to the top and reloaded from page 1 with the blocking dialog.
            mMyProductView.products_list_view.setSelection(0);
            getDatas(false, false,"");
        }
    }

    @Override
    public void onLoadMore() {
        // After an empty page, further scrolls only close the footer until a reload clears
        // nomoredate.
        if (!nomoredate) {
            page++;
            getDatas(false, true,"");
        } else {
            mMyProductView.onLoadMoreComplete();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the library's default check finds the content can be
        // pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        nomoredate = false;
        page = 1;
        getDatas(true, false,"");
    }

    /**
     * Same reset as onRefreshBegin for callers outside the pull gesture; it loads as a refresh, so
     * no dialog appears and refreshComplete ends it.
     */
    public void refreshData() {
        nomoredate = false;
        page = 1;
        getDatas(true, false,"");
    }

    @Override
    public void myProductAdapterClick(View view) {

        Intent intent = null;
        // The adapter stores the item index as the view's tag, and the cast needs an Integer
        // there. Saving it in position is what the later item actions read.
        position = (int) view.getTag();
        String id = myGoodsInfoList.get(position).getId();
        String name = myGoodsInfoList.get(position).getName();
        int status = myGoodsInfoList.get(position).getStatus();
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_refease:
                // Refresh-to-top starts at once, without opening the menu.
                refreshToFirst();
                break;
            case R.id.tv_more:



                intent = new Intent();
                intent.putExtra("one", "刷新");
                // The second menu label follows the status: 0 offers take-off-shelf and 2 offers
                // put-on-shelf. Any other status leaves "two" unset.
                if (status == 0) {
                    intent.putExtra("two", "下架");
                } else if (status == 2) {
                    intent.putExtra("two", "上架");
                }
                intent.putExtra("three", "删除");
                intent.putExtra("four", "分享");
                intent.putExtra("five", "取消");
                intent.setClass(mContext, MyProdMorePopWinActivity.class);
                // Request code 0x841 tags this menu's result when it returns to the host activity.
                mContext.startActivityForResult(intent, 0x841);
                break;
            case R.id.tv_inquiry_count:

                // The red-point flag is set on the adapter as a whole, and the list redraws before
                // the inquiry list opens.
                myProductAdapter.setHideRedPoint(true);
                myProductAdapter.notifyDataSetChanged();

                intent = new Intent(mContext, ReceiveInquiryListActivity.class);
                intent.putExtra("productId", id);
                intent.putExtra("productName", name);
                mContext.startActivity(intent);
                break;

            case R.id.rl_goods_item:
                intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("productId", id);
                intent.putExtra("productName", name);
                mContext.startActivity(intent);

                break;
            default:
                break;
        }

    }

    public void refreshToFirst() { // 刷新到第一条
        // The request carries the current SN API value and the product id.
        String id = myGoodsInfoList.get(position).getId();
        // Uses the item at position, so it must run after an adapter click has set a valid index.
        MBRetrofitClient.getInstance().goodsRefresh(PreferenceManager.getCurrentSNAPI(), id).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ProgressDialogUtils.dismiss();
                String code = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                // Code "20000" counts as success. It posts ReleaseProductSucsEvent to EventBus
                // subscribers, then reloads page 1 scrolled to the top; other codes show the
                // server message.
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    EventBus.getDefault().post(new ReleaseProductSucsEvent());
                    page = 1;
                    nomoredate = false;
                    mMyProductView.products_list_view.setSelection(0);
                    getDatas(true, false,"");
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    public void editProductInfo() { // 编辑供应
        // Opens the release screen in edit mode for the item at position, passing type "edit", tag
        // "8" and the product id.
        String id = myGoodsInfoList.get(position).getId();
        Intent intent = new Intent(mContext, ReleaseProductActivity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("tag", "8");
        intent.putExtra("productId", id);
        mContext.startActivity(intent);

    }

    /**
     * Reads the status of the item at position to decide which request to send.
     */
    public void upOrDownGoods() { // 上下架供应

        final String id = myGoodsInfoList.get(position).getId();

        int status = myGoodsInfoList.get(position).getStatus();
        LogUtil.e("供应贴管理",id+","+status);
        // Status 0 sends "1" and status 2 sends "0" to the same endpoint. Any other status returns
        // before any request or dialog.
        if (status == 0) { // 下架
            callUpOrDown = MBRetrofitClient.getInstance().getGoodsUpDown(PreferenceManager.getCurrentSNAPI(), id, "1");
        } else if (status == 2) { // 上架
            callUpOrDown = MBRetrofitClient.getInstance().getGoodsUpDown(PreferenceManager.getCurrentSNAPI(), id, "0");
        } else{
            return;
        }
        // callUpOrDown holds the most recent up-or-down call.
        callUpOrDown.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                LogUtil.e("供应贴管理",GsonUtils.toJson(baseResponse));
                ProgressDialogUtils.dismiss();
                String code = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                // Only code 20000 shows a toast and reloads; other codes just close the dialog.
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    page = 1;
                    nomoredate = false;
                    mMyProductView.products_list_view.setSelection(0);
                    getDatas(true, false,"");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));


            }
        });
    }

    /**
     * On success the list reloads from page 1 without scrolling, so the deleted item drops out of
     * myGoodsInfoList and position must be set again before the next item action.
     */
    public void deletaGoods() { // 删除供应
        String id = myGoodsInfoList.get(position).getId();
        MBRetrofitClient.getInstance().getGoodsDelete(PreferenceManager.getCurrentSNAPI(), id).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ProgressDialogUtils.dismiss();
                String code = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                // Same success rule as the other item actions: code 20000 toasts and reloads page
                // 1; other codes only close the dialog.
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    page = 1;
                    nomoredate = false;
                    getDatas(true, false,"");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
            }
        });


    }

    public void startShare() { // 分享

        // Builds share data from the item at position. The title is fixed text, the summary ends
        // as the prompt text followed by the name, and the URL is BASE_URL plus "other/goods?id="
        // plus the id; id 42 gives BASE_URL + "other/goods?id=42".
        ProductSalesInfo info = myGoodsInfoList.get(position);
        KnowledgeDetailInfo mKnowledgeDetailInfo = new KnowledgeDetailInfo();
        mKnowledgeDetailInfo.setSummary(info.getName());
        mKnowledgeDetailInfo.setSummary("你也打开看看吧，我提供" + info.getName());
        mKnowledgeDetailInfo.setTitle("一条供应详情，性价比高的那种");

        mKnowledgeDetailInfo.setShare_url(UrlConfig.BASE_URL + "other/goods?id=" + info.getId());
        Intent intent = new Intent(mContext, ShareDialogActivity.class);
        Bundle bundle = new Bundle();
        // ShareDialogActivity receives the info as a Serializable extra under the key
        // mKnowledgeDetailInfo.
        bundle.putSerializable("mKnowledgeDetailInfo", mKnowledgeDetailInfo);
        intent.putExtras(bundle);
        ArmsUtils.startActivity(intent);

    }
}
