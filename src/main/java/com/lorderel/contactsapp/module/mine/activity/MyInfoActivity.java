/*
 * Shows and edits the signed-in user's profile. onCreate reads the session value snapi, builds
 * MyInfoView and a MyInfoController wired to it, and loads the profile. The controller opens each
 * edit screen through the public start* methods, and each screen has its own request code (200 and
 * 2000 to 2009). onActivityResult then updates the matching view label and sends the new value to
 * the controller together with snapi. Region and supply-type choices made in the picker dialogs
 * arrive through the OnSelectedDataListener callbacks and take the same route.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.account.activity.IndustrySelectActivity;
import com.lorderel.contactsapp.module.account.activity.SelectLoginPopupWindow;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.mine.controller.MyInfoController;
import com.lorderel.contactsapp.module.mine.view.MyInfoView;
import com.lorderel.contactsapp.protocol.model.UserIndexInfo;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.PickerViewUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * @desc 我的界面
 */
public class MyInfoActivity extends BaseActivity implements PickerViewUtils.OnSelectedDataListener {
    /**
     * The launching intent, kept so initdData can read its extras.
     */
    private Intent intent;
    /**
     * Session value read once in onCreate and passed with every controller load and field update.
     */
    private String snapi;
    private MyInfoController mMyInfoController;
    private MyInfoView mMyInfoView;
    public PickerViewUtils mPickerViewUtils;
    /**
     * Sent as the "other" extra when opening MeOtherInfoActivity.
     */
    private static final int INMSG = 3;
    /**
     * Request code that onRequestPermissionsResult matches before it picks a photo.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 140;
    /**
     * Profile object last returned by the industry picker (request 2002).
     */
    private UserIndexInfo myindexinfo;
    private ArrayList<String> urlList;

    /**
     * Labels for the supply-type picker. Each call to startUpdatesupplytypeldActivity refills it
     * from the string array.
     */
    ArrayList unitDatas=new ArrayList();
    @Override
    protected int getLayoutId() {
        return R.layout.me_myinfo;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // snapi must be read before initdData, because the load and every later update send it.
        snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        intent = getIntent();
        mMyInfoView = (MyInfoView) findViewById(R.id.my_info_view);
        // The view is set up before the controller is built on it and registered as its listener.
        mMyInfoView.initModule();
        mMyInfoController = new MyInfoController(mMyInfoView, this);
        mMyInfoView.setListeners(mMyInfoController);
        initdData();
        // The picker's listener is this activity, so picker selections arrive in onSelectedData
        // and onSelectedArea.
        mPickerViewUtils = new PickerViewUtils();
        mPickerViewUtils.setOnSelectedDataListener(this);
        mPickerViewUtils.onCreate(this,"");
    }


