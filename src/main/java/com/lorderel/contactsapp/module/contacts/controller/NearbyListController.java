/*
 * Fetches nearby contacts for the current session and the stored location, shows them through the
 * view's adapter, and opens a business card when a row is tapped. The constructor builds the
 * adapter and starts the first load with a progress dialog. Later loads come from pull-to-refresh,
 * which ends by calling refreshComplete on the view instead. mDatas is the list last given to the
 * adapter, and item taps index into it.
 */
package com.lorderel.contactsapp.module.contacts.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.contacts.activity.NearbyFragment;
import com.lorderel.contactsapp.module.contacts.adapter.NearbyListAdapter;
import com.lorderel.contactsapp.module.contacts.view.NearbyListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.Nearby;
import com.lorderel.contactsapp.protocol.response.GetNearbyResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NearbyListController  implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler {
    private NearbyListView mNearbyListView;
    /**
     * Rows from the last non-empty successful reply; onItemClick looks up tapped rows here.
     */
    private List<Nearby> mDatas = new ArrayList<>();
    private Context mContext;
    private NearbyListAdapter mListAdapter;
    private Dialog mDialog;
    /**
     * Uses the fragment's hosting activity as context, so the fragment must already be attached;
     * building the adapter also sends the first request.
     */
    public NearbyListController( NearbyListView mNearbyListView,
                                 NearbyFragment context) {
        this.mNearbyListView=mNearbyListView;
        this.mContext=context.getActivity();
        initIndyListAdapter();
    }
    private void initIndyListAdapter() {
        mListAdapter = new NearbyListAdapter(mContext,mDatas);
        mNearbyListView.setNearbyListAdapter(mListAdapter);
        // false makes the first load show a blocking progress dialog rather than the pull header.
        loadDatas(false);
    }



    /**
     * isShowPtr picks how progress is shown: false opens a dialog in onStart and dismisses it at
     * the end, while true leaves the dialog alone and calls refreshComplete, since the pull header
     * is already visible. onSuccess and onFailure make the same choice, so every request closes
     * its indicator.
     */
    public void loadDatas(boolean isShowPtr) {
        Log.i("loadDatas SNAPI", PreferenceManager.getInstance().getCurrentSNAPI());
        String lat = PreferencesUtils.getLocLat(mContext);
        String lng = PreferencesUtils.getLocLng(mContext);
        // fall back to default coordinates when no location is stored
        if (lng == null || lng.length() < 1) {
            lng = "121.416026";
        }
        if (lat == null || lat.length() < 1) {
            lat = "31.184403";
        }
        final boolean refresh=isShowPtr;
        // Longitude is passed before latitude.
        MBRetrofitClient.getInstance()
                .getNearby(PreferenceManager.getInstance().getCurrentSNAPI(), lng, lat)
                .enqueue(new MBJsonCallback<GetNearbyResponse>() {
                    @Override
                    public void onStart() {
                        if (!refresh)
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetNearbyResponse response) {
                        if (!refresh)
                        ProgressDialogUtils.dismiss();
                        else
                            mNearbyListView.refreshComplete();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // Only this response code takes the data path; any other code shows the
                        // server message and leaves the list unchanged.
                        if ("20000".equals(code)) {
                            List<Nearby> nearbyList = response.getRetval();
                            // A null or empty result only sets the count to 0; mDatas and the
                            // adapter keep the rows from the previous load.
                            if (nearbyList != null && nearbyList.size() > 0) {
                                mDatas = response.getRetval();
                                mListAdapter.setNearbyList(mDatas);
                                mNearbyListView.setResult_num(nearbyList.size());
                            } else
                                mNearbyListView.setResult_num(0);
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }

                    }

                    @Override
                    public void onFailure(Call<GetNearbyResponse> call, Throwable t) {
                        if (!refresh)
                            ProgressDialogUtils.dismiss();
                        else
                            mNearbyListView.refreshComplete();
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        v.getId();

    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        // A tap does nothing while no rows are loaded; otherwise the row's uid is passed as the
        // "uid" extra to BusinessCardActivity.
        if (mDatas != null && mDatas.size() > 0) {
            Nearby nearby = mDatas.get(position);
            intent.setClass(mContext, BusinessCardActivity.class);
            intent.putExtra("uid", nearby.getUid());
            mContext.startActivity(intent);
        }
    }

    /**
     * Returning true marks the long press as handled, so no normal item click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        return true;
    }
    public NearbyListAdapter getAdapter() {
        return this.mListAdapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull may start only when the library's default check finds the content can be pulled
        // down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reloads with isShowPtr true, so no dialog appears and the header is closed
        // through refreshComplete.
        loadDatas(true);
    }
}
