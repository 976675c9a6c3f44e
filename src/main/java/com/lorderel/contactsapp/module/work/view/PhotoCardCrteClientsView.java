/*
 * Turns an inflated company-client form into a controller that the owning screen drives:
 * initModule looks up the title bar and about thirty label/value row pairs, then setListeners
 * sends clicks from those rows and the page buttons to one shared listener. The title reads "Edit
 * client" or "Complete client info" depending on the client id given. setPreOrgView picks which
 * registration-number row shows for a client type and certificate type, and setMoreView collapses
 * or expands the optional rows and then scrolls back to the top. Each visibility change is also
 * reported to VdsAgent. Call initModule before any other method, since all of them dereference
 * fields it sets.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

/**
 * <p>
 * Title:新建客户2
 */
public class PhotoCardCrteClientsView extends LinearLayout {
    private Context mContext;
    private TextView messageTitle;// 标题
    private TextView registerTitle;// 保存
    private ImageView mBack; // 后退
    private ImageView ivAddDynamic;// 顶部的图片，用于设置是否是标题还是
    private ImageView ivSearch; // 搜索图片
    private RelativeLayout rlSearchEt;
    /**
     * Rows declared public can be shown, hidden or re-wired by the owning screen; the private rows
     * are controlled only through this class's methods.
     */
    public RelativeLayout rlCompanyName; //公司名称
    private RelativeLayout rlEnglishName;//公司英文名
    private RelativeLayout selectCity;//所在城市
    private RelativeLayout rlCompanyType;//客户公司类型
    private RelativeLayout rlCooperationIntent;//客户对管理软件的合作意向
    public RelativeLayout rlBelongIndustry;//客户所属行业
    private RelativeLayout selectPhone;//电话
    private RelativeLayout selectAddress;//客户所在办公地
    private RelativeLayout selectGarden;//客户所在花园(办公楼)
    private RelativeLayout rlCompanyFax;//公司传真
    private RelativeLayout rlInfoPrincipal;//信息负责人
    private RelativeLayout rlBusinessPrincipal;//业务负责人
    private RelativeLayout rlSjfzrBusinessPrincipal;//所级负责人: rl_sjfzr_business_principal
    private RelativeLayout rlJrfzrBusinessPrincipal;//业务负责人
    private RelativeLayout rlBelongOrg;//所属部门
    private RelativeLayout rlBelongPreOrg;//所属上层部门
    private RelativeLayout rlCompanyWebsite;//公司网址
    private RelativeLayout rlCompanyEmail;//公司邮箱
    private RelativeLayout rlCertificate;//证件号码
    private RelativeLayout rlCreateCode;//统一社会信用代码
    private RelativeLayout rlEnrollCode;//企业注册编号
    public RelativeLayout rlOperatingStatus;//经营状态
    private RelativeLayout rlSupplyType;//供给类型
    private RelativeLayout rlBaseType;//客户基础类型
    private RelativeLayout rlOrgType;//客户组织机构类型
    private RelativeLayout rlCompanyMore;//更多选项之间的分割栏目
    private RelativeLayout rlSupportSupplier; //供应商身份

    /**
     * Public value fields the owning screen fills with the client's data and reads back; they stay
     * null until assignViews runs.
     */
    public TextView tvCompanyName;//公司名称
    public TextView tvEnglishName;//公司英文名
    public TextView userCity;//所在城市
    public TextView tvCompanyType;//客户公司类型
    public TextView tvCooperationIntent;//客户对管理软件的合作意向
    public TextView tvBelongIndustry;//客户所属行业
    public TextView phone; // 手机号；
    public TextView address;// 客户所在办公地
    public TextView garden;// 客户所在花园(办公楼)
    public TextView tvCompanyFax;//公司传真
    public TextView tvInfoPrincipal;//信息负责人
    public TextView tvBusinessPrincipal;//业务负责人
    public TextView tvSjfzrBusinessPrincipal;//所级负责人
    public TextView tvJrfzrBusinessPrincipal;//业务负责人
    public TextView tvBelongOrg;//所属部门
    public TextView tvBelongPreOrg;//所属上层部门
    public TextView tvCompanyWebsite;//公司网址
    public TextView tvCompanyEmail;//公司邮箱
    public TextView tvCertificate;//证件号码
    public TextView tvCreateCode;//统一社会信用代码
    public TextView tvEnrollCode;//企业注册编号
    public TextView tvOperatingStatus;//经营状态
    public TextView tvSupplyType;//供给类型
    public TextView tvBaseType;//客户基础类型
    public TextView tvOrgType;//客户组织机构类型
    public TextView tvCompanyMore;//更多选项之间的分割栏目
    public TextView tvSupportSupplier; //供应商身份

