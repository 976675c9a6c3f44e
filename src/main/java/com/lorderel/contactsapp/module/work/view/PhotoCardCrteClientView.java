/*
 * Turns an inflated create-client layout into a form: initModule looks up the title bar and the
 * client detail rows inside this view and stores them in fields, setting the title to "New client"
 * and the right-hand action to "Save". Afterwards the owning screen reads or fills the public text
 * fields and passes one click listener to setListeners, which wires it to every row and title-bar
 * control. Call initModule before setListeners, because setListeners dereferences fields that stay
 * null until the lookups run.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

/**
 * <p>
 * Title: 创建客户
 */
public class PhotoCardCrteClientView extends LinearLayout {
    private Context mContext;
    private TextView messageTitle;// 标题
    private TextView registerTitle;// 保存
    private ImageView mBack; // 后退
    private ImageView ivAddDynamic;// 顶部的图片，用于设置是否是标题还是
    private ImageView ivSearch; // 搜索图片
    private TextView search; //  搜索
    /**
     * Public so the owning screen can read and write the search text and the client values
     * directly; all of these fields stay null until initModule has run.
     */
    public TextView searchEt; // 搜索输入框
    private RelativeLayout rlSearchEt;// 搜索输入框
    public TextView tv_user_name;// 客户
    public TextView tv_user_sex;// 性别；
    public TextView tv_user_department;// 部门
    public TextView tv_user_position;// 职位；
    public TextView tv_user_phone;// 手机；
    public TextView tv_user_telephone;// 电话；
    public TextView tv_user_fax;// 传真；
    public TextView tv_user_mail;// 邮箱；
    public TextView tv_user_role;// 决策角色；
    public TextView userCity;// 所在城市；
    /**
     * The private select rows are only click targets; their values are shown through the matching
     * public text fields such as userCity.
     */
    private RelativeLayout selectCity; // 所在城市
    public TextView address;// 地址；
    private RelativeLayout selectAddress;// 地址；
    public TextView phone; // 手机号；
    private RelativeLayout selectPhone;// 手机号
    public TextView garden;// 所在花园；
    private RelativeLayout selectGarden;// 所在花园；
    public RelativeLayout rl_name;// 姓名
    public RelativeLayout rl_sex;// 性别
    public RelativeLayout rl_department;// 部门
    public RelativeLayout rl_position;// 职位
    public RelativeLayout rl_phone;// 手机
    public RelativeLayout rl_telephone;// 电话
    public RelativeLayout rl_fax;// 传真
    public RelativeLayout rl_mail;// 邮箱
    public RelativeLayout rl_role;// 决策角色

    /**
     * The two-argument form is the one the layout inflater calls when this view is declared in
     * XML; it looks up no children, so initModule must be called once inflation has finished.
     */
    public PhotoCardCrteClientView(Context context, AttributeSet attrs) {
        super( context, attrs );
        this.mContext = context;
    }

    /**
     * 初始化
     */
    public void initModule() {
        // 初始化TitleBar
        initTitlebar( );
        // Both helpers search only this view's own subtree, so they succeed only once the XML
        // children exist; called earlier, every field would stay null.
        assignViews( );
    }

    /**
     * 绑定控件
     */
    private void assignViews() {
        // findViewById returns null for an id missing from this subtree, and the cast lets that
        // null through, so a layout mismatch surfaces later as a NullPointerException in
        // setListeners.
        searchEt = (TextView) findViewById( R.id.search_et );
        rlSearchEt = (RelativeLayout) findViewById( R.id.rl_search_et );
        search = (TextView) findViewById( R.id.search );
        selectCity = (RelativeLayout) findViewById( R.id.select_city );
        userCity = (TextView) findViewById( R.id.user_city );

        selectAddress = (RelativeLayout) findViewById( R.id.select_address );
        address = (TextView) findViewById( R.id.address );
        selectPhone = (RelativeLayout) findViewById( R.id.select_phone );
        phone = (TextView) findViewById( R.id.phone );
        selectGarden = (RelativeLayout) findViewById( R.id.select_garden );
        garden = (TextView) findViewById( R.id.garden );
        rl_name = (RelativeLayout) findViewById( R.id.rl_name );
        tv_user_name = (TextView) findViewById( R.id.tv_user_name );
        rl_sex = (RelativeLayout) findViewById( R.id.rl_sex );
        tv_user_sex = (TextView) findViewById( R.id.tv_user_sex );
        rl_department = (RelativeLayout) findViewById( R.id.rl_department );
        tv_user_department = (TextView) findViewById( R.id.tv_user_department );
        rl_position = (RelativeLayout) findViewById( R.id.rl_position );
        tv_user_position = (TextView) findViewById( R.id.tv_user_position );
        rl_phone = (RelativeLayout) findViewById( R.id.rl_phone );
        tv_user_phone = (TextView) findViewById( R.id.tv_user_phone );
        rl_telephone = (RelativeLayout) findViewById( R.id.rl_telephone );
        tv_user_telephone = (TextView) findViewById( R.id.tv_user_telephone );
        rl_fax = (RelativeLayout) findViewById( R.id.rl_fax );
        tv_user_fax = (TextView) findViewById( R.id.tv_user_fax );
        rl_mail = (RelativeLayout) findViewById( R.id.rl_mail );
        tv_user_mail = (TextView) findViewById( R.id.tv_user_mail );
        rl_role = (RelativeLayout) findViewById( R.id.rl_role );
        tv_user_role = (TextView) findViewById( R.id.tv_user_role );
    }


    /**
     * 初始化TitleBar
     */
    private void initTitlebar() {
        messageTitle = (TextView) findViewById( R.id.message_title );
        registerTitle = (TextView) findViewById( R.id.register_title );
        mBack = (ImageView) findViewById( R.id.black );
        ivAddDynamic = (ImageView) findViewById( R.id.iv_add_dynamic );
        ivSearch = (ImageView) findViewById( R.id.iv_search );
        // The title is always "New client" here; unlike the second-page form, this view has no
        // edit mode.
        messageTitle.setText( "新建客户" );
        registerTitle.setText( "保存" );
    }

    /**
     * 设置监听
     *
     * @param mOnClickListener
     */
    public void setListeners(OnClickListener mOnClickListener) {
        // One listener serves every control, so it has to tell them apart by view id; adding a row
        // means registering it here and handling its id in the listener.
        mBack.setOnClickListener( mOnClickListener );
        search.setOnClickListener( mOnClickListener );
        registerTitle.setOnClickListener( mOnClickListener );
        selectAddress.setOnClickListener( mOnClickListener );
        selectPhone.setOnClickListener( mOnClickListener );
        selectGarden.setOnClickListener( mOnClickListener );
        selectCity.setOnClickListener( mOnClickListener );
        rl_name.setOnClickListener( mOnClickListener );
        rl_sex.setOnClickListener( mOnClickListener );
        rl_department.setOnClickListener( mOnClickListener );
        rl_position.setOnClickListener( mOnClickListener );
        rl_phone.setOnClickListener( mOnClickListener );
        rl_telephone.setOnClickListener( mOnClickListener );
        rl_fax.setOnClickListener( mOnClickListener );
        rl_mail.setOnClickListener( mOnClickListener );
        rl_role.setOnClickListener( mOnClickListener );
        rlSearchEt.setOnClickListener( mOnClickListener );
    }

    /**
     * Attaches to this whole container rather than to any child, so the listener sees touches that
     * children do not consume.
     */
    public void setTouchListeners(OnTouchListener onTouchListener) {
        setOnTouchListener( onTouchListener );
    }
}
