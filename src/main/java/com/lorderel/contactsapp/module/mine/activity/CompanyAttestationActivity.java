/*
 * Drives a screen where a user enters a real name and a company name, attaches front and back
 * ID-card photos and a business-license photo, and submits them for review. On start the form is
 * shown as uncertified, then login() and scheduleUser() fetch the server's review state.
 * AttestationStatus() uses that state to lock or unlock the form, and scheduleInfo() uses it to
 * refill the form. Picked photos come back through onActivityResult and are kept as local paths in
 * pathMap under slot keys 1, 2 and 3. On submit, upImgsAndPostInfo() checks the five boolean flags
 * and setOnAddImgClick() uploads each local path. The returned ImgInfo records are stored in
 * imgFront, imgReverse and imgjoin, and saveInfo() posts everything.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ImageFileReadActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClientAttestation;
import com.lorderel.contactsapp.protocol.model.ImgInfo;
import com.lorderel.contactsapp.protocol.response.ClientInfoResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.protocol.response.ScheduleInfoResponse;
import com.lorderel.contactsapp.protocol.response.UploadImgResponse;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CompanyAttestationActivity extends CommonActivity implements CustomAdapt {

    private TextView tv_show_content;
    private EditText et_name;
    private EditText et_company;
    private ImageView iv_id_card_positive;
    private ImageView iv_delete_positive;
    private TextView tv_id_card_positive;
    private ImageView iv_id_card_verso;
    private ImageView iv_delete_verso;
    private TextView tv_id_card_verso;
    private ImageView iv_add_company_card;
    private ImageView iv_delete_company_card;
    private TextView tv_company_card;
    /**
     * These five flags are what upImgsAndPostInfo() checks before submitting. The two text flags
     * follow the EditText watchers, and the three image flags follow picking, deleting and
     * AttestationStatus().
     */
    private boolean nameSet = false;
    private boolean companySet = false;
    private boolean positiveSet = false;
    private boolean versoSet = false;
    private boolean companyCardSet = false;
    private TextView tv_user_attention;
    private LinearLayout ll_status_apply;
    private LinearLayout ll_status_fail;
    private LinearLayout ll_status_success;
    private TextView tv_fail_reason;
    private TextView tv_user_attention_again;
    /**
     * Server-side records of the three images, with file id, path and name. They are filled either
     * from the upload responses in setOnAddImgClick() or from the review data in scheduleInfo().
     * They are nulled when the matching delete icon is tapped.
     */
    private ImgInfo imgFront;
    private ImgInfo imgReverse;
    private ImgInfo imgjoin;

    /**
     * scheduleUser() passes the server's data.status straight into AttestationStatus(), so these
     * values must match the server's numbering. AGAIN is used only locally, for the re-submit
     * button.
     */
    private static final int UNCERTIFIED = 0;//未认证
    private static final int PENDING = 1;    //审核中
    private static final int FAILURE = 2;    //失败
    private static final int SUCCESS = 3;    //成功
    private static final int AGAIN = 4;      //重新认证

    //需要申请READ_EXTERNAL_STORAGE权限
    private int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 140;
    /**
     * Local file paths of images picked on this screen but not yet uploaded, keyed by slot: 1 is
     * the ID front, 2 the ID back, 3 the business license. Only slots picked since the last delete
     * are present, so a submit uploads just those.
     */
    Map<Integer, String> pathMap = new HashMap<Integer, String>();

    @Override
    protected void initData() {

        // Dark status-bar icons are needed so they stay visible on the white status bar set next.
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        SpannableString sp = new SpannableString("照片上传需要清晰，提交后会有人工在1个工作日内进行审核，若恶意上传会有封号风险，有问题请联系：+86 12345678900");
        // Span offsets are fixed character positions in the text above. Index 47 to the end covers
        // the "+86" contact number, and 35 to 39 covers the account-ban warning words. Changing
        // the wording means recounting these offsets.
        sp.setSpan(new MyClickText(this), 47, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5651")), 35, 39, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#406BDC")), 47, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_show_content.setText(sp);
        // Without LinkMovementMethod the TextView would not forward taps to the ClickableSpan, so
        // the number would not be dialable.
        tv_show_content.setMovementMethod(LinkMovementMethod.getInstance());

        // The form first shows the editable, uncertified layout. The real state replaces it once
        // login() leads to scheduleUser() returning.
        setUncertifiedStatus();
        AttestationStatus(UNCERTIFIED);
        login();


    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call, so
     * no call permission is needed.
     */
    public void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Makes the contact number in the notice tappable, dialling through call() on the enclosing
     * activity.
     */
    private class MyClickText extends ClickableSpan {

        private Context context;

        public MyClickText(CompanyAttestationActivity context) {
            this.context = context;
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the default link underline and sets the paint colour to red for the span's
            // text.
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Dials the fixed number passed here, not the text shown in the span, so both must be
            // kept in step by hand.
            call("12345678900");
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_attestation;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Binds every view once, sends all tappable views to onClick(), and keeps the name and company
     * flags in step with their fields through text watchers.
     */
    @Override
    protected void initView() {
        tv_show_content = findViewById(R.id.tv_show_content);
        et_name = findViewById(R.id.et_name);
        et_company = findViewById(R.id.et_company);
        iv_id_card_positive = findViewById(R.id.iv_id_card_positive);
        iv_delete_positive = findViewById(R.id.iv_delete_positive);
        tv_id_card_positive = findViewById(R.id.tv_id_card_positive);
        iv_id_card_verso = findViewById(R.id.iv_id_card_verso);
        iv_delete_verso = findViewById(R.id.iv_delete_verso);
        tv_id_card_verso = findViewById(R.id.tv_id_card_verso);
        iv_add_company_card = findViewById(R.id.iv_add_company_card);
        iv_delete_company_card = findViewById(R.id.iv_delete_company_card);
        tv_company_card = findViewById(R.id.tv_company_card);
        tv_user_attention = findViewById(R.id.tv_user_attention);
        ll_status_apply = findViewById(R.id.ll_status_apply);
        ll_status_fail = findViewById(R.id.ll_status_fail);
        tv_fail_reason = findViewById(R.id.tv_fail_reason);
        tv_user_attention_again = findViewById(R.id.tv_user_attention_again);
        ll_status_success = findViewById(R.id.ll_status_success);
        tv_user_attention.setOnClickListener(this);
        tv_user_attention_again.setOnClickListener(this);
        iv_delete_company_card.setOnClickListener(this);
        iv_delete_positive.setOnClickListener(this);
        iv_delete_verso.setOnClickListener(this);
        iv_id_card_positive.setOnClickListener(this);
        iv_id_card_verso.setOnClickListener(this);
        iv_add_company_card.setOnClickListener(this);

        et_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field clears the flag, so deleting all text blocks submission again.
                // setUncertifiedStatus() can only set flags, not clear them.
                if (s.length() > 0) {
                    companySet = true;
                } else {
                    companySet = false;
                }
                setUncertifiedStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    nameSet = true;
                } else {
                    nameSet = false;
                }
                // The watcher also fires when scheduleInfo() fills the field from server data, so
                // nameSet becomes true there as well.
                setUncertifiedStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        // Re-submit after a review switches the form to the AGAIN layout. There, every field
        // counts as filled and delete icons appear so single images can be replaced.
        if (v.getId() == R.id.tv_user_attention_again) {
            setUncertifiedStatus();
            AttestationStatus(AGAIN);
        } else if (v.getId() == R.id.tv_user_attention) {
            upImgsAndPostInfo();
        } else if (v.getId() == R.id.iv_delete_company_card) {
            try {
                // Clearing imgjoin together with the flag and the slot-3 path means that a tap on
                // the image now opens the picker, and the next submit must upload a new license.
                imgjoin = null;
                companyCardSet = false;
                pathMap.remove(3);
                tv_company_card.setText("上传营业执照");
                tv_company_card.setTextColor(Color.parseColor("#406BDC"));
                iv_delete_company_card.setVisibility(View.GONE);
                // Restores the "add" placeholder image in place of the removed picture.
                Picasso.with(this)
                        .load(R.mipmap.dy_add)
                        .fit()
                        .centerCrop()
                        .into(iv_add_company_card);
                setUncertifiedStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.iv_delete_positive) {
            try {
                imgFront = null;
                positiveSet = false;
                pathMap.remove(1);
                tv_id_card_positive.setText("上传正面照");
                tv_id_card_positive.setTextColor(Color.parseColor("#406BDC"));
                iv_delete_positive.setVisibility(View.GONE);
                Picasso.with(this)
                        .load(R.drawable.card_positive)
                        .fit()
                        .centerCrop()
                        .into(iv_id_card_positive);
                setUncertifiedStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.iv_delete_verso) {
            try {
                imgReverse = null;
                versoSet = false;
                pathMap.remove(2);
                tv_id_card_verso.setText("上传背面照");
                iv_delete_verso.setVisibility(View.GONE);
                tv_id_card_verso.setTextColor(Color.parseColor("#406BDC"));
                Picasso.with(this)
                        .load(R.drawable.card_verso)
                        .fit()
                        .centerCrop()
                        .into(iv_id_card_verso);
                setUncertifiedStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.iv_id_card_positive) {
            // A set flag means there is something to view instead of pick. With no server record
            // the local path from pathMap opens in the file viewer. Otherwise the uploaded
            // file_path opens in the pager. For example, after AGAIN the server record is present,
            // so the tap shows the remote image.
            if (positiveSet) {
                if (imgFront == null) {
                    openImages(pathMap.get(1), 0);
                } else {
                    openImages(imgFront.file_path, 1);
                }

            } else {
                // 2000, 2001 and 2002 are the request codes onActivityResult uses to tell which of
                // the three slots the picked photo belongs to.
                selectPic(2000);
            }
        } else if (v.getId() == R.id.iv_id_card_verso) {
            if (versoSet) {
                if (imgReverse == null) {
                    openImages(pathMap.get(2), 0);
                } else {
                    openImages(imgReverse.file_path, 1);
                }
            } else {
                selectPic(2001);
            }
        } else if (v.getId() == R.id.iv_add_company_card) {
            if (companyCardSet) {
                if (imgjoin == null) {
                    openImages(pathMap.get(3), 0);
                } else {
                    openImages(imgjoin.file_path, 1);
                }
            } else {
                selectPic(2002);
            }
        }
    }

    /**
     * Type 1 treats url as a remote image and shows it as a one-item list in ImagePagerActivity.
     * Any other type passes it as a local file path to ImageFileReadActivity.
     */
    private void openImages(String url, int type) {
        if (type == 1) {
            ArrayList<String> list = new ArrayList<>();
            list.add(url);
            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", list);
            intent.putExtra("image_index", 0);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ImageFileReadActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * On Android 6.0 and later the picker opens only when read-storage permission is already
     * granted. Otherwise this call shows an error toast, and it asks for the permission only when
     * no rationale is due. The user has to tap again after granting.
     */
    private void selectPic(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readStoragePermission = ContextCompat.checkSelfPermission(CompanyAttestationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(CompanyAttestationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ToastUtils.showError(CompanyAttestationActivity.this, "权限被禁止，暂时无法使用其工能！");
                } else {
                    ActivityCompat.requestPermissions(CompanyAttestationActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                    ToastUtils.showError(CompanyAttestationActivity.this, "权限被禁止，暂时无法使用其工能！");
                }
            } else {
                if (pickPhoto(requestCode)) {
                    return;
                }
            }
        } else {
            if (pickPhoto(requestCode)) {
                return;
            }
        }
    }


    public boolean pickPhoto(int activityCode) {
        // The picked result returns to onActivityResult with the same activityCode and a list of
        // paths under "outputList".
        ImageSelectorActivity.start(this, 1, 2, true, true, false, activityCode, 0);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each slot needs a successful result with data. A cancelled picker leaves the flag, image
        // and pathMap untouched.
        if (resultCode == RESULT_OK && requestCode == 2000) {
            if (data == null) {
                return;
            }
            positiveSet = true;
            // Only the first picked path is used. That path is shown as a file, stored in pathMap
            // under slot 1 for upload, and the delete icon is revealed.
            ArrayList<String> result = (ArrayList<String>) data.getSerializableExtra("outputList");
            Picasso.with(this)
                    .load(new File(result.get(0)))
                    .fit()
                    .centerCrop()
                    .into(iv_id_card_positive);
            pathMap.put(1, result.get(0));
            iv_delete_positive.setVisibility(View.VISIBLE);
            tv_id_card_positive.setText("身份证正面照");
            tv_id_card_positive.setTextColor(Color.parseColor("#333333"));
            setUncertifiedStatus();
        } else if (resultCode == RESULT_OK && requestCode == 2001) {
            if (data == null) {
                return;
            }
            versoSet = true;
            // Same handling as the front photo, for the ID back in slot 2.
            ArrayList<String> result = (ArrayList<String>) data.getSerializableExtra("outputList");
            Picasso.with(this)
                    .load(new File(result.get(0)))
                    .fit()
                    .centerCrop()
                    .into(iv_id_card_verso);
            pathMap.put(2, result.get(0));
            iv_delete_verso.setVisibility(View.VISIBLE);
            tv_id_card_verso.setText("身份证背面照");
            tv_id_card_verso.setTextColor(Color.parseColor("#333333"));
            setUncertifiedStatus();
        } else if (resultCode == RESULT_OK && requestCode == 2002) {
            if (data == null) {
                return;
            }
            companyCardSet = true;
            // Same handling for the business license in slot 3.
            ArrayList<String> result = (ArrayList<String>) data.getSerializableExtra("outputList");
            Picasso.with(this)
                    .load(new File(result.get(0)))
                    .fit()
                    .centerCrop()
                    .into(iv_add_company_card);
            pathMap.put(3, result.get(0));
            iv_delete_company_card.setVisibility(View.VISIBLE);
            tv_company_card.setTextColor(Color.parseColor("#333333"));
            tv_company_card.setText("营业执照");
            setUncertifiedStatus();

        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * 1.上传图片
     * 2.提交审核信息
     */
    private void upImgsAndPostInfo() {
        // Checks run in on-screen order and stop at the first missing item, so the user sees one
        // error toast at a time.
        if (!nameSet) {
            ToastUtils.showError(this, "请填写姓名");
            return;
        }
        if (!positiveSet) {
            ToastUtils.showError(this, "请上传身份证正面");
            return;
        }
        if (!versoSet) {
            ToastUtils.showError(this, "请上传身份证背面");
            return;
        }
        if (!companySet) {
            ToastUtils.showError(this, "请填写公司名");
            return;
        }
        if (!companyCardSet) {
            ToastUtils.showError(this, "请上传营业执照");
            return;
        }
        // Copies the map into two parallel lists so that index i of listPath and of listNum always
        // refer to the same slot. setOnAddImgClick() relies on this to put each upload result back
        // into the right field.
        List<String> listPath = new ArrayList<>();
        List<Integer> listNum = new ArrayList<>();
        Set<Integer> keys = pathMap.keySet();
        for (int key : keys) {
            listNum.add(key);
            listPath.add(pathMap.get(key));
        }
        setOnAddImgClick(listPath, listNum);

    }

    /**
     * 登录
     */
    private void login() {
        Map<String, String> map = new HashMap<>();
        //拼装参数
        map.put("token", PreferenceManager.getCurrentSNAPI());
        // A successful login is what triggers the first review-status query. No onError is
        // overridden here, so failures go through the default MBJsonCallback handling.
        MBRetrofitClientAttestation.getInstance().login(map)
                .enqueue(new MBJsonCallback<ClientInfoResponse>() {
                    @Override
                    public void onSuccess(ClientInfoResponse response) {
                        super.onSuccess(response);
                        scheduleUser();
                    }
                });
    }

    /**
     * 提交审核数据
     */
    private void saveInfo() {
        Map<String, String> map = new HashMap<>();
        //拼装参数
        map.put("token", PreferenceManager.getCurrentSNAPI());
        map.put("rel_name", et_name.getText().toString());
        map.put("company_name", et_company.getText().toString());
        // Each image is sent as the JSON form of its ImgInfo record, so all three fields must
        // already hold upload results or server records before this call.
        map.put("idfrontage", GsonUtils.toJson(imgFront));
        map.put("idreverse", GsonUtils.toJson(imgReverse));
        map.put("threeinone", GsonUtils.toJson(imgjoin));
        MBRetrofitClientAttestation.getInstance().saveInfo(map)
                .enqueue(new MBJsonCallback<ClientInfoResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        ProgressDialogUtils.create(CompanyAttestationActivity.this);
                    }

                    @Override
                    public void onSuccess(ClientInfoResponse response) {
                        super.onSuccess(response);
                        ProgressDialogUtils.dismiss();
                        if (response != null) {
                            // Re-querying the status after a save moves the screen to whatever
                            // state the server now reports, for example the pending layout.
                            scheduleUser();
                        }
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        super.onError(response);
                        ToastUtils.showError(CompanyAttestationActivity.this, response.error.message);
                        ProgressDialogUtils.dismiss();
                    }
                });
    }


    /**
     * 查询认证进度
     */
    private void scheduleUser() {
        MBRetrofitClientAttestation.getInstance().scheduleUser(PreferenceManager.getCurrentSNAPI())
                .enqueue(new MBJsonCallback<ScheduleInfoResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        ProgressDialogUtils.create(CompanyAttestationActivity.this);
                    }

                    @Override
                    public void onSuccess(ScheduleInfoResponse response) {
                        super.onSuccess(response);
                        ProgressDialogUtils.dismiss();
                        // Only an outer status of 1 is acted on. Any other value leaves the screen
                        // in its current layout.
                        if (response != null && response.status == 1) {
                            AttestationStatus(response.data.status);
                            // "isHot" is saved as true for every status and then overwritten with
                            // false when the review succeeded (status 3).
                            PreferencesUtils.saveBoolean(CompanyAttestationActivity.this, "isHot", true);
                            if(response.data.status == 2){
                                tv_fail_reason.setText("您的资质认证失败；原因：" + response.data.info.remarks);
                            }else if(response.data.status == 3){
                                PreferencesUtils.saveBoolean(CompanyAttestationActivity.this, "isHot", false);

                            }
                            // The form is filled only after AttestationStatus() has set the
                            // layout. That way the filled text and the ImgInfo records are in
                            // place for viewing and re-submission.
                            scheduleInfo(response.data);


                        }
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        super.onError(response);
                        ToastUtils.showError(CompanyAttestationActivity.this, response.error.message);
                        ProgressDialogUtils.dismiss();
                    }
                });
    }

    /**
     * Rebuilds the form and the three ImgInfo records from the server's review data. Any exception
     * in the nested lookups is caught and printed, so later steps in the block are skipped.
     */
    private void scheduleInfo(ScheduleInfoResponse.Data data) {
        if (data == null){
            return;
        }
        try {
            et_name.setText(data.info.extend.member.rel_name);
            // A successful review (status 3) reads the company from company_name. Every other
            // status reads it from company.
            if (data.status == 3) {
                et_company.setText(data.info.company_name);
            } else {
                et_company.setText(data.info.company);
            }
            Picasso.with(CompanyAttestationActivity.this)
                    .load(data.info.extend.member.idFront)
                    .fit()
                    .centerCrop()
                    .into(iv_id_card_positive);
            Picasso.with(CompanyAttestationActivity.this)
                    .load(data.info.extend.member.idReverse)
                    .fit()
                    .centerCrop()
                    .into(iv_id_card_verso);
            Picasso.with(CompanyAttestationActivity.this)
                    .load(data.info.extend.cert.tjoin)
                    .fit()
                    .centerCrop()
                    .into(iv_add_company_card);

            // Keeping the server records lets an AGAIN re-submit send unchanged images without
            // uploading them again, since pathMap holds only newly picked ones.
            imgFront = new ImgInfo(data.info.extend.member.idFrontFileId, data.info.extend.member.idFront, data.info.extend.idFrontFileName);
            imgReverse = new ImgInfo(data.info.extend.member.idReverseFileId, data.info.extend.member.idReverse, data.info.extend.idReverseFileName);
            imgjoin = new ImgInfo(data.info.extend.cert.tjoinFileId, data.info.extend.cert.tjoin, data.info.extend.tjoinFileName);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public float getSizeInDp() {
        // With AndroidAutoSize's CustomAdapt, this screen is scaled so its height equals 650 dp,
        // since isBaseOnWidth() returns false.
        return 650;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Only ever sets the two text flags to true when the fields hold text. Clearing them is left
     * to the text watchers.
     */
    private void setUncertifiedStatus() {
        if (!TextUtils.isEmpty(et_name.getText().toString())) {
            nameSet = true;
        }

        if (!TextUtils.isEmpty(et_company.getText().toString())) {
            companySet = true;
        }


    }

    private void AttestationStatus(int status) {
        // Every call first locks both text fields and resets the image captions and delete icons
        // to the read-only look. Only the UNCERTIFIED and other branches unlock them again.
        et_company.setEnabled(false);
        et_name.setEnabled(false);


        tv_id_card_positive.setText("身份证正面照");
        tv_id_card_verso.setText("身份证背面照");
        tv_company_card.setText("营业执照");
        tv_company_card.setTextColor(Color.parseColor("#333333"));
        tv_id_card_positive.setTextColor(Color.parseColor("#333333"));
        tv_id_card_verso.setTextColor(Color.parseColor("#333333"));
        iv_delete_verso.setVisibility(View.GONE);
        iv_delete_positive.setVisibility(View.GONE);
        iv_delete_company_card.setVisibility(View.GONE);
        // Pending, failed and successful states hide the submit button and show their own panel.
        // They mark all three images as set so that taps open the viewer instead of the picker.
        if (status == PENDING) {
            tv_user_attention.setVisibility(View.GONE);
            ll_status_apply.setVisibility(View.VISIBLE);
            ll_status_fail.setVisibility(View.GONE);
            ll_status_success.setVisibility(View.GONE);
            positiveSet = true;
            versoSet = true;
            companyCardSet = true;
        } else if (status == FAILURE) {
            tv_user_attention.setVisibility(View.GONE);
            ll_status_apply.setVisibility(View.GONE);
            ll_status_fail.setVisibility(View.VISIBLE);
            ll_status_success.setVisibility(View.GONE);
            positiveSet = true;
            versoSet = true;
            companyCardSet = true;
        } else if (status == SUCCESS) {
            tv_user_attention.setVisibility(View.GONE);
            ll_status_apply.setVisibility(View.GONE);
            ll_status_fail.setVisibility(View.GONE);
            ll_status_success.setVisibility(View.VISIBLE);
            positiveSet = true;
            versoSet = true;
            companyCardSet = true;
        } else if (status == UNCERTIFIED) {
            tv_user_attention.setVisibility(View.VISIBLE);
            ll_status_apply.setVisibility(View.GONE);
            ll_status_fail.setVisibility(View.GONE);
            ll_status_success.setVisibility(View.GONE);
            et_company.setEnabled(true);
            et_name.setEnabled(true);
            iv_id_card_positive.setEnabled(true);
            iv_id_card_verso.setEnabled(true);
            iv_add_company_card.setEnabled(true);
            positiveSet = false;
            versoSet = false;
            companyCardSet = false;
            tv_id_card_positive.setText("上传正面照");
            tv_id_card_verso.setText("上传背面照");
            tv_company_card.setText("上传营业执照");
            tv_company_card.setTextColor(Color.parseColor("#406BDC"));
            tv_id_card_positive.setTextColor(Color.parseColor("#406BDC"));
            tv_id_card_verso.setTextColor(Color.parseColor("#406BDC"));
        } else {//let again  status

            tv_user_attention.setVisibility(View.VISIBLE);
            ll_status_apply.setVisibility(View.GONE);
            ll_status_fail.setVisibility(View.GONE);
            ll_status_success.setVisibility(View.GONE);
            et_company.setEnabled(true);
            et_name.setEnabled(true);
            iv_id_card_positive.setEnabled(true);
            iv_id_card_verso.setEnabled(true);
            iv_add_company_card.setEnabled(true);
            positiveSet = true;
            versoSet = true;
            companyCardSet = true;
            nameSet = true;
            companySet = true;
            iv_delete_verso.setVisibility(View.VISIBLE);
            iv_delete_positive.setVisibility(View.VISIBLE);
            iv_delete_company_card.setVisibility(View.VISIBLE);

        }
    }

    private void viewInfo(ClientInfoResponse.Data data) {
        if (data == null){
            return;
        }

    }

    /**
     * 上传图片响应式调用
     *
     * @param imgListPath
     * @param upNum
     */
    public void setOnAddImgClick(List<String> imgListPath, List<Integer> upNum) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // With nothing new picked, for example an AGAIN re-submit with no image replaced, the info
        // is saved directly using the server records already held.
        if (imgListPath == null || imgListPath.size() < 1) {
            saveInfo();
            return;
        }
        LogUtil.e("listPath", imgListPath.size() + "," + GsonUtils.toJson(imgListPath));
        final List<ImgInfo> uploadedImages = new ArrayList<>();
        for (int i = 0; i < imgListPath.size(); i++) {
            File file = new File(imgListPath.get(i));
            // Each file is sent as a "file" form part labelled as PNG, whatever the picked file's
            // real format.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", "image.png", RequestBody.create(MediaType.parse("image/png"), file));
            parts.add(part);
        }
        // Each image is a separate upload request. concatArrayEager runs them together, hands
        // the results back in upNum order and completes only after all of them succeed.
        Observable<UploadImgResponse>[] uploads = new Observable[parts.size()];
        for (int i = 0; i < parts.size(); i++) {
            uploads[i] = MBRetrofitClientAttestation.getInstance().uploadImg(parts.get(i));
        }

        //使用Observable.concatArrayEager 将多个Observable按顺序合并为一个发送
        Observable.concatArrayEager(uploads)
                .subscribeOn(Schedulers.io())//在子线程执行
                .observeOn(AndroidSchedulers.mainThread()//在主线程处理数据
                )
                .subscribe(new Observer<Object>() {


                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("上传图片失败", e.getMessage());
                        ToastUtils.showError(ContactsApplication.getInstance(), "图片上传失败，请重试~");
                        ProgressDialogUtils.dismiss();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("上传图片完成", GsonUtils.toJson(uploadedImages));

                        // Maps result i back to slot upNum.get(i). Key 1 goes to imgFront, key 2
                        // to imgReverse, and any other key to imgjoin. For example, if only the
                        // back was re-picked, upNum is [2] and only imgReverse is replaced.
                        for (int i = 0; i < upNum.size(); i++) {
                            if (upNum.get(i) == 1) {
                                imgFront = uploadedImages.get(i);
                            } else if (upNum.get(i) == 2) {
                                imgReverse = uploadedImages.get(i);
                            } else {
                                imgjoin = uploadedImages.get(i);
                            }

                        }
                        // saveInfo() runs only after every upload has finished. If any upload
                        // fails, onError runs instead and nothing is saved.
                        saveInfo();
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        UploadImgResponse response = (UploadImgResponse) o;
                        LogUtil.e("上传图片", response.toString());
                        // Results are appended in arrival order from the merged stream, which is
                        // the order the onComplete mapping depends on.
                        uploadedImages.add(new ImgInfo(response.data.data.file_id, response.data.data.file_path, response.data.data.file_name));
                    }
                });

    }
}
