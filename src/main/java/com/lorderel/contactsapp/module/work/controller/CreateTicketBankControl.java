/*
 * Runs the second form page: it fills six single fields and three editable lists (ticket
 * receivers, goods receivers, bank accounts) from a Param, then overlays anything cached by an
 * earlier save. Row and field clicks send the current value and a label to the activity's editor.
 * The activity then hands the result back through setEditClientsInfo or setEditAddress, which use
 * the remembered clickState and postion to pick the list and row. nextPage turns everything into
 * maps inside the step-one map. It then either validates and opens CrtClientsLicensePhotoActivity,
 * or caches the map as JSON and closes the activity.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.CrtClientsLicensePhotoActivity;
import com.lorderel.contactsapp.module.work.activity.CrtClientsTicketBankAcivity;
import com.lorderel.contactsapp.module.work.adapter.BankInfoScrollListAdapter;
import com.lorderel.contactsapp.module.work.adapter.RGoodsPIlScrollListAdapter;
import com.lorderel.contactsapp.module.work.adapter.RTicketPIlScrollListAdapter;
import com.lorderel.contactsapp.module.work.view.CreateTicketBankView;
import com.lorderel.contactsapp.module.work.view.SerializableMap;
import com.lorderel.contactsapp.protocol.model.Attachment;
import com.lorderel.contactsapp.protocol.model.BankInfo;
import com.lorderel.contactsapp.protocol.model.GSYXXXInfo;
import com.lorderel.contactsapp.protocol.model.Param;
import com.lorderel.contactsapp.protocol.model.ReceiveGoodsPersonInfo;
import com.lorderel.contactsapp.protocol.model.ReceiveTicketPersonInfo;
import com.lorderel.contactsapp.protocol.model.SHRXXInfo;
import com.lorderel.contactsapp.protocol.model.SPRXXInfo;
import com.lorderel.contactsapp.protocol.model.ZPXXInfo;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapters' callback interfaces so that the three row adapters report clicks on
 * their rows back to this object. The activity is told which value to edit and is expected to
 * return the result through the public setters below.
 */
public class CreateTicketBankControl implements AdapterView.OnItemClickListener,View.OnClickListener,RTicketPIlScrollListAdapter.RTicketPIScrollListCallback,RGoodsPIlScrollListAdapter.RGoodsPIScrollListCallback,BankInfoScrollListAdapter.BankInfoScrollListCallback{
    private CreateTicketBankView mCreateTicketBankView;
    private CrtClientsTicketBankAcivity mContext;

    /**
     * 收票信息
     */
    private RTicketPIlScrollListAdapter rTicketPIlScrollListAdapter;
    /**
     * Holds this same object, set in the constructor, and is the callback handed to the
     * ticket-receiver adapter when it is built.
     */
    private RTicketPIlScrollListAdapter.RTicketPIScrollListCallback rTicketPIScrollListCallback;
    /**
     * Stays 0 and is only used as the id of the placeholder row. nextPage writes no "id" key for a
     * row whose id is 0, so the placeholder is saved as a new entry.
     */
    private int mRTicketPICount = 0;//默认条目的id
    /**
     * Built once in the constructor and afterwards only cleared, refilled, appended to or
     * shortened, never replaced. Each change is followed by a call that passes it back to the
     * adapter and a notifyDataSetChanged.
     */
    private List<ReceiveTicketPersonInfo> receiveTicketPersonInfoList;
    /**
     * Placeholder row used only when neither Param nor its sprxx list supplies entries, so the
     * list always starts with at least one row.
     */
    private ReceiveTicketPersonInfo receiveTicketPersonInfo;

    /**
     * 开户行信息
     */
    private BankInfoScrollListAdapter bankInfoScrollListAdapter;
    /**
     * Holds this object and is passed to the bank adapter when it is built.
     */
    private BankInfoScrollListAdapter.BankInfoScrollListCallback bankInfoScrollListCallback;
    /**
     * Id given to the placeholder bank row. Like the other counters it stays 0, so nextPage saves
     * that row without an id.
     */
    private int mBankInfoCount = 0;//默认条目的id
    /**
     * Same lifecycle as the ticket-receiver list: created in the constructor, then mutated in
     * place by setDatas, the click handlers and the edit setters.
     */
    private List<BankInfo> bankInfoList;
    private BankInfo bankInfo;

    /**
     * 收货人信息
     */
    private RGoodsPIlScrollListAdapter rGoodsPIlScrollListAdapter;
    /**
     * Holds this object and is passed to the goods-receiver adapter when it is built.
     */
    private RGoodsPIlScrollListAdapter.RGoodsPIScrollListCallback rGoodsPIScrollListCallback;
    /**
     * Id of the placeholder goods-receiver row. A value of 0 keeps nextPage from writing an "id"
     * key for it.
     */
    private int mRGoodsPICount = 0;//默认条目的id
    private List<ReceiveGoodsPersonInfo> receiveGoodsPersonInfoList;
    private ReceiveGoodsPersonInfo receiveGoodsPersonInfo;

    /**
     * The four codes below are the values clickState takes. They tell a returning edit whether it
     * belongs to a ticket-receiver row, a goods-receiver row, a bank row or one of the single
     * fields at the top.
     */
    private final int RECEIVE_TICKET_PERSON_INFO = 1;//收票
    private final int RECEIVE_GOODS_PERSON_INFO = 2;//收货人
    private final int BANK_INFO = 3;//开户行
    private final int ADD_TICKET_INFO = 4;//增票信息

    /**
     * Needed because some editor labels, such as "开户行" and "银行账号", are used both by the bank list
     * and by the single fields. Starts at 0, which matches no branch, so a returning edit for a
     * shared label is ignored until some click has set this.
     */
    private int clickState = 0;//区分哪里点击的弹出窗口
    /**
     * Row index read from the tapped view's tag. It is shared by all three lists, so it means
     * something only together with clickState. Every setter below indexes a list with it.
     */
    private int postion;//点击的条目的位置

    /**
     * The six location fields have public accessors at the end of the class; no method in this
     * class reads them.
     */
    public String mCurrentCountryName;
    public String mCurrentProviceName;
    public String mCurrentCityName;
    public String currentcountrycode;
    public String currentprovicecode;
    public String currentcitycode;

    /**
     * Set to true whenever an edit, an add or an address pick starts. This class never reads it or
     * resets it to false.
     */
    public boolean isForGiveEdit = false;
    /**
     * Its map is written into directly by nextPage, so the step-one data and this page's sections
     * travel together in one map, both to the next activity and into the cached JSON.
     */
    private SerializableMap serializableMap;//第一步的数据
    public String mCompanyName;
    private Param param;
    private ArrayList<Attachment> attachment;
    private String mClientId;
    /**
     * Starts as an empty map. The background thread in getDataFromAChe may replace it with the
     * parsed cache before the handler message makes setDatas read it on the handler's thread.
     */
    public Map<String, Object> applyTypeMapCaChe = new HashMap<String, Object>();
    /**
     * "0" means no server id. nextPage puts an "id" key into the zpxx map only when this differs
     * from "0".
     */
    private String zpxxId="0";

