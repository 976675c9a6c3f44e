/*
 * Loads one user's business card from the server by uid and fills the card screen of its
 * CommonMyCardActivity with it, then handles clicks on that card. The constructor hides the card
 * view, starts the asynchronous request in getMyCardDatas, and looks up the child views in
 * initView. The success callback passes the response to intoDatas, which stores the UserCardInfo
 * in retval, fills every section and only then makes the card visible. Click handling, the popup
 * menu and the card JSON all read retval, so they need a response to have arrived first. A failed
 * request closes the activity.
 */
package com.lorderel.contactsapp.module.common.controller;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.common.activity.CommonMyCardActivity;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.common.adapter.StudyExperienceListAdapter;
import com.lorderel.contactsapp.module.common.adapter.WorkExperienceListAdapter;
import com.lorderel.contactsapp.module.common.view.ConmonMyCardView;
import com.lorderel.contactsapp.module.common.view.MyCardListView;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.UserDynamicActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInfoActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.UserCardInfo;
import com.lorderel.contactsapp.protocol.response.GetMyCardInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the click listener for the card's views, so onClick picks its action from the clicked
 * view's id.
 */
public class MycardController implements View.OnClickListener {


    private CommonMyCardActivity mContext;
    private ConmonMyCardView mConmonMyCardView;
    private ScrollView svMycard;
    private ImageView userHeadAvatar;
    private TextView tvUserName;
    private TextView tvUserPosition;
    private TextView tvUserCompany;
    private TextView tvDynamicCount;
    private TextView tvSellInfo;
    private TextView tvBuyInfo;
    private TextView tvSupplyChainIdentity;
    private TextView tvJobCompany;
    private TextView tvJobCompanyMore;
    private TextView tvNowPosition;
    private TextView tvNowPositionMore;
    private TextView tvArea;
    private MyCardListView workExperienceListView;
    private MyCardListView studyExperienceListView;
    private Button btUpdateMyinfo;
    private WorkExperienceListAdapter workExperienceListAdapter;
    private StudyExperienceListAdapter studyExperienceListAdapter;
    private ImageView userVipMark;
    private String mUid;
    private LinearLayout rl_xioashou, rl_caigou;
    private View xiaocaiLine;
    /**
     * Card data from the last successful response; it stays null until then and after a response
     * with no retval.
     */
    private UserCardInfo retval;
    /**
     * Avatar path from retval, kept so an avatar click can open it full size; it stays null when
     * the card has no avatar.
     */
    private String url;
    private TextView tv_user_introduce_more;
    private TextView person_introduce;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_work_experience;
    private View line1_work_experience;
    private View line2_work_experience;
    private TextView tv_study_experience;
    private View line1_study_experience;
    private View line2_study_experience;
    private ImageView iv_vertical_divide_line;
    private RelativeLayout rl_user_telephone;
    private TextView  tv_user_telephone;

    private Call<GetMyCardInfo> call;
    /**
     * Reused buffer for getLocationOnScreen: index 0 holds x and index 1 holds y.
     */
    private int[] viewLocation;
    /**
     * Last popup shown by showPopupWindows, kept so the send-card action can dismiss it.
     */
    private PopupWindow popupWindow;


    public MycardController(ConmonMyCardView conom, CommonMyCardActivity mycardActivity, String uid) {
        this.mConmonMyCardView = conom;
        this.mContext = mycardActivity;
        this.mUid = uid;

        // The card stays hidden while loading, and for good if the response has no retval, because
        // only the end of intoDatas shows it.
        mConmonMyCardView.setVisibility(View.GONE);
        viewLocation = new int[2];
        // The request starts before initView runs. intoDatas writes to the views that initView
        // looks up, so it relies on the response being delivered after the constructor returns.
        getMyCardDatas();
        initView();
    }

