/*
 * Fetches the user's circles for a keyword and passes the reply to the view's bindData.
 * requestData gets its Observable from the model, runs the request off the main thread, delivers
 * results on the main thread, and keeps a progress dialog visible from subscription until the
 * stream ends. The four injected fields are assigned after construction by the members injector
 * and cleared in onDestroy. requestData itself uses only mModel and mRootView from the base class.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.LogUtil;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lorderel.contactsapp.circle.mvp.contract.ChoiceCircleContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleMyResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ChoiceCirclePresenter extends BasePresenter<ChoiceCircleContract.Model, ChoiceCircleContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public ChoiceCirclePresenter(ChoiceCircleContract.Model model, ChoiceCircleContract.View rootView) {
        super(model, rootView);
    }

    public void requestData(String token, String keyword) {
        // Operator order matters. subscribeOn sends the request on the io pool. observeOn moves
        // onSuccess and onFailure to the main thread. The lifecycle binding ends the stream when
        // the view's lifecycle ends. doFinally dismisses the dialog after success, error or
        // disposal alike.
        mModel.getMyCircleData(token,keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(() -> ProgressDialogUtils.dismiss())// 隐藏进度条
                .subscribe(new RxSubscriber<CircleMyResponse>() {
                    @Override
                    public void onSuccess(CircleMyResponse circleMyResponse) {
                        LogUtil.e("选择圈子", GsonUtils.toJson(circleMyResponse));
                        mRootView.bindData(circleMyResponse);
                    }

                    // Failures are only logged as JSON. bindData is not called, so the view keeps
                    // its current content.
                    @Override
                    public void onFailure(ServerException e) {
                        LogUtil.e("选择圈子", GsonUtils.toJson(e));

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the four injected references after base-class teardown has run.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