    /**
     * Steps run in a fixed order. The single fields are filled first, then each list gets either
     * one row per Param entry or a single placeholder. The cache load starts last, because
     * setDatas clears those lists and calls their adapters, which must already exist.
     */
    public CreateTicketBankControl(CreateTicketBankView createTicketBankView, CrtClientsTicketBankAcivity context, SerializableMap serializableMap, String companyName, Param param, ArrayList<Attachment> attachment, String clientId){
        this.mCreateTicketBankView=createTicketBankView;
        this.mContext=context;
        // Every callback field refers to this object, which is why the adapters' row clicks arrive
        // in the three ScrollListClick methods below.
        this.rTicketPIScrollListCallback=this;
        this.rGoodsPIScrollListCallback=this;
        this.bankInfoScrollListCallback=this;

        this.serializableMap=serializableMap;
        this.mCompanyName=companyName;
        this.param=param;
        this.attachment=attachment;
        this.mClientId=clientId;
        /**
         * 增票信息
         */
        setAddTicketsInfo(param);
        /**
         * 收票人信息
         */
        receiveTicketPersonInfo = new ReceiveTicketPersonInfo();
        receiveTicketPersonInfo.setId(mRTicketPICount);
        // Three cases for each list. With no Param, or a Param whose sprxx is null or empty, the
        // list holds just the placeholder. Otherwise it holds one row per sprxx entry and no
        // placeholder.
        if(param!=null){
            List<SPRXXInfo> srpxx=param.getSprxx();
            receiveTicketPersonInfoList = new ArrayList<ReceiveTicketPersonInfo>();
            if (srpxx != null&&srpxx.size()>0) {

                for(int i=0;i<srpxx.size();i++){
                    ReceiveTicketPersonInfo receiveTicketPersonInfoTem = new ReceiveTicketPersonInfo();
                    // The server id must be a decimal integer string. For example "15" becomes 15,
                    // while a non-numeric id throws NumberFormatException out of the constructor.
                    receiveTicketPersonInfoTem.setId(Integer.parseInt(srpxx.get(i).getId()));
                    receiveTicketPersonInfoTem.setName(srpxx.get(i).getXm());
                    receiveTicketPersonInfoTem.setTelephone(srpxx.get(i).getYddh());
                    receiveTicketPersonInfoTem.setPhone(srpxx.get(i).getGddh());
                    receiveTicketPersonInfoTem.setAddress(srpxx.get(i).getSzdq());
                    receiveTicketPersonInfoTem.setCityId(srpxx.get(i).getSzdqid());
                    receiveTicketPersonInfoTem.setCityName(srpxx.get(i).getSzdqcs());
                    receiveTicketPersonInfoTem.setDetailAddress(srpxx.get(i).getXxdz());
                    receiveTicketPersonInfoTem.setPostcode(srpxx.get(i).getYb());
                    // The stored sfmr value is kept on the row, so nextPage writes it back as is
                    // instead of deriving it from the row's position.
                    receiveTicketPersonInfoTem.setIsMoReng(srpxx.get(i).getSfmr());
                    receiveTicketPersonInfoList.add(receiveTicketPersonInfoTem);
                }
                rTicketPIlScrollListAdapter = new RTicketPIlScrollListAdapter(mContext,receiveTicketPersonInfoList, rTicketPIScrollListCallback);
                mCreateTicketBankView.setRTicketPIlScrollListAdapter(rTicketPIlScrollListAdapter);
            }else{
                // The placeholder guarantees that row 0 exists. The click handlers treat row 0's
                // add-or-delete button as "add", so with an empty list there would be no way to
                // add a row.
                receiveTicketPersonInfoList.add(receiveTicketPersonInfo);
                rTicketPIlScrollListAdapter=new RTicketPIlScrollListAdapter(mContext,receiveTicketPersonInfoList,rTicketPIScrollListCallback);
                mCreateTicketBankView.setRTicketPIlScrollListAdapter(rTicketPIlScrollListAdapter);
            }
        }else{
            receiveTicketPersonInfoList = new ArrayList<ReceiveTicketPersonInfo>();
            receiveTicketPersonInfoList.add(receiveTicketPersonInfo);
            rTicketPIlScrollListAdapter=new RTicketPIlScrollListAdapter(mContext,receiveTicketPersonInfoList,rTicketPIScrollListCallback);
            mCreateTicketBankView.setRTicketPIlScrollListAdapter(rTicketPIlScrollListAdapter);
        }
        /**
         * 银行信息
         */
        bankInfo = new BankInfo();
        // Placeholder bank row with id 0, used only when gsyxxx supplies nothing.
        bankInfo.setId(mBankInfoCount);
        if(param!=null){
            List<GSYXXXInfo> gsyxxx=param.getGsyxxx();
            // Created before the size check, so the else branch below can add the placeholder to
            // it.
            bankInfoList = new ArrayList<>();
            if(gsyxxx!=null&&gsyxxx.size()>0){
                for(int i=0;i<gsyxxx.size();i++){
                    BankInfo bankInfoTem = new BankInfo();
                    // Same integer parsing as the receiver ids; a non-numeric id aborts
                    // construction with NumberFormatException.
                    bankInfoTem.setId(Integer.parseInt(gsyxxx.get(i).getId()));
                    bankInfoTem.setBankName(gsyxxx.get(i).getKhx());
                    bankInfoTem.setBankNumber(gsyxxx.get(i).getYxzh());
                    bankInfoTem.setBankUnitName(gsyxxx.get(i).getGsmc());
                    bankInfoTem.setIsMoReng(gsyxxx.get(i).getSfmr());
                    bankInfoList.add(bankInfoTem);
                }
                bankInfoScrollListAdapter = new BankInfoScrollListAdapter(mContext,bankInfoList, bankInfoScrollListCallback);
                this.mCreateTicketBankView.setBankInfoScrollListAdapter(bankInfoScrollListAdapter);
            }else{
                bankInfoList.add(bankInfo);
                bankInfoScrollListAdapter = new BankInfoScrollListAdapter(mContext,bankInfoList, bankInfoScrollListCallback);
                this.mCreateTicketBankView.setBankInfoScrollListAdapter(bankInfoScrollListAdapter);
            }
        }else{
            bankInfoList = new ArrayList<>();
            bankInfoList.add(bankInfo);
            bankInfoScrollListAdapter = new BankInfoScrollListAdapter(mContext,bankInfoList, bankInfoScrollListCallback);
            this.mCreateTicketBankView.setBankInfoScrollListAdapter(bankInfoScrollListAdapter);
        }

        /**
         * 收货人信息
         */
        receiveGoodsPersonInfo = new ReceiveGoodsPersonInfo();
        // Placeholder goods-receiver row with id 0, used only when shrxx supplies nothing.
        receiveGoodsPersonInfo.setId(mRGoodsPICount);
        if(param!=null){
            List<SHRXXInfo> shrxx=param.getShrxx();
            receiveGoodsPersonInfoList = new ArrayList<ReceiveGoodsPersonInfo>();
            if (shrxx != null&&shrxx.size()>0) {

                for(int i=0;i<shrxx.size();i++){
                    ReceiveGoodsPersonInfo receiveGoodsPersonInfoTem = new ReceiveGoodsPersonInfo();
                    // The shrxx id is parsed the same way as the sprxx and gsyxxx ids.
                    receiveGoodsPersonInfoTem.setId(Integer.parseInt(shrxx.get(i).getId()));
                    receiveGoodsPersonInfoTem.setName(shrxx.get(i).getXm());
                    receiveGoodsPersonInfoTem.setTelephone(shrxx.get(i).getYddh());
                    receiveGoodsPersonInfoTem.setPhone(shrxx.get(i).getGddh());
                    receiveGoodsPersonInfoTem.setAddress(shrxx.get(i).getSzdq());
                    receiveGoodsPersonInfoTem.setCityId(shrxx.get(i).getSzdqid());
                    receiveGoodsPersonInfoTem.setCityName(shrxx.get(i).getSzdqcs());
                    receiveGoodsPersonInfoTem.setDetailAddress(shrxx.get(i).getXxdz());
                    receiveGoodsPersonInfoTem.setPostcode(shrxx.get(i).getYb());
                    receiveGoodsPersonInfoTem.setIsMoReng(shrxx.get(i).getSfmr());
                    receiveGoodsPersonInfoList.add(receiveGoodsPersonInfoTem);
                }
                rGoodsPIlScrollListAdapter = new RGoodsPIlScrollListAdapter(mContext,receiveGoodsPersonInfoList, rGoodsPIScrollListCallback);
                mCreateTicketBankView.setRGoodsPIScrollListAdapter(rGoodsPIlScrollListAdapter);
            }else{
                // As with the other lists, this keeps a row 0 present so the add button is
                // available.
                receiveGoodsPersonInfoList.add(receiveGoodsPersonInfo);
                rGoodsPIlScrollListAdapter=new RGoodsPIlScrollListAdapter(mContext,receiveGoodsPersonInfoList,rGoodsPIScrollListCallback);
                mCreateTicketBankView.setRGoodsPIScrollListAdapter(rGoodsPIlScrollListAdapter);
            }
        }else{
            receiveGoodsPersonInfoList = new ArrayList<ReceiveGoodsPersonInfo>();
            receiveGoodsPersonInfoList.add(receiveGoodsPersonInfo);
            rGoodsPIlScrollListAdapter=new RGoodsPIlScrollListAdapter(mContext,receiveGoodsPersonInfoList,rGoodsPIScrollListCallback);
            mCreateTicketBankView.setRGoodsPIScrollListAdapter(rGoodsPIlScrollListAdapter);
        }
        // Must come after all three adapters are created, since the handler callback refreshes
        // them.
        getDataFromAChe();
    }

