/*
 * Runs the screen that creates a client from a business-card photo. onCreate reads the card data,
 * the first-entry request, a photo path and ids from the launching Intent, clears cached form
 * entries, and joins a PhotoCardCrteClientsView to a PhotoCardCrteClientsController; the
 * controller also gets an AnalysisCardControl bound to this activity's handler. Card analysis
 * results come back through that handler, and picker screens report back through onActivityResult,
 * keyed by request code. Region, close, supplier-type and listed-company choices arrive as
 * EventBus events on the main thread. Most results are written both to the matching view field and
 * to the controller, so the two stay in step.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.ClientAndContactInfo;
import com.lorderel.contactsapp.entity.CompanyTypeInfo;
import com.lorderel.contactsapp.entity.IndustryTypeInfo;
import com.lorderel.contactsapp.module.Event.common.CloseCreClientsPage;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.Event.common.CustomTypeSelectEvent;
import com.lorderel.contactsapp.module.Event.common.SelectCustomOrgEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.AnalysisCardControl;
import com.lorderel.contactsapp.module.work.controller.PhotoCardCrteClientsController;
import com.lorderel.contactsapp.module.work.view.PhotoCardCrteClientsView;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.ClientsIndustryInfo;
import com.lorderel.contactsapp.protocol.model.CorporateInfo;
import com.lorderel.contactsapp.protocol.model.ParkInfo;
import com.lorderel.contactsapp.protocol.request.RequestClientAddFirst;
import com.lorderel.contactsapp.protocol.request.RequestParksInfo;
import com.lorderel.contactsapp.protocol.response.GetParksinfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 客户--新建页面
 *
 */
public class PhotoCardCrteClientsActivity extends BaseActivity {

    /**
     * Self reference set in onCreate. It is used as the Context for dialogs, toasts, the cache and
     * Intents, including inside anonymous callbacks where "this" would mean the callback object.
     */
    private PhotoCardCrteClientsActivity mContext;
    /**
     * Built in onCreate with the handler below, so analysis results are posted back to this
     * activity as messages.
     */
    private AnalysisCardControl mAnalysisCardControl;
    private PhotoCardCrteClientsController mNewCreateClientController;
    private PhotoCardCrteClientsView mNewCreateClientView;
    /**
     * Starts as the card data from the launching Intent and is replaced by the parsed object when
     * the handler receives a success message.
     */
    private ClientAndContactInfo clientAndContactInfo;
    /**
     * Read from the "customAuditInfo" extra and handed to the controller as it is.
     */
    private RequestClientAddFirst clientAddFirst;
    private String snapi;

    /**
     * Region codes and names from the last CustomAdrEvent; they stay null until one arrives.
     * getParks sends mCurrentProviceName as its province filter.
     */
    public String currentcountrycode, currentprovicecode, currentcitycode;
    public String mCurrentCountryName, mCurrentProviceName, mCurrentCityName;
    public ArrayList<ClientsIndustryInfo.IndustryEntity> isSelectIndustry=new ArrayList<>();//承接编辑页面中的行业分类

    /**
     * 名片解析的消息处理
     */
    Handler handler = new Handler() {
        // Created as a field initialiser, so it is bound to the looper of the thread that builds
        // the activity, the main thread, and may touch views. what 0 expects a
        // ClientAndContactInfo under "clientAndContactInfo" in the message data, what 1 means
        // failure, and any other value is ignored. Both handled cases dismiss the progress dialog
        // first.
        public void handleMessage(Message msg) {
            // 更新UI
            switch (msg.what) {
                case 0://数据更新

                    ProgressDialogUtils.dismiss();
                    Bundle data = msg.getData();
                    //更新公司新信息
                    clientAndContactInfo = (ClientAndContactInfo)data.getSerializable("clientAndContactInfo");

                    // The same parsed object goes to both controller setters, so its stored record
                    // and the card fields it shows come from one source.
                    mNewCreateClientController.setClientAndContactInfo(clientAndContactInfo);
                    mNewCreateClientController.setCardInfo(clientAndContactInfo);
                    break;
                case 1://数据更新失败
                    ProgressDialogUtils.dismiss();
                    // On failure the screen closes after the toast, returning the user to the
                    // previous screen to pick another image.
                    ToastUtils.show(mContext, "名片识别失败,请使用正确的图片!", Toast.LENGTH_SHORT);
                    mContext.finish();
                    break;
            }
        }

    };

