/*
 * Presenter for a compound's analysis-method list. loadData asks the model for one page, runs the
 * request on the IO scheduler, delivers the result on the main thread and hands it to the view's
 * bindListData. The error handler, app manager, image loader and application fields are filled
 * after construction and cleared again in onDestroy.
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
import com.lorderel.contactsapp.baike.mvp.contract.BaikeAnalysisContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeAnalysis;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <p>描述：分析方法列表</p>
 */
@ActivityScope
public class BaikeAnalysisPresenter extends BasePresenter<BaikeAnalysisContract.Model, BaikeAnalysisContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public BaikeAnalysisPresenter(BaikeAnalysisContract.Model model, BaikeAnalysisContract.View rootView) {
        super(model, rootView);
    }

    public void loadData(String token, String compoundId, int page, int rows) {
        // The network call runs on the IO scheduler and its callbacks run on the main thread. The
        // chain is bound to the view lifecycle, so a closed page stops receiving results.
        mModel.getAnalyseList(token, compoundId, page, rows).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    // Only the first page shows the progress dialog, so page 1 blocks the screen
                    // while page 3 loads silently. doFinally dismisses the dialog in every case,
                    // including pages that never created one.
                    if (page == 1) {
                        ProgressDialogUtils.create(mRootView.getActivity());
                    }
                })
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<BaikeAnalysis>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeAnalysis bean) {
                        // Every successful page goes to bindListData. This presenter has no
                        // separate append call, so how later pages join earlier ones is left to
                        // the view.
                        mRootView.bindListData(bean.getAnalyses());
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // A server error becomes a toast built from its message, and the list
                        // shown in the view stays as it was.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these after the base teardown leaves this presenter with no references to the
        // injected objects once the page is destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
