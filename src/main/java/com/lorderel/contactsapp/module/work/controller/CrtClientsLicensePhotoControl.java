/*
 * Drives a page where the user records number, expiry date and photo for several licence documents
 * plus a remark, then either keeps the whole page as a local draft or submits it to create a
 * process. The constructor first fills the view from the passed Param and attachment list, then
 * reads any cached draft from ACache on a worker thread and applies it through the Handler, so
 * cached values land after and over the passed ones. Each click stores the active document slot in
 * clickState, and the later callbacks setEditClientsInfo, setEditDateInfo and setUploadDoor use it
 * to route text, dates and uploaded image URLs into that slot. commitDatas turns the slot fields
 * and text views into an attachment list and a "zjxx" map; it checks them only when submitting,
 * caches them and finishes when saving, and otherwise hands them to uploadData. The isThreeInOne
 * flag, set by the radio group or by loaded attachments, decides whether the organization-code and
 * tax-registration entries are shown and included.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CloseCreClientsPage;
import com.lorderel.contactsapp.module.common.ButtonUtils;
import com.lorderel.contactsapp.module.work.activity.CrtClientsLicensePhotoActivity;
import com.lorderel.contactsapp.module.work.view.CrtClientsLicensePhotoView;
import com.lorderel.contactsapp.module.work.view.SerializableMap;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.MBRetrofitClientJava;
import com.lorderel.contactsapp.protocol.model.Attachment;
import com.lorderel.contactsapp.protocol.model.ImagesInfo;
import com.lorderel.contactsapp.protocol.model.Param;
import com.lorderel.contactsapp.protocol.model.ZJXXInfo;
import com.lorderel.contactsapp.protocol.request.RequestCreateProcess;
import com.lorderel.contactsapp.protocol.response.GetCreateProcess;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Implements both listener interfaces so that one object can take view clicks and the yes/no
 * changes of the three-in-one radio group.
 */
