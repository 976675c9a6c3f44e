/*
 * Implements the group list Model by forwarding each request to ChatApiService, obtained from the
 * injected repository manager. Gson and Application are set by field injection after the
 * constructor runs and are cleared again in onDestroy.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupListContract;
import com.lorderel.contactsapp.chat.mvp.model.api.service.ChatApiService;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ChatGroupListModel extends BaseModel implements ChatGroupListContract.Model {
    /**
     * This field is package-private rather than private so the members injector in this package
     * can assign it directly.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChatGroupListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<List<ChatGroupEntity>> getGroupList(String accessToken, String keyword) {
        // Asks the repository manager for the service on every call and returns its Observable
        // unchanged. Any thread switching or error handling is left to the subscriber.
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).getChatGroupListData(accessToken, keyword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
