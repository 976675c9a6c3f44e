/*
 * Drives the drafts list screen: the constructor binds an adapter to the given list view and
 * starts a first load with a progress dialog. loadDatas fetches drafts, replaces the shown rows on
 * page 1 and appends them on later pages, and advances page after each non-empty response.
 * Pull-to-refresh and refresh() reset page and the end-of-list flag before reloading, while
 * onLoadMore stops requesting once that flag is set. Edit and cancel buttons toggle the adapter's
 * selection mode, the adapter reports the selection count back through mHandler, and deleteDrafts
 * removes the chosen ids on the server and then from the adapter. EventBus events tell other
 * components whether to show or close the edit option.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.dynamic.adapter.MolDrafitsAdapter;
import com.lorderel.contactsapp.module.dynamic.bean.DraftsResponse;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivity;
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

/**
 * Description: 草稿箱列表
 */

public class MolDraftsController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener {
    private PurchaseListView mCollectListView; // 草稿列表
    public MolDrafitsAdapter mListAdapter; // 列表数据显示的Adapter
    /**
     * Holds only the rows from the most recent response, not the accumulated list.
     */
    private List<DraftsResponse.Data> mDatas = new ArrayList<DraftsResponse.Data>(); // 全部列表数据
    /**
     * Rows currently handed to the adapter; onItemClick indexes it by list position, so it must
     * stay in step with the adapter.
     */
    private List<DraftsResponse.Data> collectLists = new ArrayList<DraftsResponse.Data>();// 显示是假如数据的列表数据
    /**
     * Set by an empty response after page 1 and cleared by refresh; while true, onLoadMore makes
     * no request.
     */
    private boolean nomoredate;// 是否还有更多了
    private Activity context;
    /**
     * Next page number to load; 1 means the following response replaces the list instead of
     * appending to it.
     */
    public int page = 1;// 网络请求页数
    private int count = -1; // 网络获取的数据数量
    /**
     * Receives messages from the adapter, which is given this handler in initCollectListAdapter.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The adapter keeps the selected draft ids in listStr, so its size is the number
                // of rows marked for deletion.
                case 4097: // 进行选择删除的个数显示
                    mCollectListView.setDeleteTv_num(mListAdapter.listStr.size());
                    break;
            }
        }
    };

    public MolDraftsController(PurchaseListView CollectListView, Activity context) {
        this.mCollectListView = CollectListView;
        this.context = context;
        initCollectListAdapter();

    }

    /**
     * 加载草稿箱列表的adapter
     */
    private void initCollectListAdapter() {
        mListAdapter = new MolDrafitsAdapter(context, mHandler);
        mCollectListView.setCollectListAdapter(mListAdapter);
        // Passing false makes the first load show the blocking progress dialog.
        loadDatas(false);
    }

    /**
     * 加载草稿箱列表数据
     */
    public void loadDatas(boolean is) {
        // The flag only decides whether onStart shows the progress dialog; refresh and load-more
        // pass true, so the list's own indicators show progress instead.
        MBRetrofitClient.getInstance().getDrafts().enqueue(new MBJsonCallback<DraftsResponse>() {
            @Override
            public void onStart() {
                if (!is) {
                    LogUtil.e("开始获取草稿箱列表");
                    ProgressDialogUtils.create(context);
                }
            }

            @Override
            public void onSuccess(DraftsResponse acceptResponse) {
                LogUtil.e("获取草稿箱列表成功", GsonUtils.toJson(acceptResponse));
                // Every outcome ends both the pull-to-refresh and the load-more indicators, so
                // neither is left spinning.
                ProgressDialogUtils.dismiss();
                mCollectListView.refreshComplete();
                mCollectListView.loadMoreComplete();
                mDatas = acceptResponse.getDrafts();
                if (mDatas != null && mDatas.size() > 0) {
                    EventBus.getDefault().post(new EventCenter<>("event_drafts_show_edit", true));
                    count = mDatas.size();
                    // Example: page 1 replaces collectLists and page becomes 2; the next non-empty
                    // response is appended and page becomes 3.
                    if (page == 1) {
                        collectLists.clear();
                        collectLists = mDatas;
                    } else {
                        collectLists.addAll(mDatas);
                    }

                    page++;
                } else {
                    // An empty page after the first means the end was reached, and further
                    // load-more calls stop requesting. An empty first page instead empties the
                    // list and hides the edit option.
                    if (page > 1) {
                        nomoredate = true;
                        ToastUtils.showShortMSG(context, "没有更多数据了！");
                    } else {
                        collectLists.clear();
                        EventBus.getDefault().post(new EventCenter<>("event_drafts_show_edit", false));
                    }
                }

                // Shows the size of the page just received, or 0 when the response had no draft
                // list.
                mCollectListView.setTv_num(mDatas == null ? 0 : mDatas.size());
                mListAdapter.updateListView(collectLists);
            }

            @Override
            public void onError(ErrorResponse response) {
                super.onError(response);
                LogUtil.e("获取草稿箱列表出错");
                // A failed load hides the edit option, like an empty first page.
                EventBus.getDefault().post(new EventCenter<>("event_drafts_show_edit", false));
                ProgressDialogUtils.dismiss();
                mCollectListView.refreshComplete();
                mCollectListView.loadMoreComplete();
                ToastUtils.showError(context, response.getError().getMessage());
            }

            @Override
            public void onFailure(Call<DraftsResponse> call, Throwable t) {
                LogUtil.e("获取草稿箱列表失败", t.getMessage());
                EventBus.getDefault().post(new EventCenter<>("event_drafts_show_edit", false));
                ProgressDialogUtils.dismiss();
                mCollectListView.refreshComplete();
                mCollectListView.loadMoreComplete();
                ToastUtils.handleError(context, t);

            }
        });

    }

