/*
 * Supplies blacklist data for the blacklist screen by asking the repository manager for the
 * Retrofit ApiService and delegating the call to it. One instance exists per activity scope.
 */
package com.lorderel.contactsapp.module.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.module.mine.mvp.contract.BlackListContract;
import com.lorderel.contactsapp.protocol.ApiService;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BlackListModel extends BaseModel implements BlackListContract.Model {

    /**
     * Gson and Application are field-injected after construction and cleared in onDestroy. The
     * network call uses neither of them.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BlackListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BlackListResponse> getBlackListData(String basicToken, String userId) {
        // No scheduler or error handling is applied here, so callers subscribe and choose the
        // threads themselves.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getBlackListData(basicToken,userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
