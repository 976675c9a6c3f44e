/*
 * Drives the screen that continues editing a customer application. It shows each section (zpxx,
 * bank accounts, ticket receivers, goods receivers, certificate images and numbers, framework
 * contract image, remark), lets the user open an editor for each section, and then either saves a
 * draft or submits everything. The constructor first fills the view and fields from the passed
 * Param and attachment list. It then starts a background read of ACache. The handler runs setDatas
 * on the constructing thread, which overlays any saved draft. The public set* methods update the
 * same fields. commitDatas reads those fields to build the JSON params and attachments. It then
 * either calls uploadData or writes the draft back to ACache.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CloseCreClientsPage;
import com.lorderel.contactsapp.module.Event.common.NewClientEvent;
import com.lorderel.contactsapp.module.common.ButtonUtils;
import com.lorderel.contactsapp.module.work.activity.AddTicketsInfoActivity;
import com.lorderel.contactsapp.module.work.activity.BankDetailInfoActivity;
import com.lorderel.contactsapp.module.work.activity.CertificateInformationActivity;
import com.lorderel.contactsapp.module.work.activity.ContinueEditCusInfoActivity;
import com.lorderel.contactsapp.module.work.activity.ContinueEditRemarkActivity;
import com.lorderel.contactsapp.module.work.activity.FrameworkContractActivity;
import com.lorderel.contactsapp.module.work.activity.ReciveGoodsPronInfoActivity;
import com.lorderel.contactsapp.module.work.activity.ReciveTicketsPronInfoActivity;
import com.lorderel.contactsapp.module.work.adapter.BankInfoScrollDetailAdapter;
import com.lorderel.contactsapp.module.work.adapter.ContinueEditZZXXAdapter;
import com.lorderel.contactsapp.module.work.adapter.RGoodsPIlScrollDetailAdapter;
import com.lorderel.contactsapp.module.work.adapter.RTicketPIlScrollDetailAdapter;
import com.lorderel.contactsapp.module.work.view.ContinueEditCusInfoView;
import com.lorderel.contactsapp.module.work.view.SerializableMap;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.Attachment;
import com.lorderel.contactsapp.protocol.model.BankInfo;
import com.lorderel.contactsapp.protocol.model.GSYXXXInfo;
import com.lorderel.contactsapp.protocol.model.Param;
import com.lorderel.contactsapp.protocol.model.ReceiveGoodsPersonInfo;
import com.lorderel.contactsapp.protocol.model.ReceiveTicketPersonInfo;
import com.lorderel.contactsapp.protocol.model.SHRXXInfo;
import com.lorderel.contactsapp.protocol.model.SPRXXInfo;
import com.lorderel.contactsapp.protocol.model.ZJXXInfo;
import com.lorderel.contactsapp.protocol.model.ZPXXInfo;
import com.lorderel.contactsapp.protocol.request.RequestCreateProcess;
import com.lorderel.contactsapp.protocol.response.GetCreateProcess;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * onClick reads the view id to decide what to do. Each editor row starts a child activity with
 * startActivityForResult and its own request code. The edited values come back through the public
 * set* methods of this class.
 */
public class ContinueEditCusInfoControl implements View.OnClickListener {

    private ContinueEditCusInfoView mContinueEditCusInfoView;

    /**
     * The hosting activity. It is the Context for adapters, ACache, Picasso and the progress
     * dialog. It also starts the editor screens and is finished after a draft save or a successful
     * submit.
     */
    private ContinueEditCusInfoActivity mContext;

    /**
     * The three section lists are first filled from Param in the constructor. The cache thread may
     * replace them with a saved draft, and the set* setters may replace them as well. commitDatas
     * reads them for both submit and draft save.
     */
    private ArrayList<ReceiveTicketPersonInfo> mReceiveTicketPersonInfoList = new ArrayList<>();
    private ArrayList<BankInfo> mBankInfoList = new ArrayList<>();
    private ArrayList<ReceiveGoodsPersonInfo> mReceiveGoodsPersonInfoList = new ArrayList<>();

    /**
     * JSON array of certificate image maps (name, url, type). setYYZZInfo sets it from Param, from
     * the cache or from the certificate editor. It is handed back to
     * CertificateInformationActivity when that editor is opened again.
     */
    private String gsonImgStrYYZZ;
    /**
     * JSON object of certificate numbers and expiry dates. setYYZZInfo parses it into
     * applyTypeMapAChe, which is sent under "zjxx".
     */
    private String gsonInfoStrYYZZ;
    private String gsonImgStrKJHT;

    /**
     * Certificate image entries parsed from gsonImgStrYYZZ and shown in the grid. commitDatas
     * serializes a copy of this list, with the framework contract entry appended, as the attachments.
     */
    private List<Map<String, Object>> gsonThreePageImgList = new ArrayList<>();
    /**
     * Map parsed from gsonInfoStrYYZZ. commitDatas puts it as is under the "zjxx" key of the
     * submitted params.
     */
    private Map<String, Object> applyTypeMapAChe = new HashMap<>();

    /**
     * The single attachment entry for the framework contract. It stays null until setKJHTInfo
     * runs. After that it always has three keys, so commitDatas appends it to the attachments.
     */
    private Map<String, Object> attachment_list_map_kjht;
    /**
     * Carries the params map from the earlier step. commitDatas puts the section lists into the
     * map returned by getMap and then serializes that map as the params.
     */
    private SerializableMap serializableMap;
    /**
     * Remark read from the cache. setDatas shows it only when it is non-empty.
     */
    private String gsonRemark;

    private List<Map<String, Object>> gsonContinueImgList = new ArrayList<>();
    private Map<String, Object> applyContinueTypeMapAChe = new HashMap<>();

    /**
     * Sent as the process name in the create request.
     */
    public String mCompanyName;
    // 缓存临时数据
    private ArrayList<Map<String, String>> addTicketInfoListCache = new ArrayList<>();
    private String gsonContinueRemarkCache;
    /**
     * Stays "0" until the first Param zpxx record or the cached draft map supplies an id.
     * commitDatas sends an "id" only when it is something other than "0".
     */
    private String zpxxId = "0";
    /**
     * Param and attachment are read only by setAddTicketsInfo during construction.
     */
    private Param param;
    private ArrayList<Attachment> attachment;

    /**
     * The order of the two calls matters. setAddTicketsInfo fills the view from Param
     * synchronously. getDataFromAChe then starts a thread, and its cached values reach the main
     * thread later, so a saved draft replaces what Param showed.
     */
    public ContinueEditCusInfoControl(ContinueEditCusInfoActivity activity, ContinueEditCusInfoView mainView, Param param,
                                      ArrayList<Attachment> list, SerializableMap serializableMap, String companyName) {
        mContinueEditCusInfoView = mainView;
        mContext = activity;
        this.serializableMap = serializableMap;
        mCompanyName = companyName;
        this.param = param;
        this.attachment = list;
        // Must run before the cache read is scheduled so that cached values are applied last and
        // win.
        setAddTicketsInfo(param);
        getDataFromAChe();

    }

