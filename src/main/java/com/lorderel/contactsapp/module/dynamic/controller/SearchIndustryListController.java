/*
 * Shows a keyword search's list of posts inside a fragment, loads its pages from the server, and
 * handles an input bar for comments and replies. The constructor wires touch and send listeners
 * and starts the first request, picking the single or regular path. It then installs a layout
 * listener that measures the keyboard. Retrofit callbacks update shared state (dynamicInfoList,
 * currentPage, nomoredate, mPresenter, mListAdapter), and the presenter reports back through the
 * update2 methods, which edit the adapter's post data in place. updateEditTextBodyVisible stores
 * the comment target and measures its views; the layout listener later uses those sizes to scroll
 * the target just above the keyboard.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.annotation.TargetApi;
import android.content.Intent;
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
import com.lorderel.contactsapp.module.dynamic.activity.SearchContactsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SearchIndustryDyFragment;
import com.lorderel.contactsapp.module.dynamic.adapter.IndustryListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.SearchIndustryListView;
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
 * Acts as the ICircleView that CirclePresenter reports to, and as the pull-refresh and load-more
 * handler. A presenter exists only after a request has returned posts, so until then the send
 * button just hides the input bar.
 */
public class SearchIndustryListController
    implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ICircleView,
        PtrHandler, LoadMoreListView.OnLoadMoreListener {
    private SearchIndustryListView mIndyListView;
    private ImageView sendIv;
    private FragmentActivity mActivity;
    private SearchIndustryDyFragment mContext;
    private CirclePresenter mPresenter;
    private View mRootView;
    private IndustryListAdapter mListAdapter;
    private LinearLayout mEditTextBody;
    /**
     * Root view height saved at the last keyboard change; it and the next four fields feed
     * getListviewOffset.
     */
    private int mScreenHeight;
    private int mEditTextBodyHeight;
    /**
     * Last keyboard height in pixels; the layout listener compares against it so it only reacts
     * when the height changes.
     */
    private int mCurrentKeyboardH;
    /**
     * Height of the post item being commented on, plus the visible header views when that post is
     * at position 0.
     */
    private int mSelectCircleItemH;
    /**
     * Distance from the bottom of the replied-to comment down to the bottom of its post item,
     * summed over each parent level.
     */
    private int mSelectCommentItemOffset;
    private CommentConfig mCommentConfig;
    /**
     * Always this controller; it is passed to every new CirclePresenter.
     */
    private ICircleView iCircleView;
    private String single;
    private SearchDynamicInfo retval;
    private LoadMoreListView mIndustryListView;
    /**
     * Posts backing the list; a fresh first page replaces it, and load-more appends to it, then
     * the same list is handed to the adapter.
     */
    private List<DynamicInfo> dynamicInfoList = new ArrayList<>();
    private Call<GetSearchDynamicInfo> call;
    /**
     * onLoadMore increments this before requesting, and error paths step it back for pages above
     * 1, so a failed page 3 leaves it at 2 and the next load-more asks for page 3 again.
     */
    private int currentPage = 1;
    private int mPostion;
    private int mCommentPosition;
    /**
     * Set once a response carries no posts; onLoadMore then stops requesting and shows the
     * no_more_datas toast.
     */
    private boolean nomoredate = false;
    private RelativeLayout rl_no_datas, indyFragmentView;
    private String mKeyword;
    private final EditText mEditText;

    public SearchIndustryListController(SearchIndustryListView mIndyListView, SearchIndustryDyFragment mContext,
        FragmentActivity mActivity, LinearLayout mEditTextBody, LoadMoreListView mIndustryListView, View mRootView,
        String dyType, String keyword, String single) {
        this.mIndyListView = mIndyListView;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mEditTextBody = mEditTextBody;
        this.mIndustryListView = mIndustryListView;
        this.iCircleView = this;
        this.mRootView = mRootView;
        this.single = single;
        this.mKeyword = keyword;
        mEditText = (EditText) mEditTextBody.findViewById(R.id.circleEt);
        rl_no_datas = (RelativeLayout) mRootView.findViewById(R.id.rl_no_datas);
        indyFragmentView = (RelativeLayout) mRootView.findViewById(R.id.indy_fragment_view);
        // While the input bar is showing, the first touch on the list only hides it; returning
        // true consumes that touch so the list neither scrolls nor clicks.
        mIndustryListView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        sendIv = (ImageView) indyFragmentView.findViewById(R.id.sendIv);
        // Empty or whitespace-only text shows a toast and returns, leaving the bar open; otherwise
        // the comment goes to the presenter with the stored target and the bar is hidden.
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mPresenter != null) {
                    String content = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(mActivity, R.string.comment_content_isnot_null, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.addComment(content, mPostion, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
            }
        });
        // Only the dyType "searchDynamic" starts a load; a single value of "single" chooses the
        // single-search path, and any other dyType loads nothing.
        if (dyType != null) {
            if (dyType.equals("searchDynamic")) {
                if (single != null && single.equals("single")) {
                    getSingleSearchIndustryDynamic(currentPage, keyword, false, false);
                } else {
                    getSearchIndustryDynamic(currentPage, keyword, false, false);
                }
            }
        }
        setViewTreeObserver();
    }


    /**
     * A global layout pass also runs when the soft keyboard resizes the window. The keyboard
     * height is the root height minus the visible frame height. With root 1920, status bar 60 and
     * visible bottom 1100, it is 1920 - (1100 - 60) = 880.
     */
    private void setViewTreeObserver() {
        indyFragmentView.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override public void onGlobalLayout() {
                    Rect r = new Rect();
                    /*
                      r will be populated with the coordinates of your view that area still visible.
                     */
                    indyFragmentView.getWindowVisibleDisplayFrame(r);

                    final int statusBarHeight = getStatusBarHeight();//状态栏高度
                    final int screenHeight = indyFragmentView.getRootView().getHeight();

                    // With top fixed at the status bar height, a frame whose bottom equals the
                    // root height gives a keyboard height equal to the status bar height rather
                    // than a negative or varying value.
                    if (r.top != statusBarHeight) {
                        r.top = statusBarHeight;
                    }
                    int keyboardHeight = screenHeight - (r.bottom - r.top);
                    if (keyboardHeight == mCurrentKeyboardH) {//有变化时才处理，否则会陷入死循环
                        return;
                    }

                    mCurrentKeyboardH = keyboardHeight;
                    mScreenHeight = screenHeight;//应用屏幕的高度

                    mEditTextBodyHeight = mEditTextBody.getHeight();

                    // Runs only while a comment target is set. Position 0 is used as is; other
                    // positions are shifted by the header count, so dyPosition 3 with one header
                    // selects row 4. That row is then placed getListviewOffset pixels below the
                    // list top.
                    if (mIndustryListView != null && mCommentConfig != null) {
                        int lastCommentIndex = mCommentConfig.dyPosition == 0
                            ? mCommentConfig.dyPosition
                            : mCommentConfig.dyPosition + mIndustryListView.getHeaderViewsCount();
                        mIndustryListView.setSelectionFromTop(lastCommentIndex, getListviewOffset(mCommentConfig));
                    }
                }
            });
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Falls back to 0 when the platform has no status_bar_height dimension, which then makes
        // the layout listener measure from the top of the screen.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //上拉加载行业动态
    private void getSearchIndustryDynamic(final int page, String keyword, final boolean refresh,
        final boolean addMore) {
        String current_snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        // Page 1 sends "0" as the last request argument and every later page sends "1"; the key
        // comes from the stored SNAPI preference.
        if (page == 1) {
            call =
                MBRetrofitClient.getInstance().getSearchIndustryDynamic(current_snapi, keyword, page + "", "0");
        } else {
            call =
                MBRetrofitClient.getInstance().getSearchIndustryDynamic(current_snapi, keyword, page + "", "1");
        }
        call.enqueue(new MBJsonCallback<GetSearchDynamicInfo>() {
            @Override public void onStart() {
                // The progress dialog is shown only when the call is neither a refresh nor an
                // addMore. onLoadMore passes addMore as true, so later pages do not show it.
                if (!addMore && !refresh) {
                    ProgressDialogUtils.create(mContext.getActivity());
                }
            }

            // Closes whichever indicator was opened: the refresh state for refresh or addMore
            // calls, the progress dialog otherwise. The load-more footer is reset in every case.
            @Override public void onSuccess(GetSearchDynamicInfo response) {
                if (addMore || refresh) {
                    mIndyListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                mIndyListView.onLoadMoreComplete();
                String code = response.getCode();
                String msg = response.getMsg();
                // Only code "20000" counts as success. With posts, load-more appends them and a
                // first load replaces the list; a new presenter is then created and the adapter is
                // built or refreshed.
                if ("20000".equals(code)) {
                    retval = response.getRetval();
                    if (retval.getDynamic() != null && retval.getDynamic().size() > 0) {
                        rl_no_datas.setVisibility(View.GONE);
                        if (addMore) {
                            dynamicInfoList.addAll(retval.getDynamic());

                            mPresenter = new CirclePresenter(iCircleView, mActivity);
                            initIndyListAdapter(dynamicInfoList);
                        } else {
                            dynamicInfoList = retval.getDynamic();
                        }
                        mPresenter = new CirclePresenter(iCircleView, mActivity);
                        initIndyListAdapter(dynamicInfoList);
                    } else {
                        // An empty page ends paging; the empty view appears only for page 1, so
                        // posts already loaded stay visible.
                        nomoredate = true;
                        if (page == 1) {
                            rl_no_datas.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A code other than "20000" shows the server message and, unless it answers a
                    // load-more, the empty view.
                    if (page > 1) {
                        currentPage--;
                    }
                    ToastUtils.showError(mContext.getActivity(), msg);
                    if (!addMore) rl_no_datas.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onFailure(Call<GetSearchDynamicInfo> call, Throwable ex) {
                if (addMore || refresh) {
                    mIndyListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                mIndyListView.onLoadMoreComplete();
                if (page > 1) {
                    currentPage--;
                }
                ToastUtils.handleError(mContext.getActivity(), ex);
            }
        });
    }

    //上拉加载行业动态
    private void getSingleSearchIndustryDynamic(final int page, final String keyword, final boolean refresh,
        final boolean addMore) {

        String current_snapi = PreferenceManager.getInstance().getCurrentSNAPI();
        if (page == 1) {
            call =
                MBRetrofitClient.getInstance().getSearchIndustryDynamic(current_snapi, keyword, page + "", "0");
        } else {
            call =
                MBRetrofitClient.getInstance().getSearchIndustryDynamic(current_snapi, keyword, page + "", "1");
        }

        call.enqueue(new MBJsonCallback<GetSearchDynamicInfo>() {
            @Override public void onStart() {
                if (!addMore && !refresh) {
                    ProgressDialogUtils.create(mContext.getActivity());
                }
            }

            @Override public void onSuccess(GetSearchDynamicInfo response) {
                ProgressDialogUtils.dismiss();
                if (null != response.getRetval()) {
                    retval = response.getRetval();
                    if (retval.getDynamic() != null && retval.getDynamic().size() > 0) {
                        rl_no_datas.setVisibility(View.GONE);
                        dynamicInfoList.addAll(retval.getDynamic());

                        mPresenter = new CirclePresenter(iCircleView, mActivity);
                        initIndyListAdapter(dynamicInfoList);
                    } else {
                        // With no posts but matching groups, opens SearchContactsActivity with the
                        // same keyword instead of showing the empty view; either way, paging
                        // stops.
                        if (retval.getGroup() != null && retval.getGroup().size() > 0) {
                            rl_no_datas.setVisibility(View.GONE);
                            Intent contactsIntent = new Intent(mActivity, SearchContactsActivity.class);
                            contactsIntent.putExtra("keyword", keyword);
                            mActivity.startActivity(contactsIntent);
                        } else {
                            rl_no_datas.setVisibility(View.VISIBLE);
                            nomoredate = true;
                        }
                        nomoredate = true;
                    }
                } else {
                    rl_no_datas.setVisibility(View.VISIBLE);
                    nomoredate = true;
                }
            }

            // Unlike the regular path, failure here leaves currentPage unchanged.
            @Override public void onFailure(Call<GetSearchDynamicInfo> call, Throwable ex) {
                if (addMore || refresh) {
                    mIndyListView.refreshComplete();
                } else {
                    ProgressDialogUtils.dismiss();
                }
                mIndyListView.onLoadMoreComplete();
                ToastUtils.handleError(mContext.getActivity(), ex);
            }
        });
    }

    /**
     * The first call creates the adapter with the keyword and the presenter of that moment and
     * gives it to the view. Later calls only swap the data and keyword and notify, so the adapter
     * keeps its first presenter.
     */
    private void initIndyListAdapter(List<DynamicInfo> dynamicInfoList) {
        if (mListAdapter == null) {
            mListAdapter = new IndustryListAdapter(mContext.getActivity(), dynamicInfoList, mActivity);
            mListAdapter.setKeyWord(mKeyword);
            mListAdapter.setCirclePresenter(mPresenter);
            mIndyListView.setIndyListAdapter(mListAdapter);
        } else {
            mListAdapter.setmDatas(dynamicInfoList);
            mListAdapter.setKeyWord(mKeyword);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dynamicInfoList != null) {
            String dynamicId = dynamicInfoList.get(position).getId();
        }
    }

    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


        return true;
    }

    /**
     * Both branches behave the same: unless paging has ended, advance the page and call the
     * regular request with addMore true, so the dialog is skipped and results are appended.
     */
    @Override public void onLoadMore() {
        if (single != null && single.equals("single")) {
            if (!nomoredate) {
                currentPage++;
                getSearchIndustryDynamic(currentPage, mKeyword, false, true);
            } else {
                mIndyListView.onLoadMoreComplete();
                Toast.makeText(mActivity, R.string.no_more_datas, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!nomoredate) {
                currentPage++;
                getSearchIndustryDynamic(currentPage, mKeyword, false, true);
            } else {
                mIndyListView.onLoadMoreComplete();
                Toast.makeText(mActivity, R.string.no_more_datas, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returning false means PtrFrameLayout never starts a pull-to-refresh, so onRefreshBegin is
     * not reached through that gesture.
     */
    @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        return false;
    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {
    }

    public IndustryListAdapter getAdapter() {
        return mListAdapter;
    }

    /**
     * Appends the praise to the post at that adapter index and redraws; a null item changes
     * nothing.
     */
    @Override public void update2AddFavorite(int ciclePosition, PraiseInfo addItem) {
        if (addItem != null) {
            mListAdapter.getmDatas().get(ciclePosition).getPraise().add(addItem);
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The progress dialog is closed even when praiseId is null. Only the first praise whose uid
     * matches is removed, and the loop breaks right after remove, because continuing a for-each
     * over a list just modified would throw ConcurrentModificationException.
     */
    @Override public void update2DeleteFavort(int circlePosition, String praiseId) {
        ProgressDialogUtils.dismiss();
        if (praiseId == null) return;
        if (mListAdapter != null) {
            List<PraiseInfo> praises = mListAdapter.getmDatas().get(circlePosition).getPraise();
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
     * Adds the reply to the post's reply list and redraws. The input text is cleared even when
     * addItem is null.
     */
    @Override public void update2AddComment(int circlePosition, Reply addItem) {
        if (addItem != null) {
            List<DynamicInfo> datas = mListAdapter.getmDatas();

            datas.get(circlePosition).getReply().add(addItem);
            mListAdapter.setmDatas(datas);
            mListAdapter.notifyDataSetChanged();
        }
        mEditText.setText("");
    }

    /**
     * Removes only the first reply whose id matches and redraws only when one was found.
     */
    @Override public void update2DeleteComment(int circlePosition, String commentId) {
        List<Reply> reply = mListAdapter.getmDatas().get(circlePosition).getReply();
        for (int i = 0; i < reply.size(); i++) {
            if (commentId.equals(reply.get(i).getId())) {
                reply.remove(i);
                mListAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // Hiding passes a null config, which clears the target so the layout listener stops
        // repositioning the list.
        mCommentConfig = commentConfig;
        mEditTextBody.setVisibility(visibility);

        // Measuring happens before the keyboard is requested, so the sizes are ready when the
        // resize triggers the layout listener.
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
     * 定位到最后一行(如果最后一行向上滚动了一些，可能看不到点赞，评论处，有多少往上滚动多少，从而能定位到下面处的评论)
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) return 0;

        // The space left above the keyboard and input bar after fitting the item: with screen
        // 1920, item 400, keyboard 800 and bar 120 the offset is 600. A reply with offset 150
        // makes it 750, pushing the item down so the replied-to comment sits just above the bar.
        int listviewOffset = mScreenHeight
            - mSelectCircleItemH
            - mCurrentKeyboardH
            - mEditTextBodyHeight;
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + mSelectCommentItemOffset;
        }
        return listviewOffset;
    }

    /**
     * 测量偏移量
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        // A null config leaves the earlier measurements unchanged.
        if (commentConfig == null) return;

        // Child views exist only for visible rows, so the child index is dyPosition plus headers
        // minus the first visible position: post 5 with one header and first visible 4 gives child
        // 2. An off-screen post yields null and keeps the old height.
        int firstPosition = mIndustryListView.getFirstVisiblePosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = mIndustryListView.getChildAt(commentConfig.dyPosition
            + mIndustryListView.getHeaderViewsCount()//因为它把headerview也加进去了所以要加上顶部的个数
            - firstPosition);

        if (selectCircleItem != null) {
            mSelectCircleItemH = selectCircleItem.getHeight();

            int headerviewCount = mIndustryListView.getHeaderViewsCount();//顶部有Headerview的个数

            //如果HeaderView 存在，并且可见的时候把Header View 加进来
            if (headerviewCount > 0 && firstPosition < headerviewCount && commentConfig.dyPosition == 0) {
                for (int i = firstPosition; i < headerviewCount; i++) {
                    mSelectCircleItemH += mIndustryListView.getChildAt(i - firstPosition).getHeight();
                }
            }
        }

        // For a reply, the offset is built up from the chosen comment row in the comment list.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    mSelectCommentItemOffset = 0;
                    View parentView;
                    // Each step adds the parent's height minus the child's bottom, then moves up a
                    // level until the post item is reached. A comment ending at 200 in a 300-high
                    // list, whose list ends at 500 in a 600-high item, gives 100 + 100 = 200.
                    do {
                        int subItemBottomThisParent = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem.getParent();
                        if (parentView != null) {
                            mSelectCommentItemOffset += (parentView.getHeight() - subItemBottomThisParent);
                        }
                        selectCommentItem = parentView;
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }
}
