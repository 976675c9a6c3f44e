/*
 * Wraps a certificate-upload form. initModule looks up the title bar and, for each certificate
 * kind, a photo ImageView with its number and date rows, along with a yes/no RadioGroup, three
 * framework contract images, a remark row and a commit button. The owner then attaches one click
 * listener and one checked-change listener, and calls setUploadDoor with a path and a flag
 * whenever an image should be shown; the flag picks which ImageView receives it. Images come
 * either from an http or https address or from a local file path, and Picasso loads them with a
 * shared placeholder. Text values are set through the public TextView fields.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.CrtClientsLicensePhotoActivity;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

public class CrtClientsLicensePhotoView extends LinearLayout {
    /**
     * Flag values accepted by setUploadDoor, one per photo ImageView: 1 targets
     * ivThreeCertificateIsone and 6 targets ivFrameworkContractPhoto, and a flag outside 1 to 6
     * makes setUploadDoor do nothing. Since the constants are private, callers must pass the same
     * numbers themselves.
     */
    private final int THREE_CERTIFICATE_ISONE = 1;
    private final int ORGANIZATION_CODE_CERTIFICATE = 2;
    private final int TAX_REGISTRATION_CERTIFICATE = 3;
    private final int PRODUCTION_CERTIFICATE = 4;
    private final int FOR_BUSINESS_LICENSES = 5;
    private final int FRAMEWORK_CONTRACT = 6;
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;

    /**
     * Yes/no choice whose changes go to the listener given to checkedChangeListener; the two
     * buttons are public so outside code can check or read them directly.
     */
    private RadioGroup rgThreeCertificateIsonePhoto;
    public RadioButton rbYes;
    public RadioButton rbNo;

    private ImageView ivThreeCertificateIsone;
    private RelativeLayout rlThreeCertificateIsoneNumber;
    public TextView tvThreeCertificateIsoneNumber;
    private RelativeLayout rlThreeCertificateIsoneDate;
    public TextView tvThreeCertificateIsoneDate;

    /**
     * The organization code and tax registration sections are the only ones exposed as whole
     * LinearLayouts, so outside code can change each as a block, for example its visibility.
     */
    public LinearLayout llOrganizationCodeCertificate;
    private ImageView ivOrganizationCodeCertificatePhoto;
    private RelativeLayout rlOrganizationCodecertificateNumber;
    public TextView tvOrganizationCodeCertificateNumber;
    private RelativeLayout rlOrganizationCodeCertificate_date;
    public TextView tvOrganizationCodeCertificateDate;

    public LinearLayout llTaxRegistrationCertificate;
    private ImageView ivTaxRegistrationCertificatePhoto;
    private RelativeLayout rlTaxRegistrationCertificateNumber;
    public TextView tvTaxRegistrationCertificateNumber;
    private RelativeLayout rlTaxRegistrationCertificateDate;
    public TextView tvTaxRegistrationCertificateDate;

    private ImageView ivProductionCertificatePhoto;
    private RelativeLayout rlProductionCertificateNumber;
    public TextView tvProductionCertificateNumber;
    private RelativeLayout rlProductionCertificateDate;
    public TextView tvProductionCertificateDate;

    private ImageView ivForBusinessLicensesPhoto;
    private RelativeLayout rlForBusinessLicensesNumber;
    public TextView tvForBusinessLicensesNumber;
    private RelativeLayout rlForBusinessLicensesDate;
    public TextView tvForBusinessLicensesDate;

    /**
     * The framework contract has three ImageViews but no number or date rows, and setUploadDoor
     * only ever fills ivFrameworkContractPhoto of the three.
     */
    private ImageView ivFrameworkContractPhoto;
    private ImageView ivFrameworkContractDoc;
    private ImageView ivFrameworkContractAccessory;

    private RelativeLayout rlMark;
    public TextView tvRemark;

    /**
     * Private, so clicks on it reach the owner only through the listener passed to setListener.
     */
    private Button btCommit;

    /**
     * Constructor used by XML inflation; child lookups wait for initModule because the children
     * are not attached yet here.
     */
    public CrtClientsLicensePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called once inflation is done and before setListener, checkedChangeListener or
     * setUploadDoor, all of which use the fields assigned here.
     */
    public void initModule(){
        initTitlebar();

        rgThreeCertificateIsonePhoto = (RadioGroup) findViewById(R.id.rg_three_certificate_isone_photo);
        rbYes = (RadioButton) findViewById(R.id.rb_yes);
        rbNo = (RadioButton) findViewById(R.id.rb_no);

        ivThreeCertificateIsone = (ImageView) findViewById(R.id.iv_three_certificate_isone);
        rlThreeCertificateIsoneNumber = (RelativeLayout) findViewById(R.id.rl_three_certificate_isone_number);
        rlThreeCertificateIsoneDate = (RelativeLayout) findViewById(R.id.rl_three_certificate_isone_date);

        tvThreeCertificateIsoneNumber = (TextView) findViewById(R.id.tv_three_certificate_isone_number);
        tvThreeCertificateIsoneDate = (TextView) findViewById(R.id.tv_three_certificate_isone_date);

        llOrganizationCodeCertificate = (LinearLayout) findViewById(R.id.ll_organization_code_certificate);
        ivOrganizationCodeCertificatePhoto = (ImageView) findViewById(R.id.iv_organization_code_certificate_photo);
        rlOrganizationCodecertificateNumber = (RelativeLayout) findViewById(R.id.rl_organization_code_certificate_number);
        rlOrganizationCodeCertificate_date = (RelativeLayout) findViewById(R.id.rl_organization_code_certificate_date);

        tvOrganizationCodeCertificateNumber = (TextView) findViewById(R.id.tv_organization_code_certificate_number);
        tvOrganizationCodeCertificateDate = (TextView) findViewById(R.id.tv_organization_code_certificate_date);

        llTaxRegistrationCertificate = (LinearLayout) findViewById(R.id.ll_tax_registration_certificate);
        ivTaxRegistrationCertificatePhoto = (ImageView) findViewById(R.id.iv_tax_registration_certificate_photo);
        rlTaxRegistrationCertificateNumber = (RelativeLayout) findViewById(R.id.rl_tax_registration_certificate_number);
        rlTaxRegistrationCertificateDate = (RelativeLayout) findViewById(R.id.rl_tax_registration_certificate_date);

        tvTaxRegistrationCertificateNumber = (TextView) findViewById(R.id.tv_tax_registration_certificate_number);
        tvTaxRegistrationCertificateDate = (TextView) findViewById(R.id.tv_tax_registration_certificate_date);

        ivProductionCertificatePhoto = (ImageView) findViewById(R.id.iv_production_certificate_photo);
        rlProductionCertificateNumber = (RelativeLayout) findViewById(R.id.rl_production_certificate_number);
        rlProductionCertificateDate = (RelativeLayout) findViewById(R.id.rl_production_certificate_date);

        tvProductionCertificateNumber = (TextView) findViewById(R.id.tv_production_certificate_number);
        tvProductionCertificateDate = (TextView) findViewById(R.id.tv_production_certificate_date);

        ivForBusinessLicensesPhoto = (ImageView) findViewById(R.id.iv_for_business_licenses_photo);
        rlForBusinessLicensesNumber = (RelativeLayout) findViewById(R.id.rl_for_business_licenses_number);
        rlForBusinessLicensesDate = (RelativeLayout) findViewById(R.id.rl_for_business_licenses_date);

        tvForBusinessLicensesNumber = (TextView) findViewById(R.id.tv_for_business_licenses_number);
        tvForBusinessLicensesDate = (TextView) findViewById(R.id.tv_for_business_licenses_date);

        ivFrameworkContractPhoto = (ImageView) findViewById(R.id.iv_framework_contract_photo);
        ivFrameworkContractDoc = (ImageView) findViewById(R.id.iv_framework_contract_doc);
        ivFrameworkContractAccessory = (ImageView) findViewById(R.id.iv_framework_contract_accessory);

        tvRemark = (TextView) findViewById(R.id.tv_remark);
        rlMark = (RelativeLayout) findViewById(R.id.rl_mark);

        btCommit = (Button) findViewById(R.id.bt_commit);
    }

    /**
     * Sets the new-client title and save text, hides the save text with GONE so it takes no space,
     * and reports that visibility change to VdsAgent.
     */
    private void initTitlebar() {
        this.messageTitle = ((TextView) this.findViewById(R.id.message_title));
        this.registerTitle = ((TextView) this.findViewById(R.id.register_title));
        this.mBack = ((ImageView) this.findViewById(R.id.black));
        this.ivAddDynamic = (ImageView) this.findViewById(R.id.iv_add_dynamic);
        this.ivSearch = (ImageView) this.findViewById(R.id.iv_search);
        this.messageTitle.setText("新建客户");
        this.registerTitle.setText("保存");
        this.registerTitle.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this.registerTitle, GONE);
    }

    // 修改客户
    public void modificationClients(){
        // Only the title text changes; messageTitle must already have been assigned by initModule.
        this.messageTitle.setText("修改客户");
    }

    /**
     * One listener handles back, every photo, number and date row, the remark row and commit, so
     * it must tell clicks apart by the View it receives.
     */
    public void setListener(OnClickListener l) {
        this.mBack.setOnClickListener(l);
        this.rlThreeCertificateIsoneNumber.setOnClickListener(l);
        this.ivThreeCertificateIsone.setOnClickListener(l);
        this.rlThreeCertificateIsoneNumber.setOnClickListener(l);
        this.rlThreeCertificateIsoneDate.setOnClickListener(l);
        this.ivOrganizationCodeCertificatePhoto.setOnClickListener(l);
        this.rlOrganizationCodecertificateNumber.setOnClickListener(l);
        this.rlOrganizationCodeCertificate_date.setOnClickListener(l);
        this.ivTaxRegistrationCertificatePhoto.setOnClickListener(l);
        this.rlTaxRegistrationCertificateNumber.setOnClickListener(l);
        this.rlTaxRegistrationCertificateDate.setOnClickListener(l);
        this.ivProductionCertificatePhoto.setOnClickListener(l);
        this.rlProductionCertificateNumber.setOnClickListener(l);
        this.rlProductionCertificateDate.setOnClickListener(l);
        this.ivForBusinessLicensesPhoto.setOnClickListener(l);
        this.rlForBusinessLicensesNumber.setOnClickListener(l);
        this.rlForBusinessLicensesDate.setOnClickListener(l);
        this.ivFrameworkContractPhoto.setOnClickListener(l);
        this.ivFrameworkContractDoc.setOnClickListener(l);
        this.ivFrameworkContractAccessory.setOnClickListener(l);
        this.rlMark.setOnClickListener(l);
        this.btCommit.setOnClickListener(l);
    }

    /**
     * The RadioGroup passes itself and the id of the newly checked button to this listener on each
     * change.
     */
    public void checkedChangeListener(RadioGroup.OnCheckedChangeListener listener){
        rgThreeCertificateIsonePhoto.setOnCheckedChangeListener(listener);
    }
    public void setUploadDoor(String path, int flag, CrtClientsLicensePhotoActivity activity) {
        if (flag == THREE_CERTIFICATE_ISONE) {
            // Only these two prefixes count as remote; anything else, such as a path on device
            // storage, is treated as a file path.
            if(path != null && (path.startsWith("http://") || path.startsWith("https://"))){
                String imagePath = ImageUtils.getImagePath(path, 135, 135, 2);
                // The invalidate key has to be the exact string loaded on the next line, which is
                // why both use imagePath and not the raw path.
                Picasso.with(activity).invalidate(imagePath);
                // upload_image is shown while loading and again if loading fails; fit() waits
                // until the ImageView has a measured size and scales to it, and centerCrop() fills
                // that size by cropping the overflow while keeping the aspect ratio.
                Picasso.with(activity).load(imagePath).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivThreeCertificateIsone);
            }else{
                // Invalidating by File uses the same key Picasso uses for load(File), so a photo
                // rewritten under the same path is decoded again.
                Picasso.with(activity).invalidate(new File(path));
                Picasso.with(activity).load(new File(path)).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivThreeCertificateIsone);
            }
        } else if (flag == ORGANIZATION_CODE_CERTIFICATE) {
            // Flag 2 makes the same remote-or-file choice as the flag 1 branch, writing into
            // ivOrganizationCodeCertificatePhoto.
            if(path != null && (path.startsWith("http://") || path.startsWith("https://"))){
                String imagePath = ImageUtils.getImagePath(path, 135, 135, 2);
                Picasso.with(activity).invalidate(imagePath);
                Picasso.with(activity).load(imagePath).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivOrganizationCodeCertificatePhoto);
            }else{
                Picasso.with(activity).invalidate(new File(path));
                Picasso.with(activity).load(new File(path)).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivOrganizationCodeCertificatePhoto);
            }
        } else if (flag == TAX_REGISTRATION_CERTIFICATE) {
            // Flag 3 fills the tax registration photo; an https path goes through ImageUtils
            // first, a local path is loaded straight from its File.
            if(path != null && (path.startsWith("http://") || path.startsWith("https://"))){
                String imagePath = ImageUtils.getImagePath(path, 135, 135, 2);
                Picasso.with(activity).invalidate(imagePath);
                Picasso.with(activity).load(imagePath).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivTaxRegistrationCertificatePhoto);
            }else{
                Picasso.with(activity).invalidate(new File(path));
                Picasso.with(activity).load(new File(path)).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivTaxRegistrationCertificatePhoto);
            }
        } else if (flag == PRODUCTION_CERTIFICATE) {
            // Flag 4 writes to ivProductionCertificatePhoto; the six branches differ only in their
            // target view, so a change to the loading options has to be repeated in each.
            if(path != null && (path.startsWith("http://") || path.startsWith("https://"))){
                String imagePath = ImageUtils.getImagePath(path, 135, 135, 2);
                Picasso.with(activity).invalidate(imagePath);
                Picasso.with(activity).load(imagePath).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivProductionCertificatePhoto);
            }else{
                Picasso.with(activity).invalidate(new File(path));
                Picasso.with(activity).load(new File(path)).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivProductionCertificatePhoto);
            }
        } else if (flag == FOR_BUSINESS_LICENSES) {
            // Flag 5 fills ivForBusinessLicensesPhoto with the same cache invalidation and
            // placeholder as the other branches.
            if(path != null && (path.startsWith("http://") || path.startsWith("https://"))){
                String imagePath = ImageUtils.getImagePath(path, 135, 135, 2);
                Picasso.with(activity).invalidate(imagePath);
                Picasso.with(activity).load(imagePath).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivForBusinessLicensesPhoto);
            }else{
                Picasso.with(activity).invalidate(new File(path));
                Picasso.with(activity).load(new File(path)).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivForBusinessLicensesPhoto);
            }
        } else if (flag == FRAMEWORK_CONTRACT) {
            // Flag 6 fills ivFrameworkContractPhoto only; the doc and accessory images keep
            // whatever they showed before.
            if(path != null && (path.startsWith("http://") || path.startsWith("https://"))){
                String imagePath = ImageUtils.getImagePath(path, 135, 135, 2);
                Picasso.with(activity).invalidate(imagePath);
                Picasso.with(activity).load(imagePath).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivFrameworkContractPhoto);
            }else{
                Picasso.with(activity).invalidate(new File(path));
                Picasso.with(activity).load(new File(path)).placeholder(R.drawable.upload_image)
                        .error(R.drawable.upload_image).fit().centerCrop().into(ivFrameworkContractPhoto);
            }
        }
    }
}