    /**
     * Copies Param into the view and the three lists, builds the certificate image and info JSON,
     * and records the contract URL. Nothing here is saved to the cache.
     */
    private void setAddTicketsInfo(Param param) {
        String dwmc = null;
        String nsrsbm = null;
        String khx = null;
        String yxzh = null;
        String zcdh = null;
        String zcdz = null;
        // A null param leaves every field at its default and the view untouched.
        if (param != null) {
            List<ZPXXInfo> zpxx = param.getZpxx();
            // Only the first zpxx record is used. Its id becomes zpxxId, so a later submit still
            // refers to that stored record.
            if (zpxx != null && zpxx.size() > 0) {
                zpxxId = zpxx.get(0).getId();
                dwmc = zpxx.get(0).getDwmc();
                mContinueEditCusInfoView.tvUnitName.setText(dwmc);
                nsrsbm = zpxx.get(0).getNsrsbm();
                mContinueEditCusInfoView.tvTaxpayerIdentificationCode.setText(nsrsbm);
                khx = zpxx.get(0).getKhx();
                mContinueEditCusInfoView.tvOpeningBank.setText(khx);
                yxzh = zpxx.get(0).getYxzh();
                mContinueEditCusInfoView.tvBankAccount.setText(yxzh);
                zcdh = zpxx.get(0).getZcdh();
                mContinueEditCusInfoView.tvRegisterPhone.setText(zcdh);
                zcdz = zpxx.get(0).getZcdz();
                mContinueEditCusInfoView.tvRegisterAddress.setText(zcdz);

                // The zpxx row is made visible only when the unit name is non-empty. Other fields
                // on their own do not reveal it.
                if (dwmc != null && dwmc.length() > 0) {
                    mContinueEditCusInfoView.llAddTicketInfo.setVisibility(View.VISIBLE);
                }
            }
            List<SPRXXInfo> sprxx = param.getSprxx();
            if (sprxx != null && sprxx.size() > 0) {
                for (int i = 0; i < sprxx.size(); i++) {
                    ReceiveTicketPersonInfo receiveTicketPersonInfo = new ReceiveTicketPersonInfo();
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric id,
                    // and that propagates out of the constructor.
                    receiveTicketPersonInfo.setId(Integer.parseInt(sprxx.get(i).getId()));
                    receiveTicketPersonInfo.setName(sprxx.get(i).getXm());
                    receiveTicketPersonInfo.setTelephone(sprxx.get(i).getYddh());
                    receiveTicketPersonInfo.setPhone(sprxx.get(i).getGddh());
                    receiveTicketPersonInfo.setAddress(sprxx.get(i).getSzdq());
                    receiveTicketPersonInfo.setCityId(sprxx.get(i).getSzdqid());
                    receiveTicketPersonInfo.setCityName(sprxx.get(i).getSzdqcs());
                    receiveTicketPersonInfo.setDetailAddress(sprxx.get(i).getXxdz());
                    receiveTicketPersonInfo.setPostcode(sprxx.get(i).getYb());
                    receiveTicketPersonInfo.setIsMoReng(sprxx.get(i).getSfmr());
                    mReceiveTicketPersonInfoList.add(receiveTicketPersonInfo);
                }

                if (mReceiveTicketPersonInfoList != null && mReceiveTicketPersonInfoList.size() > 0) {
                    RTicketPIlScrollDetailAdapter mRTicketPIlScrollDetailAdapter = new RTicketPIlScrollDetailAdapter(mContext, mReceiveTicketPersonInfoList);
                    mContinueEditCusInfoView.svReceiveTicketPersonInfo.setAdapter(mRTicketPIlScrollDetailAdapter);
                }
            }
            // Bank records are mapped the same way as the ticket receivers, with the id parsed
            // from its string form.
            List<GSYXXXInfo> gsyxxx = param.getGsyxxx();
            if (gsyxxx != null && gsyxxx.size() > 0) {
                for (int i = 0; i < gsyxxx.size(); i++) {
                    BankInfo bankInfo = new BankInfo();
                    bankInfo.setId(Integer.parseInt(gsyxxx.get(i).getId()));
                    bankInfo.setBankName(gsyxxx.get(i).getKhx());
                    bankInfo.setBankNumber(gsyxxx.get(i).getYxzh());
                    bankInfo.setBankUnitName(gsyxxx.get(i).getGsmc());
                    bankInfo.setIsMoReng(gsyxxx.get(i).getSfmr());
                    mBankInfoList.add(bankInfo);
                }

                if (mBankInfoList != null && mBankInfoList.size() > 0) {
                    BankInfoScrollDetailAdapter mBankInfoScrollDetailAdapter = new BankInfoScrollDetailAdapter(mContext, mBankInfoList);
                    mContinueEditCusInfoView.svBankInfo.setAdapter(mBankInfoScrollDetailAdapter);
                }
            }
            // Goods receivers carry the same fields as ticket receivers and are shown through
            // their own adapter.
            List<SHRXXInfo> shrxx = param.getShrxx();
            if (shrxx != null && shrxx.size() > 0) {
                for (int i = 0; i < shrxx.size(); i++) {
                    ReceiveGoodsPersonInfo receiveGoodsPersonInfo = new ReceiveGoodsPersonInfo();
                    receiveGoodsPersonInfo.setId(Integer.parseInt(shrxx.get(i).getId()));
                    receiveGoodsPersonInfo.setName(shrxx.get(i).getXm());
                    receiveGoodsPersonInfo.setTelephone(shrxx.get(i).getYddh());
                    receiveGoodsPersonInfo.setPhone(shrxx.get(i).getGddh());
                    receiveGoodsPersonInfo.setAddress(shrxx.get(i).getSzdq());
                    receiveGoodsPersonInfo.setCityId(shrxx.get(i).getSzdqid());
                    receiveGoodsPersonInfo.setCityName(shrxx.get(i).getSzdqcs());
                    receiveGoodsPersonInfo.setDetailAddress(shrxx.get(i).getXxdz());
                    receiveGoodsPersonInfo.setPostcode(shrxx.get(i).getYb());
                    receiveGoodsPersonInfo.setIsMoReng(shrxx.get(i).getSfmr());
                    mReceiveGoodsPersonInfoList.add(receiveGoodsPersonInfo);
                }

                if (mReceiveGoodsPersonInfoList != null && mReceiveGoodsPersonInfoList.size() > 0) {
                    RGoodsPIlScrollDetailAdapter mRGoodsPIlScrollDetailAdapter = new RGoodsPIlScrollDetailAdapter(mContext, mReceiveGoodsPersonInfoList);
                    mContinueEditCusInfoView.svReceiveGoodsPersonInfo.setAdapter(mRGoodsPIlScrollDetailAdapter);
                }
            }
            // listImgs collects one name/url/type map for each certificate attachment that has a
            // url. mapInfo collects the matching number and expiry-date keys. Both are serialized
            // and passed to setYYZZInfo.
            List<Map<String, Object>> listImgs = new ArrayList<>();
            Map<String, Object> mapInfo = new HashMap<>();
            // 三证合一与营业执照共用同一个附件对象
            Map<String, Object> attachment_list_szhy = new HashMap<>();
            Map<String, Object> attachment_list_zzjg = new HashMap<>();
            Map<String, Object> attachment_list_swdj = new HashMap<>();
            Map<String, Object> attachment_list_scxk = new HashMap<>();
            Map<String, Object> attachment_list_whp = new HashMap<>();
            String szhyzjh;
            String szhyzjyxqjzrq;
            String url;
            String yyzzzjh;
            String yyzzzjyxqjzrq;
            String zzjgdmzzjh;
            String zzjgdmzzjyxqjzrq;
            String swdjzzjh;
            String swdjzzjyxqjzrq;
            String scxkzzjh;
            String scxkzzjyxqjzrq;
            String whpjyxkzzjh;
            String whpjyxkzzjyxqjzrq;
            String url_kjht = null;//框架合同取的url
            // Everything below, including setYYZZInfo and setKJHTInfo, runs only when the
            // attachment list is non-null. A null list leaves those sections for the cache read to
            // fill.
            if (attachment != null) {
                ZJXXInfo zjxx = param.getZjxx();
                // This first pass needs zjxx as well. A number and its date are copied only when
                // the number is non-empty. An image entry is added only when its url is non-empty.
                // For example, a "zzjg" attachment with url "u" and zjxx number "123" adds {name,
                // url "u", type "zzjg"} to listImgs, and zzjgdmzzjh "123" plus its date to
                // mapInfo.
                if (attachment.size() > 0 && zjxx != null) {
                    for (int i = 0; i < attachment.size(); i++) {
                        String type = attachment.get(i).getType();
                        if (type != null && "szhy".equals(type)) {
                            szhyzjh = zjxx.getSzhyzjh();
                            szhyzjyxqjzrq = zjxx.getSzhyzjyxqjzrq();
                            if (szhyzjh != null && !"".equals(szhyzjh)) {
                                mapInfo.put("szhyzjh", szhyzjh);// 三证合一证件号
                                mapInfo.put("szhyzjyxqjzrq", szhyzjyxqjzrq);// 三证合一证件有效期截至日期
                            }
                            url = attachment.get(i).getUrl();
                            if (url != null && !"".equals(url)) {
                                attachment_list_szhy.put("name", "三证合一");
                                attachment_list_szhy.put("url", url);
                                attachment_list_szhy.put("type", "szhy");
                                listImgs.add(attachment_list_szhy);
                            }
                        } else if (type != null && "yyzz".equals(type)) {
                            yyzzzjh = zjxx.getYyzzzjh();
                            yyzzzjyxqjzrq = zjxx.getYyzzzjyxqjzrq();
                            if (yyzzzjh != null && !"".equals(yyzzzjh)) {
                                mapInfo.put("yyzzzjh", yyzzzjh);// 营业执照证件号
                                mapInfo.put("yyzzzjyxqjzrq", yyzzzjyxqjzrq);// 营业执照证件有效期截至日期
                            }
                            url = attachment.get(i).getUrl();
                            if (url != null && !"".equals(url)) {
                                attachment_list_szhy.put("name", "营业执照");
                                attachment_list_szhy.put("url", url);
                                attachment_list_szhy.put("type", "yyzz");
                                listImgs.add(attachment_list_szhy);
                            }
                        } else if (type != null && "zzjg".equals(type)) {
                            zzjgdmzzjh = zjxx.getZzjgdmzzjh();
                            zzjgdmzzjyxqjzrq = zjxx.getZzjgdmzzjyxqjzrq();
                            if (zzjgdmzzjh != null && !"".equals(zzjgdmzzjh)) {
                                mapInfo.put("zzjgdmzzjh", zzjgdmzzjh);// 组织机构代码证证件号
                                mapInfo.put("zzjgdmzzjyxqjzrq", zzjgdmzzjyxqjzrq);// 组织机构代码证证件有效期截至日期
                            }
                            url = attachment.get(i).getUrl();
                            if (url != null && !"".equals(url)) {
                                attachment_list_zzjg.put("name", "组织机构代码证");
                                attachment_list_zzjg.put("url", url);
                                attachment_list_zzjg.put("type", "zzjg");
                                listImgs.add(attachment_list_zzjg);
                            }
                        } else if (type != null && "swdj".equals(type)) {
                            swdjzzjh = zjxx.getSwdjzzjh();
                            swdjzzjyxqjzrq = zjxx.getSwdjzzjyxqjzrq();
                            if (swdjzzjh != null && !"".equals(swdjzzjh)) {
                                mapInfo.put("swdjzzjh", swdjzzjh);// 税务登记证证件号
                                mapInfo.put("swdjzzjyxqjzrq", swdjzzjyxqjzrq);// 税务登记证证件有效期截至日期
                            }
                            url = attachment.get(i).getUrl();
                            if (url != null && !"".equals(url)) {
                                attachment_list_swdj.put("name", "税务登记");
                                attachment_list_swdj.put("url", url);
                                attachment_list_swdj.put("type", "swdj");
                                listImgs.add(attachment_list_swdj);
                            }
                        } else if (type != null && "scxk".equals(type)) {
                            scxkzzjh = zjxx.getScxkzzjh();
                            scxkzzjyxqjzrq = zjxx.getScxkzzjyxqjzrq();
                            if (scxkzzjh != null && !"".equals(scxkzzjh)) {
                                mapInfo.put("scxkzzjh", scxkzzjh);// 生产许可证证件号
                                mapInfo.put("scxkzzjyxqjzrq", scxkzzjyxqjzrq);// 生产许可证证件有效期截至日期
                            }
                            url = attachment.get(i).getUrl();
                            if (url != null && !"".equals(url)) {
                                attachment_list_scxk.put("name", "生产许可证");
                                attachment_list_scxk.put("url", url);
                                attachment_list_scxk.put("type", "scxk");
                                listImgs.add(attachment_list_scxk);
                            }
                        } else if (type != null && "whp".equals(type)) {
                            whpjyxkzzjh = zjxx.getWhpjyxkzzjh();
                            whpjyxkzzjyxqjzrq = zjxx.getWhpjyxkzzjyxqjzrq();
                            if (whpjyxkzzjh != null && !"".equals(whpjyxkzzjh)) {
                                mapInfo.put("whpjyxkzzjh", whpjyxkzzjh);// 危化品经营许可证证件号
                                mapInfo.put("whpjyxkzzjyxqjzrq", whpjyxkzzjyxqjzrq);// 危化品经营许可证证件有效期截至日期
                            }
                            url = attachment.get(i).getUrl();
                            if (url != null && !"".equals(url)) {
                                attachment_list_whp.put("name", "危化品经营许可证");
                                attachment_list_whp.put("url", url);
                                attachment_list_whp.put("type", "whp");
                                listImgs.add(attachment_list_whp);
                            }
                        } else if (type != null && "kjht".equals(type)) {
                            url = attachment.get(i).getUrl();
                            if (url != null && !"".equals(url)) {
                                url_kjht = url;
                            }
                        }
                    }
                }
                // The second pass runs even when zjxx is null, so the contract can still be shown.
                // For each kjht entry, an empty url falls back to the url found so far. For
                // example, entries with urls "a" then "" give setKJHTInfo("a") twice, and a last
                // non-empty url wins.
                if (attachment.size() > 0) {
                    for (int i = 0; i < attachment.size(); i++) {
                        String type = attachment.get(i).getType();
                        if (type != null && "kjht".equals(type)) {
                            url = attachment.get(i).getUrl();
                            url_kjht = (url == null || "".equals(url)) ? url_kjht : url;
                            if (url_kjht != null) {
                                setKJHTInfo(url_kjht);
                            }
                        }
                    }
                }
                // Empty results still serialize, as "[]" and "{}". setYYZZInfo shows the row for
                // these non-empty strings, parses them to an empty list and map, and then hides
                // the row again because both sizes are 0.
                Gson gson = new Gson();
                String gsonImgStr = gson.toJson(listImgs);
                System.out.println("gsonImgStr,,,,,,,,,,,,," + gsonImgStr);
                String gsonInfoStr = gson.toJson(mapInfo);
                System.out.println("gsonInfoStr,,,,,,,,,,,,," + gsonInfoStr);
                setYYZZInfo(gsonImgStr, gsonInfoStr);
            }
        }
    }