    /**
     * Only the first zpxx entry is read; any further entries are ignored. When Param is null or
     * zpxx is empty, the text views and zpxxId keep their current values.
     */
    private void setAddTicketsInfo(Param param) {
        if(param!=null){
            List<ZPXXInfo> zpxxInfoList=param.getZpxx();
            if(zpxxInfoList!=null&&zpxxInfoList.size()>0){
             // Remembering the id lets nextPage send it back with the saved fields instead of
             // saving them as a new entry.
             zpxxId=zpxxInfoList.get(0).getId();
            String dwmc=zpxxInfoList.get(0).getDwmc();
            mCreateTicketBankView.tvUnitName.setText(dwmc);
            String nsrsbm=zpxxInfoList.get(0).getNsrsbm();
            mCreateTicketBankView.tvTaxpayerIdentificationCode.setText(nsrsbm);
            String khx=zpxxInfoList.get(0).getKhx();
            mCreateTicketBankView.tvOpeningBank.setText(khx);
            String yxzh=zpxxInfoList.get(0).getYxzh();
            mCreateTicketBankView.tvBankAccount.setText(yxzh);
            String zcdh=zpxxInfoList.get(0).getZcdh();
            mCreateTicketBankView.tvRegisterPhone.setText(zcdh);
            String zcdz=zpxxInfoList.get(0).getZcdz();
            mCreateTicketBankView.tvRegisterAddress.setText(zcdz);
            }
        }
    }

