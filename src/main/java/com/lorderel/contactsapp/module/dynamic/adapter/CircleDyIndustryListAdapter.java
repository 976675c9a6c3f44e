/*
 * Binds a list of CircleDynamicInfo posts to feed rows for a ListView, reusing rows through a
 * ViewHolder kept in each row's tag. getView fills in the author details, text, time, images, the
 * praise strip and the reply list, then re-attaches the row's click listeners so a recycled row
 * acts on its current position. Praise, comment, reply and reply-delete taps become CommentConfig
 * objects or item positions and go to a CirclePresenter, which is supplied through
 * setCirclePresenter. Deleting a whole post goes straight to MBRetrofitClient and removes the item
 * from the shared list on success. The viewLocation buffer and the mLasttime praise debounce are
 * shared by all rows.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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
import com.lorderel.contactsapp.entity.DynamicImageInfos;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.Event.common.CircleIsClickZanCommentEvent;
import com.lorderel.contactsapp.module.Event.common.DeleteCommentEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.dynamic.view.ExpandableTextView;
import com.lorderel.contactsapp.module.dynamic.view.MultiImageView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.CircleDynamicInfo;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * The list passed in is kept by reference. Removals made here after a post is deleted also change
 * the caller's list, and the caller's own changes need notifyDataSetChanged before they show.
 */
public class CircleDyIndustryListAdapter extends BaseAdapter {
    /**
     * Two-slot buffer that getLocationOnScreen fills with the tapped view's screen x and y. Only
     * the y at index 1 is used, and every popup tap overwrites it.
     */
    private int[] viewLocation;

    private boolean isTextMore;

    /**
     * Receives comment-box, reply-delete and praise requests. It stays null until
     * setCirclePresenter is called.
     */
    private CirclePresenter mPresenter;
    /**
     * Holds the created_at of the most recently bound row, because getView overwrites it for every
     * row.
     */
    private String createdAt;
    /**
     * Turns a post's created_at string into the text shown in the time field.
     */
    private IndustryTimeUtils timeUtils;
    private DynamicGridAdapter dynamicGridAdapter;
    private List<Reply> replyList;

    private boolean isPopupMore = false;
    private boolean isPopupComment = false;

    /**
     * Last CommentConfig delivered through onEventMainThread.
     */
    private CommentConfig mCommentConfig;
    final List<FavortItem> favortDatas = new ArrayList<FavortItem>();
    private FavortItem favortItem = new FavortItem();
    /**
     * Time in milliseconds of the last accepted praise tap. It is shared by all rows, so a tap on
     * any row within 700 ms of it is dropped.
     */
    private long mLasttime = 0;
    private List<CommentItem> commentDatas;
    /**
     * Sent as the second argument of GetPostionListener.getPostion; this class keeps it at -1.
     */
    private int mCommentPosition = -1;

    private GetPostionListener mGetPostionListener;

    /**
     * Callback told the post position each time a row's praise-and-comment popup opens, before the
     * user picks either action.
     */
    public interface GetPostionListener {
        public void getPostion(int position, int mCommentPosition);
    }

    private Context mContext;
    private List<CircleDynamicInfo> mDatas;
    /**
     * Current user's id, read once in the constructor and compared with each post's uid to choose
     * between the delete button and the more button.
     */
    private String meId;
    private String mType;

    private FragmentActivity mActivity;


    /**
     * The context inflates rows, loads images, builds AlertDialogs and starts activities with
     * plain startActivity calls, so an Activity context is expected. meId is captured once here,
     * while the click listeners look up the current UID again each time a row is bound.
     */
    public CircleDyIndustryListAdapter(Context context, List<CircleDynamicInfo> datas, FragmentActivity activity, String type) {
        mContext = context;
        mDatas = datas;
        mActivity = activity;
        mType = type;
        timeUtils = new IndustryTimeUtils();
        viewLocation = new int[2];
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        meId = preferenceManager.getCurrentUID();
    }

