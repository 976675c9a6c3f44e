/*
 * Drives the contact picker used to create a group chat or to add people to one. requestData loads
 * the user's contacts and gives each a first letter from the pinyin head of
 * StringUtils.getRemarkString(remark, realname). It then sorts them and shows them in the shared
 * adapter, while initWidget links a letter side bar to positions in that list. createGroup asks
 * the server for a new group, and getGroupInfo then stores the group's details in Realm, renames
 * the chat SDK group, records an invite message, broadcasts a change and opens the group chat.
 * addGroupMembers opens the group chat when the server reports ok.
 */
package com.lorderel.contactsapp.chat.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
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
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.app.utils.StringUtils;
import com.lorderel.contactsapp.chat.mvp.adapter.ChoiceContactsAdapter;
import com.lorderel.contactsapp.chat.mvp.contract.ChoiceContactsContract;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.ContactsInfoResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendInfo;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;
import com.lorderel.contactsapp.tools.Pinyin4jUtil;
import com.lorderel.contactsapp.tools.PinyinComparator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ChoiceContactsPresenter
 */
@ActivityScope
public class ChoiceContactsPresenter extends BasePresenter<ChoiceContactsContract.Model, ChoiceContactsContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    /**
     * The last contact list received from the server; it is null until a successful requestData
     * and is replaced whole on each success.
     */
    private List<FriendInfo> mData;
    public ChoiceContactsAdapter mAdapter;

    @Inject
    public ChoiceContactsPresenter(ChoiceContactsContract.Model model, ChoiceContactsContract.View rootView) {
        super(model, rootView);
        // The adapter is created at construction from the view's activity while mData is still
        // null; rows reach it later through updateListView.
        mAdapter = new ChoiceContactsAdapter(rootView.getActivity(), mData, null);
    }

    /**
     * Must run after the view's list, side bar and hint view exist; it attaches the adapter and
     * turns side bar letters into list positions.
     */
    public void initWidget() {
        mRootView.getLvContainer().setAdapter(mAdapter);
        mRootView.getSideBar().setTextView(mRootView.getHintView());
        mRootView.getSideBar().setOnTouchingLetterChangedListener(letter -> {
            // The two symbol entries jump to the top first; the section lookup below still runs
            // for them and moves the list again only if the adapter has a section for that symbol.
            if ("↑".equals(letter) || "☆".equals(letter)) {
                mRootView.getLvContainer().setSelection(0);
            }
            int position = mAdapter.getSectionForLetter(letter);
            // -1 means no contact has that letter, and a position past the last row is ignored
            // too; in both cases the list stays where it is.
            if (position == -1 || position >= mAdapter.getCount()) return;
            mRootView.getLvContainer().setSelection(position);
        });
    }

    /**
     * selectedList holds the entries already chosen; when it is null or empty the adapter's init()
     * is called instead of updateSelected.
     */
    public void requestData(String tokenStr, ArrayList<String> selectedList) {
        mModel.getContactsList(tokenStr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                }).doFinally(ProgressDialogUtils::dismiss)
                .subscribe(new RxSubscriber<ContactsInfoResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(ContactsInfoResponse response) {
                        mData = response.getRetval();
                        // A missing or empty list only shows a toast and returns early, so the
                        // adapter keeps whatever rows it had before.
                        if (null == mData || mData.size() == 0) {
                            ArmsUtils.makeText(mRootView.getActivity(), "您还没有任何联系人");
                            return;
                        }
                        // Letters are assigned before the sort and before the adapter receives the
                        // list, so every contact already carries its letter when either of them
                        // sees it.
                        initFirstLetter();
                        Collections.sort(mData, new PinyinComparator());
                        mAdapter.updateListView(mData);
                        if (null != selectedList && selectedList.size() > 0) {
                            mAdapter.updateSelected(selectedList);
                        }
                        else {
                            mAdapter.init();
                        }

                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ArmsUtils.makeText(mRootView.getActivity(), e.getError().getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Sent when the stream completes, which in Rx does not happen after an
                        // error; it posts a selected count of 0 on the event bus.
                        EventBusManager.getInstance().post(new EventCenter<Integer>("event_choice_contacts_count", 0));
                    }
                });

    }

    public void createGroup(String token, String name) {
        // Only the new group's id is taken from the reply. A null reply, a missing chat_group or
        // an empty id ends the flow without fetching details and without a message.
        mModel.createGroup(token, name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                }).doFinally(ProgressDialogUtils::dismiss)
                .subscribe(new RxSubscriber<ChatGroupResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(ChatGroupResponse response) {
                        LogUtil.e("createGroup", GsonUtils.toJson(response));
                        if (response != null) {
                            if (response.getChat_group() != null) {
                                if (!TextUtils.isEmpty(response.getChat_group().getGroup_id())) {
                                    getGroupInfo(token, response.getChat_group().realmGet$group_id());
                                }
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
     * Realm instances belong to the thread that opened them; this one is opened when the presenter
     * is built and closed in onDestroy.
     */
    Realm realm = Realm.getDefaultInstance();

    /**
     * Reached only from createGroup and runs without a progress dialog of its own. Saving, the
     * invite and navigation all happen only when the group has at least one avatar entry;
     * otherwise nothing is saved and the picker stays open.
     */
    private void getGroupInfo(String token, String group_id) {
        mModel.getChatGroupData(token, group_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxSubscriber<ChatGroupResponse>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(ChatGroupResponse response) {
                        LogUtil.e("getGroupInfo", GsonUtils.toJson(response));
                        if (response != null) {
                            if (response.chat_group.getAvatar_arr() != null) {
                                if (response.getChat_group().getAvatar_arr().size() > 0) {
                                    //保存群组信息到本地
                                    try {
                                        // copyToRealmOrUpdate overwrites a stored row with the
                                        // same primary key instead of failing on a duplicate, so
                                        // saving the same group twice leaves one row.
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {

                                                ChatGroupEntity entity = new ChatGroupEntity();
                                                entity.setGroup_id(response.getChat_group().getGroup_id());
                                                entity.setName(response.getChat_group().getName());
                                                // The avatar list is kept as one JSON string field
                                                // on the entity.
                                                entity.setAvatarStr(GsonUtils.toJson(response.getChat_group().getAvatar_arr()));

                                                realm.copyToRealmOrUpdate(entity);
                                            }
                                        });
                                        // The rename runs only if the Realm write did not throw;
                                        // any exception from either is only printed, and the
                                        // invite and navigation below still run.
                                        EMClient.getInstance().groupManager().changeGroupName(group_id, response.getChat_group().getName());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //创建群组成功 发通知
                                    String inviteText = mRootView.getActivity().getString(R.string.Invite_you_to_join_a_group_chat);
                                    EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    message.setFrom("renmai" + PreferenceManager.getCurrentUID());
                                    message.setTo(group_id);
                                    // A random UUID gives each invite notice its own message id,
                                    // so creating several groups never produces two messages with
                                    // the same id.
                                    message.setMsgId(UUID.randomUUID().toString());
                                    message.addBody(new EMTextMessageBody(PreferenceManager.getCurrentNAME() + " " + inviteText));
                                    message.setStatus(EMMessage.Status.SUCCESS);
                                    EMClient.getInstance().chatManager().sendMessage(message);

                                    // A local broadcast reaches only receivers inside this app
                                    // process that listen for this action.
                                    LocalBroadcastManager.getInstance(mRootView.getActivity()).sendBroadcast(
                                            new Intent("action_group_changed"));


                                    // Opens the group chat using the group id and name from the
                                    // server, then finishes the picker so that Back does not
                                    // return to it.
                                    ARouter.getInstance()
                                            .build("/main/chat_single")
                                            .withString("token", token)
                                            .withString("userId", response.getChat_group().getGroup_id())
                                            .withString("groupName", response.getChat_group().getName())
                                            .withInt("chatType", EaseConstant.CHATTYPE_GROUP)
                                            .navigation();
                                    mRootView.getActivity().finish();

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(ServerException e) {
                        // A failure here is only logged; the user sees no toast and the picker
                        // stays open.
                        LogUtil.e("onFailure", GsonUtils.toJson(e));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * uids is a comma-separated id list, and memberCount is its piece count: "3,7,9" splits into 3
     * parts. An empty string still gives 1, because split returns one empty piece.
     */
    public void addGroupMembers(String token, String group_id, String uids) {
        mModel.addGroupMembers(token, group_id, uids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doOnSubscribe(disposable -> {
                    ProgressDialogUtils.create(mRootView.getActivity());
                }).doFinally(ProgressDialogUtils::dismiss)
                .subscribe(new RxSubscriber<StatusEntity>(mRootView.getActivity()) {
                    @Override
                    public void onSuccess(StatusEntity response) {
                        if (response != null) {
                            if (response.isOk()) {

                                ARouter.getInstance()
                                        .build("/main/chat_single")
                                        .withString("userId", group_id)
                                        .withInt("chatType", EaseConstant.CHATTYPE_GROUP)
                                        .withInt("memberCount", uids.split(",").length)
                                        .navigation();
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
     * Example: a head string "zs" gives "Z". A null or empty head, or a first character outside
     * A–Z such as a digit, gives "#".
     */
    private void initFirstLetter() {
        if (null == mData || mData.size() == 0) return;

        for (int i = 0; i < mData.size(); i++) {
            String pinyin = Pinyin4jUtil.getPinYinHeadChar(StringUtils.getRemarkString(mData.get(i).getRemark(), mData.get(i).getRealname()));
            String letter;
            // The length check keeps substring(0, 1) from throwing on an empty head string.
            if (null != pinyin && pinyin.length() > 0) {
                letter = pinyin.substring(0, 1).toUpperCase();
            }
            else {
                letter = "#";
            }
            if (letter.matches("[A-Z]")) { // 正则表达式，判断首字母是否是英文字母
                mData.get(i).setFirst_letter(letter.toUpperCase());
            }
            else {
                mData.get(i).setFirst_letter("#");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened at construction, then drops the injected references.
        realm.close();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
