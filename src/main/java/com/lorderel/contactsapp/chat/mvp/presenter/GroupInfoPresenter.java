/*
 * Runs the group info page. requestData loads the group and its members, writes the group's id,
 * name and avatar list into the default Realm store, and then feeds the view. leaveGroup and
 * destroyGroup call the server. On an ok reply, each broadcasts an event, deletes the group's
 * local chat conversation and closes the view. Only requestData shows a progress dialog. All three
 * requests run on the IO scheduler, deliver their results on the main thread and are bound to the
 * view's lifecycle.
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
import com.hyphenate.chat.EMClient;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.mvp.contract.GroupInfoContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Group chat info: loads the group with its members, and leaves or destroys it.
 */
@ActivityScope
public class GroupInfoPresenter extends BasePresenter<GroupInfoContract.Model, GroupInfoContract.View> {
    /**
     * These fields are set only after the constructor returns and are nulled in onDestroy.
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
    public GroupInfoPresenter(GroupInfoContract.Model model, GroupInfoContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Hands the view the whole response first, then the group and its members.
     */
    public void requestData(String token, String group_id) {
        // Every call sends a new request; repeated calls also write the group to Realm again.
        mModel.getChatGroupData(token, group_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> ProgressDialogUtils.create(mRootView.getActivity()))
                .doFinally(ProgressDialogUtils::dismiss)
                .subscribe(new RxSubscriber<ChatGroupResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(ChatGroupResponse response) {
                        // The group and the member list must both be present. If either is
                        // missing, nothing is stored and nothing reaches the view, not even the
                        // response.
                        if (response != null && response.getChat_group() != null && response.getChat_group_members() != null) {
                            // The page writes name changes into the stored group, so the group is
                            // stored here for members who did not create it on this device.
                            try (Realm db = Realm.getDefaultInstance()) {
                                db.executeTransaction(realm -> {
                                    ChatGroupEntity entity = new ChatGroupEntity();
                                    entity.setGroup_id(response.getChat_group().getGroup_id());
                                    entity.setName(response.getChat_group().getName());
                                    // The avatar list is kept as one JSON string built by
                                    // GsonUtils.
                                    entity.setAvatarStr(GsonUtils.toJson(response.getChat_group().getAvatar_arr()));
                                    // copyToRealmOrUpdate replaces an object with the same primary
                                    // key instead of adding a second one, so opening the page
                                    // again refreshes the stored name and avatars.
                                    realm.copyToRealmOrUpdate(entity);
                                });
                            }
                            // The view is bound only after the transaction has committed and Realm
                            // is closed, so the view can read the stored group.
                            mRootView.bindResponse(response);
                            mRootView.bindData(response.getChat_group());
                            mRootView.bindMembers(response.getChat_group_members());
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * The member leaves: the chat page of the group closes and its conversation is removed.
     */
    public void leaveGroup(String token, String group_id) {
        // No progress dialog is shown and no lifecycle hooks are attached beyond the lifecycle
        // binding, so the page stays usable while this request runs.
        mModel.leaveGroup(token, group_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<StatusEntity>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(StatusEntity response) {
                        // An ok of false is ignored without any message, and the page stays open.
                        if (response != null && response.isOk()) {
                            // The payload joins the group id and
                            // PreferenceManager.getCurrentSNAPI() with a comma. For example, group
                            // "g7" and value "u3" give "g7,u3".
                            EventBusManager.getInstance().post(new EventCenter<String>("event_chat_group_leave", group_id + "," + PreferenceManager.getCurrentSNAPI()));
                            // The true flag also deletes the conversation's messages, and this
                            // runs before the page closes.
                            EMClient.getInstance().chatManager().deleteConversation(group_id, true);
                            // The view closes last, after the event has been posted and the
                            // conversation deleted.
                            mRootView.killMyself();
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // On failure the group is kept: no event is posted, the conversation stays
                        // and the page remains open.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    /**
     * The owner destroys the group: every chat page of the group closes.
     */
    public void destroyGroup(String token, String group_id) {
        mModel.destroyGroup(token, group_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<StatusEntity>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(StatusEntity response) {
                        if (response != null && response.isOk()) {
                            // Unlike the leave event, this one carries only the group id, with no
                            // user value attached.
                            EventBusManager.getInstance().post(new EventCenter<String>("event_chat_group_destroy", group_id));
                            // Removes this device's conversation for the group together with its
                            // messages, as in leaveGroup.
                            EMClient.getInstance().chatManager().deleteConversation(group_id, true);
                            mRootView.killMyself();
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // A failed destroy shows the error's message and changes nothing locally.
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the injected references are released.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
