/*
 * Drives the industry-dynamics feed: it fetches pages of DynamicInfo from the server through
 * MBRetrofitClient, hands them to IndustryListAdapter and runs pull-to-refresh and load-more
 * paging. The constructor wires the views, then a posted handler message attaches a
 * CirclePresenter and requests page 1. Likes and comments go through that presenter, which calls
 * back the update2 methods to patch the adapter's list in place and post a DynamicCommitEvent.
 * When the comment box opens, the target item is measured, and on each keyboard-height change the
 * list is scrolled so that item ends just above the input bar.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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

import com.google.gson.Gson;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.ICircleView;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.Event.common.DynamicCommitEvent;
import com.lorderel.contactsapp.module.dynamic.activity.IndustryDyFragment;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.dynamic.adapter.IndustryListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.IndustryListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DynamicInfo;
import com.lorderel.contactsapp.protocol.model.Reply;
import com.lorderel.contactsapp.protocol.response.GetDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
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
 * Function : 行业动态控制器
 */

public class IndustryListController implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener , ICircleView,
        PtrHandler , LoadMoreListView.OnLoadMoreListener {

    private IndustryListView mIndyListView;
    private IndustryDyFragment mContext;
    private FragmentActivity mActivity;
    private LinearLayout mEditTextBody;
    private LoadMoreListView mIndustryListView;
    private ICircleView iCircleView;
    private View mRootView;
    private IndustryListAdapter mListAdapter;
    /**
     * The backing list for the feed; it is replaced by a non-append response and grown by
     * load-more responses, so its reference can change after the adapter was built with it.
     */
    private List<DynamicInfo> dynamicInfoList = new ArrayList<DynamicInfo>();//面板列表 保存从后台获取的数据
    private List<DynamicInfo> applyTypeMapCaChe;
    private CirclePresenter mPresenter;
    private CommentConfig mCommentConfig;
    /**
     * Passed as the position argument of addComment when a comment is sent; nothing in this class
     * assigns it, so it keeps its default of 0.
     */
    private int mPostion;
    private final EditText mEditText;//添加评论
    private ImageView sendIv;// 发送评论
    private RelativeLayout indyFragmentView;
    private final ImageView mNullImageView;
    private RelativeLayout rlMsg;
    /**
     * The latest feed request; each getIndustryDynamic call overwrites it.
     */
    private Call<GetDynamicInfo> call;

    /**
     * Views must be passed in already inflated: editTextBody must contain circleEt, and rootView
     * must contain iv_null, indy_fragment_view (with sendIv inside it) and rl_msg, or the
     * findViewById casts below fail.
     */
    public IndustryListController(IndustryListView mView, IndustryDyFragment context,
                                  FragmentActivity activity, LinearLayout editTextBody,
                                  LoadMoreListView listview, View rootView) {
        //将View层作为参数传入，可调用View层方法
        mIndyListView = mView;
        //在context参数里可以使用Activity的方法，如startActivity等
        mContext = context;
        //activity参数用于线程,与显示UI和提示用户
        mActivity = activity;
        //编辑评论文本区域
        mEditTextBody = editTextBody;
        //列表的包装上拉刷新的组件 .xml中的外框
        mIndustryListView = listview;
        // The presenter is given this controller as its ICircleView, so its results come back
        // through the update2 methods of this class.
        iCircleView = this;
        mRootView = rootView;
        //添加评论框
        mEditText = (EditText) mEditTextBody.findViewById(R.id.circleEt);

        // The adapter is created around dynamicInfoList while that list is still empty; data
        // arrives later through setmDatas.
        mListAdapter = new IndustryListAdapter(mContext.getActivity(),
                dynamicInfoList,mActivity);//将数据加载到列表中

        mNullImageView = (ImageView) mRootView.findViewById(R.id.iv_null);
        mNullImageView.setVisibility(View.GONE);

        //初始化列表
        mIndyListView.setIndyListAdapter(mListAdapter);

        indyFragmentView = (RelativeLayout) mRootView.findViewById(R.id.indy_fragment_view);
        rlMsg = (RelativeLayout) mRootView.findViewById(R.id.rl_msg);

        // 点击列表时收起评论框
        mIndustryListView.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes the touch, so a tap that only closes the comment box does
            // not also scroll or click the list.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });


        /**
         * 聚焦列表第一条
         */
        mIndustryListView.setSelection(0);
        sendIv = (ImageView) indyFragmentView.findViewById(R.id.sendIv);
        sendIv.setOnClickListener(this);
        // Starts the first load; the layout listener is registered right after so keyboard changes
        // are tracked from the start.
        getDataFromAChe();
        setViewTreeObserver();
    }

    /**
     * The worker thread only posts message 0; the real work runs in handler, which belongs to the
     * thread that built this controller.
     */
    private void getDataFromAChe() {
        new Thread(new Runnable() {
            @Override
            public void run() {
              Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread running the
     * constructor and handleMessage runs there, where touching views is allowed.
     */
    Handler handler = new Handler(){
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void handleMessage(Message msg){
            switch(msg.what) {
                // Shows whatever is in applyTypeMapCaChe first, then requests page currentPage (1 at
                // startup) to replace it.
                case 0:
                    if(mListAdapter != null) {
                        // The presenter is created here, before any request returns, so likes and
                        // comments on the first rows already have a presenter.
                        mPresenter = new CirclePresenter(iCircleView, mActivity);
                        mListAdapter.setCirclePresenter(mPresenter);
                        mListAdapter.setmDatas( applyTypeMapCaChe );
                        mListAdapter.notifyDataSetChanged();
                        getIndustryDynamic(currentPage, false, false);
                    }
                    break;
            }
        };
    };

    private void setViewTreeObserver() {
        // Keyboard height is inferred from the visible window frame on each global layout, since
        // the soft keyboard gives no direct callback.
        final ViewTreeObserver swipeRefreshLayoutVTO = indyFragmentView.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                indyFragmentView.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = indyFragmentView.getRootView().getHeight();
                // Forcing r.top to the status bar height makes the result the same whether or not
                // the status bar overlaps the content.
                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // Example: screen 1920, status bar 72 and visible frame bottom 1100 give 1920 -
                // (1100 - 72) = 892; with the keyboard closed the bottom is 1920 and the result is
                // just the 72 of the status bar.
                int keyboardH = screenH - (r.bottom - r.top);

                // Most layout passes do not change the keyboard height, so returning here avoids
                // scrolling the list on every layout.
                if (keyboardH == mCurrentKeyboardH) {//有变化时才处理
                    return;
                }

                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;//应用屏幕的高度
                mEditTextBodyHeight = mEditTextBody.getHeight();
                mInformationHeight = rlMsg.getHeight();

                // mCommentConfig is set only while a comment box is open (null after hiding), so
                // the list is repositioned only when a specific item is being commented on.
                if (mIndustryListView != null && mCommentConfig != null) {//实现listview中的内容显示
                    int offset = getListviewOffset(mCommentConfig);//滑动listview
                    // Row 0 stays at index 0 so any header views above it remain in view, matching
                    // the header heights added in the measure step; other rows are shifted past
                    // the headers to get their ListView index.
                    int position = mCommentConfig.dyPosition == 0 ? mCommentConfig.dyPosition : mCommentConfig.dyPosition + mIndustryListView.getHeaderViewsCount(); // 第几个列表项置顶
                    mIndustryListView.setSelectionFromTop(position, offset);
                }
            }
        });
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Stays 0 when the platform has no status_bar_height dimension, which makes the frame
        // correction use a top of 0.
        int result = 0;
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /***
     * 从后台获取行业动态并显示到行业动态面板上，并缓存到本地
     */
    public void getIndustryDynamic(int ipage, boolean isPullRefresh, boolean isAppend) {

        // The page number is sent to getindustrydynamic as a decimal string, for example page 4
        // becomes "4".
        String snApi = PreferenceManager.getInstance().getCurrentSNAPI();
        int page = ipage;
        String msize = String.valueOf(page);
        call = MBRetrofitClient.getInstance().getindustrydynamic(snApi, msize);

        call.enqueue(new MBJsonCallback<GetDynamicInfo>() {

            @Override
            public void onStart() {
                if (!isPullRefresh && isAppend) {

                }
            }

            /**
             * 请求成功时回调
             * @param data 请求成功返回的数据
             */
            @Override
            public void onSuccess(GetDynamicInfo data) {
                // Only refresh or append requests stop the pull-to-refresh header, but the
                // load-more footer is always reset.
                if (isPullRefresh || isAppend) {
                    mIndyListView.refreshComplete();
                }
                mIndyListView.onLoadMoreComplete();
                String code = data.getCode();
                String msg = data.getMsg();
                mIndyListView.lin_dig.setVisibility(View.GONE);
                // Only code "20000" counts as success; any other code shows the server message and,
                // unless it answers a load-more, the empty image.
                if ("20000".equals(code)) {
                    List<DynamicInfo> dynamicInfos = data.getRetval();
                    if (dynamicInfos != null && dynamicInfos.size() > 0 ) {
                        mIndyListView.lin_dig.setVisibility(View.GONE);
                        mNullImageView.setVisibility(View.GONE);
                        // Only page 1 is written to the local cache, so the cache holds the newest
                        // first page rather than the whole scrolled list.
                        if(ipage == 1){
                            saveAsAche(dynamicInfos);
                        }
                        if(isAppend){
                            dynamicInfoList.addAll(dynamicInfos);
                        }else{
                            // A replacing load swaps in the response list itself; later appends
                            // then add to that same list.
                            dynamicInfoList = dynamicInfos;
                        }
                        mPresenter = new CirclePresenter(iCircleView, mActivity);
                        mListAdapter.setCirclePresenter(mPresenter);
                        initIndyListAdapter(dynamicInfoList );
                    } else {
                        // An empty success means the server has no more pages; onLoadMore stops
                        // requesting until onRefreshBegin clears this flag.
                        nomoredate = true;
                        mIndyListView.lin_dig.setVisibility(View.GONE);
                        // Empty page 1 means the feed itself is empty, so the list is cleared and
                        // the empty image shown; an empty later page only reports that there is
                        // nothing more.
                        if (ipage == 1) {
                            mNullImageView.setVisibility(View.VISIBLE);
                            dynamicInfoList = new ArrayList<DynamicInfo>();
                            initIndyListAdapter(dynamicInfoList);
                        } else {
                            ToastUtils.showError(mContext.getActivity(),R.string.no_more_datas);
                        }
                    }
                } else {
                    // Undoes the increment made by onLoadMore so the same page is requested again
                    // next time; for example page 3 failing goes back to 2.
                    if (isAppend) {
                        currentPage -= 1;
                    }
                    ToastUtils.showError(mContext.getActivity(), msg);
                    if (!isAppend) mNullImageView.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 请求失败时回调
             * @param call 用于请求json接口返回的类
             * @param t 异常
             */
            @Override
            public void onFailure(Call<GetDynamicInfo> call, Throwable t) {
                super.onFailure(call, t);
                if (isPullRefresh || isAppend) {
                    mIndyListView.refreshComplete();
                }
                mIndyListView.onLoadMoreComplete();
                mIndyListView.lin_dig.setVisibility(View.GONE);
                // Same rollback as for an error code: a failed load-more leaves currentPage on the
                // last page that actually loaded.
                if (isAppend) {
                    currentPage -= 1;
                }
                ToastUtils.handleError(mContext.getActivity(), t);
            }
        });
    }

    /**
     * 将获取到的行业动态list保存在本地
     * @param list
     */
    private void saveAsAche(List<DynamicInfo> list) {
        // The list is stored as a JSON string under the key gsonIndustryList in ACache for the
        // current activity.
        Gson gson = new Gson();
        String data = gson.toJson(list);
        ACache.get(mContext.getActivity()).put("gsonIndustryList", data);
    }

    /**
     * Function : 获取行业动态
     *
     * @param page 页码
     */
    public void refresh(int page) {
        // Always a replacing load without refresh header handling; currentPage and nomoredate are
        // left as they are.
        getIndustryDynamic(page, false, false);
    }

    /**
     * Skipped while the adapter is null; otherwise the adapter gets the list reference and
     * redraws.
     */
    private void initIndyListAdapter(List<DynamicInfo> listDate) {
        if (mListAdapter != null) {
            mListAdapter.setmDatas(listDate);
            mListAdapter.notifyDataSetChanged();
        }
    }

    //向后台获取行业动态时的当前页数
    private int currentPage = 1;

    /**
     * 后台没有更多数据返回时为true，不再加载下一页
     */
    private boolean nomoredate = false;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position ,long id) {
        // Returning true marks long presses as handled without doing anything, so they do not fall
        // through as a normal click.
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_group_btn:
                break;
            case R.id.sendIv:
                // With no presenter the tap only closes the box; with an empty trimmed text the
                // toast shows and the box stays open so the user can keep typing.
                if (mPresenter != null) {
                    String content = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(mActivity, R.string.comment_content_isnot_null, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.addComment(content, mPostion, mCommentConfig);

                }
                // Closing the box also clears mCommentConfig, so later keyboard layout changes no
                // longer reposition the list.
                updateEditTextBodyVisible(View.GONE, null);
                break;
            case R.id.rl_partner:
                // Saving "1" as the partner flag and calling setPartnerShow on the view hides the
                // partner entry; the close button does the same without opening the page.
                PreferencesUtils.setPartnerShow(mActivity, "1");
                // Opens LorderelNewsActivity with a category title, a page address and a share
                // address as extras, then records the query event.
                Intent intent = new Intent(mContext.getActivity(), LorderelNewsActivity.class);
                intent.putExtra("category", mContext.getString(R.string.title_find_partner));
                intent.putExtra("url", "http://m.news.example/zazhi/html/partner/?from=singlemessage&isappinstalled=0");
                intent.putExtra("shareUrl", "http://m.news.example/zazhi/html/partner/?from=singlemessage&isappinstalled=0");
                mContext.startActivity(intent);
                mIndyListView.setPartnerShow();
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "partner", "query");
                break;
            case R.id.partner_close:
                PreferencesUtils.setPartnerShow(mActivity, "1");
                mIndyListView.setPartnerShow();
                MobclickAgentEvents.actionEvent(mContext.getActivity(), "partner", "close");
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public IndustryListAdapter getAdapter() {
        return mListAdapter;
    }


    @Override
    public void update2AddFavorite(int circlePosition, PraiseInfo praiseInfo) {
        // Dismisses any shared progress dialog even when the like failed and praiseInfo is null.
        ProgressDialogUtils.dismiss();
        if (praiseInfo != null && mListAdapter != null) {
            // circlePosition indexes the adapter's current data list, so it must still point at
            // the same row the like was made on.
            mListAdapter.getmDatas().get(circlePosition).getPraise().add(praiseInfo);
            mListAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new DynamicCommitEvent());
        }
    }


    @Override
    public void update2DeleteFavort(int circlePosition, String praiseId) {
        ProgressDialogUtils.dismiss();
        if (praiseId != null && mListAdapter != null) {
            // Removes only the first praise whose uid matches; the break is required because
            // removing from a list inside a for-each loop would throw on the next iteration.
            for (PraiseInfo praiseItem : mListAdapter.getmDatas().get(circlePosition).getPraise()) {
                if (praiseItem.getUid().equals(praiseId)) {
                    mListAdapter.getmDatas().get(circlePosition).getPraise().remove(praiseItem);
                    break;
                }
            }
            mListAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new DynamicCommitEvent());
        }
    }


    /**
     * Function : 改变评论DialogueView的可见性
     * @param visibility 可见性
     * @param commentConfig 评论的一参数配置，有利于回调
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // Hidden is set first, and the keyboard is then shown or hidden explicitly below according
        // to visibility.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Stored for onGlobalLayout; when hiding, the null config disables repositioning.
        mCommentConfig = commentConfig;

        // 改变整个底部布局的可见性
        mEditTextBody.setVisibility(visibility);

        // Measuring happens before the keyboard is shown, so the item heights and offsets are
        // ready when the keyboard's layout change reaches onGlobalLayout.
        measureCircleItemHighAndCommentItemOffset(commentConfig);//得到要评论的那个条目在listview的什么位置

        if (View.VISIBLE == visibility) {
            // 显示软键盘
            mEditText.requestFocus();
            CommonUtils.showSoftInput(mEditText.getContext(), mEditText);

        } else if (View.GONE == visibility) {
            // 隐藏软键盘
            CommonUtils.hideSoftInput(mEditText.getContext(), mEditText);
        }
    }


    /**
     * 计算传给ListView的setSelectionFromTop函数的offset
     *
     * @param commentConfig
     * @return
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        // With no config there is no target item, so the list is not shifted.
        if (commentConfig == null) {
            return 0 ;
        }
        // The target item's top is placed so its bottom lands just above the input bar; for
        // example 1920 - 400 - 892 - 120 = 508 pixels from the top of the list.
        int listviewOffset = mScreenHeight - mSelectCircleItemH - mCurrentKeyboardH - mEditTextBodyHeight ;
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {//回复评论
            // For a reply the item is pushed down further by the distance from the chosen comment
            // to the item's bottom, so that comment rather than the item's bottom sits above the
            // input bar; 508 + 60 gives 568.
            listviewOffset = listviewOffset + mSelectCommentItemOffset ;
        }
        return listviewOffset;
    }
    /**
     * Last keyboard height seen by the layout listener; starts at 0, so the first computed height
     * always counts as a change.
     */
    private int mCurrentKeyboardH ;
    private int mScreenHeight ;
    private int mEditTextBodyHeight ;
    private int mSelectCommentItemOffset ;
    private int mSelectCircleItemH ;
    private int mInformationHeight;

    /**
     * 获取要评论的那个条目在listview的什么位置
     *
     * @param commentConfig 评论配置信息
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        // A null config (hiding the box) leaves the previous measurements unchanged.
        if (commentConfig == null)
            return;
        int firstPosition = mIndustryListView.getFirstVisiblePosition() ;
        int headerViewsCount = mIndustryListView.getHeaderViewsCount();
        //得到要评论的条目 这里即为每个条目的评论人和点赞人整个部分
        View selectCircleItem = mIndustryListView.getChildAt(commentConfig.dyPosition + headerViewsCount - firstPosition);
        if (selectCircleItem != null) {
            mSelectCircleItemH = selectCircleItem.getHeight();
            // 评论第一条且头部可见时，加上可见头部的高度
            if (headerViewsCount > 0 && firstPosition < headerViewsCount && commentConfig.dyPosition == 0) {
                for (int i = firstPosition; i < headerViewsCount; i++) {
                    mSelectCircleItemH += mIndustryListView.getChildAt(i - firstPosition).getHeight();
                }
            }
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) //回复评论
        {
            //得到条目的ListView评论内容
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv == null){
                return;
            }
            // 找到要回复的评论view,计算出该view距离所属动态底部的距离
            View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
            if (selectCommentItem != null) {
                // 选择的commentItem距选择的CircleItem底部的距离
                mSelectCommentItemOffset = 0;
                View parentView = selectCommentItem;
                // Walks up from the comment view to the item view, adding at each level the gap
                // between the child's bottom and its parent's height; for example gaps of 40 and
                // 20 give an offset of 60.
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


    @Override
    public void update2AddComment(int circlePosition, Reply addReply) {
        if (addReply != null) {
            // The reply is appended to the row's own reply list and the input text is cleared
            // whether or not the reply came back.
            mListAdapter.getmDatas().get(circlePosition).getReply().add(addReply);
            mListAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new DynamicCommitEvent());
        }
        //清空输入框
        mEditText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String replyId) {
        List<Reply> comments = mListAdapter.getmDatas().get(circlePosition).getReply();
        // Removes the first reply whose id equals replyId and returns right away; with no match
        // nothing is redrawn and no event is posted.
        for (int i = 0; i < comments.size(); i++) {
            if (replyId.equals(comments.get(i).getId())) {
                comments.remove(i);
                mListAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new DynamicCommitEvent());
                return;
            }
        }
    }

    @Override
    public void onLoadMore() {//上拉加载更多

        // The page is increased before the request and rolled back in the callbacks if that page
        // fails to load.
        if(!nomoredate) {
            currentPage += 1;
            getIndustryDynamic(currentPage, false, true);
        } else {
            // With no more data the footer is only reset, and no request is made.
            mIndyListView.onLoadMoreComplete();
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when the default check finds the content can be pulled
        // down, that is, the list is scrolled to its top.
        boolean canDoRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        return canDoRefresh;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refreshing starts paging over: page 1 replaces the list and the no-more-data flag is
        // cleared so load-more works again.
        currentPage = 1;
        nomoredate = false;
        getIndustryDynamic(currentPage, true, false);
    }

}
