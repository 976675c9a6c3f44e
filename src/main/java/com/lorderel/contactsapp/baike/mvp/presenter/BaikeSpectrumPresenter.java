/*
 * Fetches spectrum entries for one compound, groups them by name into tabs, and passes the view
 * the tab list plus the entries of the tab at the given position. loadData runs the model call on
 * the IO scheduler and delivers results on the main thread, bound to the view's lifecycle. A
 * success binds the tabs first and then the filtered list. A failure only shows a toast. onDestroy
 * clears the four injected fields after the base teardown.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeSpectrumContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSpectrum;
import com.lorderel.contactsapp.baike.mvp.model.entity.TabLayoutEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <p>描述：图谱 Tab </p>
 */
@ActivityScope
public class BaikeSpectrumPresenter extends BasePresenter<BaikeSpectrumContract.Model, BaikeSpectrumContract.View> {
    /**
     * Set by field injection after construction. loadData reads none of these four fields, and
     * onDestroy clears them.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public BaikeSpectrumPresenter(BaikeSpectrumContract.Model model, BaikeSpectrumContract.View rootView) {
        super(model, rootView);
    }

    /**
     * page only decides whether a progress dialog appears (page 1), and rows passes straight to
     * the model. position is a zero-based index into the tab list built in onSuccess, not into the
     * raw response.
     */
    public void loadData(String token, String compoundId, int page, int rows, int position) {
        mModel.getSpectrumList(token, compoundId, page, rows).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    if (page == 1) {
                        ProgressDialogUtils.create(mRootView.getActivity());
                    }
                })
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<BaikeSpectrum>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeSpectrum baikeSpecData) {
                        // A missing or empty list returns before any view call, so whatever tabs
                        // and list were bound before stay as they are.
                        if (baikeSpecData.getSpectra() == null ||
                                baikeSpecData.getSpectra().size() <= 0) {
                            return;
                        }
                        List<TabLayoutEntity> tabs = new ArrayList<>();
                        // Counts entries per name: for names [A, B, A] the map ends as A=2, B=1.
                        Map<String, Integer> map = new HashMap<>();
                        for (BaikeSpectrum.SpecData data : baikeSpecData.getSpectra()) {
                            if (map.containsKey(data.getName())) {
                                map.put(data.getName(), map.get(data.getName()) + 1);
                            } else {
                                map.put(data.getName(), 1);
                            }
                        }
                        // Tabs come out in the HashMap's key iteration order, not in the order of
                        // the response, and position below is matched against this same list.
                        Iterator<String> iterator = map.keySet().iterator();
                        while (iterator.hasNext()) {
                            TabLayoutEntity entity = new TabLayoutEntity();
                            entity.title = iterator.next();
                            entity.count = map.get(entity.title);
                            tabs.add(entity);
                        }
                        mRootView.bindTabLayoutData(tabs);
                        List<BaikeSpectrum.SpecData> specDatas = new ArrayList<>();
                        // 只取当前选中 Tab 的数据
                        for (int i = 0; i < tabs.size(); i++) {
                            // Only the tab at index position contributes. A position outside the
                            // tab range leaves specDatas empty.
                            if (i != position) {
                                continue;
                            }
                            for (BaikeSpectrum.SpecData data : baikeSpecData.getSpectra()) {
                                if (tabs.get(i).title.equals(data.getName())) {
                                    // Each matching entry is copied field by field into a new
                                    // SpecData, keeping the response order.
                                    BaikeSpectrum.SpecData specData = new BaikeSpectrum().new SpecData();
                                    specData.setAfterContent(data.getAfterContent());
                                    specData.setBeforeContent(data.getBeforeContent());
                                    specData.setImage(data.getImage());
                                    specData.setSort(data.getSort());
                                    specData.setName(data.getName());
                                    specData.setSubType(data.getSubType());
                                    specData.setTitle(data.getTitle());
                                    specData.setType(data.getType());
                                    specDatas.add(specData);
                                }
                            }
                        }
                        // For [A, B, A] with position on tab A, this binds copies of the two A
                        // entries.
                        mRootView.bindListData(specDatas);
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // No view binding happens on failure; the toast text comes from the error
                        // carried by the ServerException.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
