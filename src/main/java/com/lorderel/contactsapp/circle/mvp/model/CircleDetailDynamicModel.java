/*
 * Backs a fragment-scoped dynamic detail view with five write calls: deleting a comment, adding a
 * comment, liking, unliking and deleting the dynamic. Each call fetches CircleApiService from the
 * inherited repository manager and hands back the service's Observable unchanged. Nothing here
 * subscribes or checks arguments; subscribing and error handling stay with the caller. Gson and
 * Application are only set by field injection after construction and nulled in onDestroy.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailDynamicContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleCommentResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.circle.mvp.model.api.service.CircleApiService;

import io.reactivex.Observable;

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
public class CircleDetailDynamicModel extends BaseModel implements CircleDetailDynamicContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleDetailDynamicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * commentId comes before userId here, the reverse of the other calls in this class, and the
     * service's getDeleteCommentInfo receives them in that same order.
     */
    @Override
    public Observable<CircleStatusResponse> deleteComment(String commentId, String userId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getDeleteCommentInfo(commentId,userId);
    }

    /**
     * Maps to the service's getReplyComment with all five Strings in the declared order. Swapping
     * atUserIds and linkUserIds would still compile but send each list in the other's place.
     */
    @Override
    public Observable<CircleCommentResponse> addComment(String userId, String commentContent, String atUserIds, String dynamicId, String linkUserIds) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getReplyComment(userId,commentContent,atUserIds, dynamicId, linkUserIds );
    }

    /**
     * Liking goes to getZanDatas and unliking to cancelPraise; both take userId first and
     * dynamicId second.
     */
    @Override
    public Observable<CircleStatusResponse> addLike(String userId, String dynamicId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getZanDatas(userId,dynamicId);
    }

    @Override
    public Observable<CircleStatusResponse> disLike(String userId, String dynamicId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).cancelPraise(userId, dynamicId);
    }

    @Override
    public Observable<CircleStatusResponse> deleteDynamic(String userId, String dynamicId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).deleteDynamicDetail(userId, dynamicId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
