/*
 * Shows the member list of one circle, fetched 15 at a time for the id read from the host
 * activity's intent extra "fid". When the circle status is "1" or "2", it replaces the list with
 * an empty view and a status button instead. initData registers for bus events, starts the
 * friend-id fetch and the first page load, and wires load-more to advance page and call loadData.
 * The status is set only by the "event_circle_status" event and is shared by the loadData
 * callbacks and the event handler, which apply the same three-way rule. A finished first-page load
 * is announced on the event bus.
 */
package com.lorderel.contactsapp.circle.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.LogUtil;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.R2;
import com.lorderel.contactsapp.circle.app.MBCircleRetrofitClient;
import com.lorderel.contactsapp.circle.mvp.adapter.CircleDetailMemberAdapter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleMemberInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleMemberResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePersonIdsResonse;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @function 圈子详情成员列表
 */

public class CircleDetailPeopleBaseFragment extends BaseFragment {
    /**
     * Current 1-based page. Load-more increments it before each request, a failed load-more steps
     * it back, and refresh and status events reset it to 1.
     */
    int page = 1;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    CircleDetailMemberAdapter mAdapter;
    /**
     * Kept after each response so a status event can redraw page 1 without a new request.
     */
    private List<CircleMemberInfo> mData; //返回集合
    /**
     * Status string from the last "event_circle_status" event. It stays null until one arrives,
     * and null lets the member list show.
     */
    String status;
    /**
     * Inflated in initData and set as the adapter's empty view whenever the status is "1" or "2";
     * it holds tvStatus.
     */
    View empty;
    TextView tvStatus;
    String fid;
    /**
     * Replaced by the result of getCircleFriends and handed to the adapter once loaded.
     */
    private List<String> friendIds = new ArrayList<>();
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Passes extras through as fragment arguments. The member load reads "fid" from the activity
     * intent, not from these arguments.
     */
    public static CircleDetailPeopleBaseFragment newInstance(Bundle extras) {
        CircleDetailPeopleBaseFragment fragment = new CircleDetailPeopleBaseFragment();
        fragment.setArguments(extras);
        fragment.page = 1;
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_circle_detail_list, viewGroup, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * empty and tvStatus are built before the load starts because every load callback and status
     * event writes to them. loadFriendIds is started before mAdapter is assigned, and its callback
     * forwards the ids only if the adapter exists by then.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        fid = getActivity().getIntent().getStringExtra("fid");
        empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_circle_empty_detail_peoplebase, null);
        tvStatus = (TextView) empty.findViewById(R.id.tv_circle_empty_status);

