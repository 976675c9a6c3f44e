/*
 * Runs the certificate-information screen: onCreate reads two string extras, builds a
 * CertificateInformationControl around the view, makes it the view's listener and registers for
 * EventBus events until onDestroy. editClientsInfo and startTimeSelectActivity open child screens
 * for a result. onActivityResult sends each returned value back into the controller, keyed by
 * request code: 2006 for edited text, 2000 for a date, 66 for a picked photo. The photo is
 * compressed to a local JPEG, and its path becomes the upload value, which a ConImageRemoveEvent
 * clears again.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.ConImageRemoveEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.CertificateInformationControl;
import com.lorderel.contactsapp.module.work.view.CertificateInformationView;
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

public class CertificateInformationActivity extends BaseActivity {

    /**
     * Always this activity; it is kept so the controller and the static save helper get a context.
     */
    private CertificateInformationActivity mContext;
    private CertificateInformationView certificateInformationView;
    private CertificateInformationControl certificateInformationControl;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        String gsonInfoStrYYZZ = intent.getStringExtra("gsonInfoStrYYZZ");
        String gsonImgStrYYZZ = intent.getStringExtra("gsonImgStrYYZZ");

        certificateInformationView = (CertificateInformationView) findViewById(R.id.certificate_information_view);
        certificateInformationView.initModule();
        // The controller must exist before the next two calls, because it is the listener object
        // they hand to the view.
        certificateInformationControl = new CertificateInformationControl(mContext, certificateInformationView,gsonInfoStrYYZZ,gsonImgStrYYZZ);
        certificateInformationView.setListener(certificateInformationControl);
        certificateInformationView.checkedChangeListener(certificateInformationControl);
        // Pairs with the unregister in onDestroy; without it onEventMainThread is never called.
        EventBus.getDefault().register(this);
    }
    /**
     * 编辑企业信息
     */
    public void editClientsInfo(String data, String type) {
        Intent intent = new Intent(mContext, EditClientsInfoActivity.class);
        intent.putExtra("str", data);
        intent.putExtra("type", type);
        // 2006 is the request code that onActivityResult matches to pass the edited content back.
        startActivityForResult(intent, 2006);
    }
    /**
     * 选择时间
     */
    public void startTimeSelectActivity(int code) {
        Intent intent = new Intent();
        intent.setClass(this, EndTimeSelectActivity.class);
        // The caller picks the request code, but onActivityResult reads a returned date only for
        // code 2000.
        startActivityForResult(intent,code);
    }


    @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A child that returns no intent is ignored for every request code. Codes 2006 and 2000 do
        // not check resultCode; only 66 requires RESULT_OK.
        if (intent == null) return;
        if(requestCode==2006){
            if (intent != null){
                Bundle bundle = intent.getExtras();
                String data = bundle.getString("content");
                String type = bundle.getString("type");
                String telephone ="";
                String address="";
                // Only the "公司名称" type carries telephone and address; for any other type both
                // reach the controller as empty strings.
                if(type!=null&& "公司名称".equals(type)){
                    telephone = bundle.getString("telephone");
                    address = bundle.getString("address");
                }
                certificateInformationControl.setEditClientsInfo(data,type,telephone,address);
            }
        }
        if (requestCode == 2000 && intent != null) {
            // The returned "data" string is kept in the time field and forwarded as the chosen
            // date.
            time = intent.getStringExtra("data");
            intent.getStringExtra("week");
            certificateInformationControl.setEditDateInfo(time);

        }
        // Only the first path in outputList is used. It is decoded with 720 and 1280 as size
        // bounds, turned by its stored rotation when that is not 0, then saved at JPEG quality 20.
        if(requestCode == 66 && resultCode == RESULT_OK){
            ArrayList<String> outputList = (ArrayList<String>) intent.getSerializableExtra("outputList");
            int degree = BitmapSaveUtils.readPictureDegree(outputList.get(0));
            Bitmap bitmap = BitmapLoader.getBitmapFromFile(outputList.get(0), 720, 1280);
            if(degree != 0){
                bitmap = BitmapSaveUtils.toturn(bitmap,degree);
            }
            // The fixed name "upload" means each new photo replaces the same upload.jpg file.
            String photoStr = saveBitmapToJPGLocal(bitmap, mContext, "upload", 20);
            // A null path, from a failed decode or write, leaves the current upload value
            // unchanged.
            if (photoStr != null) {
                certificateInformationControl.setUploadDoor(photoStr);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConImageRemoveEvent event) {
        event.getType();
        event.getIndex();
        // Every removal event clears the upload value to an empty string, whatever type or index
        // it carries.
        certificateInformationControl.setUploadDoor("");
    }

    /*压缩，保存文件*/
    public static String saveBitmapToJPGLocal(Bitmap bitmap, Context context, String name, int quality) {
        if (bitmap == null) {
            return null;
        }

        FileOutputStream fileOutputStream = null;
        String filePaht = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory(),
                    "/lorderel/pictures");
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, name + ".jpg");
            // If the file already exists, createNewFile returns false and the stream below
            // truncates it, so the old image is overwritten.
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.flush();
            //写入文件存储的路径
            filePaht = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the stream even when compress or flush throws.
                if (fileOutputStream != null)
                    fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePaht;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_information;
    }
}