    private void initdData() {
        String tag = intent.getStringExtra("tag");
        // Loads the profile for snapi. getTags runs here and again in onResume, so on first start
        // it runs twice, and it runs once more after each return from a child screen.
        mMyInfoController.updata(snapi);
        mMyInfoController.getTags();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMyInfoController.getTags();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 2001 and 200 also require RESULT_OK. The other branches act whenever data is
        // non-null.
        if (resultCode == RESULT_OK && requestCode == 2001) {
            if (data == null) {
                return;
            }
            // The first path in outputList is shown through Picasso and uploaded as the avatar.
            ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
            Picasso.with(this)
                    .load(new File(outputList.get(0)))
                    .into(mMyInfoView.userHeadAvatar);
            mMyInfoController.setAvatar(outputList.get(0), snapi);
        } else if (requestCode == 2000) {
            if (data != null) {

                // ClipPictureActivity (request 2000) returns the cropped image as bytes under
                // "bitmap". They are decoded, saved to a file named by a random long, and that
                // file's path is uploaded.
                byte[] bitmap = data.getByteArrayExtra("bitmap");
                Bitmap avatar = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
                //本地缓存目录
                File file = new File(Environment.getExternalStorageDirectory(), "/lorderel/imgCache");
                // mkdirs creates the whole cache path when any part of it is missing.
                if (!file.exists()) {
                    file.mkdirs();
                }
                File absoluteImagePath = BitmapSaveUtils.getAbsoluteImagePath(this, avatar,
                        String.valueOf(new Random().nextLong()));
                // When the save gives no file, the avatar is neither shown nor uploaded.
                if (absoluteImagePath == null) {
                    return;
                }
                mMyInfoView.userHeadAvatar.setImageBitmap(avatar);
                mMyInfoController.setAvatar(absoluteImagePath.getPath(), snapi);
            }
        } else if (requestCode == 2002) {
            if (data != null) {
                String id = data.getStringExtra("key");
                String name = data.getStringExtra("value");
                // The industry picker returns the chosen id and name and the updated profile. The
                // profile goes to the controller, the name to the label, and the id is saved as
                // field "industry".
                myindexinfo = (UserIndexInfo) data.getSerializableExtra("MYINDEXINFO");
                mMyInfoController.sendmyinfo(myindexinfo);
                mMyInfoView.userJob.setText(name);
                mMyInfoController.updataField(id, "industry", snapi);
            }
        } else if (requestCode == 2003) {
            if (data != null) {
                // Requests 2003, 2005 and 2006 all read the edited text under "textcontent". They
                // differ only in the label they update and the field name they save: realname,
                // company or position.
                String realname = data.getStringExtra("textcontent");
                mMyInfoView.userName.setText(realname);
                mMyInfoController.updataField(realname, "realname", snapi);
            }
        } else if (requestCode == 2004) {
            if (data != null) {
                // Request 2004 comes from startOtherInfoActivity, and the text arrives under
                // "myinfo" rather than "textcontent".
                String info = data.getStringExtra("myinfo");
                mMyInfoView.userResume.setText(info);
                mMyInfoController.updataField(info, "info", snapi);
            }
        } else if (requestCode == 2005) {
            if (data != null) {
                String company = data.getStringExtra("textcontent");
                mMyInfoView.userCompany.setText(company);
                mMyInfoController.updataField(company, "company", snapi);
            }
        } else if (requestCode == 2006) {
            if (data != null) {
                String nowjob = data.getStringExtra("textcontent");
                mMyInfoView.userNowJob.setText(nowjob);
                mMyInfoController.updataField(nowjob, "position", snapi);
            }
        } else if (requestCode == 2007) {
            if (data != null) {
                // The value defaults to 100 when the extra is absent. Only 1 (saved as "1", man)
                // and 2 (saved as "2", woman) change anything; any other value leaves sex
                // untouched.
                int sex = data.getIntExtra("switch", 100);
                switch (sex) {
                    case 1:
                        mMyInfoController.updataField("1", "sex", snapi);
                        mMyInfoView.userSex.setText(getString(R.string.man));
                        break;
                    case 2:
                        mMyInfoController.updataField("2", "sex", snapi);
                        mMyInfoView.userSex.setText(getString(R.string.woman));
                        break;
                }
            }
        } else if (requestCode == 2008) {
            if (data != null) {
                // The region screen returns a display name plus province and city codes. Only the
                // codes are saved, and the name is what the view shows.
                Bundle bundle = data.getExtras();
                String sheng = bundle.getString("name");
                String currentprovicecode = bundle.getString("currentprovicecode");
                String currentcitycode = bundle.getString("currentcitycode");
                mMyInfoController.updataRegion(currentprovicecode, currentcitycode, snapi);
                mMyInfoView.updataview(sheng);
            }
        } else if (requestCode == 2009) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String supply = bundle.getString("supply");
                String supplynum = bundle.getString("supplynum");
                // The numeric code is saved as supply_type, the same field onSelectedData writes,
                // while the label is what the view shows.
                mMyInfoController.updataField(supplynum, "supply_type", snapi);
                mMyInfoView.updatasupplyview(supply);
            }
        }
        // This is a separate if, not part of the chain above. Request 200 is the crop started by
        // getSystemClip, which returns a small bitmap under "data". It is saved to a file, shown
        // resized to 70x70 with a center crop, and its path is uploaded.
        if (200 == requestCode && resultCode == RESULT_OK) {
            Bitmap bitmap = data.getParcelableExtra("data");
            // 将小图片保存为商户更新头像接口所需要的文件类型
            File absoluteImagePath = BitmapSaveUtils.getAbsoluteImagePath(this, bitmap,
                    String.valueOf(new Random().nextLong()));
            if (absoluteImagePath == null) {
                return;
            }
            Picasso.with(this).load(absoluteImagePath).resize(70, 70)
                    .centerCrop().into(mMyInfoView.userHeadAvatar);
            mMyInfoController.setAvatar(absoluteImagePath.getPath(), snapi);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
                // Photo picking goes ahead only when the one permission asked for (storage) is
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mMyInfoController.pickPhoto();
                } else {
                    ToastUtils.showError(this, getString(R.string.no_permissions));
                }
        }
    }


    /**
     * 系统剪贴
     *
     * @param bitmap
     */
    private void getSystemClip(Bitmap bitmap) {
        // The bitmap is inserted into the media store so the crop intent gets a content Uri to
        // work on.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null));
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        // The crop asks for a 1:1 area scaled to 150x150 and returned inline. Its result is
        // handled under request 200 in onActivityResult.
        intent.setAction("com.android.camera.action.CROP");//设置Action
        intent.setDataAndType(uri, "image/*");//设置Data和Type
        intent.putExtra("crop", "true");//设置crop=true才代表裁剪
        intent.putExtra("aspectX", 1);//X方向上的比例
        intent.putExtra("aspectY", 1);//Y方向上的比例
        intent.putExtra("outputX", 150);//裁剪区的宽
        intent.putExtra("outputY", 150);//裁剪区的高
        intent.putExtra("return-data", true);//设置为返回数据
        startActivityForResult(intent, 200);
    }


    public void starterweimaActivity(UserIndexInfo userIndexInfo) {
        //跳转我的二维码
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The QR-code screen gets the whole profile under "MYINDEXINFO".
        bundle.putSerializable("MYINDEXINFO", userIndexInfo);
        intent.putExtras(bundle);
        intent.setClass(this, MyQRCodeActivity.class);
        startActivity(intent);
    }

    public void startOtherInfoActivity(String text) {
        //跳转到其他信息
        Intent intent = new Intent();
        // "trim" carries the current text to edit. The result comes back as request 2004 with the
        // new text under "myinfo".
        intent.putExtra("other", INMSG);
        intent.putExtra("trim", text);
        intent.setClass(this, MeOtherInfoActivity.class);
        startActivityForResult(intent, 2004);
    }

    public void startMycardcaActivity(String uid){
        // Only the uid is passed to the business card screen, and no result is awaited.
        Intent i = new Intent(this,BusinessCardActivity.class);
        i.putExtra("uid",uid);
        startActivity(i);
    }

    public void startEducationActivity() {

        Intent intent = new Intent();
        intent.setClass(this, AddExperienceActivity.class);
        // Both experience launchers open AddExperienceActivity and differ only in the "tag" extra:
        // 0 here, 1 in startWorkeExperienceActivity.
        intent.putExtra("tag", 0);
        startActivity(intent);
    }

    public void startWorkeExperienceActivity() {
        Intent intent = new Intent();
        intent.putExtra("tag", 1);
        intent.setClass(this, AddExperienceActivity.class);
        startActivity(intent);
    }

    public void startClipPictureActivity(String code) {
        //进行照片裁剪
        Intent intent = new Intent();
        intent.setClass(this, ClipPictureActivity.class);
        intent.putExtra("imgUrl", code);
        // The clip screen gets the image location under "imgUrl" and answers as request 2000 with
        // image bytes.
        startActivityForResult(intent, 2000);
    }

    public void startIndustrySelectActivity(UserIndexInfo userIndexInfo) {
        //进行双列表选择
        Intent intent = new Intent();
        intent.putExtra("SN_API", snapi);
        intent.setClass(this, IndustrySelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MYINDEXINFO", userIndexInfo);
        intent.putExtras(bundle);
        // The result is handled under request 2002, which also returns the updated profile under
        // the same key.
        startActivityForResult(intent, 2002);
    }

    public void startUpdatefileldActivity(String text, int tag, int keyTag) {
        //进行修改字段
        Intent intent = new Intent();
        intent.putExtra("SN_API", snapi);
        intent.putExtra("other", tag);
        intent.putExtra("text", text);
        intent.setClass(this, UpdatefileldActivity.class);
        // The caller's keyTag becomes the request code, so it decides which onActivityResult
        // branch applies the edit, for example 2005 for company.
        startActivityForResult(intent, keyTag);
    }

    public void startPopupWindowActivity() {
        //进行性别popupwindow选择
        Intent intent = new Intent();
        intent.putExtra("SN_API", snapi);
        intent.putExtra("mode", "selectSex");
        intent.setClass(this, SelectLoginPopupWindow.class);
        // SelectLoginPopupWindow runs in "selectSex" mode, and its choice comes back as request
        // 2007 under "switch".
        startActivityForResult(intent, 2007);
    }

    public void startWindowActivity() {
        // Shows the picker's pvOptions dialog, and its choice is reported through this activity's
        // listener callbacks.
        mPickerViewUtils.pvOptions.show();
    }

    public void startUpdatesupplytypeldActivity() {
        //进行修改供应类型
        String[] strArray = getResources().getStringArray(R.array.WheelArrayDefault);
        // The list is cleared before refilling so repeated opens don't stack duplicate labels. Its
        // order is the array order, which onSelectedData turns into codes.
        unitDatas.clear();
        for (int i = 0; i < strArray.length; i++) {
            unitDatas.add(strArray[i]);
        }
        mPickerViewUtils.setData(unitDatas);
        mPickerViewUtils.unitOptions.show();
    }

    @Override
    public void onSelectedData(String data) {
        // The supply_type code is the 1-based position of the chosen label, and 0 if it isn't
        // found. For example, the third label sends "3". The loop stops at the first match.
        int supplyType = 0;
        for(int i = 0; i<unitDatas.size();i++){
            if(data.equals(unitDatas.get(i))){
                supplyType = i+1;
                break;
            }
        }

        mMyInfoController.updataField(""+supplyType, "supply_type", snapi);
        mMyInfoView.updatasupplyview(data);


    }

    @Override
    public void onSelectedArea(String one, String two, String three) {

        // "全部" maps to an empty id, and any empty id stops the save below. Otherwise each name is
        // looked up in the picker's province or city map.
        String provinceId = "";
        String cityId = "";


            if (TextUtils.equals("全部", one)) {
                provinceId = "";
            } else {
                provinceId = "" + mPickerViewUtils.provinceHashMap.get(one);
            }
            if (TextUtils.equals("全部", two)) {
                cityId = "";
            } else {
                cityId =  "" + mPickerViewUtils.cityHashMap.get(two);
            }



        // The region is saved only when both ids are non-empty. For example, province "A" and city
        // "B" save their two mapped ids and the view shows "A B". Province "全部" saves nothing.
        if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
            mMyInfoController.updataRegion(provinceId, cityId, snapi);
            mMyInfoView.updataview(one + " " + two);
        }
    }

    /**
     * Date selection is not used on this screen, so the callback does nothing.
     */
    @Override
    public void onSelectedTime(String date) {

    }
}
