/*
 * Drives the list of inquiries received for one product, the productId given at construction.
 * searchDatas fetches a page from the server and either replaces or extends mDatas, which is
 * pushed to the adapter while its size is shown as the result count. Load-more raises page before
 * it requests and lowers it again on an error, while filter, update and pull-to-refresh reset to
 * page 1 and reload. Clicks open the release screen, the status popup or an inquiry's detail
 * screen, and switchController maps a function code for a row to copy, edit, delete or cancel.
 * Delete and cancel report success by posting a DelectMyGoodsEvent on the default EventBus, not by
 * editing the list here.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.Event.common.DelectMyGoodsEvent;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.mine.activity.ReceiveInquiryListActivity;
import com.lorderel.contactsapp.module.mine.adapter.ReceiveInquiryListAdapter;
import com.lorderel.contactsapp.module.mine.view.MyStatusPopWindow;
import com.lorderel.contactsapp.module.mine.view.ReceiveInquiryListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ProductInquiryInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetProductInquiryList;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as every listener the list screen needs: view clicks, item clicks and long presses,
 * load-more and pull-to-refresh.
 */
public class ReceiveInquiryListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LoadMoreListView.OnLoadMoreListener, PtrHandler {

    private ReceiveInquiryListView mReceiveInquiryListView;
    private ReceiveInquiryListActivity mContext;
    private ReceiveInquiryListAdapter mListAdapter;
    /**
     * Last chosen status. It starts empty, is handed to each status popup, and filter compares
     * against it to skip a reload when the same status is picked again.
     */
    private String mInquiryStatus = "";
    private List<ProductInquiryInfo> mDatas = new ArrayList<ProductInquiryInfo>();
 
    /**
     * Page of the last request; onLoadMore raises it before the call rather than after the
     * response.
     */
    private int page = 1;
    /**
     * Set when a page comes back empty; onLoadMore then only ends its indicator until filter or
     * update clears the flag.
     */
    private boolean nomoredate = false;
    private String productId;
    private String productName;

    public ReceiveInquiryListController(ReceiveInquiryListView mReceiveInquiryListView, ReceiveInquiryListActivity mContext, String productId ,String productName) {
        this.mReceiveInquiryListView = mReceiveInquiryListView;
        this.mContext = mContext;
        this.productId = productId ;
        this.productName = productName;
        initInquiryListAdapter();
    }

