/*
 * Binds each circle feed entry to one list row of a fixed layout. The row carries a join button,
 * text, images, a header, praises and replies, a praise toggle, comment entry points and an
 * optional link card. convert runs once per bind and reads adapter-wide settings: the apply/join
 * status response, the header mode flag, the status string and the presenter. Those settings come
 * from the constructors and setters, so they must be in place before the rows they should affect
 * are bound. Click handlers built during a bind read the entry or the data list when tapped and
 * hand work to the presenter or the router. Relative times come from getTime.
 */
package com.lorderel.contactsapp.circle.mvp.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.ProgressDialogUtils;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyStatusResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicImageInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicInfoExtra;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicUser;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePraiseInfo;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleIndexPresenter;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.circle.tools.ContactsUtils;
import com.lorderel.contactsapp.circle.view.ExpandableTextView;
import com.lorderel.contactsapp.utils.GlideUtils;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The row layout is fixed in both constructors, and every element is a CircleDynamicInfo bound
 * through BaseViewHolder.
 */
public class CircleIndexAdapter extends BaseQuickAdapter<CircleDynamicInfo, BaseViewHolder> {
    /**
     * Set through setStatus and compared with "2" and "3" in convert when the delete view's
     * visibility is chosen.
     */
    private String status;
    /**
     * These two statics are written and read only inside getTime, and they are shared by every
     * instance of the adapter.
     */
    private static long currentTimeMillis;
    private static long createdAtTime;
    /**
     * Nothing here assigns this after it is set to -1, so setOnClickCommentListener always passes
     * -1 to the position listener.
     */
    private int mCommentPosition = -1;
    private GetPostionListener mGetPostionListener;
    /**
     * Picks the row header: true shows the author's avatar, name and job line, false shows the
     * circle's picture, name and info.
     */
    private boolean showCommentAndZan = false;
    private CircleIndexPresenter mPresenter;
    private int[] viewLocation;
    private JoinCircleClickListener mJoinCircleClickListener;
    /**
     * Lists of circle ids the user has applied to or joined. While it is null, convert hides the
     * join button on every row.
     */
    private CircleApplyStatusResponse response;

    /**
     * This constructor leaves the response and the join listener null, so rows built from it never
     * show the join button.
     */
    public CircleIndexAdapter(@Nullable List<CircleDynamicInfo> data, boolean showCommentAndZan) {

        super(R.layout.layout_item_circle, data);
        this.showCommentAndZan = showCommentAndZan;
        viewLocation = new int[2];
    }

    /**
     * Use this constructor when rows should show the join button. Join taps go to the given
     * listener, with the row index counted without headers.
     */
    public CircleIndexAdapter(@Nullable List<CircleDynamicInfo> data, boolean showCommentAndZan, CircleApplyStatusResponse response, JoinCircleClickListener joinCircleClickListener) {

        super(R.layout.layout_item_circle, data);
        this.showCommentAndZan = showCommentAndZan;
        viewLocation = new int[2];
        this.mJoinCircleClickListener = joinCircleClickListener;
        this.response = response;
    }

    /**
     * Changes only rows bound after the call, because RecyclerView does not rebind existing rows
     * until the adapter is notified.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The new response takes effect on rows bound later, so call a notify method to refresh rows
     * already on screen.
     */
    public void setResponse(CircleApplyStatusResponse response) {
        this.response = response;
    }

    /**
     * Switches between author headers and circle headers for rows bound afterwards.
     */
    public void setShowCommentAndZan(boolean showCommentAndZan) {
        this.showCommentAndZan = showCommentAndZan;
    }

    /**
     * Needed before the user taps praise: that handler calls the presenter without a null check,
     * while the comment and reply paths do check it.
     */
    public void setCirclePresenter(CircleIndexPresenter presenter) {
        this.mPresenter = presenter;
    }


