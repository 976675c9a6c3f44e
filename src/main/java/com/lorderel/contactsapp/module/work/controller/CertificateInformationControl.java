/*
 * Drives a certificate-information form. It restores saved image and text entries from two JSON
 * strings, lets the user choose between one combined certificate and separate organization-code
 * and tax certificates, and routes edits, photo picks and uploads to the right slot. When saving,
 * it validates everything and returns it as two JSON strings. The constructor parses the JSON on a
 * worker thread and hands off to a Handler, which fills the view through setDatas. The field
 * clickState is the shared cursor: each click records the active certificate slot, and later
 * callbacks from the hosting activity and the upload response write into whatever slot it names at
 * that moment. Image URLs live in one String field per slot, while numbers and dates are read back
 * from the view's text views when commitDatas assembles the result.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.CertificateInformationActivity;
import com.lorderel.contactsapp.module.work.activity.ConShowBigRemoveActivity;
import com.lorderel.contactsapp.module.work.view.CertificateInformationView;
import com.lorderel.contactsapp.module.work.view.SerializableMap;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.ImagesInfo;
import com.lorderel.contactsapp.protocol.response.GetImagesInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Acts both as the radio-group listener that switches between the combined and separate layouts
 * and as the click listener for every row, photo and title button on the page, so one instance
 * must be registered for all of them.
 */
