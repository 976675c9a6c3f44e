/*
 * Drives the circle search screen. Each public method sends one request through the model, runs it
 * on the io scheduler, delivers the result on the main thread while the view's lifecycle lasts,
 * passes a non-null success to a view method, and shows the server error message on failure.
 * joinCircle and groupQuit also show a progress dialog while the request runs. After leaving a
 * circle, groupQuit posts a refresh event and calls getMyForums again, so the view receives fresh
 * applying and joined lists. onDestroy clears the injected references after the base class tears
 * down.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.app.Application;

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
import com.lorderel.contactsapp.circle.mvp.contract.CircleSearchContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.ForumsResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.MemberResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.MyForumsResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 搜索圈子: 按关键字查圈子, 加入或退出圈子, 查我加入和申请中的圈子
 */
@ActivityScope
public class CircleSearchPresenter extends BasePresenter<CircleSearchContract.Model, CircleSearchContract.View> {
    /**
     * These four are set after construction, so they are null inside the constructor, and null
     * again after onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    /**
     * super keeps the model and view, which every method reaches as mModel and mRootView.
     */
    @Inject
    public CircleSearchPresenter(CircleSearchContract.Model model, CircleSearchContract.View rootView) {
        super(model, rootView);
    }

    public void getMyForums() {
        // getCurrentSNAPI is read on each call, so a change to the stored value applies to the
        // next request.
        mModel.getMyForums(PreferenceManager.getCurrentSNAPI())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<MyForumsResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(MyForumsResponse response) {
                        // A null body skips binding without any message to the user.
                        if (response != null) {
                            // Arguments go as applying first, then joined; the view method must
                            // take them in that order, or each list lands in the other's place.
                            mRootView.bindMyForums(response.applying, response.joined);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    public void getForumsAboutKey(String searchKey) {
        mModel.getForumsAboutKey(PreferenceManager.getCurrentSNAPI(), searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<ForumsResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(ForumsResponse response) {
                        if (response != null) {
                            // searchKey goes to the view with the results, so it can tell which
                            // keyword they belong to; it is captured by the anonymous class, so it
                            // must stay effectively final.
                            mRootView.bindForums(response, searchKey);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    public void joinCircle(String id) {
        mModel.joinCircle(PreferenceManager.getCurrentSNAPI(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<MemberResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(MemberResponse response) {
                        if (response != null) {
                            // Unlike groupQuit, a successful join shows no message here; the view
                            // receives the whole MemberResponse to update itself.
                            mRootView.bindCircle(response);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    public void groupQuit(String groupId) {
        mModel.exitCircle(PreferenceManager.getCurrentSNAPI(), groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<CircleStatusResponse>() {
                    @Override
                    public void onSuccess(CircleStatusResponse response) {
                        // Success ignores the response body: any successful reply counts as having
                        // left the circle.
                        ArmsUtils.makeText(mRootView.getActivity(), "您已退出圈子");
                        // Listeners compare getType against this exact string, so changing it here
                        // means changing it where the event is received too.
                        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_index_refresh"));
                        // Fetches the lists again so the view's applying and joined ids reflect
                        // the circle just left.
                        getMyForums();
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // Reads the message field directly, where the other failure handlers call
                        // getMessage().
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class tears down first while these fields are still set; clearing them
        // afterwards leaves the destroyed presenter holding none of the shared objects.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