    private void initView() {
        svMycard = (ScrollView) mConmonMyCardView.findViewById(R.id.sv_mycard);
        userHeadAvatar = (ImageView) mConmonMyCardView.findViewById(R.id.user_head_avatar);
        // Besides the avatar, the update button below is the only view this class itself registers
        // as a click target. The other onClick cases fire only for views that get this controller
        // as their listener some other way.
        userHeadAvatar.setOnClickListener(this);
        tvUserName = (TextView) mConmonMyCardView.findViewById(R.id.tv_user_name);
        tvUserPosition = (TextView) mConmonMyCardView.findViewById(R.id.tv_user_position);
        tvUserCompany = (TextView) mConmonMyCardView.findViewById(R.id.tv_user_company);
        tvDynamicCount = (TextView) mConmonMyCardView.findViewById(R.id.tv_dynamic_count);
        tvSellInfo = (TextView) mConmonMyCardView.findViewById(R.id.tv_sell_info);
        tvBuyInfo = (TextView) mConmonMyCardView.findViewById(R.id.tv_buy_info);
        tvSupplyChainIdentity = (TextView) mConmonMyCardView.findViewById(R.id.tv_supply_chain_identity);
        tvJobCompany = (TextView) mConmonMyCardView.findViewById(R.id.tv_job_company);
        tvJobCompanyMore = (TextView) mConmonMyCardView.findViewById(R.id.tv_job_company_more);
        tvNowPosition = (TextView) mConmonMyCardView.findViewById(R.id.tv_now_position);
        tvNowPositionMore = (TextView) mConmonMyCardView.findViewById(R.id.tv_now_position_more);
        tvArea = (TextView) mConmonMyCardView.findViewById(R.id.tv_area);
        workExperienceListView = (MyCardListView) mConmonMyCardView.findViewById(R.id.work_experience);
        studyExperienceListView = (MyCardListView) mConmonMyCardView.findViewById(R.id.study_experience);
        btUpdateMyinfo = (Button) mConmonMyCardView.findViewById(R.id.bt_update_myinfo);
        btUpdateMyinfo.setOnClickListener(this);
        userVipMark = (ImageView) mConmonMyCardView.findViewById(R.id.user_vip_mark);
        workExperienceListView.setFocusable(false);
        studyExperienceListView.setFocusable(false);
        rl_xioashou = mConmonMyCardView.findViewById(R.id.rl_xioashou);
        rl_caigou = mConmonMyCardView.findViewById(R.id.rl_caigou);
        xiaocaiLine = mConmonMyCardView.findViewById(R.id.xiaocai_line);
        tv_user_introduce_more = mConmonMyCardView.findViewById(R.id.tv_user_introduce_more);
        person_introduce = mConmonMyCardView.findViewById(R.id.person_introduce);
        tv_1 = mConmonMyCardView.findViewById(R.id.tv_1);
        tv_2 = mConmonMyCardView.findViewById(R.id.tv_2);
        tv_work_experience = mConmonMyCardView.findViewById(R.id.tv_work_experience);
        line1_work_experience = mConmonMyCardView.findViewById(R.id.line1_work_experience);
        line2_work_experience = mConmonMyCardView.findViewById(R.id.line2_work_experience);
        tv_study_experience = mConmonMyCardView.findViewById(R.id.tv_study_experience);
        line1_study_experience = mConmonMyCardView.findViewById(R.id.line1_study_experience);
        line2_study_experience = mConmonMyCardView.findViewById(R.id.line2_study_experience);
        iv_vertical_divide_line =mConmonMyCardView.findViewById(R.id.vertical_divide_line);
        rl_user_telephone = mConmonMyCardView.findViewById(R.id.rl_user_telephone);
        tv_user_telephone = mConmonMyCardView.findViewById(R.id.tv_user_telephone);

    }

