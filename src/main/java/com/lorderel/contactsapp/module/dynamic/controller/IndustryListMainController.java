/*
 * Drives a feed of industry posts that shows at most five entries and reports its measured height
 * to the host through CallBackIndustry. The constructor wires the views and adapter, then a
 * background thread reads a cached JSON copy of the first page from ACache and signals the
 * main-thread handler, which empties the adapter and requests currentPage. getIndustryDynamic
 * serves plain, pull-to-refresh and load-more requests, sharing currentPage and nomoredate with
 * onRefreshBegin and onLoadMore, and writes page 1 back to the cache. The ICircleView callbacks
 * change posts in place after praise or comment actions, and a layout listener tracks the keyboard
 * height to scroll the list.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.AdaptLoadMoreListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.CirclePresenter;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.comview.CommentAndFavort.CommentListView;
import com.lorderel.contactsapp.comview.CommentAndFavort.ICircleView;
import com.lorderel.contactsapp.comview.ViewUtil;
import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.module.Event.common.IndexKeyCloseEvent;
import com.lorderel.contactsapp.module.dynamic.activity.IndustryDyMainFragment;
import com.lorderel.contactsapp.module.dynamic.adapter.IndustryListAdapter;
import com.lorderel.contactsapp.module.dynamic.view.IndustryMainListView;
import com.lorderel.contactsapp.module.dynamic.view.SendMessageToFragment;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DynamicInfo;
import com.lorderel.contactsapp.protocol.model.Reply;
import com.lorderel.contactsapp.protocol.response.GetDynamicInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class IndustryListMainController implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, ICircleView, PtrHandler, AdaptLoadMoreListView.OnLoadMoreListener{
    private IndustryMainListView mIndyListView;
    private IndustryDyMainFragment mContext;
    private FragmentActivity mActivity;
    private LinearLayout mEditTextBody;
    private AdaptLoadMoreListView mIndustryListView;
    private IndustryListAdapter mListAdapter;
    private CirclePresenter mPresenter;
    /**
     * Last keyboard height seen by the layout listener; it starts at 0 and lets the listener skip
     * layouts where the height did not change.
     */
    private int mCurrentKeyboardH;
    /**
     * Height of the selected post row, set by measureCircleItemHighAndCommentItemOffset and read
     * by getListviewOffset.
     */
    private int mSelectCircleItemH;

    /**
     * Distance from the bottom of the chosen comment down to the bottom of its post row; it is
     * added to the scroll offset only for replies.
     */
    private int mSelectCommentItemOffset;

    private int mScreenHeight;

    private int mEditTextBodyHeight;
    private ImageView sendIv;
    private RelativeLayout rlMsg;
    private CommentConfig mCommentConfig;


    private View mRootView;

    public CallBackIndustry callback;

    private final EditText mEditText;

    private final ImageView mNullImageView;
    private final RelativeLayout indyFragmentView;
    /**
     * Posts parsed from the cache on the background thread; it stays null when the cache entry is
     * missing or empty.
     */
    private List<DynamicInfo> applyTypeMapCaChe;
    private int mPostion;
    private int mCommentPosition;
    private int mInformationHeight;
    private ICircleView iCircleView;
    /**
     * Initialized here because the constructor hands this list to the adapter; getIndustryDynamic
     * later replaces or extends it.
     */
    private List<DynamicInfo> dynamicInfoList = new ArrayList<>();
    private SendMessageToFragment sendMessageToFragment;

    /**
     * Receives the list's measured height after every data change, so the host can size the list
     * to fit its rows.
     */
    public interface CallBackIndustry{
        void setHeigh(int heigh);
    }

    /**
     * Field initializers, including handler, run before this body, so the handler exists by the
     * time the cache thread posts to it.
     */
    public IndustryListMainController(IndustryMainListView indyListView, IndustryDyMainFragment context,
                                      FragmentActivity activity, LinearLayout editTextBody, AdaptLoadMoreListView listView, View rootView, CallBackIndustry callback) {
        this.mIndyListView = indyListView;
        this.mContext = context;
        this.mActivity = activity;
        this.mEditTextBody = editTextBody;
        this.mIndustryListView = listView;
        this.iCircleView = this;
        this.mRootView = rootView;
        this.callback = callback;

        mEditText= (EditText) editTextBody.findViewById(R.id.circleEt);
        mListAdapter = new IndustryListAdapter(mContext.getActivity(),dynamicInfoList, mActivity);
        mNullImageView = (ImageView) mRootView.findViewById(R.id.iv_null);
        mNullImageView.setVisibility(View.GONE);
        mIndyListView.setIndyListAdapter(mListAdapter);
        // Reports the height of the still-empty list right away.
        callback.setHeigh(ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView));

        indyFragmentView = (RelativeLayout) mRootView.findViewById(R.id.indy_fragment_view);
        rlMsg = (RelativeLayout) mRootView.findViewById(R.id.rl_msg);

        // While the comment input is visible, the first touch on the list only closes it and is
        // consumed by returning true, so that touch neither scrolls nor clicks.
        mIndustryListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mEditTextBody.getVisibility()==View.VISIBLE){
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });

        sendIv = (ImageView) indyFragmentView.findViewById(R.id.sendIv);
        sendIv.setOnClickListener(this);
        // The cache read comes first; the handler it triggers starts the network request for
        // currentPage, which is still 1 here.
        getDataFromAChe();
        setViewTreeObserver();
    }



    /**
     * Reading and parsing run off the main thread; the result goes to applyTypeMapCaChe, and the
     * handler is signalled with what 0 whether or not anything was read.
     */
    private void getDataFromAChe() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //开始建立缓存
                ACache aCache = ACache.get(mContext.getActivity());
                //读取缓存数据
                String gsonString = aCache.getAsString("gsonIndustryList");
                //当缓存数据不为空时，解析缓存数据
                if (gsonString!=null &&gsonString.length()>0){
                    Gson gson=new Gson();
                    applyTypeMapCaChe = gson.fromJson(gsonString, new TypeToken<List<DynamicInfo>>(){}.getType());
                }
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Tracks the soft keyboard from layout changes: the part of the window below the visible frame
     * is taken as the keyboard height.
     */
    private void setViewTreeObserver() {
        indyFragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onGlobalLayout() {
                final Rect r = new Rect();
                indyFragmentView.getWindowVisibleDisplayFrame(r);
                int statusBarH = getStatusBarHeight();//状态栏高度
                int screenH = indyFragmentView.getRootView().getHeight();
                // The top is pinned to the status bar height, so the visible height is always
                // measured from below the status bar.
                if(r.top != statusBarH){
                    r.top = statusBarH;
                }
                // Example: screen 1920, status bar 60, frame bottom 1200 with the keyboard open
                // gives 1920 - (1200 - 60) = 780; with no keyboard and bottom 1920 the result is
                // 60.
                int keyboardH = screenH - (r.bottom - r.top);
                if(keyboardH == mCurrentKeyboardH){//有变化时才处理，否则会陷入死循环
                    return;
                }

                // These heights are stored for getListviewOffset, which reads them instead of
                // measuring again.
                mCurrentKeyboardH = keyboardH;
                mScreenHeight = screenH;//应用屏幕的高度
                mEditTextBodyHeight = mEditTextBody.getHeight();
                mInformationHeight =  rlMsg.getHeight();

                //偏移listview
                if(mIndustryListView!=null && mCommentConfig!=null){

                    // Position 0 is used as-is and any other position is shifted past the header
                    // rows; for example dyPosition 3 with one header selects list row 4.
                    int selectedCircleAtScreenPostion = mCommentConfig.dyPosition==0?mCommentConfig.dyPosition:
                            mCommentConfig.dyPosition + mIndustryListView.getHeaderViewsCount();
                    // Scrolling changes the layout again, which fires this listener once more; the
                    // unchanged-height check above stops that from repeating.
                    mIndustryListView.setSelectionFromTop(selectedCircleAtScreenPostion, getListviewOffset(mCommentConfig));
                }
            }
        });
    }


    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when that resource
     * id is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = mActivity.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Holds the most recent request; each call to getIndustryDynamic overwrites it.
     */
    private Call<GetDynamicInfo> call;

    /**
     * Loads one page for a mode: both flags false is a plain load with a progress dialog, refresh
     * ends the pull-to-refresh header, and more appends to the loaded posts. The load-more footer
     * is ended on both success and failure. The page number is sent as a string along with the
     * stored API token.
     */
    public void getIndustryDynamic(int spage, final boolean refresh, final boolean more){
        PreferenceManager preferenceManager = PreferenceManager .getInstance();
        String token = preferenceManager.getCurrentSNAPI();
        String apage = spage+"";
        call = MBRetrofitClient.getInstance().getindustrydynamic(token, apage);
        call.enqueue(new MBJsonCallback<GetDynamicInfo>() {

            @Override
            public void onStart() {
                // Only the plain load shows a blocking dialog, because refresh and load-more have
                // their own indicators.
                if(!refresh&&!more){
                    ProgressDialogUtils.create(mContext.getActivity()
                            );
                }
            }

            @Override
            public void onSuccess(GetDynamicInfo getDynamicInfo) {
                if(!refresh&&!more){
                    ProgressDialogUtils.dismiss();
                }else{
                    mIndyListView.refreshComplete();
                }
                mIndyListView.onLoadMoreComplete();

                String code = getDynamicInfo.getCode();
                String msg = getDynamicInfo.getMsg();
                mIndyListView.lin_dig.setVisibility(View.VISIBLE);
                // Only code "20000" leads to list data. Any other code shows the server message
                // and, unless it answers a load-more, the empty image.
                if("20000".equals(code)){
                    List<DynamicInfo> retval = getDynamicInfo.getRetval();
                    if(retval!=null && retval.size()>0){
                        mIndyListView.lin_dig.setVisibility(View.VISIBLE);
                        mNullImageView.setVisibility(View.GONE);
                        // Only the first page is written to the cache, replacing the stored list.
                        if(spage==1){
                            saveAsAche(retval);
                        }

                        // Load-more appends in place; the other modes replace the list reference
                        // with the response's list.
                        if(more){
                            dynamicInfoList.addAll(retval);
                        }else{
                            dynamicInfoList = retval;
                        }

                        // A new presenter is created for each successful page and handed to the
                        // adapter.
                        mPresenter = new CirclePresenter(iCircleView, mActivity);
                        mListAdapter.setCirclePresenter(mPresenter);
                        // Only the first five posts of the accumulated list reach the adapter; see
                        // initIndyListAdapter.
                        initIndyListAdapter(dynamicInfoList);
                    }else{
                        // An empty page marks the end, so onLoadMore sends no more requests until
                        // onRefreshBegin clears the flag.
                        nomoredate = true;
                        mIndyListView.lin_dig.setVisibility(View.GONE);
                        // An empty first page clears the list and shows the empty image; an empty
                        // later page only shows a toast and keeps the posts already loaded.
                        if(spage==1){
                            mNullImageView.setVisibility(View.VISIBLE);
                            dynamicInfoList = new ArrayList<>();
                            initIndyListAdapter(dynamicInfoList);
                        }else{
                            ToastUtils.showError(mContext.getActivity(), R.string.no_more_datas);
                        }
                    }
                }else{
                    // Undoing the increment made by onLoadMore lets the next load-more ask for the
                    // same page; for example, a rejected request for page 3 leaves currentPage at
                    // 2.
                    if(more){
                        currentPage--;
                    }
                    ToastUtils.showError(mContext.getActivity(), msg);
                    if(!more) mNullImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GetDynamicInfo> call, Throwable e) {
                super.onFailure(call, e);
                if(!refresh&&!more){
                    ProgressDialogUtils.dismiss();
                }else{
                    mIndyListView.refreshComplete();
                }
                mIndyListView.onLoadMoreComplete();
                mIndyListView.lin_dig.setVisibility(View.GONE);
                // Same rollback as for an error code, so a failed load-more can be retried for the
                // same page.
                if(more){
                    currentPage--;
                }
                ToastUtils.handleError(mContext.getActivity(), e);
            }

        });


    }

    /**
     * Serializes the list with Gson under the key that getDataFromAChe reads, overwriting any
     * earlier entry.
     */
    private void saveAsAche(List<DynamicInfo> retval) {
        Gson gson=new Gson();
        String json = gson.toJson(retval);
        ACache aCache = ACache.get(mContext.getActivity());
        aCache.put("gsonIndustryList",json);
    }

    /**
     * Plain reload of the given page with the progress dialog; currentPage and nomoredate are left
     * unchanged.
     */
    public void refresh(int page) {
        getIndustryDynamic(page, false, false);

    }


    /**
     * Page of the latest load-more; onRefreshBegin resets it to 1, onLoadMore raises it, and it is
     * lowered again when that request fails.
     */
    private int currentPage = 1;
    /**
     * Set when a page comes back empty; it blocks onLoadMore until the next pull-to-refresh.
     */
    private boolean nomoredate = false;


    /**
     * Copies at most the first five posts into a new list for the adapter, holding the same post
     * objects as the source; for example 12 posts show 5 and 3 posts show 3. The list is then
     * measured and its height sent to the host.
     */
    private void initIndyListAdapter(List<DynamicInfo> listData) {
        if(mListAdapter!=null) {
            List<DynamicInfo> fiveData = new ArrayList<>();
            for (int index = 0; index < 5 && index < listData.size(); index++) {
                fiveData.add(listData.get(index));
            }
            mListAdapter.setmDatas(fiveData);
            mListAdapter.notifyDataSetChanged();
            int setHeigh = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
            callback.setHeigh(setHeigh);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.create_group_btn:
                break;
            // An empty trimmed input shows a toast and returns, leaving the input open. Otherwise
            // the input is closed, and the comment goes to the presenter first when one exists.
            case R.id.sendIv:
                if(mPresenter!=null){
                    String content = mEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(content)){
                        Toast.makeText(mActivity, R.string.comment_content_isnot_null, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.addComment(content, mPostion, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public IndustryListAdapter getAdapter(){
        return this.mListAdapter;
    }

    /**
     * circlePosition indexes the adapter's current data, which holds at most five posts; the
     * praise is added to that post, then the list is redrawn and measured again.
     */
    @Override
    public void update2AddFavorite(int circlePosition, PraiseInfo info) {
        // The progress dialog is closed whether or not info is null.
        ProgressDialogUtils.dismiss();
        if(info!=null){

            if(mListAdapter != null){
                mListAdapter.getmDatas().get(circlePosition).getPraise().add(info);
                mListAdapter.notifyDataSetChanged();
                int heigh = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
                callback.setHeigh(heigh);
            }
        }
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String uid) {
        ProgressDialogUtils.dismiss();
        if(uid!=null){
            if(mListAdapter != null){
                List<PraiseInfo> favortList = mListAdapter.getmDatas().get(circlePosition).getPraise();
                // Only the first praise with a matching uid is removed. The loop stops right after
                // the removal, because continuing a for-each over a list that has just changed can
                // throw ConcurrentModificationException.
                for(PraiseInfo item:favortList){
                    if(item.getUid().equals(uid)){
                        mListAdapter.getmDatas().get(circlePosition).getPraise().remove(item);
                        break;
                    }
                }
                mListAdapter.notifyDataSetChanged();
                int heigh = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
                callback.setHeigh(heigh);
            }
        }
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        EventBus.getDefault().post(new IndexKeyCloseEvent());
    }

    /**
     * Gives the distance from the list top at which the selected post is placed so that its bottom
     * sits just above the keyboard and the input body; for example 1920 - 300 - 780 - 120 = 720.
     * For a reply, the gap below the chosen comment is added, so that comment lands above the
     * input instead of the post bottom.
     */
    private int getListviewOffset(CommentConfig config){
        if(config==null){
            return 0;
        }
        int listviewOffset = mScreenHeight - mSelectCircleItemH - mCurrentKeyboardH - mEditTextBodyHeight;
        if(config.commentType == CommentConfig.Type.REPLY){
            listviewOffset = listviewOffset+mSelectCommentItemOffset;
        }

        return listviewOffset;
    }

    /**
     * Measures the selected post row, adding the heights of any headers still on screen when the
     * post is the first one. For a reply, it also sums the gaps below the chosen comment up to
     * that row.
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if(commentConfig==null)
            return;
        int firstPosition = mIndustryListView.getFirstVisiblePosition();
        int headViewCounts = mIndustryListView.getHeaderViewsCount();
        // The child index is counted from the first visible row; for example dyPosition 2 with one
        // header and first visible position 1 gives child 2. The child is null when the row is off
        // screen, and then mSelectCircleItemH keeps its old value.
        View selectCircleItem = mIndustryListView.getChildAt(commentConfig.dyPosition + headViewCounts - firstPosition);
        if(selectCircleItem!=null){
            mSelectCircleItemH = selectCircleItem.getHeight();
            if(headViewCounts>0 && firstPosition<headViewCounts){
                if(commentConfig.dyPosition==0){
                    for(int index = firstPosition;index<headViewCounts;index++){
                        View childAt = mIndustryListView.getChildAt(index);
                        mSelectCircleItemH+=childAt.getHeight();
                    }
                }
            }
        }

        if(commentConfig.commentType == CommentConfig.Type.REPLY){
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if(commentLv!=null){
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if(selectCommentItem!=null){
                    mSelectCommentItemOffset = 0;

                    // At each level, the space between the child's bottom and its parent's height
                    // is added; for example, a comment ending at 40 in a 100-high comment list
                    // adds 60, and that list ending at 250 in a 300-high row adds 50, for 110 in
                    // all.
                    do {
                        int bottom = selectCommentItem.getBottom();
                        selectCommentItem = (View) selectCommentItem.getParent();
                        if(selectCommentItem!=null){
                            mSelectCommentItemOffset+=(selectCommentItem.getHeight()-bottom);
                        }
                    }while (selectCommentItem!=null && selectCommentItem!=selectCircleItem);
                }
            }
        }
    }

    @Override
    public void update2AddComment(int circlePosition, Reply addItem) {
        if (addItem!=null) {
            mListAdapter.getmDatas().get(circlePosition).getReply().add(addItem);
            mListAdapter.notifyDataSetChanged();
            int heigh = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
            callback.setHeigh(heigh);
        }


        mEditText.setText("");
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        // Removes only the first reply whose id equals commentId, which must be non-null; when no
        // reply matches, nothing is redrawn.
        List<Reply> reply = mListAdapter.getmDatas().get(circlePosition).getReply();
        for(int i = 0;i<reply.size();i++){
            if(commentId.equals(reply.get(i).getId())){
                reply.remove(i);
                mListAdapter.notifyDataSetChanged();
                int heigh = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
                callback.setHeigh(heigh);
                break;
            }
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Delegates to the library's default check of whether the content can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        // A refresh restarts paging at 1 and clears the end flag, so load-more works again after
        // an empty page.
        currentPage = 1;
        nomoredate = false;
        getIndustryDynamic(currentPage, true, false);
    }

    @Override
    public void onLoadMore() {
        // At the end of data no request is sent, but onLoadMoreComplete is still called to end the
        // footer.
        if(!nomoredate){
            currentPage++;
            getIndustryDynamic(currentPage, false, true);
        }else {
            mIndyListView.onLoadMoreComplete();

        }
    }



    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        return true;
    }

    /**
     * Created without a Looper, this Handler runs on the thread that builds the controller. It
     * empties the adapter, reports the empty height, then loads page currentPage with both flags false, so
     * the progress dialog shows.
     */
    Handler handler = new Handler(){
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled; getDataFromAChe sends it once its cache read has
            // finished.
            if (msg.what==0){
                if (mListAdapter!=null){
                    //填充adapter中的circlePresenter
                    mPresenter = new CirclePresenter(iCircleView, mActivity);
                    mListAdapter.setCirclePresenter(mPresenter);
                    //先给adapter设置空数据
                    List<DynamicInfo> emptyList = new ArrayList<>();
                    mListAdapter.setmDatas(emptyList);
                    mListAdapter.notifyDataSetChanged();
                    int listViewHeight = ViewUtil.setListViewHeightBasedOnChildren1(mIndustryListView);
                    callback.setHeigh(listViewHeight);
                    System.out.println("dadadadadadad");
                    //加载数据，调用刷新方法启动网络加载，第二个参数设置为true/fasle代表要不要弹出刷新加载动画
                    getIndustryDynamic(currentPage, false,false);
                }
            }
        }
    };


}
