/*
 * Drives a screen that lists a client's saved goods addresses and returns the chosen one to the
 * calling activity. The constructor attaches an adapter over an empty list and then requests
 * addresses for the given client id. A successful reply replaces the shared list and refreshes the
 * adapter. Tapping a row sends that address back as the activity result and closes the screen. The
 * input button opens a separate entry screen, passing the current region text and the optional
 * custom address info.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.BuysBusinessmanInfoActivity;
import com.lorderel.contactsapp.module.work.activity.ChooseGoodsAddressActivity;
import com.lorderel.contactsapp.module.work.activity.InputGoodsAddressActivity;
import com.lorderel.contactsapp.module.work.adapter.GoodsAddressListAdapter;
import com.lorderel.contactsapp.module.work.view.ChooseGoodsAddressView;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.GoodsAddressInfo;
import com.lorderel.contactsapp.protocol.request.RequestClientInfo;
import com.lorderel.contactsapp.protocol.response.GetInquiryAddress;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChooseGoodsAddressController implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Starts empty so the adapter built in the constructor has a list before the request returns.
     * setDatas swaps in the server list, and onItemClick indexes into whichever list is current.
     */
    private List<GoodsAddressInfo> mGoodsAddressInfo = new ArrayList<>();
    private ChooseGoodsAddressView mChooseGoodsAddressView;
    private GoodsAddressListAdapter goodsAddressListAdapter;
    private ChooseGoodsAddressActivity mContext;
    private String mClientId;   //当前客户id
    private String mAddress;    //当前省市
    private CunstomAdrInfo cunstomAdrInfo;


    public ChooseGoodsAddressController(ChooseGoodsAddressActivity context, ChooseGoodsAddressView chooseGoodsAddressView,
                                        String clientId, String address, CunstomAdrInfo cunstomAdrInfo) {
        this.mChooseGoodsAddressView = chooseGoodsAddressView;
        this.mContext = context;
        this.mClientId = clientId;
        this.mAddress = address;
        this.cunstomAdrInfo = cunstomAdrInfo;
        // The adapter is attached before the request, so the list shows empty rather than missing
        // while loading. After that, setDatas normally only needs to refresh it.
        goodsAddressListAdapter = new GoodsAddressListAdapter(mContext,mGoodsAddressInfo);
        this.mChooseGoodsAddressView.setListAdapter(goodsAddressListAdapter);
        getDatas(mClientId);
    }

    /**
     * 网络请求数据
     *
     * @param clientId {@link RequestClientInfo}
     */
    private void getDatas(String clientId) {
        // The request carries the API serial number stored in preferences together with the client
        // id passed in.
        RequestClientInfo addressInfo = new RequestClientInfo(PreferenceManager.getCurrentSNAPI());
        addressInfo.setClientId(clientId);
        MBRetrofitClientJava.getInstance().getInquiryAddress(addressInfo).enqueue(new MBJsonCallback<GetInquiryAddress>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog shown here is dismissed in both onSuccess and onFailure, so each
                // finished request closes it.
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetInquiryAddress getInquiryAddress) {
                ProgressDialogUtils.dismiss();
                String code = getInquiryAddress.getCode();
                String msg = getInquiryAddress.getMsg();
                // Only code "20000" loads rows. Any other code leaves the list as it was and shows
                // the server's message.
                if ("20000".equals(code)){
                    List<GoodsAddressInfo> retval = getInquiryAddress.getRetval();
                    setDatas(retval);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetInquiryAddress> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext,"网络错误");
            }
        });
    }

    /**
     * 数据请求成功时加载数据
     *
     * @param addressList 地址列表
     */
    private void setDatas(List<GoodsAddressInfo> addressList) {
        // A null list is ignored and the previous rows stay. An empty list replaces them and shows
        // no rows.
        if (addressList != null) {
            mGoodsAddressInfo = addressList;
            if (goodsAddressListAdapter != null) {
                // The adapter is pointed at the same list object the controller holds.
                // onItemClick's position therefore matches the rows shown after this refresh.
                goodsAddressListAdapter.setmGoodsAddressInfo(mGoodsAddressInfo);
                goodsAddressListAdapter.notifyDataSetChanged();
            } else {
                goodsAddressListAdapter = new GoodsAddressListAdapter(mContext, mGoodsAddressInfo);
                mChooseGoodsAddressView.setListAdapter(goodsAddressListAdapter);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the screen without setting a result.
            case R.id.black:
                mContext.finish();
                break;
            case R.id.bt_inout_goods_address:   //去输入地址
                Intent intent = new Intent();
                intent.setClass(mContext, InputGoodsAddressActivity.class);
                // Passes the region text given to the constructor. cunstomAdrInfo is added only
                // when non-null, so the entry screen gets no such extra otherwise.
                intent.putExtra("address", mAddress);
                if (cunstomAdrInfo != null) {
                    intent.putExtra("cunstomAdrInfo", cunstomAdrInfo);
                }
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mGoodsAddressInfo != null) {
            // The row position is used directly as the list index; for example, tapping the third
            // row (position 2) returns mGoodsAddressInfo.get(2).
            GoodsAddressInfo goodsAddressInfo = mGoodsAddressInfo.get(position);
            Intent intent = new Intent();
            intent.setClass(mContext, BuysBusinessmanInfoActivity.class);
            Bundle bundle = new Bundle();
            // The address is stored under "goodsAddressInfo" inside a Bundle, and that bundle is
            // stored under "bundle". The receiver must therefore unwrap two levels.
            bundle.putSerializable("goodsAddressInfo", goodsAddressInfo);
            intent.putExtra("bundle", bundle);
            // Result code 1001 with this intent goes back to the activity that started this
            // screen, and finish then delivers it.
            mContext.setResult(1001, intent);
            mContext.finish();
        }
    }
}
