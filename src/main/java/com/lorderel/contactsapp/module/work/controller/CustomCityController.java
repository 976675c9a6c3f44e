/*
 * Drives the city-picking screen of the custom address flow. On construction it requests the
 * cities of the given province id and fills the list adapter. Tapping a city writes its name and
 * id into the shared CunstomAdrInfo. When type is 2, a second request asks for that city's
 * districts: if it returns rows, CustomDistrictActivity opens with the address; an empty list, an
 * error code or a failure posts the address on EventBus and closes the screen. A title click posts
 * an address with every field empty instead.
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
import com.lorderel.contactsapp.module.work.activity.CustomDistrictActivity;
import com.lorderel.contactsapp.module.work.adapter.CustomCityListAdapter;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.module.work.view.CustomCityView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.CustomRegions;
import com.lorderel.contactsapp.protocol.response.GetCustomRegions;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CustomCityController implements View.OnClickListener, AdapterView.OnItemClickListener {
    private CustomCityView llCustomCityView;
    private CustomCityActivity mContext;
    private String mProvinceId;
    /**
     * Rows shown by the adapter, replaced by the response list; onItemClick indexes it by
     * position, so it must stay in step with the adapter's data.
     */
    private List<CustomRegions> customCityList = new ArrayList<>();
    private CustomCityListAdapter customCityListAdapter;
    private String mCityName;
    private String mCityId;
    /**
     * Address built by earlier screens; this controller writes the city name and id into this same
     * object before posting or forwarding it.
     */
    private CunstomAdrInfo cunstomAdrInfo;
    /**
     * Only the value 2 sends a city tap on to a district lookup; any other value ends the flow at
     * the city level.
     */
    private int type;

    public CustomCityController(CustomCityView llCustomCityView, CustomCityActivity mContext,
                                String mProvinceId, CunstomAdrInfo cunstomAdrInfo, int type) {

        this.mContext = mContext;
        this.llCustomCityView = llCustomCityView;
        this.mProvinceId = mProvinceId;
        this.cunstomAdrInfo = cunstomAdrInfo;
        this.type = type;

        // The adapter starts over the empty list so the view has one before the asynchronous reply
        // arrives; setAdapterData later hands it the fetched rows.
        customCityListAdapter = new CustomCityListAdapter(mContext, customCityList);
        llCustomCityView.setListAdapter(customCityListAdapter);
        // Called after the adapter is attached, so the success callback finds an adapter to
        // update.
        getCustomCityInfo();
    }


    /**
     * 联网获取城市信息
     */
    private void getCustomCityInfo() {

        String sn = PreferenceManager.getInstance().getCurrentSNAPI();
        String id = this.mProvinceId;

        // Arguments are the SN saved in PreferenceManager, the literal level string "3" and the
        // province id; enqueue runs the call asynchronously, and the callbacks show and dismiss a
        // progress dialog around it.
        MBRetrofitClient.getInstance().getCustomRegions(sn, "3", id)
                .enqueue(new MBJsonCallback<GetCustomRegions>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetCustomRegions response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // Only code 20000 counts as success; any other code shows the server's
                        // msg. A successful but empty list leaves the adapter untouched.
                        if ("20000".equals(code)) {
                            customCityList = response.getRetval();
                            if (customCityList != null && customCityList.size() > 0) {
                                setAdapterData(customCityList);
                            }
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCustomRegions> call, Throwable t) {
                        super.onFailure(call, t);
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }
                });


    }

    /**
     * 适配器setValue
     */
    private void setAdapterData(List<CustomRegions> list) {
        // The constructor always creates the adapter, so normally this first branch runs: the new
        // list is handed over and notifyDataSetChanged redraws the rows.
        if (customCityListAdapter != null) {
            customCityListAdapter.setCustomCountryList(list);
            customCityListAdapter.notifyDataSetChanged();
        } else {
            customCityListAdapter = new CustomCityListAdapter(mContext, list);
            llCustomCityView.setListAdapter(customCityListAdapter);
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the view id is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                mContext.finish();
                break;
            case R.id.register_title:
                // Builds an address whose country, province and city names and ids are all empty
                // strings, posts it on EventBus and closes this screen.
                CunstomAdrInfo cunstomAdrInfo = new CunstomAdrInfo();
                cunstomAdrInfo.setCountryName("");
                cunstomAdrInfo.setCountryId("");
                cunstomAdrInfo.setPrivinceName("");
                cunstomAdrInfo.setProvinceId("");
                cunstomAdrInfo.setCityName("");
                cunstomAdrInfo.setCityId("");
                EventBus.getDefault().post(new CustomAdrEvent(cunstomAdrInfo));
                this.mContext.finish();
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Position indexes customCityList directly, so that list must match the adapter's rows;
        // the id comes from getCity.
        mCityName = customCityList.get(position).getName();
        mCityId = customCityList.get(position).getCity();

        cunstomAdrInfo.setCityName(mCityName);
        cunstomAdrInfo.setCityId(mCityId);

        //类型为2时继续获取区域信息，否则直接通过EventBus返回结果
        if (type == 2) {
            getDistrictData();
        } else {
            backFinish();
        }
    }

    /**
     * 返回
     */
    private void backFinish() {

        // A finished selection and every failed district lookup both end here: the address, with
        // whatever fields are set, goes out on EventBus and the screen closes.
        EventBus.getDefault().post(new CustomAdrEvent(cunstomAdrInfo));
        mContext.finish();
    }

    /**
     * 联网获取区域数据
     */
    private void getDistrictData() {

        String sn = PreferenceManager.getInstance().getCurrentSNAPI();
        String id = this.mCityId;

        // Same request as the city fetch but with level string "4" and the chosen city id; the
        // districts are only checked for rows here, not shown.
        MBRetrofitClient.getInstance().getCustomRegions(sn, "4", id)
                .enqueue(new MBJsonCallback<GetCustomRegions>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetCustomRegions response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        if ("20000".equals(code)) {
                            List<CustomRegions> districtList = response.getRetval();
                            // Example: a city whose reply holds 5 districts opens the district
                            // screen; a city whose reply is empty, has a code other than 20000 or
                            // fails posts the address with the city as its last level.
                            if (districtList != null && districtList.size() > 0) {
                                goNext();
                            } else {
                                backFinish();
                            }
                        } else {
                            backFinish();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCustomRegions> call, Throwable t) {
                        super.onFailure(call, t);
                        ProgressDialogUtils.dismiss();
                        backFinish();
                    }
                });
    }

    /**
     * 进入下一级
     */
    private void goNext() {
        Intent intent = new Intent(mContext, CustomDistrictActivity.class);
        intent.putExtra("cunstomAdrInfo", cunstomAdrInfo);
        intent.putExtra("mCityName", mCityName);
        intent.putExtra("mCityId", mCityId);
        intent.putExtra("type", type);
        // This screen is not finished here, so it stays beneath the district screen.
        mContext.startActivity(intent);
    }
}
