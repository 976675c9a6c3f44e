/*
 * Shows the posts of one circle as a list that loads 15 at a time and pages by the published_time
 * of the last loaded post. An empty cursor means a first load or refresh, which replaces the list;
 * any other cursor appends a page. Praise and reply results from the presenter change the loaded
 * items' lists in place and then redraw the adapter. Event bus messages send comments, remove
 * posts, hide the comment box, reload and pass a status to the adapter. initData relies on
 * onCreateView having bound recyclerView, and it registers this fragment so the @Subscriber method
 * gets events.
 */
package com.lorderel.contactsapp.circle.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ProgressDialogUtils;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.R2;
import com.lorderel.contactsapp.circle.app.MBCircleRetrofitClient;
import com.lorderel.contactsapp.circle.di.component.DaggerCircleDetailDynamicComponent;
import com.lorderel.contactsapp.circle.mvp.adapter.CircleDetailDynamicAdapter;
import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailDynamicContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePraiseInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleReplyInfo;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleDetailDynamicPresenter;
import com.lorderel.contactsapp.widget.comment_favort.CircleCommentConfig;
import com.lorderel.contactsapp.widget.comment_favort.CircleIsClickZanCommentEvent;
import com.lorderel.contactsapp.widget.comment_favort.ICircleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Serves both as the MVP view for the presenter and as the ICircleView that receives praise and
 * comment results.
 */
public class CircleDetailDynamicFragment extends BaseFragment<CircleDetailDynamicPresenter> implements CircleDetailDynamicContract.View ,ICircleView{

    @BindView(R2.id.recycle_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    CircleDetailDynamicAdapter mAdapter;
    /**
     * Circle id taken from the hosting activity's intent extra "fid" and sent with every page
     * request.
     */
    String fid;

    /**
     * Inflated once in initData and reused whenever the list is empty or a first load fails.
     */
    View empty;
    /**
     * Paging cursor: empty for the first page, otherwise the published_time of the last item in
     * the adapter.
     */
    String published_time = "";

    ArrayList<String> admin_uids;
    String ownerId;
    String status;

    /**
     * The extras become the arguments, where initData looks up "ownerId" and "admin_uids".
     */
    public static CircleDetailDynamicFragment newInstance(@Nullable Bundle extras) {
        CircleDetailDynamicFragment detailDynamicFragment = new CircleDetailDynamicFragment();
        detailDynamicFragment.setArguments(extras);
        detailDynamicFragment.published_time = "";
        return detailDynamicFragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCircleDetailDynamicComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_circle_detail_dynamic, viewGroup, false);
    }