public class CrtClientsLicensePhotoControl implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * The activity is used as the context for dialogs, ACache and the image selector, opens the
     * number and date editors, and is finished by saving, by the dialog and by a successful
     * submit.
     */
    private CrtClientsLicensePhotoActivity mContext;
    private CrtClientsLicensePhotoView mCrtClientsLicensePhotoView;

    //标记是否是三证合一-
    private boolean isThreeInOne;

    //三证合一-营业执照-图片路径
    private String three_certificate_isone_imagepath;
    //组织机构代码证-图片路径
    private String organization_code_certificate_imagepath;
    //税务登记证-图片路径
    private String tax_registration_certificate_imagepath;
    //生产许可证-图片路径
    private String production_certificate_imagepath;
    //危化品经营许可证-图片路径
    private String for_business_licenses_imagepath;
    //框架合同-图片路径
    private String framework_contract_imagepath;


    /**
     * Slot ids 1 to 6, one per document. clickState holds one of them (0 before any click), and
     * the same id is passed to the view's setUploadDoor to say which image box shows a picture.
     */
    private final int THREE_CERTIFICATE_ISONE = 1;
    private final int ORGANIZATION_CODE_CERTIFICATE = 2;
    private final int TAX_REGISTRATION_CERTIFICATE = 3;
    private final int PRODUCTION_CERTIFICATE = 4;
    private final int FOR_BUSINESS_LICENSES = 5;
    private final int FRAMEWORK_CONTRACT = 6;

    /**
     * Starts at 0, which matches no slot, so a number, date or upload result that arrives before
     * any slot click changes no document field. FRAMEWORK_CONTRACT has no number or date views, so
     * only an upload result is routed for it.
     */
    private int clickState = 0;
    private Param param;
    private ArrayList<Attachment> attachment;
    //点击编辑操作
    public boolean isForGiveEdit = false;

    /**
     * 构造方法
     * @param mContext
     * @param mCrtClientsLicensePhotoView
     * @param mCompanyName 客户名称
     */
    public CrtClientsLicensePhotoControl(CrtClientsLicensePhotoActivity mContext, CrtClientsLicensePhotoView mCrtClientsLicensePhotoView, SerializableMap serializableMap,
                                         String mCompanyName, Param param, ArrayList<Attachment> attachment) {
        // The constructor only stores the arguments and starts loading; serializableMap has to be
        // non-null by the time commitDatas runs, because it is dereferenced there in both save and
        // submit mode.
        this.mContext = mContext;
        this.mCrtClientsLicensePhotoView = mCrtClientsLicensePhotoView;
        this.serializableMap = serializableMap;
        this.mCompanyName = mCompanyName;
        this.param = param;
        this.attachment = attachment;
        // Order matters: the passed data is applied synchronously here, while the cached draft is
        // applied later on the Handler and so overwrites any field that both sources fill.
        setClientsLicenseInfo(param, attachment);
        getDataFromAChe();
    }

    /**
     * Walks the attachment list and, for each known type string, copies the matching number and
     * date from zjxx into the text views, stores the attachment URL in that slot's path field and
     * shows it. "szhy" and "yyzz" both target the first slot, so when both appear the later one in
     * the list decides isThreeInOne and the radio state; for example [yyzz, szhy] ends with
     * three-in-one on and the organization and tax rows hidden.
     */
    private void setClientsLicenseInfo(Param param, ArrayList<Attachment> attachment) {
        // Either argument null leaves the page untouched; an empty list or a missing zjxx also
        // skips everything, including the attachment URLs.
        if (param == null || attachment == null) {
            return;
        }
        ZJXXInfo zjxx = param.getZjxx();
        if (attachment.size() > 0 && zjxx != null) {
            for (int i = 0; i < attachment.size(); i++) {
                String type = attachment.get(i).getType();
                if (type != null && "szhy".equals(type)) {
                    String number = zjxx.getSzhyzjh();
                    String date = zjxx.getSzhyzjyxqjzrq();
                    // The date is written only together with a non-empty number, so an attachment
                    // whose zjxx number is blank leaves both text views as they were even if a
                    // date exists.
                    if (number != null && !"".equals(number)) {
                        mCrtClientsLicensePhotoView.tvThreeCertificateIsoneNumber.setText(number);
                        mCrtClientsLicensePhotoView.tvThreeCertificateIsoneDate.setText(date);
                    }
                    // Set regardless of whether a URL is present, so the attachment type alone
                    // chooses the mode and the visible rows.
                    isThreeInOne = true;
                    mCrtClientsLicensePhotoView.llOrganizationCodeCertificate.setVisibility(View.GONE);
                    mCrtClientsLicensePhotoView.llTaxRegistrationCertificate.setVisibility(View.GONE);
                    mCrtClientsLicensePhotoView.rbYes.setChecked(true);
                    mCrtClientsLicensePhotoView.rbNo.setChecked(false);

                    String path = attachment.get(i).getUrl();
                    // A null or empty URL leaves the slot path unset, and a later submit then
                    // stops at that slot's photo-empty check.
                    if (path != null && !"".equals(path)) {
                        three_certificate_isone_imagepath = path;
                        mCrtClientsLicensePhotoView.setUploadDoor(three_certificate_isone_imagepath
                                , THREE_CERTIFICATE_ISONE, mContext);
                    }
                } else if (type != null && "yyzz".equals(type)) {
                    // The "yyzz" branch fills the same number and date views as "szhy", only from
                    // different zjxx getters, and switches the page to the separate-documents
                    // layout.
                    String number = zjxx.getYyzzzjh();
                    String date = zjxx.getYyzzzjyxqjzrq();
                    if (number != null && !"".equals(number)) {
                        mCrtClientsLicensePhotoView.tvThreeCertificateIsoneNumber.setText(number);
                        mCrtClientsLicensePhotoView.tvThreeCertificateIsoneDate.setText(date);
                    }
                    isThreeInOne = false;
                    mCrtClientsLicensePhotoView.llOrganizationCodeCertificate.setVisibility(View.VISIBLE);
                    mCrtClientsLicensePhotoView.llTaxRegistrationCertificate.setVisibility(View.VISIBLE);
                    mCrtClientsLicensePhotoView.rbYes.setChecked(false);
                    mCrtClientsLicensePhotoView.rbNo.setChecked(true);

                    String path = attachment.get(i).getUrl();
                    if (path != null && !"".equals(path)) {
                        three_certificate_isone_imagepath = path;
                        mCrtClientsLicensePhotoView.setUploadDoor(three_certificate_isone_imagepath
                                , THREE_CERTIFICATE_ISONE, mContext);
                    }
                } else if (type != null && "zzjg".equals(type)) {
                    String number = zjxx.getZzjgdmzzjh();
                    String date = zjxx.getZzjgdmzzjyxqjzrq();
                    if (number != null && !"".equals(number)) {
                        mCrtClientsLicensePhotoView.tvOrganizationCodeCertificateNumber.setText(number);
                        mCrtClientsLicensePhotoView.tvOrganizationCodeCertificateDate.setText(date);
                    }

                    String path = attachment.get(i).getUrl();
                    if (path != null && !"".equals(path)) {
                        organization_code_certificate_imagepath = path;
                        mCrtClientsLicensePhotoView.setUploadDoor(organization_code_certificate_imagepath
                                , ORGANIZATION_CODE_CERTIFICATE, mContext);
                    }
                } else if (type != null && "swdj".equals(type)) {
                    String number = zjxx.getSwdjzzjh();
                    String date = zjxx.getSwdjzzjyxqjzrq();
                    if (number != null && !"".equals(number)) {
                        mCrtClientsLicensePhotoView.tvTaxRegistrationCertificateNumber.setText(number);
                        mCrtClientsLicensePhotoView.tvTaxRegistrationCertificateDate.setText(date);
                    }

                    String path = attachment.get(i).getUrl();
                    if (path != null && !"".equals(path)) {
                        tax_registration_certificate_imagepath = path;
                        mCrtClientsLicensePhotoView.setUploadDoor(tax_registration_certificate_imagepath
                                , TAX_REGISTRATION_CERTIFICATE, mContext);
                    }
                } else if (type != null && "scxk".equals(type)) {
                    String number = zjxx.getScxkzzjh();
                    String date = zjxx.getScxkzzjyxqjzrq();
                    if (number != null && !"".equals(number)) {
                        mCrtClientsLicensePhotoView.tvProductionCertificateNumber.setText(number);
                        mCrtClientsLicensePhotoView.tvProductionCertificateDate.setText(date);
                    }

                    String path = attachment.get(i).getUrl();
                    if (path != null && !"".equals(path)) {
                        production_certificate_imagepath = path;
                        mCrtClientsLicensePhotoView.setUploadDoor(production_certificate_imagepath
                                , PRODUCTION_CERTIFICATE, mContext);
                    }
                } else if (type != null && "whp".equals(type)) {
                    String number = zjxx.getWhpjyxkzzjh();
                    String date = zjxx.getWhpjyxkzzjyxqjzrq();
                    if (number != null && !"".equals(number)) {
                        mCrtClientsLicensePhotoView.tvForBusinessLicensesNumber.setText(number);
                        mCrtClientsLicensePhotoView.tvForBusinessLicensesDate.setText(date);
                    }

                    String path = attachment.get(i).getUrl();
                    if (path != null && !"".equals(path)) {
                        for_business_licenses_imagepath = path;
                        mCrtClientsLicensePhotoView.setUploadDoor(for_business_licenses_imagepath
                                , FOR_BUSINESS_LICENSES, mContext);
                    }
                } else if (type != null && "kjht".equals(type)) {

                    // This type carries only a picture; no number or date is read for it.
                    String path = attachment.get(i).getUrl();
                    if (path != null && !"".equals(path)) {
                        framework_contract_imagepath = path;
                        mCrtClientsLicensePhotoView.setUploadDoor(framework_contract_imagepath
                                , FRAMEWORK_CONTRACT, mContext);
                    }
                }


            }
        }
    }

    /**
     * These three fields are written on the worker thread in getDataFromAChe and read in setDatas
     * after the Handler message, so the message send is what orders the write before the read.
     * Their empty defaults mean that with no cache setDatas applies nothing.
     */
    private List<Map<String, Object>> gsonThreePageImgList = new ArrayList<>();
    private Map<String, Object> applyTypeMapAChe = new HashMap<>();
    private String gsonThreePageRemarkCache;

    /**
     * Reads the image list, page info and remark saved by commitDatas(false) off the main thread,
     * parses the two JSON strings with Gson into a list of maps and a map, then sends message 0 so
     * setDatas runs on the Handler's thread where the views may be touched.
     */
    private void getDataFromAChe() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ACache mCache = ACache.get(mContext);
                String gsonThreePageImg = mCache.getAsString("gsonThreePageImg");
                String gsonThreePageInfo = mCache.getAsString("gsonThreePageInfo");
                // The remark is cached as plain text, not JSON, so it is taken as is.
                gsonThreePageRemarkCache = mCache.getAsString("gsonThreePageRemarkCache");
                // A null or empty cached string skips parsing and keeps the empty default, so a
                // missing key and an empty one behave the same.
                if (gsonThreePageImg != null && gsonThreePageImg.length() > 0) {
                    Gson gson = new Gson();
                    gsonThreePageImgList = gson.fromJson(gsonThreePageImg
                            , new TypeToken<List<Map<String, Object>>>() {
                            }.getType());
                }
                if (gsonThreePageInfo != null && gsonThreePageInfo.length() > 0) {
                    Gson gson = new Gson();
                    applyTypeMapAChe = gson.fromJson(gsonThreePageInfo
                            , new TypeToken<Map<String, Object>>() {
                            }.getType());
                }
                // The message is sent even when nothing was cached; setDatas then finds empty data
                // and changes nothing.
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this object, and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is handled, which is the only value getDataFromAChe sends.
            if (msg.what == 0) {
                setDatas();
            }
        }
    };

    /**
     * 为每个输入框设置值
     */
    private void setDatas() {
        // Replays cached image entries into the slot fields and image boxes. Like
        // setClientsLicenseInfo, "szhy" and "yyzz" both fill the first slot, but unlike it this
        // method never changes isThreeInOne or the radio buttons, so the mode still comes from the
        // passed attachments or the user.
        if (gsonThreePageImgList != null && gsonThreePageImgList.size() > 0) {
            for (int i = 0; i < gsonThreePageImgList.size(); i++) {
                String type = gsonThreePageImgList.get(i).get("type").toString();
                if (type == null || type.length() <= 0)
                    continue;
                if ("szhy".equals(type) || "yyzz".equals(type)) {
                    // A URL is taken only when present, non-empty and not the text "null"; any
                    // other entry leaves the slot path as set by the constructor data.
                    if (gsonThreePageImgList.get(i).get("url") != null
                            && !"".equals(gsonThreePageImgList.get(i).get("url").toString())
                            && !"null".equals(gsonThreePageImgList.get(i).get("url").toString())) {
                        three_certificate_isone_imagepath = gsonThreePageImgList.get(i).get("url").toString();
                        mCrtClientsLicensePhotoView.setUploadDoor(three_certificate_isone_imagepath
                                , THREE_CERTIFICATE_ISONE, mContext);
                    }
                } else if ("zzjg".equals(type)) {
                    if (gsonThreePageImgList.get(i).get("url") != null
                            && !"".equals(gsonThreePageImgList.get(i).get("url").toString())
                            && !"null".equals(gsonThreePageImgList.get(i).get("url").toString())) {
                        organization_code_certificate_imagepath = gsonThreePageImgList.get(i).get("url").toString();
                        mCrtClientsLicensePhotoView.setUploadDoor(organization_code_certificate_imagepath
                                , ORGANIZATION_CODE_CERTIFICATE, mContext);
                    }
                } else if ("swdj".equals(type)) {
                    if (gsonThreePageImgList.get(i).get("url") != null
                            && !"".equals(gsonThreePageImgList.get(i).get("url").toString())
                            && !"null".equals(gsonThreePageImgList.get(i).get("url").toString())) {
                        tax_registration_certificate_imagepath = gsonThreePageImgList.get(i).get("url").toString();
                        mCrtClientsLicensePhotoView.setUploadDoor(tax_registration_certificate_imagepath
                                , TAX_REGISTRATION_CERTIFICATE, mContext);
                    }
                } else if ("scxk".equals(type)) {
                    if (gsonThreePageImgList.get(i).get("url") != null
                            && !"".equals(gsonThreePageImgList.get(i).get("url").toString())
                            && !"null".equals(gsonThreePageImgList.get(i).get("url").toString())) {
                        production_certificate_imagepath = gsonThreePageImgList.get(i).get("url").toString();
                        mCrtClientsLicensePhotoView.setUploadDoor(production_certificate_imagepath
                                , PRODUCTION_CERTIFICATE, mContext);
                    }
                } else if ("whp".equals(type)) {
                    if (gsonThreePageImgList.get(i).get("url") != null
                            && !"".equals(gsonThreePageImgList.get(i).get("url").toString())
                            && !"null".equals(gsonThreePageImgList.get(i).get("url").toString())) {
                        for_business_licenses_imagepath = gsonThreePageImgList.get(i).get("url").toString();
                        mCrtClientsLicensePhotoView.setUploadDoor(for_business_licenses_imagepath
                                , FOR_BUSINESS_LICENSES, mContext);
                    }
                } else if ("kjht".equals(type)) {
                    if (gsonThreePageImgList.get(i).get("url") != null
                            && !"".equals(gsonThreePageImgList.get(i).get("url").toString())
                            && !"null".equals(gsonThreePageImgList.get(i).get("url").toString())) {
                        framework_contract_imagepath = gsonThreePageImgList.get(i).get("url").toString();
                        mCrtClientsLicensePhotoView.setUploadDoor(framework_contract_imagepath
                                , FRAMEWORK_CONTRACT, mContext);
                    }
                }
            }
        }
        // Copies cached certificate numbers and dates into the text views, one key at a time, so a
        // missing key leaves that view unchanged. The "szhy" keys are applied after the "yyzz"
        // keys and share the same two views, so if both were cached the "szhy" values end up
        // showing.
        if (applyTypeMapAChe != null && applyTypeMapAChe.size() > 0) {
            // The "zjxx" entry is the map commitDatas put into the serializable map before
            // serializing it as page info; the values are read through toString, so the unchecked
            // cast to String values is not relied on for reading.
            Map<String, String> zjxxmap = (Map<String, String>) applyTypeMapAChe.get("zjxx");
            if (zjxxmap != null && zjxxmap.size() > 0) {
                if (zjxxmap.get("yyzzzjh") != null) {
                    mCrtClientsLicensePhotoView.tvThreeCertificateIsoneNumber.setText(zjxxmap.get("yyzzzjh").toString());
                }
                if (zjxxmap.get("yyzzzjyxqjzrq") != null) {
                    mCrtClientsLicensePhotoView.tvThreeCertificateIsoneDate.setText(zjxxmap.get("yyzzzjyxqjzrq").toString());
                }
                if (zjxxmap.get("zzjgdmzzjh") != null) {
                    mCrtClientsLicensePhotoView.tvOrganizationCodeCertificateNumber.setText(zjxxmap.get("zzjgdmzzjh").toString());
                }
                if (zjxxmap.get("zzjgdmzzjyxqjzrq") != null) {
                    mCrtClientsLicensePhotoView.tvOrganizationCodeCertificateDate.setText(zjxxmap.get("zzjgdmzzjyxqjzrq").toString());
                }
                if (zjxxmap.get("swdjzzjh") != null) {
                    mCrtClientsLicensePhotoView.tvTaxRegistrationCertificateNumber.setText(zjxxmap.get("swdjzzjh").toString());
                }
                if (zjxxmap.get("swdjzzjyxqjzrq") != null) {
                    mCrtClientsLicensePhotoView.tvTaxRegistrationCertificateDate.setText(zjxxmap.get("swdjzzjyxqjzrq").toString());
                }
                if (zjxxmap.get("scxkzzjh") != null) {
                    mCrtClientsLicensePhotoView.tvProductionCertificateNumber.setText(zjxxmap.get("scxkzzjh").toString());
                }
                if (zjxxmap.get("scxkzzjyxqjzrq") != null) {
                    mCrtClientsLicensePhotoView.tvProductionCertificateDate.setText(zjxxmap.get("scxkzzjyxqjzrq").toString());
                }
                if (zjxxmap.get("whpjyxkzzjh") != null) {
                    mCrtClientsLicensePhotoView.tvForBusinessLicensesNumber.setText(zjxxmap.get("whpjyxkzzjh").toString());
                }
                if (zjxxmap.get("whpjyxkzzjyxqjzrq") != null) {
                    mCrtClientsLicensePhotoView.tvForBusinessLicensesDate.setText(zjxxmap.get("whpjyxkzzjyxqjzrq").toString());
                }
                if (zjxxmap.get("szhyzjh") != null) {
                    mCrtClientsLicensePhotoView.tvThreeCertificateIsoneNumber.setText(zjxxmap.get("szhyzjh").toString());
                }
                if (zjxxmap.get("szhyzjyxqjzrq") != null) {
                    mCrtClientsLicensePhotoView.tvThreeCertificateIsoneDate.setText(zjxxmap.get("szhyzjyxqjzrq").toString());
                }
            }
        }
        // An empty cached remark leaves the remark view's current text in place.
        if (gsonThreePageRemarkCache != null && gsonThreePageRemarkCache.length() > 0) {
            mCrtClientsLicensePhotoView.tvRemark.setText(gsonThreePageRemarkCache);
        }
    }

    //客户名称
    private String mCompanyName;
    /**
     * Wraps the page-info map; commitDatas puts a "zjxx" entry into the map it returns and
     * serializes that whole map as the params JSON.
     */
    private SerializableMap serializableMap;

    @Override
    public void onClick(View view) {
        // Each document row sets clickState before opening an editor, a date picker or the image
        // selector, because the result comes back later through a callback that only knows the
        // slot through clickState.
        switch (view.getId()) {
            // The back control saves a draft rather than discarding, and commitDatas(false) itself
            // finishes the activity.
            case R.id.black:
                saveThisPageData();
                break;
            case R.id.bt_commit:
                // ButtonUtils.isFastDoubleClick filters rapid repeated taps on the commit button
                // so one burst of taps sends at most one create request.
                if (!ButtonUtils.isFastDoubleClick(R.id.bt_commit)) {
                    commitDatas(true);
                }
                break;
            //三证合一-证件号
            case R.id.rl_three_certificate_isone_number:
                clickState = THREE_CERTIFICATE_ISONE;
                // The current text, trimmed, is handed to the editor as its starting value, and
                // the tag "证件号" is what setEditClientsInfo later matches to route the result by
                // clickState.
                String numberTag = mCrtClientsLicensePhotoView.tvThreeCertificateIsoneNumber.getText().toString().trim();
                mContext.editClientsInfo(numberTag, "证件号");
                // Only set, never read, inside this class; it is public so it can be checked from
                // outside.
                isForGiveEdit = true;
                break;
            //三证合一-证件到期时间
            case R.id.rl_three_certificate_isone_date:
                clickState = THREE_CERTIFICATE_ISONE;
                // The chosen date returns through setEditDateInfo, which picks the target view
                // from clickState set on the line above.
                mContext.startTimeSelectActivity(2000);
                isForGiveEdit = true;
                break;
            //三证合一-上传证件
            case R.id.iv_three_certificate_isone:
                clickState = THREE_CERTIFICATE_ISONE;
                // The picked image reaches setUploadDoor(String), which shows it in the box for
                // the current clickState and uploads it.
                pickPhoto();
                isForGiveEdit = true;
                break;
            //组织机构代码证-证件号
            case R.id.rl_organization_code_certificate_number:
                clickState = ORGANIZATION_CODE_CERTIFICATE;
                String numberTag2 = mCrtClientsLicensePhotoView.tvOrganizationCodeCertificateNumber.getText().toString().trim();
                mContext.editClientsInfo(numberTag2, "证件号");
                isForGiveEdit = true;
                break;
            //组织机构代码证-证件到期时间
            case R.id.rl_organization_code_certificate_date:
                clickState = ORGANIZATION_CODE_CERTIFICATE;
                mContext.startTimeSelectActivity(2000);
                isForGiveEdit = true;
                break;
            //组织机构代码证-上传证件
            case R.id.iv_organization_code_certificate_photo:
                clickState = ORGANIZATION_CODE_CERTIFICATE;
                pickPhoto();
                isForGiveEdit = true;
                break;

            //税务登记证-证件号
            case R.id.rl_tax_registration_certificate_number:
                clickState = TAX_REGISTRATION_CERTIFICATE;
                String numberTag3 = mCrtClientsLicensePhotoView.tvTaxRegistrationCertificateNumber.getText().toString().trim();
                mContext.editClientsInfo(numberTag3, "证件号");
                isForGiveEdit = true;
                break;
            //税务登记证-证件到期时间
            case R.id.rl_tax_registration_certificate_date:
                clickState = TAX_REGISTRATION_CERTIFICATE;
                mContext.startTimeSelectActivity(2000);
                isForGiveEdit = true;
                break;
            //税务登记证-上传证件
            case R.id.iv_tax_registration_certificate_photo:
                clickState = TAX_REGISTRATION_CERTIFICATE;
                pickPhoto();
                isForGiveEdit = true;
                break;

            //生产许可证-证件号
            case R.id.rl_production_certificate_number:
                clickState = PRODUCTION_CERTIFICATE;
                String numberTag4 = mCrtClientsLicensePhotoView.tvProductionCertificateNumber.getText().toString().trim();
                mContext.editClientsInfo(numberTag4, "证件号");
                isForGiveEdit = true;
                break;
            //生产许可证-证件到期时间
            case R.id.rl_production_certificate_date:
                clickState = PRODUCTION_CERTIFICATE;
                mContext.startTimeSelectActivity(2000);
                isForGiveEdit = true;
                break;
            //生产许可证-上传证件
            case R.id.iv_production_certificate_photo:
                clickState = PRODUCTION_CERTIFICATE;
                pickPhoto();
                isForGiveEdit = true;
                break;

            //危化品经营许可证-证件号
            case R.id.rl_for_business_licenses_number:
                clickState = FOR_BUSINESS_LICENSES;
                String numberTag5 = mCrtClientsLicensePhotoView.tvForBusinessLicensesNumber.getText().toString().trim();
                mContext.editClientsInfo(numberTag5, "证件号");
                isForGiveEdit = true;
                break;
            //危化品经营许可证-证件到期时间
            case R.id.rl_for_business_licenses_date:
                clickState = FOR_BUSINESS_LICENSES;
                mContext.startTimeSelectActivity(2000);
                isForGiveEdit = true;
                break;
            //危化品经营许可证-上传证件
            case R.id.iv_for_business_licenses_photo:
                clickState = FOR_BUSINESS_LICENSES;
                pickPhoto();
                isForGiveEdit = true;
                break;

            //框架合同-上传证件
            case R.id.iv_framework_contract_photo:
                // The framework contract slot has only a photo, so this is its only click case.
                clickState = FRAMEWORK_CONTRACT;
                pickPhoto();
                isForGiveEdit = true;
                break;

            //备注
            case R.id.rl_mark:
                // The remark uses the tag "备注", which setEditClientsInfo writes to tvRemark
                // whatever clickState holds, so clickState is left unchanged here.
                String remarkStr = mCrtClientsLicensePhotoView.tvRemark.getText().toString().trim();
                mContext.editClientsInfo(remarkStr, "备注");
                isForGiveEdit = true;
                break;
            default:
                break;
        }

    }

    /**
     * 拍照或选择
     */
    public boolean pickPhoto() {
        // These values are passed unchanged to ImageSelectorActivity.start together with the
        // activity; the method always returns true.
        int mode = 2;
        boolean showCamera = true;
        boolean showGif = true;

        int requestCode = 66;
        ImageSelectorActivity.start(mContext, 9, mode, showCamera, showGif, false, requestCode, 0);
        return true;
    }

    /**
     * Asks whether to abandon the edit. "是" saves the page as a draft and closes, so the entered
     * data is kept in ACache for the next visit; "否" only closes the dialog and stays on the page.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否放弃本次编辑");
        builder.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveThisPageData();//放弃本次编辑的操作中，要先保存本页面的数据
                        dialog.dismiss();
                        mContext.finish();
                    }
                });
        builder.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //保存该页面数据
    private void saveThisPageData() {
        // Draft mode: commitDatas runs every check-free branch, writes the JSON and remark to
        // ACache and finishes the activity.
        commitDatas(false);
    }

    /**
     * 提交页面数据
     */
    private void commitDatas(boolean isCommitData) {
        // Builds one {name, url, type} map per document in a fixed order: first slot ("szhy" or
        // "yyzz"), then "zzjg" and "swdj" only when not three-in-one, then "scxk", "whp" and
        // "kjht". With isCommitData true each field is checked as it is reached, and the first
        // empty one shows an error toast and returns with nothing cached or sent; for example
        // three-in-one with an empty production number stops at "生产许可证-证件号不能为空".
        List<Map<String, Object>> imgList = new ArrayList<>();
        //证件信息
        Map<String, Object> map_zjxxtemp = new HashMap<>();
        Map<String, Object> map1 = new HashMap<>();
        // In the three-in-one branch the date is stored without an emptiness check, while the
        // business-licence branch below also requires its date.
        if (isThreeInOne) {
            if (isCommitData) {
                if (three_certificate_isone_imagepath == null
                        || "".equals(three_certificate_isone_imagepath)) {
                    ToastUtils.showError(mContext, "三证合一-证件照片不能为空");
                    return;
                }
            }
            map1.put("name", "三证合一");
            map1.put("url", three_certificate_isone_imagepath);
            map1.put("type", "szhy");
            imgList.add(map1);
            String numberTag = mCrtClientsLicensePhotoView.tvThreeCertificateIsoneNumber.getText().toString().trim();
            if (isCommitData) {
                if (numberTag == null || "".equals(numberTag)) {
                    ToastUtils.showError(mContext, "三证合一-证件号不能为空");
                    return;
                }
            }
            map_zjxxtemp.put("szhyzjh", numberTag);
            String timeTag = mCrtClientsLicensePhotoView.tvThreeCertificateIsoneDate.getText().toString().trim();
            map_zjxxtemp.put("szhyzjyxqjzrq", timeTag);
        } else {
            if (isCommitData) {
                if (three_certificate_isone_imagepath == null
                        || "".equals(three_certificate_isone_imagepath)) {
                    ToastUtils.showError(mContext, "营业执照-证件照片不能为空");
                    return;
                }
            }
            map1.put("name", "营业执照");
            map1.put("url", three_certificate_isone_imagepath);
            map1.put("type", "yyzz");
            imgList.add(map1);
            String numberTag = mCrtClientsLicensePhotoView.tvThreeCertificateIsoneNumber.getText().toString().trim();
            if (isCommitData) {
                if (numberTag == null || "".equals(numberTag)) {
                    ToastUtils.showError(mContext, "营业执照-证件号不能为空");
                    return;
                }
            }
            map_zjxxtemp.put("yyzzzjh", numberTag);
            String timeTag = mCrtClientsLicensePhotoView.tvThreeCertificateIsoneDate.getText().toString().trim();
            if (isCommitData) {
                if (timeTag == null || "".equals(timeTag)) {
                    ToastUtils.showError(mContext, "营业执照-截止日期不能为空");
                    return;
                }
            }
            map_zjxxtemp.put("yyzzzjyxqjzrq", timeTag);
        }
        // When three-in-one is on, the organization and tax entries are left out entirely: imgList
        // gets 4 maps (szhy, scxk, whp, kjht) instead of 6, and their zjxx keys are absent rather
        // than empty.
        if (!isThreeInOne) {
            Map<String, Object> map2 = new HashMap<>();
            if (isCommitData) {
                if (organization_code_certificate_imagepath == null
                        || "".equals(organization_code_certificate_imagepath)) {
                    ToastUtils.showError(mContext, "组织机构代码证-证件照片不能为空");
                    return;
                }
            }
            map2.put("name", "组织机构代码证");
            map2.put("url", organization_code_certificate_imagepath);
            map2.put("type", "zzjg");
            imgList.add(map2);
            // Number and date are both read before either is checked, and the number is checked
            // first, so an empty number is reported even when the date is also empty.
            String numberTag2 = mCrtClientsLicensePhotoView.tvOrganizationCodeCertificateNumber.getText().toString().trim();
            String timeTag2 = mCrtClientsLicensePhotoView.tvOrganizationCodeCertificateDate.getText().toString().trim();
            if (isCommitData) {
                if (numberTag2 == null || "".equals(numberTag2)) {
                    ToastUtils.showError(mContext, "组织机构代码证-证件号不能为空");
                    return;
                }
            }
            if (isCommitData) {
                if (timeTag2 == null || "".equals(timeTag2)) {
                    ToastUtils.showError(mContext, "组织机构代码证-截止日期不能为空");
                    return;
                }
            }
            map_zjxxtemp.put("zzjgdmzzjh", numberTag2);
            map_zjxxtemp.put("zzjgdmzzjyxqjzrq", timeTag2);
        }
        if (!isThreeInOne) {
            Map<String, Object> map2 = new HashMap<>();
            if (isCommitData) {
                if (tax_registration_certificate_imagepath == null
                        || "".equals(tax_registration_certificate_imagepath)) {
                    ToastUtils.showError(mContext, "税务登记-证件照片不能为空");
                    return;
                }
            }
            map2.put("name", "税务登记");
            map2.put("url", tax_registration_certificate_imagepath);
            map2.put("type", "swdj");
            imgList.add(map2);
            String numberTag3 = mCrtClientsLicensePhotoView.tvTaxRegistrationCertificateNumber.getText().toString().trim();
            String timeTag3 = mCrtClientsLicensePhotoView.tvTaxRegistrationCertificateDate.getText().toString().trim();
            if (isCommitData) {
                if (numberTag3 == null || "".equals(numberTag3)) {
                    ToastUtils.showError(mContext, "税务登记-证件号不能为空");
                    return;
                }
            }
            if (isCommitData) {
                if (timeTag3 == null || "".equals(timeTag3)) {
                    ToastUtils.showError(mContext, "税务登记-截止日期不能为空");
                    return;
                }
            }
            map_zjxxtemp.put("swdjzzjh", numberTag3);
            map_zjxxtemp.put("swdjzzjyxqjzrq", timeTag3);
        }
        // The production and hazardous-chemicals entries are always included, whatever the
        // three-in-one mode.
        Map<String, Object> map3 = new HashMap<>();
        if (isCommitData) {
            if (production_certificate_imagepath == null
                    || "".equals(production_certificate_imagepath)) {
                ToastUtils.showError(mContext, "生产许可证-证件照片不能为空");
                return;
            }
        }
        map3.put("name", "生产许可证");
        map3.put("url", production_certificate_imagepath);
        map3.put("type", "scxk");
        imgList.add(map3);
        String numberTag4 = mCrtClientsLicensePhotoView.tvProductionCertificateNumber.getText().toString().trim();
        String timeTag4 = mCrtClientsLicensePhotoView.tvProductionCertificateDate.getText().toString().trim();
        if (isCommitData) {
            if (numberTag4 == null || "".equals(numberTag4)) {
                ToastUtils.showError(mContext, "生产许可证-证件号不能为空");
                return;
            }
        }
        if (isCommitData) {
            if (timeTag4 == null || "".equals(timeTag4)) {
                ToastUtils.showError(mContext, "生产许可证-截止日期不能为空");
                return;
            }
        }
        map_zjxxtemp.put("scxkzzjh", numberTag4);
        map_zjxxtemp.put("scxkzzjyxqjzrq", timeTag4);
        Map<String, Object> map4 = new HashMap<>();
        if (isCommitData) {
            if (for_business_licenses_imagepath == null
                    || "".equals(for_business_licenses_imagepath)) {
                ToastUtils.showError(mContext, "危化品经营许可证-证件照片不能为空");
                return;
            }
        }
        map4.put("name", "危化品经营许可证");
        map4.put("url", for_business_licenses_imagepath);
        map4.put("type", "whp");
        imgList.add(map4);
        String numberTag5 = mCrtClientsLicensePhotoView.tvForBusinessLicensesNumber.getText().toString().trim();
        String timeTag5 = mCrtClientsLicensePhotoView.tvForBusinessLicensesDate.getText().toString().trim();
        if (isCommitData) {
            if (numberTag5 == null || "".equals(numberTag5)) {
                ToastUtils.showError(mContext, "危化品经营许可证-证件号不能为空");
                return;
            }
        }
        if (isCommitData) {
            if (timeTag5 == null || "".equals(timeTag5)) {
                ToastUtils.showError(mContext, "危化品经营许可证-截止日期不能为空");
                return;
            }
        }
        map_zjxxtemp.put("whpjyxkzzjh", numberTag5);
        map_zjxxtemp.put("whpjyxkzzjyxqjzrq", timeTag5);

        // Puts the collected certificate data under "zjxx" in the map returned by getMap,
        // replacing any earlier entry under that key. This happens before the framework-contract
        // check, so a submit that stops there has already placed the new "zjxx" entry.
        Map map = serializableMap.getMap();
        map.put("zjxx", map_zjxxtemp);

        Map<String, Object> map5 = new HashMap<>();
        if (isCommitData) {
            if (framework_contract_imagepath == null
                    || "".equals(framework_contract_imagepath)) {
                ToastUtils.showError(mContext, "框架合同-证件照片不能为空");
                return;
            }
        }
        map5.put("name", "框架合同");
        map5.put("url", framework_contract_imagepath);
        map5.put("type", "kjht");
        imgList.add(map5);
        //将要上传的数据序列化
        Gson gsonthreeinone = new Gson();
        // imgList becomes a JSON array of the name/url/type objects; this string is both the
        // cached "gsonThreePageImg" value that setDatas reads back and the attachments sent on
        // submit.
        String gsonImgStr = gsonthreeinone.toJson(imgList);
        System.out.println("gsonImgStr,,,,,,,,,,,,," + gsonImgStr);
        Gson gsonThreePageInfo = new Gson();
        String gsonInfoStr = gsonThreePageInfo.toJson(map);
        System.out.println("gsonInfoStr,,,,,,,,,,,,," + gsonInfoStr);

        // Unlike the other fields the remark is not trimmed, so a remark of only spaces passes the
        // emptiness check and is sent as typed.
        String remark = mCrtClientsLicensePhotoView.tvRemark.getText().toString();
        if (isCommitData) {
            if (remark == null || "".equals(remark)) {
                ToastUtils.showError(mContext, "备注不能为空");
                return;
            }
        }
        System.out.println("remark,,,,,,,,,,,,," + remark);

        // Submit sends the three serialized parts to uploadData; save stores them under the keys
        // getDataFromAChe reads and leaves the page.
        if (isCommitData) {
            uploadData(mCompanyName, gsonImgStr, gsonInfoStr, remark);
        } else {
            ACache mCache = ACache.get(mContext);
            mCache.put("gsonThreePageImg", gsonImgStr);
            mCache.put("gsonThreePageInfo", gsonInfoStr);

            String remarkCache = mCrtClientsLicensePhotoView.tvRemark.getText().toString();
            // An empty remark is cached as an empty string, which getDataFromAChe treats the same
            // as no cached remark.
            if (remarkCache == null || remarkCache.length() <= 0) {
                mCache.put("gsonThreePageRemarkCache", "");
            } else {
                mCache.put("gsonThreePageRemarkCache", remarkCache);
            }
            mContext.finish();
        }
    }

    /**
     * 清除ACache中的gson序列化数据
     */
    private void clearCaChe() {
        // Removes this page's draft keys together with keys of other pages (second-page info,
        // ticket, bank, receiver and address lists, and several other image and info strings), so
        // after a submit attempt no page starts from an old draft.
        ACache mCache = ACache.get(mContext);
        mCache.remove("gsonSecondPageInfo");
        mCache.remove("gsonThreePageImg");
        mCache.remove("gsonThreePageInfo");
        mCache.remove("gsonThreePageRemarkCache");

        mCache.remove("addTicketInfoListStr");//增票资质信息
        mCache.remove("addBankInfoListStr");//开户银行信息
        mCache.remove("mReceiveTicketPersonInfoListStr"); //增票收票人信息
        mCache.remove("mReceiveGoodsPersonInfoListStr");//收货地址信息

        mCache.remove("gsonImgStrYYZZStr");
        mCache.remove("gsonInfoStrYYZZStr");
        mCache.remove("gsonImgStrKJHTStr");
        mCache.remove("gsonRemarkStr");

    }

    /**
     * Clears the drafts first, then builds a RequestCreateProcess from the current SN in
     * PreferenceManager plus the company name, params JSON, attachments JSON and remark, and
     * enqueues it. Because the cache is cleared before the call, the drafts are gone even when the
     * request later fails.
     */
    private void uploadData(String companyName, String gsonImgStr, String gsonInfoStr, String remark) {
        clearCaChe();
        PreferenceManager instance = PreferenceManager.getInstance();
        String currentSN = instance.getCurrentSNAPI();
        RequestCreateProcess mRequestCreateProcess = new RequestCreateProcess(currentSN);
        mRequestCreateProcess.setName(companyName);
        mRequestCreateProcess.setParams(gsonInfoStr);
        mRequestCreateProcess.setAttachments(gsonImgStr);
        mRequestCreateProcess.setRemark(remark);
        // The call is asynchronous; the progress dialog opened in onStart is closed in both
        // onSuccess and onFailure.
        MBRetrofitClientJava.getInstance().getCreateProcess(mRequestCreateProcess).enqueue(new MBJsonCallback<GetCreateProcess>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetCreateProcess getCreateProcess) {
                ProgressDialogUtils.dismiss();
                String code = getCreateProcess.getCode();
                String msg = getCreateProcess.getMsg();
                // Only the code string "20000" counts as success; any other code keeps the page
                // open and shows the server's message.
                if ("20000".equals(code)) {
                    ToastUtils.showError(mContext, msg);
                    // Posts a CloseCreClientsPage event to the default EventBus for any
                    // subscribers, then finishes this activity.
                    EventBus.getDefault().post(new CloseCreClientsPage());
                    mContext.finish();
                    getCreateProcess.getRetval();
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetCreateProcess> call, Throwable t) {
                super.onFailure(call, t);
                // A transport or server failure shows the shared net_or_server_error string; the
                // entered data stays on screen, though the drafts were already cleared.
                ToastUtils.showError(mContext, mContext.getResources().getString(R.string.net_or_server_error));
                ProgressDialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Switching the mode only toggles the flag and the visibility of the organization and tax
        // rows; their paths and text are kept, so switching back shows the earlier values, and
        // while three-in-one is on they are simply not sent.
        switch (i) {
            //三证合一
            case R.id.rb_yes:
                isThreeInOne = true;
                mCrtClientsLicensePhotoView.llOrganizationCodeCertificate.setVisibility(View.GONE);//组织机构代码证
                mCrtClientsLicensePhotoView.llTaxRegistrationCertificate.setVisibility(View.GONE);//税务登记证
                break;
            case R.id.rb_no:
                isThreeInOne = false;
                mCrtClientsLicensePhotoView.llOrganizationCodeCertificate.setVisibility(View.VISIBLE);
                mCrtClientsLicensePhotoView.llTaxRegistrationCertificate.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The tag chooses the target: "备注" always goes to the remark, while "证件号" goes to the number
     * view of the slot in clickState. FRAMEWORK_CONTRACT, 0 or any other tag change nothing.
     */
    public void setEditClientsInfo(String text, String tag, String str, String position) {
        switch (tag) {
            case "备注":
                mCrtClientsLicensePhotoView.tvRemark.setText(text);
                break;
            case "证件号":
                if (clickState == THREE_CERTIFICATE_ISONE) {
                    mCrtClientsLicensePhotoView.tvThreeCertificateIsoneNumber.setText(text);
                } else if (clickState == ORGANIZATION_CODE_CERTIFICATE) {
                    mCrtClientsLicensePhotoView.tvOrganizationCodeCertificateNumber.setText(text);
                } else if (clickState == TAX_REGISTRATION_CERTIFICATE) {
                    mCrtClientsLicensePhotoView.tvTaxRegistrationCertificateNumber.setText(text);
                } else if (clickState == PRODUCTION_CERTIFICATE) {
                    mCrtClientsLicensePhotoView.tvProductionCertificateNumber.setText(text);
                } else if (clickState == FOR_BUSINESS_LICENSES) {
                    mCrtClientsLicensePhotoView.tvForBusinessLicensesNumber.setText(text);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Routes a picked date to the slot in clickState; FRAMEWORK_CONTRACT and 0 have no date view,
     * so the date is dropped.
     */
    public void setEditDateInfo(String date) {
        if (clickState == THREE_CERTIFICATE_ISONE) {
            mCrtClientsLicensePhotoView.tvThreeCertificateIsoneDate.setText(date);
        } else if (clickState == ORGANIZATION_CODE_CERTIFICATE) {
            mCrtClientsLicensePhotoView.tvOrganizationCodeCertificateDate.setText(date);
        } else if (clickState == TAX_REGISTRATION_CERTIFICATE) {
            mCrtClientsLicensePhotoView.tvTaxRegistrationCertificateDate.setText(date);
        } else if (clickState == PRODUCTION_CERTIFICATE) {
            mCrtClientsLicensePhotoView.tvProductionCertificateDate.setText(date);
        } else if (clickState == FOR_BUSINESS_LICENSES) {
            mCrtClientsLicensePhotoView.tvForBusinessLicensesDate.setText(date);
        }
    }

    /**
     * mPath keeps the last local file passed to setUploadDoor; imagePath keeps the last URL
     * returned by a successful upload.
     */
    private String mPath;
    private String imagePath;

    /**
     * Shows the local picture in the box for clickState at once, then uploads the file on a new
     * thread. The slot's path field is not set to the local path; it changes only when the upload
     * succeeds, so a commit before that uses whatever URL the slot held before.
     */
    public void setUploadDoor(String path) {
        mPath = path;
        mCrtClientsLicensePhotoView.setUploadDoor(path,
                clickState, mContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                upLoadImage(path);
            }
        }).start();
    }

    /**
     * Wraps the file as a RequestBody with media type multipart/form-data and sends it with the
     * current SN through MBRetrofitClient.upLoadImages. The progress dialog create and dismiss
     * calls are wrapped in runOnUiThread so they reach the activity's UI thread.
     */
    private void upLoadImage(String path) {
        PreferenceManager instance = PreferenceManager.getInstance();
        String currentSN = instance.getCurrentSNAPI();
        File file = new File(path);
        RequestBody mediaFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        Call<GetImagesInfo> call = MBRetrofitClient.getInstance().upLoadImages(currentSN, mediaFile);
        call.enqueue(new MBJsonCallback<GetImagesInfo>() {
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
            public void onSuccess(GetImagesInfo getImagesInfo) {
                String code = getImagesInfo.getCode();
                ImagesInfo imagesInfo = getImagesInfo.getRetval();
                System.out.println(code);
                // On code "20000" the returned URL is stored in the slot named by clickState at
                // the time the response arrives; for example clickState 4 writes
                // production_certificate_imagepath. A success with a null retval still shows the
                // success toast but stores no URL.
                if ("20000".equals(code)) {
                    if (imagesInfo != null) {
                        imagePath = imagesInfo.getUrl();
                        if (clickState == THREE_CERTIFICATE_ISONE) {
                            three_certificate_isone_imagepath = imagePath;
                            System.out.println("three_certificate_isone_imagepath" + three_certificate_isone_imagepath);
                        } else if (clickState == ORGANIZATION_CODE_CERTIFICATE) {
                            organization_code_certificate_imagepath = imagePath;
                            System.out.println("organization_code_certificate_imagepath" + organization_code_certificate_imagepath);
                        } else if (clickState == TAX_REGISTRATION_CERTIFICATE) {
                            tax_registration_certificate_imagepath = imagePath;
                            System.out.println("tax_registration_certificate_imagepath" + tax_registration_certificate_imagepath);
                        } else if (clickState == PRODUCTION_CERTIFICATE) {
                            production_certificate_imagepath = imagePath;
                            System.out.println("production_certificate_imagepath" + production_certificate_imagepath);
                        } else if (clickState == FOR_BUSINESS_LICENSES) {
                            for_business_licenses_imagepath = imagePath;
                            System.out.println("for_business_licenses_imagepath" + for_business_licenses_imagepath);
                        } else if (clickState == FRAMEWORK_CONTRACT) {
                            framework_contract_imagepath = imagePath;
                            System.out.println("framework_contract_imagepath" + framework_contract_imagepath);
                        }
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
            public void onFailure(Call<GetImagesInfo> call, Throwable t) {
                // A network or server failure also leaves the slot's previous URL in place after
                // the dialog is closed.
                super.onFailure(call, t);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.dismiss();
                    }
                });
                ToastUtils.showError(mContext, "网络或服务器异常");
            }
        });
    }

}