    /**
     * Page-level controls; btNextPage and btContinueEditInfo are wired to the shared click
     * listener in setListeners.
     */
    public Button btNextPage;//下一页
    public LinearLayout llContinueEditInfo;//继续完善信息
    public LinearLayout btContinueEditInfo;//继续完善信息:ll
    public ScrollView svMycard;//滚动框
    /**
     * Invoked by the layout inflater for the XML declaration; no children are looked up here, so
     * every field stays null until initModule.
     */
    public PhotoCardCrteClientsView(Context context, AttributeSet attrs) {
        super( context, attrs );
        this.mContext = context;
    }

    /**
     * 初始化
     */
    public void initModule(String clientId) {
        // 初始化TitleBar
        initTitlebar( clientId );
        // The title is set before the rows are bound, but the two helpers fill separate fields, so
        // neither depends on the other's result.
        assignViews();
    }

    /**
     * 绑定控件
     */
    private void assignViews() {
        // Each row container is bound next to its value text; several ids differ from their field
        // names, for example selectGarden uses rl_belong_garden, so match fields to the layout by
        // id, not by name.
        rlCompanyName = (RelativeLayout) findViewById( R.id.rl_company_name );
        tvCompanyName = (TextView) findViewById( R.id.tv_company_name );
        rlEnglishName = (RelativeLayout) findViewById( R.id.rl_english_name );
        tvEnglishName = (TextView) findViewById( R.id.tv_english_name );
        selectCity = (RelativeLayout) findViewById( R.id.select_city );
        userCity = (TextView) findViewById( R.id.user_city );
        rlCompanyType = (RelativeLayout) findViewById( R.id.rl_company_type );
        tvCompanyType = (TextView) findViewById( R.id.tv_company_type );
        rlCooperationIntent = (RelativeLayout) findViewById( R.id.rl_cooperation_intent );
        tvCooperationIntent = (TextView) findViewById( R.id.tv_cooperation_intent );
        rlBaseType = (RelativeLayout) findViewById( R.id.rl_base_type );
        tvBaseType = (TextView) findViewById( R.id.tv_base_type );
        rlOrgType = (RelativeLayout) findViewById( R.id.rl_org_type );
        tvOrgType = (TextView) findViewById( R.id.tv_org_type );
        rlSupplyType = (RelativeLayout) findViewById( R.id.rl_company_supplytype );
        tvSupplyType = (TextView) findViewById( R.id.tv_company_supplytype );

        selectAddress = (RelativeLayout) findViewById( R.id.select_address );
        address = (TextView) findViewById( R.id.address );
        rlBelongIndustry = (RelativeLayout) findViewById( R.id.rl_belong_industry );
        tvBelongIndustry = (TextView) findViewById( R.id.tv_belong_industry );
        selectPhone = (RelativeLayout) findViewById( R.id.select_phone );
        phone = (TextView) findViewById( R.id.phone );
        selectGarden = (RelativeLayout) findViewById( R.id.rl_belong_garden );
        garden = (TextView) findViewById( R.id.tv_belong_garden );
        rlCompanyFax = (RelativeLayout) findViewById( R.id.rl_company_fax );
        tvCompanyFax = (TextView) findViewById( R.id.tv_company_fax );
        rlInfoPrincipal = (RelativeLayout) findViewById( R.id.rl_info_principal );
        tvInfoPrincipal = (TextView) findViewById( R.id.tv_info_principal );
        rlBusinessPrincipal = (RelativeLayout) findViewById( R.id.rl_business_principal );
        tvBusinessPrincipal = (TextView) findViewById( R.id.tv_business_principal );
        rlSjfzrBusinessPrincipal = (RelativeLayout) findViewById( R.id.rl_sjfzr_business_principal );
        tvSjfzrBusinessPrincipal = (TextView) findViewById( R.id.tv_sjfzr_business_principal );
        rlJrfzrBusinessPrincipal = (RelativeLayout) findViewById( R.id.rl_jrfzr_business_principal );
        tvJrfzrBusinessPrincipal = (TextView) findViewById( R.id.tv_jrfzr_business_principal );
        rlSupportSupplier = (RelativeLayout) findViewById( R.id.rl_company_identity );
        tvSupportSupplier = (TextView) findViewById( R.id.tv_company_identity );
        rlBelongOrg = (RelativeLayout) findViewById( R.id.rl_company_org );
        tvBelongOrg = (TextView) findViewById( R.id.tv_company_org );
        rlBelongPreOrg = (RelativeLayout) findViewById( R.id.rl_superior_lorg );
        tvBelongPreOrg = (TextView) findViewById( R.id.tv_superior_lorg );
        rlCompanyMore = (RelativeLayout) findViewById( R.id.rl_company_more );
        tvCompanyMore = (TextView) findViewById( R.id.tv_company_more );
        rlCompanyWebsite = (RelativeLayout) findViewById( R.id.rl_company_website );
        tvCompanyWebsite = (TextView) findViewById( R.id.tv_company_website );
        rlCompanyEmail = (RelativeLayout) findViewById( R.id.rl_company_email );
        tvCompanyEmail = (TextView) findViewById( R.id.tv_company_email );
        rlCreateCode = (RelativeLayout) findViewById( R.id.rl_company_creditcode );
        tvCreateCode = (TextView) findViewById( R.id.tv_company_creditcode );
        rlEnrollCode = (RelativeLayout) findViewById( R.id.rl_company_enroll );
        tvEnrollCode = (TextView) findViewById( R.id.tv_company_enroll );
        rlCertificate = (RelativeLayout) findViewById( R.id.rl_company_certificate );
        tvCertificate = (TextView) findViewById( R.id.tv_company_certificate );
        rlOperatingStatus = (RelativeLayout) findViewById( R.id.rl_operating_status );
        tvOperatingStatus = (TextView) findViewById( R.id.tv_operating_status );
        btNextPage = (Button) findViewById( R.id.bt_next_page );
        llContinueEditInfo = (LinearLayout) findViewById( R.id.ll_continue_edit_info );
        btContinueEditInfo = (LinearLayout) findViewById( R.id.ll_continue_edit_info );
        // svMycard is the scroll container that setMoreView returns to the top after rows are
        // shown or hidden.
        svMycard = (ScrollView) findViewById( R.id.sv_mycard );
    }