    @Override
    public void setData(@Nullable Object o) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        fid = getActivity().getIntent().getStringExtra("fid");
        ownerId = getArguments().getString("ownerId");
        admin_uids = getArguments().getStringArrayList("admin_uids");
        // Inflated without a parent so it can be attached later as the adapter's empty view.
        empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_circle_empty, null);
        mPresenter.setCircleView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; the first page comes in through setNewData in loadData.
        mAdapter = new CircleDetailDynamicAdapter(null,ownerId,admin_uids);
        mAdapter.setCirclePresenter(mPresenter);
        recyclerView.setAdapter(mAdapter);

        // The first request uses the empty cursor, so it takes the refresh branch.
        loadData(published_time);

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // With no items there is no cursor, so a load-more request does nothing. If the
                // last item has published_time X, X becomes the cursor and the next page is asked
                // for with it.
                if (mAdapter != null && mAdapter.getData().size() > 0) {
                    published_time = mAdapter.getData().get(mAdapter.getData().size() - 1).published_time;
                    loadData(published_time);
                }
            }
        },recyclerView);


        // Opens the post detail route with the id of the tapped item.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                ARouter.getInstance().build("/main/dynamic/detail")
                        .withString("dynamicId",mAdapter.getData().get(position).getId())
                        .navigation();
        });

        // Any touch on the list hides the comment box and clears the comment config; returning
        // false leaves scrolling and clicks unaffected.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateEditTextBodyVisible(View.GONE, null);
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills recyclerView, which initData uses.
        View view = inflater.inflate(R.layout.fragment_circle_detail_dynamic, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取数据
     */
    public void loadData(final String published_time) {
        // The page size is sent as the string "15"; the same 15 is checked below to find the last
        // page.
        MBCircleRetrofitClient.getInstance().getCircleDetailDynamic(fid, published_time, String.valueOf(15))
                .enqueue(new RxSubscriber<CircleDynamicResponse>(getActivity()) {
            @Override
            public void onSuccess(CircleDynamicResponse circleDynamicResponse) {
                List<CircleDynamicInfo> datas = circleDynamicResponse.getStatuses();
                //适配器赋值
                if (TextUtils.isEmpty(published_time)) {
                    //下拉刷新
                    //如果第一次为空
                    if(datas == null || datas.size() == 0) {
                        // Clears the old items so that a refresh returning nothing shows the empty
                        // view and not stale posts.
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(empty);
                    }else {
                        mAdapter.setNewData(datas);
                        if(datas.size() < 15){
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd();
                        }
                    }

                } else {

                    //加载更多
                    if(datas == null || datas.size() == 0) {
                        mAdapter.loadMoreEnd();
                    }else {
                        mAdapter.addData(datas);
                        mAdapter.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onFailure(ServerException e) {
                // A failed first load shows the empty view; a failed load-more sets the adapter's
                // footer to its failed state.
                if (TextUtils.isEmpty(published_time)) {
                    //下拉刷新
                    mAdapter.setEmptyView(empty);
                } else {
                    //加载更多
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only requests with an empty cursor post the refresh-completed event; load-more
                // requests post nothing.
                if (TextUtils.isEmpty(published_time)) {
                    //下拉刷新
                    EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_refresh_completed"));
                }
            }
        });
    }


    //点赞返回数据
    @Override
    public void update2AddFavorite(int position, CirclePraiseInfo zanItem) {
        // A null result is ignored; position indexes the adapter data and must be in range.
        if (zanItem != null) {
            mAdapter.getData().get(position).getPraise().add(zanItem);
            mAdapter.notifyDataSetChanged();
        }
    }


    //取消点赞返回数据
    @Override
    public void update2DeleteFavort(int circlePosition, String currentAccount) {
        // The progress dialog is dismissed before the check, so it closes even when nothing is
        // removed.
        ProgressDialogUtils.dismiss();
        if (currentAccount != null && mAdapter != null) {
            // The iterator lets every praise whose uid matches be removed during the loop without
            // a ConcurrentModificationException.
            Iterator<CirclePraiseInfo> iterator = mAdapter.getData().get(circlePosition).getPraise().iterator();
            while (iterator.hasNext()) {
                CirclePraiseInfo zan = iterator.next();
                if (zan.getUid().equals(currentAccount)) {
                    iterator.remove();
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }



    /**
     * 增加评论
     *
     * @param circlePosition
     * @param addItem
     */
    @Override
    public void update2AddComment(int circlePosition, CircleReplyInfo addItem) {
        if (addItem != null) {
            List<CircleReplyInfo> commentsList = mAdapter.getData().get(circlePosition).getReply();
            commentsList.add(addItem);
            mAdapter.notifyDataSetChanged();
        }
        // The clear-comment event is posted even when addItem is null.
        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_clear_comment"));
    }


    /**
     * 删除评论
     *
     * @param circlePosition
     */
    @Override
    public void update2DeleteComment(int circlePosition, String replyid) {
        // Removes only the first reply whose id matches and redraws; with no match nothing
        // changes. replyid must not be null.
        List<CircleReplyInfo> commentsList = mAdapter.getData().get(circlePosition).getReply();
        for (int i = 0; i < commentsList.size(); i++) {
            if (replyid.equals(commentsList.get(i).getId())) {
                commentsList.remove(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }



    /**
     * 更新动态評論的样式
     *
     * @param visibility
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CircleCommentConfig commentConfig) {
        // Stores the config on the presenter so a later event_circle_comment sends with it; null
        // clears it.
        mPresenter.mCommentConfig = commentConfig;
        // Posts true only for VISIBLE; GONE or any other value posts false.
        EventBusManager.getInstance().post(new CircleIsClickZanCommentEvent(visibility == View.VISIBLE ? true : false));
    }

    @Subscriber
    private void event(CircleEventCenter event) {
        switch (event.getType()) {
            //发布评论
            case "event_circle_comment":
                // The event object's string form is the comment text, sent with the stored config;
                // the box is then hidden and the config cleared.
                mPresenter.addComment(String.valueOf(event.getObj()), mPresenter.mCommentConfig);
                updateEditTextBodyVisible(View.GONE, null);
                break;
            case "event_delete_dynamic":
                // The object is parsed through its string form. Example: obj 3 removes the item at
                // index 3 and animates that slot; if the list is then empty, the empty view is
                // set.
                int position = Integer.valueOf(String.valueOf(event.getObj()));
                if (mAdapter != null) {
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    if(mAdapter.getData().size() == 0) {
                        mAdapter.setEmptyView(empty);
                    }
                }
                break;
            case "event_circle_hide_comment":
                updateEditTextBodyVisible(View.GONE, null);
                break;
            case "event_circle_detail_dynamic_refresh":
                // Only an object equal to 0 reloads; the cursor is reset so loadData takes the
                // refresh branch.
                if (Integer.parseInt(String.valueOf(event.getObj())) == 0) {
                    published_time = "";
                    loadData(published_time);
                }
               break;
            case "event_circle_status":
                // The status is kept as a string, handed to the adapter, and the whole list is
                // redrawn.
                status = String.valueOf(event.getObj());
                mAdapter.setStatus(status);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }
}
