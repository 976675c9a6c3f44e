/*
 * Implements the all-members Model by passing the token and group id straight to ChatApiService's
 * getChatGroupData, fetching the service from the injected repository manager. Gson and
 * Application arrive by field injection after construction and are set to null in onDestroy.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersAllContract;
import com.lorderel.contactsapp.chat.mvp.model.api.service.ChatApiService;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ChatGroupMembersAllModel extends BaseModel implements ChatGroupMembersAllContract.Model {
    /**
     * This field is left package-private so ChatGroupMembersAllModel_MembersInjector can write it
     * without reflection.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChatGroupMembersAllModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ChatGroupResponse> getChatGroupData(String accessToken, String groupId) {
        // Returns the service's Observable as is, and the caller receives the whole
        // ChatGroupResponse rather than just the members.
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).getChatGroupData(accessToken, groupId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
