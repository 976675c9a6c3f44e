/*
 * Binds a list of dynamic posts from a search to the rows of an Android list, reusing each row's
 * child views through a ViewHolder kept in the row's tag. getView picks one of two row layouts
 * from the item's sub_type. "1" gives a news card built from the item's extra and first image. "0"
 * gives a user post with keyword-highlighted text and an image grid. After that, getView fills the
 * likes and replies and rebinds every click listener: profile labels, delete, a more-menu popup
 * and a like/comment popup. Liking, commenting and comment deletion are passed to the
 * CirclePresenter given to setCirclePresenter. A DeleteCommentEvent leaves a pending reply removal
 * that commentDatas applies the next time that row is bound.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentAdapter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentItem;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.FavortItem;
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
import com.lorderel.contactsapp.module.dynamic.view.ExpandableTextView;
import com.lorderel.contactsapp.module.dynamic.view.MultiImageView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DynamicInfo;
import com.lorderel.contactsapp.protocol.model.DynamicInfoExtra;
import com.lorderel.contactsapp.protocol.model.Reply;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.DimensUtils;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.IndustryTimeUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Rows are read by index from mDatas, which holds the caller's list itself. Changes made through
 * getmDatas or setmDatas show up only after the caller calls notifyDataSetChanged; the one place
 * this class calls it for them is the successful delete of a post.
 */
public class SearchIndustryListAdapter extends BaseAdapter {
    private Context mContext;
    private List<DynamicInfo> mDatas;
    private FragmentActivity mActivity;
    private DynamicInfoExtra extras;
    private IndustryTimeUtils timeUtils;
    private FrameLayout fl_dynamicmore;
    private FrameLayout fl_img_comment;
    private boolean isPopupMore = false;
    private boolean isPopupComment = false;
    private CirclePresenter mPresenter;
    /**
     * Read once in the constructor and compared in getView with each row's uid to choose between
     * the delete button and the more-menu button.
     */
    private String meId;
    /**
     * Scratch value overwritten on every bind; it holds nothing between rows.
     */
    private String createdAt;
    private boolean isZan;
    private FavortItem favortItem = new FavortItem();
    /**
     * Pending reply removal set by onEventMainThread. commentDatas applies it and sets it back to
     * null when it binds the row whose position matches dyPosition.
     */
    private CommentConfig mCommentConfig;
    private boolean isTextMore;
    /**
     * When non-empty, the content of "0" rows is passed through DynamicCommonUtils.highLight so
     * matches of this keyword are marked.
     */
    private String mKeyWord;
    /**
     * Reassigned on every bind, so after getView returns it holds the last row's value. Listeners
     * get the row's own value as a parameter instead of reading this field.
     */
    private String sub_type;
    private List<CommentItem> commentDatas;
    private DynamicGridAdapter dynamicGridAdapter;
    private List<Reply> replyList;
    /**
     * Time of the last accepted like tap. It is shared by every row, so a tap on any row within
     * 700 ms of an accepted one is dropped.
     */
    private long mLasttime = 0L;
    /**
     * Two-element buffer that getLocationOnScreen fills with the tapped view's screen x and y.
     * Both popups read index 1 as the top edge.
     */
    private int[] viewLocation;
    /**
     * Set only here, so getPostion always receives -1 as its comment position.
     */
    private int mCommentPosition = -1;
    /**
     * Returns the live list, so edits through it affect what the adapter shows the next time it is
     * refreshed.
     */
    public List<DynamicInfo> getmDatas() {
        return mDatas;
    }

