/*
 * Manages a screen holding one framework-contract image. It shows an existing image, lets the user
 * view that image or pick a new one, uploads the picked file and hands the resulting URL back to
 * the calling activity. Tapping the photo sets clickState, and disposeImagePath checks clickState
 * before it stores a path, so the tap must come before setUploadDoor for an upload's URL to be
 * kept. The stored URL field is what commitDatas returns as the activity result.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.ConShowBigRemoveActivity;
import com.lorderel.contactsapp.module.work.activity.FrameworkContractActivity;
import com.lorderel.contactsapp.module.work.view.FrameworkContractView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ImagesInfo;
import com.lorderel.contactsapp.protocol.response.GetImagesInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class FrameworkContractControl implements View.OnClickListener {

    private FrameworkContractActivity mContext;
    private FrameworkContractView mFrameworkContractView;
    /**
     * Slot that the current pick or upload belongs to. It stays 0 until the photo is tapped, and
     * disposeImagePath ignores paths while it differs from FRAMEWORK_CONTRACT.
     */
    private int clickState = 0;
    private String imagePath;

    /**
     * Remote URL of the contract image, set by the constructor or by a successful upload and
     * returned by commitDatas. While it is non-empty, tapping the photo opens the viewer instead
     * of the picker.
     */
    private String framework_contract_imagepath; //框架合同的图片

    private final int FRAMEWORK_CONTRACT = 6; //框架合同
    private String mPath;
    private String gsonImgStrKJHT;



    public FrameworkContractControl(FrameworkContractActivity context, FrameworkContractView view,String imagepath) {
        this.mContext = context;
        this.mFrameworkContractView = view;

            // A null or empty path leaves the view untouched and the field null, so the first
            // photo tap opens the picker.
            if(imagepath!=null && imagepath.length()>0){
                this.mFrameworkContractView.setUploadDoor(imagepath, clickState, mContext);
                this.framework_contract_imagepath = imagepath;
            }

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId() ) {
            case R.id.iv_framework_contract_photo:
                clickState = FRAMEWORK_CONTRACT;
                // With an image already stored, the tap opens the viewer with it as the remote
                // path at index 0; otherwise the gallery picker opens.
                if(framework_contract_imagepath!=null && framework_contract_imagepath.length()>0){
                    Intent intent = new Intent(mContext , ConShowBigRemoveActivity.class);
                    intent.putExtra("type" , 1);
                    intent.putExtra("index",0);
                    intent.putExtra("remotepath", framework_contract_imagepath);
                    intent.putExtra("name", "框架合同");
                    mContext.startActivity(intent);
                }else{
                    pickPhoto();
                }

                break;
            case R.id.black:
                mContext.finish();
                break;
            case R.id.register_title:
                commitDatas(true);
                break;
        }
    }


        private void commitDatas(boolean b) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Returns the current URL under the key framework_contract_imagepath, or null if none was
        // ever set, with result code 0.
        bundle.putString("framework_contract_imagepath" , framework_contract_imagepath);


        intent.putExtras(bundle);
        mContext.setResult(0,intent);
        mContext.finish();
    }


    /**
     * 从本地相册上传图片
     */
    public boolean pickPhoto() {
        ImageSelectorActivity.start(mContext, 9, 2, true, true, false, 66, 0);
        return true;
    }

    /**
     * 获取上传图片的路径
     *
     * @param path 上传图路径
     */
    public void setUploadDoor(String path) {
        mPath = path;
        int index = clickState;
        // The view shows the local path before the upload starts, using clickState as the slot
        // index.
        mFrameworkContractView.setUploadDoor(path, index, mContext);
            // A non-empty path is uploaded on a new thread. An empty path stores "" at once, so
            // the next tap opens the picker again and commitDatas returns an empty string.
            if(path!=null && path.length()>0){
                new Thread(new Runnable() { //用子线程
                    @Override
                    public void run() {
                        upLoadImage(path);
                    }
                }).start();
            }else{
                disposeImagePath("");
            }
    }

    /**
     * 在此处处理选中的图片
     *
     * @param changedImagePath 图片路径
     */
    //文件上传
    private void upLoadImage(String changedImagePath) {
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        File file = new File(changedImagePath);
        // The whole file is sent as the request body with a multipart/form-data media type.
        RequestBody requesFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MBRetrofitClient.getInstance().upLoadImages(currentSNAPI, requesFile).enqueue(new MBJsonCallback<GetImagesInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                // Showing and dismissing the progress dialog are both posted through
                // runOnUiThread. Each outcome (success code, other code, network failure)
                // dismisses the dialog that onStart opened.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.create(mContext);
                    }
                });
            }

            @Override
            public void onSuccess(final GetImagesInfo getImagesInfo) {
                String code = getImagesInfo.getCode();
                ImagesInfo retval = getImagesInfo.getRetval();
                System.out.println(code);
                // Only the code "20000" counts as success. A success with no retval still shows
                // the success toast but keeps the previous URL.
                if ("20000".equals(code)) {
                    if (retval != null) {

                        imagePath = retval.getUrl();
                        disposeImagePath(imagePath);
                    }
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogUtils.dismiss();
                        }
                    });
                    ToastUtils.showSuccess(mContext, "上传图像成功");
                } else {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogUtils.dismiss();
                        }
                    });
                    ToastUtils.showError(mContext, "上传图像失败");
                }

            }

            @Override
            public void onFailure(Call<GetImagesInfo> call, Throwable throwable) {
                super.onFailure(call, throwable);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.dismiss();
                    }
                });
                ToastUtils.showError(mContext, "网络异常");
            }
        });
    }

/**
 * Stores the path only while clickState equals FRAMEWORK_CONTRACT. For example, a setUploadDoor
 * call before any photo tap leaves clickState at 0, and the returned URL is dropped.
 */
private void disposeImagePath(String path){
    if (clickState == FRAMEWORK_CONTRACT) {

        framework_contract_imagepath = path;
        System.out.println("framework_contract_imagepath"+framework_contract_imagepath);
    }
}


}
