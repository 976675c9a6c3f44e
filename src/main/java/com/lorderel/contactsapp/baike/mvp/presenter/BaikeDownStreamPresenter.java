/*
 * Presenter for a compound's downstream-product list with paging. loadData fetches one page off
 * the main thread, then binds or appends it on the main thread. It also posts a status string on
 * the global EventBus so the page can update its load-more state. Empty results and failures are
 * told apart by page number. Injected fields are filled after construction and cleared in
 * onDestroy.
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
import com.lorderel.contactsapp.baike.mvp.contract.BaikeDownStreamContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDownStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <p>描述：下游产品列表</p>
 */
@ActivityScope
public class BaikeDownStreamPresenter extends BasePresenter<BaikeDownStreamContract.Model, BaikeDownStreamContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public BaikeDownStreamPresenter(BaikeDownStreamContract.Model model, BaikeDownStreamContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Page 1 replaces the list and later pages append to it; the EventBus strings tell the page
     * the loading state.
     */
    public void loadData(String token, String compoundId, int page, int rows) {
        // The request runs on the IO scheduler and its results arrive on the main thread. The
        // chain is bound to the view lifecycle, so a page that has closed receives no callbacks.
        mModel.getDownStreamList(token, compoundId, page, rows).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    // The dialog appears only for page 1, so loading more does not cover the list;
                    // doFinally still dismisses it after any page.
                    if (page == 1) {
                        ProgressDialogUtils.create(mRootView.getActivity());
                    }
                })
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<BaikeDownStream>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeDownStream bean) {
                        // A null body, a null list and an empty list all count as no data. On page
                        // 1 this posts downstream_empty and on any later page downstream_no_more,
                        // and nothing is bound in either case.
                        if (bean == null || bean.getProducts() == null || bean.getProducts().size() == 0) {
                            EventBusManager.getInstance().post(page == 1 ? "downstream_empty" : "downstream_no_more");
                            return;
                        }
                        // Page 1 replaces the list and posts no status on success, even when it
                        // holds fewer than rows items.
                        if (page == 1) {
                            mRootView.bindListData(bean.getProducts());
                        } else {
                            mRootView.bindMoreData(bean.getProducts());
                            // A short page ends paging. With rows 20, a page of 7 items posts
                            // downstream_no_more, while a page of 20 posts
                            // downstream_load_complete, so an exact final page of 20 needs one
                            // more empty request to reach no_more.
                            EventBusManager.getInstance().post(bean.getProducts().size() < rows ? "downstream_no_more" : "downstream_load_complete");
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // A failure on page 1 is reported like an empty list. On later pages it
                        // posts downstream_failure, so items already loaded stay in place. The
                        // toast with the server message follows in both cases.
                        EventBusManager.getInstance().post(page == 1 ? "downstream_empty" : "downstream_failure");
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these after the base teardown leaves the destroyed presenter holding no
        // injected objects.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