    /**
     * The current UID is read once here, so the delete-button check keeps using the user who was
     * current when the adapter was built.
     */
    public SearchIndustryListAdapter(Context context, List<DynamicInfo> mDatas, FragmentActivity activity) {
        mContext = context;
        this.mDatas = mDatas;
        mActivity = activity;
        timeUtils = new IndustryTimeUtils();
        viewLocation = new int[2];
        // The instance returned by getInstance is discarded. This call-then-static-read pairing
        // comes before every getCurrentUID read in this class.
        PreferenceManager.getInstance();
        meId = PreferenceManager.getCurrentUID();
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
     * The activity serves as both the inflation and launch Context and as the FragmentActivity.
     */
    public SearchIndustryListAdapter(List<DynamicInfo> msgLists, FragmentActivity activity) {
        this(activity, msgLists, activity);
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list asks for no views.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public DynamicInfo getItem(int position) {

        // Null only when there is no list. Otherwise get throws for an index outside the list.
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids move when a post is removed from the middle.
        return position;
    }

    @Override
    public int getItemViewType(int position) {


        // Every row uses the same layout, so a recycled view may come from either sub_type. That
        // is why each bind must set every visibility that depends on sub_type again.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // Rows are only requested for positions below getCount, so mDatas is non-null when this
        // runs.
        final DynamicInfo msgItem = mDatas.get(position);
        if (convertView == null) {
            // Inflated with no parent, so the root layout's params are not resolved against the
            // list.
            view = LayoutInflater.from(mContext).inflate(R.layout.search_layout_item_dy, null);
            // Child views are looked up once per inflated row and then reached through the tag on
            // later binds.
            viewHolder = new ViewHolder();
            viewHolder.headIcon = (ImageView) view.findViewById(R.id.msg_item_head_icon);
            viewHolder.user_type = (ImageView) view.findViewById(R.id.user_type);
            viewHolder.username = (TextView) view.findViewById(R.id.txt_content);
            viewHolder.txt_type = (TextView) view.findViewById(R.id.txt_type);
            viewHolder.position = (TextView) view.findViewById(R.id.txt_position);
            viewHolder.company = (TextView) view.findViewById(R.id.txt_company);
            viewHolder.msg = (ExpandableTextView) view.findViewById(R.id.txt_msg_limit);
            viewHolder.form_group = (TextView) view.findViewById(R.id.txt_address);
            viewHolder.datetime = (TextView) view.findViewById(R.id.txt_time);
            viewHolder.delete = (TextView) view.findViewById(R.id.txt_delete);
            viewHolder.img_comment = (ImageView) view.findViewById(R.id.img_comment);
            viewHolder.ibDynamicmore = (ImageButton) view.findViewById(R.id.ib_dynamicmore);
            viewHolder.layoutPhoto = (MultiImageView) view.findViewById(R.id.layout_photo);
            viewHolder.favortListTv = (FavortListView) view.findViewById(R.id.favortListTv);
            // Each inflated row owns its own like and comment adapters. Binds refill them instead
            // of creating new ones.
            viewHolder.favortListAdapter = new FavortListAdapter(mContext);
            viewHolder.favortListTv.setAdapter(viewHolder.favortListAdapter);
            viewHolder.commentList = (CommentListView) view.findViewById(R.id.commentList);
            viewHolder.commentAdapter = new CommentAdapter(mContext);
            viewHolder.commentList.setAdapter(viewHolder.commentAdapter);
            viewHolder.digCommentBody = (LinearLayout) view.findViewById(R.id.digCommentBody);
            viewHolder.line = view.findViewById(R.id.lin_dig);
            viewHolder.txt_isfriend = (TextView) view.findViewById(R.id.txt_isfriend);
            viewHolder.fl_dynamicmore = (FrameLayout) view.findViewById(R.id.fl_dynamicmore);
            viewHolder.fl_img_comment = (FrameLayout) view.findViewById(R.id.fl_img_comment);
            viewHolder.iv_lorderel_news = (ImageView) view.findViewById(R.id.iv_lorderel_news);
            viewHolder.rl_lorderel_news = (RelativeLayout) view.findViewById(R.id.rl_lorderel_news);
            viewHolder.tv_lorderel_news = (TextView) view.findViewById(R.id.tv_lorderel_news);
            viewHolder.ll_bg = (RelativeLayout) view.findViewById(R.id.ll_bg);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //数据填充
        if (msgItem != null && mDatas != null) {
            // The first row hides ll_bg; every other row shows it.
            if (position == 0){
                viewHolder.ll_bg.setVisibility(View.GONE);
            }else {
                viewHolder.ll_bg.setVisibility(View.VISIBLE);
            }

            sub_type = mDatas.get(position).getSub_type();
            final DynamicUser mUser = msgItem.getUser();
            if (mUser != null){
                viewHolder.username.setText(mUser.getRealname());
                // A non-numeric supply type makes parseInt throw. When the supply type is null or
                // empty, txt_type keeps whatever visibility the recycled row had until a branch
                // below sets it.
                if (mUser.getSupply_type() != null && !"".equals(mUser.getSupply_type())) {
                    int sypplyType = Integer.parseInt(mUser.getSupply_type());
                    ContactsUtils.setSypplyType(mContext, viewHolder.txt_type, sypplyType);
                    viewHolder.txt_type.setVisibility(View.VISIBLE);
                }

                final String uid = msgItem.getUid();
                // The "" checks stop an empty meId from matching an empty uid. For example, with
                // meId "" and uid "", the row shows the more button, not delete. A null uid fails
                // equals and also gives the more button.
                if (!"".equals(meId) && !"".equals(uid) && meId.equals(uid)) {
                    viewHolder.delete.setVisibility(View.VISIBLE);
                    viewHolder.ibDynamicmore.setVisibility(View.GONE);
                } else {
                    viewHolder.delete.setVisibility(View.GONE);
                    viewHolder.ibDynamicmore.setVisibility(View.VISIBLE);
                }



                String userPosition = mUser.getPosition();
                String company = mUser.getCompany();
                // Only "1" and "0" set these visibilities. Any other sub_type leaves them as the
                // recycled row had them.
                if (sub_type != null && "1".equals(sub_type)){
                    viewHolder.rl_lorderel_news.setVisibility(View.VISIBLE);
                    viewHolder.msg.setVisibility(View.GONE);
                    viewHolder.company.setVisibility(View.GONE);
                    viewHolder.fl_dynamicmore.setVisibility(View.GONE);
                    viewHolder.txt_type.setVisibility(View.GONE);
                    // extras is shared adapter state and is assigned only for news rows.
                    // setLorderelDetail tests the row's own extra, not this field, when deciding
                    // whether to attach the news click listener.
                    extras = mDatas.get(position).getExtra();
                    String category = "";
                    if (extras != null) {
                        category = extras.getCategory();
                    }



                   // News rows show the extra's category in the position label, or an empty string
                   // when the extra is null.
                   viewHolder.position.setText(category);

                } else if(sub_type != null && "0".equals(sub_type)){
                    viewHolder.rl_lorderel_news.setVisibility(View.GONE);
                    viewHolder.msg.setVisibility(View.VISIBLE);
                    viewHolder.company.setVisibility(View.VISIBLE);
                    viewHolder.fl_dynamicmore.setVisibility(View.VISIBLE);

                    // A supply type of 8, or none, hides the type label; any other number shows it.
                    int supply_type = (mUser.getSupply_type() == null || "".equals(mUser.getSupply_type())) ? 8 : Integer.parseInt(mUser.getSupply_type());
                    if (supply_type == 8) {
                        viewHolder.txt_type.setVisibility(View.GONE);
                    } else {
                        viewHolder.txt_type.setVisibility(View.VISIBLE);
                    }

                    // For example, position "Manager" with company "X Co" shows "Manager" and " |
                    // X Co". With no position, the company label shows "X Co" without the
                    // separator.
                    if (userPosition != null && !"".equals(userPosition)){
                        viewHolder.position.setText(mUser.getPosition());
                    } else {
                        viewHolder.position.setText("");
                    }

                    if (company != null && !"".equals(company) && userPosition != null && !"".equals(userPosition)){
                        viewHolder.company.setText(" | " + mUser.getCompany());
                    }else{
                        viewHolder.company.setText(mUser.getCompany());
                    }

                }

                // A second pass by sub_type fills the body text: news rows get the content in the
                // card, post rows get it in the expandable view.
                if (sub_type != null && "1".equals(sub_type)){
                    viewHolder.tv_lorderel_news.setText(msgItem.getContent());
                } else if (sub_type != null && "0".equals(sub_type)){

                    final DynamicUser user = msgItem.getUser();
                    if (user != null) {
                        // A null real name or company becomes a single space before it is handed
                        // to the expandable view.
                        String nameStr = " ";
                        String companyStr = " ";
                        if (user.getRealname() != null) {
                            nameStr = user.getRealname();
                        }

                        if (user.getCompany() != null) {
                            companyStr = user.getCompany();
                        }

                        viewHolder.msg.setName(nameStr);
                        viewHolder.msg.setCompanyName(companyStr);
                    }

                    // Empty content clears the text and hides the view, so a recycled row can't
                    // show the previous post's text.
                    if (msgItem.getContent() != null && !"".equals(msgItem.getContent())) {
                        viewHolder.msg.setVisibility(View.VISIBLE);
                        if (mKeyWord != null && !"".equals(mKeyWord)) {
                            SpannableStringBuilder builder = DynamicCommonUtils.highLight(msgItem.getContent(), mKeyWord, mContext);
                            viewHolder.msg.setSpannableStringText(builder);
                        } else {
                            viewHolder.msg.setText(msgItem.getContent());
                        }
                    } else {
                        viewHolder.msg.setText("");
                        viewHolder.msg.setVisibility(View.GONE);
                    }

                }

                final String group = msgItem.getGroup();
                // The group label is the resource prefix followed by the group name. It is hidden
                // when the item has no group.
                String source = mContext.getText(R.string.industry_come_from).toString();
                if (group != null && !"".equals(group)){
                    viewHolder.form_group.setText(source + group);
                    viewHolder.form_group.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.form_group.setVisibility(View.GONE);
                }
                if (mUser.getAvatar() != null && !"".equals(mUser.getAvatar())){
                    // The URL comes from ImageUtils.getImagePath with the arguments shown. Both
                    // the placeholder and a failed load show the default avatar.
                    String url = ImageUtils.getImagePath(mUser.getAvatar(),90,90,2);
                    Picasso.with(mContext).load(url).placeholder(R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar).into(viewHolder.headIcon);
                }else{
                    // The default avatar is loaded explicitly so a recycled row drops the previous
                    // user's picture.
                    Picasso.with(mContext).load(R.drawable.ease_default_avatar).into(viewHolder.headIcon);
                }
                ContactsUtils.setFriendType(mContext, viewHolder.txt_isfriend, msgItem.getIs_friend());
                // The user_type icon shows only when card_verify is exactly "1"; a null value
                // hides it.
                if ("1".equals(mUser.getCard_verify())){
                    viewHolder.user_type.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.user_type.setVisibility(View.GONE);
                }
                createdAt = msgItem.getCreated_at();
                // A null, blank or literal "null" timestamp hides the time label instead of
                // formatting it.
                if (createdAt != null && !"".equals(createdAt.trim()) && !"null".equals(createdAt.trim())){
                    viewHolder.datetime.setVisibility(View.VISIBLE);
                    viewHolder.datetime.setText(timeUtils.getTime(createdAt));
                }else{
                    viewHolder.datetime.setVisibility(View.GONE);
                }


                // Both lists are used here without null checks, so each item must have non-null
                // praise and reply lists. The divider shows only when the row has both likes and
                // replies.
                if (msgItem.getPraise().size() > 0 && msgItem.getReply().size() > 0) {
                    viewHolder.line.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.line.setVisibility(View.GONE);
                }
                // For example, 2 likes and 0 replies shows the body with the like list, while
                // commentDatas hides the comment list and divider. With neither, both helpers are
                // skipped and the whole body is hidden.
                if (msgItem.getPraise().size() > 0 || msgItem.getReply().size() > 0) {
                    zanDatas(msgItem, position, viewHolder.favortListTv, viewHolder.favortListAdapter);
                    commentDatas(mDatas, position, viewHolder.commentList, viewHolder.commentAdapter, viewHolder.line);
                    viewHolder.digCommentBody.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.digCommentBody.setVisibility(View.GONE);
                }



                // Whether the current user already liked this post is worked out at bind time and
                // passed to the comment popup to set its first label.
                PreferenceManager.getInstance();
                String currentUID = PreferenceManager.getCurrentUID();
                List<PraiseInfo> praise = msgItem.getPraise();
                boolean isHasName = false;
                if (praise != null) {
                    isHasName = DynamicCommonUtils.isHasName(currentUID, praise);
                }
                // Listeners are rebound on every bind so a recycled row never keeps another row's
                // position, id or uid.
                setOnClickIibDynamicmoreListener(viewHolder.ibDynamicmore, mDatas.get(position).getId(), mDatas, position, parent, viewHolder.fl_dynamicmore);
                setOnClickImgCommentListener(viewHolder.img_comment, position, msgItem, parent, viewHolder.fl_img_comment, isHasName);
                setOnClickUserHeadIconListener(viewHolder.headIcon, mDatas.get(position).getUid(),sub_type);
                setOnClickDeleteListener(viewHolder.delete, parent, mDatas.get(position).getId(), position);
                setLorderelDetail(viewHolder.rl_lorderel_news, position, msgItem);

                setOnClickUserNameListener(viewHolder, mDatas.get(position).getUid(),sub_type);
                if (msgItem.getImages() != null && msgItem.getImages().size() > 0) {
                    final ArrayList<String> list = msgItem.getImages();
                    // News rows hide the grid and show only the first image as the card thumbnail.
                    if (sub_type != null && "1".equals(sub_type)){
                        viewHolder.layoutPhoto.setVisibility(View.GONE);
                        if (list != null && list.size() > 0){
                            // lorderel_img is adapter-wide and holds the image of whichever news
                            // row with images was bound most recently.
                            lorderel_img = list.get(0);
                            Picasso.with(mContext).load(lorderel_img).placeholder(R.drawable.dyssmallimage).error(R.drawable.ic_circle_default).fit().into(viewHolder.iv_lorderel_news);
                        }

                    }else if (sub_type != null && "0".equals(sub_type)){
                        viewHolder.layoutPhoto.setVisibility(View.VISIBLE);
                        // The grid gets the image list together with the item's width and height
                        // lists, so it can size its cells.
                        DynamicImageInfos imageInfos = new DynamicImageInfos();
                        imageInfos.setImages(list);
                        imageInfos.setImages_width(msgItem.images_width);
                        imageInfos.setImages_height(msgItem.images_height);
                        viewHolder.layoutPhoto.setVisibility(View.VISIBLE);
                        viewHolder.layoutPhoto.setDynamicImageInfos(imageInfos);
                        viewHolder.layoutPhoto.setList(list);
                        viewHolder.layoutPhoto.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                imageBrower(position, list, msgItem.getId());
                            }
                        });
                    }


                } else {
                    // Without images the grid is hidden and the news thumbnail falls back to the
                    // linkimg drawable, even on "0" rows where the card itself is hidden.
                    viewHolder.layoutPhoto.setVisibility(View.GONE);
                    Picasso.with(mContext).load(R.drawable.linkimg).into(viewHolder.iv_lorderel_news);
                }
            }
        }
        return view;
    }