    /**
     * A Handler made with the no-argument constructor binds to the Looper of the thread that
     * constructs this object. handleMessage therefore runs there, and the view can be touched from
     * setDatas. Only what == 0 is acted on, and that message is sent once by getDataFromAChe.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                setDatas();
            }
        }
    };

    /**
     * Reads eight draft keys off the main thread and assigns the fields directly. The message sent
     * at the end hands control back so that setDatas reads them on the handler's thread.
     */
    private void getDataFromAChe() {
        // 从缓存中取出数据
        // 1.启动新线程读取数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                ACache mCache;
                mCache = ACache.get(mContext);
                String addTicketInfoListStr = mCache.getAsString("addTicketInfoListStr");
                String addBankInfoListStr = mCache.getAsString("addBankInfoListStr");
                String mReceiveTicketPersonInfoListStr = mCache.getAsString("mReceiveTicketPersonInfoListStr");
                String mReceiveGoodsPersonInfoListStr = mCache.getAsString("mReceiveGoodsPersonInfoListStr");
                String gsonImgStrYYZZStr = mCache.getAsString("gsonImgStrYYZZStr");
                String gsonInfoStrYYZZStr = mCache.getAsString("gsonInfoStrYYZZStr");
                String gsonImgStrKJHTStr = mCache.getAsString("gsonImgStrKJHTStr");
                String gsonRemarkStr = mCache.getAsString("gsonRemarkStr");
                Gson gson = new Gson();
                // The zpxx draft is a list of string maps with the same keys that commitDatas
                // builds. A list field is replaced only when its cached string is non-empty.
                if (addTicketInfoListStr != null && addTicketInfoListStr.length() > 0) {
                    addTicketInfoListCache = gson.fromJson(addTicketInfoListStr, new TypeToken<ArrayList<Map<String, String>>>() {
                    }.getType());
                }
                // The bank and receiver drafts are Gson forms of the model lists. Each replaces
                // the list built from Param.
                if (addBankInfoListStr != null && addBankInfoListStr.length() > 0) {
                    mBankInfoList = gson.fromJson(addBankInfoListStr, new TypeToken<ArrayList<BankInfo>>() {
                    }.getType());
                }
                if (mReceiveTicketPersonInfoListStr != null && mReceiveTicketPersonInfoListStr.length() > 0) {
                    mReceiveTicketPersonInfoList = gson.fromJson(mReceiveTicketPersonInfoListStr, new TypeToken<ArrayList<ReceiveTicketPersonInfo>>() {
                    }.getType());
                }
                if (mReceiveGoodsPersonInfoListStr != null && mReceiveGoodsPersonInfoListStr.length() > 0) {
                    mReceiveGoodsPersonInfoList = gson.fromJson(mReceiveGoodsPersonInfoListStr, new TypeToken<ArrayList<ReceiveGoodsPersonInfo>>() {
                    }.getType());
                }
                // The string fields are replaced whenever the cached value is non-null, even if it
                // is empty.
                if (gsonImgStrYYZZStr != null) {
                    gsonImgStrYYZZ = gsonImgStrYYZZStr;
                }
                if (gsonInfoStrYYZZStr != null) {
                    gsonInfoStrYYZZ = gsonInfoStrYYZZStr;
                }
                if (gsonImgStrKJHTStr != null) {
                    gsonImgStrKJHT = gsonImgStrKJHTStr;
                }
                if (gsonRemarkStr != null) {
                    gsonRemark = gsonRemarkStr;
                }
                // 2.通知主线程更新
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Applies whatever the constructor and the cache read left in the fields to the view. The
     * cached values take precedence because they were assigned after setAddTicketsInfo.
     */
    private void setDatas() {
        // 设置本地化数据到UI
        // 设置增票资质信息
        if (addTicketInfoListCache != null && addTicketInfoListCache.size() > 0) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap = addTicketInfoListCache.get(0);
            if (hashMap != null && hashMap.size() > 0) {
                // A cached id replaces zpxxId, so a resumed draft still targets the stored record.
                if (hashMap.get("id") != null) {
                    zpxxId = hashMap.get("id");
                }

                if (hashMap.get("dwmc") != null) {
                    mContinueEditCusInfoView.tvUnitName.setText(hashMap.get("dwmc").toString());
                }
                if (hashMap.get("nsrsbm") != null) {
                    mContinueEditCusInfoView.tvTaxpayerIdentificationCode.setText(hashMap.get("nsrsbm").toString());
                }
                if (hashMap.get("khx") != null) {
                    mContinueEditCusInfoView.tvOpeningBank.setText(hashMap.get("khx").toString());
                }
                if (hashMap.get("yxzh") != null) {
                    mContinueEditCusInfoView.tvBankAccount.setText(hashMap.get("yxzh").toString());
                }
                if (hashMap.get("zcdh") != null) {
                    mContinueEditCusInfoView.tvRegisterPhone.setText(hashMap.get("zcdh").toString());
                }
                if (hashMap.get("zcdz") != null) {
                    mContinueEditCusInfoView.tvRegisterAddress.setText(hashMap.get("zcdz").toString());
                }
                if (hashMap.get("dwmc") != null && hashMap.get("dwmc").length() > 0) {
                    mContinueEditCusInfoView.llAddTicketInfo.setVisibility(View.VISIBLE);
                }
            }
        }
        // 银行信息
        if (mBankInfoList != null && mBankInfoList.size() > 0) {
            BankInfoScrollDetailAdapter mBankInfoScrollDetailAdapter = new BankInfoScrollDetailAdapter(mContext, mBankInfoList);
            mContinueEditCusInfoView.svBankInfo.setAdapter(mBankInfoScrollDetailAdapter);
        }
        // 接收增票人信息
        if (mReceiveTicketPersonInfoList != null && mReceiveTicketPersonInfoList.size() > 0) {
            RTicketPIlScrollDetailAdapter mRTicketPIlScrollDetailAdapter = new RTicketPIlScrollDetailAdapter(mContext, mReceiveTicketPersonInfoList);
            mContinueEditCusInfoView.svReceiveTicketPersonInfo.setAdapter(mRTicketPIlScrollDetailAdapter);
        }
        // 收货人信息
        if (mReceiveGoodsPersonInfoList != null && mReceiveGoodsPersonInfoList.size() > 0) {
            RGoodsPIlScrollDetailAdapter mRGoodsPIlScrollDetailAdapter = new RGoodsPIlScrollDetailAdapter(mContext, mReceiveGoodsPersonInfoList);
            mContinueEditCusInfoView.svReceiveGoodsPersonInfo.setAdapter(mRGoodsPIlScrollDetailAdapter);
        }

        // Called unconditionally. If neither Param nor the cache set the certificate strings, both
        // are null and the grid row is hidden.
        setYYZZInfo(gsonImgStrYYZZ, gsonInfoStrYYZZ);
        // The guard keeps setKJHTInfo from building an attachment map with a null url. commitDatas
        // would otherwise append that map, because it always has three keys.
        if (gsonImgStrKJHT != null) {
            setKJHTInfo(gsonImgStrKJHT);
        }

        // An empty cached remark leaves the remark row as it is.
        if (gsonRemark != null && gsonRemark.length() > 0) {
            mContinueEditCusInfoView.llOthers.setVisibility(View.VISIBLE);
            mContinueEditCusInfoView.tvRemark.setText(gsonRemark);
        }
    }

