/*
 * Drives a screen of recommended people: it loads candidates, drops anyone already linked to the
 * user, and shows the rest with a count. Loading is a chain of two requests. loadDatas fetches the
 * users into mDatas, and its success calls loadFriendIds. That method fetches the ids of people
 * who are applying, already friends, or have applied to the user from a second client, removes
 * those users from mDatas, and only then fills the adapter. The buttons open profile editing, the
 * local contacts import, or a batch friend request built from the adapter's selected ids.
 * uploadSingleApply sends one request and removes that row on success.
 */
package com.lorderel.contactsapp.module.find.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.app.MBCircleRetrofitClient;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePersonIdsResonse;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.contacts.adapter.RecommListAdapter;
import com.lorderel.contactsapp.module.find.activity.RecommListActivity;
import com.lorderel.contactsapp.module.find.view.RecommListView;
import com.lorderel.contactsapp.module.mine.activity.MyInfoActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.Recommend;
import com.lorderel.contactsapp.protocol.response.GetApplyResponse;
import com.lorderel.contactsapp.protocol.response.GetRecommendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

/**
 * 发现新朋友功能控制层
 */
public class RecommListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler {
    private RecommListView mRecomListView;
    /**
     * Public so that code outside the controller can reach the adapter, for example its listStr
     * selection.
     */
    public RecommListAdapter mListAdapter;
    /**
     * Candidates from the last load. loadFriendIds filters this list in place before the adapter
     * sees it.
     */
    private List<Recommend> mDatas = new ArrayList<>();
    private RecommListActivity mContext;
    private Dialog mDialog;
    /**
     * Ids to hide from the list. Each friend lookup appends to it.
     */
    List<String> friendIds = new ArrayList<>();

    /***
     * 构造函数
     *
     * @param mRecomListView 视图
     * @param context             上下文
     */
    public RecommListController(RecommListView mRecomListView,
                                RecommListActivity context) {
        this.mRecomListView = mRecomListView;
        this.mContext = context;
        // The view must be set before this call, because initRecommListAdapter hands it the
        // adapter at once.
        initRecommListAdapter();
    }

    /***
     * 初始化新朋友适配器
     */
    private void initRecommListAdapter() {
        mListAdapter = new RecommListAdapter(mContext, mDatas);
        mRecomListView.setRecommListAdapter(mListAdapter);
        // The first load runs from the constructor with isPullRefresh false, so it shows the progress
        // dialog rather than the pull-down header.
        loadDatas(false);
    }

