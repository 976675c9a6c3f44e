/*
 * Handles the clicks of the add-contact entry screen: closing it, showing the user's own QR card,
 * opening contact search, starting a scan, and routing to the local contacts screen with the
 * session token. The QR card is fetched from the server. When the code is success and the payload
 * non-null, initView builds a dialog from it and an UpdataMyinfoEvent is posted. The card's QR
 * image arrives as a Base64 string, which createImage turns into a bitmap. QRCodeApply sends a
 * scanned code and closes the screen once the server reports success.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.dynamic.activity.AddContactsSearchActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SearchExistContactsActivity;
import com.lorderel.contactsapp.module.dynamic.view.AddContactsSearchView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyQrCardInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetMyQrCardInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class AddContactsSearchController implements View.OnClickListener {

    private AddContactsSearchActivity mContext;
    private AddContactsSearchView mAddContactsSearchView;

    private static final int REQUEST_IMAGE = 2;
    public static final int PIC_CODE = 1001;

    public AddContactsSearchController(AddContactsSearchActivity mContext, AddContactsSearchView mAddContactsSearchView) {
        this.mContext = mContext;
        this.mAddContactsSearchView = mAddContactsSearchView;
    }

    // 控件监听
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                mContext.finish();
                break;
            case R.id.rl_my_qr_code:
                creadErweiamDialog();
                break;
            case R.id.rl_input_name_phone:
                Intent intent = new Intent(mContext, SearchExistContactsActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.rl_add_from_QRcode:
                // Records the scan action through MobclickAgentEvents before the activity starts
                // the scanner.
                MobclickAgentEvents.actionEvent(mContext,"addcontacts","scanbar");
                mContext.startScanActivity();
                break;
            case R.id.rl_add_from_card:
                // Navigates by ARouter path rather than by class, passing the current token as a
                // string extra.
                ARouter.getInstance().build("/groupchat/local_contacts")
                        .withString("token", PreferenceManager.getCurrentSNAPI())
                        .navigation();
                break;
            default:
                break;
        }
    }

    private void creadErweiamDialog() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        String token = preferenceManager.getCurrentSNAPI();
        // Only onSuccess is overridden, so what happens on a network failure is left to
        // MBJsonCallback.
        MBRetrofitClient.getInstance().myQrCard(token)
                .enqueue(new MBJsonCallback<GetMyQrCardInfo>() {

                    @Override
                    public void onSuccess(GetMyQrCardInfo myqrcardinfo) {
                        String code = myqrcardinfo.getCode();
                        String msg = myqrcardinfo.getMsg();
                        // "20000" counts as success. A success with a null retval returns without
                        // showing a dialog or posting the event.
                        if ("20000".equals(code)) {// 请求成功
                            MyQrCardInfo myQrCardInfo = myqrcardinfo.getRetval();
                            if (myQrCardInfo == null) {
                                return;
                            }
                            initView(myQrCardInfo);
                            EventBus.getDefault().post(new UpdataMyinfoEvent());// 更新自己的 ME界面信息
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }
                });
    }

    public void initView(MyQrCardInfo myQrCardInfo) {
        // 创建dialog
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would overwrite content set earlier.
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.me_mybarcode_dialog);
        LinearLayout lt_my_qrcode_dialog = (LinearLayout) window.findViewById(R.id.my_qrcode_ciew);
        ImageView myface_img = (ImageView) window.findViewById(R.id.user_head_avatar);
        TextView myusername = (TextView) window.findViewById(R.id.tv_username);
        TextView myuserjob = (TextView) window.findViewById(R.id.user_job);
        TextView myusercompany = (TextView) window.findViewById(R.id.tv_user_company);
        ImageView myusercode = (ImageView) window.findViewById(R.id.iv_2d_barcode);

        if (myQrCardInfo != null) {
            // An empty qr_code shows an error, and the dialog stays open without card data.
            // Otherwise the avatar is loaded only when its URL is non-empty, and the name, job,
            // company and code image are filled.
            if (myQrCardInfo.getQr_code().equals("")) {
                ToastUtils.showError(mContext, "获取二维码出错");
            } else {
                if (!myQrCardInfo.getAvatar().equals("")){
                    Picasso.with(mContext)
                            .load(myQrCardInfo.getAvatar())
                            .into(myface_img);
                }
                myusername.setText(myQrCardInfo.getRealname());
                myuserjob.setText(myQrCardInfo.getPosition());
                myusercompany.setText(myQrCardInfo.getCompany());
                // createImage can return null, in which case setImageBitmap leaves the code image
                // blank.
                myusercode.setImageBitmap(createImage(myQrCardInfo.getQr_code()));
            }
        }
        // 我的二维码点击事件
        lt_my_qrcode_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 创建二维码位图
     */
    private Bitmap createImage(String url) {
        // Base64.decode throws on malformed input, which is caught here and turned into null.
        // decodeByteArray also returns null when the bytes are not a decodable image.
        try {
            byte[] b = Base64.decode(url, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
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
        // Starts the image selector with REQUEST_IMAGE (2). The code argument is not used, and the
        // method always returns true.
        ImageSelectorActivity.start(mContext, 1, 1, true, true, false, REQUEST_IMAGE,1);
        return true;
    }

    public void QRCodeApply(String barCode) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        String token = preferenceManager.getCurrentSNAPI();
        // Sends the scanned code with the fixed type "1". A success code shows the server message
        // and closes the screen. Any other code only shows the message, and a network failure
        // shows a fixed error.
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


}