    /**
     * The request codes 3501 to 3507 are distinct per editor, so each result can be told apart.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Back saves a draft. commitDatas(false) writes the cache and finishes the activity
            // without contacting the server.
            case R.id.black:

                // 保存数据到草稿箱
                saveDataForACache();

                break;
            // The double-click guard keeps a fast second tap from starting a second upload.
            case R.id.bt_commit:
                // 没双击
                if (!ButtonUtils.isFastDoubleClick(R.id.bt_commit)) {
                    // 跳转审批流程
                commitDatas(true);
                }
                break;
            // Passes the six current field texts as "Temp" extras so the editor opens prefilled.
            case R.id.rl_add_ticket_info:// 增票资质信息
                intent = new Intent(mContext, AddTicketsInfoActivity.class);
                String unitName = mContinueEditCusInfoView.tvUnitName.getText().toString();
                String taxpayerIdentificationCode = mContinueEditCusInfoView.tvTaxpayerIdentificationCode.getText().toString();
                String openingBank = mContinueEditCusInfoView.tvOpeningBank.getText().toString();
                String bankAccount = mContinueEditCusInfoView.tvBankAccount.getText().toString();
                String registerPhone = mContinueEditCusInfoView.tvRegisterPhone.getText().toString();
                String registerAddress = mContinueEditCusInfoView.tvRegisterAddress.getText().toString();
                intent.putExtra("unitNameTemp", unitName);
                intent.putExtra("taxpayerIdentificationCodeTemp", taxpayerIdentificationCode);
                intent.putExtra("openingBankTemp", openingBank);
                intent.putExtra("bankAccountTemp", bankAccount);
                intent.putExtra("registerPhoneTemp", registerPhone);
                intent.putExtra("registerAddressTemp", registerAddress);
                mContext.startActivityForResult(intent, 3501);
                break;
            // Both certificate extras are sent only when the image JSON is non-empty. Info JSON
            // without images is not passed.
            case R.id.rl_three_certificate_isone_photo:// 三证合一
                intent = new Intent(mContext, CertificateInformationActivity.class);
                if (gsonImgStrYYZZ != null && gsonImgStrYYZZ.length() > 0) {
                    intent.putExtra("gsonInfoStrYYZZ", gsonInfoStrYYZZ);
                    intent.putExtra("gsonImgStrYYZZ", gsonImgStrYYZZ);
                }
                mContext.startActivityForResult(intent, 3505);
                break;
            // Sends the current contract location only when one is set. Otherwise the editor
            // starts with no extra.
            case R.id.rl_framework_contract:// 框架合同
                intent = new Intent(mContext, FrameworkContractActivity.class);
                if (gsonImgStrKJHT != null && gsonImgStrKJHT.length() > 0) {
                    intent.putExtra("gsonImgStrKJHT", gsonImgStrKJHT);
                }
                mContext.startActivityForResult(intent, 3506);
                break;
            // Sends the visible remark text only when it is non-empty.
            case R.id.rl_others:// 其他
                intent = new Intent(mContext, ContinueEditRemarkActivity.class);
                String remarkStr = mContinueEditCusInfoView.tvRemark.getText().toString();
                if (remarkStr != null && remarkStr.length() > 0) {
                    intent.putExtra("remark", remarkStr);
                }
                mContext.startActivityForResult(intent, 3507);
                break;
            // Each list is put into the Bundle as Serializable only when it has records. An empty
            // list sends no extra.
            case R.id.rl_sv_bank_info:// 银行信息
                intent = new Intent(mContext, BankDetailInfoActivity.class);
                if (mBankInfoList.size() > 0) {
                    Bundle bankInfoBundle = new Bundle();
                    bankInfoBundle.putSerializable("mBankInfoList", mBankInfoList);
                    intent.putExtras(bankInfoBundle);
                }
                mContext.startActivityForResult(intent, 3503);
                break;
            case R.id.rl_recive_ticket_info:// 接收增票人信息
                intent = new Intent(mContext, ReciveTicketsPronInfoActivity.class);
                if (mReceiveTicketPersonInfoList.size() > 0) {
                    Bundle ticketInfoBundle = new Bundle();
                    ticketInfoBundle.putSerializable("mReceiveTicketPersonInfoList", mReceiveTicketPersonInfoList);
                    intent.putExtras(ticketInfoBundle);
                }
                mContext.startActivityForResult(intent, 3502);
                break;
            case R.id.rl_sv_receive_goods_person_info:// 收货人信息
                intent = new Intent(mContext, ReciveGoodsPronInfoActivity.class);
                if (mReceiveGoodsPersonInfoList.size() > 0) {
                    Bundle reciveGoodsPronInfoBundle = new Bundle();
                    reciveGoodsPronInfoBundle.putSerializable("mReceiveGoodsPersonInfoList", mReceiveGoodsPersonInfoList);
                    intent.putExtras(reciveGoodsPronInfoBundle);
                }
                mContext.startActivityForResult(intent, 3504);
                break;

        }
    }

    /**
     * A draft save reuses commitDatas with isCommit false. The same section maps are built, but
     * the draft branch writes the cache and closes the screen instead of uploading.
     */
    private void saveDataForACache() {

        // 保存数据到草稿箱
        commitDatas(false);

    }
    /**
     * Builds the zpxx, gsyxxx, shrxx, sprxx and zjxx sections into the params map from
     * serializableMap, and serializes it. Builds the attachments JSON from the certificate list
     * plus the contract entry. Then it either uploads or saves a draft. The sections are written
     * into the params map in both cases.
     */
    private void commitDatas(boolean isCommit) {
        Map<String, Object> stringObjectMap = serializableMap.getMap();
        List<Map<String, String>> zpxxListInfo = new ArrayList<>();
        Map<String, String> zpxxInfoMap = new HashMap<>();
        // Field texts are trimmed before being sent, so whitespace-only input becomes an empty
        // string.
        String unitName = mContinueEditCusInfoView.tvUnitName.getText().toString().trim();
        String taxpayerIdentificationCode = mContinueEditCusInfoView.tvTaxpayerIdentificationCode.getText().toString().trim();
        String openingBank = mContinueEditCusInfoView.tvOpeningBank.getText().toString().trim();
        String bankAccount = mContinueEditCusInfoView.tvBankAccount.getText().toString().trim();
        String registerPhone = mContinueEditCusInfoView.tvRegisterPhone.getText().toString().trim();
        String registerAddress = mContinueEditCusInfoView.tvRegisterAddress.getText().toString().trim();
        // "0" means no stored record, and the "id" key is left out, as for the other sections.
        if (!"0".equals(zpxxId)) {
            zpxxInfoMap.put("id", zpxxId);
        }
        zpxxInfoMap.put("dwmc", unitName);
        zpxxInfoMap.put("nsrsbm", taxpayerIdentificationCode);
        zpxxInfoMap.put("khx", openingBank);
        zpxxInfoMap.put("yxzh", bankAccount);
        zpxxInfoMap.put("zcdh", registerPhone);
        zpxxInfoMap.put("zcdz", registerAddress);
        zpxxListInfo.add(zpxxInfoMap);
        stringObjectMap.put("zpxx", zpxxListInfo);

        // Each bank map gets sfmr "1" for the first record and "0" for the rest, unless the record
        // carries its own value. For example, three banks with isMoReng "0", "1" and null give
        // "0", "1", "0".
        List<Map<String, String>> gsyxxxListInfo = new ArrayList<>();
        Map<String, String> gsyxxxInfoMap;
        BankInfo mBankInfo;
        for (int i = 0; i < mBankInfoList.size(); i++) {
            mBankInfo = mBankInfoList.get(i);
            gsyxxxInfoMap = new HashMap<>();
            if (i == 0) {
                gsyxxxInfoMap.put("sfmr", "1");
            } else {
                gsyxxxInfoMap.put("sfmr", "0");
            }
            if (mBankInfo.getIsMoReng() != null) {
                gsyxxxInfoMap.put("sfmr", mBankInfo.getIsMoReng());
            }

            // An id of 0 means the record has no stored id, so the "id" key is left out.
            int id = mBankInfo.getId();
            if (id != 0) {
                gsyxxxInfoMap.put("id", id + "");
            }
            gsyxxxInfoMap.put("khx", mBankInfo.getBankName());
            gsyxxxInfoMap.put("yxzh", mBankInfo.getBankNumber());
            gsyxxxInfoMap.put("gsmc", mBankInfo.getBankUnitName());

            gsyxxxListInfo.add(gsyxxxInfoMap);
        }
        stringObjectMap.put("gsyxxx", gsyxxxListInfo);
        List<Map<String, String>> shrxxListInfo = new ArrayList<>();
        Map<String, String> shrxxInfoMap;
        ReceiveGoodsPersonInfo mReceiveGoodsPersonInfo;
        // Goods receivers are mapped the same way as banks. The id is sent only when non-zero, and
        // sfmr defaults by position unless the record carries its own value.
        for (int i = 0; i < mReceiveGoodsPersonInfoList.size(); i++) {
            mReceiveGoodsPersonInfo = mReceiveGoodsPersonInfoList.get(i);
            shrxxInfoMap = new HashMap<>();
            int id = mReceiveGoodsPersonInfo.getId();
            if (id != 0) {
                shrxxInfoMap.put("id", id + "");
            }
            shrxxInfoMap.put("xm", mReceiveGoodsPersonInfo.getName());
            shrxxInfoMap.put("yddh", mReceiveGoodsPersonInfo.getTelephone());
            shrxxInfoMap.put("gddh", mReceiveGoodsPersonInfo.getPhone());
            // Spaces in the region text are replaced by hyphens, so "A B C" is sent as "A-B-C".
            // "szdq" is left out when the region is null or empty.
            String dq = mReceiveGoodsPersonInfo.getAddress();
            if (dq != null && dq.length() > 0) {
                dq = dq.replace(" ", "-");
                shrxxInfoMap.put("szdq", dq);
            }
            shrxxInfoMap.put("szdqid", mReceiveGoodsPersonInfo.getCityId());
            shrxxInfoMap.put("szdqcs", mReceiveGoodsPersonInfo.getCityName());
            shrxxInfoMap.put("xxdz", mReceiveGoodsPersonInfo.getDetailAddress());
            shrxxInfoMap.put("yb", mReceiveGoodsPersonInfo.getPostcode());

            if (i == 0) {
                shrxxInfoMap.put("sfmr", "1");
            } else {
                shrxxInfoMap.put("sfmr", "0");
            }
            if (mReceiveGoodsPersonInfo.getIsMoReng() != null) {
                shrxxInfoMap.put("sfmr", mReceiveGoodsPersonInfo.getIsMoReng());
            }
            shrxxListInfo.add(shrxxInfoMap);
        }
        stringObjectMap.put("shrxx", shrxxListInfo);

        List<Map<String, String>> sprxxListInfo = new ArrayList<>();
        Map<String, String> sprxxInfoMap;
        ReceiveTicketPersonInfo mReceiveTicketPersonInfo;
        String szdq;
        // Ticket receivers follow the same mapping as goods receivers, including the hyphenated
        // region and the positional sfmr default.
        for (int i = 0; i < mReceiveTicketPersonInfoList.size(); i++) {
            mReceiveTicketPersonInfo = mReceiveTicketPersonInfoList.get(i);
            sprxxInfoMap = new HashMap<>();
            int id = mReceiveTicketPersonInfo.getId();
            if (id != 0) {
                sprxxInfoMap.put("id", id + "");
            }
            sprxxInfoMap.put("xm", mReceiveTicketPersonInfo.getName());
            sprxxInfoMap.put("yddh", mReceiveTicketPersonInfo.getTelephone());
            sprxxInfoMap.put("gddh", mReceiveTicketPersonInfo.getPhone());

            szdq = mReceiveTicketPersonInfo.getAddress();
            if (szdq != null && szdq.length() > 0) {
                szdq = szdq.replace(" ", "-");
                sprxxInfoMap.put("szdq", szdq);
            }
            sprxxInfoMap.put("szdqid", mReceiveTicketPersonInfo.getCityId());
            sprxxInfoMap.put("szdqcs", mReceiveTicketPersonInfo.getCityName());
            sprxxInfoMap.put("xxdz", mReceiveTicketPersonInfo.getDetailAddress());
            sprxxInfoMap.put("yb", mReceiveTicketPersonInfo.getPostcode());

            if (i == 0) {
                sprxxInfoMap.put("sfmr", "1");
            } else {
                sprxxInfoMap.put("sfmr", "0");
            }
            if (mReceiveTicketPersonInfo.getIsMoReng() != null) {
                sprxxInfoMap.put("sfmr", mReceiveTicketPersonInfo.getIsMoReng());
            }
            sprxxListInfo.add(sprxxInfoMap);
        }
        stringObjectMap.put("sprxx", sprxxListInfo);
        // zjxx is the certificate number map last parsed by setYYZZInfo.
        stringObjectMap.put("zjxx", applyTypeMapAChe);

        // Copies the list so that appending the contract entry does not change
        // gsonThreePageImgList, which the grid adapter holds.
        List<Map<String, Object>> commitImgList = new ArrayList<>(gsonThreePageImgList);
        if (attachment_list_map_kjht != null && attachment_list_map_kjht.size() > 0) {
            commitImgList.add(attachment_list_map_kjht);// 框架合同存这里
        }

        Gson threeCertificateImgsGson = new Gson();
        // Attachments stay "" when there is no entry. Otherwise they are a JSON array of
        // name/url/type maps.
        String gsonImgStr = "";
        if (commitImgList.size() > 0) {
            gsonImgStr = threeCertificateImgsGson.toJson(commitImgList);
        }
        System.out.println("gsonThreePageImgList,,,,,,,,,,,,," + gsonImgStr);

        Gson applyParamsGson;
        applyParamsGson = new Gson();
        String applyTypeInfo = applyParamsGson.toJson(stringObjectMap);
        System.out.println("applyTypeMap,,,,,,,,,,,,," + applyTypeInfo);

        String remark = mContinueEditCusInfoView.tvRemark.getText().toString();
        if (isCommit) {
            if (gsonImgStr != null && gsonImgStr.length() > 0) {
                uploadData(mCompanyName, gsonImgStr, applyTypeInfo, remark);
            } else {
                uploadData(mCompanyName, "", applyTypeInfo, remark);
            }
        } else {
            // 增票资质信息
            Gson addTicketInfoListStrGson = new Gson();
            String addTicketInfoListStr = addTicketInfoListStrGson.toJson(zpxxListInfo);
            System.out.println("addTicketInfoListStr,,,,,,,,,,,,," + addTicketInfoListStr);
            // 银行信息

            Gson addBankInfoListStrGson = new Gson();
            String addBankInfoListStr = addBankInfoListStrGson.toJson(mBankInfoList);
            System.out.println("addBankInfoListStr,,,,,,,,,,,,," + addBankInfoListStr);
            // 接收增票人信息

            Gson mReceiveTicketPersonInfoListStrGson = new Gson();
            String mReceiveTicketPersonInfoListStr = mReceiveTicketPersonInfoListStrGson.toJson(mReceiveTicketPersonInfoList);
            System.out.println("mReceiveTicketPersonInfoListStr,,,,,,,,,,,,," + mReceiveTicketPersonInfoListStr);
            // 收货人信息
            Gson mReceiveGoodsPersonInfoListStrGson = new Gson();
            String mReceiveGoodsPersonInfoListStr = mReceiveGoodsPersonInfoListStrGson.toJson(mReceiveGoodsPersonInfoList);
            System.out.println("mReceiveGoodsPersonInfoListStr,,,,,,,,,,,,," + mReceiveGoodsPersonInfoListStr);

            String mImgStrYYStrYYZZ = gsonImgStrYYZZ;
            String mInfoStrYYStrYYZZ = gsonInfoStrYYZZ;

            // 框架合同
            String mImgStrKJHTStr = gsonImgStrKJHT;

            String gsonRemarkStr = mContinueEditCusInfoView.tvRemark.getText().toString();// 保存其他信息

            ACache acache = ACache.get(mContext);
            // Only non-empty strings are written, so a key whose value is empty or null keeps
            // whatever it held before. An empty list still serializes to "[]" and is written.
            if (addTicketInfoListStr != null && addTicketInfoListStr.length() > 0) {
                acache.put("addTicketInfoListStr", addTicketInfoListStr);
            }
            if (addBankInfoListStr != null && addBankInfoListStr.length() > 0) {
                acache.put("addBankInfoListStr", addBankInfoListStr);
            }
            if (mReceiveTicketPersonInfoListStr != null && mReceiveTicketPersonInfoListStr.length() > 0) {
                acache.put("mReceiveTicketPersonInfoListStr", mReceiveTicketPersonInfoListStr);
            }
            if (mReceiveGoodsPersonInfoListStr != null && mReceiveGoodsPersonInfoListStr.length() > 0) {
                acache.put("mReceiveGoodsPersonInfoListStr", mReceiveGoodsPersonInfoListStr);
            }
            if (mImgStrYYStrYYZZ != null && mImgStrYYStrYYZZ.length() > 0) {
                acache.put("gsonImgStrYYZZStr", mImgStrYYStrYYZZ);
            }
            if (mInfoStrYYStrYYZZ != null && mInfoStrYYStrYYZZ.length() > 0) {
                acache.put("gsonInfoStrYYZZStr", mInfoStrYYStrYYZZ);
            }
            if (mImgStrKJHTStr != null && mImgStrKJHTStr.length() > 0) {
                acache.put("gsonImgStrKJHTStr", mImgStrKJHTStr);
            }

            if (gsonRemarkStr != null && gsonRemarkStr.length() > 0) {
                acache.put("gsonRemarkStr", gsonRemarkStr);
            }
            // Finishing ends the screen after the draft is stored. Nothing is sent to the server.
            mContext.finish();
        }
    }

