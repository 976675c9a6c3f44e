/*
 * Drives an Android screen for editing a list of consignee records: it owns the list, hands it to
 * RGoodsPIlScrollListAdapter for display, and serves both as the screen's click listener and as
 * the adapter's row callback. A row tap stores the row index in postion and asks the activity to
 * open an editor. The activity later calls setEditClientsInfo or setEditAddress, which write into
 * that same row and refresh the adapter, so a row tap must come before each such call. Save checks
 * every non-blank row and returns the whole list as a result extra. Back asks for confirmation
 * once any row has been tapped.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.ReciveGoodsPronInfoActivity;
import com.lorderel.contactsapp.module.work.adapter.RGoodsPIlScrollListAdapter;
import com.lorderel.contactsapp.module.work.view.ReciveGoodsPronInfoView;
import com.lorderel.contactsapp.protocol.model.ReceiveGoodsPersonInfo;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;

/**
 * 功能: 收货人信息控制类
 */

public class ReciveGoodsPronInfoControl implements View.OnClickListener,RGoodsPIlScrollListAdapter.RGoodsPIScrollListCallback {

    /**
     * Activity that owns the screen; used here for dialogs, toasts, finishing and opening the
     * editors.
     */
    private ReciveGoodsPronInfoActivity mContext;
    private ReciveGoodsPronInfoView mReciveGoodsPronInfoView;
    /**
     * Always set to this in the constructor, so the adapter's row clicks arrive in
     * rGoodsPIScrollListClick.
     */
    private RGoodsPIlScrollListAdapter.RGoodsPIScrollListCallback rGoodsPIScrollListCallback ;
    private RGoodsPIlScrollListAdapter rGoodsPIlScrollListAdapter;
    /**
     * Working list shown by the adapter and returned by save; it may be the very list object the
     * caller passed in, so changes here are seen through that reference.
     */
    private ArrayList<ReceiveGoodsPersonInfo> receiveGoodsPersonInfoList;
    /**
     * Index of the row last tapped; setEditClientsInfo and setEditAddress write to this row, so
     * after a removal it may name a different row or lie past the end.
     */
    private int postion;
    /*当前的生产国家名称*/
    public String mCurrentCountryName;
    /*当前省或者洲*/
    public String mCurrentProviceName;
    /*当前二级城市如果有*/
    public String mCurrentCityName;
    /*当前国家对应的行政规划,便于下一级联动*/
    public String currentcountrycode;
    /*当前省或者洲对应的行政规划每  便于下一级联动*/
    public String currentprovicecode;
    /*当前二级城市行政编码，根据生成的第四级*/
    public String currentcitycode;
    /**
     * Blank record built in the constructor; it joins the list only when no usable starting list
     * was given.
     */
    private ReceiveGoodsPersonInfo receiveGoodsPersonInfo;
    /**
     * Becomes true on any row tap and is never reset in this class; while true, back shows the
     * discard dialog instead of closing at once.
     */
    private boolean isForGiveEdit;
    /**
     * Id given to new records; nothing in this class changes it, so it stays 0.
     */
    private int mRGoodsPICount = 0;
    /**
     * A non-empty starting list is used as is; a null or empty one is replaced by a new list
     * holding one blank record, e.g. passing null yields a list of size 1 whose record has id 0.
     */
    public ReciveGoodsPronInfoControl(ReciveGoodsPronInfoActivity context,ReciveGoodsPronInfoView reciveGoodsPronInfoView,ArrayList<ReceiveGoodsPersonInfo> rNewGoodsPersonInfoList) {
        mContext = context;
        mReciveGoodsPronInfoView = reciveGoodsPronInfoView;
        rGoodsPIScrollListCallback = this;
        receiveGoodsPersonInfo = new ReceiveGoodsPersonInfo();
        receiveGoodsPersonInfo.setId(mRGoodsPICount);
        if(rNewGoodsPersonInfoList !=null&&rNewGoodsPersonInfoList.size()>0){
            receiveGoodsPersonInfoList = rNewGoodsPersonInfoList;
        }else {
            receiveGoodsPersonInfoList = new ArrayList<ReceiveGoodsPersonInfo>();
            receiveGoodsPersonInfoList.add(receiveGoodsPersonInfo);
        }
        // The adapter gets the list and this callback, is put in continue-edit mode and is
        // attached to the view before any click can arrive.
        rGoodsPIlScrollListAdapter = new RGoodsPIlScrollListAdapter(mContext, receiveGoodsPersonInfoList,rGoodsPIScrollListCallback);
        rGoodsPIlScrollListAdapter.setContinueEditInfo(true);
        mReciveGoodsPronInfoView.setRGoodsPIScrollListAdapter(rGoodsPIlScrollListAdapter);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before handling it, as the dialog listeners below also do.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                // Closes without a prompt only when no row was tapped; adding a row with
                // bt_new_create does not set isForGiveEdit.
                if (isForGiveEdit) {
                    showAlertDialog();
                }else{
                    mContext.finish();
                }
                break;
            case R.id.bt_new_create:
                // Appends a blank record, then re-sets the list on the adapter before
                // notifyDataSetChanged so the new row is drawn.
                ReceiveGoodsPersonInfo rNewGoodsPersonInfo = new ReceiveGoodsPersonInfo();
                rNewGoodsPersonInfo.setId(mRGoodsPICount);
                receiveGoodsPersonInfoList.add(rNewGoodsPersonInfo);
                rGoodsPIlScrollListAdapter.setContinueEditInfo(true);
                rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                break;
            case R.id.register_title:
                // register_title acts as the save button.
                save();
                break;
        }
    }

    /**
     * ***********************************************************
     * 方法名称: showAlertDialog
     * 输入参数: 无
     * 输出参数: 无
     * 功能描述: 收货人信息 添加 和编辑时 退出的提醒
     * ***********************************************************
     */
    private void showAlertDialog() {
        // Yes dismisses and finishes without setting a result; No only closes the dialog and keeps
        // the edits.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否放弃本次编辑");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                mContext.finish();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // The dialog is shown first and only then passed to VdsAgent.
        VdsAgent.showDialog((Dialog) alert);
    }

    /**
     * ***********************************************************
     * 方法名称: save
     * 输入参数: 无
     * 输出参数: 无
     * 功能描述: 收货人信息 添加 和编辑时 保存
     * ***********************************************************
     */
    private void save() {
        String name;
        String telephone;
        String phone;
        String address;
        String detailAddress;
        String postcode;
        // Rows are checked in list order and the method returns at the first failing row, so one
        // save shows at most one error toast and does not finish.
        for(int i = 0 ;i<receiveGoodsPersonInfoList.size();i++){
            // Each field is trimmed with null turned into an empty string; the trimmed values
            // serve only the checks and are not written back to the record.
            name = "";
            if(receiveGoodsPersonInfoList.get(i).getName()!=null)
                name = receiveGoodsPersonInfoList.get(i).getName().trim();
            telephone = "";
            if(receiveGoodsPersonInfoList.get(i).getTelephone()!=null)
                telephone = receiveGoodsPersonInfoList.get(i).getTelephone().trim() ;
            phone = "";
            if(receiveGoodsPersonInfoList.get(i).getPhone()!=null)
                phone = receiveGoodsPersonInfoList.get(i).getPhone().trim() ;
            address = "";
            if(receiveGoodsPersonInfoList.get(i).getAddress()!=null)
                address = receiveGoodsPersonInfoList.get(i).getAddress().trim() ;
            detailAddress = "";
            if(receiveGoodsPersonInfoList.get(i).getDetailAddress()!=null)
                detailAddress = receiveGoodsPersonInfoList.get(i).getDetailAddress().trim() ;
            postcode = "";
            if(receiveGoodsPersonInfoList.get(i).getPostcode()!=null)
                postcode = receiveGoodsPersonInfoList.get(i).getPostcode().trim() ;
            if(name == null)
                name = "";
            if(telephone == null)
                telephone = "";
            if(phone == null)
                phone = "";
            if(address == null)
                address = "";
            if(detailAddress == null)
                detailAddress = "";
            if(postcode == null)
                postcode = "";
            // A row whose six fields are all empty after trimming is skipped, so blank rows pass.
            // Otherwise name, mobile phone, region and detail address are required in that order;
            // landline and postcode are optional but still make a row non-blank, e.g. a row
            // holding only postcode 100000 has total length 6, is checked, and fails on the name.
            if(name.length()+telephone.length()+phone.length()+address.length()+detailAddress.length()+postcode.length()>0){
                if(name==null||"".equals(name)){
                    ToastUtils.showError(mContext,"姓名不能为空");
                   return;
                }
                if(telephone==null||"".equals(telephone)){
                    ToastUtils.showError(mContext,"移动电话不能为空");
                    return;
                }
                if(address==null||"".equals(address)){
                    ToastUtils.showError(mContext,"所在地区不能为空");
                    return;
                }
                if(detailAddress==null||"".equals(detailAddress)){
                    ToastUtils.showError(mContext,"详细地址不能为空");
                    return;
                }

            }
        }

        // Reached only when every row passed; the whole list, blank rows included, goes back under
        // the key receiveGoodsPersonInfoList before the activity finishes.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("receiveGoodsPersonInfoList",receiveGoodsPersonInfoList);
        intent.putExtras(bundle);
        mContext.setResult(0,intent);
        mContext.finish();
    }

    /**
     * ***********************************************************
     * 方法名称: rGoodsPIScrollListClick
     * 输入参数: v 控件view
     * 输出参数: 无
     * 功能描述: 收货人信息列表点击事件
     * ***********************************************************
     */
    @Override
    public void rGoodsPIScrollListClick(View v) {
        // The adapter must tag each clickable view with its row index as an Integer; a missing tag
        // makes this unboxing throw.
        postion = (int) v.getTag();
        switch (v.getId()) {
            case R.id.rl_address:
                isForGiveEdit = true;
                // Region edits go through the activity's picker, whose result comes back through
                // setEditAddress rather than setEditClientsInfo.
                mContext.startWindowActivity();
                break;
            case R.id.rl_name:
                isForGiveEdit = true;
                // The current value goes to the editor with a Chinese label; setEditClientsInfo
                // later matches that exact label to choose the field, so the labels here and there
                // must stay identical.
                String editName = receiveGoodsPersonInfoList.get(postion).getName();
                mContext.editClientsInfo(editName, "姓名");
                break;
            case R.id.rl_telephone:
                isForGiveEdit = true;
                String editTelephone = receiveGoodsPersonInfoList.get(postion).getTelephone();
                mContext.editClientsInfo(editTelephone, "移动电话");
                break;
            case R.id.rl_phone:
                isForGiveEdit = true;
                String editPhone = receiveGoodsPersonInfoList.get(postion).getPhone();
                mContext.editClientsInfo(editPhone, "固定电话");
                break;
            case R.id.rl_detail_address:
                isForGiveEdit = true;
                String editDetailAdress = receiveGoodsPersonInfoList.get(postion).getDetailAddress();
                mContext.editClientsInfo(editDetailAdress, "详细地址");
                break;
            case R.id.rl_postcode:
                isForGiveEdit = true;
                String editPostcode = receiveGoodsPersonInfoList.get(postion).getPostcode();
                mContext.editClientsInfo(editPostcode, "邮编");
                break;
            case R.id.tv_add_or_delete:
                isForGiveEdit = true;
                // Removes the tapped row at once with no prompt; an index outside the list throws,
                // and remaining rows shift down by one.
                receiveGoodsPersonInfoList.remove(postion);
                rGoodsPIlScrollListAdapter.setContinueEditInfo(true);
                rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    /**
     * ***********************************************************
     * 方法名称: setEditClientsInfo
     * 输入参数: content 编辑内容  what  编辑内容的标题
     * 输出参数: 无
     * 功能描述: 设置编辑后信息
     * ***********************************************************
     */
    public void setEditClientsInfo(String content, String what, String cityId, String cityName) {
        // Matches the label sent by rGoodsPIScrollListClick; any other label changes nothing and a
        // null label throws in the string switch. Only name, mobile phone, landline, detail
        // address and postcode are handled here.
        switch (what) {
            case "姓名":
                // Writes into the row picked by the last row tap, then refreshes the adapter the
                // same way as every other branch.
                receiveGoodsPersonInfoList.get(postion).setName(content);
                rGoodsPIlScrollListAdapter.setContinueEditInfo(true);
                rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                break;
            case "移动电话":
                receiveGoodsPersonInfoList.get(postion).setTelephone(content);
                rGoodsPIlScrollListAdapter.setContinueEditInfo(true);
                rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                break;
            case "固定电话":
                receiveGoodsPersonInfoList.get(postion).setPhone(content);
                rGoodsPIlScrollListAdapter.setContinueEditInfo(true);
                rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                break;
            case "详细地址":
                receiveGoodsPersonInfoList.get(postion).setDetailAddress(content);
                rGoodsPIlScrollListAdapter.setContinueEditInfo(true);
                rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                break;
            case "邮编":
                receiveGoodsPersonInfoList.get(postion).setPostcode(content);
                rGoodsPIlScrollListAdapter.setContinueEditInfo(true);
                rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
                rGoodsPIlScrollListAdapter.notifyDataSetChanged();
                break;
        }

    }


    /**
     * Called after the region picker returns; sets the region text, city id and city name on the
     * last tapped row together, then redraws the list.
     */
    public void setEditAddress(String address, String cityName, String cityId) {
        receiveGoodsPersonInfoList.get(postion).setAddress(address);
        receiveGoodsPersonInfoList.get(postion).setCityId(cityId);
        receiveGoodsPersonInfoList.get(postion).setCityName(cityName);
        rGoodsPIlScrollListAdapter.setContinueEditInfo(true);
        rGoodsPIlScrollListAdapter.setReceiveGoodsPersonInfoList(receiveGoodsPersonInfoList);
        rGoodsPIlScrollListAdapter.notifyDataSetChanged();
    }

    /************************************************这里是对国家省市选择控件数据的控制*******************************************************************/


    /**
     * 有关地区控件，包含国家，省级和多级城市,所有的填写内容
     */
    public String getmCurrentCountryName() {
        // Returns the field unchanged; the field is public too, so it can also be read or written
        // without these accessors.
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

    /**
     * Code accessors store and return the value as given, with no check that it matches the name
     * fields above.
     */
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

    /**
     * Plain setter; nothing in this class reacts to the new value.
     */
    public void setCurrentcitycode(String currentcitycode) {
        this.currentcitycode = currentcitycode;
    }

}
