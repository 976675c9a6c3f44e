/*
 * Drives the business card screen by loading a user's profile, their activity counts and their
 * friendship status with another user. Each request comes from the model, runs on the io
 * scheduler, is observed on the main thread and is bound to the view's lifecycle. The profile and
 * stats requests show a loading indicator when they start and hide it when they finish. Results
 * that pass a null check go to matching view callbacks, and server failures are shown through
 * ArmsUtils.makeText. The last profile received is kept in mBusinessCard.
 */
package com.lorderel.contactsapp.module.business.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessCardContract;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCardStats;
import com.lorderel.contactsapp.module.business.mvp.model.entity.FriendShip;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 企信名片
 */

@ActivityScope
public class BusinessCardPresenter extends BasePresenter<BusinessCardContract.Model, BusinessCardContract.View> {
    /**
     * Set after construction by the members injector and cleared in onDestroy; none of the request
     * methods reads these four fields.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * Written only on a successful profile load and read nowhere else in this class.
     */
    private BusinessCard mBusinessCard;

    @Inject
    public BusinessCardPresenter(BusinessCardContract.Model model, BusinessCardContract.View rootView) {
        super(model, rootView);
    }

    public void requestData(String uId){
        // uId is concatenated as given, so "42" yields "/1.0/user/42/profile", and a null id
        // yields "/1.0/user/null/profile".
        String url = "/1.0/user/" + uId + "/profile";
        mModel.getBusinessCardData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .doFinally( () -> {
                    mRootView.hideLoading();
                })
                .subscribe(new RxSubscriber<BusinessCard>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BusinessCard businessCard) {
                        // A null profile is ignored, which leaves the previous mBusinessCard and
                        // the view unchanged.
                        if (businessCard != null){
                            mBusinessCard = businessCard;
                            mRootView.bindBusinessCardData(mBusinessCard);
                        }
                    }
                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    public void requestStatusData(String uId){
        // Built the same way as the profile path, for example "/1.0/user/42/stats".
        String url = "/1.0/user/" + uId + "/stats";
        mModel.getBusinessCardStatus(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .doFinally( () -> {
                    mRootView.hideLoading();
                })
                .subscribe(new RxSubscriber<BusinessCardStats>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BusinessCardStats businessCardStats) {
                        // Both the response and its stats object must be present; otherwise
                        // nothing is bound.
                        if (businessCardStats != null && businessCardStats.stats != null){
                            mRootView.bindBusinessCardStatus(businessCardStats);
                        }
                    }
                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * Unlike the two profile requests, this one shows no loading indicator, and it passes the two
     * ids straight to the model in source, target order.
     */
    public void findFriendShip(String sourceUid, String targetUid){
        mModel.findFriendShip(sourceUid,targetUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<FriendShip>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(FriendShip friendShip) {
                        if (friendShip != null){
                            mRootView.getFriendShip(friendShip);
                        }
                    }
                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * Runs the base teardown, then releases the injected helpers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
