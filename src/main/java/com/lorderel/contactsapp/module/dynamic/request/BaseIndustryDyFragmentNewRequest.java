/*
 * Abstract base for a news-feed list screen. It shows cached posts in a RecyclerView, hands
 * loading to a subclass, and handles likes, replies and the bottom comment box. The constructor
 * wires the views and listeners, then starts a background read of cached JSON. That thread posts
 * message 0 to the handler, which shows the cached or empty list and calls requestData. A global
 * layout listener records keyboard and screen heights, which getListviewOffset combines with item
 * heights measured when the comment box opens. The ICircleView callbacks edit the adapter's list
 * in place, refresh it and post a DynamicCommitEvent.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.comview.CommentAndFavort.ICircleView;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.Event.common.DynamicCommitEvent;
import com.lorderel.contactsapp.module.dynamic.adapter.IndustryDyFragmentAdapter;
import com.lorderel.contactsapp.module.dynamic.fragment.IndustryDyFragmentNew;
import com.lorderel.contactsapp.protocol.model.DynamicInfo;
import com.lorderel.contactsapp.protocol.model.Reply;
import com.lorderel.contactsapp.protocol.response.GetDynamicInfoNew;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 网络操作类
 */
public abstract class BaseIndustryDyFragmentNewRequest extends BaseRequest implements ICircleView, View.OnClickListener {

