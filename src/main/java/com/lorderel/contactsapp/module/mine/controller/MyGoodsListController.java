/*
 * Drives a paged list of followed supply items. It fetches pages from the server, keeps the
 * accumulated rows in collectLists and pushes them into MyFollowGoodsAdapter and MyGoodsListView.
 * The constructor builds the adapter and starts the first load. Pull-to-refresh and refresh()
 * reset page to 1, while onLoadMore asks for the next page until an empty page sets nomoredate.
 * onClick toggles edit mode, and ids selected in the adapter's listStr are removed through
 * cancelCollects; when each load or removal finishes, whether the edit control should show is
 * posted on EventBus.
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
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchaseActivityDownResponse;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivity;
import com.lorderel.contactsapp.module.mine.adapter.MyFollowGoodsAdapter;
import com.lorderel.contactsapp.module.mine.view.MyGoodsListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyFollowGoodsListResponse;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Serves as the click, item-click, long-click, pull-to-refresh and load-more listener, so one
 * instance can handle every list interaction.
 */
public class MyGoodsListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener {
    private MyGoodsListView mCollectListView;
    private Activity mContext;
    public MyFollowGoodsAdapter mListAdapter;
    /**
     * Holds only the page most recently returned by the server; after a first-page load,
     * collectLists refers to this same list object.
     */
    private List<MyFollowGoodsListResponse.Data> mDatas = new ArrayList<MyFollowGoodsListResponse.Data>();
    private List<MyFollowGoodsListResponse.Data> collectLists = new ArrayList<MyFollowGoodsListResponse.Data>();
    /**
     * Next page number to request. It starts at 1 and rises only after a non-empty page arrives,
     * so after pages 1 and 2 load it is 3.
     */
    public int page = 1;
    /**
     * Size of the last non-empty page received; it stays -1 until one arrives.
     */
    private int count = -1;
    /**
     * Set once a page past the first comes back empty; onLoadMore then stops requesting until a
     * refresh clears it.
     */
    private boolean nomoredate;
    /**
     * Query parameters reused by every later load; when the constructor is given null, it uses a
     * map holding only sort=1.
     */
    private Map<String, String> mParams = new HashMap<String, String>();

    public MyGoodsListController(MyGoodsListView collectListView, Activity context, Map<String, String> params) {
        mCollectListView = collectListView;
        mContext = context;
        // The caller's map is stored by reference, so entries the caller changes later affect
        // later refresh and load-more requests.
        if (params != null) {
            mParams = params;
        } else {
            mParams.put("sort", "1");
        }
        initCollectListAdapter(mParams);
    }

    /**
     * Gives the adapter mHandler, whose messages update the delete count, attaches the adapter to
     * the view, then loads page 1 with refresh=false so the progress dialog is shown.
     */
    private void initCollectListAdapter(Map<String, String> params) {

        mListAdapter = new MyFollowGoodsAdapter(mContext, mHandler);
        mCollectListView.setCollectListAdapter(mListAdapter);
        loadDatas(false, params);
    }