        loadFriendIds();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no rows; loadData supplies them.
        mAdapter = new CircleDetailMemberAdapter(null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page first so loadData asks for the next one; onFailure steps it
                // back if the request fails.
                page++;
                loadData();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
        loadData();
        // The button acts only for status "1", posting the join event for other listeners.
        tvStatus.setOnClickListener(v -> {
            if ("1".equals(status)) {
                EventBusManager.getInstance().post(new CircleEventCenter("event_circle_detial_join"));
            }
        });
        // Opens the person route with the uid of the tapped member from the adapter's current
        // data.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build("/main/persion")
                .withString("uid", mAdapter.getData().get(position).getUid())
                .navigation());
    }

    /**
     * Requests the current page of 15 members for fid. The callbacks then use status and page to
     * decide whether to replace, append or hide rows.
     */
    private void loadData() {
        MBCircleRetrofitClient.getInstance().getCircleDetailMembers(fid, String.valueOf(page),
                String.valueOf(15), "-1").enqueue(new RxSubscriber<CircleMemberResponse>(getActivity()) {
            @Override
            public void onSuccess(CircleMemberResponse circleMemberResponse) {
                mData = circleMemberResponse.getMembers();
                // Status "1" or "2" hides the members behind the empty view whatever came back,
                // though mData still keeps the response.
                if ("1".equals(status)) {
                    tvStatus.setText("立即加入");
                    tvStatus.setBackgroundResource(R.drawable.bg_circle_detail_member_status_1);
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(empty);
                } else if ("2".equals(String.valueOf(status))) {
                    tvStatus.setText("待审核");
                    tvStatus.setBackgroundResource(R.drawable.bg_circle_detail_member_status_2);
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(empty);
                } else {
                    // The first page replaces the list. Fewer than 15 rows means there is no
                    // further page, e.g. 9 rows are set and load-more is ended.
                    if (page == 1) {
                        if (mData == null || mData.size() == 0) {
                            mAdapter.setNewData(null);
                        } else {
                            mAdapter.setNewData(mData);
                            if (mData.size() < 15) {
                                mAdapter.loadMoreComplete();
                                mAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // Later pages are appended, and an empty page ends load-more. For example,
                        // with 30 members page 2 returns 15 and page 3 returns none, which stops
                        // paging.
                        if (mData != null && mData.size() != 0) {
                            mAdapter.addData(mData);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onFailure(ServerException e) {
                LogUtil.e("onFailure", GsonUtils.toJson(e));
                // A failed first page clears the list. A failed later page is rolled back so the
                // next load-more asks for it again, e.g. page 3 fails, page returns to 2, and the
                // retry requests 3.
                if (page == 1) {
                    mAdapter.setNewData(null);
                } else {
                    page--;
                    mAdapter.loadMoreFail();
                }
                // Runs after the page handling, so status "1" or "2" still shows the empty view
                // when the request fails.
                if ("1".equals(status)) {
                    tvStatus.setText("立即加入");
                    tvStatus.setBackgroundResource(R.drawable.bg_circle_detail_member_status_1);
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(empty);
                } else if ("2".equals(String.valueOf(status))) {
                    tvStatus.setText("待审核");
                    tvStatus.setBackgroundResource(R.drawable.bg_circle_detail_member_status_2);
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(empty);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only a first-page load posts the refresh-completed event; load-more pages do
                // not.
                if (page == 1) {
                    CircleEventCenter circleEventCenter = new CircleEventCenter("event_circle_detail_refresh_completed");
                    EventBusManager.getInstance().post(circleEventCenter);
                }
            }
        });
    }

    /**
     * Fetches friend ids for getCurrentSNAPI(). Failures are ignored, which leaves the previous
     * list in place.
     */
    private void loadFriendIds() {
        MBCircleRetrofitClient.getInstance().getCircleFriends(PreferenceManager.getCurrentSNAPI()).enqueue(new RxSubscriber<CirclePersonIdsResonse>() {
            @Override
            public void onSuccess(CirclePersonIdsResonse response) {
                friendIds = response.getFriend();
                // notifyDataSetChanged redraws the rows already shown so they pick up the friend
                // ids.
                if (mAdapter != null) {
                    mAdapter.setFriendIds(friendIds);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(ServerException e) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_detail_list, container, false);
        unbinder = ButterKnife.bind(this, view);//已自动加载布局
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings so recyclerView no longer refers to the destroyed view.
        unbinder.unbind();
    }

    /**
     * Receives bus events once initData has registered this fragment.
     */
    @Subscriber
    private void event(CircleEventCenter circleEventCenter) {
        switch (circleEventCenter.getType()) {
            case "event_circle_status":
                // String.valueOf turns a null obj into "null", which matches neither "1" nor "2"
                // and so falls through to the member-list branch.
                status = String.valueOf(circleEventCenter.getObj());
                if ("1".equals(status)) {
                    tvStatus.setText("立即加入");
                    tvStatus.setBackgroundResource(R.drawable.bg_circle_detail_member_status_1);
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(empty);
                } else if ("2".equals(String.valueOf(status))) {
                    tvStatus.setText("待审核");
                    tvStatus.setBackgroundResource(R.drawable.bg_circle_detail_member_status_2);
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(empty);
                } else {
                    // When the status is neither "1" nor "2", page 1 reuses the cached mData as
                    // onSuccess does, and after load-more pages the list reloads from page 1.
                    if (page == 1) {
                        if (mData == null || mData.size() == 0) {
                            mAdapter.setNewData(null);
                        } else {
                            mAdapter.setNewData(mData);
                            if (mData.size() < 15) {
                                mAdapter.loadMoreComplete();
                                mAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        page = 1;
                        loadData();
                    }
                }
                break;
            case "event_circle_detail_people_refresh":
                // Page is reset even when no reload follows. obj must be an integer string or
                // parseInt throws NumberFormatException, and only the value 1 triggers loadData.
                page = 1;
                if (Integer.parseInt(String.valueOf(circleEventCenter.getObj())) == 1) {
                    loadData();
                }
                break;
        }
    }
}
