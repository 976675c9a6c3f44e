/*
 * Drives the screen that edits a list of ticket-recipient entries and holds the list that the row
 * adapter draws. The adapter reports taps inside a row to rTicketPIScrollListClick, which stores
 * the tapped index in postion and asks the activity to open a field editor or the address picker.
 * The activity then hands the new value back through setEditClientsInfo or setEditAddress, which
 * write into the row at that same index and redraw. So a tap must come before its write-back, and
 * postion is the only link between them. Saving checks every non-blank row and returns the whole
 * list to the caller as the activity result.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.ReciveTicketsPronInfoActivity;
import com.lorderel.contactsapp.module.work.adapter.RTicketPIlScrollListAdapter;
import com.lorderel.contactsapp.module.work.view.ReciveTicketsPronInfoView;
import com.lorderel.contactsapp.protocol.model.ReceiveTicketPersonInfo;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 *
 * 收票人信息管理相关的控制层
 */

public class ReciveTicketsPronInfoControl implements View.OnClickListener , RTicketPIlScrollListAdapter.RTicketPIScrollListCallback{
    /* 当前的环境 **/
    private ReciveTicketsPronInfoActivity mContext;
    private ReciveTicketsPronInfoView mReciveTicketsPronInfoView;
    /* 编辑收票人信息适配器  **/
    private RTicketPIlScrollListAdapter rTicketPIlScrollListAdapter;
    /* 回调接口  **/
    private RTicketPIlScrollListAdapter.RTicketPIScrollListCallback rTicketPIScrollListCallback ;
    /* 点击哪个位置信息  **/
    private int postion;
    /* 是否是编辑过信息 **/
    private boolean isForGiveEdit;
    /* 收票人信息 **/
    private  ReceiveTicketPersonInfo receiveTicketPersonInfo;
    /**
     * Backing list, shared by reference with the adapter. It is either the list passed to the
     * constructor, so edits here change the caller's object, or a new list holding one blank
     * entry. Rows are added, removed and edited in place, and save returns this same list.
     */
    private ArrayList<ReceiveTicketPersonInfo> receiveTicketPersonInfoList;
    /* 收票人信息自增的条数  **/
    private int mRTicketPICount = 0;


    /**
     * Current country code. Like the province and city codes and the name fields further down, it
     * is public, has accessors, and this class only stores and returns it.
     */
    public String currentcountrycode;

    public String currentprovicecode;

    public String currentcitycode;

    public ReciveTicketsPronInfoControl (ReciveTicketsPronInfoActivity activity, ReciveTicketsPronInfoView view,
                                  ArrayList<ReceiveTicketPersonInfo> list){
        mContext = activity;
        mReciveTicketsPronInfoView = view;
        rTicketPIScrollListCallback = this;
        receiveTicketPersonInfo = new ReceiveTicketPersonInfo() ;
        receiveTicketPersonInfo.setId(mRTicketPICount);
        // A null or empty list is replaced by a new list holding one blank entry with id 0, so the
        // screen always opens with at least one row to fill.
        if(list != null && list.size() > 0){
            receiveTicketPersonInfoList =  list;
        }else{
            receiveTicketPersonInfoList = new ArrayList<ReceiveTicketPersonInfo>();
            receiveTicketPersonInfoList.add(receiveTicketPersonInfo);
        }

        // The adapter gets this object as its callback, so taps inside rows arrive in
        // rTicketPIScrollListClick. Continue-edit is switched on before the adapter is handed to
        // the view, and every later refresh does the same.
        rTicketPIlScrollListAdapter = new RTicketPIlScrollListAdapter(mContext , receiveTicketPersonInfoList, rTicketPIScrollListCallback);
        rTicketPIlScrollListAdapter.setContinueEditInfo(true);
        mReciveTicketsPronInfoView.setRTicketPIlScrollListAdapter(rTicketPIlScrollListAdapter);

    }


