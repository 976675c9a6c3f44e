/*
 * Runs the circle-sorting screen's server requests: categories, the user's own forums, forum
 * pages, recommended circles, keyword search, the user's groups, and joining or quitting a circle.
 * Every method follows the same RxJava chain: the model builds the request, work runs on the IO
 * scheduler, results come back on the main thread, and the chain is tied to the view's lifecycle.
 * A progress dialog is shown on subscribe and dismissed when the stream ends. Results go to one
 * bind method on the view, or, for quit and recommend, out as CircleEventCenter events on the
 * event bus.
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
import com.lorderel.contactsapp.circle.mvp.contract.CircleSortContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.Categorys;
import com.lorderel.contactsapp.circle.mvp.model.entity.ForumsResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.GetMyGroupInfo;
import com.lorderel.contactsapp.circle.mvp.model.entity.MemberResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.MyForumsResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One instance lives per activity scope, so the model, view and injected helpers below are shared
 * by every request this screen starts.
 */
@ActivityScope
public class CircleSortPresenter extends BasePresenter<CircleSortContract.Model, CircleSortContract.View> {
    /**
     * These four fields have no access modifier, so the members injector in this package can
     * assign them after the constructor runs; onDestroy sets them back to null.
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
     * The model and view come in through the constructor and are kept by BasePresenter as mModel
     * and mRootView, which every request method reads.
     */
    @Inject
    public CircleSortPresenter(CircleSortContract.Model model, CircleSortContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The chain below is repeated in each request method, so only this one is described in full.
     */
    public void getCategorys() {
        // Binding to the view's lifecycle lets the subscription be disposed when the screen goes
        // away, so a late response never reaches a dead view. doFinally runs on success, error or
        // disposal, so the dialog opened in doOnSubscribe is closed on every one of those paths.
        mModel.getCategorys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    // The dialog is tied to the hosting activity, which the view supplies, so this
                    // needs a live view at subscribe time.
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<Categorys>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(Categorys response) {
                        // A null body is ignored, and the view keeps whatever it showed before.
                        if (response != null) {
                            mRootView.bindCategorys(response);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // Server errors become a toast with the message taken from the error body.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }


    /**
     * The current SN API value from PreferenceManager identifies the user. The response is split
     * into two lists, forums still being applied to and forums already joined, and both are handed
     * to the view in one call.
     */
    public void getMyForums() {
        mModel.getMyForums(PreferenceManager.getCurrentSNAPI())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<MyForumsResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(MyForumsResponse response) {
                        if (response != null) {
                            mRootView.bindMyForums(response.applying, response.joined);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }


    /**
     * The page number is turned into a string by concatenation, so page 3 is sent as "3". The last
     * argument is the fixed string "1".
     */
    public void getForums(String category_id, int page) {
        mModel.getForums(PreferenceManager.getCurrentSNAPI(), category_id, page + "", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<ForumsResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(ForumsResponse response) {
                        if (response != null) {
                            mRootView.bindForums(response);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * The only filter sent is is_recommend set to "1" in a fresh map. This subscriber is built
     * without an activity, and failures are only logged, so no toast appears.
     */
    public void requestRecommendCircleData() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("is_recommend", "1");
        mModel.getRecommendCircleData(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<ForumsResponse>() {
                    @Override
                    public void onSuccess(ForumsResponse response) {
                        mRootView.bindRecommendCircleData(response);
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // The whole exception is written to the log as JSON under the tag
                        // "Recommend".
                        LogUtil.e("Recommend", GsonUtils.toJson(e));
                    }

                    @Override
                    public void onComplete() {
                        // The parent's completion handling runs first. The "refresh completed"
                        // event is then posted from onComplete, so listeners hear of it when the
                        // stream completes normally.
                        super.onComplete();
                        EventBusManager.getInstance().post(new CircleEventCenter("event_circle_index_refresh_completed"));
                    }
                });

    }

    /**
     * The search key goes back to the view along with the results, so the view knows which query
     * produced the list.
     */
    public void getForumsAboutKey(String searchKey) {
        mModel.getForumsAboutKey(PreferenceManager.getCurrentSNAPI(), searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<ForumsResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(ForumsResponse response) {
                        if (response != null) {
                            mRootView.bindForums(response, searchKey);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * The SN value is read here through PreferenceManager.getInstance(), not the static call the
     * other methods use.
     */
    public void groupQuit(String groudId) {
        String snInfo = PreferenceManager.getInstance().getCurrentSNAPI();
        mModel.exitCircle(snInfo, groudId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<CircleStatusResponse>() {
                    @Override
                    public void onSuccess(CircleStatusResponse response) {
                        // Shows a fixed confirmation text.
                        ArmsUtils.makeText(mRootView.getActivity(), "您已退出圈子");
                        // The index-refresh event is posted before this activity finishes, so
                        // other screens listening on the bus can reload their circle lists.
                        EventBusManager.getInstance().post(new CircleEventCenter<>("event_circle_index_refresh"));
                        mRootView.getActivity().finish();
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // The dialog is dismissed here before the toast; doFinally dismisses it
                        // again when the stream ends.
                        ProgressDialogUtils.dismiss();
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().message);
                    }
                });
    }

    /**
     * The groups response goes to bindGroups whole, and only when it is not null.
     */
    public void getGroups() {
        mModel.getGroups(PreferenceManager.getCurrentSNAPI())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                }).doFinally(() -> {
            ProgressDialogUtils.dismiss();
        }).subscribe(new RxSubscriber<GetMyGroupInfo>(mRootView.getActivity()) {
            @Override
            public void onSuccess(GetMyGroupInfo response) {
                if (response != null) {
                    mRootView.bindGroups(response);
                }
            }

            @Override
            public void onFailure(ServerException e) {
                ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
            }
        });
    }

    /**
     * The membership response is passed to bindCircle whole, so the view decides how to update
     * after a join.
     */
    public void joinCircle(String id) {
        mModel.joinCircle(PreferenceManager.getCurrentSNAPI(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                })
                .doFinally(() -> {
                    ProgressDialogUtils.dismiss();
                })
                .subscribe(new RxSubscriber<MemberResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(MemberResponse response) {
                        if (response != null) {
                            mRootView.bindCircle(response);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * The parent's teardown runs first, then the injected references are set to null so the
     * presenter no longer holds the Application or the other helpers.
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
