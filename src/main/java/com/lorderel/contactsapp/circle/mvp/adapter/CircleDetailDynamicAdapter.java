/*
 * Binds each circle post into one list row and wires every tap on that row. For each row, convert
 * fills in the author header, the text, either the image grid or a link card, and the like and
 * comment lists, then calls the helper methods. Those helpers attach listeners that capture the
 * row's index in mData (layout position minus header count). The listeners either open other
 * screens through ARouter paths or call the presenter given to setCirclePresenter. The presenter
 * and the public parent field must both be set before rows are bound or tapped, because the
 * handlers use them directly.
 */
package com.lorderel.contactsapp.circle.mvp.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtil;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.ProgressDialogUtils;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicImageInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicInfoExtra;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePraiseInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleReplyInfo;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleDetailDynamicPresenter;
import com.lorderel.contactsapp.circle.popup.DynamicPopupWindows;
import com.lorderel.contactsapp.circle.view.ExpandableTextView;
import com.lorderel.contactsapp.utils.DateUtil;
import com.lorderel.contactsapp.utils.GlideUtils;
import com.lorderel.contactsapp.utils.SupplyTypeUtils;
import com.lorderel.contactsapp.widget.GlideRoundTransform;
import com.lorderel.contactsapp.widget.MultiImageView;
import com.lorderel.contactsapp.widget.comment_favort.CircleCommentAdapter;
import com.lorderel.contactsapp.widget.comment_favort.CircleCommentConfig;
import com.lorderel.contactsapp.widget.comment_favort.CircleCommentListView;
import com.lorderel.contactsapp.widget.comment_favort.CircleDynamicCommonUtils;
import com.lorderel.contactsapp.widget.comment_favort.CircleFavortListAdapter;
import com.lorderel.contactsapp.widget.comment_favort.CircleFavortListView;
import com.lorderel.contactsapp.widget.comment_favort.CircleIsClickZanCommentEvent;
import com.lorderel.contactsapp.widget.comment_favort.ISpanClick;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Each row inflates layout_item_circle_detail, and BaseQuickAdapter calls convert once per visible
 * item. In these calls, setGone(id, true) makes a view VISIBLE and false makes it GONE, while
 * setVisible(id, false) makes it INVISIBLE.
 */
public class CircleDetailDynamicAdapter extends BaseQuickAdapter<CircleDynamicInfo, BaseViewHolder> {
    /**
     * Receives the delete, comment, reply and like actions; it is set through setCirclePresenter.
     */
    private CircleDetailDynamicPresenter mPresenter;
    /**
     * Anchor passed to DynamicPopupWindows when each row's "more" button is bound, so it must be
     * assigned before binding starts.
     */
    public ViewGroup parent;
    private String ownerId;
    private List<String> managerIds;
    /**
     * Compared only with "3": when equal, the delete button shows on every post, not just the
     * user's own.
     */
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * data may be null, as the annotation allows; ownerId and managerIds are stored as given.
     */
    public CircleDetailDynamicAdapter(@Nullable List<CircleDynamicInfo> data, String ownerId, List<String> managerIds) {
        super(R.layout.layout_item_circle_detail, data);
        this.ownerId = ownerId;
        this.managerIds = managerIds;
    }

    /**
     * Starts at -1 and is handed to mGetPostionListener as the comment position in
     * setOnClickCommentListener.
     */
    private int mCommentPosition = -1;
    /**
     * One buffer shared by all rows; each "more" click overwrites it with that button's screen x
     * and y before the popup is placed.
     */
    private int[] viewLocation = new int[2];

