/*
 * Drives the paged list of dynamic posts shown inside a company dynamic fragment:
 * getIndustryDynamic loads a page from the server and either replaces the list or appends to it,
 * then pushes it into the adapter. Pull-to-refresh resets currentPage to 1, while load-more
 * increments it and rolls it back when the request fails or returns a non-success code; the code
 * from the last response gates later load-more calls. After each non-empty successful page a
 * CirclePresenter is built with this object as its ICircleView, so the update2* callbacks edit the
 * adapter's posts in place. Opening the reply box stores a CommentConfig and measures the chosen
 * post, and a global layout listener uses those measurements, once the keyboard height changes, to
 * scroll that post just above the reply box.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.ICircleView;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.Event.common.CircleIsClickZanCommentEvent;
import com.lorderel.contactsapp.module.dynamic.activity.CompanyDynamicFragment;
import com.lorderel.contactsapp.module.dynamic.adapter.CompanyDyIndustryListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.CompanyDyIndustryListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.CircleDynamicInfo;
import com.lorderel.contactsapp.protocol.model.Reply;
import com.lorderel.contactsapp.protocol.response.GetCircleDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.CommonUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 职责：管理CompanyDynamicFragment 中的动态列表
 * PtrHandler:下拉刷新， OnLoadMoreListener：上拉加载更多 ，
 */
public class CompanyDynamicListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ICircleView, PtrHandler, LoadMoreListView.OnLoadMoreListener {

    private CompanyDyIndustryListView mIndyListView;//最外层的公司动态布局
    private CompanyDynamicFragment mContext;

    /**
     * Null until the first successful page with data arrives; while it is null the send button
     * only hides the reply box.
     */
    private CirclePresenter mPresenter;
    /**
     * Overwritten on every updateEditTextBodyVisible call, so it becomes null whenever the box is
     * hidden by a touch or a send.
     */
    private CommentConfig mCommentConfig;//评论配置信息

    /**
     * Replaced wholesale on a first page or refresh and extended with addAll on load-more; it is
     * the list handed to the adapter through setmDatas.
     */
    private List<CircleDynamicInfo> dynamicInfoList = new ArrayList<CircleDynamicInfo>();

    /**
     * Always this controller; it is what the presenter receives so that its results come back to
     * the update2* methods.
     */
    private ICircleView iCircleView;
    private FragmentActivity mActivity;
    private View mRootView;
    private LinearLayout mEditTextBody;
    private CompanyDyIndustryListAdapter mListAdapter;
    private LoadMoreListView mIndustryListView;
    public String mGid;//公司id
    private String mType;//区分公司和行业ID
    private int mPostion;//动态点击列表的位置
    /**
     * Result code of the last successful response, or null before any response; onLoadMore reads
     * it to decide whether another page may be requested.
     */
    private String code;
    private int currentPage = 1;//网络请求的page页码，默认从1开始
    /**
     * Holds the most recent request; each getIndustryDynamic call replaces it.
     */
    private Call<GetCircleDynamicInfo> call;
    /**
     * Set when a successful page comes back empty and cleared only by onRefreshBegin, so load-more
     * stays off until the user pulls to refresh.
     */
    private boolean nomoredate = false;//无数据判断
    private RelativeLayout rlMsg;
    private final RelativeLayout indyFragmentView;//该fragment的根布局
    private final EditText mEditText;
    private ImageView sendIv;
    /**
     * This field and the three below are refreshed together by the layout listener whenever the
     * keyboard height changes, and getListviewOffset reads them.
     */
    private int mScreenHeight;//屏幕高度
    private int mEditTextBodyHeight;//回复框高度

    private int mCurrentKeyboardH;// 软件盘弹起后所占高度
    private int mSelectCircleItemH;// 选中评论的圈子高度
    private int mSelectCommentItemOffset;// 选中的评论Item距选中的圈子顶部距离
    private boolean isHaveData;// 首次刷新完成没有数据
    private int mCommentPosition;// 评论列表中的位置
    private int mInformationHeight;//rl_msg 的高度
    private final ImageView mNullImageView;

