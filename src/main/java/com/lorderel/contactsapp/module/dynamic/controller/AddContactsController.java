/*
 * Drives the add/edit contact screen. When given a contact id, it fills the form from the server.
 * When given an image path, it starts compressing the card image. It routes clicks to scanning,
 * card capture, region picking, label editing or saving. Saving reads every form field, validates
 * the fields in a fixed order, cuts the phone down to its last 11 characters, and sends an edit
 * request when an id is set or an add request otherwise. Results reach the activity through
 * toasts, by finishing it, through a CircleAddressEvent on EventBus after success, and through a
 * what=3 message on the shared Handler when a save fails.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.ClientAndContactInfo;
import com.lorderel.contactsapp.module.Event.common.CircleAddressEvent;
import com.lorderel.contactsapp.module.contacts.activity.SettingLableActivity;
import com.lorderel.contactsapp.module.dynamic.activity.AddContactsActivity;
import com.lorderel.contactsapp.module.dynamic.view.AddContactsView;
import com.lorderel.contactsapp.module.work.controller.AnalysisCardControl;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.FriendContactGetData;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetFriendContactGetData;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.CommonUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.RegexUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * onClick reacts only to the ids in its switch, and onTouch ignores which view was touched, so the
 * instance is meant to be set as listener on those controls.
 */
public class AddContactsController implements View.OnClickListener, View.OnTouchListener {
    private AddContactsActivity mContext;
    private AddContactsView mAddContactsView;
    /**
     * Contact id. When it is non-null and non-empty, the constructor loads that contact and
     * saveInfos sends an edit instead of an add.
     */
    private String mId;
    private Handler mHandler;
    /**
     * Image path given to the constructor. The literal "nouserimages" skips compression.
     */
    private String mPath;
    private ClientAndContactInfo clientAndContactInfo;
    /**
     * Holds the latest save request, either edit or add, created in saveInfos.
     */
    private Call<BaseResponse> call;
    /**
     * Request code (5005) used when starting the label screen from onClick.
     */
    private int requestCodeMark = 5005;
    private AnalysisCardControl mAnalysisCardControl;
    /**
     * Region names and codes are written from outside, through these public fields or the setters.
     * In this class the names are only printed in saveInfos; the region that gets saved is read
     * from tv_city instead.
     */
    public String mCurrentCountryName,mCurrentProviceName, mCurrentCityName, currentcountrycode, currentprovicecode, currentcitycode;
    /**
     * Passed by infosFromPhotoCard to pickPhoto, which starts the selector with REQUEST_IMAGE
     * whatever the argument is.
     */
    public static final int PIC_CODE = 1001;
    private static final int REQUEST_IMAGE = 2;

    public AddContactsController(AddContactsActivity mContext, AddContactsView mAddContactsView, String id, Handler mHandler, String path, AnalysisCardControl analysisCardControl) {
        this.mContext = mContext;
        this.mAddContactsView = mAddContactsView;
        this.mId = id;
        this.mHandler = mHandler;
        this.mPath = path;
        this.mAnalysisCardControl = analysisCardControl;
        // The load is asynchronous, so setDatas fills the fields later, after the constructor has
        // returned.
        if (this.mId != null && mId.length() > 0) {
            getContactsInfos(mId);
        }
        // A null path skips both branches. The failure toast appears only for an empty path,
        // because null and "nouserimages" are filtered out first.
        if (mPath != null && !"nouserimages".equals(mPath)) {
            if (mPath != null && !"".equals(mPath)) {
                mAnalysisCardControl.compressImage(mPath);
            } else {
                ToastUtils.show(mContext, "获取图片失败!", Toast.LENGTH_SHORT);
            }
        }

    }

