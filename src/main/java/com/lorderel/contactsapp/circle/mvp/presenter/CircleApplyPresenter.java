/*
 * Drives the screen that lists requests to join a circle. requestData fetches the requests through
 * the model, gives each one an uppercase initial, sorts them and hands them to the adapter.
 * initWidget wires a letter side bar so touching a letter jumps the list to that letter's section.
 * mData keeps the last fetched list, and filterData narrows it as the user types. The adapter's
 * listStr holds the ticked entries, which uploadMultiApply and deleteGroupApply join with commas
 * and send; on success each posts a refresh event and closes the activity.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lorderel.contactsapp.circle.app.MBCircleRetrofitClient;
import com.lorderel.contactsapp.circle.mvp.adapter.CircleApplyAdapter;
import com.lorderel.contactsapp.circle.mvp.contract.CircleApplyContract;
import com.lorderel.contactsapp.circle.mvp.entity.ApplyStatusRersponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.tools.Pinyin4jUtil;
import com.lorderel.contactsapp.circle.tools.PinyinComparator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 入圈申请
 * ================================================
 */
@ActivityScope
public class CircleApplyPresenter extends BasePresenter<CircleApplyContract.Model, CircleApplyContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * Last fetched list, replaced whole on each successful requestData; it stays null until then,
     * and filterData reads from it.
     */
    private List<CircleApplyInfo> mData;

    /**
     * Its listStr holds the selected entries that the two bulk actions join and send.
     */
    public CircleApplyAdapter mAdapter;

    @Inject
    public CircleApplyPresenter(CircleApplyContract.Model model, CircleApplyContract.View rootView) {
        super(model, rootView);
        // mData has not been assigned yet, so the adapter starts with a null list until
        // requestData or filterData passes one in through updateListView.
        mAdapter = new CircleApplyAdapter(rootView.getActivity(), mData, null);
    }

    /**
     * 初始化控件
     */

    public void initWidget() {
        // Attaches the adapter, links the side bar to its hint view, and scrolls the list when a
        // letter is touched.
        mRootView.getLvContainer().setAdapter(mAdapter);
        mRootView.getSideBar().setTextView(mRootView.getHintView());
        mRootView.getSideBar().setOnTouchingLetterChangedListener((String s) -> {
            // 该字母首次出现的位置
            if ("↑".equals(s) || "☆".equals(s)) {
                mRootView.getLvContainer().setSelection(0);
            }
            // getSectionForLetter gives the first row for the letter, or -1 when no entry has it;
            // the bound check also rejects a position past the current row count.
            int position = mAdapter.getSectionForLetter(s);
            if (position != -1 && position < mAdapter.getCount()) {
                mRootView.getLvContainer().setSelection(position);
            }
        });
    }

    /**
     * 搜索框 加载数据
     */
    public void requestData(String key) {
        // The request runs on the io scheduler and results arrive on the main thread; the dialog
        // created on subscribe is dismissed in doFinally, which runs on success, on error or on
        // disposal when the activity is destroyed.
        mModel.getCircleApplyData(PreferenceManager.getCurrentSNAPI(), key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))  //使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<CircleApplyResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(CircleApplyResponse response) {
                        // The response list replaces mData. When it is null or empty, a toast is
                        // shown and the adapter is cleared.
                        mData = response.getRetval();
                        if (mData == null) {
                            mData = new ArrayList<>();
                        }
                        if (mData.size() == 0) {
                            ArmsUtils.makeText(mRootView.getActivity(), "暂时没有申请入圈的人哟~");
                            mAdapter.updateListView(mData);
                            mAdapter.init();
                            return;
                        }
                        // Initials are set before the sort and the adapter update, so every entry
                        // carries a first_letter by the time PinyinComparator and the adapter read
                        // the list.
                        initFirstLetter();
                        Collections.sort(mData, new PinyinComparator());
                        mAdapter.updateListView(mData);
                        mAdapter.init();
                    }

                    @Override
                    public void onFailure(ServerException throwable) {
                        // Errors only show a toast; mData and the adapter keep their previous
                        // contents.
                        ArmsUtils.makeText(mRootView.getActivity(), throwable.getError().getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 初始化字母
     */
    private void initFirstLetter() {
        if (mData == null || mData.size() == 0) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            // The initial comes from the pinyin head characters of the real name; if the helper
            // returns null or an empty string, the entry defaults to "#".
            String head_char = Pinyin4jUtil.getPinYinHeadChar(mData.get(i).getRealname());
            String first_letter = "#";
            if (head_char != null && head_char.length() > 0) {
                first_letter = head_char.substring(0, 1).toUpperCase();
            }
            // Anything outside A to Z after uppercasing, such as a digit or a symbol, is filed
            // under "#"; for example, a head string "zs" gives "Z".
            if (first_letter.matches("[A-Z]")) {// 转换成大写
                mData.get(i).setFirst_letter(first_letter.toUpperCase());
            } else {
                mData.get(i).setFirst_letter("#");
            }
        }
    }

    /**
     * 接受批量申请
     */
    public void uploadMultiApply(String group_id) {
        // Nothing is sent when no entry is selected; the user sees a toast instead.
        if (mAdapter.listStr == null || mAdapter.listStr.size() == 0) {
            ArmsUtils.makeText(mRootView.getActivity(), "选择不能为空");
            return;
        }
        // The selected entries become one comma-separated string; for example, entries 11, 12 and
        // 13 give "11,12,13".
        String uidList = join(mAdapter.listStr.toArray(), ',');
        // Calls the Retrofit client directly instead of the model, and success here depends on the
        // response code, not only on the call completing.
        MBCircleRetrofitClient.getInstance().agree(PreferenceManager.getInstance().getCurrentSNAPI(), group_id, uidList).enqueue(new RxSubscriber<CircleApplyResponse>() {

            @Override
            public void onSuccess(CircleApplyResponse data) {
                ProgressDialogUtils.dismiss();
                String code = data.code + "";
                String msg = data.msg;
                // Only code 20000 counts as accepted: it posts the refresh event with "0", shows a
                // toast and closes the activity. Any other code shows the server message and keeps
                // the screen open.
                if ("20000".equals(code)) {
                    EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_refresh", "0"));
                    ArmsUtils.makeText(mRootView.getActivity(), "操作成功");
                    mRootView.getActivity().finish();
                } else {
                    ArmsUtils.makeText(mRootView.getActivity(), msg);
                }
            }

            @Override
            public void onFailure(ServerException e) {
                ArmsUtils.makeText(mRootView.getActivity(), e.getError().message);
            }
        });
    }

    /**
     * 把数组转换成拼接的字符串
     */
    public static String join(Object[] array, char separator) {
        // A null input gives null, and an empty array gives an empty string.
        if (array == null) {
            return null;
        }
        int arraySize = array.length;
        // The capacity is an estimate: the first element's length plus one separator, multiplied
        // by the count, or 16 plus one per element when the first element is null. For example,
        // {"12","345","6"} gives (2+1)*3 = 9 and the result "12,345,6", and the StringBuffer grows
        // past the estimate if needed.
        int bufSize = (arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) + 1) * arraySize);
        StringBuffer buf = new StringBuffer(bufSize);

        for (int i = 0; i < arraySize; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            // Null elements add nothing but keep their separators, so {a, null, b} joins to
            // "a,,b".
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    /**
     * 忽略批量申请，这边的接口目前是删除
     */
    public void deleteGroupApply(String group_id) {
        if (mAdapter.listStr == null || mAdapter.listStr.size() == 0) {
            ArmsUtils.makeText(mRootView.getActivity(), "选择不能为空");
            return;
        }
        String uidList = join(mAdapter.listStr.toArray(), ',');
        // Uses the same selection check and joined list as the accept path, but goes through the
        // model and is bound to the activity lifecycle.
        mModel.deleteCircleApply(PreferenceManager.getCurrentSNAPI(), group_id, uidList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))  //使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<ApplyStatusRersponse>() {
                    @Override
                    public void onSuccess(ApplyStatusRersponse data) {
                        // Any successful response, whatever its content, posts the refresh event,
                        // shows a toast and closes the activity.
                        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_detail_refresh", "0"));
                        ProgressDialogUtils.dismiss();
                        ArmsUtils.makeText(mRootView.getActivity(), "拒绝成功");
                        mRootView.getActivity().finish();
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ProgressDialogUtils.dismiss();
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().message);
                    }
                });
    }

    /**
     * 输入框
     *
     * @param filterStr 过滤字符
     */
    public void filterData(String filterStr) {
        List<CircleApplyInfo> filterDateList = new ArrayList<>();
        // An empty filter shows the full list again, which is null before the first fetch;
        // otherwise a new list is built from mData.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mData;
        } else if (mData != null) {
            filterDateList.clear();
            for (CircleApplyInfo sortModel : mData) {
                String name = sortModel.getRealname();
                // An entry matches when its name contains the filter or its initial equals the
                // filter's first character in uppercase; for example, "z" keeps every entry filed
                // under "Z".
                if (name.contains(filterStr) || name.startsWith(filterStr) || sortModel.getFirst_letter().equals(filterStr.substring(0, 1).toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        mAdapter.updateListView(filterDateList);
        mAdapter.init();
    }

    @Override
    public void onDestroy() {
        // Drops the injected references after the base class cleanup has run.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
