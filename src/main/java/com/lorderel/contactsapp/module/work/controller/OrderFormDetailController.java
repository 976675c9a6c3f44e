/*
 * Loads one order's details from the server and shows them on the order detail screen. The
 * constructor attaches an adapter over an empty list to the view, then immediately starts an
 * asynchronous request using the stored order and client ids plus a value read from preferences.
 * The callback shows a progress dialog while the request runs and dismisses it on success or
 * failure. On success it fills in the company name, the address and the adapter's order list.
 * Clicks on the view with id black close the activity.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.OrderFormDetailActivity;
import com.lorderel.contactsapp.module.work.adapter.OrderFormDetailAdapter;
import com.lorderel.contactsapp.module.work.view.OrderFormDetailView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DwOrderDetail;
import com.lorderel.contactsapp.protocol.model.DwOrderDetailClient;
import com.lorderel.contactsapp.protocol.model.DwOrderDetailOrder;
import com.lorderel.contactsapp.protocol.response.GetDwOrderDetail;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderFormDetailController implements View.OnClickListener {

    private OrderFormDetailActivity mContext;
    private OrderFormDetailView mOrderFormDetailView;
    private String mOrderId;
    private String mClientId;
    /**
     * Starts empty so the adapter built in the constructor has a non-null list until the response
     * arrives.
     */
    private List<DwOrderDetailOrder> dwOrderDetailOrdersList = new ArrayList<>();

    private OrderFormDetailAdapter orderFormDetailAdapter;

    public OrderFormDetailController (OrderFormDetailActivity orderFormDetailActivity, OrderFormDetailView orderFormDetailView, String orderId, String clientId){
        this.mContext = orderFormDetailActivity;
        this.mOrderFormDetailView = orderFormDetailView;
        this.mOrderId = orderId;
        this.mClientId = clientId;
        orderFormDetailAdapter = new OrderFormDetailAdapter(mContext, dwOrderDetailOrdersList);
        mOrderFormDetailView.setAdapter(orderFormDetailAdapter);

        // The request is sent during construction, so the view and adapter must already be set up
        // above it.
        initDatas();

    }

    private void initDatas() {
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        Call<GetDwOrderDetail> getDwOrderDetailCall = MBRetrofitClient.getInstance().getDwOrderDetail(currentSNAPI, mOrderId, mClientId);
        getDwOrderDetailCall.enqueue(new MBJsonCallback<GetDwOrderDetail>(){

            @Override
            public void onStart() {
                // The dialog is created before super.onStart runs, and both onSuccess and
                // onFailure dismiss it.
                ProgressDialogUtils.create(mContext);
                super.onStart();
            }

            @Override
            public void onSuccess(GetDwOrderDetail getDwOrderDetail) {
                String code = getDwOrderDetail.code;
                String message = getDwOrderDetail.msg;
                ProgressDialogUtils.dismiss();
                // Any code other than "20000" leaves the screen unchanged with no toast, and the
                // msg read above is not shown.
                if ("20000".equals(code)){
                    DwOrderDetail retval = getDwOrderDetail.getRetval();
                    setDatas(retval);
                }
            }

            @Override
            public void onFailure(Call<GetDwOrderDetail> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,t);
            }
        });

    }

    /**
     * A null retval changes nothing, and a null client skips only the two header texts while the
     * order list is still updated.
     */
    private void setDatas(DwOrderDetail retval) {
        if (retval != null){
            DwOrderDetailClient client = retval.getClient();
            if (client != null) {
                String name = client.getName();
                String address = client.getAddress();
                mOrderFormDetailView.tv_company_name.setText(name);
                mOrderFormDetailView.tv_in_address.setText(address);
            }
            if (orderFormDetailAdapter != null){
                // This replaces the field's list reference instead of filling the old list, so the
                // new list must be handed to the adapter before notifyDataSetChanged redraws the
                // rows.
                dwOrderDetailOrdersList = retval.getOrder();
                orderFormDetailAdapter.setmDwOrderDetailOrdersList(dwOrderDetailOrdersList);
                orderFormDetailAdapter.notifyDataSetChanged();
            } else {
                orderFormDetailAdapter = new OrderFormDetailAdapter(mContext, dwOrderDetailOrdersList);
                mOrderFormDetailView.setAdapter(orderFormDetailAdapter);
            }
        }

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Passes the click to VdsAgent before the id is checked.
        VdsAgent.onClick(this, view);
        int id = view.getId();
        switch (id){
            // Only this id is handled, and it finishes the activity; every other id falls through
            // to default and is ignored.
            case R.id.black:
                mContext.finish();
                break;
            default:
                break;
        }
    }
}
