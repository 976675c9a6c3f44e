/*
 * Activity-scoped model for the business card screen. Each method forwards its arguments to
 * BusinessCardService through the repository manager and returns the Retrofit Observable unchanged
 * for the caller to subscribe to. Gson and Application are set by field injection after
 * construction and cleared again in onDestroy.
 */
package com.lorderel.contactsapp.module.business.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessCardContract;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCardStats;
import com.lorderel.contactsapp.module.business.mvp.model.entity.FriendShip;
import com.lorderel.contactsapp.module.business.mvp.model.service.BusinessCardService;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BusinessCardModel extends BaseModel implements BusinessCardContract.Model {
    /**
     * These fields are filled only after the constructor returns, through the members injector or
     * the factory.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BusinessCardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Clearing after super.onDestroy drops the model's references to the Application and Gson;
     * later reads of these fields see null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The contract calls this id; whatever string arrives goes to the service as given.
     */
    @Override
    public Observable<BusinessCard> getBusinessCardData(String urlString) {
        return mRepositoryManager.obtainRetrofitService(BusinessCardService.class).getBusinessCardData(urlString);
    }

    /**
     * The contract names this parameter token; it is forwarded to the service unchanged.
     */
    @Override
    public Observable<BusinessCardStats> getBusinessCardStatus(String name) {
        return mRepositoryManager.obtainRetrofitService(BusinessCardService.class).getBusinessCardStatus(name);
    }

    /**
     * The contract's findFriendShip maps onto the service's queryFriendShip, with the arguments
     * kept in the same order.
     */
    @Override
    public Observable<FriendShip> findFriendShip(String token, String id) {
        return mRepositoryManager.obtainRetrofitService(BusinessCardService.class).queryFriendShip(token, id);
    }
}
