/*
 * Fetches data for the circle-choosing screen. Its single query passes a user id and circle type
 * to CircleApiService, which it obtains from the inherited repository manager. Gson and
 * Application are filled in after construction and cleared in onDestroy.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.circle.mvp.contract.ChoiceCircleContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleMyResponse;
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
@ActivityScope
public class ChoiceCircleModel extends BaseModel implements ChoiceCircleContract.Model {
    /**
     * Set by field injection only after the constructor returns. They are null inside the
     * constructor and null again after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChoiceCircleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Passes userId then circleType to the two-argument service overload, which returns
     * CircleMyResponse. Subscribing and error handling are left to the caller.
     */
    @Override
    public Observable<CircleMyResponse> getMyCircleData(String userId, String circleType) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getMyCircleData(userId, circleType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