    /**
     * Reads the stored SN value and sends it with mUid. The progress dialog is created when the
     * call starts and dismissed on both success and failure.
     */
    public void getMyCardDatas() {
        String sn = PreferenceManager.getInstance().getCurrentSNAPI();
        call = MBRetrofitClient.getInstance().getMyCardInfo(sn, mUid);
        call.enqueue(new MBJsonCallback<GetMyCardInfo>() {

            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetMyCardInfo getMyCardInfo) {
                // The data is filled in before the dialog is dismissed, so the dialog stays up
                // while the views are being set.
                intoDatas(getMyCardInfo);
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onFailure(Call<GetMyCardInfo> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);
                // A failed load shows the error and finishes the activity, so the screen is never
                // left showing an empty card.
                mContext.finish();
                super.onFailure(call, t);
            }
        });
    }

    /**
     * These flags are only ever set to true, inside intoDatas, and decide whether the sell/buy
     * separator is shown.
     */
    private boolean isHasSell;
    private boolean isHasBuy;

    private void intoDatas(GetMyCardInfo getMyCardInfo) {
        retval = getMyCardInfo.getRetval();
        // When retval is null the method returns before the card view is made visible, so the
        // screen stays blank.
        if (retval == null) {
            return;
        }

        //头像图片
        url = retval.getAvatar();
        if (url != null && url.length() > 0) {
            // Asks ImageUtils for a 180x180 form of the path (last argument 2) and loads it as a
            // round head image.
            String imageurl = ImageUtils.getImagePath(url, 180, 180, 2);
            GlideUtil.setImageCircleHeadUrl(ContactsApplication.getInstance(), imageurl, userHeadAvatar);
        }
        //姓名
        String remark=retval.getRemark();
        // A remark (the viewer's own label) wins over the real name, and the literal text "null"
        // counts as having no remark.
        if (remark!=null&&!"".equals(remark)&&!"null".equals(remark)){
            tvUserName.setText(remark);
        }else {
            tvUserName.setText(retval.getRealname());
        }
        String sex = retval.getSex();
        // Sex "1" puts the male icon at the right end of the name and "2" the female icon; any
        // other value, null, empty or "null" clears it. setBounds is needed because
        // setCompoundDrawables draws nothing without bounds.
        if (sex != null && !"".equals(sex) && !"null".equals(sex)) {
            if ("1".equals(sex)) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.male);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvUserName.setCompoundDrawables(null, null, drawable, null);
            } else if ("2".equals(sex)) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.female);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvUserName.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvUserName.setCompoundDrawables(null, null, null, null);
            }
        } else {
            tvUserName.setCompoundDrawables(null, null, null, null);
        }

        //职位
        if (retval.getPosition() != null) {
            tvUserPosition.setText(retval.getPosition());
            iv_vertical_divide_line.setVisibility(View.GONE);
        }
        //公司
        if (retval.getCompany() != null) {
            tvUserCompany.setText(retval.getCompany());
            iv_vertical_divide_line.setVisibility(View.VISIBLE);
        }
        //动态
        String dynamicCount = retval.getDynamic_count();
        if (dynamicCount != null) {
            // A count of "0" shows as empty text, and a null count leaves the view unchanged.
            if ("0".equals(dynamicCount)) {
                tvDynamicCount.setText("");
            } else {
                tvDynamicCount.setText(dynamicCount);
            }
        }
//        卖
        if (retval.getSell_info() != null && !"".equals(retval.getSell_info()) && !"null".equals(retval.getSell_info())) {
            rl_xioashou.setVisibility(View.VISIBLE);
            tvSellInfo.setText(retval.getSell_info());
            isHasSell = true;
        } else {
            rl_xioashou.setVisibility(View.GONE);
        }
//        买
        if (retval.getBuy_info() != null && !"".equals(retval.getBuy_info()) && !"null".equals(retval.getBuy_info())) {
            rl_caigou.setVisibility(View.VISIBLE);
            tvBuyInfo.setText(retval.getBuy_info());
            isHasBuy = true;
        } else {
            rl_caigou.setVisibility(View.GONE);
        }
