/*
 * Every contact number goes to the server in a single request, and the reply is merged back into
 * the same contact objects before the list reaches the view. Both server calls run on an io
 * thread, deliver on the main thread and are bound to the view's lifecycle, and a server error
 * becomes a toast. The framework fields are filled after construction by a separate injector and
 * are released again in onDestroy.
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
import com.lorderel.contactsapp.chat.app.utils.LocalContactUtils;
import com.lorderel.contactsapp.chat.mvp.contract.LocalContactsContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendStatusResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.LocalContactsEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Reads the phone's contacts, asks the server for the friend status of their numbers and sends
 * friend requests to them.
 */
@ActivityScope
public class LocalContactsPresenter extends BasePresenter<LocalContactsContract.Model, LocalContactsContract.View> {
    /**
     * These are field-injected rather than passed to the constructor, and they are package-visible
     * so the injector in this package can set them once the constructor has run.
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
    public LocalContactsPresenter(LocalContactsContract.Model model, LocalContactsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Shows the phone's contacts, each with the status the server gives for its number.
     */
    public void requestData(String token) {
        List<LocalContactsEntity> contacts = LocalContactUtils.getContacts(mRootView.getActivity());
        // With no contacts, the view still gets the empty list and no request is sent.
        if (contacts.isEmpty()) {
            mRootView.bindData(contacts);
            return;
        }
        // Numbers are joined with commas and no trailing separator; for example, contacts with 111
        // and 222 give "111,222".
        StringBuilder phones = new StringBuilder();
        for (LocalContactsEntity contact : contacts) {
            if (phones.length() > 0) {
                phones.append(",");
            }
            phones.append(contact.getPhone());
        }
        // The progress dialog opens when the subscription starts, and doFinally closes it after
        // success, after failure, or when the lifecycle binding disposes the call.
        mModel.getContactsStatus(token, phones.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(ProgressDialogUtils::dismiss)
                .subscribe(new RxSubscriber<FriendStatusResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(FriendStatusResponse response) {
                        // A null reply or a null status list skips the merge, so every contact is
                        // shown without a note.
                        if (response != null && response.getStatuses() != null) {
                            // Each status is compared with every contact. A number that appears on
                            // several contacts updates all of them, and when one number has
                            // several statuses the last one wins. The work grows with statuses
                            // times contacts.
                            for (LocalContactsEntity status : response.getStatuses()) {
                                for (LocalContactsEntity contact : contacts) {
                                    if (contact.getPhone().equals(status.getPhone())) {
                                        contact.setNote(status.getNote());
                                        contact.setUpdated_at(status.getUpdated_at());
                                    }
                                }
                            }
                        }
                        mRootView.bindData(contacts);
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                        // The contacts are bound even on failure, without server data, so the list
                        // does not stay blank.
                        mRootView.bindData(contacts);
                    }
                });
    }

    /**
     * Sends a friend request to the contact's number; on success the row shows "requested".
     */
    public void addFriend(String token, LocalContactsEntity entity, Runnable onAdded) {
        mModel.addContactsFriend(token, entity.getPhone(), entity.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<StatusEntity>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(StatusEntity response) {
                        // onAdded runs only for a non-null reply whose isOk() is true; any other
                        // reply is dropped without a message, and no progress dialog is shown for
                        // this call.
                        if (response != null && response.isOk()) {
                            onAdded.run();
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The parent is torn down first, then the injected references are released so this
        // presenter holds none of them after destroy.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
