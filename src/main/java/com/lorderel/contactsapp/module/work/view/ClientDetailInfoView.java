/*
 * Holds references for the read-only client detail screen. initModule finds every row, label and
 * photo text in the inflated layout. The owning code writes client data straight into the public
 * TextViews and shows or hides the public row containers. The ScrollView and the null image form
 * an empty-state pair that the caller switches between. Only the back button and the company
 * website row get the click listener, so setListener must follow initModule.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class ClientDetailInfoView extends LinearLayout {

    private ImageView ivBack;//返回按钮

    public TextView tvClientStatus;//客户状态
    public TextView tvClientBaseType;//基础类型
    public TextView tvClientOrgType;//组织类型
    public TextView tvClientAddress;//地址
    public TextView tvClientAddressDetail;//详细地址

    public TextView tvClientCompanyFax;//公司传真
    public TextView tvClientCompanyNet;//公司网址
    public TextView tvClientCompanyEmail;//公司邮箱
    public TextView tvClientCompanyType;//公司类型


    /**
     * Private because it serves only as a click target in setListener; the website text itself
     * goes through tvClientCompanyNet.
     */
    private RelativeLayout rlCompanyNet;

    public TextView tvClientIndustry;
    public TextView tvClientRegion;
    public TextView tvClientInfoPrincipal;
    public TextView tvClientBusinessPrincipal;
    public TextView tvClientEnglishName;
    /**
     * The public icon and row-container fields let the caller hide a whole row when its value is
     * absent, not just its text.
     */
    public ImageView ivClientAddressDetail;
    public RelativeLayout rlAddressDetail;
    public RelativeLayout rlCompanyPhone;
    public TextView tvClientOrgPre;
    public RelativeLayout rlOperatingStatus;
    public TextView tv_client_operatingStatus;
    public RelativeLayout rlInfoPrincipal;
    public RelativeLayout rlBusinessPrincipal;
    public RelativeLayout rl_reagent_person;
    public LinearLayout ll_orgPre;
    public LinearLayout ll_Certificate;
    public LinearLayout ll_regCode;
    public LinearLayout ll_creditCode;
    public TextView tvClientCreditCode;
    public TextView tvClientRegCode;
    public TextView tvClientCertificate;


    /**
     * 证照照片
     */
    public TextView tvClientBusinessPhoto;//营业执照照片
    public TextView tvClientInfoPhoto;//组织机构代码证照片
    public TextView tv_client_reagent_person_photo;//试剂经营许可证
    public TextView tvClientCompanyPhoto;//税务登记证
    public TextView tv_client_reagent_person;//负责人


    public TextView tvClientCompanyCooperation;//公司可用来合作的方法


    public TextView tvClientCompanyProperty;//公司性质

    /**
     * 空布局控制
     */
    public ScrollView svClientInfo;
    /**
     * Together with svClientInfo it belongs to the empty-layout control; nothing in this class
     * changes the visibility of either, so the caller does it.
     */
    public ImageView mNullImageView;


    /**
     * The constructor only chains to LinearLayout, because during inflation the children are not
     * attached yet and findViewById would return null. The lookups therefore wait for initModule,
     * which the owner calls once inflation has finished.
     */
    public ClientDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化布局控件
     */
    public void initModule() {
        //空布局控制
        mNullImageView = (ImageView) findViewById(R.id.iv_null);
        svClientInfo = (ScrollView) findViewById(R.id.sv_client_info);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvClientStatus = (TextView) findViewById(R.id.tv_client_status);
        tvClientEnglishName = (TextView) findViewById(R.id.tv_client_english_name);
        tvClientBaseType = (TextView) findViewById(R.id.tv_client_baseType);
        tvClientOrgType = (TextView) findViewById(R.id.tv_client_orgType);
        tvClientOrgPre = (TextView) findViewById(R.id.tv_client_orgPre);

        tvClientCreditCode = (TextView) findViewById(R.id.tv_client_creditCode);
        tvClientRegCode = (TextView) findViewById(R.id.tv_client_regCode);
        // Each ll_ container groups a registration-number row with its label, so the caller can
        // show or hide the whole row, label included.
        ll_orgPre = (LinearLayout) findViewById(R.id.ll_orgPre);
        ll_creditCode = (LinearLayout) findViewById(R.id.ll_creditCode);
        ll_regCode = (LinearLayout) findViewById(R.id.ll_regCode);
        ll_Certificate = (LinearLayout) findViewById(R.id.ll_Certificate);
        tvClientCertificate = (TextView) findViewById(R.id.tv_client_Certificate);

        tvClientAddress = (TextView) findViewById(R.id.tv_client_address);
        tvClientAddressDetail = (TextView) findViewById(R.id.tv_client_address_detail);
        tvClientCompanyPhoto = (TextView) findViewById(R.id.tv_client_company_photo);
        tvClientCompanyFax = (TextView) findViewById(R.id.tv_client_company_fax);
        tvClientCompanyNet = (TextView) findViewById(R.id.tv_client_company_net);
        tvClientCompanyEmail = (TextView) findViewById(R.id.tv_client_company_email);
        tvClientCompanyType = (TextView) findViewById(R.id.tv_client_company_type);
        tvClientCompanyCooperation = (TextView) findViewById(R.id.tv_client_company_cooperation);
        tvClientIndustry = (TextView) findViewById(R.id.tv_client_industry);
        tvClientRegion = (TextView) findViewById(R.id.tv_client_region);
        tvClientInfoPrincipal = (TextView) findViewById(R.id.tv_client_info_principal);
        tvClientBusinessPrincipal = (TextView) findViewById(R.id.tv_client_business_principal);
        tv_client_reagent_person = (TextView) findViewById(R.id.tv_client_reagent_person);

        tvClientCompanyProperty = (TextView) findViewById(R.id.tv_client_company_property);

        rlCompanyNet = (RelativeLayout) findViewById(R.id.rl_company_net);

        // The photo texts and their principal rows are looked up in pairs. Each assignment is
        // independent, so order inside initModule does not matter; it only has to finish before
        // any field is used.
        tvClientInfoPhoto = (TextView) findViewById(R.id.tv_client_info_photo);
        rlInfoPrincipal = (RelativeLayout) findViewById(R.id.rl_info_principal);
        tvClientBusinessPhoto = (TextView) findViewById(R.id.tv_client_business_photo);
        rlBusinessPrincipal = (RelativeLayout) findViewById(R.id.rl_business_principal);
        tv_client_reagent_person_photo = (TextView) findViewById(R.id.tv_client_reagent_person_photo);
        rl_reagent_person = (RelativeLayout) findViewById(R.id.rl_reagent_person);
        ivClientAddressDetail = (ImageView) findViewById(R.id.iv_client_address_detail);
        rlAddressDetail = (RelativeLayout) findViewById(R.id.rl_address_detail);
        rlCompanyPhone = (RelativeLayout) findViewById(R.id.rl_company_phone);

        // The container and the value are kept separately, so the row can be hidden as a whole
        // while the text still holds the status.
        rlOperatingStatus  = (RelativeLayout) findViewById(R.id.rl_operatingStatus);
        tv_client_operatingStatus  = (TextView) findViewById(R.id.tv_client_operatingStatus);

    }

    /**
     * 设置监听
     */
    public void setListener(OnClickListener listener) {
        // Both lookups are dereferenced here, so a layout lacking iv_back or rl_company_net fails
        // with a NullPointerException at this point.
        ivBack.setOnClickListener(listener);
        rlCompanyNet.setOnClickListener(listener);
    }


}
