/*
 * Loads a paged list of news items from the API, filtered by the id given to the constructor, and
 * shows the rows gathered so far in a ChemicalInformationAdapter held by the view. The constructor
 * builds the adapter and starts the first load behind a progress dialog. Pull-to-refresh and
 * refresh() reset page and nomoredate and reload page 1, while onLoadMore asks for the next page
 * until an empty later page sets nomoredate. Every load shares page, collectLists and nomoredate:
 * each reply either replaces the list (page 1) or extends it, and then the adapter and the count
 * label are updated.
 */
package com.lorderel.contactsapp.module.find.controller;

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
import com.lorderel.contactsapp.module.dictionary.adapter.CollectListAdapter;
import com.lorderel.contactsapp.module.find.activity.LorderelNewsDetailsActivity;
import com.lorderel.contactsapp.module.find.adapter.ChemicalInformationAdapter;
import com.lorderel.contactsapp.module.find.view.ChemicalInformationView;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.NewListInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetNewListInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ChemicalInformationController implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        PtrHandler, LoadMoreListView.OnLoadMoreListener {

    private ChemicalInformationView mCollectListView;
    private Activity mContext;
    /**
     * Holds only the items of the most recent reply; loadDatas overwrites it with each reply's
     * data list.
     */
    private List<NewListInfo.DataEntity> mDatas = new ArrayList<>();
    private ChemicalInformationAdapter mListAdapter;
    /**
     * The page the next request asks for, starting at 1. It moves up by one only after a non-empty
     * page arrives, so a failed load or an empty first page asks for the same page again.
     */
    private int page = 1;
    /**
     * All rows shown so far, in order; click positions from the list view index into it.
     */
    private List<NewListInfo.DataEntity> collectLists = new ArrayList<>();
    private int count = -1;
    private String mId;
    /**
     * Set once a page after the first comes back empty. From then on onLoadMore stops requesting,
     * and only onRefreshBegin and refresh() clear it.
     */
    private boolean nomoredate;

    public ChemicalInformationController(ChemicalInformationView collectListView, Activity context,String id) {
        this.mCollectListView = collectListView;
        this.mContext = context;
        this.mId = id;
        initCollectListAdapter();
    }

    private void
    initCollectListAdapter() {
        // The adapter is given mHandler so it can report back through handleMessage.
        mListAdapter = new ChemicalInformationAdapter(mContext, mHandler);
        mCollectListView.setCollectListAdapter(mListAdapter);
        // The first load passes false, so it shows a blocking progress dialog instead of the
        // pull-to-refresh header.
        loadDatas(false);
    }


    /**
     * 加载资讯列表
     */
    public void loadDatas(final boolean refresh) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        ApiService apiService = MBRetrofitClient.getInstance();
        // The page number is sent as a string, e.g. "2" after one non-empty page has been loaded.
        String queryId = "" + page;

        apiService.getNewsList(PreferenceManager.getInstance().getCurrentSNAPI(),queryId,mId)
                .enqueue(new MBJsonCallback<GetNewListInfo>() {
                    @Override
                    public void onStart() {
                        // Pull-to-refresh and load-more pass true and have their own indicators,
                        // so the dialog appears only for calls that pass false, as the first load
                        // does.
                        if(!refresh){
                            ProgressDialogUtils.create(mContext);
                        }
                    }

                    @Override
                    public void onSuccess(GetNewListInfo getCollectListResponse) {
                        // Each finished request closes the indicator its start used, and the
                        // load-more footer is marked complete in both outcomes.
                        if(!refresh){
                            ProgressDialogUtils.dismiss();
                        }else{
                            mCollectListView.refreshComplete();
                        }
                        mCollectListView.loadMoreComplete();
                        String code = getCollectListResponse.getCode();
                        String msg = getCollectListResponse.getMsg();
                        // Only the code "20000" lets the reply's data be used; any other code
                        // leaves the list as it was and shows msg as an error.
                        if ("20000".equals(code)) {


                            mDatas = getCollectListResponse.getRetval().getData();
                            if(mDatas != null && mDatas.size()>0){
                                count = mDatas.size();
                                if(page == 1){
                                    collectLists.clear();
                                    // On page 1 the reply's own list becomes the accumulated list,
                                    // so earlier rows are dropped; later pages are appended to it.
                                    // For example, 10 rows on page 1 and 10 on page 2 give 20
                                    // rows, and page becomes 3.
                                    collectLists = mDatas;
                                }else{
                                    collectLists.addAll(mDatas);
                                }
                                page ++;
                            }else{
                                // An empty first page clears the list but does not set the end
                                // flag, so a later load can still fill the list.
                                if(page == 1){
                                    collectLists.clear();
                                }
                                // An empty page after the first marks the end of the list and
                                // tells the user there is nothing more.
                                if(page > 1) {
                                    nomoredate = true;
                                    ToastUtils.showShortMSG(mContext,mContext.getString(R.string.no_more_le));
                                }
                            }

                            // Both branches hand the list to the adapter, so an emptied first page
                            // also clears the rows. The label shows the accumulated count, e.g. 20
                            // after pages of 10 and 10.
                            if(collectLists != null && collectLists.size()>0){
                                mListAdapter.updateListView(collectLists);
                                mCollectListView.setTv_num(collectLists.size());
                            }else{
                                mListAdapter.updateListView(collectLists);
                                mCollectListView.setTv_num(0);
                            }
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetNewListInfo> call, Throwable t) {
                        // A failure leaves page, collectLists and nomoredate unchanged, so the
                        // next load retries the same page.
                        if(!refresh){
                            ProgressDialogUtils.dismiss();
                        }else{
                            mCollectListView.refreshComplete();
                        }
                        mCollectListView.loadMoreComplete();
                        ToastUtils.handleError(mContext, t);
                    }

                });
    }

    /**
     * @Description 取消收藏
     */
    public void cancleCollect(String stringList,final int position) {
        Log.i("loadDatas", PreferenceManager.getInstance().getCurrentSNAPI());
        ApiService apiService = MBRetrofitClient.getInstance();
        // Sends stringList to the cancel endpoint. On code "20000" it removes the row at position
        // from the adapter; other codes and failures show an error and leave the rows alone.
        apiService.cancleCollect(PreferenceManager.getInstance().getCurrentSNAPI(), stringList)
                .enqueue(new MBJsonCallback<BaseResponse>() {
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
                            mListAdapter.removeItem(position);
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
    private List<NewListInfo.DataEntity> deleteData () {
        List<NewListInfo.DataEntity> deletedInfo = new ArrayList<NewListInfo.DataEntity>();

        for(int i=0; i< CollectListAdapter.isSelected.size(); i++) {
        }
        return deletedInfo;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // editBtn enters edit mode with an empty listStr, cancleBtn leaves edit mode without
        // clearing listStr, and backBtn closes the activity. notifyDataSetChanged redraws the rows
        // so they reflect mEdit.
        switch (v.getId()) {
            case R.id.editBtn:
                mCollectListView.setBtnVisible(true);
                mListAdapter.mEdit = true;
                mListAdapter.listStr.clear();
                mListAdapter.notifyDataSetChanged();

                break;
            case R.id.cancleBtn:
                mCollectListView.setBtnVisible(false);
                mListAdapter.mEdit = false;
                mListAdapter.notifyDataSetChanged();
                break;
            case R.id.backBtn:
                mContext.finish();
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The click position indexes collectLists directly, so it has to match the order given to
        // the adapter. The row's id goes to the details activity as the "id" extra.
        if(collectLists != null && collectLists.size() > 0){
            NewListInfo.DataEntity dataEntity = collectLists.get(position);

            Intent newsDetailsIntent = new Intent(mContext, LorderelNewsDetailsActivity.class);
            newsDetailsIntent.putExtra("id",dataEntity.getId());
            mContext.startActivity(newsDetailsIntent);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so Android does not also deliver an item click
        // for it.
        return true;
    }


    public ChemicalInformationAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull may start only when PtrDefaultHandler finds that the content view can be pulled
        // down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting page and nomoredate before loading makes the reply replace the list instead of
        // being appended to it.
        page = 1;
        nomoredate = false;
        loadDatas(true);
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * initCollectListAdapter passes it to the adapter. A message with what 0x1001 sets the view's
     * delete count to the size of the adapter's listStr.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x1001) {
                mCollectListView
                        .setDeleteTv_num(mListAdapter.listStr.size());
            }
        };
    };

    private void showDialog(final String id, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_delete_message1);
        builder.setPositiveButton(R.string.button_delete_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        cancleCollect(id , position);
                        dialog.dismiss();
                    }
                });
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
        VdsAgent.showDialog((Dialog) dialog);
    }
    /**
     * Joins the string forms of the elements with separator. A null array gives null and an empty
     * array gives "". A null element adds nothing between its separators, e.g. {"ab", null, "c"}
     * with ',' gives "ab,,c".
     */
    public static String join(Object[] array, char separator)
    {
        if (array == null)
        {
            return null;
        }
        int arraySize = array.length;
        // The buffer is sized from the first element as (length + 1) times the element count, or
        // 17 per slot if that element is null. For {"ab","cde","f"} this is 3 * 3 = 9, and
        // StringBuffer grows if later items are longer.
        int bufSize = (arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) + 1) * arraySize);
        StringBuffer buf = new StringBuffer(bufSize);

        for (int i = 0; i < arraySize; i++)
        {
            if (i > 0)
            {
                buf.append(separator);
            }
            if (array[i] != null)
            {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }
    /**
     * Does the same reset and reload as onRefreshBegin, for callers outside the pull gesture.
     */
    public void refresh() {
        page = 1;
        nomoredate = false;
        loadDatas(true);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page held in page with refresh set, so no progress dialog appears. Once
        // nomoredate is set, only the footer is closed.
        if (!nomoredate){
            loadDatas(true);
        } else {
            mCollectListView.loadMoreComplete();
        }

    }
}