    public void setCirclePresenter(CircleDetailDynamicPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDynamicInfo item) {
        String time = item.getPublished_at();
        // A null, blank or literal "null" timestamp hides the time view instead of formatting it.
        if (time != null && !"".equals(time.trim()) && !"null".equals(time.trim())) {
            helper.setGone(R.id.txt_time, true);
            helper.setText(R.id.txt_time, DateUtil.getTime(time));
        } else {
            helper.setGone(R.id.txt_time, false);
        }
        helper.setGone(R.id.tv_identity, false);
        // The badge shows only when card_verify is exactly "3"; a null user here would throw.
        helper.setGone(R.id.iv_v, "3".equals(item.getUser().getCard_verify()));
        // An empty supply type is treated as 0. Any other value must parse as an int, or
        // Integer.parseInt throws NumberFormatException during binding.
        SupplyTypeUtils.setSypplyType(mContext, (TextView) helper.getView(R.id.txt_type), TextUtils.isEmpty(item.getUser().getSupply_type()) ? 0 : Integer.parseInt(item.getUser().getSupply_type()));
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getUser().getAvatar(),
                new GlideRoundTransform(mContext, 5), R.mipmap.default_avatar, R.mipmap.default_avatar);
        helper.setText(R.id.tv_name, item.getUser().getRealname());
        // Plain string concatenation, so a missing position or company prints as "null", e.g.
        // "null|Acme".
        helper.setText(R.id.tv_desc, item.getUser().getPosition() + "|" + item.getUser().getCompany());
        final ExpandableTextView mExpandableTextView = (ExpandableTextView) helper.getView(R.id.tv_content);
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);
            mExpandableTextView.setText(item.getContent());
        }
        MultiImageView multiImageView = helper.getView(R.id.layout_photo);
        // A null or empty image list hides the grid entirely.
        if (item.getImages() != null && item.getImages().size() > 0) {
            final ArrayList<String> list = item.getImages();
            CircleDynamicImageInfo circleDynamicImageInfo = new CircleDynamicImageInfo();
            circleDynamicImageInfo.setImages(list);
            // The grid also receives the server-given image width and height along with the URLs.
            circleDynamicImageInfo.setImages_width(item.images_width);
            circleDynamicImageInfo.setImages_height(item.images_height);
            // sub_type 3 is a link card whose first image is drawn in rl_lorderel_news below, so
            // the image grid is hidden.
            if (item.getSub_type()==3){
                multiImageView.setVisibility(View.GONE);
            }else {
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setDynamicImageInfos(circleDynamicImageInfo);
                multiImageView.setList(list);
                // The lambda captures this row's list, so tapping image n opens the browser at
                // index n of these URLs.
                multiImageView.setOnItemClickListener((view, position) -> imageBrower(position, list));
            }
            multiImageView.setDynamicImageInfos(circleDynamicImageInfo);
            multiImageView.setList(list);
            multiImageView.setOnItemClickListener((view, position) -> imageBrower(position, list));
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        //点赞评论列表
        if ((item.getPraise().size()) > 0 && (item.getReply().size() > 0)) {
            helper.setVisible(R.id.lin_dig, true);

        } else {
            helper.setVisible(R.id.lin_dig, false);
        }

        // A fresh like-list adapter is created on every bind and passed to zanDatas with the raw
        // layout position.
        CircleFavortListAdapter circleFavortListAdapter = new CircleFavortListAdapter(mContext);
        zanDatas(item, helper.getLayoutPosition(), (CircleFavortListView) helper.getView(R.id.favortListTv), circleFavortListAdapter);

        // The like/comment body shows if either list has entries. With 0 replies and 2 likes it
        // stays visible but the comment list is hidden; with 0 of each it is GONE.
        if ((item.getReply().size() > 0)) {
            CircleCommentAdapter circleCommentAdapter = new CircleCommentAdapter(mContext, item.getReply());
            commentDatas(item, helper.getLayoutPosition() - getHeaderLayoutCount(), (CircleCommentListView) helper.getView(R.id.commentList), circleCommentAdapter, helper.getView(R.id.lin_dig));
            helper.setGone(R.id.digCommentBody, true);
        } else {
            if ((item.getPraise().size()) > 0) helper.setGone(R.id.digCommentBody, true);
            else helper.setGone(R.id.digCommentBody, false);
            helper.setGone(R.id.commentList, false);
        }

        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        String myId = preferenceManager.getCurrentUID();
        String uid = item.getUser().getUid();
        // The user's own post shows delete; otherwise delete shows only when status is "3". For
        // example, myId "42" on a post by "42" gives VISIBLE, and a post by "7" with status null
        // gives INVISIBLE.
        if (!"".equals(myId) && !"".equals(uid) && myId.equals(uid)) {
            helper.setVisible(R.id.tv_delete, true);
        } else if("3".equals(status)){
            helper.setVisible(R.id.tv_delete, true);
        }else {
            helper.setVisible(R.id.tv_delete, false);
        }

        List<CirclePraiseInfo> zanUsers = item.getPraise();
        // True when the current uid is already in this post's like list; it picks the starting
        // like icon and which way a tap toggles.
        boolean isPraised = zanUsers != null && CircleDynamicCommonUtils.isHasName(myId, zanUsers);
        setOnClickDeleteListener((TextView) helper.getView(R.id.tv_delete), item.id, helper.getLayoutPosition() - getHeaderLayoutCount());
        setOnClickImgCommentListener((ImageView) helper.getView(R.id.img_comment), helper.getLayoutPosition() - getHeaderLayoutCount(), mData, (ViewGroup) helper.getConvertView(), helper, isPraised);
        // The avatar and the name both open the profile route with the author's uid.
        helper.getView(R.id.rl_avatar).setOnClickListener(v -> {
            ARouter.getInstance().build("/main/persion")
                    .withString("uid", item.getUser().getUid())
                    .navigation();
        });
        helper.getView(R.id.ll_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/main/persion")
                        .withString("uid", item.getUser().getUid())
                        .navigation();
            }
        });
        // For the link card, the title comes from getExtra(). Without extra, no title is shown.
        if (item.getSub_type() == 3) {
            helper.setGone(R.id.rl_lorderel_news, true);
            helper.setText(R.id.tv_lorderel_news, item.getExtra() != null ? item.getExtra().getTitle() : null);
            helper.setGone(R.id.rl_lorderel_news, true);
            helper.setText(R.id.tv_lorderel_news, item.getExtra() != null ? item.getExtra().getTitle() : null);
            // The first image becomes the card thumbnail, and icon_linkimg covers an empty list,
            // loading and errors.
            if (item.getImages()!= null && item.getImages().size()>0) {
                String imgUrl = item.getImages().get(0);
                Picasso.with(mContext).load(imgUrl)
                        .placeholder(R.drawable.icon_linkimg).error(R.drawable.icon_linkimg)
                        .centerCrop().fit()
                        .into((ImageView) helper.getView(R.id.iv_lorderel_news));
            } else {
                Picasso.with(mContext).load(R.drawable.icon_linkimg)
                        .placeholder(R.drawable.icon_linkimg).error(R.drawable.icon_linkimg)
                        .centerCrop().fit()
                        .into((ImageView) helper.getView(R.id.iv_lorderel_news));
            }
        } else {
            helper.setGone(R.id.rl_lorderel_news, false);
        }
        // type is sub_type as text. setLorderelDetail treats "1" specially and handles every other
        // value the same way.
        setLorderelDetail(helper.getView(R.id.rl_lorderel_news), helper.getLayoutPosition() - getHeaderLayoutCount(), item, item.getSub_type() + "");
        // The "more" menu is rebuilt on every bind, so a recycled view always gets the current
        // item and index.
        setOnClickIibDynamicmoreListener(item, helper.getLayoutPosition() - getHeaderLayoutCount(), helper.getView(R.id.iv_more));
    }

    /**
     * Builds a DynamicPopupWindows from parent at bind time, then on each click reuses its
     * PopupWindow with freshly inflated content, so old menu listeners are not kept.
     */
    public void setOnClickIibDynamicmoreListener(CircleDynamicInfo item, int position, View view) {
        DynamicPopupWindows popupWindows = new DynamicPopupWindows(parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getLocationOnScreen(viewLocation);
                RelativeLayout mLayout = (RelativeLayout) View.inflate(mContext, R.layout.popup_windows_circle_dynamic, null);
                PopupWindow popupWindow = popupWindows.getPopupWindow();
                popupWindow.setContentView(mLayout);
                // With TOP|RIGHT gravity, x counts in from the screen's right edge. For a 100×40
                // button whose top is at y=500, the popup is placed at x=80 and y=536, just under
                // the button.
                int offset_x = (int) (v.getWidth() * 0.8);
                int offset_y = viewLocation[1] + (int) (v.getHeight() * 0.9f);
                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, offset_x, offset_y);
                TextView textView = (TextView) mLayout.findViewById(R.id.tv_whistle_blowing);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Report uses type "1" with this post's id and closes the menu after
                        // navigating.
                        ARouter.getInstance()
                                .build("/main/report")
                                .withString("type", "1")
                                .withString("id", item.getId())
                                .navigation();
                        popupWindow.dismiss();
                    }
                });
                TextView addFriendView = (TextView) mLayout.findViewById(R.id.tv_addfriend);
                View linDig = (View) mLayout.findViewById(R.id.lin_dig);
                // The add-friend entry and its divider are forced visible only when both ids are
                // non-empty; otherwise they keep the layout's default visibility.
                String user_id = PreferenceManager.getInstance().getCurrentUID();
                // Looked up from mData at click time by the index captured at bind, so it reflects
                // whatever item currently sits at that index.
                String friend_id = mData.get(position).getUser().getUid();

                if (user_id != null && !"".equals(user_id) && friend_id != null && !"".equals(friend_id)) {
                    addFriendView.setVisibility(View.VISIBLE);
                    linDig.setVisibility(View.VISIBLE);
                }
                addFriendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu is dismissed first, then add-friend opens with the author's uid
                        // and real name.
                        popupWindow.dismiss();
                        ARouter.getInstance()
                                .build("/main/add_friend")
                                .withString("friend_uid", mData.get(position).getUser().getUid())
                                .withString("realname", mData.get(position).getUser().getRealname())
                                .navigation();
                    }
                });
            }
        });
    }


    /**
     * extra is read on each click, not at bind. When type is "1", the url comes from getUrl and
     * the title from the post; for any other type they come from getLink and extra's title. A
     * missing extra shows an address-error toast instead of navigating.
     */
    public void setLorderelDetail(RelativeLayout mGoLorderel, int position, CircleDynamicInfo msgItem, String type) {
        mGoLorderel.setOnClickListener(new View.OnClickListener() {
            private CircleDynamicInfoExtra extrasClick;

            @Override
            public void onClick(View view) {
                extrasClick = msgItem.getExtra();
                if (extrasClick != null) {
                    String category = extrasClick.getCategory();
                    String url = type.equals("1") ? extrasClick.getUrl() : extrasClick.getLink();
                    String shareUrl = extrasClick.getShare_url();
                    // An empty string stands in when the post has no images; otherwise the first
                    // image of the item at position in mData is sent.
                    String imgUrl = msgItem.getImages() == null || (msgItem.getImages()).size() == 0 ? "" : mData.get(position).getImages().get(0);
                    String content = msgItem.getContent();

                    String title = type.equals("1") ? msgItem.getTitle() : extrasClick.getTitle();
                    ARouter.getInstance()
                            .build("/main/dynamic/link")
                            .withString("category", category)
                            .withString("url", url)
                            .withString("shareUrl", shareUrl)
                            .withString("imgUrl", imgUrl)
                            .withString("content", content)
                            .withString("type", type)
                            .withString("title", title)
                            .navigation();
                } else {
                    ArmsUtils.makeText(mContext, "地址错误");
                }
            }
        });
    }

    /***
     * 图片浏览
     * @param position
     * @param urls
     */
    private void imageBrower(int position, ArrayList<String> urls) {
        // The background is sent as a color resource id, not a resolved color value.
        ARouter.getInstance()
                .build("/main/picbrowser")
                .withInt("image_index", position)
                .withStringArrayList("image_urls", urls)
                .withInt("background", R.color.color_circle_white)
                .navigation();
    }

    /**
     * 设置点击删除按钮的操作
     */
    private void setOnClickDeleteListener(TextView mDeleteBtn, String dyID, int dynamicPosition) {
        // Deletion needs the user to confirm first; on OK, the presenter gets the bind-time index
        // and the post id, and Cancel only closes the dialog.
        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.circle_dialog_delete_dynamic);
                builder.setPositiveButton(R.string.circle_button_delete_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //点击确定删除该条动态
                        mPresenter.deleteDynamic(dynamicPosition, dyID);
                    }
                });

                builder.setNegativeButton(R.string.circle_button_delete_cancle,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
            }
        });
    }


    /***
     * 设置评论
     *
     * @param msgItem
     * @param dyPosition      动态位置
     * @param mCommentListTV
     * @param circleCommentAdapter
     * @param mLinDig
     */
    private void commentDatas(CircleDynamicInfo msgItem, int dyPosition,
                              CircleCommentListView mCommentListTV,
                              CircleCommentAdapter circleCommentAdapter, View mLinDig) {
        // The adapter already holds the reply list from its constructor; setDatas below sets it
        // again before the refresh.
        mCommentListTV.setAdapter(circleCommentAdapter);
        if (msgItem.getReply().size() > 0) {
            if (msgItem.getPraise().size() > 0) {
                // Reached only when there are replies, so the divider depends on likes alone here,
                // and this uses GONE where convert uses INVISIBLE.
                mLinDig.setVisibility(View.VISIBLE);
            } else {
                mLinDig.setVisibility(View.GONE);
            }
            mCommentListTV
                    .setOnItemClick(new CircleCommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Tapping a comment opens the editor as a REPLY to that commenter,
                            // carrying the post index, comment index, target name, uid and post
                            // id.
                            CircleCommentConfig circleCommentConfig = new CircleCommentConfig();
                            circleCommentConfig.dyPosition = dyPosition;
                            circleCommentConfig.commentPosition = position;
                            circleCommentConfig.commentType = CircleCommentConfig.Type.REPLY;
                            circleCommentConfig.replyUser = msgItem.getReply().get(position).getName();
                            circleCommentConfig.replyId = msgItem.getReply().get(position).getUid();
                            circleCommentConfig.did = msgItem.getId();
                            mPresenter.showEditTextBody(circleCommentConfig);
                        }
                    });

            mCommentListTV
                    .setOnItemLongClick(new CircleCommentListView.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClick(int position) {
                            // A long press fills in the comment id too, but the delete dialog
                            // appears only when the comment's uid matches the current user; on
                            // anyone else's comment nothing happens.
                            final CircleCommentConfig circleCommentConfig = new CircleCommentConfig();
                            circleCommentConfig.dyPosition = dyPosition;
                            circleCommentConfig.commentPosition = position;
                            circleCommentConfig.replyUser = msgItem.getReply().get(position).getName();
                            circleCommentConfig.replyId = msgItem.getReply().get(position).getUid();
                            circleCommentConfig.did = msgItem.getId();
                            circleCommentConfig.comid = msgItem.getReply().get(position).getId();
                            String myId = PreferenceManager.getCurrentUID();
                            if (myId.equals(msgItem.getReply().get(position).getUid())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        mContext);
                                builder.setMessage(R.string.circle_dialog_delete_dynamic);
                                builder.setPositiveButton(R.string.circle_button_delete_ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                //点击确定删除该条评论
                                                if (mPresenter != null && circleCommentConfig != null)
                                                    mPresenter.deleteComment(dyPosition, circleCommentConfig.getComid(), circleCommentConfig);
                                            }
                                        });

                                builder.setNegativeButton(R.string.circle_button_delete_cancle,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                builder.create().show();
                            }

                        }
                    });
            // The list is shown only after the adapter is refreshed with the replies.
            circleCommentAdapter.setDatas(msgItem.getReply());
            circleCommentAdapter.notifyDataSetChanged();
            mCommentListTV.setVisibility(View.VISIBLE);
        } else {
            mCommentListTV.setVisibility(View.GONE);
        }

    }


    /***
     * 设置赞
     *
     * @param msgItem
     * @param dyPosition           动态位置
     * @param favortListTv
     * @param circleFavortListAdapter
     */
    private void zanDatas(CircleDynamicInfo msgItem, int dyPosition,
                          CircleFavortListView favortListTv,
                          CircleFavortListAdapter circleFavortListAdapter) {
        favortListTv.setAdapter(circleFavortListAdapter);
        // A null or empty like list hides the like view.
        if (msgItem.getPraise() != null && msgItem.getPraise().size() > 0) {
            final List<CirclePraiseInfo> zanDatas = msgItem.getPraise();
            favortListTv.setSpanClickListener(new ISpanClick() {
                @Override
                public void onClick(int position) {
                    // A tapped name span n opens the profile of the nth liker, read from the post
                    // at tap time.
                    String uid = msgItem.getPraise().get(position).getUid();
                    ARouter.getInstance()
                            .build("/main/persion")
                            .withString("uid", uid)
                            .navigation();
                }
            });
            circleFavortListAdapter.setDatas(zanDatas, dyPosition);
            circleFavortListAdapter.notifyDataSetChanged();
            favortListTv.setVisibility(View.VISIBLE);
        } else {
            favortListTv.setVisibility(View.GONE);
        }

    }

    /***
     * 点赞操作
     *
     * @param imgZan
     * @param dyPosition 动态位置
     * @param datas
     * @param mBodyBottomReply
     * @param holder
     * @param isHasName
     */
    private void setOnClickImgCommentListener(ImageView imgZan, int dyPosition,
                                              final List<CircleDynamicInfo> datas,
                                              final ViewGroup mBodyBottomReply,
                                              BaseViewHolder holder, boolean isHasName) {

        if (!isHasName) {
            holder.setImageResource(R.id.img_zan, R.drawable.zan_normal);
            holder.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.color_ABADC4));
        } else {
            holder.setImageResource(R.id.img_zan, R.drawable.zan_press_full);
            holder.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.color_circle_3f6bdc));
        }
        // throttleFirst passes the first tap and drops further taps within the next 1000 ms, so
        // fast double taps send one request.
        RxView.clicks(holder.getView(R.id.fl_img_zan))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    PreferenceManager preferenceManager1 = PreferenceManager.getInstance();
                    if (!preferenceManager1.getCurrentNAME().equals(datas.get(dyPosition).getPraise())) {
                        PreferenceManager preferenceManager = PreferenceManager.getInstance();
                        String myId = preferenceManager.getCurrentUID();
                        List<CirclePraiseInfo> zanDatas = datas.get(dyPosition).getPraise();
                        boolean praisedNow;
                        if (!isHasName) {
                            praisedNow = true;
                            if (zanDatas != null) {
                                // The add request goes out only if the current uid is still absent
                                // from the live list; the Lottie view is passed so the presenter
                                // can animate the like.
                                if (!CircleDynamicCommonUtils.isHasName(myId, zanDatas)) {
                                    mPresenter.addCircleContactsFavort(dyPosition, datas.get(dyPosition), (LottieAnimationView) holder.getView(R.id.img_zan));
                                }
                            }
                        } else {
                            praisedNow = false;
                            if (zanDatas != null && CircleDynamicCommonUtils.isHasName(myId, zanDatas)) {
                                mPresenter.deleteCircleContactsFavort(dyPosition, datas.get(dyPosition));
                                // After asking the presenter to remove the like, a progress dialog
                                // is created.
                                ProgressDialogUtils.create(mContext);
                            }
                        }
                        // The icon and color switch to the new state right away, whether or not a
                        // presenter call was made.
                        if (!praisedNow) {
                            holder.setImageResource(R.id.img_zan, R.drawable.zan_normal);
                            holder.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.color_circle_abadc4));
                        } else {
                            holder.setImageResource(R.id.img_zan, R.drawable.zan_press_full);
                            holder.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.color_circle_3f6bdc));
                        }
                    }
                });

        // The event is posted even when no presenter is set; only the PUBLIC comment editor for
        // this post depends on mPresenter.
        holder.getView(R.id.fl_img_comment).setOnClickListener(v -> {
            EventBus.getDefault().post(new CircleIsClickZanCommentEvent(true));
            if (mPresenter == null) {
                return;
            }
            CircleCommentConfig circleCommentConfig = new CircleCommentConfig();
            circleCommentConfig.dyPosition = dyPosition;
            circleCommentConfig.commentType = CircleCommentConfig.Type.PUBLIC;
            circleCommentConfig.did = datas.get(dyPosition).getId();
            mPresenter.showEditTextBody(circleCommentConfig);
        });
    }

    /**
     * 评论
     */
    private void setOnClickCommentListener(
            LinearLayout commentClick, int layoutPosition,
            final List<CircleDynamicInfo> mDatas, final PopupWindow popupWindow) {
        // The listener is told the row and comment position as soon as this is set up, not when
        // the user clicks.
        if (mGetPostionListener != null) {
            mGetPostionListener.getPostion(layoutPosition, mCommentPosition);
        }
        // A click closes the popup, then opens the PUBLIC comment editor for the post at
        // layoutPosition, if a presenter exists.
        commentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CircleIsClickZanCommentEvent(true));
                popupWindow.dismiss();
                LogUtil.e("presenter is null?");
                if (mPresenter == null) {
                    return;
                }
                LogUtil.e("presenter is null...");
                CircleCommentConfig circleCommentConfig = new CircleCommentConfig();
                circleCommentConfig.dyPosition = layoutPosition;
                circleCommentConfig.commentType = CircleCommentConfig.Type.PUBLIC;
                circleCommentConfig.did = mDatas.get(layoutPosition).getId();
                mPresenter.showEditTextBody(circleCommentConfig);
            }
        });

    }

    /**
     * Reports a post index and a comment index to whoever registered.
     */
    public interface GetPostionListener {
        void getPostion(int postion, int commentPostion);
    }

    /**
     * Both the setter and the field use CircleIndexAdapter.GetPostionListener rather than the
     * interface declared just above, so callers must pass that type.
     */
    public void setGetPostionListener(CircleIndexAdapter.GetPostionListener getPostionListener) {
        mGetPostionListener = getPostionListener;
    }

    private CircleIndexAdapter.GetPostionListener mGetPostionListener;
}
