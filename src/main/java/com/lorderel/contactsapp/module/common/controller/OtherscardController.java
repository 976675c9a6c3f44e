/*
 * Drives the screen that shows another user's business card. It fetches the card for one uid,
 * fills the view's widgets from the response, and sets the bottom button and the "more" popup from
 * the friendship state. The constructor hides the card view, registers on the default EventBus,
 * starts the request and looks up the widgets. The card becomes visible only when intoDatas has
 * run on a successful response. retval holds the loaded card and is read later by the click
 * handlers that need its fields, so those handlers assume intoDatas has completed. Approval and
 * deletion call the server again, then update local chat, invite and contact stores and post
 * events.
 */
package com.lorderel.contactsapp.module.common.controller;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.InviteMessgeDao;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.Event.common.ContactEvent;
import com.lorderel.contactsapp.module.Event.common.GetAddFriendEvent;
import com.lorderel.contactsapp.module.Event.common.GetRemarkEvent;
import com.lorderel.contactsapp.module.Event.common.NewFriendEvent;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.contactsapp.module.common.activity.CommonOthersCardActivity;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.common.activity.SettingReMarkActivity;
import com.lorderel.contactsapp.module.common.adapter.StudyExperienceListAdapter;
import com.lorderel.contactsapp.module.common.adapter.WorkExperienceListAdapter;
import com.lorderel.contactsapp.module.common.ui.ChatActivity;
import com.lorderel.contactsapp.module.common.view.ConmonOthersCardView;
import com.lorderel.contactsapp.module.common.view.MyCardListView;
import com.lorderel.contactsapp.module.contacts.activity.SettingLableActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.UserDynamicActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.UserCardInfo;
import com.lorderel.contactsapp.protocol.response.GetApproveResponse;
import com.lorderel.contactsapp.protocol.response.GetDeleteResponse;
import com.lorderel.contactsapp.protocol.response.GetMyCardInfo;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as both the click and the touch listener for the card screen. Its fields cache the views
 * found once in initView, plus the state shared between the load, the button logic and the popup.
 */
public class OtherscardController implements View.OnClickListener, View.OnTouchListener {
    private ConmonOthersCardView mConmonOthersCardView;
    private CommonOthersCardActivity mContext;
    /**
     * Also sent as friend_uid to the label and remark screens, as the id for a report, and as the
     * id in the delete request.
     */
    private String mUid; //获取他人名片id
    private ImageView userHeadAvatar;

    private TextView tvUserName; //用户名称
    private TextView tvUserPosition;//用户职位
    private TextView tvUserCompany;//用户公司
    private LinearLayout rl_xioashou;
    private LinearLayout rl_caigou;
    private TextView tvSellInfo;
    private TextView tvBuyInfo;
    private TextView tvSupplyChainIdentity;//供应链身份
    private TextView tvDynamicCount;//动态数量
    private TextView tvJobCompany;//单行公司
    private TextView tvNowPosition;//单行职位
    private TextView person_introduce;
    private TextView tvNowPositionMore;//多行职位
    private TextView tvJobCompanyMore;//多行公司
    private TextView tvArea;
    private ImageView iv_vertical_divide_line; //公司和职位的竖分割线
    /**
     * Its label and enabled state come from setButtonStatus and its click action from
     * setOnClickButtonStatusListener. onTouch also hides it while a touch is in progress.
     */
    private Button btOthersCardButton;//名片底部按钮
    private RelativeLayout rl_user_telephone;
    /**
     * Shown only when card_verify is exactly "1".
     */
    private ImageView userVipMark;

    private TextView tv_1;
    private TextView tv_2;

    private TextView tv_user_introduce_more;
    private WorkExperienceListAdapter workExperienceListAdapter;

    /**
     * Each list gets an adapter only when the matching response list is non-empty.
     */
    private MyCardListView workExperienceListView;
    private MyCardListView studyExperienceListView;
    private StudyExperienceListAdapter studyExperienceListAdapter;

    private TextView tv_work_experience;
    private View line1_work_experience;
    private View line2_work_experience;
    private TextView tv_study_experience;
    private View line1_study_experience;
    private View line2_study_experience;

    private TextView tv_user_telephone;
    private ScrollView sv_person_card; //名片上下外一层滚动view

    /**
     * Avatar address from the last response, handed to the avatar click handler.
     */
    private String url;
    private TextView messageTitle;

    private String mUname;
    /**
     * Public; shown only for non-friends, next to the masked number.
     */
    public TextView tvPhoneHint; //电话状态

    /**
     * Card from the last successful response. It is null until intoDatas runs, and the button,
     * popup, avatar, chat and dynamic handlers read it.
     */
    private UserCardInfo retval;
    /**
     * The card request started by getMyCardDatas.
     */
    private Call<GetMyCardInfo> call;
    /**
     * Set each time showPopupWindows runs. The popup item handlers dismiss this instance and
     * null-check it, because it stays unset until the first popup opens.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the unmasked number when it passed the phone check in intoDatas, otherwise the empty
     * string. The call handlers read this field rather than the label text.
     */
    private String telephoneAll;
    /**
     * Only ever set to true, in intoDatas. Together with isHasSell it decides whether xiaocaiLine
     * shows.
     */
    private boolean isHasBuy; //购采状态
    private boolean isHasSell; //销售状态
    private View xiaocaiLine; //分割线