    /**
     * Builds a RequestCreateProcess from the current SNAPI value in PreferenceManager and the
     * given name, params, attachments and remark. It then sends it asynchronously through
     * Retrofit. The callbacks show and dismiss the progress dialog around the call.
     */
    private void uploadData(String name, String attachments, String params, String remark) {
        PreferenceManager instance = PreferenceManager.getInstance();
        instance.getCurrentSNAPI();
        PreferenceManager instance2 = PreferenceManager.getInstance();
        String currentSNAPI = instance2.getCurrentSNAPI();
        RequestCreateProcess requestProcess = new RequestCreateProcess(currentSNAPI);
        requestProcess.setName(name);
        requestProcess.setParams(params);
        requestProcess.setAttachments(attachments);
        requestProcess.setRemark(remark);
        MBRetrofitClientJava.getInstance().getCreateProcess(requestProcess).enqueue(new MBJsonCallback<GetCreateProcess>() {

            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetCreateProcess finishProcess) {
                ProgressDialogUtils.dismiss();
                String code = finishProcess.getCode();
                String msg = finishProcess.getMsg();
                // Only the code "20000" is treated as success. On success the draft cache is
                // cleared, the two EventBus events are posted and the activity is finished. Any
                // other code shows the server message and keeps both the page and the cache, so
                // the user can retry.
                if ("20000".equals(code)) {
                    ToastUtils.showError(mContext, msg);
                    // 成功，清空本地所有数据
                    clearCaChe();

                    // 关闭创建客户页面
                    EventBus.getDefault().post(new CloseCreClientsPage());
                    //通知客户新增成功
                    EventBus.getDefault().post(new NewClientEvent("1","1"));

                    mContext.finish();
                    finishProcess.getRetval();
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetCreateProcess> call, Throwable t) {
                super.onFailure(call, t);
                ToastUtils.showError(mContext, mContext.getResources().getString(R.string.net_or_server_error));
                
                ProgressDialogUtils.dismiss();
            }
        });
    }

