/*
 * Displays one user's business card and the actions around it. initData works out uid and whether
 * the card belongs to someone else (isOther), then asks the presenter for the card and checks the
 * card owner's blacklist. The presenter answers through bindBusinessCardData, which stores user
 * and fills the views. For other people's cards it also requests the friendship state, and it
 * always requests the counters shown by bindBusinessCardStatus. user, isFriend, isBlack and the
 * privacy flags are shared by these callbacks and by onViewClicked, which uses them to choose
 * between dialing, adding a friend and opening a linked list screen.
 */
package com.lorderel.contactsapp.module.business.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.ProgressDialogUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.database.InviteMessgeDao;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.Event.common.ContactEvent;
import com.lorderel.contactsapp.module.Event.common.GetRemarkEvent;
import com.lorderel.contactsapp.module.business.di.component.DaggerBusinessCardComponent;
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessCardContract;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BlackList;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCardStats;
import com.lorderel.contactsapp.module.business.mvp.model.entity.FriendShip;
import com.lorderel.contactsapp.module.business.mvp.presenter.BusinessCardPresenter;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.common.activity.SettingReMarkActivity;
import com.lorderel.contactsapp.module.common.ui.ChatActivity;
import com.lorderel.contactsapp.module.dictionary.activity.MolBookMarkerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.UserDynamicActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.mine.activity.MeOtherInfoActivity;
import com.lorderel.contactsapp.module.mine.activity.MyErCodeActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInquiryListActivity;
import com.lorderel.contactsapp.module.mine.activity.MyQuoteListActivity;
import com.lorderel.contactsapp.module.mine.view.AvatarImageView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.UserInfo;
import com.lorderel.contactsapp.protocol.model.UserMyIndexInfo;
import com.lorderel.contactsapp.protocol.response.GetDeleteResponse;
import com.lorderel.contactsapp.protocol.response.GetMyCardInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

@Route(path = "/main/persion")
public class BusinessCardActivity extends BaseActivity<BusinessCardPresenter> implements BusinessCardContract.View {

