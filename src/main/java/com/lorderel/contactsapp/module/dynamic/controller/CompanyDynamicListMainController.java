/*
 * Loads a paged list of group dynamics into a fragment and handles comments and praise on them.
 * Each page is fetched with the stored SN and mGid, then merged into or replaces a shared list
 * that feeds the adapter. After every data change the measured list height goes to the callback.
 * Pull-to-refresh restarts at page 1; load-more advances currentPage and steps it back on error. A
 * CirclePresenter, made on each non-empty page, answers through the ICircleView update methods,
 * and a layout listener tracks keyboard height to scroll the commented item above the input bar.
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
import com.lorderel.contactsapp.comview.AdaptLoadMoreListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.ICircleView;
import com.lorderel.contactsapp.comview.ViewUtil;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.Event.common.CircleIsClickZanCommentEvent;
import com.lorderel.contactsapp.module.dynamic.activity.CompanyDynamicMainFragment;
import com.lorderel.contactsapp.module.dynamic.adapter.CompanyDyIndustryListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.CompanyDyIndustryMainListView;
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
 * 公司动态列表控制器
 */

public class CompanyDynamicListMainController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ICircleView, PtrHandler, AdaptLoadMoreListView.OnLoadMoreListener {

    private CompanyDyIndustryMainListView mIndyListView;
    private CompanyDynamicMainFragment mContext;
    private FragmentActivity mActivity;
    private LinearLayout mEditTextBody;
    private AdaptLoadMoreListView mIndustryListView;
    private CompanyDyIndustryListAdapter mListAdapter;

    /**
     * Height in px of the dynamic item being commented on, plus the heights of visible headers
     * when it is data position 0; read by getListviewOffset.
     */
    private int mSelectCircleItemH;
    /**
     * Distance in px from the chosen reply's view down to the bottom of its dynamic item, summed
     * through the parent chain; only used for REPLY comments.
     */
    private int mSelectCommentItemOffset;
    /**
     * Backing list given to the adapter; load-more appends to it, other loads replace the
     * reference with the response's own list.
     */
    private List<CircleDynamicInfo> dynamicInfoList = new ArrayList<>();
    private boolean isHaveData;
    private int mPostion;
    public CompanyDynamicListMainController.CallBackCompanyIndustry callback;
    private CirclePresenter mPresenter;
    private CommentConfig mCommentConfig;
    /**
     * One-based number of the last requested page; raised before a load-more request and lowered
     * again when that request fails or gets a non-success code.
     */
    private int currentPage = 1;
    /**
     * Set when a successful response carries an empty page; while true, onLoadMore ends without
     * requesting. Only onRefreshBegin clears it.
     */
    private boolean nomoredate = false;
    private int mScreenHeight;
    private int mEditTextBodyHeight;
    /**
     * Last computed keyboard height; layout passes that give the same value are ignored, so the
     * scroll runs once per change.
     */
    private int mCurrentKeyboardH;
    private int mCommentPosition;

    /**
     * 定义接口 高度
     */
    public interface CallBackCompanyIndustry {
        /**
         * Receives the pixel height from ViewUtil.setListViewHeightBasedOnChildren1 after each
         * data change to the list.
         */
        void setHeighCompany(int height);
    }


    /**
     * Group id sent with every dynamic request.
     */
    public String mGid;

    private String mType;
    private Call<GetCircleDynamicInfo> call;

    /**
     * This controller, passed to each CirclePresenter so its results come back into the update2
     * methods.
     */
    private ICircleView iCircleView;
    private final EditText mEditText;
    private ImageView sendIv;

    private View mRootView;
    private final RelativeLayout indyFragmentView;
    private RelativeLayout rlMsg;

    private final ImageView mNullImageView;
    private int mInformationHeight;
    /**
     * Code of the latest successful response; null until the first one arrives, and checked by
     * onLoadMore.
     */
    private String code;


