/*
 * Model for the toxicity list: it keeps the repository manager through BaseModel, plus an injected
 * Gson and Application, and turns a page request into an Observable from the toxicity service.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeToxicityContract;
import com.lorderel.contactsapp.baike.mvp.model.api.service.BaikeToxicityService;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeToxicity;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Scoped to one activity. The service is fetched from the repository manager per call.
 */
@ActivityScope
public class BaikeToxicityModel extends BaseModel implements BaikeToxicityContract.Model {

    /**
     * Both fields are filled by injection after the constructor, so they are null during
     * construction; this class does not read them.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BaikeToxicityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Hands token, compoundId, page and size to the service exactly as received.
     */
    @Override
    public Observable<BaikeToxicity> getToxicityList(String token, String compoundId, int page, int size) {
        return mRepositoryManager.obtainRetrofitService(BaikeToxicityService.class).getToxicityList(token, compoundId, page, size);
    }

    /**
     * Base cleanup comes first; after it, both injected fields are null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