    /**
     * 初始化TitleBar
     */
    private void initTitlebar(String clientId) {
        messageTitle = (TextView) findViewById( R.id.message_title );
        registerTitle = (TextView) findViewById( R.id.register_title );
        mBack = (ImageView) findViewById( R.id.black );
        ivAddDynamic = (ImageView) findViewById( R.id.iv_add_dynamic );
        ivSearch = (ImageView) findViewById( R.id.iv_search );
        // A real id means an existing client is being edited: "42" gives "Edit client", while
        // null, "" or "0" all give "Complete client info".
        if (clientId != null && clientId.length( ) > 0 && !"0".equals( clientId )) {
            messageTitle.setText( "修改客户" );
        } else {
            messageTitle.setText( "完善客户信息" );
        }
        registerTitle.setText( "保存" );
        // The save button is hidden on this page, yet setListeners still attaches the shared
        // listener to it, so it will respond if it is ever made visible.
        registerTitle.setVisibility( GONE );
        // Every setVisibility call in this class is followed by a matching VdsAgent call with the
        // same view and state; keep the pairs together when adding rows.
        VdsAgent.onSetViewVisibility( registerTitle, GONE );
    }

    /**
     * Forces the edit-mode title after initModule, whatever clientId was passed at that point;
     * calling it earlier throws because messageTitle is still null.
     */
    public void modificationClients() {
        messageTitle.setText( "修改客户" );
    }

