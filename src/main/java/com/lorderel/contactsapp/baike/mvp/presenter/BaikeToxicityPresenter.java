/*
 * Fetches one page of toxicity records for a compound through the contract's model and hands the
 * list to the view. Dagger supplies the model, the view and four framework helpers. loadData runs
 * the request on an IO thread and delivers results on the main thread. It ties the subscription to
 * the view's lifecycle, opens a progress dialog only for the first page and dismisses it when the
 * stream ends. onDestroy clears the injected helpers after the base cleanup.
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
import com.lorderel.contactsapp.baike.mvp.contract.BaikeToxicityContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeToxicity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class BaikeToxicityPresenter extends BasePresenter<BaikeToxicityContract.Model, BaikeToxicityContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public BaikeToxicityPresenter(BaikeToxicityContract.Model model, BaikeToxicityContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Page 1 counts as the initial load, so only then does subscribing open a progress dialog;
     * later pages load without one. doFinally runs on success, on error and on disposal alike, so
     * the dismiss call is never skipped.
     */
    public void loadData(String token, String compoundId, int page, int rows){
        mModel.getToxicityList( token, compoundId, page, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    //显示进度条
                    if(page==1) {
                        ProgressDialogUtils.create(mRootView.getActivity());
                    }
                }).doFinally(() -> {
                ProgressDialogUtils.dismiss();
        })
                .subscribe(new RxSubscriber<BaikeToxicity>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeToxicity baikeToxicity) {
                        // Only the toxicity list is passed on; other fields of the response are
                        // not used here.
                        mRootView.bindListData(baikeToxicity.getToxicities());
                    }
                    @Override
                    public void onFailure(ServerException e) {
                        // A server error shows its message to the user and leaves the list as it
                        // was.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the injected helpers after the base cleanup lets them be collected even if
        // something still holds this presenter.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
