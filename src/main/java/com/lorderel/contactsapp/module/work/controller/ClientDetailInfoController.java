/*
 * Loads one client's detail record by id and fills a detail screen with it, then handles taps on
 * that screen to start map directions, place phone calls or open the company website. The
 * constructor hides the scroll view and starts the request at once. A success callback hands the
 * record to setClientDetailsInfoData, which fills the view and shows the content. Any failure
 * shows the empty placeholder instead. That method also stores the address name and coordinates in
 * fields that the map tap reads later, and it attaches click listeners only to rows that have
 * usable data.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.ClientDetailInfoActivity;
import com.lorderel.contactsapp.module.work.view.ClientDetailInfoView;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.ClientDetailsInfo;
import com.lorderel.contactsapp.protocol.request.RequestClientDetailInfo;
import com.lorderel.contactsapp.protocol.response.GetClientDetailsInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.SaveCompanyTypeInfo;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URISyntaxException;

import retrofit2.Call;

/**
 * @className:ClientDetailInfoController
 * @Description:客户详情基本信息页
 * @PackageName:com.lorderel.contactsapp.module.work.controller
 */

public class ClientDetailInfoController implements View.OnClickListener{
    /**
     * Filled from the response in setClientDetailsInfoData and read by the map tap in onClick. The
     * map row gets its listener only when this value and lat are both non-empty.
     */
    private String lng = "";//经纬度控制
    private String lat = "";//经纬度控制
    /**
     * Company name kept only for the destination label in the map intent. It is null until a
     * successful response arrives.
     */
    private String name;//地址名称
    private ClientDetailInfoView clientDetailInfoView ;
    /**
     * The hosting activity serves as the Context for dialogs, toasts, preferences and
     * startActivity, and it is finished on the back tap.
     */
    private ClientDetailInfoActivity mContext;
    private String mClientId ;
    /**
     * The view's widgets must already be bound, because the constructor touches svClientInfo and
     * starts the request before returning.
     */
    public ClientDetailInfoController(ClientDetailInfoView clientDetailInfoView ,
                                      ClientDetailInfoActivity mContext,String clientId) {
        this.clientDetailInfoView = clientDetailInfoView;
        this.mContext = mContext;
        this.mClientId = clientId;
        // 获取客户详情基本信息信息
        clientDetailInfoView.svClientInfo.setVisibility(View.GONE);
        // The call is asynchronous, so the constructor returns before any data is shown. The
        // scroll view stays hidden until setClientDetailsInfoData makes it visible.
        getClientDetailInfo( );
    }
    // 获取客户详情基本信息信息
    private void getClientDetailInfo() {

        String token = PreferenceManager.getInstance().getCurrentSNAPI();
        String uid = PreferenceManager.getInstance().getCurrentSNAPI();

        // The value read from getCurrentSNAPI is passed to the request constructor as the user id,
        // and the client id is set on the request afterwards.
        RequestClientDetailInfo client =  new RequestClientDetailInfo(uid);// 获取uid
        client.setClientId(mClientId);


        // onStart opens the progress dialog, and both outcome callbacks dismiss it before they
        // touch the view.
        MBRetrofitClientJava.getInstance().getCustomDetail(client).enqueue(new MBJsonCallback<GetClientDetailsInfo>(){

            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetClientDetailsInfo response) {
                ProgressDialogUtils.dismiss();
                String code =response.getCode();
                String msg = response.getMsg();
                // Only the code "20000" counts as success. Any other code shows the server message
                // and the empty image, and the scroll view stays hidden.
                if("20000".equals(code)){

                    ClientDetailsInfo data = response.getRetval();// 获取数据
                    // A success code with a null retval is handled like a failure: the placeholder
                    // is shown and nothing is filled in.
                    if (data != null) {
                        setClientDetailsInfoData(data ); // 设置数据
                    }else{
                        clientDetailInfoView.mNullImageView.setVisibility(View.VISIBLE);
                    }
                }else{
                    ToastUtils.showError(mContext ,msg);
                    clientDetailInfoView.mNullImageView.setVisibility(View.VISIBLE);
                }

            }



            @Override
            public void onFailure(Call<GetClientDetailsInfo> call, Throwable e) {
                // The base callback's failure handling runs first, then the dialog is closed and
                // the error is shown to the user.
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
                clientDetailInfoView.mNullImageView.setVisibility(View.VISIBLE);
            }


        });
    }


    /**
     * 设置客户详情基本信息数据
     */
    private void setClientDetailsInfoData(ClientDetailsInfo clientDetailsInfo ) {

        // Values go straight from the record into the text views without null checks, except where
        // a placeholder rule follows.
        String mStatus  = clientDetailsInfo.getStatus();
        clientDetailInfoView.tvClientStatus.setText(mStatus); //公司状态

        // Stored in the field rather than shown here, so the map tap can use it as the destination
        // name.
        name = clientDetailsInfo.getName();
        String nameEn = clientDetailsInfo.getNameEn();
        clientDetailInfoView.tvClientEnglishName.setText(nameEn);//公司英文名

        String corporateTypeName = clientDetailsInfo.getCorporateTypeName();
        clientDetailInfoView.tvClientBaseType.setText(corporateTypeName);//主体类型

        clientDetailInfoView.tvClientOrgType.setText(clientDetailsInfo.getCorpTypeName());  // 机构类型

        String orgType = clientDetailsInfo.getCorpType();//机构类型(0:个体工商户,1:企业,2:政府事业单位,3:其他团体组织)

        // An organisation type of "3" shows the representative row and hides the credit-code and
        // registration rows. Every other value hides all three rows.
        if("3".equals(orgType)){//其他团体组织
            clientDetailInfoView.ll_orgPre.setVisibility(View.VISIBLE);
            clientDetailInfoView.ll_creditCode.setVisibility(View.GONE);
            clientDetailInfoView.ll_regCode.setVisibility(View.GONE);


            ClientDetailsInfo.Corporate corporate = clientDetailsInfo.getCorporate();
            if(corporate!=null){
                String namePre = corporate.getName();
                clientDetailInfoView.tvClientOrgPre.setText(namePre);//法定代表人
            }
        }else{//个体工商户,企业,政府事业单位
            clientDetailInfoView.ll_creditCode.setVisibility(View.GONE);
            clientDetailInfoView.ll_regCode.setVisibility(View.GONE);
            clientDetailInfoView.ll_orgPre.setVisibility(View.GONE);
        }

        String coPorate = clientDetailsInfo.getCorporateType();//主体类型(1:三证合一, 2:三证分离)

        // Runs after the organisation-type block, so it can override the rows that block set.
        // Example: with corpType "3" and corporateType "1", ll_orgPre and ll_creditCode end
        // visible while ll_regCode and ll_Certificate are hidden. A value other than "1" or "2"
        // leaves the earlier visibility unchanged.
        if("1".equals(coPorate)){//主体类型(1:三证合一, 2:三证分离)

            ClientDetailsInfo.Corporate corporate = clientDetailsInfo.getCorporate();
            if(corporate!=null){
                String creditNo = corporate.getCreditNo();
                clientDetailInfoView.tvClientCreditCode.setText(creditNo);//统一社会信用代码
                clientDetailInfoView.tvClientRegCode.setText(corporate.getRegNo());//工商注册号
            }
            clientDetailInfoView.ll_creditCode.setVisibility(View.VISIBLE);
            clientDetailInfoView.ll_regCode.setVisibility(View.GONE);
            clientDetailInfoView.ll_Certificate.setVisibility(View.GONE);

        }else if("2".equals(coPorate)){//2:三证分离
            // In the separated-certificate case, the certificate text comes from the record itself
            // and not from the corporate sub-object.
            String regNo = clientDetailsInfo.getRegCert();
            if(regNo!=null){
                clientDetailInfoView.tvClientCertificate.setText(regNo);
            }
            clientDetailInfoView.ll_creditCode.setVisibility(View.GONE);
            clientDetailInfoView.ll_regCode.setVisibility(View.GONE);
            clientDetailInfoView.ll_Certificate.setVisibility(View.VISIBLE);
        }

        String address = clientDetailsInfo.getAddress();

        // A null, empty or "--" address counts as absent. The arrow icon is hidden, but the text
        // is still set, so the row can show "--".
        if(address==null || "".equals(address) || "--".equals(address) ){//地址详细信息
            clientDetailInfoView.ivClientAddressDetail.setVisibility(View.GONE);
            clientDetailInfoView.tvClientAddressDetail.setText(address);
        } else {
            clientDetailInfoView.tvClientAddressDetail.setText(address);
            clientDetailInfoView.ivClientAddressDetail.setVisibility(View.VISIBLE);
        }
        //地图
        lng = clientDetailsInfo.getLng();
        lat = clientDetailsInfo.getLat();

        // Both coordinates must be non-null and non-empty before the row becomes clickable, so
        // onClick never builds a map intent with blank lat or lng from this path.
        if(!(lng==null || "".equals(lng))&&!(lat==null || "".equals(lat))){
            clientDetailInfoView.rlAddressDetail.setOnClickListener(this);
        }


        String companyPhone = clientDetailsInfo.getTelephone();
        // Uses the same absence rule as the address. The phone row gets its listener only when a
        // number is shown, so tapping an empty row does nothing.
        if(companyPhone==null || "".equals(companyPhone) || "--".equals(companyPhone)){
            clientDetailInfoView.tvClientCompanyPhoto.setVisibility(View.GONE);
        } else {
            clientDetailInfoView.tvClientCompanyPhoto.setVisibility(View.VISIBLE);
            clientDetailInfoView.tvClientCompanyPhoto.setText(companyPhone);
            clientDetailInfoView.rlCompanyPhone.setOnClickListener(this);
        }

        String companyFax = clientDetailsInfo.getFax();//传真
        clientDetailInfoView.tvClientCompanyFax.setText(companyFax);


        String companyNet = clientDetailsInfo.getWebsite();//公司网址
        clientDetailInfoView.tvClientCompanyNet.setText(companyNet);


        String companyEmail  = clientDetailsInfo.getEmail();//公司邮箱
        clientDetailInfoView.tvClientCompanyEmail.setText(companyEmail);




        // The raw company type is used again at the end of this method to decide whether the
        // operating-status row appears.
        String companyType  = clientDetailsInfo.getCompanyType();//客户公司类型：
        clientDetailInfoView.tvClientCompanyType.setText(companyType);

        String companyTypeRelation = clientDetailsInfo.getCooperationName();//公司类型关系
        clientDetailInfoView.tvClientCompanyCooperation.setText(companyTypeRelation);


        String park = clientDetailsInfo.getPark();//所在园区
        clientDetailInfoView.tvClientRegion.setText(park);

        String mInfoPrincipal = clientDetailsInfo.getInfoPersonName();//公司信息负责人

        String mInfoPrincipalPhone = clientDetailsInfo.getInfoPersonMobile();//公司信息负责人的电话
        clientDetailInfoView.tvClientInfoPrincipal.setText(mInfoPrincipal);//公司信息负责人
        clientDetailInfoView.tvClientInfoPhoto.setText(mInfoPrincipalPhone);

        // A missing number hides the text but still sets it. Only a present number makes the row
        // clickable, and that tap then checks the format before dialling.
        if(mInfoPrincipalPhone==null || "".equals(mInfoPrincipalPhone) || "--".equals(mInfoPrincipalPhone) ){
            clientDetailInfoView.tvClientInfoPhoto.setVisibility(View.GONE);
            clientDetailInfoView.tvClientInfoPhoto.setText(mInfoPrincipalPhone);
        } else {
            clientDetailInfoView.tvClientInfoPhoto.setText(mInfoPrincipalPhone);
            clientDetailInfoView.tvClientInfoPhoto.setVisibility(View.VISIBLE);
            clientDetailInfoView.rlInfoPrincipal.setOnClickListener(this);
        }

        String mBusinessPrincipal = clientDetailsInfo.getCreatorName();//商务负责人

        String mBusinessPrincipalPhone = clientDetailsInfo.getCreatorMobile();//商务负责人电话

        clientDetailInfoView.tvClientBusinessPrincipal.setText(mBusinessPrincipal);//商务负责人
        clientDetailInfoView.tvClientBusinessPhoto.setText(mBusinessPrincipalPhone);

        // Uses the same pattern as the info contact: the row is clickable only when a number other
        // than "--" is present.
        if(mBusinessPrincipalPhone==null || "".equals(mBusinessPrincipalPhone) || "--".equals(mBusinessPrincipalPhone)){
            //商务负责人电话号码
            clientDetailInfoView.tvClientBusinessPhoto.setVisibility(View.GONE);
            clientDetailInfoView.tvClientBusinessPhoto.setText(mBusinessPrincipalPhone);
        } else {
            clientDetailInfoView.tvClientBusinessPhoto.setText(mBusinessPrincipalPhone);
            clientDetailInfoView.tvClientBusinessPhoto.setVisibility(View.VISIBLE);
            clientDetailInfoView.rlBusinessPrincipal.setOnClickListener(this);
        }

        String mReagentPerson = clientDetailsInfo.getReagentPersonName();//公司-试剂发放人名称
        String mReagentPersonPhone = clientDetailsInfo.getReagentMobile();//公司-试剂发放人电话
        clientDetailInfoView.tv_client_reagent_person.setText(mReagentPerson);//公司-试剂发放人
        clientDetailInfoView.tv_client_reagent_person_photo.setText(mReagentPersonPhone);

        // Uses the same rule for the reagent contact, so rl_reagent_person has a listener only
        // when its phone text is usable.
        if(mReagentPersonPhone==null || "".equals(mReagentPersonPhone) || "--".equals(mReagentPersonPhone)){
            //试剂发放人电话号码
            clientDetailInfoView.tv_client_reagent_person_photo.setVisibility(View.GONE) ;
            clientDetailInfoView.tv_client_reagent_person_photo.setText(mReagentPersonPhone);
        } else {
            clientDetailInfoView.tv_client_reagent_person_photo.setText(mReagentPersonPhone);
            clientDetailInfoView.tv_client_reagent_person_photo.setVisibility(View.VISIBLE);
            clientDetailInfoView.rl_reagent_person.setOnClickListener(this);
        }


        String region  = clientDetailsInfo.getRegion();//地址
        clientDetailInfoView.tvClientAddress.setText(region);//标准地址


        //所属行业
        String mClientIndustry  = "";
        // Each industry id is turned into a name with getTypeInfo, keyed by the company type id.
        // An id that is null or "0" is skipped.
        String companyTypes = clientDetailsInfo.getCompanyTypeId();//客户公司类型
        String  industrys = clientDetailsInfo.getIndustry1();//第一行业
        String   industry2 = clientDetailsInfo.getIndustry2();//第二行业
        String   industry3 = clientDetailsInfo.getIndustry3();//第三行业
        // If the first industry is null or "0", the whole block is skipped and tvClientIndustry
        // keeps its earlier text. Example: ids "5", "0", "7" give the name for 5, a comma, then
        // the name for 7.
        if(!(industrys==null || "0".equals(industrys))){
            if(!(industrys==null || "0".equals(industrys))){
                mClientIndustry = SaveCompanyTypeInfo.getTypeInfo(companyTypes,industrys);
            }

            if(!(industry2==null || "0".equals(industry2))){
                mClientIndustry += "," + SaveCompanyTypeInfo.getTypeInfo(companyTypes,industry2);
            }

            if(!(industry3==null || "0".equals(industry3))){
                mClientIndustry += "," + SaveCompanyTypeInfo.getTypeInfo(companyTypes,industry3);
            }
            clientDetailInfoView.tvClientIndustry.setText(mClientIndustry);
        }


        String mClientCompanyProperty = clientDetailsInfo.getRoles();//公司属性
        clientDetailInfoView.tvClientCompanyProperty.setText(mClientCompanyProperty);
        // Placeholder and content are swapped only after every field is filled, so a partly filled
        // screen never shows.
        clientDetailInfoView.mNullImageView.setVisibility(View.GONE);
        clientDetailInfoView.svClientInfo.setVisibility(View.VISIBLE);

        // Only company type "1" shows the operating-status row with its name. Any other value
        // hides the row.
        if("1".equals(companyType)){//国内公司状态：企业-显示

            clientDetailInfoView.rlOperatingStatus.setVisibility(View.VISIBLE);

            String operatingStatusName  = clientDetailsInfo.getOperatingStatusName();//国内公司Name
            clientDetailInfoView.tv_client_operatingStatus.setText(operatingStatusName);

        } else {
            clientDetailInfoView.rlOperatingStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        // Handlers read the text currently shown in the views rather than the response object, so
        // they depend on what setClientDetailsInfoData wrote.
        switch (view.getId()) {
            case R.id.iv_back:
                mContext.finish();
                break;
            case R.id.rl_address_detail:
                // The device's last saved location from preferences becomes the route origin.
                String currentLat = PreferencesUtils.getLocLat(mContext);
                String currentLng = PreferencesUtils.getLocLng(mContext);
                try {
                    // The string is parsed as an "intent:" URI into an explicit intent for the map
                    // app's scheme and package. Parsing can throw URISyntaxException, which the
                    // catch below reports with a toast.
                    Intent intent = Intent.getIntent("intent://map/direction?" +
                            "origin=latlng:"+currentLat+","+currentLng+"|name:我的位置"+
                            "&destination=latlng:"+lat+","+lng+"|name:"+name+
                            "&mode=driving|transit|walking" +
                            "&src=contactsapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

                    // The map intent is launched only when the package appears installed.
                    // Otherwise the user is asked to install it.
                    if(isInstallByread("com.baidu.BaiduMap")){
                        Log.e("GasStation","百度地图客户端已经安装");
                        mContext.startActivity(intent); // 启动调用
                    } else {
                        Log.e("GasStation", "没有安装百度地图客户端");
                        ToastUtils.show(mContext,"请安装百度地图客户端",Toast.LENGTH_SHORT);
                    }

                } catch (URISyntaxException e) {
                    ToastUtils.show(mContext,"地图出错",Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }

                break;

            case R.id.rl_company_phone://公司电话
                // Unlike the contact rows, the company number goes to the confirmation dialog
                // without a format check.
                callPhone(clientDetailInfoView.tvClientCompanyPhoto.getText().toString().trim());
                break;
            case R.id.rl_company_net://公司网址
                String company_net = clientDetailInfoView.tvClientCompanyNet.getText().toString().trim();
                // The text comes from trim(), so it is never null here. Empty text and the "--"
                // placeholder both lead to the "empty website" toast.
                if(company_net!=null && !"".equals(company_net) && !"--".equals(company_net)){
                    String httpURL = company_net.substring(0,4);// 网址
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    if(httpURL!=null && "http".equals(httpURL) ){
                        Uri contentUrl = Uri.parse(company_net); //设置网址
                        intent.setData(contentUrl);
                    }else {
                        Uri contentUrl = Uri.parse("http://"+company_net); //设置网址
                        intent.setData(contentUrl);
                    }
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.show(mContext,"网址为空！", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.rl_info_principal://公司信息负责人
                String infoPrincipal =  clientDetailInfoView.tvClientInfoPhoto.getText().toString().trim();
                // The number must pass StringUtils.isTelphone before the call dialog opens.
                // Otherwise a format-error toast is shown.
                if(StringUtils.isTelphone(infoPrincipal)){
                    callPhone(infoPrincipal );
                } else {
                    ToastUtils.show(mContext,"电话格式有误！", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.rl_business_principal://商务负责人
                String businessPrincipal =  clientDetailInfoView.tvClientBusinessPhoto.getText().toString().trim(); //商务负责人电话
                if(StringUtils.isTelphone(businessPrincipal)){
                    callPhone(businessPrincipal );
                } else {
                    ToastUtils.show(mContext,"电话格式有误！", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.rl_reagent_person://公司-试剂发放人 电话
                String reagentPerson =  clientDetailInfoView.tv_client_reagent_person_photo.getText().toString().trim(); //试剂发放人电话
                if(StringUtils.isTelphone(reagentPerson)){
                    callPhone(reagentPerson );
                } else {
                    ToastUtils.show(mContext,"电话格式有误！", Toast.LENGTH_SHORT);
                }
                break;

            default:
                break;
        }
    }
    /**
     * Treats the app as installed when its directory under /data/data exists on the file system.
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 拨打电话方法
     */
    public void callPhone(String contact_tel) {


        // The call is placed only from the dialog's positive button. Cancelling just closes the
        // dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle("拨打电话");
        builder.setMessage("是否要拨打电话："+contact_tel);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials right away without a dialer screen, so it needs the CALL_PHONE
                // permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + contact_tel));
                // The permission is checked at tap time. If it is missing, a toast asks the user
                // to grant it and no call or permission request is made.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext,"请您赋予本应用拨打电话的权限!",Toast.LENGTH_SHORT).show();;
                    return;
                }
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // The dialog is shown before the reflection below, so its title view has been built before
        // it is read.
        AlertDialog dialog = builder.create();
        dialog.show();

        //修改title颜色
        try {
            // Reaches the private mAlert controller and its mTitleView by reflection to recolor
            // the title. If a field is missing or inaccessible, the exception is printed and the
            // title keeps its default color.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