    /**
     * 设置监听
     *
     * @param mOnClickListener
     */
    public void setListeners(OnClickListener mOnClickListener) {
        // One listener serves every row and button, so it must tell them apart by view id; any row
        // left out here, such as selectCity before its line, would not react to taps.
        mBack.setOnClickListener( mOnClickListener );
        registerTitle.setOnClickListener( mOnClickListener );
        selectAddress.setOnClickListener( mOnClickListener );
        selectPhone.setOnClickListener( mOnClickListener );
        selectGarden.setOnClickListener( mOnClickListener );
        selectCity.setOnClickListener( mOnClickListener );
        rlEnglishName.setOnClickListener( mOnClickListener );
        rlCompanyType.setOnClickListener( mOnClickListener );
        rlCooperationIntent.setOnClickListener( mOnClickListener );
        rlBelongIndustry.setOnClickListener( mOnClickListener );
        rlCompanyFax.setOnClickListener( mOnClickListener );
        rlInfoPrincipal.setOnClickListener( mOnClickListener );
        rlBusinessPrincipal.setOnClickListener( mOnClickListener );
        rlCompanyWebsite.setOnClickListener( mOnClickListener );
        rlCompanyEmail.setOnClickListener( mOnClickListener );

        // The next-page button and the continue-editing container are wired next to the rows.
        btNextPage.setOnClickListener( mOnClickListener );
        btContinueEditInfo.setOnClickListener( mOnClickListener );

        rlSjfzrBusinessPrincipal.setOnClickListener( mOnClickListener );
        rlJrfzrBusinessPrincipal.setOnClickListener( mOnClickListener );
        rlSupplyType.setOnClickListener( mOnClickListener );
        rlBelongOrg.setOnClickListener( mOnClickListener );
        rlBelongPreOrg.setOnClickListener( mOnClickListener );
        rlSupportSupplier.setOnClickListener( mOnClickListener );
        rlOperatingStatus.setOnClickListener( mOnClickListener );
        rlCompanyMore.setOnClickListener( mOnClickListener );
        rlCompanyName.setOnClickListener( mOnClickListener );
        rlBaseType.setOnClickListener( mOnClickListener );
        rlOrgType.setOnClickListener( mOnClickListener );
        rlCreateCode.setOnClickListener( mOnClickListener );
        rlEnrollCode.setOnClickListener( mOnClickListener );
        rlCertificate.setOnClickListener( mOnClickListener );
    }

    /**
     * Registers on the whole form container, not on any child row, so it receives only touches
     * that the children do not consume.
     */
    public void setTouchListeners(OnTouchListener onTouchListener) {
        setOnTouchListener( onTouchListener );
    }

