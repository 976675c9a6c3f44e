/*
 * Backs a screen that lists nearby points of interest for choosing a client address and holds the
 * location client used to refresh them. The constructor attaches an adapter over nearList, and
 * setDatas later pushes new lists into that adapter. The relocate button starts or re-queries a
 * location client supplied from outside through setmLocClient. Tapping a row returns the chosen
 * point as the activity result, and the search field opens a separate search screen.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.ClientAddressActivity;
import com.lorderel.contactsapp.module.work.activity.SearchAddressActivity;
import com.lorderel.contactsapp.module.work.adapter.ClientAddressListAdapter;
import com.lorderel.contactsapp.module.work.view.ClientAddressView;

import java.util.ArrayList;
import java.util.List;

public class ClientAddressControl implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ClientAddressView mClientAddressView;
    private List<String> clientAddressList = new ArrayList<>();
    private ClientAddressListAdapter clientAddressListAdapter;
    private ClientAddressActivity mContext;

    /**
     * Public and replaceable through setNearList. onItemClick reads rows from this field, not from
     * the adapter.
     */
    public List<PoiInfo> nearList = new ArrayList<>();


    public ClientAddressControl(ClientAddressActivity context, ClientAddressView clientAddressView) {
        mClientAddressView = clientAddressView;
        mContext = context;
        clientAddressListAdapter = new ClientAddressListAdapter(mContext, nearList);
        mClientAddressView.setAdapter(clientAddressListAdapter);
    }


    /**
     * Hands the new list to the adapter, or builds and attaches an adapter if none exists.
     * nearList itself is not changed here.
     */
    public void setDatas(List<PoiInfo> nearList2) {
        if (clientAddressListAdapter != null) {
            clientAddressListAdapter.setClientAddressList(nearList2);
            clientAddressListAdapter.notifyDataSetChanged();
        } else {
            clientAddressListAdapter = new ClientAddressListAdapter(mContext, nearList2);
            mClientAddressView.setAdapter(clientAddressListAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // bt_search closes the screen without a result. rl_more_address has no action, and any
            // other id is ignored.
            case R.id.bt_search:
                mContext.finish();
                break;
            case R.id.et_outkeybord:
                Intent intent = new Intent(mContext, SearchAddressActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.rl_more_address:
                break;
            case R.id.tv_again_location:
                requestLocation();
                break;
        }
    }

    /**
     * 重新请求定位，定位客户端未启动时先启动
     */
    private void requestLocation(){
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.requestLocation();
            mContext.isFirst = false;
        } else {
            if (mLocClient != null) {
                mLocClient.start();
                mLocClient.requestLocation();
                mContext.isFirst = false;
            }
            Log.d("log", "locClient is null or not started");
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty list or a null entry at the tapped position returns nothing and keeps the
        // screen open.
        if (nearList != null && nearList.size() > 0) {
            PoiInfo poiInfo = nearList.get(position);
            if (poiInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("poiInfo", poiInfo);
                // Result code 2122 carries the chosen PoiInfo under "poiInfo", then the screen
                // finishes.
                mContext.setResult(2122,intent);
                mContext.finish();
            }
        }
    }
    public List<PoiInfo> getNearList() {
        return nearList;
    }

    public void setNearList(List<PoiInfo> nearList) {
        this.nearList = nearList;
    }

    /**
     * The coordinates are only stored and returned through the accessors below; no code in this
     * class reads them.
     */
    public double mCurrentLantitude;
    public double mCurrentLongitude;
    /**
     * This stays null until setmLocClient is called, and requestLocation does nothing useful until
     * then.
     */
    public LocationClient mLocClient;

    public double getmCurrentLantitude() {
        return mCurrentLantitude;
    }

    public void setmCurrentLantitude(double mCurrentLantitude) {
        this.mCurrentLantitude = mCurrentLantitude;
    }

    public double getmCurrentLongitude() {
        return mCurrentLongitude;
    }

    public void setmCurrentLongitude(double mCurrentLongitude) {
        this.mCurrentLongitude = mCurrentLongitude;
    }

    public LocationClient getmLocClient() {
        return mLocClient;
    }

    public void setmLocClient(LocationClient mLocClient) {
        this.mLocClient = mLocClient;
    }

}
