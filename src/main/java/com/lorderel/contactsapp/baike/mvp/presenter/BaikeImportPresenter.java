/*
 * Presenter for a compound's customs import data, with a paged list and a per-country detail view.
 * Both loadData and loadDetail run the model call on the IO scheduler, deliver on the main thread,
 * stay bound to the view lifecycle and show a toast on server errors. The list goes to
 * bindListData and the detail to bindDetailData. Injected fields are filled after construction and
 * cleared in onDestroy.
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
import com.lorderel.contactsapp.baike.mvp.contract.BaikeImportContract;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImport;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImportDetial;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <p>描述：海关进口数据列表及详情</p>
 */
@ActivityScope
public class BaikeImportPresenter extends BasePresenter<BaikeImportContract.Model, BaikeImportContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public BaikeImportPresenter(BaikeImportContract.Model model, BaikeImportContract.View rootView) {
        super(model, rootView);
    }

    public void loadData(String token, String compoundId, int page, int rows) {
        // The page is fetched off the main thread and the callbacks run on it; the lifecycle
        // binding stops delivery once the view is gone.
        mModel.getImportList(token, compoundId, page, rows).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    // The progress dialog appears only for page 1, so page 2 and later load
                    // without it, while doFinally dismisses it after every page.
                    if (page == 1) {
                        ProgressDialogUtils.create(mRootView.getActivity());
                    }
                })
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<BaikeImport>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeImport bean) {
                        // Every successful page goes straight to bindListData with the customs
                        // list. This presenter has no separate append call, so how later pages
                        // join earlier ones is left to the view.
                        mRootView.bindListData(bean.getCustoms());
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // On a server error only a toast is shown, and the list already in the
                        // view stays unchanged.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * 海关详情 of one country and HS code.
     */
    public void loadDetail(String token, String compoundId, String country, String hscodeNo) {
        // Unlike loadData, this request shows the progress dialog every time, since there is no
        // page number to check; doFinally removes it on success and on failure.
        mModel.getImportDetail(token, compoundId, country, hscodeNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(() -> ProgressDialogUtils.dismiss())
                .subscribe(new RxSubscriber<BaikeImportDetial>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(BaikeImportDetial bean) {
                        // The whole BaikeImportDetial is passed on, and its details list is not
                        // read here, so empty or missing details are left for the view to handle.
                        mRootView.bindDetailData(bean);
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // A failed detail request shows only the toast, and the view keeps
                        // whatever detail it showed before.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these after the base teardown leaves this presenter with no references to the
        // injected objects.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