public class CertificateInformationControl implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Slot identifiers stored in clickState and passed to the view's setUploadDoor. The initial
     * clickState of 0 matches none of them, so a callback that arrives before any slot click
     * changes nothing. FRAMEWORK_CONTRACT is set only by restored data in setDatas; no click case
     * selects it.
     */
    private final int THREE_CERTIFICATE_ISONE = 1;
    private final int ORGANIZATION_CODE_CERTIFICATE = 2;
    private final int TAX_REGISTRATION_CERTIFICATE = 3;
    private final int PRODUCTION_CERTIFICATE = 4;
    private final int FOR_BUSINESS_LICENSES = 5;
    private final int FRAMEWORK_CONTRACT = 6;
    /**
     * The hosting activity, used as the Android context, for starting the viewer, editor and date
     * screens, and for finishing with a result.
     */
    private CertificateInformationActivity mContext;
    private CertificateInformationView mCertificateInformationView;
    /**
     * Most recent URL returned by a successful upload, before disposeImagePath copies it into the
     * active slot's field.
     */
    private String imagePath;
    private SerializableMap serializableMap;
    /**
     * Last local path handed to setUploadDoor, stored even when that path is empty.
     */
    private String mPath;
    /**
     * Chooses what commitDatas serializes. True emits slot 1 under the szhy type and keys; false
     * emits a yyzz entry plus the organization-code and tax entries. Only onCheckedChanged changes
     * it, and it starts false.
     */
    private boolean isThreeInOne;
    /**
     * Per-slot image URLs; null or empty means no photo. In onClick this decides whether a tap
     * opens the viewer or the picker. Restored values come from setDatas, new ones from
     * disposeImagePath, and commitDatas turns null into an empty string.
     */
    private String three_certificate_isone_imagepath;
    private String organization_code_certificate_imagepath;
    private String tax_registration_certificate_imagepath;
    private String production_certificate_imagepath;
    private String for_business_licenses_imagepath;
    private String framework_contract_imagepath;
    /**
     * Active slot, one of the constants above or 0; every asynchronous result (edited number,
     * chosen date, uploaded URL) is written to the slot held here when it arrives.
     */
    private int clickState = 0;
    /**
     * Becomes true on any photo, number or date interaction, including merely viewing a photo.
     * While true, the back button asks for confirmation instead of closing at once.
     */
    public boolean isForGiveEdit = false;
    private String mCompanyName;
    /**
     * Restored image entries, each a map expected to hold type and url keys; replaced by the
     * worker thread in getData and read by setDatas on the handler's thread.
     */
    private List<Map<String, Object>> gsonThreePageImgList = new ArrayList<Map<String, Object>>();
    /**
     * Restored text fields keyed by certificate number and expiry-date keys; stays the empty map
     * when no info JSON is supplied.
     */
    Map<String, Object> applyTypeMapAChe = new HashMap<String, Object>();

    /**
     * Field initializers, including the Handler, run before this body, so the worker thread
     * started by getData always finds a handler to post to. That Handler is bound to the looper of
     * the thread that builds this object, which is where setDatas will later run.
     */
    public CertificateInformationControl(CertificateInformationActivity context,
                                         CertificateInformationView certificateInformationView, String infoStr, String imgStr) {
        this.mContext = context;
        this.mCertificateInformationView = certificateInformationView;
        getData(infoStr, imgStr);
    }

    /**
     * Parses both JSON strings off the calling thread, then posts message 0 so that setDatas
     * touches views only on the handler's thread. A null or empty string leaves the matching
     * collection as it was, while JSON text of null makes Gson return null, which setDatas also
     * accepts.
     */
    private void getData(final String gsonInfoStrYYZZ, final String gsonImgStrYYZZ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ACache aCache = ACache.get(mContext);
                String gsonImgStr = null;
                String gsonInfoStr = null;
                gsonImgStr = gsonImgStrYYZZ;
                gsonInfoStr = gsonInfoStrYYZZ;
                Message message;
                // Image JSON is expected to be an array of objects; for example
                // [{"type":"zzjg","url":"u"}] becomes a one-element list whose map yields type
                // zzjg and url u.
                if (null != gsonImgStr) {
                    if (gsonImgStr.length() > 0) {
                        Gson gson = new Gson();
                        gsonThreePageImgList = gson.fromJson(gsonImgStr, new TypeToken<List<Map<String, Object>>>() {
                        }.getType());
                    }
                }
                // Info JSON is expected to be one object with string keys. Gson maps bare numbers
                // in such a map to Double, so a value of 5 would later be shown as 5.0 by toString
                // in setDatas.
                if (null != gsonInfoStr) {
                    if (gsonInfoStr.length() > 0) {
                        Gson gson = new Gson();
                        applyTypeMapAChe = gson.fromJson(gsonInfoStr, new TypeToken<Map<String, Object>>() {
                        }.getType());
                    }
                }
                // The message carries no payload: the parsed data travel through the two fields,
                // and what 0 is the only case the handler acts on.
                message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs this control; messages other than 0 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    setDatas();
                    break;
            }
        }
    };

    /**
     * Pushes restored data into the view in two passes. The first pass walks the image entries,
     * which also pick the layout and register each URL in its slot field; the second copies the
     * text map into the number and date views.
     */
    private void setDatas() {
        // The whole image pass is skipped for a null or empty list.
        if (!(null == gsonThreePageImgList || gsonThreePageImgList.size() == 0)) {
            for (int index = 0; index < gsonThreePageImgList.size(); index++) {
                // Every entry is expected to carry a type value, since toString is applied to it
                // directly.
                String imgType = gsonThreePageImgList.get(index).get("type").toString();

                if (null != imgType) {
                    if (imgType.length() > 0) {
                        // A szhy entry with a usable url selects the yes button and hides both
                        // organization-code and both tax-registration containers; a yyzz entry
                        // does the opposite. An entry whose url is null, empty or the text null
                        // leaves the layout untouched.
                        if ("szhy".equals(imgType)) {
                            if (!(null == gsonThreePageImgList.get(index).get("url")
                                    || "".equals(gsonThreePageImgList.get(index).get("url").toString())
                                    || "null".equals(gsonThreePageImgList.get(index).get("url").toString())
                                    || 0 == gsonThreePageImgList.get(index).get("url").toString().length()
                            )) {
                                mCertificateInformationView.rbYes.setChecked(true);
                                mCertificateInformationView.rbNo.setChecked(false);
                                mCertificateInformationView.llOrganizationCodeCertificate.setVisibility(View.GONE);
                                // Each visibility change is mirrored to VdsAgent right after it is
                                // made, the same pattern used wherever views are shown or hidden
                                // in this class.
                                VdsAgent.onSetViewVisibility(mCertificateInformationView.llOrganizationCodeCertificate, View.GONE);
                                mCertificateInformationView.llTaxRegistrationCertificate.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mCertificateInformationView.llTaxRegistrationCertificate, View.GONE);
                                mCertificateInformationView.rlTaxRegistrationCertificate.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mCertificateInformationView.rlTaxRegistrationCertificate, View.GONE);
                                mCertificateInformationView.rlOrganizationCodeCertificate.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mCertificateInformationView.rlOrganizationCodeCertificate, View.GONE);
                            }
                        } else if ("yyzz".equals(imgType)) {
                            if (!(null == gsonThreePageImgList.get(index).get("url")
                                    || "".equals(gsonThreePageImgList.get(index).get("url").toString())
                                    || "null".equals(gsonThreePageImgList.get(index).get("url").toString())
                                    || 0 == gsonThreePageImgList.get(index).get("url").toString().length()
                            )) {
                                mCertificateInformationView.rbYes.setChecked(false);
                                mCertificateInformationView.rbNo.setChecked(true);
                                mCertificateInformationView.llOrganizationCodeCertificate.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mCertificateInformationView.llOrganizationCodeCertificate, View.VISIBLE);
                                mCertificateInformationView.llTaxRegistrationCertificate.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mCertificateInformationView.llTaxRegistrationCertificate, View.VISIBLE);
                                mCertificateInformationView.rlTaxRegistrationCertificate.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mCertificateInformationView.rlTaxRegistrationCertificate, View.VISIBLE);
                                mCertificateInformationView.rlOrganizationCodeCertificate.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mCertificateInformationView.rlOrganizationCodeCertificate, View.VISIBLE);
                            }
                        }
                        // Both szhy and yyzz fill slot 1, so when a list holds both, the later
                        // entry's URL wins. For each known type, a url that is not null, empty or
                        // the text null is stored in its field and shown through the view; unknown
                        // types are skipped.
                        if ("szhy".equals(imgType) || "yyzz".equals(imgType)) {
                            if (!(null == gsonThreePageImgList.get(index).get("url")
                                    || "".equals(gsonThreePageImgList.get(index).get("url").toString())
                                    || "null".equals(gsonThreePageImgList.get(index).get("url").toString())
                            )) {
                                three_certificate_isone_imagepath = gsonThreePageImgList.get(index).get("url").toString();
                                // The view receives the slot constant explicitly here, not
                                // clickState, because no slot has been clicked while restoring.
                                mCertificateInformationView.setUploadDoor(three_certificate_isone_imagepath, THREE_CERTIFICATE_ISONE, mContext);
                            }
                        } else if ("zzjg".equals(imgType)) {
                            if (!(null == gsonThreePageImgList.get(index).get("url")
                                    || "".equals(gsonThreePageImgList.get(index).get("url").toString())
                                    || "null".equals(gsonThreePageImgList.get(index).get("url").toString())
                            )) {
                                organization_code_certificate_imagepath = gsonThreePageImgList.get(index).get("url").toString();
                                mCertificateInformationView.setUploadDoor(organization_code_certificate_imagepath, ORGANIZATION_CODE_CERTIFICATE, mContext);
                            }
                        } else if ("swdj".equals(imgType)) {
                            if (!(null == gsonThreePageImgList.get(index).get("url")
                                    || "".equals(gsonThreePageImgList.get(index).get("url").toString())
                                    || "null".equals(gsonThreePageImgList.get(index).get("url").toString())
                            )) {
                                tax_registration_certificate_imagepath = gsonThreePageImgList.get(index).get("url").toString();
                                mCertificateInformationView.setUploadDoor(tax_registration_certificate_imagepath, TAX_REGISTRATION_CERTIFICATE, mContext);
                            }
                        } else if ("scxk".equals(imgType)) {
                            if (!(null == gsonThreePageImgList.get(index).get("url")
                                    || "".equals(gsonThreePageImgList.get(index).get("url").toString())
                                    || "null".equals(gsonThreePageImgList.get(index).get("url").toString())
                            )) {
                                production_certificate_imagepath = gsonThreePageImgList.get(index).get("url").toString();
                                mCertificateInformationView.setUploadDoor(production_certificate_imagepath, PRODUCTION_CERTIFICATE, mContext);
                            }
                        } else if ("whp".equals(imgType)) {
                            if (!(null == gsonThreePageImgList.get(index).get("url")
                                    || "".equals(gsonThreePageImgList.get(index).get("url").toString())
                                    || "null".equals(gsonThreePageImgList.get(index).get("url").toString())
                            )) {
                                for_business_licenses_imagepath = gsonThreePageImgList.get(index).get("url").toString();
                                mCertificateInformationView.setUploadDoor(for_business_licenses_imagepath, FOR_BUSINESS_LICENSES, mContext);
                            }
                        } else if ("kjht".equals(imgType)) {
                            if (!(null == gsonThreePageImgList.get(index).get("url")
                                    || "".equals(gsonThreePageImgList.get(index).get("url").toString())
                                    || "null".equals(gsonThreePageImgList.get(index).get("url").toString())
                            )) {
                                framework_contract_imagepath = gsonThreePageImgList.get(index).get("url").toString();
                                mCertificateInformationView.setUploadDoor(framework_contract_imagepath, FRAMEWORK_CONTRACT, mContext);
                            }
                        }
                    }
                }
            }
        }
        // A null or empty map leaves every text view unchanged.
        if (null == applyTypeMapAChe || applyTypeMapAChe.size() == 0) {

        } else {
            // Each key is copied only when present, so an absent key keeps the view's current
            // text.
            if (null != applyTypeMapAChe.get("yyzzzjh")) {
                mCertificateInformationView.tvThreeCertificateIsoneNumber.setText(applyTypeMapAChe.get("yyzzzjh").toString());
            }
            if (null != applyTypeMapAChe.get("yyzzzjyxqjzrq")) {
                mCertificateInformationView.tvThreeCertificateIsoneDate.setText(applyTypeMapAChe.get("yyzzzjyxqjzrq").toString());
            }

            if (null != applyTypeMapAChe.get("zzjgdmzzjh")) {
                mCertificateInformationView.tvOrganizationCodeCertificateNumber.setText(applyTypeMapAChe.get("zzjgdmzzjh").toString());
            }
            if (null != applyTypeMapAChe.get("zzjgdmzzjyxqjzrq")) {
                mCertificateInformationView.tvOrganizationCodeCertificateDate.setText(applyTypeMapAChe.get("zzjgdmzzjyxqjzrq").toString());
            }

            if (null != applyTypeMapAChe.get("swdjzzjh")) {
                mCertificateInformationView.tvTaxRegistrationCertificateNumber.setText(applyTypeMapAChe.get("swdjzzjh").toString());
            }
            if (null != applyTypeMapAChe.get("swdjzzjyxqjzrq")) {
                mCertificateInformationView.tvTaxRegistrationCertificateDate.setText(applyTypeMapAChe.get("swdjzzjyxqjzrq").toString());
            }

            if (null != applyTypeMapAChe.get("scxkzzjh")) {
                mCertificateInformationView.tvProductionCertificateNumber.setText(applyTypeMapAChe.get("scxkzzjh").toString());
            }
            if (null != applyTypeMapAChe.get("scxkzzjyxqjzrq")) {
                mCertificateInformationView.tvProductionCertificateDate.setText(applyTypeMapAChe.get("scxkzzjyxqjzrq").toString());
            }

            if (null != applyTypeMapAChe.get("whpjyxkzzjh")) {
                mCertificateInformationView.tvForBusinessLicensesNumber.setText(applyTypeMapAChe.get("whpjyxkzzjh").toString());
            }
            if (null != applyTypeMapAChe.get("whpjyxkzzjyxqjzrq")) {
                mCertificateInformationView.tvForBusinessLicensesDate.setText(applyTypeMapAChe.get("whpjyxkzzjyxqjzrq").toString());
            }

            // The szhy keys target the same two views as the yyzz keys and are applied last, so
            // when both are present szhy wins; for example yyzzzjh A and szhyzjh B leave B in the
            // number view.
            if (null != applyTypeMapAChe.get("szhyzjh")) {
                mCertificateInformationView.tvThreeCertificateIsoneNumber.setText(applyTypeMapAChe.get("szhyzjh").toString());
            }
            if (null != applyTypeMapAChe.get("szhyzjyxqjzrq")) {
                mCertificateInformationView.tvThreeCertificateIsoneDate.setText(applyTypeMapAChe.get("szhyzjyxqjzrq").toString());
            }
        }
    }

    /**
     * Keeps isThreeInOne in step with the radio choice and shows or hides the organization-code
     * and tax-registration containers to match; any other id is ignored. VdsAgent is told of the
     * event before anything else happens.
     */
    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        switch (checkedId) {
            case R.id.rb_yes:
                isThreeInOne = true;
                mCertificateInformationView.llOrganizationCodeCertificate.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mCertificateInformationView.llOrganizationCodeCertificate, View.GONE);
                mCertificateInformationView.llTaxRegistrationCertificate.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mCertificateInformationView.llTaxRegistrationCertificate, View.GONE);
                mCertificateInformationView.rlTaxRegistrationCertificate.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mCertificateInformationView.rlTaxRegistrationCertificate, View.GONE);
                mCertificateInformationView.rlOrganizationCodeCertificate.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mCertificateInformationView.rlOrganizationCodeCertificate, View.GONE);
                break;
            case R.id.rb_no:
                isThreeInOne = false;
                mCertificateInformationView.llOrganizationCodeCertificate.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mCertificateInformationView.llOrganizationCodeCertificate, View.VISIBLE);
                mCertificateInformationView.llTaxRegistrationCertificate.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mCertificateInformationView.llTaxRegistrationCertificate, View.VISIBLE);
                mCertificateInformationView.rlTaxRegistrationCertificate.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mCertificateInformationView.rlTaxRegistrationCertificate, View.VISIBLE);
                mCertificateInformationView.rlOrganizationCodeCertificate.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mCertificateInformationView.rlOrganizationCodeCertificate, View.VISIBLE);
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every slot-specific case writes clickState before starting anything asynchronous,
        // because the returned result is routed by that value alone.
        switch (v.getId()) {
            // Back button: after any interaction the user is asked before leaving; otherwise the
            // activity finishes at once without setting a result.
            case R.id.black:
                if (isForGiveEdit) {
                    showAlertDialog();
                } else {
                    mContext.finish();
                }
                break;
            // Title button saves with validation on; commitDatas finishes the activity only if
            // every check passes, otherwise the page stays open with an error toast.
            case R.id.register_title:
                commitDatas(true);
                break;
            // With a stored URL, the full-size viewer opens with type 1, index 0, the remote path
            // and a display name. Without one, the picker opens for the slot now held in
            // clickState. The same shape repeats for the other four photo cases.
            case R.id.iv_three_certificate_isone:
                clickState = THREE_CERTIFICATE_ISONE;
                if (three_certificate_isone_imagepath != null && three_certificate_isone_imagepath.length() > 0) {
                    Intent intent = new Intent(mContext, ConShowBigRemoveActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("index", 0);
                    intent.putExtra("remotepath", three_certificate_isone_imagepath);
                    intent.putExtra("name", "三证合一");
                    mContext.startActivity(intent);
                } else {
                    pickPhoto();
                }
                // Set even when the user only views an existing photo, so the back button will
                // then ask for confirmation.
                isForGiveEdit = true;
                break;
            case R.id.iv_organization_code_certificate_photo:
                clickState = ORGANIZATION_CODE_CERTIFICATE;
                if (organization_code_certificate_imagepath != null && organization_code_certificate_imagepath.length() > 0) {
                    Intent intent = new Intent(mContext, ConShowBigRemoveActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("index", 0);
                    intent.putExtra("remotepath", organization_code_certificate_imagepath);
                    intent.putExtra("name", "组织机构代码");
                    mContext.startActivity(intent);
                } else {
                    pickPhoto();
                }
                isForGiveEdit = true;
                break;
            case R.id.iv_tax_registration_certificate_photo:
                clickState = TAX_REGISTRATION_CERTIFICATE;
                if (tax_registration_certificate_imagepath != null && tax_registration_certificate_imagepath.length() > 0) {
                    Intent intent = new Intent(mContext, ConShowBigRemoveActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("index", 0);
                    intent.putExtra("remotepath", tax_registration_certificate_imagepath);
                    intent.putExtra("name", "税务登记证");
                    mContext.startActivity(intent);
                } else {
                    pickPhoto();
                }
                isForGiveEdit = true;
                break;
            case R.id.iv_production_certificate_photo:
                clickState = PRODUCTION_CERTIFICATE;
                if (production_certificate_imagepath != null && production_certificate_imagepath.length() > 0) {
                    Intent intent = new Intent(mContext, ConShowBigRemoveActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("index", 0);
                    intent.putExtra("remotepath", production_certificate_imagepath);
                    intent.putExtra("name", "生产许可证");
                    mContext.startActivity(intent);
                } else {
                    pickPhoto();
                }
                isForGiveEdit = true;
                break;
            case R.id.iv_for_business_licenses_photo:
                clickState = FOR_BUSINESS_LICENSES;
                if (for_business_licenses_imagepath != null && for_business_licenses_imagepath.length() > 0) {
                    Intent intent = new Intent(mContext, ConShowBigRemoveActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("index", 0);
                    intent.putExtra("remotepath", for_business_licenses_imagepath);
                    intent.putExtra("name", "危化品经营许可证");
                    mContext.startActivity(intent);
                } else {
                    pickPhoto();
                }
                isForGiveEdit = true;
                break;
            // Hands the current trimmed text and the label 证件号 to the activity's editor.
            // setEditClientsInfo acts only on that label and uses clickState to pick which number
            // view receives the edited value.
            case R.id.rl_three_certificate_isone_number:
                clickState = THREE_CERTIFICATE_ISONE;
                String presentPageData1 = mCertificateInformationView.tvThreeCertificateIsoneNumber.getText().toString().trim();
                mContext.editClientsInfo(presentPageData1, "证件号");
                isForGiveEdit = true;
                break;
            case R.id.rl_organization_code_certificate_number:
                clickState = ORGANIZATION_CODE_CERTIFICATE;
                String presentPageData2 = mCertificateInformationView.tvOrganizationCodeCertificateNumber.getText().toString().trim();
                mContext.editClientsInfo(presentPageData2, "证件号");
                isForGiveEdit = true;
                break;
            case R.id.rl_tax_registration_certificate_number:
                clickState = TAX_REGISTRATION_CERTIFICATE;
                String presentPageData3 = mCertificateInformationView.tvTaxRegistrationCertificateNumber.getText().toString().trim();
                mContext.editClientsInfo(presentPageData3, "证件号");
                isForGiveEdit = true;
                break;
            case R.id.rl_production_certificate_number:
                clickState = PRODUCTION_CERTIFICATE;
                String presentPageData4 = mCertificateInformationView.tvProductionCertificateNumber.getText().toString().trim();
                mContext.editClientsInfo(presentPageData4, "证件号");
                isForGiveEdit = true;
                break;
            case R.id.rl_for_business_licenses_number:
                clickState = FOR_BUSINESS_LICENSES;
                String presentPageData6 = mCertificateInformationView.tvForBusinessLicensesNumber.getText().toString().trim();
                mContext.editClientsInfo(presentPageData6, "证件号");
                isForGiveEdit = true;
                break;
            // All date rows call startTimeSelectActivity with the same argument 2000, so the
            // request itself does not tell the rows apart; setEditDateInfo relies on clickState to
            // place the chosen date.
            case R.id.rl_three_certificate_isone_date:
                clickState = THREE_CERTIFICATE_ISONE;
                mContext.startTimeSelectActivity(2000);
                isForGiveEdit = true;
                break;
            case R.id.rl_organization_code_certificate_date:
                clickState = ORGANIZATION_CODE_CERTIFICATE;
                mContext.startTimeSelectActivity(2000);
                isForGiveEdit = true;
                break;
            case R.id.rl_tax_registration_certificate_date:
                clickState = TAX_REGISTRATION_CERTIFICATE;
                mContext.startTimeSelectActivity(2000);
                isForGiveEdit = true;
                break;
            case R.id.rl_production_certificate_date:
                clickState = PRODUCTION_CERTIFICATE;
                mContext.startTimeSelectActivity(2000);
                isForGiveEdit = true;
                break;
            case R.id.rl_for_business_licenses_date:
                clickState = FOR_BUSINESS_LICENSES;
                mContext.startTimeSelectActivity(2000);
                isForGiveEdit = true;
                break;
        }
    }

    /**
     * The positive button dismisses and finishes the activity without a result. The negative
     * button only dismisses, leaving isForGiveEdit true so the next back press asks again.
     */
    private void showAlertDialog() {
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
        AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog is shown first and then reported to VdsAgent as a Dialog.
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * Only finishes the activity; nothing is serialized, cached or returned.
     */
    private void saveThisPageData() {
        mContext.finish();
    }

    /**
     * Builds an image list of name, url and type maps and a flat info map of number and date keys.
     * When isNeedCheck is true, it caches both as JSON and returns them to the caller. A group
     * counts as filled when any of its photo, number or date is non-empty, and with checking on a
     * filled group needs all three. The first missing value shows a toast and returns with nothing
     * cached or returned.
     */
    private void commitDatas(boolean isNeedCheck) {
        List<Map<String, Object>> gsonTempList = new ArrayList<Map<String, Object>>();
        Map<String, Object> addInfoTempMap = new HashMap<String, Object>();
        Map<String, Object> threeCertificateIsoneMap = new HashMap<String, Object>();
        // Slot 1 is written under szhy in combined mode or yyzz in separate mode, reading the same
        // number and date views either way.
        if (isThreeInOne) {
            String threeCertificateIsoneNumberStr = mCertificateInformationView.tvThreeCertificateIsoneNumber.getText().toString().trim();
            String threeCertificateIsoneTimeStr = mCertificateInformationView.tvThreeCertificateIsoneDate.getText().toString().trim();
            if (null == threeCertificateIsoneNumberStr) {
                threeCertificateIsoneNumberStr = "";
            }
            if (null == threeCertificateIsoneTimeStr) {
                threeCertificateIsoneTimeStr = "";
            }
            // Normalizing the field here persists after the call: a slot with no photo now holds
            // an empty string rather than null.
            if (null == three_certificate_isone_imagepath) {
                three_certificate_isone_imagepath = "";
            }
            // The sum of lengths is the filled test. For example, number 123 with no date and no
            // photo sums to 3, so the group is checked and, with checking on, fails first on the
            // missing photo.
            if (threeCertificateIsoneNumberStr.length() + threeCertificateIsoneTimeStr.length() + three_certificate_isone_imagepath.length() > 0) {
                if (isNeedCheck && (null == three_certificate_isone_imagepath || "".equals(three_certificate_isone_imagepath))) {
                    ToastUtils.showError(mContext, "三证合一-证件照片不能为空");
                    return;
                }
                // The image map is appended before the number and date checks; if a later check
                // fails the method returns, so the partly built list is simply discarded.
                threeCertificateIsoneMap.put("name", "三证合一");
                threeCertificateIsoneMap.put("url", three_certificate_isone_imagepath);
                threeCertificateIsoneMap.put("type", "szhy");
                gsonTempList.add(threeCertificateIsoneMap);
                if (isNeedCheck && (null == threeCertificateIsoneNumberStr || "".equals(threeCertificateIsoneNumberStr))) {
                    ToastUtils.showError(mContext, "三证合一-证件号不能为空");
                    return;
                }
                if (isNeedCheck && (null == threeCertificateIsoneTimeStr || "".equals(threeCertificateIsoneTimeStr))) {
                    ToastUtils.showError(mContext, "三证合一-截止日期不能为空");
                    return;
                }
                addInfoTempMap.put("szhyzjh", threeCertificateIsoneNumberStr);
                addInfoTempMap.put("szhyzjyxqjzrq", threeCertificateIsoneTimeStr);
            }
        } else {
            String threeCertificateIsoneNumberStr = mCertificateInformationView.tvThreeCertificateIsoneNumber.getText().toString().trim();
            String threeCertificateIsoneTimeStr = mCertificateInformationView.tvThreeCertificateIsoneDate.getText().toString().trim();
            if (null == threeCertificateIsoneNumberStr) {
                threeCertificateIsoneNumberStr = "";
            }
            if (null == threeCertificateIsoneTimeStr) {
                threeCertificateIsoneTimeStr = "";
            }
            if (null == three_certificate_isone_imagepath) {
                three_certificate_isone_imagepath = "";
            }
            if (threeCertificateIsoneNumberStr.length() + threeCertificateIsoneTimeStr.length() + three_certificate_isone_imagepath.length() > 0) {
                if (isNeedCheck && (null == three_certificate_isone_imagepath || "".equals(three_certificate_isone_imagepath))) {
                    ToastUtils.showError(mContext, "营业执照-证件照片不能为空");
                    return;
                }
                threeCertificateIsoneMap.put("name", "营业执照");
                threeCertificateIsoneMap.put("url", three_certificate_isone_imagepath);
                threeCertificateIsoneMap.put("type", "yyzz");
                gsonTempList.add(threeCertificateIsoneMap);
                if (isNeedCheck && (null == threeCertificateIsoneNumberStr || "".equals(threeCertificateIsoneNumberStr))) {
                    ToastUtils.showError(mContext, "营业执照-证件号不能为空");
                    return;
                }
                // Unlike the combined branch, the number is put into the info map before the date
                // check; this changes only the discarded map when the date is missing.
                addInfoTempMap.put("yyzzzjh", threeCertificateIsoneNumberStr);
                if (isNeedCheck && (null == threeCertificateIsoneTimeStr || "".equals(threeCertificateIsoneTimeStr))) {
                    ToastUtils.showError(mContext, "营业执照-截止日期不能为空");
                    return;
                }
                addInfoTempMap.put("yyzzzjyxqjzrq", threeCertificateIsoneTimeStr);
            }
        }
        // The organization-code and tax groups are read only in separate mode; in combined mode
        // their values are left out of the result even if their views still hold text.
        if (!isThreeInOne) {
        	Map<String, Object> organizationCodeCertificateTempMap = new HashMap<String, Object>();
            String organizationCodeCertificateNumberStr = mCertificateInformationView.tvOrganizationCodeCertificateNumber.getText().toString().trim();
            String organizationCodeCertificateDateStr = mCertificateInformationView.tvOrganizationCodeCertificateDate.getText().toString().trim();
            if (null == organizationCodeCertificateNumberStr) {
                organizationCodeCertificateNumberStr = "";
            }
            if (null == organizationCodeCertificateDateStr) {
                organizationCodeCertificateDateStr = "";
            }
            if (null == organization_code_certificate_imagepath) {
                organization_code_certificate_imagepath = "";
            }
            if (organizationCodeCertificateNumberStr.length() + organizationCodeCertificateDateStr.length() + organization_code_certificate_imagepath.length() > 0) {
                // Checks run photo first, then number, then date, so the toast always names the
                // earliest missing item in that order.
                if (isNeedCheck && (null == organization_code_certificate_imagepath || "".equals(organization_code_certificate_imagepath))) {
                    ToastUtils.showError(mContext, "组织机构代码证-证件照片不能为空");
                    return;
                }
                organizationCodeCertificateTempMap.put("name", "组织机构代码证");
                organizationCodeCertificateTempMap.put("url", organization_code_certificate_imagepath);
                organizationCodeCertificateTempMap.put("type", "zzjg");
                gsonTempList.add(organizationCodeCertificateTempMap);
                if (isNeedCheck && (null == organizationCodeCertificateNumberStr || "".equals(organizationCodeCertificateNumberStr))) {
                    ToastUtils.showError(mContext, "组织机构代码证-证件号不能为空");
                    return;
                }
                if (isNeedCheck && (null == organizationCodeCertificateDateStr || "".equals(organizationCodeCertificateDateStr))) {
                    ToastUtils.showError(mContext, "组织机构代码证-截止日期不能为空");
                    return;
                }
                addInfoTempMap.put("zzjgdmzzjh", organizationCodeCertificateNumberStr);
                addInfoTempMap.put("zzjgdmzzjyxqjzrq", organizationCodeCertificateDateStr);
            }
        }
        // The tax group follows the same rules as the organization-code group: filled if any part
        // is present, all three required when checking.
        if (!isThreeInOne) {
        	Map<String, Object> taxRegistrationCertificateMap = new HashMap<String, Object>();
            String taxRegistrationCertificateNumberStr = mCertificateInformationView.tvTaxRegistrationCertificateNumber.getText().toString().trim();
            String taxRegistrationCertificateDateStr = mCertificateInformationView.tvTaxRegistrationCertificateDate.getText().toString().trim();
            if (null == taxRegistrationCertificateNumberStr) {
                taxRegistrationCertificateNumberStr = "";
            }
            if (null == taxRegistrationCertificateDateStr) {
                taxRegistrationCertificateDateStr = "";
            }
            if (null == tax_registration_certificate_imagepath) {
                tax_registration_certificate_imagepath = "";
            }
            if (taxRegistrationCertificateNumberStr.length() + taxRegistrationCertificateDateStr.length() + tax_registration_certificate_imagepath.length() > 0) {
                if (isNeedCheck && (null == tax_registration_certificate_imagepath || "".equals(tax_registration_certificate_imagepath))) {
                    ToastUtils.showError(mContext, "税务登记-证件照片不能为空");
                    return;
                }
                taxRegistrationCertificateMap.put("name", "税务登记");
                taxRegistrationCertificateMap.put("url", tax_registration_certificate_imagepath);
                taxRegistrationCertificateMap.put("type", "swdj");
                gsonTempList.add(taxRegistrationCertificateMap);
                if (isNeedCheck && (null == taxRegistrationCertificateNumberStr || "".equals(taxRegistrationCertificateNumberStr))) {
                    ToastUtils.showError(mContext, "税务登记-证件号不能为空");
                    return;
                }
                if (isNeedCheck && (null == taxRegistrationCertificateDateStr || "".equals(taxRegistrationCertificateDateStr))) {
                    ToastUtils.showError(mContext, "税务登记-截止日期不能为空");
                    return;
                }
                addInfoTempMap.put("swdjzzjh", taxRegistrationCertificateNumberStr);
                addInfoTempMap.put("swdjzzjyxqjzrq", taxRegistrationCertificateDateStr);
            }
        }
        // The production group is appended only inside the isNeedCheck block, so with checking off
        // it never reaches the output, unlike the groups above. When checking, the photo is tested
        // first, then the number, then the date.
        Map<String, Object> productionCertificateMap = new HashMap<String, Object>();
        String productionCertificateNumberStr = mCertificateInformationView.tvProductionCertificateNumber.getText().toString().trim();
        if (null == productionCertificateNumberStr) {
            productionCertificateNumberStr = "";
        }
        String productionCertificateDateStr = mCertificateInformationView.tvProductionCertificateDate.getText().toString().trim();
        if (null == productionCertificateDateStr) {
            productionCertificateDateStr = "";
        }
        if (null == production_certificate_imagepath) {
            production_certificate_imagepath = "";
        }
        // With all three parts empty the group is silently omitted; with any part present, each
        // missing part is reported in turn.
        if (isNeedCheck) {
            if (production_certificate_imagepath.length() + productionCertificateNumberStr.length() + productionCertificateDateStr.length() > 0) {
                if ("".equals(production_certificate_imagepath)) {
                    ToastUtils.showError(mContext, "生产许可证--证件照片不能为空");
                    return;
                } else if ("".equals(productionCertificateNumberStr)) {
                    ToastUtils.showError(mContext, "生产许可证--证件号不能为空");
                    return;
                } else if ("".equals(productionCertificateDateStr)) {
                    ToastUtils.showError(mContext, "生产许可证--证件截止日期不能为空");
                    return;
                } else {
                    productionCertificateMap.put("name", "生产许可证");
                    productionCertificateMap.put("url", production_certificate_imagepath);
                    productionCertificateMap.put("type", "scxk");
                    gsonTempList.add(productionCertificateMap);
                    addInfoTempMap.put("scxkzzjh", productionCertificateNumberStr);
                    addInfoTempMap.put("scxkzzjyxqjzrq", productionCertificateDateStr);
                }
            }
        }
        
        // The business-licence group follows the production-group pattern, including being added
        // only when checking is on.
        Map<String, Object> forBusinessLicensesMap = new HashMap<String, Object>();
        String forBusinessLicensesNumberStr = mCertificateInformationView.tvForBusinessLicensesNumber.getText().toString().trim();
        if (null == forBusinessLicensesNumberStr) {
        	forBusinessLicensesNumberStr = "";
        }
        String forBusinessLicensesDateStr = mCertificateInformationView.tvForBusinessLicensesDate.getText().toString().trim();
        if (null == forBusinessLicensesDateStr) {
        	forBusinessLicensesDateStr = "";
        }
        if (null == for_business_licenses_imagepath) {
        	for_business_licenses_imagepath = "";
        }
        if (isNeedCheck) {
            if (for_business_licenses_imagepath.length() + forBusinessLicensesNumberStr.length() + forBusinessLicensesDateStr.length() > 0) {
                if ("".equals(for_business_licenses_imagepath)) {
                    ToastUtils.showError(mContext, "危化品经营许可证--证件照片不能为空");
                    return;
                } else if ("".equals(forBusinessLicensesNumberStr)) {
                    ToastUtils.showError(mContext, "危化品经营许可证--证件号不能为空");
                    return;
                } else if ("".equals(forBusinessLicensesDateStr)) {
                    ToastUtils.showError(mContext, "危化品经营许可证--证件截止日期不能为空");
                    return;
                } else {
                    forBusinessLicensesMap.put("name", "危化品经营许可证");
                    forBusinessLicensesMap.put("url", for_business_licenses_imagepath);
                    forBusinessLicensesMap.put("type", "whp");
                    gsonTempList.add(forBusinessLicensesMap);
                    addInfoTempMap.put("whpjyxkzzjh", forBusinessLicensesNumberStr);
                    addInfoTempMap.put("whpjyxkzzjyxqjzrq", forBusinessLicensesDateStr);
                }
            }
        }
        // Gson serializes the list and map in their current state; with every group empty the
        // results are [] and {}.
        Gson gson1 = new Gson();
        String gsonImgStr = gson1.toJson(gsonTempList);
        // Both JSON strings are printed to standard output before anything is cached.
        System.out.println("gsonImgStr,,,,,,,,,,,,," + gsonImgStr);
        Gson gson2 = new Gson();
        String gsonInfoStr = gson2.toJson(addInfoTempMap);
        System.out.println("gsonInfoStr,,,,,,,,,,,,," + gsonInfoStr);
        // Only the checked path persists. The JSON goes into ACache under the two ContinueEdit
        // keys, and the same strings are put into the result extras gsonImgStr and gsonInfoStr
        // with result code 0 before the activity closes.
        if (isNeedCheck) {
            ACache aCache = ACache.get(mContext);
            aCache.put("gsonThreePageImgContinueEdit", gsonImgStr);
            aCache.put("gsonThreePageInfoContinueEdit", gsonInfoStr);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("gsonImgStr", gsonImgStr);
            bundle.putString("gsonInfoStr", gsonInfoStr);
            intent.putExtras(bundle);
            mContext.setResult(0, intent);
            mContext.finish();
        }
    }

    /**
     * Opens the image selector to pick a picture from the library or camera.
     *
     * @return always true
     */
    public boolean pickPhoto() {
        // The arguments are passed through unchanged to the selector. The slot that is meant for
        // the picture is whatever clickState holds when this runs.
        ImageSelectorActivity.start(mContext, 9, 2, true, true, false, 66, 0);
        return true;
    }

    /**
     * Routes an edited value to the number view of the slot in clickState. Labels other than 证件号,
     * and slots without a number view such as FRAMEWORK_CONTRACT or the initial 0, change nothing.
     */
    public void setEditClientsInfo(String information, String label, String nameString, String entryTime) {
        switch (label) {
            case "证件号":
                if (clickState == THREE_CERTIFICATE_ISONE) {
                    mCertificateInformationView.tvThreeCertificateIsoneNumber.setText(information);
                } else if (clickState == ORGANIZATION_CODE_CERTIFICATE) {
                    mCertificateInformationView.tvOrganizationCodeCertificateNumber.setText(information);
                } else if (clickState == TAX_REGISTRATION_CERTIFICATE) {
                    mCertificateInformationView.tvTaxRegistrationCertificateNumber.setText(information);
                } else if (clickState == PRODUCTION_CERTIFICATE) {
                    mCertificateInformationView.tvProductionCertificateNumber.setText(information);
                } else if (clickState == FOR_BUSINESS_LICENSES) {
                    mCertificateInformationView.tvForBusinessLicensesNumber.setText(information);
                }
                break;
        }
    }

    /**
     * Places a chosen date in the date view of the slot in clickState; FRAMEWORK_CONTRACT and 0
     * have no branch, so the date is dropped for them.
     */
    public void setEditDateInfo(String date) {
        if (clickState == THREE_CERTIFICATE_ISONE) {
            mCertificateInformationView.tvThreeCertificateIsoneDate.setText(date);
        } else if (clickState == ORGANIZATION_CODE_CERTIFICATE) {
            mCertificateInformationView.tvOrganizationCodeCertificateDate.setText(date);
        } else if (clickState == TAX_REGISTRATION_CERTIFICATE) {
            mCertificateInformationView.tvTaxRegistrationCertificateDate.setText(date);
        } else if (clickState == PRODUCTION_CERTIFICATE) {
            mCertificateInformationView.tvProductionCertificateDate.setText(date);
        } else if (clickState == FOR_BUSINESS_LICENSES) {
            mCertificateInformationView.tvForBusinessLicensesDate.setText(date);
        }
    }

    /**
     * Shows the chosen local image in the active slot at once, then uploads it on a new thread.
     * The slot field receives the server URL only after the upload succeeds, so a commit in
     * between still sees the previous URL.
     */
    public void setUploadDoor(final String path) {
        mPath = path;
        mCertificateInformationView.setUploadDoor(path, clickState, mContext);
        // A null or empty path makes no network call and clears the active slot's URL through
        // disposeImagePath, so the next tap on that photo opens the picker.
        if (path != null && path.length() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    upLoadImage(path);
                }
            }).start();
        } else {
            disposeImagePath("");
        }
    }

    private void upLoadImage(final String filepath) {
        // Sends the file as a multipart body together with the stored SNAPI value. enqueue returns
        // at once, and the callbacks below run when the request starts and finishes.
        String snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filepath));
        MBRetrofitClient.getInstance().upLoadImages(snapi, requestBody)
                .enqueue(new MBJsonCallback<GetImagesInfo>() { // 回调
                    @Override
                    public void onSuccess(GetImagesInfo response) {
                        String code = response.getCode();
                        ImagesInfo retval = response.getRetval();
                        System.out.println(code);
                        if ("20000".equals(code)) {
                            if (retval != null) {
                                imagePath = retval.getUrl();
                                disposeImagePath(imagePath);
                            }
                            // The progress dialog is dismissed through runOnUiThread so it happens
                            // on the UI thread whichever thread delivers this callback.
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
                    public void onStart() {
                        super.onStart();
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogUtils.create(mContext);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<GetImagesInfo> call, Throwable t) {
                        super.onFailure(call, t);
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
     * Writes a URL into the field of the slot named by clickState, then prints it to standard
     * output. Neither 0 nor FRAMEWORK_CONTRACT has a branch, so nothing is stored for them. An
     * empty string marks the slot as having no photo, so onClick will open the picker for it next
     * time.
     */
    private void disposeImagePath(String imagepath) {
        if (clickState == THREE_CERTIFICATE_ISONE) {
            three_certificate_isone_imagepath = imagepath;
            System.out.println("three_certificate_isone_imagepath" + three_certificate_isone_imagepath);
        } else if (clickState == ORGANIZATION_CODE_CERTIFICATE) {
            organization_code_certificate_imagepath = imagepath;
            System.out.println("organization_code_certificate_imagepath" + organization_code_certificate_imagepath);
        } else if (clickState == TAX_REGISTRATION_CERTIFICATE) {
            tax_registration_certificate_imagepath = imagepath;
            System.out.println("tax_registration_certificate_imagepath" + tax_registration_certificate_imagepath);
        } else if (clickState == PRODUCTION_CERTIFICATE) {
            production_certificate_imagepath = imagepath;
            System.out.println("production_certificate_imagepath" + production_certificate_imagepath);
        } else if (clickState == FOR_BUSINESS_LICENSES) {
            for_business_licenses_imagepath = imagepath;
            System.out.println("for_business_licenses_imagepath" + for_business_licenses_imagepath);
        }
    }
}