    /**
     * The steps run in this order: join button, text, images, reply strip, time, header, praises,
     * section visibility, delete view, praise and comment buttons, then the link card. Each step
     * sets visibility in both directions, because a recycled row keeps whatever the last entry
     * left.
     */
    @Override
    protected void convert(BaseViewHolder helper, CircleDynamicInfo item) {

        /**
         * 加入圈子的显示逻辑
         * */

        if (response != null) {
            // With no circle on the entry there is no id to look up, so the button falls back to
            // the plain join state.
            if (item.getForum() != null) {
                // The pending list is checked first, so an id found in both the pending and the
                // joined lists shows as under review.
                if (response.getApplying() != null && response.getApplying().size() != 0) {
                    // contains compares with equals, so the circle id must have the same type and
                    // value as the ids in the response lists.
                    if (response.getApplying().contains(item.getForum().getId())) {
                        helper.setText(R.id.btn_status, "审核中");
                        helper.setTextColor(R.id.btn_status, mContext.getResources().getColor(R.color.white));
                        helper.setBackgroundRes(R.id.btn_status, R.drawable.bg_circle_detail_member_status_2);
                        // setGone(id, true) makes the view visible. The listener is cleared so
                        // that a join handler left over from a recycled row cannot fire on a
                        // pending circle.
                        helper.setGone(R.id.btn_status, true);
                        helper.getView(R.id.btn_status).setOnClickListener(null);
                    } else {

                        // The circle is not pending, so the joined list decides between hiding the
                        // button and offering to join.
                        if (response.getJoined() != null && response.getJoined().size() != 0) {
                            if (response.getJoined().contains(item.getForum().getId())) {
                                helper.setText(R.id.btn_status, "已加入");
                                // A joined circle hides the button, so any listener left on it
                                // cannot be tapped.
                                helper.setGone(R.id.btn_status, false);
                            } else {
                                helper.setText(R.id.btn_status, "＋加入");
                                helper.setGone(R.id.btn_status, true);
                                helper.setBackgroundRes(R.id.btn_status, R.drawable.drawable_border_blue);
                                helper.setTextColor(R.id.btn_status, mContext.getResources().getColor(R.color.color_circle_3f6bdc));
                                // The index is worked out at tap time, not at bind time, so it
                                // follows later moves of the row. With one header, layout position
                                // 3 gives data index 2.
                                helper.getView(R.id.btn_status).setOnClickListener(v -> {
                                    if (null != mJoinCircleClickListener) {
                                        mJoinCircleClickListener.onJoinClick(v, helper.getLayoutPosition() - getHeaderLayoutCount
                                                (), item);
                                    }
                                });
                            }
                        } else {

                            helper.setText(R.id.btn_status, "＋加入");
                            helper.setGone(R.id.btn_status, true);
                            helper.setBackgroundRes(R.id.btn_status, R.drawable.drawable_border_blue);
                            helper.setTextColor(R.id.btn_status, mContext.getResources().getColor(R.color.color_circle_3f6bdc));


                            helper.getView(R.id.btn_status).setOnClickListener(v -> {
                                if (null != mJoinCircleClickListener) {
                                    mJoinCircleClickListener.onJoinClick(v, helper.getLayoutPosition() - getHeaderLayoutCount
                                            (), item);
                                }
                            });

                        }

                    }
                } else {

                    // Same joined-or-not choice as the pending branch above, reached when the
                    // pending list is null or empty.
                    if (response.getJoined() != null && response.getJoined().size() != 0) {
                        if (response.getJoined().contains(item.getForum().getId())) {
                            helper.setText(R.id.btn_status, "已加入");
                            helper.setGone(R.id.btn_status, false);
                        } else {
                            helper.setText(R.id.btn_status, "＋加入");
                            helper.setGone(R.id.btn_status, true);
                            helper.setBackgroundRes(R.id.btn_status, R.drawable.drawable_border_blue);
                            helper.setTextColor(R.id.btn_status, mContext.getResources().getColor(R.color.color_circle_3f6bdc));

                            helper.getView(R.id.btn_status).setOnClickListener(v -> {
                                if (null != mJoinCircleClickListener) {
                                    mJoinCircleClickListener.onJoinClick(v, helper.getLayoutPosition() - getHeaderLayoutCount
                                            (), item);
                                }
                            });
                        }
                    } else {

                        // Neither list has entries, so every circle is offered as joinable.
                        helper.setText(R.id.btn_status, "＋加入");
                        helper.setBackgroundRes(R.id.btn_status, R.drawable.drawable_border_blue);
                        helper.setTextColor(R.id.btn_status, mContext.getResources().getColor(R.color.color_circle_3f6bdc));
                        helper.setGone(R.id.btn_status, true);
                        helper.getView(R.id.btn_status).setOnClickListener(v -> {
                            if (null != mJoinCircleClickListener) {
                                mJoinCircleClickListener.onJoinClick(v, helper.getLayoutPosition() - getHeaderLayoutCount
                                        (), item);
                            }
                        });
                    }

                }

            } else {
                // Same joinable state for an entry that has no circle object.
                helper.setText(R.id.btn_status, "＋加入");
                helper.setGone(R.id.btn_status, true);
                helper.setBackgroundRes(R.id.btn_status, R.drawable.drawable_border_blue);
                helper.setTextColor(R.id.btn_status, mContext.getResources().getColor(R.color.color_circle_3f6bdc));
                helper.getView(R.id.btn_status).setOnClickListener(v -> {
                    if (null != mJoinCircleClickListener) {
                        mJoinCircleClickListener.onJoinClick(v, helper.getLayoutPosition() - getHeaderLayoutCount
                                (), item);
                    }
                });
            }

        } else {
            // When no response is set, the join button is hidden for every row whatever the entry
            // holds.
            helper.setGone(R.id.btn_status, false);
        }

        String content = item.getContent();
        ExpandableTextView currentText = (ExpandableTextView) helper.getView(R.id.tv_content);
        // Empty or null content hides the text view and clears it, so a recycled row does not show
        // the previous entry's text.
        if (!TextUtils.isEmpty(content)) {
            helper.setGone(R.id.tv_content, true);
            currentText.setText(content);

        } else {
            helper.setGone(R.id.tv_content, false);
            currentText.setText("");
        }

        MultiImageView multiImageView = (MultiImageView) helper.getView(R.id.layout_photo);
        // A null or empty image list hides the grid. The size values are copied into a separate
        // info object so the grid can use them when laying out.
        if (item.getImages() != null && item.getImages().size() > 0) {

            ArrayList<String> imageUrls = item.getImages();
            CircleDynamicImageInfo circleDynamicImageInfo = new CircleDynamicImageInfo();
            circleDynamicImageInfo.setImages(imageUrls);
            circleDynamicImageInfo.setImages_width(item.images_width);
            circleDynamicImageInfo.setImages_height(item.images_height);
            // Link entries (sub type 3) show their first image on the link card further down, so
            // the grid stays hidden for them.
            if (item.getSub_type() == 3) {
                multiImageView.setVisibility(View.GONE);
            } else {
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setDynamicImageInfos(circleDynamicImageInfo);
                multiImageView.setList(imageUrls);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens the picture browser at the tapped index, using the same URL list
                        // the grid was filled with.
                        imageBrower(position, imageUrls);
                    }
                });
            }


        } else {
            multiImageView.setVisibility(View.GONE);
        }

        // getPraise and getReply are called without null checks here and below, so every entry
        // must carry non-null lists. setVisible(false) hides this strip but keeps its space.
        if (item.getPraise().size() > 0 && item.getReply().size() > 0) {
            helper.setVisible(R.id.lin_dig, true);
        } else {
            helper.setVisible(R.id.lin_dig, false);
        }
        // A fresh praise adapter is created on every bind and handed to zanDatas, so praise rows
        // never share adapter state.
        CircleFavortListAdapter zanAdapter = new CircleFavortListAdapter(mContext);

        // Shows a relative label such as "5分钟前", and shows null when the published time cannot be
        // parsed.
        helper.setText(R.id.txt_time, getTime(item.published_at));

        if (showCommentAndZan) {
            if (item.getUser() != null) {
                CircleDynamicUser user = item.getUser();
                // Integer.parseInt throws NumberFormatException if supply_type holds non-numeric
                // text, so only digit strings are safe here.
                if (user != null && user.getSupply_type() != null && !"".equals(user.getSupply_type())) {
                    int userType = Integer.parseInt(user.getSupply_type());
                    ContactsUtils.setSypplyType(mContext, (TextView) helper.getView(R.id.txt_type), userType);
                    helper.getView(R.id.txt_type).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.txt_type).setVisibility(View.GONE);
                }
                // Rounded corners of radius 5, with the default avatar used both while loading and
                // on error.
                GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getUser().getAvatar(), new GlideRoundTransform(mContext, 5), R.mipmap.default_avatar, R.mipmap.default_avatar);
                helper.setText(R.id.tv_name, item.getUser().getRealname());
                // String concatenation turns a null position or company into the text "null" on
                // either side of the bar.
                helper.setText(R.id.tv_desc, item.getUser().getPosition() + "|" + item.getUser().getCompany());
            }

            //cirlce中查看个人主页
            helper.getView(R.id.iv_avatar).setOnClickListener(v -> {
                // The avatar and the name block both open the profile route. The author is read
                // again at tap time, so a null user on the entry fails only when tapped.
                ARouter.getInstance().build("/main/persion").withString("uid", item.getUser().getUid()).navigation();
            });

            helper.getView(R.id.ll_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/main/persion").withString("uid", item.getUser().getUid()).navigation();

                }
            });


        } else {

            // Circle header mode. getForum is dereferenced directly, so entries shown this way
            // must have a circle.
            helper.getView(R.id.txt_type).setVisibility(View.GONE);

            GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.getForum().getPic(), new GlideRoundTransform(mContext, 5), R.mipmap.icon_circle_default, R.mipmap.icon_circle_default);
            helper.setText(R.id.tv_name, item.getForum().getName());
            helper.setText(R.id.tv_desc, item.getForum().getInfo());

            helper.getView(R.id.iv_avatar).setOnClickListener(v -> {
                // Opens the circle's detail screen, passing the circle id under the key "fid".
                Intent intent = new Intent(mContext, CircleDetailActivity.class);
                intent.putExtra("fid", item.getForum().getId());
                mContext.startActivity(intent);
            });
        }

        // This position is the raw layout position, without the header offset used elsewhere in
        // convert.
        zanDatas(item, helper.getLayoutPosition(), (CircleFavortListView) helper.getView(R.id.favortListTv), zanAdapter);

        // The comment button is shown on every row.
        helper.setGone(R.id.fl_img_comment, true);

        // The whole praise-and-reply block is hidden only when both lists are empty.
        if (item.getReply().size() == 0 && item.getPraise().size() == 0) {
            helper.setGone(R.id.digCommentBody, false);
        } else {
            helper.setGone(R.id.digCommentBody, true);
        }


        // commentDatas runs only when replies exist and applies the same strip rule as above: the
        // strip is visible only if praises also exist.
        if (item.getReply().size() > 0) {
            CircleCommentAdapter commentAdapter = new CircleCommentAdapter(mContext, item.getReply());
            commentDatas(item, helper.getLayoutPosition() - getHeaderLayoutCount(), (CircleCommentListView) helper.getView
                    (R.id.commentList), commentAdapter, helper.getView(R.id.lin_dig));
        }


        // Signed-in user id, compared with the author here and with the praise list just below.
        String userId = PreferenceManager.getInstance().getCurrentUID();
        String itemUserId = item.getUser().getUid();
        if (!"".equals(userId) && !"".equals(itemUserId) && userId.equals(itemUserId)) {
            helper.setGone(R.id.tv_delete, false);
        } else if ("2".equals(status) || "3".equals(status)) {
            helper.setGone(R.id.tv_delete, false);
        } else {
            helper.setGone(R.id.tv_delete, false);
        }

        // hasName drives the starting praise icon and the add-or-remove choice in
        // setOnClickImgCommentListener. A null praise list counts as not praised.
        List<CirclePraiseInfo> favortsList = item.getPraise();
        boolean hasName = false;
        if (favortsList != null) {
            hasName = CircleDynamicCommonUtils.isHasName(userId, favortsList);
        }
        //删除按钮
        setOnClickDeleteListener((TextView) helper.getView(R.id.tv_delete), item.id, helper
                .getLayoutPosition() - getHeaderLayoutCount
                        ());
        //评论按钮
        setOnClickImgCommentListener((ImageView) helper.getView(R.id.img_comment), helper.getLayoutPosition() -
                getHeaderLayoutCount(), mData, (ViewGroup) helper.getConvertView(), helper, hasName);


        // Sub type 3 shows a link card with the extra's title and the first image. Picasso
        // centre-crops that image to the view, and the link drawable covers loading, errors and
        // entries without images.
        if (item.getSub_type() == 3) {
            helper.setGone(R.id.rl_lorderel_news, true);
            // With no extra the title is set to null, which a TextView shows as empty text.
            helper.setText(R.id.tv_lorderel_news, item.getExtra() != null ? item.getExtra().getTitle() : null);
            if (item.getImages() != null && item.getImages().size() > 0) {
                String imgUrl = item.getImages().get(0);
                Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.icon_linkimg)
                        .error(R.drawable.icon_linkimg)
                        .centerCrop()
                        .fit()
                        .into((ImageView) helper.getView(R.id.iv_lorderel_news));
            } else {
                Picasso.with(mContext).load(R.drawable.icon_linkimg)
                        .placeholder(R.drawable.icon_linkimg)
                        .error(R.drawable.icon_linkimg)
                        .centerCrop()
                        .fit()
                        .into((ImageView) helper.getView(R.id.iv_lorderel_news));
            }

        } else {
            helper.setGone(R.id.rl_lorderel_news, false);
        }
        // The link listener is attached on every row, but the card can only be tapped when it is
        // visible, which is sub type 3.
        RelativeLayout newsLayout = (RelativeLayout) helper.getView(R.id.

                rl_lorderel_news);
        // The sub type is passed as text, for example 3 becomes "3", and setLorderelDetail
        // compares it with "1".
        setLorderelDetail(newsLayout, helper.getLayoutPosition() - getHeaderLayoutCount(), item, item
                .getSub_type() + "");
    }


    /**
     * The extra is read at tap time. Type "1" takes the URL from the extra and the title from the
     * entry; any other type takes the link and the title from the extra. For example, type "3"
     * sends the extra's link and title.
     */
    public void setLorderelDetail(RelativeLayout newsLayout, int position, CircleDynamicInfo msgItem, final
    String type) {
        newsLayout.setOnClickListener(new View.OnClickListener() {
            private CircleDynamicInfoExtra extrasClick;

            @Override
            public void onClick(View v) {
                extrasClick = msgItem.getExtra();
                if (extrasClick != null) {
                    String category = extrasClick.getCategory();
                    String url = "";
                    if (type.equals("1")) {
                        url = extrasClick.getUrl();
                    } else {
                        url = extrasClick.getLink();
                    }
                    String shareUrl = extrasClick.getShare_url();
                    String imgUrl = "";
                    if (msgItem.getImages() != null && msgItem.getImages().size() != 0) {
                        // The image is read from mData at the given position rather than from
                        // msgItem, so the position must still be this entry's data index when
                        // tapped.
                        imgUrl = mData.get(position).getImages().get(0);
                    }
                    String content = msgItem.getContent();
                    String title = "";
                    if (type.equals("1")) {
                        title = msgItem.getTitle();
                    } else {
                        title = extrasClick.getTitle();
                    }
                    ARouter.getInstance().build("/main/dynamic/link")
                            .withString("category", category)
                            .withString("url", url)
                            .withString("shareUrl", shareUrl)
                            .withString("imgUrl", imgUrl)
                            .withString("content", content)
                            .withString("type", type)
                            .withString("title", title)
                            .navigation();
                } else {
                    // An entry without extra data shows an error toast instead of navigating.
                    ArmsUtils.makeText(mContext, "地址错误");
                }
            }
        });

    }

    /*加入，待审核等圈子状态控制*/
    public void setStatusView(int pageType, int status, Button statusView) {
        // Mapping: 1 and 2 hide the button (labelled joined), 3 hides it without changing the
        // label, 0 shows it as pending review, and any other value shows it as joinable. pageType
        // plays no part.
        if (status == 2) {
            statusView.setText("已加入");
            statusView.setVisibility(View.GONE);
        } else if (status == 3) {
            statusView.setVisibility(View.GONE);
        } else if (status == 1) {
            statusView.setText("已加入");
            statusView.setVisibility(View.GONE);
        } else if (status == 0) {
            statusView.setText("待审核");
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setText("＋加入");
            statusView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The background is passed as a colour resource id, not a resolved colour value, so the
     * receiving screen must resolve it.
     */
    private void imageBrower(int position, ArrayList<String> data) {
        ARouter.getInstance().build("/main/picbrowser")
                .withInt("image_index", position)
                .withStringArrayList("image_urls", data)
                .withInt("background", R.color.color_circle_white)
                .navigation();
    }

    /**
     * A tap opens a confirmation dialog built on the adapter's context, and the negative button
     * dismisses it.
     */
    private void setOnClickDeleteListener(TextView tvDelete, final String dynamicId, final int
            position) {
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setMessage(R.string.circle_dialog_delete_dynamic);
                alertDialogBuilder.setPositiveButton(R.string.circle_button_delete_ok, new
                        DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialogBuilder.setNegativeButton(R.string.circle_button_delete_cancle, new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        });
    }

    /**
     * Plain taps on a reply open the reply editor. Long presses on the signed-in user's own reply
     * ask for confirmation and then ask the presenter to delete it.
     */
    private void commentDatas(final CircleDynamicInfo msgItem, final int dyPosition, final
    CircleCommentListView commentLv, CircleCommentAdapter adapter, View digView) {
        commentLv.setAdapter(adapter);

        // The strip rule repeats convert's: with replies present it is shown only if praises exist
        // too.
        if (msgItem.getReply().size() > 0) {
            if (msgItem.getPraise().size() > 0) {
                digView.setVisibility(View.VISIBLE);
            } else {
                digView.setVisibility(View.GONE);
            }
            // The config carries the entry index, the reply index, the reply author's name and uid
            // and the entry id, so the presenter can direct the new reply at that person.
            commentLv.setOnItemClick(new CircleCommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    CircleCommentConfig config = new CircleCommentConfig();
                    config.dyPosition = dyPosition;
                    config.commentPosition = position;
                    config.commentType = CircleCommentConfig.Type.REPLY;
                    config.replyUser = msgItem.getReply().get(position).getName();
                    config.replyId = msgItem.getReply().get(position).getUid();
                    config.did = msgItem.getId();
                    mPresenter.showEditTextBody(config);
                }
            });
            // This config sets no comment type, unlike the tap handler; it also carries the
            // reply's own id for deletion.
            commentLv.setOnItemLongClick(new CircleCommentListView.OnItemLongClickListener() {

                @Override
                public void onItemLongClick(final int position) {
                    final CircleCommentConfig config = new CircleCommentConfig();
                    config.dyPosition = dyPosition;
                    config.commentPosition = position;
                    config.replyUser = msgItem.getReply().get(position).getName();
                    config.replyId = msgItem.getReply().get(position).getUid();
                    config.did = msgItem.getId();
                    config.comid = msgItem.getReply().get(position).getId();

                    String replyId = msgItem.getReply().get(position).getUid();
                    String myUid = PreferenceManager.getInstance().getCurrentUID();

                    // Long presses on other users' replies do nothing.
                    if (myUid.equals(replyId)) {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                        alertDialogBuilder.setMessage(R.string.circle_dialog_delete_dynamic);
                        alertDialogBuilder.setPositiveButton(R.string.circle_button_delete_ok, new
                                DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The presenter is checked here because it may not have been set
                                // when the dialog is confirmed.
                                if (mPresenter != null && config != null) {
                                    mPresenter.deleteComment(dyPosition, config.getComid(), config);

                                }
                            }
                        });
                        alertDialogBuilder.setNegativeButton(R.string.circle_button_delete_cancle, new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }


                }
            });

            // The adapter was built with the same reply list; setting it again and notifying
            // redraws the list for the current entry.
            adapter.setDatas(msgItem.getReply());
            adapter.notifyDataSetChanged();
            commentLv.setVisibility(View.VISIBLE);
        } else {
            commentLv.setVisibility(View.GONE);
        }
    }

    /**
     * Each praiser's name acts as a clickable span; tapping one opens that user's profile, using
     * the index the span reports.
     */
    private void zanDatas(final CircleDynamicInfo msgItem, int dyPosition, CircleFavortListView
            favortListTv, CircleFavortListAdapter zanAdapter) {
        favortListTv.setAdapter(zanAdapter);
        if ((msgItem.getPraise() != null && msgItem.getPraise().size() > 0)) {
            List<CirclePraiseInfo> zanLists = msgItem.getPraise();
            favortListTv.setSpanClickListener(new ISpanClick() {
                @Override
                public void onClick(int position) {
                    String uid = msgItem.getPraise().get(position).getUid();
                    ARouter.getInstance().build("/main/persion").withString("uid", uid)
                            .navigation();
                }
            });
            // The entry index goes along with the list so the praise adapter knows which entry it
            // shows.
            zanAdapter.setDatas(zanLists, dyPosition);
            zanAdapter.notifyDataSetChanged();
            favortListTv.setVisibility(View.VISIBLE);
        } else {
            favortListTv.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the praise icon's selected state, the label colour and the background together, so all
     * three always agree.
     */
    public void isHasZanDatas(ImageView imgZan, TextView tvZan, boolean isHasZan) {

        if (isHasZan) {
            imgZan.setSelected(true);
            tvZan.setTextColor(Color.parseColor("#3F6BDC"));
            imgZan.setBackgroundResource(R.drawable.zan_press_full);
        } else {
            imgZan.setSelected(false);
            tvZan.setTextColor(Color.parseColor("#ABADC4"));
            imgZan.setBackgroundResource(R.drawable.zan_normal);
        }
    }

    /**
     * First paints the praise button from hasName, then wires the throttled praise toggle and the
     * comment button for this row.
     */
    public void setOnClickImgCommentListener(ImageView imgComment, final int position, final
    List<CircleDynamicInfo> dataList, ViewGroup convertView, BaseViewHolder helper, boolean hasName) {

        // praiseState records the praise state at bind time: -1 when the current user is not among the
        // praisers, 1 when they are. The click handler reads this captured value, not the live
        // list, to choose between add and delete.
        int praiseState = -1;
        if (!hasName) {
            helper.setImageResource(R.id.img_zan, R.drawable.zan_normal);
            helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.color_ABADC4));
        } else {
            praiseState = 1;
            helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.color_circle_3f6bdc));
            helper.setImageResource(R.id.img_zan, R.drawable.zan_press_full);
        }
        int boundPraiseState = praiseState;
        // RxView.clicks installs its own click listener on the view, so the newest bind's
        // subscription is the one that receives taps. throttleFirst drops taps within one second
        // of a handled tap: taps at 0, 400 and 1200 ms handle only 0 and 1200.
        RxView.clicks(helper.getView(R.id.fl_img_zan)).throttleFirst(1000,
                TimeUnit.MILLISECONDS).subscribe(o -> {
            if (!PreferenceManager.getInstance().getCurrentNAME().equals(dataList.get(position)
                    .getPraise())) {
                String myUid = PreferenceManager.getInstance().getCurrentUID();
                List<CirclePraiseInfo> favortsList = dataList.get(position).getPraise();
                // Starts from the bind-time state, then checks the live praise list so that an add
                // or remove is only requested when it would change something.
                int zanState = boundPraiseState;
                if (zanState == -1) {
                    if (favortsList != null && !CircleDynamicCommonUtils.isHasName(myUid,
                            favortsList)) {
                        // The Lottie view is handed to the presenter along with the entry, so it
                        // can run the praise animation.
                        mPresenter.addCircleContactsFavort(position, dataList.get(position),
                                (LottieAnimationView) helper.getView(R.id.img_zan));
                    }
                } else {
                    // Removal path: the state becomes 0, and a progress dialog is created while
                    // the presenter deletes the praise.
                    zanState = 0;
                    if (favortsList != null && CircleDynamicCommonUtils.isHasName(myUid,
                            favortsList)) {
                        mPresenter.deleteCircleContactsFavort(position, dataList.get(position));

                        ProgressDialogUtils.create(mContext);
                    }
                }

                // The icon is set right away without waiting for the presenter: 0 shows the normal
                // icon, and -1 shows the pressed one.
                if (zanState == 0) {
                    helper.setImageResource(R.id.img_zan, R.drawable.zan_normal);
                    helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.color_circle_abadc4));
                } else {
                    helper.setImageResource(R.id.img_zan, R.drawable.zan_press_full);
                    helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.color_circle_3f6bdc));
                }
            }

        });


        // Posts an event announcing the tap, then opens a new public comment on the entry,
        // provided the presenter is set.
        helper.getView(R.id.fl_img_comment).setOnClickListener(v -> {
            EventBus.getDefault().post(new CircleIsClickZanCommentEvent(true));
            if (mPresenter != null) {
                CircleCommentConfig config = new CircleCommentConfig();
                config.dyPosition = position;
                config.commentType = CircleCommentConfig.Type.PUBLIC;
                config.did = dataList.get(position).getId();
                mPresenter.showEditTextBody(config);
            }
        });

    }

    /**
     * The position listener fires as soon as this method runs, not on tap. The tap dismisses the
     * popup before the editor opens.
     */
    private void setOnClickCommentListener(LinearLayout llComment, final int position, final
    List<CircleDynamicInfo> mDatas, final PopupWindow mPopupWindow) {
        if (mGetPostionListener != null) {
            mGetPostionListener.getPostion(position, mCommentPosition);
        }
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CircleIsClickZanCommentEvent(true));
                mPopupWindow.dismiss();
                if (mPresenter != null) {
                    CircleCommentConfig config = new CircleCommentConfig();
                    config.dyPosition = position;
                    config.commentType = CircleCommentConfig.Type.PUBLIC;
                    config.did = mDatas.get(position).getId();
                    mPresenter.showEditTextBody(config);
                }
            }
        });
    }


    /**
     * Only the position listener stored here is called, from setOnClickCommentListener.
     */
    public void setGetPostionListener(GetPostionListener getPostionListener) {
        mGetPostionListener = getPostionListener;
    }


    public interface GetPostionListener {
        /**
         * Receives the entry index and the comment index stored in mCommentPosition.
         */
        void getPostion(int postion, int commentPosition);
    }

    public interface JoinCircleClickListener {
        /**
         * position is the data index without headers, and the third argument is the entry whose
         * join button was tapped.
         */
        void onJoinClick(View view, int position, CircleDynamicInfo circleDetailMember);
    }

    /**
     * Parses the time in the device's default time zone and returns a Chinese relative label. A
     * parse failure returns null.
     */
    public String getTime(String time) {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and
        // must not be shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String spreadTime = null;
        try {
            Date date = format.parse(time);

            createdAtTime = date.getTime();
            currentTimeMillis = System.currentTimeMillis();
            // Integer division truncates at each step, so 119 seconds gives 1 minute.
            long gap = (currentTimeMillis - createdAtTime) / 1000;//获得当前时间跟传入时间的差（秒）
            //求出有多少分、时、天、月、年
            long gapMins = gap / 60;
            long gapHour = gapMins / 60;
            long gapDay = gapHour / 24;
            // A month counts as 30 days and a year as 12 such months, so the year label starts at
            // 360 days.
            long gapMonth = gapDay / 30;
            long gapYear = gapMonth / 12;

            // Times in the future or equal to now also show "刚刚" (just now).
            if (gap <= 0) {
                spreadTime = "刚刚";
            } else if (gap <= 60 && gap > 0) {
                spreadTime = "刚刚";
            } else if (gapMins > 0 && (gapMins <= 60)) {
                spreadTime = gapMins + "分钟前";
            } else if ((gapHour < 24) && (gapHour >= 1)) {
                spreadTime = gapHour + "小时前";
            } else if ((gapDay >= 1) && (gapDay < 30)) {
                spreadTime = gapDay + "天前";
            } else if ((gapMonth >= 1) && (gapMonth <= 12)) {
                spreadTime = gapMonth + "月前";

            } else if (gapYear >= 1) {
                spreadTime = gapYear + "年前";
            }


        } catch (ParseException e) {
            // The label stays null, so the time view shows null when the text does not match the
            // pattern.
            e.printStackTrace();
        }
        return spreadTime;
    }
}
