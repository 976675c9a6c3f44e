/*
 * Drives a screen listing recommended groups: it fetches the list over HTTP, passes it to the
 * adapter and the view, and handles taps, long presses and pull-down refresh. The constructor
 * builds the adapter over mDatas and starts the first load straight away, so the view must already
 * exist when the controller is created. loadDatas and uploadMultiApply use the same callback
 * shape: onStart opens progress, and onSuccess or onFailure closes it and reports through toasts.
 * The group ids ticked in the adapter's listStr are joined into one string for uploadMultiApply,
 * and a successful apply closes the activity.
 */
package com.lorderel.contactsapp.module.find.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.module.find.activity.RecommCircleListActivity;
import com.lorderel.contactsapp.module.find.adapter.RecommCircleListAdapter;
import com.lorderel.contactsapp.module.find.view.RecommCircleListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.GroupRecommend;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetGroupRecommendResponse;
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
 * 推荐圈子列表控制层
 */
public class RecommCircleListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler {
    /**
     * The view this controller drives: it receives the adapter, the row count and the
     * end-of-refresh signal.
     */
    private RecommCircleListView mRecomCircleListView;
    private RecommCircleListAdapter mListAdapter;
    /**
     * Rows from the last successful load. Each successful response replaces this reference rather
     * than changing the old list, and onItemClick reads rows from it by position.
     */
    private List<GroupRecommend> mDatas = new ArrayList<>();
    /**
     * The hosting activity, used as the context for dialogs, toasts and intents, and finished
     * after a successful apply.
     */
    private RecommCircleListActivity mContext;
    private Dialog mDialog;

    /***
     * 构造函数
     *
     * @param mRecomCircleListView 视图
     * @param context             上下文
     */
    public RecommCircleListController(RecommCircleListView mRecomCircleListView,
                                      RecommCircleListActivity context) {
        this.mRecomCircleListView = mRecomCircleListView;
        this.mContext = context;
        // The first load runs from the constructor with isPullRefresh false, so it shows the blocking
        // progress dialog rather than the pull-down header.
        initRecommCircleListAdapter();
    }

    /***
     * 初始化推荐圈子适配器
     */
    private void initRecommCircleListAdapter() {
        // The adapter starts on the same empty list instance. Later loads reach it only through
        // setRecommList.
        mListAdapter = new RecommCircleListAdapter(mContext, mDatas);
        mRecomCircleListView.setRecommListAdapter(mListAdapter);
        loadDatas(false);
    }

