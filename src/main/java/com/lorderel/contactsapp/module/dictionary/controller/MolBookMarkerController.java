/*
 * Drives a screen listing followed wiki entries. It fetches entries from the server, merges them
 * into one list that feeds the adapter, and handles taps, pull-to-refresh, load-more and batch
 * unfollowing. The constructor builds the adapter, hands it to the list view and starts the first
 * load. The fields page and nomoredate are shared paging state: a refresh resets page to 1, each
 * non-empty response advances it, and an empty later response sets nomoredate so load-more stops
 * asking. After each load or unfollow it posts EventBus events saying whether the edit control
 * should show or edit mode should close.
 */
package com.lorderel.contactsapp.module.dictionary.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.dictionary.adapter.MyFollowBookMarkerAdapter;
import com.lorderel.contactsapp.module.dictionary.bean.BookMarkerFollowListResponse;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.mine.view.PurchaseListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MolBookMarkerController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener {

    /**
     * The view that owns the list, counters and edit buttons; every request path calls back into
     * it to end refresh and load-more indicators and to update the count.
     */
    private PurchaseListView mCollectListView;

    /**
     * Public because the adapter's selection list listStr and edit flag mEdit are read and set
     * from onClick and by callers through getAdapter.
     */
    public MyFollowBookMarkerAdapter mListAdapter;

    private Activity mContext;

    /**
     * mDatas holds only the latest response, while collectLists is the accumulated list given to
     * the adapter; item taps index into collectLists by row position.
     */
    private List<BookMarkerFollowListResponse.Data> mDatas = new ArrayList<>();
    private List<BookMarkerFollowListResponse.Data> collectLists = new ArrayList<>();

    public int page = 1; // 分页，默认第一页

    private boolean nomoredate; // 判断是否还有数据

    private int count = -1; // -1 -->请求服务器错误  0-->无数据  other-->还可以再请求
    /**
     * Empty or equal to the current user's id means the user's own list; any other value loads
     * that user's list and keeps the edit control hidden.
     */
    private String uid;

    public MolBookMarkerController(PurchaseListView collectListView, Activity context, String uid) {
        mCollectListView = collectListView;
        this.mContext = context;
        this.uid = uid;
        initCollectListAdapter();
    }

    /**
     * The adapter sends what=4097 when the set of rows checked for deletion changes, and the
     * view's delete counter is refreshed from listStr; a Handler built this way is tied to the
     * Looper of the thread that creates the controller.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4097: // 选中待删除条目数变化
                    mCollectListView.setDeleteTv_num(mListAdapter.listStr.size());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The adapter gets mHandler so it can report selection changes, and the first load runs with
     * refresh=false so a blocking progress dialog is shown.
     */
    private void initCollectListAdapter() {

        mListAdapter = new MyFollowBookMarkerAdapter(mContext, mHandler);

        mCollectListView.setCollectListAdapter(mListAdapter);

        loadDatas(false);
    }

    /**
     * The refresh flag only chooses the feedback: false shows and then dismisses a progress
     * dialog, true ends the pull-to-refresh header instead; every outcome also ends the load-more
     * footer.
     */
    public void loadDatas(final boolean refresh) {
        Call<BookMarkerFollowListResponse> bookCollects = MBRetrofitClient.getInstance().myBookerMarker();

        // The own-list request is the default and is replaced by the other-user request only when
        // uid is non-empty and differs, so uid "" or the current id both load the user's own
        // entries.
        if (!TextUtils.isEmpty(uid) && !PreferenceManager.getCurrentUID().equals(uid)) {
            bookCollects = MBRetrofitClient.getInstance().otherBookerMarker(uid);
        }

        bookCollects.enqueue(new MBJsonCallback<BookMarkerFollowListResponse>() {
            @Override
            public void onStart() {
                if (!refresh) {
                    LogUtil.e("开始获取关注的百科列表");
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(BookMarkerFollowListResponse response) {
                LogUtil.e("获取关注的百科列表成功", GsonUtils.toJson(response));
                if (!refresh) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mCollectListView.refreshComplete();
                }
                mCollectListView.loadMoreComplete();
                mDatas = response.getBaikes();
                if (mDatas != null && mDatas.size() > 0) {

                    // The edit control is shown only when this response has entries and the list
                    // is the user's own.
                    EventBus.getDefault().post(new EventCenter("event_myfollow_book_marker_show_edit",
                            TextUtils.isEmpty(uid) || PreferenceManager.getCurrentUID().equals(uid) ? true : false));
                    count = mDatas.size();
                    // The first page replaces the list; after the assignment collectLists refers
                    // to the response's own list, so later pages are appended into that list.
                    if (page == 1) {
                        collectLists.clear();
                        collectLists = mDatas;
                    } else {
                        collectLists.addAll(mDatas);
                    }

                    // page moves on only after a non-empty response, e.g. the first load turns 1
                    // into 2 and the next load-more appends instead of replacing.
                    page++;
                } else {
                    // An empty response after the first page marks the end of data and stops
                    // load-more; an empty first page clears the list and hides the edit control.
                    if (page > 1) {
                        nomoredate = true;
                        ToastUtils.showShortMSG(mContext, "没有更多数据了！");
                    } else {
                        EventBus.getDefault().post(new EventCenter("event_myfollow_book_marker_show_edit", false));
                        collectLists.clear();
                    }

                }
                // The counter receives the size of this response alone, 0 when the response held
                // no list.
                mCollectListView.setTv_num(mDatas == null ? 0 : mDatas.size());
                mListAdapter.updateListView(collectLists);
            }

            @Override
            public void onError(ErrorResponse response) {
                super.onError(response);
                LogUtil.e("获取关注的百科列表成功出错");
                // Any failed load hides the edit control and ends whichever indicator the refresh
                // flag started.
                EventBus.getDefault().post(new EventCenter("event_myfollow_book_marker_show_edit", false));
                if (!refresh) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mCollectListView.refreshComplete();
                }
                mCollectListView.loadMoreComplete();
                ToastUtils.showError(mContext, response.getError().getMessage());
            }

            @Override
            public void onFailure(Call<BookMarkerFollowListResponse> call, Throwable t) {
                LogUtil.e("获取关注的百科列表失败", t.getMessage());
                EventBus.getDefault().post(new EventCenter("event_myfollow_book_marker_show_edit", false));
                if (!refresh) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mCollectListView.refreshComplete();
                }
                mCollectListView.loadMoreComplete();
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    /**
     * 取消关注的百科
     *
     * @param listStr
     */
    public void cancelCollects(final List<String> listStr) {
        // An empty selection returns before any request, so no dialog is shown.
        if (listStr.size() == 0) {
            return;
        }
        String ids = StringUtils.join(listStr.toArray(), ',');

        Call<FollowStatusResponse> responseCall = MBRetrofitClient.getInstance().cancelBaikeCollects(ids);
        responseCall.enqueue(new MBJsonCallback<FollowStatusResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(FollowStatusResponse response) {
                super.onSuccess(response);

                ToastUtils.showSuccess(mContext, "取消关注成功");
                // Walking from the end means removing row i leaves the indices below i unchanged;
                // the inner break stops after the first id that matches row i.
                for (int i = collectLists.size() - 1; i >= 0; i--) {
                    for (int j = 0; j < listStr.size(); j++) {
                        if (collectLists.get(i).getMol_id().equals(listStr.get(j))) {
                            mListAdapter.delectItem(i);
                            break;
                        }
                    }
                }
                // The count is read from the adapter after removal, so it reflects the rows still
                // shown.
                mCollectListView.setTv_num(mListAdapter.getCount());

                ProgressDialogUtils.dismiss();
                // The edit control stays visible only if rows remain, and the second event closes
                // edit mode whatever the outcome.
                EventBus.getDefault().post(new EventCenter("event_myfollow_book_marker_show_edit", mListAdapter.getCount() == 0 ? false : true));
                EventBus.getDefault().post(new EventCenter("event_myfollow_book_marker_open_edit", "close"));
            }


            @Override
            public void onError(ErrorResponse response) {
                super.onError(response);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, response.getError().getMessage());
            }

            @Override
            public void onFailure(Call<FollowStatusResponse> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
            }
        });
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.backBtn:
                mContext.finish();
                break;
            // Leaving edit mode keeps listStr as it is; entering edit mode clears it, so an old
            // selection never carries into a new edit session.
            case R.id.cancleBtn://取消删除
                mCollectListView.setBtnVisible(false);
                mListAdapter.mEdit = false;
                mListAdapter.notifyDataSetChanged();
                break;
            case R.id.deleteCollect://删除收藏
                // Sends every id currently checked in the adapter as one unfollow request.
                cancelCollects(mListAdapter.listStr);
                break;
            case R.id.editBtn:// 编辑按钮
                mCollectListView.setBtnVisible(true);
                mListAdapter.mEdit = true;//设置adapter为编辑模式
                mListAdapter.listStr.clear();
                mListAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_go://去百科
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("index", 3);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Guard for taps that arrive while the list is empty; position is used directly as an
        // index into collectLists.
        if (collectLists == null || collectLists.size() <= 0) {
            return;
        } else {
            BookMarkerFollowListResponse.Data data = collectLists.get(position);
            // Opens the wiki detail route with the current session token and the tapped entry's
            // id.
            ARouter.getInstance().build("/baike/wiki_detail").withString("token", PreferenceManager.getCurrentSNAPI()).withString("id", data.getMol_id()).navigation();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    public MyFollowBookMarkerAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when the list cannot scroll further up, that is when it
        // sits at the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting page before reloading makes the response replace the list rather than extend
        // it.
        page = 1;
        nomoredate = false;
        loadDatas(true);
    }

    private void showDialog(String strMessage, final int iWhichButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_delete_message1);
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * <p>Joins the elements of the provided array into a single String
     * containing the provided list of elements.</p>
     *
     * <p>Null objects or empty strings within the array are represented by
     * empty strings.</p>
     *
     * <pre>
     * join(null, *)               = null
     * join([], *)                 = ""
     * join([null], *)             = ""
     * join(["a", "b", "c"], ';')  = "a;b;c"
     * join([null, "", "a"], ';')  = ";;a"
     * </pre>
     *
     * @param array     the array of values to join together, may be null
     * @param separator the separator character to use
     * @return the joined String, {@code null} if null array input
     */
    public static String join(final Object[] array, final char separator) {
        if (array == null) {
            return null;
        }

        final int arraySize = array.length;
        // The capacity is only an initial estimate: first element length plus one, times the
        // count, with 16 for a null first element, e.g. ["ab","c","d"] gives (2+1)*3 = 9; the
        // buffer grows as needed.
        final int bufSize = (arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) + 1) * arraySize);
        final StringBuffer buf = new StringBuffer(bufSize);

        for (int i = 0; i < arraySize; i++) {
            // A separator goes before every element but the first and null elements add nothing,
            // so [null, "a"] with ',' gives ",a".
            if (i > 0) {
                buf.append(separator);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    /**
     * Same reset-and-reload as onRefreshBegin, for callers outside the pull gesture.
     */
    public void refresh() {
        page = 1;
        nomoredate = false;
        loadDatas(true);
    }

    @Override
    public void onLoadMore() {
        // Load-more passes refresh=true so no dialog appears, and since page is not reset the
        // response is appended; once nomoredate is set it only ends the footer.
        if (!nomoredate) {
            loadDatas(true);
        } else {
            mCollectListView.loadMoreComplete();
        }
    }
}
