/*
 * Drives a client create-or-edit form: it fills the form, records what the user picks, validates
 * the entries and then either opens a following screen or submits them. The constructor starts
 * several loads: cached cooperation options on a worker thread, supply types and owning
 * organizations over the network, and province and city data from an asset XML. It then sets the
 * default information principal and refills the form, from a saved first-page request when
 * mClientId is "0" or from the server for any other non-empty id. onClick opens an editor or
 * selector for each row, and choices come back through the public setters, which turn a display
 * name into its id through paired name and value lists. goNextPage gathers the form into a map
 * under "khxx" and, by its argument or the button text, opens the continue-edit screen, opens the
 * next page, or serializes the map to JSON for commitData.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.ClientAndContactInfo;
import com.lorderel.contactsapp.entity.CompanyTypeInfo;
import com.lorderel.contactsapp.entity.IndustryTypeInfo;
import com.lorderel.contactsapp.module.Event.common.NewClientEvent;
import com.lorderel.contactsapp.module.common.ButtonUtils;
import com.lorderel.contactsapp.module.common.activity.SelectOnePageActivity;
import com.lorderel.contactsapp.module.common.model.CityModel;
import com.lorderel.contactsapp.module.common.model.ProvinceModel;
import com.lorderel.contactsapp.module.common.service.XmlParserHandler;
import com.lorderel.contactsapp.module.work.activity.ClientDetailInfoActivity;
import com.lorderel.contactsapp.module.work.activity.ContinueEditCusInfoActivity;
import com.lorderel.contactsapp.module.work.activity.CrtClientsTicketBankAcivity;
import com.lorderel.contactsapp.module.work.activity.CustomTypeSelectActivity;
import com.lorderel.contactsapp.module.work.activity.PhotoCardCrteClientsActivity;
import com.lorderel.contactsapp.module.work.smallapply.activity.MultiSelectActivity;
import com.lorderel.contactsapp.module.work.smallapply.view.MultiEntity;
import com.lorderel.contactsapp.module.work.view.PhotoCardCrteClientsView;
import com.lorderel.contactsapp.module.work.view.SerializableMap;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.Attachment;
import com.lorderel.contactsapp.protocol.model.CheckCustomNameInfo;
import com.lorderel.contactsapp.protocol.model.ClientBasicConfigInfo;
import com.lorderel.contactsapp.protocol.model.ClientJsonInfo;
import com.lorderel.contactsapp.protocol.model.HighSeaOptions;
import com.lorderel.contactsapp.protocol.model.IdValue;
import com.lorderel.contactsapp.protocol.model.KHXXInfo;
import com.lorderel.contactsapp.protocol.model.OrgInfo;
import com.lorderel.contactsapp.protocol.model.Param;
import com.lorderel.contactsapp.protocol.model.RequestInfo;
import com.lorderel.contactsapp.protocol.request.RequestCheckCustomName;
import com.lorderel.contactsapp.protocol.request.RequestClientAddFirst;
import com.lorderel.contactsapp.protocol.request.RequestClientInfo;
import com.lorderel.contactsapp.protocol.request.RequestCreateProcess;
import com.lorderel.contactsapp.protocol.request.RequestOrgList;
import com.lorderel.contactsapp.protocol.response.GetClientBasicConfigInfo;
import com.lorderel.contactsapp.protocol.response.GetClientInfo;
import com.lorderel.contactsapp.protocol.response.GetCreateProcess;
import com.lorderel.contactsapp.protocol.response.GetCustomNameinfoResponse;
import com.lorderel.contactsapp.protocol.response.GetOrgList;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.SaveCompanyTypeInfo;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * One instance serves as the click listener for every form row and as a touch listener that pulls
 * focus back to the form view. Most of its fields come in pairs, a display name and an id, and
 * goNextPage reads both to build the request map. For that reason a setter that updates only the
 * name leaves the id stale.
 */
public class PhotoCardCrteClientsController implements View.OnClickListener, View.OnTouchListener {

    /**
     * Sent as gslx. The value "1" is the only one that shows the operating-status row, both in
     * setDatas and in setCompanyTypeCode.
     */
    public String companyTypeCode;
    /**
     * Comma-joined industry ids, at most three, such as "12,34,56". belongIndustryValue holds the
     * matching names joined the same way. goNextPage sends ids and names, and the industry
     * selector preselects entries, only when both strings are non-empty.
     */
    public String belongIndustryKey;
    public String belongIndustryValue;

    public String mCompanyName;
    /**
     * The business, sjfzr and jrfzr principal pairs start as empty strings. If no principal is
     * ever chosen, goNextPage sends "" for both the id and the name.
     */
    public String bussinessPrincipalId = "";
    public String bussinessPrincipalName = "";
    public String sjfzrbussinessPrincipalId = "";
    public String sjfzrbussinessPrincipalName = "";
    public String jrfzrbussinessPrincipalId = "";
    public String jrfzrbussinessPrincipalName = "";
    /**
     * Seeded from the "oa_uid" and "oa_realname" preferences by getDefaultPersonInfo. setAddDatas
     * or setDatas may then replace it with the stored creator or principal.
     */
    public String infoPrincipalId;
    public String infoPrincipalName;
    /**
     * Read and checked only when the org type id is "3". For other org types the values are kept
     * but never sent.
     */
    public String preOrgId = "";
    public String preOrgName = "";
    private String oaId;
    private String oaName;

    public boolean isForGiveEdit = false;//是否需要提示放弃编辑

    private PhotoCardCrteClientsActivity mContext;
    private PhotoCardCrteClientsView mNewCreateClientView;
    private ClientAndContactInfo clientAndContactInfo;
    /**
     * Filled by initProvinceDatas from the asset XML. setCardInfo matches recognized province and
     * city names against it, so it stays null if parsing failed.
     */
    List<ProvinceModel> provinceList = null;

    /**
     * Sent as the top-level "sqlx" entry. It starts at "1" and becomes "2" only after a successful
     * fetch of an existing client has filled the form.
     */
    private String sqlx = "1";
    private String exists;
    private String auth;

    //标识选择哪种类型
    private static final int SELECT_BASETYPE = 1;
    /**
     * Each selector launched with startActivityForResult gets its own code, one to six, so a
     * returned result can be told apart by the code it carries.
     */
    private static final int SELECT_ORGTYPE = 2;
    private static final int SELECT_SUPPLYTYPE = 3;
    private static final int SELECT_ORGOWEND = 4;
    private static final int SELECT_COOPINTENT = 5;
    private static final int SELECT_OPTSTATUS = 6;

    /**
     * The previously entered first-page request. setAddDatas replays it into the form only when
     * mClientId is "0".
     */
    private RequestClientAddFirst clientAddFirst;
    /**
     * Any non-empty value, including "0", locks the company name, base type, org type,
     * registration number, certificate and credit code rows. Only a value that is neither empty
     * nor "0" is sent as "id" in goNextPage.
     */
    private String mClientId = "";
    /**
     * Sent as "firstId". setDatas overwrites it with the fetched client's value before any later
     * submit.
     */
    private String mfirstId = "";
    private AnalysisCardControl mAnalysisCardControl;
    /**
     * The selected display names shown in the rows. Each one pairs with a companyinfo_*_id field
     * further down.
     */
    private String selectBaseType = "";
    private String selectOrgType = "";
    private String selectSupplyType = "";
    private String selectOrgOwend = "";
    private String selectCoopIntent = "";
    private String selectOptStatus = "";
    /**
     * The lists are parallel: the name at index i belongs to the value at index i. The base, org
     * and operating-status pairs are fixed by initSelectedDatas. The supply and owned-organization
     * pairs fill only when their network requests succeed.
     */
    private List<String> baseTypeValue = new ArrayList<String>();
    private List<String> baseTypeName = new ArrayList<String>();
    private List<String> orgTypeValue = new ArrayList<String>();
    private List<String> orgTypeName = new ArrayList<String>();
    private List<String> supplyTypeValue = new ArrayList<String>();
    private List<String> supplyTypeName = new ArrayList<String>();
    private List<String> orgOwnedValue = new ArrayList<String>();
    private List<String> orgOwnedName = new ArrayList<String>();
    private List<String> optStatusValue = new ArrayList<String>();
    private List<String> optStatusName = new ArrayList<String>();
    /**
     * "0" or "1". It is passed to the type selector as "isSelf" and updated by setDatas and
     * setSelfSupplier.
     */
    private String selfSupplier = "0";
    /**
     * Kept only from a successful client fetch. goNextPage forwards it to the continue-edit or
     * next-page screen.
     */
    private Param param;
    private ArrayList<Attachment> attachment;

    /**
     * The ids sent beside the display names. Each stays "" until a selection or a refill sets it,
     * and goNextPage rejects an empty base type or org type id.
     */
    private String companyinfo_basetype_id = "";
    private String companyinfo_orgtype_id = "";
    private String companyinfo_supply_id = "";
    private String companyinfo_orgowend_id = "";
    private String companyinfo_coopintent_id = "";
    private String companyinfo_optstatus_id = "";
    private String mPath;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * controller. Cached options and the bottom scroll both run through it.
     */
    private final Handler handler;
    /**
     * Toggled after setMoreView is called, so the view always receives the value from before the
     * toggle: false on the first tap, true on the second.
     */
    private boolean showMore = false;

