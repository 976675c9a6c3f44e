/*
 * Loads the member list of one group chat from the model by token and group id, and passes it to
 * the view. The work runs on the IO scheduler and the result is delivered on the main thread. The
 * subscription is bound to the view's lifecycle. A progress dialog covers the request from
 * subscription until the stream stops for any reason. The four injected fields are set after
 * construction and cleared in onDestroy.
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
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersAllContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Loads all members of a group chat.
 */
@ActivityScope
public class ChatGroupMembersAllPresenter extends BasePresenter<ChatGroupMembersAllContract.Model, ChatGroupMembersAllContract.View> {
    /**
     * These fields are assigned by the members injector after the constructor, so they are null
     * while the constructor runs.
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
    public ChatGroupMembersAllPresenter(ChatGroupMembersAllContract.Model model, ChatGroupMembersAllContract.View rootView) {
        super(model, rootView);
    }

    public void requestData(String token, String group_id) {
        // Each call subscribes again, so calling it twice sends two requests and opens two
        // progress dialogs.
        mModel.getChatGroupData(token, group_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(ProgressDialogUtils::dismiss)
                .subscribe(new RxSubscriber<ChatGroupResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(ChatGroupResponse response) {
                        // If the response or its member list is null, the view is left as it was.
                        // Only the member list is bound; the rest of the response is dropped here.
                        if (response != null && response.getChat_group_members() != null) {
                            mRootView.bindData(response.getChat_group_members());
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // A server error only shows a toast with the error's message; the view
                        // keeps the members it already showed.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the references to the application and helpers are
        // released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
