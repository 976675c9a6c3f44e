/*
 * Drives a paged feed of a circle's posts: it loads pages from the network, keeps them in one list
 * shown by CircleDyIndustryListAdapter, and runs the comment box and soft keyboard. The paging
 * state in currentPage, nomoredate and the last response code is shared by getIndustryDynamic,
 * onLoadMore and onRefreshBegin. Every non-empty page creates a CirclePresenter and hands it to
 * the adapter, and the presenter reports back through the ICircleView methods, which add or remove
 * likes and replies in the adapter's data. Opening the comment box measures the chosen post, and a
 * global layout listener notices changes in keyboard height and scrolls the list so that post sits
 * just above the keyboard and the edit box.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.annotation.TargetApi;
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
import com.lorderel.contactsapp.module.dynamic.activity.CircleDynamicFragment;
import com.lorderel.contactsapp.module.dynamic.adapter.CircleDyIndustryListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.CircleDyIndustryListView;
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

public class CircleDynamicListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ICircleView, PtrHandler, LoadMoreListView.OnLoadMoreListener {

    private CircleDyIndustryListView mIndyListView;
    private CircleDyIndustryListAdapter mListAdapter;
    private CircleDynamicFragment mContext;
    private FragmentActivity mActivity;
    private CirclePresenter mPresenter;

    private CommentConfig mCommentConfig;
    private LinearLayout mEditTextBody;
    private LoadMoreListView mIndustryListView;
    private ICircleView iCircleView;

    /**
     * Distance from the bottom of the reply being answered to the bottom of its post item,
     * measured in measureCircleItemHighAndCommentItemOffset and added in getListviewOffset for
     * replies.
     */
    private int mSelectCommentItemOffset;
    private int mSelectCircleItemH;
    /**
     * Together with the next three fields, this is refreshed in onGlobalLayout whenever the
     * keyboard height changes; getListviewOffset reads these values.
     */
    private int mScreenHeight;
    private int mCurrentKeyboardH;
    private int mEditTextBodyHeight;
    private int mInformationHeight;

    private View mRootView;

    public String mGid;
    private String mType;


    private final EditText mEditText;
    private final ImageView mNullImageView;
    private final RelativeLayout indyFragmentView;
    private RelativeLayout rlMsg;
    private ImageView sendIv;

    /**
     * The posts on screen: the first page or a refresh replaces it, and a load-more appends to it.
     */
    private List<CircleDynamicInfo> dynamicInfoList = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Set once a page comes back empty. A pull-to-refresh clears it; until then load-more only
     * closes its footer.
     */
    private boolean nomoredate = false;

    private int mCommentPosition;
    private int mPostion;

    public CircleDynamicListController(CircleDyIndustryListView indyListView, CircleDynamicFragment context,
                                       FragmentActivity activity, LinearLayout editTextBody,
                                       LoadMoreListView industryListView, View rootView, String gid, String type) {
        this.mIndyListView = indyListView;
        this.mContext = context;
        this.mActivity = activity;
        this.mEditTextBody = editTextBody;
        this.mIndustryListView = industryListView;
        // Stored so that each new CirclePresenter gets this controller as its ICircleView.
        this.iCircleView = CircleDynamicListController.this;
        mRootView = rootView;
        this.mGid = gid;
        this.mType = type;

        mEditText = (EditText) mEditTextBody.findViewById(R.id.circleEt);
        mNullImageView = (ImageView) mRootView.findViewById(R.id.iv_null);
        // The empty image stays hidden until a response shows it.
        mNullImageView.setVisibility(View.GONE);
        indyFragmentView = (RelativeLayout) mRootView.findViewById(R.id.circledy_indy_fragment_view);
        // The adapter is built and attached over the still-empty list before any request, so later
        // loads only swap data through initIndyListAdapter.
        mListAdapter = new CircleDyIndustryListAdapter(mContext.getActivity(), dynamicInfoList, mActivity, mType);
        mIndyListView.setIndyListAdapter(mListAdapter);


        rlMsg = (RelativeLayout) mRootView.findViewById(R.id.rl_msg);

        //点击列表时隐藏评论框和键盘
        mIndustryListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the comment box is open, a touch on the list closes the box and keyboard,
                // and returning true consumes the touch so the list neither scrolls nor clicks;
                // otherwise the touch passes on.
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });

        sendIv = (ImageView) indyFragmentView.findViewById(R.id.sendIv);
        sendIv.setOnClickListener(this);

        // The first load passes false for both flags, so a progress dialog shows instead of a
        // refresh indicator.
        getIndustryDynamic(currentPage, false, false);

        //设置布局变化监听器
        setViewTreeObserver();
    }

    /**
     * 设置布局变化监听器
     */
    private void setViewTreeObserver() {
        indyFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onGlobalLayout() {
                Rect r = new Rect();

                indyFragmentView.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = indyFragmentView.getRootView().getHeight();
                // The top of the visible frame is forced to the status bar height, so the computed
                // keyboard height does not change with the status bar mode.
                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // For example, screenH 1920 with a visible frame from 72 to 1200 gives 1920 - 1128
                // = 792.
                int keyboardH = screenH - (r.bottom - r.top);

                // Layout passes that leave the height unchanged return here, so the list is
                // scrolled only once for each keyboard change.
                if (keyboardH == mCurrentKeyboardH) {//有变化时才处理
                    return;
                }

                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;//应用屏幕的高度
                mEditTextBodyHeight = mEditTextBody.getHeight();
                mInformationHeight = rlMsg.getHeight();

                if (mIndustryListView != null && mCommentConfig != null) {
                    // Post 0 keeps position 0, and its measured height already includes the
                    // visible header views; any other post skips the headers, so dyPosition 3 with
                    // one header gives list position 4.
                    int pos = mCommentConfig.dyPosition == 0 ? mCommentConfig.dyPosition : mCommentConfig.dyPosition + mIndustryListView.getHeaderViewsCount();
                    mIndustryListView.setSelectionFromTop(pos, getListviewOffset(mCommentConfig));
                }
            }
        });
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // The platform dimension is looked up by name; if it is not found, the height stays 0.
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private Call<GetCircleDynamicInfo> call;
    /**
     * Code of the last response, null until the first one arrives; onLoadMore uses it to decide
     * whether to request another page.
     */
    private String code;

    /**
     * 获取圈子动态数据
     * @param page 页码
     * @param isRefresh 是否是下拉刷新
     * @param isMore 是否是加载更多
     */
    public void getIndustryDynamic(int page, final boolean isRefresh, final boolean isMore) {
        String SNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        //请求网络
        call = MBRetrofitClient.getInstance().getGroupDynamic(SNAPI, mGid, page + "");
        call.enqueue(new MBJsonCallback<GetCircleDynamicInfo>() {
            @Override
            public void onStart() {
                // Only a plain load shows the progress dialog; refresh and load-more use their own
                // indicators.
                if (!isRefresh && !isMore) {
                    ProgressDialogUtils.create(mContext.getActivity());
                }
            }

            @Override
            public void onSuccess(GetCircleDynamicInfo getCircleDynamicInfo) {
                // The matching indicator is closed before the data is looked at, and the load-more
                // footer is closed on every response.
                if (isRefresh || isMore) {
                    mIndyListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                mIndyListView.onLoadMoreComplete();

                code = getCircleDynamicInfo.getCode();
                String msg = getCircleDynamicInfo.getMsg();

                // "20000" is the only code treated as success. Any other code shows msg, and the
                // empty image unless it answers a load-more.
                if ("20000".equals(code)) {
                    List<CircleDynamicInfo> retval = getCircleDynamicInfo.getRetval();

                    if (retval != null && retval.size() > 0) {
                        mNullImageView.setVisibility(View.GONE);
                        if (isMore) {
                            dynamicInfoList.addAll(retval);
                        } else {
                            // A non-more load replaces the list with the returned one, and later
                            // load-more pages are appended to it.
                            dynamicInfoList = retval;
                        }

                        // A fresh presenter goes to the adapter on every non-empty page, and the
                        // send button acts only once one exists.
                        mPresenter = new CirclePresenter(iCircleView, mActivity);
                        mListAdapter.setCirclePresenter(mPresenter);

                        initIndyListAdapter(dynamicInfoList);
                    } else {
                        // An empty page stops further load-more. The empty image shows, and the
                        // list is emptied, only when page 1 is empty, so items already loaded stay
                        // visible.
                        nomoredate = true;
                        if (page == 1) {
                            mNullImageView.setVisibility(View.VISIBLE);
                            dynamicInfoList = new ArrayList<>();
                            initIndyListAdapter(dynamicInfoList);
                        }
                    }
                } else {
                    // A failed load-more undoes the increment made in onLoadMore, so the same page
                    // is asked for again.
                    if (isMore) currentPage--;
                    ToastUtils.showError(mContext.getActivity(), msg);
                    if (!isMore) mNullImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetCircleDynamicInfo> call, Throwable t) {
                super.onFailure(call, t);
                if (isRefresh || isMore) {
                    mIndyListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                mIndyListView.onLoadMoreComplete();
                // Same rollback as for an unsuccessful code: a failed load-more leaves currentPage
                // where it was before.
                if (isMore) currentPage--;
                ToastUtils.handleError(mActivity, t);
            }
        });
    }

    /**
     * 刷新数据
     * @param page 页码
     */
    public void refresh(int page) {
        // Loads the given page as a plain load with the progress dialog; unlike onRefreshBegin it
        // does not reset currentPage or nomoredate.
        getIndustryDynamic(page, false, false);
    }

    private void initIndyListAdapter(List<CircleDynamicInfo> retval) {
        if (mListAdapter != null) {
            mListAdapter.setmDatas(retval);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.create_group_btn:
                break;
            case R.id.sendIv:
                if (mPresenter != null) {
                    // The text is trimmed, so input made only of spaces counts as empty: a toast
                    // shows and the method returns with the box still open.
                    String content = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast toast = Toast.makeText(mActivity, R.string.comment_content_isnot_null, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    }
                    // The comment is sent with mCommentConfig before updateEditTextBodyVisible
                    // sets that field to null, so this order must be kept.
                    mPresenter.addComment(content, mPostion, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        // The position is checked against the list size before it is used, because the position
        // may be past the end of the list.
        if (dynamicInfoList != null && i < dynamicInfoList.size()) {
            dynamicInfoList.get(i).getId();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Consumes the long press so that no click follows it.
        return true;
    }

    public CircleDyIndustryListAdapter getAdapter() {
        return mListAdapter;
    }

    /**
     * 给某条动态添加点赞数据，并更新UI
     * @param circlePosition 某条动态的在动态列表中的位置
     * @param praiseInfo 某个赞的数据
     */
    @Override
    public void update2AddFavorite(int circlePosition, PraiseInfo praiseInfo) {
        ProgressDialogUtils.dismiss();
        if (praiseInfo != null) {
            // The new like is appended to the post at circlePosition in the adapter's data list.
            mListAdapter.getmDatas().get(circlePosition).getPraise().add(praiseInfo);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String praiseId) {
        ProgressDialogUtils.dismiss();
        if (praiseId != null && mListAdapter != null) {
            List<PraiseInfo> praises = mListAdapter.getmDatas().get(circlePosition).getPraise();
            // Removes the first like whose uid equals praiseId; the break right after the removal
            // ends the for-each loop, which would otherwise fail on the changed list.
            for (PraiseInfo praise : praises) {
                if (praise.getUid().equals(praiseId)) {
                    mListAdapter.getmDatas().get(circlePosition).getPraise().remove(praise);
                    break;
                }
            }
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示或隐藏评论编辑框
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // Hiding the box passes null here, so the layout listener stops repositioning the list.
        mCommentConfig = commentConfig;
        mEditTextBody.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mEditTextBody, visibility);

        // Measuring happens before the keyboard opens, so the layout listener already has the post
        // height when the keyboard height changes.
        measureCircleItemHighAndCommentItemOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            mEditText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(mEditText.getContext(), mEditText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(mEditText.getContext(), mEditText);

            //在软键盘隐藏的时候，把状态还原（点赞没有被按下状态）
            EventBus.getDefault().post(new CircleIsClickZanCommentEvent(false));
        }
    }

    /**
     * 计算出来的位置，y方向就是ListView移动的距离
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return 0;
        // For example, screen 1920, post 300, keyboard 800 and edit box 120 give 700, so the post
        // ends just above the box; a reply with offset 150 gives 850, so the reply itself lines up
        // with the box.
        int listviewOffset = mScreenHeight - mSelectCircleItemH - mCurrentKeyboardH - mEditTextBodyHeight;
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            listviewOffset = listviewOffset + mSelectCommentItemOffset;
        }
        return listviewOffset;
    }

    /**
     * 测量偏移
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        int firstPosition = mIndustryListView.getFirstVisiblePosition();

        int headerViewsCount = mIndustryListView.getHeaderViewsCount();
        //找到评论的dynamic
        View selectCircleItem = mIndustryListView.getChildAt(commentConfig.dyPosition + headerViewsCount - firstPosition);
        if (selectCircleItem != null) {
            mSelectCircleItemH = selectCircleItem.getHeight();
            if (headerViewsCount > 0) {
                // When the first post is chosen while headers are still visible, their heights are
                // added so the scroll also makes room for them.
                if (firstPosition < headerViewsCount && commentConfig.dyPosition == 0) {
                    for (int i = firstPosition; i < headerViewsCount; i++) {
                        View headerView = mIndustryListView.getChildAt(i - firstPosition);
                        mSelectCircleItemH = mSelectCircleItemH + headerView.getHeight();
                    }
                }
            }
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY && selectCircleItem != null) {
            //如果是回复评论
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    mSelectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            mSelectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * 给某条动态添加数据，并更新UI
     * @param circlePosition 某条动态在动态列表中的位置
     * @param addItem 此条动态下某条评论的数据
     */
    @Override
    public void update2AddComment(int circlePosition, Reply addItem) {
        if (addItem != null) {
            mListAdapter.getmDatas().get(circlePosition).getReply().add(addItem);
            mListAdapter.notifyDataSetChanged();
        }
        // The input is cleared even when no reply came back.
        mEditText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String replyId) {
        List<Reply> replies = mListAdapter.getmDatas().get(circlePosition).getReply();
        // Removes the first reply whose id matches; an indexed loop with a break after the removal
        // keeps the iteration valid.
        for (int i = 0; i < replies.size(); i++) {
            Reply reply = replies.get(i);
            if (replyId.equals(reply.getId())) {
                replies.remove(i);
                mListAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!nomoredate) {
            // Load-more asks for a page only after a response has set code. Before that, and for
            // code "50013", it only closes the footer.
            if (code != null && !"".equals(code) && !"null".equals(code)) {
                if ("50013".equals(code)) {
                    mIndyListView.onLoadMoreComplete();
                } else {
                    // The page number advances before the request and is rolled back on failure,
                    // so the next load-more asks for the same page again.
                    currentPage++;
                    getIndustryDynamic(currentPage, false, true);
                }
            } else {
                mIndyListView.onLoadMoreComplete();
            }
        } else {
            mIndyListView.onLoadMoreComplete();
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the content is scrolled to the top, as decided by the
        // library's default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts at page 1 and replaces the list. nomoredate is cleared.
        currentPage = 1;
        nomoredate = false;
        getIndustryDynamic(currentPage, true, false);
    }
}
