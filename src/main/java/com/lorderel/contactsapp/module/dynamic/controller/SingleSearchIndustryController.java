/*
 * Runs a search screen for posts: it reads a keyword, fetches result pages through a Retrofit
 * call, and shows them in a list where items can be liked and commented on. Past keywords are kept
 * per user in ACache as a list capped at 10 and shown as tags that rerun a search. The search
 * button, the tag click and onLoadMore share the paging state in currentPage and nomoredate.
 * Opening the comment box measures the chosen item first. A global-layout listener then reacts to
 * the keyboard height and scrolls that item above the input bar. The presenter reports like and
 * comment changes back through the update2 methods, which edit the adapter's data in place.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.ICircleView;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.common.adapter.SearchHistoryAdapter;
import com.lorderel.contactsapp.module.dynamic.activity.SingleDynamicSearchActivity;
import com.lorderel.contactsapp.module.dynamic.adapter.SearchIndustryListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.SingleSearchIndustryListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DynamicInfo;
import com.lorderel.contactsapp.protocol.model.Reply;
import com.lorderel.contactsapp.protocol.model.SearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.CommonUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * One object serves as the callback target for clicks, list item clicks, load-more,
 * pull-to-refresh, text changes and the circle presenter's result callbacks.
 */
public class SingleSearchIndustryController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ICircleView
        , PtrHandler, LoadMoreListView.OnLoadMoreListener, TextWatcher {

    /**
     * Current search keyword, replaced by the search button and by history tags; onLoadMore reuses
     * it for later pages, and the adapter receives it on each refresh.
     */
    private String mKeyword;
    private SingleSearchIndustryListView mIndyListView;
    private SearchIndustryListAdapter mListAdapter;
    /**
     * Payload of the last response that came back with the success code.
     */
    private SearchDynamicInfo retval;
    /**
     * Stays null until the first non-empty result page; while null, the send button only closes
     * the comment box.
     */
    private CirclePresenter mPresenter;
    private SingleDynamicSearchActivity mContext;
    private Call<GetSearchDynamicInfo> call;
    /**
     * Results across pages: a page-1 response replaces this reference with the response list, and
     * a load-more appends to it.
     */
    private List<DynamicInfo> dynamicInfoList = new ArrayList<>();
    /**
     * Target of the open comment box; null once the box is closed, and the layout listener only
     * scrolls while it is set.
     */
    private CommentConfig mCommentConfig;
    private int mPostion;
    private int mCommentPosition;
    /**
     * These heights, in pixels, feed getListviewOffset; they are filled by the layout listener and
     * by measureCircleItemHighAndCommentItemOffset.
     */
    private int mScreenHeight;
    private int mInformationHeight;
    /**
     * Last computed keyboard height; the layout listener does nothing while a new layout gives the
     * same value.
     */
    private int mCurrentKeyboardH;
    private int mEditTextBodyHeight;
    private int mSelectCircleItemH;
    private int mSelectCommentItemOffset;
    /**
     * One-based page number, raised before each load-more request and lowered again when that page
     * fails.
     */
    private int currentPage = 1;
    /**
     * Set once a page comes back empty; only a new search from the button or a tag clears it.
     */
    private boolean nomoredate = false;
    private String single = "single";
    private ICircleView iCircleView;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Ordered oldest first; the search button moves a keyword to the end and keeps at most 10
     * entries.
     */
    private List<String> historyDynamicInfoList = new ArrayList<>();
    private String mSearchName;


    /**
     * Wires the list view's listeners and starts with the result tab and list hidden. It then
     * loads stored history, arms the clear-history button and installs the keyboard observer.
     */
    public SingleSearchIndustryController(SingleDynamicSearchActivity mContext, SingleSearchIndustryListView siLV, String mKeyword) {
        this.mIndyListView = siLV;
        this.mContext = mContext;
        iCircleView = this;
        this.mKeyword = mKeyword;
        // While the comment box is open, a touch on the list closes it and consumes the event, so
        // that tap does not also reach a list item.
        mIndyListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (siLV.mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        mIndyListView.sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank text shows a toast and returns before the box is closed, so the user can
                // keep typing; otherwise the comment goes to the presenter and the box closes.
                if (mPresenter != null) {
                    String content = mIndyListView.mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(mContext, R.string.comment_content_isnot_null, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.addComment(content, mPostion, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
            }
        });
        // The adapter built on a null list is a placeholder until loadHistoryRecord finds stored
        // entries and replaces it.
        historyAdapter = new SearchHistoryAdapter(mContext, null);
        mIndyListView.setHistoryAdapter(historyAdapter);
        mIndyListView.llSearchIndustrytab.setVisibility(View.GONE);
        mIndyListView.mIndustryListView.setVisibility(View.GONE);
        loadHistoryRecord();
        initClickClear();
        setViewTreeObserver();
    }

    @SuppressLint("CheckResult")
    private void initClickClear() {
        // throttleFirst drops further taps for 2 seconds after one is accepted, so repeated taps
        // start only one animation. A tap does nothing while the history is empty.
        RxView.clicks(mIndyListView.rlHistory)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (historyDynamicInfoList != null && historyDynamicInfoList.size() > 0) {
                        try {
                            mIndyListView.lottieView.setAnimation(R.raw.lajitong);
                            mIndyListView.lottieView.setScale(0.042f);
                            mIndyListView.lottieView.playAnimation();
                            // The history controls stay disabled while the animation runs. Only at
                            // fraction 1 is the cache cleared, the idle icon restored and the
                            // listener taken off.
                            mIndyListView.lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (animation.getAnimatedFraction() == 1) {
                                        mIndyListView.lottieView.removeUpdateListener(this);
                                        clearACache();
                                        mIndyListView.lottieView.setImageResource(R.drawable.delete_gray);
                                        mIndyListView.rlHistory.setEnabled(true);
                                        mIndyListView.lottieView.setEnabled(true);
                                    } else {
                                        mIndyListView.rlHistory.setEnabled(false);
                                        mIndyListView.lottieView.setEnabled(false);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加载历史记录
     */
    public void loadHistoryRecord() {
        ACache aCache = ACache.get(mContext);
        // The cache key ends with the current user's UID, so each user sees only their own
        // history. The value is read back as a JSON array of strings.
        String historyDynamicInfo = aCache.getAsString("historyDynamicInfo" + PreferenceManager.getInstance().getCurrentUID());
        if (historyDynamicInfo != null && historyDynamicInfo.length() > 0) {
            Gson gson = new Gson();
            historyDynamicInfoList = gson.fromJson(historyDynamicInfo, new TypeToken<List<String>>() {
            }.getType());
            historyAdapter = new SearchHistoryAdapter(mContext, historyDynamicInfoList);
            mIndyListView.setHistoryAdapter(historyAdapter);
        }
        // The history panel is shown only when at least one keyword was loaded.
        if (historyDynamicInfoList != null && historyDynamicInfoList.size() > 0) {
            mIndyListView.llSearchClHistoryRcod.setVisibility(View.VISIBLE);
        }
        // The tag listener is attached even with no history yet, so later entries stay clickable.
        mIndyListView.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position indexes historyDynamicInfoList directly, which matches because
                // the history adapter is always built from that same list. A tag click resets
                // paging and runs a page-1 search with the progress dialog, but it does not
                // reorder the history.
                mKeyword = historyDynamicInfoList.get(position);
                mIndyListView.et_outkeybord.setText(mKeyword);
                currentPage = 1;
                nomoredate = false;
                getSearchIndustryDynamic(1, mKeyword, false, false);
                return false;
            }
        });
    }


    /**
     * Keyboard height is the root view height minus the visible frame height. Example: root 2000,
     * r.top forced to 60 and r.bottom 1200 gives 2000 - 1140 = 860; with no keyboard, r.bottom
     * 2000 gives 60.
     */
    private void setViewTreeObserver() {
        final SingleSearchIndustryListView siLV = mIndyListView;
        ViewTreeObserver swipeRefreshLayoutVTO = siLV.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                siLV.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int statusBarH = getStatusBarHeight();
                int screenH = siLV.getRootView().getHeight();

                // Forcing r.top to the status bar height measures the visible area from below the
                // status bar, whatever top the window frame reports.
                if (r.top != statusBarH ) {
                    r.top = statusBarH;
                }

                //获取键盘高度
                int keyboardH = screenH - (r.bottom - r.top);
                // Global layout fires on many layout passes, so work is done only when the
                // keyboard height actually changes.
                if (keyboardH == mCurrentKeyboardH) {
                    return;
                }
                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;//应用屏幕的高度
                mEditTextBodyHeight = siLV.mEditTextBody.getHeight();
                if (siLV.mIndustryListView != null) {
                    // When dyPosition is 0 the list scrolls to index 0, so the header views stay
                    // on screen above the first item; this matches the measuring code, which adds
                    // header heights in that case. Other items get the header count added to map
                    // the data position to a list position.
                    if (mCommentConfig != null)
                        siLV.mIndustryListView.setSelectionFromTop(
                                mCommentConfig.dyPosition == 0 ? (mCommentConfig.dyPosition) : (mCommentConfig.dyPosition + siLV.mIndustryListView.getHeaderViewsCount()),
                                getListviewOffset(mCommentConfig));
                }

            }
        });
    }

    private int getStatusBarHeight() {
        int result = 0;
        // The system status bar dimension is looked up by name, and 0 is returned when the
        // resource cannot be found.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * i is the page number, and the last request argument is "0" for page 1 and "1" for later
     * pages. The all and more flags suppress the progress dialog, and more also chooses append
     * over replace. Every caller here passes all as false.
     */
    private void getSearchIndustryDynamic(int i, String mKeyword, boolean all, boolean more) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        String snapi = preferenceManager.getCurrentSNAPI();
        if (i == 1) {
            call = MBRetrofitClient.getInstance().getSearchIndustryDynamic(snapi, mKeyword, i + "", "0");
        } else {
            call = MBRetrofitClient.getInstance().getSearchIndustryDynamic(snapi, mKeyword, i + "", "1");
        }
        call.enqueue(new MBJsonCallback<GetSearchDynamicInfo>() {

            @Override
            public void onStart() {
                if (!all && !more)
                    ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetSearchDynamicInfo getSearchDynamicInfo) {
                if (!all && !more)
                    ProgressDialogUtils.dismiss();
                // The load-more footer is reset on every response, whether or not it came from a
                // load-more.
                mIndyListView.onLoadMoreComplete();
                String code = getSearchDynamicInfo.getCode();
                String msg = getSearchDynamicInfo.getMsg();
                // "20000" is the only code treated as success. Any other code shows the server
                // message and, unless it answers a load-more, the empty view.
                if ("20000".equals(code)) {
                    retval = getSearchDynamicInfo.getRetval();
                    if (retval.getDynamic() != null && retval.getDynamic().size() > 0) {
                        mIndyListView.rl_no_datas.setVisibility(View.GONE);
                        mIndyListView.llSearchIndustrytab.setVisibility(View.VISIBLE);
                        mIndyListView.mIndustryListView.setVisibility(View.VISIBLE);
                        mIndyListView.llSearchClHistoryRcod.setVisibility(View.GONE);
                        // A load-more appends the page to the existing results, so earlier pages
                        // stay in the list.
                        if (more) {
                            dynamicInfoList.addAll(retval.getDynamic());
                            mPresenter = new CirclePresenter(iCircleView, mContext);
                            initIndyListAdapter(dynamicInfoList);
                        } else {
                            // A page-1 result replaces the list reference, so the adapter later
                            // holds the response's own list.
                            dynamicInfoList = retval.getDynamic();
                        }
                        // A new presenter is created for every non-empty page, but
                        // initIndyListAdapter hands it to the adapter only when the adapter is
                        // first created.
                        mPresenter = new CirclePresenter(iCircleView, mContext);
                        initIndyListAdapter(dynamicInfoList);
                    } else {
                        // An empty page stops further load-more calls. The empty view is shown,
                        // and the list of an earlier search hidden, only for page 1, so results
                        // from earlier pages stay visible.
                        nomoredate = true;
                        if (i == 1) {
                            mIndyListView.rl_no_datas.setVisibility(View.VISIBLE);
                            mIndyListView.llSearchIndustrytab.setVisibility(View.VISIBLE);
                            mIndyListView.mIndustryListView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Rolling the page back lets the next load-more ask for the same page again.
                    // Example: page 3 returns an error code, currentPage goes from 3 to 2, and the
                    // next onLoadMore requests page 3 again.
                    if (i > 1)
                        SingleSearchIndustryController.this.currentPage--;
                    ToastUtils.showError(mContext, msg);
                    if (!more)
                        mIndyListView.rl_no_datas.setVisibility(View.VISIBLE);
                    mIndyListView.llSearchIndustrytab.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetSearchDynamicInfo> call, Throwable t) {
                if (!all && !more)
                    ProgressDialogUtils.dismiss();
                mIndyListView.onLoadMoreComplete();
                // A transport failure rolls the page back in the same way as an error code; the
                // error toast comes from ToastUtils.handleError.
                if (i > 1)
                    SingleSearchIndustryController.this.currentPage--;
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    /**
     * The adapter is created once, with the activity passed as both context and second
     * collaborator. Later calls only swap in the new data and keyword, then refresh.
     */
    private void initIndyListAdapter(List<DynamicInfo> dynamicInfoList) {
        if (mListAdapter == null) {
            mListAdapter = new SearchIndustryListAdapter(mContext, dynamicInfoList, mContext);
            mListAdapter.setKeyWord(mKeyword);
            mListAdapter.setCirclePresenter(mPresenter);
            mIndyListView.setIndyListAdapter(mListAdapter);
        } else {
            mListAdapter.setmDatas(dynamicInfoList);
            mListAdapter.setKeyWord(mKeyword);
            mListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    /**
     * Returning false means pull-to-refresh never starts, so onRefreshBegin is never reached from
     * a pull.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dynamicInfoList != null) {
            dynamicInfoList.get(position).getId();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_search:
                // Old results and paging are reset before the keyword is checked, so an empty
                // keyword still clears the paging state but sends no request.
                dynamicInfoList.clear();
                currentPage = 1;
                nomoredate = false;
                mKeyword = mIndyListView.et_outkeybord.getText().toString().trim();
                if (mKeyword != null && mKeyword.length() != 0) {
                    getSearchIndustryDynamic(currentPage, mKeyword, false, false);
                    // Earlier copies of the keyword are dropped so that re-adding it moves it to
                    // the newest end.
                    for (int i = 0; i < historyDynamicInfoList.size(); i++) {
                        String localStr = historyDynamicInfoList.get(i);
                        if (localStr != null) {
                            if (localStr.equals(mKeyword)) {
                                historyDynamicInfoList.remove(i);
                            }
                        }
                    }

                    // At 10 or more entries the oldest, at index 0, is dropped before the append.
                    // Example: 10 stored entries plus a new keyword gives remove one, add one,
                    // still 10.
                    if (historyDynamicInfoList.size() >= 10) {
                        historyDynamicInfoList.remove(0);
                        historyDynamicInfoList.add(mKeyword);
                    } else {
                        historyDynamicInfoList.add(mKeyword);
                    }

                    ACache aCache = ACache.get(mContext);
                    // The list is saved under the per-user key, and a new adapter is set so the
                    // tag layout redraws with the new order.
                    aCache.put("historyDynamicInfo" + PreferenceManager.getInstance().getCurrentUID(), historyDynamicInfoList);
                    historyAdapter = new SearchHistoryAdapter(mContext, historyDynamicInfoList);
                    mIndyListView.setHistoryAdapter(historyAdapter);

                }
                break;
            case R.id.create_group_btn:
                break;
            case R.id.tv_cancle:
                // The cancel text closes the whole search activity.
                mContext.finish();
                break;
        }
    }

    /**
     * Removes the stored entry for the current user, empties the in-memory list and installs an
     * adapter on the now-empty list, which hides all tags.
     */
    private void clearACache() {
        ACache aCache = ACache.get(mContext);
        aCache.remove("historyDynamicInfo" + PreferenceManager.getInstance().getCurrentUID());
        historyDynamicInfoList.clear();
        historyAdapter = new SearchHistoryAdapter(mContext, historyDynamicInfoList);
        mIndyListView.setHistoryAdapter(historyAdapter);
    }

    public SearchIndustryListAdapter getAdapter() {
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
    public void update2DeleteFavort(int circlePosition, String uid) {
        // The progress dialog is dismissed before the null checks, so it closes even when nothing
        // is removed.
        ProgressDialogUtils.dismiss();
        if (uid == null || mListAdapter == null) {
            return;
        }
        List<PraiseInfo> modelLikes = mListAdapter.getmDatas().get(circlePosition).getPraise();
        // Only the first like whose uid matches is removed. The break stops the for-each right
        // after the removal, which avoids a ConcurrentModificationException from the next
        // iteration.
        for (PraiseInfo praiseInfo : modelLikes) {
            if (praiseInfo.getUid().equals(uid)) {
                mListAdapter.getmDatas().get(circlePosition).getPraise().remove(praiseInfo);
                break;
            }
        }
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The config is stored and measured before the keyboard opens, so the item heights are
        // ready when the layout listener sees the new keyboard height. Closing passes null, which
        // skips the measuring.
        mCommentConfig = commentConfig;
        mIndyListView.mEditTextBody.setVisibility(visibility);

        measureCircleItemHighAndCommentItemOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            mIndyListView.mEditText.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(mIndyListView.mEditText.getContext(), mIndyListView.mEditText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(mIndyListView.mEditText.getContext(), mIndyListView.mEditText);
        }
    }

    /**
     * Returns how far from the list top the chosen item must sit so its bottom lands just above
     * the input bar. Example: screen 2000, item 600, keyboard 800 and bar 120 gives 480. A reply
     * adds the gap from the replied comment to the item bottom, so that comment lands above the
     * bar instead.
     */
    private int getListviewOffset(CommentConfig config) {
        if (config == null) {
            return 0;
        }

        //这里如果你的listview上面还有其它占高度的控件，则需要减去该控件高度，listview的headview除外。
        int listviewOffset = mScreenHeight - mSelectCircleItemH - mCurrentKeyboardH - mEditTextBodyHeight;
        if (config.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + mSelectCommentItemOffset;
        }
        return listviewOffset;
    }

    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        // getChildAt only covers views on screen, so the data position is shifted by the header
        // count and the first visible position. An off-screen item gives null and leaves the
        // earlier height in place.
        int firstPosition = mIndyListView.mIndustryListView.getFirstVisiblePosition();
        //只能返回当前可见区域（列表可滚动）的子项
        int headerCount = mIndyListView.mIndustryListView.getHeaderViewsCount();
        View selectCircleItem = mIndyListView.mIndustryListView.getChildAt(commentConfig.dyPosition + headerCount - firstPosition);
        if (null != selectCircleItem) {
            mSelectCircleItemH = selectCircleItem.getHeight();
            // For the first item with headers still visible, the header heights are added, because
            // the layout listener scrolls to index 0 and the headers then sit above the item.
            if (headerCount > 0 && firstPosition < headerCount && commentConfig.dyPosition == 0) {
                for (int i = firstPosition; i < headerCount; i++) {
                    mSelectCircleItemH += mIndyListView.mIndustryListView.getChildAt(i - firstPosition).getHeight();
                }
            }
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况

            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv == null) {
                return;
            }
            //找到要回复的评论view,计算出该view距离所属动态底部的距离
            View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
            if (null != selectCommentItem) {
                //选择的commentItem距选择的CircleItem底部的距离
                mSelectCommentItemOffset = 0;
                View parentView = selectCommentItem;
                // Walks up from the comment view to the item view, adding at each level the
                // parent's height minus the child's bottom. Example: a comment ending at 200 in a
                // 300-high list adds 100, and that list ending at 700 in an 800-high item adds
                // 100, for 200 in total.
                do {
                    int subItemBottom = parentView.getBottom();
                    parentView = (View) parentView.getParent();
                    if (null != parentView) {
                        mSelectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                    }

                } while (null != parentView && parentView != selectCircleItem);
            }
        }
    }

    @Override
    public void update2AddComment(int circlePosition, Reply addItem) {
        if (addItem != null) {
            List<DynamicInfo> datas = mListAdapter.getmDatas();
            DynamicInfo modelComments = datas.get(circlePosition);
            List<Reply> modelReplies = modelComments.getReply();
            modelReplies.add(addItem);
            mListAdapter.setmDatas(datas);
            mListAdapter.notifyDataSetChanged();
        }
        mIndyListView.mEditText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String postition) {
        List<Reply> modelReplies = mListAdapter.getmDatas().get(circlePosition).getReply();
        for (int i = 0; i < modelReplies.size(); i++) {
            Reply reply = modelReplies.get(i);
            if (postition.equals(reply.getId())) {
                modelReplies.remove(i);
                mListAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mSearchName = s.toString().trim();
        if (mSearchName.length() > 0) {
            mIndyListView.tvCancle.setVisibility(View.GONE);
            mIndyListView.bt_search.setVisibility(View.VISIBLE);
            mIndyListView.setClearIconVisible(true);
            mIndyListView.drawRigthClick();
            mIndyListView.bt_search.setClickable(true);
            mIndyListView.llSearchClHistoryRcod.setVisibility(View.GONE);
        } else {
            mIndyListView.tvCancle.setVisibility(View.VISIBLE);
            mIndyListView.bt_search.setVisibility(View.GONE);
            mIndyListView.bt_search.setClickable(false);
            mIndyListView.setClearIconVisible(false);
            mIndyListView.mIndustryListView.setVisibility(View.GONE);
            mIndyListView.llSearchIndustrytab.setVisibility(View.GONE);
            mIndyListView.rl_no_datas.setVisibility(View.GONE);
            if (historyDynamicInfoList != null && historyDynamicInfoList.size() != 0) {
                mIndyListView.llSearchClHistoryRcod.setVisibility(View.VISIBLE);
                if (historyAdapter == null) {
                    loadHistoryRecord();
                }
            } else {
                mIndyListView.llSearchClHistoryRcod.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onLoadMore() {
        if (!nomoredate) {
            currentPage++;
            getSearchIndustryDynamic(currentPage, mKeyword, false, true);
        } else {
            mIndyListView.onLoadMoreComplete();
            Toast.makeText(mContext, R.string.no_more_datas, Toast.LENGTH_SHORT).show();
        }
    }
}
