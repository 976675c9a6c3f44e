/*
 * Binds a list of FriendsInfo posts to feed rows and reuses row views through a ViewHolder.
 * getView fills each row with the author's name, job info, text, avatar, time, images, likes and
 * comments. It then attaches click handlers that open profiles, the image pager, a report popup, a
 * like/comment popup and a delete dialog. Deleting a post calls the server directly and removes
 * the row on success. Likes, unlikes, comment replies and comment deletion go to the
 * CirclePresenter set through setCirclePresenter. The popup fields, the screen-location array and
 * the last-click timestamp are shared by every row.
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
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.FavortItem;
import com.lorderel.contactsapp.comview.CommentAndFavort.FavortListAdapter;
import com.lorderel.contactsapp.comview.CommentAndFavort.FavortListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.ISpanClick;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.entity.DynamicImageInfos;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.module.dynamic.view.ExpandableTextView;
import com.lorderel.contactsapp.module.dynamic.view.MultiImageView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.FriendsInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.DimensUtils;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.IndustryTimeUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Adapter for the post feed; the row count and contents come from mDatas, which is held by
 * reference, so changes the caller makes to that list show up after the next notifyDataSetChanged.
 */
public class FriendListAdapter extends BaseAdapter {
    private Context mContext;
    private FragmentActivity mActivity;
    /**
     * Backing list of posts; getView and every click handler index into it by the row position
     * captured when the row was bound.
     */
    private List<FriendsInfo> mDatas;
    private IndustryTimeUtils timeUtils;
    private String createdAt;
    private Call<BaseResponse> deleteCall;
    private DynamicGridAdapter dynamicGridAdapter;
    /**
     * Parent of the row bound most recently; setOnClickImgCommentListener reads it when building
     * the like/comment popup helper.
     */
    private ViewGroup mParent;
    private DynamicPopupWindows dynamicPopupWindows;
    /**
     * Popup opened most recently by the comment button; the like handler dismisses this field as
     * well as the popup it was given.
     */
    private PopupWindow popupWindow;
    /**
     * Two-element buffer that getLocationOnScreen fills with x and y; both popup handlers reuse
     * it, so its values are only valid right after a click has refreshed them.
     */
    private int[] viewLocation;
    private boolean isTextMore;
    private boolean isZan;
    /**
     * Receives like, unlike, reply and comment-delete requests; stays null until
     * setCirclePresenter is called.
     */
    private CirclePresenter mPresenter;
    final List<FavortItem> favortDatas = new ArrayList<FavortItem>();

    private FavortItem favortItem = new FavortItem();

    /**
     * Stores the context, data and activity and creates the time formatter and the location buffer
     * once, so binding rows allocates neither.
     */
    public FriendListAdapter(Context c, List<FriendsInfo> data, FragmentActivity activity) {
        this.mContext = c;
        this.mDatas = data;
        this.mActivity = activity;
        timeUtils = new IndustryTimeUtils();
        viewLocation = new int[2];
    }

