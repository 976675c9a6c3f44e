/*
 * Shows a paged list of dynamic entries for the uid given in the arguments, fetched with
 * MBRetrofitClient.getDwDynamic. onCreateView records the current year, sets up the views,
 * requests page 1 and attaches the adapter. A pull at the bottom raises page and requests again. A
 * success on page 1 replaces the list, and later pages are appended. An empty page 1 swaps the
 * list for a placeholder. A failed or rejected load-more steps page back so the next pull retries
 * it. Pull-down refresh is off, and load-more is enabled on scroll only while the host has set
 * isOpenLoadMore.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.upLoading.BezierLayout;
import com.lorderel.contactsapp.comview.upLoading.IBottomView;
import com.lorderel.contactsapp.comview.upLoading.RefreshListenerAdapter;
import com.lorderel.contactsapp.comview.upLoading.TwinklingRefreshLayout;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.DwDynamic;
import com.lorderel.contactsapp.protocol.response.GetDwDynamic;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

@Instrumented
public class NewestDynamicFragment extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    /**
     * Page 1 replaces this reference with the server's list, later pages append to it, and the
     * adapter is handed the same reference through setList.
     */
    private List<DwDynamic> mList = new ArrayList<>();
    /**
     * One-based page number. onLoadMore raises it before each request, and a failure or a
     * non-"20000" code lowers it again.
     */
    private int page = 1;
    private RecyclAdapter mAdapter;
    private TwinklingRefreshLayout refreshLayout;
    private boolean isLoadMore;
    /**
     * Set by the host through setOpenLoadMore and read on every scroll event.
     */
    private boolean isOpenLoadMore;
    private RelativeLayout rl_null_datas;
    /**
     * Four-digit current year, compared with each entry's year to decide whether the year is
     * shown.
     */
    private String nowYear;
    private String mUid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newest_dynamic, container, false);
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date date = new Date();
        nowYear = format.format(date);
        if (getArguments() != null) {
            mUid = getArguments().getString("mUid");
        }
        initView();
        // The isLoadMore field is false by default, so the first request shows the progress
        // dialog.
        initData(isLoadMore);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecyclAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refresh);
        rl_null_datas = view.findViewById(R.id.rl_null_datas);
        BezierLayout headerView = new BezierLayout(getContext());
        refreshLayout.setHeaderView(headerView);
        // Zero wave and header height, disabled refresh and overscroll, and then a cleared header
        // leave only the bottom load-more footer active.
        refreshLayout.setWaveHeight(0);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setHeaderHeight(0);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setHeaderView(null);
        // The footer is a static layout; every animation callback is left empty.
        refreshLayout.setBottomView(new IBottomView() {
            @Override
            public View getView() {
                return View.inflate(getContext(), R.layout.item_footer_1, null);
            }

            @Override
            public void startAnim(float maxHeadHeight, float finalDragOffset) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {

            }

            @Override
            public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

            }

            @Override
            public void reset() {

            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //上拉加载更多
                page++;
                initData(true);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                //可隐藏
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Checked on every scroll, so a change made through setOpenLoadMore takes effect
                // on the next scroll.
                if (isOpenLoadMore) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    private void initData(boolean isLoadMore) {
        String SNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
        String UID = PreferenceManager.getInstance().getCurrentUID();
        // The request sends the session value, the argument uid and the page number as a string.
        MBRetrofitClient.getInstance().getDwDynamic(SNAPI, mUid, page + "")
                .enqueue(new MBJsonCallback<GetDwDynamic>() {

                    @Override
                    public void onStart() {
                        // Only a non-load-more request opens the dialog, while both outcomes call
                        // dismiss.
                        if (!isLoadMore) {
                            ProgressDialogUtils.create(getContext());
                        }
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(GetDwDynamic result) {
                        // The footer is always stopped. A code other than "20000" leaves the list
                        // unchanged and steps a load-more's page back, and msg is not shown.
                        refreshLayout.finishLoadmore();
                        String code = result.code;
                        String msg = result.msg;
                        ProgressDialogUtils.dismiss();
                        if ("20000".equals(code)) {
                            List<DwDynamic> dwDynamics = result.getRetval();
                            setDatas(dwDynamics);
                        } else if (isLoadMore) {
                            page--;
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDwDynamic> call, Throwable t) {
                        super.onFailure(call, t);
                        ProgressDialogUtils.dismiss();
                        // Stops the footer animation so another pull can start.
                        refreshLayout.finishLoadmore();
                        if (isLoadMore) {
                            page--;
                        }
                        ToastUtils.handleError(getContext(), t);
                    }
                });
    }

    private void setDatas(List<DwDynamic> datas) {
        if (datas != null && datas.size() > 0) {
            // Example: page 2 with ten items appends them after page 1's items.
            if (page > 1) {
                mList.addAll(datas);
            } else {
                mList = datas;
            }
            mAdapter.setList(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty page 1 hides the list and shows the placeholder. An empty later page only
            // shows a toast and keeps page raised. Example: if page 3 comes back empty, the next
            // pull asks for page 4.
            if (page == 1) {
                refreshLayout.setVisibility(View.GONE);
                // Each visibility change is also reported to VdsAgent.
                VdsAgent.onSetViewVisibility(refreshLayout, View.GONE);
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                rl_null_datas.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rl_null_datas, View.VISIBLE);
            }
            if (page > 1) {
                ToastUtils.showError(getContext(), "没有更多数据了");
            }
        }
    }

    private class RecyclAdapter extends RecyclerView.Adapter<RecyclAdapter.MyHolder> {
        private List<DwDynamic> list;

        public RecyclAdapter(List<DwDynamic> list) {
            this.list = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_content_new_dynamic, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // The entry's content text goes into the tv_visit_count view.
            String content = list.get(position).getContent();
            holder.tv_visit_count.setText(content);
            String date = list.get(position).getCreated_at();
            if (date != null) {
                // created_at is split at the space into date and time, then at "-" and ":". A
                // value without a space or with fewer parts throws an
                // ArrayIndexOutOfBoundsException here.
                String dateTime[] = date.split(" ");
                String datenow = dateTime[0];
                String timenow = dateTime[1];
                String dateParts[] = datenow.split("-");
                String timeParts[] = timenow.split(":");
                String yearsNow = dateParts[0];
                if (dateParts != null) {
                    // A year other than the current one shows year, month and day with Chinese
                    // unit characters; the current year shows only month and day.
                    if (!nowYear.equals(yearsNow)) {
                        //显示 年-月-日
                        holder.tv_mouth.setText(yearsNow + "年" + dateParts[1] + "月" + dateParts[2] + "日");
                    } else {
                        //显示 月--日
                        holder.tv_mouth.setText(dateParts[1] + "月" + dateParts[2] + "日");
                    }
                }
                if (timeParts != null) {
                    // Only hours and minutes are shown; seconds are dropped.
                    holder.tv_time.setText(timeParts[0] + ":" + timeParts[1]);
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public List<DwDynamic> getList() {
            return list;
        }

        /**
         * This only swaps the reference, so the caller must call notifyDataSetChanged afterwards.
         */
        public void setList(List<DwDynamic> list) {
            this.list = list;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView tv_time;
            TextView tv_mouth;
            TextView tv_visit_count;

            public MyHolder(View itemView) {
                super(itemView);
                tv_mouth = (TextView) itemView.findViewById(R.id.tv_mouth);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_visit_count = (TextView) itemView.findViewById(R.id.tv_visit_count);
            }
        }
    }

    public boolean isOpenLoadMore() {
        return isOpenLoadMore;
    }

    /**
     * The new value is read on the next scroll, not applied at once.
     */
    public void setOpenLoadMore(boolean openLoadMore) {
        isOpenLoadMore = openLoadMore;
    }
    /**
     * Each lifecycle override calls super first and then reports the same event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
