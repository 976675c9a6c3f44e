/*
 * Implements the contact picking Model with four pass-through calls to ChatApiService: loading
 * contacts, creating a group, adding members to a group and reading a group. The service is
 * fetched from the injected repository manager each time, and no method transforms or caches the
 * result. Gson and Application are set by field injection after construction and cleared in
 * onDestroy.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.chat.mvp.contract.ChoiceContactsContract;
import com.lorderel.contactsapp.chat.mvp.model.api.service.ChatApiService;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.ContactsInfoResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ChoiceContactsModel extends BaseModel implements ChoiceContactsContract.Model {
    /**
     * This field is package-private so ChoiceContactsModel_MembersInjector can set it directly.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChoiceContactsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ContactsInfoResponse> getContactsList(String accessToken) {
        // Only the token is sent, and the whole contact list comes back as one
        // ContactsInfoResponse.
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).getContactsData(accessToken);
    }

    @Override
    public Observable<ChatGroupResponse> createGroup(String accToken, String userIds) {
        // Calls the service method createGruop with the user ids in one String. The reply is a
        // full ChatGroupResponse.
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).createGruop(accToken, userIds);
    }

    @Override
    public Observable<StatusEntity> addGroupMembers(String accToken, String grpId, String userIds) {
        // Unlike createGroup, this returns only a StatusEntity, so getChatGroupData below is the
        // way to read the group after members are added.
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).addGroupMembers(accToken, grpId, userIds);
    }

    @Override
    public Observable<ChatGroupResponse> getChatGroupData(String accToken, String grpId) {
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).getChatGroupData(accToken, grpId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