    /**
     * Removes every draft key that commitDatas(false) writes, plus four further keys. After this,
     * getDataFromAChe finds nothing and the screen starts from Param alone.
     */
    private void clearCaChe() {
        ACache acache = ACache.get(mContext);
        acache.remove("gsonSecondPageInfo");
        acache.remove("gsonThreePageImg");
        acache.remove("gsonThreePageInfo");
        acache.remove("gsonThreePageRemarkCache");

        acache.remove("addTicketInfoListStr");
        acache.remove("addBankInfoListStr");
        acache.remove("mReceiveTicketPersonInfoListStr");
        acache.remove("mReceiveGoodsPersonInfoListStr");

        acache.remove("gsonImgStrYYZZStr");
        acache.remove("gsonInfoStrYYZZStr");

        acache.remove("gsonImgStrKJHTStr");

        acache.remove("gsonRemarkStr");
    }

    /**
     * Shows the zpxx row when any of the six strings is non-empty. This differs from the
     * constructor, which checks only the unit name. A null argument throws NullPointerException at
     * length(). zpxxId is not touched, so the stored record id is kept.
     */
    public void setAddTicketsInfosForUI(String unitName, String taxpayerIdentificationCode, String openingBank, String bankAccount, String registerPhone, String registerAddress) {
        // 设置显示
        int length = unitName.length() + taxpayerIdentificationCode.length() + openingBank.length() + bankAccount.length()
                + registerPhone.length() + registerAddress.length();
        if (length > 0) {
            mContinueEditCusInfoView.llAddTicketInfo.setVisibility(View.VISIBLE);
        } else {
            mContinueEditCusInfoView.llAddTicketInfo.setVisibility(View.GONE);
        }
        mContinueEditCusInfoView.tvUnitName.setText(unitName);
        mContinueEditCusInfoView.tvTaxpayerIdentificationCode.setText(taxpayerIdentificationCode);
        mContinueEditCusInfoView.tvRegisterPhone.setText(registerPhone);
        mContinueEditCusInfoView.tvRegisterAddress.setText(registerAddress);
        mContinueEditCusInfoView.tvOpeningBank.setText(openingBank);
        mContinueEditCusInfoView.tvBankAccount.setText(bankAccount);
    }