    /***
     * 加载推荐圈子列表
     *
     * @param isPullRefresh 是否为下拉刷新
     */
    public void loadDatas(final boolean isPullRefresh) {
        // Logs the same value that is passed to getGroupList below.
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance()
                .getGroupList(PreferenceManager.getInstance().getCurrentSNAPI())
                .enqueue(new MBJsonCallback<GetGroupRecommendResponse>() {
                    @Override
                    public void onStart() {
                        // isPullRefresh true means pull-to-refresh. The header already shows progress,
                        // so no dialog is opened.
                        if (!isPullRefresh) {
                            ProgressDialogUtils.create(mContext);
                        }
                    }

                    @Override
                    public void onSuccess(GetGroupRecommendResponse result) {
                        // Closes whichever progress indicator onStart chose, so the dialog and the
                        // refresh header never stay open after a reply.
                        if (!isPullRefresh) {
                            ProgressDialogUtils.dismiss();
                        } else {
                            mRecomCircleListView.refreshComplete();
                        }
                        String code = result.getCode();
                        String message = result.getMsg();
                        // Only the code "20000" counts as success. Any other code shows the server
                        // message as an error and leaves the current rows and count unchanged.
                        if ("20000".equals(code)) {
                            mDatas = result.getRetval();
                            if (mDatas != null && mDatas.size() > 0) {
                                mListAdapter.setRecommList(mDatas);
                                mRecomCircleListView.setTv_num(mDatas.size());
                            } else {
                                // A null or empty result clears the shown rows and sets the count to 0.
                                mDatas = new ArrayList<>();
                                mListAdapter.setRecommList(mDatas);
                                mRecomCircleListView.setTv_num(0);
                            }
                        } else {
                            ToastUtils.showError(mContext, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetGroupRecommendResponse> call, Throwable e) {
                        // Failures close the indicator the same way and leave the rows already
                        // shown in place.
                        if (!isPullRefresh) {
                            ProgressDialogUtils.dismiss();
                        } else {
                            mRecomCircleListView.refreshComplete();
                        }
                        ToastUtils.handleError(mContext, e);
                    }
                });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the GrowingIO SDK before the normal handling below.
        VdsAgent.onClick(this, v);
        // Only the add button is handled here. Clicks from any other view reach this listener and
        // are ignored.
        switch (v.getId()) {
            case R.id.addContacts: // 点击添加群
                // listStr holds the ids the user ticked in the adapter. With none selected, no
                // request is sent and a short hint is shown.
                if (mListAdapter.listStr != null && mListAdapter.listStr.size() > 0) {
                    uploadMultiApply();//群组点击
                }else {
                    ToastUtils.showShort(mContext,R.string.action_add);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        // The guard ignores taps while nothing has loaded. position indexes mDatas directly, and
        // the group's id travels to the detail screen under "gid".
        if (mDatas != null && mDatas.size() > 0) {
            GroupRecommend datas = mDatas.get(position);
            intent.setClass(mContext, CircleDetailActivity.class);
            intent.putExtra("gid",datas.getId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        showAlertDialog(position); // 长按弹出是否删除
        // Returning true consumes the long press, so no item click fires for the same gesture.
        return true;
    }

    /***
     * 多人申请Post
     */
    public void uploadMultiApply() {
        // All selected ids go in one request as a single comma-separated string: for example
        // listStr [a, b, c] is sent as "a,b,c".
        MBRetrofitClient.getInstance()
                .groupMultiApply(PreferenceManager.getInstance().getCurrentSNAPI(),
                        join(mListAdapter.listStr.toArray(), ','))
                .enqueue(new MBJsonCallback<BaseResponse>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                        ProgressDialogUtils.dismiss();
                        String code = result.getCode();
                        String message = result.getMsg();
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(mContext, message);
                            // Success closes this screen. On an error code or a failure the screen
                            // stays open, so the user can retry.
                            mContext.finish();
                        } else {
                            ToastUtils.showError(mContext, message);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable e) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, e);
                    }
                });
    }

    /***
     * 将增加好友的ID list转换成String形式拼接 每个ID成为之间以逗号分隔
     */
    public static String join(Object[] array, char separator) {
        // A null array gives null. An empty array gives "".
        if (array == null)
            return null;
        StringBuffer buf;
        int arraySize = array.length;

        // Sizes the buffer up front as (length of the first element + 1 for the separator) ×
        // count. For three ids whose first is "1024" that is (4+1)×3 = 15. A null first element is
        // assumed to be 16 characters. The value is only an initial capacity; the buffer grows
        // when it is exceeded.
        int bufSize = (arraySize == 0) ? 0
                : ((array[0] == null ? 16 : array[0].toString().length()) + 1)
                * arraySize;
        buf = new StringBuffer(bufSize);

        for (int i = 0; i < arraySize; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            // A null element adds nothing but still gets its separator, so [a, null, b] becomes
            // "a,,b".
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    private void showAlertDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_delete_message);
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // position is the long-pressed row. The removal goes through the adapter.
                mListAdapter.deleteRecomm(position);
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

        AlertDialog alert = builder.create();
        alert.show();
        VdsAgent.showDialog(alert);
    }

    private List<GroupRecommend> deleteData() {
        List<GroupRecommend> datas = new ArrayList<>();
        for (int i = 0; i < mListAdapter.isSelected.size(); i++) {
            if (!mListAdapter.isSelected.get(
                    mListAdapter.getItem(i).getUid())) {
                datas.add(mListAdapter.getItem(i));
            }

        }
        return datas;
    }

    public RecommCircleListAdapter getAdapter() {
        return mListAdapter;
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when PtrDefaultHandler reports that the content can be
        // pulled down, that is, when it is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reloads with isPullRefresh true, so the refresh header is used instead of the dialog.
        loadDatas(true);
    }
}
