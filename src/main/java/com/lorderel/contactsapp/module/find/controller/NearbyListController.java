/*
 * Fetches people near the stored location and shows them in a NearbyListAdapter, replacing the
 * whole list on every successful reply. The constructor builds the adapter over mDatas and makes
 * the first request behind a progress dialog, and pull-to-refresh repeats the same request without
 * the dialog. Tapping a row opens that person's business card by uid.
 */
package com.lorderel.contactsapp.module.find.controller;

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
import com.lorderel.contactsapp.module.find.activity.NearbyActivity;
import com.lorderel.contactsapp.module.find.adapter.NearbyListAdapter;
import com.lorderel.contactsapp.module.find.view.NearbyListView;
import com.lorderel.contactsapp.protocol.ApiService;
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

public class NearbyListController implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        PtrHandler {

    private NearbyListView mNearbyListView;
    private Context mContext;
    private NearbyListAdapter mListAdapter;

    private Dialog mDialog;

    /**
     * The rows last handed to the adapter. Each reply swaps in a new list rather than appending,
     * and row clicks index into it.
     */
    private List<Nearby> mDatas = new ArrayList<>();

    public NearbyListController(NearbyListView collectListView,
                                NearbyActivity context) {
        this.mNearbyListView = collectListView;
        this.mContext = context;
        initIndyListAdapter();
    }

    private void initIndyListAdapter() {
        mListAdapter = new NearbyListAdapter(mContext, mDatas);
        mNearbyListView.setNearbyListAdapter(mListAdapter);
        loadDatas(false);
    }

    /**
     * 加载附近的人，没有定位时使用默认坐标
     */
    public void loadDatas(final boolean refresh) {
        Log.i("loadDatas SNAPI", PreferenceManager.getInstance().getCurrentSNAPI());

        // Coordinates are read from preferences as strings and sent unchanged. A null or
        // zero-length value on either axis is replaced on its own by the fixed fallback below.
        String longitude = PreferencesUtils.getLocLng(mContext);
        String latitude = PreferencesUtils.getLocLat(mContext);

        if(longitude == null || longitude.length() < 1){
            longitude = "121.416026";
        }
        if(latitude == null || latitude.length() < 1){
            latitude = "31.184403";
        }
        ApiService apiService = MBRetrofitClient.getInstance();
        // The request carries no page number, so each reply is treated as the whole result set.
        apiService.getNearby(PreferenceManager.getInstance().getCurrentSNAPI(),longitude,latitude)
                .enqueue(new MBJsonCallback<GetNearbyResponse>() {
                    @Override
                    public void onStart() {
                        if(!refresh){
                            ProgressDialogUtils.create(mContext);
                        }
                    }

                    @Override
                    public void onSuccess(GetNearbyResponse getNearbyResponse) {
                        // The first load closes its progress dialog and a pull-to-refresh closes
                        // the header; failures use the same split.
                        if(!refresh){
                            ProgressDialogUtils.dismiss();
                        }else{
                            mNearbyListView.refreshComplete();
                        }
                        String code = getNearbyResponse.getCode();
                        String msg = getNearbyResponse.getMsg();
                        // Only the code "20000" updates the list; other codes keep the earlier
                        // rows and show msg.
                        if ("20000".equals(code)) {
                            List<Nearby> retval = getNearbyResponse.getRetval();

                            // A null or empty result clears the earlier rows in the adapter and
                            // sets the count to 0.
                            if(retval != null && retval.size() > 0){
                                mDatas = getNearbyResponse.getRetval();
                                mListAdapter.setNearbyList(mDatas);
                                // The result label shows the size of this reply, e.g. 12 when 12
                                // people come back.
                                mNearbyListView.setResult_num(retval.size());
                            }else{
                                mDatas = new ArrayList<>();
                                mListAdapter.setNearbyList(mDatas);
                                mNearbyListView.setResult_num(0);
                            }
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetNearbyResponse> call, Throwable t) {
                        if(!refresh){
                            ProgressDialogUtils.dismiss();
                        }else{
                            mNearbyListView.refreshComplete();
                        }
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
        // position indexes mDatas, the list last passed to setNearbyList, which relies on the
        // adapter listing it in the same order. The person's uid goes to BusinessCardActivity as
        // the "uid" extra.
        if (null != mDatas && mDatas.size() > 0) {
            Nearby nearby = mDatas.get(position);
            intent.setClass(mContext, BusinessCardActivity.class);
            intent.putExtra("uid",nearby.getUid());
            mContext.startActivity(intent); // 打开名片页
        }
    }

    public NearbyListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // No state needs resetting here because each reply replaces the list.
        loadDatas(true);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
