/*
 * Binds a certificate-details form and shows certificate photos in it. initModule binds the title
 * bar, a yes/no radio group and, for each of five certificate kinds, a photo ImageView plus number
 * and date rows with their value TextViews. setListener sends taps on back, the title-bar image
 * and each photo and row to one listener, and checkedChangeListener forwards radio changes.
 * setUploadDoor takes an image path and a type code and loads the image with Picasso into the
 * matching photo slot.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.CertificateInformationActivity;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

public class CertificateInformationView extends LinearLayout {

    private TextView messageTitle;
    private ImageView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;

    /**
     * Holds rbYes and rbNo; its checked-change events reach the caller only through
     * checkedChangeListener.
     */
    private RadioGroup rgThreeCertificateIsonePhoto;

    /**
     * Public so the owner can read or set which answer is checked.
     */
    public RadioButton rbYes;
    public RadioButton rbNo;
    private ImageView ivThreeCertificateIsone;
    private RelativeLayout rlThreeCertificateIsoneNumber;
    private RelativeLayout rlThreeCertificateIsoneDate;
    /**
     * The number and date value TextViews of every kind are public, so the owner writes each
     * certificate's values directly.
     */
    public TextView tvThreeCertificateIsoneNumber;
    public TextView tvThreeCertificateIsoneDate;
    /**
     * Public so the owning screen can reach the whole organization-code block directly.
     */
    public LinearLayout llOrganizationCodeCertificate;
    private ImageView ivOrganizationCodeCertificatePhoto;
    public RelativeLayout rlOrganizationCodecertificateNumber;
    private RelativeLayout rlOrganizationCodeCertificate_date;
    public TextView tvOrganizationCodeCertificateNumber;
    public TextView tvOrganizationCodeCertificateDate;
    public RelativeLayout rlOrganizationCodeCertificate;
    public LinearLayout llTaxRegistrationCertificate;
    private ImageView ivTaxRegistrationCertificatePhoto;
    private RelativeLayout rlTaxRegistrationCertificateNumber;
    private RelativeLayout rlTaxRegistrationCertificateDate;
    public TextView tvTaxRegistrationCertificateNumber;
    public TextView tvTaxRegistrationCertificateDate;
    public RelativeLayout rlTaxRegistrationCertificate;
    private ImageView ivProductionCertificatePhoto;
    private RelativeLayout rlProductionCertificateNumber;
    private RelativeLayout rlProductionCertificateDate;
    public TextView tvProductionCertificateNumber;
    public TextView tvProductionCertificateDate;
    private ImageView ivForBusinessLicensesPhoto;
    private RelativeLayout rlForBusinessLicensesNumber;
    private RelativeLayout rlForBusinessLicensesDate;
    public TextView tvForBusinessLicensesNumber;
    public TextView tvForBusinessLicensesDate;

    /**
     * Type codes that setUploadDoor compares uploadType against; 1 to 5 each pick one photo
     * ImageView, and any other value, 6 included, falls through every branch and draws nothing.
     */
    private final int THREE_CERTIFICATE_ISONE=1;//三证合一
    private final int ORGANIZATION_CODE_CERTIFICATE=2;//组织机构代码证
    private final int TAX_REGISTRATION_CERTIFICATE=3;//税务登记证
    private final int PRODUCTION_CERTIFICATE=4;//生产许可证
    private final int FOR_BUSINESS_LICENSES=5;//经营许可证
    private final int FRAMEWORK_CONTRACT=6;//框架合同

    /**
     * Inflation constructor; nothing is bound here, so every field stays null until initModule.
     */
    public CertificateInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Must run after inflation and before setListener, checkedChangeListener or setUploadDoor,
     * since all three dereference fields bound here.
     */
    public void initModule() {

        initTitlebar();

        //绑定id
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
        rlOrganizationCodeCertificate=(RelativeLayout)findViewById(R.id.rl_organization_code_certificate);
        llTaxRegistrationCertificate = (LinearLayout) findViewById(R.id.ll_tax_registration_certificate);
        ivTaxRegistrationCertificatePhoto = (ImageView) findViewById(R.id.iv_tax_registration_certificate_photo);
        rlTaxRegistrationCertificateNumber = (RelativeLayout) findViewById(R.id.rl_tax_registration_certificate_number);
        rlTaxRegistrationCertificateDate = (RelativeLayout) findViewById(R.id.rl_tax_registration_certificate_date);
        tvTaxRegistrationCertificateNumber = (TextView) findViewById(R.id.tv_tax_registration_certificate_number);
        tvTaxRegistrationCertificateDate = (TextView) findViewById(R.id.tv_tax_registration_certificate_date);
        rlTaxRegistrationCertificate=(RelativeLayout)findViewById(R.id.rl_tax_registration_certificate);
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

    }

    /**
     * 初始化头部
     */
    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (ImageView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);

        // The title is a fixed string in code rather than a string resource.
        messageTitle.setText("证件信息");

    }


    /**
     * One listener handles every photo and every number and date row across the five kinds, plus
     * back and the title-bar image, so it must branch on the view id to know what was tapped.
     */
    public void setListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
        rlThreeCertificateIsoneNumber.setOnClickListener(listener);
        ivThreeCertificateIsone.setOnClickListener(listener);
        rlThreeCertificateIsoneNumber.setOnClickListener(listener);
        rlThreeCertificateIsoneDate.setOnClickListener(listener);
        ivOrganizationCodeCertificatePhoto.setOnClickListener(listener);
        rlOrganizationCodecertificateNumber.setOnClickListener(listener);
        rlOrganizationCodeCertificate_date.setOnClickListener(listener);
        ivTaxRegistrationCertificatePhoto.setOnClickListener(listener);
        rlTaxRegistrationCertificateNumber.setOnClickListener(listener);
        rlTaxRegistrationCertificateDate.setOnClickListener(listener);
        ivProductionCertificatePhoto.setOnClickListener(listener);
        rlProductionCertificateNumber.setOnClickListener(listener);
        rlProductionCertificateDate.setOnClickListener(listener);
        ivForBusinessLicensesPhoto.setOnClickListener(listener);
        rlForBusinessLicensesNumber.setOnClickListener(listener);
        rlForBusinessLicensesDate.setOnClickListener(listener);
    }

    /**
     * Only the group's checked-change events are forwarded; rbYes and rbNo themselves get no click
     * listener.
     */
    public void checkedChangeListener(RadioGroup.OnCheckedChangeListener listener){
        rgThreeCertificateIsonePhoto.setOnCheckedChangeListener(listener);
    }

    public void setUploadDoor(String imageUrl, int uploadType, CertificateInformationActivity mActivity) {
        // Returning here keeps new File(imageUrl) in the local branches from being given null.
        if (imageUrl == null) {
            return;
        }
        // Each branch below repeats the same two-way load; only the target ImageView differs.
        if (uploadType == THREE_CERTIFICATE_ISONE) {
            if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                // The remote address is rewritten by ImageUtils.getImagePath with fixed arguments,
                // and that rewritten string is both the key invalidated and the address loaded, so
                // the two must stay identical.
                String cutPath = ImageUtils.getImagePath(imageUrl, 135, 135, 2);
                // Dropping Picasso's cached copy first means a re-uploaded image at an unchanged
                // address shows the new content rather than the old bitmap.
                Picasso.with(mActivity).invalidate(cutPath);
                // upload_image serves as both placeholder and error image, so a failed load looks
                // the same as an empty slot; fit with centerCrop scales to the ImageView's
                // measured size and crops the overflow.
                Picasso.with(mActivity).load(cutPath)
                        .placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit()
                        .centerCrop()
                        .into(ivThreeCertificateIsone);
            } else {
                // The cache entry is dropped by the same File used for loading, so a file replaced
                // on disk under the same path is read again.
                Picasso.with(mActivity).invalidate(new File(imageUrl));
                Picasso.with(mActivity).load(new File(imageUrl))
                        .placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit()
                        .centerCrop()
                        .into(ivThreeCertificateIsone);

            }
        } else if (uploadType == ORGANIZATION_CODE_CERTIFICATE) {
            if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                String cutPath = ImageUtils.getImagePath(imageUrl, 135, 135, 2);
                Picasso.with(mActivity).invalidate(cutPath);
                Picasso.with(mActivity).load(cutPath)
                        .placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit()
                        .centerCrop()
                        .into(ivOrganizationCodeCertificatePhoto);
            } else {
                Picasso.with(mActivity).invalidate(new File(imageUrl));
                Picasso.with(mActivity).load(new File(imageUrl))
                        .placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit()
                        .centerCrop()
                        .into(ivOrganizationCodeCertificatePhoto);
            }
        } else if (uploadType == TAX_REGISTRATION_CERTIFICATE) {
            if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                String cutPath = ImageUtils.getImagePath(imageUrl, 135, 135, 2);
                Picasso.with(mActivity).invalidate(cutPath);
                Picasso.with(mActivity).load(cutPath)
                        .placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit()
                        .centerCrop()
                        .into(ivTaxRegistrationCertificatePhoto);
            } else {
                Picasso.with(mActivity).invalidate(new File(imageUrl));
                Picasso.with(mActivity).load(new File(imageUrl))
                        .placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit()
                        .centerCrop()
                        .into(ivTaxRegistrationCertificatePhoto);
            }
        } else if (uploadType == PRODUCTION_CERTIFICATE) {
            if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                String cutPath = ImageUtils.getImagePath(imageUrl, 135, 135, 2);
                Picasso.with(mActivity).invalidate(cutPath);
                Picasso.with(mActivity).load(cutPath)
                        .placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit()
                        .centerCrop()
                        .into(ivProductionCertificatePhoto);
            } else {
                Picasso.with(mActivity).invalidate(new File(imageUrl));
                Picasso.with(mActivity).load(new File(imageUrl))
                        .placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit()
                        .centerCrop()
                        .into(ivProductionCertificatePhoto);
            }
        } else if (uploadType == FOR_BUSINESS_LICENSES) {
            if (imageUrl != null && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                String cutPath = ImageUtils.getImagePath(imageUrl, 135, 135, 2);
                Picasso.with(mActivity).invalidate(cutPath);
                Picasso.with(mActivity).load(cutPath)
                        .placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit()
                        .centerCrop()
                        .into(ivForBusinessLicensesPhoto);
            } else {
                Picasso.with(mActivity).invalidate(new File(imageUrl));
                Picasso.with(mActivity).load(new File(imageUrl))
                        .placeholder(R.drawable.upload_image).error(R.drawable.upload_image)
                        .fit()
                        .centerCrop()
                        .into(ivForBusinessLicensesPhoto);
            }
        }
    }
}
