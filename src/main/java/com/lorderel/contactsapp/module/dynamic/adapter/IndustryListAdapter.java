/*
 * Turns a list of DynamicInfo posts into list rows, each showing the author, badges, either a news
 * headline with a cover image or a personal post with expandable text and an image grid, plus
 * praise names and replies. getView reuses inflated rows through a ViewHolder tag, branches on
 * sub_type "1" (news) versus "0" (personal), and attaches fresh click handlers on every bind.
 * Praise, comment and comment-delete actions are handed to a CirclePresenter installed with
 * setCirclePresenter, while deleting a whole post calls the server directly and removes the row by
 * id. Several fields (sub_type, extras, createdAt, viewLocation) are overwritten on each bind or
 * click, so handlers take per-row values as final parameters or re-read mDatas at click time. A
 * pending comment deletion arrives through onEventMainThread and is applied on the next bind of
 * that post.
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
import android.view.View.OnClickListener;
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
 * Rows have a single view type and use their position as item id, so any recycled row can be
 * rebound to any post.
 */
public class IndustryListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and popups, start activities and show toasts; the two-argument
     * constructor passes the activity itself.
     */
    private Context mContext;
    private DynamicGridAdapter dynamicGridAdapter;
    private List<DynamicInfo> mDatas;
    private boolean isZan, isTextMore, isPopupMore = false;
    private boolean isPopupComment = false;

    /**
     * Null until setCirclePresenter is called; the praise, public-comment and comment-delete paths
     * skip their presenter call while it is null.
     */
    private CirclePresenter mPresenter;
    private List<CommentItem> commentDatas;
    private FavortItem favortItem = new FavortItem();

    /**
     * Time of the last accepted praise tap, shared by every row, so the 700 ms debounce in
     * setOnClickZanListener spans the whole list.
     */
    private long mLasttime = 0;
    /**
     * Holds the created_at of whichever row was bound last; it is only read inside the same
     * getView call.
     */
    private String createdAt;
    private Call<BaseResponse> deleteCall;
    private GetPostionListener mGetPostionListener;
    /**
     * Pending comment deletion delivered by onEventMainThread; commentDatas applies it and sets it
     * back to null.
     */
    private CommentConfig mCommentConfig;
    /**
     * Not reassigned in this class, so GetPostionListener always receives -1 as its second
     * argument.
     */
    private int mCommentPosition = -1;
    /**
     * Set to the first image URL each time a news row with images is bound.
     */
    private String lorderel_img = "";
    /**
     * Assigned only while binding a sub_type "1" row; setLorderelDetail checks it later in the
     * same getView call to decide whether to attach a click listener.
     */
    private DynamicInfoExtra extras;
    /**
     * sub_type belongs to the row being bound; meId is read once in the constructor and decides
     * whether the delete button or the more button is shown.
     */
    private String sub_type,meId;
    private IndustryTimeUtils timeUtils;
    private FragmentActivity mActivity;
    private List<Reply> replyList;
    /**
     * When non-empty, the text of personal posts is drawn with this keyword highlighted.
     */
    private String mKeyWord;

    /**
     * Two-element buffer (x, y) that getLocationOnScreen fills in when a popup is about to be
     * positioned; shared by both popup handlers.
     */
    private int[] viewLocation;
    private FrameLayout fl_dynamicmore, fl_img_comment;

    /**
     * Returns the adapter's own list reference, so changes made through it show up after
     * notifyDataSetChanged.
     */
    public List<DynamicInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the backing list; rows are redrawn only after notifyDataSetChanged.
     */
    public void setmDatas(List<DynamicInfo> mDatas) {
        this.mDatas = mDatas;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    /**
     * Takes effect on rows bound after the next notifyDataSetChanged.
     */
    public void setKeyWord(String keyword) {
        this.mKeyWord = keyword;
    }

    /**
     * Uses the activity both as the Context and as the FragmentActivity.
     */
    public IndustryListAdapter(List<DynamicInfo> mDatas, FragmentActivity mActivity) {
        this(mActivity, mDatas, mActivity);
    }

    /**
     * Reads the current user's uid once here; the click handlers read it again when they run, so
     * they see later changes.
     */
    public IndustryListAdapter(Context mContext, List<DynamicInfo> mDatas, FragmentActivity mActivity) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mActivity = mActivity;
        timeUtils = new IndustryTimeUtils();
        viewLocation = new int[2];
        PreferenceManager.getInstance();
        meId = PreferenceManager.getCurrentUID();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list widget never calls getView for it.
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public DynamicInfo getItem(int position) {
        // With a non-null list, an out-of-range position throws from List.get.
        if (mDatas == null) {
            return null;
        } else {
            return mDatas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so every row after a removed post changes its id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The BaseAdapter default gives every row the same type, so the single layout inflated
        // below fits every recycled view.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // position is within range because the list widget only asks for positions below
        // getCount().
        final DynamicInfo msgItem = mDatas.get(position);
        ViewHolder holder;

        // Views are looked up once per inflated row and cached in the holder; later binds only
        // change their content.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_layout_item_dy, null);
            holder = new ViewHolder();
            holder.headIcon = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_content);
            holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.position = (TextView) convertView.findViewById(R.id.txt_position);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.msg = (ExpandableTextView) convertView.findViewById(R.id.txt_msg_limit);
            holder.form_group = (TextView) convertView.findViewById(R.id.txt_address);
            holder.datetime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.delete = (TextView) convertView.findViewById(R.id.txt_delete);
            holder.img_comment = (ImageView) convertView.findViewById(R.id.img_comment);
            holder.ibDynamicmore = (ImageButton) convertView.findViewById(R.id.ib_dynamicmore);
            holder.layoutPhoto = (MultiImageView) convertView.findViewById(R.id.layout_photo);
            holder.favortListTv = (FavortListView) convertView.findViewById(R.id.favortListTv);
            // The praise and reply adapters are created once per row view and receive new data in
            // zanDatas and commentDatas on each bind.
            holder.favortListAdapter = new FavortListAdapter(mContext);
            holder.favortListTv.setAdapter(holder.favortListAdapter);
            holder.commentList = (CommentListView) convertView.findViewById(R.id.commentList);
            holder.commentAdapter = new CommentAdapter(mContext);
            holder.commentList.setAdapter(holder.commentAdapter);
            holder.digCommentBody = (LinearLayout) convertView.findViewById(R.id.digCommentBody);
            holder.line = convertView.findViewById(R.id.lin_dig);
            holder.txt_isfriend = (TextView) convertView.findViewById(R.id.txt_isfriend);
            holder.fl_dynamicmore = (FrameLayout) convertView.findViewById(R.id.fl_dynamicmore);
            holder.fl_img_comment = (FrameLayout) convertView.findViewById(R.id.fl_img_comment);
            holder.iv_lorderel_news = (ImageView) convertView.findViewById(R.id.iv_lorderel_news);
            holder.rl_lorderel_news = (RelativeLayout) convertView.findViewById(R.id.rl_lorderel_news);
            holder.tv_lorderel_news = (TextView) convertView.findViewById(R.id.tv_lorderel_news);
            holder.ll_bg = (RelativeLayout) convertView.findViewById(R.id.ll_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null item returns the row without rebinding any field.
        if (msgItem == null) {
            return convertView;
        }
        // The ll_bg layout is visible only on the first row and is hidden on recycled rows shown
        // further down.
        if (position == 0) {
            holder.ll_bg.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bg.setVisibility(View.GONE);
        }
        if (mDatas == null) {
            return convertView;
        }
        // Overwrites the shared field; handlers get sub_type as a final parameter, so each row
        // keeps its own value.
        sub_type = mDatas.get(position).getSub_type();
        final DynamicUser user = msgItem.getUser();
        // With no user, only the ll_bg visibility above has been set for this row.
        if (user == null) {
            return convertView;
        }
        // 用户名
        holder.username.setText(user.getRealname());
        // A non-numeric supply type makes Integer.parseInt throw NumberFormatException; an empty
        // or null one leaves the badge visibility as the recycled row had it, and personal posts
        // decide it again below.
        if (user.getSupply_type() != null && !"".equals(user.getSupply_type())) {
            int supplytype = Integer.parseInt(user.getSupply_type());
            ContactsUtils.setSypplyType(mContext, holder.txt_type, supplytype);
            holder.txt_type.setVisibility(View.VISIBLE);
        }

        String uid = msgItem.getUid();
        // Example: meId "42" and uid "42" show the delete label and hide the more button; an empty
        // meId or uid always takes the else branch.
        if (!"".equals(meId) && !"".equals(uid) && meId.equals(uid)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.ibDynamicmore.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.ibDynamicmore.setVisibility(View.VISIBLE);
        }

        // 职位
        String userPosition = user.getPosition();
        // 所属公司
        String company = user.getCompany();

        // 官方资讯
        if (sub_type != null && "1".equals(sub_type)) {
            // News rows hide the personal text, the company and the more button, and show the
            // headline block instead.
            holder.rl_lorderel_news.setVisibility(View.VISIBLE);
            holder.msg.setVisibility(View.GONE);
            holder.company.setVisibility(View.GONE);
            holder.fl_dynamicmore.setVisibility(View.GONE);
            // The extra of this row is kept in the shared field so setLorderelDetail can check it
            // further down.
            extras = mDatas.get(position).getExtra();
            String category = "";
            if (extras != null) {
                category = extras.getCategory();
            }
            // For news rows the position label shows the extra's category, or "" when the row has
            // no extra.
            holder.position.setText(category);
            //个人动态
        } else if (sub_type != null && "0".equals(sub_type)) {
            // Personal posts restore everything the news branch hid, since a recycled view may
            // have come from a news row.
            holder.rl_lorderel_news.setVisibility(View.GONE);
            holder.msg.setVisibility(View.VISIBLE);
            holder.company.setVisibility(View.VISIBLE);
            holder.fl_dynamicmore.setVisibility(View.VISIBLE);
            // Type 8, or no supply type, hides the badge for personal posts.
            if (user.getSupply_type() == null || "".equals(user.getSupply_type()) || Integer.parseInt(user.getSupply_type()) == 8) {
                holder.txt_type.setVisibility(View.GONE);
            } else {
                holder.txt_type.setVisibility(View.VISIBLE);
            }

            // Writing "" for a missing position clears text left over from the previous use of
            // this view.
            if (userPosition != null && !"".equals(userPosition)) {
                holder.position.setText(user.getPosition());
            } else {
                holder.position.setText("");
            }

            // The " | " separator is added only when both position and company are non-empty;
            // example: position "Manager", company "Hub" shows "Manager" and " | Hub". In every
            // other case the raw company value is set, including null or "".
            if (company == null || "".equals(company)) {
                if (userPosition == null || "".equals(userPosition)) {
                    holder.company.setText(user.getCompany());
                } else {
                    holder.company.setText(user.getCompany());
                }
            } else {
                if (userPosition == null || "".equals(userPosition)) {
                    holder.company.setText(user.getCompany());
                } else {
                    holder.company.setText(" | " + user.getCompany());
                }
            }
        }
        //资讯标题
        if (sub_type != null && "1".equals(sub_type)) {
            // A news row's content is its headline.
            holder.tv_lorderel_news.setText(msgItem.getContent());
            //动态内容
        } else if (sub_type != null && "0".equals(sub_type)) {
            // Null name or company becomes a single space before being handed to the expandable
            // text view.
            DynamicUser user1 = msgItem.getUser();
            if (user1 != null) {
                String name = " ";
                if (user1.getRealname() != null) {
                    name = user1.getRealname();
                }
                String companyName = " ";
                if (user1.getCompany() != null) {
                    companyName = user1.getCompany();
                }
                holder.msg.setName(name);
                holder.msg.setCompanyName(companyName);
            }

            //内容
            if (msgItem.getContent() != null && !"".equals(msgItem.getContent())) {
                holder.msg.setVisibility(View.VISIBLE);
                // DynamicCommonUtils.highLight builds a spannable with the keyword marked, so
                // search results show where the keyword occurs.
                if (mKeyWord != null && !"".equals(mKeyWord)) {
                    SpannableStringBuilder spannableStringBuilder = DynamicCommonUtils.highLight(msgItem.getContent(), mKeyWord, mContext);
                    holder.msg.setSpannableStringText(spannableStringBuilder);
                } else {
                    holder.msg.setText(msgItem.getContent());
                }
            } else {
                // Empty content clears and hides the text so a recycled view does not show an
                // older post.
                holder.msg.setText("");
                holder.msg.setVisibility(View.GONE);
            }
        }

        // The origin line is the R.string.industry_come_from prefix followed by the group, and is
        // hidden when there is no group.
        String group = msgItem.getGroup();
        CharSequence from = mContext.getText(R.string.industry_come_from);
        if (group != null && !"".equals(group)) {
            holder.form_group.setText(from + group);
            holder.form_group.setVisibility(View.VISIBLE);
        } else {
            holder.form_group.setVisibility(View.GONE);
        }
        // 用户头像
        if (user.getAvatar() != null && !"".equals(user.getAvatar())) {
            String headImage = user.getAvatar();
            // ImageUtils.getImagePath maps the avatar to a 90 by 90 URL; the default avatar covers
            // loading and failure.
            headImage = ImageUtils.getImagePath(headImage, 90, 90, 2);
            Picasso.with(mContext).load(headImage).placeholder(
                    R.drawable.ease_default_avatar).error(R.drawable.ease_default_avatar)
                    .into(holder.headIcon);
        } else {
            // Loading the default explicitly replaces an avatar left by a recycled row.
            Picasso.with(mContext).load(R.drawable.ease_default_avatar).into(holder.headIcon);
        }
        ContactsUtils.setFriendType(mContext, holder.txt_isfriend, msgItem.getIs_friend());
        // The user_type icon is shown only when card_verify is exactly "1".
        if ("1".equals(user.getCard_verify())) {
            holder.user_type.setVisibility(View.VISIBLE);
        } else {
            holder.user_type.setVisibility(View.GONE);
        }
        // 日期
        createdAt = msgItem.getCreated_at();
        // The time is hidden for null, blank, or the literal text "null"; otherwise
        // IndustryTimeUtils formats it.
        if (createdAt == null || "".equals(createdAt.trim()) || "null".equals(createdAt.trim())) {
            holder.datetime.setVisibility(View.GONE);
        } else {
            holder.datetime.setVisibility(View.VISIBLE);
            holder.datetime.setText(timeUtils.getTime(createdAt));
        }

        // Calls size() on both lists without a null check, so a post must carry non-null praise
        // and reply lists. The divider appears only when both are non-empty.
        if (msgItem.getPraise().size() > 0 && msgItem.getReply().size() > 0) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }

        // Both helpers run when either list has entries; each hides its own view when its list is
        // empty.
        if (msgItem.getPraise().size() > 0 || msgItem.getReply().size() > 0) {

            zanDatas(msgItem, position, holder.favortListTv, holder.favortListAdapter);
            commentDatas(mDatas, position, holder.commentList, holder.commentAdapter, holder.line);
            holder.digCommentBody.setVisibility(View.VISIBLE);
        } else {
            holder.digCommentBody.setVisibility(View.GONE);
        }

        // isHasZan records whether the current user already appears among the praisers; it decides
        // the popup label "赞" (praise) or "取消" (cancel).
        PreferenceManager.getInstance();
        String id = PreferenceManager.getCurrentUID();
        List<PraiseInfo> praise = msgItem.getPraise();
        boolean isHasZan = false;
        if (praise != null) {
            isHasZan = DynamicCommonUtils.isHasName(id, praise);
        }

        //三点被点击事件
        setOnClickIibDynamicmoreListener(holder.ibDynamicmore, mDatas.get(position).getId(), mDatas, position, parent, holder.fl_dynamicmore);

        //评论图标点击事件
        setOnClickImgCommentListener(holder.img_comment, position, msgItem, parent, holder.fl_img_comment, isHasZan);
        //头像点击事件
        setOnClickUserHeadIconListener(holder.headIcon, mDatas.get(position).getUid(), sub_type);
        //删除事件
        setOnClickDeleteListener(holder.delete, parent, mDatas.get(position).getId(), position);
        //设置跳转到资讯详情页面
        setLorderelDetail(holder.rl_lorderel_news, position, msgItem);
        //设置用户名，类型，好友标识，职位，公司名的点击事件
        setOnClickUserNameListener(holder, mDatas.get(position).getUid(), sub_type);

        // News rows use only the first image as a cover; personal rows show all images in the
        // grid.
        if (msgItem.getImages() != null && msgItem.getImages().size() > 0) {
            final ArrayList list = msgItem.getImages();
            if (sub_type != null && "1".equals(sub_type)) {
                holder.layoutPhoto.setVisibility(View.GONE);
                if (list != null && list.size() > 0) {
                    // Only the first image is used, and the cast requires the list to hold
                    // Strings.
                    lorderel_img = (String) list.get(0);
                    String imgUrl = (String) list.get(0);
                    Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.dyssmallimage).error(
                            R.drawable.ic_circle_default).fit()
                            .into(holder.iv_lorderel_news);
                }
            } else if (sub_type != null && "0".equals(sub_type)) {
                holder.layoutPhoto.setVisibility(View.VISIBLE);
                // Width and height travel with the URLs so the image grid can lay them out.
                DynamicImageInfos dynamicImageInfos = new DynamicImageInfos();
                dynamicImageInfos.setImages(list);
                dynamicImageInfos.setImages_width(msgItem.images_width);
                dynamicImageInfos.setImages_height(msgItem.images_height);
                holder.layoutPhoto.setVisibility(View.VISIBLE);
                holder.layoutPhoto.setDynamicImageInfos(dynamicImageInfos);
                holder.layoutPhoto.setList(list);
                // The callback's position is the image index inside the grid, which hides the row
                // position of getView.
                holder.layoutPhoto.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        imageBrower(position, list, msgItem.getId());
                    }
                });
            }
        } else {
            // Posts without images hide the grid, which a recycled view may still be showing.
            holder.layoutPhoto.setVisibility(View.GONE);
        }

        return convertView;
    }

    //用户名、类型、好友标识、职位、公司的点击跳转
    private void setOnClickUserNameListener(ViewHolder holder, final String uid, final String sub_type) {
        // Wires the name, type badge, friend label, position and company to one rule: the current
        // user's own uid opens BusinessCardActivity; another uid on a news row opens
        // CommonLorderelCardActivity; every other case opens BusinessCardActivity. The current uid
        // is read once here, when the row is bound.
        PreferenceManager.getInstance();
        final String id = PreferenceManager.getCurrentUID();
        holder.username.setOnClickListener(new OnClickListener() {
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
        // The type badge uses the same routing as the name.
        holder.txt_type.setOnClickListener(new OnClickListener() {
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
        // The friend label uses the same routing as the name.
        holder.txt_isfriend.setOnClickListener(new OnClickListener() {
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
        // The position label, which shows the category on news rows, uses the same routing.
        holder.position.setOnClickListener(new OnClickListener() {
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
        // The company label uses the same routing.
        holder.company.setOnClickListener(new OnClickListener() {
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

    //跳转到资讯详情
    private void setLorderelDetail(RelativeLayout relativeLayout, final int position, final DynamicInfo msgItem) {

        // The listener is attached only when the extras field is non-null at bind time, and
        // cleared otherwise. At click time the extra is read again from the list.
        if (extras != null) {
            relativeLayout.setOnClickListener(new OnClickListener() {
                private DynamicInfoExtra extrasClick;

                @Override
                public void onClick(View v) {
                    // The read event is logged before the extra is checked, so taps that end in
                    // the error toast are counted too.
                    MobclickAgentEvents.actionEvent(mContext, "news", "read");
                    extrasClick = mDatas.get(position).getExtra();

                    if (extrasClick != null) {
                        String category = extrasClick.getCategory();
                        String url = extrasClick.getUrl();
                        String shareUrl = extrasClick.getShare_url();
                        // The cover image is the first image, or "" when the post has none.
                        String imgUrl = (msgItem.getImages() != null && msgItem.getImages().size() > 0) ? msgItem.getImages().get(0) : "";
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
                        // Shown when the row's extra has become null between bind and click.
                        ToastUtils.showError(mContext, "地址错误");
                    }
                }
            });
        } else {
            // Clearing the listener stops a recycled row from keeping a news listener that belongs
            // to another post.
            relativeLayout.setOnClickListener(null);
        }
    }

    /**
     * 按TextView当前宽度测量并返回其高度
     */
    private int measureTextViewHeight(TextView textView, String content, float textSize, int widthSize) {
        // Width is capped at the view's current laid-out width and height is unbounded, so the
        // measured height is what the text needs at that width.
        textView.measure(View.MeasureSpec.makeMeasureSpec(textView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    /**
     * Binds the reply list of the post at dyPosition: a tap on a reply opens the reply editor, a
     * long press on one's own reply offers deletion, and a pending deletion in mCommentConfig is
     * applied before the adapter is refreshed.
     */
    private void commentDatas(final List<DynamicInfo> mDatas, final int dyPosition, final CommentListView commentListView, final CommentAdapter commentAdapter, View line) {
        // getReply() must be non-null here, as it is in getView.
        if (mDatas.get(dyPosition).getReply().size() > 0) {
            if (mDatas.get(dyPosition).getPraise().size() > 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            // A tap builds a REPLY config addressed to the reply's author and hands it to the
            // presenter, which shows the input box.
            commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "reply");
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = dyPosition;
                    config.commentPosition = commentPosition;
                    config.commentType = CommentConfig.Type.REPLY;
                    config.replyUser = mDatas.get(dyPosition).getReply().get(commentPosition).getName();
                    config.replyId = mDatas.get(dyPosition).getReply().get(commentPosition).getUid();
                    config.did = mDatas.get(dyPosition).getId();
                    mPresenter.showEditTextBody(config);

                }
            });

            // The long press config also carries the reply's id (comid), which the delete call
            // needs.
            commentListView.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                    final CommentConfig config = new CommentConfig();
                    config.dyPosition = dyPosition;
                    config.commentPosition = commentPosition;
                    config.replyUser = mDatas.get(dyPosition).getReply().get(commentPosition).getName();
                    config.replyId = mDatas.get(dyPosition).getReply().get(commentPosition).getUid();
                    config.did = mDatas.get(dyPosition).getId();
                    config.comid = mDatas.get(dyPosition).getReply().get(commentPosition).getId();
                    PreferenceManager.getInstance();
                    String id = PreferenceManager.getCurrentUID();
                    // Only the author of a reply gets the delete dialog; a long press on anyone
                    // else's reply does nothing.
                    if (id.equals(mDatas.get(dyPosition).getReply().get(commentPosition).getUid())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(R.string.dialog_delete_dynamic);
                        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceManager.getInstance();
                                PreferenceManager.getCurrentSNAPI();

                                // The presenter performs the deletion; the row changes later
                                // through onEventMainThread and the next bind.
                                if (mPresenter != null && config != null) {
                                    mPresenter.deleteComment(dyPosition, config.getComid(), config);
                                }
                            }
                        });

                        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });

            // The config is cleared before removing so it is applied only once, and the bounds
            // check skips stale indexes. Example: dyPosition 3 and commentPosition 1 on a post
            // with 2 replies removes reply 1 and leaves 1 reply; with only 1 reply nothing is
            // removed.
            if (mCommentConfig != null && mCommentConfig.getCommentPosition() != -1 && mCommentConfig.dyPosition == dyPosition) {
                int comitemposition = mCommentConfig.getCommentPosition();
                mCommentConfig = null;
                if (comitemposition < mDatas.get(dyPosition).getReply().size()) {
                    mDatas.get(dyPosition).getReply().remove(comitemposition);
                }
            }
            // The adapter is given the list after any removal, so the deleted reply is not drawn.
            commentAdapter.setDatas(mDatas.get(dyPosition).getReply());
            commentAdapter.notifyDataSetChanged();
            commentListView.setVisibility(View.VISIBLE);
        } else {
            commentListView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the config carried by a DeleteCommentEvent. commentDatas applies it once, on the next
     * bind of the post it names.
     */
    public void onEventMainThread(DeleteCommentEvent event) {
        mCommentConfig = event.getmCommentItem();
    }

    /**
     * Binds praise names for one post; a tap on a name opens BusinessCardActivity for that
     * praiser, since both branches start the same activity.
     */
    private void zanDatas(final DynamicInfo msgItem, int position, FavortListView tvFavort, FavortListAdapter favortListAdapter) {
        if (msgItem.getPraise() != null && msgItem.getPraise().size() > 0) {
            List<PraiseInfo> praise = msgItem.getPraise();
            tvFavort.setSpanClickListener(new ISpanClick() {
                @Override
                public void onClick(int i) {
                    PreferenceManager.getInstance();
                    String myId = PreferenceManager.getCurrentUID();
                    // The index refers to the praise list as it is when tapped, not when the row
                    // was bound.
                    String uid = msgItem.getPraise().get(i).getUid();
                    if (myId.equals(uid)) {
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

            // The row position travels with the data into FavortListAdapter.
            favortListAdapter.setDatas(praise, position);
            favortListAdapter.notifyDataSetChanged();
            tvFavort.setVisibility(View.VISIBLE);
        } else {
            tvFavort.setVisibility(View.GONE);
        }
    }

    /**
     * Child 1 of the praise layout must be a TextView. The label doubles as state:
     * setOnClickZanListener compares it with "赞" to choose between adding and removing praise.
     */
    public void isHasZanDatas(LinearLayout view, boolean isZan) {
        if (!isZan) {
            TextView tv = (TextView) view.getChildAt(1);
            tv.setText("赞");
        } else {
            TextView tv = (TextView) view.getChildAt(1);
            tv.setText("取消");
        }
    }

    /**
     * The row is removed by matching its id when the server replies, so shifts in the list between
     * the tap and the reply do not remove a different row.
     */
    private void setOnClickDeleteListener(TextView delete, ViewGroup parent, final String id, final int position) {
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.dialog_delete_dynamic);

                builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getInstance();
                        String sn = PreferenceManager.getCurrentSNAPI();
                        // The call is kept in deleteCall, which is overwritten by each later
                        // delete.
                        deleteCall = MBRetrofitClient.getInstance().deleteDynamicDetail(sn, id);
                        deleteCall.enqueue(new MBJsonCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                Toast toast = Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT);
                                toast.show();

                                // Only the first post with a matching id is removed; if none
                                // matches, the list is left as is but still redrawn.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (id != null && id.equals(mDatas.get(i).getId())) {
                                        mDatas.remove(i);
                                        break;
                                    }
                                }
                                IndustryListAdapter.this.notifyDataSetChanged();
                                super.onSuccess(response);
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                // Errors are shown through ToastUtils and the row stays in the
                                // list.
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

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Avatar taps use the same routing as the name labels, with the current uid read when the row
     * is bound.
     */
    private void setOnClickUserHeadIconListener(ImageView headIcon, final String uid, final String sub_type) {
        PreferenceManager.getInstance();
        final String id = PreferenceManager.getCurrentUID();

        headIcon.setOnClickListener(new OnClickListener() {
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
     * Opens the image pager at the tapped index with every URL of the post and the post's id.
     */
    private void imageBrower(int position, ArrayList<String> urls, String id) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Opens the praise and comment popup when the surrounding fl_img_comment frame is tapped. A
     * DynamicPopupWindows wrapper is created on each bind, and isHasZan is fixed at bind time.
     */
    private void setOnClickImgCommentListener(ImageView imgComment, final int position, final DynamicInfo msgItem, ViewGroup parent, FrameLayout fl_img_comment, final boolean isHasZan) {

        final DynamicPopupWindows dynamicPopupWindows = new DynamicPopupWindows(parent);

        fl_img_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Position example: a 40 px wide frame whose top is at y 600, on a screen where 5
                // dp is 15 px, gives x = 48 measured from the right edge and y = 585.
                view.getLocationOnScreen(viewLocation);
                // A fresh content view is inflated on each open, so its listeners and label are
                // set up again below.
                final RelativeLayout inflate = (RelativeLayout) View.inflate(mContext, R.layout.popup_windows_comment, null);
                final PopupWindow popupWindow = dynamicPopupWindows.getPopupWindow();
                popupWindow.setContentView(inflate);
                //给点赞、评论界面设置动画效果
                popupWindow.setAnimationStyle(R.style.PopupAnimation2);
                //设置popwindow出现的位置
                int x = (int) (view.getWidth() * 1.2);
                int y = viewLocation[1] - DimensUtils.dipToPx(mContext, 5);
                popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, x, y);

                LinearLayout ll_tv_clickzan = (LinearLayout) inflate.findViewById(R.id.ll_tv_clickzan);
                LinearLayout ll_comment = (LinearLayout) inflate.findViewById(R.id.ll_comment);

                setOnClickZanListener(ll_tv_clickzan, position, msgItem, popupWindow);
                // The label comes from the praise state at bind time; the zan listener reads it
                // back when tapped.
                isHasZanDatas(ll_tv_clickzan, isHasZan);
                setOnClickCommentListener(ll_comment, position, mDatas, popupWindow);

            }
        });
    }

    /**
     * Reports the row position to GetPostionListener as soon as the popup opens, before the
     * comment item is tapped. A tap then dismisses the popup and asks the presenter for a PUBLIC
     * comment on the post, with empty reply fields and commentPosition 0.
     */
    private void setOnClickCommentListener(LinearLayout ll_comment, final int position, final List<DynamicInfo> mDatas, final PopupWindow popupWindow) {

        if (mGetPostionListener != null) {
            mGetPostionListener.getPostion(position, mCommentPosition);
        }

        ll_comment.setOnClickListener(new OnClickListener() {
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
     * Must be called before praise or comment actions can reach the presenter.
     */
    public void setCirclePresenter(CirclePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Toggles praise from the popup. The analytics event is logged before the debounce, and taps
     * within 700 ms of the last accepted one are ignored: with taps at 1000, 1500 and 1800 ms, the
     * second is dropped because 500 < 700, and the third is accepted because 800 >= 700. Because
     * mLasttime starts at 0, the first tap is always accepted.
     */
    private void setOnClickZanListener(final LinearLayout ll_tv_clickzan, final int position, final DynamicInfo msgItem, final PopupWindow popupWindow) {

        ll_tv_clickzan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "likes");
                if (System.currentTimeMillis() - mLasttime < 700) {
                    return;
                }
                // The time is recorded before the presenter call, so a slow request still blocks
                // quick repeats.
                mLasttime = System.currentTimeMillis();
                boolean isZan = true;
                TextView tv = (TextView) ll_tv_clickzan.getChildAt(1);
                popupWindow.dismiss();

                if (mPresenter != null) {
                    PreferenceManager.getInstance();
                    String id = PreferenceManager.getCurrentUID();
                    List<PraiseInfo> praise = msgItem.getPraise();

                    // isHasName stops the app from adding praise a second time, or removing praise
                    // the user never gave, even when the label is out of date.
                    if ("赞".equals(tv.getText().toString())) {
                        if (praise != null && !DynamicCommonUtils.isHasName(id, praise)) {
                            mPresenter.addFavort(position, msgItem);
                            ProgressDialogUtils.create(mContext);
                        }
                    } else {
                        isZan = false;
                        if (praise != null && DynamicCommonUtils.isHasName(id, praise)) {
                            mPresenter.deleteFavort(position, msgItem);
                            ProgressDialogUtils.create(mContext);
                        }
                    }
                    // Flips the label to match the action just taken.
                    isHasZanDatas(ll_tv_clickzan, isZan);
                }
            }
        });

    }

    /**
     * Opens the more popup from the surrounding fl_dynamicmore frame, with a report entry and, for
     * strangers, an add-friend entry.
     */
    private void setOnClickIibDynamicmoreListener(ImageButton ib_dynamicmore, final String id, final List<DynamicInfo> mDatas, final int position, final ViewGroup parent, final
    FrameLayout fl_dynamicmore) {
        final DynamicPopupWindows dynamicPopupWindows = new DynamicPopupWindows(parent);

        fl_dynamicmore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getLocationOnScreen(viewLocation);
                final RelativeLayout inflate = (RelativeLayout) View.inflate(mContext, R.layout.popup_windows_dynamic, null);
                final PopupWindow popupWindow = dynamicPopupWindows.getPopupWindow();
                popupWindow.setContentView(inflate);

                //设置popwindow出现的位置
                int x = (int) (view.getWidth() * 0.8);
                // The popup is placed at 0.8 of the frame's width from the right edge and 0.9 of
                // its height below its top; example: a frame 50 px wide and 60 px high with top at
                // 400 gives x = 40 and y = 454.
                int y = viewLocation[1] + (int) (view.getHeight() * 0.9f);
                popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, x, y);

                TextView tv_whistle_blowing = (TextView) inflate.findViewById(R.id.tv_whistle_blowing);
                tv_whistle_blowing.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(mContext, WhistleBlowingActivity.class);
                        intent.putExtra("id", id);
                        // The report screen receives the post id and the type "1".
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                    }
                });

                TextView tv_addfriend = (TextView) inflate.findViewById(R.id.tv_addfriend);
                View lin_dig = inflate.findViewById(R.id.lin_dig);

                //获取自己的uid
                PreferenceManager.getInstance();
                // This local uid is read when the popup opens and hides the meId field.
                String meId = PreferenceManager.getCurrentUID();
                //获取动态发布者的uid
                String uid = mDatas.get(position).getUid();
                //是否是好友
                String is_friend = mDatas.get(position).getIs_friend();


                // The add-friend entry is hidden for one's own posts and for friends (is_friend
                // "1") and shown otherwise; when either uid is null or empty, the layout's own
                // visibility is kept.
                if (meId != null && !"".equals(meId)) {
                    if (uid != null && !"".equals(uid)) {
                        if (meId.equals(uid)) {
                            tv_addfriend.setVisibility(View.GONE);
                            lin_dig.setVisibility(View.GONE);
                        } else {
                            if ("1".equals(is_friend)) {
                                tv_addfriend.setVisibility(View.GONE);
                                lin_dig.setVisibility(View.GONE);
                            } else {
                                tv_addfriend.setVisibility(View.VISIBLE);
                                lin_dig.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                tv_addfriend.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(mContext, AddingFriendsActivity.class);
                        // Reads the row again when tapped and requires the post's user to be
                        // non-null.
                        intent.putExtra("friend_uid", mDatas.get(position).getUid());
                        intent.putExtra("realname", mDatas.get(position).getUser().getRealname());
                        mContext.startActivity(intent);
                    }
                });


            }
        });
    }


    /**
     * Caches the views of one inflated row, together with the praise and reply adapters built for
     * it.
     */
    private class ViewHolder {

        TextView username, company,datetime,delete, txt_isfriend;
        TextView position;
        TextView form_group, txt_type;
        ExpandableTextView msg;
        ImageView headIcon;
        ImageView user_type, img_comment;
        View line;
        public CommentListView commentList;
        public FavortListView favortListTv;
        public FavortListAdapter favortListAdapter;
        public CommentAdapter commentAdapter;
        public LinearLayout digCommentBody;
        ImageButton ibDynamicmore;
        MultiImageView layoutPhoto;
        public RelativeLayout ll_bg, rl_lorderel_news;
        public FrameLayout fl_dynamicmore, fl_img_comment;
        public ImageView iv_lorderel_news;
        public TextView tv_lorderel_news;

    }

    /**
     * The listener is told the row position each time a praise and comment popup opens.
     */
    public void setGetPostionListener(GetPostionListener mGetPostionListener) {
        this.mGetPostionListener = mGetPostionListener;
    }

    /**
     * getPostion receives the row position and the adapter's mCommentPosition, which stays -1.
     */
    public interface GetPostionListener {
        public void getPostion(int position, int mCommentPosition);
    }


}