    /**
     * Five labels share one routing rule. The current user opens BusinessCardActivity. For others,
     * sub_type "1" opens CommonLorderelCardActivity from every label except username, which opens
     * BusinessCardActivity in both branches. The current UID is read when the row is bound, not at
     * click time.
     */
    private void setOnClickUserNameListener(ViewHolder viewHolder, final  String uid, final String sub_type) {
        PreferenceManager.getInstance();
        final String id = PreferenceManager.getCurrentUID();
        viewHolder.username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id.equals(uid)) {
                    Intent mIntent = new Intent(mContext, BusinessCardActivity.class);//个人资料
                    mIntent.putExtra("uid", uid);
                    mContext.startActivity(mIntent);
                } else {

                    if (sub_type != null && "1".equals(sub_type)){//工商
                        Intent mIntent = new Intent(mContext, BusinessCardActivity.class);
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }else{
                        Intent mIntent = new Intent(mContext, BusinessCardActivity.class);//名片
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }
                }
            }
        });



        viewHolder.txt_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals(uid)) {
                    Intent mIntent = new Intent(mContext, BusinessCardActivity.class);
                    mIntent.putExtra("uid", uid);
                    mContext.startActivity(mIntent);
                } else {
                    if (sub_type != null && "1".equals(sub_type)){
                        Intent mIntent = new Intent(mContext, CommonLorderelCardActivity.class);
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }else{
                        Intent mIntent = new Intent(mContext, BusinessCardActivity.class);
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }
                }
            }
        });

        viewHolder.txt_isfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals(uid)) {
                    Intent mIntent = new Intent(mContext, BusinessCardActivity.class);
                    mIntent.putExtra("uid", uid);
                    mContext.startActivity(mIntent);
                } else {
                    if (sub_type != null && "1".equals(sub_type)){
                        Intent mIntent = new Intent(mContext, CommonLorderelCardActivity.class);
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }else{
                        Intent mIntent = new Intent(mContext, BusinessCardActivity.class);
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }
                }
            }
        });



        viewHolder.position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals(uid)) {
                    Intent mIntent = new Intent(mContext, BusinessCardActivity.class);
                    mIntent.putExtra("uid", uid);
                    mContext.startActivity(mIntent);
                } else {
                    if (sub_type != null && "1".equals(sub_type)){
                        Intent mIntent = new Intent(mContext, CommonLorderelCardActivity.class);
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }else{
                        Intent mIntent = new Intent(mContext, BusinessCardActivity.class);
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }
                }
            }
        });



        viewHolder.company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals(uid)) {
                    Intent mIntent = new Intent(mContext, BusinessCardActivity.class);
                    mIntent.putExtra("uid", uid);
                    mContext.startActivity(mIntent);
                } else {
                    if (sub_type != null && "1".equals(sub_type)){
                        Intent mIntent = new Intent(mContext, CommonLorderelCardActivity.class);
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }else{
                        Intent mIntent = new Intent(mContext, BusinessCardActivity.class);
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }
                }
            }
        });
    }

    /**
     * Measures tv using its current width as an upper bound and no height limit, then returns the
     * measured height. The result therefore reflects the text tv already holds.
     */
    private int measureTextViewHeight(TextView tv, String text, float textSize, int width) {
        TextView textView = tv;
        textView.measure(View.MeasureSpec.makeMeasureSpec(tv.getWidth(),
                View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }


    private String lorderel_img = "";
    /**
     * The listener is attached only when the row's own extra is non-null, and cleared otherwise.
     * At click time the row's own extra is read again; a missing one shows an error toast instead
     * of opening the page.
     */
    private void setLorderelDetail(RelativeLayout rl_lorderel_news, final int position, final DynamicInfo msgItem) {

        if (msgItem.getExtra() != null) {
            rl_lorderel_news.setOnClickListener(new View.OnClickListener() {
                private DynamicInfoExtra extrasClick;

                @Override
                public void onClick(View view) {
                    // The read event is logged before the extra is checked, so taps that end in
                    // the error toast are counted too.
                    MobclickAgentEvents.actionEvent(mContext, "news", "read");
                    // Looked up by the position captured at bind time. If the list has changed
                    // since the row was bound, this reads whichever item is now at that index.
                    extrasClick = mDatas.get(position).getExtra();
                    if (extrasClick != null) {
                        String category = extrasClick.getCategory();
                        String url = extrasClick.getUrl();
                        String shareUrl = extrasClick.getShare_url();
                        // The image URL comes from the item captured at bind time and is empty
                        // when it has no images.
                        String imgUrl = msgItem.getImages() != null && msgItem.getImages().size() > 0 ? msgItem.getImages().get(0) : "";
                        String content = msgItem.getContent();
                        String title = msgItem.getTitle();
                        Intent intent = new Intent(mContext, LorderelNewsActivity.class);
                        intent.putExtra("category", category);
                        intent.putExtra("url", url);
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
            rl_lorderel_news.setOnClickListener(null);
        }
    }

    /**
     * The list parameter shadows the field, and getView always passes the field. Reply taps open a
     * reply editor through the presenter; long taps let the author of a reply delete it.
     */
    private void commentDatas(final List<DynamicInfo> mDatas, final int position, final CommentListView commentList, final CommentAdapter commentAdapter, final View line) {
        if (mDatas.get(position).getReply().size() > 0) {
            if (mDatas.get(position).getPraise().size() > 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            // A tap on a reply builds a REPLY config that targets that reply's author and hands it
            // to the presenter to show the input box.
            commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "reply");

                    CommentConfig config = new CommentConfig();
                    config.dyPosition = position;
                    config.commentPosition = commentPosition;
                    config.commentType = CommentConfig.Type.REPLY;
                    config.replyUser = mDatas.get(position).getReply().get(commentPosition).getName();
                    config.replyId = mDatas.get(position).getReply().get(commentPosition).getUid();
                    config.did = mDatas.get(position).getId();
                    mPresenter.showEditTextBody(config);
                }
            });

            // Only the author of the reply gets the delete dialog. A long tap on anyone else's
            // reply does nothing.
            commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                    final CommentConfig config = new CommentConfig();
                    config.dyPosition = position;
                    config.commentPosition = commentPosition;
                    config.replyUser = mDatas.get(position).getReply().get(commentPosition).getName();
                    config.replyId = mDatas.get(position).getReply().get(commentPosition).getUid();
                    config.did = mDatas.get(position).getId();
                    config.comid = mDatas.get(position).getReply().get(commentPosition).getId();
                    PreferenceManager.getInstance();
                    String currentUID = PreferenceManager.getCurrentUID();

                    String uid = mDatas.get(position).getReply().get(commentPosition).getUid();

                    if (currentUID.equals(uid)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(R.string.dialog_delete_dynamic);
                        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                PreferenceManager.getInstance();
                                String snapi = PreferenceManager.getCurrentSNAPI();
                                if (mPresenter != null && config != null) {
                                    // Deletion is passed to the presenter with the row position,
                                    // the reply's id and the full config built for this long tap.
                                    mPresenter.deleteComment(position, config.getComid(), config);
                                }
                            }
                        });
                        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }


                }
            });

            // Runs once, on the next bind of the row named by mCommentConfig while it holds a
            // position other than -1. The index is removed from that row's reply list, so it must
            // be in range for that list or remove throws.
            if (mCommentConfig != null && mCommentConfig.getCommentPosition() != -1 && mCommentConfig.dyPosition == position) {
                int commentPosition = mCommentConfig.getCommentPosition();
                mDatas.get(position).getReply().remove(commentPosition);
                mCommentConfig = null;
            }
            // The comment adapter is refilled with the row's reply list after any pending removal
            // has been applied.
            commentAdapter.setDatas(mDatas.get(position).getReply());
            commentAdapter.notifyDataSetChanged();
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }

    }

    /**
     * Only stores the config and doesn't refresh anything. For example, dyPosition 3 with
     * commentPosition 1 removes reply 1 of row 3 the next time row 3 is bound, then clears itself.
     */
    public void onEventMainThread(DeleteCommentEvent commentEvent) {
        mCommentConfig = commentEvent.getmCommentItem();
    }


    /**
     * Fills the like-name list and routes taps on a name to that user's card. A null or empty
     * praise list hides it.
     */
    private void zanDatas(final DynamicInfo msgItem, final int position, FavortListView favortList, FavortListAdapter favortListAdapter) {
        if (msgItem.getPraise() != null && msgItem.getPraise().size() > 0) {
            final List<PraiseInfo> praise = msgItem.getPraise();
            favortList.setSpanClickListener(new ISpanClick() {
                @Override
                public void onClick(int position) {
                    PreferenceManager.getInstance();
                    String currentUID = PreferenceManager.getCurrentUID();
                    String uid = msgItem.getPraise().get(position).getUid();
                    // Both branches open BusinessCardActivity with the tapped uid.
                    if (currentUID.equals(uid)) {
                        Intent mIntent = new Intent(mContext, BusinessCardActivity.class);//个人资料
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    } else {
                        Intent mIntent = new Intent(mContext, BusinessCardActivity.class);//名片
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }
                }
            });
            // The adapter receives the praise list together with the row position.
            favortListAdapter.setDatas(praise, position);
            favortListAdapter.notifyDataSetChanged();
            favortList.setVisibility(View.VISIBLE);
        } else {
            favortList.setVisibility(View.GONE);
        }

    }

    /**
     * The second child of the like button must be a TextView, or the cast throws. Its text also
     * serves as state: setOnClickZanListener reads it back to choose between adding and removing a
     * like.
     */
    public void isHasZanDatas(LinearLayout llTvClickzan, boolean isHasZan) {
        if (!isHasZan) {
            TextView text = (TextView) llTvClickzan.getChildAt(1);
            text.setText("赞");
        } else {
            TextView text = (TextView) llTvClickzan.getChildAt(1);
            text.setText("取消");
        }
    }

    /**
     * Holds only the most recent delete request; each confirmed delete replaces it.
     */
    private Call<BaseResponse> deleteCall;
    /**
     * Tap delete, confirm in a dialog, and deleteDynamicDetail is sent with the current SNAPI and
     * the post id. Only on success is the row removed and the list refreshed.
     */
    private void setOnClickDeleteListener(TextView delete, final ViewGroup parent, final String id, final int position) {
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.dialog_delete_dynamic);
                builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PreferenceManager.getInstance();
                        String snapi = PreferenceManager.getCurrentSNAPI();
                        {
                            deleteCall = MBRetrofitClient.getInstance().deleteDynamicDetail(snapi, id);
                            deleteCall.enqueue(new MBJsonCallback<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                                    // Removes the index captured when the row was bound. The
                                    // server's message is shown first as a toast.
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
                    }
                });
                builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Uses the same routing as the txt_type, position and company labels: the current user, or any
     * sub_type other than "1", opens BusinessCardActivity; otherwise CommonLorderelCardActivity
     * opens.
     */
    private void setOnClickUserHeadIconListener(ImageView headIcon, final String uid, final String sub_type) {
        PreferenceManager.getInstance();
        final String id = PreferenceManager.getCurrentUID();
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (id.equals(uid)) {
                    Intent mIntent = new Intent(mContext, BusinessCardActivity.class);//个人资料
                    mIntent.putExtra("uid", uid);
                    mContext.startActivity(mIntent);
                } else {
                    if (sub_type != null && "1".equals(sub_type)){//工商
                        Intent mIntent = new Intent(mContext, CommonLorderelCardActivity.class);
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }else{
                        Intent mIntent = new Intent(mContext, BusinessCardActivity.class);//名片
                        mIntent.putExtra("uid", uid);
                        mContext.startActivity(mIntent);
                    }
                }
            }
        });
    }

    /**
     * Opens the pager with every URL of the post, the tapped index as the starting page and the
     * post id.
     */
    private void imageBrower(int position, ArrayList<String> urls, String id) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * The listener sits on the surrounding frame, not on the image. One popup wrapper is made per
     * bind and reused on each tap, and isZan is the like state from bind time.
     */
    private void setOnClickImgCommentListener(ImageView img_comment, final int position, final DynamicInfo msgItem, final ViewGroup parent, FrameLayout fl_pop_comment, final boolean isZan) {
        final DynamicPopupWindows popupWindow = new DynamicPopupWindows(parent);
        fl_pop_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getLocationOnScreen(viewLocation);

                // Each tap inflates a fresh content view, so labels set on an earlier popup never
                // carry over.
                View commentView = View.inflate(mContext, R.layout.popup_windows_comment, null);
                final PopupWindow popupWindow1 = popupWindow.getPopupWindow();
                popupWindow1.setContentView(commentView);
                popupWindow1.setAnimationStyle(R.style.PopupAnimation2);
                // With Gravity RIGHT, x counts from the right edge. For example, a 100 px wide
                // frame gives x = 120, and y is the frame's top minus 5 dp, so the popup sits to
                // the left of the button.
                int x = (int) (v.getWidth() * 1.2);
                int y = viewLocation[1] - DimensUtils.dipToPx(mContext, 5);
                popupWindow1.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, x, y);
                LinearLayout llTvClickzan = (LinearLayout) commentView.findViewById(R.id.ll_tv_clickzan);
                LinearLayout llComment = (LinearLayout) commentView.findViewById(R.id.ll_comment);
                setOnClickZanListener(llTvClickzan, position, msgItem, popupWindow1);
                isHasZanDatas(llTvClickzan, isZan);
                setOnClickCommentListener(llComment, position, mDatas, popupWindow1);
            }
        });
    }



    /**
     * The position listener fires when the popup opens, not when comment is tapped. It receives
     * the row position and mCommentPosition.
     */
    private void setOnClickCommentListener(LinearLayout llComment, final int position, final List<DynamicInfo> mDatas, final PopupWindow popupWindow) {
        if (mGetPostionListener != null){
            mGetPostionListener.getPostion(position,mCommentPosition);
        }
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "comment");
                if (mPresenter != null) {
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = position;
                    // A PUBLIC comment has no target, so every reply field is empty and
                    // commentPosition is 0.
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
     * Needed before any like, comment or reply-delete action can reach the server. The like and
     * public-comment paths skip their requests while it is null.
     */
    public void setCirclePresenter(CirclePresenter circlePresenter) {
        mPresenter = circlePresenter;
    }


    private void setOnClickZanListener(final LinearLayout llTvClickzan, final int position, final DynamicInfo msgItem, final PopupWindow popupWindow) {
        llTvClickzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the 700 ms check, so dropped taps are still counted.
                MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "likes");

                // ignore repeated taps within 700 ms
                if (System.currentTimeMillis() - mLasttime < 700) {
                    return;
                }
                mLasttime = System.currentTimeMillis();
                TextView clickTv = (TextView) llTvClickzan.getChildAt(1);
                String text = clickTv.getText().toString();
                // For example, with the label "赞" and the user already in praise, no request is
                // sent and isHasZan stays true, so the label becomes "取消". With "取消" it is always
                // set to false, even when no request was sent.
                boolean isHasZan = true;
                // The popup is dismissed before the label update, which changes only the dismissed
                // view. The next open inflates a new view whose label comes from the bind-time
                // isZan.
                popupWindow.dismiss();
                if (mPresenter != null) {
                    PreferenceManager.getInstance();
                    String currentUID = PreferenceManager.getCurrentUID();
                    List<PraiseInfo> praise = msgItem.getPraise();
                    if ("赞".equals(text)) {
                        // The check against the current praise list means a like is only added
                        // when the user is absent and only removed when present. A progress dialog
                        // follows each request that is sent.
                        if (praise != null && !DynamicCommonUtils.isHasName(currentUID, praise)) {
                            mPresenter.addFavort(position, msgItem);
                            ProgressDialogUtils.create(mContext);
                            isHasZan = true;
                        }

                    } else {
                        isHasZan = false;
                        if (praise != null && DynamicCommonUtils.isHasName(currentUID, praise)) {
                            mPresenter.deleteFavort(position, msgItem);
                            ProgressDialogUtils.create(mContext);
                        }
                    }
                    isHasZanDatas(llTvClickzan, isHasZan);
                }
            }
        });
    }


    /**
     * Shows a popup under the button with report and, when it applies, add-friend entries. Both
     * entries close the popup before they start their activity.
     */
    private void setOnClickIibDynamicmoreListener(ImageButton ib_dynamicmore, final String id, final List<DynamicInfo> mDatas, final int position, final ViewGroup parent, final FrameLayout fl_dynamicmore) {
        final DynamicPopupWindows popupWindow = new DynamicPopupWindows(parent);
        fl_dynamicmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getLocationOnScreen(viewLocation);
                View moreView = View.inflate(mContext, R.layout.popup_windows_dynamic, null);
                final PopupWindow popupWindow1 = popupWindow.getPopupWindow();
                popupWindow1.setContentView(moreView);
                // The popup hangs below the frame. For example, a 50 px tall, 60 px wide frame
                // gives y = top + 45 and x = 48 from the right edge.
                int x = (int) (v.getWidth() * 0.8);
                int y =  viewLocation[1] + (int)((float)v.getHeight()* 0.9f);
                popupWindow1.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, x, y);
                TextView tv_whistle_blowing = (TextView) moreView.findViewById(R.id.tv_whistle_blowing);
                tv_whistle_blowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow1.dismiss();
                        Intent intent = new Intent(mContext, WhistleBlowingActivity.class);
                        intent.putExtra("id", id);
                        // The report screen gets the post id and type "1".
                        intent.putExtra("type", "1");//举报
                        mContext.startActivity(intent);
                    }
                });
                TextView tv_addfriend = (TextView) moreView.findViewById(R.id.tv_addfriend);
                View view = moreView.findViewById(R.id.lin_dig);

                PreferenceManager.getInstance();
                String currentUID = PreferenceManager.getCurrentUID();
                String uid = mDatas.get(position).getUid();
                String is_friend = mDatas.get(position).getIs_friend();

                // Add-friend and its divider are hidden for the user's own posts and when
                // is_friend is "1". If either uid is null or empty, both keep the visibility from
                // the inflated layout.
                if (currentUID != null && !"".equals(currentUID) && uid != null && !"".equals(uid)) {
                    if (currentUID.equals(uid) || "1".equals(is_friend)) {
                        tv_addfriend.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);

                    } else {
                        tv_addfriend.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);

                    }
                }
                tv_addfriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow1.dismiss();
                        Intent intent = new Intent(mContext, AddingFriendsActivity.class);
                        // The uid and real name are read at click time from the current item at
                        // the captured position, so the item's user must be non-null.
                        intent.putExtra("friend_uid", mDatas.get(position).getUid());
                        intent.putExtra("realname", mDatas.get(position).getUser().getRealname());
                        mContext.startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Caches the child views of one inflated row, plus the like and comment adapters that the row
     * owns.
     */
    private  class ViewHolder {
        ImageView headIcon;
        TextView username;
        ExpandableTextView msg;
        TextView datetime;
        ImageView user_type;
        TextView position;
        TextView txt_type;
        TextView company;

        MultiImageView layoutPhoto;
        ImageButton ibDynamicmore;
        ImageView img_comment;
        public FavortListView favortListTv;
        public FavortListAdapter favortListAdapter;
        public LinearLayout digCommentBody;
        public CommentListView commentList;
        public CommentAdapter commentAdapter;
        TextView delete;

        TextView form_group;
        public View line;
        TextView txt_isfriend;
        public FrameLayout fl_dynamicmore;
        public FrameLayout fl_img_comment;
        public ImageView iv_lorderel_news;
        public RelativeLayout rl_lorderel_news;
        public TextView tv_lorderel_news;
        public RelativeLayout ll_bg;
    }

    /**
     * Optional; it is notified only when a row's comment popup opens.
     */
    private GetPostionListener mGetPostionListener;

    public void setGetPostionListener(SearchIndustryListAdapter.GetPostionListener getPostionListener) {
        mGetPostionListener = getPostionListener;
    }

    /**
     * Receives the row index and comment position each time a row's like/comment popup opens.
     */
    public interface GetPostionListener{
        void getPostion(int currentPosition,int commentPosition);
    }
}