    //跳转
    private int requestCodeMark = 5005;
    /**
     * Id of the pending application, copied from the response and sent by approveApply.
     */
    private String apply_id;
    /**
     * Set after a successful approval. retval's is_friend is not updated at that point, so the
     * popup checks this flag to still offer deletion.
     */
    private boolean isAgreeAddFr = false;
    /**
     * Reused buffer for getLocationOnScreen: index 0 receives x, index 1 receives y.
     */
    private int[] viewLocation;

    /**
     * Order matters here. The card view is hidden first and made visible only at the end of
     * intoDatas, so a half-filled card is not shown. intoDatas writes into the widgets that
     * initView finds, so initView must have run before a response is handled.
     */
    public OtherscardController(ConmonOthersCardView mConmonOthersCardView, CommonOthersCardActivity mContext,
                                String mUid) {
        this.mConmonOthersCardView = mConmonOthersCardView;
        this.mContext = mContext;
        this.mUid = mUid;
        mConmonOthersCardView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mConmonOthersCardView, View.GONE);
        // Receives GetAddFriendEvent and GetRemarkEvent. setButtonStatus("0", ...) unregisters,
        // and so does CommonOthersCardActivity.onDestroy when the screen closes.
        EventBus.getDefault().register(this);
        // Allocated once, so every popup placement reuses the same two-slot array.
        viewLocation = new int[2];

        // enqueue is asynchronous; the card is filled later, from the callback.
        getMyCardDatas(); //获取数据网络加载
        initView(); //初始化view
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Every lookup is made on the card view. An id missing from its layout leaves the field
        // null until its first use.
        userHeadAvatar = (ImageView) mConmonOthersCardView.findViewById(R.id.user_head_avatar);
        tvUserName = (TextView) mConmonOthersCardView.findViewById(R.id.tv_user_name);
        tvUserPosition = (TextView) mConmonOthersCardView.findViewById(R.id.tv_user_position);
        tvUserCompany = (TextView) mConmonOthersCardView.findViewById(R.id.tv_user_company);
        tvDynamicCount = (TextView) mConmonOthersCardView.findViewById(R.id.tv_dynamic_count);
        tvSellInfo = (TextView) mConmonOthersCardView.findViewById(R.id.tv_sell_info);
        tvBuyInfo = (TextView) mConmonOthersCardView.findViewById(R.id.tv_buy_info);
        tvSupplyChainIdentity = (TextView) mConmonOthersCardView.findViewById(R.id.tv_supply_chain_identity);
        tvJobCompany = (TextView) mConmonOthersCardView.findViewById(R.id.tv_job_company);
        tvJobCompanyMore = (TextView) mConmonOthersCardView.findViewById(R.id.tv_job_company_more);
        tvNowPosition = (TextView) mConmonOthersCardView.findViewById(R.id.tv_now_position);
        tvNowPositionMore = (TextView) mConmonOthersCardView.findViewById(R.id.tv_now_position_more);
        tvArea = (TextView) mConmonOthersCardView.findViewById(R.id.tv_area);
        btOthersCardButton = (Button) mConmonOthersCardView.findViewById(R.id.bt_others_card_button);
        messageTitle = (TextView) mConmonOthersCardView.findViewById(R.id.message_title);
        userVipMark = (ImageView) mConmonOthersCardView.findViewById(R.id.user_vip_mark);
        rl_xioashou = (LinearLayout) mConmonOthersCardView.findViewById(R.id.rl_xioashou);
        rl_caigou = (LinearLayout) mConmonOthersCardView.findViewById(R.id.rl_caigou);
        xiaocaiLine = (View) mConmonOthersCardView.findViewById(R.id.xiaocai_line);
        //监听公司改动
        tv_1 = (TextView) mConmonOthersCardView.findViewById(R.id.tv_1);
        tv_2 = (TextView) mConmonOthersCardView.findViewById(R.id.tv_2);

        person_introduce = (TextView) mConmonOthersCardView.findViewById(R.id.person_introduce);
        tv_user_introduce_more = (TextView) mConmonOthersCardView.findViewById(R.id.tv_user_introduce_more);
        //工作
        workExperienceListView = (MyCardListView) mConmonOthersCardView.findViewById(R.id.work_experience);
        studyExperienceListView = (MyCardListView) mConmonOthersCardView.findViewById(R.id.study_experience);

