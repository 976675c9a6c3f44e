/*
 * Supplies the local contacts screen with two server calls: a friendship and online status lookup
 * for phone numbers, and a friend request for one number under a given name. Both go through the
 * chat REST service taken from the repository manager and return its Observable untouched, so the
 * caller subscribes and handles errors.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.chat.mvp.contract.LocalContactsContract;
import com.lorderel.contactsapp.chat.mvp.model.api.service.ChatApiService;
import com.lorderel.contactsapp.chat.mvp.model.entity.FriendStatusResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LocalContactsModel extends BaseModel implements LocalContactsContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public LocalContactsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<FriendStatusResponse> getContactsStatus(String authorization, String phones) {
        // The phones string goes out as the all_phone query parameter exactly as given, so any
        // joining of several numbers must already be done by the caller.
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).getContactsStatus(authorization, phones);
    }

    @Override
    public Observable<StatusEntity> addContactsFriend(String auth, String another_phone, String name) {
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).addContactsFriend(auth, another_phone, name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
