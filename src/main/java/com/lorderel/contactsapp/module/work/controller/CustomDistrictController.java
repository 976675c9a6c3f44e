/*
 * Drives the district-picking screen, the last step of the custom address flow. The constructor
 * attaches an adapter over an empty list and requests the districts of the given city id; a
 * successful reply with rows becomes the adapter data. Tapping a district writes its name into the
 * CunstomAdrInfo carried from the earlier screens, posts it on EventBus and closes this screen.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.work.activity.CustomDistrictActivity;
import com.lorderel.contactsapp.module.work.adapter.CustomCityListAdapter;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.module.work.view.CustomDistrictView;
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

public class CustomDistrictController implements View.OnClickListener, AdapterView.OnItemClickListener {
    private CustomDistrictView llCustomDistrictView;
    private CustomDistrictActivity mContext;
    private String mCityId;
    private List<CustomRegions> customDistrictList = new ArrayList<>();
    private CustomCityListAdapter customCityListAdapter;
    private String mDistrictName;
    private String mDistrictId;
    /**
     * Address carried from the city screen; a district tap adds only the district name before
     * posting it.
     */
    private CunstomAdrInfo cunstomAdrInfo;
    private int type;

    public CustomDistrictController(CustomDistrictView llCustomDistrictView, CustomDistrictActivity mContext,
                                    String mCityId,CunstomAdrInfo cunstomAdrInfo,int type) {

        this.mContext = mContext;
        this.llCustomDistrictView = llCustomDistrictView;
        this.mCityId = mCityId;
        this.cunstomAdrInfo = cunstomAdrInfo;
        this.type = type;

        // Reuses the city list adapter for district rows, started over the empty list so the view
        // has an adapter before the reply arrives.
        customCityListAdapter = new CustomCityListAdapter(mContext, customDistrictList);
        llCustomDistrictView.setListAdapter(customCityListAdapter);
        getCustomDistrictInfo();
    }


    /**
     * 联网获取区域信息
     */
    private void getCustomDistrictInfo() {

        String sn = PreferenceManager.getInstance().getCurrentSNAPI();
        String id = this.mCityId;

        // Same request shape as the city controller's district lookup: the saved SN, the level
        // string "4" and the city id.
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
                        // Only code 20000 with a non-empty list updates the rows. Other codes show
                        // msg, and a failure goes through ToastUtils.handleError; both leave the
                        // list as it was.
                        if ("20000".equals(code)) {
                            customDistrictList = response.getRetval();
                            if (customDistrictList != null && customDistrictList.size() > 0) {
                                setAdapterData(customDistrictList);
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
        // The constructor always sets the adapter, so normally the new list is handed over and
        // notifyDataSetChanged redraws the rows.
        if (customCityListAdapter != null) {
            customCityListAdapter.setCustomCountryList(list);
            customCityListAdapter.notifyDataSetChanged();
        } else {
            customCityListAdapter = new CustomCityListAdapter(mContext, list);
            llCustomDistrictView.setListAdapter(customCityListAdapter);
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Back only closes this screen; no address event is posted.
            case R.id.iv_back:
                mContext.finish();
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Position indexes customDistrictList, which onSuccess replaces, so that list must match
        // the adapter's rows.
        mDistrictName = customDistrictList.get(position).getName();

        cunstomAdrInfo.setDistrictName(mDistrictName);
        // The posted address carries whatever fields the earlier screens set, plus this district
        // name.
        EventBus.getDefault().post(new CustomAdrEvent(cunstomAdrInfo));
        this.mContext.finish();
    }

}
