/*
 * Backs the framework-contract upload screen. It binds the title bar and three upload image views
 * from an already inflated layout, sends their clicks to one listener, and shows a picked or
 * uploaded picture. initModule must run once the child views exist, and before setListener or
 * setUploadDoor, because both use the fields it fills. setUploadDoor loads a web address through
 * Picasso after sizing it via ImageUtils, and opens any other string as a local file path.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.FrameworkContractActivity;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 上传框架合同页面
 */
public class FrameworkContractView extends LinearLayout {
    private TextView messageTitle;
    private ImageView registerTitle;
    private ImageView mBack, ivAddDynamic,ivSearch;
    private ImageView ivFrameworkContractPhoto;
    private Button btCommit;
    private ImageView ivFrameworkContractDoc;
    private ImageView ivFrameworkContractAccessory;
    /**
     * 营业执照
     **/
    private final int THREE_CERTIFICATE_ISONE = 1;
    /**
     * 组织机构代码证
     **/
    private final int ORGANIZATION_CODE_CERTIFICATE = 2;
    /**
     * 税务登记证
     **/
    private final int TAX_REGISTRATION_CERTIFICATE = 3;
    /**
     * 生产经营许可证
     **/
    private final int PRODUCTION_CERTIFICATE = 4;
    private final int FOR_BUSINESS_LICENSES = 5;
    /**
     * 框架合同
     **/
    private final int FRAMEWORK_CONTRACT = 6;

    public FrameworkContractView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        initTitlebar();
        ivFrameworkContractPhoto= (ImageView) findViewById(R.id.iv_framework_contract_photo);
        ivFrameworkContractDoc= (ImageView) findViewById(R.id.iv_framework_contract_doc);
        ivFrameworkContractAccessory= (ImageView) findViewById(R.id.iv_framework_contract_accessory);
    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (ImageView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic= (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch= (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText("框架合同");
    }

    /**
     * Back, the three upload views and the title image all share one listener, so it must tell
     * them apart by the clicked view. The search and add icons are bound in initTitlebar but get
     * no listener here.
     */
    public void setListener(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
        ivFrameworkContractPhoto.setOnClickListener(listener);
        ivFrameworkContractDoc.setOnClickListener(listener);
        ivFrameworkContractAccessory.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
    }


    /**
     * Every call draws into the photo view only. The Picasso cache entry is evicted first, so a
     * new picture stored under the same address or file path shows instead of the cached one.
     */
    public void setUploadDoor(String imgUrl, int flag, FrameworkContractActivity frameworkcontractActivity) {
        // Requested width and height, 135 by 135, passed to ImageUtils.getImagePath for remote
        // images.
        int size = 135;

        if (imgUrl != null && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
            Picasso.with(frameworkcontractActivity).invalidate(ImageUtils.getImagePath(imgUrl, size, size, 2));
            Picasso.with(frameworkcontractActivity).load(ImageUtils.getImagePath(imgUrl, size, size, 2)).placeholder(R.drawable.upload_image).error(R.drawable.upload_image).fit().centerCrop().into(ivFrameworkContractPhoto);
        } else {
            Picasso.with(frameworkcontractActivity).invalidate(new File(imgUrl));
            Picasso.with(frameworkcontractActivity).load(new File(imgUrl)).placeholder(R.drawable.upload_image).error(R.drawable.upload_image).fit().centerCrop().into(ivFrameworkContractPhoto);
        }
    }

    public void checkedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
    }

}