    /**
     * 获取联系人信息
     */
    private void getContactsInfos(String id) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        String token = preferenceManager.getCurrentSNAPI();
        // enqueue delivers the result later on the callbacks. The loading dialog is created in
        // onStart and dismissed on both success and failure.
        MBRetrofitClient.getInstance().getFriendContactGetData(token, id).enqueue(new MBJsonCallback<GetFriendContactGetData>() {

            @Override
            public void onStart() {
                // 可以显示一个加载框
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetFriendContactGetData response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                // "20000" is the success code. Any other code shows the server's own msg and
                // leaves the form as it is.
                if ("20000".equals(code)) {
                    FriendContactGetData mFriendContactGetData = response.getRetval();
                    setDatas(mFriendContactGetData);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetFriendContactGetData> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, "网络异常");
            }
        });
    }

    /**
     * 赋值
     * @param mFriendContactGetData
     */
    private void setDatas(FriendContactGetData mFriendContactGetData) {
        // A null payload leaves the form untouched. Each null field is written as an empty string.
        if (mFriendContactGetData != null) {
            mAddContactsView.et_name.setText(mFriendContactGetData.getRealname() != null ? mFriendContactGetData.getRealname() : "");
            mAddContactsView.et_company.setText(mFriendContactGetData.getCompany() != null ? mFriendContactGetData.getCompany() : "");
            mAddContactsView.et_position.setText(mFriendContactGetData.getPosition() != null ? mFriendContactGetData.getPosition() : "");
            // The region text lands in tv_city, which saveInfos later sends as the address name.
            mAddContactsView.tv_city.setText(mFriendContactGetData.getRegion() != null ? mFriendContactGetData.getRegion() : "");
            mAddContactsView.et_address.setText(mFriendContactGetData.getAddress() != null ? mFriendContactGetData.getAddress() : "");
            mAddContactsView.et_telephone.setText(mFriendContactGetData.getMobile() != null ? mFriendContactGetData.getMobile() : "");
            mAddContactsView.tv_mark.setText(mFriendContactGetData.getTabs() != null ? mFriendContactGetData.getTabs() : "");
        }
    }


    // 控件监听
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                mContext.finish();
                break;
            case R.id.rl_add_from_QRcode:
                mContext.startScanActivity();
                break;
            case R.id.rl_add_from_card:
                infosFromPhotoCard();
                break;
            case R.id.bt_save:
                saveInfos();
                break;
            case R.id.tv_select_city:
                mContext.startWindowActivity();
                break;
            case R.id.rl_mark:
                // Passes the current label text as the "tabs" extra so the label screen opens with
                // the existing labels, and starts it under requestCodeMark (5005).
                Intent mark = new Intent(mContext, SettingLableActivity.class);
                String labels = mAddContactsView.tv_mark.getText().toString().trim();
                mark.putExtra("tabs", labels == null ? "" : labels);
                mContext.startActivityForResult(mark, requestCodeMark);
                break;
            default:
                break;
        }
    }

    /**
     * 名片识别
     */
    private void infosFromPhotoCard() {
        pickPhoto(PIC_CODE);
    }

    /**
     * 拍照/图库获取图片
     */
    public boolean pickPhoto(int code) {
        // Opens the image selector on mContext with REQUEST_IMAGE (2). The method always returns
        // true.
        ImageSelectorActivity.start(mContext, 1, 1, true, true, false, REQUEST_IMAGE,1);
        return true;
    }


    /**
     * 名片识别数据
     * @param clientAndContactInfo
     */
    public void setCardInfo(ClientAndContactInfo clientAndContactInfo) {
        // Unlike setDatas, values are written as given, with no empty-string substitution. Region
        // and labels keep whatever they held before.
        if (clientAndContactInfo != null) {
            String FormattedName = clientAndContactInfo.getFormattedName();
            String organization = clientAndContactInfo.getOrganization();
            String position = clientAndContactInfo.getPosition();
            String address = clientAndContactInfo.getAddress();
            String telephone = clientAndContactInfo.getTelephone();
            mAddContactsView.et_name.setText(FormattedName);
            mAddContactsView.et_company.setText(organization);
            mAddContactsView.et_position.setText(position);
            mAddContactsView.et_address.setText(address);
            mAddContactsView.et_telephone.setText(telephone);
        }
    }

    /**
     * Sends the scanned code with the fixed type "1". On the success code the server message is
     * shown and the screen closes. Otherwise only the message is shown, and a network failure
     * shows a fixed error.
     */
    public void QRCodeApply(String barCode) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        String token = preferenceManager.getCurrentSNAPI();
        MBRetrofitClient.getInstance().QRCodeApply(token, barCode, "1").enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    ToastUtils.showError(mContext, msg);
                    mContext.finish();
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtils.showError(mContext, "网络错误");
            }
        });
    }

    /**
     * 保存信息
     */
    private void saveInfos() {
        // Checks run in this order and stop at the first failure with a toast: empty name, name
        // over 20, company over 30, position over 30, address over 30, empty phone, phone under 11
        // characters, then the mobile-number pattern.
        String contactname = mAddContactsView.et_name.getText().toString().trim();
        if (contactname != null && contactname.length() == 0) {
            ToastUtils.showError(mContext, "请输入姓名");
            return;
        }
        if (contactname != null && contactname.length() > 20) {
            ToastUtils.showError(mContext, "姓名不超过20个字符");
            return;
        }
        String community = mAddContactsView.et_company.getText().toString().trim();
        if (community != null && community.length() > 30) {
            ToastUtils.showError(mContext, "公司不超过30个字符");
            return;
        }
        String position = mAddContactsView.et_position.getText().toString().trim();
        if (position != null && position.length() > 30) {
            ToastUtils.showError(mContext, "职位不超过20个字符");
            return;
        }
        String address = mAddContactsView.et_address.getText().toString().trim();
        if (address != null && address.length() > 30) {
            ToastUtils.showError(mContext, "地址不超过30个字符");
            return;
        }
        // Spaces are removed before the length checks, so "139 1234 5678" counts as 11 characters.
        String mobile_tel = mAddContactsView.et_telephone.getText().toString().trim().replace(" ", "");
        if (mobile_tel != null && mobile_tel.length() == 0) {
            ToastUtils.showError(mContext, "请输入手机号码");
            return;
        }
        // Keeps only the last 11 characters, which drops any prefix. For example, "+8613912345678"
        // has 14 characters and substring(3, 14) gives "13912345678". That result is both what
        // RegexUtils.isMobileNO checks and what is sent.
        if (mobile_tel != null && mobile_tel.length() >= 11) {
            int length = mobile_tel.length();
            mobile_tel = mobile_tel.substring(mobile_tel.length() - 11, length);
            mobile_tel = (mobile_tel == null ? "" : mobile_tel);
        } else {
            ToastUtils.showError(mContext, "您输入的手机有误");
            return;
        }

        if (mobile_tel != null) {
            if (RegexUtils.isMobileNO(mobile_tel)) {
                String addressname = mAddContactsView.tv_city.getText().toString().trim();
                System.out.println("name" + contactname);
                System.out.println("name" + community);
                System.out.println("name" + position);
                System.out.println("name" + address);
                System.out.println("name" + mobile_tel);
                System.out.println("name" + mCurrentCountryName + mCurrentProviceName + mCurrentCityName);

                String tab = mAddContactsView.tv_mark.getText().toString().trim();

                // Clearing the save listener makes further taps on bt_save do nothing while the
                // request runs. This class never sets it again; on failure it only sends the
                // what=3 message to mHandler.
                mAddContactsView.bt_save.setOnClickListener(null);

                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                String token = preferenceManager.getCurrentSNAPI();
                // Uses the same id test as the constructor to choose between editing the loaded
                // contact and adding a new one. Both requests take the trimmed fields, the
                // shortened phone, the tv_city text as address name, and the tv_mark labels.
                if (mId != null && mId.length() > 0) {
                    call = MBRetrofitClient.getInstance().getFriendContactEdit(token, mId, contactname, mobile_tel, community, position, addressname, address,tab);
                } else {
                    call = MBRetrofitClient.getInstance().getFriendContactAdd(token, contactname, mobile_tel, community, position, addressname, address,tab);
                }
                call.enqueue(new MBJsonCallback<BaseResponse>() {

                    @Override
                    public void onStart() {
                        // 可以显示一个加载框
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // On success the server message is shown, CircleAddressEvent tells
                        // EventBus subscribers to refresh, and the screen closes.
                        if ("20000".equals(code)) {
                            ToastUtils.showError(mContext, msg);
                            EventBus.getDefault().post(new CircleAddressEvent());// 更新信息
                            mContext.finish();
                        } else {
                            ToastUtils.showError(mContext, msg);
                            // A new Message with what=3 is sent both on a rejected save and on a
                            // network failure, so the handler gets the same signal for both.
                            Message message = new Message();
                            message.what = 3;
                            mHandler.sendMessage(message);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        ProgressDialogUtils.dismiss();
                        ToastUtils.showError(mContext, "网络异常");
                        Message message = new Message();
                        message.what = 3;
                        mHandler.sendMessage(message);
                    }
                });
            } else {
                ToastUtils.showError(mContext, "您输入的手机有误");
                return;
            }
        } else {
            ToastUtils.showError(mContext, "请输入手机号码");
            return;
        }

    }

    // 触摸 相应api 点击其他地方收起键盘
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the keyboard on any touch of a view this is set on. Returning false leaves the
        // event unconsumed, so normal touch handling still runs.
        CommonUtils.hideSoftInput(mAddContactsView.et_name.getContext(), mAddContactsView.et_name);// 隐藏键盘
        return false;
    }

    public ClientAndContactInfo getClientAndContactInfo() {
        return clientAndContactInfo;
    }

    public void setClientAndContactInfo(ClientAndContactInfo clientAndContactInfo) {
        this.clientAndContactInfo = clientAndContactInfo;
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
