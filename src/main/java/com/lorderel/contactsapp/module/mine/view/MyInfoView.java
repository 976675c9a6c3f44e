/*
 * Displays the current user's profile rows and passes every row click to one outside listener.
 * initModule binds the widgets and must run before the other methods. initDate then fills the
 * texts from a UserIndexInfo and does nothing when given null. The industry-chain label comes from
 * a string array read once in the constructor and indexed by the profile's supply_type. updataview
 * and updatasupplyview let the owner overwrite the city and chain labels without reloading the
 * whole profile.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.UserIndexInfo;

public class MyInfoView extends LinearLayout {
    private MyInfoView meView ;
    public ImageView userHeadAvatar;

    /**
     * These are public, so code holding this view can read or set their text directly.
     */
    public TextView userName, userSex, userJob, userCompany, userNowJob, userResume,user_industry,user_product;
    private TextView userCity, userIndustryChain;
    private RelativeLayout userSelectSex, userSelectCity, rlIndustry,rlUuserName, rlCompany, rlNowjob, rlIdentity, userSelectMycard, userSelectErweima,user_caixiaoxuequi_onclick,
    user_my_industry, user_my_product;
    private TextView  messageTitle,registerTitle;
    private ImageView mBack;
    private ImageView qianjin111, userVipMark;

    private RelativeLayout userTouxian,userEducationExperience,userMyResume,userWorkExperience;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * Entry i holds the label for supply_type i+1, since initDate subtracts one before indexing.
     */
    private final String[] supplyArray;
    public MyInfoView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        this.mContext = context;
        supplyArray = getResources().getStringArray(R.array.WheelArrayDefault);
    }

    public void initModule(){
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView)findViewById(R.id.black);
        // The shared title bar gets this screen's title, and its register label is hidden.
        messageTitle.setText(R.string.my_info_);
        registerTitle.setVisibility(View.GONE);
        userTouxian = (RelativeLayout) findViewById(R.id.user_touxian);
        userHeadAvatar = (ImageView)findViewById(R.id.user_head_avatar);
        userVipMark = (ImageView)findViewById(R.id.user_vip_mark);
        qianjin111 = (ImageView)findViewById(R.id.qianjin111);
        userName = (TextView)findViewById(R.id.user_name);
        userSex = (TextView)findViewById(R.id.user_sex);
        userCity = (TextView)findViewById(R.id.user_city);
        userJob = (TextView)findViewById(R.id.user_job);
        userIndustryChain = (TextView)findViewById(R.id.user_industry_chain);
        userCompany = (TextView)findViewById(R.id.user_company);
        userNowJob = (TextView)findViewById(R.id.user_now_job);
        userResume = (TextView)findViewById(R.id.user_resume);
        userMyResume = (RelativeLayout) findViewById(R.id.user_my_resume);
        userSelectSex = (RelativeLayout)findViewById(R.id.user_select_sex);
        userSelectCity = (RelativeLayout)findViewById(R.id.user_select_city);
        rlIndustry = (RelativeLayout)findViewById(R.id.rl_industry);
        rlUuserName = (RelativeLayout)findViewById(R.id.rl_username);
        rlCompany = (RelativeLayout)findViewById(R.id.rl_company);
        rlNowjob = (RelativeLayout)findViewById(R.id.rl_now_job);
        rlIdentity = (RelativeLayout)findViewById(R.id.rl_identity);
        userSelectMycard = (RelativeLayout)findViewById(R.id.user_select_mycard);
        userSelectErweima = (RelativeLayout)findViewById(R.id.user_select_erweima);
        user_caixiaoxuequi_onclick = (RelativeLayout) findViewById(R.id.user_caixiaoxuequi_onclick);
        user_my_industry = (RelativeLayout) findViewById(R.id.user_my_industry);
        user_my_product = (RelativeLayout) findViewById(R.id.user_my_product);

        user_industry  = (TextView) findViewById(R.id.user_industry) ;
        user_product  = (TextView) findViewById(R.id.user_product) ;

        userWorkExperience = (RelativeLayout) findViewById(R.id.user_work_experience);
        userEducationExperience = (RelativeLayout) findViewById(R.id.user_education_experience);

    }
    /**
     * Only the rows and the back button get the listener, not the text views inside them, so a tap
     * anywhere on a row counts; the listener must dispatch by view id.
     */
    public void setListeners(OnClickListener onClickListener){

        userWorkExperience.setOnClickListener(onClickListener);
        userEducationExperience.setOnClickListener(onClickListener);

        user_caixiaoxuequi_onclick.setOnClickListener(onClickListener);
        userTouxian.setOnClickListener(onClickListener);
        userMyResume.setOnClickListener(onClickListener);
        userSelectSex.setOnClickListener(onClickListener);
        userSelectCity.setOnClickListener(onClickListener);
        rlIndustry.setOnClickListener(onClickListener);
        rlUuserName.setOnClickListener(onClickListener);
        rlCompany.setOnClickListener(onClickListener);
        rlNowjob.setOnClickListener(onClickListener);
        rlIdentity.setOnClickListener(onClickListener);
        userSelectMycard.setOnClickListener(onClickListener);
        userSelectErweima.setOnClickListener(onClickListener);
        mBack.setOnClickListener(onClickListener);
        user_my_industry.setOnClickListener(onClickListener);
        user_my_product.setOnClickListener(onClickListener);

    }
    /**
     * With null nothing is touched and earlier texts stay. Otherwise avatar, sex, region and
     * supply_type must be non-null, because equals is called on each of them.
     */
    public void initDate( UserIndexInfo userIndexInfo) {
        if (userIndexInfo != null) {
            // An empty avatar skips loading, so the image view keeps whatever it showed before.
            if (!userIndexInfo.getAvatar().equals("")){
                Glide.with(mContext).load(userIndexInfo.getAvatar()).into(userHeadAvatar);
            }
            // "1" shows the man label, "2" the woman label, and any other code the info_null
            // label.
            if (userIndexInfo.getSex().equals("1")) {
                userSex.setText(mContext.getString(R.string.man));
            } else if (userIndexInfo.getSex().equals("2")) {
                userSex.setText(mContext.getString(R.string.woman));
            } else {
                userSex.setText(mContext.getString(R.string.info_null));
            }
            userName.setText(userIndexInfo.getRealname());
            // An empty region shows "未设置" in place of the city.
            if (!userIndexInfo.getRegion().equals("")) {
                userCity.setText(userIndexInfo.getRegion());
            }else {
                userCity.setText("未设置");
            }
            String job = getIndustry(userIndexInfo);
            userJob.setText(job);
            userCompany.setText(userIndexInfo.getCompany());
            // For any code but "0", the code must be a number from 1 to the array length: "3"
            // shows supplyArray[2], while "0" shows "未设置".
            if (!userIndexInfo.getSupply_type().equals("0")) {
                userIndustryChain.setText(supplyArray[Integer.parseInt(userIndexInfo.getSupply_type())-1]);
            }else {
                userIndustryChain.setText("未设置");
            }
            userNowJob.setText(userIndexInfo.getPosition());
            userResume.setText(userIndexInfo.getInfo());
        }
    }
    /**
     * Joins one to three industry values with "、", e.g. ["A","B"] gives "A、B". An empty list or
     * one longer than three gives "".
     */
    private String getIndustry(UserIndexInfo userIndexInfo) {
        String job = "";
         if (userIndexInfo.getIndustry().size() == 1) {
             job = userIndexInfo.getIndustry().get(0).getValue();
        } else if (userIndexInfo.getIndustry().size() == 2) {
            job = userIndexInfo.getIndustry().get(0).getValue() + "、" + userIndexInfo.getIndustry().get(1).getValue();
        } else if (userIndexInfo.getIndustry().size() == 3) {
            job = userIndexInfo.getIndustry().get(0).getValue() + "、" + userIndexInfo.getIndustry().get(1).getValue() + "、" + userIndexInfo.getIndustry().get(2).getValue();
        }
         return job;
    }
    /**
     * Sets the city text as given, bypassing the empty-region fallback used in initDate.
     */
    public void updataview(String region_name) {
        userCity.setText(region_name);
    }
    /**
     * Takes the finished label rather than a supply_type code, so no array lookup happens here.
     */
    public void updatasupplyview(String supply){
        userIndustryChain.setText(supply);
    }

}
