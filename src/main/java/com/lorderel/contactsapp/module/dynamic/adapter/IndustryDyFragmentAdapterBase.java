/*
 * Binds a feed of user posts and ads into RecyclerView rows. Each row's layout is chosen from the
 * item's sub_type string ("0", "1", "3" or "4"), and taps are wired to open profiles, news pages,
 * image viewers, web pages and menu activities. onBindCustomMgrViewHolder handles posts and
 * onBindAdsViewHolder handles ads. Both fill likes and replies through zanDatas and
 * commentDatasRec and send comment, reply and like actions to the CirclePresenter given by
 * setCirclePresenter. A tap on a more button records the tapped item in selectId, friend_uid,
 * realname or selectPos, and switchMore or switchAdsMore later reads those fields, so they only
 * make sense after such a tap. mContext and parent are not assigned in this class, so a subclass
 * or caller must set them before any holder is built or bound.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.StringUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentAdapter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.FavortListAdapter;
import com.lorderel.contactsapp.comview.CommentAndFavort.FavortListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.ISpanClick;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.entity.DynamicImageInfos;
import com.lorderel.contactsapp.entity.DynamicUser;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.Event.common.DeleteCommentEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.contactsapp.module.common.activity.CommonLorderelCardActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.dynamic.view.BannerImageLayout;
import com.lorderel.contactsapp.module.dynamic.view.ExpandableTextView;
import com.lorderel.contactsapp.module.dynamic.view.MultiImageView;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.mine.activity.MyInquirySelectPopupWindow;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DynamicInfo;
import com.lorderel.contactsapp.protocol.model.DynamicInfoExtra;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.IndustryTimeUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * This is the shared base for the dynamic feed adapters. Fields such as sub_type, extras,
 * lorderel_img and createdAt are adapter-wide and are overwritten by every bind.
 */
