/*
 * Serves an activity showing one circle. It reads the circle's base info and an application
 * status, and sends join and quit requests. Each call forwards its arguments unchanged to
 * CircleApiService from the inherited repository manager. Gson and Application are field-injected
 * after construction and read as null after onDestroy.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyStatusResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleBaseInfoResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleJoinResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.circle.mvp.model.api.service.CircleApiService;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CircleDetailModel extends BaseModel implements CircleDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CircleBaseInfoResponse> getCircleInfo(String circleId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getCircleBaseInfo(circleId);
    }

    /**
     * Passes applyId, userId and type to getCircleApplyStatus in that order. No argument is
     * checked, so null or empty values reach the service as they are.
     */
    @Override
    public Observable<CircleApplyStatusResponse> getApplyStatus(String applyId,String userId,String type) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getCircleApplyStatus(applyId, userId, type);
    }

    @Override
    public Observable<CircleJoinResponse> joinCircleApply(String userId, String groupId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).joinCircleApply(userId, groupId);
    }
    /**
     * Leaving a circle maps to the service's groupQuit, while joining uses joinCircleApply with
     * the same userId, groupId order.
     */
    @Override
    public Observable<CircleStatusResponse> exitCircle(String userId, String groupId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).groupQuit(userId, groupId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
