/*
 * Model for the syntheses list: it keeps the repository manager through BaseModel, plus an
 * injected Gson and Application, and maps a page request onto the synthesis service.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeSynthesesContract;
import com.lorderel.contactsapp.baike.mvp.model.api.service.BaikeSynthesisService;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSynth;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Scoped to one activity. The service is fetched from the repository manager per call.
 */
@ActivityScope
public class BaikeSynthesesModel extends BaseModel implements BaikeSynthesesContract.Model {

    /**
     * Set only after construction by field injection, so both are null in the constructor; nothing
     * in this class reads them.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BaikeSynthesesModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The four arguments go to getSyntheList unchanged and in the same order.
     */
    @Override
    public Observable<BaikeSynth> getSyntheList(String token, String compoundId, int page, int size) {
        return mRepositoryManager.obtainRetrofitService(BaikeSynthesisService.class).getSyntheList(token, compoundId, page, size);
    }

    /**
     * Base cleanup runs first; the two injected fields are then set to null and stay null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
