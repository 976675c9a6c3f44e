/*
 * Groups the compound-detail calls of one BaikeService: full info and basic info by id, plus
 * reading the follow status and adding or deleting a collect entry for a token and molId pair.
 * Each method gets the Retrofit proxy from the repository manager and returns its Observable
 * unchanged, so callers subscribe and handle errors themselves. Gson and Application are
 * field-injected after construction and cleared in onDestroy, and onPause only logs.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeContract;
import com.lorderel.contactsapp.baike.mvp.model.api.service.BaikeService;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDetailResponse;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeStatus;

import io.reactivex.Observable;

import javax.inject.Inject;

import timber.log.Timber;

@ActivityScope
public class BaikeModel extends BaseModel implements BaikeContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BaikeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaikeDetailResponse> getBaikeInfo(String id) {
        // Both info calls take only an id and no token, unlike the three status calls below.
        return mRepositoryManager.obtainRetrofitService(BaikeService.class).getBaikeInfo(id);
    }

    @Override
    public Observable<BaikeDetailResponse> getBaikeBasicInfo(String id) {
        return mRepositoryManager.obtainRetrofitService(BaikeService.class).getBaikeBasicInfo(id);
    }

    @Override
    public Observable<BaikeStatus> queryBaikeFollowStatus(String token, String molId) {
        // queryBaikeFollowStatus, addCollect and delCollect all return BaikeStatus, so one
        // response type covers the query and both changes.
        return mRepositoryManager.obtainRetrofitService(BaikeService.class).queryBaikeFollowStatus(token, molId);
    }

    @Override
    public Observable<BaikeStatus> addCollect(String token, String molId) {
        // token and molId are forwarded unchecked, and repeated calls each send a new request.
        return mRepositoryManager.obtainRetrofitService(BaikeService.class).addCollect(token, molId);
    }

    @Override
    public Observable<BaikeStatus> delCollect(String token, String molId) {
        return mRepositoryManager.obtainRetrofitService(BaikeService.class).delCollect(token, molId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Base teardown runs before the injected references are cleared.
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * This runs only when the model is registered as an observer of a lifecycle, which calls it on
     * ON_PAUSE. It writes a debug log line and frees nothing itself.
     */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }
}