    /**
     * Wires the views, builds the adapter over the shared list, installs the touch and send
     * listeners, starts the first page load and then attaches the keyboard observer. A comment is
     * only posted once a presenter exists, that is after a non-empty page has loaded.
     */
    public CompanyDynamicListMainController(CompanyDyIndustryMainListView mIndyListView, CompanyDynamicMainFragment mContext, FragmentActivity mActivity, LinearLayout mEditTextBody, AdaptLoadMoreListView mIndustryListView, View mRootView, String gid, String type, CallBackCompanyIndustry callback) {
        this.mIndyListView = mIndyListView;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mEditTextBody = mEditTextBody;
        this.mIndustryListView = mIndustryListView;
        iCircleView = this;
        this.mRootView = mRootView;
        this.mGid = gid;
        this.mType = type;

        this.callback = callback;

        mEditText = (EditText) mEditTextBody.findViewById(R.id.circleEt);

        mNullImageView = (ImageView) mRootView.findViewById(R.id.iv_null);
        mNullImageView.setVisibility(View.GONE);

        indyFragmentView = (RelativeLayout) mRootView.findViewById(R.id.fragment_conpany_dynamic_list);
        mListAdapter = new CompanyDyIndustryListAdapter(mContext.getActivity(), dynamicInfoList, mActivity, mType);

        mIndyListView.setIndyListAdapter(mListAdapter);


        // Reports a height at once, before any data arrives, so the host can size the empty list.
        int hei = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
        this.callback.setHeighCompany(hei);

        rlMsg = (RelativeLayout) mRootView.findViewById(R.id.rl_msg);

        mIndustryListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the list while the comment bar is open closes it and consumes the
                // touch, so the tap does not also reach a list item.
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
                if (mPresenter != null) {
                    String content = mEditText.getText().toString().trim();
                    // Blank or whitespace-only input shows a toast and returns with the bar still
                    // open; otherwise the bar is closed, even when no presenter exists yet.
                    if (TextUtils.isEmpty(content)) {
                        Toast toast = Toast.makeText(mActivity, R.string.comment_content_isnot_null, Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    }
                    mPresenter.addComment(content, mPostion, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
            }
        });


        // Neither refresh nor loadMore is set, so this first load shows the blocking progress
        // dialog.
        getIndustryDynamic(currentPage, false, false);


        setViewTreeObserver();
    }