    /**
     * 获取关注的供应列表
     *
     * @param refresh 是否是刷新
     *                param    各种参数组合后的map集合
     */
    public void loadDatas(final boolean refresh, Map<String, String> params) {
        LogUtil.e("获取关注的供应列表参数", params.toString() + ",page=" + page);
        // The page number is sent as a string when the request is built, but it only advances
        // inside onSuccess, after the asynchronous response arrives.
        MBRetrofitClient.getInstance().getGoodsCollect(params, page + "").enqueue(new MBJsonCallback<MyFollowGoodsListResponse>() {
            @Override
            public void onStart() {
                // Only a non-refresh load shows the blocking progress dialog; refresh and
                // load-more calls rely on the list's own indicators, which is why every outcome
                // either dismisses the dialog or completes the refresh.
                if (!refresh) {
                    LogUtil.e("开始获取关注的供应列表");
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(MyFollowGoodsListResponse myFollowGoodsListResponse) {
                LogUtil.e("获取关注的供应列表成功", GsonUtils.toJson(myFollowGoodsListResponse));
                if (!refresh) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mCollectListView.refreshComplete();
                }
                // Called on every outcome so a pending load-more footer is always reset.
                mCollectListView.loadMoreComplete();
                mDatas = myFollowGoodsListResponse.getSupplies();
                if (mDatas != null && mDatas.size() > 0) {
                    EventBus.getDefault().post(new EventCenter("event_myfollow_goods_show_edit", true));
                    count = mDatas.size();
                    // Page 1 replaces the accumulated rows and later pages are appended. For
                    // example, page 1 with 20 rows then page 2 with 5 gives 25 rows, and page
                    // becomes 3.
                    if (page == 1) {
                        collectLists.clear();
                        collectLists = mDatas;
                    } else {
                        collectLists.addAll(mDatas);
                    }
                    page += 1;
                } else {
                    // An empty or null page past page 1 marks the end of the data. On page 1 it
                    // means nothing is followed, so the list is emptied and the edit control
                    // hidden.
                    if (page > 1) {
                        nomoredate = true;
                        ToastUtils.showShortMSG(mContext, "没有更多数据了！");
                    } else {
                        collectLists.clear();
                        collectLists = mDatas != null ? mDatas : new ArrayList<MyFollowGoodsListResponse.Data>();
                        EventBus.getDefault().post(new EventCenter("event_myfollow_goods_show_edit", false));
                    }
                }
                // Both the count label and the adapter get collectLists after every success, even
                // when only the no-more-data toast was shown.
                mCollectListView.setTv_num(collectLists.size());
                mListAdapter.updateListView(collectLists);
            }
            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                LogUtil.e("获取关注的供应列表成功出错");
                // Only a failing first page hides the edit control and zeroes the count; rows
                // already shown from earlier pages are kept.
                if (page <= 1) {
                    EventBus.getDefault().post(new EventCenter("event_myfollow_goods_show_edit", false));
                }
                if (!refresh) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mCollectListView.refreshComplete();
                }
                mCollectListView.loadMoreComplete();
                if (page <= 1) {
                    mCollectListView.setTv_num(0);
                    EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_show_edit", false));
                    EventBus.getDefault().post(new EventCenter("event_myfollow_inquiry_null"));
                }
                ToastUtils.showError(mContext, errorResponse.getError().getMessage());
            }
            @Override
            public void onFailure(Call<MyFollowGoodsListResponse> call, Throwable t) {
                t.printStackTrace();
                LogUtil.e("获取关注的供应列表失败", t.getMessage());
                // Transport failure runs the same cleanup as onError but leaves the count label
                // unchanged.
                if (page <= 1) {
                    EventBus.getDefault().post(new EventCenter("event_myfollow_goods_show_edit", false));
                }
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
     * Fetches filter options and forwards a non-null response on EventBus as
     * event_myfollow_filter_data; errors and failures go only to the base callback handling.
     */
    public void getFilterData() {
        MBRetrofitClient.getInstance().getFilterData().enqueue(new MBJsonCallback<ReleasePurchaseActivityDownResponse>() {
            @Override
            public void onSuccess(ReleasePurchaseActivityDownResponse response) {
                super.onSuccess(response);
                if (response != null) {
                    EventBus.getDefault().post(new EventCenter("event_myfollow_filter_data", response));
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
            }

            @Override
            public void onFailure(Call<ReleasePurchaseActivityDownResponse> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

    /**
     * Removes several followed items in one request. An empty list returns at once, with no dialog
     * and no request. Ids are joined with commas, e.g. ["12","34"] becomes "12,34".
     */
    public void cancelCollects(final List<String> supplyIds) {
        if (supplyIds.size() == 0) {
            return;
        }
        String ids = StringUtils.join(supplyIds.toArray(), ',');
        MBRetrofitClient.getInstance().cancelGoodsCollects(ids).enqueue(new MBJsonCallback<FollowStatusResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(FollowStatusResponse followStatusResponse) {
                super.onSuccess(followStatusResponse);
                ToastUtils.showSuccess(mContext, "取消关注成功");
                // Walks collectLists from last to first so deleting index i through the adapter
                // does not shift indexes still to be visited. Index i of collectLists is passed to
                // the adapter, so both must hold the same rows in the same order.
                for (int i = collectLists.size() - 1; i >= 0; i--) {
                    for (int j = 0; j < supplyIds.size(); j++) {
                        if (collectLists.get(i).getSupply_id().equals(supplyIds.get(j))) {
                            mListAdapter.delectItem(i);
                            break;
                        }
                    }
                }
                // The count label and edit-control visibility follow the adapter's remaining row
                // count, and edit mode is then told to close.
                mCollectListView.setTv_num(mListAdapter.getCount());
                ProgressDialogUtils.dismiss();
                EventBus.getDefault().post(new EventCenter("event_myfollow_goods_show_edit", mListAdapter.getCount() != 0));
                EventBus.getDefault().post(new EventCenter("event_myfollow_goods_open_edit", "close"));
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, errorResponse.getError().getMessage());

            }

            @Override
            public void onFailure(Call<FollowStatusResponse> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
            }
        });

    }

    /**
     * Removes one follow through buyGoodsCollect with flag "0" and the current SN API value. Only
     * code "20000" removes the row at position; any other code shows the server message. Its only
     * caller is the confirm button in showDialog.
     */
    public void cancleCollect(String id, final int position) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance().buyGoodsCollect(PreferenceManager.getInstance().getCurrentSNAPI(), id, "0").enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ProgressDialogUtils.dismiss();
                String code = baseResponse.getCode();
                String msg = baseResponse.getMsg();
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


    /**
     * editBtn enters edit mode with an empty selection, cancleBtn leaves edit mode and keeps
     * listStr as it is, deleteCollect sends the current selection to cancelCollects, backBtn
     * closes the screen, and tv_go opens MainActivity with index 2.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        // Each instrumented listener reports the event to VdsAgent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.editBtn:// 编辑
                mCollectListView.setBtnVisible(true);
                mListAdapter.mEdit = true;
                // Clearing the selection before redrawing makes each new edit session start with
                // nothing marked.
                mListAdapter.listStr.clear();
                mListAdapter.notifyDataSetChanged();
                break;
            case R.id.cancleBtn:// 取消
                mCollectListView.setBtnVisible(false);
                mListAdapter.mEdit = false;
                mListAdapter.notifyDataSetChanged();
                break;
            case R.id.deleteCollect:
                cancelCollects(mListAdapter.listStr);
                break;
            case R.id.backBtn:
                mContext.finish();
                break;
            case R.id.tv_go:
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("index", 2);
                mContext.startActivity(intent);
                break;

        }

    }

    /**
     * Opens ExternalQuoteDetailsActivity for the tapped row, passing its supply id as code_price.
     * Position indexes collectLists directly, so it must match the adapter's order, and taps on an
     * empty list are ignored.
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (collectLists != null && collectLists.size() > 0) {
            MyFollowGoodsListResponse.Data mData = collectLists
                    .get(position);
            Intent intent = new Intent(mContext, ExternalQuoteDetailsActivity.class);
            intent.putExtra("code_price", mData.getSupply_id());
            mContext.startActivity(intent);
        }
    }

    /**
     * Returning true consumes the long press, so the same touch does not also fire onItemClick.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        return true;
    }

    public MyFollowGoodsAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library default, which allows a pull-to-refresh only while the content is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        nomoredate = false;
        loadDatas(true, mParams);
    }

    /**
     * Asks for confirmation before a single removal. The positive button calls cancleCollect and
     * then dismisses, and the negative button only dismisses.
     */
    private void showDialog(final String id, final int position) {
        AlertDialog.Builder build = new AlertDialog.Builder(mContext);
        build.setMessage(R.string.dialog_delete_message1);
        build.setPositiveButton(R.string.button_delete_ok, new DialogInterface
                .OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                cancleCollect(id, position);
                dialog.dismiss();
            }
        });
        build.setNegativeButton(R.string.button_delete_cancle, new
                DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog1 = build.create();
        dialog1.show();
        VdsAgent.showDialog((Dialog) dialog1);
    }

    /**
     * Returns null for a null array and "" for an empty one. Null elements add nothing but still
     * get separators, so {"a", null, "b"} with ',' gives "a,,b". The buffer capacity is the first
     * element's length plus one, times the element count: {"12","345"} gives (2+1)*2 = 6, and a
     * null first element counts as 16. The capacity is only a size hint.
     */
    public static String join(Object[] array, char separator) {
        if (array == null) {
            return null;
        } else {
            int arraySize = array.length;
            int bufSize =
                    (arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) +
                            1) * arraySize);
            StringBuffer buf = new StringBuffer(bufSize);
            for (int i = 0; i < arraySize; ++i) {
                if (i > 0) {
                    buf.append(separator);
                }
                if (array[i] != null) {
                    buf.append(array[i]);
                }
            }
            return buf.toString();
        }
    }

    /**
     * Passed to the adapter. A message whose what is 4097 refreshes the delete counter from
     * listStr's size, and other messages are ignored.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4097) {
                mCollectListView.setDeleteTv_num(mListAdapter.listStr.size());
            }
        }
    };

    /**
     * Same reset-and-reload as onRefreshBegin, for callers that have no pull gesture. With
     * refresh=true it shows no dialog and completes the view's refresh when done.
     */
    public void refresh() {
        page = 1;
        nomoredate = false;
        loadDatas(true, mParams);
    }

    /**
     * Requests the page held in page, which already points past the last loaded one. It passes
     * refresh=true, so no dialog is shown. Once nomoredate is set, it only closes the footer.
     */
    @Override
    public void onLoadMore() {
        if (!nomoredate) {
            loadDatas(true, mParams);
        } else {
            mCollectListView.loadMoreComplete();
        }
    }
}
