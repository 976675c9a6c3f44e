/*
 * Drives the group-members screen by sending one server request per public method through the
 * contract's model. Each request runs on an IO thread and delivers its result on the main thread,
 * bound to the view's lifecycle. A progress dialog opens on subscribe and is closed in doFinally.
 * Loading members hands the member list to the view's bindData. Deleting members and changing the
 * owner both return RESULT_OK to the calling activity and close it when the server's status is ok.
 * Server errors appear as a toast with the error's message.
 */
package com.lorderel.contactsapp.chat.mvp.presenter;

import android.app.Activity;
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
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ChatGroupMembersPresenter extends BasePresenter<ChatGroupMembersContract.Model, ChatGroupMembersContract.View> {
    /**
     * Set by field injection after the constructor has run, so none of these four fields can be
     * used inside the constructor; onDestroy clears them all.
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
     * Model and view arrive through the constructor and are handed to the base class; the methods
     * below reach them as mModel and mRootView.
     */
    @Inject
    public ChatGroupMembersPresenter(ChatGroupMembersContract.Model model, ChatGroupMembersContract.View rootView) {
        super(model, rootView);

    }

    /**
     * Only the chat_group_members list of the reply is used; when the reply or that list is null,
     * bindData is not called and the view keeps whatever it already shows.
     */
    public void requestData(String token, String group_id){
        mModel.getChatGroupData(token,group_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                }).doFinally(ProgressDialogUtils::dismiss)
                .subscribe(new RxSubscriber<ChatGroupResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(ChatGroupResponse response) {
                        if(response != null){
                            if(response.getChat_group_members() != null){
                                mRootView.bindData(response.getChat_group_members());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // Shows the server's message as a toast and leaves the screen open, so the
                        // user can try again.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
    });
    }

    /**
     * 删除成员
     * @param token
     * @param group_id
     * @param uids
     */
    public void delGroupMembers(String token, String group_id, String uids){
        // uids goes to the model as one string. An ok status closes the screen with RESULT_OK; a
        // non-ok status leaves it open and shows no message.
        mModel.delChatGroupMembers(token,group_id,uids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                }).doFinally(ProgressDialogUtils::dismiss)
                .subscribe(new RxSubscriber<StatusEntity>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(StatusEntity response) {
                        if(response != null){
                            if(response.isOk()){
                                // The result has to be set before finish(), because the caller's
                                // result callback only sees what was set while the activity was
                                // still running.
                                mRootView.getActivity().setResult(Activity.RESULT_OK);
                                mRootView.getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Same flow as delGroupMembers, but sends owner_id as the new owner; only an ok status closes
     * the screen with RESULT_OK.
     */
    public void changeGroupOwner(String token, String group_id, String owner_id){
        mModel.changeGroupOwner(token,group_id,owner_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                }).doFinally(ProgressDialogUtils::dismiss)
                .subscribe(new RxSubscriber<StatusEntity>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(StatusEntity response) {
                        if(response != null){
                            if(response.isOk()){
                                mRootView.getActivity().setResult(Activity.RESULT_OK);
                                mRootView.getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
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
        // Runs after the base class's own cleanup and drops the injected references, so the
        // destroyed presenter no longer holds the Application or the managers.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