    /**
     * 删除草稿数据的网络请求
     */
    public void deleteDrafts(final List<String> idList) {
        // An empty selection returns before any request or progress dialog.
        if (idList.size() == 0) {
            return;
        }
        // Example: ids ["12","15"] give "12,15", so the request path ends in /1.0/drafts/12,15 and
        // one call deletes all of them.
        String drafts_id = StringUtils.join(idList.toArray(), ',');
        MBRetrofitClient.getInstance().deleteDrafts(MBRetrofitClient.BASE_URL + "/1.0" + "/drafts/" + drafts_id).enqueue(new MBJsonCallback<FollowStatusResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(context);
            }

            @Override
            public void onSuccess(FollowStatusResponse followStatusResponse) {
                super.onSuccess(followStatusResponse);
                ToastUtils.showSuccess(context, "删除成功");
                // After the server confirms, each visible row whose draft id is in idList is
                // removed through the adapter, and the count label is set from the adapter's
                // remaining rows.
                for (int i = 0; i < collectLists.size(); i++) {
                    for (int j = 0; j < idList.size(); j++) {
                        if (collectLists.get(i).getDraft_id().equals(idList.get(j))) {
                            mListAdapter.delectItem(i);
                        }
                    }
                }
                mCollectListView.setTv_num(mListAdapter.getCount());
                ProgressDialogUtils.dismiss();
                // Tells listeners to close edit mode once deletion is done.
                EventBus.getDefault().post(new EventCenter<>("event_drafts_open_edit", "close"));

            }

            @Override
            public void onError(ErrorResponse response) {
                super.onError(response);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(context, response.getError().getMessage());
            }

            @Override
            public void onFailure(Call<FollowStatusResponse> call, Throwable t) {
                super.onFailure(call, t);
                // Only the progress dialog is closed here; the list is left unchanged.
                ProgressDialogUtils.dismiss();
            }
        });


    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.backBtn:
                context.finish();
                break;

            // Entering edit mode clears any earlier selection, so a new session starts with
            // nothing marked.
            case R.id.editBtn:
                mCollectListView.setBtnVisible(true);
                mListAdapter.mEdit = true;
                mListAdapter.listStr.clear();
                mListAdapter.notifyDataSetChanged();
                break;

            // Leaving edit mode hides the buttons and redraws rows without selection controls;
            // listStr is left as is until edit mode is entered again.
            case R.id.cancleBtn:
                mCollectListView.setBtnVisible(false);
                mListAdapter.mEdit = false;
                mListAdapter.notifyDataSetChanged();

                break;


        }

    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The empty-list check keeps a tap on a stale row from calling get() on an empty list.
        // Draft type "1" opens the purchase form; any other type opens the product form, each
        // with the draft's id.
        if (collectLists != null && collectLists.size() > 0) {
            DraftsResponse.Data data = collectLists.get(position);
            Intent intent = new Intent();
            if ("1".equals(data.getDraft_type())) {
                intent.setClass(context, ReleasePurchaseActivity.class);
            } else {
                intent.setClass(context, ReleaseProductActivity.class);
            }
            intent.putExtra("draft_id", data.getDraft_id());
            context.startActivity(intent);
        }
    }

    /**
     * Returning true consumes the long press, so it is not also handled as a normal click.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }

    public MolDrafitsAdapter getAdapter() {
        return mListAdapter;
    }

    /**
     * Pull-to-refresh may start only when the content view cannot scroll further up, as decided by
     * the library's default check.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting page and nomoredate makes the reload replace the list and re-enables load-more
        // after an earlier end of list.
        page = 1;
        nomoredate = false;
        loadDatas(true);
    }

    /**
     * 显示删除警告框
     */
    private void showDialog(final String url, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.dialog_delete_message1);

        builder.setPositiveButton(R.string.button_delete_ok,
                new DialogInterface.OnClickListener() {
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        dialogInterface.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.button_delete_cancle,
                new DialogInterface.OnClickListener() {
                    @Instrumented
                    public void onClick(DialogInterface dialog, int whichButton) {
                        VdsAgent.onClick(this, dialog, whichButton);
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * Joins the elements' string forms with separator; a null array gives null and a null element
     * adds nothing but keeps its separator, so {null, "x"} with ',' gives ",x".
     */
    public static String join(Object[] array, char separator) {
        if (array == null) {
            return null;
        }

        final int arraySize = array.length;
        // The buffer is sized from the first element's length plus one, times the count:
        // {"ab","c"} gives (2+1)*2 = 6, and the result is "ab,c"; a null first element counts as
        // 16.
        int bufSize = arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) + 1) * arraySize;
        StringBuffer buf = new StringBuffer(bufSize);

        for (int i = 0; i < arraySize; i++) {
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
     * Same reset as onRefreshBegin, for reloads started from outside the pull gesture.
     */
    public void refresh() {
        page = 1;
        nomoredate = false;
        loadDatas(true);
    }

    @Override
    public void onLoadMore() {
        // Once the end has been reached, only the load-more indicator is closed and no request is
        // sent.
        if (!nomoredate) {
            loadDatas(true);
        } else {
            mCollectListView.loadMoreComplete();
        }

    }
}
