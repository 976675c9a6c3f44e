/*
 * Serves the circle search screen by making network calls. Each method takes the Retrofit
 * CircleApiService from the repository manager inherited from BaseModel and returns the service's
 * Observable unchanged, so subscribing, threading and error handling fall to the caller. Gson and
 * Application arrive by field injection after construction and are cleared in onDestroy.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.circle.mvp.contract.CircleSearchContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.circle.mvp.model.api.service.CircleApiService;
import com.lorderel.contactsapp.circle.mvp.model.entity.ForumsResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.MemberResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.MyForumsResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CircleSearchModel extends BaseModel implements CircleSearchContract.Model{


    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleSearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<MemberResponse> joinCircle(String id, String userid) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).joinCircle(id, userid);
    }

    @Override
    public Observable<ForumsResponse> getForumsAboutKey(String adminUserId, String groupName) {

        // The last two arguments are fixed string literals. Callers choose the admin id and the
        // group name but cannot change the other two values sent to the service.
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getForumsAboutKey(adminUserId, groupName,"1","999");
    }

    @Override
    public Observable<MyForumsResponse> getMyForums(String userId) {


        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getMyForums(userId);
    }

    @Override
    public Observable<CircleStatusResponse> exitCircle(String groupId, String userId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).groupQuit(groupId,userId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected fields after the base cleanup, so anything that reads them after this
        // call gets null.
        this.mGson = null;
        this.mApplication = null;
    }
}