//      销售/采购分隔线
        if (isHasSell || isHasBuy) {
            xiaocaiLine.setVisibility(View.VISIBLE);
        } else {
            xiaocaiLine.setVisibility(View.GONE);
        }
        //供应链标识
        if (retval.getSupply_type() != null && !"".equals(retval.getSupply_type())) {
            // Integer.parseInt throws NumberFormatException for any non-numeric supply type. It is
            // checked only for null and empty.
            int supplyType = Integer.parseInt(retval.getSupply_type());
            ContactsUtils.setSypplyType(mContext, tvSupplyChainIdentity, supplyType);
        }
        //现任公司
        tvJobCompanyMore.setText(retval.getCompany());
        tvJobCompany.setText(retval.getCompany());
        tvJobCompanyMore.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            public boolean onPreDraw() {
                // Example: a company name that wraps to 2 lines keeps the multi-line view and
                // hides the single-line one. A name on 1 line does the reverse and centers the
                // label tv_1 vertically so it lines up with the single line.
                if (tvJobCompanyMore.getLineCount() > 1) {
                    tvJobCompanyMore.setVisibility(View.VISIBLE);
                    tvJobCompany.setVisibility(View.GONE);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_1.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    tvJobCompanyMore.setVisibility(View.GONE);
                    tvJobCompany.setVisibility(View.VISIBLE);
                }
                // Returning true lets the draw go ahead. The listener is never removed, so the
                // check runs again before every draw.
                return true;
            }
        });

        // Same measure-then-choose logic as the company row, applied to the position with label
        // tv_2.
        tvNowPositionMore.setText(retval.getPosition());
        tvNowPosition.setText(retval.getPosition());
        tvNowPositionMore.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (tvNowPositionMore.getLineCount() > 1) {
                    tvNowPositionMore.setVisibility(View.VISIBLE);
                    tvNowPosition.setVisibility(View.GONE);
                } else {

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_2.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_VERTICAL);

                    tvNowPositionMore.setVisibility(View.GONE);
                    tvNowPosition.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });


        //地区
        if (retval.getRegion() != null) {
            tvArea.setText(retval.getRegion());
            // The region is also copied into the card view's own tvUserRegion field, so both
            // places show the same text.
            mConmonMyCardView.tvUserRegion.setText(retval.getRegion());
        }

        // The introduction is set without a null check, unlike most other fields.
        tv_user_introduce_more.setText(retval.getInfo());

        // The header and both divider lines of the work section are shown only when the list has
        // at least one entry. Otherwise no adapter is set and the section is hidden.
        if (retval.getExperience() != null && retval.getExperience().size() > 0) {
            tv_work_experience.setVisibility(View.VISIBLE);
            line1_work_experience.setVisibility(View.VISIBLE);
            line2_work_experience.setVisibility(View.VISIBLE);
            workExperienceListAdapter = new WorkExperienceListAdapter(mContext, retval.getExperience());
            workExperienceListView.setAdapter(workExperienceListAdapter);
        } else {
            tv_work_experience.setVisibility(View.GONE);
            line1_work_experience.setVisibility(View.GONE);
            line2_work_experience.setVisibility(View.GONE);
        }

        //教育
        if (retval.getEducation() != null && retval.getEducation().size() > 0) {
            tv_study_experience.setVisibility(View.VISIBLE);
            line1_study_experience.setVisibility(View.VISIBLE);
            line2_study_experience.setVisibility(View.VISIBLE);

            studyExperienceListAdapter = new StudyExperienceListAdapter(mContext, retval.getEducation());
            studyExperienceListView.setAdapter(studyExperienceListAdapter);
        } else {
            tv_study_experience.setVisibility(View.GONE);
            line1_study_experience.setVisibility(View.GONE);
            line2_study_experience.setVisibility(View.GONE);
        }
        //vip标识
        String vipmark = retval.getCard_verify();
        // The verified mark shows only for the exact value "1", and null or any other value hides
        // it.
        if (vipmark != null) {
            if ("1".equals(vipmark)) {
                userVipMark.setVisibility(View.VISIBLE);
            } else {
                userVipMark.setVisibility(View.GONE);
            }
        } else {
            userVipMark.setVisibility(View.GONE);
        }

        // The card is shown only after every section is filled, so a half-filled card never
        // appears.
        mConmonMyCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.bt_update_myinfo:
                Intent intentMyInfo = new Intent(mContext, MyInfoActivity.class);
                intentMyInfo.putExtra("tag", "ubdata");
                mContext.startActivity(intentMyInfo);
                break;
            // Opens the full-size avatar only when the loaded card has a non-empty avatar path.
            case R.id.user_head_avatar://查看大图
                if (url != null && url.length() > 0) {
                    setOnClickUserHeadAvatar(url);
                }
                break;
            case R.id.tv_user_attention:
                //通讯录添加好友
                if (new UserDao(mContext).getContactList().size() > 0) {//有好友列表,进入名片夹选择分组
                    // The card is passed as the "RMCardContent:"-prefixed JSON, and type "1" is
                    // sent with it to SelectFriendActivity.
                    String cardInfoJson = getStringCardInfo();
                    Intent intent = new Intent(mContext, SelectFriendActivity.class);
                    intent.putExtra("cardInfoJson", cardInfoJson);
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
                } else {//提示没有好友
                    Toast toast = Toast.makeText(mContext, R.string.you_nohave_friends, Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.rl_inquiry:
                ToastUtils.showError(mContext,"询盘");
                break;
            case R.id.rl_set_mark:
                ToastUtils.showError(mContext,"设置标签");
                break;
            case R.id.user_erweima_onclick:
                // Reads retval directly, so this case needs a card to have loaded.
                String uid=retval.getUid();
                Intent handleMy = new Intent(mContext, UserDynamicActivity.class);
                handleMy.putExtra("uid",uid);
                mContext.startActivity(handleMy);
                break;
            case R.id.card_more_title:
                // Shows the popup under the clicked view and then wires its send-card item.
                LinearLayout layout = showPopupWindows(v);
                setOnclickPopuView(layout);
                break;
            default:
                break;
        }
    }

    private LinearLayout showPopupWindows(View v) {
        // Only the PopupWindow that DynamicPopupWindows hands out is used; the content view is
        // replaced with the my-card menu layout.
        DynamicPopupWindows dynamicPopupWindows = new DynamicPopupWindows(null);
        //获取控件在屏幕的区域
        v.getLocationOnScreen(viewLocation);
        LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.popup_windows_my_card, null);
        popupWindow = dynamicPopupWindows.getPopupWindow();
        popupWindow.setContentView(layout);
            // With TOP|RIGHT gravity, x is measured from the right edge of the screen. Example:
            // for a 100x40 view whose top is at screen y 200, the popup is placed 70 px from the
            // right and at y 260, which is 1.5 view heights below the view's top.
            int width = (int) (v.getWidth() * 0.7);
            int height = (int) (v.getHeight() * 1.5);
            int location = viewLocation[1] + height;
            popupWindow.showAtLocation(v, Gravity.TOP|Gravity.RIGHT, width, location);
        return layout;

    }

    private void setOnclickPopuView(LinearLayout layout) {
        String gid = PreferenceManager.getCurrentGId();
        String cid = retval.getCid();
        TextView tvSendCard = (TextView) layout.findViewById(R.id.tv_send_card);
        // Does the same send-card check as the tv_user_attention case. It then dismisses the popup
        // whether or not a screen was opened.
        tvSendCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new UserDao(mContext).getContactList().size() > 0) {//有好友列表,进入名片夹选择分组
                    String cardInfoJson = getStringCardInfo();
                    Intent intent = new Intent(mContext, SelectFriendActivity.class);
                    intent.putExtra("cardInfoJson", cardInfoJson);
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
                } else {//提示没有好友
                    Toast toast = Toast.makeText(mContext, R.string.you_nohave_friends, Toast.LENGTH_SHORT);
                    toast.show();
                }
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 设置点击头像查看大图
     *
     * @param url
     */
    private void setOnClickUserHeadAvatar(String url) {
        // Wraps the single avatar URL in a one-item list so it can use the pager viewer, which
        // expects a list and a start index.
        ArrayList<String> urlList = new ArrayList<String>();
        urlList.add(url);
        imageBrower(0, urlList, retval.getUid());
    }

    /**
     * Passes the list, the start index and the card owner's uid to ImagePagerActivity through
     * extras.
     */
    private void imageBrower(int position, ArrayList<String> urlList, String uid) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urlList);
        intent.putExtra("image_index", position);
        intent.putExtra("id", uid);
        mContext.startActivity(intent);
    }

    /**
     * @return String
     * @Title: getStringCardInfo
     * @Description: 获得名片的参数，用于给好友发名片
     */
    private String getStringCardInfo() {
        // Uses the real name, not the remark shown on screen, so the shared card carries the
        // owner's own name.
        String cardID = retval.getUid();
        String cardImg = retval.getAvatar();
        String cardName = retval.getRealname();
        String cardSex = retval.getSex();
        String cardPosition = retval.getPosition();
        String cardCompany = retval.getCompany();
        String cardVerify = retval.getCard_verify();

        // With org.json, putting a null value removes that key, so missing card fields are left
        // out of the JSON rather than written as null.
        JSONObject obj = new JSONObject();
        try {
            obj.put("cardID", cardID);
            obj.put("cardImg", cardImg);
            obj.put("cardName", cardName);
            obj.put("cardSex", cardSex);
            obj.put("cardPosition", cardPosition);
            obj.put("cardCompany", cardCompany);
            obj.put("cardVerify", cardVerify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is prefixed with "RMCardContent:", so a receiver must strip the prefix before
        // parsing.
        return "RMCardContent:" + obj.toString();
    }

}