    /**
     * Tag type passed to initLayout for product tags; industry tags use 1, and only this value
     * makes tag text selectable.
     */
    private static final int BUSINESS = 2;
    @BindView(R.id.user_head_avatar)
    AvatarImageView user_head_avatar;
    @BindView(R.id.user_vip_mark)
    ImageView user_vip_mark;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_company)
    TextView user_company;
    @BindView(R.id.user_job)
    TextView user_job;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.tag_layout_industry)
    TagFlowLayout tag_layout_industry;
    @BindView(R.id.tag_layout_products)
    TagFlowLayout tag_layout_products;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    private PopupWindow popupWindow;
    @BindView(R.id.tv_ins_num)
    TextView tv_ins_num;
    @BindView(R.id.tv_pro_num)
    TextView tv_pro_num;
    @BindView(R.id.tv_inquiry_num)
    TextView tv_inquiry_num;
    @BindView(R.id.tv_book_num)
    TextView tv_book_num;
    @BindView(R.id.tv_industry_num)
    TextView tv_industry_num;
    @BindView(R.id.tv_product_num)
    TextView tv_product_num;
    @BindView(R.id.tv_industry_null)
    TextView tv_industry_null;
    @BindView(R.id.tv_product_null)
    TextView tv_product_null;
    @BindView(R.id.ll_product_more)
    LinearLayout ll_product_more;
    @BindView(R.id.ll_industry_more)
    LinearLayout ll_industry_more;

    @BindView(R.id.ll_industry_null)
    LinearLayout ll_industry_null;

    @BindView(R.id.ll_products_null)
    LinearLayout ll_products_null;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_add_person)
    TextView tv_add_person;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_sell_null)
    LinearLayout ll_sell_null;
    @BindView(R.id.rl_xioashou)
    LinearLayout rl_xioashou;
    @BindView(R.id.rl_caigou)
    LinearLayout rl_caigou;
    @BindView(R.id.tv_sell_info)
    TextView tv_sell_info;
    @BindView(R.id.tv_buy_info)
    TextView tv_buy_info;

    /**
     * Built fresh from user each time a QR-code entry is tapped, then handed to MyErCodeActivity.
     */
    UserMyIndexInfo indexInfo;
    /**
     * Industry and product tags of the shown card. They are set to empty lists when the card has
     * none, so they can still be sent as the "tags" extra to BusinessAddTagActivity.
     */
    List<BusinessCard.ValueData> follow_industries;
    List<BusinessCard.ProductsData> follow_products;
    /**
     * Card owner's profile, null until bindBusinessCardData runs. getFriendShip and most click
     * branches read it without a null check, so they rely on the card having loaded.
     */
    BusinessCard.CardUser user;
    /**
     * Filled by ARouter.inject from the "uid" extra; initData reads that extra again if it is
     * still empty.
     */
    @Autowired(name = "uid")
    String uid;
    /**
     * True only when the friendship status is "2". It switches the add-person button to dialing
     * and shows the remark and delete rows in the popup.
     */
    boolean isFriend = false;
    /**
     * Set before opening BusinessAddTagActivity so that onResume reloads the card once on return,
     * then cleared there.
     */
    boolean isGoTag = false;
    /**
     * True when uid differs from the logged-in user's id. It hides tag editing, blocks tapping the
     * number and makes the number masked.
     */
    boolean isOther = false;
    @BindView(R.id.title_rl)
    RelativeLayout title_rl;
    /**
     * Privacy flags where "1" means shown and "0" hidden. They start at "1" and are overwritten
     * only when the card belongs to another user and carries privacy data.
     */
    private String inquiryStatus = "1";
    private String goodsStatus = "1";
    private String showMobile = "1";
    private String showEmail = "1";

    /**
     * Set by getBlack when the owner has blacklisted the current user; both phone actions in
     * onViewClicked then return without doing anything.
     */
    boolean isBlack = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and this view, which injects
        // mPresenter before initData uses it.
        DaggerBusinessCardComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 增加此代码, 调用openDebug
        ARouter.openDebug();
        //利用ARouter进行初始化
        ARouter.init(getApplication());
        // Injects uid from the intent extras through the matching Autowired helper.
        ARouter.getInstance().inject(this);
        // Turns off AutoSize's dp, sp and subunit adaptation on the shared AutoSizeConfig
        // instance, so the change is not limited to this screen.
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.NONE);
        EventBusManager.getInstance().register(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        if (TextUtils.isEmpty(uid)) {
            uid = getIntent().getStringExtra("uid");
        }
        // Own card: hide the block of actions meant for other users. Someone else's card: hide the
        // empty-tag hints that invite editing and show that block.
        if (PreferenceManager.getCurrentUID().equals(uid)) {
            isOther = false;
            ll_other.setVisibility(View.GONE);
        } else {
            isOther = true;
            tv_industry_null.setVisibility(View.GONE);
            tv_product_null.setVisibility(View.GONE);
            ll_other.setVisibility(View.VISIBLE);
        }
        // The card request and the blacklist check run independently, so their replies can arrive
        // in either order; getBlack may therefore run before user is set.
        mPresenter.requestData(uid);
        getMyCardDatas();
        getBlack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isGoTag is true only after a tag screen was opened, so the first onResume after creation
        // does not repeat the request made in initData.
        if (isGoTag) {
            mPresenter.requestData(uid);
            isGoTag = false;
        }
    }

    public void getMyCardDatas() {
        String token = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().getMyCardInfo(token, uid).enqueue(new MBJsonCallback<GetMyCardInfo>() {
            @Override
            public void onSuccess(GetMyCardInfo getMyCardInfo) {
            }
        });
    }

    /**
     * Checks whether the card owner has blocked the current user. If so, it replaces the button
     * label and masks the phone. isBlack is set first, so it holds even if the card has not been
     * bound yet and reading user fails.
     */
    public void getBlack() {
        MBRetrofitClient.getInstance().getBlackList(uid).enqueue(new MBJsonCallback<BlackList>() {
            @Override
            public void onSuccess(BlackList blackList) {
                // The current user's presence in the owner's black_uids is what marks this viewer
                // as blocked; a null list or missing entry leaves isBlack false.
                if (blackList != null && blackList.black_uids != null && blackList.black_uids.contains(PreferenceManager.getCurrentUID())) {
                    try {
                        isBlack = true;
                        tv_add_person.setText("拨电话");
                        String mobile = user.mobile;
                        // A 10-digit mobile gets "1" inserted at index 5 to reach 11 digits before
                        // masking, e.g. "1234567890" becomes "12345167890", then "123****7890".
                        if (mobile.length() == 10) {
                            mobile = insertStringInParticularPosition(user.mobile, "1", 5);
                        }
                        // The regex keeps the first 3 and the last 4 digits of an 11-digit run and
                        // stars the middle four, e.g. "12345678901" shows as "123****8901"; text
                        // without 11 consecutive digits is left unchanged.
                        tv_phone.setText(mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {
        ProgressDialogUtils.create(getActivity());
    }

    @Override
    public void hideLoading() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getFriendShip(FriendShip mData) {
        // Status "2" is the only value treated as an accepted friendship; a null friendship or any
        // other status falls to the masked branch.
        if (mData.friendship != null && mData.friendship.status.equals("2")) {
            isFriend = true;
            // Friends see the full number; an empty mobile clears the field, so the later dial
            // check in onViewClicked finds no valid number.
            if (!TextUtils.isEmpty(user.mobile)) {
                tv_phone.setText(user.mobile);
            } else {
                tv_phone.setText("");
            }
            tv_add_person.setText("拨电话");
            UserInfo info = new UserInfo(mData.friendship.friend_uid, mData.friendship.shield);
            Gson gson = new Gson();
            // Caches the friend's shield setting as JSON in ACache under the key "shield" followed
            // by friend_uid.
            ACache.get(this).put("shield" + mData.friendship.friend_uid, gson.toJson(info));
        } else {
            isFriend = false;
            // A null mobile becomes "", which skips the 10-digit padding and leaves the field
            // empty after masking.
            String mobile = user.mobile == null ? "" : user.mobile;
            if (mobile.length() == 10) {
                mobile = insertStringInParticularPosition(user.mobile, "1", 5);
            }
            tv_phone.setText(mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            tv_add_person.setText("加好友");
        }
    }

    /**
     * @param businessCard 名片数据
     */
    @Override
    public void bindBusinessCardData(BusinessCard businessCard) {
        // Everything up to the privacy handling sits in one try, so a malformed card shows a "data
        // error" toast and leaves later views unfilled. The stats request after it still runs.
        try {
            if (isOther) {
                // Only other people's cards need the friendship lookup. Its reply is handled by
                // getFriendShip, which reads the user assigned just below.
                mPresenter.findFriendShip(PreferenceManager.getCurrentUID(), uid);
            }
            user = businessCard.user;
            user_name.setText(user.realname);
            try {
                // Sends the card owner's realname as the chat SDK's current-user nickname; its own
                // try keeps a chat-SDK failure from stopping the rest of the binding.
                EMClient.getInstance().updateCurrentUserNick(user.realname);
            } catch (Exception e) {
                e.printStackTrace();
            }

            user_company.setText(user.company);
            user_job.setText(user.position);
            // A missing province or city shows as "---"; e.g. a card with only province "A" shows
            // "A ---".
            tv_location.setText((user.province_name == null ? "---" : user.province_name) + " " + (user.city_name == null ? "---" : user.city_name));
            // The empty-needs hint appears only on the viewer's own card when both sell and buy
            // info are empty. Other viewers always see both rows, with placeholder text for an
            // empty side.
            if (TextUtils.isEmpty(user.sell_info) && TextUtils.isEmpty(user.buy_info) && !isOther) {
                ll_sell_null.setVisibility(View.VISIBLE);
                rl_xioashou.setVisibility(View.GONE);
                rl_caigou.setVisibility(View.GONE);
            } else {
                ll_sell_null.setVisibility(View.GONE);
                rl_xioashou.setVisibility(View.VISIBLE);
                rl_caigou.setVisibility(View.VISIBLE);
                tv_sell_info.setText(TextUtils.isEmpty(user.sell_info) ? "暂无销售需求" : user.sell_info);
                tv_buy_info.setText(TextUtils.isEmpty(user.buy_info) ? "暂无采购需求" : user.buy_info);
            }
            // Non-empty industries show their tags and count, with the edit link only on the
            // viewer's own card; otherwise the empty hint is shown. Products below follow the same
            // pattern.
            if (businessCard.follow_industries != null && businessCard.follow_industries.size() > 0) {
                tag_layout_industry.setVisibility(View.VISIBLE);
                ll_industry_null.setVisibility(View.GONE);
                ll_industry_more.setVisibility(isOther ? View.GONE : View.VISIBLE);
                follow_industries = businessCard.follow_industries;
                tv_industry_num.setText(String.valueOf(follow_industries.size()));
                final String[] industryNames = new String[follow_industries.size()];
                for (int i = 0; i < industryNames.length; i++) {
                    // Industry tags display their value field, while product tags below display
                    // cn_name.
                    industryNames[i] = follow_industries.get(i).value;
                }
                initLayout(industryNames, tag_layout_industry, 1);
            } else {
                follow_industries = new ArrayList<>();
                tag_layout_industry.setVisibility(View.GONE);
                ll_industry_more.setVisibility(View.GONE);
                ll_industry_null.setVisibility(View.VISIBLE);
            }
            if (businessCard.follow_products != null && businessCard.follow_products.size() > 0) {
                tag_layout_products.setVisibility(View.VISIBLE);
                ll_products_null.setVisibility(View.GONE);
                ll_product_more.setVisibility(isOther ? View.GONE : View.VISIBLE);
                follow_products = businessCard.follow_products;
                tv_product_num.setText(businessCard.follow_products.size() + "");
                final String[] productNames = new String[follow_products.size()];
                for (int i = 0; i < productNames.length; i++) {
                    productNames[i] = follow_products.get(i).cn_name;
                }
                initLayout(productNames, tag_layout_products, BUSINESS);
            } else {
                follow_products = new ArrayList<>();
                tag_layout_products.setVisibility(View.GONE);
                ll_product_more.setVisibility(View.GONE);
                ll_products_null.setVisibility(View.VISIBLE);
            }
            // The VIP mark is shown only when card_verify equals "3"; TextUtils.equals also
            // accepts a null card_verify.
            user_vip_mark.setVisibility(TextUtils.equals(user.card_verify, "3") ? View.VISIBLE : View.GONE);
            // Requests a 180 by 180 version of the avatar path before loading it as a circular
            // image.
            String avatarUrl = ImageUtils.getImagePath(user.avatar, 180, 180, 2);
            GlideUtil.setImageCircleHeadUrl(this, avatarUrl, user_head_avatar);
            // The full number is set first and replaced by the masked form for other people's
            // cards. A privacy show_mobile of "0" later overrides both with "--". getFriendShip
            // and getBlack also write this field, so whichever runs last decides what it shows.
            tv_phone.setText(user.mobile);
            if (isOther) {
                String mobile = user.mobile == null ? "" : user.mobile;
                if (mobile.length() == 10) {
                    mobile = insertStringInParticularPosition(user.mobile, "1", 5);
                }
                tv_phone.setText(mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }
            // Privacy settings apply whenever the card's uid is not the logged-in user's, checked
            // here independently of isOther.
            if (!PreferenceManager.getCurrentUID().equals(user.uid)) {
                if (null != businessCard && null != businessCard.privacy) {
                    if (businessCard.privacy.show_card_inquiry.equals("0")) {
                        inquiryStatus = "0";
                    } else {
                        inquiryStatus = "1";
                    }
                    if (businessCard.privacy.show_card_goods.equals("0")) {
                        goodsStatus = "0";
                    } else {
                        goodsStatus = "1";
                    }
                    if ("0".equals(businessCard.privacy.show_mobile)) {
                        tv_phone.setText("--");
                        showMobile = "0";
                    } else {
                        showMobile = "1";
                    }
                    if ("0".equals(businessCard.privacy.show_email)) {
                        showEmail = "0";
                    } else {
                        showEmail = "1";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(getActivity(), "数据异常");
        }
        // Requested after the privacy flags are set, so bindBusinessCardStatus reads their final
        // values when it decides which counts to hide.
        mPresenter.requestStatusData(uid);
    }

    /**
     * @param businessCardStats 名片状态
     */
    @Override
    public void bindBusinessCardStatus(BusinessCardStats businessCardStats) {
        // Makes the four counters visible. A zero count shows "--", and the inquiry and goods
        // counts also show "--" when privacy hides them: inquiry_num 5 with inquiryStatus "0"
        // shows "--", while status_num 3 shows "3".
        tv_ins_num.setVisibility(View.VISIBLE);
        tv_pro_num.setVisibility(View.VISIBLE);
        tv_inquiry_num.setVisibility(View.VISIBLE);
        tv_book_num.setVisibility(View.VISIBLE);
        tv_ins_num.setText(businessCardStats.stats.status_num == 0 ? "--" : businessCardStats.stats.status_num + "");
        tv_inquiry_num.setText(businessCardStats.stats.inquiry_num == 0 ? "--" : "1".equals(inquiryStatus) ? businessCardStats.stats.inquiry_num + "" : "--");
        tv_pro_num.setText(businessCardStats.stats.goods_num == 0 ? "--" : "1".equals(goodsStatus) ? businessCardStats.stats.goods_num + "" : "--");
        tv_book_num.setText(businessCardStats.stats.favorite_baike_num == 0 ? "--" : businessCardStats.stats.favorite_baike_num + "");
    }

    /**
     * Inserts inserstring before position index. StringBuffer throws
     * StringIndexOutOfBoundsException if index exceeds the length; the callers avoid this by
     * calling it only for 10-character numbers with index 5.
     */
    public String insertStringInParticularPosition(String srcString, String inserstring,
                                                   int index) {
        return new StringBuffer(srcString).insert(index, inserstring).toString();
    }

    /**
     * Sets a TagAdapter over the given names. Each tag view is inflated against mTagLayout without
     * attaching, so it takes that layout's params. Only type BUSINESS (products) makes the text
     * selectable for copying.
     */
    private void initLayout(final String[] platForms, final TagFlowLayout mTagLayout, final int type) {
        mTagLayout.setAdapter(new TagAdapter<String>(platForms) {
            @Override
            public View getView(FlowLayout parent, int position, String planName) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_business_item, mTagLayout, false);
                tv.setText(planName);
                if (type == BUSINESS) {
                    tv.setTextIsSelectable(true);
                }
                return tv;
            }
        });
    }

    /**
     * One click handler for all bound views; every branch after the back buttons reads user, so it
     * assumes the card has already been bound.
     */
    @OnClick({R.id.iv_back_2, R.id.iv_back, R.id.ll_ercode, R.id.ll_ercode_2, R.id.ll_more, R.id.ll_more_2,
            R.id.ll_business_ins, R.id.ll_business_inquiry, R.id.ll_business_book, R.id.ll_business_pro,
            R.id.ll_industry_null, R.id.ll_products_null, R.id.ll_product_more, R.id.ll_industry_more, R.id.user_head_avatar,
            R.id.tv_phone, R.id.tv_msg, R.id.tv_sell_null, R.id.tv_add_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_2:
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_person:
                // Blocked viewers get no action. For friends, the dialed number is whatever
                // tv_phone currently shows: the full number from getFriendShip, or "--" if privacy
                // replaced it.
                if (isBlack) {
                    return;
                }
                if (!isFriend) {
                    Intent intent = new Intent(getActivity(), AddingFriendsActivity.class);
                    intent.putExtra("friend_uid", user.uid);
                    intent.putExtra("realname", user.realname);
                    startActivity(intent);
                } else {
                    String phoneNumb = tv_phone.getText().toString().trim();
                    if (StringUtils.isTelphone(phoneNumb)) {
                        callPhone(phoneNumb);
                    } else {
                        ToastUtils.show(getActivity(), "该用户未填写电话！", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.tv_phone:
                // Tapping the number dials only on the viewer's own card; other viewers and
                // blocked viewers return early.
                if (isOther) {
                    return;
                }
                if (isBlack) {
                    return;
                }
                String phoneNumb = tv_phone.getText().toString().trim();
                // "--" marks a number hidden by privacy; the validity check below runs either way.
                if ("--".equals(phoneNumb)) {
                    ToastUtils.show(getActivity(), "", Toast.LENGTH_SHORT);
                }
                if (StringUtils.isTelphone(phoneNumb)) {
                    callPhone(phoneNumb);
                } else {
                    ToastUtils.show(getActivity(), "该用户未填写电话！", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.user_head_avatar:
                // The image pager gets a one-element list and opens at index 0.
                ArrayList<String> avatars = new ArrayList<>();
                avatars.add(user.avatar);//总的图片集合
                imageBrower(0, avatars, user.uid);
                break;
            case R.id.tv_msg:
                Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                // Chat ids are the uid prefixed with "renmai". The delete flow in
                // setOnclickPopuView removes the conversation and contact under the same prefixed
                // id, so the two must match.
                chatIntent.putExtra("userId", "renmai" + user.uid);
                chatIntent.putExtra("uName", user.realname);
                startActivity(chatIntent);
                break;
            //动态
            case R.id.ll_business_ins:
                Intent dynamicIntent = new Intent(getActivity(), UserDynamicActivity.class);
                dynamicIntent.putExtra("uid", user.uid);
                dynamicIntent.putExtra("realname", user.realname);
                startActivity(dynamicIntent);
                break;
            //采购
            case R.id.ll_business_inquiry:
                // Opens the owner's inquiry list only when privacy allows; otherwise a toast says
                // it is not public. The supply branch below follows the same rule using
                // goodsStatus.
                if ("1".equals(inquiryStatus)) {
                    Intent inquiryIntent = new Intent(getActivity(), MyInquiryListActivity.class);
                    inquiryIntent.putExtra("realname", user.realname);
                    inquiryIntent.putExtra("uid", user.uid);
                    startActivity(inquiryIntent);
                } else {
                    ToastUtils.showShort(this, "对方未公开采购信息");
                }
                break;
            //百科
            case R.id.ll_business_book:
                Intent bookMarkerIntent = new Intent(getActivity(), MolBookMarkerActivity.class);
                bookMarkerIntent.putExtra("uid", user.uid);
                startActivity(bookMarkerIntent);
                break;
            //供应
            case R.id.ll_business_pro:
                if ("1".equals(goodsStatus)) {
                    Intent quoteIntent = new Intent(getActivity(), MyQuoteListActivity.class);
                    quoteIntent.putExtra("realname", user.realname);
                    quoteIntent.putExtra("uid", user.uid);
                    startActivity(quoteIntent);
                } else {
                    ToastUtils.showShort(this, "对方未公开供应信息");
                }
                break;
            //打开二维码
            case R.id.ll_ercode:
            case R.id.ll_ercode_2:
                // Copies the card owner's fields into a UserMyIndexInfo for the QR-code screen. It
                // travels through putExtra, so the type must be Serializable or Parcelable.
                indexInfo = new UserMyIndexInfo();
                indexInfo.setAvatar(user.avatar);
                indexInfo.setCompany(user.company);
                indexInfo.setRealname(user.realname);
                indexInfo.setPosition(user.position);
                indexInfo.setQr_code(user.qr_code);
                indexInfo.setCard_verify(user.card_verify);
                indexInfo.setUid(user.uid);
                final Intent intent = new Intent(getActivity(), MyErCodeActivity.class);
                intent.putExtra("indexInfo", indexInfo);
                startActivity(intent);
                break;
            case R.id.ll_more:
            case R.id.ll_more_2:
                Intent settingIntent = new Intent(getActivity(), BusinessSettingActivity.class);
                settingIntent.putExtra("uid", user.uid);
                settingIntent.putExtra("isFriend", isFriend);
                // Passing user as an extra compiles only because BusinessCard.CardUser is
                // Serializable or Parcelable, since putExtra has no plain Object overload.
                settingIntent.putExtra("user",user);
                startActivity(settingIntent);
                break;
            //跳行业选择
            case R.id.ll_industry_more:
            case R.id.ll_industry_null:
                // Tag editing is for the owner only. isGoTag makes onResume reload the card on
                // return so edited tags appear. Industries are sent as type 2 and products as type
                // 1.
                if (isOther) {
                    return;
                }
                isGoTag = true;
                Intent industryIntent = new Intent(getActivity(), BusinessAddTagActivity.class);
                industryIntent.putExtra("uid", user.uid);
                industryIntent.putExtra("type", 2);
                // The cast selects the Serializable overload of putExtra; it works when the list
                // is a Serializable implementation such as the ArrayList created for a card
                // without tags.
                industryIntent.putExtra("tags", (Serializable) follow_industries);
                startActivity(industryIntent);
                break;
            //产品选择
            case R.id.ll_product_more:
            case R.id.ll_products_null:
                if (isOther) {
                    return;
                }
                isGoTag = true;
                Intent productIntent = new Intent(getActivity(), BusinessAddTagActivity.class);
                productIntent.putExtra("uid", user.uid);
                productIntent.putExtra("type", 1);
                productIntent.putExtra("tags", (Serializable) follow_products);
                startActivity(productIntent);
                break;
            case R.id.tv_sell_null:
                // Opens MeOtherInfoActivity with "other" set to 2 and empty buy and sell extras.
                Intent otherInfoIntent = new Intent();
                otherInfoIntent.putExtra("other", 2);
                otherInfoIntent.putExtra("buy", "");
                otherInfoIntent.putExtra("sell", "");
                otherInfoIntent.setClass(getActivity(), MeOtherInfoActivity.class);
                startActivity(otherInfoIntent);
                break;
        }
    }

    private void imageBrower(int position, ArrayList<String> urls, String id) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Asks for confirmation before dialing. CALL_PHONE is checked only when the user presses the
     * dial button, and a missing grant shows a toast instead of requesting the permission.
     */
    public void callPhone(String contact_tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("拨打电话");
        builder.setMessage("是否要拨打电话：" + contact_tel);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL places the call directly rather than opening the dialer, which is
                // why the permission check follows before starting it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact_tel));
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "请您赋予本应用拨打电话的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(intent);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // 通过反射修改标题颜色，需在show()之后调用
        try {
            // Reaches the dialog's private controller and its title view by reflection to recolor
            // the title. If either field name is absent, the exception is caught and the title
            // keeps its default color.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(getResources().getColor(R.color.color_111111));

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reused buffer for getLocationOnScreen in showPopupWindows; index 1 holds the anchor's y
     * coordinate.
     */
    private int[] viewLocation = new int[2];


    /**
     * Shows the other-card menu near v. With TOP|RIGHT gravity the x offset counts from the right
     * edge: for a 100 px wide anchor at y 200 with height 50, the popup sits 20 px from the right
     * at y 240. Returns the inflated layout so setOnclickPopuView can wire its rows.
     */
    private LinearLayout showPopupWindows(View v) {
        DynamicPopupWindows infos = new DynamicPopupWindows(null);
        v.getLocationOnScreen(viewLocation);//获取控件在屏幕上的x,y坐标
        LinearLayout view = (LinearLayout) View.inflate(getActivity(), R.layout.popup_windows_others_card, null);
        popupWindow = infos.getPopupWindow();
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, (int) (v.getWidth() * 0.2), viewLocation[1] + (int) (v.getHeight() * 0.8));
        return view;
    }

    /**
     * Configures the popup rows for the current friendship state and card ownership; loginid and
     * cid decide whether the card is the viewer's own.
     */
    private void setOnclickPopuView(LinearLayout lin_popup) {
        // 从缓存获取id，个人，我发的名片才显示
        String loginid = PreferenceManager.getCurrentGId();
        // Ownership compares the card's cid with the stored gid, not with the uid.
        String cid = user.cid;

        TextView tv_add = (TextView) lin_popup.findViewById(R.id.tv_addfriend);
        View remarkDivider = lin_popup.findViewById(R.id.lin_dig1);
        final RelativeLayout rl_set_mark = (RelativeLayout) lin_popup.findViewById(R.id.rl_set_mark);
        // The remark row and its divider are for friends only.
        if (isFriend) {
            rl_set_mark.setVisibility(View.VISIBLE);
            remarkDivider.setVisibility(View.VISIBLE);
        } else {
            rl_set_mark.setVisibility(View.GONE);
            remarkDivider.setVisibility(View.GONE);
        }
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingReMarkActivity.class);
                intent.putExtra("friend_uid", user.uid);
                intent.putExtra("name", user.realname);
                startActivity(intent);
                // Each row closes the popup after acting; the null check covers a popup that was
                // never created.
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });

        TextView tv_send_card = (TextView) lin_popup.findViewById(R.id.tv_send_card);
        tv_send_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending the card needs at least one local contact; the card travels as the
                // prefixed JSON from getStringCardInfo.
                if (new UserDao(getActivity()).getContactList().size() > 0) {
                    String cardInfo = getStringCardInfo();
                    Intent intent = new Intent(getActivity(), SelectFriendActivity.class);
                    intent.putExtra("cardInfoJson", cardInfo);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), R.string.you_nohave_friends, Toast.LENGTH_SHORT).show();
                }
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });
        RelativeLayout rl_jubao = (RelativeLayout) lin_popup.findViewById(R.id.rl_jubao);
        View lin_dig2 = lin_popup.findViewById(R.id.lin_dig2);
        //如果是其它人发的名片
        if (loginid == null || (!loginid.equals(cid) || cid == null)) {
            rl_jubao.setVisibility(View.VISIBLE);
            lin_dig2.setVisibility(View.VISIBLE);
        } else {
            //自己发的名片右上角点开不显示 “添加好友”在显示 举报
            rl_jubao.setVisibility(View.VISIBLE);
            lin_dig2.setVisibility(View.GONE);
        }
        TextView tv_whistle_blowing = (TextView) lin_popup.findViewById(R.id.tv_whistle_blowing);
        tv_whistle_blowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WhistleBlowingActivity.class);
                intent.putExtra("id", user.uid);
                intent.putExtra("type", "2");
                startActivity(intent);
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });

        RelativeLayout rl_delete_friend = (RelativeLayout) lin_popup.findViewById(R.id.rl_delete_friend);
        View lin_dig3 = lin_popup.findViewById(R.id.lin_dig3);
        TextView tv_delete_friend = (TextView) lin_popup.findViewById(R.id.tv_delete_friend);

        // The delete row follows friendship, then is hidden again when the card is the viewer's
        // own, so that ownership check must stay after this one.
        if (isFriend) {
            rl_delete_friend.setVisibility(View.VISIBLE);
            lin_dig3.setVisibility(View.VISIBLE);
        } else {
            rl_delete_friend.setVisibility(View.GONE);
            lin_dig3.setVisibility(View.GONE);
        }

        if (loginid != null && cid != null && loginid.equals(cid)) {
            rl_delete_friend.setVisibility(View.GONE);
            lin_dig3.setVisibility(View.GONE);
        }
        tv_delete_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                // The popup closes before the request; onStart shows progress, and both the
                // success and failure callbacks dismiss it.
                MBRetrofitClient.getInstance().delete(PreferenceManager.getInstance().getCurrentSNAPI(), user.uid).
                        enqueue(new MBJsonCallback<GetDeleteResponse>() {
                            @Override
                            public void onStart() {
                                ProgressDialogUtils.create(getActivity());
                            }

                            @Override
                            public void onSuccess(GetDeleteResponse response) {
                                ProgressDialogUtils.dismiss();
                                String code = response.getCode();
                                String msg = response.getMsg();
                                // "20000" is the success code. On success, the chat conversation
                                // with its messages (second argument true), invite messages and
                                // the local contact are removed under the prefixed id, two events
                                // notify listeners, and the screen closes. Any other code shows
                                // the server message.
                                if ("20000".equals(code)) {
                                    //删除环信
                                    EMClient.getInstance().chatManager().deleteConversation("renmai" + user.uid, true);
                                    new InviteMessgeDao(getActivity()).deleteMessage("renmai" + user.uid);
                                    new UserDao(getActivity()).deleteContact("renmai" + user.uid);
                                    ContactsUtils.reflashContact(getActivity());
                                    //通知更新消息页面
                                    EventBus.getDefault().post(new GetRemarkEvent(""));
                                    //通知更新通信录
                                    EventBus.getDefault().post(new ContactEvent());
                                    ToastUtils.showSuccess(getActivity(), msg);
                                    //删除成功，主页回退
                                    finish();
                                } else {
                                    ToastUtils.showError(getActivity(), msg);
                                }
                            }

                            @Override
                            public void onFailure(Call<GetDeleteResponse> call, Throwable throwable) {
                                ProgressDialogUtils.dismiss();
                                ToastUtils.handleError(getActivity(), throwable);
                            }
                        });
            }
        });

    }

    /**
     * Builds the card payload sent to a friend: seven owner fields under fixed keys, prefixed with
     * "RMCardContent:". JSONObject.put with a null value removes the key, so missing fields are
     * absent from the JSON rather than null.
     */
    private String getStringCardInfo() {
        String cardID, cardName, cardPosition, cardCompany, cardImg, cardSex, cardVerify;
        cardID = user.uid;
        cardImg = user.avatar;
        cardName = user.realname;
        cardSex = user.sex;
        cardPosition = user.position;
        cardCompany = user.company;
        cardVerify = user.card_verify;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardID", cardID);
            jsonObject.put("cardImg", cardImg);
            jsonObject.put("cardName", cardName);
            jsonObject.put("cardSex", cardSex);
            jsonObject.put("cardPosition", cardPosition);
            jsonObject.put("cardCompany", cardCompany);
            jsonObject.put("cardVerify", cardVerify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "RMCardContent:" + jsonObject.toString();
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_business_card;
    }
}
