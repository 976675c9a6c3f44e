/*
 * Drives a search-results list of dynamics and its bottom comment box, keeping the item being
 * commented on visible above the soft keyboard. The constructor asks the activity for page 1 of
 * results and installs a global-layout listener. Result pages are fetched with Retrofit and
 * appended to one shared list, which backs the adapter and the comment presenter.
 * updateEditTextBodyVisible stores the active CommentConfig and measures the chosen row before the
 * keyboard opens. The layout listener then reads the new keyboard height and scrolls the list.
 * Praise and comment callbacks edit the adapter's data in place and refresh it.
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
import com.lorderel.contactsapp.module.dynamic.activity.SearchDynamicActivity;
import com.lorderel.contactsapp.module.dynamic.adapter.IndustryListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.SearchDynamicListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DynamicInfo;
import com.lorderel.contactsapp.protocol.model.Reply;
import com.lorderel.contactsapp.protocol.model.SearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.CommonUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as the click, touch, load-more, pull-to-refresh and ICircleView target for the search
 * screen, so the presenter's results come back through this object.
 */
public class SearchDynamicActivityController implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ICircleView,
        PtrHandler, LoadMoreListView.OnLoadMoreListener {
    private RelativeLayout rl_no_datas;
    /**
     * 控件初始化
     */
    private SearchDynamicListView mIndyListView;
    private SearchDynamicActivity mContext;
    private FragmentActivity mActivity;
    private IndustryListAdapter mListAdapter;
    private  ImageView sendIv;

    private CirclePresenter mPresenter;
    /**
     * Height of the comment box, read each time the keyboard height changes; used by
     * getListviewOffset.
     */
    private int mEditTextBodyHeight;
    /**
     * 评论框头部距离底部的高度（软键盘 + 评论框 = 屏幕高度 - 评论框头部在屏幕中的高度）
     */
    private int mCurrentKeyboardH;
    /**
     * 选中评论的circleItem的高度
     */
    private int mSelectCircleItemH;
    /**
     * 选中评论的circleItem中该评论的偏移量
     */
    private int mSelectCommentItemOffset;
    /**
     * Root view height at the last keyboard change, so it includes the status bar area.
     */
    private int mScreenHeight;
    private LinearLayout mEditTextBody;
    private EditText mEditText;
    /**
     * Row index reported by the adapter's position listener and passed to addComment when sending.
     */
    private int mPostion;
    private int mCommentPosition;
    /**
     * Set by updateEditTextBodyVisible; null while the box is hidden, which stops the layout
     * listener from scrolling.
     */
    private CommentConfig mCommentConfig;
    private final RelativeLayout indyFragmentView;
    private  ICircleView iCircleView;
    private LoadMoreListView mIndustryListView;

    private Call<GetSearchDynamicInfo> call;


    /**
     * The adapter is built on this same instance, so appending pages here and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<DynamicInfo> dynamicInfoList = new ArrayList<DynamicInfo>();
    private SearchDynamicInfo retval;
    private boolean isHaveData;

    private int currentPage = 1;
    /**
     * Becomes true when a response has no retval or an empty dynamic list; onLoadMore then stops
     * advancing currentPage.
     */
    private boolean nomoredate = false;
    private int mInformationHeight;
    private String mKeyword;

    /**
     * context and activity are both the search activity; the constructor wires views, requests
     * page 1 for the keyword and only then installs the layout listener.
     */
    public SearchDynamicActivityController(SearchDynamicListView indyFragment, SearchDynamicActivity context,
                                           SearchDynamicActivity activity, LinearLayout editTextBody, LoadMoreListView industryListView, String mTitle, String mKeyword) {
        mIndyListView = indyFragment;
        mContext = context;
        mActivity = activity;
        mEditTextBody = editTextBody;
        mIndustryListView = industryListView;
        // Kept in a field so the anonymous network callback can hand this controller to each new
        // CirclePresenter.
        iCircleView = this;
        this.mKeyword = mKeyword;
        mEditText = (EditText) mEditTextBody.findViewById(R.id.circleEt);

        indyFragmentView = (RelativeLayout) activity.findViewById(R.id.indy_fragment_view);

        rl_no_datas = (RelativeLayout) activity.findViewById(R.id.rl_no_datas);


        // While the comment box is showing, the first touch on the list only hides it and consumes
        // the event, so the list neither scrolls nor clicks; once hidden, touches pass through.
        mIndustryListView.setOnTouchListener(new View.OnTouchListener() {//当底部出现评论框时，再点击按钮上下滚动隐藏评论框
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
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The presenter exists only after a non-empty page has loaded. Blank or
                // whitespace-only text shows a toast and returns before the box is hidden; in
                // every other case the box closes, even when no presenter exists yet.
                if (mPresenter != null) {
                    String content = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast toast = Toast.makeText(activity, R.string.comment_content_isnot_null, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    }
                    mPresenter.addComment(content, mPostion, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
            }
        });

        //获取搜索动态信息
        mContext.getSearchGroup(mKeyword,1);
        setViewTreeObserver();
    }

    /**
     * Runs on every layout pass of the fragment view and reacts only when the estimated keyboard
     * height changes.
     */
    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = indyFragmentView.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                indyFragmentView.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = indyFragmentView.getRootView().getHeight();
                // With an immersive status bar the visible frame top is 0, so the real status bar
                // height is used instead, keeping keyboardH comparable between modes.
                if (r.top != statusBarH) {
                    //沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // Example: screenH 1920, r.top 60, r.bottom 1100 gives 1920 - 1040 = 880; with no
                // keyboard (r.bottom 1920) the value is 60, not 0.
                int keyboardH = screenH - (r.bottom - r.top);
                // setSelectionFromTop below triggers another layout; without this check every pass
                // would scroll again.
                if (keyboardH == mCurrentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;//应用屏幕的高度
                mEditTextBodyHeight = mEditTextBody.getHeight();

                if (mIndustryListView != null && mCommentConfig != null) {
                    int dyPosition = mCommentConfig.dyPosition;
                    // A dyPosition of 0 is used unshifted; any other value is moved past the
                    // header rows. For example, dyPosition 3 with one header selects list row 4.
                    if (dyPosition != 0) {
                        dyPosition = mCommentConfig.dyPosition + mIndustryListView.getHeaderViewsCount();
                    }
                    mIndustryListView.setSelectionFromTop(dyPosition, getListviewOffset(mCommentConfig));
                }
            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension and returns 0 when the resource id is
     * not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Fetches page i of results for the text in toString; the last argument is "0" for page 1 and
     * "1" for later pages. Refresh and load-more calls end the pull indicator; other calls show
     * and dismiss a progress dialog.
     */
    private void getSearchIndustryDynamic(int i, String toString, final boolean isRefresh, boolean isLoadmore) {
        String sn = PreferenceManager.getInstance().getCurrentSNAPI();
        if (i == 1) {
            call = MBRetrofitClient.getInstance().getSearchIndustryDynamic(sn, toString, i + "", "0");
        } else {
            call = MBRetrofitClient.getInstance().getSearchIndustryDynamic(sn, toString, i + "", "1");
        }

        call.enqueue(new MBJsonCallback<GetSearchDynamicInfo>() {
            @Override
            public void onStart() {
                if (isRefresh || isLoadmore) {

                } else {
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(GetSearchDynamicInfo getSearchDynamicInfo) {
                if (isRefresh || isLoadmore) {
                    mIndyListView.refreshComplete();

                } else {
                    ProgressDialogUtils.dismiss();
                }
                // A non-empty page is appended and never replaces earlier rows. A missing retval
                // or an empty page only sets nomoredate and leaves the current list as it is.
                if (getSearchDynamicInfo.getRetval() != null) {
                    retval = getSearchDynamicInfo.getRetval();
                    if (retval.getDynamic().size() > 0) {
                        dynamicInfoList.addAll(retval.getDynamic());
                        isHaveData = true;
                        // A new presenter is created on every non-empty page, but an adapter that
                        // already exists keeps the presenter it was first given.
                        mPresenter = new CirclePresenter(iCircleView, mActivity);

                        initIndyListAdapter(dynamicInfoList);
                    } else {
                        nomoredate = true;
                    }

                } else {
                    nomoredate = true;
                }
            }

            @Override
            public void onFailure(Call<GetSearchDynamicInfo> call, Throwable t) {
                if (isRefresh || isLoadmore) {
                    mIndyListView.refreshComplete();

                } else {
                    ProgressDialogUtils.dismiss();
                }
                // On failure the load-more footer is also ended, whichever mode started the
                // request.
                mIndyListView.onLoadMoreComplete();
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    /**
     * Creates the adapter on the first call only; later calls just refresh, since the list is
     * shared. The position listener is attached again on every call and records the row and
     * comment last chosen for a reply.
     */
    private void initIndyListAdapter(List<DynamicInfo> list) {
        if (mListAdapter == null) {
            mListAdapter = new IndustryListAdapter(mContext, list, mActivity);
            mListAdapter.setCirclePresenter(mPresenter);
            mIndyListView.setIndyListAdapter(mListAdapter);
        } else {

            mListAdapter.notifyDataSetChanged();
        }

        mListAdapter.setGetPostionListener(new IndustryListAdapter.GetPostionListener() {
            @Override
            public void getPostion(int postion, int commentPostion) {
                mPostion = postion;
                mCommentPosition = commentPostion;
            }
        });

    }

    @Instrumented
    @Override
    public void onClick(View view) {
               VdsAgent.onClick(this, view);
        // The search button repeats the page-1 request for the keyword the controller was built
        // with.
        if (view.getId() == R.id.bt_search) {//业圈搜索框头部

            //获取搜索到的分组
            mContext.getSearchGroup(mKeyword,1);


        }
    }

    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        System.out.println("+++++++++++++++++++++");

        if (dynamicInfoList != null) {
            // Uses the adapter position i directly as the list index.
            DynamicInfo dynamicInfo = dynamicInfoList.get(i);
            String id = dynamicInfo.getId();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning true consumes the long press, so no click follows it.
        return true;
    }


    public IndustryListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public void update2AddFavorite(int circlePosition, PraiseInfo addItem) {
        if (addItem != null) {
            mListAdapter.getmDatas().get(circlePosition).getPraise().add(addItem);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        // The progress dialog is dismissed even when favortId is null or nothing is removed.
        ProgressDialogUtils.dismiss();
        if (favortId != null && mListAdapter != null) {

            List<PraiseInfo> favortItemList = mListAdapter.getmDatas().get(circlePosition).getPraise();

            // Removes only the first praise whose uid equals favortId; the break matters because
            // the loop would throw ConcurrentModificationException on its next step after the
            // removal.
            for (PraiseInfo item : favortItemList) {
                if (item.getUid().equals(favortId)) {
                    mListAdapter.getmDatas().get(circlePosition).getPraise().remove(item);
                    break;
                }
            }
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update2AddComment(int circlePosition, Reply addItem) {
        if (addItem != null) {
            mListAdapter.getmDatas().get(circlePosition).getReply().add(addItem);
            mListAdapter.notifyDataSetChanged();
        }
        // The input is cleared whether or not a reply came back.
        mEditText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {

    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        this.mCommentConfig = commentConfig;
        mEditTextBody.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mEditTextBody, visibility);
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

    /**
     * 测量偏移量
     *
     * @param commentConfig
     * @return
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        // Places the item's bottom just above the comment box. Example: 1920 - 400 (item) - 880
        // (keyboard) - 120 (box) = 520, so the item's top sits 520px from the list top.
        int listviewOffset = mScreenHeight - mSelectCircleItemH - mCurrentKeyboardH - mEditTextBodyHeight;
        // For a reply, the distance from the chosen comment to the item's bottom is added, so the
        // comment itself, not the item's bottom, lines up above the box.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset += mSelectCommentItemOffset;
        }

        return listviewOffset;
    }

    /**
     * 测量出列表中选中项的高度以及评论项据选中项头部的距离，
     *
     * @param commentConfig
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        // A null config leaves the previous measurements unchanged.
        if (commentConfig == null)
            return;

        int firstPosition = mIndustryListView.getFirstVisiblePosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = mIndustryListView.getChildAt(commentConfig.dyPosition + mIndustryListView.getHeaderViewsCount() - firstPosition);
        if (selectCircleItem != null) {
            mSelectCircleItemH = selectCircleItem.getHeight();

            int headerViewsCount = mIndustryListView.getHeaderViewsCount();

            // When dyPosition is 0 and header rows are on screen, their heights are added as well.
            // Example: first visible 0 with one header selects child 1 and adds child 0's height.
            if (headerViewsCount > 0 && firstPosition < headerViewsCount && commentConfig.dyPosition == 0) {
                //如果不等于0，说明点击的不是空的头部，能获取到完整的一个item项
                while (firstPosition < headerViewsCount) {
                    //因为点击的是头部的item，所以要加上头部的高度
                    mSelectCircleItemH += mIndustryListView.getChildAt(firstPosition - mIndustryListView.getFirstVisiblePosition()).getHeight();

                    firstPosition++;
                }
            }

        }

        if (selectCircleItem != null && commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选中评论view的bottom
                    int offsetBottom = 0;
                    // Climbs from the comment view up to the item row, adding at each level the
                    // gap between the child's bottom and its parent's height. Example: comment
                    // bottom 80 in a list 200 high adds 120; list bottom 500 in an item 600 high
                    // adds 100, for 220.
                    mSelectCommentItemOffset = 0;
                    while (true) {
                        if (selectCommentItem == null || selectCommentItem == selectCircleItem) {
                            break;
                        }
                        offsetBottom = selectCommentItem.getBottom();
                        selectCommentItem = (View) selectCommentItem.getParent();

                        if (selectCommentItem != null) {
                            mSelectCommentItemOffset += (selectCommentItem.getHeight() - offsetBottom);
                        }

                    }
                }

            }
        }
    }

    @Override
    public void onLoadMore() {
        // With no more data, only the footer is ended. Otherwise currentPage advances by one and
        // the footer is ended as well.
        if (nomoredate == true) {
            mIndyListView.onLoadMoreComplete();

        } else {
            currentPage = currentPage + 1;
            mIndyListView.onLoadMoreComplete();
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Always false, so pull-to-refresh never starts and onRefreshBegin is never reached from a
        // pull.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }
}