    /**
     * Reads the cache off the calling thread, then always posts message 0, even when nothing was
     * cached. In that case applyTypeMapCaChe stays empty and setDatas does nothing, leaving the
     * Param values on screen.
     */
    private void getDataFromAChe() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same key under which nextPage stores the JSON when the page is saved without
                // moving on, so only saves from this page are read back.
                String secondPageInfo = ACache.get(mContext).getAsString("gsonSecondPageInfo");
                if (secondPageInfo != null && secondPageInfo.length()>0) {
                    Gson gson = new Gson();
                    // Parsing into Map<String, Object> makes Gson build nested JSON objects as
                    // maps and JSON arrays as ArrayList, which the casts in setDatas depend on.
                    applyTypeMapCaChe = gson.fromJson(secondPageInfo,new TypeToken<Map<String, Object>>() {}.getType());
                }
                // what = 0 is the only value the handler acts on.
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created by a field initializer, which runs before the constructor body, so it exists before
     * the thread in getDataFromAChe can send to it. Without a Looper argument it is bound to the
     * thread that builds this object, and setDatas runs there.
     */
    Handler handler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if(msg.what == 0){
                setDatas();
            }
        }
    };

    /**
     * Cached data takes priority over Param data. Each zpxx key that is present overwrites its
     * text view. Each non-empty list section fully replaces its list, while missing or empty
     * sections leave the Param rows in place.
     */
    private void setDatas() {
        if(applyTypeMapCaChe!=null&&applyTypeMapCaChe.size()>0){
             /*
                zpxx:增票信息
             */
            ArrayList<Map<String, String>> zpxxList = (ArrayList<Map<String, String>>)applyTypeMapCaChe.get("zpxx");
            if(zpxxList!=null&&zpxxList.size()>0) {
                Map<String,String> zpxxMap=zpxxList.get(0);
                if(zpxxMap!=null&&zpxxMap.size()>0) {
                    // The cached id was written as a string by nextPage, so it reads back as a
                    // String for data this class saved.
                    if(zpxxMap.get("id")!=null) {
                        zpxxId = zpxxMap.get("id");
                    }
                    if (zpxxMap.get("dwmc") != null) {
                        mCreateTicketBankView.tvUnitName.setText(zpxxMap.get("dwmc").toString());
                    }
                    if(zpxxMap.get("nsrsbm")!=null) {
                        mCreateTicketBankView.tvTaxpayerIdentificationCode.setText(zpxxMap.get("nsrsbm").toString());
                    }
                    if(zpxxMap.get("khx")!=null) {
                        mCreateTicketBankView.tvOpeningBank.setText(zpxxMap.get("khx").toString());
                    }
                    if(zpxxMap.get("yxzh")!=null) {
                        mCreateTicketBankView.tvBankAccount.setText(zpxxMap.get("yxzh").toString());
                    }
                    if(zpxxMap.get("zcdh")!=null) {
                        mCreateTicketBankView.tvRegisterPhone.setText(zpxxMap.get("zcdh").toString());
                    }
                    if(zpxxMap.get("zcdz")!=null) {
                        mCreateTicketBankView.tvRegisterAddress.setText(zpxxMap.get("zcdz").toString());
                    }
                }
            }

            /*
               gsyxxx:银行信息
             */
            ArrayList<Map<String, String>> gsyxxxList = (ArrayList<Map<String, String>>)applyTypeMapCaChe.get("gsyxxx");
            if(gsyxxxList!=null&&gsyxxxList.size()>0) {
                // Cleared and refilled rather than replaced, so the list object that the adapter
                // and the edit setters hold stays the same.
                this.bankInfoList.clear();
                for(int i=0;i<gsyxxxList.size();i++) {
                    Map<String,String> gsyxxxMap=gsyxxxList.get(i);
                    BankInfo bankInfo = new BankInfo();
                    // A missing id falls back to "0", so the row gets id 0 and nextPage again
                    // saves it without an "id" key.
                    bankInfo.setId(Integer.parseInt(gsyxxxMap.get("id")!=null?gsyxxxMap.get("id").toString():"0"));
                    bankInfo.setBankUnitName(gsyxxxMap.get("gsmc")!=null?gsyxxxMap.get("gsmc").toString():"");
                    bankInfo.setBankName(gsyxxxMap.get("khx")!=null?gsyxxxMap.get("khx").toString():"");
                    bankInfo.setBankNumber(gsyxxxMap.get("yxzh")!=null?gsyxxxMap.get("yxzh").toString():"");
                    // A missing sfmr becomes "" rather than null. nextPage only keeps its
                    // position-based default when the stored value is null, so such a row is saved
                    // with "" instead of "1" or "0".
                    bankInfo.setIsMoReng(gsyxxxMap.get("sfmr")!=null?gsyxxxMap.get("sfmr").toString():"");
                    this.bankInfoList.add(bankInfo);
                }
                bankInfoScrollListAdapter.setBankInfoList(this.bankInfoList);
                bankInfoScrollListAdapter.notifyDataSetChanged();
            }

            /*
                sprxx:收票人信息
             */
            ArrayList<Map<String, String>> sprxxList = (ArrayList<Map<String, String>>)applyTypeMapCaChe.get("sprxx");
            if(sprxxList!=null&&sprxxList.size()>0){
                this.receiveTicketPersonInfoList.clear();
                for(int i=0;i<sprxxList.size();i++){
                    Map<String,String> sprxxMap=sprxxList.get(i);
                    ReceiveTicketPersonInfo receiveTicketPersonInfo = new ReceiveTicketPersonInfo();
                    receiveTicketPersonInfo.setId(Integer.parseInt(sprxxMap.get("id")!=null?sprxxMap.get("id").toString():"0"));
                    receiveTicketPersonInfo.setName(sprxxMap.get("xm")!=null?sprxxMap.get("xm").toString():"");
                    receiveTicketPersonInfo.setTelephone(sprxxMap.get("yddh")!=null?sprxxMap.get("yddh").toString():"");
                    receiveTicketPersonInfo.setPhone(sprxxMap.get("gddh")!=null?sprxxMap.get("gddh").toString():"");
                    // Undoes the space-to-dash change made in nextPage. For example, a stored
                    // "A-B-C" is shown as "A B C".
                    receiveTicketPersonInfo.setAddress(sprxxMap.get("szdq")!=null? sprxxMap.get("szdq").toString().replace("-"," "):"");
                    receiveTicketPersonInfo.setCityName(sprxxMap.get("szdqcs")!=null? sprxxMap.get("szdqcs").toString():"");
                    receiveTicketPersonInfo.setCityId(sprxxMap.get("szdqid")!=null? sprxxMap.get("szdqid").toString():"");
                    receiveTicketPersonInfo.setDetailAddress(sprxxMap.get("xxdz")!=null?sprxxMap.get("xxdz").toString():"");
                    receiveTicketPersonInfo.setPostcode(sprxxMap.get("yb")!=null?sprxxMap.get("yb").toString():"");
                    receiveTicketPersonInfo.setIsMoReng(sprxxMap.get("sfmr")!=null?sprxxMap.get("sfmr").toString():"");
                    this.receiveTicketPersonInfoList.add(receiveTicketPersonInfo);
                }
                // Hands the refilled list back and redraws the ticket-receiver rows.
                rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(this.receiveTicketPersonInfoList);
                rTicketPIlScrollListAdapter.notifyDataSetChanged();
            }
            /*
               shrxx:收货人信息
             */
            ArrayList<Map<String, String>> shrxxList = (ArrayList<Map<String, String>>)applyTypeMapCaChe.get("shrxx");
            if(shrxxList!=null&&shrxxList.size()>0) {
                this.receiveGoodsPersonInfoList.clear();
                for(int i=0;i<shrxxList.size();i++){
                    Map<String,String> shrxxMap=shrxxList.get(i);
                    ReceiveGoodsPersonInfo receiveGoodsPersonInfo = new ReceiveGoodsPersonInfo();
                    receiveGoodsPersonInfo.setId(Integer.parseInt(shrxxMap.get("id")!=null?shrxxMap.get("id").toString():"0"));
                    receiveGoodsPersonInfo.setName(shrxxMap.get("xm")!=null?shrxxMap.get("xm").toString():"");
                    receiveGoodsPersonInfo.setTelephone(shrxxMap.get("yddh")!=null?shrxxMap.get("yddh").toString():"");
                    receiveGoodsPersonInfo.setPhone(shrxxMap.get("gddh")!=null?shrxxMap.get("gddh").toString():"");
                    // The same dash-to-space reversal as for ticket receivers.
                    receiveGoodsPersonInfo.setAddress(shrxxMap.get("szdq")!=null? shrxxMap.get("szdq").toString().replace("-"," "):"");
                    receiveGoodsPersonInfo.setCityName(shrxxMap.get("szdqcs")!=null? shrxxMap.get("szdqcs").toString():"");
                    receiveGoodsPersonInfo.setCityId(shrxxMap.get("szdqid")!=null? shrxxMap.get("szdqid").toString():"");
                    receiveGoodsPersonInfo.setDetailAddress(shrxxMap.get("xxdz")!=null?shrxxMap.get("xxdz").toString():"");
                    receiveGoodsPersonInfo.setPostcode(shrxxMap.get("yb")!=null?shrxxMap.get("yb").toString():"");
                    receiveGoodsPersonInfo.setIsMoReng(shrxxMap.get("sfmr")!=null?shrxxMap.get("sfmr").toString():"");
                    this.receiveGoodsPersonInfoList.add(receiveGoodsPersonInfo);
                }
                // Redraws the goods-receiver rows after refilling them.
                rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(this.receiveGoodsPersonInfoList);
                rGoodsPIlScrollListAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
   Onclick设置
    */
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the instrumentation agent before any handling.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.bt_next_page:
                nextPage(true);
                break;
            case R.id.black:
                saveThisPageData();
                break;
            // Unit name, tax code, register phone and register address leave clickState unchanged,
            // since setEditClientsInfo writes their labels to the view without checking it.
            case R.id.rl_unit_name://弹出单位名称
                String unitName=mCreateTicketBankView.tvUnitName.getText().toString().trim();
                mContext.editClientsInfo(unitName,"单位名称");
                isForGiveEdit=true;
                break;
            case R.id.rl_taxpayer_identification_code:
                String taxCode=mCreateTicketBankView.tvTaxpayerIdentificationCode.getText().toString().trim();
                mContext.editClientsInfo(taxCode,"纳税人识别码");
                isForGiveEdit=true;
                break;
            case R.id.rl_opening_bank:
                // Needed because "开户行" is also the bank-list label; without this, the returned
                // text would go to the bank row last tapped, or be dropped if no row was tapped.
                clickState=ADD_TICKET_INFO;
                String openingBank=mCreateTicketBankView.tvOpeningBank.getText().toString().trim();
                mContext.editClientsInfo(openingBank,"开户行");
                isForGiveEdit=true;
                break;
            case R.id.rl_bank_account:
                // Same reason as above for the shared "银行账号" label.
                clickState=ADD_TICKET_INFO;
                String bankAccount=mCreateTicketBankView.tvBankAccount.getText().toString().trim();
                mContext.editClientsInfo(bankAccount,"银行账号");
                isForGiveEdit=true;
                break;
            case R.id.rl_register_phone:
                String registerPhone=mCreateTicketBankView.tvRegisterPhone.getText().toString().trim();
                mContext.editClientsInfo(registerPhone,"注册电话");
                isForGiveEdit=true;
                break;
            case R.id.rl_register_address:
                String registerAddress=mCreateTicketBankView.tvRegisterAddress.getText().toString().trim();
                mContext.editClientsInfo(registerAddress,"注册地址");
                isForGiveEdit=true;
                break;
        }

    }

    /**
     * "是" runs the save-and-close path and then finishes the activity. "否" only dismisses the
     * dialog, so the page stays as edited.
     */
    public void showAlertDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("是否放弃本次编辑");
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                //本页缓存
                saveThisPageData();
                dialog.dismiss();
                mContext.finish();
            }
        });
        dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        // Reports the shown dialog to the instrumentation agent; this comes after show.
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * Saving skips every required-field check, so empty values are stored as well, and nextPage's
     * false branch caches the JSON and closes the activity.
     */
    private void saveThisPageData() {
        nextPage(false);
    }

    /**
     * Sections are processed in the order zpxx, gsyxxx, shrxx, sprxx, and each one is put into
     * oldMap as soon as it is complete. When a check fails, a toast names the first empty field
     * and the method returns, leaving earlier sections already written into the step-one map.
     */
    private void nextPage(boolean isNextPage) {
        Map<String, Object> oldMap = serializableMap.getMap();

        //zpxx:增票信息
        ArrayList<Map<String, Object>> zpxxList = new ArrayList<Map<String, Object>>();
        Map<String, Object> zpxxMap = new HashMap<String, Object>();
        // With zpxxId "0" the map has no "id" key at all, rather than an id of "0".
        if(!"0".equals(zpxxId)) {
            zpxxMap.put("id", zpxxId);
        }

        String dwmc = mCreateTicketBankView.tvUnitName.getText().toString().trim();
        // Only the next-page path checks for empty input. The value is stored afterwards either
        // way, so a save keeps blanks.
        if (isNextPage) {
            if (dwmc == null || "".equals(dwmc)) {
                ToastUtils.showError(mContext, "单位名称不能为空");
                return;
            }
        }
        zpxxMap.put("dwmc", dwmc);

        String nsrsbm = mCreateTicketBankView.tvTaxpayerIdentificationCode.getText().toString().trim();
        if (isNextPage) {
            if (nsrsbm == null || "".equals(nsrsbm)) {
                ToastUtils.showError(mContext, "纳税人识别码不能为空");
                return;
            }
        }
        zpxxMap.put("nsrsbm", nsrsbm);

        String khx = mCreateTicketBankView.tvOpeningBank.getText().toString().trim();
        if (isNextPage) {
            if (khx == null || "".equals(khx)) {
                ToastUtils.showError(mContext, "开户行不能为空");
                return;
            }
        }
        zpxxMap.put("khx", khx);

        String yxzh = mCreateTicketBankView.tvBankAccount.getText().toString().trim();
        if (isNextPage) {
            if (yxzh == null || "".equals(yxzh)) {
                ToastUtils.showError(mContext, "银行账号不能为空");
                return;
            }
        }
        zpxxMap.put("yxzh", yxzh);

        String zcdh = mCreateTicketBankView.tvRegisterPhone.getText().toString().trim();
        if (isNextPage) {
            if (zcdh == null || "".equals(zcdh)) {
                ToastUtils.showError(mContext, "注册电话不能为空");
                return;
            }
        }
        zpxxMap.put("zcdh", zcdh);

        String zcdz = mCreateTicketBankView.tvRegisterAddress.getText().toString().trim();
        if (isNextPage) {
            if (zcdz == null || "".equals(zcdz)) {
                ToastUtils.showError(mContext, "注册地址不能为空");
                return;
            }
        }
        zpxxMap.put("zcdz", zcdz);

        // Only one zpxx map is ever written, matching setAddTicketsInfo and setDatas, which both
        // read only the first element.
        zpxxList.add(zpxxMap);
        oldMap.put("zpxx", zpxxList);

        //银行信息
        ArrayList<Map<String, Object>> bankInfoMapList = new ArrayList<Map<String, Object>>();
        // Each bank row becomes one map. In next-page mode the first row with an empty bank name,
        // account or unit name stops the whole method.
        for (int i = 0; i < bankInfoList.size(); i++) {
            BankInfo bankInfoTem = bankInfoList.get(i);
            Map<String, Object> map = new HashMap<String, Object>();

            /**
             * 默认是否点中，第一条数据则默认为是，其他数据依次类推
             */
            if (i == 0) {
                map.put("sfmr", "1");
            } else {
                map.put("sfmr", "0");
            }
            if (bankInfoTem.getIsMoReng() != null) {
                map.put("sfmr", bankInfoTem.getIsMoReng());
            }
            // Rows added or used as placeholders have id 0 and go out without an "id" key. Loaded
            // rows carry their id back as a decimal string.
            int bankInfoTemId = bankInfoTem.getId();
            if(bankInfoTemId!=0) {
                map.put("id",""+bankInfoTemId);
            }

            String bankName = bankInfoTem.getBankName();
            if (isNextPage) {
                if (bankName == null || "".equals(bankName)) {
                    ToastUtils.showError(mContext, "银行信息-开户行不能为空");
                    return;
                }
            }
            // On the save path this can be null. Gson leaves null map values out of the JSON by
            // default, and setDatas later reads a missing key as "".
            map.put("khx", bankName);

            String bankNumber = bankInfoTem.getBankNumber();
            if (isNextPage) {
                if (bankNumber == null || "".equals(bankNumber)) {
                    ToastUtils.showError(mContext, "银行信息-银行账号不能为空");
                    return;
                }
            }
            map.put("yxzh", bankNumber);

            String bankUnitName = bankInfoTem.getBankUnitName();
            if (isNextPage) {
                if (bankUnitName == null || "".equals(bankUnitName)) {
                    ToastUtils.showError(mContext, "银行信息-单位名称不能为空");
                    return;
                }
            }
            map.put("gsmc", bankUnitName);

            bankInfoMapList.add(map);

        }
        oldMap.put("gsyxxx", bankInfoMapList);
        //收货人信息
        ArrayList<Map<String, Object>> receiveGoodsPersonInfoList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < this.receiveGoodsPersonInfoList.size(); i++) {
            ReceiveGoodsPersonInfo infoTem = this.receiveGoodsPersonInfoList.get(i);
            Map<String, Object> map = new HashMap<String, Object>();
            int infoTemId = infoTem.getId();
            if(infoTemId!=0) {
                map.put("id",""+infoTemId);
            }
            String name = infoTem.getName();
            if (isNextPage) {
                if (name == null || "".equals(name)) {
                    ToastUtils.showError(mContext, "收货人信息-姓名不能为空");
                    return;
                }
            }
            map.put("xm", name);

            String telephone = infoTem.getTelephone();
            if (isNextPage) {
                if (telephone == null || "".equals(telephone)) {
                    ToastUtils.showError(mContext, "收货人信息-移动电话不能为空");
                    return;
                }
            }
            map.put("yddh", telephone);

            // The fixed phone and, further down, the postcode are never checked, so they may be
            // empty even on the next-page path.
            String phone = infoTem.getPhone();
            map.put("gddh", phone);

            String address = infoTem.getAddress();
            if (isNextPage) {
                if (address == null || "".equals(address)) {
                    ToastUtils.showError(mContext, "收货人信息-所在地区不能为空");
                    return;
                }
            }
            // The address is written only when non-empty, with spaces turned into dashes. For
            // example, "A B C" is stored as "A-B-C", and setDatas turns it back.
            if (address != null && address.length() > 0) {
                address = address.replace(" ", "-");
                map.put("szdq", address);
            }
            map.put("szdqid", infoTem.getCityId());
            map.put("szdqcs", infoTem.getCityName());

            String detailAddress = infoTem.getDetailAddress();
            if (isNextPage) {
                if (detailAddress == null || "".equals(detailAddress)) {
                    ToastUtils.showError(mContext, "收货人信息-详细地址不能为空");
                    return;
                }
            }
            map.put("xxdz", detailAddress);

            String postcode = infoTem.getPostcode();
            map.put("yb", postcode);
            // Same default-by-position rule as the bank rows, overridden by any stored non-null
            // value.
            if (i == 0) {
                map.put("sfmr", "1");
            } else {
                map.put("sfmr", "0");
            }
            if (infoTem.getIsMoReng() != null) {
                map.put("sfmr", infoTem.getIsMoReng());
            }

            receiveGoodsPersonInfoList.add(map);
        }
        oldMap.put("shrxx", receiveGoodsPersonInfoList);

        //收票人信息
        ArrayList<Map<String, Object>> receiveTicketPersonInfoList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < this.receiveTicketPersonInfoList.size(); i++) {
            ReceiveTicketPersonInfo infoTem = this.receiveTicketPersonInfoList.get(i);
            Map<String, Object> map = new HashMap<String, Object>();
            int infoTemId = infoTem.getId();
            if(infoTemId!=0) {
                map.put("id",""+infoTemId);
            }
            String name = infoTem.getName();
            if (isNextPage) {
                if (name == null || "".equals(name)) {
                    ToastUtils.showError(mContext, "收票人信息-姓名不能为空");
                    return;
                }
            }
            map.put("xm", name);

            String telephone = infoTem.getTelephone();
            if (isNextPage) {
                if (telephone == null || "".equals(telephone)) {
                    ToastUtils.showError(mContext, "收票人信息-移动电话不能为空");
                    return;
                }
            }
            map.put("yddh", telephone);

            String phone = infoTem.getPhone();
            map.put("gddh", phone);

            String address = infoTem.getAddress();
            if (isNextPage) {
                if (address == null || "".equals(address)) {
                    ToastUtils.showError(mContext, "收票人信息-所在地区不能为空");
                    return;
                }
            }
            // Same space-to-dash conversion as for goods receivers; an empty address leaves "szdq"
            // out of the map.
            if (address != null && address.length() > 0) {
                address = address.replace(" ", "-");
                map.put("szdq", address);
            }
            map.put("szdqid", infoTem.getCityId());
            map.put("szdqcs", infoTem.getCityName());

            String detailAddress = infoTem.getDetailAddress();
            if (isNextPage) {
                if (detailAddress == null || "".equals(detailAddress)) {
                    ToastUtils.showError(mContext, "收票人信息-详细地址不能为空");
                    return;
                }
            }
            map.put("xxdz", detailAddress);

            String postcode = infoTem.getPostcode();
            map.put("yb", postcode);
            if (i == 0) {
                map.put("sfmr", "1");
            } else {
                map.put("sfmr", "0");
            }
            if (infoTem.getIsMoReng() != null) {
                map.put("sfmr", infoTem.getIsMoReng());
            }

            receiveTicketPersonInfoList.add(map);
        }
        oldMap.put("sprxx", receiveTicketPersonInfoList);

        // Serializes the whole map, including the step-one data, but the result is used only on
        // the save path.
        String gsonString = new Gson().toJson(oldMap);
        System.out.println("gsonString" + gsonString);
        // Moving on wraps the updated map in a new SerializableMap and adds company name, client
        // id and, if present, Param and attachment. This activity is left running.
        if (isNextPage) {
            SerializableMap applyTypeMap = new SerializableMap();
            applyTypeMap.setMap(oldMap);
            Intent intent1 = new Intent(mContext, CrtClientsLicensePhotoActivity.class);
            intent1.putExtra("mCompanyName", mCompanyName);
            intent1.putExtra("clientId", mClientId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("applyTypeMap", applyTypeMap);
            if (param != null) {
                bundle.putSerializable("param", param);
            }
            if (attachment != null) {
                bundle.putSerializable("attachment", attachment);
            }
            intent1.putExtras(bundle);
            mContext.startActivity(intent1);
        } else {
            // Written under the key that getDataFromAChe reads, so reopening the page restores
            // this state through setDatas.
            ACache.get(mContext).put("gsonSecondPageInfo", gsonString);
            mContext.finish();
        }
    }

    /*
   收票人列表点击：编辑各字段，增加或删除收票人
    */
    @Override
    public void rTicketPIScrollListClick(View view) {
        // The adapter must have tagged the view with its row index as an Integer. clickState is
        // set before the switch, so the edit that comes back later is applied to this list.
        postion = (Integer) view.getTag();
        clickState=RECEIVE_TICKET_PERSON_INFO;
        switch (view.getId()){
            case R.id.tv_add_or_delete://增加按钮或者删除按钮
                // Row 0's button appends a new empty row with id 0, and any other row's button
                // removes that row. For example, with rows 0 to 2, tapping row 2 leaves rows 0 and
                // 1, while tapping row 0 adds a fourth row.
                if(postion>0){
                    receiveTicketPersonInfoList.remove(postion);
                    rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                    rTicketPIlScrollListAdapter.notifyDataSetChanged();
                }else{
                    ReceiveTicketPersonInfo rTicketPI=new ReceiveTicketPersonInfo();
                    rTicketPI.setId(0);
                    receiveTicketPersonInfoList.add(rTicketPI);
                    rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                    rTicketPIlScrollListAdapter.notifyDataSetChanged();
                    isForGiveEdit=true;
                }

                break;
            case R.id.rl_address://收票人-所在地区
                // The region picker's result returns through setEditAddress, which applies it
                // using the clickState and postion set above.
                mContext.startWindowActivity();
                isForGiveEdit=true;
                break;
            case R.id.rl_detail_address://收票人--详细地址
                // Passes the row's current value to the editor. The label then selects the field
                // in setEditClientsInfo, and postion selects the row.
                String detailAddress=receiveTicketPersonInfoList.get(postion).getDetailAddress();
                mContext.editClientsInfo(detailAddress,"详细地址");
                isForGiveEdit=true;
                break;
            case R.id.rl_name://收票人--姓名
                String name=receiveTicketPersonInfoList.get(postion).getName();
                mContext.editClientsInfo(name,"姓名");
                isForGiveEdit=true;
                break;
            case R.id.rl_phone://收票人--固定电话
                String phone=receiveTicketPersonInfoList.get(postion).getPhone();
                mContext.editClientsInfo(phone,"固定电话");
                isForGiveEdit=true;
                break;
            case R.id.rl_postcode://收票人--邮编
                String postcode=receiveTicketPersonInfoList.get(postion).getPostcode();
                mContext.editClientsInfo(postcode,"邮编");
                isForGiveEdit=true;
                break;
            case R.id.rl_telephone://收票人--移动电话
                String telephone=receiveTicketPersonInfoList.get(postion).getTelephone();
                mContext.editClientsInfo(telephone,"移动电话");
                isForGiveEdit=true;
                break;

        }
    }

    /*
 收货人列表点击：编辑各字段，增加或删除收货人
  */
    @Override
    public void rGoodsPIScrollListClick(View view) {
        // Same protocol as the ticket-receiver list, with clickState marking the goods-receiver
        // list as the target of the returning edit.
        postion = (Integer) view.getTag();
        clickState=RECEIVE_GOODS_PERSON_INFO;
        switch (view.getId()){
            case R.id.tv_add_or_delete://增加按钮或者删除按钮
                // Same rule: row 0 adds an empty row with id 0, and any later row removes itself.
                if(postion>0){
                    receiveGoodsPersonInfoList.remove(postion);
                    rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                    rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                }else{
                    ReceiveGoodsPersonInfo rGoodsPI=new ReceiveGoodsPersonInfo();
                    rGoodsPI.setId(0);
                    receiveGoodsPersonInfoList.add(rGoodsPI);
                    rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                    rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                    isForGiveEdit=true;
                }

                break;
            case R.id.rl_address://收货人-所在地区
                // The picked region is written to the goods-receiver row at postion by
                // setEditAddress.
                mContext.startWindowActivity();
                isForGiveEdit=true;
                break;
            case R.id.rl_detail_address://收货人--详细地址
                String detailAddress=receiveGoodsPersonInfoList.get(postion).getDetailAddress();
                mContext.editClientsInfo(detailAddress,"详细地址");
                isForGiveEdit=true;
                break;
            case R.id.rl_name://收货人--姓名
                String name=receiveGoodsPersonInfoList.get(postion).getName();
                mContext.editClientsInfo(name,"姓名");
                isForGiveEdit=true;
                break;
            case R.id.rl_phone://收货人--固定电话
                String phone=receiveGoodsPersonInfoList.get(postion).getPhone();
                mContext.editClientsInfo(phone,"固定电话");
                isForGiveEdit=true;
                break;
            case R.id.rl_postcode://收货人--邮编
                String postcode=receiveGoodsPersonInfoList.get(postion).getPostcode();
                mContext.editClientsInfo(postcode,"邮编");
                isForGiveEdit=true;
                break;
            case R.id.rl_telephone://收货人--移动电话
                String telephone=receiveGoodsPersonInfoList.get(postion).getTelephone();
                mContext.editClientsInfo(telephone,"移动电话");
                isForGiveEdit=true;
                break;

        }

    }

    @Override
    public void backInfoScrollListClick(View view) {
        // BANK_INFO sends the shared "开户行" and "银行账号" results to this list's row instead of to the
        // single fields.
        clickState=BANK_INFO;
        postion = (Integer) view.getTag();
        switch (view.getId()){
            case R.id.tv_add_or_delete://增加按钮或者删除按钮
                // Row 0 appends an empty bank row with id 0, and any other row deletes itself.
                if((Integer) view.getTag()>0){
                    bankInfoList.remove(postion);
                    bankInfoScrollListAdapter.setBankInfoList(bankInfoList);
                    bankInfoScrollListAdapter.notifyDataSetChanged();
                }else{
                    BankInfo bankInfoTem=new BankInfo();
                    bankInfoTem.setId(0);
                    bankInfoList.add(bankInfoTem);
                    bankInfoScrollListAdapter.setBankInfoList(bankInfoList);
                    bankInfoScrollListAdapter.notifyDataSetChanged();
                    isForGiveEdit=true;
                }

                break;
            case R.id.rl_bank://开户行
                String bank=bankInfoList.get(postion).getBankName();
                mContext.editClientsInfo(bank,"开户行");
                isForGiveEdit=true;
                break;
            case R.id.rl_bank_account://银行账号
                String bankAccount=bankInfoList.get(postion).getBankNumber();
                mContext.editClientsInfo(bankAccount,"银行账号");
                isForGiveEdit=true;
                break;
            case R.id.rl_bank_unit_name://单位名称
                String bankUnitName=bankInfoList.get(postion).getBankUnitName();
                // Uses its own label, distinct from "单位名称", so a bank row's unit name never lands
                // in the unit-name field at the top.
                mContext.editClientsInfo(bankUnitName,"银行单位名称");
                isForGiveEdit=true;
                break;

        }
    }

    /**
     * 修改信息
     * @param text 编辑后的内容
     * @param toEdit 被编辑的字段名
     */
    public void setEditClientsInfo(String text, String toEdit,String edditext,String codeText) {
        // Dispatches on the label sent to the editor; edditext and codeText are not read here.
        // Person fields use clickState to choose the list. For example, tapping the name on goods
        // row 1 sets clickState 2 and postion 1, and a returned ("X", "姓名") then calls
        // setName("X") on goods row 1.
        switch (toEdit) {
            case "姓名":
                if(clickState==RECEIVE_TICKET_PERSON_INFO){
                    receiveTicketPersonInfoList.get(postion).setName(text);
                    rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                    rTicketPIlScrollListAdapter.notifyDataSetChanged();

                }else if(clickState==RECEIVE_GOODS_PERSON_INFO){
                    receiveGoodsPersonInfoList.get(postion).setName(text);
                    rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                    rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                }
                break;
            case "移动电话":
                if(clickState==RECEIVE_TICKET_PERSON_INFO){
                    receiveTicketPersonInfoList.get(postion).setTelephone(text);
                    rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                    rTicketPIlScrollListAdapter.notifyDataSetChanged();

                }else if(clickState==RECEIVE_GOODS_PERSON_INFO){
                    receiveGoodsPersonInfoList.get(postion).setTelephone(text);
                    rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                    rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                }
                break;
            case "固定电话":
                if(clickState==RECEIVE_TICKET_PERSON_INFO){
                    receiveTicketPersonInfoList.get(postion).setPhone(text);
                    rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                    rTicketPIlScrollListAdapter.notifyDataSetChanged();

                }else if(clickState==RECEIVE_GOODS_PERSON_INFO){
                    receiveGoodsPersonInfoList.get(postion).setPhone(text);
                    rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                    rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                }
                break;
            case "详细地址":
                if(clickState==RECEIVE_TICKET_PERSON_INFO){
                    receiveTicketPersonInfoList.get(postion).setDetailAddress(text);
                    rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                    rTicketPIlScrollListAdapter.notifyDataSetChanged();

                }else if(clickState==RECEIVE_GOODS_PERSON_INFO){
                    receiveGoodsPersonInfoList.get(postion).setDetailAddress(text);
                    rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                    rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                }
                break;
            case "邮编":
                if(clickState==RECEIVE_TICKET_PERSON_INFO){
                    receiveTicketPersonInfoList.get(postion).setPostcode(text);
                    rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                    rTicketPIlScrollListAdapter.notifyDataSetChanged();

                }else if(clickState==RECEIVE_GOODS_PERSON_INFO){
                    receiveGoodsPersonInfoList.get(postion).setPostcode(text);
                    rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                    rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                }
                break;
            // Always written to the view, whatever clickState holds.
            case "单位名称":
                mCreateTicketBankView.tvUnitName.setText(text);
                break;
            case "纳税人识别码":
                mCreateTicketBankView.tvTaxpayerIdentificationCode.setText(text);
                break;
            case "开户行":
                // With any clickState other than BANK_INFO or ADD_TICKET_INFO, the returned bank
                // name is dropped.
                if(clickState==BANK_INFO){
                    bankInfoList.get(postion).setBankName(text);
                    bankInfoScrollListAdapter.setBankInfoList(bankInfoList);
                    bankInfoScrollListAdapter.notifyDataSetChanged();
                }else if(clickState==ADD_TICKET_INFO){
                    mCreateTicketBankView.tvOpeningBank.setText(text);
                }

                break;
            case "银行账号":
                if(clickState==BANK_INFO){
                    bankInfoList.get(postion).setBankNumber(text);
                    bankInfoScrollListAdapter.setBankInfoList(bankInfoList);
                    bankInfoScrollListAdapter.notifyDataSetChanged();
                }else if(clickState==ADD_TICKET_INFO){
                    mCreateTicketBankView.tvBankAccount.setText(text);
                }

                break;
            // The register fields have only one target, so clickState is not checked.
            case "注册电话":
                mCreateTicketBankView.tvRegisterPhone.setText(text);
                break;
            case "注册地址":
                mCreateTicketBankView.tvRegisterAddress.setText(text);
                break;
            // No clickState check, because this label is only sent from the bank list, which
            // always sets postion first.
            case "银行单位名称":
                bankInfoList.get(postion).setBankUnitName(text);
                bankInfoScrollListAdapter.setBankInfoList(bankInfoList);
                bankInfoScrollListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 修改地址
     * @param text 所在地区
     * @param cityName 城市名称
     * @param cityId 城市id
     */
    public void setEditAddress(String text, String cityName, String cityId) {
        isForGiveEdit=true;
        if(clickState==RECEIVE_TICKET_PERSON_INFO){
            receiveTicketPersonInfoList.get(postion).setAddress(text);
            receiveTicketPersonInfoList.get(postion).setCityId(cityId);
            receiveTicketPersonInfoList.get(postion).setCityName(cityName);
            rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
            rTicketPIlScrollListAdapter.notifyDataSetChanged();

        }else if(clickState==RECEIVE_GOODS_PERSON_INFO){
            receiveGoodsPersonInfoList.get(postion).setAddress(text);
            receiveGoodsPersonInfoList.get(postion).setCityId(cityId);
            receiveGoodsPersonInfoList.get(postion).setCityName(cityName);
            rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
            rGoodsPIlScrollListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Plain accessors for the public location fields; nothing else in this class calls them.
     */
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

    /**
     * Only reports the item click to the instrumentation agent; no other action is taken.
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
    }

}
