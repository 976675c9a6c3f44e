/*
 * Activity-scoped model for the add-tag screen. Each method forwards its arguments to
 * BusinessCardService through the repository manager and returns that Retrofit Observable without
 * transforming it, so threading and error handling fall to the subscriber. Gson and Application
 * arrive by field injection after the constructor runs and are cleared in onDestroy.
 */
package com.lorderel.contactsapp.module.business.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessAddTagContract;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Industry;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Products;
import com.lorderel.contactsapp.module.business.mvp.model.entity.SetTags;
import com.lorderel.contactsapp.module.business.mvp.model.service.BusinessCardService;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BusinessAddTagModel extends BaseModel implements BusinessAddTagContract.Model {
    /**
     * Field injection happens after construction, so these fields are null inside the constructor
     * and stay null on instances made without the members injector.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BusinessAddTagModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Nulling the references after BaseModel's cleanup means a destroyed model no longer holds the
     * Application or Gson; any later use of these fields sees null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Each call obtains the service from the repository manager at call time instead of keeping it
     * in a field.
     */
    @Override
    public Observable<SetTags> setIndustries(String token, String address, String text, String key) {
        return mRepositoryManager.obtainRetrofitService(BusinessCardService.class).setIndustries(token, address, text, key);
    }

    /**
     * The contract calls the third argument text; here it is named products and is passed to the
     * service as the third argument.
     */
    @Override
    public Observable<SetTags> setProducts(String token, String id, String products) {
        return mRepositoryManager.obtainRetrofitService(BusinessCardService.class).setProducts(token, id, products);
    }

    @Override
    public Observable<Products> getProducts() {
        return mRepositoryManager.obtainRetrofitService(BusinessCardService.class).getProducts();
    }

    @Override
    public Observable<Industry> getIndustrys() {
        return mRepositoryManager.obtainRetrofitService(BusinessCardService.class).getIndustrys();
    }
}
