/*
 * Runs the buyer-details step of a purchase inquiry. It fills the client name, delivery region and
 * contact fields either from values cached on disk or, when nothing is cached, from inquiry
 * details passed in to copy. Taps then send the user to picker screens: the client name, the
 * contacts, or an address list fetched from the server, falling back to manual entry. On leaving,
 * the user can save or discard the four cache keys. Most methods share mClientId, searchClientInfo
 * and cunstomAdrInfo, which the activity can also read and replace through the accessors at the
 * end.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.BuysBusinessmanInfoActivity;
import com.lorderel.contactsapp.module.work.activity.ChooseGoodsAddressActivity;
import com.lorderel.contactsapp.module.work.activity.CustomProvinceActivity;
import com.lorderel.contactsapp.module.work.activity.InputClientsNameActivity;
import com.lorderel.contactsapp.module.work.activity.InputContactsNameActivity;
import com.lorderel.contactsapp.module.work.activity.InputGoodsAddressActivity;
import com.lorderel.contactsapp.module.work.view.BuysBusinessmanInfoView;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.GoodsAddressInfo;
import com.lorderel.contactsapp.protocol.model.InquiryBasicInfo;
import com.lorderel.contactsapp.protocol.model.InquiryDetailsDataInfo;
import com.lorderel.contactsapp.protocol.model.SearchClientInfo;
import com.lorderel.contactsapp.protocol.request.RequestClientInfo;
import com.lorderel.contactsapp.protocol.response.GetInquiryAddress;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 功能：采购报价 采购商信息
 */
public class BuysBusinessmanInfoController implements View.OnClickListener{

    /**
     * Hosting activity; used as the Context for caches, dialogs and toasts, and to start the
     * picker screens and finish the step.
     */
    private BuysBusinessmanInfoActivity mContext;
    private BuysBusinessmanInfoView mBuysBusinessmanInfoView;
    /**
     * Id of the chosen client, sent with the address and contact requests. It stays null until a
     * cached client or copied data sets it; "" stands for no id.
     */
    private String mClientId;
    /**
     * Selected delivery region. commit rejects the form while this is null, and it is written to
     * the cache on save.
     */
    private CunstomAdrInfo cunstomAdrInfo;
    /**
     * Selected client. It is rebuilt from copied data or loaded from the cache, and saved only
     * while the client-name text is non-empty.
     */
    private SearchClientInfo searchClientInfo;
    /**
     * Product-side inquiry fields from the earlier step. commit calls its getters unconditionally,
     * so it must not be null by then.
     */
    private InquiryBasicInfo inquiryInfo;
    /**
     * Contact name and phone read from the cache by the background loader. Null means the key was
     * absent, not that it was empty.
     */
    private String contactsNameAche,contactsPhoneAche;
    /**
     * Inquiry details to copy into the form. They are used only when none of the four cache keys
     * holds a value.
     */
    private InquiryDetailsDataInfo minquiryDetailsDataInfo;
    private boolean isHasDatas;


    /**
     * Stores its collaborators, then starts the asynchronous cache load. The handler field has
     * already been created by the field initializer, so the loader can post to it at once.
     */
    public BuysBusinessmanInfoController(BuysBusinessmanInfoActivity context, BuysBusinessmanInfoView view, InquiryBasicInfo inquiryInfo
                                        ,InquiryDetailsDataInfo millustratedInfo) {
        mContext = context;
        mBuysBusinessmanInfoView = view;
        this.inquiryInfo = inquiryInfo;
        this.minquiryDetailsDataInfo = millustratedInfo;
        getDataFromAChe();
    }