    /**
     * Wires the given views, builds the adapter over dynamicInfoList, installs the touch and send
     * handlers, requests page 1 with a progress dialog and then registers the keyboard layout
     * listener.
     */
    public CompanyDynamicListController(CompanyDyIndustryListView view, CompanyDynamicFragment context, FragmentActivity activity, LinearLayout mEditTextBody, LoadMoreListView listView,
                                        View mRootView, String mGid, String mType) {
        //初始化listview,及其他 选项
        this.mIndyListView = view;
        this.mContext = context;
        this.mActivity = activity;
        this.mEditTextBody = mEditTextBody;
        this.mIndustryListView = listView;
        this.iCircleView = this;
        this.mRootView = mRootView;
        this.mGid = mGid;
        this.mType = mType;

        mEditText = (EditText) mEditTextBody.findViewById(R.id.circleEt);
        mNullImageView = (ImageView) mRootView.findViewById(R.id.iv_null);
        mNullImageView.setVisibility(View.GONE);
        //根布局
        indyFragmentView = (RelativeLayout) mRootView
                .findViewById(R.id.fragment_conpany_dynamic_list);

        mListAdapter = new CompanyDyIndustryListAdapter(mContext
                .getActivity(), dynamicInfoList, mActivity, mType);

        mIndyListView.setIndyListAdapter(mListAdapter);

        rlMsg = (RelativeLayout) mRootView
                .findViewById(R.id.rl_msg);

        // 隐藏评论回复框
        mIndustryListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the list while the reply box is open only closes the box and consumes
                // the event, so that touch does not also scroll or click a row.
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });

        //开始评论
        sendIv = (ImageView) indyFragmentView.findViewById(R.id.sendIv);
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mPresenter != null) {
                    String contentstr = mEditText.getText().toString().trim();
                    // Blank or whitespace-only text shows a toast and returns early, leaving the
                    // box open so the user can keep typing.
                    if (TextUtils.isEmpty(contentstr)) {
                        Toast toast = Toast.makeText(activity,
                                R.string.comment_content_isnot_null, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    } else {
                        // Passes the trimmed text, the stored position and the current
                        // mCommentConfig; the new reply arrives later through update2AddComment.
                        mPresenter.addComment(contentstr, mPostion,
                                mCommentConfig);

                    }
                }
                // Hiding the box also clears mCommentConfig, hides the keyboard and posts the
                // click event.
                updateEditTextBodyVisible(View.GONE, null);
            }
        });

        // Neither the refresh flag nor the more flag is set, so the request shows a blocking
        // progress dialog.
        getIndustryDynamic(currentPage, false, false);//先获取第一页数据

        setViewTreeObserver();

    }

    /**
     * 监听软键盘高度变化，并将选中的动态滚动到回复框上方
     */
    private void setViewTreeObserver() {

        indyFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        indyFragmentView.getWindowVisibleDisplayFrame(r);
                        int statusBarH = getStatusBarHeight();
                        int screenH = indyFragmentView.getRootView()
                                .getHeight();
                        // Forcing the top edge to the status bar height makes keyboardH equal
                        // screenH minus the visible frame height; for example screenH 1920, status
                        // bar 60 and r.bottom 1100 give 1920 - (1100 - 60) = 880.
                        if (r.top != statusBarH) {
                            r.top = statusBarH;
                        }
                        int keyboardH = screenH - (r.bottom - r.top);

                        // Global layout fires on every layout pass, so the list is only scrolled
                        // when the computed height actually changes.
                        if (!(keyboardH == mCurrentKeyboardH)) {

                            mCurrentKeyboardH = keyboardH;
                            mScreenHeight = screenH;
                            mEditTextBodyHeight = mEditTextBody.getHeight();
                            mInformationHeight = rlMsg.getHeight();

                            if (mIndustryListView != null
                                    && mCommentConfig != null) {
                                // dyPosition 0 is used as-is and other posts are shifted past the
                                // header rows; for example dyPosition 3 with 1 header selects row
                                // 4, which setSelectionFromTop then places at the computed offset.
                                int group = mCommentConfig.dyPosition == 0 ? mCommentConfig.dyPosition
                                        : mCommentConfig.dyPosition
                                        + mIndustryListView
                                        .getHeaderViewsCount();
                                mIndustryListView.setSelectionFromTop(group,
                                        getListviewOffset(mCommentConfig));
                            }
                        }
                    }
                });
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        Resources res = mActivity.getResources();
        // Looks up the platform dimension by name; if no such resource exists the method returns
        // 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mActivity.getResources().getDimensionPixelSize(
                    resourceId);
        }
        return statusBarHeight;
    }


    /**
     * 获取动态列表
     *
     * @param page    页码
     * @param refresh 是否为下拉刷新
     * @param more    是否为加载更多
     */

    public void getIndustryDynamic(int page, final boolean refresh, final boolean more) {
        String token = PreferenceManager.getInstance().getCurrentSNAPI();
        // The page number is sent as a decimal string together with the stored token and the
        // company id.
        call = MBRetrofitClient.getInstance().getGroupDynamic(token, mGid, page + "");
        call.enqueue(new MBJsonCallback<GetCircleDynamicInfo>() {
            @Override
            public void onStart() {
                if (!refresh && !more) {
                    ProgressDialogUtils.create(mContext.getActivity());
                }
            }

            @Override
            public void onSuccess(GetCircleDynamicInfo result) {

                if (!refresh && !more) {
                    ProgressDialogUtils.dismiss();

                } else {
                    mIndyListView.refreshComplete();
                }
                mIndyListView.onLoadMoreComplete();
                code = result.getCode();
                String msg = result.getMsg();
                // Only this result code counts as success; any other code shows the server message
                // and, unless it answers a load-more, the empty image.
                if ("20000".equals(code)) {

                    List<CircleDynamicInfo> list = result.getRetval();
                    // A non-empty page appends when loading more and otherwise replaces the list;
                    // a new presenter is created and handed to the adapter on each such page.
                    if (list != null && list.size() > 0) {
                        mNullImageView.setVisibility(View.GONE);
                        if (more) {
                            dynamicInfoList.addAll(list);
                        } else {
                            dynamicInfoList = list;
                        }
                        mPresenter = new CirclePresenter(
                                iCircleView, mActivity);//传入自己
                        mListAdapter.setCirclePresenter(mPresenter);
                        initIndyListAdapter(dynamicInfoList);

                    } else {
                        // An empty page stops later load-more; only on page 1 does it also show
                        // the empty image and clear the list, so an empty later page leaves the
                        // shown posts as they were.
                        nomoredate = true;
                        if (page == 1) {//第一次就没数据，显示没数据图标
                            mNullImageView.setVisibility(View.VISIBLE);
                            dynamicInfoList = new ArrayList<CircleDynamicInfo>();
                            initIndyListAdapter(dynamicInfoList);
                        }
                    }
                } else {
                    if (more) {
                        // Undoes the increment made in onLoadMore so that the next load-more asks
                        // for the same page again; for example a failed page 3 sets currentPage
                        // back to 2.
                        currentPage = currentPage - 1;
                    }
                    ToastUtils.showError(mContext.getActivity(), msg);
                    if (!more) mNullImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetCircleDynamicInfo> call, Throwable e) {
                // Mirrors the success path's teardown of the dialog, pull header and footer before
                // reporting the error.
                super.onFailure(call, e);
                if (!refresh && !more) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mIndyListView.refreshComplete();
                }
                mIndyListView.onLoadMoreComplete();
                if (more) {
                    currentPage = currentPage - 1;
                }
                ToastUtils.handleError(mActivity, e);
            }
        });
    }

    /**
     * This goes through the plain-load path with the progress dialog and leaves the paging counter
     * currentPage unchanged.
     */
    public void refresh(int page) {
        getIndustryDynamic(page, false, false);
    }


    /**
     * 初始化Adapter
     *
     * @param list
     */
    private void initIndyListAdapter(List<CircleDynamicInfo> list) {
        // Does nothing while the adapter is null; otherwise swaps in the list and redraws every
        // row.
        if (mListAdapter != null) {

            mListAdapter.setmDatas(list);
            mListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 点击事件
     */
    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            default:
                break;
        }

    }

    /**
     * ListView条目单击事件
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int postion,
                            long id) {
        VdsAgent.onItemClick(this, parent, view, postion, id);
        if (dynamicInfoList != null) {
            String dyid = dynamicInfoList.get(postion).getId();

        }

    }

    public CompanyDyIndustryListAdapter getAdapter() {

        return mListAdapter;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int postion, long id) {
        return true;
    }

    /**
     * 点赞成功回调
     */
    @Override
    public void update2AddFavorite(int circlePosition, PraiseInfo info) {

        // circlePosition indexes the adapter's list; a null info is ignored and nothing is
        // redrawn.
        if (info != null) {
            mListAdapter.getmDatas().get(circlePosition).getPraise()
                    .add(info);
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消点赞成功回调
     */

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {

        // Dismisses any open progress dialog before the list is updated.
        ProgressDialogUtils.dismiss();
        if (favortId != null && mListAdapter != null) {
            for (PraiseInfo innerFav : mListAdapter.getmDatas()
                    .get(circlePosition).getPraise()) {
                // Removes the first praise whose uid matches favortId; the break after remove ends
                // the for-each loop before the list iterator is used again.
                if (innerFav.getUid().equals(favortId)) {
                    mListAdapter.getmDatas().get(circlePosition).getPraise()
                            .remove(innerFav);
                    break;
                }

            }
            mListAdapter.notifyDataSetChanged();
        }


    }

    //回复评论是否展示
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The config is stored even when it is null, and measuring returns at once for null, so
        // hiding never measures.
        this.mCommentConfig = commentConfig;
        mEditTextBody.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mEditTextBody, visibility);

        // Measurement runs before the keyboard is shown, so the sizes are ready when the layout
        // listener sees the new keyboard height.
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            mEditText.requestFocus();
            // 弹出键盘
            CommonUtils.showSoftInput(mEditText.getContext(), mEditText);

        } else if (View.GONE == visibility) {
            // 隐藏键盘
            CommonUtils.hideSoftInput(mEditText.getContext(), mEditText);

            // Posts the event with false on every hide, whatever triggered it.
            EventBus.getDefault().post(
                    new CircleIsClickZanCommentEvent(false));
        }

    }


    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        // Space left above the keyboard and reply box minus the post height, so the post's bottom
        // sits on the box; for example 1920 - 400 - 880 - 120 = 520.
        int listviewOffset = mScreenHeight - mSelectCircleItemH
                - mCurrentKeyboardH - mEditTextBodyHeight;
        // For a reply the list moves down by the comment's distance from the post bottom, so the
        // replied comment sits on the box; an offset of 150 turns 520 into 670.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            // 回复评论的情况
            listviewOffset = listviewOffset + mSelectCommentItemOffset;
        }

        return listviewOffset;
    }

    // 测量选中动态的高度；回复评论时，还测量被回复的评论到这条动态底部的距离。
    private void measureCircleItemHighAndCommentItemOffset(
            CommentConfig commentConfig) {

        if (commentConfig == null) {
            return;
        }

        int firstPosition = mIndustryListView.getFirstVisiblePosition();
        int headViewCount = mIndustryListView.getHeaderViewsCount();

        // The child index is the adapter position minus the first visible position; for example
        // dyPosition 2 with 1 header and first visible 1 gives child 2.
        View selectCircleItem = mIndustryListView
                .getChildAt(commentConfig.dyPosition + headViewCount
                        - firstPosition);

        if (selectCircleItem != null) {
            mSelectCircleItemH = selectCircleItem.getHeight();
            // 如果HeaderView的数量大于0，mSelectCircleItemH要加上HeaderView的高度
            if (headViewCount > 0 && firstPosition < headViewCount
                    && commentConfig.dyPosition == 0) {
                for (int i = firstPosition; i < headViewCount; i++) {
                    mSelectCircleItemH += mIndustryListView.getChildAt(i - firstPosition)
                            .getHeight();
                }
            }
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            CommentListView commentLv = (CommentListView) selectCircleItem
                    .findViewById(R.id.commentList);
            if (commentLv != null) {
                // 找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(
                        commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    // 选择的commentItem距选择的CircleItem底部的距离
                    mSelectCommentItemOffset = 0;
                    View parentView;
                    // Walks up from the comment view, adding each parent's height minus the
                    // child's bottom, until it reaches the post row; for example gaps of 50 and 50
                    // give an offset of 100.
                    do {
                        int subItemBottom = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem
                                .getParent();
                        if (parentView != null) {
                            mSelectCommentItemOffset += (parentView
                                    .getHeight() - subItemBottom);
                            selectCommentItem = parentView;
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }


    }

    /**
     * 评论成功回调
     */
    @Override
    public void update2AddComment(int circlePosition, Reply addItem) {
        if (addItem != null) {
            mListAdapter.getmDatas().get(circlePosition).getReply()
                    .add(addItem);
            mListAdapter.notifyDataSetChanged();
        }
        // The input is cleared after every comment callback, even when addItem is null.
        mEditText.setText("");
    }


    /**
     * 删除评论成功回调
     */
    @Override
    public void update2DeleteComment(int circlePosition, String replyId) {
        // replyId is dereferenced, so it must not be null; only the first reply with a matching id
        // is removed and redrawn.
        List<Reply> replyDatas = mListAdapter.getmDatas().get(circlePosition)
                .getReply();
        for (int i = 0; i < replyDatas.size(); i++) {
            if (replyId.equals(replyDatas.get(i).getId())) {
                replyDatas.remove(i);
                mListAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        // Pulling is allowed only when PtrDefaultHandler reports the content is scrolled to its
        // top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                header);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts paging and re-enables load-more; with the refresh flag set, the result
        // replaces the list and ends the pull header.
        currentPage = 1;
        nomoredate = false;
        getIndustryDynamic(currentPage, true, false);
    }

    /**
     * 上拉加载
     *
     */
    @Override
    public void onLoadMore() {

        if (!nomoredate) {
            // Load-more runs only after a response has set a result code; before that, and for
            // code 50013, it ends without a request.
            if (code != null && !"".equals(code) && !"null".equals(code)) {
                if ("50013".equals(code)) {//返回50013时不能加载更多
                    mIndyListView.onLoadMoreComplete();
                } else {
                    // The page is advanced before the request is sent; getIndustryDynamic rolls it
                    // back if that page fails.
                    currentPage = currentPage + 1;
                    getIndustryDynamic(currentPage, false, true);
                }

            } else {
                mIndyListView.onLoadMoreComplete();
            }
        } else {
            // After an empty page every load-more just ends the footer without a request.
            mIndyListView.onLoadMoreComplete();
        }


    }
}