    /**
     * Handles the back, save and add buttons. Other view ids match no case and do nothing.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            /**返回**/
            case  R.id.black:
                // Any row tap or delete sets isForGiveEdit to true, and nothing here sets it back.
                // Once a row has been touched, back always asks before closing. Adding a row on
                // its own leaves the flag false, so back then closes at once.
                if(isForGiveEdit){
                    showAlertDialog(); // 是否放弃本次编辑
                }else{
                    mContext.finish();
                }
                break;
            /**保存**/
            case R.id.register_title:
                save();
                break;
            /**添加**/
            case  R.id.bt_new_create:
                // A new entry with id 0 is appended to the shared list. The list is passed to the
                // adapter again before the redraw, so the blank row shows at the end. Blank rows
                // pass save, so adding one does not block saving.
                ReceiveTicketPersonInfo newReceiveTicketPersonInfo = new ReceiveTicketPersonInfo();
                newReceiveTicketPersonInfo.setId(0);
                receiveTicketPersonInfoList.add(newReceiveTicketPersonInfo);
                rTicketPIlScrollListAdapter.setContinueEditInfo(true);
                rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                rTicketPIlScrollListAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * 是否放弃本次编辑
     */
    private void showAlertDialog() {
        // "Yes" dismisses the dialog and finishes the activity, dropping the edits held in the
        // list. "No" only dismisses it, so the screen and its edits stay.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // 设置提示信息
        builder.setMessage("是否放弃本次编辑");
        // 设置一个PositiveButton
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                mContext.finish();
            }
        });
        // 设置一个NegativeButton
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        // 显示出该对话框
        AlertDialog dialog = builder.create();
        dialog.show();
        // The shown dialog is reported to the VdsAgent instrumentation after show.
        VdsAgent.showDialog((Dialog) dialog);
        //通过反射修改标题字体颜色
        try {
            // The title view is reached by reflection, through AlertDialog's private mAlert field
            // and then the controller's mTitleView field. If a field is missing, the exception is
            // printed and the dialog keeps its default colours. The builder sets only a message,
            // so the null check skips the recolour when there is no title view.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField(
                    "mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            if (mTitleView != null) {
                mTitleView.setTextColor(mContext.getResources().getColor(
                        R.color.color_111111));
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验并返回收票人信息
     */
    private void save() {
        //判断是否有填写不完整的信息  是否提示填写
        for(int i = 0 ; i < receiveTicketPersonInfoList.size(); i++){
            // Each of the six fields is trimmed, and a null field counts as empty. A field holding
            // only spaces therefore counts as blank.
            String name = "";
            if(receiveTicketPersonInfoList.get(i).getName() != null){
                name = receiveTicketPersonInfoList.get(i).getName().trim();
            }else{
                name = "";
            }
            String telephone = "";
            if(receiveTicketPersonInfoList.get(i).getTelephone() != null){
                telephone = receiveTicketPersonInfoList.get(i).getTelephone().trim();
            }else{
                telephone = "";
            }
            String phone = "";
            if(receiveTicketPersonInfoList.get(i).getPhone() != null){
                phone = receiveTicketPersonInfoList.get(i).getPhone().trim();
            }else{
                phone = "";
            }
            String address = "";
            if(receiveTicketPersonInfoList.get(i).getAddress() != null){
                address = receiveTicketPersonInfoList.get(i).getAddress().trim();
            }else{
                address = "";
            }
            String detailAddress = "";
            if(receiveTicketPersonInfoList.get(i).getDetailAddress() != null){
                detailAddress = receiveTicketPersonInfoList.get(i).getDetailAddress().trim();
            }else{
                detailAddress = "";
            }
            String postcode = "";
            if(receiveTicketPersonInfoList.get(i).getPostcode() != null){
                postcode = receiveTicketPersonInfoList.get(i).getPostcode().trim();
            }else{
                postcode = "";
            }
            if(name == null){  // name
                name = "";
            }
            if(telephone == null){  // telephone
                telephone = "";
            }
            if(phone == null){ // phone
                phone = "";
            }
            if(address == null){  // 所在地区
                address = "";
            }
            if(detailAddress == null){ // detailAddress
                detailAddress = "";
            }
            if(postcode == null){  // postcode
                postcode = "";
            }
            int inforCount = 0;
            // The summed length tells whether the row has any content. A sum of 0 means every
            // field is blank, so the row skips all checks and is returned as it is. For example, a
            // row holding only the postcode 100000 sums to 6, gets checked, and then fails the
            // name check.
            inforCount = name.length() + telephone.length() + phone.length() + address.length() + detailAddress.length() + postcode.length();
            if(inforCount > 0){
                // Name, mobile phone, region and detailed address are required, checked in that
                // order; landline and postcode may stay empty. The first missing field shows a
                // toast and returns, so the screen stays open, no result is set and later rows go
                // unchecked.
                if(name == null || "".equals(name)){
                    ToastUtils.showError(mContext , "姓名不能为空");
                    return;
                }
                if(telephone == null || "".equals(telephone)){
                    ToastUtils.showError(mContext , "移动电话不能为空");
                    return;
                }
                if(address == null || "".equals(address)){
                    ToastUtils.showError(mContext , "所在地区不能为空");
                    return;
                }
                if(detailAddress == null || "".equals(detailAddress)){
                    ToastUtils.showError(mContext , "详细地址不能为空");
                    return;
                }
            }
        }
        //返回结果并关闭页面
        Intent mIntent = new Intent();
        // The whole list, blank rows included, goes under the key receiveTicketPersonInfoList.
        // putSerializable needs every entry to be Serializable at runtime. The result code is 0.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("receiveTicketPersonInfoList", receiveTicketPersonInfoList);
        mIntent.putExtras(mBundle);
        mContext.setResult(0, mIntent);
        mContext.finish();

    }

    /**
     * The adapter calls this for taps inside a row. The row index is read from the view tag, which
     * must hold an Integer, and kept in postion for the write-back methods below.
     */
    @Override
    public void rTicketPIScrollListClick(View view) {
        postion = (int) view.getTag();
        switch (view.getId()){
            /* 添加或删除  */
            case R.id.tv_add_or_delete:
                // Each case marks the screen as edited. Removing a row shifts later rows down by
                // one, so afterwards postion names the next row or lies past the end. A write-back
                // therefore needs a fresh tap first.
                isForGiveEdit = true;
                receiveTicketPersonInfoList.remove(postion);
                rTicketPIlScrollListAdapter.setContinueEditInfo(true);
                rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                rTicketPIlScrollListAdapter.notifyDataSetChanged();
                break;
            /* 姓名编辑  */
            case R.id.rl_name:
                isForGiveEdit = true;
                // Each field tap sends the current value, which may be null, and a label to the
                // activity's editor. That label comes back as the type in setEditClientsInfo and
                // picks the setter there, so both places must use the same strings.
                String name = receiveTicketPersonInfoList.get(postion).getName();
                mContext.editClientsInfo(name,"姓名");
                break;
            /* 移动电话  */
            case R.id.rl_telephone:
                isForGiveEdit = true;
                String telephone = receiveTicketPersonInfoList.get(postion).getTelephone();
                mContext.editClientsInfo(telephone,"移动电话");
                break;
            /* 选择地址  */
            case R.id.rl_address:
                isForGiveEdit = true;
                // The address picker gets no current value. Its choice comes back through
                // setEditAddress, which writes into the row at postion.
                mContext.startWindowActivity();
                break;
            /* 固定电话  */
            case R.id.rl_phone:
                isForGiveEdit = true;
                String phone = receiveTicketPersonInfoList.get(postion).getPhone();
                mContext.editClientsInfo(phone,"固定电话");
                break;
            /* 邮编  */
            case R.id.rl_postcode:
                isForGiveEdit = true;
                String postcode = receiveTicketPersonInfoList.get(postion).getPostcode();
                mContext.editClientsInfo(postcode,"邮编");
                break;
            /* 详细地址  */
            case R.id.rl_detail_address:
                isForGiveEdit = true;
                String detailAddress = receiveTicketPersonInfoList.get(postion).getDetailAddress();
                mContext.editClientsInfo(detailAddress ,"详细地址");
                break;
        }

    }
    /* 设置编辑收票人信息  */
    public void setEditClientsInfo(String content, String type, String baseName , String className) {
        // type must equal one of the labels sent from rTicketPIScrollListClick; any other value
        // matches no case and changes nothing. content is stored untrimmed into the row tapped
        // last.
        switch (type) {
            case "姓名":
                receiveTicketPersonInfoList.get(postion).setName(content);
                // Every case passes the same list back to the adapter and redraws, so the row
                // shows its new value.
                rTicketPIlScrollListAdapter.setContinueEditInfo(true);
                rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                rTicketPIlScrollListAdapter.notifyDataSetChanged();
                break;
            case "移动电话":
                receiveTicketPersonInfoList.get(postion).setTelephone(content);
                rTicketPIlScrollListAdapter.setContinueEditInfo(true);
                rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                rTicketPIlScrollListAdapter.notifyDataSetChanged();
                break;
            case "固定电话":
                receiveTicketPersonInfoList.get(postion).setPhone(content );
                rTicketPIlScrollListAdapter.setContinueEditInfo(true);
                rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                rTicketPIlScrollListAdapter.notifyDataSetChanged();
                break;
            case "详细地址":
                receiveTicketPersonInfoList.get(postion).setDetailAddress(content);
                rTicketPIlScrollListAdapter.setContinueEditInfo(true);
                rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                rTicketPIlScrollListAdapter.notifyDataSetChanged();
                break;
            case "邮编":
                receiveTicketPersonInfoList.get(postion).setPostcode(content);
                rTicketPIlScrollListAdapter.setContinueEditInfo(true);
                rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
                rTicketPIlScrollListAdapter.notifyDataSetChanged();
                break;
        }

    }
    /* 设置编辑选择地址  */
    public void setEditAddress(String address, String cityName, String  cityCode) {
        // The address text goes to address, cityName is stored as the city name and cityCode as
        // the city id.
        receiveTicketPersonInfoList.get(postion).setAddress(address); // 所在地区
        // Writes into the row tapped last in rTicketPIScrollListClick, then redraws the same way
        // setEditClientsInfo does.
        receiveTicketPersonInfoList.get(postion).setCityId(cityCode);
        receiveTicketPersonInfoList.get(postion).setCityName(cityName); // city
        rTicketPIlScrollListAdapter.setContinueEditInfo(true);
        rTicketPIlScrollListAdapter.setReceiveTicketPersonInfoList(receiveTicketPersonInfoList);
        rTicketPIlScrollListAdapter.notifyDataSetChanged();
    }

    /**
     * Current country name. Like the province and city names below, it is stored and returned as
     * given, with no checks.
     */
    public String mCurrentCountryName;

    public String getmCurrentCountryName() {
        return mCurrentCountryName;
    }
    public void setmCurrentCountryName(String mCurrentCountryName) {
        this.mCurrentCountryName = mCurrentCountryName;
    }

    public String mCurrentProviceName;

    public String getmCurrentProviceName() {
        return mCurrentProviceName;
    }
    public void setmCurrentProviceName(String mCurrentProviceName) {
        this.mCurrentProviceName = mCurrentProviceName;
    }

    public String mCurrentCityName;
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

}
