/*
 * Drives a paged list of followed inquiry records. It fetches pages from the server through
 * MBRetrofitClient, gathers them in collectLists, and handles the screen's clicks, pull-to-refresh
 * and load-more callbacks. The page and nomoredate fields are shared by loadDatas, refresh,
 * onRefreshBegin and onLoadMore: the refresh paths reset page to 1 before loading, and each
 * non-empty response advances page by one. A long press on a row opens a confirm dialog whose
 * delete button calls cancleCollect, which removes the row from the adapter once the server
 * accepts. The adapter is handed mHandler, which keeps the view's delete counter in step with the
 * adapter's listStr.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.mine.adapter.PurchaseListAdapter;
import com.lorderel.contactsapp.module.mine.view.PurchaseListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyFollowInquiryInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetMyFollowInquiryList;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as every listener the list screen needs: view clicks, item clicks and long presses,
 * pull-to-refresh and load-more.
 */
public class PurchaseListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener {

    private PurchaseListView mCollectListView;
    private Activity mContext;
    /**
     * Holds the most recent page returned by the server; right after a page-1 load, collectLists
     * is this same list object.
     */
    private List<MyFollowInquiryInfo> mDatas = new ArrayList<MyFollowInquiryInfo>();
    /**
     * All rows loaded so far, in server order; item clicks and long presses index into it by list
     * position.
     */
    private List<MyFollowInquiryInfo> collectLists = new ArrayList<MyFollowInquiryInfo>();
    private PurchaseListAdapter mListAdapter;
    /**
     * Next page number to request, starting at 1; it is incremented only after a non-empty page
     * arrives.
     */
    private int page = 1;
    private int count = -1;
    /**
     * Set once a later page (page > 1) comes back empty; it blocks further load-more requests
     * until a refresh clears it.
     */
    private boolean nomoredate;

    public PurchaseListController(PurchaseListView mCollectListView, Activity mContext) {
        this.mCollectListView = mCollectListView;
        this.mContext = mContext;
        initCollectListAdapter();
    }

    /**
     * mHandler is a field initializer, so it already exists when the adapter receives it here. The
     * first load passes refresh=false, so it shows the blocking progress dialog rather than the
     * pull-to-refresh header.
     */
    private void initCollectListAdapter() {
        mListAdapter = new PurchaseListAdapter(mContext,mHandler);
        mCollectListView.setCollectListAdapter(mListAdapter);
        loadDatas(false);
    }


