/*
 * Implements the member management Model with three calls to ChatApiService, each obtained from
 * the injected repository manager: reading the group, deleting members and changing the owner.
 * Every method returns the service's Observable unchanged. Gson and Application come by field
 * injection after the constructor and are nulled in onDestroy.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersContract;
import com.lorderel.contactsapp.chat.mvp.model.api.service.ChatApiService;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ChatGroupMembersModel extends BaseModel implements ChatGroupMembersContract.Model {
    /**
     * This field is package-private so the members injector in this package can assign it.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChatGroupMembersModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<ChatGroupResponse> getChatGroupData(String accToken, String grpId) {
        // This is the same service request the other models use, and it returns the full
        // ChatGroupResponse for the group.
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).getChatGroupData(accToken, grpId);
    }

    @Override
    public Observable<StatusEntity> delChatGroupMembers(String accToken, String groupId, String uids) {
        // uids is forwarded as one String, unchanged. The StatusEntity reply holds no member list,
        // so a new getChatGroupData call is needed to see the remaining members.
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).delGroupMembers(accToken, groupId, uids);
    }

    @Override
    public Observable<StatusEntity> changeGroupOwner(String accToken, String groupId, String newOwner) {
        // newOwner is forwarded unchanged, and as with deletion the reply is only a StatusEntity.
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).changeGroupOwner(accToken, groupId, newOwner);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
