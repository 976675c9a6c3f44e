/*
 * Binds a list of circle dynamic posts to ListView rows. Each row shows the author's avatar, name,
 * position and company, the text, the time, the images, a praise list and a reply list. getView
 * reuses row views through a ViewHolder, fills them from mDatas at the given position, then
 * attaches listeners that open a business card, an image pager, a report screen or an add-friend
 * screen, or pop up praise and comment choices. Praise, comment and comment-deletion requests go
 * to a CirclePresenter supplied through setCirclePresenter. Post deletion calls the server
 * directly and removes the post from mDatas on success.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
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
 * Item ids are row positions, and the backing list is the caller's own reference, so removals here
 * are visible to whoever passed it in.
 */
public class CompanyDyIndustryListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and popups, build dialogs, load images with Picasso and start every
     * activity this adapter opens.
     */
    private Context mContext;
    private List<CircleDynamicInfo> mDatas;
    private DynamicGridAdapter dynamicGridAdapter;
    /**
     * Overwritten with the creation time of whichever row getView bound last, so it only holds a
     * meaningful value during a single getView call.
     */
    private String createdAt;
    private FragmentActivity mActivity;
    private boolean isPopupMore = false;
    private boolean isPopupComment = false;
    /**
     * Receives praise, comment and comment-deletion requests; null until setCirclePresenter is
     * called.
     */
    private CirclePresenter mPresenter;
    /**
     * Written by onEventMainThread from a DeleteCommentEvent.
     */
    private CommentConfig mCommentConfig;
    private boolean isTextMore;
    final List<FavortItem> favortDatas = new ArrayList<>();
    private FavortItem favortItem = new FavortItem();
    /**
     * Time in milliseconds of the last accepted praise tap, shared by all rows, so a tap on one
     * post within 700 ms of a tap on another post is also ignored.
     */
    private long mLasttime = 0;
    private String mType;
    /**
     * Current user id cached at construction; getView's ownership check and the reply long-press
     * compare against this copy, while several listeners read the id from PreferenceManager again
     * at bind time.
     */
    private String meId;
    private List<CommentItem> commentDatas;
    /**
     * Formats each row's created_at string into the displayed time text.
     */
    private IndustryTimeUtils timeUtils;
    private List<Reply> replyList;
    /**
     * Two-element buffer reused by every popup tap for getLocationOnScreen; index 1 holds the
     * tapped view's screen y and is only meaningful right after that call.
     */
    private int[] viewLocation;
    /**
     * Passed as the second argument to GetPostionListener; nothing in this class reassigns it, so
     * the listener receives -1.
     */
    private int mCommentPosition = -1;
    /**
     * Optional callback notified whenever a comment popup is built; null means no notification.
     */
    private GetPostionListener mGetPostionListener;

    /**
     * The list is stored by reference, not copied, so items the caller adds or removes show after
     * the next notifyDataSetChanged.
     */
    public CompanyDyIndustryListAdapter(Context context, List<CircleDynamicInfo> datas, FragmentActivity activity, String type) {
        this.mContext = context;
        this.mDatas = datas;
        this.mActivity = activity;
        this.mType = type;
        timeUtils = new IndustryTimeUtils();
        viewLocation = new int[2];

        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        meId = preferenceManager.getCurrentUID();
    }
    /**
     * Returns the live list, so callers can modify the rows directly and then refresh the adapter.
     */
    public List<CircleDynamicInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Only swaps the reference; the ListView does not redraw until the caller invokes
     * notifyDataSetChanged.
     */
    public void setmDatas(List<CircleDynamicInfo> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView requests no views and getView never
        // sees a null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public CircleDynamicInfo getItem(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because ids equal positions, the id for a given post changes whenever an earlier post is
        // removed; BaseAdapter reports these ids as not stable.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;

        final CircleDynamicInfo msgItem = mDatas.get(position);

        // Inflation and the findViewById lookups run only for a new row view; each new row also
        // gets its own FavortListAdapter and CommentAdapter, which are then reused for every
        // position the row later shows.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.company_layout_item_dy, null);
            holder = new ViewHolder();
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
            holder.tvAllContent = (TextView) convertView.findViewById(R.id.tv_allContent);
            holder.layoutPhoto = (MultiImageView) convertView.findViewById(R.id.layout_photo);

            holder.favortListTv = (FavortListView) convertView.findViewById(R.id.favortListTv);
            holder.favortListAdapter = new FavortListAdapter(mContext);
            holder.favortListTv.setAdapter(holder.favortListAdapter);

            holder.commentList = (CommentListView) convertView.findViewById(R.id.commentList);
            holder.commentAdapter = new CommentAdapter(mContext);
            holder.commentList.setAdapter(holder.commentAdapter);


            holder.digCommentBody = (LinearLayout) convertView.findViewById(R.id.digCommentBody);
            holder.line = (View) convertView.findViewById(R.id.lin_dig);
            holder.fl_dynamicmore = (FrameLayout) convertView.findViewById(R.id.fl_dynamicmore);
            holder.fl_img_comment = (FrameLayout) convertView.findViewById(R.id.fl_img_comment);
            holder.ll_bg = (RelativeLayout) convertView.findViewById(R.id.ll_bg);

            // The tag links the holder to the view, so a recycled row returns its cached child
            // views in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (msgItem != null && mDatas != null) {

            // The ll_bg block appears only above the first row; every other position hides it,
            // including rows recycled from position 0.
            if (position == 0) {
                holder.ll_bg.setVisibility(View.VISIBLE);
            } else {
                holder.ll_bg.setVisibility(View.GONE);
            }
            holder.username.setText(msgItem.getUser().getRealname());
            // A non-empty supply_type is parsed as a decimal integer and ContactsUtils styles
            // txt_type from it; a null or empty value hides the label.
            if (msgItem.getUser().getSupply_type() != null && !"".equals(msgItem.getUser().getSupply_type())) {
                int supply_type = Integer.parseInt(msgItem.getUser().getSupply_type());
                ContactsUtils.setSypplyType(mContext, holder.txt_type, supply_type);
            } else {
                holder.txt_type.setVisibility(View.GONE);
            }
            final String type = msgItem.getType();
            final String uid = msgItem.getUid();
            // For your own post, type "1" hides both delete and the more button, and any other
            // type, null or empty included, shows delete.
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
                // Another user's post never shows delete and always shows the more button, which
                // opens the report and add-friend popup.
                holder.delete.setVisibility(View.GONE);
                holder.ibDynamicmore.setVisibility(View.VISIBLE);
            }

            String postion = msgItem.getUser().getPosition();
            String company = msgItem.getUser().getCompany();

            // The position text is cleared when missing, so a recycled row does not keep the
            // previous author's position.
            if (postion != null && !"".equals(postion)) {
                holder.position.setText(msgItem.getUser().getPosition());
            } else {
                holder.position.setText("");
            }

            // The separator is added only when both values are present: position P with company C
            // shows "P" followed by " | C", while an empty position shows just "C".
            if (company != null && !"".equals(company) && postion != null && !"".equals(postion)) {

                holder.company.setText(" | " + msgItem.getUser().getCompany());
            } else {
                holder.company.setText(msgItem.getUser().getCompany());
            }
            // Empty or null content hides the expandable text and clears it, so no earlier post's
            // text can reappear when the row is shown again.
            if (msgItem.getContent() != null && !"".equals(msgItem.getContent())) {
                holder.msg.setVisibility(View.VISIBLE);
                holder.msg.setText(msgItem.getContent());

            } else {
                holder.msg.setText("");
                holder.msg.setVisibility(View.GONE);
            }


            // The avatar URL is built by ImageUtils.getImagePath with arguments 90, 90 and 2; the
            // default avatar is used as placeholder, on load error, and when no avatar is set.
            if (msgItem.getUser().getAvatar() != null && !"".equals(msgItem.getUser().getAvatar())) {
                String portraitUrl = ImageUtils.getImagePath(msgItem.getUser().getAvatar(), 90, 90, 2);
                Picasso.with(mContext).load(portraitUrl)
                        .placeholder(R.drawable.ease_default_avatar)
                        .error(R.drawable.ease_default_avatar)
                        .into(holder.headIcon);
            } else {
                Picasso.with(mContext).load(R.drawable.ease_default_avatar)
                        .into(holder.headIcon);
            }

            // The badge view shows only when card_verify is exactly "1"; any other value,
            // including null, hides it.
            if ("1".equals(msgItem.getUser().getCard_verify())) {
                holder.user_type.setVisibility(View.VISIBLE);
            } else {
                holder.user_type.setVisibility(View.GONE);
            }
            createdAt = msgItem.getCreated_at();
            // A null created_at hides the time view instead of handing null to IndustryTimeUtils.
            if (createdAt != null) {
                holder.datetime.setVisibility(View.VISIBLE);
                holder.datetime.setText(timeUtils.getTime(createdAt));
            } else {
                holder.datetime.setVisibility(View.GONE);
            }


            // The divider between the praise list and the reply list is needed only when both
            // lists have entries.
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

            // getPraise and getReply must both return non-null lists here, since size() is called
            // on them without a check; if either list has entries, both sub-lists are rebound and
            // the body shown.
            if (msgItem.getPraise().size() > 0 || mDatas.get(position).getReply().size() > 0) {
                zanDatas(msgItem, position, holder.favortListTv, holder.favortListAdapter);
                commentDatas(mDatas, position, holder.commentList, holder.commentAdapter, holder.line);
                holder.digCommentBody.setVisibility(View.VISIBLE);
            } else {
                holder.digCommentBody.setVisibility(View.GONE);
            }

            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            String currentId = preferenceManager.getCurrentUID();
            // isZan is true when the current user's id appears in this post's praise list; it is
            // captured into the popup listener so the popup label starts as "赞" or "取消".
            boolean isZan = false;
            List<PraiseInfo> praise = msgItem.getPraise();
            if (praise != null && DynamicCommonUtils.isHasName(currentId, praise)) {
                isZan = true;
            }

            //动态-更多
            setOnClickIibDynamicmoreListener(holder.ibDynamicmore, mDatas.get(position).getId(), mDatas, position, holder.fl_dynamicmore);
            // 展开全文
            setOnClickAllContentListener(holder.tvAllContent, holder.msg, position);
            // 用户头像
            setOnClickUserHeadIconListener(holder.headIcon, mDatas.get(position).getUid());


            // 我的动态--删除
            setOnClickDeleteListener(holder.delete, parent, mDatas.get(position).getId(), position);
            // 赞或评论
            setOnClickImgCommentListener(holder.img_comment, position, mDatas, parent, holder.fl_img_comment, isZan);

            //用户名
            setOnClickUserNameListener(holder, mDatas.get(position).getUid());

            // Image URLs and their width and height values travel together in DynamicImageInfos to
            // MultiImageView; tapping image p opens the pager at index p with this post's id.
            if (msgItem.getImages() != null && msgItem.getImages().size() > 0) {


                final ArrayList<String> list = msgItem.getImages();
                DynamicImageInfos dynamicImageInfos = new DynamicImageInfos();
                dynamicImageInfos.setImages(list);
                dynamicImageInfos.setImages_width(msgItem.images_width);
                dynamicImageInfos.setImages_height(msgItem.images_height);
                holder.layoutPhoto.setVisibility(View.VISIBLE);
                holder.layoutPhoto.setDynamicImageInfos(dynamicImageInfos);
                holder.layoutPhoto.setList(list);
                holder.layoutPhoto.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int p) {
                        imageBrower(p, list, msgItem.getId());
                    }
                });

            } else {
                holder.layoutPhoto.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Binds the name, type label, position and company views to the same action: open
     * BusinessCardActivity with the post author's uid. The current user's id is read once here and
     * captured, but both branches start the same screen, so a user's own posts and others' posts
     * behave alike.
     */
    private void setOnClickUserNameListener(ViewHolder holder, final String uid) {

        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        final String id = preferenceManager.getCurrentUID();

        holder.username.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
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
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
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
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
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
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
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
     * Shows this post's replies when there are any and hides the list otherwise. A tap on a reply
     * opens the edit box in REPLY mode, and a long-press on one of the current user's own replies
     * asks for confirmation and then deletes it through the presenter. The listeners capture
     * position and read mDatas only when tapped, so they act on whatever post sits at that index
     * at that moment.
     */
    private void commentDatas(final List<CircleDynamicInfo> mDatas, final int position, final CommentListView commentList, CommentAdapter commentAdapter, View line) {
        if (mDatas.get(position).getReply().size() > 0) {
            // This repeats the divider rule from getView: shown only when the post has praises as
            // well as replies.
            if (mDatas.get(position).getPraise().size() > 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }

            commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {

                    // The REPLY config carries the post index, the reply index, the reply author's
                    // name and uid as the reply target, and the post id; the presenter uses it to
                    // open the edit box.
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.dyPosition = position;
                    commentConfig.commentPosition = commentPosition;
                    commentConfig.commentType = CommentConfig.Type.REPLY;
                    commentConfig.replyUser = mDatas.get(position).getReply().get(commentPosition).getName();
                    commentConfig.replyId = mDatas.get(position).getReply().get(commentPosition).getUid();
                    commentConfig.did = mDatas.get(position).getId();
                    // No null check here, so a presenter must be set before any reply in the list
                    // is tapped.
                    mPresenter.showEditTextBody(commentConfig);
                }
            });

            commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                    // The long-press config also carries comid, the id of the reply that will be
                    // deleted.
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.dyPosition = position;
                    commentConfig.commentPosition = commentPosition;
                    commentConfig.replyUser = mDatas.get(position).getReply().get(commentPosition).getName();
                    commentConfig.replyId = mDatas.get(position).getReply().get(commentPosition).getUid();
                    commentConfig.did = mDatas.get(position).getId();
                    commentConfig.comid = mDatas.get(position).getReply().get(commentPosition).getId();
                    // Only the author of the reply gets the delete dialog, compared against the
                    // cached meId; long-pressing anyone else's reply does nothing.
                    if ((meId).equals(mDatas.get(position).getReply().get(commentPosition).getUid())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(R.string.dialog_delete_dynamic);
                        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
                            @Instrumented
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                                String url = preferenceManager.getCurrentSNAPI();
                                // The deletion is sent only when a presenter exists; the config
                                // carries the reply id through getComid.
                                if (mPresenter != null && commentConfig != null) {
                                    mPresenter.deleteComment(position, commentConfig.getComid(), commentConfig);
                                }
                            }
                        });
                        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                            @Instrumented
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();//让AlertDialog消失
                            }

                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        VdsAgent.showDialog(dialog);
                    }

                }
            });


            // The row-owned CommentAdapter receives this post's reply list directly, and
            // notifyDataSetChanged redraws the CommentListView with it.
            commentAdapter.setDatas(mDatas.get(position).getReply());
            commentAdapter.notifyDataSetChanged();
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the CommentConfig carried by a DeleteCommentEvent in mCommentConfig.
     */
    public void onEventMainThread(DeleteCommentEvent event) {
        mCommentConfig = event.getmCommentItem();
    }


    /**
     * Shows the names of users who praised this post, or hides the list when there are none. A tap
     * on the i-th name reads msgItem's praise list at tap time and opens that user's business
     * card; both branches open the same screen.
     */
    private void zanDatas(final CircleDynamicInfo msgItem, final int position, FavortListView favortListTv, FavortListAdapter favortListAdapter) {

        if (mDatas.get(position).getPraise() != null && mDatas.get(position).getPraise().size() > 0) {
            final List<PraiseInfo> Praise = msgItem.getPraise();
            favortListTv.setSpanClickListener(new ISpanClick() {
                @Override
                public void onClick(int i) {
                    PreferenceManager preferenceManager = PreferenceManager.getInstance();
                    String id = preferenceManager.getCurrentUID();
                    String uid = msgItem.getPraise().get(i).getUid();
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

            // The row's FavortListAdapter receives the praise list along with the post position.
            favortListAdapter.setDatas(Praise, position);
            favortListAdapter.notifyDataSetChanged();
            favortListTv.setVisibility(View.VISIBLE);
        } else {
            favortListTv.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the popup's praise label: "赞" when the user has not praised the post, "取消" when they
     * have. The layout's child at index 1 must be a TextView, or the cast throws
     * ClassCastException.
     */
    public void isHasZanDatas(LinearLayout llTvClickzan, boolean isZan) {
        if (!isZan) {
            ((TextView) llTvClickzan.getChildAt(1)).setText("赞");

        } else {
            ((TextView) llTvClickzan.getChildAt(1)).setText("取消");
        }
    }


    /**
     * Binds the delete text for the current user's own post to a confirm dialog followed by a
     * server delete. The post object is captured at bind time, so the removal takes out the
     * correct post even if positions have shifted before the response arrives.
     */
    private void setOnClickDeleteListener(TextView delete, ViewGroup parent, final String id, final int position) {
        final DynamicPopupWindows dynamicPopupWindows = new DynamicPopupWindows(null);
        final CircleDynamicInfo deletedItem = mDatas.get(position);

        delete.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.dialog_delete_dynamic);
                builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        PreferenceManager preferenceManager = PreferenceManager.getInstance();
                        String url = preferenceManager.getCurrentSNAPI();

                        // The request runs asynchronously through enqueue; the dialog has already
                        // closed by the time onSuccess or onFailure runs.
                        MBRetrofitClient.getInstance().deleteDynamicDetail(url, id).enqueue(new MBJsonCallback<BaseResponse>() {

                            @Override
                            public void onSuccess(BaseResponse responses) {
                                // The toast shows the server's message, then the local list is
                                // updated without reloading from the server.
                                Toast toast = Toast.makeText(mContext, responses.getMsg(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                                // The post captured at bind time is removed from the list. Because
                                // getItemId returns the position, every later row's id shifts down
                                // by one after the removal.
                                mDatas.remove(deletedItem);
                                //动态数据删除

                                notifyDataSetChanged();
                                super.onSuccess(responses);
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                // On failure the list is left unchanged and ToastUtils reports the
                                // error.
                                ToastUtils.handleError(mContext, t);
                                super.onFailure(call, t);
                            }
                        });


                    }
                });
                builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();//让AlertDialog消失
                    }

                });
                AlertDialog dialog = builder.create();
                dialog.show();
                VdsAgent.showDialog(dialog);
            }
        });
    }


    /**
     * 用户头像
     *
     * @param headIcon
     * @param uid
     */
    private void setOnClickUserHeadIconListener(ImageView headIcon, final String uid) {

        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        final String id = preferenceManager.getCurrentUID();
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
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
     * Opens the full-screen pager, passing the URL list under "image_urls", the tapped index under
     * "image_index" and the post id under "id".
     */
    private void imageBrower(int position, ArrayList<String> urls, String id) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }


    /**
     * The listener goes on the frame around the comment icon, not on img_comment itself. Each bind
     * makes one DynamicPopupWindows, whose PopupWindow is reused and gets fresh content on every
     * tap. isZan is fixed at bind time, so after a toggle the label stays stale until the row is
     * bound again.
     */
    private void setOnClickImgCommentListener(final ImageView img_comment, final int position, final List<CircleDynamicInfo> mDatas, ViewGroup parent, FrameLayout fl_img_comment, final boolean isZan) {
        final DynamicPopupWindows dynamicPopupWindows = new DynamicPopupWindows(parent);
        fl_img_comment.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The tapped frame's screen position goes into the shared viewLocation buffer,
                // which the offsets below read.
                v.getLocationOnScreen(viewLocation);
                RelativeLayout view = (RelativeLayout) View.inflate(mContext, R.layout.popup_windows_comment, null);
                PopupWindow popupWindow = dynamicPopupWindows.getPopupWindow();
                popupWindow.setContentView(view);
                popupWindow.setAnimationStyle(R.style.PopupAnimation2);

                // With TOP|RIGHT gravity, x is measured from the right edge. For example, a 40 px
                // wide frame at screen y 600 on a density-2 screen gives offsetX 48 and offsetY
                // 600 - 10 = 590, so the popup sits left of the icon and slightly above it.
                int offsetX = (int) (v.getWidth() * 1.2);
                int offsetY = viewLocation[1] - DimensUtils.dipToPx(mContext, 5.0f);
                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, offsetX, offsetY);
                VdsAgent.showAtLocation(popupWindow, v, Gravity.TOP | Gravity.RIGHT, offsetX, offsetY);

                LinearLayout ll_tv_clickzan = (LinearLayout) view.findViewById(R.id.ll_tv_clickzan);
                LinearLayout ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);

                // The listeners are bound to the newly inflated popup content, then the praise
                // label is set from the bind-time isZan.
                setOnClickZanListener(ll_tv_clickzan, position, mDatas, popupWindow);
                isHasZanDatas(ll_tv_clickzan, isZan);
                setOnClickCommentListener(ll_comment, position, mDatas, popupWindow);
            }
        });
    }

    /**
     * The position listener fires when the popup is built, not when "comment" is tapped, and
     * receives the post position and mCommentPosition. The tap posts
     * CircleIsClickZanCommentEvent(true), closes the popup, and asks the presenter for a PUBLIC
     * comment edit box.
     */
    private void setOnClickCommentListener(LinearLayout ll_comment, final int position, final List<CircleDynamicInfo> mDatas, final PopupWindow popupWindow) {

        if (mGetPostionListener != null) {
            mGetPostionListener.getPostion(position, mCommentPosition);
        }


        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new CircleIsClickZanCommentEvent(true));

                popupWindow.dismiss();
                if (mPresenter != null) {
                    CommentConfig config = new CommentConfig();
                    config.dyPosition = position;
                    // A PUBLIC comment targets the post itself, so only the post index and post id
                    // are set, with no reply user or reply id.
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.did = mDatas.get(position).getId();
                    mPresenter.showEditTextBody(config);
                }
            }
        });
    }

    public void setCirclePresenter(CirclePresenter circlePresenter) {
        this.mPresenter = circlePresenter;
    }

    /**
     * Adds or removes the current user's praise. The choice follows the label: "赞" means add and
     * any other text means remove. The praise list is then checked, so an add goes out only if the
     * user is absent and a removal only if the user is present, and each request that goes out
     * shows a progress dialog.
     */
    private void setOnClickZanListener(final LinearLayout llTvClickzan, final int position, final List<CircleDynamicInfo> datas, final PopupWindow popupWindow) {
        llTvClickzan.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // ignore repeated taps within 700 ms
                if (System.currentTimeMillis() - mLasttime < 700) {
                    return;
                }
                // The time updates only for an accepted tap, so taps at 0, 500 and 800 ms leave
                // only the first and third through, since 800 - 0 is at least 700.
                mLasttime = System.currentTimeMillis();
                TextView tvIsZan = (TextView) llTvClickzan.getChildAt(1);
                boolean isZan = false;
                popupWindow.dismiss();

                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                String meName = preferenceManager.getCurrentNAME();

                if (mPresenter != null) {
                    if (!meName.equals(datas.get(position).getPraise())) {
                        PreferenceManager preferenceManager1 = PreferenceManager.getInstance();
                        String currentId = preferenceManager1.getCurrentUID();
                        List<PraiseInfo> praise = datas.get(position).getPraise();
                        // isZan becomes true only on the add path, so the label flips to "取消"
                        // after an add request and to "赞" after a removal request.
                        if ("赞".equals(tvIsZan.getText().toString())) {
                            isZan = true;

                            if (praise != null && !DynamicCommonUtils.isHasName(currentId, praise)) {
                                // The progress dialog is created after the presenter is called;
                                // the presenter receives the post index and the post object.
                                mPresenter.addCircleContactsFavort(position, datas.get(position));
                                ProgressDialogUtils.create(mContext);
                            }
                        } else {
                            if (praise != null && DynamicCommonUtils.isHasName(currentId, praise)) {
                                mPresenter.deleteCircleContactsFavort(position, datas.get(position));
                                ProgressDialogUtils.create(mContext);
                            }
                        }
                        // The label flips after a request whether or not the presenter call
                        // succeeds, and even if the membership check skipped the request.
                        isHasZanDatas(llTvClickzan, isZan);
                    }
                }
            }
        });
    }

    /**
     * Expands the text and toggles the button label. The branch tests for the literal "全文", and
     * any other current text, including the pack_up string, switches the label back to
     * all_content. showAllText runs on every tap in either direction.
     */
    private void setOnClickAllContentListener(TextView tvAllContent, final ExpandableTextView msg, final int position) {
        tvAllContent.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                msg.showAllText();
                if (((TextView) v).getText().toString().equals("全文")) {
                    tvAllContent.setText(R.string.pack_up);
                } else {
                    tvAllContent.setText(R.string.all_content);
                }
            }
        });
    }


    /**
     * The listener goes on fl_dynamicmore, not on the ibDynamicmore argument. The popup offers
     * report, which opens WhistleBlowingActivity with the post id and type "1", and add friend,
     * which opens AddingFriendsActivity with the author's uid and real name. Add friend and its
     * divider are hidden for the user's own post; if either id is null or empty, they keep their
     * layout default.
     */
    private void setOnClickIibDynamicmoreListener(View ibDynamicmore, String id, final List<CircleDynamicInfo> mDatas, final int position, FrameLayout fl_dynamicmore) {
        final DynamicPopupWindows dynamicPopupWindows = new DynamicPopupWindows(null);
        fl_dynamicmore.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                v.getLocationOnScreen(viewLocation);
                final RelativeLayout view = (RelativeLayout) View.inflate(mContext, R.layout.popup_windows_dynamic, null);
                PopupWindow popupWindow = dynamicPopupWindows.getPopupWindow();
                popupWindow.setContentView(view);

                // For example, a 40 x 40 px frame at screen y 600 gives offsetX 32 from the right
                // edge and offsetY 600 + 36 = 636, just below the button.
                int offsetX = (int) (v.getWidth() * 0.8);
                int offsetY = viewLocation[1] + (int) (v.getHeight() * 0.9f);
                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, offsetX, offsetY);
                VdsAgent.showAtLocation(popupWindow, v, Gravity.TOP | Gravity.RIGHT, offsetX, offsetY);

                TextView tvWhistleBlowing = (TextView) view.findViewById(R.id.tv_whistle_blowing);
                tvWhistleBlowing.setOnClickListener(new View.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        popupWindow.dismiss();
                        Intent intent = new Intent(mContext, WhistleBlowingActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", "1");
                        mContext.startActivity(intent);
                    }
                });

                final TextView addfriend = (TextView) view.findViewById(R.id.tv_addfriend);
                final View line = view.findViewById(R.id.lin_dig);

                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                String meid = preferenceManager.getCurrentUID();

                String uid = mDatas.get(position).getUid();
                // The current user's id is read fresh on every tap here, unlike the cached meId
                // used in getView.
                if (meid != null && !"".equals(meid) && uid != null && !"".equals(uid)) {
                    if (meid.equals(uid)) {
                        addfriend.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    } else {
                        addfriend.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                    }
                }

                addfriend.setOnClickListener(new View.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        popupWindow.dismiss();
                        Intent intent = new Intent(mContext, AddingFriendsActivity.class);
                        // The uid and name are read from mDatas when the button is tapped, by the
                        // captured position.
                        intent.putExtra("friend_uid", mDatas.get(position).getUid());
                        intent.putExtra("realname", mDatas.get(position).getUser().getRealname());
                        mContext.startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Stores the callback that setOnClickCommentListener notifies each time a comment popup is
     * built; passing null turns it off.
     */
    public void setGetPostionListener(GetPostionListener getPostionListener) {
        this.mGetPostionListener = getPostionListener;
    }

    /**
     * Cached child views of one inflated row, plus the praise and reply adapters owned by that row
     * view.
     */
    private class ViewHolder {
        ImageView headIcon;
        ImageView user_type;
        TextView username;
        TextView txt_type;
        ImageButton ibDynamicmore;
        TextView position;
        TextView company;
        ExpandableTextView msg;
        TextView tvAllContent;
        TextView andress;
        MultiImageView layoutPhoto;
        TextView datetime;
        TextView delete;
        public FavortListView favortListTv;
        public FavortListAdapter favortListAdapter;
        public LinearLayout digCommentBody;

        public RelativeLayout ll_bg;

        public CommentListView commentList;
        public CommentAdapter commentAdapter;
        public View line;
        ImageView img_comment;
        public FrameLayout fl_dynamicmore, fl_img_comment;
    }

    /**
     * Called with the post position and mCommentPosition when a row's comment popup is built.
     */
    public interface GetPostionListener {
        void getPostion(int position, int mCommentPosition);
    }
}
