/*
 * Runs the screen for entering goods-receiver details. onCreate takes an optional receiver list
 * from the Intent, sets up ReciveGoodsPronInfoView and builds a ReciveGoodsPronInfoControl over
 * the view and that list, then lets the controller handle the view's input. Region choices arrive
 * as CustomAdrEvent on the main thread, and field edits return from EditClientsInfoActivity with
 * request code 2006; both are passed on to the controller. EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.ReciveGoodsPronInfoControl;
import com.lorderel.contactsapp.module.work.view.ReciveGoodsPronInfoView;
import com.lorderel.contactsapp.protocol.model.ReceiveGoodsPersonInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择收货人
 */

public class ReciveGoodsPronInfoActivity extends BaseActivity {

    private ReciveGoodsPronInfoActivity mContext;
    private ReciveGoodsPronInfoView reciveGoodsPronInfoView;
    private ReciveGoodsPronInfoControl reciveGoodsPronInfoControl;
    /**
     * Starts as an empty list and is replaced by the Intent's list whenever extras exist.
     */
    private ArrayList<ReceiveGoodsPersonInfo> receiveGoodsPersonInfoList = new ArrayList<>();

    public String currentcountrycode, currentprovicecode, currentcitycode;
    public String mCurrentCountryName, mCurrentProviceName, mCurrentCityName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recive_goods_pron_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();

        // When extras exist but lack the key, getSerializable gives null, so the controller
        // receives null rather than the empty default list.
        if (bundle != null) {
            //用于判断是第一次输入还是从其他界面进入
            receiveGoodsPersonInfoList = (ArrayList<ReceiveGoodsPersonInfo>) bundle.getSerializable("mReceiveGoodsPersonInfoList");
        }

        reciveGoodsPronInfoView = (ReciveGoodsPronInfoView) findViewById(R.id.recive_goods_pron_info);
        reciveGoodsPronInfoView.initModule();

        // The controller is built after initModule, and the listener is attached once the
        // controller exists.
        reciveGoodsPronInfoControl = new ReciveGoodsPronInfoControl(mContext, reciveGoodsPronInfoView, receiveGoodsPersonInfoList);

        reciveGoodsPronInfoView.setListener(reciveGoodsPronInfoControl);

    }


    /**
     * 跳转到编辑新建页面
     *
     * @param type
     */
    public void editClientsInfo(String str, String type) {
        // The edited text comes back as request code 2006 under "content" and "type".
        Intent intent = new Intent(mContext, EditClientsInfoActivity.class);
        //将数据传递到新页面
        intent.putExtra("str", str);
        intent.putExtra("type", type);
        // 请求码为2006
        startActivityForResult(intent, 2006);
    }

    /**
     * 跳去选择地区界面
     */
    public void startWindowActivity() {
        // Started without a result; the chosen region comes back as a CustomAdrEvent handled
        // below.
        Intent intent = new Intent();
        intent.setClass(this, CustomCountryActivity.class);
        startActivity(intent);
    }


    /**
     * 地区获取
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent event) {
        currentcountrycode = event.getCunstomAdrInfo().getCountryId();
        currentprovicecode = event.getCunstomAdrInfo().getProvinceId();
        currentcitycode = event.getCunstomAdrInfo().getCityId();
        mCurrentCountryName = event.getCunstomAdrInfo().getCountryName();
        mCurrentProviceName = event.getCunstomAdrInfo().getPrivinceName();
        mCurrentCityName = event.getCunstomAdrInfo().getCityName();
        // Non-empty parts are joined with single spaces, for example country "China", empty
        // province and city "Shanghai" give "China Shanghai".
        String address="";
        if (mCurrentCountryName != null && mCurrentCountryName.length() > 0) {
            address += mCurrentCountryName;
        }
        if (mCurrentProviceName != null && mCurrentProviceName.length() > 0) {
            address += " " + mCurrentProviceName;
        }
        if (mCurrentCityName != null && mCurrentCityName.length() > 0) {
            address += " " + mCurrentCityName;
        }

        //两个界面进行同步
        reciveGoodsPronInfoControl.setCurrentcountrycode(currentcountrycode);
        reciveGoodsPronInfoControl.setCurrentprovicecode(currentprovicecode);
        reciveGoodsPronInfoControl.setCurrentcitycode(currentcitycode);
        reciveGoodsPronInfoControl.setmCurrentCountryName(mCurrentCountryName);
        reciveGoodsPronInfoControl.setmCurrentProviceName(mCurrentProviceName);
        reciveGoodsPronInfoControl.setmCurrentCityName(mCurrentCityName);

        // Runs after the codes and names are set, and passes the joined address together with the
        // city name and code.
        reciveGoodsPronInfoControl.setEditAddress(address,mCurrentCityName,currentcitycode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no data is ignored; only request code 2006 is handled, whatever the result
        // code.
        if (intent == null) return;
        if (requestCode == 2006) {
            if (intent != null) {
                Bundle extras = intent.getExtras();
                String content = extras.getString("content");
                String type = extras.getString("type");

                String telephone = "";
                String address = "";
                // Telephone and address are read only for type "公司名称"; otherwise the controller
                // gets empty strings.
                if (type != null && "公司名称".equals(type)) {
                    telephone = extras.getString("telephone");
                    address = extras.getString("address");
                }

                reciveGoodsPronInfoControl.setEditClientsInfo(content, type, telephone, address);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