        tv_work_experience = (TextView) mConmonOthersCardView.findViewById(R.id.tv_work_experience);
        line1_work_experience = (View) mConmonOthersCardView.findViewById(R.id.line1_work_experience);
        line2_work_experience = (View) mConmonOthersCardView.findViewById(R.id.line2_work_experience);
        //教育经历
        tv_study_experience = (TextView) mConmonOthersCardView.findViewById(R.id.tv_study_experience);
        line1_study_experience = (View) mConmonOthersCardView.findViewById(R.id.line1_study_experience);
        line2_study_experience = (View) mConmonOthersCardView.findViewById(R.id.line2_study_experience);
        iv_vertical_divide_line = (ImageView) mConmonOthersCardView.findViewById(R.id.vertical_divide_line);
        //联系方式
        rl_user_telephone = (RelativeLayout) mConmonOthersCardView.findViewById(R.id.rl_user_telephone);
        tv_user_telephone = (TextView) mConmonOthersCardView.findViewById(R.id.tv_user_telephone);
        tvPhoneHint = (TextView) mConmonOthersCardView.findViewById(R.id.tv_phone_hint);
        sv_person_card = (ScrollView) mConmonOthersCardView.findViewById(R.id.sv_person_card);
    }

    /**
     * 获取名片网络数据
     */
    public void getMyCardDatas() {
        // The session value from preferences is the first argument of each request made in this
        // class.
        String sn = PreferenceManager.getInstance().getCurrentSNAPI();
        call = MBRetrofitClient.getInstance().getMyCardInfo(sn, mUid);
        // onStart shows the progress dialog, and both onSuccess and onFailure dismiss it.
        call.enqueue(new MBJsonCallback<GetMyCardInfo>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
                super.onStart();
            }

            @Override
            public void onSuccess(GetMyCardInfo response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                // Only this code leads to intoDatas. Any other code shows the server message, and
                // the card view stays hidden because only intoDatas makes it visible.
                if ("20000".equals(code)) {
                    //如果后台返回的数据不为空
                    if (response.getRetval() != null && !"".equals(response.getRetval())) {
                        intoDatas(response);
                    }
                } else {
                    ToastUtils.showError(mContext, msg);
                }
                super.onSuccess(response);
            }

            @Override
            public void onFailure(Call<GetMyCardInfo> call, Throwable throwable) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, throwable);
                // A failed request closes the whole screen after the error toast. A server error
                // code, by contrast, leaves the screen open.
                mContext.finish();
                super.onFailure(call, throwable);
            }
        });
    }

    /**
     * 对获取的网络数据加载到布局
     *
     * @param response
     */
    public void intoDatas(GetMyCardInfo response) {
        String sn = PreferenceManager.getInstance().getCurrentSNAPI();
        // Stored before any widget is filled, so later handlers read the same card object.
        retval = response.getRetval();
        url = retval.getAvatar();
        // A null or empty avatar leaves the layout's own image in place.
        if (url != null && url.length() > 0) {
            //头像如果在网络存在并且不为空，则调用该工具类
            String imageId = ImageUtils.getImagePath(url, 180, 180, 2);
            GlideUtil.setImageCircleHeadUrl(mContext, imageId, userHeadAvatar);
        }
        //设置用户姓名
        String remarkName = retval.getRemark();
        // The remark wins over the real name. The literal text "null" counts as no remark, as with
        // the other string checks in this method.
        if (remarkName != null && !"".equals(remarkName) && !"null".equals(remarkName)) {
            tvUserName.setText(remarkName);
        } else {
            tvUserName.setText(retval.getRealname());
        }
        //设置性别
        String sex = retval.getSex();
        // Sex "1" puts the male icon right of the name and "2" the female one; any other or
        // missing value clears the icon. setBounds is required because setCompoundDrawables draws
        // with the drawable's current bounds.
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
        //设置职位
        if (retval.getPosition() != null) {
            tvUserPosition.setText(retval.getPosition());
            iv_vertical_divide_line.setVisibility(View.GONE);//设置分隔线
        }
        //设置公司
        if (retval.getCompany() != null) {
            tvUserCompany.setText(retval.getCompany());
            iv_vertical_divide_line.setVisibility(View.VISIBLE);//设置分隔线
        }
        //设置动态数量
        String dynamic_count = retval.getDynamic_count();
        if (dynamic_count != null) {
            if ("0".equals(dynamic_count)) {
                tvDynamicCount.setText(""); //如果数量为零，为空
            } else {
                tvDynamicCount.setText(dynamic_count);
            }
        }
        //设置是否有销售，购采信息
        if (retval.getSell_info() != null && !"".equals(retval.getSell_info()) && !"null".equals(retval.getSell_info())) {
            rl_xioashou.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_xioashou, View.VISIBLE);
            tvSellInfo.setText(retval.getSell_info());
            isHasSell = true;
        } else {
            rl_xioashou.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_xioashou, View.GONE);
        }
        if (retval.getBuy_info() != null && !"".equals(retval.getBuy_info()) && !"null".equals(retval.getBuy_info())) {
            rl_caigou.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_caigou, View.VISIBLE);
            tvBuyInfo.setText(retval.getBuy_info());
            isHasBuy = true;
        } else {
            rl_caigou.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_caigou, View.GONE);
        }
        // The shared line between the sections shows when at least one of them is visible.
        if (isHasSell || isHasBuy) {
            xiaocaiLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(xiaocaiLine, View.VISIBLE);
        } else {
            xiaocaiLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(xiaocaiLine, View.GONE);
        }
        //设置供应链类型
        if (retval.getSupply_type() != null && !"".equals(retval.getSupply_type())) {
            int supply_type = Integer.parseInt(retval.getSupply_type());
            ContactsUtils.setSypplyType(mContext, tvSupplyChainIdentity, supply_type);
        }
        //设置公司 判断公司多行单行显示，动态改变布局
        tvJobCompanyMore.setText(retval.getCompany());
        tvJobCompany.setText(retval.getCompany());
        ViewTreeObserver vto = tvJobCompanyMore.getViewTreeObserver();
        // Runs before every draw of the view tree and returns true so the draw goes ahead. With
        // more than one line, the multi-line label shows; otherwise tv_1 gets a centre-vertical
        // rule and the single-line label shows. Example: a company name wrapping to two lines
        // shows tvJobCompanyMore and hides tvJobCompany.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvJobCompanyMore.getLineCount() > 1) {
                    tvJobCompanyMore.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvJobCompanyMore, View.VISIBLE);
                    tvJobCompany.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvJobCompany, View.GONE);
                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_1.getLayoutParams();
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    tvJobCompanyMore.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvJobCompanyMore, View.GONE);
                    tvJobCompany.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvJobCompany, View.VISIBLE);
                }
                return true;
            }
        });

        //设置职位 判断职位多行单行显示，动态改变布局
        tvNowPositionMore.setText(retval.getPosition());
        tvNowPosition.setText(retval.getPosition());
        ViewTreeObserver vto1 = tvNowPositionMore.getViewTreeObserver();
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvNowPositionMore.getLineCount() > 1) {
                    tvNowPositionMore.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvNowPositionMore, View.VISIBLE);
                    tvNowPosition.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvNowPosition, View.GONE);
                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_2.getLayoutParams();
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    tvNowPositionMore.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvNowPositionMore, View.GONE);
                    tvNowPosition.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvNowPosition, View.VISIBLE);
                }
                return true;
            }
        });
        //设置区域
        if (retval.getRegion() != null) {
            tvArea.setText(retval.getRegion());
            mConmonOthersCardView.tvUserRegion.setText(retval.getRegion());
        }
        //设置个人简介
        tv_user_introduce_more.setText(retval.getInfo());
        //设置个人名片加v标志
        String vipMark = retval.getCard_verify();
        // Only the exact value "1" shows the mark; null or any other value hides it.
        if (vipMark != null) {
            if ("1".equals(vipMark)) {
                userVipMark.setVisibility(View.VISIBLE); //vip
            } else {
                userVipMark.setVisibility(View.GONE);
            }
        } else {
            userVipMark.setVisibility(View.GONE);
        }
        //设置工作，教育经历
        if (retval.getExperience() != null && retval.getExperience().size() > 0) {
            tv_work_experience.setVisibility(View.VISIBLE); //工作经历
            VdsAgent.onSetViewVisibility(tv_work_experience, View.VISIBLE);
            line1_work_experience.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line1_work_experience, View.VISIBLE);
            line2_work_experience.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line2_work_experience, View.VISIBLE);
            workExperienceListAdapter = new WorkExperienceListAdapter(mContext, retval.getExperience());
            workExperienceListView.setAdapter(workExperienceListAdapter);
        } else {
            tv_work_experience.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_work_experience, View.GONE);
            line1_work_experience.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(line1_work_experience, View.GONE);
            line2_work_experience.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(line2_work_experience, View.GONE);
        }
        if (retval.getEducation() != null && retval.getEducation().size() > 0) {
            tv_study_experience.setVisibility(View.VISIBLE); //教育经历
            VdsAgent.onSetViewVisibility(tv_study_experience, View.VISIBLE);
            line1_study_experience.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line1_study_experience, View.VISIBLE);
            line2_study_experience.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line2_study_experience, View.VISIBLE);
            studyExperienceListAdapter = new StudyExperienceListAdapter(mContext, retval.getEducation());
            studyExperienceListView.setAdapter(studyExperienceListAdapter);
        } else {
            tv_study_experience.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_study_experience, View.GONE);
            line1_study_experience.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(line1_study_experience, View.GONE);
            line2_study_experience.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(line2_study_experience, View.GONE);
        }
        //设置手机号
        String phone = retval.getMobile();
        // A number must be non-empty and pass StringUtils.isTelphone to be kept. Otherwise
        // telephoneAll becomes "" and the chat button is hidden.
        if (phone != null && phone.length() > 0 && StringUtils.isTelphone(phone)) {
            tv_user_telephone.setText(phone);
            telephoneAll = retval.getMobile();
        } else {
            telephoneAll = "";
            mConmonOthersCardView.btCallButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mConmonOthersCardView.btCallButton, View.GONE);
        }
        // Missing tabs show as an empty label. onClick later sends that text on when it opens the
        // label screen.
        String tabs = retval.getTabs();
        if (tabs == null) {
            tabs = "";
        }
        mConmonOthersCardView.tvMark.setText(tabs);
        String isFriend = retval.getIs_friend();
        String friendUid = PreferenceManager.getCurrentGId();
        String otherId = retval.getCid();
        // is_friend "2" keeps the full number and makes the phone row clickable. Any other value,
        // null included, masks the number, shows the hint and hides the chat button.
        if ("2".equals(isFriend)) {
            tvPhoneHint.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvPhoneHint, View.GONE);
            rl_user_telephone.setOnClickListener(this);
        } else {
            //非好友时隐藏号码中间四位
            String phoneHidden = phone == null ? "" : phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tv_user_telephone.setText(phoneHidden);
            tvPhoneHint.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvPhoneHint, View.VISIBLE);
            mConmonOthersCardView.btCallButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mConmonOthersCardView.btCallButton, View.GONE);
        }
        // A null flag becomes "" so setButtonStatus can compare it without a null check. Label and
        // click behaviour are both keyed on the same is_friend value, so they start in matching
        // states.
        String apply = retval.getIapply();
        apply_id = retval.getApply_id();
        if (apply == null) {
            apply = "";
        }
        //设置名片底部按钮状态
        setButtonStatus(isFriend, apply);
        //设置名片底部点击事件
        setOnClickButtonStatusListener(isFriend, apply);
        //设置头像图片点击监听
        setOnClickUserHeadAvatar(url);
        // These last steps run after every field above is filled, so the card appears complete.
        messageTitle.setText(retval.getRealname() + "的名片");
        mConmonOthersCardView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mConmonOthersCardView, View.VISIBLE);
    }

    /**
     * 拨打电话
     */
    public void callPhone(final String contact_tel) {
        // The call is placed only after the user confirms. ACTION_CALL dials directly, so
        // CALL_PHONE must already be granted; without it only a toast shows and nothing is
        // dialled. No permission request is made here.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("拨打电话");
        builder.setMessage("是否要拨打电话：" + contact_tel);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact_tel));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast toast = Toast.makeText(mContext, "请您赋予本应用拨打电话的权限!", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog show = builder.show();
        VdsAgent.showDialog((Dialog) show);
    }

    /**
     * 设置用户头像图片点击事件
     *
     * @param url
     */
    private void setOnClickUserHeadAvatar(final String url) {

        // The listener captures the url given at setup. A tap opens the image viewer at index 0
        // with a one-item list and the card's uid.
        userHeadAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ArrayList<String> thumbnail = new ArrayList<>();
                thumbnail.add(url);
                imageBrower(0, thumbnail, retval.getUid());
            }
        });
    }

    /**
     * 跳转图片查看器
     *
     * @param position
     * @param urls2
     */
    private void imageBrower(int position, ArrayList<String> urls2, String id) {
        // position is the start index into urls2, for example 0 for the avatar's one-item list.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * 设置名片底部点击事件
     *
     * @param buttonState
     */
    private void setOnClickButtonStatusListener(final String buttonState, final String myStatus) {
        // Replaces any earlier listener, which lets approveApply switch the button to call mode by
        // calling this again. "2" calls the stored number, "1" and "" open the add-friend screen,
        // and "0" approves the pending application; other values do nothing.
        btOthersCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                switch (buttonState) {
                    case "2":
                        // Reads the full number kept in telephoneAll, not the displayed one, which
                        // may still be masked.
                        String telephone = telephoneAll;
                        if (StringUtils.isTelphone(telephone)) {
                            callPhone(telephone);
                        } else {
                            ToastUtils.show(mContext, "该用户未填写电话！", Toast.LENGTH_SHORT);
                        }
                        break;
                    case "1":
                        Intent addFriIntent = new Intent(mContext, AddingFriendsActivity.class);
                        addFriIntent.putExtra("friend_uid", retval.getUid());
                        addFriIntent.putExtra("realname", retval.getRealname());
                        mContext.startActivity(addFriIntent);
                        break;
                    // Fires only while the button is enabled. In the waiting state,
                    // setButtonStatus disables it.
                    case "0":
                        approveApply(); //同意对方的好友申请
                        break;
                    case "":
                        Intent intent = new Intent(mContext, AddingFriendsActivity.class);
                        intent.putExtra("friend_uid", retval.getUid());
                        intent.putExtra("realname", retval.getRealname());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 同意好友申请
     */
    public void approveApply() {

        // Sends apply_id. On success it records the new friend locally, resets the chat with them,
        // and switches this card to the friend state without reloading it.
        MBRetrofitClient.getInstance().approve(PreferenceManager.getInstance().getCurrentSNAPI(), apply_id).enqueue(new MBJsonCallback<GetApproveResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetApproveResponse responses) {
                ProgressDialogUtils.dismiss();
                String code = responses.getCode();
                String msg = responses.getMsg();
                if ("20000".equals(code)) {
                    // Built from the loaded card: the remark is set to the real name and the
                    // friend status to "2".
                    FriendInfo friendInfo = new FriendInfo();
                    friendInfo.setFriend_uid(retval.getUid());
                    friendInfo.setRealname(retval.getRealname());
                    friendInfo.setAvatar(retval.getAvatar());
                    friendInfo.setRemark(retval.getRealname());
                    // Same numeric rule as in intoDatas; a null or empty supply_type becomes 0.
                    friendInfo.setSupply_type(retval.getSupply_type() != null && !"".equals(retval.getSupply_type()) ? Integer.parseInt(retval.getSupply_type()) : 0);
                    friendInfo.setPosition(retval.getPosition());
                    friendInfo.setCompany(retval.getCompany());
                    friendInfo.setShield(false);
                    friendInfo.setFriend_shield("0");
                    friendInfo.setFriend_status("2");
                    // The chat id is the uid prefixed with "renmai". The old conversation and
                    // invite entry are removed before the greeting message is sent.
                    EMClient.getInstance().chatManager().deleteConversation("renmai" + retval.getUid(), true);
                    InviteMessgeDao dao = new InviteMessgeDao(mContext);
                    dao.deleteMessage("renmai" + retval.getUid());
                    DbService.getInstance(mContext).saveFriendInfo(friendInfo);
                    EMMessage sendRegMessage = EMMessage.createTxtSendMessage("我们已经成为好友，可以开始进行聊天了！", "renmai" + retval.getUid());
                    EMClient.getInstance().chatManager().sendMessage(sendRegMessage);

                    // 更新联系人列表
                    EventBus.getDefault().post(new ContactEvent());
                    EventBus.getDefault().post(new NewFriendEvent());
                    ToastUtils.showSuccess(mContext, msg);

                    // Only the button and its listener move to state "2"; retval still holds the
                    // old is_friend, hence the flag below for the popup.
                    setButtonStatus("2", "");
                    setOnClickButtonStatusListener("2", "");
                    isAgreeAddFr = true; //同意加好友
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetApproveResponse> call, Throwable throwable) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, throwable);
            }
        });
    }

    /**
     * 设置名片底部按钮
     */
    private void setButtonStatus(String state, String currentButton) {
        // Sets only the bottom button and the mark row; click handling is set separately by
        // setOnClickButtonStatusListener. A state that matches no case changes nothing.
        switch (state) {
            case "":
                btOthersCardButton.setText(R.string.add_to_friends);
                mConmonOthersCardView.rlSetMark.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mConmonOthersCardView.rlSetMark, View.GONE);
                break;
            case "0":
                // Only currentButton "1" gives the disabled waiting label; any other value gives
                // the enabled approve label.
                if (!currentButton.equals("") && currentButton.equals("1")) { //等待对方同意
                    mConmonOthersCardView.rlSetMark.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mConmonOthersCardView.rlSetMark, View.GONE);
                    btOthersCardButton.setText(R.string.wait_to_agree);
                    btOthersCardButton.setEnabled(false);
                    btOthersCardButton.setTextColor(mContext.getResources().getColor(R.color.white));

                } else { //可同意对方的申请
                    mConmonOthersCardView.rlSetMark.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mConmonOthersCardView.rlSetMark, View.GONE);
                    btOthersCardButton.setText(R.string.agree_add_please);
                    btOthersCardButton.setEnabled(true);//是否可以点击
                    btOthersCardButton.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                // Both branches leave the default EventBus. After this, no GetAddFriendEvent or
                // GetRemarkEvent reaches this controller.
                EventBus.getDefault().unregister(this);
                break;
            case "1":
                mConmonOthersCardView.rlSetMark.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mConmonOthersCardView.rlSetMark, View.GONE);
                // Unlike case "0", this leaves the button's enabled state as it was.
                btOthersCardButton.setText(R.string.add_to_friends);
                break;
            case "2": //已是好友
                String friendUid = PreferenceManager.getCurrentGId();
                String otherId = retval.getCid();
                // The mark row is hidden only when the card's cid equals the current user's id,
                // that is, on one's own card. Otherwise its visibility is left as it was.
                if (friendUid != null && otherId != null && friendUid.equals(otherId)) {
                    mConmonOthersCardView.rlSetMark.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mConmonOthersCardView.rlSetMark, View.GONE);
                }
                btOthersCardButton.setText(R.string.card_call_phone);
                break;
        }

    }

    /**
     * 监听添加友情申请状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetAddFriendEvent event) {
        // Id "0" shows the disabled waiting label and also unregisters, so later events stop
        // arriving. Any other id resets to the add-friend label. Only the label changes; the click
        // listener set in intoDatas stays.
        if (event.getId().equals("0")) {
            setButtonStatus("0", "1");
        } else {
            setButtonStatus("", "");
        }
    }

    /**
     * 更改备注名称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetRemarkEvent event) {
        String name = event.name;
        // An empty name is ignored. So the GetRemarkEvent("") posted after a deletion leaves the
        // shown name as it is.
        if (!"".equals(name)) {
            tvUserName.setText(name);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_set_mark: //设置标注
                Intent intentMark = new Intent(mContext, SettingLableActivity.class);
                // The shown tabs text, trimmed, goes out as the tabs extra, and the result is
                // requested under requestCodeMark.
                String markTab = mConmonOthersCardView.tvMark.getText().toString().trim();
                if (markTab == null) {
                    markTab = "";
                }
                intentMark.putExtra("tabs", markTab);
                intentMark.putExtra("user", "user");
                intentMark.putExtra("friend_uid", mUid);
                mContext.startActivityForResult(intentMark, requestCodeMark);
                break;
            case R.id.rl_user_telephone: //点击拨打电话
                // The row is clickable only in the friend state, where the label is unmasked.
                // telephoneAll may still be "" if the number failed the check.
                callPhone(telephoneAll);
                break;
            case R.id.black:
                mContext.finish();
                break;
            case R.id.bt_call_button://进入聊天
                Intent chatIntent = new Intent(mContext, ChatActivity.class);
                chatIntent.putExtra("userId", "renmai" + retval.getUid());
                mContext.startActivity(chatIntent);
                break;
            case R.id.card_more_title: //更多按钮
                // The popup must be shown first. setOnclickPopuView wires items inside the
                // inflated layout, and their handlers dismiss the popupWindow field that
                // showPopupWindows sets.
                LinearLayout linearLayout = showPopupWindows(view);
                setOnclickPopuView(linearLayout);
                break;
            case R.id.user_erweima_onclick: //查看用户动态
                String uid = retval.getUid();
                String realname = retval.getRealname();
                Intent dintent = new Intent(mContext, UserDynamicActivity.class);
                dintent.putExtra("uid", uid);
                dintent.putExtra("realname", realname);
                mContext.startActivity(dintent);
                break;
            case R.id.rl_inquiry:
                ToastUtils.showError(mContext, "询盘");
                break;
        }
    }

    /**
     * 设置更多按钮对应的点击弹出窗口
     */
    private void setOnclickPopuView(LinearLayout linearLayout) {
        // friendUid and otherId detect one's own card; when they match, reporting and deletion are
        // hidden.
        String friendUid = PreferenceManager.getCurrentGId();
        String otherId = retval.getCid();
        //设置备注
        TextView tvAddFriend = (TextView) linearLayout.findViewById(R.id.tv_addfriend);
        View dig1 = (View) linearLayout.findViewById(R.id.lin_dig1);
        RelativeLayout remarksRelative = (RelativeLayout) linearLayout.findViewById(R.id.rl_set_mark);
        // The remark row and its divider show only for is_friend "2".
        if (retval.getIs_friend() != null && !"".equals(retval.getIs_friend()) && "2".equals(retval.getIs_friend())) {
            remarksRelative.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(remarksRelative, View.VISIBLE);
            dig1.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dig1, View.VISIBLE);
        } else {
            remarksRelative.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(remarksRelative, View.GONE);
            dig1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dig1, View.GONE);
        }
        tvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(mContext, SettingReMarkActivity.class);
                intent.putExtra("friend_uid", mUid);
                // Passes the displayed name, which may be the remark, the real name, or a name set
                // by GetRemarkEvent.
                intent.putExtra("name", tvUserName.getText().toString());
                mContext.startActivity(intent);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        //发送名片
        TextView tvSendCard = (TextView) linearLayout.findViewById(R.id.tv_send_card);
        tvSendCard.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                UserDao userDao = new UserDao(mContext);
                // Sending a card needs at least one local contact; otherwise only a toast shows.
                // The popup closes in both cases.
                if (userDao.getContactList().size() > 0) {//判断是否有好友
                    String cardInfoJson = getStringCardInfo(); //发送名片
                    Intent intent = new Intent(mContext, SelectFriendActivity.class);
                    intent.putExtra("cardInfoJson", cardInfoJson);
                    // The friend picker receives type "1" and the prefixed JSON text from
                    // getStringCardInfo.
                    intent.putExtra("type", "1");
                    mContext.startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(mContext, R.string.you_nohave_friends, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        //举报
        RelativeLayout rlJuBao = (RelativeLayout) linearLayout.findViewById(R.id.rl_jubao);
        View dig2 = (View) linearLayout.findViewById(R.id.lin_dig2);
        // Reporting is hidden on one's own card and offered on every other card.
        if (friendUid != null && otherId != null && friendUid.equals(otherId)) {
            rlJuBao.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlJuBao, View.GONE);
            dig2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dig2, View.GONE);
        } else {
            rlJuBao.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlJuBao, View.VISIBLE);
            dig2.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dig2, View.VISIBLE);
        }
        TextView tvJuBao = (TextView) linearLayout.findViewById(R.id.tv_whistle_blowing);
        tvJuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(mContext, WhistleBlowingActivity.class);
                intent.putExtra("id", mUid);
                // The report carries this card's mUid with type "2".
                intent.putExtra("type", "2");
                mContext.startActivity(intent);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        //删除好友
        RelativeLayout rlDeleteFriend = (RelativeLayout) linearLayout.findViewById(R.id.rl_delete_friend);
        View dig3 = (View) linearLayout.findViewById(R.id.lin_dig3);
        TextView tvDeleteFriend = (TextView) linearLayout.findViewById(R.id.tv_delete_friend);
        // Delete visibility is set in three steps, and the last step that applies wins. It is
        // shown for is_friend "2", hidden on one's own card, then shown again if an approval
        // succeeded on this screen. Example: is_friend "0" and approved here gives a visible
        // delete row.
        if (retval.getIs_friend() != null && !"".equals(retval.getIs_friend()) && "2".equals(retval.getIs_friend())) {
            rlDeleteFriend.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlDeleteFriend, View.VISIBLE);
            dig3.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dig3, View.VISIBLE);
        } else {
            rlDeleteFriend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlDeleteFriend, View.GONE);
            dig3.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dig3, View.GONE);
        }
        if (friendUid != null && otherId != null && friendUid.equals(otherId)) {
            rlDeleteFriend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlDeleteFriend, View.GONE);
            dig3.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dig3, View.GONE);
        }
        if (isAgreeAddFr) { //同意加好友可以删除
            rlDeleteFriend.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlDeleteFriend, View.VISIBLE);
            dig3.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dig3, View.VISIBLE);
        }

        tvDeleteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Deletes by mUid. On success the chat, the invite entry and the local contact
                // keyed "renmai" plus mUid are removed, contacts are refreshed, events are posted
                // and the screen closes. A server error code only shows the message.
                MBRetrofitClient.getInstance().delete(PreferenceManager.getInstance().getCurrentSNAPI(), mUid).enqueue(new MBJsonCallback<GetDeleteResponse>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetDeleteResponse response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        if ("20000".equals(code)) {
                            EMClient.getInstance().chatManager().deleteConversation("renmai" + mUid, true);
                            InviteMessgeDao dao = new InviteMessgeDao(mContext);
                            dao.deleteMessage("renmai" + mUid);
                            UserDao userDao = new UserDao(mContext);
                            userDao.deleteContact("renmai" + mUid);
                            ContactsUtils.reflashContact(mContext);
                            EventBus.getDefault().post(new GetRemarkEvent(""));
                            // 更新联系人列表
                            EventBus.getDefault().post(new ContactEvent());
                            ToastUtils.showSuccess(mContext, msg);
                            mContext.finish();
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDeleteResponse> call, Throwable throwable) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, throwable);
                    }
                });
            }
        });
    }

    /**
     * Fetches the friend list and, on the success code, passes it to updateContacts. Start and
     * failure callbacks do nothing.
     */
    private void initContacts() {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance().getMyFriend(PreferenceManager.getInstance().getCurrentSNAPI()).enqueue(new MBJsonCallback<GetMyFriendResponse>() {
            @Override
            public void onSuccess(GetMyFriendResponse responses) {
                String code = responses.getCode();
                String message = responses.getMsg();

                if ("20000".equals(code)) {
                    List<FriendInfo> friendList = responses.getRetval();
                    updateContacts(friendList);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(Call<GetMyFriendResponse> call, Throwable throwable) {
            }
        });
    }

    /**
     * 获取好友列表之后更新到本地
     *
     * @param response
     */
    private void updateContacts(List<FriendInfo> response) {
        // A null or empty list keeps the stored friends. Otherwise all stored friend rows are
        // deleted before the new list is saved.
        if (response != null && response.size() > 0) {
            DbService.getInstance(mContext).deleteAllFriendInfo();
            DbService.getInstance(mContext).saveFriendInfoLists(response);
        }
    }

    /**
     * 弹出更多操作窗口
     */
    private LinearLayout showPopupWindows(View view) {
        // Inflates the popup layout afresh on each call and returns it, so the caller can wire its
        // items.
        DynamicPopupWindows popupWindows = new DynamicPopupWindows(null);
        view.getLocationOnScreen(viewLocation);
        LinearLayout linearLayout = (LinearLayout) View.inflate(mContext, R.layout.popup_windows_others_card, null);
        popupWindow = popupWindows.getPopupWindow();
        popupWindow.setContentView(linearLayout);
        // With Gravity.RIGHT, the x offset counts from the right edge. Example: an anchor 100 px
        // wide and 40 px high at screen y 200 gives x 70 and y 200 + 60 = 260, below the anchor's
        // bottom at 240.
        int offsetX = (int) (((double) view.getWidth()) * 0.7);
        int offsetY = viewLocation[1] + (int) (((double) view.getHeight()) * 1.5);
        popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, offsetX, offsetY);
        VdsAgent.showAtLocation(popupWindow, view, Gravity.RIGHT | Gravity.TOP, offsetX, offsetY);
        return linearLayout;
    }


    /**
     * 获取发送的名片JSON字符串
     *
     * @return
     */
    private String getStringCardInfo() {
        // Builds the card message text: the fixed prefix "RMCardContent:" followed by a JSON
        // object with uid, avatar, name, sex, position, company and verify flag.
        String cardID = retval.getUid();
        String cardImg = retval.getAvatar();
        String card_name = retval.getRealname();
        String card_sex = retval.getSex();
        String card_company = retval.getCompany();
        String card_position = retval.getPosition();
        String card_verify = retval.getCard_verify();
        // JSONObject.put with a null value removes the key, so missing fields are simply absent
        // from the JSON.
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("cardID", cardID);
            dataJson.put("cardImg", cardImg);
            dataJson.put("cardName", card_name);
            dataJson.put("cardSex", card_sex);
            dataJson.put("cardPosition", card_position);
            dataJson.put("cardCompany", card_company);
            dataJson.put("cardVerify", card_verify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "RMCardContent" + ":" + dataJson.toString();
    }

    //监听触摸事件
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the bottom button while a finger is down or moving and shows it again on release;
        // other actions, such as ACTION_CANCEL, leave it as is. Returning false lets the touched
        // view's own handling run as well.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            btOthersCardButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btOthersCardButton, View.VISIBLE);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            btOthersCardButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btOthersCardButton, View.GONE);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            btOthersCardButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btOthersCardButton, View.GONE);
        }
        return false;
    }
}
