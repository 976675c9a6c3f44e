/*
 * Hosts the ticket-receiver details screen. It reads a serializable list of
 * ReceiveTicketPersonInfo from the launching intent, initializes the view, and hands both to a
 * ReciveTicketsPronInfoControl, which becomes the view's listener. Field edits go out to
 * EditClientsInfoActivity and come back through onActivityResult, while location picks arrive as a
 * CustomAdrEvent on EventBus. In both paths the activity only unpacks the result and forwards it
 * to the controller, so the controller must exist before either callback fires.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.ReciveTicketsPronInfoControl;
import com.lorderel.contactsapp.module.work.view.ReciveTicketsPronInfoView;
import com.lorderel.contactsapp.protocol.model.ReceiveTicketPersonInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 接票人资料
 */
public class ReciveTicketsPronInfoActivity extends BaseActivity {

    private ReciveTicketsPronInfoActivity mContext;

    private ReciveTicketsPronInfoView    reciveTicketsPronInfoView;
    private ReciveTicketsPronInfoControl reciveTicketsPronInfoControl;
    /**
     * Starts as an empty list so the controller gets a non-null list when the intent has no
     * extras; otherwise the deserialized list replaces it.
     */
    private ArrayList<ReceiveTicketPersonInfo> receiveTicketPersonInfoList = new ArrayList<>();//接票人信息

    /**
     * The last location picked, written only in onEvent and pushed to the controller on every
     * event.
     */
    public String mCurrentCountryName;
    public String mCurrentProviceName;
    public String mCurrentCityName;
    //当前访问的国家 省份 城市
    public String         currentcountrycode;
    public String         currentprovicecode;
    public String         currentcitycode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // This registration is paired with unregister in onDestroy; without it onEvent never
        // receives location picks.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getSerializable returns null when the key is missing, so a bundle without
            // this key leaves the field null rather than the empty list.
            receiveTicketPersonInfoList = (ArrayList<ReceiveTicketPersonInfo>) bundle.getSerializable("mReceiveTicketPersonInfoList");
        }
        reciveTicketsPronInfoView = (ReciveTicketsPronInfoView) findViewById(R.id.receive_ticket_person_info);
        // initModule runs before the controller is built and before setListener, so the controller
        // works with an initialized view.
        reciveTicketsPronInfoView.initModule();
        reciveTicketsPronInfoControl = new ReciveTicketsPronInfoControl(mContext, reciveTicketsPronInfoView, receiveTicketPersonInfoList);
        reciveTicketsPronInfoView.setListener(reciveTicketsPronInfoControl);
    }

    /**
     * 编辑
     */
    public void editClientsInfo(String info, String type) {
        Intent intent = new Intent(mContext, EditClientsInfoActivity.class);
        intent.putExtra("str", info);
        intent.putExtra("type", type);
        // 2006 is the request code that onActivityResult matches; the editor gets the current text
        // as "str" and the field kind as "type", and the reply is read from its "content" and
        // "type" extras.
        startActivityForResult(intent, 2006);
    }

    /**
     * 获取地址
     */
    public void startWindowActivity() {
        Intent intent = new Intent();
        intent.setClass(this, CustomCountryActivity.class);
        // Started without a result request, so the chosen location never reaches onActivityResult;
        // in this class the location fields change only in onEvent.
        startActivity(intent);
    }

    /**
     * EventBus 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent event) {
        currentcountrycode = event.getCunstomAdrInfo().getCountryId();
        currentprovicecode = event.getCunstomAdrInfo().getProvinceId();
        currentcitycode = event.getCunstomAdrInfo().getCityId();
        mCurrentCountryName = event.getCunstomAdrInfo().getCountryName();
        mCurrentProviceName = event.getCunstomAdrInfo().getPrivinceName();
        mCurrentCityName = event.getCunstomAdrInfo().getCityName();

        String address = "";
        if (mCurrentCountryName != null && mCurrentCountryName.length() > 0) {
            address += mCurrentCountryName;
        }
        if (mCurrentProviceName != null && mCurrentProviceName.length() > 0) {
            address += " " + mCurrentProviceName;
        }
        if (mCurrentCityName != null && mCurrentCityName.length() > 0) {
            address += " " + mCurrentCityName;
        }
        reciveTicketsPronInfoControl.setCurrentcountrycode(currentcountrycode);
        reciveTicketsPronInfoControl.setCurrentprovicecode(currentprovicecode);
        reciveTicketsPronInfoControl.setCurrentcitycode(currentcitycode);
        reciveTicketsPronInfoControl.setmCurrentCountryName(mCurrentCountryName);
        reciveTicketsPronInfoControl.setmCurrentProviceName(mCurrentProviceName);
        reciveTicketsPronInfoControl.setmCurrentCityName(mCurrentCityName);
        // Each code and name is set on the controller first, then the joined address is passed
        // along with the city name and code.
        reciveTicketsPronInfoControl.setEditAddress(address, mCurrentCityName, currentcitycode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no data intent stops here, so the controller is not called.
        if (data == null) {
            return;
        }
        if (requestCode == 2006 && data != null) {
            Bundle bundle = data.getExtras();
            String content = bundle.getString("content");
            String type = bundle.getString("type");
            String oldTel = "";
            String oldAdress = "";
            // Only when the type equals the company-name label are the telephone and address
            // extras read; for any other type the controller gets two empty strings.
            if (type != null && "公司名称".equals(type)) {
                oldTel = bundle.getString("telephone");
                oldAdress = bundle.getString("address");
            }
            reciveTicketsPronInfoControl.setEditClientsInfo(content, type, oldTel, oldAdress);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recive_tickets_person_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