    /**
     * The order of steps matters. The default principal is set before any refill, so setAddDatas
     * or setDatas can replace it. The fixed selector lists are built before the user can open
     * them. Network results arrive later and append to their lists whenever they return.
     */
    public PhotoCardCrteClientsController(PhotoCardCrteClientsActivity context,
                                          PhotoCardCrteClientsView mNewCreateClientView, ClientAndContactInfo clientAndContactInfo,
                                          String mPath, AnalysisCardControl mAnalysisCardControl, String mClientId, String mfirstId,
                                          RequestClientAddFirst clientAddFirst) {
        this.mContext = context;
        this.mNewCreateClientView = mNewCreateClientView;
        this.clientAddFirst = clientAddFirst;
        this.mPath = mPath;
        this.mAnalysisCardControl = mAnalysisCardControl;
        this.mClientId = mClientId;
        this.mfirstId = mfirstId;
        // The final field saveCompanyTypeInfo is declared further down but must be assigned here
        // in the constructor. setDatas and onClick both depend on it.
        saveCompanyTypeInfo = new SaveCompanyTypeInfo(mContext);
        handler = new Handler();

        // Cooperation options cached as JSON under "highSeaOptions" by saveOptions are read on a
        // worker thread and then appended to multiEntity on the main thread. Nothing waits for
        // this, so the multi-select can open before the list is filled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ACache aCache = ACache.get(mContext);
                String gsonOptions = aCache.getAsString("highSeaOptions");
                if (gsonOptions != null && gsonOptions.length() > 0) {
                    final HighSeaOptions options = new Gson().fromJson(gsonOptions, new TypeToken<HighSeaOptions>() {
                    }.getType());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initOptions(options);
                        }
                    });
                }
            }
        }).start();
        // A null path or "nouserimages" skips the image step entirely. The outer test already
        // rules out null, so only an empty path reaches the failure toast.
        if (mPath != null && !"nouserimages".equals(mPath)) {
            if (mPath != null && !"".equals(mPath)) {
                //压缩图片
                mAnalysisCardControl.compressImage(mPath);
            } else {
                ToastUtils.show(mContext, "获取图片失败!", Toast.LENGTH_SHORT);
            }
        }

        getDefaultPersonInfo();
        getSupplyTypes();
        getOrgList();
        initProvinceDatas();
        initSelectedDatas();
        // An empty or null id leaves a blank new-client form. "0" replays clientAddFirst at once.
        // Any other id loads the client asynchronously, so the form fills only once the response
        // arrives.
        if (mClientId != null && mClientId.length() > 0) {
            if ("0".equals(mClientId)) {
                //回填已填写的新增数据
                setAddDatas(clientAddFirst);
            } else {
                //编辑已有客户，拉取客户信息
                getClientInfo(mClientId);
            }
        }
    }

    /**
     * 初始化选择项数据
     */
    private void initSelectedDatas() {
        // Builds the fixed name and value pairs: base types "1" and "2", org types "1" and "3",
        // operating statuses "1" to "3". The method appends, so each call would add another copy;
        // the constructor calls it once.
        baseTypeValue.add("1");
        baseTypeName.add("国内(内地)");
        baseTypeValue.add("2");
        baseTypeName.add("港澳台及国际");

        orgTypeValue.add("1");
        orgTypeName.add("企业法人");
        orgTypeValue.add("3");
        orgTypeName.add("非法人");

        optStatusValue.add("1");
        optStatusName.add("正常开工");
        optStatusValue.add("2");
        optStatusName.add("临时关闭");
        optStatusValue.add("3");
        optStatusName.add("永久关停");
    }


    /**
     * Requests the full record for clientId using the current SN API key. A progress dialog is
     * shown from onStart and closed on both success and failure.
     */
    private void getClientInfo(String clientId) {

        PreferenceManager.getInstance().getCurrentSNAPI();
        String currentSNAPI1 = PreferenceManager.getInstance().getCurrentSNAPI();
        RequestClientInfo requestClientInfo = new RequestClientInfo(currentSNAPI1);
        requestClientInfo.setClientId(clientId);
        MBRetrofitClientJava.getInstance().getClientInfo(requestClientInfo)
                .enqueue(new MBJsonCallback<GetClientInfo>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(GetClientInfo clientInfo) {
                        ProgressDialogUtils.dismiss();
                        String code = clientInfo.getCode();
                        clientInfo.getMsg();
                        // Only code "20000" with a non-null retval fills the form. Any other code
                        // shows the server message.
                        if ("20000".equals(code)) {
                            ClientJsonInfo retval = clientInfo.getRetval();
                            if (retval != null) {
                                param = retval.getParams();
                                attachment = retval.getAttachment();
                                setDatas(param, attachment);
                                // sqlx is set only after setDatas has run. Any later goNextPage
                                // therefore marks the request as "2".
                                sqlx = "2";
                            } else {
                                ToastUtils.showError(mContext, "数据为空");
                            }
                        } else {
                            ToastUtils.showError(mContext, clientInfo.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetClientInfo> call, Throwable t) {
                        super.onFailure(call, t);
                        ProgressDialogUtils.dismiss();
                        ToastUtils.showError(mContext, "网络异常");
                    }
                });
    }

    /**
     * 编辑客户时，获取客户信息加载到相应控件中
     */
    private void setDatas(Param mParam, List<Attachment> mAttachment) {
        // Copies the fetched khxx record into the view and into the paired name and id fields that
        // goNextPage sends. A null param or khxx leaves the form unchanged.
        if (mParam != null) {
            KHXXInfo khxx = mParam.getKhxx();
            if (khxx != null) {
                mfirstId = khxx.getFirstId();
                String khmc = khxx.getKhmc();
                mNewCreateClientView.tvCompanyName.setText(khmc);

                String jbfl = khxx.getJbfl();
                String jbflid = khxx.getJbflid();
                selectBaseType = jbfl;
                companyinfo_basetype_id = jbflid;
                mNewCreateClientView.tvBaseType.setText(selectBaseType);

                String zzlx = khxx.getZzlx();
                String zzlxid = khxx.getZzlxid();
                selectOrgType = zzlx;
                companyinfo_orgtype_id = zzlxid;
                mNewCreateClientView.tvOrgType.setText(selectOrgType);

                // The upper-level organization is restored only for org type "3". setPreOrgView
                // then gets both ids so it can choose which rows to show.
                if ("3".equals(companyinfo_orgtype_id)) {
                    preOrgId = khxx.getSjfrzzid();
                    preOrgName = khxx.getSjfrzz();
                    mNewCreateClientView.tvBelongPreOrg.setText(preOrgName);
                }
                mNewCreateClientView.setPreOrgView(companyinfo_orgtype_id, companyinfo_basetype_id);

                // The base type decides which identifier is restored: "1" fills the credit code
                // row and "2" fills the certificate row. Any other base type restores neither.
                if ("1".equals(companyinfo_basetype_id)) {
                    mNewCreateClientView.tvCreateCode.setText(khxx.getTyshxydm());
                } else if ("2".equals(companyinfo_basetype_id)) {
                    mNewCreateClientView.tvCertificate.setText(khxx.getQydjzsbh());
                }
                String ywmc = khxx.getYwmc();
                mNewCreateClientView.tvEnglishName.setText(ywmc);

                // The location string is stored with "-" separators and shown with spaces, so
                // "A-B-C" is displayed as "A B C". The separate codes and names restored below are
                // what goNextPage sends back.
                String szd = khxx.getSzd();
                if (szd != null && szd.length() > 0) {
                    String city = szd.replace("-", " ");
                    mNewCreateClientView.userCity.setText(city);
                }
                currentcountrycode = khxx.getGjid();
                mCurrentCountryName = khxx.getGjmc();
                currentprovicecode = khxx.getSfid();
                mCurrentProviceName = khxx.getSfmc();
                currentcitycode = khxx.getCsid();
                mCurrentCityName = khxx.getCsmc();

                oaId = khxx.getOa_uid();
                oaName = khxx.getOa_uname();

                String gslx = khxx.getGslx();
                companyTypeCode = gslx;
                // A type code of "0" or null leaves the company type text alone. Otherwise every
                // entry whose key equals gslx writes its trimmed value, so if keys repeat, the
                // last match is what stays shown.
                if (gslx != null && !"0".equals(gslx)) {
                    ArrayList<CompanyTypeInfo> typesList = saveCompanyTypeInfo.saveCompanyTypeInfo();
                    for (int i = 0; i < typesList.size(); i++) {
                        String key = typesList.get(i).getKey();
                        if (key != null && gslx.equals(key)) {
                            mNewCreateClientView.tvCompanyType.setText(typesList.get(i).getValue().trim());
                        }
                    }
                }

                mNewCreateClientView.tvOperatingStatus.setText(khxx.getOperatingStatusName());
                selectOptStatus = khxx.getOperatingStatusName();
                companyinfo_optstatus_id = khxx.getOperatingStatus();
                if ("1".equals(companyTypeCode)) {
                    mNewCreateClientView.rlOperatingStatus.setVisibility(View.VISIBLE);
                } else {
                    mNewCreateClientView.rlOperatingStatus.setVisibility(View.GONE);
                }
                mNewCreateClientView.tvCooperationIntent.setText(khxx.getCooperationName());
                selectCoopIntent = khxx.getCooperationName();
                companyinfo_coopintent_id = khxx.getCooperation();
                if (selectEntity != null) {
                    selectEntity.clear();
                }
                // The stored cooperation ids are split on commas into selectEntity so the
                // multi-select opens with them preselected. For example, "3,5" becomes ["3", "5"],
                // and null adds nothing.
                String data = khxx.getCooperation();
                String[] ids = data != null ? data.split(",") : new String[0];
                if (ids != null && ids.length > 0) {
                    for (int i = 0; i < ids.length; i++) {
                        selectEntity.add(ids[i]);
                    }
                }

                String xxdz = khxx.getXxdz();
                mNewCreateClientView.address.setText(xxdz);

                String ssxy1id = khxx.getSsxy1id();
                String ssxy2id = khxx.getSsxy2id();
                String ssxy3id = khxx.getSsxy3id();
                // An industry is restored only when the first id is set and not "0". The key joins
                // all three ids as they are, for example "12,0,0". The displayed names skip any id
                // that is null or "0", so that example shows one name.
                if (ssxy1id != null && !"0".equals(ssxy1id)) {
                    belongIndustryKey = ssxy1id + "," + ssxy2id + "," + ssxy3id;
                    String mIndustry = "";
                    if (ssxy1id != null && !"0".equals(ssxy1id)) {
                        mIndustry = SaveCompanyTypeInfo.getTypeInfo(gslx, ssxy1id);
                    }
                    if (ssxy2id != null && !"0".equals(ssxy2id)) {
                        mIndustry = mIndustry + "," + SaveCompanyTypeInfo.getTypeInfo(gslx, ssxy2id);
                    }
                    if (ssxy3id != null && !"0".equals(ssxy3id)) {
                        mIndustry = mIndustry + "," + SaveCompanyTypeInfo.getTypeInfo(gslx, ssxy3id);
                    }
                    belongIndustryValue = mIndustry;
                    mNewCreateClientView.tvBelongIndustry.setText(mIndustry);
                }
                String gsdh = khxx.getGsdh();
                mNewCreateClientView.phone.setText(gsdh);

                String ssyqej = khxx.getSsyqej();
                // A park value of "0" or null keeps the current text in the park row.
                if (ssyqej != null && !"0".equals(ssyqej)) {
                    mNewCreateClientView.garden.setText(ssyqej);
                }
                String gscz = khxx.getGscz();
                mNewCreateClientView.tvCompanyFax.setText(gscz);

                String gswz = khxx.getGswz();
                mNewCreateClientView.tvCompanyWebsite.setText(gswz);

                String gsyx = khxx.getGsyx();
                mNewCreateClientView.tvCompanyEmail.setText(gsyx);

                String xxfzr = khxx.getXxfzr();
                // The four principals are restored as id and name pairs. This replaces the default
                // information principal loaded from preferences.
                infoPrincipalId = khxx.getXxfzrid();
                infoPrincipalName = xxfzr;
                mNewCreateClientView.tvInfoPrincipal.setText(infoPrincipalName);

                String ywfzr = khxx.getYwfzr();
                bussinessPrincipalId = khxx.getYwfzrid();
                bussinessPrincipalName = ywfzr;
                mNewCreateClientView.tvBusinessPrincipal.setText(bussinessPrincipalName);

                String sjfzr = khxx.getSjfzr();
                sjfzrbussinessPrincipalId = khxx.getSjfzrid();
                sjfzrbussinessPrincipalName = sjfzr;
                mNewCreateClientView.tvSjfzrBusinessPrincipal.setText(sjfzrbussinessPrincipalName);

                String jrfzr = khxx.getJrfzr();
                jrfzrbussinessPrincipalId = khxx.getJrfzrid();
                jrfzrbussinessPrincipalName = jrfzr;
                mNewCreateClientView.tvJrfzrBusinessPrincipal.setText(jrfzrbussinessPrincipalName);

                String sszz = khxx.getSszz();
                String sszzid = khxx.getSszzid();
                selectOrgOwend = sszz;
                companyinfo_orgowend_id = sszzid;
                mNewCreateClientView.tvBelongOrg.setText(selectOrgOwend);

                String gyslx = khxx.getGyslx();
                String gyslxid = khxx.getGyslxid();
                selectSupplyType = gyslx;
                companyinfo_supply_id = gyslxid;
                mNewCreateClientView.tvSupplyType.setText(selectSupplyType);

                String gssx = khxx.getGssx();
                if (gssx != null && !"".equals(gssx)) {
                    // gssx "1" selects submit mode, shows continue-edit and sets selfSupplier "0".
                    // gssx "2" selects next-page mode, hides continue-edit and sets selfSupplier
                    // "1". Any other value leaves the button and selfSupplier as they were.
                    if ("1".equals(gssx)) {
                        mNewCreateClientView.tvSupportSupplier.setText("采购商");
                        selfSupplier = "0";
                        mNewCreateClientView.btNextPage.setText("提交");
                        mNewCreateClientView.llContinueEditInfo.setVisibility(View.VISIBLE);
                    } else if ("2".equals(gssx)) {
                        mNewCreateClientView.tvSupportSupplier.setText("采购商、自营供应商");
                        selfSupplier = "1";
                        mNewCreateClientView.btNextPage.setText("下一页");
                        mNewCreateClientView.llContinueEditInfo.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Replays a first-page request saved earlier into the form and its paired fields. A null
     * request does nothing.
     */
    private void setAddDatas(RequestClientAddFirst mClientAddFirst) {
        if (mClientAddFirst != null) {
            //客户基本信息
            String corporateTypeStr;
            String corporateType;
            String name = mClientAddFirst.getName();
            mNewCreateClientView.tvCompanyName.setText(name);
            corporateTypeStr = mClientAddFirst.getCorporateTypeStr();
            corporateType = mClientAddFirst.getCorporateType();
            selectBaseType = corporateTypeStr;
            companyinfo_basetype_id = corporateType;
            mNewCreateClientView.tvBaseType.setText(selectBaseType);

            String organizationStr = mClientAddFirst.getOrganizationStr();

            String organization = mClientAddFirst.getOrganization();
            selectOrgType = organizationStr;
            companyinfo_orgtype_id = organization;
            mNewCreateClientView.tvOrgType.setText(selectOrgType);

            // As in setDatas, the upper-level organization is taken only for org type "3", and
            // setPreOrgView is told both ids.
            if ("3".equals(companyinfo_orgtype_id)) {
                preOrgId = mClientAddFirst.getParentCorp();
                preOrgName = mClientAddFirst.getParentCorpStr();
                mNewCreateClientView.tvBelongPreOrg.setText(preOrgName);
            }
            mNewCreateClientView.setPreOrgView(companyinfo_orgtype_id, companyinfo_basetype_id);

            // 统一社会信用代码
            if ("1".equals(companyinfo_basetype_id)) {
                // For base type "1" the credit code is shown uppercased. For org types "1" and "2"
                // the name set above is rewritten with full-width parentheses, so "A(B)" becomes
                // "A（B）".
                String credit_no = mClientAddFirst.getCredit_no();
                mNewCreateClientView.tvCreateCode.setText(credit_no.toUpperCase());
                if ("1".equals(companyinfo_orgtype_id) || "2".equals(companyinfo_orgtype_id)) {
                    mNewCreateClientView.tvCompanyName.setText(name.replace("(", "（").replace(")", "）"));
                }
                // 登记证书编号
            } else if ("2".equals(companyinfo_basetype_id)) {
                String regCert = mClientAddFirst.getRegCert();
                mNewCreateClientView.tvCertificate.setText(regCert);
            }

            // 所在地
            currentcountrycode = mClientAddFirst.getCountry();
            mCurrentCountryName = mClientAddFirst.getCountryStr();
            currentprovicecode = mClientAddFirst.getProvince();
            mCurrentProviceName = mClientAddFirst.getProvinceStr();
            currentcitycode = mClientAddFirst.getCity();
            mCurrentCityName = mClientAddFirst.getCityStr();
            // The label joins only the non-empty parts with spaces. Country "C", province "P" and
            // an empty city give "C P". An empty result keeps the current text in the row.
            String user_address = "";
            if (mCurrentCountryName != null && mCurrentCountryName.length() > 0) {
                user_address = mCurrentCountryName;
            }
            if (mCurrentProviceName != null && mCurrentProviceName.length() > 0) {
                user_address = user_address + " " + mCurrentProviceName;
            }
            if (mCurrentCityName != null && mCurrentCityName.length() > 0) {
                user_address = user_address + " " + mCurrentCityName;
            }
            if (user_address != null && user_address.length() > 0) {
                mNewCreateClientView.userCity.setText(user_address);
            }

            // 创建人员
            oaId = mClientAddFirst.getCreateId();
            // The stored creator becomes the information principal as well, replacing the
            // preference default. goNextPage later replaces oaId and oaName with the current user.
            oaName = mClientAddFirst.getCreateName();
            String telephone = mClientAddFirst.getTelephone();
            mNewCreateClientView.phone.setText(telephone);
            infoPrincipalId = oaId;
            infoPrincipalName = oaName;
            mNewCreateClientView.tvInfoPrincipal.setText(infoPrincipalName);
        }
    }

    /**
     * 初始化负责人信息
     */
    private void getDefaultPersonInfo() {
        // Only the "oa_uid" and "oa_realname" preferences feed the information principal. The two
        // reads after them do not change any field.
        String defaultOauid = PreferencesUtils.getValue(mContext, "oa_uid");
        String defaultRealname = PreferencesUtils.getValue(mContext, "oa_realname");
        PreferencesUtils.getValue(mContext, "defaultOa_uid");
        PreferencesUtils.getValue(mContext, "defaultRealname");
        infoPrincipalId = defaultOauid;
        infoPrincipalName = defaultRealname;
        mNewCreateClientView.tvInfoPrincipal.setText(infoPrincipalName);
    }


    @Override
    public void onClick(View v) {
        // Each case is picked by the tapped row's id. Most cases open an editor or selector and
        // set isForGiveEdit; that flag is never reset to false anywhere in this class.
        switch (v.getId()) {
            // With unsaved edits the back row asks for confirmation first. Without them it closes
            // the screen at once.
            case R.id.black:
                if (isForGiveEdit) {
                    showAlertDialog();
                } else {
                    mContext.finish();
                }
                break;
            case R.id.bt_next_page:
                // The fast double-click guard is keyed by this button's id, so a quick second tap
                // does not build or submit the form twice.
                if (!ButtonUtils.isFastDoubleClick(R.id.bt_next_page)) {
                    goNextPage("");
                }
                break;
            case R.id.rl_company_name:
                // Because "0" is a non-empty id, a form replayed from clientAddFirst also refuses
                // edits to these identity rows.
                if (mClientId != null && mClientId.length() > 0) {
                    ToastUtils.showError(mContext, "公司名称不能修改");
                } else {
                    String tvText = mNewCreateClientView.tvCompanyName.getText().toString().trim();
                    mContext.editClientsInfo(tvText, "公司名称");
                    isForGiveEdit = true;
                }
                break;
            case R.id.rl_base_type:
                if (mClientId != null && mClientId.length() > 0) {
                    ToastUtils.showError(mContext, "基本分类不能修改");
                } else {
                    Intent basetypeintent = new Intent();
                    basetypeintent.setClass(mContext, SelectOnePageActivity.class);
                    basetypeintent.putExtra("names", (Serializable) baseTypeName);
                    basetypeintent.putExtra("selected", selectBaseType);
                    basetypeintent.putExtra("title", "基本分类");
                    mContext.startActivityForResult(basetypeintent, PhotoCardCrteClientsController.SELECT_BASETYPE);
                    isForGiveEdit = true;
                }
                break;
            case R.id.rl_org_type:
                if (mClientId != null && mClientId.length() > 0) {
                    ToastUtils.showError(mContext, "组织类型不能修改");
                } else {
                    Intent orgtypeintent = new Intent();
                    orgtypeintent.setClass(mContext, SelectOnePageActivity.class);
                    orgtypeintent.putExtra("names", (Serializable) orgTypeName);
                    orgtypeintent.putExtra("selected", selectOrgType);
                    orgtypeintent.putExtra("title", "组织类型");
                    mContext.startActivityForResult(orgtypeintent, PhotoCardCrteClientsController.SELECT_ORGTYPE);
                    isForGiveEdit = true;
                }
                break;
            case R.id.select_address://详细地址
                String tvText = mNewCreateClientView.address.getText().toString().trim();
                mContext.editClientsInfo(tvText, "详细地址");
                isForGiveEdit = true;
                break;
            case R.id.select_city:
                mContext.startWindowActivity();
                isForGiveEdit = true;
                break;
            case R.id.rl_info_principal:
                mContext.startSearchPrincipalActivity();
                isForGiveEdit = true;
                break;
            case R.id.rl_business_principal:
                mContext.startSearchBusinessPrincipalActivity();
                isForGiveEdit = true;
                break;
            case R.id.rl_belong_industry:
                // The industry list depends on the displayed company type. An empty text or the
                // placeholder stops with a prompt. Types not listed open nothing but still mark
                // the form as edited.
                String tvCompanyType = mNewCreateClientView.tvCompanyType.getText().toString().trim();
                if (tvCompanyType != null) {
                    if ("请选择".equals(tvCompanyType) || "".equals(tvCompanyType)) {
                        ToastUtils.showError(mContext, "请先选择客户类型");
                        return;
                    }
                    if ("工厂".equals(tvCompanyType)) {
                        ArrayList<IndustryTypeInfo> list = saveCompanyTypeInfo.saveGCIndustryTypeInfo();
                        // Every entry whose key appears among the comma-separated selected ids is
                        // marked. For example, key "12,34" marks the entries keyed "12" and "34"
                        // before the selector opens.
                        if (belongIndustryKey != null && belongIndustryValue != null && !"".equals(belongIndustryKey) && !"".equals(belongIndustryValue)) {
                            String[] keys = belongIndustryKey.split(",");
                            for (int i = 0; i < keys.length; i++) {
                                String key = keys[i];
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getKey().equals(key)) {
                                        list.get(j).setSelected(true);
                                    }
                                }
                            }
                        }
                        mContext.startIndustrySelectActivity(list);
                    } else if ("订制".equals(tvCompanyType)) {
                        ArrayList<IndustryTypeInfo> list = saveCompanyTypeInfo.saveDZIndustryTypeInfo();
                        if (belongIndustryKey != null && belongIndustryValue != null && !"".equals(belongIndustryKey) && !"".equals(belongIndustryValue)) {
                            String[] keys = belongIndustryKey.split(",");
                            for (int i = 0; i < keys.length; i++) {
                                String key = keys[i];
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getKey().equals(key)) {
                                        list.get(j).setSelected(true);
                                    }
                                }
                            }
                        }
                        mContext.startIndustrySelectActivity(list);
                    } else if ("试剂".equals(tvCompanyType)) {
                        ArrayList<IndustryTypeInfo> list = saveCompanyTypeInfo.saveSJIndustryTypeInfo();
                        if (belongIndustryKey != null && belongIndustryValue != null && !"".equals(belongIndustryKey) && !"".equals(belongIndustryValue)) {
                            String[] keys = belongIndustryKey.split(",");
                            for (int i = 0; i < keys.length; i++) {
                                String key = keys[i];
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getKey().equals(key)) {
                                        list.get(j).setSelected(true);
                                    }
                                }
                            }
                        }
                        mContext.startIndustrySelectActivity(list);
                    } else if ("贸易".equals(tvCompanyType)) {
                        ArrayList<IndustryTypeInfo> list = saveCompanyTypeInfo.saveMYIndustryTypeInfo();
                        if (belongIndustryKey != null && belongIndustryValue != null && !"".equals(belongIndustryKey) && !"".equals(belongIndustryValue)) {
                            String[] keys = belongIndustryKey.split(",");
                            for (int i = 0; i < keys.length; i++) {
                                String key = keys[i];
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getKey().equals(key)) {
                                        list.get(j).setSelected(true);
                                    }
                                }
                            }
                        }
                        mContext.startIndustrySelectActivity(list);
                    } else if ("高校".equals(tvCompanyType) || "科研机构".equals(tvCompanyType)
                            || "第三方/医院".equals(tvCompanyType) || "CRO".equals(tvCompanyType)
                            || "其它".equals(tvCompanyType)) {
                        //工厂经营范围
                        ArrayList<IndustryTypeInfo> list = saveCompanyTypeInfo.saveGCIndustryTypeInfo();
                        // These five types reuse the factory industry list, preselected the same
                        // way as above.
                        if (belongIndustryKey != null && belongIndustryValue != null && !"".equals(belongIndustryKey) && !"".equals(belongIndustryValue)) {
                            String[] keys = belongIndustryKey.split(",");
                            for (int i = 0; i < keys.length; i++) {
                                String key = keys[i];
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getKey().equals(key)) {
                                        list.get(j).setSelected(true);
                                    }
                                }
                            }
                        }
                        mContext.startIndustrySelectActivity(list);
                    }
                }
                isForGiveEdit = true;
                break;

            case R.id.rl_company_enroll:
                if (mClientId != null && mClientId.length() > 0) {
                    ToastUtils.showError(mContext, "注册号不能修改");
                } else {
                    String enrollMes = mNewCreateClientView.tvEnrollCode.getText().toString().trim();
                    mContext.editClientsInfo(enrollMes, "注册号");
                    isForGiveEdit = true;
                }
                break;
            case R.id.rl_company_certificate:
                if (mClientId != null && mClientId.length() > 0) {
                    ToastUtils.showError(mContext, "企业登记证书编号不能修改");
                } else {
                    String certificateMes = mNewCreateClientView.tvCertificate.getText().toString().trim();
                    mContext.editClientsInfo(certificateMes, "企业登记证书编号");
                    isForGiveEdit = true;
                }
                break;
            case R.id.rl_company_fax:
                String companyFaxMes = mNewCreateClientView.tvCompanyFax.getText().toString().trim();
                mContext.editClientsInfo(companyFaxMes, "公司传真");
                isForGiveEdit = true;
                break;
            case R.id.rl_company_website:
                String comapnyWebsite = mNewCreateClientView.tvCompanyWebsite.getText().toString().trim();
                mContext.editClientsInfo(comapnyWebsite, "公司网址");
                isForGiveEdit = true;
                break;
            case R.id.rl_company_email:
                String companyEmail = mNewCreateClientView.tvCompanyEmail.getText().toString().trim();
                mContext.editClientsInfo(companyEmail, "公司邮箱");
                isForGiveEdit = true;
                break;
            case R.id.rl_jrfzr_business_principal:
                mContext.startSearchJrfzrBusinessPrincipalActivity();
                isForGiveEdit = true;
                break;
            case R.id.rl_sjfzr_business_principal:
                mContext.startSearchSjfzrBusinessPrincipalActivity();
                isForGiveEdit = true;
                break;
            case R.id.rl_superior_lorg:
                mContext.startSearchOrgActivity();
                isForGiveEdit = true;
                break;
            case R.id.rl_english_name:
                String tvEnglishName = mNewCreateClientView.tvEnglishName.getText().toString().trim();
                mContext.editClientsInfo(tvEnglishName, "英文名称");
                isForGiveEdit = true;
                break;
            case R.id.rl_belong_garden:
                String citys = mNewCreateClientView.userCity.getText().toString().trim();
                // The park picker needs a chosen location, so an empty or placeholder location row
                // stops here with a prompt.
                if ("".equals(citys) || citys == null || "请选择".equals(citys)) {
                    ToastUtils.showError(mContext, "请先选择所在地！");
                    return;
                }
                mContext.getParks();
                isForGiveEdit = true;
                break;
            case R.id.rl_company_org:
                // The owned-organization names come from getOrgList. If that request has not
                // succeeded, the selector opens with an empty list.
                Intent orgowndintent = new Intent();
                orgowndintent.setClass(mContext, SelectOnePageActivity.class);
                orgowndintent.putExtra("names", (Serializable) orgOwnedName);
                orgowndintent.putExtra("selected", selectOrgOwend);
                orgowndintent.putExtra("title", "所属组织");
                mContext.startActivityForResult(orgowndintent, PhotoCardCrteClientsController.SELECT_ORGOWEND);
                isForGiveEdit = true;
                break;
            case R.id.rl_company_identity:
                // the choice comes back as CustomTypeSelectEvent (setSelfSupplier)
                mContext.startActivity(new Intent(mContext, CustomTypeSelectActivity.class).putExtra("isSelf", selfSupplier));
                isForGiveEdit = true;
                break;
            case R.id.rl_company_supplytype:
                Intent supplyintent = new Intent();
                supplyintent.setClass(mContext, SelectOnePageActivity.class);
                supplyintent.putExtra("names", (Serializable) supplyTypeName);
                supplyintent.putExtra("selected", selectSupplyType);
                supplyintent.putExtra("title", "供应商类型");
                mContext.startActivityForResult(supplyintent, PhotoCardCrteClientsController.SELECT_SUPPLYTYPE);
                isForGiveEdit = true;
                break;
            case R.id.rl_company_creditcode:
                if (mClientId != null && mClientId.length() > 0) {
                    ToastUtils.showError(mContext, "统一社会信用代码不能修改");
                } else {
                    String creditCode = mNewCreateClientView.tvCreateCode.getText().toString().trim();
                    mContext.editClientsInfo(creditCode, "统一社会信用代码");
                    isForGiveEdit = true;
                }
                break;
            case R.id.rl_company_type:
                String tvType = mNewCreateClientView.tvCompanyType.getText().toString().trim();
                // Marks the entry whose value equals the shown type text, so the type selector
                // opens with the current choice checked.
                ArrayList<CompanyTypeInfo> typesList = saveCompanyTypeInfo.saveCompanyTypeInfo();
                for (int j = 0; j < typesList.size(); j++) {
                    if (tvType.equals(typesList.get(j).getValue())) {
                        typesList.get(j).setSelected(true);
                    }
                }
                mContext.startCompanyTypeActivity(typesList);
                isForGiveEdit = true;
                break;
            case R.id.rl_operating_status://工厂经营状态
                Intent opteratingstatusintent = new Intent();
                opteratingstatusintent.setClass(mContext, SelectOnePageActivity.class);
                opteratingstatusintent.putExtra("names", (Serializable) optStatusName);
                opteratingstatusintent.putExtra("selected", selectOptStatus);
                opteratingstatusintent.putExtra("title", "工厂经营状态");
                mContext.startActivityForResult(opteratingstatusintent, PhotoCardCrteClientsController.SELECT_OPTSTATUS);
                isForGiveEdit = true;
                break;
            case R.id.rl_cooperation_intent://合作意向
                // The full option list and the current ids go to the multi-select as serializable
                // lists. multiEntity may still be empty if the cached options have not been posted
                // yet. This case does not set isForGiveEdit.
                Intent intent = new Intent();
                intent.putExtra("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
                intent.putExtra("title", "合作意向");
                intent.setClass(mContext, MultiSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("multiEntity", (Serializable) multiEntity);
                bundle.putSerializable("selectEntity", (Serializable) selectEntity);
                intent.putExtras(bundle);
                mContext.startActivityForResult(intent, PhotoCardCrteClientsController.SELECT_COOPINTENT);
                break;
            case R.id.select_phone:
                String phoneMes = mNewCreateClientView.phone.getText().toString().trim();
                mContext.editClientsInfo(phoneMes, "公司电话");
                isForGiveEdit = true;
                break;
            case R.id.rl_company_more:
                // The view gets showMore from before the toggle together with the company type
                // code, so consecutive taps alternate false and true.
                mNewCreateClientView.setMoreView(showMore, companyTypeCode);
                if (showMore) {
                    showMore = false;
                } else {
                    showMore = true;
                }
                break;
            case R.id.ll_continue_edit_info:
                continueEditInfo();
                break;
        }
    }

    /**
     * 继续编辑信息
     */
    private void continueEditInfo() {
        // Same as the next-page button, except the tag forces the continue-edit branch whatever
        // the button text says.
        goNextPage("continueEditInfo");
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Giving focus to the form view takes it away from whatever child held it. Returning false
        // leaves the touch free for the normal handlers.
        mNewCreateClientView.setFocusable(true);
        mNewCreateClientView.setFocusableInTouchMode(true);
        mNewCreateClientView.requestFocus();
        return false;
    }

    /**
     * 提示放弃编辑
     */
    public void showAlertDialog() {
        // Confirming clears the cached later-page data and closes the screen. Declining only
        // closes the dialog and keeps the form.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否放弃本次编辑");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                clearCaChe();
                dialog.dismiss();
                mContext.finish();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Final, assigned once in the constructor, and used for the company type and industry lookups.
     */
    private final SaveCompanyTypeInfo saveCompanyTypeInfo;

    /**
     * 清空缓存
     */
    private void clearCaChe() {
        // Removes twelve cached entries. The "highSeaOptions" entry is kept, so cooperation
        // options survive both abandonment and submission.
        ACache aCache = ACache.get(mContext);
        aCache.remove("gsonSecondPageInfo");
        aCache.remove("gsonThreePageImg");
        aCache.remove("gsonThreePageInfo");
        aCache.remove("gsonThreePageRemarkCache");
        aCache.remove("addTicketInfoListStr");
        aCache.remove("addBankInfoListStr");
        aCache.remove("mReceiveTicketPersonInfoListStr");
        aCache.remove("mReceiveGoodsPersonInfoListStr");
        aCache.remove("gsonImgStrYYZZStr");
        aCache.remove("gsonInfoStrYYZZStr");
        aCache.remove("gsonImgStrKJHTStr");
        aCache.remove("gsonRemarkStr");

    }

    /**
     * 下一页
     */
    private void goNextPage(String value) {
        // Fields are checked in a fixed order: company name, base type, org type, the
        // org-type-specific identifier, location, phone, then information principal. The first
        // empty one shows a toast and returns without navigating or submitting.
        Map<String, Object> mainMap = new HashMap<>();
        Map<String, Object> firstMap = new HashMap<>();

        mainMap.put("sqlx", sqlx);
        // A new client sends no "id". Both the empty id and the replayed "0" id are left out.
        if (mClientId != null && !"".equals(mClientId) && !"0".equals(mClientId)) {
            firstMap.put("id", mClientId);
        }
        firstMap.put("firstId", mfirstId);
        // 公司名称
        String tvCompanyNameMes = mNewCreateClientView.tvCompanyName.getText().toString().trim();
        // The name is stored before it is checked, so mCompanyName holds the latest text even when
        // a later check fails.
        mCompanyName = tvCompanyNameMes;
        if (tvCompanyNameMes == null || "".equals(tvCompanyNameMes)) {
            ToastUtils.showError(mContext, "公司名称为空");
            return;
        }
        firstMap.put("khmc", tvCompanyNameMes);

        // 基本分类
        if (companyinfo_basetype_id == null || "".equals(companyinfo_basetype_id)) {
            ToastUtils.showError(mContext, "基本分类必须选择");
            return;
        }
        firstMap.put("jbflid", companyinfo_basetype_id);
        firstMap.put("jbfl", selectBaseType);

        // 组织类型
        if (companyinfo_orgtype_id == null || "".equals(companyinfo_orgtype_id)) {
            ToastUtils.showError(mContext, "组织类型必须选择");
            return;
        }
        firstMap.put("zzlxid", companyinfo_orgtype_id);
        firstMap.put("zzlx", selectOrgType);
        // Org type "3" requires an upper-level legal organization. Org types "1" and "2" require
        // the identifier that matches the base type. Other org types send neither.
        if ("3".equals(companyinfo_orgtype_id)) {
            // Org type "3" refuses to continue without a chosen upper-level organization and then
            // sends both its id and name.
            if (preOrgId == null || "".equals(preOrgId)) {
                ToastUtils.showError(mContext, "上级法人组织必须选择");
                return;
            }
            firstMap.put("sjfrzzid", preOrgId);
            firstMap.put("sjfrzz", preOrgName);
        } else if ("1".equals(companyinfo_orgtype_id) || "2".equals(companyinfo_orgtype_id)) {
            // 统一社会信用代码
            if ("1".equals(companyinfo_basetype_id)) {
                // For base type "1" the credit code must be non-empty. Hyphens are stripped from
                // it and from the registration number, so "91-AB" is sent as "91AB". The
                // registration number is sent even when empty.
                String creditCode = mNewCreateClientView.tvCreateCode.getText().toString().trim();
                String enrolCode = mNewCreateClientView.tvEnrollCode.getText().toString().trim();
                if (creditCode == null || "".equals(creditCode.trim())) {
                    ToastUtils.showError(mContext, "统一社会信用代码为空");
                    return;
                }
                if (creditCode != null) {
                    creditCode = creditCode.replace("-", "");
                }
                if (enrolCode != null) {
                    enrolCode = enrolCode.replace("-", "");
                }
                firstMap.put("tyshxydm", creditCode);
                firstMap.put("zch", enrolCode);
            } else if ("2".equals(companyinfo_basetype_id)) {
                // 登记证书编号
                String certificateMes = mNewCreateClientView.tvCertificate.getText().toString().trim();
                // For base type "2" the certificate number must be non-empty and is sent as typed.
                if (certificateMes == null || "".equals(certificateMes.trim())) {
                    ToastUtils.showError(mContext, "企业登记证书编号为空");
                    return;
                }
                firstMap.put("qydjzsbh", certificateMes);
            }
        }
        // 英文名称
        firstMap.put("ywmc", mNewCreateClientView.tvEnglishName.getText().toString().trim());

        // Only the shown location text is checked. The codes and names sent are the fields set by
        // a refill or by the activity. szd joins the three names with "-", for example "C-P-X".
        String cityName = mNewCreateClientView.userCity.getText().toString().trim();
        if (cityName == null || "".equals(cityName)) {
            ToastUtils.showError(mContext, "所在地为空");
            return;
        }
        firstMap.put("gjid", currentcountrycode);
        firstMap.put("gjmc", mCurrentCountryName);
        firstMap.put("szd", mCurrentCountryName + "-" + mCurrentProviceName + "-" + mCurrentCityName);
        firstMap.put("sfid", currentprovicecode);
        firstMap.put("sfmc", mCurrentProviceName);
        firstMap.put("csid", currentcitycode);
        firstMap.put("csmc", mCurrentCityName);

        // 公司类型 && 工厂状态
        mNewCreateClientView.tvCompanyType.getText().toString().trim();
        firstMap.put("gslx", companyTypeCode);
        firstMap.put("operatingStatus", companyinfo_optstatus_id);

        //合作意向
        firstMap.put("cooperation", companyinfo_coopintent_id);

        // 详细地址
        firstMap.put("xxdz", mNewCreateClientView.address.getText().toString().trim());

        // 所属行业
        if (belongIndustryKey == null || belongIndustryValue == null || "".equals(belongIndustryKey) || "".equals(belongIndustryValue)) {
            // If either industry string is empty, all four industry keys are sent as "". Otherwise
            // each id goes to its own numbered key and the names are joined with "-". For example,
            // "12,34" sets ssxy1id "12" and ssxy2id "34" and adds no ssxy3id key.
            firstMap.put("ssxy1id", "");
            firstMap.put("ssxy2id", "");
            firstMap.put("ssxy3id", "");
            firstMap.put("ssxy", "");
        } else {
            String[] ssxyidList = belongIndustryKey.split(",");
            belongIndustryValue.split(",");
            for (int i = 0; i < ssxyidList.length; i++) {
                firstMap.put("ssxy" + (i + 1) + "id", ssxyidList[i]);
            }
            firstMap.put("ssxy", belongIndustryValue.replace(",", "-"));
        }

        // 公司电话
        String company_phoneMes = mNewCreateClientView.phone.getText().toString().trim();
        if (company_phoneMes == null || "".equals(company_phoneMes)) {
            ToastUtils.showError(mContext, "公司电话为空");
            return;
        }
        firstMap.put("gsdh", company_phoneMes);
        // 所属园区
        String park = mNewCreateClientView.garden.getText().toString().trim();
        // The park entry pairs with the current province name: province "P" and park "Z" give ssyq
        // "P-Z", while ssyqyj gets "P" alone.
        firstMap.put("ssyqyj", mCurrentProviceName);
        firstMap.put("ssyqej", park);
        firstMap.put("ssyq", mCurrentProviceName + "-" + park);

        // 创建人员
        PreferenceManager.getInstance();
        // The creator is always taken from the current user at send time, replacing any oaId and
        // oaName restored by setAddDatas or setDatas.
        oaId = PreferenceManager.getCurrentUID();
        firstMap.put("oa_uid", oaId);
        PreferenceManager.getInstance();
        oaName = PreferenceManager.getCurrentNAME();
        firstMap.put("oa_uname", oaName);

        // 公司传真
        firstMap.put("gscz", mNewCreateClientView.tvCompanyFax.getText().toString().trim());
        // 公司网址
        firstMap.put("gswz", mNewCreateClientView.tvCompanyWebsite.getText().toString().trim());
        // 公司邮箱
        firstMap.put("gsyx", mNewCreateClientView.tvCompanyEmail.getText().toString().trim());

        // 信息负责人

        String infoPrincipalMes = mNewCreateClientView.tvInfoPrincipal.getText().toString().trim();
        // The check reads the displayed principal text, but the id and name sent come from the
        // fields set by the default, a refill or a setter.
        if (infoPrincipalMes == null || "".equals(infoPrincipalMes)) {
            ToastUtils.showError(mContext, "信息负责人为空");
            return;
        }
        firstMap.put("xxfzrid", infoPrincipalId);
        firstMap.put("xxfzr", infoPrincipalName);

        // 角色负责人
        if (mNewCreateClientView.tvBusinessPrincipal.getText().toString().trim() == null) {
            bussinessPrincipalId = "";
            bussinessPrincipalName = "";
        }
        if (mNewCreateClientView.tvSjfzrBusinessPrincipal.getText().toString().trim() == null) {
            sjfzrbussinessPrincipalId = "";
            sjfzrbussinessPrincipalName = "";
        }
        if (mNewCreateClientView.tvJrfzrBusinessPrincipal.getText().toString().trim() == null) {
            jrfzrbussinessPrincipalId = "";
            jrfzrbussinessPrincipalName = "";
        }
        firstMap.put("sszzid", companyinfo_orgowend_id);
        firstMap.put("sszz", selectOrgOwend);

        // 角色负责人id
        firstMap.put("ywfzrid", bussinessPrincipalId);
        firstMap.put("ywfzr", bussinessPrincipalName);
        firstMap.put("sjfzrid", sjfzrbussinessPrincipalId);
        firstMap.put("sjfzr", sjfzrbussinessPrincipalName);
        firstMap.put("jrfzrid", jrfzrbussinessPrincipalId);
        firstMap.put("jrfzr", jrfzrbussinessPrincipalName);

        firstMap.put("gyslxid", companyinfo_supply_id);
        firstMap.put("gyslx", selectSupplyType);
        // The button text picks the branch unless the argument is "continueEditInfo". A text
        // matching none of the branches builds the map and then does nothing with it.
        String text = mNewCreateClientView.btNextPage.getText().toString().trim();
        // Continue-edit sends gssx "1". The fetched param and attachment go along only when both
        // exist and the fetched record itself has gssx "1".
        if (value != null && "continueEditInfo".equals(value)) {
            firstMap.put("gssx", "1");
            mainMap.put("khxx", firstMap);

            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(mainMap);

            Intent intent = new Intent(mContext, ContinueEditCusInfoActivity.class);
            intent.putExtra("mCompanyName", mCompanyName);
            Bundle mbundle = new Bundle();
            mbundle.putSerializable("applyTypeMap", serializableMap);
            if (param != null && attachment != null) {
                KHXXInfo khxx = param.getKhxx();
                if (khxx != null) {
                    String gssx = khxx.getGssx();
                    if (gssx != null && "1".equals(gssx)) {
                        mbundle.putSerializable("param", param);
                        mbundle.putSerializable("attachment", attachment);
                    }
                }
            }
            intent.putExtra("clientId", mClientId);
            intent.putExtras(mbundle);
            mContext.startActivity(intent);
        } else if (text != null && "下一页".equals(text)) {
            firstMap.put("gssx", "2");
            mainMap.put("khxx", firstMap);

            String s = new Gson().toJson(mainMap);
            System.out.println("gsonString       " + s);

            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(mainMap);

            Intent intent = new Intent(mContext, CrtClientsTicketBankAcivity.class);
            intent.putExtra("mCompanyName", mCompanyName);
            Bundle mbundle = new Bundle();
            mbundle.putSerializable("applyTypeMap", serializableMap);
            if (param != null) {
                mbundle.putSerializable("param", param);
            }
            if (attachment != null) {
                mbundle.putSerializable("attachment", attachment);
            }
            intent.putExtra("clientId", mClientId);
            intent.putExtras(mbundle);
            mContext.startActivity(intent);
        } else if (text != null && "提交".equals(text)) {
            // Submit mode sends gssx "1" and fills the other top-level sections with empty lists
            // and an empty map, so the serialized request carries every section.
            firstMap.put("gssx", "1");
            mainMap.put("khxx", firstMap);
            mainMap.put("zpxx", new ArrayList<Map<String, Object>>());
            mainMap.put("gsyxxx", new ArrayList<Map<String, Object>>());
            mainMap.put("shrxx", new ArrayList<Map<String, Object>>());
            mainMap.put("sprxx", new ArrayList<Map<String, Object>>());
            Map<String, Object> map = new HashMap<>();
            mainMap.put("zjxx", map);

            String s = new Gson().toJson(mainMap);
            System.out.println("gsonString       " + s);

            commitData(tvCompanyNameMes, s);
        }
    }

    /**
     * 提交客户信息
     */
    private void commitData(String name, String params) {
        // Cached later-page data is cleared before the request is sent, whatever its outcome. Code
        // "20000" shows the server message, posts a NewClientEvent and closes the screen. Any
        // other code only shows the message.
        clearCaChe();
        RequestCreateProcess requestCreate = new RequestCreateProcess(
                PreferenceManager.getInstance().getCurrentSNAPI());
        requestCreate.setName(name);
        requestCreate.setParams(params);
        requestCreate.setAttachments("");
        requestCreate.setRemark("");
        PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClientJava.getInstance().getCreateProcess(requestCreate)
                .enqueue(new MBJsonCallback<GetCreateProcess>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetCreateProcess createProcess) {
                        ProgressDialogUtils.dismiss();
                        String code = createProcess.getCode();
                        String msg = createProcess.getMsg();
                        if ("20000".equals(code)) {
                            ToastUtils.showError(mContext, msg);
                            EventBus.getDefault().post(new NewClientEvent("1", "1"));
                            mContext.finish();
                            createProcess.getRetval();
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCreateProcess> call,
                                          Throwable t) {
                        super.onFailure(call, t);

                        // On a network failure the screen stays open with the form intact, while
                        // the cache was already cleared.
                        ToastUtils.showError(mContext, mContext.getResources().getString(
                                R.string.net_or_server_error));
                        ProgressDialogUtils.dismiss();
                    }
                });
    }

    /**
     * 获取从编辑页编辑 传递的数据，在此初始化
     *
     * @param editMes
     * @param tag
     */
    public void setEditClientsInfo(String editMes, String tag, String phone, String address) {
        // The tag names the row that was edited, and tags not matched are ignored. An edited
        // company name also replaces the address and phone with the values passed in.
        switch (tag) {
            case "公司名称":
                mNewCreateClientView.tvCompanyName.setText(editMes);
                mNewCreateClientView.address.setText(address);
                mNewCreateClientView.phone.setText(phone);
                break;
            case "公司电话":
                mNewCreateClientView.phone.setText(editMes);
                break;

            case "公司传真":
                mNewCreateClientView.tvCompanyFax.setText(editMes);
                break;
            case "公司网址":
                mNewCreateClientView.tvCompanyWebsite.setText(editMes);
                break;
            case "公司邮箱":
                mNewCreateClientView.tvCompanyEmail.setText(editMes);
                break;

            case "英文名称":
                mNewCreateClientView.tvEnglishName.setText(editMes);
                break;
            case "详细地址":
                mNewCreateClientView.address.setText(editMes);
                break;

            case "统一社会信用代码":
                mNewCreateClientView.tvCreateCode.setText(editMes);
                break;
            case "企业登记证书编号":
                mNewCreateClientView.tvCertificate.setText(editMes);
                break;
            case "注册号":
                mNewCreateClientView.tvEnrollCode.setText(editMes);
                break;
            default:
                break;
        }
    }


    //对客户名称做查重
    private void checkCustomName() {
        // An empty name stops with a prompt before any request is made. On code "20000" the
        // result's exists flag is stored, and only "1" opens the duplicate dialog with the
        // existing client id.
        String nameMes = mNewCreateClientView.tvCompanyName.getText().toString().trim();
        if ("".equals(nameMes)) {
            ToastUtils.showError(mContext, "请输入客户名称！");
            return;
        }
        RequestCheckCustomName customName = new RequestCheckCustomName(PreferenceManager.getCurrentSNAPI());
        customName.setName(nameMes);
        MBRetrofitClientJava.getInstance().checkCustomName(customName)
                .enqueue(new MBJsonCallback<GetCustomNameinfoResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetCustomNameinfoResponse customNameinfoResponse) {
                        String code = customNameinfoResponse.getCode();
                        String msg = customNameinfoResponse.getMsg();
                        if ("20000".equals(code)) {
                            ProgressDialogUtils.dismiss();
                            CheckCustomNameInfo info = customNameinfoResponse.getRetval();
                            exists = info.getExists();
                            //1存在,0不存在
                            if ("1".equals(exists)) {
                                showAlertDialog(info.getClientId());
                            }
                        } else {
                            ProgressDialogUtils.dismiss();
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCustomNameinfoResponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                        super.onFailure(call, t);
                    }
                });
    }

    //对公司名称进行查重的提示框
    public void showAlertDialog(final String clientId) {
        // "查看" opens the existing client's detail and closes this screen. "重输" reopens the name
        // editor with the current name.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("该公司已存在");
        builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, ClientDetailInfoActivity.class);
                intent.putExtra("clientId", clientId);
                mContext.startActivity(intent);
                mContext.finish();
            }
        });
        builder.setNegativeButton("重输", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String nameMes = mNewCreateClientView.tvCompanyName.getText().toString().trim();
                mContext.editClientsInfo(nameMes, "公司名称");
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void showAuthAlertDialog() {
        // "返回" closes the screen. "重输" reopens the company-name editor like the duplicate-name
        // dialog does.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("对不起，您没有新建客户权限！");
        builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mContext.finish();
            }
        });
        builder.setNegativeButton("重输", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String nameMes = mNewCreateClientView.tvCompanyName.getText().toString().trim();
                mContext.editClientsInfo(nameMes, "公司名称");
                dialog.dismiss();
            }
        });
        builder.show();
    }


    public ClientAndContactInfo getClientAndContactInfo() {
        return clientAndContactInfo;
    }

    public void setClientAndContactInfo(ClientAndContactInfo clientAndContactInfo) {
        // Replacing the stored card data counts as an edit, so leaving afterwards asks for
        // confirmation.
        this.clientAndContactInfo = clientAndContactInfo;
        isForGiveEdit = true;
    }

    public void setCardInfo(ClientAndContactInfo cardinfo) {
        // Fills the form from recognized card data. The literal string "null" counts as missing
        // for the province and the city. The location is filled only when both names exactly match
        // an entry in provinceList.
        if (cardinfo != null) {
            mNewCreateClientView.tvCompanyName.setText(cardinfo.getOrganization());

            String provinceMatch = cardinfo.getProvince();
            String cityMatch = cardinfo.getCity();
            StringBuilder mCurrentAddress = new StringBuilder();
            if (provinceMatch != null && !"null".equals(provinceMatch)) {
                if (provinceList != null && provinceList.size() > 0) {
                    for (int i = 0; i < provinceList.size(); i++) {
                        //省份
                        if (provinceMatch.equals(provinceList.get(i).getName())) {
                            if (cityMatch != null && !"null".equals(cityMatch)) {
                                //城市
                                if (provinceList != null && provinceList.size() > 0) {
                                    for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
                                        if (cityMatch.equals(provinceList.get(i).getCityList().get(j).getName())) {
                                            // On the first province and city pair found in
                                            // provinceList, the location goes into the activity's
                                            // fields and the city search stops. The address, phone,
                                            // fax, website and name check below run in either
                                            // case. The shown text has no
                                            // separator, so "P" and "C" display as "PC".
                                            mCurrentAddress.append(provinceMatch).append(cityMatch);
                                            mContext.mCurrentProviceName = provinceMatch;
                                            mContext.currentprovicecode = provinceList.get(i).getCode();
                                            mContext.currentcitycode = provinceList.get(i).getCityList().get(j).getCode();
                                            mNewCreateClientView.userCity.setText(mCurrentAddress.toString());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // These fields are written whether or not the location matched. The duplicate-name
            // check runs only when auth is "1".
            mNewCreateClientView.address.setText(cardinfo.getAddress());
            mNewCreateClientView.phone.setText(cardinfo.getPhone());
            mNewCreateClientView.tvCompanyFax.setText(cardinfo.getPhone());
            mNewCreateClientView.tvCompanyWebsite.setText(cardinfo.getWebsite());
            if (auth != null && !"".equals(auth) && "1".equals(auth)) {
                checkCustomName();
            }
        }
    }

    /**************************************省市区三级联动***start******************************************/
    protected String[] mProvinceDatas;

    /**
     * The lookups built from the asset XML, with mProvinceDatas above holding the province names.
     * The first two maps are keyed by province name. mCitycodeDatasMap is keyed by city name, so a
     * later city with the same name replaces the earlier code.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    protected Map<String, String[]> mCitisCodeMap = new HashMap<>();
    protected Map<String, String> mCitycodeDatasMap = new HashMap<>();

    protected String[] mProvinceCode;

    /**
     * Start as the first parsed province and city, then are replaced by setDatas or setAddDatas.
     */
    protected String mCurrentProviceName;// 当前省的名称
    protected String mCurrentCityName;//当前市的名称
    public String mCurrentCountryName;

    protected String mCurrentProviceCode;//当前省的代号
    protected String mCurrentCityCode;//当前市的代号

    public String currentprovicecode;
    public String currentcitycode;
    public String currentcountrycode;

    /**
     * The province and city indexes of the city whose code equals reginCode. Both stay 0 when
     * reginCode is empty or matches nothing.
     */
    protected int mProvice = 0;
    protected int mCity = 0;

    protected String reginCode;

    /**
     * 解析省市区的XML数据
     */

    protected void initProvinceDatas() {
        // Parses the bundled province XML with SAX into provinceList, then builds the name and
        // code arrays and maps. Any Throwable is caught and printed, which leaves the structures
        // as far as they were filled.
        AssetManager asset = mContext.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinceList = handler.getDataList();
            // Selects the first province and its first city by default, when the list and the city
            // list are non-empty.
            if (provinceList != null && !provinceList.isEmpty()) {
                mCurrentProviceName = provinceList.get(0).getName();
                mCurrentProviceCode = provinceList.get(0).getCode();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    mCurrentCityCode = cityList.get(0).getCode();
                }
            }
            mProvinceDatas = new String[provinceList.size()];
            mProvinceCode = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getName();
                mProvinceCode[i] = provinceList.get(i).getCode();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                String[] cityCodes = new String[cityList.size()];
                CityModel[] cityModelList = new CityModel[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    CityModel cityModel = new CityModel(cityList.get(j).getName(), cityList.get(j).getCode());
                    // Every city is walked once per province. When reginCode matches more than one
                    // city code, the last match sets mProvice and mCity.
                    mCitycodeDatasMap.put(cityList.get(j).getName(), cityList.get(j).getCode());
                    cityModelList[j] = cityModel;
                    cityNames[j] = cityModel.getName();
                    cityCodes[j] = cityModel.getCode();
                    if (reginCode != null && !"".equals(reginCode) && !"null".equals(reginCode.trim())) {
                        if (reginCode.equals(cityModel.getCode())) {
                            mProvice = i;
                            mCity = j;
                        }
                    }
                }
                mCitisDatasMap.put(mProvinceDatas[i], cityNames);
                mCitisCodeMap.put(mProvinceDatas[i], cityCodes);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**************************************省市区三级联动***end******************************************/
    /**
     * 供应商基础数据类型
     */
    public void getSupplyTypes() {
        // Appends each returned store type's id and value to the paired supply lists. A
        // non-"20000" code, a null retval or a failure leaves the lists empty, and nothing reports
        // it to the user.
        RequestInfo info = new RequestInfo(PreferenceManager.getCurrentSNAPI());
        MBRetrofitClientJava.getInstance().getClientBasicConfig(info)
                .enqueue(new MBJsonCallback<GetClientBasicConfigInfo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(GetClientBasicConfigInfo configinfo) {
                        String code = configinfo.getCode();
                        configinfo.getMsg();
                        if ("20000".equals(code)) {
                            ClientBasicConfigInfo retval = configinfo.getRetval();
                            if (retval != null) {
                                List<IdValue> storeType = retval.getStoreType();
                                for (int i = 0; i < storeType.size(); i++) {
                                    supplyTypeValue.add(storeType.get(i).getId());
                                    supplyTypeName.add(storeType.get(i).getValue());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetClientBasicConfigInfo> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * 所属组织
     */
    public void getOrgList() {
        // Requests the organizations under org id "1" and appends their ids and names to the
        // owned-organization lists. Failures leave the selector empty.
        RequestOrgList requestOrgList = new RequestOrgList(PreferenceManager.getCurrentSNAPI());
        requestOrgList.setOrgId("1");
        MBRetrofitClientJava.getInstance().getOrgListInfo(requestOrgList)
                .enqueue(new MBJsonCallback<GetOrgList>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(GetOrgList orgInfo) {
                        String code = orgInfo.getCode();
                        orgInfo.getMsg();
                        if ("20000".equals(code)) {
                            List<OrgInfo> retval = orgInfo.getRetval();
                            if (retval != null) {

                                for (int i = 0; i < retval.size(); i++) {
                                    orgOwnedValue.add(retval.get(i).getId());
                                    orgOwnedName.add(retval.get(i).getName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOrgList> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }


    public String getCurrentcountrycode() {
        return currentcountrycode;
    }

    public void setCurrentcountrycode(String currentcountrycode) {
        this.currentcountrycode = currentcountrycode;
    }

    public String getCurrentprovicecode() {
        return currentprovicecode;
    }

    public void setCurrentprovicecode(String currentprovicecode) {
        this.currentprovicecode = currentprovicecode;
    }

    public String getCurrentcitycode() {
        return currentcitycode;
    }

    public void setCurrentcitycode(String currentcitycode) {
        this.currentcitycode = currentcitycode;
    }

    public String getmCurrentCountryName() {
        return mCurrentCountryName;
    }

    public void setmCurrentCountryName(String mCurrentCountryName) {
        this.mCurrentCountryName = mCurrentCountryName;
    }

    public String getmCurrentProviceName() {
        return mCurrentProviceName;
    }

    public void setmCurrentProviceName(String mCurrentProviceName) {
        this.mCurrentProviceName = mCurrentProviceName;
    }

    public String getmCurrentCityName() {
        return mCurrentCityName;
    }

    public void setmCurrentCityName(String mCurrentCityName) {
        this.mCurrentCityName = mCurrentCityName;
    }

    public String getCompanyTypeCode() {
        return companyTypeCode;
    }

    public void setCompanyTypeCode(String companyTypeCode) {
        // Keeps the operating-status row in step with the type code: "1" shows it, and any other
        // value, including null, hides it.
        this.companyTypeCode = companyTypeCode;
        if ("1".equals(companyTypeCode)) {
            mNewCreateClientView.rlOperatingStatus.setVisibility(View.VISIBLE);
        } else {
            mNewCreateClientView.rlOperatingStatus.setVisibility(View.GONE);
        }
    }

    public String getBelongIndustryKey() {
        return belongIndustryKey;
    }

    public void setBelongIndustryKey(String belongIndustryKey) {
        this.belongIndustryKey = belongIndustryKey;
    }

    public String getBelongIndustryValue() {
        return belongIndustryValue;
    }

    public void setBelongIndustryValue(String belongIndustryValue) {
        this.belongIndustryValue = belongIndustryValue;
    }

    public PhotoCardCrteClientsActivity getmContext() {
        return mContext;
    }

    public void setmContext(PhotoCardCrteClientsActivity mContext) {
        this.mContext = mContext;
    }

    public String getBussinessPrincipalId() {
        return bussinessPrincipalId;
    }

    public void setBussinessPrincipalId(String bussinessPrincipalId) {
        this.bussinessPrincipalId = bussinessPrincipalId;
    }

    public String getBussinessPrincipalName() {
        return bussinessPrincipalName;
    }

    public void setBussinessPrincipalName(String bussinessPrincipalName) {
        this.bussinessPrincipalName = bussinessPrincipalName;
    }

    public String getInfoPrincipalId() {
        return infoPrincipalId;
    }

    public void setInfoPrincipalId(String infoPrincipalId) {
        this.infoPrincipalId = infoPrincipalId;
    }

    public String getInfoPrincipalName() {
        return infoPrincipalName;
    }

    public void setInfoPrincipalName(String infoPrincipalName) {
        this.infoPrincipalName = infoPrincipalName;
    }

    public PhotoCardCrteClientsView getmNewCreateClientView() {
        return mNewCreateClientView;
    }

    public void setmNewCreateClientView(PhotoCardCrteClientsView mNewCreateClientView) {
        this.mNewCreateClientView = mNewCreateClientView;
    }

    public String getSjfzrbussinessPrincipalId() {
        return sjfzrbussinessPrincipalId;
    }

    public void setSjfzrbussinessPrincipalId(String sjfzrbussinessPrincipalId) {
        this.sjfzrbussinessPrincipalId = sjfzrbussinessPrincipalId;
    }

    public String getSjfzrbussinessPrincipalName() {
        return sjfzrbussinessPrincipalName;
    }

    public void setSjfzrbussinessPrincipalName(String sjfzrbussinessPrincipalName) {
        this.sjfzrbussinessPrincipalName = sjfzrbussinessPrincipalName;
    }

    public String getJrfzrbussinessPrincipalId() {
        return jrfzrbussinessPrincipalId;
    }

    public void setJrfzrbussinessPrincipalId(String jrfzrbussinessPrincipalId) {
        this.jrfzrbussinessPrincipalId = jrfzrbussinessPrincipalId;
    }

    public String getJrfzrbussinessPrincipalName() {
        return jrfzrbussinessPrincipalName;
    }

    public void setJrfzrbussinessPrincipalName(String jrfzrbussinessPrincipalName) {
        this.jrfzrbussinessPrincipalName = jrfzrbussinessPrincipalName;
    }

    public String getPreOrgId() {
        return preOrgId;
    }

    public void setPreOrgId(String preOrgId) {
        this.preOrgId = preOrgId;
    }

    public String getPreOrgName() {
        return preOrgName;
    }

    public void setPreOrgName(String preOrgName) {
        this.preOrgName = preOrgName;
    }

    public void setBaseTypeName(String name) {
        // Finds the id by the name's index in the paired list. For example, "港澳台及国际" gives "2". An
        // unknown name keeps the previous id while the shown name changes. The view then rechecks
        // the upper-level organization row.
        selectBaseType = name;
        for (int i = 0; i < baseTypeName.size(); i++) {
            if (baseTypeName.get(i).equals(selectBaseType)) {
                companyinfo_basetype_id = baseTypeValue.get(i);
            }
        }
        mNewCreateClientView.setPreOrgView(companyinfo_orgtype_id, companyinfo_basetype_id);
    }

    public void setOrgTypeName(String name) {
        // As with the base type: "非法人" maps to "3", which makes goNextPage demand an upper-level
        // organization.
        selectOrgType = name;
        for (int i = 0; i < orgTypeName.size(); i++) {
            if (orgTypeName.get(i).equals(selectOrgType)) {
                companyinfo_orgtype_id = orgTypeValue.get(i);
            }
        }
        mNewCreateClientView.setPreOrgView(companyinfo_orgtype_id, companyinfo_basetype_id);
    }

    public void setSupplyTypeName(String name) {
        // Looks up the supply type id among the names fetched by getSupplyTypes. If nothing
        // matches, the previous id stays.
        selectSupplyType = name;
        for (int i = 0; i < supplyTypeName.size(); i++) {
            if (supplyTypeName.get(i).equals(selectSupplyType)) {
                companyinfo_supply_id = supplyTypeValue.get(i);
            }
        }
    }

    public void setOrgOwendName(String name) {
        // Looks up the owned-organization id among the names fetched by getOrgList. A name not
        // found keeps the previous id.
        selectOrgOwend = name;
        for (int i = 0; i < orgOwnedName.size(); i++) {
            if (orgOwnedName.get(i).equals(selectOrgOwend)) {
                companyinfo_orgowend_id = orgOwnedValue.get(i);
            }
        }
    }

    public void setOptStatusName(String name) {
        // Maps "正常开工", "临时关闭" and "永久关停" to "1", "2" and "3" in turn.
        selectOptStatus = name;
        for (int i = 0; i < optStatusName.size(); i++) {
            if (optStatusName.get(i).equals(selectOptStatus)) {
                companyinfo_optstatus_id = optStatusValue.get(i);
            }
        }
    }

    /**
     * The shown value is recorded even when the button is in neither mode. The bottom scroll is
     * posted to the handler rather than run at once, so it runs after the continue-edit row has
     * been made visible.
     */
    public void setSelfSupplier(String value) {
        selfSupplier = value;
        String text = mNewCreateClientView.btNextPage.getText().toString().trim();
        // The mode switches by button text. Value "1" in submit mode switches to next-page mode.
        // Any value other than "1" in next-page mode switches back to submit mode and reveals
        // continue-edit.
        if (text != null && "提交".equals(text) && "1".equals(value)) {
            mNewCreateClientView.tvSupportSupplier.setText("采购商、自营供应商");
            mNewCreateClientView.btNextPage.setText("下一页");
            mNewCreateClientView.llContinueEditInfo.setVisibility(View.GONE);
        } else if (text != null && "下一页".equals(text) && !"1".equals(value)) {
            mNewCreateClientView.tvSupportSupplier.setText("采购商");
            mNewCreateClientView.btNextPage.setText("提交");
            mNewCreateClientView.llContinueEditInfo.setVisibility(View.VISIBLE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mNewCreateClientView.svMycard.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
        isForGiveEdit = true;
    }

    /**************************************合作意向多选控件使用start******************************************/
    private List<MultiEntity> multiEntity = new ArrayList<MultiEntity>();
    /**
     * Both lists, together with multiEntity above, are instance field initializers. They are
     * created before the constructor body runs, so setDatas and the worker thread's post can use
     * them even though they are declared near the end of the class.
     */
    private List<String> selectEntity = new ArrayList<String>();

    public void saveOptions(HighSeaOptions options) {
        // Persists the options and applies them at once, so the current screen and later ones use
        // the same list.
        String strJson = new Gson().toJson(options);
        // The JSON is cached for the constructor to read next time. initOptions replaces the
        // contents of multiEntity on every call.
        ACache.get(mContext).put("highSeaOptions", strJson);
        initOptions(options);

    }

    public void initOptions(HighSeaOptions options) {
        // Rebuilds the option list from the cooperation id and value pairs. A null or empty
        // cooperation list leaves multiEntity empty.
        List<IdValue> cooperationValue = options.getCooperation();
        multiEntity.clear();
        if (cooperationValue != null && cooperationValue.size() > 0) {
            for (int i = 0; i < cooperationValue.size(); i++) {
                MultiEntity en = new MultiEntity();
                en.setKey(cooperationValue.get(i).getId());
                en.setValue(cooperationValue.get(i).getValue());
                multiEntity.add(en);
            }
        }
    }

    public void setCoopIntentName(String name, String value) {
        // The selector joins items with "、", and here they are rejoined with ",". For example, the
        // value "3、5" becomes id "3,5" and selectEntity becomes ["3", "5"]. An empty value leaves
        // a single empty string in selectEntity.
        selectCoopIntent = name.replace("、", ",");
        companyinfo_coopintent_id = value.replace("、", ",");
        mNewCreateClientView.tvCooperationIntent.setText(name.replace("、", ","));
        if (selectEntity != null) {
            selectEntity.clear();
        }
        String[] ids = companyinfo_coopintent_id.split(",");
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                selectEntity.add(ids[i]);
            }
        }
    }
    /**************************************合作意向多选控件使用end******************************************/

}
