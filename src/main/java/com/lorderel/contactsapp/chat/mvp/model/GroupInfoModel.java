/*
 * Serves the group information screen's data by turning each contract call into a request on the
 * chat REST service obtained from the repository manager. Each request method returns the
 * service's Observable unchanged, so subscribing, threading and error handling are left to the
 * caller. The Gson and Application fields are set by field injection after construction and
 * cleared in onDestroy.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.chat.mvp.contract.GroupInfoContract;
import com.lorderel.contactsapp.chat.mvp.model.api.service.ChatApiService;
import com.lorderel.contactsapp.chat.mvp.model.entity.ChatGroupResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class GroupInfoModel extends BaseModel implements GroupInfoContract.Model {
    /**
     * Left package-private because the injector in this package assigns it directly; making it
     * private would break that assignment.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public GroupInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ChatGroupResponse> getChatGroupData(String auth, String group_id) {
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).getChatGroupData(auth, group_id);
    }

    @Override
    public Observable<StatusEntity> leaveGroup(String auth, String group_id) {
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).leaveGroup(auth, group_id);
    }

    @Override
    public Observable<StatusEntity> destroyGroup(String auth, String group_id) {
        return mRepositoryManager.obtainRetrofitService(ChatApiService.class).destroyGroup(auth, group_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