    //------------------动态模块---------------------
    /**
     * 动态模块 集合
     */
    public List<DynamicInfo> dynamicInfoList = new ArrayList<>();
    /**
     * Host fragment; used for smooth scrolling, its linearLayoutManager and its activity as the
     * cache context.
     */
    public IndustryDyFragmentNew mIndustryDyFragmentNew;
    /**
     * 没有数据标记
     */
    public boolean nomoredate = false;
    /**
     * 请求实体类
     **/
    public Call<GetDynamicInfoNew> call;
    /**
     * 分页请求开始的位置
     */
    public int page = 1;
    /**
     * 分页请求的最后加载数据的最大时间
     */
    public String max_time;
    /**
     * Parsed cache contents; stays null unless the background read finds a non-empty cached
     * string.
     */
    public List<DynamicInfo> applyTypeMapCaChe;
    public IndustryDyFragmentAdapter mListAdapter;
    public FragmentActivity mActivity;
    public RecyclerView mIndustryListView;//主页listview
    /**
     * A Handler built without a Looper argument binds to the constructing thread's Looper, so
     * handleMessage runs there rather than on the cache-reading thread.
     */
    protected Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled; with a null adapter nothing is shown and no request is
            // made.
            if (msg.what == 0 && mListAdapter != null) {
                // 适配器 List集合数据
                mPresenter = new CirclePresenter(iCircleView, mActivity);
                mListAdapter.setCirclePresenter(mPresenter);
                // The cached list wins when present; otherwise the adapter gets dynamicInfoList,
                // which starts empty.
                mListAdapter.setmDatas(applyTypeMapCaChe != null ? applyTypeMapCaChe : dynamicInfoList);
                mListAdapter.notifyDataSetChanged();
                // Loads fresh data only after the cached list is on screen, using page 1 and a
                // null max_time unless they were changed before this message arrived.
                requestData(page, max_time, true, false);
            }
        }
    };
    /**
     * Last keyboard height seen by the layout listener, starting at 0.
     */
    public int mCurrentKeyboardH;
    public int mEditTextBodyHeight;
    public int mSelectCircleItemH;
    public int mSelectCommentItemOffset;
    public int mScreenHeight;
    public LinearLayout mEditTextBody;//底部输入框布局
    public int mPostion;
    public EditText mEditText; // 评论输入框
    public CommentConfig mCommentConfig;
    public RelativeLayout indyFragmentView; // 是一个相对布局（包住整体）
    public int mInformationHeight;
    // ------------评论句柄-----------------
    public CirclePresenter mPresenter; // 评论封装
    public ICircleView iCircleView;
    public int mCommentPosition;
    public ImageView sendIv; // 发评论图标
    public RelativeLayout rlMsg;
    public View mRootView;

    public abstract void requestData(int page, String max_time, boolean beginAhead, boolean isUpdate);

    /**
     * The adapter is built on dynamicInfoList itself, and mEditText is looked up before the touch
     * listener and send button use it.
     */
    public BaseIndustryDyFragmentNewRequest(IndustryDyFragmentNew mIndustryDyFragmentNew, FragmentActivity mActivity, LinearLayout mEditTextBody, RecyclerView mIndustryListView, View mRootView) {
        this.mIndustryDyFragmentNew = mIndustryDyFragmentNew;
        this.mActivity = mActivity;
        this.mEditTextBody = mEditTextBody;
        this.mIndustryListView = mIndustryListView;
        iCircleView = this;
        this.mRootView = mRootView;
        this.mEditText = (EditText) mEditTextBody.findViewById(R.id.circleEt);
        mListAdapter = new IndustryDyFragmentAdapter(dynamicInfoList);
        this.mIndustryListView.setAdapter(mListAdapter);
        indyFragmentView = (RelativeLayout) mRootView.findViewById(R.id.indy_fragment_view);
        rlMsg = (RelativeLayout) mRootView.findViewById(R.id.rl_msg);
        mIndustryListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the comment box is visible, a touch on the list only closes it and returns
                // true to consume the event; otherwise false lets the list scroll.
                if (BaseIndustryDyFragmentNewRequest.this.mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        mIndustryDyFragmentNew.smoothMoveToPosition(mIndustryListView, 0);
        sendIv = (ImageView) indyFragmentView.findViewById(R.id.sendIv);
        sendIv.setOnClickListener(this);
        // The cache read runs concurrently, so the handler may fire after setViewTreeObserver has
        // registered its listener.
        getDataFromAChe(); // 获取本地缓存数据
        setViewTreeObserver();
    }

    public void getDataFromAChe() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Same key that saveAsAche writes.
                String gsonIndustryList = ACache.get(mIndustryDyFragmentNew.getActivity()).getAsString("gsonIndustryList"); // 读取缓存
                if (gsonIndustryList != null && gsonIndustryList.length() > 0) {
                    Gson gson = new Gson();
                    // Stays unchanged when the cache is missing or empty, so the handler then
                    // passes dynamicInfoList to the adapter while applyTypeMapCaChe is still null.
                    applyTypeMapCaChe = gson.fromJson(gsonIndustryList, new TypeToken<List<DynamicInfo>>() {
                    }.getType());
                }

                // Sent even when nothing was cached, so requestData still runs.
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);

            }
        }).start();
    }

    public void setViewTreeObserver() {
        // Fires on every layout pass of the view tree, hence the early return when the keyboard
        // height has not changed.
        indyFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onGlobalLayout() {
                // 获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                // The visible display frame excludes the area covered by the soft keyboard.
                indyFragmentView.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = indyFragmentView.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // Everything outside the visible frame counts as keyboard: screenH 1920, r.top 60,
                // r.bottom 1000 gives 1920 - 940 = 980.
                int keyboardH = screenH - (r.bottom - r.top);

                if (keyboardH == mCurrentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                // Stored so getListviewOffset and the next layout pass see the new height.
                mCurrentKeyboardH = keyboardH;

                mScreenHeight = screenH;//应用屏幕的高度
                mEditTextBodyHeight = mEditTextBody.getHeight();
                mInformationHeight = rlMsg.getHeight();
                // Scrolls to the post being commented on only while a comment config is set;
                // hiding the box clears it.
                if (mIndustryListView != null && mCommentConfig != null) {
                    int startV = mCommentConfig.dyPosition;
                    int endV = mCommentConfig.dyPosition;
                    mIndustryDyFragmentNew.smoothMoveToPosition(mIndustryListView, endV);
                }
            }
        });
    }

    /**
     * 获取listview要偏移的量
     *
     * @param commentConfig
     * @return
     */
    public int getListviewOffset(CommentConfig commentConfig) {
        // Null config means no offset.
        if (commentConfig == null) {
            return 0;
        }
        // Example: screen 1920, item 400, keyboard 800, input bar 120 gives 600; a reply with a
        // comment offset of 50 gives 650.
        int listviewOffset = mScreenHeight - mSelectCircleItemH - mCurrentKeyboardH - mEditTextBodyHeight;
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + mSelectCommentItemOffset;
        }
        return listviewOffset;
    }


    /**
     * 获取状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the system dimension by name; an id of 0 means not found, and the height stays
        // 0.
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Serializes the given list with Gson under the key getDataFromAChe reads; the write runs on
     * the caller's thread.
     */
    public void saveAsAche(List<DynamicInfo> dynamicInfoList) {
        Gson gson = new Gson();
        String gsonIndustryList = gson.toJson(dynamicInfoList);
        ACache.get(mIndustryDyFragmentNew.getActivity()).put("gsonIndustryList", gsonIndustryList); // 存储数据
    }


    /**
     * Replaces the adapter's data with the given list; no-op when the adapter is null.
     */
    public void initIndyListAdapter(List<DynamicInfo> dynamicInfoList) {
        if (mListAdapter != null) {  // 适配器是否为null
            // 插入数据
            mListAdapter.setmDatas(dynamicInfoList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加点赞列表，刷新
     *
     * @param circlePosition
     * @param addItem
     */
    @Override
    public void update2AddFavorite(int circlePosition, PraiseInfo addItem) {
        // The progress dialog is dismissed even when addItem is null.
        ProgressDialogUtils.dismiss();
        if (addItem != null && mListAdapter != null) {
            // circlePosition indexes the adapter's data list; an out-of-range value throws.
            mListAdapter.getmDatas().get(circlePosition).getPraise().add(addItem);
            mListAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new DynamicCommitEvent());
        }
    }

    /**
     * 删除点赞，刷新
     *
     * @param circlePosition
     * @param favortId
     */
    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        ProgressDialogUtils.dismiss();
        if (favortId != null && mListAdapter != null) {
            // Removes only the first like whose uid equals favortId. The break is required because
            // removing inside a for-each and continuing would throw
            // ConcurrentModificationException.
            List<PraiseInfo> praises = mListAdapter.getmDatas().get(circlePosition).getPraise();
            for (PraiseInfo praiseItem : praises) {
                if (praiseItem.getUid().equals(favortId)) {
                    mListAdapter.getmDatas().get(circlePosition).getPraise().remove(praiseItem);
                    break;
                }
            }
            // Refreshes and posts the event even when no like matched.
            mListAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new DynamicCommitEvent());
        }
    }

    /**
     * 评论框显示或隐藏
     *
     * @param visibility
     * @param commentConfig
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The hide path passes null here, which clears the config and stops the layout listener
        // from scrolling.
        mCommentConfig = commentConfig;
        mEditTextBody.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mEditTextBody,visibility);
        // Item heights are measured before the keyboard opens, so the layout pass it triggers can
        // use them.
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            mEditText.requestFocus();
            KeyboardUtils.showSoftInput(mEditText);

        } else if (View.GONE == visibility) {
            // Hiding the keyboard waits 200 ms after the box is hidden.
            mEditText.postDelayed(() -> KeyboardUtils.hideSoftInput(mEditText), 200);

        }
    }

    /**
     *  计算选中动态item的高度及所选评论距该item底部的偏移
     *
     *  @param commentConfig
     */
    public void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;
        // ListView的LayoutManager对象
        int firstVisiblePosition = mIndustryDyFragmentNew.linearLayoutManager.findFirstVisibleItemPosition();

        // 根据ListView可见Item的位置，得到指定位置的View对象
        View selectCircleItem = mIndustryListView.getChildAt(commentConfig.dyPosition + 0 - firstVisiblePosition);

        if (selectCircleItem != null) {
            mSelectCircleItemH = selectCircleItem.getHeight();

        }
        if (commentConfig.commentType == CommentConfig.Type.REPLY && selectCircleItem != null) {
            //回复评论的情况
            RecyclerView commentLv = (RecyclerView)selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离

                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    mSelectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    // Walks up from the comment to the post view, adding at each level the gap
                    // between the child's bottom and its parent's height. A comment bottom of 300
                    // in a list 400 high adds 100; a list bottom of 500 in an item 520 high adds
                    // 20, for 120. The walk also ends at a null parent.
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View)parentView.getParent();
                        if (parentView != null) {
                            mSelectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);

                }
            }


        }
    }

    /**
     * 添加评论框，刷新数据通知
     *
     * @param circlePosition
     * @param addItem
     */
    @Override
    public void update2AddComment(int circlePosition, Reply addItem) {
        // A null reply skips the update, but the input text is still cleared below.
        if (addItem != null) {
            mListAdapter.getmDatas().get(circlePosition).getReply().add(addItem);
            mListAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new DynamicCommitEvent());
        }

        mEditText.setText("");

    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        // Removes the first reply whose id matches and returns at once, so the index shift after
        // removal never matters. With no match there is no refresh and no event.
        List<Reply> replies = mListAdapter.getmDatas().get(circlePosition).getReply();
        for (int i = 0; i < replies.size(); i++) {
            if (commentId.equals(replies.get(i).getId())) {
                replies.remove(i);
                mListAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new DynamicCommitEvent());
                return;
            }
        }

    }
}
