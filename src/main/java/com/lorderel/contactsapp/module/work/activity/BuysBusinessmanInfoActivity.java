/*
 * Runs a screen tied to an inquiry. onCreate registers with the default EventBus, reads the
 * inquiry and its details from serializable extras, and wires a controller to the view as its
 * click listener. Picker results return through onActivityResult: 1001 brings a client, 1002 a
 * goods address and 1003 a contact. Two EventBus subscribers receive address edits on the main
 * thread. Each address path passes a CunstomAdrInfo to the controller through setCunstomAdrInfo
 * and writes a display string to a view text field, and the registration made in onCreate is
 * removed in onDestroy.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.Event.common.InquireGoodsAddressEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.BuysBusinessmanInfoController;
import com.lorderel.contactsapp.module.work.view.BuysBusinessmanInfoView;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.protocol.model.GoodsAddressInfo;
import com.lorderel.contactsapp.protocol.model.InquiryBasicInfo;
import com.lorderel.contactsapp.protocol.model.InquiryDetailsDataInfo;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;
import com.lorderel.contactsapp.protocol.model.SearchInduiryContactsInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuysBusinessmanInfoActivity extends BaseActivity{
    private BuysBusinessmanInfoActivity mContext;
    private BuysBusinessmanInfoView buysBusinessmanInfoView;
    private BuysBusinessmanInfoController buysBusinessmanInfoController;
    /**
     * Written only by the 1001 and 1002 branches; the InquireGoodsAddressEvent handler declares a
     * local with the same name that shadows this field, so it leaves the field unchanged.
     */
    private CunstomAdrInfo cunstomAdrInfo;
    /**
     * Holds the address last received through CustomAdrEvent.
     */
    private CunstomAdrInfo mCunstomAdrInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_buys_businessman_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registering only when not yet registered avoids the exception EventBus throws on a
        // duplicate registration; the matching unregister is in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        // Either extra is null if the launching intent lacks it, and both go to the controller as
        // received.
        InquiryBasicInfo inquiryInfo = (InquiryBasicInfo)intent.getSerializableExtra("inquiryInfo");
        InquiryDetailsDataInfo inquiryDetailsDataInfo = (InquiryDetailsDataInfo)intent.getSerializableExtra("inquiryDetailsDataInfo");
        buysBusinessmanInfoView = (BuysBusinessmanInfoView)findViewById(R.id.activity_buys_businessman_info);
        // Binding the child views first means the controller and setListeners receive a view whose
        // fields are already set.
        buysBusinessmanInfoView.initModule();
        buysBusinessmanInfoController = new BuysBusinessmanInfoController(mContext,buysBusinessmanInfoView,inquiryInfo,inquiryDetailsDataInfo);
        buysBusinessmanInfoView.setListeners(buysBusinessmanInfoController);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying an Intent are handled. The 1002 and 1003 branches apply whatever
        // the resultCode, while 1001 also requires resultCode 1001.
        if(null != data){
            if(1001 == requestCode){
                if(1001 == resultCode){
                    Bundle bundle = data.getBundleExtra("bundle");
                    // The picked object is nested in a Bundle extra named "bundle", not in the
                    // Intent's top-level extras.
                    SearchClientInfo searchClientInfo = (SearchClientInfo)bundle.getSerializable("searchClientInfo");
                    //客户id
                    String clientId = searchClientInfo.getClientId();
                    //客户名称
                    String clientsName = searchClientInfo.getName();
                    //客户详细地址
                    String detailAddress;
                    // Each nullable client field is turned into "" so that string concatenation
                    // never produces the text "null". For example, province "A" with a null city
                    // shows "A".
                    if(null == searchClientInfo.getAddress()){
                        detailAddress = "";
                    }else {
                        detailAddress = searchClientInfo.getAddress();
                    }
                    String provinceId = "";//省id  默认
                    String proStr = ""; //省名称
                    String cityId = "";//市id 默认
                    String cityStr = ""; // 市名称
                    if(null == searchClientInfo.getProvinceStr()){
                        proStr = "";
                    }else {
                        proStr = searchClientInfo.getProvinceStr();
                    }
                    if(null == searchClientInfo.getProvince()){
                        provinceId = "";
                    }else {
                        provinceId = searchClientInfo.getProvince();
                    }
                    if(null == searchClientInfo.getCityStr()){
                        cityStr = "";
                    }else {
                        cityStr = searchClientInfo.getCityStr();
                    }
                    //默认市的id
                    if(null == searchClientInfo.getCity()){
                        cityId = "";
                    }else {
                        cityId = searchClientInfo.getCity();
                    }

                    //客户地址
                    cunstomAdrInfo = new CunstomAdrInfo();
                    // Country name and id are fixed for every address built here; only province,
                    // city and detail come from the picked record.
                    cunstomAdrInfo.setCountryName("中国");//国家名称
                    cunstomAdrInfo.setCountryId("336");//国家id
                    cunstomAdrInfo.setPrivinceName(proStr);//省名称
                    cunstomAdrInfo.setProvinceId(provinceId);//省id
                    cunstomAdrInfo.setCityName(cityStr);//市名称
                    cunstomAdrInfo.setCityId(cityId);//市id
                    cunstomAdrInfo.setDetailAddress(detailAddress);//详细地址
                    //客户名称
                    buysBusinessmanInfoView.tv_clients_name.setText(clientsName);
                    //客户id
                    buysBusinessmanInfoController.setmClientId(clientId);
                    //客户地址
                    buysBusinessmanInfoController.setCunstomAdrInfo(cunstomAdrInfo);
                    //客户信息
                    buysBusinessmanInfoController.setSearchClientInfo(searchClientInfo);
                    //根据客户id获取默认地址
                    buysBusinessmanInfoController.getDefaultAddressDatas(clientId);
                    // Before this point the controller holds the client id, address and full
                    // record, and getDefaultAddressDatas has already been called with the same id.
                    // Province and city are joined with no separator, so "A" and "B" show as "AB",
                    // and the detail address goes to its own field.
                    buysBusinessmanInfoView.products_address.setText(proStr+cityStr);
                    buysBusinessmanInfoView.et_detail_address.setText(detailAddress);
                }
            }else if(1002 == requestCode){
                Bundle bundle = data.getBundleExtra("bundle");
                GoodsAddressInfo goodsAddressInfo = (GoodsAddressInfo)bundle.getSerializable("goodsAddressInfo");
                // Unlike the other values, addressStr is not normalised up front, so each of its
                // two uses below checks it for null.
                String addressStr = goodsAddressInfo.getAddress();
                String provinceId = "";//省id  默认
                String proStr = ""; //省名称
                String cityId = "";//市id 默认
                String cityStr = ""; // 市名称
                if(null == goodsAddressInfo.getProvincesName()){
                    proStr = "";
                }else {
                    proStr = goodsAddressInfo.getProvincesName();
                }
                if(null == goodsAddressInfo.getProvincesId()){
                    provinceId = "";
                }else {
                    provinceId = goodsAddressInfo.getProvincesId();
                }
                if(null == goodsAddressInfo.getAreaName()){
                    cityStr = "";
                }else {
                    cityStr = goodsAddressInfo.getAreaName();
                }
                //默认市的id
                if(null == goodsAddressInfo.getAreaId()){
                    cityId = "";
                }else {
                    cityId = goodsAddressInfo.getAreaId();
                }
                // This branch updates tv_get_product_address rather than products_address and
                // leaves the client fields alone. For example, province "P", area "Q" and a null
                // address display "PQ".
                cunstomAdrInfo = new CunstomAdrInfo();
                cunstomAdrInfo.setCountryName("中国");//国家名称
                cunstomAdrInfo.setCountryId("336");//国家id
                cunstomAdrInfo.setPrivinceName(proStr);//省名称
                cunstomAdrInfo.setProvinceId(provinceId);//省id
                cunstomAdrInfo.setCityName(cityStr);//市名称
                cunstomAdrInfo.setCityId(cityId);//市id
                cunstomAdrInfo.setDetailAddress(addressStr == null ? "" : addressStr);//详细地址
                buysBusinessmanInfoController.setCunstomAdrInfo(cunstomAdrInfo);
                // Built from the null-checked values above.
                buysBusinessmanInfoView.tv_get_product_address.setText(proStr+cityStr+(addressStr == null ? "" : addressStr));

            }else if(1003 == requestCode){
                Bundle bundle = data.getBundleExtra("bundle");
                SearchInduiryContactsInfo searchInduiryContactsInfo = (SearchInduiryContactsInfo)bundle.getSerializable("searchInduiryContactsInfo");
                // The contact is only shown in the view and nothing is passed to the controller; a
                // missing name or phone is shown as an empty string.
                String contactsName = searchInduiryContactsInfo.getName();
                String contactsPhone = searchInduiryContactsInfo.getMobilePhone();
                buysBusinessmanInfoView.tv_contacts_name.setText(contactsName == null ? "" : contactsName);
                buysBusinessmanInfoView.et_contacts_phone.setText(contactsPhone == null ? "" : contactsPhone);
            }
        }
    }

    /**
     *获取活动传递过来的
     * @param inquireGoodsAddressEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InquireGoodsAddressEvent inquireGoodsAddressEvent) {
        // ThreadMode.MAIN delivers this on the UI thread, which the setText call needs. The
        // event's address object goes to the controller as is. Each non-empty province and city is
        // prefixed with a space and the detail is appended, so "P", "C" and "D" give " P CD".
        // Country values are read but never reach the displayed text.
        CunstomAdrInfo cunstomAdrInfo = inquireGoodsAddressEvent.getCunstomAdrInfo();
        String addressStr = cunstomAdrInfo.getDetailAddress();
        String countryId = inquireGoodsAddressEvent.getCunstomAdrInfo().getCountryId();
        String proId = inquireGoodsAddressEvent.getCunstomAdrInfo().getProvinceId();
        String cityId = inquireGoodsAddressEvent.getCunstomAdrInfo().getCityId();
        String countryStr = inquireGoodsAddressEvent.getCunstomAdrInfo().getCountryName();
        String proStr = inquireGoodsAddressEvent.getCunstomAdrInfo().getPrivinceName();
        String cityStr = inquireGoodsAddressEvent.getCunstomAdrInfo().getCityName();
        String address="";
        if (null != countryStr && countryStr.length()>0) {
        }
        if (null != proStr && proStr.length()>0) {//省
            address +=" "+proStr ;
        } if (null != cityStr && cityStr.length()>0) {//市
            address+=" "+cityStr ;
        }
        buysBusinessmanInfoController.setCunstomAdrInfo(cunstomAdrInfo);
        buysBusinessmanInfoView.tv_get_product_address.setText(address+addressStr);
    }

    /**
     *获取活动传递过来的 询盘编辑页面的--客户地址
     * @param customAdrEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent customAdrEvent) {
        // Formats province and city the same way as the handler above but without the detail
        // address, so "P" and "C" show " P C" in products_address. The event's address object is
        // also kept in mCunstomAdrInfo.
        mCunstomAdrInfo = customAdrEvent.getCunstomAdrInfo();
        String countryId = customAdrEvent.getCunstomAdrInfo().getCountryId();
        String proId = customAdrEvent.getCunstomAdrInfo().getProvinceId();
        String cityId = customAdrEvent.getCunstomAdrInfo().getCityId();
        String countryStr = customAdrEvent.getCunstomAdrInfo().getCountryName();
        String proStr = customAdrEvent.getCunstomAdrInfo().getPrivinceName();
        String cityStr = customAdrEvent.getCunstomAdrInfo().getCityName();
        String address="";
        if (null != countryStr && countryStr.length()>0) {
        }
        if (null != proStr && proStr.length()>0) {//省
            address +=" "+proStr ;
        } if (null != cityStr && cityStr.length()>0) {//市
            address+=" "+cityStr ;
        }
        buysBusinessmanInfoController.setCunstomAdrInfo(mCunstomAdrInfo);
        buysBusinessmanInfoView.products_address.setText(address);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding on to this destroyed activity and
        // delivering further events to it.
        EventBus.getDefault().unregister(this);
    }
}
