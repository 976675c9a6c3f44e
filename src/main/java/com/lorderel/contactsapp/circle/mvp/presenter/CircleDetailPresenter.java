/*
 * Drives the circle detail screen by turning view requests into model calls and passing the
 * results back to the view. Each request method runs its model stream off the main thread,
 * delivers results on the Android main thread and binds the subscription to the view lifecycle.
 * Three of the methods also show a progress dialog while their stream is live. Joining a circle
 * chains into a fresh apply-status request, while quitting posts a refresh event and closes the
 * activity. The model and view arrive through the constructor, the other collaborators through
 * field injection, and onDestroy clears those fields.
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
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.LogUtil;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyStatusResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleBaseInfoResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleJoinResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CircleDetailPresenter extends BasePresenter<CircleDetailContract.Model, CircleDetailContract.View> {
    /**
     * Set by field injection after the constructor returns, so this field and the three below are
     * null inside the constructor and again once onDestroy has run.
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
     * The model and view go to the base presenter, whose mModel and mRootView fields every request
     * method below reads.
     */
    @Inject
    public CircleDetailPresenter(CircleDetailContract.Model model, CircleDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loads circle info for memberId and hands it to the view's getCircleInfo; on a server error
     * it only toasts the message, and the view gets no callback.
     */
    public void requestData(String memberId) {
        mModel.getCircleInfo(memberId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits below subscribeOn, so this runs on the thread that
                        // calls the request method; call it from the UI thread because it creates
                        // a dialog.
                        ProgressDialogUtils.create(mRootView.getActivity());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after success, failure or disposal by the lifecycle
                        // binding, so the dialog is closed on every exit path.
                        ProgressDialogUtils.dismiss();
                    }
                })
                .subscribe(new RxSubscriber<CircleBaseInfoResponse>() {
                    @Override
                    public void onSuccess(CircleBaseInfoResponse response) {
                        LogUtil.e("圈子详情", GsonUtils.toJson(response));
                        mRootView.getCircleInfo(response);
                    }

                    @Override
                    public void onFailure(ServerException response) {
                        ArmsUtils.makeText(mRootView.getActivity(), response.getError().message);
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Fetches the apply status for circle fid and user uid and forwards it to the view's
     * getApplyStatus. No dialog is shown, and a failure is only logged, so the view keeps its last
     * status.
     */
    public void requestApplyStatus(final String fid, String uid) {

        mModel.getApplyStatus(PreferenceManager.getCurrentSNAPI(), fid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<CircleApplyStatusResponse>() {
                    @Override
                    public void onSuccess(CircleApplyStatusResponse response) {
                        mRootView.getApplyStatus(response);
                    }

                    @Override
                    public void onFailure(ServerException response) {
                        LogUtil.e("status", GsonUtils.toJson(response));
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Sends a join request for circle fid, shows a toast chosen by the returned member type, then
     * refreshes the apply status for the current user; fid is final because the success callback
     * reuses it.
     */
    public void joinCircleApply(final String fid) {

        mModel.joinCircleApply(PreferenceManager.getInstance().getCurrentSNAPI(), fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ProgressDialogUtils.create(mRootView.getActivity());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressDialogUtils.dismiss();
                    }
                })
                .subscribe(new RxSubscriber<CircleJoinResponse>() {
                    @Override
                    public void onSuccess(CircleJoinResponse response) {
                        LogUtil.e("joinCircleApply", GsonUtils.toJson(response));
                        // Type 1 gets a joined toast and type 0 an application-submitted toast;
                        // any other type shows nothing, but the status refresh below still runs.
                        if (response.getMember().getType() == 1) {
                            ArmsUtils.makeText(mRootView.getActivity(), "挖呜~加入成功~！");
                        } else if (response.getMember().getType() == 0) {
                            ArmsUtils.makeText(mRootView.getActivity(), "挖呜~申请成功~！");
                        }
                        // Runs only after a successful join; the new status reaches the view
                        // through requestApplyStatus, where a failure is only logged.
                        requestApplyStatus(fid, PreferenceManager.getCurrentUID());
                    }

                    @Override
                    public void onFailure(ServerException response) {
                        ArmsUtils.makeText(mRootView.getActivity(), response.getError().message);
                        ProgressDialogUtils.dismiss();
                    }

                });
    }

    //退群
    public void groupQuit(String fid) {

        // Asks the model to leave circle fid. On success it toasts, posts a refresh event and
        // finishes the activity; on failure it toasts the server message and the screen stays
        // open.
        mModel.exitCircle(PreferenceManager.getInstance().getCurrentSNAPI(), fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ProgressDialogUtils.create(mRootView.getActivity());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        ProgressDialogUtils.dismiss();
                    }
                })
                .subscribe(new RxSubscriber<CircleStatusResponse>() {
                    @Override
                    public void onSuccess(CircleStatusResponse response) {
                        ArmsUtils.makeText(mRootView.getActivity(), "您已退出圈子");
                        // Posted before finish, so anything listening on the event bus for this
                        // tag is told before the activity closes.
                        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_index_refresh"));
                        mRootView.getActivity().finish();
                    }

                    @Override
                    public void onFailure(ServerException response) {
                        ProgressDialogUtils.dismiss();
                        ArmsUtils.makeText(mRootView.getActivity(), response.getError().message);
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown; from here on the four injected fields are null, so no
        // code may use them after onDestroy.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
