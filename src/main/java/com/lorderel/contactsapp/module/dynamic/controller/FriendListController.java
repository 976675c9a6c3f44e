/*
 * Drives a paged feed of friends' posts: it requests pages from the server, fills a
 * FriendListAdapter, and serves both pull-to-refresh and load-more. As the ICircleView, it
 * receives CirclePresenter results such as added or removed praise and comments, edits the
 * adapter's rows in place and redraws them. Opening the comment bar stores the CommentConfig and
 * measures the chosen row. A global layout listener then sees the keyboard height change and
 * scrolls that row so it sits just above the keyboard and bar. currentPage, nomoredate,
 * mCommentConfig and the measured heights are shared between the network callbacks, the layout
 * listener and the ICircleView callbacks.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.ICircleView;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.entity.PublicMsgInfo;
import com.lorderel.contactsapp.module.dynamic.activity.FriendsDyFragment;
import com.lorderel.contactsapp.module.dynamic.adapter.FriendListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.FriendListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.FriendsInfo;
import com.lorderel.contactsapp.protocol.model.Reply;
import com.lorderel.contactsapp.protocol.response.GetFriendsInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.CommonUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FriendListController implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, ICircleView, PtrHandler, LoadMoreListView.OnLoadMoreListener {


    private List<PublicMsgInfo> mDatas = new ArrayList<>();
    private CirclePresenter mPresenter;
    private RelativeLayout indyFragmentView;
    private RelativeLayout rlMsg;

    private int mPostion;
    private int mCommentPosition;

    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private LoadMoreListView mIndustryListView;

    private ImageView sendIv;

    /**
     * Last keyboard height computed by the layout listener; a layout pass with the same value is
     * ignored.
     */
    private int mCurrentKeyboardH;
    /**
     * Height of the row being commented on; for row 0 it also includes any header views still on
     * screen.
     */
    private int mSelectCircleItemH;
    /**
     * Vertical distance from the bottom of the comment being replied to down to the bottom of its
     * feed row; it is only added for REPLY configs.
     */
    private int mSelectCommentItemOffset;
    private FriendListView mFriendListView;
    private FriendsDyFragment mContext;
    private FragmentActivity mActivity;
    private ICircleView iCircleView;
    private View mRootView;


    private final ImageView mNullImageView;
    /**
     * Rows handed to the adapter: replaced by a first-page or refresh response, and appended to by
     * a load-more response.
     */
    private List<FriendsInfo> dynamicInfoList = new ArrayList<>();
    /**
     * Page number starting at 1; load-more increments it before the request and decrements it
     * again if that request fails or returns another code.
     */
    private int currentPage = 1;
    private Call<GetFriendsInfo> call;
    /**
     * Set once a page comes back empty, which stops further load-more requests; only
     * onRefreshBegin clears it.
     */
    private boolean nomoredate = false;
    private FriendListAdapter mListAdapter;
    private Dialog mDialog;

    /**
     * Finds the views, installs the touch and send listeners, starts the first page load and only
     * then adds the keyboard layout observer.
     */
    public FriendListController(FriendListView mFriendListView, FriendsDyFragment mContext, FragmentActivity activity, LinearLayout mEditTextBody,
                                LoadMoreListView mIndustryListView, View rootView) {
        this.mFriendListView = mFriendListView;
        this.mContext = mContext;
        this.mActivity = activity;
        this.mEditTextBody = mEditTextBody;
        this.mIndustryListView = mIndustryListView;
        this.iCircleView = this;
        this.mRootView = rootView;


        mEditText = (EditText) mEditTextBody.findViewById(R.id.circleEt);

        mNullImageView = (ImageView) mRootView.findViewById(R.id.iv_null);

        mNullImageView.setVisibility(View.GONE);

        indyFragmentView = (RelativeLayout) mRootView.findViewById(R.id.friend_fragment_view);

        rlMsg = (RelativeLayout) mRootView.findViewById(R.id.rl_msg);

        // While the comment bar is showing, a touch on the list hides it and consumes the event,
        // so that first touch neither scrolls nor clicks the list.
        mIndustryListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });

        sendIv = (ImageView) indyFragmentView.findViewById(R.id.sendIv);

        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful load there is no presenter, so send only hides the
                // bar; blank text after trimming shows a toast and returns with the bar still
                // open.
                if (mPresenter != null) {
                    String content = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(activity, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.addComment(content, mPostion, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
            }
        });
        // refresh=false and more=false, so this load shows the modal progress dialog instead of a
        // list indicator.
        getIndustryDynamic(currentPage, false, false);
        //一开始默认加载我的好友圈
        setViewTreeObserver();
    }

    @Override
    public void onClick(View v) {
    }


    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = indyFragmentView.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onGlobalLayout() {
                // Keyboard height is the root view height minus the visible frame height. With
                // screenH 1920 and top 72, a bottom of 1920 gives 72 and a bottom of 1100 gives
                // 892; only the change between such values matters.
                Rect r = new Rect();
                indyFragmentView.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = indyFragmentView.getRootView().getHeight();
                // Pinning top to the status bar height measures the visible frame the same way
                // whatever top the window reports.
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                int keyboardH = screenH - (r.bottom - r.top);
                if (keyboardH == mCurrentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }
                // These sizes are cached here for getListviewOffset, because they are only
                // meaningful after the layout that moved the keyboard.
                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;//应用屏幕的高度
                mEditTextBodyHeight = mEditTextBody.getHeight();
                mInformationHeight = rlMsg.getHeight();


                if (mIndustryListView != null && mCommentConfig != null) {
                    int pos = mCommentConfig.dyPosition;
                    // Row 0 is scrolled by raw index 0 so header views stay in the measured block;
                    // other rows add the header count to turn a data position into a list
                    // position.
                    if (pos == 0) {
                        mIndustryListView.setSelectionFromTop(pos, getListviewOffset(mCommentConfig));
                    } else {
                        mIndustryListView.setSelectionFromTop(pos + mIndustryListView.getHeaderViewsCount(), getListviewOffset(mCommentConfig));
                    }
                }
            }
        });
    }


    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; if it is not found the id is 0 and the height
        // stays 0.
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * refresh marks a pull-to-refresh and more marks a load-more; with neither set the call shows
     * a modal dialog, and the response replaces the list unless more is set.
     */
    public void getIndustryDynamic(final int ipage, boolean refresh, final boolean more) {
        String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        call = MBRetrofitClient.getInstance().getFriendsDynamic(currentSNAPI,
                ipage + "");

        call.enqueue(new MBJsonCallback<GetFriendsInfo>() {
            @Override
            public void onStart() {
                if (!refresh && !more) {
                    ProgressDialogUtils.create(mContext.getActivity());
                }

            }

            @Override
            public void onSuccess(GetFriendsInfo info) {
                // Ends whichever indicator this request started; the load-more footer is reset in
                // every case.
                if (refresh || more) {
                    mFriendListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                mFriendListView.onLoadMoreComplete();
                String code = info.getCode();
                String msg = info.getMsg();
                // Only a code equal to "20000" takes the data path; any other code shows msg as an
                // error.
                if ("20000".equals(code)) {
                    List<FriendsInfo> friends = info.getRetval();
                    // An empty first page shows the empty image and binds an empty list, while an
                    // empty later page only shows a toast; both mark the feed as exhausted.
                    if (friends == null || friends.size() <= 0) {
                        nomoredate = true;
                        if (ipage == 1) {
                            mNullImageView.setVisibility(View.VISIBLE);
                            dynamicInfoList = new ArrayList<>();
                            mPresenter = new CirclePresenter(iCircleView, mActivity);
                            initFriendListAdapter(dynamicInfoList);
                        } else {
                            ToastUtils.showError(mContext.getActivity(), R.string.no_more_datas);
                        }
                    } else {
                        mNullImageView.setVisibility(View.GONE);
                        // Load-more appends to the current rows; every other load swaps in the
                        // response list itself.
                        if (more) {
                            dynamicInfoList.addAll(info.getRetval());
                        } else {
                            dynamicInfoList = info.getRetval();
                        }
                        mPresenter = new CirclePresenter(iCircleView, mActivity);
                        initFriendListAdapter(dynamicInfoList);
                    }


                } else {
                    // Rolls the page back so the next load-more asks for the same page again.
                    if (more) {
                        currentPage--;
                    }
                    ToastUtils.showError(mContext.getActivity(), msg);
                    // A failed load-more keeps the rows already shown, so only other loads switch
                    // to the empty image.
                    if (!more) mNullImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetFriendsInfo> call, Throwable e) {
                super.onFailure(call, e);
                if (refresh || more) {
                    mFriendListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                mFriendListView.onLoadMoreComplete();
                // A transport failure rolls the page back in the same way as a non-matching code.
                if (more) {
                    currentPage--;
                }
            }
        });


    }

    /**
     * Reloads page i with the modal dialog; currentPage and nomoredate are left as they are.
     */
    public void refresh(int i) {
        getIndustryDynamic(i, false, false);
    }

    /**
     * The first call creates the adapter, gives it the presenter and attaches it to the view;
     * later calls only swap the data and notify it.
     */
    private void initFriendListAdapter(final List<FriendsInfo> dynamicInfoList) {
        if (mListAdapter == null) {
            mListAdapter = new FriendListAdapter(mContext.getActivity(), dynamicInfoList, mActivity);
            mListAdapter.setCirclePresenter(mPresenter);
            mFriendListView.setFriendListAdapter(mListAdapter);
        } else {
            mListAdapter.setmDatas(dynamicInfoList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    public FriendListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public void update2AddFavorite(int circlePosition, PraiseInfo addItem) {

        ProgressDialogUtils.dismiss();
        if (addItem != null) {
            // circlePosition indexes the adapter's current rows and must be in range.
            mListAdapter.getmDatas().get(circlePosition).getPraise().add(addItem);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        ProgressDialogUtils.dismiss();
        // Removes the first praise whose uid equals favortId; breaking right after the remove
        // stops the for-each before it touches the changed list.
        if (favortId != null && mListAdapter != null) {
            List<PraiseInfo> praise = mListAdapter.getmDatas().get(circlePosition).getPraise();
            for (PraiseInfo praiseInfo : praise) {
                if (praiseInfo.getUid().equals(favortId)) {
                    mListAdapter.getmDatas().get(circlePosition).getPraise().remove(praiseInfo);
                    break;
                }
            }
            mListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }


    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The soft input state is set to hidden here because the keyboard is shown or hidden
        // explicitly just below.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A null config, as passed when hiding, makes the layout listener and getListviewOffset
        // stop repositioning the list.
        mCommentConfig = commentConfig;

        mEditTextBody.setVisibility(visibility);
        // Measuring happens before the keyboard opens, so the row sizes are ready when the layout
        // listener sees the new keyboard height.
        measureCircleItemHighAndCommentItemOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            mEditText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(mEditText.getContext(), mEditText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(mEditText.getContext(), mEditText);
        }

    }

    private int mInformationHeight;
    private int mScreenHeight;
    private int mEditTextBodyHeight;

    /**
     * The offset puts the bottom of the row just above the input bar: 1920 - 400 row - 892
     * keyboard - 120 bar = 508. A reply adds the comment offset, for example 508 + 170 = 678, so
     * the chosen comment lines up there instead.
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        int listviewOffset = mScreenHeight - mSelectCircleItemH - mCurrentKeyboardH -
                mEditTextBodyHeight;
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + mSelectCommentItemOffset;
        }
        return listviewOffset;
    }

    /**
     * 测量偏移量
     *
     * @param commentConfig
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {

        if (commentConfig == null) {
            return;
        }

        //点击的是哪一条动态项
        int firstPosition = mIndustryListView.getFirstVisiblePosition();
        //点击时头布局数
        int headerViewsCount = mIndustryListView.getHeaderViewsCount();

        // Converts a data position into an index among the visible children: position 3 with 1
        // header and first visible 2 gives child 2; an off-screen row gives null and nothing is
        // measured.
        int dyItemPostion = commentConfig.dyPosition + headerViewsCount - firstPosition;
        View selectCircleItem = mIndustryListView.getChildAt(dyItemPostion);
        if (selectCircleItem != null) {
            //这个Item的高度
            mSelectCircleItemH = selectCircleItem.getHeight();
            //如果dyPositon为0 的话，那就把头视图也算到item的高度中
            if (headerViewsCount > 0) {
                // When row 0 is chosen and some headers are still on screen, each visible header's
                // height is added, walking children from index 0 up to headerViewsCount -
                // firstPosition - 1.
                if (firstPosition < headerViewsCount) {
                    if (commentConfig.dyPosition == 0) {
                        // 计算头视图控件的高度
                        for(int i = firstPosition;i < headerViewsCount;i++) {
                            mSelectCircleItemH += mIndustryListView.getChildAt(i - firstPosition).getHeight();
                        }
                    }
                }
            }
        }
        if (commentConfig.commentType == CommentConfig.Type.REPLY && selectCircleItem != null) {
            //回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig
                        .commentPosition);
                View parentView;
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    mSelectCommentItemOffset = 0;
                    parentView = selectCommentItem;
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


    @Override
    public void update2AddComment(int circlePosition, Reply addItem) {
        // The reply is appended to the row's replies, and the input text is cleared even when
        // addItem is null.
        if (addItem != null) {
            mListAdapter.getmDatas().get(circlePosition).getReply().add(addItem);
            mListAdapter.notifyDataSetChanged();
        }

        mEditText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String replyId) {
        // replyId must not be null; only the first reply with a matching id is removed, by index.
        List<Reply> reply = mListAdapter.getmDatas().get(circlePosition).getReply();
        for (int i = 0; i < reply.size(); i++) {
            if (replyId.equals(reply.get(i).getId())) {
                mListAdapter.getmDatas().get(circlePosition).getReply().remove(i);
                mListAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    private CommentConfig mCommentConfig;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onLoadMore() {

        // Asks for the next page while the feed is not exhausted; otherwise it only closes the
        // load-more footer.
        if (!nomoredate) {
            currentPage++;
            getIndustryDynamic(currentPage, false, true);
        } else {
            mFriendListView.onLoadMoreComplete();
        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default check, which allows a pull only when the content can be
        // pulled down from its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets paging and the exhausted flag, then reloads page 1 with the pull indicator
        // (refresh=true), which replaces the whole list.
        currentPage = 1;
        nomoredate = false;
        getIndustryDynamic(currentPage, true, false);
    }

}