    /**
     * Returns the live list held by the adapter, so changes made through it affect the rows
     * directly.
     */
    public List<CircleDynamicInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list without notifying the ListView; the caller must call notifyDataSetChanged for
     * the change to appear.
     */
    public void setmDatas(List<CircleDynamicInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never calls getView while no list is set.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public CircleDynamicInfo getItem(int position) {
        // Out-of-range positions throw from List.get instead of returning null.
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when a post is removed and are not stable
        // across changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The item is fetched before the null checks below, which relies on getCount having kept
        // position inside the list.
        final CircleDynamicInfo msgItem = mDatas.get(position);

        final ViewHolder holder;
        // Only a freshly inflated row looks up its child views; recycled rows reuse the holder
        // from their tag. Inflating with a null root means the XML root's layout attributes are
        // not turned into parent-specific LayoutParams.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.circledy_layout_item_dy, null);
            holder.headIcon = (ImageView) convertView.findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView.findViewById(R.id.txt_content);
            holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.position = (TextView) convertView.findViewById(R.id.txt_position);
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.msg = (ExpandableTextView) convertView.findViewById(R.id.txt_msg_limit);
            holder.andress = (TextView) convertView.findViewById(R.id.txt_address);
            holder.datetime = (TextView) convertView.findViewById(R.id.txt_time);
            holder.delete = (TextView) convertView.findViewById(R.id.txt_delete);
            holder.img_comment = (ImageView) convertView.findViewById(R.id.img_comment);
            holder.ibDynamicmore = (ImageButton) convertView.findViewById(R.id.ib_dynamicmore);
            holder.layoutPhoto = (MultiImageView) convertView.findViewById(R.id.layout_photo);
            holder.favortListTv = (FavortListView) convertView.findViewById(R.id.favortListTv);
            // Each holder owns one praise adapter and one comment adapter for its whole life;
            // binding only replaces their data.
            holder.favortListAdapter = new FavortListAdapter(mContext);
            holder.favortListTv.setAdapter(holder.favortListAdapter);

            holder.commentList = (CommentListView) convertView.findViewById(R.id.commentList);
            holder.commentAdapter = new CommentAdapter(mContext);
            holder.commentList.setAdapter(holder.commentAdapter);
            holder.digCommentBody = (LinearLayout) convertView.findViewById(R.id.digCommentBody);
            holder.line = (View) convertView.findViewById(R.id.lin_dig);

            holder.fl_dynamicmore = (FrameLayout) convertView.findViewById(R.id.fl_dynamicmore);
            holder.fl_img_comment = (FrameLayout) convertView.findViewById(R.id.fl_img_comment);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The author object from getUser is dereferenced throughout this block, so every item must
        // carry a user.
        if (msgItem != null && mDatas != null) {
            holder.username.setText(msgItem.getUser().getRealname());
            if (msgItem.getUser().getSupply_type() != null && !"".equals(msgItem.getUser().getSupply_type())) {
                // Integer.parseInt throws NumberFormatException if the supply type is not a plain
                // integer string.
                int supply_type = Integer.parseInt(msgItem.getUser().getSupply_type());
                ContactsUtils.setSypplyType(mContext, holder.txt_type, supply_type);
            } else {
                holder.txt_type.setVisibility(View.GONE);
            }
            String type = msgItem.getType();
            String uid = msgItem.getUid();
            // An own post with type "1" shows neither delete nor more. An own post with any other
            // or empty type shows delete only. Anyone else's post shows more only. An empty meId
            // or empty uid never counts as the owner, so such posts get the more button.
            if (!"".equals(meId) && !"".equals(uid) && meId.equals(uid)) {
                if (type != null && type.length() > 0) {
                    if ("1".equals(type)) {
                        holder.delete.setVisibility(View.GONE);
                        holder.ibDynamicmore.setVisibility(View.GONE);
                    } else {
                        holder.delete.setVisibility(View.VISIBLE);
                        holder.ibDynamicmore.setVisibility(View.GONE);
                    }
                } else {
                    holder.delete.setVisibility(View.VISIBLE);
                    holder.ibDynamicmore.setVisibility(View.GONE);
                }
            } else {
                holder.delete.setVisibility(View.GONE);
                holder.ibDynamicmore.setVisibility(View.VISIBLE);
            }

            String position2 = msgItem.getUser().getPosition();
            String company2 = msgItem.getUser().getCompany();
            // For position "Manager" and company "Acme" the two fields read "Manager" and " |
            // Acme". With no position, the company text is shown alone without the separator.
            if (position2 != null && !"".equals(position2)) {
                holder.position.setText(msgItem.getUser().getPosition());
            } else {
                holder.position.setText("");
            }

            if (company2 != null && !"".equals(company2) && position2 != null && !"".equals(position2)) {
                holder.company.setText(" | " + msgItem.getUser().getCompany());
            } else {
                holder.company.setText(msgItem.getUser().getCompany());
            }


            // An empty body hides the text view so the row collapses instead of leaving a blank
            // gap.
            if (msgItem.getContent() != null && !"".equals(msgItem.getContent())) {
                holder.msg.setVisibility(View.VISIBLE);
                holder.msg.setText(msgItem.getContent());
            } else {
                holder.msg.setText("");
                holder.msg.setVisibility(View.GONE);
            }

            if (msgItem.getUser().getAvatar() != null && !"".equals(msgItem.getUser().getAvatar())) {
                // Builds a URL for a 90 by 90 avatar from the stored path. The placeholder covers
                // loading and the error drawable covers a failed request.
                String avatarURL = ImageUtils.getImagePath(msgItem.getUser().getAvatar(), 90, 90, 2);
                Picasso.with(mContext)
                        .load(avatarURL)
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .into(holder.headIcon);
            } else {
                // Loading the default drawable here also clears any avatar left in a recycled row.
                Picasso.with(mContext)
                        .load(R.drawable.ease_default_avatar)
                        .into(holder.headIcon);
            }

            String verify = msgItem.getUser().getCard_verify();
            // Only the exact string "1" shows the verified-card badge; any other value, including
            // null, hides it.
            if ("1".equals(verify)) {
                holder.user_type.setVisibility(View.VISIBLE);
            } else {
                holder.user_type.setVisibility(View.GONE);
            }

            // A null created_at hides the time field instead of showing placeholder text.
            createdAt = msgItem.getCreated_at();
            //发布时间
            if (createdAt != null) {
                holder.datetime.setVisibility(View.VISIBLE);
                holder.datetime.setText(timeUtils.getTime(createdAt));
            } else {
                holder.datetime.setVisibility(View.GONE);
            }

            // The divider between the praise strip and the replies shows only when both are
            // non-empty. getPraise and getReply must return lists, not null, because size is
            // called on them directly.
            if (msgItem.getPraise().size() > 0 && msgItem.getReply().size() > 0) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }

            if (msgItem.getPraise().size() > 0 && msgItem.getReply().size() > 0) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }

            // The praise-and-reply block appears when either list has entries, and zanDatas and
            // commentDatas then hide whichever half is empty. For example, 2 praises and 0 replies
            // show the block with only the praise strip.
            if (msgItem.getPraise().size() > 0 || mDatas.get(position).getReply().size() > 0) {
                zanDatas(msgItem, position, holder.favortListTv, holder.favortListAdapter);
                commentDatas(mDatas, position, holder.commentList, holder.commentAdapter, holder.line);
                holder.digCommentBody.setVisibility(View.VISIBLE);
            } else {
                holder.digCommentBody.setVisibility(View.GONE);
            }

            //判断赞是否含有自己
            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            String name = preferenceManager.getCurrentUID();
            List<PraiseInfo> isHasZan = msgItem.getPraise();
            // isZan is worked out at bind time and captured by the popup listener, so the popup's
            // praise label reflects the praise list as it was when this row was last bound. A null
            // praise list counts as not praised.
            boolean isZan = isHasZan != null ? DynamicCommonUtils.isHasName(name, isHasZan) : false;

            //点击对应更多按钮时,弹出popupWindow
            setOnClickIibDynamicmoreListener(holder.ibDynamicmore, mDatas.get(position).getId(), mDatas, position, holder.fl_dynamicmore);
            //点击对应头像时
            setOnClickUserHeadIconListener(holder.headIcon, mDatas.get(position).getUid());
            //点击对应删除按钮时 ,弹出deleteDialog
            setOnClickDeleteListener(holder.delete, parent, mDatas.get(position).getId(), position);
            //点赞和评论的popupWindow
            setOnClickImgCommentListener(holder.img_comment, position, mDatas, parent, holder.fl_img_comment, isZan);
            //点击对应姓名名片时
            setOnClickUserNameListener(holder, mDatas.get(position).getUid());

            // The image URLs go to MultiImageView together with their stored widths and heights.
            // Tapping one opens ImagePagerActivity at that index with the post id.
            if (msgItem.getImages() != null && msgItem.getImages().size() > 0) {
                final ArrayList<String> list = msgItem.getImages();
                DynamicImageInfos DynamicImageInfos = new DynamicImageInfos();
                //图片链接
                DynamicImageInfos.setImages(list);
                //图片宽
                DynamicImageInfos.setImages_width(msgItem.images_width);
                //图片高
                DynamicImageInfos.setImages_height(msgItem.images_height);
                holder.layoutPhoto.setVisibility(View.VISIBLE);
                holder.layoutPhoto.setDynamicImageInfos(DynamicImageInfos);
                holder.layoutPhoto.setList(list);
                holder.layoutPhoto.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        imageBrower(postion, list, msgItem.getId());
                    }
                });
            } else {
                // Posts without images hide the grid, so a recycled row shows none of its previous
                // pictures.
                holder.layoutPhoto.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * The name, supply-type, position and company texts all open BusinessCardActivity for the
     * poster's uid. The current UID used in the check is read once, when the row is bound.
     */
    private void setOnClickUserNameListener(ViewHolder holder, final String uid) {
        PreferenceManager preferenceManage = PreferenceManager.getInstance();
        final String id = preferenceManage.getCurrentUID();
        holder.username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id.equals(uid)) {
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
        holder.txt_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id.equals(uid)) {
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
        holder.position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id.equals(uid)) {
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
        holder.company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id.equals(uid)) {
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

    }

    /**
     * Fills the reply list for the post at dyPosition and wires its taps. A tap builds a REPLY
     * config naming the replied-to user and the post id, then asks the presenter to open the input
     * box. A long press offers deletion, but only for the current user's own reply. With no
     * replies the list is hidden.
     */
    private void commentDatas(final List<CircleDynamicInfo> mDatas, final int dyPosition, CommentListView commentList, CommentAdapter commentAdapter, View line) {

        if (mDatas.get(dyPosition).getReply().size() > 0) {
            if (mDatas.get(dyPosition).getPraise().size() > 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }

            commentList.setOnItemClick(new CommentListView.OnItemClickListener() {

                @Override
                public void onItemClick(int commentPosition) {
                    // Replies are read from mDatas when tapped, not when bound, so the config uses
                    // whatever reply sits at commentPosition at that moment.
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

            commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {

                @Override
                public void onItemLongClick(int commentPosition) {
                    final CommentConfig config = new CommentConfig();
                    config.dyPosition = dyPosition;
                    config.commentPosition = commentPosition;
                    config.replyUser = mDatas.get(dyPosition).getReply().get(commentPosition).getName();
                    config.replyId = mDatas.get(dyPosition).getReply().get(commentPosition).getUid();
                    config.did = mDatas.get(dyPosition).getId();
                    // comid identifies the reply to delete; deleteComment receives it both
                    // directly and inside the config.
                    config.comid = mDatas.get(dyPosition).getReply().get(commentPosition).getId();

                    // Long presses on replies written by other users do nothing.
                    if (meId.equals(mDatas.get(dyPosition).getReply().get(commentPosition).getUid())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(R.string.dialog_delete_dynamic);
                        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                                String type = preferenceManager.getCurrentSNAPI();
                                if (mPresenter != null && config != null) {
                                    mPresenter.deleteComment(dyPosition, config.getComid(), config);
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

            // The post's reply list object is handed to the adapter as is, then the list is
            // redrawn.
            commentAdapter.setDatas(mDatas.get(dyPosition).getReply());
            commentAdapter.notifyDataSetChanged();
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }

    }

    public void onEventMainThread(DeleteCommentEvent event) {
        mCommentConfig = event.getmCommentItem();
    }

    /**
     * Shows the praise names for the post at position, or hides the strip when there are none.
     * Tapping a name opens that praiser's business card. The adapter receives the post position
     * along with the list.
     */
    private void zanDatas(final CircleDynamicInfo msgItem, int position, FavortListView favortListTv, FavortListAdapter favortListAdapter) {

        if (mDatas.get(position).getPraise() != null && mDatas.get(position).getPraise().size() > 0) {
            final List<PraiseInfo> praise = msgItem.getPraise();
            favortListTv.setSpanClickListener(new ISpanClick() {
                @Override
                public void onClick(int postion) {
                    PreferenceManager preferenceManage = PreferenceManager.getInstance();
                    final String id = preferenceManage.getCurrentUID();
                    // The praiser is looked up in the live praise list at tap time, using the
                    // index the strip reports.
                    String uid = msgItem.getPraise().get(postion).getUid();
                    if (id.equals(uid)) {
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
            favortListAdapter.setDatas(praise, position);
            favortListAdapter.notifyDataSetChanged();
            favortListTv.setVisibility(View.VISIBLE);
        } else {
            favortListTv.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the popup's praise label, the TextView at child index 1 of the row: "赞" when the user
     * has not praised and "取消" when they have. setOnClickZanListener reads this same label to
     * choose between adding and removing, so the label acts as the toggle state. The layout must
     * keep a TextView at that index.
     */
    public void isHasZanDatas(LinearLayout linearLayout, boolean isZan) {
        if (!isZan) {
            TextView tv_clickzan = (TextView) linearLayout.getChildAt(1);
            tv_clickzan.setText("赞");
        } else {
            TextView tv_clickzan = (TextView) linearLayout.getChildAt(1);
            tv_clickzan.setText("取消");
        }

    }

    /**
     * Asks for confirmation, then requests deletion of post id on the server, using the API type
     * from getCurrentSNAPI. On success the server's message is toasted and the row at position is
     * removed, so the list must not be reordered between binding and the response. On failure
     * ToastUtils reports the error and the list is left untouched.
     */
    private void setOnClickDeleteListener(TextView delete, ViewGroup parent, final String id, final int position) {
        final DynamicPopupWindows mPop = new DynamicPopupWindows(null);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.dialog_delete_dynamic);
                builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager preferenceManager = PreferenceManager.getInstance();
                        String type = preferenceManager.getCurrentSNAPI();
                        //mDatas为动态列表数据
                        MBRetrofitClient.getInstance()
                                .deleteDynamicDetail(type, id)
                                .enqueue(new MBJsonCallback<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse entity) {
                                        //显示删除信息
                                        Toast.makeText(mContext, entity.getMsg(), Toast.LENGTH_SHORT).show();
                                        // Removing by index shifts every later post up by one, and
                                        // notifyDataSetChanged rebinds those rows with their new
                                        // positions.
                                        mDatas.remove(position);
                                        notifyDataSetChanged();
                                        super.onSuccess(entity);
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
     * An avatar tap opens BusinessCardActivity for the poster's uid; the current UID is read when
     * the row is bound.
     */
    private void setOnClickUserHeadIconListener(ImageView headIcon, final String uid) {
        PreferenceManager preferenceManage = PreferenceManager.getInstance();
        final String id = preferenceManage.getCurrentUID();
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id.equals(uid)) {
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
    }

    /**
     * Starts the full-screen pager with the image URLs, the tapped index and the post id as
     * extras.
     */
    private void imageBrower(int position, ArrayList<String> urls, String id) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // 图片url
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Each bind makes one popup holder for the row. Each tap inflates fresh popup content, places
     * it beside the button and wires its praise and comment entries. The bind-time isZan sets the
     * praise label every time the popup opens.
     */
    private void setOnClickImgCommentListener(ImageView img_comment, final int position, final List<CircleDynamicInfo> mDatas, ViewGroup parent, FrameLayout fl_img_comment, final boolean isZan) {
        final DynamicPopupWindows MPop = new DynamicPopupWindows(parent);
        fl_img_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewLocation[1] becomes the button's screen y, the base for the popup's top.
                v.getLocationOnScreen(viewLocation);
                final RelativeLayout viewPopup = (RelativeLayout) View.inflate(mContext, R.layout.popup_windows_comment, null);
                PopupWindow popupWindowComment = MPop.getPopupWindow();

                popupWindowComment.setContentView(viewPopup);
                popupWindowComment.setAnimationStyle(R.style.PopupAnimation2);

                //计算dynamic界面
                //使弹出窗口显示在指定位置
                int left = (int) ((v.getWidth()) * 1.2);
                int top = (viewLocation[1] - DimensUtils.dipToPx(mContext, 5));
                // With RIGHT gravity the x offset is measured in from the right edge. For a 40 px
                // wide button at screen y 500, where dipToPx(5) gives 10 px, left = 48 and top =
                // 490. The popup then sits about level with the button, 48 px in from the right
                // edge.
                popupWindowComment.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, left, top);
                final LinearLayout linearLayout = (LinearLayout) viewPopup.findViewById(R.id.ll_tv_clickzan);
                final LinearLayout linearLayout_comment = (LinearLayout) viewPopup.findViewById(R.id.ll_comment);
                // Both entries are wired on the freshly inflated content, so no listener or label
                // carries over from an earlier popup.
                setOnClickZanListener(linearLayout, position, mDatas, popupWindowComment);
                isHasZanDatas(linearLayout, isZan);
                setOnClickCommentListener(linearLayout_comment, position, mDatas, popupWindowComment);
            }
        });
    }

    /**
     * The position listener fires as soon as the popup is wired, that is whenever the popup opens,
     * not when Comment is tapped.
     */
    private void setOnClickCommentListener(final LinearLayout linearLayout_comment, final int position, final List<CircleDynamicInfo> mDatas, final PopupWindow popupWindowComment) {
        if (mGetPostionListener != null) {
            mGetPostionListener.getPostion(position, mCommentPosition);
        }
        linearLayout_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递是否点了赞或者评论,点了之后改变动画效果
                EventBus.getDefault().post(new CircleIsClickZanCommentEvent(true));
                // The popup is dismissed before the input box opens. Without a presenter the tap
                // only posts the event and dismisses the popup.
                popupWindowComment.dismiss();
                if (mPresenter != null) {
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = position;
                    // A PUBLIC config carries only the row and the post id, with no reply target,
                    // so the new comment is addressed to the post itself.
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.did = mDatas.get(position).getId();
                    mPresenter.showEditTextBody(config);
                }
            }
        });
    }

    /**
     * Must be called before praise, comment and reply-delete taps have any effect, since those
     * paths check mPresenter for null.
     */
    public void setCirclePresenter(CirclePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Toggles the current user's praise on the post. On "赞" the presenter adds a praise only if
     * the user is not already in the praise list. Otherwise it removes one only if the user is in
     * the list. When the label and the list disagree, nothing is sent. A progress dialog is
     * created after either request.
     */
    private void setOnClickZanListener(final LinearLayout llTvClickzan, final int position, final List<CircleDynamicInfo> mDatas, final PopupWindow popupWindowComment) {
        llTvClickzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After an accepted tap at 10,000 ms, a tap at 10,500 ms is dropped because 500 <
                // 700. A tap at 10,800 ms is accepted and becomes the new mLasttime.
                if (System.currentTimeMillis() - mLasttime < 700) {
                    return;
                }
                mLasttime = System.currentTimeMillis();
                TextView tv_clickzan = (TextView) llTvClickzan.getChildAt(1);
                // The popup closes before any request is made. Without a presenter the tap does
                // nothing else.
                popupWindowComment.dismiss();
                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                String nickName = preferenceManager.getCurrentNAME();
                //mDatas 第where个item增加点赞用户
                if (mPresenter != null && !nickName.equals(mDatas.get(position).getPraise())) {
                    boolean isZan = false;
                    //赞："赞" 取消:"取消"
                    PreferenceManager preferenceManage = PreferenceManager.getInstance();
                    //用户的id
                    String id = preferenceManage.getCurrentUID();
                    //点了某个item的position整个点赞数据
                    List<PraiseInfo> praise = mDatas.get(position).getPraise();
                    if ("赞".equals(tv_clickzan.getText().toString())) {
                        isZan = true;
                        //判断赞是否含有自己
                        if (praise != null && !DynamicCommonUtils.isHasName(id, praise)) {
                            //增加点赞
                            mPresenter.addCircleContactsFavort(position, mDatas.get(position));
                            ProgressDialogUtils.create(mContext);

                        }
                    } else {
                        isZan = false;
                        //判断赞是否含有自己
                        if (praise != null && DynamicCommonUtils.isHasName(id, praise)) {
                            mPresenter.deleteCircleContactsFavort(position, mDatas.get(position));
                            ProgressDialogUtils.create(mContext);
                        }
                    }
                    // Updates the label on the popup that was just dismissed. The next opening
                    // inflates new content and takes the bind-time isZan instead.
                    isHasZanDatas(llTvClickzan, isZan);
                }
            }
        });
    }

    /**
     * Opens the post's more popup just under the button, with a report entry and, for other users'
     * posts, an add-friend entry.
     */
    private void setOnClickIibDynamicmoreListener(View ibDynamicMore, final String id, final List<CircleDynamicInfo> mDatas, final int position, FrameLayout fl_dynamicmore) {
        final DynamicPopupWindows MPop = new DynamicPopupWindows(null);
        fl_dynamicmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getLocationOnScreen(viewLocation);
                final RelativeLayout viewPopup = (RelativeLayout) View.inflate(mContext, R.layout.popup_windows_dynamic, null);
                // Reuses this row's popup holder, replacing its content on every tap.
                final PopupWindow popupWindowComment = MPop.getPopupWindow();
                popupWindowComment.setContentView(viewPopup);
                // For a 50 px wide, 40 px tall button at screen y 300, left = 40 and top = 300 +
                // 36 = 336. The popup opens just under the button, 40 px in from the right edge.
                int left = (int) ((v.getWidth()) * 0.8);
                int top = (viewLocation[1] + (int) (v.getHeight() * 0.9f));
                popupWindowComment.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, left, top);

                //设置popupwindow监听点击事件
                final TextView whistle_blowing = (TextView) viewPopup.findViewById(R.id.tv_whistle_blowing);
                whistle_blowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowComment.dismiss();
                        // The report screen receives the post id and the type "1".
                        Intent intent = new Intent(mContext, WhistleBlowingActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                    }
                });

                final TextView addfriend = (TextView) viewPopup.findViewById(R.id.tv_addfriend);
                final View view_line = viewPopup.findViewById(R.id.lin_dig);
                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                String nickName = preferenceManager.getCurrentUID();
                String uid = mDatas.get(position).getUid();
                // Visibility changes only when both ids are non-empty; otherwise the add-friend
                // entry and its divider keep the state set in the popup layout.
                if (nickName != null && !"".equals(nickName) && uid != null && !"".equals(uid)) {
                    if (nickName.equals(uid)) {
                        addfriend.setVisibility(View.GONE);
                        view_line.setVisibility(View.GONE);
                    } else {
                        addfriend.setVisibility(View.VISIBLE);
                        view_line.setVisibility(View.VISIBLE);
                    }
                }


                addfriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowComment.dismiss();
                        Intent intent = new Intent(mContext, AddingFriendsActivity.class);
                        // The friend's uid and real name are read from the list at tap time, not
                        // at bind time.
                        intent.putExtra("friend_uid", mDatas.get(position).getUid());
                        intent.putExtra("realname", mDatas.get(position).getUser().getRealname());
                        mContext.startActivity(intent);
                    }
                });

            }
        });
    }

    /**
     * Set by the owner to learn which post's praise-and-comment popup was opened.
     */
    public void setGetPostionListener(GetPostionListener getPostionListener) {
        mGetPostionListener = getPostionListener;
    }

    /**
     * One per inflated row, stored as the row's tag and reused whenever the ListView recycles that
     * row.
     */
    private class ViewHolder {
        ImageView img_comment;
        TextView delete;
        TextView datetime;
        TextView position;
        TextView company;
        TextView username;
        ImageView headIcon;
        ImageView user_type;
        TextView andress;
        TextView txt_type;
        ExpandableTextView msg;
        MultiImageView layoutPhoto;
        ImageButton ibDynamicmore;

        public FavortListView favortListTv;
        public FavortListAdapter favortListAdapter;

        public CommentListView commentList;
        public CommentAdapter commentAdapter;
        public LinearLayout digCommentBody;
        public View line;

        public FrameLayout fl_dynamicmore;
        public FrameLayout fl_img_comment;


    }
}
