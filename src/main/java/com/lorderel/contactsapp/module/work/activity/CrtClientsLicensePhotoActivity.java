/*
 * Hosts the business-licence photo step of creating or changing a client, tying
 * CrtClientsLicensePhotoView to a CrtClientsLicensePhotoControl built from the intent's apply-type
 * map, company name, Param and attachment list. editClientsInfo and startTimeSelectActivity open
 * sub-screens for results. Those results, and the licence photo picked under request 0x42, come
 * back through onActivityResult and are passed to the controller. A picked photo is decoded,
 * rotated by its reported degree, compressed to external storage by saveBitmapToJPGLocal, and its
 * saved path is handed to setUploadDoor.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.controller.CrtClientsLicensePhotoControl;
import com.lorderel.contactsapp.module.work.view.CrtClientsLicensePhotoView;
import com.lorderel.contactsapp.module.work.view.SerializableMap;
import com.lorderel.contactsapp.protocol.model.Attachment;
import com.lorderel.contactsapp.protocol.model.Param;
import com.lorderel.contactsapp.tools.BitmapLoader;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CrtClientsLicensePhotoActivity extends BaseActivity {

    private CrtClientsLicensePhotoActivity mContext;
    private String time;
    private CrtClientsLicensePhotoView mCrtClientsLicensePhotoView;
    private CrtClientsLicensePhotoControl crtClientsLicensePhotoControl;
    private Param param;
    private ArrayList<Attachment> attachment;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        String clientId = getIntent().getStringExtra("clientId");
        SerializableMap serializableMap = (SerializableMap) bundle.get("applyTypeMap");
        String companyName = getIntent().getStringExtra("mCompanyName");
        param = (Param) bundle.get("param");
        attachment = (ArrayList<Attachment>) bundle.get("attachment");
        mCrtClientsLicensePhotoView = (CrtClientsLicensePhotoView) findViewById(R.id.crt_clients_license_photo_view);
        mCrtClientsLicensePhotoView.initModule();                   //初始化view
        // A non-empty "clientId" puts the view into modification mode before the controller is
        // created.
        if (clientId != null && clientId.length() > 0) {
            mCrtClientsLicensePhotoView.modificationClients();       //兼容修改申请
        }
        crtClientsLicensePhotoControl = new CrtClientsLicensePhotoControl(mContext, mCrtClientsLicensePhotoView,serializableMap,companyName,param,attachment);
        mCrtClientsLicensePhotoView.setListener(crtClientsLicensePhotoControl);
        // The controller is registered both as the click listener and as the checked-change
        // listener, so both registrations must come after it is built.
        mCrtClientsLicensePhotoView.checkedChangeListener(crtClientsLicensePhotoControl);
    }

    public void editClientsInfo(String str, String type) {
        Intent intent = new Intent(mContext, EditClientsInfoActivity.class);
        intent.putExtra("str", str);
        intent.putExtra("type", type);
        // onActivityResult uses 2006 to send the edited text back to setEditClientsInfo.
        startActivityForResult(intent, 2006);
    }

    /**
     * The argument is used as the request code. onActivityResult only handles 2000, so
     * callers must pass 2000 to get the chosen date back.
     */
    public void startTimeSelectActivity(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, EndTimeSelectActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data means the sub-screen returned nothing, and this also drops a 0x42 result that
        // has no data.
        if (data == null) return;
        if (requestCode == 2006) { //修改备注
            if (data != null) {
                Bundle bundle = data.getExtras();
                String content = bundle.getString("content");
                String type = bundle.getString("type");

                String telephone = "";
                String address = "";

                if (type != null && "公司名称".equals(type)) {
                    telephone = bundle.getString("telephone");
                    address = bundle.getString("address");
                }

                crtClientsLicensePhotoControl.setEditClientsInfo(content, type, telephone, address);
            }
        } else if (requestCode == 2000) {    //设置时间

            // The chosen date comes back as a string under "data". It is kept in time and passed
            // to setEditDateInfo, and resultCode is not checked for this request.
            time = data.getStringExtra("data");
            data.getStringExtra("week");
            crtClientsLicensePhotoControl.setEditDateInfo(time);
        }else if(requestCode == 0x42){  //设置营业执照
            // Only RESULT_OK is handled. outputList must hold at least one path, and only the
            // first path is used.
            if(resultCode == RESULT_OK){
                ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
                // readPictureDegree returns a rotation in degrees for the file. A non-zero value,
                // such as 90, is applied to the decoded bitmap with toturn, while 0 leaves the
                // bitmap as decoded.
                int degree = BitmapSaveUtils.readPictureDegree(outputList.get(0));
                // 720 and 1280 are passed as BitmapLoader's size arguments before rotation and
                // compression.
                Bitmap bitmap = BitmapLoader.getBitmapFromFile(outputList.get(0), 720, 1280);
                if(degree != 0){
                    bitmap = BitmapSaveUtils.toturn(bitmap, degree);
                }
                // The image is always saved as upload.jpg at JPEG quality 20, so each new photo
                // overwrites the previous one. If decoding or saving fails, imagePath is null and
                // the current picture stays.
                String imagePath = saveBitmapToJPGLocal(bitmap, mContext, "upload", 20);
                if (imagePath != null) {
                    crtClientsLicensePhotoControl.setUploadDoor(imagePath);
                }
            }
        }
    }

    /**
     * Writes the bitmap to <external storage>/lorderel/pictures/<filename>.jpg, creating the
     * directories if needed. An existing file of that name is truncated and overwritten. Quality
     * is the 0 to 100 value used by Bitmap.compress. Returns the absolute path, or null for a null
     * bitmap or on any IOException.
     */
    public static String saveBitmapToJPGLocal(Bitmap bitmap, Context context, String filename, int quality) {
        String output = null;
        if (bitmap == null) {
            return null;
        }

        FileOutputStream out = null;
        try {
            // The leading slash in "/lorderel/pictures" still yields a child of the external
            // storage directory, because File(parent, child) joins the two. If mkdirs fails,
            // opening the stream throws FileNotFoundException and null is returned.
            File dirs = new File(Environment
                    .getExternalStorageDirectory(), "/lorderel/pictures");
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            File f = new File(dirs, filename + ".jpg");
            // createNewFile returns false when the file already exists, and the file is still
            // used, because FileOutputStream truncates it.
            f.createNewFile();

            out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            // The path is recorded only after compress and flush finish, so an exception before
            // this point leaves output null.
            output = f.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally on both success and failure. A failure to close is
            // only printed and does not change the returned path.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return output;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_crt_clients_license_photo;
    }

}