    /**
     * refresh only selects the UI feedback: false shows a progress dialog for the call, true ends
     * the pull-to-refresh header instead, and the load-more indicator is ended either way. The
     * requested page is the current page field, sent as a string.
     */
    public void loadDatas(final boolean refresh) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance().getGoodsCollect(PreferenceManager.getInstance().getCurrentSNAPI(), page + "").enqueue(new MBJsonCallback<GetMyFollowInquiryList>() {
            @Override
            public void onStart() {
                if (!refresh) {
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(GetMyFollowInquiryList getMyFollowInquiryList) {
                if (!refresh) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mCollectListView.refreshComplete();
                }
                mCollectListView.loadMoreComplete();
                String code = getMyFollowInquiryList.getCode();
                String msg = getMyFollowInquiryList.getMsg();
                // Only response code "20000" is read as data; any other code shows the server's
                // msg as an error and leaves the list and page untouched.
                if ("20000".equals(code)) {
                    mDatas = getMyFollowInquiryList.getRetval();
                    if (mDatas != null && mDatas.size() > 0) {
                        count = mDatas.size();
                        // Example: a fresh load at page 1 that returns 10 rows replaces
                        // collectLists with those rows and sets page to 2; the next load-more asks
                        // for page 2 and appends its rows.
                        if (page == 1) {
                            collectLists.clear();
                            collectLists = mDatas;
                        } else {
                            collectLists.addAll(mDatas);
                        }
                        page++;
                    } else {
                        // An empty page 1 keeps the earlier rows and sets no flag; only an empty
                        // later page marks the end of data and shows a toast.
                        if (page > 1) {
                            nomoredate = true;
                            ToastUtils.showShortMSG(mContext,"没有更多数据了！");
                        }
                    }
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            // On a network or parse failure the page counter is not advanced, so the next
            // load-more asks for the same page again.
            @Override
            public void onFailure(Call<GetMyFollowInquiryList> call, Throwable t) {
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
     *取消收藏商品
     */

    public void cancleCollect(String itemID, final int position) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        // Sends the item ID with "0" as the third argument. The adapter row at position is deleted
        // only after the server answers with code "20000".
        MBRetrofitClient.getInstance().buyGoodsCollect(PreferenceManager.getInstance().getCurrentSNAPI(), itemID,"0").enqueue(new MBJsonCallback<BaseResponse>() {

            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse cancleCollectResponse) {
                ProgressDialogUtils.dismiss();
                String code = cancleCollectResponse.getCode();
                String msg = cancleCollectResponse.getMsg();
                if ("20000".equals(code)) {
                   mListAdapter.delectItem(position);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);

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
            // Leaves edit mode: hides the edit buttons and redraws the rows without edit state;
            // the adapter's listStr is not cleared here.
            case R.id.cancleBtn:
                mCollectListView.setBtnVisible(false);
                mListAdapter.mEdit = false;
                mListAdapter.notifyDataSetChanged();

                break;
            // Enters edit mode with an empty listStr, so the delete count starts from nothing.
            case R.id.editBtn:
                mCollectListView.setBtnVisible(true);
                mListAdapter.mEdit = true;
                mListAdapter.listStr.clear();
                mListAdapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        VdsAgent.onItemClick(this, adapterView, view, position, id);
        // Opens the detail screen for the tapped row, passing its ID under the key "code"; taps
        // are ignored while no rows are loaded.
        if (collectLists != null && collectLists.size() > 0) {
            MyFollowInquiryInfo myFollowInquiryInfo  = collectLists.get(position);
            Intent intent = new Intent(mContext, ExternalInquiryDetailsActivity.class);
            intent.putExtra("code", myFollowInquiryInfo.getId());
            mContext.startActivity(intent);
        }


    }

    /**
     * Returning true consumes the long press, so the ordinary item click does not also fire. The
     * row's ID and position are captured for the confirm dialog.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //长按删除
        showDialog(collectLists.get(position).getId(), position);
        return true;
    }
    public PurchaseListAdapter getAdapter(){
        return  mListAdapter;
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Pull-to-refresh restarts from page 1 and clears the end-of-data flag, so load-more works
     * again after the end was reached.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        nomoredate = false;
        loadDatas(true);
    }
    /**
     * Bound to the looper of the thread that builds the controller. A message whose what is 4097
     * sets the view's delete counter to the current size of the adapter's listStr; other messages
     * are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4097:
                    mCollectListView.setDeleteTv_num(mListAdapter.listStr.size());
                    break;
            }
        }
    };

    /**
     * The delete button starts cancleCollect with the captured ID and position and then closes the
     * dialog; the cancel button only closes it.
     */
    private void showDialog(final String id, final int position) {
        AlertDialog.Builder build = new AlertDialog.Builder(mContext);
        build.setMessage(R.string.dialog_delete_message1);
        build.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                cancleCollect(id, position);
                dialog.dismiss();
            }
        });
        build.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = build.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }
    /**
     * Joins each element's toString with separator and writes nothing for null elements, so {"a",
     * null, "b"} with ',' gives "a,,b". A null array returns null and an empty one returns "". The
     * buffer is presized from the first element's length (16 if it is null) plus one, times the
     * element count.
     */
    public static String join(Object array[], char separator) {
        if (array == null)
            return null;
        int arraySize = array.length;
        int bufSize = arraySize != 0 ? (arraySize * ((array[0] != null ? array[0].toString().length() : 16) + 1)) : 0;
        StringBuffer buf = new StringBuffer(bufSize);
        for (int i = 0; i < arraySize; i++) {
            if (i > 0)
                buf.append(separator);
            if (array[i] != null)
                buf.append(array[i]);
        }

        return buf.toString();
    }
    /**
     * Same reset as onRefreshBegin, for callers outside the pull gesture.
     */
    public void refresh() {
        page = 1;
        nomoredate = false;
        loadDatas(true);
    }

    /**
     * Reuses the page counter that the last successful load already advanced. Passing true means
     * no progress dialog is shown for these loads. Once nomoredate is set, the call only ends the
     * load-more indicator.
     */
    @Override
    public void onLoadMore() {
        if (!nomoredate) {
            loadDatas(true);
        } else {
            mCollectListView.loadMoreComplete();

        }
    }

}
