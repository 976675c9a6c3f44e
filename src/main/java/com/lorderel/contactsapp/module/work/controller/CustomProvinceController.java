/*
 * Loads the provinces of one country from the server and shows them in a list, then passes the
 * user's choice on to the city screen. The constructor attaches an adapter over an empty list and
 * fires the request right away, so no other call is needed to start loading. A successful reply
 * swaps its list into both the field and the adapter. Item clicks read that same field by
 * position, so the rows on screen and the lookups stay in step. The address object given by the
 * caller is updated in place and forwarded, together with the type value, to the city activity.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.work.activity.CustomCityActivity;
import com.lorderel.contactsapp.module.work.activity.CustomProvinceActivity;
import com.lorderel.contactsapp.module.work.adapter.CustomCountryListAdapter;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.module.work.view.CustomProvinceView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.CustomRegions;
import com.lorderel.contactsapp.protocol.response.GetCustomRegions;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 客户所在区域：选择省份的控制器
 */
public class CustomProvinceController implements View.OnClickListener, AdapterView.OnItemClickListener {
    private CustomProvinceActivity mContext;
    private CustomProvinceView llCustomProvinceView;
    private String mCountryId;
    /**
     * Starts empty so the adapter has a list before the reply arrives; a successful reply replaces
     * it with the server's list, which onItemClick then indexes.
     */
    private List<CustomRegions> customProvinceList = new ArrayList<>();
    private CustomCountryListAdapter customProvinceListAdapter;
    private String mProvinceName;
    private String mProvinceId;
    /**
     * Address built up across the selection screens; this controller fills in only the province
     * name and id.
     */
    private CunstomAdrInfo cunstomAdrInfo;
    /**
     * Not read here; only passed on to the city screen so the later steps keep the same mode.
     */
    private int type;

    public CustomProvinceController(CustomProvinceView llCustomProvinceView, CustomProvinceActivity context,
                                    String countryId, CunstomAdrInfo cunstomAdrInfo, int type) {
        this.mContext = context;
        this.llCustomProvinceView = llCustomProvinceView;
        this.mCountryId = countryId;
        this.cunstomAdrInfo = cunstomAdrInfo;
        this.type = type;
        // The adapter is attached before the request starts, so setAdapterData normally only
        // refreshes it.
        customProvinceListAdapter = new CustomCountryListAdapter(mContext, customProvinceList);
        llCustomProvinceView.setListAdapter(customProvinceListAdapter);
        getCustomProvinceInfo();
    }

    /**
     * Sends one asynchronous request and updates the list only on a success code with a non-empty
     * result.
     */
    private void getCustomProvinceInfo() {
        PreferenceManager.getInstance();
        String snapi = PreferenceManager.getCurrentSNAPI();
        final String countryId = mCountryId;
        // The session value comes from PreferenceManager and the country id from the constructor;
        // results arrive in the callback below.
        MBRetrofitClient.getInstance().getCustomRegions(snapi, "2", countryId).enqueue(new MBJsonCallback<GetCustomRegions>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetCustomRegions response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                // Only code "20000" counts as success; any other code shows the server's message
                // and leaves the list as it was.
                if ("20000".equals(code)) {
                    customProvinceList = response.getRetval();
                    // A null or empty result changes nothing on screen, so the list stays empty
                    // and no row can be tapped.
                    if (customProvinceList != null && customProvinceList.size() > 0) {
                        LogUtil.json("接口返回省份数据 = ", GsonUtils.toJson(response));
                        setAdapterData(customProvinceList);
                    }
                } else {
                    ToastUtils.showError(mContext,msg);
                }
            }

            @Override
            public void onFailure(Call<GetCustomRegions> call, Throwable e) {
                // The progress dialog opened in onStart is closed on this path too, so a network
                // error does not leave it showing.
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext,e);
            }
        });

    }
    /**
     * Points the adapter at the new list and redraws; the else branch builds and attaches a new
     * adapter when none exists yet.
     */
    private void setAdapterData(List<CustomRegions> customProvinceInfoList) {
        if (customProvinceListAdapter != null) {
            customProvinceListAdapter.setCustomCountryList(customProvinceInfoList);
            customProvinceListAdapter.notifyDataSetChanged();
        } else {
            customProvinceListAdapter = new CustomCountryListAdapter(mContext, customProvinceInfoList);
            llCustomProvinceView.setListAdapter(customProvinceListAdapter);
        }
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                mContext.finish();
                break;
            // Posts an address with every field set to an empty string, so subscribers receive a
            // cleared region, then closes this screen.
            case R.id.register_title:
                CunstomAdrInfo cunstomAdrInfo = new CunstomAdrInfo();
                cunstomAdrInfo.setCountryName("");
                cunstomAdrInfo.setCountryId("");
                cunstomAdrInfo.setPrivinceName("");
                cunstomAdrInfo.setProvinceId("");
                cunstomAdrInfo.setCityName("");
                cunstomAdrInfo.setCityId("");
                EventBus.getDefault().post(new CustomAdrEvent(cunstomAdrInfo));
                mContext.finish();
                break;
        }
    }
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Reads the row by position from the list the last successful reply supplied, which is the
        // list the adapter is showing.
        mProvinceName = customProvinceList.get(position).getName();
        mProvinceId = customProvinceList.get(position).getProvince();
        cunstomAdrInfo.setPrivinceName(mProvinceName);
        cunstomAdrInfo.setProvinceId(mProvinceId);
        // Province name and id go both inside the address object and as separate extras, along
        // with the type value, to the city activity.
        Intent intent = new Intent(mContext, CustomCityActivity.class);
        intent.putExtra("cunstomAdrInfo", cunstomAdrInfo);
        intent.putExtra("mProvinceName",mProvinceName);
        intent.putExtra("mProvinceId",mProvinceId);
        intent.putExtra("type",type);
        mContext.startActivity(intent);
    }
}