    /**
     * The adapter is built over mDatas and attached before the first search, so the response
     * callback can call setInquiryLists on it. The product name is shown before any data arrives.
     */
    private void initInquiryListAdapter() {
        mListAdapter = new ReceiveInquiryListAdapter(mContext, mDatas);
        mReceiveInquiryListView.setInquiryListAdapter(mListAdapter);
        mReceiveInquiryListView.setProductName(productName);
        searchDatas(page, false,"");

    }
    /**
     * translatePage is the page sent to the server, and hasChecked picks append (true) or replace
     * (false). onStart shows nothing, so the only feedback is the refresh and load-more
     * indicators, which are ended on every outcome.
     */
    public void searchDatas(int translatePage, final boolean hasChecked,String mSearchTitle) {

        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance().GetProductInquiryList(PreferenceManager.getInstance().getCurrentSNAPI(), translatePage + "",productId).enqueue(new MBJsonCallback<GetProductInquiryList>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(GetProductInquiryList getProductInquiryList) {
                mReceiveInquiryListView.onLoadMoreComplete();
                mReceiveInquiryListView.refreshComplete();
                String code = getProductInquiryList.getCode();
                String msg = getProductInquiryList.getMsg();
                if ("20000".equals(code)) {
                    List<ProductInquiryInfo> result = getProductInquiryList.getRetval();
                    if (result != null && result.size() > 0) {
                        // Example: page 1 returns 20 rows and mDatas becomes that list; a
                        // load-more for page 2 returns 5, which are appended, and the result count
                        // shows 25.
                        if (hasChecked) {
                            mDatas.addAll(result);
                        } else {
                            mDatas = result;
                        }
                        mListAdapter.setInquiryLists(mDatas);
                        mReceiveInquiryListView.setResult_num(mDatas.size());


                    } else {
                        // An empty answer always ends paging. The rows are cleared only when the
                        // page field is 1, so an empty later page keeps the rows already shown.
                        if (page == 1) {
                            mDatas.clear();
                            mListAdapter.setInquiryLists(mDatas);
                        }
                        if (mDatas == null || mDatas.size() < 1)
                            mReceiveInquiryListView.setResult_num(0);
                        nomoredate = true;
                    }
                } else {
                    // Example: with page 2 loaded, onLoadMore sets page to 3. If that call gets
                    // another code or fails, page drops back to 2 and the next load-more asks for
                    // 3 again. A replacing load leaves page as it was.
                    if (hasChecked) page--;
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetProductInquiryList> call, Throwable t) {
                mReceiveInquiryListView.onLoadMoreComplete();
                mReceiveInquiryListView.refreshComplete();
                if (hasChecked) page--;
                ToastUtils.handleError(mContext, t);
            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                mContext.finish();
                break;
            // Both the add icon and the submit button open ReleaseProductActivity through an
            // explicit class intent.
            case R.id.iv_add_inquiry:
                //跳转到发布页面
                Intent add_inquiry = new Intent();
                add_inquiry.setClass(mContext,ReleaseProductActivity.class);
                mContext.startActivity(add_inquiry);
                break;
            case R.id.btn_inquiry_submit:
                //跳转到发布页面
                Intent btn_receive_submit = new Intent();
                btn_receive_submit.setClass(mContext,ReleaseProductActivity.class);
                mContext.startActivity(btn_receive_submit);
                break;
            // All four status controls open a new MyStatusPopWindow seeded with the current status
            // and anchored to rl_status, then call updateArrow(true) on the view.
            case R.id.status_title:
                new MyStatusPopWindow(mContext,mInquiryStatus).showPopupWindow(mContext.findViewById(R.id.rl_status));
                mReceiveInquiryListView.updateArrow(true);
                break;
            case R.id.status_name:
                new MyStatusPopWindow(mContext,mInquiryStatus).showPopupWindow(mContext.findViewById(R.id.rl_status));
                mReceiveInquiryListView.updateArrow(true);
                break;
            case R.id.select_icon:
                new MyStatusPopWindow(mContext,mInquiryStatus).showPopupWindow(mContext.findViewById(R.id.rl_status));
                mReceiveInquiryListView.updateArrow(true);
                break;
            case R.id.rl_status:
                new MyStatusPopWindow(mContext,mInquiryStatus).showPopupWindow(mContext.findViewById(R.id.rl_status));
                mReceiveInquiryListView.updateArrow(true);
                break;
        }
    }



    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        // The position is checked against mDatas, so a tap past the loaded rows does nothing.
        // After the detail screen starts, the row's is_read is set to 1 and the list is passed
        // back to the adapter.
        if (mDatas != null && mDatas.size() > 0 && position < mDatas.size()) {
            ProductInquiryInfo productInquiryInfo = mDatas.get(position);
            intent.setClass(mContext, ExternalInquiryDetailsActivity.class);
            intent.putExtra("code", productInquiryInfo.getId());
            mContext.startActivity(intent);
            mDatas.get(position).setIs_read(1);
            mListAdapter.setInquiryLists(mDatas);
        }
    }

    /**
     * Consumes long presses with no other action, which also keeps a click from following.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
    public ReceiveInquiryListAdapter getAdapter(){
        return  mListAdapter;
    }
    /**
     * Does nothing when the status equals the current one. Otherwise it stores and shows the
     * status, clears the end-of-data flag and the rows, and reloads page 1 in replace mode.
     */
    public void filter(String status) {
        if(!mInquiryStatus.equals(status)) {
            mInquiryStatus = status;
            mReceiveInquiryListView.setStatusDetail(mInquiryStatus);
            nomoredate = false;
            page = 1;
            if (mDatas != null) mDatas.clear();
            searchDatas(page, false,"");
        }
    }
    /**
     * Same reset as filter without the status comparison, so it always reloads page 1;
     * pull-to-refresh comes through here.
     */
    public void update(){
        mReceiveInquiryListView.setStatusDetail(mInquiryStatus);
            nomoredate = false;
            page = 1;
            if (mDatas != null) mDatas.clear();
            searchDatas(page, false,"");
    }

    /**
     * Example: after page 1, the first load-more asks for page 2.
     */
    @Override
    public void onLoadMore() {
        if (!nomoredate) {
            page++;
            searchDatas(page, true,"");
        } else {
            mReceiveInquiryListView.onLoadMoreComplete();

        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        update();

    }
    /**
     * Reads the inquiry ID at mReceivePosition from mDatas first, so the position must point to a
     * loaded row. Codes "1" and "2" open the quote list activity in "copy" and "edit" mode, "3"
     * deletes and "0" cancels; any other code does nothing after the lookup.
     */
    public void switchController(String function, int mReceivePosition){

        String inquiryId = mDatas.get(mReceivePosition).getId();
        if("1".equals(function)){
            mContext.startInquiryQuoteListActivity(inquiryId,"copy");
        }else if("2".equals(function)){
            mContext.startInquiryQuoteListActivity(inquiryId,"edit");
        }else if("3".equals(function)){
            deleteInquiry(inquiryId);
        }else if("0".equals(function)){
            buyGoodsCancel(inquiryId);
        }
    }

    /**
     * Cancels the inquiry on the server under a progress dialog that is dismissed on both
     * outcomes. On code "20000" the server's message is shown as a success and a
     * DelectMyGoodsEvent is posted; mDatas and the adapter are not changed here.
     */
    private void buyGoodsCancel(String  inquiryId) {
        MBRetrofitClient.getInstance().buyGoodsCancel(PreferenceManager.getInstance().getCurrentSNAPI(), inquiryId).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    EventBus.getDefault().post(new DelectMyGoodsEvent());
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

    /**
     * Same flow as buyGoodsCancel, but through buyGoodsDelete; success is likewise announced only
     * by the posted event, and mDatas stays as it is.
     */
    private void deleteInquiry(String  inquiryId) {

        MBRetrofitClient.getInstance().buyGoodsDelete(PreferenceManager.getInstance().getCurrentSNAPI(), inquiryId).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    EventBus.getDefault().post(new DelectMyGoodsEvent());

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
}