    /**
     * 获得rootView的视图
     * 添加监听之后的事件处理
     */
    private void setViewTreeObserver() {
        indyFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                // The visible frame shrinks by the soft keyboard's height while the keyboard is
                // shown.
                indyFragmentView.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状况栏高度
                int screenH = indyFragmentView.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //r.top代表的是状态栏高度，在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // With r.top forced to the status bar height, the result does not depend on
                // immersive mode. Example: screenH 1920, r.bottom 1100, r.top 60 gives keyboardH
                // 1920 − 1040 = 880.
                int keyboardH = screenH - (r.bottom - r.top);

                if (keyboardH == mCurrentKeyboardH) {//有变化时才处理
                    return;
                }

                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;

                mEditTextBodyHeight = mEditTextBody.getHeight();

                mInformationHeight = rlMsg.getHeight();

                if (mIndustryListView != null && mCommentConfig != null) {
                    int position = mCommentConfig.dyPosition;//返回当前项索引
                    // Data position 0 scrolls to list row 0 so any header views stay above it;
                    // other positions are shifted past the headers.
                    if (position != 0) {
                        position += mIndustryListView.getHeaderViewsCount();//得到ListView头部的数量
                    }

                    // The offset places the item so its bottom, or the chosen reply, lines up just
                    // above the input bar.
                    mIndustryListView.setSelectionFromTop(position, getListviewOffset(mCommentConfig));//定位到指定的位置
                }
            }
        });
    }

    /**
     * 获取状态栏高度，
     *
     * @return 状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;

        // Looks up the platform dimension by name; the result stays 0 when no such resource id
        // exists.
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen",
                "android");

        if (resourceId > 0) {

            result = mActivity.getResources().getDimensionPixelSize(resourceId);

        }

        return result;
    }


    //行业动态列表
    public void getIndustryDynamic(int page, final boolean refresh, final boolean loadMore) {
        // The flags select the UI handling. With neither set this is an initial load with a
        // blocking progress dialog; refresh ends the pull header; loadMore appends and rolls back
        // currentPage on error. Every success or failure path calls onLoadMoreComplete.
        String sn = PreferenceManager.getInstance().getCurrentSNAPI();
        call = MBRetrofitClient.getInstance().getGroupDynamic(sn, mGid, page + "");
        call.enqueue(new MBJsonCallback<GetCircleDynamicInfo>() {

            @Override
            public void onStart() {
                if (!refresh && !loadMore)
                    ProgressDialogUtils.create(mContext.getActivity());
            }

            @Override
            public void onSuccess(GetCircleDynamicInfo getCircleDynamicInfo) {
                // An initial load closes its dialog, while refresh and load-more both end the pull
                // header.
                if (!refresh && !loadMore)
                    ProgressDialogUtils.dismiss();
                else
                    mIndyListView.refreshComplete();

                mIndyListView.onLoadMoreComplete();

                code = getCircleDynamicInfo.getCode();
                String msg = getCircleDynamicInfo.getMsg();

                // "20000" is treated as success; any other code takes the else branch.
                if ("20000".equals(code)) {

                    List<CircleDynamicInfo> list = getCircleDynamicInfo.getRetval();

                    if (list != null && list.size() > 0) {
                        mNullImageView.setVisibility(View.GONE);

                        // With load-more, the list passed to the adapter is the same object with
                        // new items; otherwise it is the response list itself.
                        if (loadMore) {
                            dynamicInfoList.addAll(list);
                        } else {
                            dynamicInfoList = list;
                        }

                        // A fresh presenter is made for each non-empty page and given to the
                        // adapter, so praise and comment actions need at least one loaded page.
                        mPresenter = new CirclePresenter(iCircleView, mActivity);
                        mListAdapter.setCirclePresenter(mPresenter);
                        initIndyListAdapter(dynamicInfoList);

                    } else {
                        // An empty page stops load-more until refresh. Only on page 1 is the list
                        // cleared and the empty image shown; items already loaded on later pages
                        // stay.
                        nomoredate = true;
                        if (page == 1) {
                            mNullImageView.setVisibility(View.VISIBLE);
                            dynamicInfoList = new ArrayList<>();
                            initIndyListAdapter(dynamicInfoList);
                        }

                    }
                } else {
                    // A non-success code shows the server message and, unless it answers a
                    // load-more, the empty image. It is also kept in code, which decides later
                    // load-more behaviour.
                    if (loadMore)
                        currentPage--;
                    ToastUtils.showError(mContext.getActivity(), msg);
                    if (!loadMore) mNullImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetCircleDynamicInfo> call, Throwable t) {
                super.onFailure(call, t);
                // Clean-up here follows onSuccess. The page rollback lets the next load-more retry
                // the same page, and code keeps its earlier value.
                if (!refresh && !loadMore)
                    ProgressDialogUtils.dismiss();
                else
                    mIndyListView.refreshComplete();

                mIndyListView.onLoadMoreComplete();
                if (loadMore)
                    currentPage--;

                ToastUtils.handleError(mActivity, t);
            }
        });
    }

    /**
     * The argument is used as the page number, and the load runs with a progress dialog;
     * currentPage and nomoredate are left as they are.
     */
    public void refresh(int position) {
        getIndustryDynamic(position, false, false);
    }


    /**
     * Points the adapter at the given list, redraws it, then remeasures and reports the height;
     * with a null adapter nothing happens.
     */
    private void initIndyListAdapter(List<CircleDynamicInfo> list) {

        if (mListAdapter != null) {

            mListAdapter.setmDatas(list);

            mListAdapter.notifyDataSetChanged();


            int hei = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
            callback.setHeighCompany(hei);
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        v.getId();
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        if (dynamicInfoList != null) {
            dynamicInfoList.get(position).getId();
        }

    }

    /**
     * Returning true consumes the long click with no action, so no normal item click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        return true;
    }


    public CompanyDyIndustryListAdapter getAdapter() {
        return mListAdapter;
    }

    /**
     * Appends the praise to the item at circlePosition in the adapter's own list, then remeasures;
     * a null item changes nothing.
     */
    @Override
    public void update2AddFavorite(int circlePosition, PraiseInfo addItem) {
        if (addItem != null) {
            mListAdapter.getmDatas().get(circlePosition).getPraise().add(addItem);
            mListAdapter.notifyDataSetChanged();

            int hei = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
            callback.setHeighCompany(hei);

        }
    }

    /**
     * Closes any progress dialog, then removes the first praise whose uid equals favortId. The
     * break right after remove stops the for-each before it steps on over the changed list.
     */
    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        ProgressDialogUtils.dismiss();
        if (favortId != null && mListAdapter != null) {

            for (PraiseInfo praiseInfo : mListAdapter.getmDatas().get(circlePosition).getPraise()
                    ) {
                if (praiseInfo.getUid().equals(favortId)) {
                    mListAdapter.getmDatas().get(circlePosition).getPraise().remove(praiseInfo);
                    break;
                }
            }
            mListAdapter.notifyDataSetChanged();

            int hei = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
            callback.setHeighCompany(hei);
        }
    }

    /**
     * commentConfig is stored, and is null when closing, before the keyboard appears. The layout
     * pass the keyboard triggers can then scroll to that item. Closing hides the keyboard and
     * posts CircleIsClickZanCommentEvent(false) on the default EventBus.
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {

        mCommentConfig = commentConfig;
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

            EventBus.getDefault().post(new CircleIsClickZanCommentEvent(false));

        }
    }

    /**
     * Offset is screen height minus item height, keyboard height and input bar height. Example:
     * 1920 − 400 − 880 − 120 = 520. For REPLY the reply's distance from the item bottom is added,
     * e.g. 520 + 150 = 670, so the reply rather than the item bottom meets the bar.
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) return 0;
        int listviewOffset = mScreenHeight - mSelectCircleItemH - mCurrentKeyboardH - mEditTextBodyHeight;
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            listviewOffset = listviewOffset + mSelectCommentItemOffset;

        }
        return listviewOffset;
    }

    /**
     * Turns the data position into an index among visible children: dyPosition + headers − first
     * visible. Example: dyPosition 5, 1 header and first visible 3 give child 3. For position 0
     * with headers on screen, their heights are added, matching the scroll to row 0.
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;
        int firstPosition = commentConfig.dyPosition;

        int headViewCounts = mIndustryListView.getHeaderViewsCount();//得到ListView头部的数量
        int firstPos = mIndustryListView.getFirstVisiblePosition();

        firstPosition = firstPosition + headViewCounts - firstPos;
        View selectCircleItem = mIndustryListView.getChildAt(firstPosition);//根据位置获取其view
        if (selectCircleItem != null) {
            mSelectCircleItemH = selectCircleItem.getHeight();//获取其高度
            if (headViewCounts > 0 && firstPos < headViewCounts) {
                if (commentConfig.dyPosition == 0) {
                    for (int i = firstPos; i < headViewCounts; i++) {
                        View childAt = mIndustryListView.getChildAt(i - firstPos);
                        int height = childAt.getHeight();
                        mSelectCircleItemH += height;
                    }
                }
            }
        }


        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    mSelectCommentItemOffset = 0;
                    View parentView;
                    // Walks up from the reply view to the dynamic item view, adding at each level
                    // the gap between the child's bottom and its parent's height. Example: bottom
                    // 80 in a parent 200 high gives 120; that parent's bottom 500 in an item 540
                    // high adds 40, for 160 in total.
                    do {
                        int subItemBottom = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem.getParent();
                        if (parentView != null) {
                            mSelectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                        selectCommentItem = parentView;
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * Appends the reply to the item at circlePosition and remeasures; the input is cleared even
     * when addItem is null.
     */
    @Override
    public void update2AddComment(int circlePosition, Reply addItem) {
        if (addItem != null) {
            mListAdapter.getmDatas().get(circlePosition).getReply().add(addItem);
            mListAdapter.notifyDataSetChanged();

            int hei = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
            callback.setHeighCompany(hei);
        }
        mEditText.setText("");
    }

    /**
     * Removes the first reply whose id equals commentId, then redraws and remeasures; when nothing
     * matches, the list and view stay unchanged.
     */
    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        List<Reply> list = mListAdapter.getmDatas().get(circlePosition).getReply();
        for (int j = 0; j < list.size(); j++) {
            if (commentId.equals(list.get(j).getId())) {
                list.remove(j);
                mListAdapter.notifyDataSetChanged();

                int hei = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
                callback.setHeighCompany(hei);
                break;
            }
        }
    }

    @Override
    public void onLoadMore() {

        if (!nomoredate) {

            // No request is made until a first response has set code; until then, and for the
            // code "50013", load-more ends without requesting. Any other code moves to the next
            // page.
            if (code == null || "".equals(code) || "null".equals(code)) {
                mIndyListView.onLoadMoreComplete();
            } else if ("50013".equals(code)) {
                mIndyListView.onLoadMoreComplete();
            } else {
                // The page is raised before the request; the error paths of getIndustryDynamic
                // lower it again.
                currentPage++;
                getIndustryDynamic(currentPage, false, true);
            }

        } else {
            mIndyListView.onLoadMoreComplete();
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh starts only when the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets paging and reloads page 1 as a refresh, so load-more becomes possible again after
        // an empty page.
        currentPage = 1;
        nomoredate = false;
        getIndustryDynamic(currentPage, true, false);
    }

}