    /**
     * 是否显示公司营业执照号或者公司统一社会信用代码
     *
     * @param clientType 客户类型
     * @param certType   公司营业执照or公司统一社会信用代码
     */
    public void setPreOrgView(String clientType, String certType) {
        // Client type "3" shows the superior-department row and hides all three number rows; for
        // example setPreOrgView("3", "1") still hides the credit-code row, because certType is
        // ignored in this branch.
        if ("3".equals( clientType )) {
            rlEnrollCode.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlEnrollCode, View.GONE );
            rlBelongPreOrg.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( rlBelongPreOrg, View.VISIBLE );
            rlCertificate.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlCertificate, View.GONE );
            rlCreateCode.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlCreateCode, View.GONE );
        } else {
            rlEnrollCode.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlEnrollCode, View.GONE );
            //1:统一社会信用代码 2：公司营业执照
            rlBelongPreOrg.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlBelongPreOrg, View.GONE );
            // Here the enroll-number and superior-department rows are always hidden; certType "1"
            // shows the credit-code row and "2" shows the certificate row, while any other value,
            // including null, leaves those two rows as an earlier call set them.
            if ("1".equals( certType )) {
                rlCertificate.setVisibility( View.GONE );
                VdsAgent.onSetViewVisibility( rlCertificate, View.GONE );
                rlCreateCode.setVisibility( View.VISIBLE );
                VdsAgent.onSetViewVisibility( rlCreateCode, View.VISIBLE );
            } else if ("2".equals( certType )) {
                rlCertificate.setVisibility( View.VISIBLE );
                VdsAgent.onSetViewVisibility( rlCertificate, View.VISIBLE );
                rlCreateCode.setVisibility( View.GONE );
                VdsAgent.onSetViewVisibility( rlCreateCode, View.GONE );
            }
        }
    }

    /**
     * 更多选择全部显示还是隐藏
     */
    public void setMoreView(boolean collapse,String operatingStatus) {
        // collapse true hides twelve optional rows and sets the toggle label to the show-more
        // text; the company name, city, phone, principal and number rows are not touched by either
        // branch.
        if (collapse) {//true
            tvCompanyMore.setText( R.string.title_show_more );
            rlEnglishName.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlEnglishName, View.GONE );
            selectAddress.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( selectAddress, View.GONE );
            selectGarden.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( selectGarden, View.GONE );
            rlCompanyFax.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlCompanyFax, View.GONE );
            rlCompanyWebsite.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlCompanyWebsite, View.GONE );
            rlCompanyEmail.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlCompanyEmail, View.GONE );
            rlBelongOrg.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlBelongOrg, View.GONE );
            rlCompanyType.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlCompanyType, View.GONE );
            rlCooperationIntent.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlCooperationIntent, View.GONE );
            rlBelongIndustry.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlBelongIndustry, View.GONE );
            rlSupplyType.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlSupplyType, View.GONE );
            // When collapsing, the operating-status row is hidden no matter what operatingStatus
            // holds.
            rlOperatingStatus.setVisibility( View.GONE );
            VdsAgent.onSetViewVisibility( rlOperatingStatus, View.GONE );
        } else {//false
            tvCompanyMore.setText( R.string.title_noshow_more );
            rlEnglishName.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( rlEnglishName, View.VISIBLE );
            selectAddress.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( selectAddress, View.VISIBLE );
            selectGarden.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( selectGarden, View.VISIBLE );
            rlCompanyFax.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( rlCompanyFax, View.VISIBLE );
            rlCompanyWebsite.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( rlCompanyWebsite, View.VISIBLE );
            rlCompanyEmail.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( rlCompanyEmail, View.VISIBLE );
            rlBelongOrg.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( rlBelongOrg, View.VISIBLE );
            rlCompanyType.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( rlCompanyType, View.VISIBLE );
            rlCooperationIntent.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( rlCooperationIntent, View.VISIBLE );
            rlBelongIndustry.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( rlBelongIndustry, View.VISIBLE );
            rlSupplyType.setVisibility( View.VISIBLE );
            VdsAgent.onSetViewVisibility( rlSupplyType, View.VISIBLE );
            // When expanding, the operating-status row appears only for "1"; for example
            // setMoreView(false, "0") shows eleven rows and keeps operating status hidden.
            if ("1".equals(operatingStatus)){
                rlOperatingStatus.setVisibility( View.VISIBLE );
                VdsAgent.onSetViewVisibility( rlOperatingStatus, View.VISIBLE );
            }else {
                rlOperatingStatus.setVisibility( View.GONE );
                VdsAgent.onSetViewVisibility( rlOperatingStatus, View.GONE );
            }
        }
        // The scroll is posted rather than run directly so it happens after the visibility changes
        // are laid out; scrolling right away would use the old content height.
        svMycard.post(new Runnable() {
            @Override
            public void run() {
                svMycard.fullScroll(ScrollView.FOCUS_UP);//跳到顶部
            }
        });
    }
}