    public List<FriendsInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller must trigger a
     * refresh to show the new rows.
     */
    public void setmDatas(List<FriendsInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget never asks getView for a row while mDatas is
        // null.
        if (mDatas == null) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public FriendsInfo getItem(int arg0) {
        // Returns null rather than throwing when no list is set; with a list present, an
        // out-of-range index still throws from List.get.
        if (mDatas == null) {
            return null;
        } else {
            return mDatas.get(arg0);
        }
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is simply the position, so ids are not stable across inserts or removals.
        return arg0;
    }

    @Override
    public View getView(final int dyPosition, View convertView, ViewGroup parent) {
        // Records the parent so the comment-popup helper created later in this bind can anchor to
        // it.
        mParent = parent;
        final FriendsInfo msgItem = mDatas.get(dyPosition);
        final ViewHolder holder;
        // Inflates and looks up child views only for a new row; a recycled row brings its
        // ViewHolder back through the tag, and every field below is overwritten so nothing from
        // the previous post remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_layout_item_dy, null);
            holder = new ViewHolder();
            holder.headIcon = (ImageView) convertView
                    .findViewById(R.id.msg_item_head_icon);
            holder.user_type = (ImageView) convertView.findViewById(R.id.user_type);
            holder.username = (TextView) convertView
                    .findViewById(R.id.txt_content);
            holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.position = (TextView) convertView.findViewById(R.id.txt_position);//职位
            holder.company = (TextView) convertView.findViewById(R.id.txt_company);//公司名
            holder.msg = (ExpandableTextView) convertView
                    .findViewById(R.id.txt_msg_limit);
            holder.andress = (TextView) convertView.findViewById(R.id.txt_address);
            holder.datetime = (TextView) convertView
                    .findViewById(R.id.txt_time);
            holder.delete = (TextView) convertView.findViewById(R.id.txt_delete);
            holder.img_comment = (ImageView) convertView.findViewById(R.id.img_comment);
            holder.ibDynamicmore = (ImageButton) convertView.findViewById(R.id.ib_dynamicmore);
            holder.layoutPhoto = (MultiImageView) convertView.findViewById(R.id.layout_photo);
            holder.favortListTv = (FavortListView) convertView.findViewById(R.id.favortListTv);
            holder.favortListAdapter = new FavortListAdapter(mContext);
            holder.favortListTv.setAdapter(holder.favortListAdapter);

            holder.commentList = (CommentListView) convertView.findViewById(R.id.commentList);
            holder.commentAdapter = new CommentAdapter(mContext);
            holder.commentList.setAdapter(holder.commentAdapter);

            holder.line = convertView.findViewById(R.id.lin_dig);
            holder.digCommentBody = (LinearLayout) convertView.findViewById(R.id.digCommentBody);
            holder.txt_isfriend = (TextView) convertView.findViewById(R.id.txt_isfriend);
            holder.fl_dynamicmore = (FrameLayout) convertView.findViewById(R.id.fl_dynamicmore);
            holder.fl_img_comment = (FrameLayout) convertView.findViewById(R.id.fl_img_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The friend badge is always hidden here, whatever text it holds.
        holder.txt_isfriend.setText("好友");
        holder.txt_isfriend.setVisibility(View.GONE);
        if (msgItem != null && mDatas != null) {
            String remark = msgItem.getUser().getRemark();
            // Falls back to the real name when the remark is null, empty or the literal text
            // "null".
            if (remark != null && !"".equals(remark) && !"null".equals(remark)) {
                holder.username.setText(remark);
            } else {
                holder.username.setText(msgItem.getUser().getRealname());
            }
            if (msgItem.getUser().getSupply_type() != null && !"".equals(msgItem.getUser().getSupply_type())) {
                // The supply type is stored as a string and parsed here; a non-numeric value makes
                // parseInt throw NumberFormatException.
                int supply_type = Integer.parseInt(msgItem.getUser().getSupply_type());
                ContactsUtils.setSypplyType(mContext, holder.txt_type, supply_type);
            } else {
                holder.txt_type.setVisibility(View.GONE);
            }
            PreferenceManager instance = PreferenceManager.getInstance();
            String currentUID = instance.getCurrentUID();
            String uid = msgItem.getUid();
            // The delete link appears only on the current user's own posts: both uids must be
            // non-empty and equal.
            if (!"".equals(currentUID) && !"".equals(uid) && currentUID.equals(uid)) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }
            String position = msgItem.getUser().getPosition();//职位
            String company = msgItem.getUser().getCompany();//公司
            //个人工作信息模块
            if (position != null && !"".equals(position)) {
                holder.position.setText(msgItem.getUser().getPosition());
            } else {
                holder.position.setText("");
            }
            // The separator goes on the company text only when both parts exist, so position
            // "Manager" with company "Acme" shows "Manager | Acme", while an empty position shows
            // the bare company name.
            if (company != null && !"".equals(company) && position != null && !"".equals(position)) {
                holder.company.setText(" | " + msgItem.getUser().getCompany());
            } else {
                holder.company.setText(msgItem.getUser().getCompany());
            }
            //内容
            if (msgItem.getContent() != null && !"".equals(msgItem.getContent())) {
                holder.msg.setVisibility(View.VISIBLE);
                holder.msg.setText(msgItem.getContent());
            } else {
                holder.msg.setText("");
                holder.msg.setVisibility(View.GONE);
            }
            //头像
            if (msgItem.getUser().getAvatar() != null
                    && !"".equals(msgItem.getUser().getAvatar())) {
                // Requests a 90 by 90 version of the avatar, with the default avatar shown while
                // loading and on error; posts without an avatar load the default drawable
                // directly.
                String url = ImageUtils.getImagePath(msgItem.getUser().getAvatar(), 90, 90, 2);
                Picasso.with(mContext).load(url)
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar).into(holder.headIcon);

            } else {
                Picasso.with(mContext).load(R.drawable.ease_default_avatar)
                        .into(holder.headIcon);
            }


            // The verified badge is shown only when card_verify is exactly the string "1".
            if ("1".equals(msgItem.getUser().getCard_verify())) {
                holder.user_type.setVisibility(View.VISIBLE);
            } else {
                holder.user_type.setVisibility(View.GONE);
            }

            //发布时间
            createdAt = msgItem.getCreated_at();
            // Posts without a creation time hide the time view instead of showing stale text from
            // a recycled row.
            if (createdAt != null) {
                holder.datetime.setText(timeUtils.getTime(createdAt));
                holder.datetime.setVisibility(View.VISIBLE);
            } else {
                holder.datetime.setVisibility(View.GONE);
            }

            // The divider between likes and comments is needed only when both lists are non-empty,
            // for example 2 likes and 3 replies; commentDatas applies the same rule again.
            if (msgItem.getPraise().size() > 0
                    && msgItem.getReply().size() > 0) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            //评论和赞
            if (msgItem.getPraise().size() > 0 || msgItem.getReply().size() > 0) {
                // The like and comment block is filled and shown when at least one of the two
                // lists has entries; otherwise the whole block is hidden.
                zanDatas(msgItem, dyPosition, holder.favortListTv, holder.favortListAdapter);
                commentDatas(mDatas, dyPosition, holder.commentList, holder.commentAdapter, holder.line);
                holder.digCommentBody.setVisibility(View.VISIBLE);
            } else {
                holder.digCommentBody.setVisibility(View.GONE);
            }
            //判断是否有赞
            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            String currentUid = preferenceManager.getCurrentUID();
            List<PraiseInfo> praise = msgItem.getPraise();
            // True when the current uid appears in the post's likes; it is captured for the
            // comment-popup handler so the like label matches the state at bind time.
            boolean isHasZan = false;
            if (praise != null) {
                isHasZan = DynamicCommonUtils.isHasName(currentUid, praise);
            }
            //举报说说
            setOnClickIibDynamicmoreListener(holder.ibDynamicmore, mDatas.get(dyPosition).getId(), mDatas, dyPosition, holder.fl_dynamicmore);
            //评论or点赞
            setOnClickImgCommentListener(holder.img_comment, dyPosition, msgItem, parent, holder.fl_img_comment, isHasZan);
            //进入个人信息
            setOnClickUserHeadIconListener(holder.headIcon, mDatas.get(dyPosition).getUid());
            //删除说说
            setOnClickDeleteListener(holder.delete, parent, mDatas.get(dyPosition).getId(), dyPosition);

            // Only posts with at least one image show the photo grid; the image list and its width
            // and height data are handed to MultiImageView together.
            if (msgItem.getImages() != null
                    && msgItem.getImages().size() > 0) {
                // Captured by the tap handler, so a tap opens the pager with this post's image
                // list and the tapped index.
                final ArrayList<String> list = msgItem.getImages();
                DynamicImageInfos mDynamicImageInfos = new DynamicImageInfos();
                mDynamicImageInfos.setImages(list);
                mDynamicImageInfos.setImages_width(msgItem.images_width);
                mDynamicImageInfos.setImages_height(msgItem.images_height);
                holder.layoutPhoto.setVisibility(View.VISIBLE);
                holder.layoutPhoto.setDynamicImageInfos(mDynamicImageInfos);
                holder.layoutPhoto.setList(list);
                holder.layoutPhoto.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        imageBrower(position, list, msgItem.getId());
                    }
                });
            } else {
                holder.layoutPhoto.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    //图片预览
    private void imageBrower(int position,
                             ArrayList<String> urls, String id) {
        // Opens the full-screen viewer with every image URL, the starting index and the post id as
        // extras.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    //删除
    private void setOnClickDeleteListener(TextView textView, ViewGroup parent, final String id, final int position) {
        // A tap first asks for confirmation; only the positive button sends the delete request.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.dialog_delete_dynamic);
                builder.setPositiveButton(R.string.button_delete_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                PreferenceManager instance = PreferenceManager.getInstance();
                                String currentSNAPI = instance.getCurrentSNAPI();
                                // Builds the delete call from the stored session value and the
                                // post id, and keeps it in deleteCall.
                                deleteCall = MBRetrofitClient.getInstance().deleteDynamicDetail(currentSNAPI, id);
                                deleteCall.enqueue(new MBJsonCallback<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse baseResponse) {
                                        Toast.makeText(mContext, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                                        // Removes by the position captured at bind time and then
                                        // refreshes, which rebinds every row and gives each
                                        // listener its new position.
                                        mDatas.remove(position);
                                        notifyDataSetChanged();
                                        super.onSuccess(baseResponse);
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                                        // Any failure shows the same fixed timeout message,
                                        // whatever the actual cause.
                                        Toast.makeText(mContext, "与服务器连接超时", Toast.LENGTH_SHORT).show();
                                        super.onFailure(call, t);
                                    }
                                });

                            }
                        });
                builder.setNegativeButton(R.string.button_delete_cancle,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    //进入个人信息
    private void setOnClickUserHeadIconListener(ImageView headIcon, String uid) {
        // Reads the current uid once per bind, and the handler compares against that value; both
        // branches open the business card screen with the tapped author's uid.
        PreferenceManager instance = PreferenceManager.getInstance();
        String id = instance.getCurrentUID();
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Fills one row's comment list and sets its tap and long-press handlers; the reply list is
     * read from mDatas at dyPosition each time, not from a copy.
     */
    private void commentDatas(final List<FriendsInfo> mDatas, final int dyPosition, CommentListView commentListView, CommentAdapter commentAdapter, final View line) {
        // With no replies the comment list is hidden and no handlers are set, so handlers left
        // from a recycled row's earlier post stay attached.
        if (mDatas.get(dyPosition).getReply().size() > 0) {
            if (mDatas.get(dyPosition).getPraise().size() > 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            // A tap on a comment opens the input box as a REPLY aimed at that comment's author;
            // mPresenter is used without a null check, so setCirclePresenter must have run before
            // any comment is tapped.
            commentListView.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = dyPosition;
                    config.commentPosition = commentPosition;
                    config.commentType = CommentConfig.Type.REPLY;
                    // The reply target's name and uid come from the tapped comment, and did is the
                    // id of the post that holds it.
                    config.replyUser = mDatas.get(dyPosition).getReply().get(commentPosition).getName();
                    config.replyId = mDatas.get(dyPosition).getReply().get(commentPosition).getUid();
                    config.did = mDatas.get(dyPosition).getId();
                    mPresenter.showEditTextBody(config);
                }
            });

            // A long press gathers the comment's post id and comment id for a possible delete;
            // commentType is left unset in this config.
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
                    // 我的uid
                    PreferenceManager instance = PreferenceManager.getInstance();
                    String currentUID = instance.getCurrentUID();
                    // 评论者的uid
                    String uid = mDatas.get(dyPosition).getReply().get(commentPosition).getUid();
                    // Only the author of a comment gets the delete dialog; long presses on other
                    // users' comments do nothing.
                    if (currentUID.equals(uid)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(R.string.dialog_delete_dynamic);
                        builder.setPositiveButton(R.string.button_delete_ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        PreferenceManager instance = PreferenceManager.getInstance();
                                        String snapi = instance.getCurrentSNAPI();
                                        // Deletion is handed to the presenter with the post
                                        // position and comment id; without a presenter the confirm
                                        // button does nothing.
                                        if (mPresenter != null && config != null) {
                                            mPresenter.deleteComment(dyPosition, config.getComid(), config);
                                        }
                                    }
                                });
                        builder.setNegativeButton(R.string.button_delete_cancle,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }
            });

            // Hands the reply list to the row's own CommentAdapter and redraws it before showing
            // the list.
            commentAdapter.setDatas(mDatas.get(dyPosition).getReply());
            commentAdapter.notifyDataSetChanged();
            commentListView.setVisibility(View.VISIBLE);
        } else {
            commentListView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one row's like list; a tap on a liker's name opens that user's business card, in both
     * branches with the liker's uid.
     */
    private void zanDatas(final FriendsInfo msgItem, final int dyPosition, FavortListView favortListView, FavortListAdapter favortListAdapter) {
        if (msgItem.getPraise() != null && msgItem.getPraise().size() > 0) {
            final List<PraiseInfo> praise = msgItem.getPraise();
            // The tapped index is resolved against msgItem's live praise list at tap time.
            favortListView.setSpanClickListener(new ISpanClick() {
                @Override
                public void onClick(int favouritePosition) {
                    // 我的uid
                    PreferenceManager instance = PreferenceManager.getInstance();
                    String currentUID = instance.getCurrentUID();
                    // 赞的uid
                    String uid = msgItem.getPraise().get(favouritePosition).getUid();
                    if (currentUID.equals(uid)) {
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
            // The adapter receives the post position together with the likes.
            favortListAdapter.setDatas(praise, dyPosition);
            favortListAdapter.notifyDataSetChanged();
            favortListView.setVisibility(View.VISIBLE);
        } else {
            favortListView.setVisibility(View.GONE);

        }
    }

    /**
     * Must be called before likes, unlikes, replies or comment deletes can reach the presenter.
     */
    public void setCirclePresenter(CirclePresenter circlePresenter) {
        this.mPresenter = circlePresenter;
    }

    /**
     * Caches one row's child views and its favourites and comment adapters, created once per
     * inflated row and reused when the row is recycled.
     */
    private class ViewHolder {
        public FavortListAdapter favortListAdapter;
        public FavortListView favortListTv;
        public View line;
        public CommentAdapter commentAdapter;
        public CommentListView commentList;
        public LinearLayout digCommentBody;
        ImageView headIcon;
        FrameLayout fl_img_comment;
        FrameLayout fl_dynamicmore;
        ExpandableTextView msg;
        MultiImageView layoutPhoto;
        TextView username;
        TextView datetime;
        TextView andress;
        TextView delete;
        TextView txt_type;
        TextView position;
        TextView company;
        TextView txt_isfriend;
        ImageButton ibDynamicmore;
        ImageView img_comment;
        ImageView user_type;
    }

    //添加点赞和评论的按钮
    private void setOnClickImgCommentListener(ImageView imgComment, final int position, final FriendsInfo msgItem, ViewGroup parent, FrameLayout fl_img_comment, final boolean isZan) {
        // Each bind replaces the shared popup helper with one built on the current parent, and the
        // click handler reads the field at click time, so it uses the helper from the latest bind.
        dynamicPopupWindows = new DynamicPopupWindows(mParent);
        fl_img_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the shared location buffer so the popup sits level with the tapped
                // button.
                v.getLocationOnScreen(viewLocation);
                RelativeLayout viewPopupWindows = (RelativeLayout) View.inflate(mContext, R.layout.popup_windows_comment, null);
                popupWindow = dynamicPopupWindows.getPopupWindow();
                popupWindow.setContentView(viewPopupWindows);
                // Places the popup from the right edge, offset by 1.2 times the button width, and
                // 5dp above the button's top; a 40px button at y 600 on a screen where 5dp is 10px
                // gives x offset 48 and y 590.
                popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP,
                        (int) (v.getWidth() * 1.2),
                        viewLocation[1] - DimensUtils.dipToPx(mContext, 5));

                LinearLayout ll_tv_zan = (LinearLayout) viewPopupWindows.findViewById(R.id.ll_tv_clickzan);
                LinearLayout ll_tv_cmt = (LinearLayout) viewPopupWindows.findViewById(R.id.ll_comment);
                // Sets the like handler before updating the label; the label starts as "取消" when
                // the user already liked the post at bind time and "赞" otherwise.
                setOnClickZanListener(ll_tv_zan, position, msgItem, popupWindow);
                isHasZanDatas(ll_tv_zan, isZan);
                // The comment item reads the shared mDatas list, so the post id is looked up at
                // tap time by position.
                setOnClickCommentListener(ll_tv_cmt, position, mDatas, popupWindow);
            }
        });

    }

    //评论
    private void setOnClickCommentListener(LinearLayout llTvCmt, final int position, final List<FriendsInfo> mDatas, final PopupWindow popupWindow) {
        // Tapping comment closes the popup and opens a PUBLIC comment box for the whole post; with
        // no presenter only the popup closes.
        llTvCmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (mPresenter != null) {
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    // The post id sent with the comment is looked up by the bound position at tap
                    // time.
                    config.did = mDatas.get(position).getId();
                    mPresenter.showEditTextBody(config);
                }
            }
        });
    }


    //点赞
    private void setOnClickZanListener(final LinearLayout llTvZan, final int position, final FriendsInfo msgItem, final PopupWindow popupWindow) {
        // The label text, not isZan, decides at tap time whether the tap adds or removes a like.
        llTvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止快速点击
                if (System.currentTimeMillis() - mLasttime < 700) {
                    return;
                }
                // Taps within 700 ms of the previous accepted tap are ignored; the timestamp is
                // shared by all rows, so a quick tap on another post is dropped too.
                mLasttime = System.currentTimeMillis();
                // Closes both the shared popup field and the popup passed in.
                FriendListAdapter.this.popupWindow.dismiss();
                //点赞还是取消的标志位
                boolean isLikeZan = true;
                // The label is the second child of the like item's layout, at index 1.
                TextView zan = (TextView) llTvZan.getChildAt(1);
                PreferenceManager instance = PreferenceManager.getInstance();
                String currentNAME = instance.getCurrentNAME();
                popupWindow.dismiss();
                // 新增赞
                if (mPresenter != null && !currentNAME.equals(mDatas.get(position).getPraise())) {
                    // 已经点过赞的点赞集合
                    PreferenceManager preferenceManager = PreferenceManager.getInstance();
                    String currentUID = preferenceManager.getCurrentUID();
                    List<PraiseInfo> praise = mDatas.get(position).getPraise();
                    // "赞" means the user has not liked the post yet, so a like is added, but only
                    // if the current uid is not already in the praise list; this guards against a
                    // stale label.
                    if ("赞".equals(zan.getText().toString())) {
                        isLikeZan = true;
                        if (praise != null && !DynamicCommonUtils.isHasName(currentUID, praise)) {
                            mPresenter.addFriendsFavort(position, msgItem);
                            // Shows a progress dialog after the request is handed to the
                            // presenter.
                            ProgressDialogUtils.create(mContext);
                        }
                    } else {
                        isLikeZan = false;
                        // Any other label means a like exists, and it is removed only when the
                        // current uid really is in the praise list.
                        if (praise != null && DynamicCommonUtils.isHasName(currentUID, praise)) {
                            mPresenter.deleteFriendsFavort(position, msgItem);
                            ProgressDialogUtils.create(mContext);
                        }
                    }
                    // Flips the label to match the action just taken: after a like it reads "取消",
                    // after an unlike it reads "赞".
                    isHasZanDatas(llTvZan, isLikeZan);
                }
            }
        });
    }

    /**
     * 判断是否有赞
     *
     * @param llTvZan
     */
    public void isHasZanDatas(LinearLayout llTvZan, boolean isZan) {
        // Maps the liked state to the label shown in the popup: not liked gives "赞", liked gives
        // "取消".
        if (!isZan) {
            TextView zan = (TextView) llTvZan.getChildAt(1);
            zan.setText("赞");
        } else {
            TextView zan = (TextView) llTvZan.getChildAt(1);
            zan.setText("取消");
        }
    }

    /**
     * Time of the last accepted like tap in milliseconds; zero lets the first tap through.
     */
    private long mLasttime = 0;

    //举报说说
    private void setOnClickIibDynamicmoreListener(View ibDynamicmore, final String id, final List<FriendsInfo> mDatas, final int position, FrameLayout fl_dynamicmore) {
        // Each bind makes its own report popup helper with no parent and captures it in the
        // handler.
        final DynamicPopupWindows dynamicPopupWindows = new DynamicPopupWindows(null);
        fl_dynamicmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the shared location buffer so the menu opens just below the tapped
                // button.
                v.getLocationOnScreen(viewLocation);
                // layout是poputwindow的布局。
                RelativeLayout viewPopupWindows = (RelativeLayout) View.inflate(mContext, R.layout.popup_windows_dynamic, null);
                final PopupWindow popupWindow = dynamicPopupWindows.getPopupWindow();
                popupWindow.setContentView(viewPopupWindows);

                // Offsets the menu from the right by 0.8 times the button width and drops it to
                // 0.9 of the button height below its top; a 50px by 60px button at y 300 gives x
                // offset 40 and y 354.
                popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP,
                        (int) (v.getWidth() * 0.8),
                        viewLocation[1] + (int) (v.getHeight() * 0.9f));

                TextView tv_whistle_blowing = (TextView) viewPopupWindows.findViewById(R.id.tv_whistle_blowing);
                tv_whistle_blowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        Intent intent = new Intent(mContext, WhistleBlowingActivity.class);
                        intent.putExtra("id", id);
                        // The report screen receives the post id with type "1".
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                    }
                });
                TextView tv_addfriend = (TextView) viewPopupWindows.findViewById(R.id.tv_addfriend);
                View lin_dig = (View) viewPopupWindows.findViewById(R.id.lin_dig);
                // The add-friend entry and its divider are always hidden, so the menu shows only
                // the report option.
                tv_addfriend.setVisibility(View.GONE);
                lin_dig.setVisibility(View.GONE);
            }
        });
    }
}
