/*
 * Shows the pending join applications of one group, sorted by the initial of each applicant's
 * name, with a letter sidebar for jumping. It also sends accept or refuse requests for the
 * applicants selected in the adapter. loadDatas must run first: it creates the adapter, wires the
 * sidebar and stores gid, which the accept and refuse calls reuse. Fetched rows get a first letter
 * from initFirstLetter and are ordered by PinyinComparator before reaching the adapter. Both
 * actions send the adapter's listStr joined by commas, post a circle refresh event when they
 * succeed and close the activity.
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
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.mvp.entity.ApplyStatusRersponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.module.Event.common.ApplyForAddGroupEvent;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;
import com.lorderel.contactsapp.module.contacts.activity.InGroupApplyListActivity;
import com.lorderel.contactsapp.module.contacts.adapter.InGroupApplyListAdapter;
import com.lorderel.contactsapp.module.contacts.view.InGroupApplyListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.GroupApplyListInfo;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.GetGroupAppluListResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.Pinyin4jUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class InGroupApplyListController implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private Dialog mDialog;
    private InGroupApplyListView mInGroupApplyListView;
    private InGroupApplyListActivity mContext;
    private InGroupApplyListAdapter mListAdapter;
    /**
     * Rows in display order; reassigned to the sorted response list, which the adapter also
     * receives, so item positions index it directly.
     */
    private List<GroupApplyListInfo> mDatas = new ArrayList<>();
    /**
     * Group id from the last loadDatas call, reused by both the accept and refuse requests.
     */
    private String gid;

    /**
     * Only stores the view and activity; no adapter exists and nothing is loaded until loadDatas
     * is called.
     */
    public InGroupApplyListController(InGroupApplyListView mInGroupApplyListView, InGroupApplyListActivity mContext) {
        this.mInGroupApplyListView = mInGroupApplyListView;
        this.mContext = mContext;
    }

    /**
     * Called on every loadDatas, so each call replaces the previous adapter and sidebar listener.
     */
    private void initRecommListAdapter() {
        mListAdapter = new InGroupApplyListAdapter(mContext, mDatas);
        mInGroupApplyListView.setRecommListAdapter(mListAdapter);
        mInGroupApplyListView.sideBar
                .setOnTouchingLetterChangedListener(str -> {

                    // The two symbol entries at the top of the sidebar scroll to the first row;
                    // the letter lookup below still runs for them as well.
                    if ("\u2191".equals(str) || "\u2606".equals(str)) {
                        mInGroupApplyListView.mApplyListView.setSelection(0);
                    }

                    // getSectionForLetter returns the first row with that letter, or -1. The
                    // bounds check skips letters that have no rows and positions past the end of
                    // the list.
                    int index = mListAdapter.getSectionForLetter(str);
                    // 该字母首次出现的位置
                    if (index != -1 && index < mListAdapter.getCount()) {
                        mInGroupApplyListView.mApplyListView.setSelection(index);
                    }
                });
    }

    public void loadDatas(String gid) {
        // Adapter setup comes first so that the view and sidebar are wired before the response
        // arrives.
        initRecommListAdapter();
        this.gid = gid;
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        MBRetrofitClient.getInstance().applyList(PreferenceManager.getInstance().getCurrentSNAPI(), gid).
                enqueue(new MBJsonCallback<GetGroupAppluListResponse>() {

                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetGroupAppluListResponse response) {
                        ProgressDialogUtils.dismiss();
                        String resultCode = response.getCode();
                        String resultMsg = response.getMsg();
                        if ("20000".equals(resultCode)) {
                            mDatas = response.getRetval();
                            // Letters must be set before sorting because PinyinComparator compares
                            // only first_letter.
                            initFirstLetter();
                            // Collections.sort is stable, so applicants with the same letter keep
                            // the server's order.
                            Collections.sort(mDatas, new PinyinComparator());
                            mListAdapter.setRecommList(mDatas);
                        } else {
                            ToastUtils.showError(mContext, resultMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetGroupAppluListResponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }

                });
    }

    /**
     * Derives each row's section letter from the pinyin head chars of its real name. Head chars
     * "zs" give "Z"; an empty result, or a head char outside A-Z such as "3", gives "#".
     */
    private void initFirstLetter() {
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            String pinyin = Pinyin4jUtil.getPinYinHeadChar(mDatas.get(i).getRealname());
            String secondChar;
            if (pinyin != null && pinyin.length() > 0) {
                secondChar = pinyin.substring(0, 1).toUpperCase();
            } else {
                secondChar = "#";
            }
            if (secondChar.matches("[A-Z]")) {
                mDatas.get(i).setFirst_letter(secondChar.toUpperCase());
            } else {
                mDatas.get(i).setFirst_letter("#");
            }
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Accept and refuse both act on the selection held by the adapter, not on one row.
            case R.id.addContacts:
                uploadMultiApply();
                break;
            case R.id.btn_refuse:
                deleteGroupApply();

                break;
        }
    }


    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = new Intent();
        // The guard ignores clicks while no rows are loaded; otherwise position indexes the sorted
        // mDatas.
        if (null != mDatas && mDatas.size() > 0) {
            GroupApplyListInfo contactsinfo = mDatas.get(position);
            intent.setClass(mContext, BusinessCardActivity.class);
            intent.putExtra("uid", contactsinfo.getUid());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {

        // A long press asks for confirmation first; returning true keeps the item click from
        // firing.
        showAlertDialog(position);
        return true;
    }

    public void uploadMultiApply() {

        // The adapter's listStr is sent as one comma-joined string; for example, entries 12 and 34
        // become "12,34".
        MBRetrofitClient.getInstance().agree(PreferenceManager.getInstance().getCurrentSNAPI(), gid, join(mListAdapter.listStr.toArray(), ',')).
                enqueue(new MBJsonCallback<GetGroupAppluListResponse>() {

                    @Override
                    public void onStart() {

                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetGroupAppluListResponse response) {
                        ProgressDialogUtils.dismiss();
                        String resultCode = response.getCode();
                        String resultMsg = response.getMsg();
                        if ("20000".equals(resultCode)) {
                            // Two refresh signals go out on different buses before the activity
                            // closes: ApplyForAddGroupEvent on the default EventBus and the
                            // circle-detail refresh through EventBusManager.
                            EventBus.getDefault().post(new ApplyForAddGroupEvent());
                            EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_refresh", "0"));
                            mContext.finish();
                        } else {
                            ToastUtils.showError(mContext, resultMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetGroupAppluListResponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }

                });
    }

    /**
     * 以指定的分隔符将对象数组拼凑成字符串
     *
     * @param array
     * @param separator 指定的分隔符，比如空格‘ ’、逗号‘，’等
     * @return
     */
    public static String join(Object[] array, char separator) {
        // A null array gives null and an empty one gives an empty string. Null elements add
        // nothing between separators, so {"a", null, "b"} gives "a,,b".
        if (array == null) {
            return null;
        } else {
            int arraySize = array.length;
            // The initial capacity is estimated from the first element: for {"12", "345"} it is (2
            // + 1) * 2 = 6, and the buffer grows past that as needed. 16 per element is assumed
            // when the first element is null.
            int bufSize = arraySize == 0 ? 0 : (array[0] == null ? 16 : array[0].toString().length() + 1) * arraySize;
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

    private void showAlertDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                mContext);
        builder.setMessage(R.string.dialog_delete_message);

        //设置对话框`确定`按钮的点击事件
        builder.setPositiveButton(R.string.button_delete_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // The row is removed from the adapter first; the refuse request then sends
                        // whatever listStr holds at that point.
                        mListAdapter.deleteRecomm(position);
                        if (null != mDatas) {
                            deleteGroupApply();
                        }
                        dialog.dismiss();
                    }
                });

        //设置对话框`取消`按钮的点击事件
        builder.setNegativeButton(R.string.button_delete_cancle,
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Reports the shown dialog to the VdsAgent tracker, as the click handlers in this class
        // do.
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * 拒绝入群申请
     */
    private void deleteGroupApply() {
        // Refuses every applicant in listStr for gid in a single request.
        MBRetrofitClient.getInstance().deleteGroupApply(PreferenceManager.getInstance().getCurrentSNAPI(),
                gid, join(mListAdapter.listStr.toArray(), ',')).
                enqueue(new MBJsonCallback<ApplyStatusRersponse>() {

                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    // Runs for any response delivered to onSuccess: it logs the response, posts
                    // the circle-detail refresh, shows the success toast and closes the activity.
                    @Override
                    public void onSuccess(ApplyStatusRersponse response) {
                        LogUtil.e("apply", GsonUtils.toJson(response));
                        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_refresh", "0"));
                        ProgressDialogUtils.dismiss();
                        ToastUtils.showSuccess(mContext, "拒绝申请成功");

                        mContext.finish();
                    }

                    @Override
                    public void onFailure(Call<ApplyStatusRersponse> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        // Keeps the base error handling and also logs the error body.
                        super.onError(response);
                        LogUtil.e("onerror", GsonUtils.toJson(response));
                    }
                });
    }


    /**
     * Collects the adapter items whose uid maps to false in the adapter's shared isSelected map,
     * scanning as many positions as that map has entries.
     */
    private List<GroupApplyListInfo> deleteData() {
        List<GroupApplyListInfo> unselectedList = new ArrayList<GroupApplyListInfo>();
        for (int i = 0; i < InGroupApplyListAdapter.isSelected.size(); i++) {
            if (!InGroupApplyListAdapter.isSelected.get(mListAdapter.getItem(i).getUid())) {
                unselectedList.add(mListAdapter.getItem(i));
            }
        }
        return unselectedList;
    }

    public InGroupApplyListAdapter getAdapter() {
        return mListAdapter;
    }

    /**
     * Orders rows by first_letter. Equal letters tie, "@" sorts before everything, "#" sorts after
     * everything, and other letters compare as strings. So "#" against "B" gives 1, and "A"
     * against "B" gives a negative value.
     */
    class PinyinComparator implements Comparator<GroupApplyListInfo> {

        @Override
        public int compare(GroupApplyListInfo o1, GroupApplyListInfo o2) {
            if (o1.getFirst_letter().equals(o2.getFirst_letter())) {
                return 0;
            } else if (o1.getFirst_letter().equals("@")
                    || o2.getFirst_letter().equals("#")) {
                return -1;
            } else if (o1.getFirst_letter().equals("#")
                    || o2.getFirst_letter().equals("@")) {
                return 1;
            } else {
                return o1.getFirst_letter().compareTo(o2.getFirst_letter());
            }
        }

    }

}
