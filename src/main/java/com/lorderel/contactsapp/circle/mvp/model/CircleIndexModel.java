/*
 * Supplies a fragment-scoped circle index screen with most of its remote data and actions. It
 * provides the user's circles, recommended circles, hot and newest dynamics and the joinOrApplyIds
 * result. It also sends comment, like, unlike and join requests. Each call fetches
 * CircleApiService from the inherited repository manager and returns the service's Observable
 * without subscribing or checking arguments. The comment and like methods make the same service
 * calls as CircleDetailDynamicModel. Gson and Application are field-injected after construction
 * and nulled in onDestroy.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.circle.mvp.contract.CircleIndexContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyStatusResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleCommentResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleIndexResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleJoinResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleListResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.circle.mvp.model.api.service.CircleApiService;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 * ================================================
 * 知识点:
 * <p>
 * 此 Model 类继承 BaseModel,
 * 这样此 Model 就有了 {@link IRepositoryManager} 这个接口的实现类的实例对象 {@code mRepositoryManager}
 * ================================================
 */
@FragmentScope
public class CircleIndexModel extends BaseModel implements CircleIndexContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleIndexModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Uses the one-argument getMyCircleData overload, which returns CircleIndexResponse rather
     * than the CircleMyResponse of the two-argument form used by ChoiceCircleModel.
     */
    @Override
    public Observable<CircleIndexResponse> getMyCircleData(String userId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getMyCircleData(userId);
    }

    /**
     * Passes the caller's map straight to getCircleListData; no keys are added, removed or checked
     * here.
     */
    @Override
    public Observable<CircleListResponse> getRecommendCircleData(Map<String, String> paramsMap) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getCircleListData(paramsMap);
    }

    /**
     * Callers supply only userId; the second service argument is fixed at 15 here. Changing it
     * means editing both this line and the matching literal in getCircleDynamicNewData.
     */
    @Override
    public Observable<CircleDynamicResponse> getCircleDynamicHotData(String userId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getCircleHotData(userId, 15);
    }

    /**
     * lastDynamicId is forwarded as given, between userId and the same fixed 15; a null or empty
     * value is not replaced here.
     */
    @Override
    public Observable<CircleDynamicResponse> getCircleDynamicNewData(String userId, String lastDynamicId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getCircleNewData(userId, lastDynamicId, 15);
    }
    @Override
    public Observable<CircleStatusResponse> deleteComment(String commentId, String userId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getDeleteCommentInfo(commentId,userId);
    }

    @Override
    public Observable<CircleCommentResponse> addComment(String userId, String commentContent, String atUserIds, String dynamicId, String linkUserIds) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getReplyComment(userId, commentContent, atUserIds, dynamicId, linkUserIds);
    }

    @Override
    public Observable<CircleStatusResponse> addLike(String userId, String dynamicId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getZanDatas(userId, dynamicId);
    }

    @Override
    public Observable<CircleStatusResponse> disLike(String userId, String dynamicId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).cancelPraise(userId, dynamicId);
    }

    /**
     * Makes the same joinCircleApply service call as CircleDetailModel, with userId before
     * groupId.
     */
    @Override
    public Observable<CircleJoinResponse> joinCircleApply(String userId, String groupId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).joinCircleApply(userId, groupId);
    }

    /**
     * Maps to the service's getCircleApplyIds and sends only the userId.
     */
    @Override
    public Observable<CircleApplyStatusResponse> joinOrApplyIds(String userId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getCircleApplyIds(userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
