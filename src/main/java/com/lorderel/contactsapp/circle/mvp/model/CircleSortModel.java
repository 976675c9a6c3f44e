/*
 * Serves the circle sort screen by making network calls. Each method takes the Retrofit
 * CircleApiService from the inherited repository manager and returns its Observable without
 * changing it, so callers own subscription, threading and errors. It fetches categories, the
 * user's forums and groups, forum lists by type, by keyword or from a caller's map, and joins or
 * leaves circles. Gson and Application are field-injected after the constructor and cleared in
 * onDestroy.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.circle.mvp.contract.CircleSortContract;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;
import com.lorderel.contactsapp.circle.mvp.model.api.service.CircleApiService;
import com.lorderel.contactsapp.circle.mvp.model.entity.Categorys;
import com.lorderel.contactsapp.circle.mvp.model.entity.ForumsResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.GetMyGroupInfo;
import com.lorderel.contactsapp.circle.mvp.model.entity.MemberResponse;
import com.lorderel.contactsapp.circle.mvp.model.entity.MyForumsResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class CircleSortModel extends BaseModel implements CircleSortContract.Model {

    @Inject
    public CircleSortModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base cleanup both fields become null, so a read after onDestroy sees null.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<Categorys> getCategorys() {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getCategorys();

    }

    @Override
    public Observable<MyForumsResponse> getMyForums(String userId) {

        return  mRepositoryManager.obtainRetrofitService(CircleApiService.class).getMyForums(userId);

    }

    /**
     * For example, getForums("u1", "t2", limit "10", page "2") sends "u1", "t2", "2", "10" to the
     * service.
     */
    @Override
    public Observable<ForumsResponse> getForums(String userId, String typeId, String limit, String page) {
        // the service takes the last two arguments in reverse order
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getForums(userId,typeId,page,limit);
    }

    @Override
    public Observable<ForumsResponse> getForumsAboutKey(String adminUserId, String groupName) {
        // The trailing two arguments are fixed literals and do not depend on the caller.
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getForumsAboutKey(adminUserId, groupName,"1","999");

    }

    @Override
    public Observable<GetMyGroupInfo> getGroups(String userId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getmyGroup(userId);
    }

    @Override
    public Observable<MemberResponse> joinCircle(String id, String userid) {

        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).joinCircle(id,userid);
    }

    /**
     * The map goes through unchanged, so its keys and values must already match what
     * getCircleListDataNew expects.
     */
    @Override
    public Observable<ForumsResponse> getRecommendCircleData(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).getCircleListDataNew(map);
    }

    @Override
    public Observable<CircleStatusResponse> exitCircle(String groupId, String userId) {
        return mRepositoryManager.obtainRetrofitService(CircleApiService.class).groupQuit(groupId,userId);
    }
}
