/*
 * Loads the blacklist for the current account, sorts it by the first letter of each user's name
 * and shows it in a list with a letter side bar for jumping to sections. requestData fills mData
 * and the adapter, and filterData and removeFromBlackList then work on that same mData. initWidget
 * should run before data arrives so the list already has the adapter and the side bar has its
 * listener. Whether the list or the empty view is visible is switched in both the load and the
 * filter paths. Removing a user calls the server, then updates a cached user record and the local
 * list.
 */
package com.lorderel.contactsapp.module.mine.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lorderel.contactsapp.circle.tools.Pinyin4jUtil;
import com.lorderel.contactsapp.circle.view.SideBar;
import com.lorderel.contactsapp.module.mine.adapter.BlackListAdapter;
import com.lorderel.contactsapp.module.mine.mvp.contract.BlackListContract;
import com.lorderel.contactsapp.module.mine.mvp.model.BlackListResponse;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.UserInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GetUserInfoUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import retrofit2.Call;

@ActivityScope
public class BlackListPresenter extends BasePresenter<BlackListContract.Model, BlackListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * Built in the constructor, before any data exists, and reused for every later update through
     * updateListView and init.
     */
    public BlackListAdapter mAdapter;
    /**
     * Full list from the last non-empty server response. It stays null until then, which is why
     * filterData returns early on null.
     */
    private List<BlackListResponse.BlackUser> mData;

    @Inject
    public BlackListPresenter(BlackListContract.Model model, BlackListContract.View rootView) {
        super(model, rootView);
        // mData is still null here, so the adapter starts with no rows until requestData gives it
        // data.
        mAdapter = new BlackListAdapter(rootView.getActivity(), mData);
    }

    public void initWidget() {
        mRootView.getLvContainer().setAdapter(mAdapter);
        mRootView.getSideBar().setTextView(mRootView.getHintView());

        //设置右侧触摸监听
        mRootView.getSideBar().setOnTouchingLetterChangedListener(s -> {
            // The two symbol entries jump to the top. The lookup below still runs for them and
            // only moves the selection if the adapter finds a section.
            if ("↑".equals(s) || "☆".equals(s)) {
                mRootView.getLvContainer().setSelection(0);
            }
            // 该字母首次出现的位置
            int position = mAdapter.getSectionForLetter(s);
            // getSectionForLetter returns -1 when no row starts with that letter, and the bounds
            // check keeps setSelection inside the current row count.
            if (position != -1 && position < mAdapter.getCount()) {
                mRootView.getLvContainer().setSelection(position);
            }
        });
    }

    /**
     * 请求黑名单数据
     */
    public void requestData() {
        // The progress dialog is shown on subscribe and closed in doFinally, so it goes away on
        // success, on error and when the lifecycle binding disposes the request.
        mModel.getBlackListData(PreferenceManager.getCurrentSNAPI(), PreferenceManager.getCurrentUID())
                .subscribeOn(Schedulers.io())     //后台获取数据
                .observeOn(AndroidSchedulers.mainThread())  // 主线程展示数据
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))  // 绑定组件生命周期
                .doOnSubscribe(disposable -> {
                    //显示进度条
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    //隐藏进度条
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<BlackListResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BlackListResponse response) {
                        // A null response, null list or empty list shows the empty layout and
                        // returns before mData is set, so any list loaded earlier stays in mData.
                        if (response == null || response.black_users == null ||
                                response.black_users.size() == 0) {
                            // 当成员为空时候显示空Layout
                            View empty = mRootView.getEmpty();
                            empty.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(empty, View.VISIBLE);
                            ListView lvContainer = mRootView.getLvContainer();
                            lvContainer.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(lvContainer, View.GONE);
                            SideBar sideBar = mRootView.getSideBar();
                            sideBar.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(sideBar, View.GONE);
                            return;
                        } else {
                            View empty = mRootView.getEmpty();
                            empty.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(empty, View.GONE);
                            ListView lvContainer = mRootView.getLvContainer();
                            lvContainer.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(lvContainer, View.VISIBLE);
                            SideBar sideBar = mRootView.getSideBar();
                            sideBar.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(sideBar, View.VISIBLE);
                        }
                        // initFirstLetter must run before the sort, because PinyinComparator
                        // compares only first_letter. The adapter then gets the sorted list before
                        // init.
                        mData = response.black_users;
                        initFirstLetter();
                        Collections.sort(mData, new PinyinComparator());
                        //更新数据
                        mAdapter.updateListView(mData);
                        //初始化适配器
                        mAdapter.init();
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 初始化首字母
     */
    private void initFirstLetter() {
        // Gives every user a first_letter of "A"–"Z" or "#". For example, head characters "ls"
        // give "L", while "1a", an empty string or null give "#".
        if (mData == null || mData.size() == 0)
            return;
        for (int i = 0; i < mData.size(); i++) {
            String firstLetter;
            String namePinyin = Pinyin4jUtil.getPinYinHeadChar(mData.get(i).getRealname());
            if (namePinyin != null && namePinyin.length() > 0) {
                firstLetter = namePinyin.substring(0, 1).toUpperCase();
            } else {
                firstLetter = "#";
            }
            // The earlier toUpperCase leaves symbols and digits unchanged, so anything outside A–Z
            // falls into the "#" bucket here.
            if (firstLetter.matches("[A-Z]")) {
                mData.get(i).setFirst_letter(firstLetter.toUpperCase());
            } else {
                mData.get(i).setFirst_letter("#");
            }
        }
    }

    /**
     * 用分隔符连接数组元素
     */
    public static String join(Object array[], char separator) {
        // Joins the string forms of the elements with the separator, and null elements add nothing
        // between their separators. The capacity is a guess from the first element: for
        // {"ab","c","d"} it is (2+1)*3 = 9, and the result is "ab,c,d".
        if (array == null)
            return null;
        int arraySize = array.length;
        int bufSize = (arraySize != 0 ? (array[0] != null ? array[0].toString().length() : 16) + 1 : 0) * arraySize;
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
     * 根据拼音来排列ListView里面的数据类
     */
    public class PinyinComparator implements Comparator<BlackListResponse.BlackUser> {

        /**
         * Equal letters compare as 0, "@" sorts before every other letter, "#" sorts after every
         * other letter, and the rest compare as strings. For example, "B" vs "#" returns -1, so B
         * comes first.
         */
        @Override
        public int compare(BlackListResponse.BlackUser o1, BlackListResponse.BlackUser o2) {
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

    /**
     * 从黑名单移除
     */
    public void removeFromBlackList(String fid, int position) {
        // The "0" flag asks the server to remove the shield on fid. position is used as an index
        // into mData, so it must refer to the full list and not to a filtered view.
        MBRetrofitClient.getInstance().shieldUser(PreferenceManager.getInstance().getCurrentSNAPI(),
                fid,
                "0").enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                com.lorderel.contactsapp.tools.ProgressDialogUtils.create(mRootView.getActivity());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                com.lorderel.contactsapp.tools.ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String message = response.getMsg();
                // Only code "20000" counts as success, and any other code shows the server message
                // as an error.
                if ("20000".equals(code)) {
                    try {
                        ToastUtils.showSuccess(mRootView.getActivity(), message);
                        // Marks the cached user as unshielded and writes it back under "shield" +
                        // fid, so other screens reading that key see the change. Any exception in
                        // this block is caught and printed, so the list may then stay unchanged.
                        UserInfo userInfo = GetUserInfoUtils.GetUserInfo(mRootView.getActivity(), fid);
                        userInfo.setShield(0);
                        Gson gson = new Gson();
                        ACache.get(mRootView.getActivity()).put("shield" + fid, gson.toJson(userInfo));
                        mData.remove(position);
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showError(mRootView.getActivity(), message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                com.lorderel.contactsapp.tools.ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mRootView.getActivity(), t);
            }
        });
    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    public void filterData(String filterStr) {
        // Nothing has loaded yet, so there is nothing to filter and the views are left as they
        // are.
        if (mData == null) {
            return;
        }
        List<BlackListResponse.BlackUser> filteredList = new ArrayList<BlackListResponse.BlackUser>();

        // An empty filter shows mData itself, not a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filteredList = mData;
        } else {
            filteredList.clear();
            for (BlackListResponse.BlackUser sortModel : mData) {
                String name = sortModel.getRealname();
                // A name matches if it contains the filter, or if its first_letter equals the
                // filter's first character in upper case. For example, "l" keeps names containing
                // "l" and every user in the "L" section. startsWith adds nothing beyond contains.
                if (name.contains(filterStr) || name.startsWith(filterStr)
                        || sortModel.getFirst_letter().equals(filterStr.substring(0, 1).toUpperCase())) {
                    filteredList.add(sortModel);
                }
            }
        }
        // 更新数据
        mAdapter.updateListView(filteredList);
        mAdapter.init();
        // No matches shows the empty layout and hides the list and side bar, the same switch that
        // requestData uses.
        if (filteredList.size() == 0) {
            View empty = mRootView.getEmpty();
            empty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(empty, View.VISIBLE);
            ListView lvContainer = mRootView.getLvContainer();
            lvContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lvContainer, View.GONE);
            SideBar sideBar = mRootView.getSideBar();
            sideBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(sideBar, View.GONE);
        } else {
            View empty = mRootView.getEmpty();
            empty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(empty, View.GONE);
            ListView lvContainer = mRootView.getLvContainer();
            lvContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lvContainer, View.VISIBLE);
            SideBar sideBar = mRootView.getSideBar();
            sideBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(sideBar, View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the injected objects when the presenter is destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
