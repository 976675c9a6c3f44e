/*
 * Edit screen for a framework contract image. initData builds the contract view and hands it, with
 * the "gsonImgStrKJHT" extra, to a FrameworkContractControl, then registers this activity for
 * EventBus events. A picture returned for request code 66 is turned upright, scaled, and
 * compressed to a JPEG on external storage, and its path is passed to the control through
 * setUploadDoor. A ConImageRemoveEvent passes an empty string there instead.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.ConImageRemoveEvent;
import com.lorderel.contactsapp.module.work.controller.FrameworkContractControl;
import com.lorderel.contactsapp.module.work.view.FrameworkContractView;
import com.lorderel.contactsapp.tools.BitmapLoader;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 框架合同编辑
 */

public class FrameworkContractActivity extends CommonActivity{


    private FrameworkContractActivity mContext;
    private FrameworkContractView frameworkContractView;
    private FrameworkContractControl frameworkContractControl;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_framework_contract;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data there is no path list to read, so the method stops here.
        if (data == null) {
            return;
        }
        //压缩图片
        if (requestCode == 66 && resultCode == RESULT_OK) {
            // Only the first path in the returned list is used.
            ArrayList<String> resultList = (ArrayList<String>) data.getSerializableExtra("outputList");
            int degree = BitmapSaveUtils.readPictureDegree(resultList.get(0));
            // The file is decoded with 720 and 1280 as size bounds before any rotation is applied.
            Bitmap bitmap = BitmapLoader.getBitmapFromFile(resultList.get(0), 720, 1280);
            if (degree != 0) {//按图片的旋转角度转正
                bitmap = BitmapSaveUtils.toturn(bitmap, degree);
            }
            //保存后的文件路径
            String imagePath = saveBitmapToJPGLocal(bitmap, mContext, "upload", 20);//压缩保存到本地
            // A null path means the bitmap was null or saving failed, and in that case the control
            // is left unchanged.
            if (imagePath != null) {
                frameworkContractControl.setUploadDoor(imagePath);
            }

        }
    }

    /**
     * 删除照片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConImageRemoveEvent event) {
        int type = event.getType();
        int index = event.getIndex();
        // The stored image path is cleared whatever the event's type and index are.
        frameworkContractControl.setUploadDoor("");
    }

    /*************************************************************************************************************
     * 功    能：将位图压缩保存到本地
     *
     * @param bitmap
     * @param context
     * @param bitName
     * @param quality
     * @return
     *************************************************************************************************************/
    public static String saveBitmapToJPGLocal(Bitmap bitmap, Context context, String bitName, int quality) {
        // Returns null for a null bitmap. It also returns null when any IO step throws, because
        // avatarPath is set only after the write completes.
        if (bitmap == null) {
            return null;
        }
        String avatarPath = null;
        FileOutputStream fos = null;
        try {
            // Files go under lorderel/pictures on external storage and are named bitName plus
            // ".jpg". Each save under the same name therefore replaces the previous file, since
            // FileOutputStream truncates it.
            File file = new File(Environment.getExternalStorageDirectory(), "/lorderel/pictures");
            //判断file是存在
            if (!file.exists()) {
                //创建文件夹
                file.mkdirs();
            }
            //创建进行保存的文件对象
            File mFile = new File(file, bitName + ".jpg");
            //创建文件
            mFile.createNewFile();
            fos = new FileOutputStream(mFile);

            //位图压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            //写入到本地
            fos.flush();
            avatarPath = mFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not compression succeeded.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return avatarPath;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // mContext is set here and later passed to saveBitmapToJPGLocal from onActivityResult.
        mContext = this;
        Intent intent = getIntent();
        String gsonImgStrKJHT = intent.getStringExtra("gsonImgStrKJHT");

        // The view is initialised before the control is built from it, and the control is then set
        // as the view's listener.
        frameworkContractView = (FrameworkContractView) findViewById(R.id.framework_contract_view);
        frameworkContractView.initModule();
        frameworkContractControl = new FrameworkContractControl(mContext, frameworkContractView, gsonImgStrKJHT);
        frameworkContractView.setListener(frameworkContractControl);
        EventBus.getDefault().register(this);

    }
    @Override
    @Instrumented
    public void onClick(View view) {
        // No click is handled here beyond the VdsAgent call.
        VdsAgent.onClick(this, view);
    }


}
