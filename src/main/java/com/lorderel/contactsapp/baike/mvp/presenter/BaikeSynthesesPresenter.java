/*
 * Fetches a page of synthesis routes for one compound, flattens each route into a single list of
 * steps, and hands the rows to the view. List state is reported through string events on
 * EventBusManager. loadData runs the model call on the IO scheduler, delivers on the main thread
 * and is bound to the view's lifecycle. Page 1 replaces the view's rows through bindListData,
 * while later pages append through bindMoreData. onDestroy clears the injected fields after the
 * base teardown.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.ProgressDialogUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeSynthesesContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSynth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <p>描述：合成路线</p>
 */
@ActivityScope
public class BaikeSynthesesPresenter extends BasePresenter<BaikeSynthesesContract.Model, BaikeSynthesesContract.View> {
    /**
     * Set after construction; loadData reads none of these four fields, and onDestroy clears them.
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
    public BaikeSynthesesPresenter(BaikeSynthesesContract.Model model, BaikeSynthesesContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Page 1 means a fresh load and any other value means load-more. This choice decides the
     * dialog, the view method called and which event is posted.
     */
    public void loadData(String token, String compoundId, int page, int rows) {
        mModel.getSyntheList(token, compoundId, page, rows).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    if (page == 1) {
                        ProgressDialogUtils.create(mRootView.getActivity());
                    }
                })
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<BaikeSynth>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeSynth synthesBean) {
                        // A null body, a null list and an empty list all count as no data here.
                        if (synthesBean == null || synthesBean.getSyntheses() == null || synthesBean.getSyntheses().size() == 0) {
                            // A first page with nothing to show is reported as empty rather than
                            // as having no more rows.
                            if (page == 1) {
                                EventBusManager.getInstance().post("synthe_empty");
                            } else if (synthesBean == null || synthesBean.getSyntheses() == null
                                    || synthesBean.getSyntheses().size() < 10) {
                                // Within this branch the list is null or empty, so the size test
                                // always holds and every later page without data posts
                                // synthe_no_more.
                                EventBusManager.getInstance().post("synthe_no_more");
                            }
                            return;
                        }
                        List<List<BaikeSynth.Synth.Route>> routes = new ArrayList<>();
                        for (int i = 0; i < synthesBean.getSyntheses().size(); i++) {
                            BaikeSynth.Synth synth = synthesBean.getSyntheses().get(i);
                            List<BaikeSynth.Synth.Route> route = new ArrayList<>();
                            // 上游路线、产率节点、下游路线依次拼接，两段路线的末项标记为 last
                            route.addAll(synth.getUpRoute());
                            // For up [u1, u2], rate r and down [d1], the row becomes [u1, u2
                            // marked last, arrow with rate r, d1 marked last]. If the down route
                            // is empty, the arrow is the final item and is the one marked.
                            BaikeSynth.Synth.Route arrow = new BaikeSynth().new Synth().new Route();
                            arrow.setRate(synth.getRouteRate());
                            // The up route's last item is read by index only when the up route is
                            // non-empty. setLast changes the response's own Route object, and set()
                            // writes the same object back.
                            if (!route.isEmpty()) {
                                BaikeSynth.Synth.Route lastUpStep = route.get(route.size() - 1);
                                lastUpStep.setLast(true);
                                route.set(route.size() - 1, lastUpStep);
                            }
                            route.add(arrow);
                            route.addAll(synth.getDownRoute());
                            // The list is never empty here, because the arrow was just added, so
                            // this index is always valid.
                            BaikeSynth.Synth.Route lastStep = route.get(route.size() - 1);
                            lastStep.setLast(true);
                            route.set(route.size() - 1, lastStep);
                            routes.add(route);
                        }
                        // A non-empty later page posts only synthe_load_complete, even when it
                        // holds fewer than 10 rows.
                        if (page == 1) {
                            mRootView.bindListData(routes);
                        } else { // 加载更多时
                            mRootView.bindMoreData(routes);
                            EventBusManager.getInstance().post("synthe_load_complete");
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // On page 1 a failure posts the same event as an empty result. Later pages
                        // post synthe_failure instead of synthe_no_more.
                        if (page == 1) {
                            EventBusManager.getInstance().post("synthe_empty");
                        } else {
                            EventBusManager.getInstance().post("synthe_failure");
                        }
                        // The toast is shown on every failure, after the event has been posted.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These four fields are null from here on; the base class's own teardown has already run.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