    /**
     * Drops records whose six text fields are all null or empty, changing the passed list in
     * place. It then stores that list and rebuilds the adapter. City id and city name are not
     * checked, so a record that has only those is dropped.
     */
    public void setReceiveTicketPersonInfo(ArrayList<ReceiveTicketPersonInfo> mReceiveTicketPersonInfoList) {
        for (int i = 0; i < mReceiveTicketPersonInfoList.size(); i++) {
            String name = mReceiveTicketPersonInfoList.get(i).getName();
            String telephone = mReceiveTicketPersonInfoList.get(i).getTelephone();
            String phone = mReceiveTicketPersonInfoList.get(i).getPhone();
            String address = mReceiveTicketPersonInfoList.get(i).getAddress();
            String detailAddress = mReceiveTicketPersonInfoList.get(i).getDetailAddress();
            String postcode = mReceiveTicketPersonInfoList.get(i).getPostcode();
            if (name == null) {
                name = "";
            }
            if (telephone == null) {
                telephone = "";
            }
            if (phone == null) {
                phone = "";
            }
            if (address == null) {
                address = "";
            }
            if (detailAddress == null) {
                detailAddress = "";
            }
            if (postcode == null) {
                postcode = "";
            }
            int length = name.length() + telephone.length() + phone.length() + address.length() + detailAddress.length()
                    + postcode.length();
            // The i-- makes the next record, which shifts into index i, get checked too. For
            // [empty, A], index 0 is removed, i becomes -1, and the loop checks A at index 0.
            if (length == 0) {
                mReceiveTicketPersonInfoList.remove(i);
                i--;
            }
        }

        this.mReceiveTicketPersonInfoList = mReceiveTicketPersonInfoList;
        RTicketPIlScrollDetailAdapter mRTicketPIlScrollDetailAdapter = new RTicketPIlScrollDetailAdapter(mContext,
                mReceiveTicketPersonInfoList);
        mContinueEditCusInfoView.svReceiveTicketPersonInfo.setAdapter(mRTicketPIlScrollDetailAdapter);
    }

