/*
 * Handles circle join applications. One call lists a user's applications with an isReject argument
 * passed through as given, and the other deletes an application. Both forward to CircleApiService
 * from the inherited repository manager, and Gson and Application are field-injected after
 * construction and nulled in onDestroy.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.circle.mvp.contract.CircleApplyContract;
import com.lorderel.contactsapp.circle.mvp.entity.ApplyStatusRersponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyResponse;
import com.lorderel.contactsapp.circle.mvp.model.api.service.CircleApiService;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CircleApplyModel extends BaseModel implements CircleApplyContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleApplyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CircleApplyResponse> getCircleApplyData(String userId, String isReject) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getCircleApplyData(userId, isReject);
    }

    /**
     * Forwards to the service's deleteGroupApply in userId, groupId, applyId order. All three are
     * Strings, so a reordering would still compile but send the wrong values.
     */
    @Override
    public Observable<ApplyStatusRersponse> deleteCircleApply(String userId, String groupId, String applyId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).deleteGroupApply(userId, groupId, applyId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
