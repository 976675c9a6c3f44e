/*
 * Runs the favourites list screen. It fetches favourites page by page from the API, shows them
 * through CollectListAdapter and CollectListView, and handles pull-to-refresh, load-more, edit
 * mode, opening an item's detail and removing one favourite from a long-press dialog. The requests
 * share three fields: page, the accumulated collectLists and the nomoredate flag. page starts at 1
 * and advances after each non-empty response. A refresh resets page to 1 and clears the flag, and
 * an empty later page sets the flag, which stops further load-more requests. The adapter reports
 * selection changes back through mHandler.
 */
package com.lorderel.contactsapp.module.dictionary.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.entity.CollectInfo;
import com.lorderel.contactsapp.module.dictionary.adapter.CollectListAdapter;
import com.lorderel.contactsapp.module.dictionary.view.CollectListView;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetCollectList;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CollectListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PtrHandler, LoadMoreListView.OnLoadMoreListener {

    private CollectListAdapter mListAdapter;
    /**
     * Holds the most recent page as returned by the server.
     */
    private List<CollectInfo> mDatas = new ArrayList<>();
    /**
     * The rows on screen, built up across pages; a first page replaces this reference with the
     * response list itself.
     */
    private List<CollectInfo> collectLists = new ArrayList<>();
    /**
     * The next page to request; it starts at 1 and is reset to 1 by both refresh paths.
     */
    private int page = 1;
    /**
     * The size of the last non-empty page received.
     */
    private int count = -1;

    private Activity mContext;
    private CollectListView mCollectListView;
    /**
     * Set when a page after the first comes back empty. onLoadMore then stops requesting until a
     * refresh clears it.
     */
    private boolean nomoredate;

    public CollectListController(CollectListView collectListView, Activity context) {
        mCollectListView = collectListView;
        mContext = context;
        // The first page is requested right away, so the screen starts loading as soon as the
        // controller exists.
        initCollectListAdapter();
    }


    private void initCollectListAdapter() {
        // The adapter gets mHandler so it can post message 4097 whenever its selection changes.
        mListAdapter = new CollectListAdapter(mContext, mHandler);
        mCollectListView.setCollectListAdapter(mListAdapter);
        loadDatas(false);
    }

    /**
     * 数据
     */
    public void loadDatas(final boolean refresh) {
        // refresh picks the feedback. false shows a blocking progress dialog; true ends the
        // pull-to-refresh header instead. Both the success path and the failure path also end the
        // load-more footer.
        PreferenceManager.getInstance();
        ApiService apiService = MBRetrofitClient.getInstance();
        PreferenceManager.getInstance();
        apiService.getCollectList(PreferenceManager.getCurrentSNAPI(), page + "").enqueue(new MBJsonCallback<GetCollectList>() {
            @Override
            public void onStart() {
                if (!refresh) {
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(GetCollectList response) {
                if (!refresh) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mCollectListView.refreshComplete();
                }
                mCollectListView.loadMoreComplete();
                String code = response.getCode();

                String msg = response.getMsg();
                // Only "20000" counts as success; any other code shows the server message and
                // leaves page and the list untouched.
                if ("20000".equals(code)) {
                    mDatas = response.getRetval();

                    if (mDatas != null && mDatas.size() > 0) {

                        count = mDatas.size();

                        // Example: page 1 returns 20 items, so collectLists holds those 20 and
                        // page becomes 2. Page 2 then returns 5, so the list grows to 25 and page
                        // becomes 3.
                        if (page == 1) {
                            collectLists.clear();
                            collectLists = mDatas;
                        } else {
                            collectLists.addAll(mDatas);
                        }
                        page++;
                    } else {
                        // An empty first page clears the list and gives no toast; only later
                        // pages set nomoredate.
                        if (page == 1) {
                            collectLists.clear();
                        }
                        if (page > 1) {
                            nomoredate = true;
                            ToastUtils.showShortMSG(mContext, "没有更多数据了！");
                        }
                    }
                    // An empty list also updates the adapter and resets the count to 0.
                    if (collectLists != null && collectLists.size() > 0) {

                        mListAdapter.updateListView(collectLists);
                        mCollectListView.setTv_num(collectLists.size());


                    } else {
                        mListAdapter.updateListView(collectLists);
                        mCollectListView.setTv_num(0);
                    }
                } else {

                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetCollectList> call, Throwable e) {
                if (!refresh) {
                    ProgressDialogUtils.dismiss();
                } else {
                    mCollectListView.refreshComplete();
                }
                mCollectListView.loadMoreComplete();
                ToastUtils.handleError(mContext, e);
            }
        });


    }

    /**
     * On success only the adapter row at position is removed; page, count and nomoredate are left
     * as they are.
     */
    public void cancleCollect(String produceID, final int position) {
        PreferenceManager.getInstance();
        ApiService apiService = MBRetrofitClient.getInstance();
        PreferenceManager.getInstance();
        apiService.cancleCollect(PreferenceManager.getCurrentSNAPI(), produceID).enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();

                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    mListAdapter.removeItem(position);
                } else {

                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, e);
            }
        });


    }

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds the
     * controller.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // selection in the adapter changed, refresh the delete counter
                case 4097:
                    // The delete counter shows how many entries the adapter's listStr holds.
                    mCollectListView.setDeleteTv_num(mListAdapter.listStr.size());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Collects the rows not ticked, looking up each row's mol_id in the adapter's static
     * isSelected map. The loop bound comes from the map while the rows come from collectLists, so
     * the map must hold an entry for each row.
     */
    private List<CollectInfo> deleteData() {
        List<CollectInfo> unCheckData = new ArrayList<>();
        for (int i = 0; i < CollectListAdapter.isSelected.size(); i++) {
            if (!CollectListAdapter.isSelected.get(collectLists.get(i).getMol_id())) {
                unCheckData.add(collectLists.get(i));
            }
        }
        return unCheckData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                mContext.finish();
                break;
            case R.id.editBtn://删除按钮
                // Entering edit mode clears the earlier selection before the adapter
                // re-initialises; cancelling below re-initialises without clearing listStr.
                mCollectListView.setBtnVisible(true);
                mListAdapter.mEdit = true;
                mListAdapter.listStr.clear();
                mListAdapter.init();
                mListAdapter.notifyDataSetChanged();
                break;
            case R.id.cancleBtn://取消按钮
                mCollectListView.setBtnVisible(false);
                mListAdapter.mEdit = false;
                mListAdapter.init();
                mListAdapter.notifyDataSetChanged();
                break;


            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Guards against clicks that arrive before any data has loaded.
        if (collectLists == null || collectLists.size() <= 0)
            return;
        CollectInfo select = collectLists.get(position);
        // Opens the detail route, passing the current API token and the molecule id of the tapped
        // row.
        ARouter.getInstance()
                .build("/baike/wiki_detail")
                .withString("token", PreferenceManager.getCurrentSNAPI())
                .withString("id", select.getMol_id())
                .navigation();


    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The bounds check skips long presses on positions past the data, and returning true
        // consumes the event so no click follows.
        if (collectLists != null && collectLists.size() > 0 && position < collectLists.size()) {
            showDialog(collectLists.get(position).getMol_id(), position);
        }


        return true;
    }

    public CollectListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull restarts from the first page and re-enables load-more; with refresh set to true,
        // no progress dialog is shown.
        page = 1;
        nomoredate = false;
        loadDatas(true);
    }

    private void showDialog(final String id, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_delete_message1);
        // The favourite is cancelled only on the positive button; the negative button just closes
        // the dialog.
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                cancleCollect(id, position);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }


    /**
     * Joins the elements' toString values with the separator. A null array gives null, and a null
     * element adds nothing but keeps its separators. Example: ["ab","c",null] with ',' gives
     * "ab,c,".
     */
    public static String join(Object[] element, char cement) {
        if (element == null) {
            return null;
        }

        final int array_size = element.length;
        final int len;
        if (array_size == 0) {
            len = 0;
        } else {
            int sample_length;
            if (element[0] == null) {
                sample_length = 16;
            } else {
                sample_length = element[0].toString().length();
            }
            // The buffer's starting capacity is a guess of (first length + 1) × count, with 16
            // used when the first element is null. For the example above it is (2+1)×3 = 9.
            len = (sample_length + 1)
                    * array_size;
        }

        StringBuffer buf =
                new StringBuffer(len);

        for (int i = 0; i < array_size; i++) {
            if (i > 0) {
                buf.append(cement);
            }
            if (element[i] != null) {
                buf.append(element[i]);
            }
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

    @Override
    public void onLoadMore() {
        // Continues from the current page, passing true so no progress dialog is shown. Once
        // nomoredate is set, it only stops the footer spinner.
        if (!nomoredate) {
            loadDatas(true);
        } else
            mCollectListView.loadMoreComplete();
    }

}
