/*
 * Drives the tag-setting screen. It fetches recommended products and industry options for display,
 * and sends the user's chosen industries or products back to the server. Every call takes an
 * Observable from the model, runs it on the io scheduler and delivers results on the Android main
 * thread. Each call is also bound to the view's lifecycle, so callbacks stop once the view is
 * gone. A successful write whose body has ok set closes the current activity, and any failure
 * shows the server's error message through ArmsUtils.makeText.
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
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessAddTagContract;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Industry;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Products;
import com.lorderel.contactsapp.module.business.mvp.model.entity.SetTags;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 设置标签
 */

@ActivityScope
public class BusinessAddTagPresenter extends BasePresenter<BusinessAddTagContract.Model, BusinessAddTagContract.View> {
    /**
     * These four fields are set after construction by the members injector and cleared in
     * onDestroy; none of the methods below reads them.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public BusinessAddTagPresenter(BusinessAddTagContract.Model model, BusinessAddTagContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Sends the chosen industry ids as one string, together with a type selector, to the user's
     * industries endpoint. The screen closes only when the server answers ok.
     */
    public void setIndustries(final String token ,final String uid, String type, String ids){
        mModel.setIndustries(token,uid,type,ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<SetTags>(mRootView.getActivity()) {
                    // Runs on the main thread because of observeOn, so finishing the activity here
                    // is allowed.
                    @Override
                    public void onSuccess(SetTags setTags) {
                        // A null body or ok set to false leaves the activity open and shows
                        // nothing to the user.
                        if (setTags != null && setTags.ok){
                            mRootView.getActivity().finish();
                        }
                    }
                    @Override
                    public void onFailure(ServerException e) {
                        // Expects the ServerException to carry an error object, and its message is
                        // displayed on the current activity.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * Follows the same flow as setIndustries, but for the product list carried in the single
     * casNos string sent as cas_nos.
     */
    public void setProducts(final String token ,final String uid, String casNos){
        mModel.setProducts(token,uid,casNos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<SetTags>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(SetTags setTags) {
                        if (setTags != null && setTags.ok){
                            mRootView.getActivity().finish();
                        }
                    }
                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * Loads the recommended products. A null response is dropped; otherwise the view receives the
     * whole Products object.
     */
    public void getProducts(){
        mModel.getProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<Products>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(Products products) {
                        if (products != null){
                            mRootView.getProducts(products);
                        }
                    }
                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * Loads the industry and preference options and hands the non-null result to the view. Setting
     * the isSelect flags is left to the view.
     */
    public void getIndustrys(){
        mModel.getIndustrys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<Industry>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(Industry industry) {
                        if (industry != null){
                            mRootView.getIndustrys(industry);
                        }
                    }
                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }


    /**
     * Runs the base teardown first, then drops the references to the injected helpers so the
     * presenter no longer holds the Application or the app manager after the screen ends.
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
