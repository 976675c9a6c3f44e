/*
 * Drives the list of followed purchase inquiries: it fetches pages from the server, merges them
 * into one running list, pushes that list into the adapter and view, and removes followed items on
 * request. The constructor triggers the first load. Pull-to-refresh and load-more re-enter
 * loadDatas with the shared page counter and the end-of-data flag. Results are reported to other
 * screens through EventBus events that toggle the edit mode and pass filter data. The adapter
 * reports selection changes back through mHandler.
 */
package com.lorderel.contactsapp.module.mine.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchaseActivityDownResponse;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.mine.adapter.MyFollowInquiryAdapter;
import com.lorderel.contactsapp.module.mine.view.PurchaseListView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.MyFollowInquiryListResponse;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as the click, item, pull-to-refresh and load-more listener for the inquiry list.
 */
public class MyFollowInquiryController implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,
        PtrHandler, LoadMoreListView.OnLoadMoreListener {

    private PurchaseListView mCollectListView;
    public MyFollowInquiryAdapter mListAdapter;
    private Activity mContext;
    private List<MyFollowInquiryListResponse.Data> mDatas = new ArrayList<>();
    /**
     * Holds every inquiry loaded so far across pages; after a page-1 load it is the very list the
     * response returned.
     */
    private List<MyFollowInquiryListResponse.Data> collectLists = new ArrayList<>();//总集合
    /**
     * Number of the next page to request; reset to 1 by refresh and incremented only after a
     * non-empty page arrives.
     */
    public int page=1;
    private int count=-1;
    /**
     * Set once a later page comes back empty, so onLoadMore stops issuing requests until a refresh
     * clears it.
     */
    private boolean nomoredate;

    /**
     * mParams is already a new HashMap here, since field initializers run before the constructor
     * body even though the field is declared further down. With null input the query defaults to
     * sort=1; otherwise the caller's map is used as given.
     */
    public MyFollowInquiryController(PurchaseListView collectListView, Activity context, Map<String,String> mParam) {
        mCollectListView = collectListView;
        mContext = context;
        if(mParam!=null){
            mParams=mParam;
        }else {
            mParams.put("sort","1");
        }
        initCollectListAdapter(mParams);
    }

    /**
     * The adapter must be attached before the first load, because the load's callback writes into
     * mListAdapter. The load passes false so a progress dialog is shown.
     */
    private void initCollectListAdapter(Map<String,String> map) {
        mListAdapter = new MyFollowInquiryAdapter(mContext,mHandler);
        mCollectListView.setCollectListAdapter(mListAdapter);
        loadDatas(false,map);
    }

    /**
     * 加载求购列表数据
     */
    public void loadDatas(final boolean isRefreshing, Map<String,String> params) {
        LogUtil.e("获取关注的求购列表参数",params.toString()+",page="+page);
        MBRetrofitClient.getInstance()
                .getInquiryCollect(params,page+"")
                .enqueue(new MBJsonCallback<MyFollowInquiryListResponse>() {
            @Override
            public void onStart() {
                if (!isRefreshing) {
                    LogUtil.e("开始获取关注的求购列表");
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(final MyFollowInquiryListResponse response) {
                LogUtil.e("获取关注的求购列表成功", GsonUtils.toJson(response));
                if (!isRefreshing) {
                    ProgressDialogUtils.dismiss();
                }else{
                    mCollectListView.refreshComplete();
                }
                mCollectListView.loadMoreComplete();
                // mDatas is replaced by each response rather than accumulated; collectLists
                // carries the running total.
                mDatas=response.getInquiries();
                if (mDatas != null && mDatas.size() > 0) {
                    EventBus.getDefault().post(new EventCenter<>("event_myfollow_inquiry_show_edit", true));
                    count=mDatas.size();
                        // Page 1 replaces the total, later pages append to it. For example, two
                        // pages of 10 give 20 items and leave page at 3.
                        if(page==1){
                            collectLists.clear();
                            collectLists = mDatas;
                        }else{
                            collectLists.addAll(mDatas);
                        }
                        page=page+1;
                } else {
                    // An empty page after the first one means the end of the data. An empty first
                    // page means the user follows nothing, so the edit control is hidden.
                    if (page > 1) {
                        nomoredate = true;
                        ToastUtils.showShortMSG(mContext, "没有更多数据了！");
                    } else {
                        collectLists.clear();
                        // If the response list is null, collectLists stays as the cleared, empty
                        // list.
                        if (mDatas != null) {
                            collectLists = mDatas;
                        }
                        EventBus.getDefault().post(new EventCenter<>("event_myfollow_inquiry_show_edit", false));
                    }
                }
                mCollectListView.setTv_num(collectLists.size());
                mListAdapter.updateListView(collectLists);
            }

            @Override
            public void onError(ErrorResponse response) {
                super.onError(response);
                LogUtil.e("获取关注的求购列表成功出错");
                // Only a failed first page hides the edit control; a failed later page keeps what
                // is already shown.
                if (page <= 1) {
                    EventBus.getDefault().post(new EventCenter<>("event_myfollow_inquiry_show_edit", false));
                }
                if (!isRefreshing) {
                    ProgressDialogUtils.dismiss();
                }else{
                    mCollectListView.refreshComplete();
                }
                mCollectListView.loadMoreComplete();
                ToastUtils.showError(mContext, response.getError().getMessage());

            }
            @Override
            public void onFailure(Call<MyFollowInquiryListResponse> call, Throwable t) {
                LogUtil.e("获取关注的求购列表失败",t.getMessage());

                if (!isRefreshing) {
                    ProgressDialogUtils.dismiss();
                }else{
                    mCollectListView.refreshComplete();
                }
                // A failed first page also zeroes the shown count and posts the empty-list event.
                if (page <= 1) {
                    mCollectListView.setTv_num(0);
                    EventBus.getDefault().post(new EventCenter<>("event_myfollow_inquiry_show_edit", false));
                    EventBus.getDefault().post(new EventCenter<>("event_myfollow_inquiry_null"));
                }
                mCollectListView.loadMoreComplete();
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    /**
     * Fetches filter options and forwards them in an event only when the body is non-null; errors
     * fall through to the base callback.
     */
    public void getFilterData() {
        MBRetrofitClient.getInstance().
                getFilterData().enqueue(new MBJsonCallback<ReleasePurchaseActivityDownResponse>() {
            @Override
            public void onSuccess(ReleasePurchaseActivityDownResponse downData) {
                super.onSuccess(downData);
                if (downData != null){
                    EventBus.getDefault().post(new EventCenter<>("event_myfollow_filter_data",downData));
                }

            }

            @Override
            public void onError(ErrorResponse response) {
                super.onError(response);
            }

            @Override
            public void onFailure(Call<ReleasePurchaseActivityDownResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 求购列表选择取消关注
     */
    public void cancelCollects(final List<String> ids) {
        // The selected codes are sent as one comma-joined string, so ["a1","b2"] becomes "a1,b2".
        Object[] idArray =null;
        String code ="";
        idArray  = ids.toArray();
        code = StringUtils.join(idArray , ',');
        String sn = PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().
                cancelInquiryCollects(sn,code).enqueue(new MBJsonCallback<FollowStatusResponse>(){


            @Override
            public void onStart(){
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(FollowStatusResponse response) {
                super.onSuccess(response);
                ToastUtils.showSuccess(mContext,"取消关注成功");
                // Walks from the end so that deleting position i never shifts the positions still
                // to be checked. Each row is matched against every selected code and removed at
                // most once.
                for(int i=collectLists.size()-1;i>=0;i--){
                    for(int j=0;j<ids.size();j++){
                        if(collectLists.get(i).getCode().equals(ids.get(j))) {
                            mListAdapter.delectItem(i);
                            break;
                        }
                    }
                }
                mCollectListView.setTv_num(mListAdapter.getCount());
                ProgressDialogUtils.dismiss();
                // After a bulk delete, edit mode is closed and the edit control stays visible only
                // while rows remain.
                EventBus.getDefault().post(new EventCenter<>("event_myfollow_inquiry_show_edit", (mListAdapter.getCount()==0?false:true)));
                EventBus.getDefault().post(new EventCenter<>("event_myfollow_inquiry_open_edit", "close"));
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
                LogUtil.e("取消关注我的询盘失败",t.getMessage());
                ProgressDialogUtils.dismiss();
            }
        });
    }

    /**
     * 求购列表单项取消关注
     */
    public void cancleCollect(final String inquiryCode , final int position) {
        PreferenceManager.getInstance();
        String sn =  PreferenceManager.getInstance().getCurrentSNAPI();
        MBRetrofitClient.getInstance().buyGoodsCollect(sn, inquiryCode, "0").enqueue(new MBJsonCallback<BaseResponse>() {

            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(final BaseResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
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

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.deleteCollect: //删除我的关注的询盘
                // Deletes whatever codes the adapter currently holds as selected in listStr.
                cancelCollects(mListAdapter.listStr);
                break;
            case R.id.tv_go://去首页找询盘
                // Opens the main screen with an index extra of 1.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("index",1);
                mContext.startActivity(intent);
                break;
        }
    }

    public MyFollowInquiryAdapter getAdapter() {

        return mListAdapter;
    }

    /**
     * items点击
     */
    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this,parent, view, position, id);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
    private Map<String, String> mParams = new HashMap<>();
    /**
     * The adapter holds this handler; when it sends what 4097, the delete button's count is reset
     * to the current selection size.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==4097) {
                mCollectListView.setDeleteTv_num(mListAdapter.listStr.size());
            }
        }
    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Starts over from page 1 and re-enables load-more, keeping the current query parameters.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page=1;
        nomoredate=false;
        loadDatas(true,mParams);
    }

    /**
     * Asks for confirmation before a single unfollow; only the positive button calls
     * cancleCollect.
     */
    private void showDialog(final String inquiryCode,final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.dialog_delete_message1);
        builder.setPositiveButton(R.string.button_delete_ok, new DialogInterface.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this,dialog, which);
                cancleCollect(inquiryCode,position);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this,dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);

        // Reaches the dialog's title view through the internal mAlert and mTitleView fields to
        // recolor it. If a field is missing or inaccessible, the exception is printed and the
        // dialog stays as shown.
        try {
            Field field = AlertDialog.class.getDeclaredField("mAlert");
            field.setAccessible(true);
            Object obj = field.get(dialog);
            field = obj.getClass().getDeclaredField("mTitleView");
            field.setAccessible(true);
            TextView mTitleView = (TextView) field.get(obj);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.color_111111));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns null for a null array. Null elements add nothing but still get a separator, so
     * ["a",null,"b"] with ',' gives "a,,b".
     */
    public static String join(Object[] array, char separator) {
        if (array == null) {
            return null;
        }
        int arraySize = array.length;
        // Pre-sizes the buffer from the first element's length plus one, times the count. For
        // ["abc","de"] that is (3+1)*2 = 8; a null first element counts as 16.
        int bufSize = (arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) + 1) * arraySize);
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
     * Same reset as onRefreshBegin, for callers outside the pull gesture, such as after filters
     * change mParams.
     */
    public void refresh() {
        page=1;
        nomoredate=false;
        loadDatas(true,mParams);
    }

    @Override
    public void onLoadMore() {
        if(!nomoredate){
            loadDatas(true,mParams);
        }else{
            mCollectListView.loadMoreComplete();
        }
    }
}