    // 银行信息
    public void setBankInfoInfo(ArrayList<BankInfo> mBankInfoList) {
        for (int i = 0; i < mBankInfoList.size(); i++) {
            String bankUnitName = mBankInfoList.get(i).getBankUnitName();// 单位名称
            String bankName = mBankInfoList.get(i).getBankName();// 开户银行
            String bankNumber = mBankInfoList.get(i).getBankNumber();// 银行账号
            if (bankUnitName == null) {
                bankUnitName = "";
            }
            if (bankName == null) {
                bankName = "";
            }
            if (bankNumber == null) {
                bankNumber = "";
            }
            int length = bankUnitName.length() + bankName.length() + bankNumber.length();
            if (length == 0) {
                mBankInfoList.remove(i);
                i--;
            }
        }

        this.mBankInfoList = mBankInfoList;
        BankInfoScrollDetailAdapter mBankInfoScrollDetailAdapter = new BankInfoScrollDetailAdapter(mContext, mBankInfoList);
        mContinueEditCusInfoView.svBankInfo.setAdapter(mBankInfoScrollDetailAdapter);
    }

    // 收货人信息
    public void setReceiveGoodsPersonInfo(ArrayList<ReceiveGoodsPersonInfo> mReceiveGoodsPersonInfoList) {
        for (int i = 0; i < mReceiveGoodsPersonInfoList.size(); i++) {
            String name = mReceiveGoodsPersonInfoList.get(i).getName();// 名字
            String telephone = mReceiveGoodsPersonInfoList.get(i).getTelephone();// 电话1
            String phone = mReceiveGoodsPersonInfoList.get(i).getPhone();// 电话2
            String address = mReceiveGoodsPersonInfoList.get(i).getAddress();// 地区
            String detailAddress = mReceiveGoodsPersonInfoList.get(i).getDetailAddress();// 详细地址
            String postcode = mReceiveGoodsPersonInfoList.get(i).getPostcode();// 邮编
            if (name == null) {
                name = "";
            }
            if (telephone == null) {
                telephone = "";
            }
            if (phone == null) {
                phone = "";
            }
            if (address == null) {
                address = "";
            }
            if (detailAddress == null) {
                detailAddress = "";
            }
            if (postcode == null) {
                postcode = "";
            }
            int length = name.length() + telephone.length() + phone.length() + address.length() + detailAddress.length() + postcode.length();
            if (length == 0) {
                mReceiveGoodsPersonInfoList.remove(i);
                i--;
            }
        }

        this.mReceiveGoodsPersonInfoList = mReceiveGoodsPersonInfoList;
        RGoodsPIlScrollDetailAdapter mRGoodsPIlScrollDetailAdapter = new RGoodsPIlScrollDetailAdapter(mContext, mReceiveGoodsPersonInfoList);
        mContinueEditCusInfoView.svReceiveGoodsPersonInfo.setAdapter(mRGoodsPIlScrollDetailAdapter);

    }

    /**
     * The text is set in both branches, so a null or empty remark also clears the shown text while
     * the row is hidden.
     */
    public void setRemarkInfosForUI(String remarkStr) {
        if (remarkStr != null && remarkStr.length() > 0) {
            mContinueEditCusInfoView.llOthers.setVisibility(View.VISIBLE);
            mContinueEditCusInfoView.tvRemark.setText(remarkStr);
        } else {
            mContinueEditCusInfoView.llOthers.setVisibility(View.GONE);
            mContinueEditCusInfoView.tvRemark.setText(remarkStr);
        }

    }

    /**
     * Stores both strings and parses them into the grid list and the zjxx map. Parsing is skipped
     * for a null or empty string, so the list or map keeps what an earlier call parsed, and
     * commitDatas sends that.
     */
    public void setYYZZInfo(String gsonImgStrYYZZ, String gsonInfoStrYYZZ) {
        this.gsonImgStrYYZZ = gsonImgStrYYZZ;
        this.gsonInfoStrYYZZ = gsonInfoStrYYZZ;
        if (gsonImgStrYYZZ != null && gsonInfoStrYYZZ != null && gsonImgStrYYZZ.length() > 0 && gsonInfoStrYYZZ.length() > 0) {
            mContinueEditCusInfoView.llGvAddimage.setVisibility(View.VISIBLE);
        } else {
            mContinueEditCusInfoView.llGvAddimage.setVisibility(View.GONE);
        }
        // 设置三证合一
        if (gsonImgStrYYZZ != null && gsonImgStrYYZZ.length() > 0) {
            Gson gson4Cache = new Gson();
            gsonThreePageImgList = gson4Cache.fromJson(gsonImgStrYYZZ, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        }
        if (gsonInfoStrYYZZ != null && gsonInfoStrYYZZ.length() > 0) {
            Gson gson4Cache = new Gson();
            applyTypeMapAChe = gson4Cache.fromJson(gsonInfoStrYYZZ, new TypeToken<Map<String, Object>>() {
            }.getType());
        }

        // This second visibility check decides the final state. The row shows only when both the
        // list and the map have at least one entry. For example, "[]" with "{}" is first shown and
        // then hidden here.
        if (gsonThreePageImgList != null && applyTypeMapAChe != null && gsonThreePageImgList.size() > 0
                && applyTypeMapAChe.size() > 0) {
            mContinueEditCusInfoView.llGvAddimage.setVisibility(View.VISIBLE);
        } else {
            mContinueEditCusInfoView.llGvAddimage.setVisibility(View.GONE);
        }
        // The grid adapter is replaced only when entries exist. An empty result leaves the
        // previous adapter in place.
        if (gsonThreePageImgList.size() > 0) {
            ContinueEditZZXXAdapter mThreeCertificateAdapter = new ContinueEditZZXXAdapter(mContext, gsonThreePageImgList);
            mContinueEditCusInfoView.mGvAddimage.setAdapter(mThreeCertificateAdapter);
        }
    }

    /**
     * Stores the location, shows or hides the contract row, always rebuilds the contract
     * attachment map, and loads the image into the photo view. Because the map gets its three keys
     * even for an empty location, commitDatas appends it after any call.
     */
    public void setKJHTInfo(String gsonImgStrKJHT) {
        this.gsonImgStrKJHT = gsonImgStrKJHT;
        if (gsonImgStrKJHT != null && gsonImgStrKJHT.length() > 0) {
            mContinueEditCusInfoView.llFrameworkContract.setVisibility(View.VISIBLE);
        } else {
            mContinueEditCusInfoView.llFrameworkContract.setVisibility(View.GONE);
        }
        // 框架合同
        attachment_list_map_kjht = new HashMap<>();
        attachment_list_map_kjht.put("name", "框架合同");
        attachment_list_map_kjht.put("url", gsonImgStrKJHT);
        attachment_list_map_kjht.put("type", "kjht");
        if (gsonImgStrKJHT != null && gsonImgStrKJHT.length() > 0) {
            // An http or https location is loaded through the path from ImageUtils.getImagePath.
            // Any other value is treated as a local file. invalidate comes first so that Picasso's
            // memory cache does not return a stale bitmap when a replaced image has the same path.
            if (gsonImgStrKJHT != null && (gsonImgStrKJHT.startsWith("http://") || gsonImgStrKJHT.startsWith("https://"))) {
                String imagePath = ImageUtils.getImagePath(gsonImgStrKJHT, 145, 145, 1);
                Picasso.with(mContext).invalidate(imagePath);
                Picasso.with(mContext).load(imagePath).placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit().centerCrop().into(mContinueEditCusInfoView.ivFrameworkContractPhoto);
            } else {
                Picasso.with(mContext).invalidate(new File(gsonImgStrKJHT));
                Picasso.with(mContext).load(new File(gsonImgStrKJHT)).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(mContinueEditCusInfoView.ivFrameworkContractPhoto);
            }
        } else {
            mContinueEditCusInfoView.llFrameworkContract.setVisibility(View.GONE);
        }
    }

}