    /***
     * 加载推荐好友列表
     *
     * @param isPullRefresh 是否为下拉刷新
     */
    public void loadDatas(final boolean isPullRefresh) {
        // Logs the same value that is passed to getRecommend below.
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance()
                .getRecommend(PreferenceManager.getInstance().getCurrentSNAPI())
                .enqueue(new MBJsonCallback<GetRecommendResponse>() {
                    @Override
                    public void onStart() {
                        // isPullRefresh true means pull-to-refresh. The header already shows progress,
                        // so no dialog is opened.
                        if (!isPullRefresh) {
                            ProgressDialogUtils.create(mContext);
                        }
                    }

                    @Override
                    public void onSuccess(GetRecommendResponse result) {
                        if (!isPullRefresh) {
                            ProgressDialogUtils.dismiss();
                        } else {
                            mRecomListView.refreshComplete();
                        }
                        // The users are stored without a code check and without touching the
                        // adapter. Showing them waits for the friend filtering in loadFriendIds.
                        mDatas = result.getUsers();
                        loadFriendIds();
                    }

                    @Override
                    public void onFailure(Call<GetRecommendResponse> call, Throwable e) {
                        if (!isPullRefresh) {
                            ProgressDialogUtils.dismiss();
                        } else {
                            mRecomListView.refreshComplete();
                        }
                        // On failure the count reads 0 but the adapter keeps the rows it already
                        // had.
                        mRecomListView.setTv_num(0);
                        ToastUtils.handleError(mContext, e);
                    }
                });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the GrowingIO SDK before the switch.
        VdsAgent.onClick(this, v);
        // Handles three buttons: profile editing, the local contacts import, and the batch add.
        // Other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_go_info: // 完善个人信息
                Intent intent = new Intent();
                intent.setClass(mContext, MyInfoActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.tv_go_contacts: //去添加通讯录
                // Navigates by ARouter path and passes the same value used for API calls under the
                // key "token".
                ARouter.getInstance().build("/groupchat/local_contacts")
                        .withString("token", PreferenceManager.getCurrentSNAPI())
                        .navigation();
                break;
            case R.id.addContacts: // 点击添加好友
                if (mListAdapter.listStr != null && mListAdapter.listStr.size() > 0) {
                    uploadMultiApply();//加好友点击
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
        // The guard ignores clicks before anything has loaded. position indexes the rows the
        // adapter currently shows.
        if (mDatas != null && mDatas.size() > 0) {
            // Unlike the guard above, the row is read from the adapter, so it matches what is
            // drawn even after rows have been removed.
            Recommend datas = mListAdapter.getItem(position);
            intent.setClass(mContext, BusinessCardActivity.class);
            intent.putExtra("uid", datas.getUid());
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
        // Sends every selected id in one call as a comma-joined string, with a fixed "1" as the
        // third argument.
        MBRetrofitClient.getInstance()
                .multiApply(PreferenceManager.getInstance().getCurrentSNAPI(),
                        join(mListAdapter.listStr.toArray(), ','), "1")
                .enqueue(new MBJsonCallback<GetApplyResponse>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetApplyResponse result) {
                        ProgressDialogUtils.dismiss();
                        String code = result.getCode();
                        String message = result.getMsg();
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(mContext, message);
                            // Success closes the screen. On an error code the screen stays open
                            // and shows the server message.
                            mContext.finish();
                        } else {
                            ToastUtils.showError(mContext, message);
                        }

                    }

                    @Override
                    public void onFailure(Call<GetApplyResponse> call, Throwable e) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, e);
                    }
                });
    }

    /**
     * 过滤已经是好友或者已申请的人
     */
    private void loadFriendIds() {
        // A second request on a different client. It uses RxSubscriber rather than MBJsonCallback,
        // so no progress dialog is shown for this step.
        MBCircleRetrofitClient.getInstance()
                .getCircleFriends(PreferenceManager.getCurrentSNAPI())
                .enqueue(new RxSubscriber<CirclePersonIdsResonse>() {
                    @Override
                    public void onSuccess(CirclePersonIdsResonse result) {
                        LogUtil.e("friends", GsonUtils.toJson(result));
                        // The three id lists are merged into one. Their order does not matter,
                        // because a match from any of them removes the user.
                        friendIds.addAll(result.getApplying());
                        friendIds.addAll(result.getFriend());
                        friendIds.addAll(result.getApply_for_me());

                        if (mDatas != null) {
                            // Each id gets a full pass over mDatas through an Iterator, so rows
                            // can be removed during the walk. For example users [u1, u2, u3] and
                            // ids [u2] leave [u1, u3]. The cost is ids × users comparisons.
                            for (String uid : friendIds) {
                                Iterator<Recommend> iterator = mDatas.iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next().getUid().equals(uid)) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                        // Only here, after filtering, does the adapter receive the list. If
                        // everyone was filtered out, the adapter is emptied and the count becomes 0.
                        if (mDatas != null && mDatas.size() > 0) {
                            mListAdapter.setRecommList(mDatas);
                            mRecomListView.setTv_num(mDatas.size());
                        } else {
                            mListAdapter.setRecommList(mDatas);
                            mRecomListView.setTv_num(0);
                        }

                    }
                    @Override
                    public void onFailure(ServerException e) {
                        LogUtil.e("friends onFailure", GsonUtils.toJson(e));
                        // When the friend lookup fails, the unfiltered list is shown, so the
                        // screen still fills.
                        if (mDatas != null && mDatas.size() > 0) {
                            mListAdapter.setRecommList(mDatas);
                            mRecomListView.setTv_num(mDatas.size());
                        } else {
                            mListAdapter.setRecommList(mDatas);
                            mRecomListView.setTv_num(0);
                        }
                    }
                });
    }

    /**
     * 单人不能重复请求，必须刷新
     */
    public void uploadSingleApply(final int position, String data) {
        // Sends a single id, data, through the same multiApply call. position must index mDatas at
        // the moment the reply arrives.
        MBRetrofitClient.getInstance()
                .multiApply(PreferenceManager.getInstance().getCurrentSNAPI(), data, "1")
                .enqueue(new MBJsonCallback<GetApplyResponse>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetApplyResponse result) {
                        ProgressDialogUtils.dismiss();
                        String code = result.getCode();
                        String message = result.getMsg();
                        if ("20000".equals(code)) {
                            ToastUtils.showSuccess(mContext, message);
                            // Success removes the row by index from mDatas, then redraws through
                            // the adapter. Error codes and failures leave the list unchanged.
                            mDatas.remove(position);
                            mListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showError(mContext, message);
                        }

                    }
                    @Override
                    public void onFailure(Call<GetApplyResponse> call, Throwable e) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, e);
                    }
                });
    }

    /***
     * 将增加好友的ID list转换成String形式拼接 每个ID成为之间以逗号分隔
     */
    public static String join(Object[] array, char separator) {
        // A null array gives null and an empty one gives "". For example ["7", "42"] with ','
        // gives a capacity of (1+1)×2 = 4 and the result "7,42". A null element still gets its
        // separator.
        if (array == null)
            return null;
        StringBuffer buf;
        int arraySize = array.length;

        int bufSize = (arraySize == 0) ? 0
                : ((array[0] == null ? 16 : array[0].toString().length()) + 1)
                * arraySize;
        buf = new StringBuffer(bufSize);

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
                // Cancel only closes the dialog and leaves the list unchanged.
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
        VdsAgent.showDialog(alert);
    }

    private List<Recommend> deleteData() {
        List<Recommend> datas = new ArrayList<>();
        for (int i = 0; i < mListAdapter.isSelected.size(); i++) {
            if (!mListAdapter.isSelected.get(
                    mListAdapter.getItem(i).getUid())) {
                datas.add(mListAdapter.getItem(i));
            }

        }
        return datas;
    }

    public RecommListAdapter getAdapter() {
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
        // A pull reloads with isPullRefresh true, which also reruns the friend filtering.
        loadDatas(true);
    }
}
