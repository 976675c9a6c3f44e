/*
 * Drives the daily recommendation screen. On construction it wraps the caller's list in a
 * RecommListAdapter, hands that adapter to the view, and at once requests recommendations for the
 * current SNAPI value from MBRetrofitClient. A non-empty reply replaces the adapter's list; an
 * empty reply or a failed call sends the user to MainActivity and finishes this activity. The
 * buttons either submit the adapter's listStr as one comma-joined apply request or go straight to
 * MainActivity. A long press on a row asks for confirmation before removing it from the adapter.
 * Each request shows a progress dialog in onStart and dismisses it on both success and failure.
 */
package com.lorderel.contactsapp.module.contacts.controller;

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
import com.lorderel.contactsapp.module.contacts.activity.DailyRecommListActivity;
import com.lorderel.contactsapp.module.contacts.adapter.RecommListAdapter;
import com.lorderel.contactsapp.module.contacts.view.DailyRecommListView;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.Recommend;
import com.lorderel.contactsapp.protocol.response.GetApplyResponse;
import com.lorderel.contactsapp.protocol.response.GetRecommendResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Description: 每日推荐列表控制器
 */
public class DailyRecommListController implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    //View(V)相关
    private DailyRecommListView mRecomListView;
    /**
     * Created once in the constructor and shared by the load, submit and delete paths; getAdapter
     * returns this same instance.
     */
    private RecommListAdapter mListAdapter;
    /**
     * The activity is the Context for the adapter, dialogs and intents, and it is also the screen
     * that is finished after navigation.
     */
    private DailyRecommListActivity mContext;
    private Dialog mDialog;

    // recommend数据(M)相关
    private List<Recommend> mDatas = new ArrayList<Recommend>();

    /**
     * 初始化控制器并将数据传递给adapter
     */
    public DailyRecommListController(DailyRecommListView recommListView,
                                     DailyRecommListActivity context, List<Recommend> datas) {
        mRecomListView = recommListView;
        mContext = context;
        mDatas = datas;
        // Fields must be set before this call, since the adapter is built from mContext and mDatas
        // and the load callbacks use mContext.
        initRecommListAdapter();
    }

    /**
     * 初始化adapter
     */
    private void initRecommListAdapter() {
        mListAdapter = new RecommListAdapter(mContext, mDatas);
        mRecomListView.setRecommListAdapter(mListAdapter);
        // The request is sent right after the adapter is attached, so every constructed controller
        // starts one network load; until it answers, the adapter shows the list given to the
        // constructor.
        loadDatas();
    }

    /**
     * 重新加载list页面和数据
     */
    public void loadDatas() {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance().getRecommend(PreferenceManager.getInstance()
                .getCurrentSNAPI()).enqueue(new MBJsonCallback<GetRecommendResponse>() {

            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetRecommendResponse response) {
                ProgressDialogUtils.dismiss();
                // mDatas is reassigned to the reply's list rather than filled in place, so the
                // adapter only sees the new users through setRecommList.
                mDatas = response.getUsers();
                if (mDatas != null && mDatas.size() > 0) {
                    mListAdapter.setRecommList(mDatas);
                } else {
                    // With no users to show, the screen is left for MainActivity and finished, the
                    // same outcome as a failed request.
                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                    mContext.finish();
                }
            }

            @Override
            public void onFailure(Call<GetRecommendResponse> call, Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
                // The error is shown first, then the user is moved on rather than left on an
                // unloaded list.
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                mContext.finish();
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
        showAlertDialog(position);
        // Returning true consumes the long press, so no item click is delivered for the same
        // gesture.
        return true;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Forwards the click to the GrowingIO agent before dispatching on the view id; the other
        // instrumented handlers open the same way.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.addContacts:
                //批量提交申请
                if(mListAdapter.listStr != null && mListAdapter.listStr.size() > 0){
                    // uploadMultiApply reads listStr without its own null check, so this guard is
                    // its precondition.
                    uploadMultiApply();
                }else {
                    ToastUtils.showShort(mContext, R.string.action_add);
                }
                break;
            case R.id.joinMain:
                // Leaves the screen without submitting anything.
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                mContext.finish();
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
    }

    /**
     * @return 自定义adapter用于页面bind Adapter
     */
    public RecommListAdapter getAdapter() {
        return mListAdapter;
    }

    public void uploadMultiApply() {
        // The selected entries go as one comma-separated string, e.g. listStr ["12","34"] becomes
        // "12,34"; the third argument is always the constant "1".
        MBRetrofitClient.getInstance().multiApply(PreferenceManager.getInstance().getCurrentSNAPI()
                , join(mListAdapter.listStr.toArray(), ','), "1").enqueue(new MBJsonCallback<GetApplyResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetApplyResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                // Only the code "20000" leads on to MainActivity; any other code shows the server
                // message and keeps this screen open.
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                    mContext.finish();
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetApplyResponse> call, Throwable e) {
                // Unlike a failed load, a failed submit stays on this screen.
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
            }
        });
    }

    /**
     * Joins the elements' toString values with c between each pair. A null array gives null and an
     * empty array gives "". A null element adds nothing but keeps its separator, so [null, "5"]
     * gives ",5".
     */
    public static String join(Object[] array, char c) {
        if (array == null) {
            return null;
        }
        int arraySize = array.length;
        // Capacity is estimated from the first element: its length plus one, times the count, or
        // 16 + 1 per element when it is null; for ["12","34"] that is (2+1)*2 = 6, one more than
        // the length of "12,34".
        int bufSize = (arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) + 1) * arraySize);
        StringBuffer buf = new StringBuffer(bufSize);

        for (int i = 0; i < arraySize; i++) {
            if (i > 0) {
                buf.append(c);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    /**
     * 确认删除dialog
     */
    private void showAlertDialog(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_delete_message);
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // position is captured when the dialog opens and used only on confirm; the cancel
                // button just closes the dialog.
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
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Reports the shown dialog to the GrowingIO agent after show().
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * @return 根据adapter返回当前页面recommend list数据
     */
    private List<Recommend> deleteData() {
        List<Recommend> listTmp = new ArrayList<Recommend>();
        // Walks as many rows as the adapter's static isSelected holds and keeps each row whose uid
        // maps to false, so the result is the rows not marked selected.
        for (int i = 0; i < RecommListAdapter.isSelected.size(); i++) {
            if (!RecommListAdapter.isSelected.get(mListAdapter.getItem(i).getUid())) {
                listTmp.add(mListAdapter.getItem(i));
            }
        }
        return listTmp;
    }
}