    /**
     * Reads the four cache entries off the main thread, then posts to the handler: what=0 if any
     * entry is present, what=1 if all are absent. The UI is updated only inside the handler.
     */
    private void getDataFromAChe() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ACache asCache = ACache.get(mContext);
                searchClientInfo= (SearchClientInfo) asCache.getAsObject("inquireSearchClientInfo");
                cunstomAdrInfo=(CunstomAdrInfo)asCache.getAsObject("inquireCunstomAdrInfo");
                String contactsNameAche=asCache.getAsString("contactsName");
                String contactsPhoneAche=asCache.getAsString("contactsPhone");
                BuysBusinessmanInfoController.this.contactsNameAche=contactsNameAche;
                BuysBusinessmanInfoController.this.contactsPhoneAche=contactsPhoneAche;
                // All four must be null to choose the copy path. A single cached value, even an
                // empty contact string, sends control to setAcheDatas instead.
                if(searchClientInfo==null &&cunstomAdrInfo==null
                        &&contactsNameAche==null &&contactsPhoneAche==null){


                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);

                }else{
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Created without an explicit Looper, so it delivers messages on the thread that builds the
     * controller. Both form-filling methods touch views and therefore run here.
     */
    Handler handler = new Handler(){
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Cached values take precedence; copied details are ignored in this case.
                case 0:
                    setAcheDatas();
                    break;
                // No cache at all: fall back to the copied details, or leave the form blank if
                // none were given.
                case 1:
                    //复制的数据
                    if(minquiryDetailsDataInfo!=null){
                        setCopyDatas(minquiryDetailsDataInfo);
                    }


                    break;

                default:
                    break;
            }}};

    /**
     * Fills each view only for the cached pieces that exist; the others are left as they are.
     * mClientId changes only when a cached client exists.
     */
    private void setAcheDatas() {
        if(searchClientInfo!=null){
            String name=searchClientInfo.getName();
            mBuysBusinessmanInfoView.tv_clients_name.setText(name);
            // A cached client without an id becomes "".
            String clientId=searchClientInfo.getClientId()==null?"":searchClientInfo.getClientId();
            mClientId=clientId;
        }
        if(cunstomAdrInfo!=null){
            String detailAdress=cunstomAdrInfo.getDetailAddress();
            mBuysBusinessmanInfoView.tv_get_product_address.setText(detailAdress);
        }
        if(contactsNameAche!=null){
            mBuysBusinessmanInfoView.tv_contacts_name.setText(contactsNameAche);
        }
        if(contactsPhoneAche!=null){
            mBuysBusinessmanInfoView.et_contacts_phone.setText(contactsPhoneAche);
        }
    }

    /**
     * Rebuilds searchClientInfo and cunstomAdrInfo from the copied details. Later saving and
     * commit then treat them as if the user had picked them, not just as text in the views.
     */
    private void setCopyDatas(InquiryDetailsDataInfo minquiryDetailsDataInfo) {
        String pc_customer_name=minquiryDetailsDataInfo.getPc_customer_name();
        mBuysBusinessmanInfoView.tv_clients_name.setText(pc_customer_name);
        // A missing customer id becomes "", and that "" is also stored in the rebuilt client
        // object.
        String pc_customer_id=minquiryDetailsDataInfo.getPc_customer_id() ==null?"":minquiryDetailsDataInfo.getPc_customer_id();
        mClientId=pc_customer_id;
        searchClientInfo=new SearchClientInfo();
        searchClientInfo.setName(pc_customer_name);
        searchClientInfo.setClientId(mClientId);


        // Country is fixed to the same name and id used elsewhere in this controller. Province and
        // city come straight from the copied record.
        cunstomAdrInfo=new CunstomAdrInfo();
        String province_code=minquiryDetailsDataInfo.getProvince_code();
        String province_name=minquiryDetailsDataInfo.getProvince_name();
        String city_code=minquiryDetailsDataInfo.getCity_code();
        String city_name=minquiryDetailsDataInfo.getCity_name();
        String pc_receive_address=minquiryDetailsDataInfo.getPc_receive_address();
        //国家
        cunstomAdrInfo.setCountryName("中国");;
        cunstomAdrInfo.setCountryId("336");
        cunstomAdrInfo.setPrivinceName(province_name);
        cunstomAdrInfo.setProvinceId(province_code);
        cunstomAdrInfo.setCityName(city_name);
        cunstomAdrInfo.setCityId(city_code);
        cunstomAdrInfo.setDetailAddress(pc_receive_address);



        // Only the receive-address part is shown, not province or city names.
        mBuysBusinessmanInfoView.tv_get_product_address.setText(pc_receive_address);

        //有名字的话联系人 没有就空
        String pc_link_name=minquiryDetailsDataInfo.getPc_link_name();
        // Null contact name or phone is shown as "" so that no text is left over from earlier.
        mBuysBusinessmanInfoView.tv_contacts_name.setText(pc_link_name==null?"":pc_link_name);

        //电话
        String pc_mobile=minquiryDetailsDataInfo.getPc_mobile();
        mBuysBusinessmanInfoView.et_contacts_phone.setText(pc_mobile==null?"":pc_mobile);
    }


    @Override
    public void onClick(View v) {
        // Dispatches taps by view id. Ids not listed here are ignored.
        switch (v.getId()) {
            // Opens the client-name editor, pre-filled with the current text. Its result returns
            // to the activity's onActivityResult with request code 1001.
            case R.id.rl_clients_name:
                Intent clientsNameIntent = new Intent(mContext, InputClientsNameActivity.class);
                String clientsName = mBuysBusinessmanInfoView.tv_clients_name.getText().toString().trim();
                if(clientsName==null){
                    clientsName="";
                }
                clientsNameIntent.putExtra("clientsName", clientsName);
                mContext.startActivityForResult(clientsNameIntent, 1001);
                break;
            // Asks the server for this client's addresses before deciding between the chooser and
            // manual entry.
            case R.id.ll_get_product_address://选择收货地区
                getDatas(mClientId);
                break;
            // Passes the current name, phone and client id to the contacts screen under request
            // code 1003. mClientId may still be null here.
            case R.id.rl_contacts_name://联系人
                Intent contactsNameIntent = new Intent(mContext, InputContactsNameActivity.class);
                String contactsName = mBuysBusinessmanInfoView.tv_contacts_name.getText().toString().trim();
                if(contactsName==null){
                    contactsName="";
                }
                String contactsPhone=mBuysBusinessmanInfoView.et_contacts_phone.getText().toString().trim();
                if(contactsPhone==null){
                    contactsPhone="";
                }
                contactsNameIntent.putExtra("contactsName", contactsName);
                contactsNameIntent.putExtra("contactsPhone", contactsPhone);
                contactsNameIntent.putExtra("clientId", mClientId);
                mContext.startActivityForResult(contactsNameIntent, 1003);
                break;
            case R.id.bt_commit:
                commit();
                break;
            // Starts the province picker with a fresh region object holding only the fixed
            // country. It is started without a request code, so no result returns through
            // onActivityResult.
            case R.id.select_city:
                CunstomAdrInfo adrInfo=new CunstomAdrInfo();
                adrInfo.setCountryName("中国");;
                adrInfo.setCountryId("336");
                Intent intent = new Intent(mContext, CustomProvinceActivity.class);
                intent.putExtra("cunstomAdrInfo", adrInfo);
                intent.putExtra("mCountryName", "中国");
                intent.putExtra("mCountryId", "336");
                mContext.startActivity(intent);
                break;
            // Back action. If a client name or address is shown, the user is asked whether to
            // save. Otherwise the screen closes at once and the cache is left untouched.
            case R.id.black:
                String clientsName2=mBuysBusinessmanInfoView.tv_clients_name.getText().toString().trim();
                String productAddress=mBuysBusinessmanInfoView.tv_get_product_address.getText().toString().trim();
                if(clientsName2.length()>0 || productAddress.length()>0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("是否保存本次编辑");
                    builder.setPositiveButton(R.string.clients_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveAlreadyInputDatas();
                        }
                    }).setNegativeButton(R.string.clients_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining removes all four cache keys before closing, so the next
                            // visit starts from copied data or empty.
                            clearCaChe();
                            dialog.dismiss();
                            mContext.finish();
                        }
                    }).show();

                }else{
                    mContext.finish();
                }
                break;
        }
    }
    /**
     * 保存数据
     */
    private void saveAlreadyInputDatas() {
        // Caches objects, not view text, for the client and region, and only when their text is
        // non-empty. Contact name and phone are always written, even as "". Because of that, the
        // next load finds those keys present and takes the cached path instead of the copy path.
        // Closes the screen after writing.
        String clientsName=mBuysBusinessmanInfoView.tv_clients_name.getText().toString().trim();
        String productAddress=mBuysBusinessmanInfoView.tv_get_product_address.getText().toString().trim();

        ACache asCache = ACache.get(mContext);
        if(clientsName!=null && clientsName.length()>0){
            if(searchClientInfo!=null){
                asCache.put("inquireSearchClientInfo", searchClientInfo);
            }
        }
        if(productAddress!=null && productAddress.length()>0){
            if(cunstomAdrInfo!=null){
                asCache.put("inquireCunstomAdrInfo", cunstomAdrInfo);
            }
        }
        String contactsName=mBuysBusinessmanInfoView.tv_contacts_name.getText().toString().trim();
        if(contactsName==null){
            contactsName="";
        }
        asCache.put("contactsName", contactsName);

        String contactsPhone=mBuysBusinessmanInfoView.et_contacts_phone.getText().toString().trim();
        if(contactsPhone==null){
            contactsPhone="";
        }
        asCache.put("contactsPhone", contactsPhone);
        mContext.finish();


    }

    /**
     * 获取收货地址列表，有则选择，无则手动输入
     */
    private void getDatas(String clientId) {
        // Same request as getDefaultAddressDatas, but with a progress dialog, an error toast on
        // network failure, and navigation instead of filling fields.
        RequestClientInfo info=new RequestClientInfo(PreferenceManager.getCurrentSNAPI());
        info.setClientId(clientId);
        MBRetrofitClientJava.getInstance().getInquiryAddress(info).enqueue(new MBJsonCallback<GetInquiryAddress>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetInquiryAddress getInquiryAddress) {
                ProgressDialogUtils.dismiss();
                String code=getInquiryAddress.getCode();
                String msg=getInquiryAddress.getMsg();
                // Any response code other than "20000" goes straight to manual entry, without
                // showing the message.
                if("20000".equals(code)){
                    List<GoodsAddressInfo> goodsAddressInfos=getInquiryAddress.getRetval();
                    setDatas(goodsAddressInfos);

                }else{
                    inputAddress();
                }
            }

            @Override
            public void onFailure(Call<GetInquiryAddress> call, Throwable throwable) {
                super.onFailure(call, throwable);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, "网络异常");
            }
        });
    }
    /**
     * 设置数据
     */
    private void setDatas(List<GoodsAddressInfo> goodsAddressInfos){
        // A null or empty list means there is nothing to choose from, so manual entry opens.
        if (goodsAddressInfos!= null && goodsAddressInfos.size()>0) {
            chooseAddress();
        } else {
            //手动输入

            inputAddress();
        }
    }
    //选择地址
    private void chooseAddress() {
        String address = mBuysBusinessmanInfoView.tv_get_product_address.getText().toString().trim();
        // With no client id, nothing opens. Otherwise the chooser gets the id, the shown address
        // and any current region under request code 1002.
        if (mClientId == null || mClientId.length()<=0) {
        } else {
            Intent intent = new Intent(mContext,
                    ChooseGoodsAddressActivity.class);
            intent.putExtra("clientId", mClientId);
            intent.putExtra("address", address);
            if (this.cunstomAdrInfo != null) {
                intent.putExtra("cunstomAdrInfo", cunstomAdrInfo);
            }
            mContext.startActivityForResult(intent, 1002);
        }
    }
    //输入地址
    private void inputAddress() {
        // Opens manual address entry with the shown text and current region. It is started without
        // a request code, so no result returns through onActivityResult.
        String address = mBuysBusinessmanInfoView.tv_get_product_address.getText().toString().trim();
        Intent addressIntent = new Intent();
        addressIntent.setClass(mContext, InputGoodsAddressActivity.class);
        addressIntent.putExtra("address", address);
        if (cunstomAdrInfo != null) {
            addressIntent.putExtra("cunstomAdrInfo", cunstomAdrInfo);
        }
        mContext.startActivity(addressIntent);
    }
    /**
     * 提交
     */
    private void commit() {
        // Reads every product field first, then checks the buyer fields in order. Each check stops
        // at the first failure with an error toast: client name, contact name, phone presence and
        // format, region object, region text, detail length.
        String uid= PreferenceManager.getCurrentSNAPI();
        String productName=inquiryInfo.getProductName();
        String casNum=inquiryInfo.getCasNum();
        String casing=inquiryInfo.getCasing();
        String casingUint=inquiryInfo.getCasingUnit();
        String purity=inquiryInfo.getPurity();
        String brandRequire=inquiryInfo.getBrandRequire();
        String packingRequire=inquiryInfo.getPackagingRequire();
        String inquiryDeadlineValue=inquiryInfo.getInquiryDeadlineValue();
        String buyTypeValue=inquiryInfo.getBuyTypeValue();
        String deliveryTimeRequireStr=inquiryInfo.getDeliveryTimeRequireStr();
        String levelRequire=inquiryInfo.getLevelRequireStr();
        String deliverGoodsWay=inquiryInfo.getDeliverGoodsWayValue();
        String goodNumRequire=inquiryInfo.getGoodsNumRequire();
        String buyIntention=inquiryInfo.getBuyIntentionValue();
        String remark=inquiryInfo.getRemark();
        String clientsName = mBuysBusinessmanInfoView.tv_clients_name.getText().toString().trim();
        //客户名称
        if (clientsName == null) {
            ToastUtils.showError(mContext, "客户名称不能为空");
            return;
        }else if (clientsName.length() == 0) {
            ToastUtils.showError(mContext, "客户名称不能为空");
            return;
        }
        if(mClientId==null){
            mClientId="";
        }
        // A client id of "0" is treated the same as no client and becomes "".
        if("0".equals(mClientId)){
            mClientId ="";
        }
        //联系人
        String contactsPeople = mBuysBusinessmanInfoView.tv_contacts_name.getText().toString().trim();
        if (contactsPeople == null) {
            ToastUtils.showError(mContext, "联系人不能为空");
            return;
        }else   if(contactsPeople.length()==0){
            ToastUtils.showError(mContext, "联系人不能为空");
            return;
        }
        //电话
        String contactsPhone = mBuysBusinessmanInfoView.et_contacts_phone.getText().toString().trim().replace(" ","");
        if (contactsPhone == null) {
            ToastUtils.showError(mContext, "联系人电话不能为空");
            return;
        }else   if(contactsPhone.length()==0){
            ToastUtils.showError(mContext, "联系人电话不能为空");
            return;
        }
        if(!RegexUtils.isMobileNO(contactsPhone)){
            ToastUtils.showError(mContext, "请输入正确的电话号码！");
            return;
        }
        //收货地区
        if (cunstomAdrInfo == null) {
            ToastUtils.showError(mContext, "收货地区不能为空");
            return;
        }else{
            String provinceId = cunstomAdrInfo.getProvinceId();
            String province = cunstomAdrInfo.getPrivinceName();
            String cityId = cunstomAdrInfo.getCityId();
            String city = cunstomAdrInfo.getCityName();
            String pcAddress = mBuysBusinessmanInfoView.products_address.getText().toString().trim();
            if (pcAddress == null) {
                ToastUtils.showError(mContext, "收货地区不能为空");
                return;
            }else   if(pcAddress.length()==0){
                ToastUtils.showError(mContext, "收货地区不能为空");
                return;
            }
            String detailAddress = mBuysBusinessmanInfoView.et_detail_address.getText().toString().trim();
            // Detail text over 100 characters is rejected; exactly 100 is accepted.
            if(detailAddress.length()>100){
                ToastUtils.showError(mContext, "详细地址不能超过100个字符");
                return;
            }
        }


    }

    /**
     * 获取默认收货地址
     */
    public void getDefaultAddressDatas(String clientId) {
        RequestClientInfo info=new RequestClientInfo(PreferenceManager.getCurrentSNAPI());
        info.setClientId(clientId);
        MBRetrofitClientJava.getInstance().getInquiryAddress(info).enqueue(new MBJsonCallback<GetInquiryAddress>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetInquiryAddress getInquiryAddress) {
                String code=getInquiryAddress.getCode();
                String msg=getInquiryAddress.getMsg();
                if("20000".equals(code)){
                    List<GoodsAddressInfo> goodsAddressInfos=getInquiryAddress.getRetval();
                    setDefaultAddress(goodsAddressInfos);

                }
            }

            @Override
            public void onFailure(Call<GetInquiryAddress> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }
        });
    }

    /**
     * Walks the whole list. Each entry flagged "1" overwrites cunstomAdrInfo and the shown text,
     * so the last default entry wins. If none is flagged, the current region stays as it is.
     */
    private void setDefaultAddress(List<GoodsAddressInfo> goodsAddressInfos) {
        if(goodsAddressInfos!=null){
            for(int i=0;i<goodsAddressInfos.size();i++){
                GoodsAddressInfo info=goodsAddressInfos.get(i);
                String isDefault=info.getIsDefault();
                if(isDefault!=null){
                    if("1".equals(isDefault)){//默认的
                        String provinceName,provinceId,areaName,areaId,address,addressDetail;
                        if(info.getProvincesName()==null){
                            provinceName="";
                        }else  {
                            provinceName=info.getProvincesName();
                        }
                        if(info.getProvincesId()==null){
                            provinceId="";
                        }else  {
                            provinceId=info.getProvincesId();
                        }
                        if(info.getAreaName()==null){
                            areaName="";
                        }else  {
                            areaName=info.getAreaName();
                        }
                        if(info.getAreaId()==null){
                            areaId="";
                        }else  {
                            areaId=info.getAreaId();
                        }
                        if(info.getAddress()==null){
                            addressDetail="";
                        }else  {
                            addressDetail=info.getAddress();
                        }
                        // Null parts become "" before joining. For example, province "A", area
                        // null and detail "C" give "AC". The joined string is also stored as the
                        // detail address, and the area fills the city fields.
                        address=provinceName+areaName+addressDetail;
                        cunstomAdrInfo=new CunstomAdrInfo();
                        //国家
                        cunstomAdrInfo.setCountryName("中国");;
                        cunstomAdrInfo.setCountryId("336");
                        cunstomAdrInfo.setPrivinceName(provinceName);
                        cunstomAdrInfo.setProvinceId(provinceId);
                        cunstomAdrInfo.setCityName(areaName);
                        cunstomAdrInfo.setCityId(areaId);
                        cunstomAdrInfo.setDetailAddress(address);



                        mBuysBusinessmanInfoView.tv_get_product_address.setText(address);

                    }
                }



            }
        }

    }

    /**
     * 清除缓存
     */
    private void clearCaChe(){
        ACache asCache = ACache.get(mContext);
        asCache.remove("inquireSearchClientInfo");
        asCache.remove("inquireCunstomAdrInfo");
        asCache.remove("contactsName");
        asCache.remove("contactsPhone");
    }


    /**
     * Lets the activity read and replace the shared selection state, for example after a picker
     * returns. commit and the address requests then use whatever was set here.
     */
    public String getmClientId() {
        return mClientId;
    }

    public void setmClientId(String mClientId) {
        this.mClientId = mClientId;
    }

    public CunstomAdrInfo getCunstomAdrInfo() {
        return cunstomAdrInfo;
    }

    public void setCunstomAdrInfo(CunstomAdrInfo cunstomAdrInfo) {
        this.cunstomAdrInfo = cunstomAdrInfo;
    }

    public SearchClientInfo getSearchClientInfo() {
        return searchClientInfo;
    }

    public void setSearchClientInfo(SearchClientInfo searchClientInfo) {
        this.searchClientInfo = searchClientInfo;
    }
}
