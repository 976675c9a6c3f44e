/*
 * Shows one post in detail. initData takes the post id from the routed field or from the intent,
 * finds the views and starts the detail request. On success setDatasheet fills the header, body,
 * images, likes and comments according to the post's sub type, then reveals the content. onClick
 * dispatches every tap by view id. Likes and comments go through a CirclePresenter, and the
 * ICircleView callbacks below apply the results by editing the in-memory dynamic and reply lists
 * and re-rendering. Both more-menu entry points start a selection activity for result with request
 * code 2005, and switchMore acts on the choice it returns.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentAdapter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.FavortItem;
import com.lorderel.contactsapp.comview.CommentAndFavort.FavortListAdapter;
import com.lorderel.contactsapp.comview.CommentAndFavort.FavortListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.ICircleView;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.entity.DynamicUser;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.Event.common.DynamicEvent;
import com.lorderel.contactsapp.module.common.activity.AddingFriendsActivity;
import com.lorderel.contactsapp.module.dynamic.adapter.DynamicGridAdapter;
import com.lorderel.contactsapp.module.dynamic.dialog.PopupWindowUtils;
import com.lorderel.contactsapp.module.dynamic.view.MultiImageView;
import com.lorderel.contactsapp.module.mine.activity.MyInquirySelectPopupWindow;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.Dynamic;
import com.lorderel.contactsapp.protocol.model.DynamicInfoExtra;
import com.lorderel.contactsapp.protocol.model.Reply;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetDynamicDetailInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.CommonUtils;
import com.lorderel.contactsapp.tools.ContactsUtils;
import com.lorderel.contactsapp.tools.DynamicCommonUtils;
import com.lorderel.contactsapp.tools.GlideUtil;
import com.lorderel.contactsapp.tools.IndustryTimeUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/main/dynamic/detail")
public class DynamicDetailActivity extends CommonActivity implements ICircleView, View.OnClickListener {
    /**
     * Assigned to this as the first step of initData and null before that. initViewSet passes it
     * to the CirclePresenter, so the assignment must come before initViewSet runs.
     */
    private DynamicDetailActivity mContext;
    private Intent intent;
    public CommentAdapter commentAdapter;
    public FavortListAdapter favortListAdapter;
    private ImageView ivSearch;
    private ImageView ivAddDynamic;
    private ImageView ibBack;
    private TextView username;//名字
    private TextView txt_type;//供求分类
    private TextView position;//职位
    private TextView company;//公司
    private TextView msg;//动态内容
    private TextView datetime;//发送时间
    private TextView andress;//地址
    private TextView delete;//删除
    private ImageView user_type;//认证
    private ImageView headIcon;//用户头像
    private MultiImageView layoutPhoto;//图片
    public FavortListView favortListTv;//点赞列表
    public CommentListView commentList;//评论列表
    public View line;
    private EditText mEditText; //发送评论框
    private ImageView sendIv;//发送评论button
    private LinearLayout mEditTextBody;//发送评论布局
    private ICircleView mCircleView;
    private CirclePresenter mPresenter;
    private TextView tvAllContent;//全文
    private ImageButton ibDynamicmore;
    private ImageView img_comment;//评论
    private FrameLayout fl_dynamicmore;
    public LinearLayout digCommentBody;//点赞评论区域
    private FrameLayout fl_img_comment;
    private TextView tv_zan;
    private LottieAnimationView img_zan;
    /**
     * user, dynamic and reply are assigned only in the detail request's success callback. They are
     * null until the post has loaded.
     */
    public DynamicUser user;//详情用户信息
    public Dynamic dynamic;
    private DynamicInfoExtra dynamicInfoExtra;
    public List<Reply> reply;
    /**
     * selectId, friend_uid and realname are captured just before the more menu is launched.
     * switchMore reads them when the menu's result comes back, because the result Intent carries
     * only the choice.
     */
    public String selectId;
    public String friend_uid;//被加关注者的uid
    public String realname;//被加关注者的名字
    private DynamicGridAdapter dynamicGridAdapter;
    /**
     * Sub type of the loaded post, set in setDatasheet. The values "0", "1", "3" and "4" select
     * the layout, and onClick reads this field again to pick the link for the news row.
     */
    private String type;//动态类型
    private String copyText;
    /**
     * Allocated as int[2] in initData. getLocationOnScreen writes the x and y position into it on
     * each long press of the message text.
     */
    private int[] viewLocation; // 长按视图的屏幕位置
    /**
     * Post id used for both the detail request and the delete request. It is resolved once in
     * initData.
     */
    private String mDynamicId;
    private FavortItem favortItem = new FavortItem();
    final List<FavortItem> favortDatas = new ArrayList<>();
    /**
     * Like state the button is painted with after the last accepted tap. It is true when the tap
     * asked to add a like and false when it asked to remove one.
     */
    private boolean isZan;
    PopupWindowUtils mPopupWindowUtils;

    private Call<BaseResponse> deleteCall;
    private IndustryTimeUtils timeUtils;
    private String createdAt;
    //点赞的最后时间
    private long mLasttime = 0l;
    /**
     * Kept in a field so that onDestroy can cancel the detail request if it is still pending.
     */
    private Call<GetDynamicDetailInfo> call;
    private final String mPageName = "DynamicDetailActivity";
    /**
     * Records the likes added and removed through this screen's callbacks. It is kept alongside
     * dynamic's own praise list.
     */
    private List<PraiseInfo> updataPraiseList = new ArrayList<>();
    private InputMethodManager imm;
    //详情内容布局
    private RelativeLayout rl_dynamic_detail;
    //评论配置
    private CommentConfig mCommentConfig;

    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and leaves every other window flag as it
     * was. OR turns the bit on and AND with its complement turns it off. Writing the params back
     * with setAttributes is the step that makes the window apply the change.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &=
                    ~bits;
        }
        win.setAttributes(winParams);
    }

    //内容视图
    private void initViewSet() {
        // The detail content stays hidden while the request runs. setDatasheet makes it visible
        // only after every field has been filled, so a half-filled view is never shown.
        rl_dynamic_detail = (RelativeLayout) findViewById(R.id.rl_dynamic_detail);
        rl_dynamic_detail.setVisibility(View.GONE);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_detail);
        headIcon = (ImageView) findViewById(R.id.msg_item_head_icon);
        user_type = (ImageView) findViewById(R.id.user_type);
        username = (TextView) findViewById(R.id.txt_content);
        txt_type = (TextView) findViewById(R.id.txt_type);
        position = (TextView) findViewById(R.id.txt_position);
        company = (TextView) findViewById(R.id.txt_company);
        msg = (TextView) findViewById(R.id.txt_msg_limit);
        andress = (TextView) findViewById(R.id.txt_address);
        datetime = (TextView) findViewById(R.id.txt_time);
        delete = (TextView) findViewById(R.id.txt_delete);
        delete.setOnClickListener(this);
        img_comment = (ImageView) findViewById(R.id.img_comment);
        ibDynamicmore = (ImageButton) findViewById(R.id.ib_dynamicmore);
        tvAllContent = (TextView) findViewById(R.id.tv_allContent);
        layoutPhoto = (MultiImageView) findViewById(R.id.layout_photo);
        favortListTv = (FavortListView) findViewById(R.id.favortListTv);
        commentList = (CommentListView) findViewById(R.id.commentList);
        digCommentBody = (LinearLayout) findViewById(R.id.digCommentBody);
        ibBack = (ImageView) findViewById(R.id.ib_back);
        ibBack.setOnClickListener(this);
        line = (View) findViewById(R.id.lin_dig);
        mEditText = (EditText) findViewById(R.id.circleEt);
        mEditTextBody = (LinearLayout) findViewById(R.id.editTextBodyLl);
        sendIv = (ImageView) findViewById(R.id.sendIv);
        sendIv.setOnClickListener(this);
        //点赞列表
        favortListAdapter = new FavortListAdapter(this);
        favortListTv.setAdapter(favortListAdapter);
        //评论列表
        commentAdapter = new CommentAdapter(this);
        commentList.setAdapter(commentAdapter);
        commentAdapter.setType("detail");
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch.setOnClickListener(this);
        ivAddDynamic.setOnClickListener(this);
        // The presenter receives this activity as its ICircleView and mContext as its context.
        // This is why mContext must already be set when this line runs.
        mPresenter = new CirclePresenter(this, mContext);
        fl_dynamicmore = (FrameLayout) findViewById(R.id.fl_dynamicmore);
        fl_img_comment = (FrameLayout) findViewById(R.id.fl_img_comment);
        ll_img_zan = (LinearLayout) findViewById(R.id.ll_img_zan);
        img_zan = (LottieAnimationView) findViewById(R.id.img_zan);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        fl_img_comment.setOnClickListener(this);
        ll_img_zan.setOnClickListener(this);
        fl_dynamicmore.setOnClickListener(this);
        // While the comment box is open, touching the scroll area closes the box and the keyboard
        // and consumes the touch, so the content does not scroll. When the box is closed the
        // listener returns false and scrolling works normally.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        //资讯
        rl_lorderel_news = (RelativeLayout) findViewById(R.id.rl_lorderel_news);
        iv_lorderel_news = (ImageView) findViewById(R.id.iv_lorderel_news);
        tv_lorderel_news = (TextView) findViewById(R.id.tv_lorderel_news);
        rl_lorderel_news.setOnClickListener(this);
        // Called last because the success callback writes into every view found above, including
        // the news views on the lines just before it.
        getIndustryDynamic();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_lorderel_news:
                // dynamicInfoExtra is set only for sub types 1, 3 and 4 after loading, so a tap on
                // the news row before that does nothing.
                if (dynamicInfoExtra == null) {
                    return;
                }
                String category = dynamicInfoExtra.getCategory();
                // The sub type decides which link the news screen opens. For example, type "1"
                // passes getUrl(), while type "3" passes getLink() and, below, also the extra's
                // title.
                String url = type.equals("1") ? dynamicInfoExtra.getUrl() : dynamicInfoExtra.getLink();
                String shareUrl = dynamicInfoExtra.getShare_url();
                Intent intent = new Intent(mContext, LorderelNewsActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("url", url);
                intent.putExtra("shareUrl", shareUrl);
                if (type.equals("3")) {
                    intent.putExtra("title", dynamicInfoExtra.getTitle());
                }
                mContext.startActivity(intent);
                break;
            case R.id.iv_search:
                startActivity(new Intent(getApplicationContext(), DynamicSearchActivity.class));
                break;
            case R.id.iv_add_dynamic:
                startActivity(new Intent(getApplicationContext(), ReleaseDyActivity.class));
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.txt_delete:
                // The delete label is made visible only when the logged-in user owns the post, as
                // decided in setDatasheet.
                deleteDynamic(delete, mDynamicId);
                break;
            case R.id.fl_dynamicmore:
                setOnClickIibDynamicmoreListener(dynamic, user, fl_dynamicmore);
                break;
            // The call below puts a new click listener on fl_img_comment in place of this
            // activity and runs it for this tap. From then on, taps on it open the comment box
            // directly and no longer reach this case.
            case R.id.fl_img_comment:
                PreferenceManager.getInstance();
                String currentUID = PreferenceManager.getCurrentUID();
                List<PraiseInfo> praiseList = dynamic.getPraise();
                boolean isHasZan = praiseList != null && DynamicCommonUtils.isHasName(currentUID, praiseList);
                setOnClickImgCommentListener(img_comment, reply, dynamic, fl_img_comment, isHasZan);
                // Runs the listener that was just installed, so this first tap also opens the
                // comment box instead of needing a second tap.
                fl_img_comment.performClick();
                break;
            case R.id.sendIv://帖子的评论
                if (mPresenter != null) {
                    // Trimming first means input made only of spaces counts as empty. Empty input
                    // shows the toast and returns early, so the box stays open for further
                    // editing.
                    String commentText = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(commentText)) {
                        Toast.makeText(getApplicationContext(), "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Position 0 is used because this screen shows exactly one post. The stored
                    // mCommentConfig tells the presenter whether this is a public comment or a
                    // reply to a comment.
                    mPresenter.addComment(commentText, 0, mCommentConfig);
                }
                // Hiding the box also clears mCommentConfig and closes the keyboard. That is why
                // this line must run after addComment has read the config.
                updateEditTextBodyVisible(View.GONE, null);
                break;
            case R.id.ll_img_zan:
                PreferenceManager.getInstance();
                String currentUIDZan = PreferenceManager.getCurrentUID();
                List<PraiseInfo> praiseListZan = dynamic.getPraise();
                // Whether the current user already likes the post is computed from the live praise
                // list, so each tap toggles against the list as it stands now.
                boolean isHasZans = praiseListZan != null && DynamicCommonUtils.isHasName(currentUIDZan, praiseListZan);
                setOnClickZanListener(img_zan, tv_zan, 0, dynamic, isHasZans);
                break;
        }
    }

    /**
     * Replaces this activity as ivAddDynamic's click listener with one that opens
     * ReleaseDyActivity. This is the same action the iv_add_dynamic case in onClick performs.
     */
    private void setCreateGroupClickListener() {
        ivAddDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getApplicationContext(), ReleaseDyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces this activity as ivSearch's click listener with one that opens
     * DynamicSearchActivity, matching the iv_search case in onClick.
     */
    private void setIvSearchClickListener() {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DynamicSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    //屏蔽，加好友，举报回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The popup was closed without a choice, and data may be null.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // 2005 is the request code used by both more-menu launches. The selection activity returns
        // its choice in the "switch" extra.
        if (requestCode == 2005) {
            String type = data.getStringExtra("switch");
            switchMore(type);
        }
    }

    /**
     * 帖子详情里屏蔽，加好友，举报事件
     *
     * @param type
     */
    public void switchMore(String type) {
        if (type.equals("1")) {
            Intent intent = new Intent(mContext, AddingFriendsActivity.class);
            intent.putExtra("friend_uid", friend_uid);
            intent.putExtra("realname", realname);
            mContext.startActivity(intent);
        } else if (type.equals("2")) {
            Intent intent = new Intent(mContext, WhistleBlowingActivity.class);
            intent.putExtra("id", selectId);
            intent.putExtra("type", "1");
            mContext.startActivity(intent);
        }
    }

    /**
     * 帖子详情，屏蔽，加好友，举报弹窗
     */
    private void setOnClickIibDynamicmoreListener(Dynamic dynamic, DynamicUser user, FrameLayout fl_dynamicmore) {
        Intent intent = new Intent();
        PreferenceManager.getInstance();
        String currentUID = PreferenceManager.getCurrentUID();
        String dyUid = dynamic.getUid();//当前帖子的用户uid
        if (!(currentUID == null || "".equals(currentUID))) {
            if (!(dyUid == null || "".equals(dyUid))) {
                if (currentUID.equals(dyUid)) {
                    intent.putExtra("two", "无");
                } else {
                    intent.putExtra("two", "加为好友");
                }
            }
        }
        intent.putExtra("one", "无");
        intent.putExtra("three", "举报");
        intent.putExtra("fours", "无");
        intent.putExtra("four", "取消");
        // selectId is taken from the injected id field, not from mDynamicId. friend_uid and
        // realname are taken from the loaded post and author.
        selectId = id;
        friend_uid = dyUid;
        realname = user.getRealname();
        intent.setClass(mContext, MyInquirySelectPopupWindow.class);
        startActivityForResult(intent, 2005);
    }

    /**
     * 评论事件
     *
     * @param imgComment
     * @param reply
     * @param dynamic
     * @param fl_dynamicmore
     * @param ishasZan
     */
    private void setOnClickImgCommentListener(ImageView imgComment, final List<Reply> reply, final Dynamic dynamic, FrameLayout fl_dynamicmore, boolean ishasZan) {
        fl_dynamicmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "comment");
                if (mPresenter != null) {
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.dyPosition = 0;
                    commentConfig.commentType = CommentConfig.Type.PUBLIC;
                    commentConfig.did = dynamic.getId();
                    mPresenter.showEditTextBody(commentConfig);
                }
            }

        });
    }

    /**
     * Allows the presenter built in initViewSet to be replaced. mPresenter is null-checked
     * wherever a comment or like action starts.
     */
    public void setCirclePresenter(CirclePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 评论事件
     *
     * @param popupCommentTv
     * @param position
     * @param reply
     * @param popupWindow
     * @param dynamic
     */
    private void setOnClickCommentListener(LinearLayout popupCommentTv, int position, final List<Reply> reply, PopupWindow popupWindow, final Dynamic dynamic) {
        popupCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //点击评论事件
                if (mPresenter != null) {
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.dyPosition = 0;
                    commentConfig.commentType = CommentConfig.Type.PUBLIC;
                    commentConfig.did = dynamic.getId();
                    mPresenter.showEditTextBody(commentConfig);
                }
            }
        });
    }

    /**
     * 点赞事件
     *
     * @param popupLikeTv
     * @param tvLike
     * @param position
     * @param dynamic
     */
    private void setOnClickZanListener(LottieAnimationView popupLikeTv, TextView tvLike, int position, final Dynamic dynamic, boolean isHasZan) {
        MobclickAgentEvents.actionEvent(mContext, "dynamicopt", "likes");
        if (System.currentTimeMillis() - mLasttime < 700) {
            return;
        }
        mLasttime = System.currentTimeMillis();
        if (mPresenter != null) {
            PreferenceManager.getInstance();
            String currentUID = PreferenceManager.getCurrentUID();//当前登录的用户uid
            List<PraiseInfo> praiseList = dynamic.getPraise();
            // The server request is sent only when the praise list agrees with the requested
            // toggle. Adding requires the user to be absent from the list, and removing requires
            // the user to be present.
            if (!(isHasZan)) {
                isZan = true;
                if (praiseList != null && !DynamicCommonUtils.isHasName(currentUID, praiseList)) {
                    mPresenter.addDetailFavort(position, dynamic, img_zan);
                }
            } else {
                isZan = false;
                if (praiseList != null && DynamicCommonUtils.isHasName(currentUID, praiseList)) {
                    mPresenter.deleteDetailFavort(position, dynamic);
                    // The progress dialog shown here for removing a like is dismissed in
                    // update2DeleteFavort when the result arrives.
                    ProgressDialogUtils.create(mContext);
                }
            }
            // The button is repainted right away from the requested state, without waiting for the
            // server. The update2 callbacks re-render the list afterwards.
            isHasZanDatas(popupLikeTv, tvLike, isZan);
        }
    }

    /**
     * False paints the text grey and the icon as zan_normal. True paints the icon as
     * zan_press_full and the text blue.
     */
    public void isHasZanDatas(LottieAnimationView popupLikeTv, TextView tvLike, boolean isZan) {
        if (isZan == false) {
            tvLike.setTextColor(getResources().getColor(R.color.color_ABADC4));
            popupLikeTv.setImageResource(R.drawable.zan_normal);
        } else {
            popupLikeTv.setImageResource(R.drawable.zan_press_full);
            tvLike.setTextColor(getResources().getColor(R.color.color_3f6bdc));
        }
    }

    /**
     * Result of the last commentDatas run. zanDatas reads it so that removing the last like hides
     * the shared like and comment area only when there are no comments either.
     */
    boolean isHaveComment = false;

    /**
     * 评论列表
     *
     * @param reply
     * @param commentList
     * @param commentAdapter
     * @param line
     * @param dynamic
     */
    private void commentDatas(final List<Reply> reply, CommentListView commentList, CommentAdapter commentAdapter, View line, final Dynamic dynamic) {
        if (reply.size() > 0) {
            commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.dyPosition = 0;
                    commentConfig.commentPosition = commentPosition;
                    commentConfig.commentType = CommentConfig.Type.REPLY;
                    commentConfig.replyUser = reply.get(commentPosition).getName();
                    commentConfig.replyId = reply.get(commentPosition).getUid();
                    commentConfig.did = reply.get(commentPosition).getDid();
                    mPresenter.showEditTextBody(commentConfig);
                }
            });
            commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                    final CommentConfig commentconfig = new CommentConfig();
                    commentconfig.dyPosition = 0;
                    commentconfig.commentPosition = commentPosition;
                    commentconfig.replyUser = reply.get(commentPosition).getName();
                    commentconfig.replyId = reply.get(commentPosition).getUid();
                    commentconfig.did = reply.get(commentPosition).getDid();
                    commentconfig.comid = reply.get(commentPosition).getId();
                    commentconfig.type = "1";
                    PreferenceManager.getInstance();
                    final String loginId = PreferenceManager.getCurrentUID();
                    String placeCommentId = reply.get(commentPosition).getUid();
                    // Only the author of a comment gets the delete dialog. A long press on someone
                    // else's comment does nothing.
                    if (loginId.equals(placeCommentId)) {
                        new AlertDialog.Builder(mContext).
                                setMessage(R.string.dialog_delete_dynamic)
                                .setPositiveButton(R.string.button_delete_ok,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                PreferenceManager.getInstance();
                                                final String mUID = PreferenceManager.getCurrentSNAPI();
                                                if (mPresenter != null && commentconfig != null) {
                                                    // Sends the delete for this comment's id. The
                                                    // presenter later reports the removal through
                                                    // update2DeleteComment, which edits the reply list.
                                                    mPresenter.deleteComment(0, commentconfig.getComid(), commentconfig);
                                                }
                                            }
                                        }).setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                }
            });
            // The adapter is handed the same list that update2AddComment and update2DeleteComment
            // modify, and notifyDataSetChanged redraws it after each change.
            commentAdapter.setDatas(reply);
            commentAdapter.notifyDataSetChanged();
            commentList.setVisibility(View.VISIBLE);
            digCommentBody.setVisibility(View.VISIBLE);
            isHaveComment = true;//是否有数据
        } else {
            commentList.setVisibility(View.GONE);
            // With no comments, the shared area stays visible if there are likes. For example, 0
            // comments and 2 likes hide only the comment list, while 0 and 0 hide the whole area.
            if (dynamic.getPraise().size() == 0) {
                digCommentBody.setVisibility(View.GONE);
            }
            isHaveComment = false;//是否有数据
        }
    }

    /**
     * 赞列表
     *
     * @param dynamic
     * @param favortListTv
     * @param favortListAdapter
     */
    private void zanDatas(Dynamic dynamic, FavortListView favortListTv, FavortListAdapter favortListAdapter) {
        if (dynamic.getPraise() != null && dynamic.getPraise().size() > 0) {
            favortListAdapter.setDatas(dynamic.getPraise(), 0);
            favortListAdapter.notifyDataSetChanged();
            favortListTv.setVisibility(View.VISIBLE);
            digCommentBody.setVisibility(View.VISIBLE);
        } else {
            favortListTv.setVisibility(View.GONE);
            if (!isHaveComment) {
                digCommentBody.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 返回事件
     */
    private void clickBack() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 删除事件
     */
    private void deleteDynamic(final TextView delete, final String dynamicId) {
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.dialog_delete_dynamic)
                .setPositiveButton(R.string.button_delete_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceManager.getInstance();
                                final String mUID = PreferenceManager.getCurrentSNAPI();
                                deleteCall = MBRetrofitClient
                                        .getInstance().deleteDynamicDetail(mUID, dynamicId);
                                deleteCall.enqueue(new MBJsonCallback<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                                        back();
                                        super.onSuccess(response);
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                                        ToastUtils.handleError(mContext, t);
                                        super.onFailure(call, t);
                                    }
                                });
                            }
                        }).setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Posts a DynamicEvent on the default EventBus for any subscribers before closing this screen.
     */
    private void back() {
        EventBus.getDefault().post(new DynamicEvent());
        finish();
    }

    /**
     * Shows the progress dialog and requests the post's detail with the stored session value and
     * mDynamicId. On failure the dialog is dismissed here. On success it is dismissed at the end
     * of setDatasheet, after the view has been filled.
     */
    private void getIndustryDynamic() {
        ProgressDialogUtils.create(mContext);
        PreferenceManager.getInstance();
        String mUID = PreferenceManager.getCurrentSNAPI();
        call = MBRetrofitClient
                .getInstance().getIndustryDynamicDetail(mUID, mDynamicId);
        call.enqueue(new MBJsonCallback<GetDynamicDetailInfo>() {
            @Override
            public void onSuccess(GetDynamicDetailInfo data) {
                //初始数据
                dynamic = data.getRetval().getDynamic();
                user = data.getRetval().getUser();
                reply = data.getRetval().getReply();
                setDatasheet(dynamic, user, reply);
            }

            @Override
            public void onFailure(Call<GetDynamicDetailInfo> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
            }
        });
    }

    /**
     * Toggles the message between fully expanded and three lines by comparing the label's current
     * text with "全文". For example, a label reading "全文" expands the message to Integer.MAX_VALUE
     * lines and changes the label to the pack-up string.
     */
    private void setOnClickAllContentListener(TextView tvAllContent, TextView msg) {
        tvAllContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((TextView) v).getText().toString().equals("全文")) {
                    msg.setMaxLines(Integer.MAX_VALUE);
                    tvAllContent.setText(R.string.pack_up);
                } else {
                    msg.setMaxLines(3);
                    tvAllContent.setText(R.string.all_content);
                }
            }
        });
    }

    //详情数据
    private void setDatasheet(final Dynamic dynamic, final DynamicUser user, List<Reply> reply) {
        username.setText(user.getRealname());
        String position = user.getPosition();
        String company = user.getCompany();
        type = dynamic.getSub_type();
        DynamicInfoExtra extra = dynamic.getExtra();
        copyText = dynamic.getContent();
        //判断动态类型
        if (type != null) {
            // Sub type 1 is a news item. The message and company are hidden, the news row shows
            // the content, and the position line shows the extra's category, or an empty string if
            // there is no extra.
            if ("1".endsWith(type)) {
                msg.setVisibility(View.GONE);
                rl_lorderel_news.setVisibility(View.VISIBLE);
                this.company.setVisibility(View.GONE);
                tv_lorderel_news.setText(dynamic.getContent());
                rl_lorderel_circle.setVisibility(View.GONE);
                Gson gson = new Gson();
                dynamicInfoExtra = extra;
                String category = "";
                if (dynamicInfoExtra != null) {
                    category = dynamicInfoExtra.getCategory();
                }
                this.position.setText(category);
            } else if ("0".endsWith(type)) {
                rl_lorderel_news.setVisibility(View.GONE);
                this.company.setVisibility(View.VISIBLE);
                rl_lorderel_circle.setVisibility(View.GONE);
                // The " | " separator is added only when both position and company are non-empty.
                // For example, position P and company C display "P" then " | C", while an empty
                // position displays just "C".
                if (position != null && !"".equals(position)) {
                    this.position.setText(user.getPosition());
                }
                if (company != null && !"".equals(company) && position != null && !"".equals(position)) {
                    this.company.setText(" | " + user.getCompany());
                } else {
                    this.company.setText(user.getCompany());
                }
                //初始化动态信息
                if (TextUtils.isEmpty(dynamic.getContent())) {
                    msg.setVisibility(View.GONE);
                } else {
                    msg.setVisibility(View.VISIBLE);
                    msg.setText(dynamic.getContent());
                }
            } else if ("3".endsWith(type)) {
                rl_lorderel_news.setVisibility(View.VISIBLE);
                this.company.setVisibility(View.VISIBLE);
                rl_lorderel_circle.setVisibility(View.GONE);
                if (position != null && !("").equals(position)) {
                    this.position.setText(user.getPosition());
                }
                if (company != null && !"".equals(company) && position != null && !("").equals(position)) {
                    this.company.setText(" | " + user.getCompany());
                } else {
                    this.company.setText(user.getCompany());
                }
                //初始化动态信息
                if (TextUtils.isEmpty(dynamic.getContent())) {
                    msg.setVisibility(View.GONE);//供求信息
                } else {
                    msg.setVisibility(View.VISIBLE);//供求信息
                    msg.setText(dynamic.getContent());//供求信息
                }
                // The news row first gets the post content, and the extra's title replaces it when
                // an extra is present.
                tv_lorderel_news.setText(dynamic.getContent());
                dynamicInfoExtra = extra;
                if (dynamicInfoExtra != null) {
                    tv_lorderel_news.setText(dynamicInfoExtra.getTitle());
                }
            } else if ("4".equals(type)) {
                rl_lorderel_news.setVisibility(View.GONE);
                this.company.setVisibility(View.VISIBLE);
                rl_lorderel_circle.setVisibility(View.VISIBLE);
                if (position != null && !"".equals(position)) {
                    this.position.setText(user.getPosition());
                }
                if (company != null && !"".equals(company) && position != null && !("").equals(position)) {
                    this.company.setText(" | " + user.getCompany());
                } else {
                    this.company.setText(user.getCompany());
                }
                //初始化动态信息
                if (TextUtils.isEmpty(dynamic.getContent())) {
                    msg.setVisibility(View.GONE);//供求信息
                } else {
                    msg.setVisibility(View.VISIBLE);//供求信息
                    msg.setText(dynamic.getContent());//供求信息
                }
                dynamicInfoExtra = extra;
                if (dynamicInfoExtra != null) {
                    tv_lorderel_circle_name.setText(dynamicInfoExtra.getName());
                    tv_lorderel_circle_content.setText(dynamicInfoExtra.getInfo());
                    rl_lorderel_circle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/circle/circle_detail")
                                    .withString("fid", dynamicInfoExtra.getForum_id())
                                    .navigation();
                        }
                    });
                }
            }
        }
        //供求标签
        if (!(user.getSupply_type() == null || "".equals(user.getSupply_type()))) {
            // The supply type string is parsed to an int only when it is non-empty. ContactsUtils
            // turns the number into the tag shown in txt_type.
            int state = Integer.parseInt(user.getSupply_type());
            ContactsUtils.setSypplyType(mContext, txt_type, state);
        }
        PreferenceManager.getInstance();
        String currentUID = PreferenceManager.getCurrentUID();//当前登录用户的id
        String dyUid = dynamic.getUid();//当前帖子的用户uid
        //判断当前登录用户与帖子的用户
        if (("".equals(currentUID) || "".equals(dyUid)) || !(currentUID.equals(dyUid))) {
            delete.setVisibility(View.GONE);
            ibDynamicmore.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.VISIBLE);
            ibDynamicmore.setVisibility(View.GONE);
        }
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            GlideUtil.setImageCircleHeadUrl(mContext, user.getAvatar(), headIcon);
        }
        // A card_verify value of "0" hides the verification badge. Any other value leaves the
        // badge as the layout defines it.
        if (user.getCard_verify().equals("0")) {
            user_type.setVisibility(View.GONE);
        }
        //时间处理
        timeUtils = new IndustryTimeUtils();
        createdAt = dynamic.getCreated_at();
        // A post without a creation time hides the time view. Otherwise IndustryTimeUtils formats
        // the raw value for display.
        if (!(createdAt == null)) {
            datetime.setText(timeUtils.getTime(createdAt));
        } else {
            datetime.setVisibility(View.GONE);
        }
        // The divider appears only when there are both likes and comments. For example, 3 likes
        // and 0 comments hide the line but keep the area visible.
        if (dynamic.getPraise().size() > 0 && reply.size() > 0) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        if (dynamic.getPraise().size() > 0 || reply.size() > 0) {
            digCommentBody.setVisibility(View.VISIBLE);
        } else {
            digCommentBody.setVisibility(View.GONE);
        }
        //点赞模块
        if (dynamic.getPraise() != null && dynamic.getPraise().size() > 0) {
            zanDatas(dynamic, favortListTv, favortListAdapter);
            favortListTv.setVisibility(View.VISIBLE);
        } else {
            favortListTv.setVisibility(View.GONE);
        }
        //评论模块
        if (reply != null && reply.size() > 0) {
            commentDatas(reply, commentList, commentAdapter, line, dynamic);
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }
        //复制内容
        copyText(msg);
        //图片
        if (!(dynamic.getImages() == null || dynamic.getImages().length <= 0)) {
            List<String> photos = new ArrayList<>();
            for (int i = 0; i < dynamic.getImages().length; i++) {
                photos.add(dynamic.getImages()[i]);
            }
            if (!(type == null) && "1".endsWith(type)) {
                layoutPhoto.setVisibility(View.GONE);
                if (photos.size() > 0) {
                    String url = photos.get(0);
                    Picasso.with(mContext).load(url).placeholder(R.drawable.dyssmallimage).error(R.drawable.ic_circle_default).fit().into(iv_lorderel_news);
                }
            } else if (!(type == null) && "0".endsWith(type)) {
                layoutPhoto.setVisibility(View.VISIBLE);
                layoutPhoto.setVisibility(View.VISIBLE);
                layoutPhoto.setList(photos);
                layoutPhoto.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        imageBrower(position, dynamic.getImages());
                    }
                });
            } else if (!(type == null) && "3".endsWith(type)) {
                Picasso.with(mContext).load(photos.get(0)).placeholder(R.drawable.linkimg).error(R.drawable.linkimg).fit().into(iv_lorderel_news);
            } else if (!(type == null) && "4".endsWith(type)) {
                Picasso.with(mContext).load(photos.get(0)).placeholder(R.drawable.circle).error(R.drawable.circle).fit().into(iv_lorderel_circle);
            }
        } else {
            // With no images, link and circle cards fall back to their built-in drawables, and the
            // photo grid is hidden for every type.
            if (!(type == null) && "3".endsWith(type)) {
                Picasso.with(mContext).load(R.drawable.linkimg).placeholder(R.drawable.linkimg).error(R.drawable.linkimg).
                        fit().into(iv_lorderel_news);
            } else if (!(type == null) && "4".endsWith(type)) {
                Picasso.with(mContext).load(R.drawable.circle).placeholder(R.drawable.circle).error(R.drawable.circle).
                        fit().into(iv_lorderel_circle);
            }
            layoutPhoto.setVisibility(View.GONE);
        }
        //关闭动画，显示视图
        ProgressDialogUtils.dismiss();
        rl_dynamic_detail.setVisibility(View.VISIBLE);
        //点赞判断
        List<PraiseInfo> praiseList = dynamic.getPraise();
        boolean isHasZan = praiseList != null && DynamicCommonUtils.isHasName(PreferenceManager.getCurrentUID(), praiseList);
        isHasZanDatas(img_zan, tv_zan, isHasZan);
    }

    //新闻、圈子
    private ImageView iv_lorderel_news;
    private TextView tv_lorderel_news;
    private RelativeLayout rl_lorderel_news;
    //点赞
    private LinearLayout ll_img_zan;
    private ImageView iv_more;
    //圈子
    @BindView(R.id.rl_lorderel_circle)
    RelativeLayout rl_lorderel_circle;
    @BindView(R.id.iv_lorderel_circle)
    ImageView iv_lorderel_circle;
    @BindView(R.id.tv_lorderel_circle_name)
    TextView tv_lorderel_circle_name;
    @BindView(R.id.tv_lorderel_circle_content)
    TextView tv_lorderel_circle_content;

    /**
     * 复制消息
     *
     * @param msg
     */
    private void copyText(final TextView msg) {
        msg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DynamicPopupWindows dynamicPopupWindows = new DynamicPopupWindows(null);
                v.getLocationOnScreen(viewLocation);//获取当前视图位置
                RelativeLayout popupWindow_view = (RelativeLayout) View.inflate(mContext,
                        R.layout.popup_windows_copy_text, null);
                //显示窗口
                PopupWindow popupWindow = dynamicPopupWindows.getPopupWindow();
                popupWindow.setContentView(popupWindow_view);
                //设置位置，从视图位置向上偏移视图高度的40%
                int yOffset = viewLocation[1] - (int) (v.getHeight() * 0.4f);
                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
                //修改背景颜色
                msg.setBackgroundColor(mContext.getResources().getColor(R.color.lorderel_font_cccccc));
                //设置子视图点击事件
                LinearLayout ll_sliding_copy_text = (LinearLayout) popupWindow_view.findViewById(R.id.ll_copy_text);
                ll_sliding_copy_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager copyClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the post content saved in setDatasheet with surrounding
                        // whitespace trimmed, not the text currently displayed, then closes the
                        // popup.
                        copyClipboardManager.setText(copyText.trim());
                        popupWindow.dismiss();
                    }
                });
                //添加消失回调
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        msg.setBackgroundColor(mContext.getResources().getColor(R.color.lorderel_bg_white));
                    }
                });
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * Copies the URL array into an ArrayList so it can travel as an Intent extra, then opens the
     * image pager at the tapped index.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(getApplicationContext(), ImagePagerActivity.class);
        ArrayList<String> imagesList = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            imagesList.add(urls[i]);
        }
        intent.putExtra("image_urls", imagesList);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    public void update2AddFavorite(int circlePosition, PraiseInfo addItem) {
        ProgressDialogUtils.dismiss();
        digCommentBody.setVisibility(View.VISIBLE);
        favortListTv.setVisibility(View.VISIBLE);
        dynamic.getPraise().add(addItem);
        updataPraiseList.add(addItem);
        zanDatas(dynamic, favortListTv, favortListAdapter);
        isHasZanDatas(img_zan, tv_zan, true);
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        ProgressDialogUtils.dismiss();
        if (favortId != null && dynamic.getPraise() != null) {
            List<PraiseInfo> favoritesList = dynamic.getPraise();
            for (PraiseInfo item : favoritesList) {
                if (item.getUid().equals(favortId)) {
                    dynamic.getPraise().remove(item);
                    updataPraiseList.remove(item);
                    break;
                }
            }
            zanDatas(dynamic, favortListTv, favortListAdapter);
        }
    }


    @Override
    public void update2AddComment(int circlePosition, Reply addItem) {
        if (addItem != null) {
            reply.add(addItem);
            commentDatas(reply, commentList, commentAdapter, line, dynamic);
        }
        mEditText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        List<Reply> commentsList = reply;
        for (int i = 0; i < commentsList.size(); i++) {
            if (commentId.equals(commentsList.get(i).getId())) {
                commentsList.remove(i);
                commentDatas(reply, commentList, commentAdapter, line, dynamic);
                break;
            }
        }
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        mCommentConfig = commentConfig;
        mEditTextBody.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mEditTextBody.requestFocus();
            CommonUtils.showSoftInput(mEditTextBody.getContext(), mEditTextBody);

        } else if (View.GONE == visibility) {
            CommonUtils.hideSoftInput(mEditTextBody.getContext(), mEditTextBody);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    /**
     * Filled by the generated ARouter injector from the "dynamicId" extra. It stays null if that
     * injection did not run.
     */
    @Autowired(name = "dynamicId")
    String id;

    @Override
    protected void initData() {
        mContext = this;
        intent = getIntent();
        //优先使用路由注入的id，否则从intent读取
        if (TextUtils.isEmpty(id)) {
            mDynamicId = intent.getStringExtra("dynamicId");
        }else {
            mDynamicId = id;
        }

        viewLocation = new int[2];
        initViewSet();
        iv_more = (ImageView) findViewById(R.id.iv_more);
        // Builds the same menu labels as setOnClickIibDynamicmoreListener and uses the same
        // request code 2005, so the choice also goes through switchMore. It reads dynamic and
        // user, which are set only after the post has loaded.
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent();
                PreferenceManager.getInstance();
                String currentUID = PreferenceManager.getCurrentUID();
                String dyUid = dynamic.getUid();//当前帖子的用户uid
                if (!(currentUID == null || "".equals(currentUID))) {
                    if (!(dyUid == null || "".equals(dyUid))) {
                        if (currentUID.equals(dyUid)) {
                            intent.putExtra("two", "无");
                        } else {
                            intent.putExtra("two", "加为好友");
                        }
                    }
                }
                intent.putExtra("one", "无");
                intent.putExtra("three", "举报");
                intent.putExtra("fours", "无");
                intent.putExtra("four", "取消");
                selectId = id;
                friend_uid = dyUid;
                realname = user.getRealname();
                intent.setClass(mContext, MyInquirySelectPopupWindow.class);
                startActivityForResult(intent, 2005);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_dynamic_detail;
    }

    @Override
    protected void initView() {

    }
}
