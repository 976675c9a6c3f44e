/*
 * Fetches the group chats for a token and keyword from the model and passes the list to the view.
 * The request runs on the IO scheduler and the result is delivered on the main thread. The
 * subscription is bound to the view's lifecycle, so it is disposed when the view ends. A progress
 * dialog opens when the request is subscribed and is dismissed however the stream stops: success,
 * error or disposal. The four injected fields are assigned after the constructor runs and are
 * released in onDestroy.
 */
package com.lorderel.contactsapp.chat.mvp.presenter;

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
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupListContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Loads the group chats of the signed-in user, optionally filtered by a keyword.
 */
@ActivityScope
public class ChatGroupListPresenter extends BasePresenter<ChatGroupListContract.Model, ChatGroupListContract.View> {
    /**
     * These fields are filled by field injection only after the constructor has returned, so they
     * are still null inside the constructor.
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
    public ChatGroupListPresenter(ChatGroupListContract.Model model, ChatGroupListContract.View rootView) {
        super(model, rootView);
    }

    public void requestData(String token, String keyword) {
        // The stream is only built and subscribed here; nothing is cached, so each call sends a
        // new request and opens a new progress dialog.
        mModel.getGroupList(token, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(ProgressDialogUtils::dismiss)
                .subscribe(new RxSubscriber<List<ChatGroupEntity>>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(List<ChatGroupEntity> list) {
                        // A null list leaves the view unchanged, while an empty list is still
                        // bound and so clears what the view showed.
                        if (list != null) {
                            mRootView.bindData(list);
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // On a server error, only a toast with the error's message is shown and
                        // nothing is bound, so the view keeps its earlier data.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class teardown runs first; nulling the fields afterwards drops this presenter's
        // references to the application and its helpers.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