    @Override
    protected int getLayoutId() {
        // The layout must contain a PhotoCardCrteClientsView with id newCreateClientsView, which
        // onCreate looks up and casts.
        return R.layout.activity_photo_card_crte_clients;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before AnalysisCardControl and the controller are built, because both
        // receive mContext.
        mContext = this;
        Intent intent = getIntent();
        //从名片夹过来的时候
        clientAndContactInfo = (ClientAndContactInfo) intent.getSerializableExtra("clientAndContactInfo");
        //新建客户第一次录入的信息
        clientAddFirst= (RequestClientAddFirst) intent.getSerializableExtra("customAuditInfo");
        // Registered here and unregistered in onDestroy, so events posted while the region or org
        // pickers are open reach the onEvent methods.
        EventBus.getDefault().register(this);

        PreferenceManager.getInstance();
        snapi = PreferenceManager.getCurrentSNAPI();
        // Runs before the controller is created, so any cached entries under these keys from an
        // earlier form are gone before the new form is set up.
        clearCaChe();
        // These extras may be absent, giving null; they are passed to the controller as they are.
        String path1 = intent.getStringExtra("path1");
        String clientId = intent.getStringExtra("clientId");
        String firstId = intent.getStringExtra("firstId");
        mAnalysisCardControl = new AnalysisCardControl(mContext, handler);
        mNewCreateClientView = (PhotoCardCrteClientsView) this.findViewById(R.id.newCreateClientsView);
        // The view is set up with clientId before the controller is built around it, and listeners
        // are attached last, once the controller exists.
        mNewCreateClientView.initModule(clientId);
        mNewCreateClientController = new PhotoCardCrteClientsController(mContext, mNewCreateClientView, clientAndContactInfo, path1,mAnalysisCardControl,clientId,firstId,clientAddFirst);
        mNewCreateClientView.setListeners(mNewCreateClientController);
        mNewCreateClientView.setTouchListeners(mNewCreateClientController);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no data Intent is dropped whatever the request code, even when the result
        // code is RESULT_OK.
        if (intent == null) return;
        // Codes 2006 to 2015 pair with the start methods below and act on any result code, while
        // codes 1 to 6 act only on RESULT_OK.
        if (requestCode == 2006) {
            if (intent != null) {
                Bundle extras = intent.getExtras();
                String content = extras.getString("content");
                String type = extras.getString("type");

                String telephone = "";
                String address = "";
                // Telephone and address are read only when the edited field type is "公司名称"; for
                // any other type the controller receives empty strings.
                if (type != null && "公司名称".equals(type)) {
                    telephone = extras.getString("telephone");
                    address = extras.getString("address");
                }

                mNewCreateClientController.setEditClientsInfo(content, type, telephone, address);
            }
        } else if (requestCode == 2007) {//园区
            if (intent != null) {
                String name = intent.getStringExtra("name");
                // The park name is set on the view only; the controller is not told here.
                mNewCreateClientView.garden.setText(name);
            }
        } else if (requestCode == 2002) {//所属行业
            if (intent != null) {
                String key = intent.getStringExtra("key");
                String value = intent.getStringExtra("value");
                mNewCreateClientView.tvBelongIndustry.setText(value);
                // The view shows only the value, while the controller keeps both key and value.
                mNewCreateClientController.setBelongIndustryKey(key);
                mNewCreateClientController.setBelongIndustryValue(value);
            }
        } else if (requestCode == 2010) {//负责人
            if (intent != null) {
                String id = intent.getStringExtra("id");
                String name = intent.getStringExtra("name");
                // A null or empty name leaves the earlier choice as it was; the id is not checked.
                if (name != null && !"".equals(name)){
                    mNewCreateClientView.tvInfoPrincipal.setText(name);
                    mNewCreateClientController.setInfoPrincipalId(id);
                    mNewCreateClientController.setInfoPrincipalName(name);
                }
            }
        } else if (requestCode == 2011) {//负责人
            if (intent != null) {
                String id = intent.getStringExtra("id");
                String name = intent.getStringExtra("name");
                if (name != null && !"".equals(name)){
                    mNewCreateClientView.tvBusinessPrincipal.setText(name);
                    mNewCreateClientController.setBussinessPrincipalId(id);
                    mNewCreateClientController.setBussinessPrincipalName(name);
                }
            }
        } else if (requestCode == 2012) {//客户类型
            if (intent != null) {
                String key = intent.getStringExtra("key");
                String value = intent.getStringExtra("value");
                mNewCreateClientView.tvCompanyType.setText(value);
                // Picking a company type clears any chosen industry in both view and controller.
                // The industry row is hidden when the new value is "物流" (logistics) and shown for
                // any other value.
                mNewCreateClientController.setCompanyTypeCode(key);
                //将所属行业选项制空
                mNewCreateClientView.tvBelongIndustry.setText("");
                mNewCreateClientController.setBelongIndustryKey("");
                mNewCreateClientController.setBelongIndustryValue("");
                if ("物流".equals(value)) {
                    mNewCreateClientView.rlBelongIndustry.setVisibility(View.GONE);
                }else{
                    mNewCreateClientView.rlBelongIndustry.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == 2013) {//商机跟进人
            if (intent != null) {
                String id = intent.getStringExtra("id");
                String name = intent.getStringExtra("name");
                if (name != null && !"".equals(name)) {
                    mNewCreateClientView.tvSjfzrBusinessPrincipal.setText(name);
                    mNewCreateClientController.setSjfzrbussinessPrincipalId(id);
                    mNewCreateClientController.setSjfzrbussinessPrincipalName(name);
                }
            }
        } else if (requestCode == 2014) {//客户跟进人
            if (intent != null) {
                String id = intent.getStringExtra("id");
                String name = intent.getStringExtra("name");
                if (name != null && !"".equals(name)){
                    mNewCreateClientView.tvJrfzrBusinessPrincipal.setText(name);
                    mNewCreateClientController.setJrfzrbussinessPrincipalId(id);
                    mNewCreateClientController.setJrfzrbussinessPrincipalName(name);
                }
            }
        } else if (requestCode == 2015) {//所属上市公司
            if (intent != null) {
                String id = intent.getStringExtra("id");
                String name = intent.getStringExtra("name");
                if (name != null && !"".equals(name)){
                    mNewCreateClientView.tvBelongPreOrg.setText(name);
                    mNewCreateClientController.setPreOrgId(id);
                    mNewCreateClientController.setPreOrgName(name);
                }
            }
        } else if (requestCode == 1) {//客户类别
            if (resultCode == RESULT_OK) {
                String selected = intent.getStringExtra("selected");
                mNewCreateClientView.tvBaseType.setText(selected);
                mNewCreateClientController.setBaseTypeName(selected);
            }
        } else if (requestCode == 2) {//所有制性质
            if (resultCode == RESULT_OK) {
                String selected = intent.getStringExtra("selected");
                mNewCreateClientView.tvOrgType.setText(selected);
                mNewCreateClientController.setOrgTypeName(selected);
            }
        } else if (requestCode == 3) {//供应商类型
            if (resultCode == RESULT_OK) {
                String selected = intent.getStringExtra("selected");
                mNewCreateClientView.tvSupplyType.setText(selected);
                mNewCreateClientController.setSupplyTypeName(selected);
            }
        } else if (requestCode == 4) {//所属机构
            if (resultCode == RESULT_OK) {
                String selected = intent.getStringExtra("selected");
                mNewCreateClientView.tvBelongOrg.setText(selected);
                mNewCreateClientController.setOrgOwendName(selected);
            }
        }  else if (requestCode == 5) {//合作意向
            if (resultCode == RESULT_OK) {
                String key=intent.getStringExtra("key");
                String value = intent.getStringExtra("value");
                // The controller takes value then key; no view text is set here.
                mNewCreateClientController.setCoopIntentName(value,key);
            }
        } else if (requestCode == 6) {//经营状态
            if (resultCode == RESULT_OK) {
                String selected = intent.getStringExtra("selected");
                mNewCreateClientView.tvOperatingStatus.setText(selected);
                mNewCreateClientController.setOptStatusName(selected);
            }
        }

    }


    /**
     * 跳转到编辑新建页面
     *
     * @param type
     */
    public void editClientsInfo(String str, String type) {
        // Sends the current text under "str" and the field label under "type". The edited text
        // comes back as request code 2006 under "content", handled in onActivityResult.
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
        // Started without a result; the chosen region comes back as a CustomAdrEvent handled by
        // onEvent(CustomAdrEvent).
        Intent intent = new Intent();
        intent.setClass(this, CustomCountryActivity.class);
        startActivity(intent);
    }

    /**
     * 跳去客户类型
     * 传所有的客户类型
     */
    public void startCompanyTypeActivity(ArrayList<CompanyTypeInfo> companyTypeInfoList) {
        Intent intent = new Intent();
        // The list goes in as a Serializable extra, so its elements must be serializable too. The
        // choice returns under "key" and "value" with code 2012.
        intent.putExtra("companyTypeInfoList", companyTypeInfoList);
        intent.setClass(this, ClientsCompanySelectActivity.class);
        startActivityForResult(intent, 2012);
    }

    /**
     * 跳去所属行业
     * 传所有的行业类型
     */
    public void startIndustrySelectActivity(ArrayList<IndustryTypeInfo> industryTypeList) {
        // The choice returns under "key" and "value" with code 2002, which sets the industry text
        // and both controller fields.
        Intent intent = new Intent();
        intent.putExtra("industryTypeList", industryTypeList);
        intent.setClass(this, ClientsIndustrySelectActivity.class);
        startActivityForResult(intent, 2002);
    }

    /**
     * 跳去查找负责人
     */
    public void startSearchPrincipalActivity() {
        // Four methods open SelectSalesmanActivity; only the request code (2010, 2011, 2013 or
        // 2014) tells onActivityResult which principal field to fill.
        Intent intent = new Intent();
        intent.setClass(this, SelectSalesmanActivity.class);
        startActivityForResult(intent, 2010);
    }

    /**
     * 跳去查找负责人
     */
    public void startSearchBusinessPrincipalActivity() {
        Intent intent = new Intent();
        intent.setClass(this, SelectSalesmanActivity.class);
        startActivityForResult(intent, 2011);
    }

    /**
     * 跳去查找商机跟进人
     */
    public void startSearchSjfzrBusinessPrincipalActivity() {
        Intent intent = new Intent();
        intent.setClass(this, SelectSalesmanActivity.class);
        startActivityForResult(intent, 2013);
    }

    /**
     * 跳去查找客户跟进人
     */
    public void startSearchJrfzrBusinessPrincipalActivity() {
        Intent intent = new Intent();
        intent.setClass(this, SelectSalesmanActivity.class);
        startActivityForResult(intent, 2014);
    }

    /**
     * 跳去查找上市公司
     */
    public void startSearchOrgActivity() {
        Intent intent = new Intent();
        // A listed company can come back either as result 2015 or as a SelectCustomOrgEvent; both
        // update the view and controller in the same way.
        intent.setClass(this, SelectCustomOrgActivity.class);
        startActivityForResult(intent, 2015);
    }
    /**
     * 地区获取
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent event) {
        // getCunstomAdrInfo must be non-null, since each field is read from it without a check.
        currentcountrycode = event.getCunstomAdrInfo().getCountryId();
        currentprovicecode = event.getCunstomAdrInfo().getProvinceId();
        currentcitycode = event.getCunstomAdrInfo().getCityId();
        mCurrentCountryName = event.getCunstomAdrInfo().getCountryName();
        mCurrentProviceName = event.getCunstomAdrInfo().getPrivinceName();
        mCurrentCityName = event.getCunstomAdrInfo().getCityName();
        // Non-empty parts are joined with single spaces: country "China", empty province, city
        // "Shanghai" gives "China Shanghai". A missing country with province "P" gives " P", with
        // a leading space.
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
        mNewCreateClientView.userCity.setText(address);
        // getParks filters by province, so a park picked under the old region is cleared.
        mNewCreateClientView.garden.setText("");


        mNewCreateClientController.setCurrentcountrycode(currentcountrycode);
        mNewCreateClientController.setCurrentprovicecode(currentprovicecode);
        mNewCreateClientController.setCurrentcitycode(currentcitycode);
        mNewCreateClientController.setmCurrentCountryName(mCurrentCountryName);
        mNewCreateClientController.setmCurrentProviceName(mCurrentProviceName);
        mNewCreateClientController.setmCurrentCityName(mCurrentCityName);

    }

    /**
     * 关闭该页面
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseCreClientsPage event) {
        // Any CloseCreClientsPage posted while this activity is registered closes it.
        finish();
    }



    /**
     * 关联客户-园区
     */
    public void getParks() {
        // The key is read again from PreferenceManager at request time. The province is the one
        // from the last region event and is null if none has been picked.
        RequestParksInfo requestParksInfo = new RequestParksInfo(PreferenceManager.getCurrentSNAPI());
        requestParksInfo.setProvince(mCurrentProviceName);
        MBRetrofitClientJava.getInstance().getParks(requestParksInfo).enqueue(new MBJsonCallback<GetParksinfoResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog opened here is dismissed in each branch of onSuccess.
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetParksinfoResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                // Only the response code string "20000" counts as success; any other code shows
                // the server message as an error.
                if ("20000".equals(code)) {
                    ProgressDialogUtils.dismiss();
                    List<ParkInfo> list = response.getRetval();
                    // A null list shows an error toast, while an empty list still opens the picker
                    // with no entries.
                    if (list == null) {
                        ToastUtils.showError(mContext, "该地区没有化工园区信息");
                        return;
                    }

                    ArrayList<String> parkNames = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ParkInfo bean = list.get(i);
                        String name = bean.getName();
                        parkNames.add(name);
                    }

                    // The chosen name comes back under "name" with request code 2007 and is shown
                    // in the park field.
                    selectCRMInfoActivity(parkNames, "园区");

                } else {
                    ProgressDialogUtils.dismiss();
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetParksinfoResponse> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * 页面跳转
     *
     * @param list
     * @param type
     */
    public void selectCRMInfoActivity(ArrayList<String> list, String type) {
        Intent intent = new Intent(mContext, SelectUserInfoActivity.class);
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("type", type);
        startActivityForResult(intent, 2007);

    }

    /**
     * 清理缓存
     */
    private void clearCaChe() {
        // Removes each listed key from the app's ACache in turn.
        ACache mCache = ACache.get(mContext);
        mCache.remove("gsonSecondPageInfo");
        mCache.remove("gsonThreePageImg");
        mCache.remove("gsonThreePageInfo");
        mCache.remove("gsonThreePageRemarkCache");
        mCache.remove("addTicketInfoListStr");
        mCache.remove("addBankInfoListStr");
        mCache.remove("mReceiveTicketPersonInfoListStr");
        mCache.remove("mReceiveGoodsPersonInfoListStr");
        //经营范围添加
        mCache.remove("gsonImgStrYYZZStr");
        mCache.remove("gsonInfoStrYYZZStr");
        mCache.remove("gsonImgStrKJHTStr");
        mCache.remove("gsonRemarkStr");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomTypeSelectEvent event) {
        // The flag from the event is passed straight to the controller; no view field changes.
        mNewCreateClientController.setSelfSupplier(event.getSelfSupply());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectCustomOrgEvent event) {
        CorporateInfo corporateInfo=event.getCorporateInfo();
        // A null CorporateInfo, or a null or empty name, leaves the current listed-company choice
        // as it was.
        if(corporateInfo!=null){
            String id = corporateInfo.getId();
            String name = corporateInfo.getName();
            if (name != null && !"".equals(name)){
                mNewCreateClientView.tvBelongPreOrg.setText(name);
                mNewCreateClientController.setPreOrgId(id);
                mNewCreateClientController.setPreOrgName( name);
            }

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity and keeps EventBus from
        // holding a reference to it.
        EventBus.getDefault().unregister(this);
    }
}