public abstract class IndustryDyFragmentAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row. It is the same list object passed to the constructor, not a
     * copy. Listeners index into it with the position captured at bind time, and the delete and
     * hide-ad paths remove from it in place.
     */
    public List<DynamicInfo> mDatas;
    /**
     * Receives the `position` field of each ad the user hides through switchAdsMore("1"). Nothing
     * in this class removes entries from it.
     */
    public List<Integer> mDeleteAds = new ArrayList<Integer>();

    /**
     * Receives comment, reply and like actions. The comment-button handlers skip their action when
     * it is null, but the like and reply handlers call it without a check, so it must be set
     * before the user can tap those.
     */
    public CirclePresenter mPresenter;
    /**
     * A pending comment deletion, stored by onEventMainThread. commentDatasRec applies it only
     * when binding the row whose index equals its dyPosition, and then clears it.
     */
    public CommentConfig mCommentConfig;

    /**
     * Stays -1 everywhere in this class. It is only passed along as the second argument of
     * GetPostionListener.getPostion.
     */
    public int mCommentPosition = -1;

    public IndustryTimeUtils timeUtils;

    /**
     * Optional callback, notified each time a comment listener is bound (at bind time, not at tap
     * time), with the row position and mCommentPosition.
     */
    public GetPostionListener mGetPostionListener;

    /**
     * Holds the most recent delete request. Each confirmed delete replaces it with a new call.
     */
    public Call<BaseResponse> deleteCall;
    public DynamicInfoExtra extras;
    public String lorderel_img = "";
    public String sub_type;

    public List<DynamicInfo> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<DynamicInfo> mDatas) {
        this.mDatas = mDatas;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    /**
     * Search keyword. When it is non-null and non-empty, post text for sub_types "0", "3" and "4"
     * goes through DynamicCommonUtils.highLight instead of being set as plain text. A new value
     * shows only when rows are bound again.
     */
    public String mKeyWord;


    /**
     * Current user's uid, read once in the constructor. onBindCustomMgrViewHolder compares it with
     * the poster's uid to choose between the delete text and the more button.
     */
    public String meId;

    /**
     * Keeps a reference to the caller's list, creates the time formatter used for the date labels,
     * allocates viewLocation and reads the current uid into meId.
     */
    public IndustryDyFragmentAdapterBase(List<DynamicInfo> dynamicInfos) {


        this.mDatas = dynamicInfos;
        //创建工具类
        timeUtils = new IndustryTimeUtils();
        viewLocation = new int[2];
        PreferenceManager.getInstance();
        meId = PreferenceManager.getCurrentUID();
    }


    /**
     * 时间
     */
    public String createdAt;

    /**
     * Passed to DynamicPopupWindows and to the listener setters. No code in this class assigns it.
     */
    public ViewGroup parent;

    public RelativeLayout mLinearLayout;

    /**
     * Used for intents, dialogs, colours and image loading. The more-button handlers cast it to
     * MainActivity, so those taps need it to be that activity.
     */
    public Context mContext;

    public FragmentActivity mActivity;

    /**
     * 文本框
     */
    public TextView mTextView;

    /**
     * 进度条
     */
    public ProgressBar mProgressBar;

    /**
     * 更多按钮
     */
    public FrameLayout fl_dynamicmore;

    /**
     * 评论图标
     */
    public FrameLayout fl_img_comment;

    //记录用户的点选位置
    public int selectPos;
    /**
     * Id of the post whose more button was tapped last. switchMore("2") sends it to
     * WhistleBlowingActivity.
     */
    public String selectId;

    public int[] viewLocation;


    /**
     * @param position
     * @param msgItem
     */
    public void onBindCustomMgrViewHolder(CustomMgrViewHolder holder, final int position, final DynamicInfo msgItem) {
        // Binds one post row. The steps run in this order: header labels, the sub_type-specific
        // blocks, body text, group, avatar, friend and verified marks, time, likes and replies,
        // click listeners, and finally images. Everything runs inside the user null check, so an
        // item without a user leaves every view as the recycled holder last showed it.
        if (position == 0) {
            holder.ll_bg.setVisibility(View.GONE);
        } else {
            holder.ll_bg.setVisibility(View.GONE);
        }
        //动态类型判断
        sub_type = msgItem.getSub_type();
        //获取发帖人用户信息
        DynamicUser user = msgItem.getUser();
        if (user != null) {
            //用户名
            String userName = user.getRealname();
            holder.username.setText(userName);
            //供求标签
            if (user.getSupply_type() != null && !"".equals(user.getSupply_type())) {
                // parseInt throws NumberFormatException when supply_type is non-empty but not a
                // number. An empty or null value hides the label instead.
                int supplytype = Integer.parseInt(user.getSupply_type());
                ContactsUtils.setSypplyType(mContext, holder.txt_type, supplytype);
                holder.txt_type.setVisibility(View.VISIBLE);
            } else {
                holder.txt_type.setVisibility(View.GONE);
            }

            //获取发帖人id
            String posterUid = msgItem.getUser().getUid();
            // The poster sees a delete text in place of the more button. If meId or the poster uid
            // is empty, the row falls back to the more-button layout.
            if (!"".equals(meId) && !"".equals(posterUid) && meId.equals(posterUid)) {
                holder.delete.setVisibility(View.VISIBLE);
                holder.ibDynamicmore.setVisibility(View.GONE);
            } else {
                holder.delete.setVisibility(View.GONE);
                holder.ibDynamicmore.setVisibility(View.VISIBLE);
            }

            //获取用户职位
            String userPosition = user.getPosition();
            String company = user.getCompany();
            // Tapping the text area routes to the dynamic detail page, keyed by this item's id.
            holder.rl_msg_limit.setOnClickListener(view ->
                    ARouter.getInstance().build("/main/dynamic/detail")
                            .withString("dynamicId", msgItem.getId()).navigation());
            // sub_type "1" hides msg, company, the more button, the supply label and the circle
            // card. The position view then shows the extra's category, or "" when the item has no
            // extra.
            if (sub_type != null && "1".equals(sub_type)) {
                holder.rl_lorderel_news.setVisibility(View.VISIBLE);
                holder.msg.setVisibility(View.GONE);
                holder.company.setVisibility(View.GONE);
                holder.fl_dynamicmore.setVisibility(View.GONE);
                holder.txt_type.setVisibility(View.GONE);
                holder.rl_lorderel_circle.setVisibility(View.GONE);
                extras = mDatas.get(position).getExtra();
                String category = "";
                if (extras != null) {
                    category = extras.getCategory();
                }
                holder.position.setText(category);
            } else if (sub_type != null && "0".equals(sub_type)) {
                // sub_type "0" re-applies the visibilities that another sub_type may have changed
                // on this recycled holder.
                holder.rl_lorderel_news.setVisibility(View.GONE);
                holder.msg.setVisibility(View.VISIBLE);
                holder.company.setVisibility(View.VISIBLE);
                holder.fl_dynamicmore.setVisibility(View.VISIBLE);
                holder.rl_lorderel_circle.setVisibility(View.GONE);
                if (user.getSupply_type() != null && !"".equals(user.getSupply_type())) {
                    holder.txt_type.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_type.setVisibility(View.GONE);
                }
                if (userPosition != null && !"".equals(userPosition)) {
                    holder.position.setText(user.getPosition());
                } else {
                    holder.position.setText("");
                }
                // The company gets a " | " separator only when both position and company are
                // non-empty. For example, "Manager" and "Acme" give "Manager" then " | Acme". With
                // no position the company shows bare, and a null company sets null text.
                if (company != null && !"".equals(company) && userPosition != null && !"".equals(userPosition)) {
                    holder.company.setText(" | " + user.getCompany());
                } else {
                    holder.company.setText(user.getCompany());
                }
            } else if (sub_type != null && "3".equals(sub_type)) {
                // sub_type "3" is laid out like "0", plus the news card whose title comes from the
                // extra. If the item has no extra, the title keeps whatever text the holder had
                // before.
                holder.rl_lorderel_news.setVisibility(View.VISIBLE);
                holder.msg.setVisibility(View.VISIBLE);
                holder.company.setVisibility(View.VISIBLE);
                holder.fl_dynamicmore.setVisibility(View.VISIBLE);
                holder.rl_lorderel_circle.setVisibility(View.GONE);
                if (user.getSupply_type() != null && !"".equals(user.getSupply_type())) {
                    holder.txt_type.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_type.setVisibility(View.GONE);
                }
                if (userPosition != null && !"".equals(userPosition)) {
                    holder.position.setText(user.getPosition());
                } else {
                    holder.position.setText("");
                }
                if (company != null && !"".equals(company) && userPosition != null && !"".equals(userPosition)) {
                    holder.company.setText(" | " + user.getCompany());
                } else {
                    holder.company.setText(user.getCompany());
                }
                extras = mDatas.get(position).getExtra();
                if (extras != null) {
                    holder.tv_lorderel_news.setText(extras.getTitle());
                }

            } else if (sub_type != null && "4".equals(sub_type)) {
                // sub_type "4" is laid out like "0", plus the circle card filled with the extra's
                // name and info.
                holder.rl_lorderel_news.setVisibility(View.GONE);
                holder.msg.setVisibility(View.VISIBLE);
                holder.company.setVisibility(View.VISIBLE);
                holder.fl_dynamicmore.setVisibility(View.VISIBLE);
                if (user.getSupply_type() != null && !"".equals(user.getSupply_type())) {
                    holder.txt_type.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_type.setVisibility(View.GONE);
                }
                holder.rl_lorderel_circle.setVisibility(View.VISIBLE);
                if (userPosition != null && !"".equals(userPosition)) {
                    holder.position.setText(user.getPosition());
                } else {
                    holder.position.setText("");
                }
                if (company != null && !"".equals(company) && userPosition != null && !"".equals(userPosition)) {
                    holder.company.setText(" | " + user.getCompany());
                } else {
                    holder.company.setText(user.getCompany());
                }
                extras = mDatas.get(position).getExtra();
                if (extras != null) {
                    holder.tv_lorderel_circle_name.setText(extras.getName());
                    holder.tv_lorderel_circle_content.setText(extras.getInfo());
                }
                holder.rl_lorderel_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The forum id is read from mDatas at the bound position when the card is
                        // tapped, not at bind time.
                        ARouter.getInstance().build("/circle/circle_detail")
                                .withString("fid", mDatas.get(position).getExtra().getForum_id()).navigation();

                    }
                });
            }

            //动态内容
            if (sub_type != null && "1".equals(sub_type)) {
                // For sub_type "1" the item's content goes into the news card's title view rather
                // than msg, which this branch hides.
                holder.tv_lorderel_news.setText(msgItem.getContent());
            } else if (sub_type != null && "0".equals(sub_type)) {
                // Name and company default to a single space when missing. They are passed to the
                // ExpandableTextView before its text is set. The "3" and "4" branches below repeat
                // this step exactly.
                DynamicUser dynamicUser = msgItem.getUser();
                String name = " ";
                String companyName = " ";
                if (dynamicUser != null) {
                    if (dynamicUser.getRealname() != null) {
                        name = dynamicUser.getRealname();

                    }
                    if (dynamicUser.getCompany() != null) {
                        companyName = dynamicUser.getCompany();

                    }
                    holder.msg.setName(name);
                    holder.msg.setCompanyName(companyName);
                }
                // Empty or null content hides msg entirely. Otherwise the text is highlighted only
                // when a keyword is set.
                if (msgItem.getContent() != null && !"".equals(msgItem.getContent())) {
                    holder.msg.setVisibility(View.VISIBLE);
                    if (mKeyWord != null && !"".equals(mKeyWord)) {
                        SpannableStringBuilder content = DynamicCommonUtils.highLight(msgItem.getContent(), mKeyWord, mContext);
                        holder.msg.setSpannableStringText(content);
                    } else {
                        holder.msg.setText(msgItem.getContent());
                    }
                } else {
                    holder.msg.setVisibility(View.GONE);
                }

            } else if (sub_type != null && "3".equals(sub_type)) {


                DynamicUser dynamicUser = msgItem.getUser();
                String name = " ";
                String companyName = " ";
                if (dynamicUser != null) {
                    if (dynamicUser.getRealname() != null) {
                        name = dynamicUser.getRealname();

                    }
                    if (dynamicUser.getCompany() != null) {
                        companyName = dynamicUser.getCompany();

                    }
                    holder.msg.setName(name);
                    holder.msg.setCompanyName(companyName);
                }
                if (msgItem.getContent() != null && !"".equals(msgItem.getContent())) {
                    holder.msg.setVisibility(View.VISIBLE);
                    if (mKeyWord != null && !"".equals(mKeyWord)) {
                        SpannableStringBuilder content = DynamicCommonUtils.highLight(msgItem.getContent(), mKeyWord, mContext);
                        holder.msg.setSpannableStringText(content);
                    } else {
                        holder.msg.setText(msgItem.getContent());
                    }
                } else {
                    holder.msg.setVisibility(View.GONE);
                }

            } else if (sub_type != null && "4".equals(sub_type)) {


                DynamicUser dynamicUser = msgItem.getUser();
                String name = " ";
                String companyName = " ";
                if (dynamicUser != null) {
                    if (dynamicUser.getRealname() != null) {
                        name = dynamicUser.getRealname();

                    }
                    if (dynamicUser.getCompany() != null) {
                        companyName = dynamicUser.getCompany();

                    }
                    holder.msg.setName(name);
                    holder.msg.setCompanyName(companyName);
                }
                if (msgItem.getContent() != null && !"".equals(msgItem.getContent())) {
                    holder.msg.setVisibility(View.VISIBLE);
                    if (mKeyWord != null && !"".equals(mKeyWord)) {
                        SpannableStringBuilder content = DynamicCommonUtils.highLight(msgItem.getContent(), mKeyWord, mContext);
                        holder.msg.setSpannableStringText(content);
                    } else {
                        holder.msg.setText(msgItem.getContent());
                    }
                } else {
                    holder.msg.setVisibility(View.GONE);
                }

            }
            //来自动态
            String group = msgItem.getGroup();
            // The label is the industry_come_from string followed by the group name. The label is
            // hidden when the group is null or empty.
            String strFrom = mContext.getText(R.string.industry_come_from).toString();
            if (group != null && !"".equals(group)) {
                holder.form_group.setText(strFrom + group);
                holder.form_group.setVisibility(View.VISIBLE);
            } else {
                holder.form_group.setVisibility(View.GONE);
            }
            //加载动态头像
            if (user.getAvatar() != null && !"".equals(user.getAvatar())) {
                // The avatar path is resized by ImageUtils.getImagePath with the arguments 90, 90
                // and 2. When no avatar is set, the same loader is called with an empty URL.
                String url = ImageUtils.getImagePath(user.getAvatar(), 90, 90, 2);
                GlideUtil.setImageCircleHeadUrl(ContactsApplication.getInstance(), url, holder.headIcon);
            } else {
                GlideUtil.setImageCircleHeadUrl(ContactsApplication.getInstance(), "", holder.headIcon);
            }
            //加载友情标识
            if (!TextUtils.isEmpty(msgItem.getIs_friend())) {

                // When is_friend is set, ContactsUtils.setFriendType fills the label. This branch
                // does not change the label's visibility itself.
                ContactsUtils.setFriendType(mContext, holder.txt_isfriend, msgItem.getIs_friend());
            } else {
                holder.txt_isfriend.setVisibility(View.GONE);
            }
            //加载认证标识
            if ("3".equals(user.getCard_verify())) {
                holder.user_type.setVisibility(View.VISIBLE);
            } else {
                holder.user_type.setVisibility(View.GONE);
            }
            createdAt = msgItem.getPublished_at();
            // A published time that is null, blank or the literal text "null" hides the date.
            // Otherwise timeUtils formats it. Ad rows use created_at instead and hide the date
            // with INVISIBLE.
            if (createdAt == null || "".equals(createdAt.trim()) || "null".equals(createdAt.trim())) {
                holder.datetime.setVisibility(View.GONE);
            } else {
                holder.datetime.setVisibility(View.VISIBLE);
                holder.datetime.setText(timeUtils.getTime(createdAt));
            }
            //分割线控制
            if (msgItem.getPraise().size() > 0 && msgItem.getReply().size() > 0) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            //评论数据
            if (msgItem.getPraise().size() > 0 || msgItem.getReply().size() > 0) {
                // The row type "1" tells commentDatasRec that this is a post, so replies carry did
                // rather than advert_id.
                zanDatas(msgItem, position, holder.favortListTv, holder.favortListAdapter);
                commentDatasRec(mDatas, position, holder.commentList, holder.commentAdapter, holder.line, "1");
                holder.digCommentBody.setVisibility(View.VISIBLE);
            } else {
                holder.digCommentBody.setVisibility(View.GONE);
            }
            PreferenceManager.getInstance();
            // Re-reads the uid here instead of using the field meId. Like state therefore follows
            // the current login, while the delete-or-more choice above follows the uid read at
            // construction.
            String meId = PreferenceManager.getCurrentUID();
            List<PraiseInfo> praise = msgItem.getPraise();
            //判断是否点过赞
            boolean isHasName = false;
            // isHasName is fixed at bind time and captured by the like listener. A like or unlike
            // shows up in it only after the row is bound again.
            if (praise != null && DynamicCommonUtils.isHasName(meId, praise)) {
                isHasName = true;
            }
            //设置更多按钮点击事件
            setOnClickIibDynamicmoreListener(holder.ibDynamicmore, mDatas.get(position).getId(), mDatas, position, parent, holder.fl_dynamicmore);
            //设置评论点击事件
            setOnClickImgCommentListener(holder.img_comment, position, msgItem, parent, holder.fl_img_comment, isHasName);
            //点赞
            setOnClickZanListener(holder, holder.fl_img_zan, holder.img_zan, holder.tv_zan, position, msgItem, isHasName);
            setOnClickUserHeadIconListener(holder.headIcon, mDatas.get(position).getUser().getUid(), sub_type);
            setOnClickDeleteListener(holder.delete, parent, mDatas.get(position).getId(), position);
            setLorderelDetail(holder.rl_lorderel_news, position, msgItem, sub_type);
            setOnClickUserNameListener(holder, mDatas.get(position).getUser().getUid(), sub_type);
            // The outer row container also opens the detail page, the same as rl_msg_limit.
            holder.contactitem_layout.setOnClickListener(view -> ARouter.getInstance().build("/main/dynamic/detail")
                    .withString("dynamicId", msgItem.getId()).navigation());
            //图片加载
            if (msgItem.getImages() != null && msgItem.getImages().size() > 0) {
                // The raw ArrayList is cast per element to String. A non-String element would
                // throw ClassCastException.
                ArrayList list = msgItem.getImages();
                if (sub_type != null && "1".equals(sub_type)) {
                    holder.layoutPhoto.setVisibility(View.GONE);

                    if (list != null && list.size() > 0) {
                        // The first image is kept in lorderel_img.
                        lorderel_img = (String) list.get(0);
                        Picasso.with(mContext)
                                .load(lorderel_img)
                                .placeholder(R.drawable.linkimg)
                                .error(R.drawable.linkimg)
                                .centerCrop()
                                .fit()
                                .into(holder.iv_lorderel_news);
                    } else {
                        Picasso.with(mContext)
                                .load(R.drawable.linkimg)
                                .placeholder(R.drawable.linkimg)
                                .error(R.drawable.linkimg)
                                .centerCrop()
                                .fit()
                                .into(holder.iv_lorderel_news);
                    }

                } else if (sub_type != null && "0".equals(sub_type)) {
                    // sub_type "0" shows the image grid. The other sub_types hide it and show a
                    // single image inside their card.
                    holder.layoutPhoto.setVisibility(View.VISIBLE);

                    // Bundles the URLs with msgItem's image width and height values for
                    // MultiImageView.
                    DynamicImageInfos dynamicImageInfos = new DynamicImageInfos();
                    dynamicImageInfos.setImages(list);
                    dynamicImageInfos.setImages_width(msgItem.images_width);
                    dynamicImageInfos.setImages_height(msgItem.images_height);

                    holder.layoutPhoto.setVisibility(View.VISIBLE);
                    holder.layoutPhoto.setDynamicImageInfos(dynamicImageInfos);
                    holder.layoutPhoto.setList(list);
                    holder.layoutPhoto.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            imageBrower(position, list, msgItem.getId());
                        }
                    });
                } else if (sub_type != null && "3".equals(sub_type)) {
                    holder.layoutPhoto.setVisibility(View.GONE);

                    if (list != null && list.size() > 0) {
                        lorderel_img = (String) list.get(0);
                        Picasso.with(mContext)
                                .load(lorderel_img)
                                .placeholder(R.drawable.linkimg)
                                .error(R.drawable.linkimg)
                                .centerCrop()
                                .fit()
                                .into(holder.iv_lorderel_news);
                    } else {
                        Picasso.with(mContext)
                                .load(R.drawable.linkimg)
                                .placeholder(R.drawable.linkimg)
                                .error(R.drawable.linkimg)
                                .centerCrop()
                                .fit()
                                .into(holder.iv_lorderel_news);
                    }

                } else if (sub_type != null && "4".equals(sub_type)) {
                    // sub_type "4" loads the first image into the circle card, falling back to the
                    // circle drawable. Sub_types "1" and "3" use linkimg instead.
                    holder.layoutPhoto.setVisibility(View.GONE);

                    if (list != null && list.size() > 0) {
                        lorderel_img = (String) list.get(0);
                        Picasso.with(mContext)
                                .load(lorderel_img)
                                .placeholder(R.drawable.circle)
                                .error(R.drawable.circle)
                                .centerCrop()
                                .fit()
                                .into(holder.iv_lorderel_circle);
                    } else {
                        Picasso.with(mContext)
                                .load(R.drawable.circle)
                                .placeholder(R.drawable.circle)
                                .error(R.drawable.circle)
                                .centerCrop()
                                .fit()
                                .into(holder.iv_lorderel_circle);
                    }

                }

            } else {
                // With no images the grid is hidden. Cards for "3" and "4" are reset to their
                // placeholder drawable, so a recycled holder does not keep the previous item's
                // picture.
                holder.layoutPhoto.setVisibility(View.GONE);
                if (sub_type != null && "3".equals(sub_type)) {
                    Picasso.with(mContext)
                            .load(R.drawable.linkimg)
                            .placeholder(R.drawable.linkimg)
                            .error(R.drawable.linkimg)
                            .centerCrop()
                            .fit()
                            .into(holder.iv_lorderel_news);
                } else if (sub_type != null && "4".equals(sub_type)) {
                    Picasso.with(mContext)
                            .load(R.drawable.circle).placeholder(R.drawable.circle)
                            .error(R.drawable.circle).centerCrop()
                            .fit()
                            .into(holder.iv_lorderel_circle);
                }

            }
        }
    }

    public void onBindAdsViewHolder(AdsViewHolder holder, int i, DynamicInfo msgItem) {
        // Binds one ad row. The title goes into the name view and the subtitle into the company
        // view. The avatar comes from msgItem.avatar, and the date from created_at. Likes and
        // replies are filled with type "2". The comment, like and more listeners are the ad
        // variants. Three views open the ad's web page.
        if (i == 0) {
            holder.ll_bg.setVisibility(View.GONE);
        } else {
            holder.ll_bg.setVisibility(View.GONE);
        }
        holder.username.setText(msgItem.title);
        holder.ibDynamicmore.setVisibility(View.VISIBLE);
        holder.company.setText(msgItem.subtitle);

        if (!TextUtils.isEmpty(msgItem.getContent())) {
            String content = msgItem.getContent();
            // The text is normalised by StringUtils.ToDBC before display. Null or empty content
            // hides msg instead.
            content = StringUtils.ToDBC(content);
            holder.msg.setText(content);
            holder.msg.setVisibility(View.VISIBLE);
        } else {
            holder.msg.setVisibility(View.GONE);
        }

        if (msgItem.avatar != null && !"".equals(msgItem.avatar)) {
            String url = ImageUtils.getImagePath(msgItem.avatar, 90, 90, 2);
            GlideUtil.setImageCircleHeadUrl(ContactsApplication.getInstance(), url, holder.headIcon);
        } else {
            GlideUtil.setImageCircleHeadUrl(ContactsApplication.getInstance(), "", holder.headIcon);
        }

        createdAt = msgItem.getCreated_at();
        if (createdAt == null || "".equals(createdAt.trim()) || "null".equals(createdAt.trim())) {
            // INVISIBLE keeps the date's space in the layout. The post bind uses GONE.
            holder.datetime.setVisibility(View.INVISIBLE);
        } else {
            holder.datetime.setVisibility(View.VISIBLE);
            holder.datetime.setText(timeUtils.getTime(createdAt));
        }
        boolean isHasName = false;

        // When the like list is null, the divider and the comment body are hidden and isHasName
        // stays false. When it is not null, the reply list must also be non-null.
        if (msgItem.getPraise() != null) {
            if (msgItem.getPraise().size() > 0 && msgItem.getReply().size() > 0) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            if (msgItem.getPraise().size() > 0 || msgItem.getReply().size() > 0) {
                zanDatas(msgItem, i, holder.favortListTv, holder.favortListAdapter);
                commentDatasRec(mDatas, i, holder.commentList, holder.commentAdapter, holder.line, "2");
                holder.digCommentBody.setVisibility(View.VISIBLE);
            } else {
                holder.digCommentBody.setVisibility(View.GONE);
            }
            PreferenceManager.getInstance();
            String meId = PreferenceManager.getCurrentUID();

            List<PraiseInfo> praise = msgItem.getPraise();
            if (praise != null && DynamicCommonUtils.isHasName(meId, praise)) {
                isHasName = true;
            }
        } else {
            holder.digCommentBody.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }

        // The ad overload of the comment listener. It sends type "2" with advert_id instead of
        // did.
        setOnClickImgCommentListener(i, holder.fl_img_comment);
        setOnClickZanListener(holder, holder.fl_img_zan, holder.img_zan, holder.tv_zan, i, msgItem, isHasName);
        setOnClickIibAdsListener(mDatas, i, parent, holder.fl_dynamicmore);
        // The ad's own type picks its news block and its images, whatever row was bound before.
        sub_type = msgItem.getSub_type();
        setLorderelDetail(holder.rl_lorderel_news, i, msgItem, sub_type);

        //图片加载
        if (msgItem.getImages() != null && msgItem.getImages().size() > 0) {
            ArrayList list = msgItem.getImages();
            // For ads, only sub_types "1" and "0" load images. "1" uses different placeholder and
            // error drawables and no centerCrop. Other sub_types with images leave layoutPhoto as
            // the recycled holder had it.
            if (sub_type != null && "1".equals(sub_type)) {
                holder.layoutPhoto.setVisibility(View.GONE);
                if (list != null && list.size() > 0) {
                    lorderel_img = (String) list.get(0);
                    Picasso.with(mContext).load(lorderel_img).placeholder(R.drawable.dyssmallimage)
                            .error(R.drawable.ic_circle_default)
                            .fit()
                            .into(holder.iv_lorderel_news);

                }

            } else if (sub_type != null && "0".equals(sub_type)) {
                holder.layoutPhoto.setVisibility(View.VISIBLE);

                DynamicImageInfos dynamicImageInfos = new DynamicImageInfos();
                dynamicImageInfos.setImages(list);
                dynamicImageInfos.setImages_width(msgItem.images_width);
                dynamicImageInfos.setImages_height(msgItem.images_height);
                holder.layoutPhoto.setVisibility(View.VISIBLE);
                holder.layoutPhoto.setDynamicImageInfos(dynamicImageInfos);
                holder.layoutPhoto.setList(list);
                holder.layoutPhoto.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        imageBrower(position, list, msgItem.getId());
                    }
                });

            }

        } else {
            holder.layoutPhoto.setVisibility(View.GONE);
        }
        // The row, the content area and the text view all open WebViewActivity with the ad's title
        // and url as the h5_title and h5_url extras.
        holder.contactitem_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("h5_title", msgItem.title);
                intent.putExtra("h5_url", msgItem.url);
                mContext.startActivity(intent);
            }

        });
        holder.layout_content.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("h5_title", msgItem.title);
            intent.putExtra("h5_url", msgItem.url);
            mContext.startActivity(intent);

        });
        holder.msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("h5_title", msgItem.title);
                intent.putExtra("h5_url", msgItem.url);
                mContext.startActivity(intent);
            }

        });

    }

    public void onEventMainThread(DeleteCommentEvent event) {
        // Only stores the event's config. Nothing here rebinds rows, so the deletion is applied
        // when commentDatasRec next binds the matching row.
        mCommentConfig = event.getmCommentItem();
    }

    public void setCirclePresenter(CirclePresenter presenter) {
        this.mPresenter = presenter;
    }


    /**
     * 用户名设置点击事件
     *
     * @param holder
     * @param sub_type
     */
    private void setOnClickUserNameListener(final CustomMgrViewHolder holder, final String uid, final String sub_type) {

        // The uid is read once per bind and captured by all five listeners below.
        PreferenceManager.getInstance();
        final String id = PreferenceManager.getCurrentUID();


        holder.username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user's own profile always opens BusinessCardActivity. Other users
                // open CommonLorderelCardActivity for sub_type "1", and BusinessCardActivity
                // otherwise.
                if (id.equals(uid)) {
                    Intent intent = new Intent(mContext, BusinessCardActivity.class);
                    intent.putExtra("uid", uid);
                    mContext.startActivity(intent);

                } else {
                    if (sub_type != null && "1".equals(sub_type)) {
                        Intent intent = new Intent(mContext, CommonLorderelCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        // The label, friend tag, position and company repeat the username's routing. All five
        // views lead to the same screen, so a change to the rule has to be made in each one.
        holder.txt_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals(uid)) {
                    Intent intent = new Intent(mContext, BusinessCardActivity.class);
                    intent.putExtra("uid", uid);
                    mContext.startActivity(intent);

                } else {
                    if (sub_type != null && "1".equals(sub_type)) {
                        Intent intent = new Intent(mContext, CommonLorderelCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        holder.txt_isfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals(uid)) {
                    Intent intent = new Intent(mContext, BusinessCardActivity.class);
                    intent.putExtra("uid", uid);
                    mContext.startActivity(intent);

                } else {
                    if (sub_type != null && "1".equals(sub_type)) {
                        Intent intent = new Intent(mContext, CommonLorderelCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        holder.position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals(uid)) {
                    Intent intent = new Intent(mContext, BusinessCardActivity.class);
                    intent.putExtra("uid", uid);
                    mContext.startActivity(intent);

                } else {
                    if (sub_type != null && "1".equals(sub_type)) {
                        Intent intent = new Intent(mContext, CommonLorderelCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        holder.company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals(uid)) {
                    Intent intent = new Intent(mContext, BusinessCardActivity.class);
                    intent.putExtra("uid", uid);
                    mContext.startActivity(intent);

                } else {
                    if (sub_type != null && "1".equals(sub_type)) {
                        Intent intent = new Intent(mContext, CommonLorderelCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * molbase官方动态详情界面
     *
     * @param relativeLayout
     * @param position
     * @param msgItem
     * @param sub_type
     */
    public void setLorderelDetail(RelativeLayout relativeLayout, final int position, final DynamicInfo msgItem, final String sub_type) {
        // The listener is set only when this item has an extra. When clicked, the handler reads
        // this item's own extra again.
        if (msgItem.getExtra() != null) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                private DynamicInfoExtra extrasClick;

                @Override
                public void onClick(View v) {

                    MobclickAgentEvents.actionEvent(mContext, "news", "read");
                    extrasClick = mDatas.get(position).getExtra();
                    if (extrasClick != null) {
                        String category = extrasClick.getCategory(); //文章类别
                        String link;
                        // Example: for sub_type "1" the link comes from the extra's url and the
                        // title from the item itself. Any other value uses the extra's link and
                        // the extra's title.
                        if (sub_type.equals("1")) {
                            link = extrasClick.getUrl(); //文章连接
                        } else {
                            link = extrasClick.getLink(); //文章连接
                        }
                        String shareUrl = extrasClick.getShare_url(); //文章分享链接
                        ArrayList images = msgItem.getImages();
                        // The share image is the item's first image, or "" when it has none.
                        String imgUrl = images != null && images.size() > 0 ? (String) images.get(0) : ""; //分享图片链接
                        String content = msgItem.getContent(); //文章内容
                        String title;
                        if (sub_type.equals("1")) {
                            title = msgItem.getTitle(); //文章标题
                        } else {
                            title = extrasClick.getTitle(); //文章标题
                        }

                        Intent intent = new Intent(mContext, LorderelNewsActivity.class);
                        intent.putExtra("category", category);
                        intent.putExtra("url", link);
                        intent.putExtra("shareUrl", shareUrl);
                        intent.putExtra("imgUrl", imgUrl);
                        intent.putExtra("content", content);
                        intent.putExtra("type", "lorderelOfficial");
                        intent.putExtra("title", title);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.showError(mContext, "地址错误");

                    }
                }
            });

        } else {
            // Clearing the listener stops a recycled card from still opening the previous item's
            // article.
            relativeLayout.setOnClickListener(null);
        }
    }

    /**
     * 用户头像设置点击事件
     */
    public void setOnClickUserHeadIconListener(final ImageView imageView, final String uid, final String sub_type) {


        PreferenceManager.getInstance();
        final String id = PreferenceManager.getCurrentUID();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the name and label clicks: own uid goes to BusinessCardActivity,
                // sub_type "1" goes to CommonLorderelCardActivity.
                if (id.equals(uid)) {
                    Intent intent = new Intent(mContext, BusinessCardActivity.class);
                    LogUtil.e("uuuu", uid);
                    intent.putExtra("uid", uid);
                    mContext.startActivity(intent);

                } else {
                    if (sub_type != null && "1".equals(sub_type)) {
                        Intent intent = new Intent(mContext, CommonLorderelCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 设置删除动态点击事件
     *
     * @param id
     * @param position
     */
    public void setOnClickDeleteListener(final TextView delete, final ViewGroup parent, final String id, final int position) {

        // Asks for confirmation first. On confirm it sends the delete with the SNAPI value from
        // PreferenceManager. On success it shows the server message, removes the item at the
        // position captured at bind time and refreshes every row, so all positions are
        // recalculated. A failure is passed to ToastUtils.handleError.
        delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.dialog_delete_dynamic);//消息正文
                builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getInstance();
                        String deleteSNAPI = PreferenceManager.getCurrentSNAPI();
                        deleteCall = MBRetrofitClient.getInstance().deleteDynamicDetail(deleteSNAPI, id);
                        deleteCall.enqueue(new MBJsonCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                                mDatas.remove(position);
                                notifyDataSetChanged();
                                super.onSuccess(response);
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                ToastUtils.handleError(mContext, t);
                                super.onFailure(call, t);
                            }
                        });
                    }
                });
                builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });


    }

    /**
     * 设置评论点击事件
     *
     * @param imageView
     * @param position
     */
    public void setOnClickImgCommentListener(final ImageView imageView, final int position, final DynamicInfo msgItem, final ViewGroup parent, final FrameLayout fl_img_comment, final boolean isHasName) {
        // Reports the position when the listener is bound. The tap then builds a PUBLIC comment
        // config for the post's did. The config has empty reply fields and commentPosition 0, and
        // no type is set.
        if (mGetPostionListener != null) {
            mGetPostionListener.getPostion(position, this.mCommentPosition);
        }
        fl_img_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "comment");
                if (mPresenter != null) {
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.did = mDatas.get(position).getId();
                    config.commentPosition = 0;
                    config.replyUser = "";
                    config.replyId = "";
                    config.comid = "";
                    mPresenter.showEditTextBody(config);

                }

            }

        });
    }

    /**
     * Ad variant. It differs from the post version only in setting type "2" and advert_id in place
     * of did.
     */
    public void setOnClickImgCommentListener(final int position, final FrameLayout fl_img_comment) {
        if (mGetPostionListener != null) {
            mGetPostionListener.getPostion(position, this.mCommentPosition);
        }
        fl_img_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "comment");
                if (mPresenter != null) {
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.commentPosition = 0;
                    config.replyUser = "";
                    config.replyId = "";
                    config.comid = "";
                    config.type = "2";
                    config.advert_id = mDatas.get(position).getId();
                    mPresenter.showEditTextBody(config);

                }

            }

        });
    }

    /**
     * 设置评论点击事件
     *
     * @param linearLayout
     * @param position
     */
    public void setOnClickCommentListener(LinearLayout linearLayout, final int position, final List<DynamicInfo> mDatas, final PopupWindow popupWindow) {

        // Popup variant of the post comment listener. It dismisses the popup before opening the
        // comment input.
        if (mGetPostionListener != null) {
            mGetPostionListener.getPostion(position, this.mCommentPosition);
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "comment");
                if (mPresenter != null) {
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.did = mDatas.get(position).getId();
                    config.commentPosition = 0;
                    config.replyUser = "";
                    config.replyId = "";
                    config.comid = "";
                    mPresenter.showEditTextBody(config);
                }


            }
        });


    }


    /**
     * 动态赞点击事件
     *
     * @param view
     */
    public void setOnClickZanListener(final CustomMgrViewHolder holder, View view, final LottieAnimationView img_zan, final TextView tv_zan, final int position, final DynamicInfo msgItem, final boolean isHasName) {

        // Sets the icon for the bound like state, then accepts at most one tap per 1000 ms so a
        // quick double tap sends a single request.
        isHasZanDatas(holder.img_zan, holder.tv_zan, isHasName);
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    PreferenceManager.getInstance();
                    if (PreferenceManager.getCurrentNAME().equals(mDatas.get(position).getPraise())) {
                        return;
                    }
                    {
                        boolean zan;
                        PreferenceManager.getInstance();
                        String meId = PreferenceManager.getCurrentUID();
                        List<PraiseInfo> praise = mDatas.get(position).getPraise();
                        // The captured isHasName picks the action, and the live like list is
                        // checked again before the presenter is called. Example: the row is bound
                        // unliked, and the first tap calls addFavort. If the presenter has added
                        // the user to the list, a later tap before the next rebind finds the name
                        // already present and does nothing. Unliking calls deleteFavort and shows
                        // a progress dialog.
                        if (!isHasName) {
                            zan = true;
                            if (praise != null && !DynamicCommonUtils.isHasName(meId, praise)) {
                                mPresenter.addFavort(position, mDatas.get(position), holder.img_zan);

                            }
                        } else {
                            zan = false;
                            if (praise != null && DynamicCommonUtils.isHasName(meId, praise)) {
                                mPresenter.deleteFavort(position, mDatas.get(position));
                                ProgressDialogUtils.create(mContext);
                            }
                        }
                        // Only unliking resets the icon here. After a like, the icon is left to
                        // the animation view passed to addFavort.
                        if (zan == false) {
                            holder.img_zan.setImageResource(R.drawable.zan_normal);
                            holder.tv_zan.setTextColor(mContext.getResources().getColor(R.color.color_ABADC4));
                        }
                    }

                });
    }

    /**
     * 动态赞点击事件
     *
     * @param view
     */
    public void setOnClickZanListener(final AdsViewHolder holder, View view, final ImageView img_zan, final TextView tv_zan, final int position, final DynamicInfo msgItem, final boolean isHasName) {
        //判断赞列表中是否存在当前用户
        isHasZanDatas(holder.img_zan, holder.tv_zan, isHasName);
        // Ad version of the like flow. It follows the same throttle and the same double check, but
        // calls addFavortAds and deleteFavortAds.
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    PreferenceManager.getInstance();
                    if (PreferenceManager.getCurrentNAME().equals(mDatas.get(position).getPraise())) {
                        return;
                    }
                    {
                        boolean zan;
                        PreferenceManager.getInstance();
                        String meId = PreferenceManager.getCurrentUID();
                        List<PraiseInfo> praise = mDatas.get(position).getPraise();
                        if (!isHasName) {
                            zan = true;
                            if (praise != null && !DynamicCommonUtils.isHasName(meId, praise)) {
                                mPresenter.addFavortAds(position, mDatas.get(position), holder.img_zan);

                            }
                        } else {
                            zan = false;
                            if (praise != null && DynamicCommonUtils.isHasName(meId, praise)) {
                                mPresenter.deleteFavortAds(position, mDatas.get(position));
                                ProgressDialogUtils.create(mContext);
                            }

                        }
                        if (zan == false) {
                            holder.img_zan.setImageResource(R.drawable.zan_normal);
                            holder.tv_zan.setTextColor(mContext.getResources().getColor(R.color.color_ABADC4));
                        }
                    }


                });


    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Plain holder for a footer row. It binds no child views.
         */
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Looks up every post view once per holder. It also builds the like-list adapter and a comment
     * RecyclerView with a vertical LinearLayoutManager. mContext must already be set when a holder
     * is created, because both are constructed with it.
     */
    protected class CustomMgrViewHolder extends RecyclerView.ViewHolder {
        /*点赞以及板评论*/ FavortListView favortListTv;
        /* 点赞以及板评论*/ FavortListAdapter favortListAdapter;
        /* 评论列表*/ RecyclerView commentList;
        /*点赞以及板评论*/ CommentRecAdapter commentAdapter;
        /*点赞以及板评论*/ LinearLayout digCommentBody;

        /*虚线*/ View line;
        /*友情标识*/ TextView txt_isfriend;
        /*更多按钮*/ FrameLayout fl_dynamicmore;
        /*评论图标*/ FrameLayout fl_img_comment;
        /*赞图标*/ View fl_img_zan;
        /*赞图标*/ LottieAnimationView img_zan;
        /*赞*/ TextView tv_zan;
        /*molbase官方消息*/ ImageView iv_lorderel_news;
        /*molbase官方消息模块*/ RelativeLayout rl_lorderel_news;
        /*molbase官方标题*/ TextView tv_lorderel_news;

        RelativeLayout ll_bg;
        /*contact content layout*/ LinearLayout contactitem_layout;
        /*动态内容区域*/ View rl_msg_limit;
        /*头像*/ ImageView headIcon, user_type;
        /*用户名*/ TextView username;
        /*标签*/ TextView txt_type;
        /*职位*/ TextView position;
        /* 公司*/ TextView company;
        /*动态详情*/ ExpandableTextView msg;
        /*来自动态组*/ TextView form_group;
        /*时间*/ TextView datetime, delete;
        /*动态内容中的东西*/ ImageView img_comment;
        /*更多*/ android.widget.ImageButton ibDynamicmore;
        /*图片集合*/ MultiImageView layoutPhoto;
        /*molbase圈子*/ RelativeLayout rl_lorderel_circle;
        /*molbase圈子名称*/ TextView tv_lorderel_circle_name;
        /*molbase圈子内容*/ TextView tv_lorderel_circle_content;
        /*molbase圈子头像*/ ImageView iv_lorderel_circle;
        CustomMgrViewHolder(View view) {
            super(view);

            rl_msg_limit = view.findViewById(R.id.rl_msg_limit);
            headIcon = (ImageView) view.findViewById(R.id.msg_item_head_icon);
            user_type = (ImageView) view.findViewById(R.id.user_type);
            username = (TextView) view.findViewById(R.id.txt_content);
            txt_type = (TextView) view.findViewById(R.id.txt_type);
            position = (TextView) view.findViewById(R.id.txt_position);
            company = (TextView) view.findViewById(R.id.txt_company);
            msg = (ExpandableTextView) view.findViewById(R.id.txt_msg_limit);
            form_group = (TextView) view.findViewById(R.id.txt_address);
            datetime = (TextView) view.findViewById(R.id.txt_time);
            delete = (TextView) view.findViewById(R.id.txt_delete);
            img_comment = (ImageView) view.findViewById(R.id.img_comment);
            ibDynamicmore = (android.widget.ImageButton) view.findViewById(R.id.ib_dynamicmore);
            layoutPhoto = (MultiImageView) view.findViewById(R.id.layout_photo);
            favortListTv = (FavortListView) view.findViewById(R.id.favortListTv);

            favortListAdapter = new FavortListAdapter(mContext);
            favortListTv.setAdapter(favortListAdapter);
            commentList = view.findViewById(R.id.commentList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            commentList.setLayoutManager(linearLayoutManager);
            // The adapter starts with no data. commentDatasRec later supplies the item's reply
            // list through setNewData.
            commentAdapter = new CommentRecAdapter(null);
            commentList.setAdapter(commentAdapter);
            digCommentBody = (LinearLayout) view.findViewById(R.id.digCommentBody);
            line = view.findViewById(R.id.lin_dig);
            txt_isfriend = view.findViewById(R.id.txt_isfriend);
            fl_dynamicmore = view.findViewById(R.id.fl_dynamicmore);
            fl_img_comment = view.findViewById(R.id.fl_img_comment);
            fl_img_zan = view.findViewById(R.id.fl_img_zan);
            img_zan = (LottieAnimationView) view.findViewById(R.id.img_zan);
            tv_zan = (TextView) view.findViewById(R.id.tv_zan);
            iv_lorderel_news = (ImageView) view.findViewById(R.id.iv_lorderel_news);
            rl_lorderel_news = (RelativeLayout) view.findViewById(R.id.rl_lorderel_news);
            tv_lorderel_news = (TextView) view.findViewById(R.id.tv_lorderel_news);
            ll_bg = (RelativeLayout) view.findViewById(R.id.ll_bg);
            contactitem_layout = (LinearLayout) view.findViewById(R.id.contactitem_layout);
            rl_lorderel_circle = (RelativeLayout) view.findViewById(R.id.rl_lorderel_circle);
            tv_lorderel_circle_name = (TextView) view.findViewById(R.id.tv_lorderel_circle_name);
            tv_lorderel_circle_content = (TextView) view.findViewById(R.id.tv_lorderel_circle_content);
            iv_lorderel_circle = (ImageView) view.findViewById(R.id.iv_lorderel_circle);

        }

    }

    /**
     * Holder for ad rows. Unlike the post holder, its more view is a TextView, it adds
     * layout_content, and it has no delete, friend, form-group binding or circle card views.
     */
    protected class AdsViewHolder extends RecyclerView.ViewHolder {
        /*点赞以及板评论*/
        FavortListView favortListTv;
        /* 点赞以及板评论*/
        FavortListAdapter favortListAdapter;
        /* 评论列表*/
        RecyclerView commentList;
        /*点赞以及板评论*/
        CommentRecAdapter commentAdapter;

        /*点赞以及板评论*/
        LinearLayout digCommentBody;

        /*虚线*/
        View line;

        /*更多按钮*/
        FrameLayout fl_dynamicmore;

        /*评论图标*/
        FrameLayout fl_img_comment;

        /*赞图标*/
        View fl_img_zan;
        /*赞图标*/
        LottieAnimationView img_zan;
        /*赞*/
        TextView tv_zan;

        /*molbase官方消息*/
        ImageView iv_lorderel_news;

        /*molbase官方消息模块*/
        RelativeLayout rl_lorderel_news;

        /*molbase官方标题*/
        TextView tv_lorderel_news;

        RelativeLayout ll_bg;

        /*contact content layout*/
        LinearLayout contactitem_layout;

        /*广告内容区域*/
        LinearLayout layout_content;

        /*头像*/
        ImageView headIcon, user_type;
        /*用户名*/
        TextView username;

        /*标签*/
        TextView txt_type;
        /*职位*/
        TextView position;
        /* 公司*/
        TextView company;

        /*动态详情*/
        ExpandableTextView msg;

        /*来自动态组*/
        TextView form_group;
        /*时间*/
        TextView datetime;
        /*动态内容中的东西*/
        ImageView img_comment;
        /*更多*/
        TextView ibDynamicmore;
        /*图片集合*/
        MultiImageView layoutPhoto;

        AdsViewHolder(View view) {
            super(view);
            headIcon = (ImageView) view.findViewById(R.id.msg_item_head_icon);
            user_type = (ImageView) view.findViewById(R.id.user_type);
            username = (TextView) view.findViewById(R.id.txt_content);
            txt_type = (TextView) view.findViewById(R.id.txt_type);
            position = (TextView) view.findViewById(R.id.txt_position);
            company = (TextView) view.findViewById(R.id.txt_company);
            msg = (ExpandableTextView) view.findViewById(R.id.txt_msg_limit);
            form_group = (TextView) view.findViewById(R.id.txt_address);
            datetime = (TextView) view.findViewById(R.id.txt_time);
            img_comment = (ImageView) view.findViewById(R.id.img_comment);
            ibDynamicmore = (TextView) view.findViewById(R.id.ib_dynamicmore);
            layoutPhoto = (MultiImageView) view.findViewById(R.id.layout_photo);
            favortListTv = (FavortListView) view.findViewById(R.id.favortListTv);

            favortListAdapter = new FavortListAdapter(mContext);
            favortListTv.setAdapter(favortListAdapter);

            commentList = view.findViewById(R.id.commentList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            commentList.setLayoutManager(linearLayoutManager);
            commentAdapter = new CommentRecAdapter(null);
            commentList.setAdapter(commentAdapter);

            digCommentBody = (LinearLayout) view.findViewById(R.id.digCommentBody);
            line = view.findViewById(R.id.lin_dig);
            fl_dynamicmore = view.findViewById(R.id.fl_dynamicmore);
            fl_img_comment = view.findViewById(R.id.fl_img_comment);
            fl_img_zan = view.findViewById(R.id.fl_img_zan);
            img_zan = (LottieAnimationView) view.findViewById(R.id.img_zan);
            tv_zan = (TextView) view.findViewById(R.id.tv_zan);
            iv_lorderel_news = (ImageView) view.findViewById(R.id.iv_lorderel_news);
            rl_lorderel_news = (RelativeLayout) view.findViewById(R.id.rl_lorderel_news);
            tv_lorderel_news = (TextView) view.findViewById(R.id.tv_lorderel_news);
            ll_bg = (RelativeLayout) view.findViewById(R.id.ll_bg);
            contactitem_layout = (LinearLayout) view.findViewById(R.id.contactitem_layout);
            layout_content = (LinearLayout) view.findViewById(R.id.layout_content);

        }

    }

    public void switchMore(String type) {
        // Acts on the choice returned from the post menu. "1" opens AddingFriendsActivity for the
        // user recorded by the last more tap. "2" opens WhistleBlowingActivity for selectId with
        // type "1". Any other value does nothing, and a null type throws.
        if (type.equals("1")) {
            //加为好友
            Intent intent = new Intent(mContext, AddingFriendsActivity.class);
            intent.putExtra("friend_uid", friend_uid);
            intent.putExtra("realname", realname);
            mContext.startActivity(intent);
        } else if (type.equals("2")) {
            //举报
            Intent intent = new Intent(mContext, WhistleBlowingActivity.class);
            intent.putExtra("id", selectId);
            intent.putExtra("type", "1");
            mContext.startActivity(intent);

        }
    }

    /**
     * Poster uid and real name recorded when a post's more button is tapped. switchMore("1") reads
     * them.
     */
    public String friend_uid;
    public String realname;

    /**
     * 设置动态列表中更多按钮监听事件
     *
     * @param ibDynamicmore
     * @param id
     */
    public void setOnClickIibDynamicmoreListener(android.widget.ImageButton ibDynamicmore, final String id, final List<DynamicInfo> dynamicInfos, final int mPosition, ViewGroup viewGroup, final FrameLayout fl_dynamicmore) {
        new DynamicPopupWindows(viewGroup);
        //更多
        fl_dynamicmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu activity reads its items from the extras "one", "two", "three", "fours"
                // and "four". "two" offers adding a friend only for another user who is not
                // already a friend (is_friend not "1"). If either uid is empty, "two" is not set
                // at all.
                Intent intent = new Intent();
                PreferenceManager.getInstance();
                String meId = PreferenceManager.getCurrentUID();
                String uid = dynamicInfos.get(mPosition).getUser().getUid();
                String isFriend = dynamicInfos.get(mPosition).getIs_friend();
                if (meId != null && !"".equals(meId) && uid != null && !"".equals(uid)) {
                    if (meId.equals(uid) || "1".equals(isFriend)) {
                        intent.putExtra("two", "无");
                    } else {
                        intent.putExtra("two", "加为好友");
                    }
                }

                intent.putExtra("one", "无");
                intent.putExtra("three", "举报");
                intent.putExtra("fours", "无");
                intent.putExtra("four", "取消");
                // These fields are written before the menu starts so that switchMore can still
                // find the tapped post after the result comes back.
                selectId = id;//点选的id
                friend_uid = dynamicInfos.get(mPosition).getUser().getUid();
                realname = dynamicInfos.get(mPosition).getUser().getRealname();
                intent.setClass(mContext, MyInquirySelectPopupWindow.class);
                ((MainActivity) mContext).startActivityForResult(intent, 2005);
            }

        });
    }


    public void switchAdsMore(String type) {
        // Acts on the choice returned from the ad menu for the ad at selectPos. Example: after a
        // tap on the ad at index 3, a "1" records mDatas[3].position in mDeleteAds, removes that
        // entry and refreshes every row. A "2" opens the ad's web page.
        if (type.equals("1")) {
            mDeleteAds.add(mDatas.get(selectPos).position);
            mDatas.remove(selectPos);
            setmDatas(mDatas);
            notifyDataSetChanged();
        } else if (type.equals("2")) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("h5_title", mDatas.get(selectPos).title);
            intent.putExtra("h5_url", mDatas.get(selectPos).url);
            mContext.startActivity(intent);
        }
    }

    /**
     * 设置广告中更多按钮监听事件
     *
     * @param position
     */
    public void setOnClickIibAdsListener(final List<DynamicInfo> dynamicInfos, final int mPosition, ViewGroup viewGroup,
                                          final FrameLayout fl_dynamicmore) {

        new DynamicPopupWindows(viewGroup);
        //更多
        fl_dynamicmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad menu's items are fixed. It is started with request code 2006 and the post
                // menu with 2005, so the two results can be told apart.
                Intent intent = new Intent();
                intent.putExtra("one", "无");
                intent.putExtra("two", "我不感兴趣");
                intent.putExtra("three", "赞助商广告");
                intent.putExtra("fours", "无");
                intent.putExtra("four", "取消");
                selectPos = mPosition;//点选的位置
                intent.setClass(mContext, MyInquirySelectPopupWindow.class);
                ((MainActivity) mContext).startActivityForResult(intent, 2006);
            }

        });
    }


    /**
     * Callback fired while a comment listener is being bound. It receives that row's position and
     * mCommentPosition.
     */
    public interface GetPostionListener {
        void getPostion(int postion, int commentPosition);
    }

    public void setGetPostionListener(GetPostionListener mGetPostionListener) {
        this.mGetPostionListener = mGetPostionListener;
    }

    /**
     * @param datas
     * @param mPosition
     * @param commentList
     * @param commentAdapter
     * @param view
     * @param type           区分动态（"1"）还是广告
     */
    public void commentDatasRec(final List<DynamicInfo> datas, final int mPosition, final RecyclerView
            commentList, CommentRecAdapter commentAdapter, View view, final String type) {

        // With no replies the list is hidden and nothing else happens. Otherwise the divider
        // follows the like list, listeners are set, any pending deletion for this row is applied,
        // and the adapter gets the item's reply list.
        if (datas.get(mPosition).getReply().size() > 0) {
            if (datas.get(mPosition).getPraise().size() > 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            commentAdapter.setOnItemListener(new CommentRecAdapter.OnItemListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "reply");
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = mPosition;
                    config.commentPosition = commentPosition;
                    config.commentType = CommentConfig.Type.REPLY;
                    // Replying to a comment targets its author's name and uid. A post row (type
                    // "1") sends did and an ad row sends advert_id.
                    config.replyUser = datas.get(mPosition).getReply().get(commentPosition).getName();
                    config.replyId = datas.get(mPosition).getReply().get(commentPosition).getUid();
                    if (type.equals("1")) {
                        config.did = datas.get(mPosition).getId();
                        config.type = "1";
                    } else {
                        config.type = "2";
                        config.advert_id = datas.get(mPosition).getId();
                    }
                    mPresenter.showEditTextBody(config);
                }

                @Override
                public boolean onItemLongClick(int commentPosition) {

                    CommentConfig config = new CommentConfig();
                    config.dyPosition = mPosition;
                    config.commentPosition = commentPosition;
                    config.replyUser = datas.get(mPosition).getReply().get(commentPosition).getName();
                    config.replyId = datas.get(mPosition).getReply().get(commentPosition).getUid();
                    if (type.equals("1")) {
                        config.type = "1";
                        config.did = datas.get(mPosition).getId();
                    } else {
                        config.type = "2";
                        config.advert_id = datas.get(mPosition).getId();
                    }
                    config.comid = datas.get(mPosition).getReply().get(commentPosition).getId();
                    PreferenceManager.getInstance();
                    String meId = PreferenceManager.getCurrentUID();
                    // Only the author of a comment may delete it. Long presses on other users'
                    // comments do nothing, and the handler returns false in every case.
                    if (meId.equals(datas.get(mPosition).getReply().get(commentPosition).getUid())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(R.string.dialog_delete_dynamic);//消息正文
                        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceManager.getInstance();
                                PreferenceManager.getCurrentSNAPI();
                                if (mPresenter != null) {
                                    if (config != null) {
                                        String comid = config.getComid();
                                        mPresenter.deleteComment(mPosition, comid, config);
                                    }

                                }

                            }
                        });
                        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                    return false;
                }
            });

            // Example: an event with dyPosition 2 and commentPosition 1 removes reply 1 from item
            // 2 when row 2 is bound, then clears mCommentConfig. Rows with other indexes leave it
            // in place. A commentPosition of -1 removes nothing.
            if (mCommentConfig != null && mCommentConfig.dyPosition == mPosition) {
                int deletePosition = mCommentConfig.getCommentPosition();
                mCommentConfig = null;
                if (deletePosition != -1) {
                    datas.get(mPosition).getReply().remove(deletePosition);
                }
            }

            commentAdapter.setNewData(datas.get(mPosition).getReply());
            commentAdapter.notifyDataSetChanged();
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as commentDatasRec, but for a CommentListView with a CommentAdapter and separate
     * click and long-click listeners. For post rows it sets did but leaves config.type unset.
     */
    public void commentDatas(final List<DynamicInfo> datas, final int mPosition, final CommentListView
            commentList, CommentAdapter commentAdapter, View view, final String type) {

        if (datas.get(mPosition).getReply().size() > 0) {
            if (datas.get(mPosition).getPraise().size() > 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "reply");
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = mPosition;
                    config.commentPosition = commentPosition;
                    config.commentType = CommentConfig.Type.REPLY;
                    config.replyUser = datas.get(mPosition).getReply().get(commentPosition).getName();
                    config.replyId = datas.get(mPosition).getReply().get(commentPosition).getUid();
                    if (type.equals("1")) {
                        config.did = datas.get(mPosition).getId();
                    } else {
                        config.type = "2";
                        config.advert_id = datas.get(mPosition).getId();
                    }
                    mPresenter.showEditTextBody(config);
                }
            });
            commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = mPosition;
                    config.commentPosition = commentPosition;
                    config.replyUser = datas.get(mPosition).getReply().get(commentPosition).getName();
                    config.replyId = datas.get(mPosition).getReply().get(commentPosition).getUid();
                    if (type.equals("1")) {
                        config.did = datas.get(mPosition).getId();
                    } else {
                        config.type = "2";
                        config.advert_id = datas.get(mPosition).getId();
                    }
                    config.comid = datas.get(mPosition).getReply().get(commentPosition).getId();
                    PreferenceManager.getInstance();
                    String meId = PreferenceManager.getCurrentUID();
                    if (meId.equals(datas.get(mPosition).getReply().get(commentPosition).getUid())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(R.string.dialog_delete_dynamic);//消息正文
                        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceManager.getInstance();
                                PreferenceManager.getCurrentSNAPI();
                                if (mPresenter != null) {
                                    if (config != null) {
                                        String comid = config.getComid();
                                        mPresenter.deleteComment(mPosition, comid, config);
                                    }

                                }

                            }
                        });
                        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }


                }
            });
            if (mCommentConfig != null) {
                int deletePosition = mCommentConfig.getCommentPosition();
                if (deletePosition != -1) {
                    datas.get(mPosition).getReply().remove(deletePosition);
                }
            }

            commentAdapter.setDatas(datas.get(mPosition).getReply());
            commentAdapter.notifyDataSetChanged();
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }
    }

    //图片集合跳转显示
    public void imageBrower(int position, ArrayList<String> urls, String id) {
        // Opens the image pager with the full URL list, the tapped index and the item id as
        // extras.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    protected class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * The banner holder carries only the banner layout, found by
         * R.id.banner_image_adapter_industry.
         */
        BannerImageLayout mBannerImageLayout;

        public BannerViewHolder(View itemView) {
            super(itemView);
            mBannerImageLayout = (BannerImageLayout) itemView.findViewById(R.id.banner_image_adapter_industry);
        }
    }

    public void zanDatas(final DynamicInfo msgItem, int mPosition, FavortListView favortListTv, FavortListAdapter favortListAdapter) {
        // Fills the like list when it is non-empty and hides it otherwise. Tapping a liker's name
        // opens BusinessCardActivity for that liker's uid; both branches of the uid check do the
        // same thing.
        if (msgItem.getPraise() != null && msgItem.getPraise().size() > 0) {
            List<PraiseInfo> datas = msgItem.getPraise();
            favortListTv.setSpanClickListener(new ISpanClick() {
                @Override
                public void onClick(int position) {
                    PreferenceManager.getInstance();
                    String meId = PreferenceManager.getCurrentUID();
                    String uid = msgItem.getPraise().get(position).getUid();
                    if (meId.equals(uid)) {
                        Intent intent = new Intent(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BusinessCardActivity.class);
                        intent.putExtra("uid", uid);
                        mContext.startActivity(intent);
                    }
                }
            });
            favortListAdapter.setDatas(datas, mPosition);
            favortListAdapter.notifyDataSetChanged();
            favortListTv.setVisibility(View.VISIBLE);
        } else {
            favortListTv.setVisibility(View.GONE);

        }
    }

    //判断是否存在赞
    public void isHasZanDatas(LottieAnimationView img_zan, TextView tv_zan, boolean isHasName) {
        // Liked rows get zan_press_full with color_3f6bdc, and unliked rows get zan_normal with
        // color_ABADC4. It is called on every bind so a recycled holder drops the previous row's
        // like state.
        if (isHasName == false) {
            img_zan.setImageResource(R.drawable.zan_normal);
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.color_ABADC4));
        } else {
            img_zan.setImageResource(R.drawable.zan_press_full);
            tv_zan.setTextColor(mContext.getResources().getColor(R.color.color_3f6bdc));
        }
    }
}
